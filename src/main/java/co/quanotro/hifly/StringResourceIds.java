/*
 * Gives each string a named int resource id through public static fields read as
 * StringResourceIds.name; being abstract, the class can't be created with new StringResourceIds().
 * None of the fields is final, so none is a compile-time constant: readers load the value at run
 * time and any code may reassign it. Down the list the values strictly rise as the names sort by
 * character, digits before underscore and underscore before lowercase letters, from 2131886109 to
 * 2131887035, a span of 926.
 */
package co.quanotro.hifly;

/** String resource IDs. */
public abstract class StringResourceIds {
  /**
   * action_prompt_hint (2131886109) precedes action_prompt_optional (2131886110) because h sorts
   * before o; since these fields are not final, none can serve as a switch case label, so compare
   * ids with == in an if chain.
   */
  public static int action_prompt_hint = 2131886109;

  public static int action_prompt_optional = 2131886110;

  /**
   * A name that is a prefix of another sorts first: actor_name is 2131886111 and actor_name_hint
   * 2131886112.
   */
  public static int actor_name = 2131886111;

  public static int actor_name_hint = 2131886112;

  public static int add_actor = 2131886113;

  public static int add_avatar = 2131886114;

  public static int add_material = 2131886115;

  public static int add_scene = 2131886116;

  /**
   * Neighbouring fields need not be one apart: add_scene is 2131886116 but add_voice is
   * 2131886118, so an id can't be derived by adding one to the previous field's value.
   */
  public static int add_voice = 2131886118;

  public static int agree = 2131886121;

  public static int agree_read = 2131886123;

  /**
   * agree_read (2131886123) precedes agreement (2131886124) because underscore sorts before m.
   */
  public static int agreement = 2131886124;

  public static int ai_hint = 2131886125;

  public static int ai_watermark = 2131886126;

  public static int ai_watermark_disabled_info = 2131886127;

  public static int ai_watermark_info = 2131886128;

  public static int alipay_pay = 2131886129;

  public static int all_loaded = 2131886132;

  public static int all_works = 2131886133;

  public static int animate_picker_title = 2131886135;

  public static int app_name = 2131886136;

  public static int apply_all_scenes = 2131886138;

  public static int assets = 2131886139;

  public static int audio_extraction = 2131886141;

  /**
   * audio_permissions (2131886142) and audio_permissions_content (2131886143) are separate ids,
   * the _content name one higher; camera and media permissions follow the same pairing below.
   */
  public static int audio_permissions = 2131886142;

  public static int audio_permissions_content = 2131886143;

  public static int avatar_character_title = 2131886146;

  public static int avatar_failed = 2131886147;

  public static int avatar_member_count = 2131886148;

  public static int avatar_name = 2131886149;

  public static int avatar_name_hint = 2131886150;

  /**
   * avatar_name_hint (2131886150) sorts before avatar_narration_mode (2131886151): after avatar_na
   * the next characters are m and r.
   */
  public static int avatar_narration_mode = 2131886151;

  public static int avatar_pending = 2131886152;

  public static int avatar_tab_favorite = 2131886154;

  public static int avatar_tab_my = 2131886155;

  public static int avatar_tab_public = 2131886156;

  public static int background_picker_title = 2131886157;

  public static int background_tool = 2131886158;

  public static int be_name = 2131886159;

  /**
   * The seven biometric_consent_ ids run without a gap from 2131886160 to 2131886166, in the order
   * agree, face, face_voice, generation, reject, title, voice.
   */
  public static int biometric_consent_agree = 2131886160;

  public static int biometric_consent_face = 2131886161;

  public static int biometric_consent_face_voice = 2131886162;

  public static int biometric_consent_generation = 2131886163;

  public static int biometric_consent_reject = 2131886164;

  public static int biometric_consent_title = 2131886165;

  public static int biometric_consent_voice = 2131886166;

  public static int btn_purchase = 2131886176;

  public static int camera_permissions = 2131886185;

  public static int camera_permissions_content = 2131886186;

  /**
   * cancel (2131886187) precedes card_mode (2131886189) since n sorts before r at the third
   * character; the gap of two is another case where neighbours are not consecutive.
   */
  public static int cancel = 2131886187;

