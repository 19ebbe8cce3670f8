/*
 * Packs many small UI actions into one no-argument function object. Four untyped slots hold each
 * action's inputs, and caseIndex picks which branch of invoke casts and uses them. Callers must
 * put the types a case expects into the matching slots. Otherwise the cast fails with
 * ClassCastException when the lambda runs, not when it is built. Every branch returns Unit.
 * AuthTimeoutTask uses case 0 to deliver the login result text.
 */
package app.login

import D0.P_2
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.core.C0_2
import androidx.compose.animation.core.K_2
import androidx.compose.animation.core.L_2
import androidx.compose.foundation.text.selection.D0_2
import androidx.compose.material3.N3_2
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.G_2
import androidx.navigation.compose.ContextAction
import co.quanotro.hifly.R
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.navigation.PermissionRequest
import co.quanotro.hifly.navigation.PermissionType
import co.quanotro.hifly.navigation.o_2
import co.quanotro.hifly.ui.agent.StyleColorType
import co.quanotro.hifly.ui.agent.V3_2
import co.quanotro.hifly.ui.agent.bean.ProjectAssStyle
import co.quanotro.hifly.ui.agent.bean.ProjectDetail
import co.quanotro.hifly.ui.assets.b0_2
import co.quanotro.hifly.ui.assets.bean.DigitalHumanItem
import co.quanotro.hifly.ui.assets.bean.VoiceGroupsItem
import co.quanotro.hifly.ui.assets.u_2
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.home.viewmodel.HomeViewModel
import co.quanotro.hifly.ui.home.viewmodel.l_2
import co.quanotro.hifly.ui.livev2.bean.LiveV2Segment
import co.quanotro.hifly.ui.user.B_2
import co.quanotro.hifly.ui.user.bean.Order
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.ui.work.B0
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel
import co.quanotro.hifly.ui.work.viewmodel.r_2
import co.quanotro.hifly.utils.InputField
import co.quanotro.hifly.utils.InputValidator
import co.quanotro.hifly.utils.PermissionUtils
import co.quanotro.hifly.utils.RecordUtils
import co.quanotro.hifly.view.s0_2
import co.quanotro.hifly.view.y0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The slots are named after case 0, and other cases reuse them for unrelated values. Values 0 to
 * 14 pick a branch; any other value, including a negative one, runs the final report branch.
 */
