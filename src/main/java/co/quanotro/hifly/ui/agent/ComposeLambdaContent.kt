/*
 * Builds and wires up pieces of several screens through one Function3 whose body is chosen by
 * kind. Each branch casts the three captured fields and the three call arguments to its own types,
 * so a caller must pair each kind with matching values or an unchecked cast throws
 * ClassCastException. Kind 0 sends an annotation id and two Ints to AgentViewModel.updateScene.
 * Kind 10 inflates, configures and starts a GSY video player and returns it. Every other kind
 * treats p2 as the composer x_2 and p3 as Int flags, emitting content only when composer.T accepts
 * those flags and calling composer.W otherwise.
 */
package co.quanotro.hifly.ui.agent

import android.view.LayoutInflater
import android.view.ViewGroup
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.DigitalHuman
import co.quanotro.hifly.ui.agent.bean.ProjectScene
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.viewmodel.AgentViewModel
import co.quanotro.hifly.ui.agent.viewmodel.SceneAnnotationUpdate
import co.quanotro.hifly.ui.assets.AssetsAction
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.livev2.LiveV2ComposablesKt
import co.quanotro.hifly.ui.livev2.LiveV2UiState
import co.quanotro.hifly.ui.livev2.bean.LiveV2MixLevels
import co.quanotro.hifly.ui.test.sample.SampleComposableSingletons
import co.quanotro.hifly.ui.test.sample.SampleRefreshAction
import co.quanotro.hifly.ui.work.MediaGridContent
import co.quanotro.hifly.ui.work.RecommendComposables
import co.quanotro.hifly.ui.work.VoiceStateAction
import co.quanotro.hifly.ui.work.WorkComposables
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import co.quanotro.hifly.view.VoiceComposables
import com.shuyu.gsyvideoplayer.video.GSYSampleADVideoPlayer
import github.leavesczy.matisse.ImageEngine

