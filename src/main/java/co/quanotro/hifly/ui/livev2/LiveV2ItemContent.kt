/*
 * Draws one cell of a lazy list for the live screen. The cell is either a recommended video card
 * with a poster and a title, or a decoration style chip. The constructor used fixes kind: (items,
 * onClick, state) gives 0 (video cards) and (items, state, onClick) gives 1 (style chips). h runs
 * once per item with the list scope, the index, the composer and the changed bits. It reads
 * items[index], builds a click callback bound to that item and onClick, and reads state to outline
 * the current video or mark the selected style.
 */
package co.quanotro.hifly.ui.livev2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import co.quanotro.hifly.AppResources
import co.quanotro.hifly.ui.agent.BoundCallback
import co.quanotro.hifly.ui.livev2.bean.LiveV2DecorationStyle
import co.quanotro.hifly.ui.livev2.bean.LiveV2MediaInfo
import co.quanotro.hifly.ui.livev2.bean.LiveV2RecommendVideo
import co.quanotro.hifly.utils.MediaTypeChecker

internal class LiveV2ItemContent : O9.g_2 {
    val kind: Int
    /**
     * Elements are cast to LiveV2RecommendVideo when kind is 0 and to LiveV2DecorationStyle
     * otherwise, so a list of the other type fails with ClassCastException when the cell is drawn.
     */
    val items: List<*>
    val onClick: O9.c_2
    val state: LiveV2UiState

    constructor(items: List<*>, onClick: O9.c_2, state: LiveV2UiState) {
        kind = 0
        this.items = items
        this.onClick = onClick
        this.state = state
    }

    constructor(items: List<*>, state: LiveV2UiState, onClick: O9.c_2) {
        kind = 1
        this.items = items
        this.state = state
        this.onClick = onClick
    }

