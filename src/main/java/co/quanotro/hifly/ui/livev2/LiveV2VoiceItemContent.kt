/*
 * Renders one of two voice-option rows for a lazy list item, chosen by index: 0 gives the
 * cloned-voice row, bound to owner.useClonedVoice, and any other index gives the voice-library
 * row, whose state and caption come from owner.selectedVoice. Both rows hand the same content
 * callback to com.bumptech.glide.c_2.j, and call composer.W() instead whenever composer.T returns
 * false.
 */
package co.quanotro.hifly.ui.livev2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.x_2

/**
 * Implements the function type (LazyItemScope, Composer, Int) -> Unit, so an instance can stand in
 * for such a lambda; owner is read on each invocation.
 */
class LiveV2VoiceItemContent(
    val owner: LiveV2UiState,
    val content: () -> Unit,
    val index: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override operator fun invoke(
        it: LazyItemScope,
        parent: Composer,
        parentComposable: Int,
    ) {
        when (index) {
            // Row that reuses the voice cloned from the source video
            0 -> {
                val composer = parent as x_2
                // 0x11 keeps bits 0 and 4, so the second argument is false only when bit 4 is set
                // and bit 0 clear, e.g. 16 or 48, and true for 17 or 0.
                if (composer.T(parentComposable and 1, (parentComposable and 0x11) != 16)) {
                    com.bumptech.glide.c_2.j(
                        owner.useClonedVoice, EmptyStateComposable, "克隆原视频声音",
                        "提取素材音色，按脚本重新生成", content, null, composer, 3504, 32,
                    )
                } else {
                    composer.W()
                }
            }
            // Row that picks another voice from the voice library
            else -> {
                val composer = parent as x_2
                if (composer.T(parentComposable and 1, (parentComposable and 0x11) != 16)) {
                    val emptyState = owner.selectedVoice
                    // The library row is enabled only when the clone option is off and a voice is
                    // selected.
                    val enabled = !owner.useClonedVoice && emptyState != null
                    val description = emptyState?.let { voice ->
                        "已选：" + voice.title
                    } ?: "从声音库选择"
                    com.bumptech.glide.c_2.j(
                        enabled, LoadingComposable, "选择其他声音", description, content,
                        ErrorComposable, composer, 197040, 0,
                    )
                } else {
                    composer.W()
                }
            }
        }
    }
}
