/*
 * Layout resource IDs under prefix 0x7f0d; the low 16 bits are the entry index, e.g. 0x009e.
 */
package co.quanotro.hifly;

public abstract class LayoutRes {
    public static int one_click_privacy_dialog_buttons = 0x7f0d009e;
    public static int videoplay_view = 0x7f0d00b1;
}
