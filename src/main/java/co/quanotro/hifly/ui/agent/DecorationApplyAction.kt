/*
 * Bundles the inputs for one of two button actions into a single no-argument callable, and the
 * constructor used decides which. The first constructor sets mode 0: invoke checks the parsed
 * number, the chosen style, whether the style applies and the submit flag, then launches a
 * SmartPackStarter in the given scope. The second constructor sets mode 1: invoke flags its
 * Boolean state and calls createDigitalHuman on the AssetsViewModel, with a CreateResponseHandler
 * as the success callback. Fields are stored loosely typed and cast back in invoke according to
 * mode, so each field's real type depends on which constructor built the object.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.DecorationStyleItem
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import co.quanotro.hifly.ui.assets.CreateResponseHandler
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.utils.ToastThrottle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import co.quanotro.hifly.ui.agent.bean.ProjectSpec

// Mode 0 applies a decoration style, mode 1 creates a digital human; both share the fields.
@Suppress("UNCHECKED_CAST")
class DecorationApplyAction : () -> Unit {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke runs the create branch for any
     * value other than 0.
     */
    val mode: Int
    /**
     * A CoroutineScope in mode 0 and an AssetsViewModel in mode 1; controller likewise holds a
     * SceneListViewModel or a NavHostController.
     */
    val owner: Any
    val useCustomText: Boolean
    val text: String?
    val extra: Any?
    val styleItems: MutableState<*>
    val selectedStyleId: MutableState<*>
    val submitting: MutableState<*>
    val labelState: MutableState<*>
    val countState: MutableState<*>
    val context: Context
    val payload: Any?
    val controller: Any?

    constructor(
        text: String?,
        context: Context,
        scope: CoroutineScope,
        styleItems: MutableState<List<DecorationStyleItem>>,
        selectedStyleId: MutableState<String?>,
        useCustomText: Boolean,
        submitting: MutableState<Boolean>,
        viewModel: SceneListViewModel,
        labelState: MutableState<*>,
        extra: MutableState<*>,
        countState: MutableState<*>,
        payload: MutableState<*>
    ) {
        mode = 0
        this.text = text
        this.context = context
        this.owner = scope
        this.styleItems = styleItems
        this.selectedStyleId = selectedStyleId
        this.useCustomText = useCustomText
        this.submitting = submitting
        this.controller = viewModel
        this.labelState = labelState
        this.extra = extra
        this.countState = countState
        this.payload = payload
    }

    constructor(
        viewModel: AssetsViewModel,
        useCustomText: Boolean,
        text: String?,
        extra: Long?,
        styleItems: MutableState<Boolean>,
        selectedStyleId: MutableState<String?>,
        submitting: MutableState<String?>,
        labelState: MutableState<String?>,
        countState: MutableIntState,
        context: Context,
        payload: String?,
        controller: NavHostController
    ) {
        mode = 1
        this.owner = viewModel
        this.useCustomText = useCustomText
        this.text = text
        this.extra = extra
        this.styleItems = styleItems
        this.selectedStyleId = selectedStyleId
        this.submitting = submitting
        this.labelState = labelState
        this.countState = countState
        this.context = context
        this.payload = payload
        this.controller = controller
    }

    override operator fun invoke() {
        when (mode) {
            0 -> {
                val vm = owner as CoroutineScope
                val viewModel = controller as SceneListViewModel

                // text must be a whole number: "42" gives 42, while null or "abc" shows the error
                // toast and nothing is launched.
                val resId = text?.toIntOrNull()
                val ctx = context
                if (resId == null) {
                    ToastThrottle.showThrottled(ctx, ctx.getString(R.string.response_error))
                    return
                }

                // Looks up the selected id in the current list; a null id, or one no longer in the
                // list, stops with a toast.
                val selectedStyle =
                    (styleItems.value as List<DecorationStyleItem>).firstOrNull { it.id == selectedStyleId.value as String? }
                if (selectedStyle == null) {
                    ToastThrottle.showThrottled(ctx, "请选择包装风格")
                    return
                }

                if (!isStyleApplicable(useCustomText, selectedStyle)) {
                    ToastThrottle.showThrottled(ctx, ctx.getString(R.string.response_error))
                    return
                }

                if (selectedStyle.spec == null) {
                    ToastThrottle.showThrottled(ctx, "当前风格不可用")
                    return
                }

                val isSubmitting = submitting as MutableState<Boolean>
                // A second tap during a submission returns silently; the flag is set before
                // launch, so taps that arrive before the coroutine starts are dropped too.
                if (isSubmitting.value) {
                    return
                }

                isSubmitting.value = true
                vm.launch(
                    block = SmartPackStarter(
                        viewModel,
                        selectedStyle,
                        ctx,
                        labelState as State<ProjectSpec?>,
                        resId,
                        isSubmitting,
                        extra as MutableState<Boolean>,
                        countState as MutableState<Boolean>,
                        payload as MutableState<String?>
                    )
                )
            }

            else -> {
                val viewModel = owner as AssetsViewModel
                val parentId = extra as Long?
                val count = countState as MutableIntState
                val name = payload as String?
                val navController = controller as NavHostController

                (styleItems as MutableState<Boolean>).value = true
                // The selected id is sent with null as an empty string; with useCustomText the own
                // text and the labelState value are sent, otherwise the submitting state's String
                // and a null label.
                val value = selectedStyleId.value as String?
                viewModel.createDigitalHuman(
                    3,
                    value.orEmpty(),
                    (if (useCustomText) text else submitting.value as String?).orEmpty(),
                    parentId,
                    if (useCustomText) labelState.value as String? else null,
                    count.intValue,
                    ignoreNoFaceWarning = true,
                    successCall = CreateResponseHandler(1, context, name, navController)
                )
            }
        }
    }
}
