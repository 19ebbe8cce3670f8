package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.ProjectCreationResponse
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import co.quanotro.hifly.utils.ToastThrottle

// The two callbacks GenerateSubmitAction kind 0 hands to SceneListViewModel.generateScenes.

/** A failed generate request (kind 2): the submit button is free again and the error is told. */
class ContextStateAction(private val context: Context, private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> {
                state.value = false
                ToastThrottle.showThrottled(context, context.getString(R.string.response_error))
            }
            else -> state.value = false
        }
    }
}

/**
 * The project's video was submitted: the submit button is free again, and resultState gets the
 * creation's id (the overview then offers the works tab, where the video shows).
 */
class SceneGenerateCallback(
    private val viewModel: SceneListViewModel,
    private val projectId: String,
    private val context: Context,
    private val submitting: MutableState<Boolean>,
    private val resultState: MutableState<*>,
) : (ProjectCreationResponse?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(response: ProjectCreationResponse?) {
        submitting.value = false
        (resultState as MutableState<Any?>).value = response?.creation_id ?: projectId
        ToastThrottle.showThrottled(context, context.getString(R.string.generate_submitted))
    }
}
