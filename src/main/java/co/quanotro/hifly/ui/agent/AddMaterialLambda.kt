/*
 * Registers an uploaded file as project material, as a suspending callable. It rejects a material
 * without a key and sends an add request built from the key and the file extension. It then toasts
 * the outcome, and only on success reloads the material list into the held state.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.AddMaterialRequest
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial
import co.quanotro.hifly.utils.ToastThrottle
import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.addMaterial
import co.quanotro.hifly.ui.agent.bean.MaterialItem

class AddMaterialLambda(
    private val context: Context,
    private val myList: MutableState<List<MaterialItem>>,
    private val loading: MutableState<Boolean>
) {
    suspend operator fun invoke(material: ProjectMaterial, fileName: String, duration: Int?) {
            val key = material.key
            // A null or blank key stops here with a generic error toast, so no request is sent and
            // the list keeps its current value.
            if (key.isNullOrBlank()) {
                ToastThrottle.showThrottled(
                    context,
                    context.getString(R.string.response_error)
                )
                return
            }
            // Takes the text after the last dot, so "clip.mp3" gives "mp3"; a name with no dot
            // gives back the whole name.
            val ext = fileName.substringAfterLast('.')
            val request = AddMaterialRequest(
                key,
                3,
                1,
                ext,
                duration,
            )
            val response = ProjectRepository.addMaterial(request)
            if (!response.isSuccess) {
                // On failure the server's message is shown and the list is not reloaded.
                ToastThrottle.showThrottled(context, response.message)
            } else {
                ToastThrottle.showThrottled(
                    context,
                    context.getString(R.string.upload_audio_success)
                )
                // The callback replaces myList with whatever list the load delivers.
                loadMaterials(
                    context,
                    loading,
                    1
                ) { myList.value = it }
            }
        }
}
