/*
 * Turns a failed generation response into a GenerateFailFeedback and shows it as an alert dialog.
 * fromResponse forwards a response's code and message to fromCodeAndMessage. That function tests a
 * fixed sequence of error codes and message prefixes, returns the first matching feedback, and
 * falls back to a retryable UNKNOWN case. textTooShortFeedback builds the one case matched only by
 * message. GenerateFailDialog renders any feedback and reports the chosen action back through
 * onAction rather than handling it itself.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.view.alertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Serves as both the raw message of textTooShortFeedback and the prefix fromCodeAndMessage
 * matches, so the two cannot drift apart.
 */
const val TEXT_TOO_SHORT_ERROR_MESSAGE="文本长度太短"
/**
 * Confirm always reports feedback.primary, and cancel reports the secondary action when there is
 * one; dismissal goes to onDismiss separately, and the 230 by 62 size is passed whatever the
 * content.
 */
@Composable
fun GenerateFailDialog(
    feedback: GenerateFailFeedback,
    onDismiss: () -> Unit,
    onAction: (GenerateFailAction) -> Unit
) {
    // Read once so onCancel and cancelText are both built from the same value.
    val secondary = feedback.secondary
    // Without a secondary action, onCancel is null and the cancel label falls back to the generic
    // string, but a null onCancel hides that button anyway.
    alertDialog(
        onDismiss = onDismiss,
        onCancel = secondary?.let { item ->
            { onAction(item) }
        },
        onConfirm = { onAction(feedback.primary) },
        width = 230f,
        title = stringResource(StringResourceIds.generate_fail_title),
        content = stringResource(feedback.contentRes),
        height = 62f,
        cancelText = secondary?.let { stringResource(it.textRes) }
            ?: stringResource(StringResourceIds.cancel),
        confirmText = stringResource(feedback.primary.textRes),
    )
}

/**
 * Takes no response, so callers can raise this case without a server error; it offers only
 * EDIT_TEXT and no secondary action.
 */
fun textTooShortFeedback(): GenerateFailFeedback = GenerateFailFeedback(
    reason = FailReason.TEXT_TOO_SHORT,
    rawErrorMessage = TEXT_TOO_SHORT_ERROR_MESSAGE,
    contentRes = StringResourceIds.generate_fail_text_too_short,
    primary = GenerateFailAction(
        StringResourceIds.generate_fail_action_edit_text,
        WorkActionType.EDIT_TEXT
    ),
    secondary = null
)

/**
 * Passes the response's code and message unchanged, so a response maps exactly as the same pair
 * passed straight to fromCodeAndMessage.
 */
fun BaseResponse<*>.fromResponse(): GenerateFailFeedback = fromCodeAndMessage(code, message)

/**
 * Checks run top to bottom and the first hit returns; a branch fires on a matching code or a
 * matching message prefix, either alone being enough. For example, code 1005 with a message
 * matching a later prefix still yields FREE_POINTS_NOT_ENOUGH, and null code with null message
 * ends as UNKNOWN.
 */
