/*
 * Adapts a download request to a plain (fileUrl, fileName) function. Each call forwards to
 * viewModel.downloadVideo with the fixed workId and a DownloadCallback whose argument is chosen by
 * actionKind.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.ui.user.viewmodel.DownloadCallback
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2

private class FileUrlActionHandler(
    private val viewModel: WorkViewModel2,
    private val workId: String,
    private val actionKind: Int
) : (String, String?) -> Unit {
    override fun invoke(fileUrl: String, fileName: String?) {
        // Kinds 0 to 3 each pick their own callback argument, and any other value takes the last
        // one.
        when (actionKind) {
            0 -> viewModel.downloadVideo(fileUrl, workId, fileName, DownloadCallback(10))
            1 -> viewModel.downloadVideo(fileUrl, workId, fileName, DownloadCallback(12))
            2 -> viewModel.downloadVideo(fileUrl, workId, fileName, DownloadCallback(19))
            3 -> viewModel.downloadVideo(fileUrl, workId, fileName, DownloadCallback(17))
            else -> viewModel.downloadVideo(fileUrl, workId, fileName, DownloadCallback(25))
        }
    }
}