  public static int card_mode = 2131886189;

  public static int clear_avatar = 2131886194;

  public static int click_to_continue_recording = 2131886196;

  public static int click_to_start_recording = 2131886197;

  public static int click_to_stop_recording = 2131886198;

  /**
   * Digits sort before letters: code_12 is 2131886201, code_99 2131886202 and code_sent_to
   * 2131886203.
   */
  public static int code_12 = 2131886201;

  public static int code_99 = 2131886202;

  public static int code_sent_to = 2131886203;

  public static int commitment_notice = 2131886205;

  public static int commitment_notice_content = 2131886206;

  /**
   * complete (2131886225) follows commitment_notice_content (2131886206) because comp sorts after
   * comm; the gap between them is nineteen.
   */
  public static int complete = 2131886225;

  /**
   * confirm (2131886226) is a prefix of confirm_save_changes_content (2131886231) and
   * confirm_unsubscribe (2131886233), so it takes the lowest of the three.
   */
  public static int confirm = 2131886226;

  public static int confirm_save_changes_content = 2131886231;

  public static int confirm_save_changes_title = 2131886232;

  public static int confirm_unsubscribe = 2131886233;

  public static int contact_content = 2131886234;

  public static int contact_us = 2131886235;

  public static int continue_generate = 2131886236;

  public static int copy_scene = 2131886237;

  public static int copy_segment = 2131886238;

  public static int create = 2131886240;

  public static int create_my_voice = 2131886241;

  public static int current_project = 2131886243;

  public static int customer_service_staff = 2131886244;

  public static int default_preview_text = 2131886248;

  /**
   * del (2131886249) is a prefix of every delete_ name, so it sits just ahead of
   * delete_avatar_content (2131886250).
   */
  public static int del = 2131886249;

  public static int delete_avatar_content = 2131886250;

  /**
   * Title and content ids for one subject often sit side by side with content first, as
   * delete_avatar_content 2131886250 and delete_avatar_title 2131886251, because c sorts before t.
   */
  public static int delete_avatar_title = 2131886251;

  public static int delete_project = 2131886252;

  public static int delete_project_content = 2131886253;

  public static int delete_project_title = 2131886254;

  public static int delete_scene = 2131886255;

  public static int delete_segment = 2131886256;

  public static int digital_human = 2131886260;

  public static int digital_human_submit_success = 2131886261;

  public static int disagree = 2131886262;

  public static int download = 2131886263;

  public static int edit_project_name = 2131886265;

  /**
   * The step from edit_project_name (2131886265) to five_second_voiceover (2131886343) is 78, so
   * nothing ties a field's value to its position in the list.
   */
  public static int five_second_voiceover = 2131886343;

  public static int full_unlocking = 2131886344;

  /**
   * The seventeen generate_fail_ ids run without a gap from 2131886345 to 2131886361;
   * generate_now, at 2131886362, follows the whole group because f sorts before n.
   */
  public static int generate_fail_action_back_to_works = 2131886345;

  public static int generate_fail_action_edit_text = 2131886346;

  public static int generate_fail_action_open_member = 2131886347;

  public static int generate_fail_action_recharge = 2131886348;

  public static int generate_fail_action_retry = 2131886349;

  public static int generate_fail_action_truncate = 2131886350;

  public static int generate_fail_avatar_limit = 2131886351;

  public static int generate_fail_free_points_not_enough = 2131886352;

  public static int generate_fail_membership_not_enough = 2131886353;

  public static int generate_fail_need_truncate = 2131886354;

  public static int generate_fail_points_not_enough = 2131886355;

  public static int generate_fail_service_upgrading = 2131886356;

  public static int generate_fail_text_too_short = 2131886357;

  public static int generate_fail_title = 2131886358;

  public static int generate_fail_unknown = 2131886359;

  public static int generate_fail_v2_trial_text_too_long = 2131886360;

  public static int generate_fail_work_limit = 2131886361;

  public static int generate_now = 2131886362;

  public static int generate_success_desc = 2131886364;

  public static int generate_success_title = 2131886365;

  public static int get_sms_code = 2131886366;

  public static int get_verification_code = 2131886367;

