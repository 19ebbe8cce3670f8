package co.quanotro.hifly.ui.work

/** Why a generation failed, as fromCodeAndMessage reads it from the server's code and message. */
enum class FailReason {
    FREE_POINTS_NOT_ENOUGH,
    AVATAR_LIMIT,
    WORK_LIMIT,
    NEED_TRUNCATE,
    V2_TRIAL_TEXT_TOO_LONG,
    MEMBERSHIP_NOT_ENOUGH,
    POINTS_NOT_ENOUGH,
    TEXT_TOO_SHORT,
    SERVICE_UPGRADING,
    UNKNOWN,
}

/** What the user can do after a failed generation; analyticsValue names it in the events. */
enum class WorkActionType(val analyticsValue: String) {
    RECHARGE("recharge"),
    OPEN_MEMBER("open_member"),
    RETRY("retry"),
    TRUNCATE("truncate"),
    EDIT_TEXT("edit_text"),
    BACK_TO_WORKS("back_to_works"),
    CLOSE("close"),
}