/** Three-argument lambda bodies shared by several screens; [kind] selects the body that runs. */
class ComposeLambdaContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 10 returns the inflated player object and all other kinds return Unit. Only kinds 0, 7,
     * 10 and 11 read p1; the other branches ignore it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Kinds 0 to 11 each have their own branch. Any other value, negative or above 11, falls
        // through to the else branch and is handled as the media list case.
        when (kind) {
            0 -> {
                // first and second may be null. third must be a non-null AgentViewModel or the
                // cast throws.
                val scene = first as ProjectScene?
                val segment = second as ProjectSegment?
                val vm = third as AgentViewModel
                // In this branch p1 to p3 carry data, not a composer: an annotation id and two
                // Ints. A null in p2 or p3 fails the Int cast.
                val annotationId = p1 as String
                val width = p2 as Int
                val height = p3 as Int
                // A null scene, or a scene with a null id, ends the call with Unit before vm is
                // touched. A null segment is allowed and only makes the segment id null.
                val projId = scene?.id ?: return Unit
                // vm is both the receiver of updateScene and the first argument of
                // SceneAnnotationUpdate. Width and height keep the order in which they arrived in
                // p2 and p3.
                vm.updateScene(projId, SceneAnnotationUpdate(vm, segment?.id, annotationId, width, height))
                return Unit
            }
            1 -> {
                // Each character's identifier is compared with second, and third is called with
                // the tapped character through the click lambda below.
                val characters = first as List<*>
                val selectedText = second as String
                val onSelect = third as Function1<Any?, Unit>
                // p1 is ignored in this branch.
                val composer = p2 as androidx.compose.runtime.x_2
                val flags = p3 as Int
                // Bits 0 and 4 of flags decide this value: it is false only when bit 4 is set and
                // bit 0 is clear. For example, flags 16 gives 16 & 0x11 = 16, so false. Flags 17
                // gives 17, so true, and flags 0 gives 0, so true.
                val changed = (flags and 0x11) != 16
                // The body runs only when composer.T returns true for bit 0 and this value.
                // Otherwise composer.W is called and nothing is laid out here.
                if (composer.T(flags and 1, changed)) {
                    val modifier = androidx.compose.ui.v_2.Companion
                    val fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val spacing = 12f
                    // The same 12f value goes into this padding call, the spacer under the title
                    // and the row spacing, so changing it moves all three.
                    val padded = androidx.compose.foundation.layout.a_2.p(fillWidth, 0.0f, spacing, 0.0f, spacing, 5)
                    // This column node is opened with the sequence every node in this class uses:
                    // g0, then k(nodeFactory) when composer.S is true or q0 otherwise, then
                    // measure policy, locals, hash and modifier. Every g0 in this class is matched
                    // by one later q(true); here that is the last q(true) of the branch.
                    val columnPolicy = q0.p_2.a(q0.h_2.c, androidx.compose.ui.c_2.n, composer, 0)
                    val columnHash = java.lang.Long.hashCode(composer.T_3)
                    val columnLocals = composer.l()
                    val columnModifier = com.bumptech.glide.c_2.L(composer, padded)
                    val nodeFactory = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.r_2.f
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(setLocals, composer, columnLocals)
                    val setHash = androidx.compose.ui.node.r_2.i
                    // The hash step runs only when S is true or composer.Q() returns something
                    // other than columnHash.
                    if (composer.S || composer.Q() != columnHash) {
                        A.G_2.y(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(setModifier, composer, columnModifier)
                    // The title comes from R.string.avatar_character_title. Font size 12 goes in
                    // the fourth argument slot and line height 20 in the eleventh.
                    val title = k9.a_2.S(R.string.avatar_character_title, composer)
                    val fontSize = V0.f_2.K(12)
                    val lineHeight = V0.f_2.K(20)
                    androidx.compose.material3.l5_2.b(title, null,
                        androidx.compose.ui.graphics.D_2.c(androidx.compose.ui.graphics.D_2.d, 0.87f), fontSize, null,
                        null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 3456, 6, 130034)
                    q0.r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifier, spacing))
                    // The character row uses a spacing of 12f and opens with the same node
                    // sequence as the column. It is closed by the q(true) just before the
                    // column's.
                    val rowPolicy = q0.d0_2.a(q0.h_2.i(spacing), androidx.compose.ui.c_2.k, composer, 6)
                    val rowHash = java.lang.Long.hashCode(composer.T_3)
                    val rowLocals = composer.l()
                    val rowModifier = com.bumptech.glide.c_2.L(composer, modifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, rowPolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, rowLocals)
                    if (composer.S || composer.Q() != rowHash) {
                        A.G_2.y(rowHash, composer, rowHash, setHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, rowModifier)
                    // The c0 call with this key wraps the whole loop and is closed by the q(false)
                    // after the loop. With an empty list, the group and the row are still emitted
                    // but hold no items.
                    composer.c0(703659186)
                    // The cast is unchecked, so an element of another type fails only when the
                    // loop reaches it.
                    for (character in characters as List<DigitalHuman.Character>) {
                        // the selected character gets a highlighted border
                        val backgroundColor: Long = if (character.identifier == selectedText) {
                            // Every character whose identifier equals selectedText gets this
                            // colour, so duplicate identifiers are all highlighted. All others get
                            // D_2.g.
                            androidx.compose.ui.graphics.G_2.c(4285073305L)
                        } else {
                            androidx.compose.ui.graphics.D_2.g
                        }
                        val itemModifier = androidx.compose.ui.v_2.Companion
                        // Each item is 48f square. The chosen colour and 1.7f go with the circle
                        // shape into z_2.h, and the same shape is then passed to h_2.b.
                        val sized = androidx.compose.foundation.layout.c_2.m(itemModifier, 48f)
                        val circle = t0.f_2.a
                        val bordered = androidx.compose.ui.draw.h_2.b(
                            androidx.compose.foundation.z_2.h(sized, 1.7f, backgroundColor, circle), circle)
                        // The click lambda is rebuilt and handed to n0 only when f reports a
                        // change for onSelect or this character, or when Q returns the r_2.b
                        // marker. Otherwise the object from Q is reused. The same test-then-n0
                        // pattern guards the callbacks in the other branches.
                        val changedSelect = composer.f(onSelect) or composer.f(character)
                        var onClick = composer.Q()
                        if (changedSelect || onClick === androidx.compose.runtime.r_2.b) {
                            onClick = M0.c_2(26, onSelect, character)
                            composer.n0(onClick)
                        }
                        // This cast assumes the object from Q was built by the block above on an
                        // earlier pass.
                        val clickable = androidx.compose.foundation.z_2.l(15, onClick as Function0<Unit>, bordered,
                            null, false)
                        // Each character is its own box node, opened and closed inside the loop,
                        // so the number of g0 and q(true) pairs follows the list size.
                        val boxPolicy = q0.l_2.d(androidx.compose.ui.c_2.f, false)
                        val boxHash = java.lang.Long.hashCode(composer.T_3)
                        val boxLocals = composer.l()
                        val boxModifier = com.bumptech.glide.c_2.L(composer, clickable)
                        val boxFactory = androidx.compose.ui.node.r_2.b
                        composer.g0()
                        if (composer.S) {
                            composer.k(boxFactory)
                        } else {
                            composer.q0()
                        }
                        androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composer, boxPolicy)
                        androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composer, boxLocals)
                        val boxSetHash = androidx.compose.ui.node.r_2.i
                        if (composer.S || composer.Q() != boxHash) {
                            A.G_2.y(boxHash, composer, boxHash, boxSetHash)
                        }
                        androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composer, boxModifier)
                        val boxScope = androidx.compose.foundation.layout.b_2
                        val display_url = character.display_url
                        // A null or blank display_url takes the else path, a box filled with a
                        // fixed colour instead of the image. Each path opens c0 with its own key
                        // and closes it with q(false).
                        if (display_url != null && !display_url.isBlank()) {
                            composer.c0(1566024302)
                            val imageModifier = boxScope.b(itemModifier)
                            // The URL and boxScope.b(itemModifier) go to com.bumptech.glide.c_2.c
                            // together with m_2.b.
                            com.bumptech.glide.c_2.c(display_url, imageModifier, androidx.compose.ui.layout.m_2.b,
                                null, false, null, composer, 384, 248)
                            composer.q(false)
                        } else {
                            composer.c0(1566375718)
                            q0.l_2.a(androidx.compose.foundation.z_2.f(boxScope.b(itemModifier),
                                androidx.compose.ui.graphics.G_2.c(4280295204L), androidx.compose.ui.graphics.P_2.a),
                                composer, 0)
                            composer.q(false)
                        }
                        // This closes the item's box. After the loop, q(false) and the two q(true)
                        // calls close the c0 group, the row and the column, in that order.
                        composer.q(true)
                    }
                    composer.q(false)
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }
            2 -> {
                // These three callbacks serve the rename, delete and cancel entries, in that
                // order. p1 is ignored.
                val onRename = first as Function0<Unit>
                val onDelete = second as Function0<Unit>
                val onCancel = third as Function0<Unit>
                val composer = p2 as androidx.compose.runtime.x_2
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                if (composer.T(flags and 1, changed)) {
                    // The sheet fills the width, with a background from R.color.white and a 20f
                    // value passed to t0.f_2.b, and a 12f value is then passed to a_2.n.
                    val sheetModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.z_2.f(
                            androidx.compose.foundation.layout.c_2.e(androidx.compose.ui.v_2.Companion, 1.0f),
                            com.bumptech.glide.d_2.B(R.color.white, composer), t0.f_2.b(20f)),
                        12f, 0.0f, 2)
                    val columnPolicy = q0.p_2.a(q0.h_2.c, androidx.compose.ui.c_2.o, composer, 48)
                    val columnHash = java.lang.Long.hashCode(composer.T_3)
                    val columnLocals = composer.l()
                    val columnModifier = com.bumptech.glide.c_2.L(composer, sheetModifier)
                    val nodeFactory = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composer, columnPolicy)
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composer, columnLocals)
                    val setHash = androidx.compose.ui.node.r_2.i
                    if (composer.S || composer.Q() != columnHash) {
                        A.G_2.y(columnHash, composer, columnHash, setHash)
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composer, columnModifier)
                    // Entries appear as rename, delete, cancel, each label read from its string
                    // resource and paired with its own callback. T.e_2.a(0, composer) sits only
                    // between consecutive entries, so three entries get two of these calls.
                    T.e_2.b(k9.a_2.S(R.string.rename, composer), onRename, composer, 0)
                    T.e_2.a(0, composer)
                    T.e_2.b(k9.a_2.S(R.string.del, composer), onDelete, composer, 0)
                    T.e_2.a(0, composer)
                    T.e_2.b(k9.a_2.S(R.string.cancel, composer), onCancel, composer, 0)
                    // Only one node is opened in this branch, so one q(true) closes it.
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }
            3 -> {
                // p1 is ignored, and state.result alone decides which item is shown.
                val state = first as LiveV2UiState
                val onReconcile = second as Function0<Unit>
                val onDismiss = third as Function0<Unit>
                val composer = p2 as androidx.compose.runtime.x_2
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                if (composer.T(flags and 1, changed)) {
                    // A null result shows EmptyItem wired to onReconcile, and any non-null result
                    // shows ResultItem with onDismiss, so only one of the two callbacks is wired
                    // on each pass. Each path has its own c0 key closed by q(false).
                    if (state.result == null) {
                        composer.c0(-50231871)
                        LiveV2ComposablesKt.EmptyItem(0, onReconcile, composer)
                        composer.q(false)
                    } else {
                        composer.c0(-50154991)
                        LiveV2ComposablesKt.ResultItem(state.result, false, onDismiss, composer, 0)
                        composer.q(false)
                    }
                } else {
                    composer.W()
                }
                return Unit
            }
            4 -> {
                val state = first as LiveV2UiState
                val onCancelRequest = second as Function1<Any?, Unit>
                val onConfirm = third as Function0<Unit>
                val composer = p2 as androidx.compose.runtime.x_2
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                if (composer.T(flags and 1, changed)) {
                    // State and both callbacks pass straight through. No node is opened, so
                    // ContentItem is emitted directly into the caller's layout.
                    LiveV2ComposablesKt.ContentItem(state, onCancelRequest, onConfirm, composer, LiveV2UiState.`$stable`)
                } else {
                    composer.W()
                }
                return Unit
            }
            5 -> {
                // The pair's first element must be a Number, since it is converted with toInt for
                // formatDuration. Its second element is printed through string templating. A null
                // or non-Number first element fails the cast below.
                val consumeCx = first as Pair<*, *>
                val state = second as LiveV2UiState
                val onReconcile = third as Function0<Unit>
                val composer = p2 as androidx.compose.runtime.x_2
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                if (composer.T(flags and 1, changed)) {
                    val modifier = androidx.compose.ui.v_2.Companion
                    val fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val spacing = q0.h_2.i(8f)
                    val rowPolicy = q0.d0_2.a(spacing, androidx.compose.ui.c_2.k, composer, 6)
                    val rowHash = java.lang.Long.hashCode(composer.T_3)
                    val rowLocals = composer.l()
                    val rowModifier = com.bumptech.glide.c_2.L(composer, fillWidth)
                    val nodeFactory = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composer, rowPolicy)
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composer, rowLocals)
                    val setHash = androidx.compose.ui.node.r_2.i
                    if (composer.S || composer.Q() != rowHash) {
                        A.G_2.y(rowHash, composer, rowHash, setHash)
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composer, rowModifier)
                    val rowScope = q0.g0_2
                    // The first chip joins a fixed prefix to formatDuration of the first element
                    // truncated to Int. For example, 90.9 becomes 90 before formatting. The second
                    // chip shows the second element followed by a fixed suffix.
                    LiveV2ComposablesKt.InfoChip(0, 14, null, composer, null,
                        "\u9884\u8ba1 ".concat(LiveV2ComposablesKt.formatDuration((consumeCx.first as Number).toInt())),
                        false)
                    LiveV2ComposablesKt.InfoChip(0, 14, null, composer, null, "${consumeCx.second} \u79ef\u5206", false)
                    val count: Int
                    val prefix: String
                    // Both paths read state.count(), and deselected only picks which prefix is
                    // used. t.o_2.g then receives the count, the prefix and the same closing
                    // suffix.
                    if (state.deselected) {
                        count = state.count()
                        prefix = "\u6062\u590d\u9009\u4e2d\uff08\u5171 "
                    } else {
                        count = state.count()
                        prefix = "\u53d6\u6d88\u9009\u4e2d\uff08\u5df2\u9009 "
                    }
                    val label = t.o_2.g(count, prefix, " \u5904\uff09")
                    // Only this third chip gets a callback (onReconcile) and a modifier from
                    // rowScope.b with true. The first two chips receive null for both.
                    LiveV2ComposablesKt.InfoChip(384, 0, onReconcile, composer, rowScope.b(modifier, true), label, true)
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }
            6 -> {
                // onEditMix is never called directly here. W9.n_2 wraps it into one change
                // callback per slider.
                val state = first as LiveV2UiState
                val onEditMix = second as O9.e_2
                val onReconcile = third as Function0<Unit>
                val composer = p2 as androidx.compose.runtime.x_2
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                if (composer.T(flags and 1, changed)) {
                    val modifier = androidx.compose.ui.v_2.Companion
                    val fillWidth = q0.r0_2.g(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f))
                    val horizontal = 28f
                    val top = 18f
                    // Padding is 28f on both sides, 18f on top and 16f at the bottom. The 18f
                    // value is reused for the spacer under the header.
                    val padded = androidx.compose.foundation.layout.a_2.o(fillWidth, horizontal, top, horizontal, 16f)
                    val columnPolicy = q0.p_2.a(q0.h_2.c, androidx.compose.ui.c_2.n, composer, 0)
                    val columnHash = java.lang.Long.hashCode(composer.T_3)
                    val columnLocals = composer.l()
                    val columnModifier = com.bumptech.glide.c_2.L(composer, padded)
                    val nodeFactory = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.r_2.f
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(setLocals, composer, columnLocals)
                    val setHash = androidx.compose.ui.node.r_2.i
                    if (composer.S || composer.Q() != columnHash) {
                        A.G_2.y(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(setModifier, composer, columnModifier)
                    // header: title and the done icon
                    val headerWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    // The header box opens with the same node sequence and is closed by the
                    // q(true) right after the icon.
                    val boxPolicy = q0.l_2.d(androidx.compose.ui.c_2.b, false)
                    val boxHash = java.lang.Long.hashCode(composer.T_3)
                    val boxLocals = composer.l()
                    val boxModifier = com.bumptech.glide.c_2.L(composer, headerWidth)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, boxPolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, boxLocals)
                    if (composer.S || composer.Q() != boxHash) {
                        A.G_2.y(boxHash, composer, boxHash, setHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, boxModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2
                    val textColor = androidx.compose.ui.graphics.D_2.d
                    val fontSize = V0.f_2.K(13)
                    val fontWeight = androidx.compose.ui.text.font.F_2.h
                    androidx.compose.material3.l5_2.b("\u8bd5\u542c\u8c03\u97f3",
                        boxScope.a(modifier, androidx.compose.ui.c_2.f), textColor, fontSize, null, fontWeight, null,
                        0L, null, n1.y(3), 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 130512)
                    // The icon gets a modifier that is 20f square, aligned through boxScope.a and
                    // given onReconcile through k9.a_2.u.
                    androidx.compose.material3.F0_2.b(coil3.network.k_2.K(), "\u5b8c\u6210",
                        k9.a_2.u(androidx.compose.foundation.layout.c_2.m(boxScope.a(modifier, androidx.compose.ui.c_2.g),
                            20f), onReconcile), textColor, composer, 3120, 0)
                    composer.q(true)
                    q0.r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifier, top))
                    // one slider per mix channel
                    val levels: LiveV2MixLevels = state.mixLevels
                    // Four sliders follow, separated by 10f spacers, in this order: speech,
                    // ambience, bgm, sfx. Their values are read from state.mixLevels.
                    val speech = levels.speech
                    val changedSpeech = composer.f(onEditMix)
                    var onSpeechChange = composer.Q()
                    val empty = androidx.compose.runtime.r_2.b
                    // Each slider callback is W9.n_2 with its own first argument, 3, 4, 5 and 6 in
                    // slider order. It is rebuilt only when f reports onEditMix changed or Q
                    // returns the r_2.b marker.
                    if (changedSpeech || onSpeechChange === empty) {
                        onSpeechChange = W9.n_2(3, onEditMix)
                        composer.n0(onSpeechChange)
                    }
                    // The speech slider always passes true as its third argument, unlike the other
                    // three sliders.
                    com.bumptech.glide.d_2.q("讲话声", speech, true, onSpeechChange as Function1<Any?, Unit>, composer, 390)
                    val rowGap = 10f
                    q0.r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifier, rowGap))
                    val ambience = levels.ambience
                    // Ambience and bgm pass true only when their state field differs from the
                    // exact string "none". The comparison is case-sensitive, so "None" still gives
                    // true.
                    val mixed = state.ambience != "none"
                    val changedAmbience = composer.f(onEditMix)
                    var onAmbienceChange = composer.Q()
                    if (changedAmbience || onAmbienceChange === empty) {
                        onAmbienceChange = W9.n_2(4, onEditMix)
                        composer.n0(onAmbienceChange)
                    }
                    com.bumptech.glide.d_2.q("环境音", ambience, mixed, onAmbienceChange as Function1<Any?, Unit>, composer, 6)
                    q0.r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifier, rowGap))
                    val bgm = levels.bgm
                    val mixed2 = state.bgm != "none"
                    val changedBgm = composer.f(onEditMix)
                    var onBgmChange = composer.Q()
                    if (changedBgm || onBgmChange === empty) {
                        onBgmChange = W9.n_2(5, onEditMix)
                        composer.n0(onBgmChange)
                    }
                    com.bumptech.glide.d_2.q("BGM", bgm, mixed2, onBgmChange as Function1<Any?, Unit>, composer, 6)
                    q0.r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifier, rowGap))
                    val sfx = levels.sfx
                    // sfx uses a different test: it is true when state.sfx has any non-whitespace
                    // character, so a whitespace-only value gives false.
                    val mixed3 = !state.sfx.isBlank()
                    val changedSfx = composer.f(onEditMix)
                    var onSfxChange = composer.Q()
                    if (changedSfx || onSfxChange === empty) {
                        onSfxChange = W9.n_2(6, onEditMix)
                        composer.n0(onSfxChange)
                    }
                    com.bumptech.glide.d_2.q("包装音效", sfx, mixed3, onSfxChange as Function1<Any?, Unit>, composer, 6)
                    // This closes the outer column opened at the start of the branch.
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }
            7 -> {
                val refreshState = first as com.king.ultraswiperefresh.G_2
                val scope = second as kotlinx.coroutines.z_2
                val visible = third as androidx.compose.runtime.o0_2
                // Here p1 is an inner padding value that feeds the modifier, so it takes part in
                // the flags check below.
                val innerPadding = p1 as q0.Y_2
                val composer = p2 as androidx.compose.runtime.x_2
                var flags = p3 as Int
                // When bits 1 and 2 are both clear, 4 is added if composer.f reports innerPadding
                // changed, otherwise 2. For example, incoming flags 16 with f false becomes 18.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.f(innerPadding)) 4 else 2)
                }
                // Mask 0x13 keeps bits 0, 1 and 4, so the result is false only for exactly 18, as
                // in the example above. It is true for 20, when padding changed, and whenever bit
                // 0 is set; for example, 17 becomes 19 or 21.
                val changed = (flags and 0x13) != 18
                if (composer.T(flags and 1, changed)) {
                    val modifier = androidx.compose.ui.v_2.Companion
                    val padded = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), innerPadding)
                    val columnPolicy = q0.p_2.a(q0.h_2.c, androidx.compose.ui.c_2.n, composer, 0)
                    val columnHash = java.lang.Long.hashCode(composer.T_3)
                    val columnLocals = composer.l()
                    val columnModifier = com.bumptech.glide.c_2.L(composer, padded)
                    val nodeFactory = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composer, columnPolicy)
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composer, columnLocals)
                    val setHash = androidx.compose.ui.node.r_2.i
                    if (composer.S || composer.Q() != columnHash) {
                        A.G_2.y(columnHash, composer, columnHash, setHash)
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composer, columnModifier)
                    // Refresh and load-more are SampleRefreshAction objects with last argument 0
                    // and 1. Both are rebuilt when scope or refreshState changes, but visible is
                    // not compared, so a new visible holder alone keeps the old actions.
                    val changedRefresh = composer.h(scope) or composer.f(refreshState)
                    var onRefresh = composer.Q()
                    val empty = androidx.compose.runtime.r_2.b
                    if (changedRefresh || onRefresh === empty) {
                        onRefresh = SampleRefreshAction(scope, refreshState, visible, 0)
                        composer.n0(onRefresh)
                    }
                    val changedLoadMore = composer.h(scope) or composer.f(refreshState)
                    var onLoadMore = composer.Q()
                    if (changedLoadMore || onLoadMore === empty) {
                        onLoadMore = SampleRefreshAction(scope, refreshState, visible, 1)
                        composer.n0(onLoadMore)
                    }
                    val background = androidx.compose.foundation.z_2.f(modifier,
                        androidx.compose.ui.graphics.G_2.b(2146365166), androidx.compose.ui.graphics.P_2.a)
                    val translate = com.king.ultraswiperefresh.a_2.Translate
                    // The content lambda comes from J0.i_2.c with a fixed key and C8.h_2(20,
                    // visible), so visible reaches the list content as well as both actions.
                    val content = J0.i_2.c(463230914, C8.h_2(20, visible), composer)
                    // Translate fills two argument slots, and the header and footer indicators
                    // come from SampleComposableSingletons.
                    com.king.ultraswiperefresh.A_2.b(refreshState, onRefresh as Function0<Unit>,
                        onLoadMore as Function0<Unit>, background, translate, translate, false, false, 0.0f, 0.0f,
                        0.0f, 0.0f, 0.0f, 0L, false, 0L, false, null, SampleComposableSingletons.headerIndicator,
                        SampleComposableSingletons.footerIndicator, null, content, composer, 224256, 905969664, 48,
                        1310656)
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }
            8 -> {
                // p1 is ignored. voices is read through value and cast to VoiceList?, so a null
                // value is passed on as null.
                val voices = first as androidx.compose.runtime.E1_2
                val adVoiceList = second as androidx.compose.runtime.q0_2
                val adVoiceListShow = third as androidx.compose.runtime.q0_2
                val composer = p2 as androidx.compose.runtime.x_2
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                if (composer.T(flags and 1, changed)) {
                    // No node is opened in this branch, so the title from R.string.voice_tone and
                    // the voice list go straight into the caller's layout.
                    WorkComposables.SectionTitle(k9.a_2.S(R.string.voice_tone, composer), null, 4, composer, 384, 2)
                    val value = voices.value as VoiceList?
                    var onVoiceClick = composer.Q()
                    // Unlike the earlier branches, no input is compared here. VoiceStateAction is
                    // built only when Q returns the r_2.b marker, capturing adVoiceList and
                    // adVoiceListShow with last argument 0.
                    if (onVoiceClick === androidx.compose.runtime.r_2.b) {
                        onVoiceClick = VoiceStateAction(adVoiceList, adVoiceListShow, 0)
                        composer.n0(onVoiceClick)
                    }
                    VoiceComposables.VoiceListSection(value, null, null, null, onVoiceClick as Function0<Unit>,
                        composer, 24576)
                } else {
                    composer.W()
                }
                return Unit
            }
            9 -> {
                // The q0_2 cast is checked, and the value is then only read through the E1_2 type.
                val imageUrls: androidx.compose.runtime.E1_2 = first as androidx.compose.runtime.q0_2
                val isShowImagesDialog = second as androidx.compose.runtime.q0_2
                val isShowImagesDialogShow = third as androidx.compose.runtime.q0_2
                val composer = p2 as androidx.compose.runtime.x_2
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                if (composer.T(flags and 1, changed)) {
                    val text = k9.a_2.S(R.string.video_clone_recommend_images, composer)
                    // A null RecommendVideos and a null recommend_images both yield an empty list,
                    // so RecommendImages always receives a non-null list.
                    val value = imageUrls.value as RecommendVideos?
                    val recommend_images: List<*> = value?.recommend_images ?: emptyList<Any?>()
                    var onImageClick = composer.Q()
                    // As in kind 8, no inputs are compared. StateUpdateAction over the two dialog
                    // holders, with last argument 4, is built only on the marker and used as a
                    // one-argument callback.
                    if (onImageClick === androidx.compose.runtime.r_2.b) {
                        onImageClick = StateUpdateAction(isShowImagesDialog, isShowImagesDialogShow, 4)
                        composer.n0(onImageClick)
                    }
                    RecommendComposables.RecommendImages(text, recommend_images, onImageClick as Function1<Any?, Unit>,
                        composer, 384)
                } else {
                    composer.W()
                }
                return Unit
            }
            10 -> {
                // This branch does not compose. p1, p2 and p3 are a LayoutInflater, a parent
                // ViewGroup and a Boolean.
                val url = first as String
                val onBack = second as Function0<Unit>
                val vGSYAdVideoPlayer = third as androidx.compose.runtime.q0_2
                val inflater = p1 as LayoutInflater
                val container = p2 as ViewGroup
                val attachToParent = p3 as Boolean
                // V2.a_2.a receives those three values, and its b field holds the
                // GSYSampleADVideoPlayer configured below.
                val player = V2.a_2.a(inflater, container, attachToParent)
                val videoPlayer: GSYSampleADVideoPlayer = player.b
                // setUp with the url has to come before startPlayLogic, which starts playback of
                // the source set here.
                videoPlayer.setUp(url, true, "")
                // 0 is View.VISIBLE, so the back button is always shown, and its click goes to
                // onBack through Y2.e_2.
                videoPlayer.getBackButton().setVisibility(0)
                videoPlayer.getBackButton().setOnClickListener(Y2.e_2(1, onBack))
                videoPlayer.setIsTouchWiget(true)
                videoPlayer.startPlayLogic()
                // The same player object is stored in the state holder and returned to the caller.
                vGSYAdVideoPlayer.value = player
                return player
            }
            11 -> {
                // thisElement supplies the grid state from h, the column input from c and the flag
                // b read below.
                val thisElement = first as github.leavesczy.matisse.internal.logic.f_2
                val navigateBack = second as Function0<Unit>
                val onMediaClick = third as Function1<Any?, Unit>
                val innerPadding = p1 as q0.Y_2
                val composer = p2 as androidx.compose.runtime.x_2
                var flags = p3 as Int
                // Same flag handling as kind 7: 18 after this step is the only value that makes
                // changed false.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.f(innerPadding)) 4 else 2)
                }
                val changed = (flags and 0x13) != 18
                if (composer.T(flags and 1, changed)) {
                    val padded = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.c(androidx.compose.ui.v_2.Companion, 1.0f), innerPadding)
                    val gridState = thisElement.h
                    val columns = androidx.compose.foundation.lazy.grid.a_2(thisElement.c)
                    val spacing = 1f
                    val lineSpacing = q0.h_2.i(spacing)
                    val itemSpacing = q0.h_2.i(spacing)
                    // Bottom content padding is 16f when thisElement.b is true, otherwise the same
                    // 1f used for line and item spacing.
                    val contentPadding = androidx.compose.foundation.layout.a_2.c(0.0f, spacing, 0.0f,
                        if (thisElement.b) 16f else spacing, 5)
                    // The grid content, MediaGridContent with last argument 3, is rebuilt when f
                    // reports a change in thisElement, navigateBack or onMediaClick.
                    val changedContent = composer.f(thisElement) or composer.f(navigateBack) or composer.f(onMediaClick)
                    var gridContent = composer.Q()
                    if (changedContent || gridContent === androidx.compose.runtime.r_2.b) {
                        gridContent = MediaGridContent(thisElement, navigateBack, onMediaClick, 3)
                        composer.n0(gridContent)
                    }
                    // Columns, padding, grid state, content padding and both spacings go to
                    // com.bumptech.glide.c_2.d together with the grid content lambda.
                    com.bumptech.glide.c_2.d(columns, padded, gridState, contentPadding, itemSpacing, lineSpacing, null,
                        false, null, gridContent as Function1<Any?, Unit>, composer, 1769472, 912)
                } else {
                    composer.W()
                }
                return Unit
            }
            else -> {
                // Kinds outside 0 to 11 land here. p1 is ignored, and an empty allMedia list emits
                // nothing.
                val allMedia = first as List<*>
                val onMediaClick = second as Function1<Any?, Unit>
                val imageEngine = third as ImageEngine
                val composer = p2 as androidx.compose.runtime.x_2
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                if (composer.T(flags and 1, changed)) {
                    // Each element is cast when the loop reaches it, and no c0 group wraps this
                    // loop, unlike the character loop in kind 1.
                    for (currentMedia in allMedia as List<github.leavesczy.matisse.internal.logic.c_2>) {
                        val fillWidth = androidx.compose.foundation.layout.c_2.e(androidx.compose.ui.v_2.Companion, 1.0f)
                        val horizontal = 6f
                        val vertical = 3f
                        // Every item gets the same fill-width modifier and padding of 6f
                        // horizontally and 3f vertically.
                        val padding = q0.Z_2(horizontal, vertical, horizontal, vertical)
                        // Item content comes from J0.i_2.c with a fixed key and E9.c_2(24,
                        // currentMedia, imageEngine), so every item uses the shared imageEngine.
                        val text = J0.i_2.c(1276662512, E9.c_2(24, currentMedia, imageEngine), composer)
                        // The AssetsAction click captures onMediaClick and this item, and is
                        // rebuilt only when f reports a change in either or Q returns the marker.
                        val changedClick = composer.f(onMediaClick) or composer.f(currentMedia)
                        var onClick = composer.Q()
                        if (changedClick || onClick === androidx.compose.runtime.r_2.b) {
                            onClick = AssetsAction(24, onMediaClick, currentMedia)
                            composer.n0(onClick)
                        }
                        androidx.compose.material3.w_2.b(text, onClick as Function0<Unit>, fillWidth, null, null, false,
                            null, padding, null, composer, 12583302, 376)
                    }
                } else {
                    composer.W()
                }
                return Unit
            }
        }
    }
}
