/*
 * Implements many different composable callbacks with one two-argument function type: the five
 * stored values and the integer kind decide which body invoke runs, and each body casts the stored
 * values back to the types it needs. Kinds 0, 3 and 7 have dedicated constructors that put their
 * arguments into fixed slots; every other kind is built through the primary constructor with its
 * values in call order. Kind 0 draws the main activity content, shows the permission dialog and
 * posts a system notification for new push messages through showNotification, which checks
 * permission, creates the channel and posts a notification that reopens MainActivity.
 */
package co.quanotro.hifly

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.x_2
import androidx.compose.ui.v_2
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import callbacks.MultiAction
import co.quanotro.hifly.navigation.NavigateAction
import co.quanotro.hifly.navigation.StatesAction
import co.quanotro.hifly.ui.agent.AgentActionBar
import co.quanotro.hifly.ui.agent.AgentEditor
import co.quanotro.hifly.ui.agent.AgentSelector
import co.quanotro.hifly.ui.agent.AgentTextDialog
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.livev2.LiveV2Controls
import co.quanotro.hifly.ui.livev2.LiveV2TopBar
import co.quanotro.hifly.ui.livev2.LiveV2UiState
import co.quanotro.hifly.utils.NotificationHelper
import co.quanotro.hifly.view.VoiceListItem
import co.quanotro.hifly.view.VoiceNameField
import github.leavesczy.matisse.ImageEngine
import navhost.AgentNavHost
import p2.I_2
import push.PushMessage

