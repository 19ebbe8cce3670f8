/*
 * Wraps a picked text as the second field of an otherwise empty UpLoad and sends it to
 * WorkViewModel2.updateUpload. All three index branches send the same UpLoad.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2

/**
 * Uploads the given text; index 1 also reports the recommended video material.
 */
class UploadTextCallback(
    private val textViewModel: WorkViewModel2,
    private val index: Int,
) : (String) -> Unit {

    override fun invoke(text: String) {
        when (index) {
            0 -> {
                textViewModel.updateUpload(UpLoad("", text, "", "", ""))
            }
            1 -> {
                textViewModel.updateUpload(UpLoad("", text, "", "", ""))
                // Only index 1 reports readiness, and it does so after the upload with fixed
                // values.
                trackMaterialReadySuccess("video", "recommended")
            }
            else -> {
                textViewModel.updateUpload(UpLoad("", text, "", "", ""))
            }
        }
    }
}
