/*
 * Holds one reusable function object: `a` is fixed at construction and picks one of twenty
 * branches, and `b` is the captured value that branch casts and works with, while each call's
 * argument is cast to the branch's own type. Some branches act only by side effect and return
 * Unit: fragment handling, a Room field assignment, push-account binding, drawing, filling lazy
 * lists and grids, launching a watermark task, setting a cache flag and setting layer properties.
 * Others return a new value: edited project segments and layers, a list element's field, the text
 * for one collection element or map entry, or a back-stack entry. Any `a` outside 0 to 18 falls
 * through to the navigation branch.
 */
package androidx.compose.ui.viewinterop

import androidx.fragment.app.FragmentContainerView
import co.quanotro.hifly.AppViewModel
import co.quanotro.hifly.base.data.userInfo
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.ui.agent.Alignment
import co.quanotro.hifly.ui.agent.AssStyleMerger
import co.quanotro.hifly.ui.agent.ListItemInvoker
import co.quanotro.hifly.ui.agent.bean.DigitalHuman
import co.quanotro.hifly.ui.agent.bean.ProjectAssStyle
import co.quanotro.hifly.ui.agent.bean.ProjectCharacterInfo
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.bean.ProjectSegmentText
import co.quanotro.hifly.ui.agent.bean.ProjectTtsVoice
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModelAction
import co.quanotro.hifly.ui.livev2.LiveV2ItemRenderer
import co.quanotro.hifly.ui.livev2.LiveV2NullFunction
import co.quanotro.hifly.ui.test.sample.SampleListItem
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.ui.user.viewmodel.WatermarkSwitchUpdateCoroutine
import java.io.IOException

/**
 * Shared single-argument function body; [a] selects the body and [b] holds the captured value.
 */
class a_2(@JvmField val a: Int, @JvmField val b: Any?) : (Any?) -> Any? {

    /**
     * Extra constructor whose third argument is dropped, so it builds the same object as the
     * two-argument form.
     */
    constructor(a: Int, b: Any?, ignored: Any?) : this(a, b)

