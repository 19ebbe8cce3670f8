/*
 * Holds named integer constants for colors, read by other code through the class's static fields.
 * Each name maps to one fixed int. Nothing here reads or changes them.
 */
package co.quanotro.hifly;

/**
 * Abstract with only static members, so it is never instantiated and is used only through its
 * fields.
 */
public abstract class ColorResources {
    /**
     * Values rise as the names go alphabetically down the list. The steps between them are uneven,
     * so a value cannot be worked out from its neighbours.
     */
    public static int annotated_click_text = 2131099686;
    public static int annotated_text = 2131099687;
    public static int appbar_title = 2131099688;
    public static int background = 2131099689;
    public static int black = 2131099694;
    public static int black_bg = 2131099695;
    public static int box_bg = 2131099727;
    public static int btn_disable = 2131099734;
    public static int contact_content = 2131099762;
    public static int dialog_annotated_click_text = 2131099805;
    public static int divider_bg = 2131099810;
    public static int home_card_hint = 2131099854;
    public static int input_field_bg = 2131099855;
    public static int input_field_hint = 2131099856;
    public static int input_field_left_text = 2131099857;
    public static int level_diamond_text = 2131099858;
    public static int loading_bg = 2131099859;
    /**
     * The jump from 2131099859 to 2131100489 is the largest in the list, so lookups by range would
     * split here.
     */
    public static int membership_status = 2131100489;
    public static int my_voice_bg = 2131100545;
    public static int open_membership_btn = 2131100549;
    public static int points_bg = 2131100558;
    public static int progress = 2131100568;
    public static int progress_bg = 2131100569;
    public static int report_describe = 2131100574;
    public static int report_edit_bg = 2131100575;
    public static int rights_and_interests_bg = 2131100576;
    public static int select_border = 2131100583;
    public static int tab_bg = 2131100595;
    public static int tab_commodity_bg = 2131100597;
    /**
     * The suffixed variants sit one apart right after their base name: tab_commodity_bg is
     * 2131100597 and _10, _20 and _30 are 2131100598 to 2131100600.
     */
    public static int tab_commodity_bg_10 = 2131100598;
    public static int tab_commodity_bg_20 = 2131100599;
    public static int tab_commodity_bg_30 = 2131100600;
    public static int tab_commodity_border = 2131100601;
    /**
     * The border variants follow the same pattern, 2131100601 through 2131100604.
     */
    public static int tab_commodity_border_10 = 2131100602;
    public static int tab_commodity_border_20 = 2131100603;
    public static int tab_commodity_border_30 = 2131100604;
    public static int tab_row_bg = 2131100605;
    public static int tab_select_color = 2131100606;
    public static int tab_unSelect_color = 2131100607;
    public static int title_card = 2131100612;
    public static int title_card_50 = 2131100613;
    public static int transparent = 2131100616;
    public static int unsubscribe_tab_bg = 2131100617;
    public static int unsubscribe_tab_text = 2131100618;
    public static int upload_bg = 2131100619;
    public static int user_center_btn_bg = 2131100620;
    public static int voice_card_bg = 2131100623;
    /**
     * white_60 is white plus one, 2131100624 and 2131100625.
     */
    public static int white = 2131100624;
    public static int white_60 = 2131100625;
    public static int work_text = 2131100626;
}