  public static int gift_points = 2131886368;

  public static int give_points = 2131886369;

  /**
   * give_points (2131886369) and give_points_per_month (2131886370) are distinct ids, the longer
   * name one higher; gift_points (2131886368) sorts before both since f precedes v.
   */
  public static int give_points_per_month = 2131886370;

  public static int go_create = 2131886371;

  public static int go_marking = 2131886372;

  public static int group_title = 2131886373;

  /**
   * The twelve guest_guide_ ids run without a gap from 2131886374 to 2131886385.
   */
  public static int guest_guide_experience_tag = 2131886374;

  public static int guest_guide_footer_left = 2131886375;

  public static int guest_guide_footer_right = 2131886376;

  public static int guest_guide_generate = 2131886377;

  public static int guest_guide_intro_desc = 2131886378;

  public static int guest_guide_intro_title = 2131886379;

  public static int guest_guide_own_photo = 2131886380;

  public static int guest_guide_own_photo_action = 2131886381;

  public static int guest_guide_select_effect = 2131886382;

  public static int guest_guide_success_desc = 2131886383;

  public static int guest_guide_title = 2131886384;

  public static int guest_guide_voice_auto_match = 2131886385;

  public static int home = 2131886394;

  /**
   * i_know (2131886395) precedes image_parse_failed (2131886404) because underscore sorts before
   * m.
   */
  public static int i_know = 2131886395;

  public static int image_parse_failed = 2131886404;

  public static int input_verification_code = 2131886407;

  public static int input_voice_name = 2131886408;

  public static int insert_scene_after = 2131886409;

  public static int insert_scene_before = 2131886410;

  /**
   * isUnsubscribe_content keeps its capital U and is a different field, with its own id
   * (2131886414), from unsubscribe_content (2131886900); Java names are case-sensitive, so the two
   * are not interchangeable.
   */
  public static int isUnsubscribe_content = 2131886414;

  public static int know_read = 2131886417;

  public static int layer_avatar_display = 2131886420;

  public static int layer_delete = 2131886422;

  public static int layer_edit = 2131886423;

  public static int layer_effect = 2131886424;

  public static int layer_matting = 2131886426;

  public static int layer_more = 2131886427;

  public static int layer_move_down = 2131886428;

  public static int layer_move_up = 2131886429;

  /**
   * layer_picker_count (2131886430) and layer_picker_title (2131886431) again put c before t; the
   * layer_ group spans 2131886420 to 2131886433.
   */
  public static int layer_picker_count = 2131886430;

  public static int layer_picker_title = 2131886431;

  public static int layer_replace = 2131886432;

  public static int layer_tool = 2131886433;

  public static int limit_reached_content = 2131886434;

  public static int limit_reached_title = 2131886435;

  /**
   * limited_free (2131886438) comes after limit_reached_title (2131886435): at the sixth character
   * underscore sorts before e.
   */
  public static int limited_free = 2131886438;

  public static int lip_sync = 2131886439;

  public static int local_up = 2131886443;

  public static int login = 2131886444;

  /**
   * login (2131886444) is a prefix of login_agree_read (2131886445), and logout_account
   * (2131886452) follows both because i sorts before o at the fourth character.
   */
  public static int login_agree_read = 2131886445;

  public static int logout_account = 2131886452;

  public static int logout_account_content = 2131886453;

  public static int make_the_same_style = 2131886527;

  public static int material_audio = 2131886529;

  public static int material_image = 2131886535;

  public static int material_text_style = 2131886546;

  public static int material_tool = 2131886554;

  public static int material_video = 2131886555;

  /**
   * materials_picker_title (2131886558) follows material_video (2131886555): after material the
   * underscore sorts before s, so every material_ name precedes it.
   */
  public static int materials_picker_title = 2131886558;

  public static int media_permissions = 2131886578;

  public static int media_permissions_content = 2131886579;

  public static int media_picker_title = 2131886580;

  public static int media_scope_my = 2131886581;

  public static int media_scope_public = 2131886582;

  public static int media_tab_image = 2131886583;

  public static int media_tab_video = 2131886584;

  public static int member_points = 2131886585;

