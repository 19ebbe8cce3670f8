/*
 * Groups up to four optional tracks (speech, ambience, bgm and sfx) for one mix.
 */
package co.quanotro.hifly.ui.livev2.bean

data class LiveV2MixRequest(
    val speech: LiveV2MixTrack? = null,
    val ambience: LiveV2MixTrack? = null,
    val bgm: LiveV2MixTrack? = null,
    val sfx: LiveV2MixTrack? = null,
)
