/*
 * Maps eight color resource names to integer identifiers; the two status guard values are
 * consecutive, and so are the six tint values, 2131099676 through 2131099681.
 */
package resources;

public abstract class color {
    public static int abc_decor_view_status_guard = 2131099662;
    public static int abc_decor_view_status_guard_light = 2131099663;
    public static int abc_tint_btn_checkable = 2131099676;
    public static int abc_tint_default = 2131099677;
    public static int abc_tint_edittext = 2131099678;
    public static int abc_tint_seek_thumb = 2131099679;
    public static int abc_tint_spinner = 2131099680;
    public static int abc_tint_switch_track = 2131099681;
}