class LoginActionLambda(
    private val callback: Any?,
    private val message: Any?,
    private val fallbackMessage: Any?,
    private val activity: Any?,
    private val caseIndex: Int,
) : () -> Any? {
    /**
     * Builds case 4. The style goes into the fallback slot and the state into the activity slot,
     * matching the casts in that branch.
     */
    constructor(
        callback: (ProjectAssStyle) -> Any?,
        style: ProjectAssStyle?,
        message: String,
        state: MutableState<*>,
    ) : this(callback, message, style, state, 4)

    override fun invoke(): Any? {
        when (caseIndex) {
            // Picks the first non-blank text: message, then fallback, then the localized failure
            // string. For example, message "  " and fallback "abc" give "abc"; if both are blank,
            // the resource text is used.
            0 -> {
                val b = callback as o_2
                var c = message as String
                val d1 = fallbackMessage as String
                val e1 = activity as Activity
                if (c.isBlank()) {
                    c = d1
                }
                if (c.isBlank()) {
                    c = e1.getString(R.string.one_click_login_failed)
                }
                b.invoke(c)
                return Unit
            }

            1 -> {
                val b = callback as Number
                val c = message as L_2
                val d1 = fallbackMessage as Number
                val e1 = activity as K_2
                // Acts only when either number differs from the stored a or b. != on Number uses
                // equals, so an Int 1 checked against a stored Long 1 still counts as a change.
                if (b != c.a || d1 != c.b) {
                    c.a = b
                    c.b = d1
                    val c1 = c.c
                    c.e = C0_2(e1, c1, b, d1, null)
                    c.i.b.value = true
                    c.f = false
                    c.g = true
                }
                return Unit
            }

            2 -> {
                val b = callback as (Any?, Any?) -> Any?
                val c = message as List<String>
                val d1 = fallbackMessage as ManagedActivityResultLauncher<String, *>
                val e1 = activity as G_2
                // Hands b a voice PermissionRequest with fixed tag strings, plus a P_2 built from
                // the permission list, launcher and G_2. This branch checks no permission itself.
                val g = PermissionType.Voice
                b.invoke(
                    PermissionRequest(
                        g,
                        "agent_segment_material",
                        "agent_scene_edit",
                        "upload_audio_click",
                        "audio",
                        "open_audio_picker",
                    ),
                    P_2(c, d1, e1, 9),
                )
                return Unit
            }

            3 -> {
                val b = callback as List<String>
                val c = message as ManagedActivityResultLauncher<String, *>
                val d1 = fallbackMessage as G_2
                val e1 = activity as Context
                // If the permissions are already granted, the picker opens directly for any audio
                // MIME type. Otherwise the request receives V3_2 and ContextAction objects built
                // from the launcher and context.
                if (PermissionUtils.hasPermissions(b)) {
                    c.launch("audio/*", null)
                } else {
                    PermissionUtils.requestPermissions(d1, b, V3_2(c, 0), ContextAction(e1, 7))
                }
                return Unit
            }

            4 -> {
                val b = callback as (ProjectAssStyle) -> Any?
                val d1 = fallbackMessage as ProjectAssStyle?
                val c = message as String
                // The state decides which field takes the string: PRIMARY writes third, and
                // anything else writes fifth. copy keeps the other fields. A null style starts
                // from a new ProjectAssStyle with only that field set, so style null, PRIMARY and
                // "x" give ProjectAssStyle(third = "x").
                if ((activity as MutableState<*>).value == StyleColorType.PRIMARY) {
                    b.invoke(d1?.copy(third = c) ?: ProjectAssStyle(third = c))
                } else {
                    b.invoke(d1?.copy(fifth = c) ?: ProjectAssStyle(fifth = c))
                }
                return Unit
            }

            5 -> {
                val b = callback as (Any?) -> Any?
                val c = message as MutableState<Boolean>
                val d1 = fallbackMessage as (Any?, Any?) -> Any?

                val e1 = activity as ManagedActivityResultLauncher<String, *>
                // A true flag makes this a no-op; otherwise b receives a new y8.d_2 built from d1
                // and the launcher.
                if (c.value) {
                    return Unit
                }
                b.invoke(y8.d_2(1, d1, e1))
                return Unit
            }

            6 -> {
                val b = callback as VoiceGroupsItem
                val c = message as MutableIntState
                val d1 = fallbackMessage as MutableState<Boolean>
                val e1 = activity as MutableIntState
                // Acts only while c holds 0: it raises the flag and records the item's id in e1.
                // For any other value, both are left untouched.
                if (c.intValue == 0) {
                    d1.value = true
                    e1.intValue = b.id
                }
                return Unit
            }

            7 -> {
                val b = callback as AssetsViewModel
                val c = message as State<DigitalHumanItem?>
                val d1 = fallbackMessage as Long?
                val f = activity as MutableState<Any?>
                // Nothing happens when no item is selected; otherwise loading is switched on
                // before the request for the item's id is launched.
                c.value?.let { item ->
                    b0_2(d1, f, b, 0).let { callback ->
                        b.setLoading(true)
                        b.launchRequest(
                            co.quanotro.hifly.ui.assets.viewmodel.g_2(item.id, b, D0_2(29), callback, null),
                        )
                    }
                }
                return Unit
            }

            8 -> {
                val b = callback as G_2
                val c = message as State<List<String>>
                val d1 = fallbackMessage as MutableIntState
                val e1 = activity as MutableState<Boolean>
                val list = c.value
                // With permissions granted, the counter resets to 0 before RecordUtils.start.
                // Otherwise the flag is raised before the permission request is made.
                if (PermissionUtils.hasPermissions(list)) {
                    d1.intValue = 0
                    RecordUtils.start()
                } else {
                    e1.value = true
                    PermissionUtils.requestPermissions(
                        b,
                        c.value,
                        co.quanotro.hifly.ui.assets.e_2(d1, e1),
                        u_2(16, e1),
                    )
                }

                return Unit
            }

            9 -> {
                val b = callback as (Any?, Any?) -> Any?
                val c = message as LiveV2Segment
                val d1 = fallbackMessage as State<String>
                val e1 = activity as MutableState<Any?>
                val caption = d1.value
                // Leading and trailing whitespace is dropped before b gets the segment id, so "
                // hi " arrives as "hi". e1 is cleared afterwards.
                val trimmed = caption.trim()
                b.invoke(c.id, trimmed)
                e1.value = null
                return Unit
            }

            10 -> {
                val b = callback as Context
                val c = message as HomeViewModel
                val d1 = fallbackMessage as State<ProjectDetail?>
                val e1 = activity as State<String>
                // Each guard returns early: no project detail, a blank trimmed name, a name
                // rejected by InputValidator under its fixed field label, or a null project id.
                // Only a name that passes all four reaches launchRequest.
                var projectDetail = d1.value ?: return Unit
                var trimmed = e1.value.trim()
                if (trimmed.isEmpty()) {
                    return Unit
                }
                if (!InputValidator.validate(b, InputField("\u9879\u76ee\u540d\u79f0", trimmed))) {
                    return Unit
                }
                var projectId = projectDetail.id
                if (projectId == null) {
                    return Unit
                }
                val callback2 = ContextAction(b, 10)

                var callback3 = co.quanotro.hifly.ui.assets.e_2(9, c, d1)
                c.launchRequest(
                    l_2(projectId, trimmed, c, callback2, callback3, null),
                )
                return Unit
            }

            11 -> {
                val b = callback as UserViewModel
                val c = message as State<Order?>
                val d1 = fallbackMessage as Context
                val e1 = activity as p2.I_2
                var order = c.value
                // A missing order or pay_order_id becomes an empty string, and queryPayOrder is
                // still called with it.
                var orderId = order?.pay_order_id ?: ""
                var callback2 = K0.a_2(b, d1, e1, 26)
                b.queryPayOrder(orderId, callback2)
                return Unit
            }

            12 -> {
                val b = callback as G_2
                val c = message as CoroutineScope
                val d1 = fallbackMessage as Context
                val e1 = activity as State<List<String>>
                // API 29 以下需先检查权限
                if (Build.VERSION.SDK_INT < 29) {
                    val list = e1.value
                    // Below API 29 the task starts only if the listed permissions are held.
                    // Otherwise they are requested, and this call launches nothing itself.
                    if (PermissionUtils.hasPermissions(list)) {
                        c.launch(block = B_2(d1, R.drawable.customer_service_staff, "WXQRCode.png", null))
                    } else {
                        PermissionUtils.requestPermissions(
                            b,
                            e1.value,
                            co.quanotro.hifly.ui.assets.e_2(12, c, d1),
                            co.quanotro.hifly.ui.assets.viewmodel.a_2(22),
                        )
                    }
                    return Unit
                }
                // From API 29 up, the same B_2 task starts without any permission check.
                c.launch(block = B_2(d1, R.drawable.customer_service_staff, "WXQRCode.png", null))
                return Unit
            }

            13 -> {
                val b = callback as State<UpLoad?>
                val c = message as WorkViewModel
                val d1 = fallbackMessage as State<String>
                val e1 = activity as MutableState<Any?>
                // A null upload does nothing. Otherwise loading is switched on, then r_2 is
                // launched with the upload's oss_key and the text read at this moment.
                b.value?.let { item ->
                    val key = item.oss_key
                    val currentValue = d1.value
                    c.setLoading(true)
                    c.launchRequest(
                        r_2(10, key, currentValue, c, B0(11), co.quanotro.hifly.ui.user.t_2(29, e1), null),
                    )
                }
                return Unit
            }

            14 -> {
                val b = callback as CoroutineScope
                val c = message as N3_2
                val d1 = fallbackMessage as () -> Unit
                val e1 = activity as MutableState<Any?>
                // Only launches y0_2 in the given scope; nothing else runs synchronously here.
                b.launch(
                    block = y0_2(c, d1, e1, null),
                )
                return Unit
            }

            else -> {
                // Reached for any caseIndex outside 0 to 14. The text is validated under the
                // report_describe label using the application context, not an Activity, and s0_2
                // is launched only when validation passes.
                val b = callback as CoroutineScope
                val c = message as MutableState<String>
                val d1 = fallbackMessage as N3_2
                val e1 = activity as (Any?) -> Any?
                if (InputValidator.validate(
                        BaseApplication.context,
                        InputField(
                            BaseApplication.context.getString(R.string.report_describe),
                            c.value,
                        ),
                    )
                ) {
                    b.launch(
                        block = s0_2(d1, e1, c, null),
                    )
                    return Unit
                }
            }
        }
        // Reached only when the last branch's validation fails, since every other branch returns
        // on its own.
        return Unit
    }
}