    /**
     * Each branch casts `b` and `arg` without checks, so a value of the wrong type throws
     * ClassCastException instead of being skipped.
     */
    override fun invoke(arg: Any?): Any? {
        return when (a) {
            0 -> {
                val fragmentManager = b as androidx.fragment.app.Z_2?
                val container = arg as FragmentContainerView
                // The manager is a nullable cast, so a null `b` makes the lookup null and the
                // branch does nothing; otherwise the fragment is looked up by the container view's
                // id.
                val existingFragment = fragmentManager?.A(container.id)
                // Only touch the fragment while the manager's state is not saved
                if (existingFragment != null && !fragmentManager!!.K()) {
                    // A new `a_2` is built on the manager, the existing fragment is passed to `h`,
                    // then `f` is called on the same object.
                    val transaction = androidx.fragment.app.a_2(fragmentManager)
                    transaction.h(existingFragment)
                    transaction.f()
                }
                Unit
            }
            1 -> {
                val database = b as androidx.room.u_2
                val db = arg as A2.a_2
                // Overwrites field `g` of the database object with the argument, replacing any
                // earlier value.
                database.g = db
                Unit
            }
            // Only the uid of the incoming user info is passed on; the rest of the object is
            // ignored.
            2 -> {
                (b as AppViewModel).bindPushAccount((arg as userInfo).uid)
                Unit
            }
            3 -> {
                val position = b as Alignment
                val drawScope = arg as O0.f_2
                val seperatorColor = androidx.compose.ui.graphics.D_2.c(androidx.compose.ui.graphics.D_2.d, 0.87f)
                // Both the stroke width here and the corner radius in branch 12 are passed through
                // `j0` before they are used.
                val seperatorStrokeWidth = drawScope.j0(2f)
                // Line lengths as fractions of the width, depending on the alignment
                val startPointCandidates = when (position) {
                    Alignment.LEFT -> listOf(
                        Float.fromBits((drawScope.g() shr 32).toInt()) * 0.7f,
                        Float.fromBits((drawScope.g() shr 32).toInt()) * 0.5f,
                        Float.fromBits((drawScope.g() shr 32).toInt()) * 0.8f
                    )
                    Alignment.CENTER -> listOf(
                        Float.fromBits((drawScope.g() shr 32).toInt()) * 0.7f,
                        Float.fromBits((drawScope.g() shr 32).toInt()) * 0.9f,
                        Float.fromBits((drawScope.g() shr 32).toInt()) * 0.7f
                    )
                    Alignment.RIGHT -> listOf(
                        Float.fromBits((drawScope.g() shr 32).toInt()) * 0.8f,
                        Float.fromBits((drawScope.g() shr 32).toInt()) * 0.5f,
                        Float.fromBits((drawScope.g() shr 32).toInt()) * 0.7f
                    )
                }
                // Vertical positions as fractions of the height
                val startPointCandidates3 = listOf(
                    Float.fromBits((drawScope.g() and 0xffffffffL).toInt()) * 0.2f,
                    Float.fromBits((drawScope.g() and 0xffffffffL).toInt()) * 0.5f,
                    Float.fromBits((drawScope.g() and 0xffffffffL).toInt()) * 0.8f
                )
                // Worked example with a high-half value of 100: LEFT draws lengths 70, 50, 80 from
                // x = 0; CENTER draws 70, 90, 70 at x = 15, 5, 15; RIGHT draws 80, 50, 70 at x =
                // 20, 50, 30, so each line ends flush right.
                startPointCandidates.forEachIndexed { index, segmentLength ->
                    val x = when (position) {
                        Alignment.LEFT -> 0f
                        Alignment.CENTER -> (Float.fromBits((drawScope.g() shr 32).toInt()) - segmentLength) / 2f
                        Alignment.RIGHT -> Float.fromBits((drawScope.g() shr 32).toInt()) - segmentLength
                    }
                    // `y` and `y_` are the same value, so every line is horizontal; with a
                    // low-half value of 50 the three lines sit at 10, 25 and 40.
                    val y = startPointCandidates3[index]
                    val y_ = startPointCandidates3[index]
                    // Each point is packed into a Long with x's float bits in the high 32 bits and
                    // y's in the low 32, the same layout `g()` is read with above.
                    O0.f_2.G(
                        drawScope,
                        seperatorColor,
                        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL),
                        ((x + segmentLength).toRawBits().toLong() shl 32) or (y_.toRawBits().toLong() and 0xffffffffL),
                        seperatorStrokeWidth,
                        0,
                        null,
                        496
                    )
                }
                Unit
            }
            4 -> {
                val ttsVoice = b as ProjectTtsVoice
                val segment = arg as ProjectSegment
                // When the segment has no text, a default `ProjectSegmentText` is created so the
                // voice can still be set; the argument itself is not changed, and the copy is
                // returned.
                segment.copy(
                    text = (segment.text ?: ProjectSegmentText()).copy(
                        tts_voice = ttsVoice
                    )
                )
            }
            5 -> {
                val mergeStyle = b as AssStyleMerger
                var layer = arg as ProjectLayer
                val text = layer.text
                // Layers without text are returned as they are; for others a missing style is
                // replaced by a default before merging, and the merger's result must be a
                // `ProjectAssStyle` or the cast throws.
                if (text != null) {
                    layer = layer.copy(
                        text = text.copy(
                            ass_style = mergeStyle.invoke(
                                text.ass_style ?: ProjectAssStyle()
                            ) as ProjectAssStyle
                        )
                    )
                }
                layer
            }
            6 -> {
                val selectedCharacter = b as DigitalHuman.Character
                var segment = arg as ProjectSegment
                val avatar = segment.avatar
                // Segments without an avatar pass through unchanged; otherwise the avatar takes
                // the character's identifier and a new character info built from its display URL
                // and name.
                if (avatar != null) {
                    segment = segment.copy(
                        avatar = avatar.copy(
                            identifier = selectedCharacter.identifier,
                            character_info = ProjectCharacterInfo(
                                selectedCharacter.display_url,
                                selectedCharacter.name
                            )
                        )
                    )
                }
                segment
            }
            7 -> {
                val layer = b as ProjectLayer
                val segment = arg as ProjectSegment
                // A null patch list starts empty, so the layer becomes the only patch.
                val patches = segment.patches?.toMutableList() ?: mutableListOf()
                // Upsert by id: with patches [id1, id2], a layer with id2 replaces the second
                // entry and one with id3 is appended; if ids repeat, only the first match is
                // replaced.
                val index = patches.indexOfFirst { it.id == layer.id }
                if (index >= 0) {
                    patches[index] = layer
                } else {
                    patches.add(layer)
                }
                segment.copy(
                    patches = patches
                )
            }
            8 -> {
                val material = b as ProjectMaterial
                val segment = arg as ProjectSegment
                // Replaces the segment's material wholesale, whatever was there before.
                segment.copy(
                    material = material
                )
            }
            9 -> {
                val list = b as List<*>
                val gridScope = arg as androidx.compose.foundation.lazy.grid.g_2
                val nullFunction = LiveV2NullFunction
                val size = list.size
                val contentType = ListItemInvoker(12, nullFunction, list)
                val itemRenderer = LiveV2ItemRenderer(list, 0)
                // The grid gets one item per list element, and both the content-type function and
                // the item renderer are built over the same list, so their indices line up with
                // that count.
                gridScope.e(size, null, contentType, J0.h_2(-1117249557, itemRenderer, true))
                Unit
            }
            10 -> {
                val countState = b as androidx.compose.runtime.o0_2
                val listScope = arg as androidx.compose.foundation.lazy.h_2
                // The count is read once, when this branch runs; a count of zero or less adds no
                // items.
                val count = (countState as androidx.compose.runtime.q1_2).i()
                for (i in 0 until count) {
                    val item = SampleListItem(i)
                    // One call per index, each with its own `SampleListItem` holding that index.
                    androidx.compose.foundation.lazy.h_2.d(listScope, null, J0.h_2(764909221, item, true), 3)
                }
                Unit
            }
            11 -> {
                val switchEnable = b as UserViewModel
                val isEnabled = arg as Boolean
                val firstAction = AssetsViewModelAction(23)
                val secondAction = AssetsViewModelAction(29)
                // Returns right after launching; the new switch value, the view model and both
                // actions are handed to the coroutine, which does the work later.
                switchEnable.launchTask(
                    WatermarkSwitchUpdateCoroutine(
                        isEnabled,
                        switchEnable,
                        firstAction,
                        secondAction,
                        null
                    )
                )
                Unit
            }
            12 -> {
                val brush_ = b as androidx.compose.ui.graphics.k0_2
                val drawScope = arg as O0.f_2
                // The stroke is built from a width of 1 passed through `j0` and the brush held in
                // `b`.
                val stroke = O0.k_2(drawScope.j0(1f), 0.0f, 0, 0, brush_, 14)
                val color = androidx.compose.ui.graphics.G_2.b(1442840575)
                val cornerRadius = 14f
                val cornerRadiusX = drawScope.j0(cornerRadius)
                val cornerRadiusY = drawScope.j0(cornerRadius)
                O0.f_2.H(
                    drawScope,
                    color,
                    0L,
                    0L,
                    (cornerRadiusX.toRawBits().toLong() shl 32) or (cornerRadiusY.toRawBits().toLong() and 0xffffffffL),
                    stroke,
                    230
                )
                Unit
            }
            13 -> {
                val cache = b as coil3.disk.f_2
                // The exception only has to be an IOException; its contents are not used, and
                // every such call sets the same flag.
                arg as IOException
                cache.l = true
                Unit
            }
            14 -> {
                val target = b as ea.c_2
                arg as Throwable
                // Calls `d(null)` on the target whatever throwable arrives.
                target.d(null)
                Unit
            }
            15 -> {
                val state = b as androidx.compose.runtime.E1_2
                val layerScope = arg as androidx.compose.ui.graphics.s0_2
                // The same state value, read as a Number, is given to all three setters, so `d`,
                // `e` and `a` always receive one number; a non-number value throws.
                layerScope.d((state.value as Number).toFloat())
                layerScope.e((state.value as Number).toFloat())
                layerScope.a((state.value as Number).toFloat())
                Unit
            }
            16 -> {
                val logic = b as github.leavesczy.matisse.internal.logic.g_2
                val index = arg as Int
                (logic.f[index] as github.leavesczy.matisse.internal.logic.d_2).a
            }
            17 -> {
                // Printing "(this Collection)" for an element that is the collection itself keeps
                // a self-containing collection from recursing without end; a null element prints
                // as "null".
                if (arg === (b as AbstractCollection<*>)) "(this Collection)" else arg.toString()
            }
            18 -> {
                val this_ = b as AbstractMap<*, *>
                val entry = arg as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // An entry ("a", 1) gives "a=1"; a key or value that is the map itself is printed
                // as "(this Map)" to avoid endless recursion.
                val keyBuilder = builder.append(if (key === this_) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                keyBuilder.append(if (value !== this_) value.toString() else "(this Map)").toString()
            }
            else -> {
                val navigator = b as p2.T_2
                val backStackEntry = arg as p2.j
                val argumentProvider = backStackEntry.h
                val destination = backStackEntry.b
                if (destination != null) {
                    // The provider's `a()` is called before the navigator is asked, even when `c`
                    // then returns null.
                    argumentProvider.a()
                    val navigatedTo = navigator.c(destination)
                    if (navigatedTo != null) {
                        // When `c` returns the same destination, the original entry is reused; a
                        // different destination produces a new entry built from it and the
                        // provider's arguments.
                        if (navigatedTo == destination) {
                            return backStackEntry
                        }
                        return navigator.b().b(navigatedTo, navigatedTo.a(argumentProvider.a()))
                    }
                }
                // Reached when the entry has no destination or `c` returned null.
                null
            }
        }
    }
}