  /**
   * model (2131886586) heads model_difference, model_info_content and model_info_title, which take
   * the next three ids up to 2131886589.
   */
  public static int model = 2131886586;

  public static int model_difference = 2131886587;

  public static int model_info_content = 2131886588;

  public static int model_info_title = 2131886589;

  public static int music = 2131886654;

  /**
   * music (2131886654) and music_d (2131886655) differ only by the _d suffix, and the shorter name
   * takes the lower id.
   */
  public static int music_d = 2131886655;

  public static int music_picker_title = 2131886656;

  public static int music_tab_my = 2131886658;

  public static int music_tab_public = 2131886659;

  /**
   * The my_ ids run from my_actors (2131886661) to my_voice_hint (2131886671); my_point precedes
   * my_projects because o sorts before r.
   */
  public static int my_actors = 2131886661;

  public static int my_clone = 2131886662;

  public static int my_clones = 2131886663;

  public static int my_favorites = 2131886665;

  public static int my_point = 2131886666;

  public static int my_projects = 2131886667;

  public static int my_record = 2131886668;

  public static int my_tab = 2131886669;

  public static int my_voice = 2131886670;

  public static int my_voice_hint = 2131886671;

  public static int net_template = 2131886673;

  /**
   * network_error (2131886674) follows net_template (2131886673): underscore at the fourth
   * character sorts before w.
   */
  public static int network_error = 2131886674;

  public static int next_step = 2131886675;

  /**
   * no (2131886676) is the shortest of the no_ names and so the lowest; nonmember_text
   * (2131886687) comes after no_projects (2131886685) because underscore sorts before n.
   */
  public static int no = 2131886676;

  public static int no_digital_human = 2131886677;

  public static int no_face_content = 2131886678;

  public static int no_face_title = 2131886679;

  public static int no_favorites = 2131886680;

  public static int no_login_text = 2131886681;

  public static int no_point_logs = 2131886683;

  public static int no_preview = 2131886684;

  public static int no_projects = 2131886685;

  public static int nonmember_text = 2131886687;

  public static int normal = 2131886688;

  public static int not_supported_yet = 2131886691;

  public static int ok = 2131886703;

  public static int one_click_create = 2131886704;

  /**
   * The five one_click_login_ ids lie between one_click_create (2131886704) and open_membership
   * (2131886713), ranging from 2131886707 to 2131886712.
   */
  public static int one_click_login_context_error = 2131886707;

  public static int one_click_login_failed = 2131886708;

  public static int one_click_login_protocol_dialog_prefix = 2131886710;

  public static int one_click_login_token_empty = 2131886711;

  public static int one_click_login_with_local_number = 2131886712;

  public static int open_membership = 2131886713;

  public static int order_info = 2131886714;

  public static int order_pay_points = 2131886716;

  public static int out_of_stock_content = 2131886717;

  public static int out_of_stock_title = 2131886718;

  public static int pay_error = 2131886724;

  public static int pay_now = 2131886725;

  public static int pay_success = 2131886727;

  public static int permission_error = 2131886728;

  /**
   * phone_number_empty (2131886737) and phone_number_length (2131886738) differ right after the
   * shared phone_number_ prefix, where e sorts before l.
   */
  public static int phone_number_empty = 2131886737;

  public static int phone_number_length = 2131886738;

  public static int photo_generate_actor = 2131886739;

  public static int photo_generate_actor_desc = 2131886740;

  public static int photo_rule_clear_face = 2131886742;

  public static int photo_rule_light = 2131886743;

  public static int photo_rule_single = 2131886744;

  public static int photo_upload_success = 2131886745;

  public static int picture = 2131886746;

  public static int picture_singing = 2131886747;

  public static int picture_talking = 2131886748;

  public static int picture_video = 2131886749;

  public static int please_edit_phone_number = 2131886750;

  public static int please_edit_verification_code = 2131886751;

  public static int please_read_the_following_content = 2131886752;

  public static int please_selected_voice = 2131886753;

  public static int plus = 2131886754;

  public static int point_info_title = 2131886756;

  public static int point_logs_title = 2131886757;

  public static int point_recharge_agree_read = 2131886758;

  public static int point_recharge_agree_tip = 2131886759;

