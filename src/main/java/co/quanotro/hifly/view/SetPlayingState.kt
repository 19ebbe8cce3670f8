/*
 * Stores isPlay in mIsPlay; composables reading it recompose when it changes.
 */
package co.quanotro.hifly.view

import androidx.compose.runtime.MutableState

private fun SetPlayingState(isPlay : Boolean, mIsPlay : MutableState<Boolean>) {
  mIsPlay.value = isPlay
}
