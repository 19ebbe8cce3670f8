/*
 * Runs one of many single-argument function bodies, chosen by [kind], inside one function object:
 * each case casts [first] and [second] to the types it expects, casts the argument, and then
 * either does side effects and returns Unit or returns a new value. The cases cover
 * project-segment edits that return changed copies of a ProjectSegment, Compose placement and
 * layer callbacks, font resolution backed by a lock-guarded cache, navigation and lifecycle
 * wiring, WebView setup and decor-view listener registration. Every case is built through the same
 * primary constructor, so a wrong pairing of kind and captured values shows up only as a
 * ClassCastException when invoke runs. invoke sends kinds 15, 16 and 20 to 28 to the private
 * helpers. Any other number not listed, including negatives, reaches the last branch.
 */
package androidx.compose.foundation.text

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.compose.runtime.E1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.font.F_2
import androidx.compose.ui.text.font.M_2
import androidx.fragment.app.Fragment
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.navigation.NavigationAction
import co.quanotro.hifly.ui.agent.IndexedItemLambda
import co.quanotro.hifly.ui.agent.ListItemAccessor
import co.quanotro.hifly.ui.agent.WebPageClient
import co.quanotro.hifly.ui.agent.WebViewLogChromeClient
import co.quanotro.hifly.ui.agent.bean.DigitalHuman
import co.quanotro.hifly.ui.agent.bean.DigitalHumanDetail
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.MaterialType
import co.quanotro.hifly.ui.agent.bean.ProjectAssStyle
import co.quanotro.hifly.ui.agent.bean.ProjectAudio
import co.quanotro.hifly.ui.agent.bean.ProjectAudioStyle
import co.quanotro.hifly.ui.agent.bean.ProjectAvatar
import co.quanotro.hifly.ui.agent.bean.ProjectAvatarStyle
import co.quanotro.hifly.ui.agent.bean.ProjectCharacterInfo
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.bean.ProjectTransition
import co.quanotro.hifly.ui.agent.bean.RemoveBackgroundResponse
import co.quanotro.hifly.ui.agent.handleDragX
import co.quanotro.hifly.ui.agent.viewmodel.AgentEditorViewModel
import co.quanotro.hifly.ui.agent.viewmodel.AudioLayerUpdater
import co.quanotro.hifly.ui.assets.ComposableLambdaSwitch
import co.quanotro.hifly.ui.assets.GridItemContent
import co.quanotro.hifly.ui.assets.NullFunction
import co.quanotro.hifly.ui.assets.bean.ReadAloudContent
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModelAction
import co.quanotro.hifly.ui.livev2.LiveV2ViewModel
import co.quanotro.hifly.ui.livev2.bean.LiveV2Voice
import co.quanotro.hifly.ui.login.viewmodel.DismissLoadingCoroutine
import co.quanotro.hifly.ui.login.viewmodel.LoginViewModel
import co.quanotro.hifly.ui.login.viewmodel.OneClickLoginCoroutine
import co.quanotro.hifly.ui.work.api.CoverSlot
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.update