  public static int point_recharge_agreement = 2131886760;

  public static int point_recharge_entry = 2131886761;

  public static int point_recharge_member_only_content = 2131886762;

  public static int point_recharge_member_only_title = 2131886763;

  public static int point_recharge_now = 2131886764;

  public static int point_recharge_success = 2131886765;

  public static int point_recharge_title = 2131886766;

  /**
   * points_balance (2131886767) follows point_recharge_title (2131886766), the last point_ name,
   * since underscore sorts before s.
   */
  public static int points_balance = 2131886767;

  public static int preview_mode = 2131886768;

  public static int price_per_time = 2131886769;

  public static int privacy = 2131886770;

  /**
   * pro (2131886771) sorts after privacy (2131886770), since i precedes o, and before
   * protocol_dialog_title (2131886772) as its prefix.
   */
  public static int pro = 2131886771;

  public static int protocol_dialog_title = 2131886772;

  public static int public_tab = 2131886773;

  public static int public_voices = 2131886774;

  public static int purchase_agree_read = 2131886775;

  public static int purchase_text = 2131886776;

  public static int purchase_title = 2131886777;

  public static int recharge_points = 2131886784;

  public static int reconfirm = 2131886786;

  public static int remove_subtitle_once = 2131886788;

  public static int rename = 2131886789;

  public static int rename_hint = 2131886790;

  public static int report_content = 2131886791;

  public static int report_describe = 2131886792;

  public static int report_hint = 2131886793;

  public static int report_submit = 2131886794;

  public static int request_time_out = 2131886795;

  public static int resend_after_seconds = 2131886796;

  public static int response_error = 2131886798;

  public static int reupload = 2131886799;

  public static int rights_and_interests = 2131886800;

  public static int save = 2131886802;

  public static int save_qrcode = 2131886803;

  public static int scene_saved_hint = 2131886804;

  /**
   * script takes 2131886805 and its four script_ variants take 2131886806 to 2131886809 in order.
   */
  public static int script = 2131886805;

  public static int script_copy_title = 2131886806;

  public static int script_input = 2131886807;

  public static int script_input_hint = 2131886808;

  public static int script_too_short = 2131886809;

  public static int select_bgm = 2131886816;

  public static int select_model = 2131886817;

  public static int select_the_reading_text = 2131886818;

  public static int select_voice = 2131886820;

  /**
   * select_voice (2131886820), select_voice_first (2131886821) and select_voice_title (2131886822)
   * follow the prefix-first rule, with first before title.
   */
  public static int select_voice_first = 2131886821;

  public static int select_voice_title = 2131886822;

  public static int sensitive_words_hit_detail = 2131886825;

  public static int service_agreement = 2131886826;

  public static int share = 2131886827;

  public static int share_message = 2131886828;

  public static int share_to_moment = 2131886829;

  public static int share_to_wechat = 2131886830;

  public static int share_work = 2131886831;

  public static int shortcut_preview_title = 2131886832;

  public static int smart_packaging = 2131886835;

  public static int sms_code_login = 2131886836;

  public static int start_cloning = 2131886839;

  public static int start_marking = 2131886840;

  /**
   * The eighteen subtitle_ ids span 2131886845 to 2131886864; subtitle_font_picker_title precedes
   * subtitle_font_size because p sorts before s.
   */
  public static int subtitle_align_center = 2131886845;

  public static int subtitle_align_left = 2131886846;

  public static int subtitle_align_right = 2131886847;

  public static int subtitle_bold = 2131886848;

  public static int subtitle_font_color = 2131886849;

  public static int subtitle_font_picker_title = 2131886851;

  public static int subtitle_font_size = 2131886852;

  public static int subtitle_italic = 2131886854;

  public static int subtitle_outline_color = 2131886855;

  public static int subtitle_picker_title = 2131886856;

  public static int subtitle_remove = 2131886857;

  public static int subtitle_remove_cost = 2131886858;

  public static int subtitle_remove_video = 2131886859;

  public static int subtitle_tab_font = 2131886860;

  public static int subtitle_tab_style = 2131886861;

  public static int subtitle_tool = 2131886862;

  public static int subtitle_tool_text = 2131886863;