fun fromCodeAndMessage(
    code: Int?,
    message: String?
): GenerateFailFeedback {
    // Null, empty or whitespace-only messages become the literal unknown, so rawErrorMessage is
    // never blank and no prefix check below sees null.
    val rawMessage = message.takeUnless { it.isNullOrBlank() } ?: "unknown"
    // Membership is offered first and recharge second, the reverse of the POINTS_NOT_ENOUGH branch
    // further down.
    if (code == 1005 || rawMessage.startsWith("免费积分不足", ignoreCase = true)) {
        return GenerateFailFeedback(
            reason = FailReason.FREE_POINTS_NOT_ENOUGH,
            rawErrorMessage = rawMessage,
            contentRes = StringResourceIds.generate_fail_free_points_not_enough,
            primary = GenerateFailAction(
                StringResourceIds.generate_fail_action_open_member,
                WorkActionType.OPEN_MEMBER
            ),
            secondary = GenerateFailAction(
                StringResourceIds.generate_fail_action_recharge,
                WorkActionType.RECHARGE
            )
        )
    }

    // The avatar limit offers only OPEN_MEMBER, with no secondary action.
    if (code == 1014 || rawMessage.startsWith("免费用户数字人素材个数达到上限", ignoreCase = true)) {
        return GenerateFailFeedback(
            reason = FailReason.AVATAR_LIMIT,
            rawErrorMessage = rawMessage,
            contentRes = StringResourceIds.generate_fail_avatar_limit,
            primary = GenerateFailAction(
                StringResourceIds.generate_fail_action_open_member,
                WorkActionType.OPEN_MEMBER
            ),
            secondary = null
        )
    }

    // Code 1001 and two distinct message prefixes all lead here, each giving BACK_TO_WORKS as the
    // only action.
    if (
        code == 1001 ||
        rawMessage.startsWith("作品数量达到上限", ignoreCase = true) ||
        rawMessage.startsWith("正在生成中的作品数量达到上限", ignoreCase = true)
    ) {
        return GenerateFailFeedback(
            reason = FailReason.WORK_LIMIT,
            rawErrorMessage = rawMessage,
            contentRes = StringResourceIds.generate_fail_work_limit,
            primary = GenerateFailAction(
                StringResourceIds.generate_fail_action_back_to_works,
                WorkActionType.BACK_TO_WORKS
            ),
            secondary = null
        )
    }

    // TRUNCATE is primary and OPEN_MEMBER the alternative; code 1023 alone is enough even when the
    // message matches nothing.
    if (code == 1023 || rawMessage.startsWith("需要自动截断", ignoreCase = true)) {
        return GenerateFailFeedback(
            reason = FailReason.NEED_TRUNCATE,
            rawErrorMessage = rawMessage,
            contentRes = StringResourceIds.generate_fail_need_truncate,
            primary = GenerateFailAction(
                StringResourceIds.generate_fail_action_truncate,
                WorkActionType.TRUNCATE
            ),
            secondary = GenerateFailAction(
                StringResourceIds.generate_fail_action_open_member,
                WorkActionType.OPEN_MEMBER
            )
        )
    }

    // Because ignoreCase is set, the prefix matches whatever the case of the V. Membership comes
    // before EDIT_TEXT here, while textTooShortFeedback offers EDIT_TEXT alone.
    if (
        code == 1025 ||
        rawMessage.startsWith("高保真V2试用版文本太长", ignoreCase = true) ||
        rawMessage.startsWith("高保真v2试用版文本太长", ignoreCase = true)
    ) {
        return GenerateFailFeedback(
            reason = FailReason.V2_TRIAL_TEXT_TOO_LONG,
            rawErrorMessage = rawMessage,
            contentRes = StringResourceIds.generate_fail_v2_trial_text_too_long,
            primary = GenerateFailAction(
                StringResourceIds.generate_fail_action_open_member,
                WorkActionType.OPEN_MEMBER
            ),
            secondary = GenerateFailAction(
                StringResourceIds.generate_fail_action_edit_text,
                WorkActionType.EDIT_TEXT
            )
        )
    }

    // Two separate codes, 1006 and 1026, share this membership case.
    if (
        code == 1006 ||
        code == 1026 ||
        rawMessage.startsWith("会员等级不够", ignoreCase = true)
    ) {
        return GenerateFailFeedback(
            reason = FailReason.MEMBERSHIP_NOT_ENOUGH,
            rawErrorMessage = rawMessage,
            contentRes = StringResourceIds.generate_fail_membership_not_enough,
            primary = GenerateFailAction(
                StringResourceIds.generate_fail_action_open_member,
                WorkActionType.OPEN_MEMBER
            ),
            secondary = null
        )
    }

    // Recharge is primary here, with membership as the fallback.
    if (code == 1002 || rawMessage.startsWith("积分不足", ignoreCase = true)) {
        return GenerateFailFeedback(
            reason = FailReason.POINTS_NOT_ENOUGH,
            rawErrorMessage = rawMessage,
            contentRes = StringResourceIds.generate_fail_points_not_enough,
            primary = GenerateFailAction(
                StringResourceIds.generate_fail_action_recharge,
                WorkActionType.RECHARGE
            ),
            secondary = GenerateFailAction(
                StringResourceIds.generate_fail_action_open_member,
                WorkActionType.OPEN_MEMBER
            )
        )
    }

    // This branch tests no code, so only the message prefix can select it; reusing
    // textTooShortFeedback keeps this path identical to the locally built case.
    if (rawMessage.startsWith(TEXT_TOO_SHORT_ERROR_MESSAGE, ignoreCase = true)) {
        return textTooShortFeedback()
    }

    // The two prefixes differ only in the comma and spacing after the first phrase, so both
    // punctuation forms map to SERVICE_UPGRADING with RETRY.
    if (
        code == 99 ||
        rawMessage.startsWith("服务升级，请刷新后重试", ignoreCase = true) ||
        rawMessage.startsWith("服务升级, 请刷新后重试", ignoreCase = true)
    ) {
        return GenerateFailFeedback(
            reason = FailReason.SERVICE_UPGRADING,
            rawErrorMessage = rawMessage,
            contentRes = StringResourceIds.generate_fail_service_upgrading,
            primary = GenerateFailAction(
                StringResourceIds.generate_fail_action_retry,
                WorkActionType.RETRY
            ),
            secondary = null
        )
    }

    // Reached for every other code, including null, and keeps the normalized message in
    // rawErrorMessage.
    return GenerateFailFeedback(
        reason = FailReason.UNKNOWN,
        rawErrorMessage = rawMessage,
        contentRes = StringResourceIds.generate_fail_unknown,
        primary = GenerateFailAction(
            StringResourceIds.generate_fail_action_retry,
            WorkActionType.RETRY
        ),
        secondary = null
    )
}
