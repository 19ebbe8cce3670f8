/*
 * Holds fixed integer identifiers grouped by Android resource kind (anim, attr, color, dimen,
 * drawable, id, layout, string, style and xml), each kind in its own nested holder. A styleable
 * holder pairs int arrays of attr values with position fields that index into them. Nothing here
 * runs: callers only read a static value and pass it to whatever lookup needs it. Within each kind
 * the values rise strictly down the list, and the kinds occupy separate ranges in declaration
 * order. As a result, no value outside styleable appears twice, and inside styleable the arrays
 * repeat attr values.
 */
package com.priromex.multimedia;

/**
 * The fields are public static but not final, so they are not compile-time constants. They can't
 * be used as switch case labels or annotation arguments, and any code can overwrite one at
 * runtime, which changes it for every later reader.
 */
public final class ResourceIds {
    /**
     * The private constructor keeps the holder from being instantiated; every nested class below
     * closes itself the same way, so each holds only static data.
     */
    private ResourceIds() {}

    /**
     * The first five values run without gaps from 2130771980 to 2130771984, then
     * focusview_show_zjh jumps 25 to 2130772009. The numbers follow the alphabetical order of the
     * names.
     */
    public static final class anim {
        public static int activity_close_zjh = 2130771980;
        public static int activity_open_zjh = 2130771981;
        public static int album_spinner_dismiss_zjh = 2130771982;
        public static int album_spinner_show_zjh = 2130771983;
        public static int anim_overshoot_interpolator_zjh = 2130771984;
        public static int focusview_show_zjh = 2130772009;

        private anim() {}
    }

