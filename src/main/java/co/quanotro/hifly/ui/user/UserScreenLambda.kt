/*
 * Packs five UI callbacks into one single-argument function object, and an integer kind fixed at
 * construction picks which behaviour runs. Each public constructor maps its typed arguments into
 * eight untyped slots, and invoke casts them back, so the slot order in a constructor must match
 * the casts in its branch. Kinds 0 and 3 add items to a LazyListScope. Kind 1 checks a picked
 * image, calls generateAudio and passes a kind-2 instance as the callback that receives an UpLoad,
 * and kind 2 then passes that UpLoad's address to downloadFile. The last branch handles a click on
 * a generation-failure action: it clears the feedback, logs the click, and then navigates or
 * reloads.
 */
package co.quanotro.hifly.ui.user

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.E1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.o0_2
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.navigation.PageRoutes
import co.quanotro.hifly.ui.agent.AgentActionLambda2
import co.quanotro.hifly.ui.agent.AgentComposeLambda
import co.quanotro.hifly.ui.agent.AgentUiLambda
import co.quanotro.hifly.ui.agent.AssetsComposeLambda
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.user.bean.MembershipLevel
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.ui.work.CloneAuthFields
import co.quanotro.hifly.ui.work.FailReason
import co.quanotro.hifly.ui.work.GenerateFailFeedback
import co.quanotro.hifly.ui.work.ResetAndShowErrorAction
import co.quanotro.hifly.ui.work.WorkActionType
import co.quanotro.hifly.ui.work.WorkScreenKt2
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.utils.Analytics
import com.king.ultraswiperefresh.G_2
import github.leavesczy.matisse.MediaResource
import app.ui.lambda.ComposableLambdaHolder
import dispatch.ToastUtils
import navigation.NavActions
import navigation.Navigator
import java.io.File
import kotlinx.coroutines.CoroutineScope