  public static int subtitle_underline = 2131886864;

  public static int text_add_body = 2131886869;

  public static int text_add_section_title = 2131886870;

  public static int text_add_subtitle = 2131886871;

  public static int text_add_title = 2131886872;

  public static int text_edit_audio_required = 2131886874;

  public static int text_edit_preview = 2131886876;

  public static int text_edit_select_tip = 2131886878;

  public static int text_edit_tab_audio = 2131886879;

  public static int text_edit_tab_input = 2131886880;

  public static int text_edit_text_required = 2131886881;

  public static int text_edit_upload_audio = 2131886882;

  public static int text_edit_upload_hint = 2131886883;

  public static int text_picker_title = 2131886884;

  public static int text_template_section_title = 2131886885;

  /**
   * text_too_long (2131886886) comes before text_tool (2131886887): after text_too the underscore
   * sorts before l.
   */
  public static int text_too_long = 2131886886;

  public static int text_tool = 2131886887;

  public static int to_view = 2131886892;

  /**
   * toast_double_back_exit (2131886893) follows to_view (2131886892) because underscore sorts
   * before a.
   */
  public static int toast_double_back_exit = 2131886893;

  public static int unnamed = 2131886896;

  public static int unnamed_project = 2131886897;

  public static int unsubscribe = 2131886899;

  public static int unsubscribe_content = 2131886900;

  public static int unsubscribe_dialog_content = 2131886901;

  public static int unsubscribe_hint = 2131886902;

  public static int unsubscribe_success = 2131886903;

  public static int unsubscribe_tab = 2131886904;

  /**
   * unsubscribe_title (2131886905) closes the group that starts at unsubscribe (2131886899);
   * user_unsubscribe (2131886934) lies outside it because its name begins with user.
   */
  public static int unsubscribe_title = 2131886905;

  public static int upgrade_membership = 2131886916;

  public static int upload_audio = 2131886917;

  public static int upload_audio_only = 2131886918;

  public static int upload_audio_success = 2131886919;

  public static int upload_image_first = 2131886920;

  public static int upload_image_only = 2131886921;

  /**
   * upload_img (2131886922) follows upload_image_only (2131886921): they share upload_im, and a
   * sorts before g.
   */
  public static int upload_img = 2131886922;

  public static int upload_success = 2131886925;

  public static int upload_text = 2131886926;

  public static int upload_video = 2131886927;

  public static int upload_video_duration_hint = 2131886928;

  public static int upload_video_first = 2131886929;

  public static int upload_video_only = 2131886931;

  public static int upload_video_size_limit = 2131886932;

  public static int user = 2131886933;

  public static int user_unsubscribe = 2131886934;

  public static int v2_unlock_confirm = 2131886946;

  /**
   * v2_unlock_content (2131886947) and v2_unlock_title (2131886949) are two apart because
   * v2_unlock_success (2131886948) sorts between them, so a title need not sit right after its
   * content.
   */
  public static int v2_unlock_content = 2131886947;

  public static int v2_unlock_success = 2131886948;

  public static int v2_unlock_title = 2131886949;

  public static int video = 2131886950;

  /**
   * video_clone (2131886951) is a prefix of every video_clone_ name, and those names fill
   * 2131886952 to 2131886993 without a gap.
   */
  public static int video_clone = 2131886951;

  public static int video_clone_audio_format = 2131886952;

  public static int video_clone_audio_settings = 2131886953;

  public static int video_clone_auth_confirm = 2131886954;

  public static int video_clone_auth_desc = 2131886955;

  public static int video_clone_auth_restricted = 2131886956;

  public static int video_clone_auth_source = 2131886957;

  public static int video_clone_auth_target = 2131886958;

  public static int video_clone_auth_tip = 2131886959;

  /**
   * video_clone_auth_tip (2131886959) precedes video_clone_auth_title (2131886960) since p sorts
   * before t at the third letter of the last word.
   */
  public static int video_clone_auth_title = 2131886960;

  public static int video_clone_auth_voice = 2131886961;

  public static int video_clone_clip_desc = 2131886962;

  public static int video_clone_clip_entry = 2131886963;

  public static int video_clone_clip_range = 2131886964;