    /**
     * Some attr values are repeated as bare numbers inside the styleable arrays rather than
     * referenced by field. Renumbering one here without editing its array entry leaves the array
     * holding the old value. For example, cpb_cornerRadius, 2130968977, is also written literally
     * at index 3 of styleable.CircularProgressButton.
     */
    public static final class attr {
        public static int album_arrow_down_icon = 2130968620;
        public static int album_arrow_up_icon = 2130968621;
        public static int album_backgroundStyle = 2130968622;
        public static int album_checkDotStyle = 2130968623;
        public static int album_dropdown_count_color = 2130968624;
        public static int album_dropdown_title_color = 2130968625;
        public static int album_element_color = 2130968626;
        public static int album_emptyView = 2130968627;
        public static int album_emptyView_textColor = 2130968628;
        /**
         * This attr, 2130968629, is not an entry of the styleable array that shares its name. That
         * array holds six other album_ attrs and skips every value from 2130968624 through
         * 2130968629.
         */
        public static int album_listPopupWindowStyle = 2130968629;
        public static int album_textColor = 2130968630;
        public static int album_textSize = 2130968631;
        public static int album_thumbnail_placeholder = 2130968632;
        /**
         * From here through the click_long_ attrs, and again for the item_, page_bg, preview_ and
         * toolbar_priromex attrs, none of the values appears in any styleable array in this file,
         * so no position field resolves to them.
         */
        public static int bottomToolbar_apply_textColor = 2130968728;
        public static int bottomToolbar_bg = 2130968729;
        public static int bottomToolbar_preview_textColor = 2130968730;
        public static int capture_textColor = 2130968761;
        public static int click_button_inner_circle_in_operation_interval = 2130968835;
        public static int click_long_button_inner_circle_in_operation = 2130968836;
        public static int click_long_button_inner_circle_no_operation = 2130968837;
        public static int click_long_button_round_border = 2130968838;
        /**
         * The fourteen cpb_ values run without gaps from 2130968974 to 2130968987, in the same
         * order as styleable.CircularProgressButton. Index k of that array therefore equals
         * 2130968974 + k; for example, index 13 gives 2130968987, which is cpb_textProgress.
         */
        public static int cpb_colorIndicator = 2130968974;
        public static int cpb_colorIndicatorBackground = 2130968975;
        public static int cpb_colorProgress = 2130968976;
        public static int cpb_cornerRadius = 2130968977;
        public static int cpb_iconComplete = 2130968978;
        public static int cpb_iconError = 2130968979;
        public static int cpb_paddingProgress = 2130968980;
        public static int cpb_selectorComplete = 2130968981;
        public static int cpb_selectorError = 2130968982;
        public static int cpb_selectorIdle = 2130968983;
        public static int cpb_textComplete = 2130968984;
        public static int cpb_textError = 2130968985;
        public static int cpb_textIdle = 2130968986;
        public static int cpb_textProgress = 2130968987;
        /**
         * focusFailed, focusIng and focusSuccess take 2130969171 to 2130969173 and are, in that
         * order, the three entries of styleable.FocusView at positions 0, 1 and 2.
         */
        public static int focusFailed = 2130969171;
        public static int focusIng = 2130969172;
        public static int focusSuccess = 2130969173;
        public static int item_checkCircle_backgroundColor = 2130969265;
        public static int item_checkCircle_borderColor = 2130969266;
        public static int item_placeholder = 2130969267;
        /**
         * Like album_listPopupWindowStyle, this attr's value, 2130969409, is absent from the
         * styleable array of the same name. That array's three entries are the tabLayout_ attrs at
         * 2130969814 to 2130969816.
         */
        public static int main_tabLayout = 2130969409;
        /**
         * This value is the only entry of the OperationButtonPriromex array, at index 0.
         */
        public static int operationButtonPriromexType = 2130969568;
        public static int page_bg = 2130969580;
        public static int preview_bottomToolbar_apply_textColor = 2130969626;
        public static int preview_bottomToolbar_back_textColor = 2130969627;
        public static int preview_video_button_confirm_background_color = 2130969628;
        public static int preview_video_button_confirm_background_progress_color = 2130969629;
        public static int preview_video_button_confirm_icon_complete = 2130969630;
        public static int preview_video_button_confirm_icon_error = 2130969631;
        public static int preview_video_button_confirm_text_color = 2130969632;
        public static int preview_video_button_confirm_text_value = 2130969633;
        /**
         * The only entry of styleable.ClickOrLongButton, reached through ClickOrLongButton_size,
         * which is 0.
         */
        public static int size = 2130969737;
        public static int tabLayout_bg_zjh = 2130969814;
        public static int tabLayout_selected_textColor = 2130969815;
        public static int tabLayout_unselected_textColor = 2130969816;
        public static int toolbar_priromex = 2130969986;

        private attr() {}
    }

