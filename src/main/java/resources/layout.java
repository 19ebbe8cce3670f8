/*
 * Maps nineteen layout names to integer identifiers, static and non-final, in increasing value
 * order.
 */
package resources;

public abstract class layout {
    public static int abc_action_bar_title_item = 2131558400;
    public static int abc_action_menu_item_layout = 2131558402;
    public static int abc_action_menu_layout = 2131558403;
    public static int abc_action_mode_close_item_material = 2131558405;
    public static int abc_cascading_menu_item_layout = 2131558411;
    public static int abc_dialog_title_material = 2131558412;
    public static int abc_expanded_menu_layout = 2131558413;
    /**
     * The checkbox, icon, plain and radio list menu item layouts are consecutive, 2131558414 to
     * 2131558417.
     */
    public static int abc_list_menu_item_checkbox = 2131558414;
    public static int abc_list_menu_item_icon = 2131558415;
    public static int abc_list_menu_item_layout = 2131558416;
    public static int abc_list_menu_item_radio = 2131558417;
    public static int abc_popup_menu_header_item_layout = 2131558418;
    public static int abc_popup_menu_item_layout = 2131558419;
    public static int abc_screen_simple = 2131558421;
    public static int abc_screen_simple_overlay_action_mode = 2131558422;
    public static int abc_screen_toolbar = 2131558423;
    public static int abc_search_dropdown_item_icons_2line = 2131558424;
    public static int abc_search_view = 2131558425;
    /**
     * This last entry, 2131558564, lies 139 above the highest abc_ layout, abc_search_view at
     * 2131558425, so the values do not form one dense block.
     */
    public static int support_simple_spinner_dropdown_item = 2131558564;
}
