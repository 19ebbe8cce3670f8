/*
 * Builds callback lambdas for the login flow, list screens, audio upload, permission results and
 * box layout. The two string callbacks run auth-session cleanup with the shared completion flag,
 * timeout handler and holder refs, and forward their string only from inside the cleanup callback.
 * The two Uri handlers accept only audio content types: they start an upload in the given
 * coroutine scope, and for any other type they show a throttled toast. The permission handler
 * takes the queued input mode and either starts capture or records a failure, while the list
 * builders and the placement lambda only pass their state on to other Compose code.
 */
package app.login

import android.content.Context
import android.net.Uri
import android.os.Handler
import androidx.activity.compose.p_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.E1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.o0_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.navigation.compose.A_2
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.navigation.NavHostGraphLambda
import co.quanotro.hifly.ui.agent.AgentScreenLambda2
import co.quanotro.hifly.ui.agent.AudioUploadAction
import co.quanotro.hifly.ui.agent.ListItemInvoker
import co.quanotro.hifly.ui.agent.UploadFileContinuation
import co.quanotro.hifly.ui.assets.AssetsComposeLambda
import co.quanotro.hifly.ui.assets.NoOpCallback
import co.quanotro.hifly.ui.livev2.LiveV2InputMode
import co.quanotro.hifly.ui.livev2.LiveV2Tracker
import co.quanotro.hifly.ui.livev2.launchCapture
import co.quanotro.hifly.utils.ToastThrottle
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import github.leavesczy.matisse.Matisse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import q0.l_2
import q0.m_2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Cleans up the auth session, then hands the error message to the callback.
 */
internal fun WidgetInteropsComposeLambda(function: NavHostGraphLambda,
    loginCompleted: AtomicBoolean,
    loginTimeoutHandler: Handler,
    loginCancelledByUser: Ref.ObjectRef<*>,
    oneClickLoginInProgress: Ref.ObjectRef<*>,
    authHandle: Ref.ObjectRef<*>): (String) -> Unit {
    // The casts are unchecked generic casts, so a holder with a different element type fails only
    // later, when cleanupAuth reads it, and not here. The message is captured and delivered only
    // if cleanupAuth calls its callback.
    return { errorMessage ->
        @Suppress("UNCHECKED_CAST")
        AuthSessionCleaner.cleanupAuth(
            finished = loginCompleted,
            handler = loginTimeoutHandler,
            preLoginTimeoutRunnable = loginCancelledByUser as Ref.ObjectRef<Runnable>,
            authPageTimeoutRunnable = oneClickLoginInProgress as Ref.ObjectRef<Runnable>,
            authHelperRef = authHandle as Ref.ObjectRef<PhoneNumberAuthHelper>,
            callback = {
                function.invoke(errorMessage)
            }
        )
    }
}

/**
 * Cleans up the auth session, then hands the received token on.
 */
internal fun FadeInFadeOutLambda(onCleanedUp: (String) -> Unit,
    loginCompleted: AtomicBoolean,
    loginTimeoutHandler: Handler,
    loginCancelledByUser: Ref.ObjectRef<*>,
    oneClickLoginInProgress: Ref.ObjectRef<*>,
    authHandle: Ref.ObjectRef<*>): (String) -> Unit {
    // It takes the same flag, handler and holders as WidgetInteropsComposeLambda, so the token
    // path and the error path run cleanup against shared state.
    return { token ->
        @Suppress("UNCHECKED_CAST")
        AuthSessionCleaner.cleanupAuth(
            finished = loginCompleted,
            handler = loginTimeoutHandler,
            preLoginTimeoutRunnable = loginCancelledByUser as Ref.ObjectRef<Runnable>,
            authPageTimeoutRunnable = oneClickLoginInProgress as Ref.ObjectRef<Runnable>,
            authHelperRef = authHandle as Ref.ObjectRef<PhoneNumberAuthHelper>,
            callback = {
                onCleanedUp.invoke(token)
            }
        )
    }
}

/**
 * Adds exactly one item, whose content is AgentScreenLambda2 built from the actions and untyped
 * states passed straight through.
 */
internal fun FooterLinkItemComposeLambda(loginActions: LoginDialogActions, loginActionsState: MutableState<*>, dialogState: MutableState<*>, uiState: o0_2, uiState2: o0_2, sheetOpenState: MutableState<*>): LazyListScope.() -> Unit {
    return {
        item(content = AgentScreenLambda2(loginActions, loginActionsState, dialogState, uiState, uiState2, sheetOpenState))
    }
}

/**
 * Shows a leading item followed by one item per list entry.
 */