    /**
     * Two parallel palettes take consecutive runs: blue_ from 2131099698 to 2131099723 (26 fields)
     * and dracula_ from 2131099812 to 2131099836 (25 fields). Within each run, a suffix sits at
     * the same offset until the point where the runs diverge.
     */
    public static final class color {
        public static int black_eighty_percent = 2131099696;
        public static int black_forty_percent = 2131099697;
        public static int blue_album_dropdown_count_text = 2131099698;
        public static int blue_album_dropdown_thumbnail_placeholder = 2131099699;
        public static int blue_album_dropdown_title_text = 2131099700;
        public static int blue_album_empty_view = 2131099701;
        public static int blue_album_popup_bg = 2131099702;
        public static int blue_album_popup_bg_select = 2131099703;
        public static int blue_bottom_toolbar_apply_text = 2131099704;
        public static int blue_bottom_toolbar_apply_text_disable = 2131099705;
        public static int blue_bottom_toolbar_apply_zjh = 2131099706;
        public static int blue_bottom_toolbar_bg = 2131099707;
        public static int blue_bottom_toolbar_preview_text = 2131099708;
        public static int blue_bottom_toolbar_preview_text_disable = 2131099709;
        public static int blue_bottom_toolbar_preview_zjh = 2131099710;
        public static int blue_capture = 2131099711;
        /**
         * blue_check_original_radio_disable has no dracula_ field with the same suffix. This is
         * why the blue run is one longer, and why each later blue suffix sits one place further
         * from the run's start than its dracula twin.
         */
        public static int blue_check_original_radio_disable = 2131099712;
        public static int blue_item_checkCircle_backgroundColor = 2131099713;
        public static int blue_item_checkCircle_borderColor = 2131099714;
        public static int blue_item_placeholder = 2131099715;
        public static int blue_page_bg = 2131099716;
        public static int blue_preview_bottom_toolbar_apply_text = 2131099717;
        public static int blue_preview_bottom_toolbar_apply_text_disable = 2131099718;
        public static int blue_preview_bottom_toolbar_apply_zjh = 2131099719;
        public static int blue_preview_bottom_toolbar_back_text = 2131099720;
        public static int blue_primary = 2131099721;
        public static int blue_primary_dark = 2131099722;
        public static int blue_tabLayout_unselected_textColor = 2131099723;
        public static int circle_shallow_translucent_bg = 2131099744;
        public static int click_button_inner_circle_no_operation_interval = 2131099747;
        /**
         * These three click_long_button_ colors share their names with attrs at 2130968836 to
         * 2130968838 but carry different numbers, 2131099748 to 2131099750. A color read needs
         * these fields, not the attr ones.
         */
        public static int click_long_button_inner_circle_in_operation = 2131099748;
        public static int click_long_button_inner_circle_no_operation = 2131099749;
        public static int click_long_button_round_border = 2131099750;
        public static int cpb_blue = 2131099763;
        public static int cpb_red = 2131099764;
        public static int cpb_white = 2131099765;
        public static int dracula_album_dropdown_count_text = 2131099812;
        public static int dracula_album_dropdown_thumbnail_placeholder = 2131099813;
        public static int dracula_album_dropdown_title_text = 2131099814;
        public static int dracula_album_empty_view = 2131099815;
        public static int dracula_album_popup_bg = 2131099816;
        public static int dracula_album_popup_bg_select = 2131099817;
        public static int dracula_bottom_toolbar_apply_text = 2131099818;
        public static int dracula_bottom_toolbar_apply_text_disable = 2131099819;
        public static int dracula_bottom_toolbar_apply_zjh = 2131099820;
        public static int dracula_bottom_toolbar_bg = 2131099821;
        public static int dracula_bottom_toolbar_preview_text = 2131099822;
        public static int dracula_bottom_toolbar_preview_text_disable = 2131099823;
        public static int dracula_bottom_toolbar_preview_zjh = 2131099824;
        public static int dracula_capture = 2131099825;
        public static int dracula_item_checkCircle_backgroundColor = 2131099826;
        public static int dracula_item_checkCircle_borderColor = 2131099827;
        public static int dracula_item_placeholder = 2131099828;
        public static int dracula_page_bg = 2131099829;
        public static int dracula_preview_bottom_toolbar_apply_text = 2131099830;
        public static int dracula_preview_bottom_toolbar_apply_text_disable = 2131099831;
        public static int dracula_preview_bottom_toolbar_apply_zjh = 2131099832;
        public static int dracula_preview_bottom_toolbar_back_text = 2131099833;
        public static int dracula_primary = 2131099834;
        public static int dracula_primary_dark = 2131099835;
        public static int dracula_tabLayout_unselected_textColor = 2131099836;
        public static int operation_background = 2131100550;
        public static int operation_background_pressed = 2131100551;
        public static int preview_bottom_toolbar_bg = 2131100559;
        public static int ps_color_80 = 2131100570;
        public static int sign_color_e0ff6100 = 2131100584;
        public static int spinner_bottom_line_color = 2131100585;
        public static int text_color_4d = 2131100610;
        public static int white = 2131100624;

        private color() {}
    }

    public static final class dimen {
        /**
         * Three consecutive dimension identifiers, 2131166028 to 2131166030, the shortest kind in
         * the file.
         */
        public static int z_cpb_stroke_width = 2131166028;
        public static int z_media_grid_size = 2131166029;
        public static int z_media_grid_spacing = 2131166030;

        private dimen() {}
    }

