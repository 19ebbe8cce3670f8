package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState

// Marks the avatar size as reported and passes the stored intrinsic size on.
internal fun reportAvatarSize(
    onAvatarSize: ((Int, Int) -> Unit),
    reported: MutableState<Boolean>,
    intrinsicSize: MutableState<Pair<Int, Int>?>,
) {
    // intrinsicSize must hold a value first; otherwise !! throws after reported is already true.
    reported.value = true
    onAvatarSize(intrinsicSize.value!!.first, intrinsicSize.value!!.second)
}
