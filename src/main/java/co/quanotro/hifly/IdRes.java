/*
 * Resource ID constants in hex; 0x7f0a0229 is package 0x7f, type 0x0a, entry 0x0229.
 */
package co.quanotro.hifly;

public abstract class IdRes {
    public static int privacy_agree_button = 0x7f0a0229;
    public static int privacy_disagree_button = 0x7f0a022b;
    public static int video_player = 0x7f0a02e6;
}