    public static final class drawable {
        public static int avd_done_to_stop = 2131230899;
        public static int avd_stop_to_done = 2131230903;
        public static int bg_video_duration_shadow = 2131230911;
        public static int cpb_background = 2131230952;
        public static int focus_failed = 2131231043;
        public static int focus_ing = 2131231044;
        public static int focus_success = 2131231045;
        public static int ic_back = 2131231100;
        public static int ic_baseline_close_24 = 2131231101;
        /**
         * ic_baseline_done (2131231102) and ic_baseline_stop (2131231107) are drawable numbers.
         * The string class has z_multi_library_ic_baseline_done and
         * z_multi_library_ic_baseline_stop at 2131887065 and 2131887066, so a similar name does
         * not mean the same value; each must come from its own class.
         */
        public static int ic_baseline_done = 2131231102;
        public static int ic_baseline_edit_24 = 2131231104;
        public static int ic_baseline_keyboard_arrow_left_24 = 2131231105;
        public static int ic_baseline_stop = 2131231107;
        public static int ic_camera_zjh = 2131231116;
        public static int ic_cancel_24px_priromex = 2131231117;
        public static int ic_check_white_priromex = 2131231120;
        public static int ic_close_white_24dp = 2131231126;
        public static int ic_empty_blue = 2131231129;
        public static int ic_empty_dracula = 2131231130;
        public static int ic_flash_auto = 2131231131;
        public static int ic_flash_off = 2131231132;
        public static int ic_flash_on = 2131231133;
        public static int ic_gif = 2131231134;
        public static int ic_launcher_background = 2131231142;
        public static int ic_orange_oval = 2131231167;
        public static int ic_pause_white_24dp = 2131231168;
        public static int ic_play_arrow_white_24dp = 2131231170;
        public static int ic_play_circle_outline_black_48dp = 2131231172;
        public static int ic_radio_button_checked_white_24dp = 2131231174;
        public static int ic_radio_button_unchecked_white_24dp = 2131231175;
        public static int ic_record_section_24 = 2131231177;
        public static int ic_round_keyboard_arrow_down_24 = 2131231182;
        public static int ic_round_keyboard_arrow_up_24 = 2131231183;
        public static int ic_video = 2131231198;
        public static int shape_border = 2131231410;
        public static int shape_ring_white = 2131231418;
        public static int spinner_item_select_bg_dracula = 2131231422;
        public static int spinner_item_select_bg_white = 2131231423;
        public static int vector_circle = 2131231431;

        private drawable() {}
    }

