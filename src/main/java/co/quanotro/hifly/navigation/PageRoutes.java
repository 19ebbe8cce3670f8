/*
 * Holds the route strings the nav controller is driven with, as constants, plus two aspect-ratio
 * strings and a builder for the purchase route. ChunkConverters writes "main", "LoginPage" and
 * "VoiceClonePage//" as literals rather than reading MAIN, LOGIN or VOICE_CLONE. Changing one of
 * those constants here therefore does not change those navigations.
 */
package co.quanotro.hifly.navigation;

public final class PageRoutes {
    public static final int $stable = 0;
    public static final String LOGIN = "LoginPage";
    public static final String HOME = "home";
    public static final String PROJECT_LIST = "ProjectListPage";
    public static final String PROJECT_DETAIL = "ProjectDetailPage";
    public static final String AI_COVER = "AICoverPage";
    public static final String VIDEO_TRANSIT = "VideoTransitPage";
    public static final String EDIT_VIDEO = "EditVideoPage";
    public static final String SCENE_LIST = "SceneListPage";
    public static final String SCENE_DETAIL = "SceneDetailPage";
    public static final String SCENE_EDIT = "SceneEditPage";
    public static final String SCENE_PREVIEW = "ScenePreviewPage";
    public static final String SHORTCUT_PREVIEW = "ShortcutPreviewPage";
    public static final String PURCHASE = "PurchasePage";
    public static final String POINT_RECHARGE = "PointRechargePage";
    public static final String POINT_LOGS = "PointLogsPage";
    public static final String WEB = "web";
    public static final String MAIN = "main";
    public static final String ASSETS = "assets";
    public static final String DIGITAL_HUMAN_GROUP_DETAIL = "DigitalHumanGroupDetailPage";
    public static final String USER = "user";
    public static final String TEST = "test";
    public static final String MATISSE = "matisseSample";
    public static final String REFRESH = "refreshSample";
    public static final String VIDEO = "videoSample";
    public static final String PICTURE_SINGING = "PictureSingingPage";
    public static final String PICTURE_TALKING = "PictureTalkingPage";
    public static final String UNSUBSCRIBE = "UnsubscribePage";
    public static final String SMS_LOGIN = "SmsLoginPage";
    public static final String VOICE_CLONE = "VoiceClonePage";
    public static final String VOICE_CLONE_RESULT = "VoiceCloneResultPage";
    public static final String ACTOR_PHOTO_CREATE = "ActorPhotoCreatePage";
    public static final String ACTOR_VIDEO_CREATE = "ActorVideoCreatePage";
    public static final String WORK_INFO = "WorkInfoPage";
    public static final String WORK = "work";
    public static final String VIDEO_CLONE = "VideoClonePage";
    public static final String SUBTITLE_REMOVE = "SubtitleRemovePage";
    public static final String LIVE_V2 = "LiveV2Page";
    public static final String LIP_SYNC = "LipSyncPage";
    public static final String GUEST_GUIDE_VOICEOVER = "GuestGuideVoiceoverPage";
    /**
     * Ratio labels rather than page names, written width x height: 9x16 is taller than wide, 16x9
     * wider than tall.
     */
    public static final String SCENE_RATIO_PORTRAIT = "9x16";
    public static final String SCENE_RATIO_LANDSCAPE = "16x9";
    /**
     * Every other member is static, so none of them needs this instance to be reached.
     */
    public static final PageRoutes INSTANCE = new PageRoutes();

    /**
     * Only a positive level adds the query argument: 3 gives "PurchasePage?initialLevel=3", while
     * 0 or -2 gives plain "PurchasePage", the same string as PURCHASE.
     */
    public static String purchaseRoute(int initialLevel) {
        // Both returned strings spell the page name out rather than reading PURCHASE, so renaming
        // that constant leaves them unchanged.
        if (initialLevel > 0) {
            return "PurchasePage?initialLevel=" + initialLevel;
        }
        return "PurchasePage";
    }
}
