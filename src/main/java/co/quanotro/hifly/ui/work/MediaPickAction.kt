/*
 * Starts a pick through WorkViewModel2.pickMedia. It sends "mp4" with 1 when type is VideoOnly and
 * "png" with 3 otherwise, plus a UserViewModelAction and a MediaPickedHandler that carries path.
 * index picks the constants: 0 uses actions 13 and 14 with handlers 0 and 1, and any other index
 * uses 22 and 23 with handlers 2 and 3.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.ui.user.viewmodel.UserViewModelAction
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import github.leavesczy.matisse.MediaType

/**
 * Starts picking a video (mp4, one file) or images (png, up to three) depending on [type].
 */
class MediaPickAction(
    private val type: MediaType,
    private val viewModel: WorkViewModel2,
    private val path: String,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                // Every MediaType other than VideoOnly takes the png branch.
                val useVideo = type == MediaType.VideoOnly
                if (useVideo) {
                    viewModel.pickMedia("mp4", 1, UserViewModelAction(13), MediaPickedHandler(viewModel, path, 0))
                } else {
                    viewModel.pickMedia("png", 3, UserViewModelAction(14), MediaPickedHandler(viewModel, path, 1))
                }
            }
            else -> {
                val useVideo = type == MediaType.VideoOnly
                if (useVideo) {
                    viewModel.pickMedia("mp4", 1, UserViewModelAction(22), MediaPickedHandler(viewModel, path, 2))
                } else {
                    viewModel.pickMedia("png", 3, UserViewModelAction(23), MediaPickedHandler(viewModel, path, 3))
                }
            }
        }
    }
}