/** 多个界面回调共用的 Function1，由 kind 区分具体逻辑。 */
class UserScreenLambda private constructor(
    private val kind: Int,
    private val stateB: Any?, private val stateC: Any?, private val captureD: Any?,
    private val captureE: Any?, private val captureF: Any?, private val captureG: Any?,
    private val captureH: Any?, private val captureI: Any?,
) : (Any?) -> Any? {

    // kind=0：LazyColumn 内容，prev 为 LazyListScope
    constructor(selectedState: E1_2<*>, navController: Navigator, resultState: E1_2<*>, busyState: E1_2<*>, viewModel: UserViewModel, creditsState: E1_2<*>, isShowCheckDialog: MutableState<Boolean>, isShowLoadingDialog: MutableState<Boolean>) : this(0, isShowCheckDialog, isShowLoadingDialog, selectedState, resultState, busyState, creditsState, navController, viewModel)
    // kind=1：处理选中的图片，校验大小与格式后上传
    constructor(captureD: Context, captureE: WorkViewModel2, photoDialog: MutableState<String>, thumb: MutableState<String>, scope: CoroutineScope, input: MutableState<String>, error: MutableState<String>, isSubmitting: o0_2) : this(1, photoDialog, thumb, captureD, captureE, scope, input, error, isSubmitting)
    // kind=2：拿到上传地址后上传文件
    constructor(captureD: WorkViewModel2, captureE: String, captureF: Context, stateB: MutableState<String>, captureG: o0_2, stateC: MutableState<String>, captureH: MutableState<String>, captureI: MutableState<String>) : this(2, stateB, stateC, captureD, captureE, captureF, captureG, captureH, captureI)
    // kind=3：LazyColumn 内容，prev 为 LazyListScope
    constructor(captureG: Context, captureF: o0_2, captureI: o0_2, isShowCheckDialog: MutableState<Boolean>, isShowLoadingDialog: MutableState<Boolean>, captureD: E1_2<*>, captureE: E1_2<*>, captureH: Navigator) : this(3, isShowCheckDialog, isShowLoadingDialog, captureD, captureE, captureF, captureG, captureH, captureI)
    // kind=4：生成失败弹窗的操作点击，参数为 WorkActionType
    constructor(captureH: Navigator, errorFeedbackState: MutableState<GenerateFailFeedback?>, actionClickedState: MutableState<Boolean>, captureD: G_2, captureE: WorkViewModel2, captureF: o0_2, captureG: o0_2, captureI: o0_2) : this(4, errorFeedbackState, actionClickedState, captureD, captureE, captureF, captureG, captureH, captureI)

    /**
     * The argument's type depends on kind: a LazyListScope for 0 and 3, a nullable MediaResource
     * list for 1, an UpLoad for 2, and a WorkActionType otherwise. A mismatched argument throws
     * ClassCastException at the cast.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val selectedState = captureD as E1_2<*>
                val navController = captureH as Navigator
                val resultState = captureE as E1_2<*>
                val busyState = captureF as E1_2<*>
                val viewModel = captureI as UserViewModel
                val creditsState = captureG as E1_2<*>
                val isShowCheckDialog = stateB as MutableState<Boolean>
                val isShowLoadingDialog = stateC as MutableState<Boolean>
                val prev = p1 as LazyListScope
                // The integer key and the true flag are handed to the holder unchanged. Items
                // appear in call order, so this item comes before the assets item added next.
                val a1 = ComposableLambdaHolder(47852635, AgentUiLambda(selectedState,navController,resultState,busyState), true)
                prev.item(content = a1 as @Composable LazyItemScope.() -> Unit)
                // The trailing 6 is forwarded as-is to AssetsComposeLambda.
                val a2 = ComposableLambdaHolder(-902294652, AssetsComposeLambda(navController,viewModel,busyState,selectedState,creditsState,isShowCheckDialog,isShowLoadingDialog,6), true)
                prev.item(content = a2 as @Composable LazyItemScope.() -> Unit)
            }
            1 -> {
                val captureD = this.captureD as Context
                val captureE = this.captureE as WorkViewModel2
                val scope = this.captureF as CoroutineScope
                val error = this.captureH as MutableState<String>
                val input = this.captureG as MutableState<String>
                val isSubmitting = this.captureI as o0_2
                val mediaList = p1 as List<MediaResource>?
                val mediaPath = mediaList?.firstOrNull()?.path
                // Only the first picked item is used. A null list, an empty list or a null path
                // leaves every state untouched and starts nothing.
                if (mediaPath != null) {
                    val photoDialog = stateB as MutableState<String>
                    // The photo dialog state is cleared before any check, so it ends up empty on
                    // both rejection paths and before an upload starts.
                    photoDialog.value = ""
                    val imageFile = File(mediaPath)
                    val thumb = stateC as MutableState<String>
                    // 图片超过约 10 MB 时不上传
                    if (imageFile.exists() && imageFile.length() > 10_000_000L) {
                        // A rejected image also clears the thumbnail, so no preview of a file that
                        // was not uploaded remains.
                        thumb.value = ""
                        photoDialog.value = ""
                        ToastUtils.show(captureD.getString(StringResourceIds.video_clone_image_too_large))
                    } else {
                        // With no dot in the path, the default "png" is used, so a path without an
                        // extension counts as png. For example, "/a/IMG.JPG" gives "jpg" and is
                        // accepted, and "/a/clip.gif" gives "gif" and is rejected.
                        val ext = mediaPath.substringAfterLast('.', "png").lowercase()
                        val suffix = if (ext in listOf("png", "jpg", "jpeg", "webp")) ext else null
                        if (suffix == null) {
                            thumb.value = ""
                            photoDialog.value = ""
                            ToastUtils.show(captureD.getString(StringResourceIds.video_clone_image_format))
                        } else {
                            // Receives the same input, error and isSubmitting states that the
                            // error action and the kind-2 callback get later, with "image" as its
                            // last argument.
                            CloneAuthFields.startUpload(scope, input, error, isSubmitting, "image")
                            // The 3 is passed through unchanged. This error action gets flag 0,
                            // while kind 2 builds its own with flag 1. The kind-2 callback carries
                            // mediaPath, so the later step works on this same file.
                            captureE.generateAudio(suffix, 3, ResetAndShowErrorAction(captureD,captureE,input,isSubmitting,error,thumb,photoDialog,0), UserScreenLambda(captureE,mediaPath,captureD,input,isSubmitting,error,thumb,photoDialog))
                        }
                    }
                }
            }
            2 -> {
                // Locals reuse capture names but read other slots: captureG is the view model from
                // slot D, captureH is the file path from slot E, and captureI is the Context from
                // slot F.
                val captureG = this.captureD as WorkViewModel2
                val captureH = this.captureE as String
                val captureI = this.captureF as Context
                val captureF = this.captureG as o0_2
                val captureE = this.captureH as MutableState<String>
                val captureD = this.captureI as MutableState<String>
                val upload = p1 as UpLoad
                val stateB = stateB as MutableState<String>
                val stateC = stateC as MutableState<String>
                val k1 = captureH
                // Kind 1 stored input, isSubmitting, error, thumb and photoDialog in slots B, G,
                // C, H and I. Here they are passed back in that same order, so both error actions
                // and AgentActionLambda2 see the states in one consistent order.
                captureG.downloadFile(upload.getUpload_url(), k1, upload.getContent_type(), ResetAndShowErrorAction(captureI,captureG,stateB,captureF,stateC,captureE,captureD,1), AgentActionLambda2(k1,upload,captureG,stateB,captureF,stateC,captureE,captureD))
            }
            // Adds a single list item. Its eight captures are forwarded to AgentComposeLambda in
            // that constructor's own parameter order.
            3 -> {
                val captureF = this.captureF as o0_2
                val captureD = this.captureD as E1_2<*>
                val captureE = this.captureE as E1_2<*>
                val isShowCheckDialog = stateB as MutableState<Boolean>
                val isShowLoadingDialog = stateC as MutableState<Boolean>
                val captureG = this.captureG as Context
                val captureH = this.captureH as Navigator
                val captureI = this.captureI as o0_2
                val prev = p1 as LazyListScope
                val a1 = ComposableLambdaHolder(1041047364, AgentComposeLambda(captureG,captureF,captureI,isShowCheckDialog,isShowLoadingDialog,captureD,captureE,captureH), true)
                prev.item(content = a1 as @Composable LazyItemScope.() -> Unit)
            }
            else -> {
                // Covers kind 4 and any other value, because only the constructors set kind and
                // none of them sets a value above 4.
                val captureH = this.captureH as Navigator
                val errorFeedbackState = stateB as MutableState<GenerateFailFeedback?>
                val actionClickedState = stateC as MutableState<Boolean>
                val captureD = this.captureD as G_2
                val captureE = this.captureE as WorkViewModel2
                val captureF = this.captureF as o0_2
                val captureG = this.captureG as o0_2
                val captureI = this.captureI as o0_2
                val actionType = p1 as WorkActionType
                // Read before the state is cleared, so the OPEN_MEMBER branch can still see the
                // failure reason.
                val current = errorFeedbackState.value
                // Every action type first marks the click and dismisses the dialog by nulling the
                // feedback, then logs the action, and only after that does the branch for its type
                // run.
                actionClickedState.value = true
                errorFeedbackState.value = null
                Analytics.trackEvent("generate_fail_action_click", mapOf("action_type" to actionType.trackValue()))
                when (actionType) {
                    WorkActionType.RECHARGE -> NavActions.navigate(captureH, "PointRechargePage")
                    WorkActionType.OPEN_MEMBER -> {
                        // Only a V2_TRIAL_TEXT_TOO_LONG failure sends the advanced membership
                        // level. Any other reason, or feedback that was already null, sends 0.
                        val levelKey = if (current?.reason == FailReason.V2_TRIAL_TEXT_TOO_LONG) MembershipLevel.MEMBERSHIP_LEVEL_ADVANCED.getLevel() else 0
                        NavActions.navigate(captureH, PageRoutes.purchaseRoute(levelKey))
                    }
                    // RETRY and TRUNCATE take the same path: both reload with the final argument
                    // set to true.
                    WorkActionType.RETRY, WorkActionType.TRUNCATE -> WorkScreenKt2.refreshAndLoad(captureD, captureE, captureF, captureG, captureI, true)
                    // These actions do nothing beyond the dismissal and the analytics event above.
                    WorkActionType.EDIT_TEXT, WorkActionType.BACK_TO_WORKS, WorkActionType.CLOSE -> Unit
                }
            }
        }
        // Every kind returns Unit, so callers get no result back from any branch.
        return Unit
    }
}
