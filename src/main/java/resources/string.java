/*
 * Maps twelve string resource names to integer identifiers in static, non-final fields.
 */
package resources;

public abstract class string {
    public static int abc_action_bar_up_description = 2131886081;
    /**
     * The ten shortcut label strings, ending with abc_prepend_shortcut_label, take the consecutive
     * values 2131886088 to 2131886097.
     */
    public static int abc_menu_alt_shortcut_label = 2131886088;
    public static int abc_menu_ctrl_shortcut_label = 2131886089;
    public static int abc_menu_delete_shortcut_label = 2131886090;
    public static int abc_menu_enter_shortcut_label = 2131886091;
    public static int abc_menu_function_shortcut_label = 2131886092;
    public static int abc_menu_meta_shortcut_label = 2131886093;
    public static int abc_menu_shift_shortcut_label = 2131886094;
    public static int abc_menu_space_shortcut_label = 2131886095;
    public static int abc_menu_sym_shortcut_label = 2131886096;
    public static int abc_prepend_shortcut_label = 2131886097;
    /**
     * The last value, 2131886101, comes four after the final shortcut label.
     */
    public static int abc_searchview_description_search = 2131886101;
}