// Several lambda bodies in one class: [kind] selects the body, [first] and [second] hold its captured values.
@Suppress("UNCHECKED_CAST")
class b1(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Any? {

    /**
     * Builds a kind 14 instance, which stores item and annotationId as [first] and [second]. When
     * invoked it replaces the audio layer tied to annotationId, or appends a new one.
     */
    constructor(item: MaterialItem, viewModel: AgentEditorViewModel, annotationId: String) :
        this(14, item, annotationId)

    /**
     * Kind 15. Always replaces the segment's patches with [second], even when that is null. It
     * also removes text annotations, but only when the layer in [first] carries an annotation id.
     */
    private fun filterSegmentAnnotation(input: Any?): Any {
        val layerInfo = this.first as ProjectLayer?
        val currentPatches = this.second as ArrayList<ProjectLayer>?
        val s = input as ProjectSegment

        // A null layer gives a null id here, so the segment only gets its patches replaced.
        val annotationId = layerInfo?.text_annotation_id
        // Null and blank ids both skip the filter. A blank id such as "  " therefore never removes
        // an annotation whose id is blank.
        if (!annotationId.isNullOrBlank()) {
            val diffText = s.text
            // A segment without text yields an empty list here, and newText below stays null, so
            // the copy keeps a null text.
            val currentAnnotations = diffText?.annotations ?: emptyList()
            // Every annotation with a matching id is removed, not just the first. If none match,
            // the result holds the same elements as before.
            val newAnnotations = currentAnnotations.filter { a -> a.id != annotationId }

            val newText = diffText?.copy(annotations = newAnnotations)
            return s.copy(
                text = newText,
                patches = currentPatches,
            )
        }
        return s.copy(patches = currentPatches)
    }

    /**
     * Kind 16. Marks the segment's avatar as having its background removed and gives it an alpha
     * material built from the response key and the URL in [second].
     */
    private fun applyAvatarBackgroundRemoval(input: Any?): Any {
        val bgRemovalRes = this.first as BaseResponse<RemoveBackgroundResponse>
        val alphaImageUrl = this.second as String

        val s = input as ProjectSegment
        // A segment with no avatar comes back unchanged, and the response is never read.
        val a = s.avatar ?: return s
        // Copying the existing style keeps its other settings and only turns remove_background on.
        // A fresh style is made only when the avatar had none.
        val newStyle = a.avatar_style?.copy(remove_background = true)
            ?: ProjectAvatarStyle(remove_background = true)

        // A response with a null result still produces a material, with a null key next to the
        // URL.
        val alphaMaterial =
            ProjectMaterial(bgRemovalRes.result?.alpha_image_oss_key, alphaImageUrl)

        return s.copy(
            avatar = a.copy(
                avatar_style = newStyle,
                alpha_material = alphaMaterial,
            )
        )
    }

    /**
     * Kind 20. Makes the given voice the selected one, clears any preview voice, and resets the
     * local flag in [second] to false.
     */
    private fun resetVoiceState(input: Any?): Any {
        val viewModel = this.first as LiveV2ViewModel
        val isLocalVoiceChangedToTrue = this.second as MutableState<Boolean>
        val voice = input as LiveV2Voice

        // update applies the copy through the flow's compare-and-set loop, so other fields changed
        // concurrently are not lost.
        viewModel.uiState.update {
            it.copy(
                selectedVoice = voice,
                previewVoice = null,
            )
        }
        // The flag is cleared only after the state holds the new voice.
        isLocalVoiceChangedToTrue.value = false
        return Unit
    }

    /**
     * Kind 21. Turns on the loading state, then starts a task with the token. The login coroutine
     * is the pre-action and the loading-dismiss coroutine is the error action.
     */
    private fun loginWithToken(input: Any?): Any {
        val l = this.first as LoginViewModel
        val navController = this.second as p2.I_2
        val token = input as String

        // Both callbacks are handed to the login coroutine below. The numbers only choose their
        // behaviour inside those classes.
        val dismissLoadingFailureCallback = AssetsViewModelAction(19)
        val navCallback = NavigationAction(navController, 20)

        // Loading is turned on before the task is launched, so it is already visible when the
        // coroutine starts.
        l.setLoading(true)
        l.launchTask(
            preAction = OneClickLoginCoroutine(l, token, dismissLoadingFailureCallback, navCallback, null),
            errorAction = DismissLoadingCoroutine(l, null),
        )
        return Unit
    }

    /**
     * Kind 22. Gives the lazy grid scope the number of templates together with a key lambda, a
     * content-type lambda and an item-content lambda, all built over the same templates list.
     */
    private fun populateLazyGrid(input: Any?): Any {
        val templates = this.first as List<*>
        val onClick = this.second as (Any?, Any?) -> Any?

        val lg = input as androidx.compose.foundation.lazy.grid.g_2
        // The key lambda is wrapped again in V_2 with the templates, so keys are derived per
        // template index.
        val keyLambda = ComposableLambdaSwitch(14)
        val size = templates.size
        val key = V_2(25, keyLambda, templates)
        val contentType = ListItemAccessor(templates, 5)
        // The click handler from [second] reaches each cell through the item content.
        val itemContent = GridItemContent(templates, onClick, 1)
        // The count comes from the list captured now, so the templates list must not change size
        // while the grid uses these lambdas.
        lg.e(size, key, contentType, J0.h_2(-1942245546, itemContent, true))
        return Unit
    }

    /**
     * Kind 23. Forwards the new value to the callback in [first], together with a label taken from
     * the slot in [second].
     */
    private fun invokeWithCoverName(input: Any?): Any {
        val onChange = this.first as (String, String) -> Any?
        val slot = this.second as CoverSlot

        val v = input as String
        // The label falls back from name to key to the empty string. A slot with name null and key
        // "front" gives onChange("front", v).
        val name = slot.name ?: slot.key ?: ""
        onChange(name, v)
        return Unit
    }

    /**
     * Kind 24. Clears two animation fields on the options object, then, only when the destination
     * is a p2.E_2, checks whether the current entry lies under it.
     */
    private fun configureNavOptions(input: Any?): Any {
        val destination = this.first as p2.B_2
        val navImpl = (this.second as p2.p_2).b

        val opts = input as p2.N_2
        val anim = opts.a
        anim.e = 0
        anim.f = 0
        // Destinations of any other type keep the options as they are after the two fields are
        // cleared.
        if (destination is p2.E_2) {
            val hierarchy = p2.z_2.b(destination).iterator()
            while (true) {
                // The walk covers the destination's ancestors in order. It stops at the first one
                // equal to the current entry's c, and then nothing else changes.
                if (!hierarchy.hasNext()) {
                    // The current destination is not inside this graph
                    val graphs = W9.l_2.a0(navImpl.i(), p2.m_2(3))
                    val iterator = graphs.iterator()
                    if (!iterator.hasNext()) {
                        // The sequence must hold at least one element. An empty one throws here
                        // instead of setting the options.
                        throw NoSuchElementException("Sequence is empty.")
                    }
                    var last = iterator.next()
                    // The loop goes through the whole sequence just to keep its last element.
                    while (iterator.hasNext()) {
                        last = iterator.next()
                    }
                    // The options take their d from that last element, and their boolean flags are
                    // set right after.
                    opts.d = (last as p2.B_2).b.a
                    opts.f = false
                    opts.f = false
                    opts.g = true
                    break
                }
                // Each step reads the current entry again from navImpl, so it compares against the
                // entry at that moment.
                val parent = hierarchy.next() as p2.B_2
                val current = navImpl.h()
                if (parent == current?.c) {
                    break
                }
            }
        }
        return Unit
    }

    /**
     * Kind 25. Places the captured placeable at the two stored offsets, each converted through the
     * scope's p0. The flag q chooses which of the two placement calls is used.
     */
    private fun placeWithOffset(input: Any?): Any {
        val pos = this.first as q0.T_2
        val p = this.second as androidx.compose.ui.layout.m0_2
        val measureScope = input as androidx.compose.ui.layout.l0_2
        if (pos.q) {
            androidx.compose.ui.layout.l0_2.i(
                measureScope,
                p,
                measureScope.p0(pos.o),
                measureScope.p0(pos.p),
            )
        } else {
            // The scope's own call gets 0.0f as its extra last argument. The static call in the
            // other branch takes no such value.
            measureScope.e(
                p,
                measureScope.p0(pos.o),
                measureScope.p0(pos.p),
                0.0f,
            )
        }
        return Unit
    }

    /**
     * Kind 26. Asks the stored provider for a position inside this placement scope, unpacks it,
     * and places the placeable there. Flag p chooses between two static placement calls.
     */
    private fun placeWithOffsetSize(input: Any?): Any {
        val offsetSize = this.first as q0.U_2
        val placeable = this.second as androidx.compose.ui.layout.m0_2
        val placementScope = input as androidx.compose.ui.layout.l0_2
        // x in the high 32 bits, y in the low 32 bits
        val packed = (offsetSize.o.invoke(placementScope) as p1.o_2).a
        // Unpacking example: packed = (5L shl 32) or 7 gives x 5 and y 7. If the low half is
        // 0xFFFFFFFF, toInt turns y into -1, so negative offsets survive the round trip.
        if (offsetSize.p) {
            androidx.compose.ui.layout.l0_2.j(
                placementScope, placeable, (packed shr 32).toInt(), (packed and 0xffffffffL).toInt()
            )
        } else {
            // The trailing null and 12 are passed as they are to the placement helper.
            androidx.compose.ui.layout.l0_2.m(
                placementScope, placeable, (packed shr 32).toInt(), (packed and 0xffffffffL).toInt(), null, 12
            )
        }
        return Unit
    }

    /**
     * Kind 27. Has the same shape as kind 25, but reads its flag from s on a different spec type.
     */
    private fun placeWithOffsetSizeFlag(input: Any?): Any {
        val spec = this.first as q0.V_2
        val mask = this.second as androidx.compose.ui.layout.m0_2
        val pscope = input as androidx.compose.ui.layout.l0_2
        if (spec.s) {
            androidx.compose.ui.layout.l0_2.i(
                pscope,
                mask,
                pscope.p0(spec.o),
                pscope.p0(spec.p),
            )
        } else {
            pscope.e(
                mask,
                pscope.p0(spec.o),
                pscope.p0(spec.p),
                0.0f,
            )
        }
        return Unit
    }

    /**
     * Kind 28. Counts users of the delegate in t and attaches the delegate's listener to the view
     * only for the first user. It returns an object that holds the delegate and the view.
     */
    private fun attachInsetsListener(input: Any?): Any {
        val delegate = this.first as q0.q0_2
        val view = this.second as View

        val listener = delegate.u
        // Only the first user registers the listeners on the view
        if (delegate.t == 0) {
            androidx.core.view.K_2.l(view, listener)
            // A detached view gets no insets request here. The attach-state listener added next is
            // registered in both cases.
            if (view.isAttachedToWindow) {
                view.requestApplyInsets()
            }
            view.addOnAttachStateChangeListener(listener)
            androidx.core.view.S_2.o(view, listener)
        }
        // The counter goes up on every call, including the first. A second call sees t = 1 and
        // registers nothing.
        delegate.t++
        return K0.c_2(18, delegate, view)
    }

    /**
     * Sends the call to the body for [kind]. Each branch casts input to its own type, so a caller
     * must pass the type that kind expects.
     */
    override fun invoke(input: Any?): Any? = when (this.kind) {
        // Kind 0. Builds a path around the link's text range from the current layout result and
        // sets it as the graphics layer's shape. When no path can be built, the layer is left
        // alone.
        0 -> {
            val linkScope = this.first as e1_2
            val range = this.second as e1.h_2
            val graphicsLayer = input as androidx.compose.ui.graphics.s0_2

            val text = linkScope.b
            val layoutState = linkScope.a
            val layoutResult = layoutState.value as e1.a0?
            var path: androidx.compose.ui.graphics.i_2? = null
            // The layout is used only when its text is the scope's text. A result laid out for
            // other text is skipped and no shape is set.
            if (text == layoutResult?.a?.a) {
                val currentResult = layoutState.value as e1.a0?
                if (currentResult != null) {
                    val multiParagraph = currentResult.b
                    // A range that yields no visible part, per e1_2.c, leaves path null.
                    val visibleRange = e1_2.c(range, currentResult)
                    if (visibleRange != null) {
                        val end = visibleRange.c
                        val start = visibleRange.b
                        path = currentResult.h(start, end)
                        val startBox = currentResult.b(start)
                        // end is exclusive, so the last character's box comes from end - 1. For
                        // the range 4 until 9, the boxes of 4 and 8 are used.
                        val last = end - 1
                        val endBox = currentResult.b(last)
                        // When d gives the same value for the first and last index, left is the
                        // smaller a of the two boxes. Otherwise left is 0.
                        val left = if (multiParagraph.d(start) == multiParagraph.d(last)) {
                            minOf(endBox.a, startBox.a)
                        } else {
                            0.0f
                        }
                        val top = startBox.b
                        // Moves the path by (-left, -top): both floats packed into one value, sign bits flipped
                        path.h(
                            ((top.toRawBits().toLong() and 0xffffffffL) or (left.toRawBits().toLong() shl 32)) xor
                                -0x7fffffff80000000L
                        )
                    }
                }
            }
            // The shape and the flag passed to c are set only when a path exists, and always
            // together.
            if (path != null) {
                val shape = d1_2(path)
                graphicsLayer.h(shape)
                graphicsLayer.c(true)
            }
            Unit
        }

        // Kind 1. Places the fixed children at their stored positions first, then the children
        // whose positions come from providers. Within each group, children are placed in list
        // order.
        1 -> {
            val fixedChildren = this.first as List<Pair<androidx.compose.ui.layout.m0_2, p1.o_2>>?
            val lazyChildren = this.second as List<Pair<androidx.compose.ui.layout.m0_2, (() -> Any?)?>>?
            val layoutContent = input as androidx.compose.ui.layout.l0_2

            // Either list may be null, and then that group is skipped.
            if (fixedChildren != null) {
                for (i in 0 until fixedChildren.size) {
                    val (placeable, position) = fixedChildren[i]
                    androidx.compose.ui.layout.l0_2.h(layoutContent, placeable, position.a)
                }
            }
            if (lazyChildren != null) {
                for (i in 0 until lazyChildren.size) {
                    val (placeable, positionProvider) = lazyChildren[i]
                    // Without a provider the child is placed at the zero offset
                    val position = if (positionProvider != null) {
                        (positionProvider.invoke() as p1.o_2).a
                    } else {
                        0L
                    }
                    androidx.compose.ui.layout.l0_2.h(layoutContent, placeable, position)
                }
            }
            Unit
        }

        // Kind 2. Always runs the start callback, then closes the container unless the end
        // callback exists and returns false.
        2 -> {
            val onGestureStart = this.first as () -> Any?
            val onGestureEnd = this.second as (() -> Boolean)?

            val container = input as w0.h_2

            onGestureStart()

            // A missing end callback counts as true, so the container is closed.
            if (onGestureEnd?.invoke() ?: true) {
                container.close()
            }
            Unit
        }

        // Kind 3. Passes the input to the composition's A, then to the optional collection's d
        // when that collection is present.
        3 -> {
            val composition = this.first as androidx.compose.runtime.D_2
            val observed = this.second as androidx.collection.T_2?

            composition.A(input)
            observed?.d(input)
            Unit
        }

        // Kind 4. Stores the cause on the recomposer and moves its state to ShutDown, both under
        // the recomposer's lock b, so readers holding that lock see the two changes together.
        4 -> {
            val recomposer = this.first as androidx.compose.runtime.X0_2
            val cause = this.second as Throwable?

            val throwable = input as Throwable?
            synchronized(recomposer.b) {
                // The input is combined with the cause only when both are non-null and the input
                // is not a CancellationException.
                if (cause != null && throwable != null && throwable !is CancellationException) {
                    V0.f_2.o(cause, throwable)
                }
                recomposer.d = cause
                recomposer.t.l(androidx.compose.runtime.R0_2.ShutDown)
            }
            Unit
        }

        // Kind 5. Resolves a font request. It first narrows the family's fonts by weight, then
        // takes the first match from the cache or loads it, and finally falls back to a platform
        // typeface for families it cannot handle.
        5 -> {
            val resolver = this.first as androidx.compose.ui.text.font.p_2
            val request = this.second as androidx.compose.ui.text.font.Q_2
            val onAsyncCompletion = input as (Any?) -> Any?

            val fontListResolver = resolver.d
            val platformLoader = resolver.a
            val fallbackLoader = resolver.f
            val family = request.a
            var result: Any?
            if (family !is androidx.compose.ui.text.font.r_2) {
                result = null
            } else {
                val fonts: List<*> = family.c
                val weight = request.b
                val style = request.c
                var matched = ArrayList<Any?>(fonts.size)
                for (i in 0 until fonts.size) {
                    val font = fonts[i]
                    // First pass: keep fonts whose weight equals the request's, checked only when
                    // the requested style is 0.
                    if ((font as M_2).b == weight && style == 0) {
                        matched.add(font)
                    }
                }
                // Nothing matched exactly, so the nearest available weight is looked for among the
                // candidates.
                if (matched.isEmpty()) {
                    val sameStyle = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if (style == 0) {
                            sameStyle.add(font)
                        }
                    }
                    // If the style filter kept nothing, all of the family's fonts are candidates.
                    val candidates: List<*> = if (sameStyle.isNotEmpty()) sameStyle else fonts
                    val weightValue = weight.a
                    // Requests lighter than F_2.b prefer the closest lighter weight. Example:
                    // candidates 300, 500 and 700 with a request of 400 give lighter 300 and
                    // heavier 500, and 300 wins.
                    if (weight.a(F_2.b) < 0) {
                        // Prefer the closest lighter weight, else the closest heavier one
                        var lighter: F_2? = null
                        var heavier: F_2? = null
                        for (i in 0 until candidates.size) {
                            val candidateWeight = (candidates[i] as M_2).b
                            val value = candidateWeight.a
                            if (value < weightValue) {
                                if (lighter == null || value > lighter.a) {
                                    lighter = candidateWeight
                                }
                            } else {
                                // Reached only when value equals the request. That weight becomes
                                // both lighter and heavier, and the search ends.
                                if (value <= weightValue) {
                                    lighter = candidateWeight
                                    heavier = lighter
                                    break
                                }
                                if (heavier == null || value < heavier.a) {
                                    heavier = candidateWeight
                                }
                            }
                        }
                        // heavier is used only when no lighter weight exists among the candidates.
                        if (lighter == null) {
                            lighter = heavier
                        }
                        // Every candidate with the chosen weight is kept, so several fonts with
                        // that weight can all match.
                        matched = ArrayList(candidates.size)
                        for (i in 0 until candidates.size) {
                            val font = candidates[i]
                            if ((font as M_2).b == lighter) {
                                matched.add(font)
                            }
                        }
                    } else {
                        val upperBound = F_2.c
                        // Requests heavier than F_2.c prefer the closest heavier weight. Example:
                        // candidates 300 and 500 with a request of 800 give only a lighter 500,
                        // which is kept.
                        if (weight.a(upperBound) > 0) {
                            // Prefer the closest heavier weight, else the closest lighter one
                            var lighter: F_2? = null
                            var heavier: F_2? = null
                            for (i in 0 until candidates.size) {
                                val candidateWeight = (candidates[i] as M_2).b
                                val value = candidateWeight.a
                                if (value < weightValue) {
                                    if (lighter == null || value > lighter.a) {
                                        lighter = candidateWeight
                                    }
                                } else {
                                    if (value <= weightValue) {
                                        lighter = candidateWeight
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || value < heavier.a) {
                                        heavier = candidateWeight
                                    }
                                }
                            }
                            // The heavier weight takes over whenever one was found.
                            if (heavier != null) {
                                lighter = heavier
                            }
                            matched = ArrayList(candidates.size)
                            for (i in 0 until candidates.size) {
                                val font = candidates[i]
                                if ((font as M_2).b == lighter) {
                                    matched.add(font)
                                }
                            }
                        } else {
                            // First look only at weights up to the upper bound
                            var lighter: F_2? = null
                            var heavier: F_2? = null
                            for (i in 0 until candidates.size) {
                                val candidateWeight = (candidates[i] as M_2).b
                                // Weights above the bound are ignored in this pass.
                                if (candidateWeight.a <= upperBound.a) {
                                    val value = candidateWeight.a
                                    if (value < weightValue) {
                                        if (lighter == null || value > lighter.a) {
                                            lighter = candidateWeight
                                        }
                                    } else {
                                        if (value <= weightValue) {
                                            lighter = candidateWeight
                                            heavier = lighter
                                            break
                                        }
                                        if (heavier == null || value < heavier.a) {
                                            heavier = candidateWeight
                                        }
                                    }
                                }
                            }
                            // Within the bound, a heavier weight is preferred over a lighter one.
                            if (heavier != null) {
                                lighter = heavier
                            }
                            matched = ArrayList(candidates.size)
                            for (i in 0 until candidates.size) {
                                val font = candidates[i]
                                if ((font as M_2).b == lighter) {
                                    matched.add(font)
                                }
                            }
                            // Runs only when no candidate at or below the bound gave a match.
                            if (matched.isEmpty()) {
                                // Then at weights from the bound upwards
                                val lowerBound = F_2.c
                                var lighterFallback: F_2? = null
                                var heavierFallback: F_2? = null
                                for (i in 0 until candidates.size) {
                                    val candidateWeight = (candidates[i] as M_2).b
                                    // Only weights at or above the bound count in this pass.
                                    if (candidateWeight.a >= lowerBound.a) {
                                        val value = candidateWeight.a
                                        if (value < weightValue) {
                                            if (lighterFallback == null || value > lighterFallback.a) {
                                                lighterFallback = candidateWeight
                                            }
                                        } else {
                                            if (value <= weightValue) {
                                                lighterFallback = candidateWeight
                                                heavierFallback = lighterFallback
                                                break
                                            }
                                            if (heavierFallback == null || value < heavierFallback.a) {
                                                heavierFallback = candidateWeight
                                            }
                                        }
                                    }
                                }
                                if (heavierFallback != null) {
                                    lighterFallback = heavierFallback
                                }
                                matched = ArrayList(candidates.size)
                                for (i in 0 until candidates.size) {
                                    val font = candidates[i]
                                    if ((font as M_2).b == lighterFallback) {
                                        matched.add(font)
                                    }
                                }
                            }
                        }
                    }
                }
                // Only the first matched font is loaded. Any other matches with the same weight
                // are not used.
                val fontCache = fontListResolver.a
                val loaded: Pair<List<*>?, Any?>
                if (matched.size > 0) {
                    val firstFont = matched[0] as androidx.compose.ui.text.font.l_2
                    // The first map is checked before the second, and both lookups run under the
                    // cache's lock c.
                    val cachedValue = synchronized(fontCache.c) {
                        val cacheKey = androidx.compose.ui.text.font.f_2(firstFont)
                        (fontCache.a.g(cacheKey) as androidx.compose.ui.text.font.e_2?)
                            ?: (fontCache.b.g(cacheKey) as androidx.compose.ui.text.font.e_2?)
                    }
                    val typeface: Any?
                    if (cachedValue != null) {
                        typeface = cachedValue.a
                    } else {
                        // An exception from the platform loader is replaced by the fallback
                        // loader's result for the whole request.
                        typeface = try {
                            platformLoader.a(firstFont)
                        } catch (e: Exception) {
                            fallbackLoader.invoke(request)
                        }
                        val newCacheKey = androidx.compose.ui.text.font.f_2(firstFont)
                        synchronized(fontCache.c) {
                            // A null typeface is recorded in the second map as an entry holding
                            // null. A later lookup then finds that entry, skips loading, and uses
                            // the fallback at the next step.
                            if (typeface == null) {
                                fontCache.b.m(newCacheKey, androidx.compose.ui.text.font.e_2(null))
                            } else {
                                fontCache.a.k(newCacheKey, androidx.compose.ui.text.font.e_2(typeface))
                            }
                        }
                    }
                    // A missing typeface, whether cached or just loaded, is replaced by the
                    // fallback loader's result before synthesis.
                    val resolved = typeface ?: fallbackLoader.invoke(request)
                    // The loaded typeface goes through V7.c_2.O together with the request's d,
                    // weight and style and the chosen font.
                    val synthesized = V7.c_2.O(request.d, resolved, firstFont, request.b, request.c)
                    loaded = Pair(null, synthesized)
                } else {
                    // With no matched font at all, the fallback loader's result is used directly.
                    loaded = Pair(null, fallbackLoader.invoke(request))
                }
                val asyncFonts = loaded.first
                val immediate = loaded.second
                if (asyncFonts == null) {
                    result = androidx.compose.ui.text.font.U_2(immediate, true)
                } else {
                    val asyncLoader = androidx.compose.ui.text.font.d_2(
                        asyncFonts,
                        immediate,
                        request,
                        fontListResolver.a,
                        onAsyncCompletion,
                        platformLoader,
                    )
                    kotlinx.coroutines.D_2.v(
                        fontListResolver.b,
                        null,
                        kotlinx.coroutines.B_2.UNDISPATCHED,
                        androidx.compose.ui.text.font.t_2(asyncLoader, null),
                        1,
                    )
                    result = androidx.compose.ui.text.font.T_2(asyncLoader)
                }
            }
            // result is null here only for families that are not r_2.
            if (result == null) {
                val requestedFamily = request.a
                val style = request.c
                val weight = request.b
                val platformResult: androidx.compose.ui.text.font.U_2? =
                    if (requestedFamily == null || requestedFamily is androidx.compose.ui.text.font.h_2) {
                        androidx.compose.ui.text.font.U_2(w6.d_2.v(null, weight, style), true)
                    } else if (requestedFamily is androidx.compose.ui.text.font.I_2) {
                        androidx.compose.ui.text.font.U_2(w6.d_2.v("sans-serif", weight, style), true)
                    } else {
                        null
                    }
                // A request that none of the paths above can serve ends in this exception.
                if (platformResult == null) {
                    throw IllegalStateException("Could not load font")
                }
                result = platformResult
            }
            result
        }

        // Kind 6. Updates the cache for the request under lock a. When p.c() is true the entry is
        // stored with k; otherwise l is called on the request.
        6 -> {
            val fontCache = this.first as androidx.compose.ui.text.font.S_2
            val request = this.second as androidx.compose.ui.text.font.Q_2

            val p = input as androidx.compose.ui.text.font.V_2
            synchronized(fontCache.a) {
                if (p.c()) {
                    fontCache.b.k(request, p)
                } else {
                    fontCache.b.l(request)
                }
            }
            Unit
        }

        // Kind 7. Inflates the binding with the fragment's inflater when a fragment is present,
        // otherwise with one from the context, and returns the binding's root view.
        7 -> {
            val fragment = this.first as Fragment?
            val factory = this.second as O9.f_2

            val context = input as Context
            val layoutInflater = fragment?.layoutInflater ?: LayoutInflater.from(context)
            // A fresh FrameLayout is passed as the parent together with false, so the parent is
            // built only for this call.
            val binding = factory.c(layoutInflater, FrameLayout(context), false) as H2.a_2
            val root = binding.root
            // The binding is kept on the root view under this tag id, so code holding the view can
            // get the binding back.
            root.setTag(s1.a_2.binding_reference, binding)
            root
        }

        // Kind 8. Ignores the input and returns an object built from the state and the back stack
        // entry.
        8 -> {
            val state = this.first as E1_2
            val entry = this.second as androidx.navigation.compose.j
            K0.c_2(11, state, entry)
        }

        // Kind 9. Moves the controller's lifecycle observer to the new owner and returns an L0_2
        // object.
        9 -> {
            val navController = this.first as p2.I_2
            val owner = this.second as androidx.lifecycle.A_2

            val navImpl = navController.b
            val observer = navImpl.r
            // When the owner is unchanged, nothing is registered again. Otherwise the observer is
            // removed from the old owner, if there is one, before being added to the new owner.
            if (owner != navImpl.n) {
                navImpl.n?.lifecycle?.c(observer)
                navImpl.n = owner
                owner.lifecycle.a(observer)
            }
            androidx.compose.animation.core.L0_2(3)
        }

        // Kind 10. Gets a WebView for the context, prepares it as an invisible, transparent,
        // full-size view that ignores touches and focus, and returns it. The page client receives
        // the URL and the loaded state.
        10 -> {
            val url = this.first as String
            val loaded = this.second as MutableState<Boolean>

            val cl = input as Context
            val wv = i3.a_2.a(cl)

            (wv.parent as? ViewGroup)?.removeView(wv)

            val layoutParams = wv.layoutParams
            // New layout params are set only when they are missing or are not MATCH_PARENT on both
            // axes.
            if (layoutParams == null ||
                layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT ||
                layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT
            ) {
                wv.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            wv.setBackgroundColor(0x00000000)
            wv.setBackgroundResource(android.R.color.transparent)
            // The view starts fully transparent and INVISIBLE. Nothing in this branch makes it
            // visible again.
            wv.alpha = 0f
            wv.visibility = View.INVISIBLE
            wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            wv.webViewClient = WebPageClient(url, loaded)

            wv.webChromeClient = WebViewLogChromeClient()

            wv.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadsImagesAutomatically = true
                mediaPlaybackRequiresUserGesture = false
                allowFileAccess = true
                allowContentAccess = true
                loadWithOverviewMode = true
                useWideViewPort = true
                cacheMode = WebSettings.LOAD_DEFAULT
                javaScriptCanOpenWindowsAutomatically = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

                // Every request reports this fixed mobile browser user-agent string.
                userAgentString =
                    "Mozilla/5.0 (iPhone; CPU iPhone OS 18_5 like Mac OS X) AppleWebKit/605.1.15 " +
                            "(KHTML, like Gecko) Version/18.5 Mobile/15E148 Safari/604.1"
            }

            // With focus, clicks and long clicks off, the view takes no direct input.
            wv.isFocusable = false
            wv.isFocusableInTouchMode = false
            wv.isClickable = false
            wv.isLongClickable = false

            // Touches go to the listener built by Y5.f_2(1).
            wv.setOnTouchListener(Y5.f_2(1))

            wv
        }

        // Kind 11. Builds a style with the new font size and passes it to the callback in [first].
        11 -> {
            val onfontsizechanged = this.first as (ProjectAssStyle) -> Any?
            val style = this.second as ProjectAssStyle?

            val f = input as Float
            // toInt truncates, so 14.9 becomes 14. An existing style keeps its other fields.
            // Without one, a new style is made that sets only fontSize.
            val p = style?.copy(fontSize = f.toInt()) ?: ProjectAssStyle(fontSize = f.toInt())
            onfontsizechanged(p)
            Unit
        }

        // Kind 12. Sets or clears the transition of the layer whose id equals layerId. All other
        // layers are kept as they are.
        12 -> {
            val layerId = this.first as String
            val duration = this.second as Int?

            val s = input as ProjectSegment
            val newLayers = (s.patches ?: emptyList())
                .map { p ->
                    if (p.id == layerId) {
                        // A duration of 500 gives ProjectTransition(duration = 500). A null
                        // duration sets the transition to null. Every layer with the matching id
                        // is changed.
                        val newTransition =
                            duration?.let { ProjectTransition(duration = it) }
                        p.copy(
                            transition = newTransition,
                        )
                    } else {
                        p
                    }
                }
            // A segment with no patches ends up with an empty list, not null.
            s.copy(patches = newLayers)
        }

        // Kind 13. Puts the digital human from [second] into the segment's avatar. It resizes the
        // avatar to the video's aspect ratio while keeping the old position, z index and driving
        // flag.
        13 -> {
            val viewModel = this.first as AgentEditorViewModel
            val digitalHuman = this.second as DigitalHuman

            val s = input as ProjectSegment
            val avatar = s.avatar
            var characterInfo: ProjectCharacterInfo? = null
            val oldWidth = avatar?.width
            val oldHeight = avatar?.height
            val oldPosX = avatar?.pos_x
            val oldPosY = avatar?.pos_y
            // oldRatio is set only when both old sides exist and the height is not 0.
            val oldRatio = if (oldWidth != null && oldHeight != null && oldHeight != 0) {
                oldWidth.toFloat() / oldHeight
            } else {
                null
            }

            // The detail's size is used only when the loaded detail is for this same digital
            // human.
            val detail = viewModel.digitalHumanDetail.value as DigitalHumanDetail?
            var videoWidth: Int? = if (detail?.id == digitalHuman.id) {
                detail?.video_width ?: detail?.width
            } else {
                null
            }
            var videoHeight: Int? = if (detail?.id == digitalHuman.id) {
                detail?.video_height ?: detail?.height
            } else {
                null
            }

            val humanId = digitalHuman.id
            val videoResolution = if (humanId != null) viewModel.videoSizes[humanId] else null
            // Width priority: the view model's videoSizes entry, then the human's video_width,
            // then width, then the detail value. Height follows the same order.
            videoWidth = if (videoResolution != null) {
                (videoResolution.first as Number).toInt()
            } else {
                digitalHuman.video_width ?: digitalHuman.width ?: videoWidth
            }
            videoHeight = if (videoResolution != null) {
                (videoResolution.second as Number).toInt()
            } else {
                digitalHuman.video_height ?: digitalHuman.height ?: videoHeight
            }

            // Without both video sides and a non-zero height, the pair stays null and the old size
            // is kept.
            val pair: Pair<Int?, Int?> = if (videoWidth != null && videoHeight != null && videoHeight != 0) {
                // Only when both old sides are null does the avatar take the full video size, such
                // as 1080 x 1920.
                if (oldWidth == null && oldHeight == null) {
                    Pair(videoWidth, videoHeight)
                } else {
                    val ratio = videoWidth.toFloat() / videoHeight
                    // A landscape old box keeps its height. Example: old 400 x 300 with video 1080
                    // x 1920 gives ratio 0.5625 and a width of round(300 * 0.5625) = 169.
                    if (oldRatio != null && oldRatio > 1.0f) {
                        val outHeight = oldHeight ?: videoHeight
                        val outWidth = (outHeight * ratio).roundToInt()
                        Pair(outWidth, outHeight)
                    } else {
                        // Otherwise the width is at least 300. Example: old 200 x 400 with video
                        // 1080 x 1920 gives width 300 and height round(300 / 0.5625) = 533. If
                        // oldWidth is null, the video width is used.
                        val outWidth = maxOf(300, oldWidth ?: videoWidth)
                        val outHeight = (outWidth / ratio).roundToInt()
                        Pair(outWidth, outHeight)
                    }
                }
            } else {
                Pair(null, null)
            }

            // video_url_v2 is preferred over video_url.
            val videoUrl =
                digitalHuman.video_url_v2 ?: digitalHuman.video_url

            val characterList = digitalHuman.characters ?: emptyList()
            // A character is picked only when the human has more than one. With one or none,
            // character id and info stay empty.
            val tempCharacter = if (characterList.size > 1) {
                kotlin.collections.r_2.h0(characterList) as DigitalHuman.Character
            } else {
                null
            }

            // Background removal is switched off for the new avatar. The old style's other fields
            // are kept when it had one.
            val avatarStyle = avatar?.avatar_style?.copy(remove_background = false)
                ?: ProjectAvatarStyle(remove_background = false)
            // With no picked character the id is the empty string.
            val characterId = tempCharacter?.identifier ?: ""
            if (tempCharacter != null) {
                characterInfo = ProjectCharacterInfo(tempCharacter.display_url, tempCharacter.name)
            }

            s.copy(
                avatar = ProjectAvatar(
                    digitalHumanId = digitalHuman.id,
                    material = ProjectMaterial(url = videoUrl),
                    character_id = characterId,
                    character_info = characterInfo,
                    z_index = avatar?.z_index,
                    width = pair.first ?: oldWidth,
                    height = pair.second ?: oldHeight,
                    pos_x = oldPosX,
                    pos_y = oldPosY,
                    avatar_style = avatarStyle,
                    disable_driving = avatar?.disable_driving,
                )
            )
        }

        // Kind 14. Puts an audio layer for the material item into the segment, tied to
        // annotationId, and returns the changed copy.
        14 -> {
            val item = this.first as MaterialItem
            val annotationId = this.second as String

            val s = input as ProjectSegment
            val patches = s.patches
            // The copy is modified, so the input segment's patch list stays unchanged. A null list
            // starts empty.
            val list: MutableList<ProjectLayer> = patches?.toMutableList() ?: ArrayList()
            // The URL from oss_object wins over the item's own URL. The key comes only from
            // oss_object.
            val url = item.oss_object?.url ?: item.url
            val key = item.oss_object?.key
            val material = ProjectMaterial(key, url)
            val style = ProjectAudioStyle(false)
            val audio = ProjectAudio(material, style, item.title)
            // Set by the updater when it replaced an existing audio layer
            val replaced = Ref.BooleanRef()
            // The updater runs over every layer and may swap in the new audio. The Ref lets it
            // report whether it did.
            list.replaceAll(AudioLayerUpdater(annotationId, replaced, audio))
            // With no replacement, a new audio layer is appended with a fresh id and z index
            // -999998, linked to the annotation.
            if (!replaced.element) {
                list.add(
                    ProjectLayer(
                        id = AgentEditorViewModel.newLayerId(),
                        type = MaterialType.AUDIO.value,
                        z_index = -999998,
                        audio = audio,
                        text_annotation_id = annotationId,
                    )
                )
            }
            s.copy(patches = list)
        }

        15 -> filterSegmentAnnotation(input)

        16 -> applyAvatarBackgroundRemoval(input)

        // Kind 17. Fills the grid with the items, passing no key lambda, so cells are not keyed.
        // The item content receives the nav controller.
        17 -> {
            val items = this.first as List<*>
            val navController = this.second as p2.I_2

            val lg = input as androidx.compose.foundation.lazy.grid.g_2
            val keyProvider = NullFunction
            val size = items.size
            val contentType = IndexedItemLambda(10, keyProvider, items)
            val itemContent = GridItemContent(items, navController, 0)
            lg.e(size, null, contentType, J0.h_2(-1117249557, itemContent, true))
            Unit
        }

        // Kind 18. Treats the input as an index into the list and publishes that entry as the
        // current read-aloud content. An index out of range throws.
        18 -> {
            val contents = this.first as SnapshotStateList<*>
            (this.second as MutableState<ReadAloudContent?>).value = contents[input as Int] as ReadAloudContent
            Unit
        }

        // Kind 19. Passes the callback, the pointer value and the x of the input offset on to
        // handleDragX.
        19 -> {
            handleDragX(
                this.first as (Float) -> Unit,
                this.second as androidx.compose.ui.input.pointer.G_2,
                // x of the offset, stored in the high 32 bits
                Float.fromBits(((input as N0.e_2).a shr 32).toInt()),
            )
            Unit
        }

        20 -> resetVoiceState(input)

        21 -> loginWithToken(input)

        22 -> populateLazyGrid(input)

        23 -> invokeWithCoverName(input)

        24 -> configureNavOptions(input)

        25 -> placeWithOffset(input)

        26 -> placeWithOffsetSize(input)

        27 -> placeWithOffsetSizeFlag(input)

        28 -> attachInsetsListener(input)

        else -> {
            // Every other kind registers a draw listener on the decor view and records it in
            // manager.d_7 keyed by that view.
            val manager = this.first as y8.i_2
            val clarityConfig = manager.b
            val window = this.second as Window
            val decorView = input as View
            try {
                val handler = manager.c
                val dateProvider = clarityConfig.I
                // The ready callback and the window callback both capture the manager and the
                // decor view, and the second also captures the window.
                val readyCallback = y8.d_2(0, manager, decorView)
                val windowCallback = D0.P_2(manager, decorView, window, 27)
                val drawListener = z8.c_2(decorView, handler, dateProvider, readyCallback, windowCallback)
                // The listener is added to the view tree only when V0.f_2.M accepts the view, but
                // the map entry below is written in both cases.
                if (V0.f_2.M(decorView)) {
                    decorView.viewTreeObserver?.addOnDrawListener(drawListener)
                }
                manager.d_7.put(decorView, z8.f_2(drawListener))
            } catch (e: Throwable) {
                t.o_2.q("Session Replay onDecorViewReady failed: ", e, '.', clarityConfig.v)
            }
            Unit
        }
    }
}
