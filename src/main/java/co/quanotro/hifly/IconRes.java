/*
 * Resource IDs for eight icons, all under prefix 0x7f11; icon_aicut at 2131820545 is 0x7f110001,
 * entry index 1.
 */
package co.quanotro.hifly;

public abstract class IconRes {
    public static int icon_aicut = 2131820545;
    public static int icon_avatar = 2131820546;
    public static int icon_background = 2131820547;
    public static int icon_image = 2131820548;
    public static int icon_layer = 2131820549;
    public static int icon_music = 2131820550;
    public static int icon_subtitle = 2131820551;
    public static int icon_text = 2131820552;
}
