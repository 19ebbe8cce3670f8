/*
 * Performs one of thirty parameterless UI actions, chosen by kind, on two caller-supplied
 * MutableState holders whose value types differ from kind to kind. Most kinds write fixed pairs of
 * values, such as a Boolean with null or 0, an index with null, empty strings or fresh CoverPhoto
 * objects. A few read primaryState and act on it: kind 13 toggles audio playback for a URL, kind
 * 21 validates a name with SensitiveWordChecker, and kinds 27 and 28 record an analytics event on
 * close. The caller must put values of the expected types in both states before invoking, because
 * the casts throw otherwise.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.ui.work.CoverPhoto
import co.quanotro.hifly.ui.work.WorkActionType
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.utils.AudioController
import co.quanotro.hifly.utils.SensitiveInput
import co.quanotro.hifly.utils.SensitiveWordChecker

// No-argument UI actions on two pieces of state; `kind` selects the action.
class UiStateResetAction(
    val primaryState: MutableState<Any?>,
    val secondaryState: MutableState<Any?>,
    val kind: Int
) : () -> Any {
    /**
     * Every path returns kotlin.Unit. A state holding a value of another type, or null where the
     * cast is non-null, throws ClassCastException or NullPointerException.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Kinds 0, 1, 22, 23 and 24 behave the same: primaryState becomes false and
                // secondaryState becomes null.
                primaryState.value = false
                secondaryState.value = null
                return kotlin.Unit
            }
            1 -> {
                primaryState.value = false
                secondaryState.value = null
                return kotlin.Unit
            }
            2 -> {
                // Kinds 2, 3 and 4 write the index 0, 1 and 2 respectively into primaryState and
                // clear secondaryState to null.
                primaryState.value = 0
                secondaryState.value = null
                return kotlin.Unit
            }
            3 -> {
                primaryState.value = 1
                secondaryState.value = null
                return kotlin.Unit
            }
            4 -> {
                primaryState.value = 2
                secondaryState.value = null
                return kotlin.Unit
            }
            5 -> {
                // Kinds 5, 7, 9, 11 and 14 write true into primaryState, and kinds 6, 8, 10, 12
                // and 15 write false. All ten reset secondaryState to 0.
                primaryState.value = true
                secondaryState.value = 0
                return kotlin.Unit
            }
            6 -> {
                primaryState.value = false
                secondaryState.value = 0
                return kotlin.Unit
            }
            7 -> {
                primaryState.value = true
                secondaryState.value = 0
                return kotlin.Unit
            }
            8 -> {
                primaryState.value = false
                secondaryState.value = 0
                return kotlin.Unit
            }
            9 -> {
                primaryState.value = true
                secondaryState.value = 0
                return kotlin.Unit
            }
            10 -> {
                primaryState.value = false
                secondaryState.value = 0
                return kotlin.Unit
            }
            11 -> {
                primaryState.value = true
                secondaryState.value = 0
                return kotlin.Unit
            }
            12 -> {
                primaryState.value = false
                secondaryState.value = 0
                return kotlin.Unit
            }
            13 -> {
                // A blank URL, either empty or whitespace only, returns before any logging or
                // playback.
                val audioUrl = primaryState.value as String
                if (audioUrl.isBlank()) {
                    return kotlin.Unit
                }
                r8.a_2.c("audioUrl").B("audioUrl audioUrl=" + audioUrl, null)
                // Toggle: pause while playing, otherwise load the URL and play
                if (secondaryState.value as Boolean) {
                    AudioController.pausePlayback()
                    return kotlin.Unit
                }
                // The URL is set before playAudio so that playback uses the URL just read from
                // primaryState.
                AudioController.setUrl(audioUrl)
                AudioController.playAudio()
                return kotlin.Unit
            }
            14 -> {
                primaryState.value = true
                secondaryState.value = 0
                return kotlin.Unit
            }
            15 -> {
                primaryState.value = false
                secondaryState.value = 0
                return kotlin.Unit
            }
            16 -> {
                // Kinds 16 and 17 both clear the two states to empty strings.
                primaryState.value = ""
                secondaryState.value = ""
                return kotlin.Unit
            }
            17 -> {
                primaryState.value = ""
                secondaryState.value = ""
                return kotlin.Unit
            }
            18 -> {
                primaryState.value = false
                // primaryState is set to false first. A null flag is accepted and treated as not
                // playing, in which case no audio call is made.
                val isPlaying = secondaryState.value as Boolean?
                if (isPlaying == true) {
                    AudioController.pausePlayback()
                    return kotlin.Unit
                }
                return kotlin.Unit
            }
            19 -> {
                primaryState.value = false
                secondaryState.value = true
                return kotlin.Unit
            }
            20 -> {
                primaryState.value = false
                secondaryState.value = true
                return kotlin.Unit
            }
            21 -> {
                val audioName = primaryState.value as String
                // The check is on length only, so a whitespace-only name still goes through the
                // sensitive-word check. An empty name instead reaches the Z3.o_2.a call with a
                // fixed message.
                if (audioName.length > 0) {
                    if (SensitiveWordChecker.checkSensitiveWords(
                            BaseApplication.getContext(),
                            SensitiveInput("声音名称", audioName)
                        )
                    ) {
                        // secondaryState becomes true only when checkSensitiveWords returns true.
                        // When it returns false, secondaryState keeps its earlier value.
                        secondaryState.value = true
                    }
                    return kotlin.Unit
                }
                Z3.o_2.a("请输入声音名称")
                return kotlin.Unit
            }
            22 -> {
                primaryState.value = false
                secondaryState.value = null
                return kotlin.Unit
            }
            23 -> {
                primaryState.value = false
                secondaryState.value = null
                return kotlin.Unit
            }
            24 -> {
                primaryState.value = false
                secondaryState.value = null
                return kotlin.Unit
            }
            25 -> {
                primaryState.value = false
                secondaryState.value = false
                return kotlin.Unit
            }
            26 -> {
                // Each state receives its own newly constructed default CoverPhoto, so the two
                // holders do not share one instance.
                primaryState.value = CoverPhoto()
                secondaryState.value = CoverPhoto()
                return kotlin.Unit
            }
            27 -> {
                val confirmCancel = primaryState.value as Boolean
                // Kinds 27 and 28 are identical. For example, with primaryState false the close
                // event is logged and secondaryState is cleared. With primaryState true neither
                // happens. In both cases primaryState ends up false.
                if (!confirmCancel) {
                    val actionType = WorkActionType.CLOSE.toActionType()
                    Analytics.trackEvent("generate_fail_action_click", mapOf("action_type" to actionType))
                    secondaryState.value = null
                }
                primaryState.value = false
                return kotlin.Unit
            }
            28 -> {
                val confirmRetry = primaryState.value as Boolean
                if (!confirmRetry) {
                    val actionType = WorkActionType.CLOSE.toActionType()
                    Analytics.trackEvent("generate_fail_action_click", mapOf("action_type" to actionType))
                    secondaryState.value = null
                }
                primaryState.value = false
                return kotlin.Unit
            }
            else -> {
                // This branch handles every kind outside 0 to 28. Non-empty text sets
                // secondaryState to true, and empty text leaves both states unchanged.
                val currentText = primaryState.value as String
                if (currentText.length > 0) {
                    secondaryState.value = true
                    return kotlin.Unit
                }
                return kotlin.Unit
            }
        }
    }
}
