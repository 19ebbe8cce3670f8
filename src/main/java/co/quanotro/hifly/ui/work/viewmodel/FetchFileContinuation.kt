/*
 * Forwards fileUrl and requestFile to AssetsRepository.uploadFile and returns its result
 * unchanged, typed as Any?.
 */
package co.quanotro.hifly.ui.work.viewmodel

import assets.AssetsRepository
import okhttp3.RequestBody

class FetchFileContinuation(
    private  val fileUrl: String,
    private  val  requestFile: RequestBody,
    ) {
        suspend fun run():Any? {
            return AssetsRepository.uploadFile(fileUrl, requestFile)
        }

}