    /**
     * cancel and btnCancel are separate view identifiers (2131361944 and 2131361936), as are
     * confirm and btnConfirm (2131361975 and 2131361938). A lookup must use the exact field,
     * because the short and prefixed names are never equal.
     */
    public static final class id {
        public static int bottomToolbar = 2131361930;
        public static int btnCancel = 2131361936;
        public static int btnClickOrLong = 2131361937;
        public static int btnConfirm = 2131361938;
        public static int buttonApply = 2131361939;
        public static int buttonPreview = 2131361941;
        public static int cancel = 2131361944;
        public static int checkView = 2131361956;
        public static int chronometer = 2131361959;
        public static int clMain = 2131361961;
        public static int clMenu = 2131361962;
        public static int confirm = 2131361975;
        public static int constraintLayout = 2131361978;
        public static int emptyView = 2131362038;
        public static int emptyViewContent = 2131362039;
        public static int focusView = 2131362119;
        public static int folder_list = 2131362120;
        public static int fragmentContainerView = 2131362122;
        public static int gif = 2131362130;
        public static int groupOriginal = 2131362135;
        public static int guideline12 = 2131362139;
        public static int guideline28 = 2131362140;
        public static int guideline72 = 2131362141;
        public static int guideline88 = 2131362142;
        public static int iBtnBack = 2131362152;
        public static int image_view = 2131362160;
        public static int imgArrow = 2131362161;
        public static int imgCancel = 2131362162;
        public static int imgClose = 2131362163;
        public static int imgFirst = 2131362164;
        public static int imgFlash = 2131362165;
        public static int imgPhoto = 2131362167;
        public static int imgSwitch = 2131362168;
        public static int imgVideo = 2131362169;
        public static int ivRecord = 2131362180;
        public static int ivRing = 2131362181;
        public static int media_thumbnail = 2131362231;
        public static int original = 2131362308;
        public static int originalLayout = 2131362309;
        public static int pbConfirm = 2131362323;
        public static int pbLoading = 2131362324;
        public static int previewView = 2131362343;
        public static int pvLayout = 2131362351;
        public static int recyclerview = 2131362355;
        public static int rlEdit = 2131362362;
        public static int rlMain = 2131362364;
        public static int rlPhoto = 2131362365;
        public static int rlSoundRecording = 2131362366;
        public static int root = 2131362368;
        public static int rootViewBg = 2131362369;
        public static int selectedAlbum = 2131362395;
        public static int sharedAnimationView = 2131362398;
        public static int tableLayout = 2131362444;
        public static int target_rotation = 2131362460;
        public static int toolbar = 2131362484;
        public static int tvAlbumTitle = 2131362500;
        public static int tvEdit = 2131362501;
        public static int tvName = 2131362502;
        public static int tvOriginal = 2131362503;
        public static int tvSign = 2131362504;
        public static int tvSize = 2131362505;
        public static int tvTip = 2131362506;
        public static int tvVideoDuration = 2131362508;
        public static int vLine1 = 2131362528;
        public static int vLine2 = 2131362529;
        public static int video_play_button = 2131362533;
        public static int viewPager = 2131362535;
        public static int vvPreview = 2131362547;
        public static int z_tab_layout_translation_y = 2131362561;

        private id() {}
    }

    /**
     * Fifteen layout identifiers between 2131558428 and 2131558578. The gaps between them, such as
     * 2131558432 to 2131558462, hold no field in this class.
     */
    public static final class layout {
        public static int activity_containerview_zjh = 2131558428;
        public static int activity_main_zjh = 2131558430;
        public static int activity_preview_video_zjh = 2131558432;
        public static int fragment_album_zjh = 2131558462;
        public static int fragment_camera_zjh = 2131558463;
        public static int fragment_preview_item_zjh = 2131558464;
        public static int fragment_preview_zjh = 2131558465;
        public static int fragment_soundrecording_zjh = 2131558466;
        public static int item_album_zjh = 2131558470;
        public static int item_image_multilibrary_zjh = 2131558471;
        public static int layout_photovideo_operate_zjh = 2131558474;
        public static int layout_soundrecording_operate_zjh = 2131558475;
        public static int media_grid_content_zjh = 2131558509;
        public static int media_grid_item_zjh = 2131558510;
        public static int view_album_spinner_zjh = 2131558578;

        private layout() {}
    }