  public static int video_clone_clip_time = 2131886965;

  public static int video_clone_clip_title = 2131886966;

  public static int video_clone_cost_backend = 2131886967;

  public static int video_clone_cost_per_sec = 2131886968;

  public static int video_clone_cost_total = 2131886969;

  public static int video_clone_image_format = 2131886970;

  public static int video_clone_image_hint = 2131886971;

  public static int video_clone_image_too_large = 2131886972;

  public static int video_clone_keep_original_audio = 2131886973;

  public static int video_clone_keep_original_audio_desc = 2131886974;

  public static int video_clone_max_clip = 2131886975;

  public static int video_clone_need_audio = 2131886976;

  public static int video_clone_need_image = 2131886977;

  public static int video_clone_need_video = 2131886978;

  public static int video_clone_recommend_images = 2131886979;

  public static int video_clone_recommend_videos = 2131886980;

  public static int video_clone_select_model = 2131886981;

  public static int video_clone_start = 2131886982;

  public static int video_clone_too_short = 2131886983;

  public static int video_clone_upload_audio = 2131886984;

  public static int video_clone_upload_audio_desc = 2131886985;

  public static int video_clone_upload_image = 2131886986;

  public static int video_clone_upload_video = 2131886987;

  /**
   * video_clone_uploading_progress (2131886988) follows video_clone_upload_video (2131886987):
   * after upload the underscore sorts before i.
   */
  public static int video_clone_uploading_progress = 2131886988;

  public static int video_clone_video_format = 2131886989;

  public static int video_clone_video_hint = 2131886990;

  public static int video_clone_video_too_large = 2131886991;

  public static int video_clone_vip_content = 2131886992;

  public static int video_clone_vip_title = 2131886993;

  public static int video_duration_out_of_range = 2131886994;

  public static int video_generate_actor = 2131886995;

  public static int video_generate_actor_desc = 2131886996;

  /**
   * video_generating_hint (2131886998) follows video_generate_actor_desc (2131886996) because e
   * sorts before i right after video_generat.
   */
  public static int video_generating_hint = 2131886998;

  public static int video_loop = 2131886999;

  public static int video_mute = 2131887000;

  public static int video_parse_failed = 2131887001;

  /**
   * The six video_rule_ ids are consecutive from 2131887006 to 2131887011, in the order duration,
   * face, format, multi, resolution, size.
   */
  public static int video_rule_duration = 2131887006;

  public static int video_rule_face = 2131887007;

  public static int video_rule_format = 2131887008;

  public static int video_rule_multi = 2131887009;

  public static int video_rule_resolution = 2131887010;

  public static int video_rule_size = 2131887011;

  public static int video_status_failed = 2131887012;

  public static int video_status_processing = 2131887013;

  public static int video_success = 2131887014;

  public static int video_success_desc = 2131887015;

  public static int video_upload_success = 2131887016;

  /**
   * voice (2131887018) opens a group that runs without a gap to voice_trial_limit (2131887027);
   * voice_high_fidelity_v2 sits one above voice_high_fidelity as the longer name.
   */
  public static int voice = 2131887018;

  public static int voice_clone = 2131887019;

  public static int voice_high_fidelity = 2131887020;

  public static int voice_high_fidelity_v2 = 2131887021;

  public static int voice_market = 2131887022;

  public static int voice_premium = 2131887023;

  public static int voice_style_count = 2131887024;

  public static int voice_tone = 2131887025;

  public static int voice_trial = 2131887026;

  public static int voice_trial_limit = 2131887027;

  public static int wechat_not_installed = 2131887028;

  public static int wechat_not_ready = 2131887029;

  public static int wechat_share_failed = 2131887030;

  public static int wechat_share_success = 2131887031;

  /**
   * work (2131887032) and work_text (2131887033) keep the prefix-first rule near the end of the
   * list.
   */
  public static int work = 2131887032;

  public static int work_text = 2131887033;

  public static int wx_pay = 2131887034;

  /**
   * yes holds the highest value, 2131887035, still 15596612 below Integer.MAX_VALUE (2147483647),
   * so every id here fits in an int; because values strictly rise, no two fields share an id.
   */
  public static int yes = 2131887035;
}