internal fun AssetRowComposeLambda(listItems: List<*>, leadingItemState: MutableState<*>, selectedState: MutableState<*>, previewState: MutableState<*>, expandedState: MutableState<*>, pendingState: MutableState<*>): LazyListScope.() -> Unit {
    // The leading item always comes first, so an empty list still shows that single item.
    return {
        item(content = AssetsComposeLambda(0, leadingItemState))
        // With key null, item identity follows position, so reordering entries moves remembered
        // item state along with the index; the content type is computed per index over the same
        // list.
        items(
            count = listItems.size,
            key = null,
            contentType = ListItemInvoker(11, NoOpCallback, listItems),
            itemContent = A_2(listItems, selectedState, previewState, expandedState, pendingState),
        )
    }
}

/**
 * A null Uri, as from a cancelled picker, is ignored without any toast.
 */
internal fun MediaItemContentAccentComposeLambda(context: Context, coroutineScope: CoroutineScope, pendingVisionFile: MutableState<*>, isVisionUploadInProgress: MutableState<*>, visionPendingReview: MutableState<*>, selectedImagePreviewUriString: MutableState<*>): (Uri?) -> Unit {
    return { uri ->
        if (uri != null) {
            // getType returns null when the resolver cannot name a type; that case fails the check
            // below and shows the toast.
            val mimeType = context.contentResolver.getType(uri)
            // For example, "audio/mpeg" starts the upload, while "image/png" or an unknown type
            // shows the audio-only toast.
            if (mimeType != null && mimeType.startsWith("audio/")) {
                // The upload runs in the caller's scope, so this lambda returns at once and the
                // upload is cancelled along with that scope.
                coroutineScope.launch {
                    AudioUploadAction(
                        context = context,
                        uri = uri,
                        pendingVisionFile = pendingVisionFile,
                        selectedImagePreviewUriString = selectedImagePreviewUriString,
                        onVisionPendingReviewChange = visionPendingReview,
                        isVisionUploadInProgress = isVisionUploadInProgress,
                    )
                }
            } else {
                ToastThrottle.showThrottled(context, context.getString(StringResourceIds.upload_audio_only))
            }
        }
    }
}

/**
 * Same audio check as MediaItemContentAccentComposeLambda, but the upload goes through
 * UploadFileContinuation, and the preview is set through a function instead of a state.
 */
internal fun LazyVerticalGridContentComposeLambda(context: Context, coroutineScope: CoroutineScope, setPendingVisionImagePreviewUri: MutableState<*>, setVisionPendingReview: MutableState<*>, setSelectedImagePreviewUri: (Uri?) -> Unit, setVisionUploadInProgress: MutableState<*>): (Uri?) -> Unit {
    return { uri ->
        if (uri != null) {
            val mimeType = context.contentResolver.getType(uri)
            if (mimeType != null && mimeType.startsWith("audio/")) {
                coroutineScope.launch {
                    UploadFileContinuation(
                        context,
                        uri,
                        setPendingVisionImagePreviewUri,
                        setVisionPendingReview,
                        setSelectedImagePreviewUri,
                        setVisionUploadInProgress,
                    )
                }
            } else {
                ToastThrottle.showThrottled(context, context.getString(StringResourceIds.upload_audio_only))
            }
        }
    }
}

/**
 * Starts the queued capture once every requested permission is granted.
 */
internal fun PaddingComposeLambda(context: Context, queuedInputMode: MutableState<LiveV2InputMode?>, photoLauncher: p_2, matisse: Matisse, cameraLauncher: p_2, pendingInputMode: E1_2): (Map<String, Boolean>) -> Unit {
    return { results ->
        val inputMode = queuedInputMode.value
        // Clearing the queued mode before checking means each queued mode is used once; a second
        // result finds null and takes the failure branch.
        queuedInputMode.value = null

        // all on an empty map is true, so an empty result with a queued mode still starts capture.
        if (inputMode != null && results.values.all { it }) {
            launchCapture(photoLauncher, matisse, context, cameraLauncher, pendingInputMode, inputMode)
        } else {
            // Any mode other than Record, including a null one, is tracked as "album".
            val permissionType = if (inputMode == LiveV2InputMode.Record) "record" else "album"
            LiveV2Tracker.trackMaterialFail("permission_denied", permissionType)
            ToastThrottle.showThrottled(context, "需要媒体和相机权限才能继续")
        }
    }
}

/**
 * Places each measured child inside the box bounds.
 */
internal fun BoxPlacementLambda(placeables: Array<Placeable?>, measurables: List<Measurable>, measureScope: MeasureScope, boxWidth: Ref.IntRef, boxHeight: Ref.IntRef, measurePolicy: m_2): Placeable.PlacementScope.() -> Unit {
    return {
        // Each placeable is paired by index with its measurable, so both must have the same length
        // and order.
        placeables.forEachIndexed { index, placeable ->
            placeable as Placeable
            // Width and height are read through the refs when placement runs, so values set after
            // this lambda was created are the ones used.
            l_2.b(this, placeable, measurables[index], measureScope.layoutDirection, boxWidth.element, boxHeight.element, measurePolicy.a)
        }
    }
}