    /**
     * This first string sits alone at 2131886729. The other 53 string values run without gaps from
     * 2131887036 to 2131887088, so each is its predecessor plus one; for example,
     * z_multi_library_ok is 2131887073.
     */
    public static final class string {
        public static int permission_has_been_set_and_will_no_longer_be_asked = 2131886729;
        public static int z_long_press_to_continue_recording = 2131887036;
        public static int z_multi_library_Otherwise_it_cannot_run_normally_and_will_apply_for_relevant_permissions_from_you = 2131887037;
        public static int z_multi_library_album = 2131887038;
        public static int z_multi_library_album_name_all = 2131887039;
        public static int z_multi_library_album_num = 2131887040;
        public static int z_multi_library_button_edit = 2131887041;
        public static int z_multi_library_button_original = 2131887042;
        public static int z_multi_library_button_preview = 2131887043;
        public static int z_multi_library_button_sure = 2131887044;
        public static int z_multi_library_button_sure_default = 2131887045;
        public static int z_multi_library_cancel = 2131887046;
        public static int z_multi_library_choose_to_click_to_confirm_these = 2131887047;
        public static int z_multi_library_confirm = 2131887048;
        public static int z_multi_library_default_to_record = 2131887049;
        public static int z_multi_library_delete_button = 2131887050;
        public static int z_multi_library_empty_text = 2131887051;
        public static int z_multi_library_enable_storage_and_camera_permissions_for_normal_use_of_related_functions = 2131887052;
        public static int z_multi_library_error_file_type = 2131887053;
        public static int z_multi_library_error_over_count = 2131887054;
        public static int z_multi_library_error_over_count_image = 2131887055;
        public static int z_multi_library_error_over_count_video = 2131887056;
        public static int z_multi_library_error_over_original_count = 2131887057;
        public static int z_multi_library_error_over_original_size = 2131887058;
        public static int z_multi_library_error_type_conflict = 2131887059;
        public static int z_multi_library_file_read_and_write_permission_to_read_and_store_related_files = 2131887060;
        public static int z_multi_library_file_read_and_write_permission_to_read_and_store_related_files_by_image = 2131887061;
        public static int z_multi_library_file_read_and_write_permission_to_read_and_store_related_files_by_video = 2131887062;
        public static int z_multi_library_gif_label = 2131887063;
        public static int z_multi_library_hint = 2131887064;
        public static int z_multi_library_ic_baseline_done = 2131887065;
        public static int z_multi_library_ic_baseline_stop = 2131887066;
        public static int z_multi_library_in_settings_apply = 2131887067;
        public static int z_multi_library_light_touch_camera = 2131887068;
        public static int z_multi_library_light_touch_take = 2131887069;
        public static int z_multi_library_light_touch_take_long_press_camera = 2131887070;
        public static int z_multi_library_long_press_camera = 2131887071;
        public static int z_multi_library_long_press_sound_recording = 2131887072;
        public static int z_multi_library_ok = 2131887073;
        public static int z_multi_library_path_circle = 2131887074;
        public static int z_multi_library_play_button = 2131887075;
        public static int z_multi_library_press_confirm_again_to_close = 2131887076;
        public static int z_multi_library_record_permission_to_record_sound = 2131887077;
        public static int z_multi_library_record_permission_to_shoot = 2131887078;
        public static int z_multi_library_setting = 2131887079;
        public static int z_multi_library_show_thumbnails = 2131887080;
        public static int z_multi_library_sound_recording = 2131887081;
        public static int z_multi_library_take_photos = 2131887082;
        public static int z_multi_library_the_camera_limit_has_been_reached = 2131887083;
        public static int z_multi_library_the_recording_time_is_too_short = 2131887084;
        public static int z_multi_library_to_use_this_feature = 2131887085;
        public static int z_multi_library_touch_your_suspension = 2131887086;
        public static int z_multi_library_working_video_click_later = 2131887087;
        public static int z_one_of_these_three_albumSetting_camerasSetting_and_recordDerSetting_must_be_set = 2131887088;

        private string() {}
    }

    /**
     * AppTheme, Popup, TabLayout and Toolbar each come as a Blue and a Dracula style on adjacent
     * values, for example Toolbar_Blue 2131952416 and Toolbar_Dracula 2131952417.
     * AlbumSpinnerThemeStyle and MyAlertDialogStyle have no such pair.
     */
    public static final class style {
        public static int AlbumSpinnerThemeStyle = 2131951617;
        public static int AppTheme_Blue = 2131951629;
        public static int AppTheme_Dracula = 2131951630;
        public static int MyAlertDialogStyle = 2131951972;
        public static int Popup_Blue = 2131951988;
        public static int Popup_Dracula = 2131951989;
        public static int TabLayout_Blue = 2131952069;
        public static int TabLayout_Dracula = 2131952070;
        public static int Toolbar_Blue = 2131952416;
        public static int Toolbar_Dracula = 2131952417;

        private style() {}
    }

