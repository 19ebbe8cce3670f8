/*
 * Maps forty-four drawable resource names to integer identifiers held in static, non-final fields.
 * The values rise strictly in declaration order from 2131230771 to 2131230848, with gaps, so
 * neighbouring names need not have neighbouring values.
 */
package resources;

public abstract class drawable {
    public static int abc_ab_share_pack_mtrl_alpha = 2131230771;
    public static int abc_btn_borderless_material = 2131230773;
    /**
     * The check and radio button drawables are each followed directly by their _anim variant, one
     * value higher.
     */
    public static int abc_btn_check_material = 2131230774;
    public static int abc_btn_check_material_anim = 2131230775;
    public static int abc_btn_colored_material = 2131230778;
    public static int abc_btn_default_mtrl_shape = 2131230779;
    public static int abc_btn_radio_material = 2131230780;
    public static int abc_btn_radio_material_anim = 2131230781;
    /**
     * The three cab background drawables run consecutively from 2131230786 to 2131230788.
     */
    public static int abc_cab_background_internal_bg = 2131230786;
    public static int abc_cab_background_top_material = 2131230787;
    public static int abc_cab_background_top_mtrl_alpha = 2131230788;
    public static int abc_dialog_material_background = 2131230790;
    public static int abc_edit_text_material = 2131230791;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230795;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230797;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230798;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230800;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230801;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230802;
    public static int abc_list_divider_mtrl_alpha = 2131230808;
    /**
     * Between abc_list_divider_mtrl_alpha at 2131230808 and this entry at 2131230819 the gap is
     * eleven, the widest in this class.
     */
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230819;
    public static int abc_popup_background_mtrl_mult = 2131230820;
    public static int abc_ratingbar_indicator_material = 2131230821;
    public static int abc_ratingbar_material = 2131230822;
    public static int abc_ratingbar_small_material = 2131230823;
    public static int abc_seekbar_thumb_material = 2131230829;
    public static int abc_seekbar_tick_mark_material = 2131230830;
    public static int abc_seekbar_track_material = 2131230831;
    public static int abc_spinner_mtrl_am_alpha = 2131230832;
    public static int abc_spinner_textfield_background_material = 2131230833;
    /**
     * The full and half star drawables sit at the consecutive values 2131230834 and 2131230835.
     */
    public static int abc_star_black_48dp = 2131230834;
    public static int abc_star_half_black_48dp = 2131230835;
    public static int abc_switch_thumb_material = 2131230836;
    public static int abc_switch_track_mtrl_alpha = 2131230837;
    public static int abc_tab_indicator_material = 2131230838;
    public static int abc_text_cursor_material = 2131230840;
    /**
     * The left, middle and right text select handles occupy the consecutive values 2131230841 to
     * 2131230843.
     */
    public static int abc_text_select_handle_left_mtrl = 2131230841;
    public static int abc_text_select_handle_middle_mtrl = 2131230842;
    public static int abc_text_select_handle_right_mtrl = 2131230843;
    /**
     * From here to the end, the five textfield drawables run without gaps from 2131230844 to
     * 2131230848.
     */
    public static int abc_textfield_activated_mtrl_alpha = 2131230844;
    public static int abc_textfield_default_mtrl_alpha = 2131230845;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230846;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230847;
    public static int abc_textfield_search_material = 2131230848;
}
