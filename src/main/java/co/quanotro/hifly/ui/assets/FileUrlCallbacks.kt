/*
 * Turns a two-argument callback into a WorkViewModel2.downloadVideo call. The call passes the file
 * URL, the URL held in the shared state, an optional name and a D0_2 value whose argument depends
 * on the variant.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.foundation.text.selection.D0_2
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2

class FileUrlCallbacks(private val viewModel: WorkViewModel2, private val state: MutableState<String>, private val variant: Int) : (Any?, Any?) -> Unit {
    override fun invoke(fileUrlArg: Any?, nameArg: Any?) {
        when (variant) {
            0 -> {
                // The first argument must be a non-null String, but the name may be null.
                val url = fileUrlArg as String
                val name = nameArg as String?
                val url2 = state.value
                val path = D0_2(13)
                viewModel.downloadVideo(url, url2, name, path)
                return Unit
            }
            else -> {
                // Every variant other than 0 takes this branch. The only difference is the D0_2
                // argument.
                val url = fileUrlArg as String
                val name = nameArg as String?
                val url2 = state.value
                val path = D0_2(16)
                viewModel.downloadVideo(url, url2, name, path)
                return Unit
            }
        }
    }
}
