/*
 * Default per-track mix levels: speech 100, ambience 15, background music 20, effects 35.
 */
package co.quanotro.hifly.ui.livev2.bean

data class LiveV2MixLevels(
    val speech: Int = 100,
    val ambience: Int = 15,
    val bgm: Int = 20,
    val sfx: Int = 35,
)