    override fun h(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val itemScope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The caller's scope bits in changed are kept when set. Otherwise they become 4 if
                // f(itemScope) returns true and 2 if not. The index bits below follow the same
                // rule, using 32 or 16 from d(index).
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as ComposerImpl).f(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).d(index)) 32 else 16)
                }
                // Example: changed 0 with f and d both false gives dirty 2 or 16 = 18, and 18 and
                // 0x93 = 18, which is not 146, so shouldRender is true. It is false only when the
                // masked bits are exactly 128, 16 and 2, with bit 1 clear.
                val shouldRender = (dirty and 0x93) != 146
                val composerImpl = composer as ComposerImpl
                // Skips the item body when its inputs are unchanged.
                if (composerImpl.T(dirty and 1, shouldRender)) {
                    val video = items[index] as LiveV2RecommendVideo
                    composerImpl.c0(171161498)
                    val cardWidth = androidx.compose.foundation.layout.c_2.q(Modifier.Companion, 82f)
                    val onVideoClick = onClick
                    // Uses the non-short-circuit or, so f runs for both onVideoClick and video on
                    // every pass.
                    val invalid = composerImpl.f(onVideoClick) or composerImpl.f(video)
                    var clickAction = composerImpl.Q()
                    // A new BoundCallback tied to this onClick and video is made and handed to n0
                    // when either input changed or Q returned the r_2.b marker. Otherwise the
                    // object Q returned is reused.
                    if (invalid || clickAction === androidx.compose.runtime.r_2.b) {
                        clickAction = BoundCallback(8, onVideoClick, video)
                        composerImpl.n0(clickAction)
                    }
                    val cardModifier = k9.a_2.u(cardWidth, clickAction as O9.a_2)
                    val measurePolicy = q0.p_2.a(q0.h_2.c, androidx.compose.ui.c_2.o, composerImpl, 48)
                    val keyHash = composerImpl.T_3.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = com.bumptech.glide.c_2.L(composerImpl, cardModifier)
                    val nodeFactory = androidx.compose.ui.node.r_2.b
                    composerImpl.g0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.q0()
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composerImpl, measurePolicy)
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composerImpl, localMap)
                    val setKeyHash = androidx.compose.ui.node.r_2.i
                    if (composerImpl.S || composerImpl.Q() != keyHash) {
                        A.G_2.y(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composerImpl, materialized)
                    // Image first, then the video URL; the first non-blank one is used as the poster.
                    val candidates = k9.a_2.H(arrayOf(video.imageUrl, video.url)) as Iterable<*>
                    val firstUrl = candidates.firstOrNull { !X9.o_2.t0(it as String) } as String?
                    val raw = firstUrl ?: ""
                    // raw is empty when neither URL passes the t0 check, and then poster stays
                    // empty. When MediaTypeChecker.isVideoUrl accepts the resolved address, it is
                    // replaced by snapshotUrl of it; any other resolved URL is used as it is.
                    val poster = if (X9.o_2.t0(raw)) "" else {
                        val resolvedUrl = ResolveHelper.resolveUrl(raw)
                        if (MediaTypeChecker.isVideoUrl(resolvedUrl)) {
                            MediaTypeChecker.snapshotUrl(resolvedUrl)
                        } else resolvedUrl
                    }
                    val base = Modifier.Companion
                    val imageArea = androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.c_2.e(base, 1.0f), 1.0f
                    )
                    val cornerRadius = 12f
                    // The same radius of 12 is used for this clip and for the border below, so the
                    // outline follows the rounded corners.
                    val clipped = androidx.compose.ui.draw.h_2.b(imageArea, t0.f_2.b(cornerRadius))
                    val media: LiveV2MediaInfo? = state.media
                    // Outlines the video that is currently in use.
                    val imageModifier = clipped.j(
                        if (media?.ossKey == video.ossKey) {
                            // Matching is by ossKey alone. A matching card gets a 2-wide border in
                            // ResolveHelper.selectedBorderColor, and any other card gets base,
                            // which adds nothing.
                            androidx.compose.foundation.z_2.h(
                                base, 2f, ResolveHelper.selectedBorderColor, t0.f_2.b(cornerRadius)
                            )
                        } else base
                    )
                    coil.compose.x_2.a(poster, null, imageModifier, androidx.compose.ui.layout.m_2.b, composerImpl, 1572912)
                    q0.r0_2.b(composerImpl, androidx.compose.foundation.layout.c_2.g(base, 6f))
                    // The title box fills the width and is 18 high, placed after a 6-high spacer
                    // under the poster.
                    val title = video.displayTitle
                    val titleColor = androidx.compose.ui.graphics.D_2.c(androidx.compose.ui.graphics.D_2.d, 0.78f)
                    val fontSize = V0.f_2.K(12)
                    val lineHeight = V0.f_2.K(16)
                    l5_2.b(
                        title,
                        androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(base, 1.0f), 18f),
                        titleColor, fontSize, null, null, null, 0L, null, n1.y(3), lineHeight, 2, false, 1, 0, null,
                        null, composerImpl, 3504, 3126, 119280
                    )
                    composerImpl.q(true)
                    composerImpl.q(false)
                } else {
                    composerImpl.W()
                }
                return kotlin.Unit
            }
            else -> {
                val itemScope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as ComposerImpl).f(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).d(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val composerImpl = composer as ComposerImpl
                if (composerImpl.T(dirty and 1, shouldRender)) {
                    val style = items[index] as LiveV2DecorationStyle
                    composerImpl.c0(342354646)
                    // isAuto holds only when two things are true: this style's id equals that of
                    // the element p0 returns from state.styles, and j0 accepts its title against
                    // "智能". A style with that title elsewhere in the list is therefore not treated
                    // as auto.
                    val autoCandidate = kotlin.collections.r_2.p0(state.styles) as LiveV2DecorationStyle?
                    val isAuto = style.id == autoCandidate?.id &&
                        X9.o_2.j0(style.title, "智能", false)
                    val onStyleClick = onClick
                    // As with video cards, both f calls always run. A new BoundCallback for this
                    // style replaces the one from Q only when an input changed or Q gave r_2.b.
                    val invalid = composerImpl.f(onStyleClick) or composerImpl.f(style)
                    var clickAction = composerImpl.Q()
                    if (invalid || clickAction === androidx.compose.runtime.r_2.b) {
                        clickAction = BoundCallback(12, onStyleClick, style)
                        composerImpl.n0(clickAction)
                    }
                    // An auto style is drawn with AppResources.live_v2_style_auto and no
                    // previewUrl, while any other style gets its previewUrl and no resource. The
                    // chip is marked when state.selectedStyleId equals style.id.
                    com.bumptech.glide.d_2.o(
                        style.title, state.selectedStyleId == style.id,
                        if (isAuto) AppResources.live_v2_style_auto else null,
                        if (isAuto) null else style.previewUrl,
                        clickAction as O9.a_2, composerImpl, 0
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.W()
                }
                return kotlin.Unit
            }
        }
    }
}
