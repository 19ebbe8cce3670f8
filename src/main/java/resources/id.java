/*
 * Maps forty view identifier names to integer values in static, non-final fields, ascending in
 * declaration order from 2131361856 to 2131362486.
 */
package resources;

public abstract class id {
    /**
     * action_bar, action_bar_activity_content and action_bar_container take the consecutive values
     * 2131361856 to 2131361858, and the subtitle and title entries that follow skip two values.
     */
    public static int action_bar = 2131361856;
    public static int action_bar_activity_content = 2131361857;
    public static int action_bar_container = 2131361858;
    public static int action_bar_subtitle = 2131361861;
    public static int action_bar_title = 2131361862;
    public static int action_context_bar = 2131361864;
    public static int action_mode_bar_stub = 2131361870;
    public static int action_mode_close_button = 2131361871;
    public static int alertTitle = 2131361881;
    public static int buttonPanel = 2131361940;
    public static int content = 2131361981;
    public static int contentPanel = 2131361982;
    public static int custom = 2131361991;
    public static int customPanel = 2131361992;
    public static int decor_content_parent = 2131361998;
    public static int edit_query = 2131362034;
    public static int group_divider = 2131362136;
    public static int parentPanel = 2131362316;
    /**
     * The two scroll indicators and scrollView run from 2131362379 to 2131362381.
     */
    public static int scrollIndicatorDown = 2131362379;
    public static int scrollIndicatorUp = 2131362380;
    public static int scrollView = 2131362381;
    /**
     * The eight search_ identifiers, from search_button to search_voice_btn, fill 2131362385
     * through 2131362392 with no gap.
     */
    public static int search_button = 2131362385;
    public static int search_close_btn = 2131362386;
    public static int search_edit_frame = 2131362387;
    public static int search_go_btn = 2131362388;
    public static int search_mag_icon = 2131362389;
    public static int search_plate = 2131362390;
    public static int search_src_text = 2131362391;
    public static int search_voice_btn = 2131362392;
    public static int shortcut = 2131362401;
    public static int spacer = 2131362416;
    public static int split_action_bar = 2131362420;
    public static int submenuarrow = 2131362438;
    public static int submit_area = 2131362439;
    /**
     * The two text spacer identifiers differ by one.
     */
    public static int textSpacerNoButtons = 2131362464;
    public static int textSpacerNoTitle = 2131362465;
    /**
     * title, titleDividerNoCustom and title_template are consecutive, 2131362480 to 2131362482.
     */
    public static int title = 2131362480;
    public static int titleDividerNoCustom = 2131362481;
    public static int title_template = 2131362482;
    public static int topPanel = 2131362486;
}
