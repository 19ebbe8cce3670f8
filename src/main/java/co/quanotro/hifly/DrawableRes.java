/*
 * Holds Android resource identifiers as public static int fields, one per named drawable entry, so
 * other code can pass a value such as DrawableRes.ic_close to any API that takes a resource ID
 * instead of looking the name up at run time. Each value packs the standard three parts: the high
 * byte 0x7f marks the app's own package, the next byte is a resource type shared by every field in
 * the class, and the low 16 bits are the entry index. Nothing here runs code; the class only
 * exposes numbers, and callers read them directly.
 */
package co.quanotro.hifly;

/**
 * Declared abstract with no abstract members, so it cannot be instantiated and serves only as a
 * namespace for its static fields; the fields are not final, so they are not compile-time
 * constants, cannot be used as switch case labels, and are read from the field each time rather
 * than copied into callers.
 */
public abstract class DrawableRes {
    /**
     * 2131230769 is 0x7f080031: package byte 0x7f, type byte 0x08, entry index 0x0031 = 49; every
     * other value in this class shares the 0x7f08 prefix and differs only in the low 16 bits.
     */
    public static int aa = 2131230769;
    public static int aa_1 = 2131230770;
    public static int agent_auto = 2131230850;
    public static int agent_bar_alpha = 2131230851;
    public static int agent_bar_animate = 2131230852;
    /**
     * Values are not consecutive: agent_bar_animate is 2131230852 and this one is 2131230854, so
     * an ID must always be taken from its own field and never computed by adding an offset to a
     * neighbour.
     */
    public static int agent_bar_delete = 2131230854;
    public static int agent_bar_edit = 2131230855;
    public static int agent_bar_head = 2131230856;
    public static int agent_bar_layer_down = 2131230857;
    public static int agent_bar_layer_up = 2131230858;
    public static int agent_bar_switch = 2131230859;
    public static int agent_edit = 2131230860;
    public static int agent_fullscreen = 2131230861;
    public static int agent_fullscreen_close = 2131230862;
    public static int agent_icon_add = 2131230863;
    public static int agent_icon_add_next = 2131230864;
    public static int agent_icon_add_pre = 2131230865;
    public static int agent_icon_clear = 2131230866;
    public static int agent_icon_close = 2131230867;
    public static int agent_icon_copy = 2131230868;
    public static int agent_icon_delete = 2131230869;
    public static int agent_icon_edit = 2131230870;
    public static int agent_layer_close = 2131230871;
    public static int agent_layer_down = 2131230872;
    public static int agent_layer_edit = 2131230873;
    public static int agent_layer_up = 2131230874;
    public static int agent_picker_close = 2131230875;
    public static int agent_tab_bg = 2131230876;
    public static int agent_tab_layer = 2131230877;
    public static int agent_tab_media = 2131230878;
    public static int agent_tab_subtitle = 2131230879;
    public static int agent_tab_text = 2131230880;
    public static int agent_voice_preview = 2131230881;
    public static int agent_voice_wave = 2131230882;
    public static int audio_original = 2131230883;
    public static int audio_upload = 2131230884;
    public static int banner_1 = 2131230907;
    public static int banner_2 = 2131230908;
    public static int box_checked = 2131230912;
    public static int cangjigaodeguomiaohei_cjgaodeguomh_2 = 2131230925;
    public static int content_card_bg = 2131230951;
    public static int customer_service_staff = 2131230953;
    /**
     * Indices rise with the entry names in character order, not numeric suffix order, which is why
     * font_10 directly follows font_1 here (2131231047, 2131231048) and font_2 (2131231058) comes
     * only after font_19 (2131231057).
     */
    public static int font = 2131231046;
    public static int font_1 = 2131231047;
    public static int font_10 = 2131231048;
    public static int font_11 = 2131231049;
    public static int font_12 = 2131231050;
    public static int font_13 = 2131231051;
    public static int font_14 = 2131231052;
    public static int font_15 = 2131231053;
    public static int font_17 = 2131231055;
    public static int font_18 = 2131231056;
    public static int font_19 = 2131231057;
    public static int font_2 = 2131231058;
    public static int font_20 = 2131231059;
    public static int font_23 = 2131231062;
    public static int font_24 = 2131231063;
    public static int font_25 = 2131231064;
    public static int font_27 = 2131231066;
    public static int font_29 = 2131231068;
    public static int font_30 = 2131231070;
    public static int font_31 = 2131231071;
    public static int font_32 = 2131231072;
    public static int font_34 = 2131231074;
    public static int font_35 = 2131231075;
    public static int font_36 = 2131231076;
    public static int font_37 = 2131231077;
    public static int font_39 = 2131231079;
    /**
     * Same ordering rule again: font_39 is 2131231079 and font_4 is 2131231080, because the string
     * "font_39" sorts before "font_4".
     */
    public static int font_4 = 2131231080;
    public static int font_40 = 2131231081;
    public static int font_5 = 2131231083;
    public static int font_6 = 2131231084;
    public static int font_7 = 2131231085;
    public static int font_9 = 2131231087;
    public static int home_banner = 2131231091;
    public static int home_route = 2131231092;
    public static int ic_alipay = 2131231093;
    public static int ic_app_name = 2131231094;
    public static int ic_arrow_down = 2131231096;
    public static int ic_assets = 2131231098;
    public static int ic_avatar = 2131231099;
    /**
     * The double underscore sorts before a letter ('_' is 95, 'c' is 99), so ic_check__ok_circle
     * gets 2131231118, one below ic_check_circle at 2131231119; keep the exact spelling when
     * referencing either.
     */
    public static int ic_check__ok_circle = 2131231118;
    public static int ic_check_circle = 2131231119;
    public static int ic_clear = 2131231121;
    public static int ic_close = 2131231124;
    public static int ic_close_gray = 2131231125;
    public static int ic_digital_human = 2131231127;
    public static int ic_dp_down = 2131231128;
    public static int ic_home = 2131231136;
    public static int ic_home_item_tag = 2131231137;
    public static int ic_indicator = 2131231140;
    public static int ic_logo = 2131231144;
    public static int ic_logo_angel = 2131231145;
    public static int ic_membership_1080 = 2131231149;
    public static int ic_membership_all_rights_interests = 2131231151;
    public static int ic_membership_fixed_seat = 2131231152;
    public static int ic_membership_high_4k = 2131231153;
    public static int ic_membership_high_fidelity = 2131231154;
    public static int ic_membership_infinite_replication = 2131231155;
    public static int ic_membership_unlock_sound = 2131231160;
    public static int ic_more = 2131231161;
    public static int ic_ok = 2131231166;
    public static int ic_play = 2131231169;
    public static int ic_play_black = 2131231171;
    public static int ic_query = 2131231173;
    public static int ic_record = 2131231176;
    public static int ic_refresh = 2131231178;
    public static int ic_refresh_gray = 2131231179;
    public static int ic_report = 2131231180;
    public static int ic_select = 2131231185;
    public static int ic_share_moment = 2131231186;
    public static int ic_share_wechat = 2131231187;
    public static int ic_start_marking = 2131231188;
    public static int ic_stop = 2131231189;
    public static int ic_stop_black = 2131231190;
    public static int ic_tab_indicator = 2131231191;
    public static int ic_unselect = 2131231195;
    public static int ic_upload_video = 2131231196;
    public static int ic_user = 2131231197;
    public static int ic_voice = 2131231201;
    public static int ic_work = 2131231204;
    public static int ic_wx = 2131231205;
    public static int ic_wx_close = 2131231206;
    /**
     * Names starting "icon_" sort after every "ic_" name because 'o' follows '_', so this run
     * begins at 2131231207, just above ic_wx_close at 2131231206.
     */
    public static int icon_ai_title = 2131231207;
    public static int icon_audio_success = 2131231208;
    public static int icon_audio_uoload = 2131231209;
    public static int icon_back = 2131231210;
    public static int icon_checked = 2131231211;
    public static int icon_delete = 2131231212;
    public static int icon_edit = 2131231213;
    public static int icon_home_tag_new = 2131231214;
    public static int icon_pause_white = 2131231216;
    public static int icon_play_white = 2131231217;
    public static int icon_procesing = 2131231218;
    public static int icon_upload_media = 2131231219;
    public static int jingnanbobohei_bold_2 = 2131231221;
    public static int lip_sync_card = 2131231225;
    public static int live_v2_demo = 2131231226;
    public static int live_v2_demo_error_1 = 2131231227;
    public static int live_v2_demo_error_2 = 2131231228;
    public static int live_v2_demo_error_3 = 2131231229;
    public static int live_v2_step_1 = 2131231230;
    public static int live_v2_step_1_active = 2131231231;
    public static int live_v2_step_3 = 2131231234;
    public static int live_v2_step_3_active = 2131231235;
    public static int live_v2_step_4 = 2131231236;
    public static int live_v2_step_4_active = 2131231237;
    public static int live_v2_style_auto = 2131231238;
    public static int live_v2_submit_success = 2131231239;
    public static int live_v2_video = 2131231240;
    public static int live_v2_video_ai = 2131231241;
    public static int pl = 2131231399;
    public static int siyuanheiti_heavy = 2131231419;
    public static int siyuanheiti_light = 2131231420;
    public static int siyuanheiti_regular = 2131231421;
    public static int voice_loading_new = 2131231461;
    /**
     * The largest value here, 2131231462, is 0x7f0802e6, entry index 742, so the whole table sits
     * well inside the 16-bit index range.
     */
    public static int zizhiquximaiti_2 = 2131231462;
}
