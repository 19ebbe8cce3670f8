/*
 * Receives a load result, casts it to the group type that mode selects, then calls k(false) on the
 * refresh layout.
 */
package co.quanotro.hifly.ui.assets

import co.quanotro.hifly.ui.assets.bean.DigitalHumanGroups
import co.quanotro.hifly.ui.assets.bean.VoiceGroups

class RefreshStopCallback(
    private val refreshLayout: com.king.ultraswiperefresh.G_2,
    private val mode: Int // 1: DigitalHumanGroups, others: VoiceGroups
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (mode) {
            // A failed cast throws ClassCastException, so k(false) is then not reached.
            0 -> it as VoiceGroups
            1 -> it as DigitalHumanGroups
            2 -> it as VoiceGroups
            else -> it as VoiceGroups
        }
        refreshLayout.k(false)
    }
}