    /**
     * Each int[] lists attr values, and each int field named array_attr is a position in the array
     * that its prefix names. A position only has meaning with its own array: 0 means
     * cpb_colorIndicator in CircularProgressButton, focusFailed in FocusView and size in
     * ClickOrLongButton.
     */
    public static final class styleable {
        public static int CircularProgressButton_cpb_colorIndicator = 0;
        public static int CircularProgressButton_cpb_colorIndicatorBackground = 1;
        public static int CircularProgressButton_cpb_colorProgress = 2;
        public static int CircularProgressButton_cpb_cornerRadius = 3;
        public static int CircularProgressButton_cpb_iconComplete = 4;
        public static int CircularProgressButton_cpb_iconError = 5;
        public static int CircularProgressButton_cpb_paddingProgress = 6;
        public static int CircularProgressButton_cpb_selectorComplete = 7;
        public static int CircularProgressButton_cpb_selectorError = 8;
        public static int CircularProgressButton_cpb_selectorIdle = 9;
        public static int CircularProgressButton_cpb_textComplete = 10;
        public static int CircularProgressButton_cpb_textError = 11;
        public static int CircularProgressButton_cpb_textIdle = 12;
        public static int CircularProgressButton_cpb_textProgress = 13;
        /**
         * Positions 0 to 13 above map to these entries in order. Adding or removing an entry
         * shifts every later position, so the index fields must be renumbered together with the
         * array.
         */
        public static int[] CircularProgressButton = {
            2130968974, 2130968975, 2130968976, 2130968977, 2130968978,
            2130968979, 2130968980, 2130968981, 2130968982, 2130968983,
            2130968984, 2130968985, 2130968986, 2130968987
        };
        public static int ClickOrLongButton_size = 0;
        /**
         * With a single entry, ClickOrLongButton_size (0) is the only valid position; any other
         * index throws ArrayIndexOutOfBoundsException.
         */
        public static int[] ClickOrLongButton = {2130969737};
        public static int FocusView_focusFailed = 0;
        public static int FocusView_focusIng = 1;
        public static int FocusView_focusSuccess = 2;
        /**
         * Entries follow the position fields, so FocusView_focusIng, which is 1, picks 2130969172,
         * the value of attr.focusIng.
         */
        public static int[] FocusView = {2130969171, 2130969172, 2130969173};
        public static int OperationButtonPriromex_operationButtonPriromexType = 0;
        public static int[] OperationButtonPriromex = {2130969568};
        public static int album_listPopupWindowStyle_album_arrow_down_icon = 0;
        public static int album_listPopupWindowStyle_album_arrow_up_icon = 1;
        public static int album_listPopupWindowStyle_album_backgroundStyle = 2;
        public static int album_listPopupWindowStyle_album_checkDotStyle = 3;
        public static int album_listPopupWindowStyle_album_textColor = 4;
        public static int album_listPopupWindowStyle_album_textSize = 5;
        /**
         * Here the index and the value drift apart. Positions 0 to 3 hold 2130968620 to
         * 2130968623, but position 4 jumps to 2130968630 (album_textColor) and position 5 to
         * 2130968631 (album_textSize). So album_textColor is 10 above the first value yet sits at
         * index 4, and an attr's offset can't stand in for its position.
         */
        public static int[] album_listPopupWindowStyle = {
            2130968620, 2130968621, 2130968622, 2130968623, 2130968630, 2130968631
        };
        public static int main_tabLayout_tabLayout_bg_zjh = 0;
        public static int main_tabLayout_tabLayout_selected_textColor = 1;
        public static int main_tabLayout_tabLayout_unselected_textColor = 2;
        /**
         * Position 1, main_tabLayout_tabLayout_selected_textColor, gives 2130969815, which is
         * attr.tabLayout_selected_textColor. Positions 0 and 2 give the bg and unselected attrs on
         * either side of it.
         */
        public static int[] main_tabLayout = {
            2130969814, 2130969815, 2130969816
        };

        private styleable() {}
    }

    public static final class xml {
        /**
         * The single xml identifier, 2132082691, is the largest value in the file and lies above
         * the last style, 2131952417.
         */
        public static int file_paths_public = 2132082691;

        private xml() {}
    }
}
