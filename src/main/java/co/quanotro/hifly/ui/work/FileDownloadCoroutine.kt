/*
 * Passes the URL and file request to UploadRepository.download and returns its untyped result.
 */
package co.quanotro.hifly.ui.work

import network.FileRequest
import transfer.UploadRepository

private suspend fun FileDownloadCoroutine(fileUrl: String, requestFile: FileRequest): Any? {

    return UploadRepository.download(fileUrl, requestFile)

}