// Shared two-argument lambda for several composables; [kind] selects which body runs.
class ComposeLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    unused: Int,
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Builds kind 0, placing the arguments in first to fifth in the order given, which is the
     * order the kind 0 branch casts them back.
     */
    constructor(
        activity: MainActivity,
        vm: AppViewModel,
        pushMessage: MutableState<PushMessage?>,
        showPermission: MutableState<Boolean>,
        isShowMessage: MutableState<Boolean>,
    ) : this(activity, vm, pushMessage, showPermission, isShowMessage, 0, 0)

    /**
     * Builds kind 3; selectedSegmentId is stored in third and sceneViewModel in fourth, swapped
     * relative to the parameter list, which matches the casts in branch 3.
     */
    constructor(
        targetId: String?,
        segments: List<*>,
        sceneViewModel: SceneListViewModel,
        layer: ProjectLayer,
        selectedSegmentId: State<String?>,
    ) : this(targetId, segments, selectedSegmentId, sceneViewModel, layer, 0, 3)

    /**
     * Builds kind 7; uiState moves to fifth and the three states shift into second to fourth, as
     * branch 7 reads them.
     */
    constructor(
        navController: I_2,
        uiState: MutableState<LiveV2UiState>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
    ) : this(navController, firstState, secondState, thirdState, uiState, 0, 7)

    /**
     * The meaning of arg0 and arg1 depends on kind. In the composable kinds, arg0 is cast to the
     * composer, and in kinds 0 and 7 arg1 is cast to the changed-flags Int. In kind 3 both are Int
     * values for updateLayer. If a slot holds a different type than its kind expects, the cast
     * throws ClassCastException.
     */
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        // Values read back from the composer in kinds 0 and 7 are compared with this marker by
        // identity; a match sends the code down the branch that builds a new object and passes it
        // to n0.
        val empty = androidx.compose.runtime.r_2.b
        return when (kind) {
            0 -> {
                val activity = first as MainActivity
                val vm = second as AppViewModel
                val pushMessageState = third as State<PushMessage?>
                val showPermission = fourth as State<Boolean>
                val isShowMessage = fifth as State<Boolean>
                val composer = arg0 as x_2
                val changedFlags = arg1 as Int
                // The second argument is false only when the low two bits of changedFlags equal 2;
                // for example 2 and 6 give false, while 0, 1 and 3 give true. If T returns false,
                // the body is skipped and W is called instead.
                if (composer.T(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // Runs on every pass through this branch; LAYOUT_STABLE together with
                    // LAYOUT_FULLSCREEN lets the content lay out behind the status bar.
                    activity.window?.decorView?.systemUiVisibility =
                        (android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    AgentNavHost(activity.navHostController, composer, 0)
                    if (showPermission.value) { // 重要: 只有当 showPermission.value 为 true 时才执行此block
                        composer.c0(1441894901)
                        // The dismiss callback is rebuilt only when h(vm) returns true or nothing
                        // was stored yet, so an unchanged view model keeps the same
                        // DismissPermissionAction instance across passes.
                        val dismissChanged = composer.h(vm)
                        var onDialogDismiss = composer.Q()
                        if (dismissChanged || onDialogDismiss === empty) {
                            onDialogDismiss = DismissPermissionAction(vm)
                            composer.n0(onDialogDismiss)
                        }
                        // Uses or rather than ||, so h runs for both vm and activity on every
                        // pass, even when the first call already returned true.
                        val hiddenChanged = composer.h(vm) or composer.h(activity)
                        var onHiddenDialog = composer.Q()
                        if (hiddenChanged || onHiddenDialog === empty) {
                            onHiddenDialog = MultiAction(21, vm, activity)
                            composer.n0(onHiddenDialog)
                        }
                        // Both callbacks arrive as Any? and are cast back to () -> Any?; they are
                        // either the objects built just above or the ones read back.
                        activity.showPermissionDialog(
                            onDialogDismiss = onDialogDismiss as () -> Any?,
                            onHiddenDialog = onHiddenDialog as () -> Any?,
                            composer = composer,
                            changed = 0,
                        )
                    } else {
                        // Without the dialog a different key is passed to c0; both paths then end
                        // at the shared q(false) call below.
                        composer.c0(1436087547)
                    }
                    composer.q(false)
                    val pushMessage = pushMessageState.value
                    // The last message posted is remembered, so a notification is posted once per
                    // message while a message is set and isShowMessage is true.
                    var shownHolder = composer.Q()
                    // The one-slot array is created once, stored, and then mutated in place, so
                    // the last posted message carries over to later passes.
                    if (shownHolder === empty) {
                        shownHolder = arrayOfNulls<Any?>(1)
                        composer.n0(shownHolder)
                    }
                    val shownMessage = shownHolder as Array<Any?>
                    // The comparison is by identity. A new PushMessage instance with the same
                    // title and content posts again, but the same instance does not: if message A
                    // is posted and isShowMessage then goes false and true with A still set, no
                    // second notification appears.
                    if (pushMessage != null && isShowMessage.value && shownMessage[0] !== pushMessage) {
                        shownMessage[0] = pushMessage
                        showNotification(
                            context = activity,
                            channelId = "default_channel",
                            title = pushMessage.title,
                            content = pushMessage.content,
                        )
                    }
                } else {
                    composer.W()
                }
                Unit
            }

            1 -> {
                // Kinds 1, 2, 4, 5, 6, 8 to 12 and the else branch only forward the five slots in
                // order, plus arg0 as the composer and a fixed Int from c_2.L, to a single
                // function; arg1 is ignored in these kinds.
                AgentActionBar(
                    first as () -> Any?,
                    second as () -> Any?,
                    third as () -> Any?,
                    fourth as () -> Any?,
                    fifth as () -> Any?,
                    arg0 as Composer,
                    androidx.compose.runtime.c_2.L(1),
                )
                Unit
            }

            2 -> {
                // The Int passed to c_2.L is fixed per kind (1, 385, 7, 24577, 391 across the
                // branches), so each branch keeps its own constant.
                AgentTextDialog(
                    first as String?,
                    second as String?,
                    third as v_2,
                    fourth as () -> Any?,
                    fifth as () -> Any?,
                    arg0 as Composer,
                    androidx.compose.runtime.c_2.L(385),
                )
                Unit
            }

            3 -> {
                // This kind is not composable: it receives two Int values, which go to updateLayer
                // as its last two arguments.
                val targetId = first as String?
                val segments = second as List<*>
                val sceneViewModel = fourth as SceneListViewModel
                val layer = fifth as ProjectLayer
                val selectedSegmentId = third as State<String?>
                val firstValue = arg0 as Int
                val secondValue = arg1 as Int
                // Without a target id nothing is updated and the result is Unit.
                if (targetId == null) {
                    Unit
                } else {
                    // The selected segment id is used when present. Otherwise the id of
                    // kotlin.collections.r_2.h0(segments), cast to ProjectSegment?, is used, and a
                    // null result leaves segmentId null.
                    val segmentId = selectedSegmentId.value
                        ?: (kotlin.collections.r_2.h0(segments) as ProjectSegment?)?.id
                    // Null layer coordinates become 0, so pos_x = null and pos_y = 40 are passed
                    // as 0f and 40f, followed by the two Int arguments.
                    sceneViewModel.updateLayer(
                        targetId,
                        segmentId,
                        (layer.pos_x ?: 0).toFloat(),
                        (layer.pos_y ?: 0).toFloat(),
                        firstValue,
                        secondValue,
                    )
                    Unit
                }
            }

            4 -> {
                AgentSelector(
                    first as v_2,
                    second as p1.h_2,
                    third as Int?,
                    fourth as (Any?) -> Any?,
                    fifth as () -> Any?,
                    arg0 as Composer,
                    androidx.compose.runtime.c_2.L(7),
                )
                Unit
            }

            5 -> {
                AgentEditor(
                    first as v_2,
                    second as p1.h_2,
                    third as () -> Any?,
                    fourth as (Any?) -> Any?,
                    fifth as (Any?) -> Any?,
                    arg0 as Composer,
                    androidx.compose.runtime.c_2.L(7),
                )
                Unit
            }

            6 -> {
                Y6.o_2.o(
                    first as I_2,
                    second as String?,
                    third as String?,
                    fourth as String?,
                    fifth as String?,
                    arg0 as Composer,
                    androidx.compose.runtime.c_2.L(1),
                )
                Unit
            }

            7 -> {
                val navController = first as I_2
                val uiState = fifth as State<LiveV2UiState>
                val firstState = second as MutableState<*>
                val secondState = third as MutableState<*>
                val thirdState = fourth as MutableState<*>
                val composer = arg0 as x_2
                val changedFlags = arg1 as Int
                if (composer.T(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // NavigateAction(navController, 15) is rebuilt whenever h(navController)
                    // returns true or nothing was stored yet.
                    val changed = composer.h(navController)
                    var navigateAction = composer.Q()
                    if (changed || navigateAction === empty) {
                        navigateAction = NavigateAction(navController, 15)
                        composer.n0(navigateAction)
                    }
                    var statesAction: (() -> Any?)? = null
                    // Mode 1 leaves statesAction null, so LiveV2TopBar gets no second callback;
                    // every other mode gets a StatesAction over the three states.
                    if (uiState.value.mode == 1) {
                        composer.c0(412374215)
                    } else {
                        composer.c0(412395792)
                        var remembered = composer.Q()
                        // This StatesAction is built only when nothing was stored yet, not when
                        // the three states change, so it keeps the state objects it was created
                        // with.
                        if (remembered === empty) {
                            remembered = StatesAction(firstState, secondState, thirdState, 2)
                            composer.n0(remembered)
                        }
                        statesAction = remembered as () -> Any?
                    }
                    composer.q(false)
                    // navigateAction is cast back to () -> Any?, while statesAction may be null.
                    LiveV2TopBar(navigateAction as () -> Any?, statesAction, composer, 0)
                } else {
                    composer.W()
                }
                Unit
            }

            8 -> {
                LiveV2Controls(
                    first as LiveV2UiState,
                    second as () -> Any?,
                    third as () -> Any?,
                    fourth as () -> Any?,
                    fifth as () -> Any?,
                    arg0 as Composer,
                    androidx.compose.runtime.c_2.L(1),
                )
                Unit
            }

            9 -> {
                VoiceListItem(
                    first as VoiceList,
                    second as v_2,
                    third as String?,
                    fourth as String?,
                    fifth as () -> Any?,
                    arg0 as Composer,
                    androidx.compose.runtime.c_2.L(24577),
                )
                Unit
            }

            10 -> {
                VoiceNameField(
                    first as v_2,
                    second as String?,
                    third as () -> Any?,
                    fourth as (Any?, Any?) -> Any?,
                    fifth as String?,
                    arg0 as Composer,
                    androidx.compose.runtime.c_2.L(391),
                )
                Unit
            }

            11 -> {
                T.e_2.l(
                    first as v_2,
                    second as github.leavesczy.matisse.internal.logic.d_2,
                    third as ImageEngine,
                    fourth as (Any?) -> Any?,
                    fifth as (Any?) -> Any?,
                    arg0 as Composer,
                    androidx.compose.runtime.c_2.L(1),
                )
                Unit
            }

            12 -> {
                T.e_2.k(
                    first as github.leavesczy.matisse.internal.logic.f_2,
                    second as github.leavesczy.matisse.internal.logic.a_2,
                    third as () -> Any?,
                    fourth as () -> Any?,
                    fifth as (Any?) -> Any?,
                    arg0 as Composer,
                    androidx.compose.runtime.c_2.L(1),
                )
                Unit
            }

            else -> {
                Y6.o_2.k(
                    first as v_2,
                    second as String?,
                    third as List<*>,
                    fourth as (Any?, Any?) -> Any?,
                    fifth as ImageEngine,
                    arg0 as Composer,
                    androidx.compose.runtime.c_2.L(7),
                )
                Unit
            }
        }
    }
}

/**
 * Posts one notification on channelId that opens MainActivity when tapped. It returns early
 * without posting if the permission check fails or the user has turned notifications off, and it
 * creates the channel before building the notification; title and content may be null.
 */
fun showNotification(
    context: Context,
    channelId: String,
    title: String?,
    content: String?
) {
    // 检查通知权限
    if (!NotificationHelper.hasNotificationPermission(context)) {
        // Without permission the message is passed to r8.a_2.c("通知").B and nothing is posted.
        r8.a_2.c("通知")
            .B("通知权限未授予，无法显示通知", null)
        return
    }

    // 检查通知是否启用
    val notificationManager = NotificationManagerCompat.from(context)
    // Even with permission granted, notifications the user disabled for the app stop the function
    // here.
    if (!notificationManager.areNotificationsEnabled()) {
        r8.a_2.c("通知")
            .B("通知功能未启用", null)
        return
    }

    // 创建通知渠道
    if (NotificationHelper.hasNotificationPermission(context)) {
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // Creating a channel whose id already exists does not add a second one, so this runs on
        // every call while the channel is set up only once.
        val channel = NotificationChannel(channelId, "默认通知", importance).apply {
            description = "应用默认通知渠道"
            enableLights(true)
            enableVibration(true)
        }
        // A SecurityException is caught here so that the function still goes on to build and post
        // the notification.
        try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        } catch (e: SecurityException) {
            r8.a_2.c("通知")
                .B("创建通知渠道失败", e)
        }
    } else {
        r8.a_2.c("通知").B("通知权限未授予", null)
    }

    // 构建Intent
    val intent = Intent(context, MainActivity::class.java).apply {
        // NEW_TASK together with CLEAR_TASK means tapping the notification clears the existing
        // task and starts MainActivity fresh.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }

    // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
    // that is updated in place; a mutability flag such as FLAG_IMMUTABLE is required when
    // targeting Android 12 or later.
    val pendingIntent: PendingIntent = PendingIntent.getActivity(
        context, 0, intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    // 创建通知
    val builder = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(DrawableResourceIds.ic_logo)
        .setContentTitle(title)
        .setContentText(content)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)

    // 显示通知
    try {
        // The id is the current time in milliseconds truncated to Int, so successive calls
        // normally get different ids and each message stays a separate notification that
        // auto-cancels on tap; a SecurityException from notify is caught.
        NotificationManagerCompat.from(context).notify(System.currentTimeMillis().toInt(), builder.build())
    } catch (e: SecurityException) {
        r8.a_2.c("通知")
            .B("显示通知失败", e)
    }
}
