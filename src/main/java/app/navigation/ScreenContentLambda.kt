/*
 * Gathers eight unrelated bodies behind the single three-argument entry point c: tab content and
 * the tab row, a drag handler, a chooser between two pager Floats, a LiveViewModel list, an asset
 * list with an empty message, a video player view factory, and a typeface span applier. Each
 * branch casts the two captures and the three call arguments to the exact types it needs, so
 * whoever builds an instance must pair caseIndex with matching values or the casts throw. Branches
 * 0, 1, 4 and 5 read a changed flag, ask composer.T whether to emit, and call composer.W instead
 * of emitting when it returns false. Branch 3 returns a Float, branch 6 the inflated binding, and
 * all others y.INSTANCE.
 */
package app.navigation

import A.G_2
import B9.y
import J0.i_2
import O9.f_2
import Y6.o_2
import android.graphics.Typeface
import android.text.Spannable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.gestures.B0
import androidx.compose.foundation.gestures.T_2
import androidx.compose.foundation.gestures.snapping.n_2
import androidx.compose.foundation.lazy.A_2
import androidx.compose.foundation.pager.L_2
import androidx.compose.foundation.pager.N_2
import androidx.compose.material3.l5_2
import androidx.compose.runtime.E1_2
import androidx.compose.runtime.q0_2
import androidx.compose.runtime.x_2
import androidx.compose.ui.node.r_2
import androidx.compose.ui.text.font.U_2
import androidx.compose.ui.text.font.p_2
import androidx.compose.ui.v_2
import bottomnav.TabIconLambda
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.assets.AssetsListLambda
import co.quanotro.hifly.ui.livev2.LiveListLambda
import co.quanotro.hifly.ui.livev2.LiveViewModel
import co.quanotro.hifly.ui.user.UserScreen
import co.quanotro.hifly.ui.work.WorkScreen
import databinding.VideoPlayerBinding
import e1.Q_2
import e1.i0_2
import firsttab.FirstTabScreen
import kotlinx.coroutines.D_2
import p1.t_2
import p2.I_2
import q0.Y_2
import q0.f0_2
import q0.l_2
import tablabel.TabLabelLambda
import thirdtab.ThirdTabScreen

/**
 * Several lambda bodies sharing one class; [caseIndex] selects which body runs
 * and the two captures hold that body's captured values.
 */
class ScreenContentLambda(
    val caseIndex: Int,
    val firstCapture: Any?,
    val secondCapture: Any?
) : f_2 {
    /**
     * The types of first, second and third depend on the branch, and any caseIndex outside 0 to 6,
     * including negative values, runs the span body in the final else.
     */
    override fun c(first: Any?, second: Any?, third: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Here the items capture is cast to I_2, not List, and is passed unchanged to
                // whichever tab screen renders.
                val navigationItems = firstCapture as I_2
                val selectedIndex = secondCapture as E1_2
                val paddingValues = first as Y_2
                val composer = second as x_2
                var changed = (third as Int)
                // When the low two bits of changed are zero, this ORs in 4 if
                // composer.f(paddingValues) returns true and 2 otherwise; for example, changed 0
                // becomes 4 or 2.
                if (changed and 6 == 0) changed = changed or if (composer.f(paddingValues)) 4 else 2
                // composer.T receives bit 0 and whether changed masked with 0x13 differs from 18;
                // on false only W runs and none of the content below is emitted.
                if (!composer.T(changed and 1, changed and 0x13 != 18)) {
                    composer.W()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.k(v_2.Companion, paddingValues)
                    val box = l_2.d(androidx.compose.ui.c_2.b, false)
                    // The hash is taken before the node work so it can be compared with composer.Q
                    // at the setComposite step.
                    val hash = composer.T_3.hashCode()
                    val currentCompositionLocalMap = composer.l()
                    val materializedModifier = com.bumptech.glide.c_2.L(composer, modifier)
                    val factory = r_2.b
                    // g0 is called first, then k with the factory when composer.S is true or q0
                    // otherwise; the composer.q(true) after the tab content pairs with this g0, so
                    // the two must be kept or removed together.
                    composer.g0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.q0()
                    }
                    // The r_2 updaters f, e and c are applied through c_2.G with the box, the
                    // local map and the materialized modifier, in that order.
                    val updateBox = r_2.f
                    androidx.compose.runtime.c_2.G(updateBox, composer, box)
                    val updateLocalMap = r_2.e
                    androidx.compose.runtime.c_2.G(updateLocalMap, composer, currentCompositionLocalMap)
                    val setComposite = r_2.i
                    // setComposite runs through G_2.y only when composer.S is true or the value
                    // from composer.Q differs from the hash, so an unchanged hash skips it.
                    if (composer.S || composer.Q() != hash) {
                        G_2.y(hash, composer, hash, setComposite)
                    }
                    val updateAttach = r_2.c
                    androidx.compose.runtime.c_2.G(updateAttach, composer, materializedModifier)
                    // Content of the currently selected tab
                    val tabIndex = (selectedIndex.getValue() as Number).toInt()
                    if (tabIndex != 0) {
                        if (tabIndex != 1) {
                            if (tabIndex != 2) {
                                if (tabIndex != 3) {
                                    // Any other index, such as -1 or 4, opens a group under its
                                    // own key and renders nothing; it shares the following
                                    // q(false) with index 3.
                                    composer.c0(-214737273)
                                } else {
                                    // Each tab branch opens c0 with a distinct constant key and
                                    // ends with q(false); dropping either call leaves the c0 and q
                                    // calls unpaired.
                                    composer.c0(-145398016)
                                    UserScreen.render(navigationItems, null, composer, 0)
                                }
                                composer.q(false)
                            } else {
                                composer.c0(-145399873)
                                // ThirdTabScreen.render takes its arguments in a different order
                                // from the other screens, with the items last.
                                ThirdTabScreen.render(0, composer, null, null, navigationItems)
                                composer.q(false)
                            }
                        } else {
                            composer.c0(-145401760)
                            WorkScreen.render(navigationItems, null, composer, 0)
                            composer.q(false)
                        }
                    } else {
                        composer.c0(-145403338)
                        FirstTabScreen.render(navigationItems, null, composer, 0)
                        composer.q(false)
                    }
                    composer.q(true)
                }
                y.INSTANCE
            }
            1 -> {
                // Unlike branch 0, the items capture is a List whose elements must each be a
                // NavigationItem, or the cast inside the loop throws.
                val navigationItems = firstCapture as List<*>
                val selectedIndex = secondCapture as E1_2
                val scope = first as f0_2
                val composer = second as x_2
                val changed = (third as Int)
                var maskedChanged = changed
                // This applies the same flag merge as branch 0 to scope, but keeps the result in
                // maskedChanged and leaves changed itself untouched.
                if (changed and 6 == 0) maskedChanged = changed or if (composer.f(scope)) 4 else 2
                if (!composer.T(maskedChanged and 1, maskedChanged and 0x13 != 18)) {
                    composer.W()
                } else {
                    var index = 0
                    // The index is counted by hand, so DispatchLambda and TabLabelLambda receive
                    // each element's zero-based position in the list.
                    navigationItems.forEach { entry ->
                        val currentIndex = index++
                        if (currentIndex < 0) k9.a_2.V()
                        val navigationItem = entry as NavigationItem
                        // Only the item whose position equals the selected value is marked
                        // selected; with four items and a selected value of 2, only the third gets
                        // true.
                        val isSelected = (selectedIndex.getValue() as Number).toInt() == currentIndex
                        // The DispatchLambda stored with n0 is reused from Q unless
                        // composer.d(currentIndex) returns true or Q yields r_2.b.
                        val navigationContentDescription = composer.d(currentIndex)
                        var descriptionLambda = composer.Q()
                        if (navigationContentDescription || descriptionLambda == androidx.compose.runtime.r_2.b) {
                            descriptionLambda = DispatchLambda(currentIndex)
                            composer.n0(descriptionLambda)
                        }
                        // This passes scope, the selection, the cached DispatchLambda, icon and
                        // label lambdas wrapped by i_2.c under fixed keys, the selected and
                        // unselected colors from R.color, and maskedChanged masked with 0xe ORed
                        // with 0x180c00.
                        y0.h_2.c(
                            scope,
                            isSelected,
                            descriptionLambda as O9.a_2,
                            i_2.c(
                                48996655,
                                TabIconLambda(2, navigationItem),
                                composer
                            ),
                            null,
                            false,
                            i_2.c(-1405839092, TabLabelLambda(navigationItem, currentIndex, selectedIndex), composer),
                            false,
                            com.bumptech.glide.d_2.B(R.color.tab_select_color, composer),
                            com.bumptech.glide.d_2.B(R.color.tab_unSelect_color, composer),
                            composer,
                            maskedChanged and 0xe or 0x180c00
                        )
                    }
                }
                y.INSTANCE
            }
            2 -> {
                val scrollableState = firstCapture as T_2
                val gestureHandler = secondCapture as W0.f_2
                val scope = first as androidx.compose.ui.input.pointer.z_2
                val event = second as androidx.compose.ui.input.pointer.z_2
                val pointerId = third as N0.e_2
                // x is cleared before the r check, so it is reset even when r returns false and
                // nothing else happens.
                scrollableState.x = 0L
                val canDrag = scrollableState.r.invoke(scope) as Boolean
                if (canDrag) {
                    // w guards the launch: the first accepted event creates u through E.r_2.a if
                    // it is null, sets w, and launches S_2 via D_2.v on E0; while w stays true,
                    // later events go straight to sending.
                    if (!scrollableState.w) {
                        if (scrollableState.u == null) scrollableState.u = E.r_2.a(Int.MAX_VALUE, 6, null)
                        scrollableState.w = true
                        D_2.v(scrollableState.E0(), null, null, androidx.compose.foundation.gestures.S_2(scrollableState, null), 3)
                    }
                    // The handler call comes before the delta is computed, so it runs for every
                    // accepted event, whether or not u exists.
                    coil3.network.k_2.v(gestureHandler, scope, 0L)
                    // The delta comes from event.c and pointerId.a through N0.e_2.g, is wrapped by
                    // x_2 and passed to u.h; when u is null nothing is sent.
                    val deltaPosition = N0.e_2.g(event.c, pointerId.a)
                    val scrollDelta = androidx.compose.foundation.gestures.x_2(deltaPosition)
                    val op = scrollableState.u
                    if (op != null) op.h(scrollDelta)
                }
                y.INSTANCE
            }
            3 -> {
                val pagerState = firstCapture as L_2
                val direction = secondCapture as t_2
                // offsetDelta is measured against thresholds derived from pagerState, and the body
                // returns either the second argument as passed or velocityX.
                val offsetDelta = first as Float
                var offsetX = second as Float
                val velocityX = third as Float
                // reverseDirection starts from o_2.Y on the pager and offsetDelta; only horizontal
                // non-Ltr layouts flip it.
                var reverseDirection = o_2.Y(pagerState, offsetDelta)
                val isVertical = pagerState.l().e == B0.Vertical
                // Horizontal layouts that are not left-to-right scroll the other way
                if (!isVertical && direction != t_2.Ltr) {
                    reverseDirection = !reverseDirection
                }
                val totalSize = pagerState.l().b
                // A totalSize of 0 yields 0.0F instead of dividing by zero.
                val pageOffset = if (totalSize == 0) 0.0F else o_2.T(pagerState) / totalSize.toFloat()
                // toInt truncates toward zero, so currentRatio keeps its sign: 2.7 gives 0.7 and
                // -1.3 gives about -0.3.
                val currentRatio = pageOffset - pageOffset.toInt()
                // isFling is true when the magnitude of offsetDelta is below
                // pagerState.q.j0(n_2.a).
                val isFling = Math.abs(offsetDelta) < pagerState.q.j0(n_2.a)
                // The code is 0 for a delta below the threshold, 1 for a larger positive delta and
                // 2 otherwise; with a threshold of 400, an offsetDelta of -900 gives 2 and 900
                // gives 1.
                val isFlingMagnitude = if (isFling) 0 else if (offsetDelta > 0.0F) 1 else 2
                // A small delta goes through three ordered tests: a fraction beyond 0.5 follows
                // reverseDirection; otherwise a pageOffset at least min(j0(N_2.a), n()/2)/n()
                // follows its negation; otherwise velocityX wins when offsetX is not smaller in
                // magnitude.
                if (isFlingMagnitude == 0) {
                    val isNotInfiniteFraction = Math.abs(currentRatio) > 0.5F
                    val isOffsetTaxonOfTotal = Math.abs(pageOffset) >= Math.abs(
                        Math.min(
                            pagerState.q.j0(N_2.a),
                            (pagerState.n() / 2.0F)
                        ) / pagerState.n()
                    )
                    val isVelocityLtOffset = Math.abs(offsetX) < Math.abs(velocityX)
                    // Example: currentRatio 0.7 with reverseDirection true returns velocityX,
                    // while false returns the second argument unchanged.
                    if (if (isNotInfiniteFraction) reverseDirection
                        else if (isOffsetTaxonOfTotal) !reverseDirection
                        else !isVelocityLtOffset
                    ) {
                        offsetX = velocityX
                    }
                } else if (isFlingMagnitude != 1) {
                    // Code 2 returns the second argument as passed in; code 1 returns velocityX.
                    if (isFlingMagnitude != 2) {
                        offsetX = 0.0F
                    }
                } else {
                    offsetX = velocityX
                }
                offsetX
            }
            4 -> {
                val viewModel = firstCapture as LiveViewModel
                val onFollowClick = secondCapture as O9.c_2
                val scope = first as androidx.compose.foundation.lazy.c_2
                val composer = second as x_2
                val changed = (third as Int)
                // Unlike branches 0, 1 and 5, nothing is merged into changed first; the test uses
                // changed masked with 0x11 compared against 16.
                if (!composer.T(changed and 1, (changed and 0x11) != 16)) {
                    composer.W()
                } else {
                    val columnSizes = q0.h_2.i(10.0F)
                    val itemModifier = androidx.compose.foundation.layout.a_2.c(0.0F, 0.0F, 8.0F, 0.0F, 11)
                    // Kotlin's or on Booleans does not short-circuit, so composer.h and composer.f
                    // both run every time; a new LiveListLambda is stored when either returns true
                    // or Q yields r_2.b.
                    val genreChanged = composer.h(viewModel) or composer.f(onFollowClick)
                    var genreHandler = composer.Q()
                    if (genreChanged || genreHandler == androidx.compose.runtime.r_2.b) {
                        genreHandler = LiveListLambda(viewModel, onFollowClick, 0)
                        composer.n0(genreHandler)
                    }
                    // The stored lambda becomes the content argument, together with the spacing
                    // from q0.h_2.i(10.0F) and the modifier built above.
                    a.a_2.b(null, null, itemModifier, columnSizes, null, null, false, null, genreHandler as O9.c_2, composer, 24960, 491)
                }
                y.INSTANCE
            }
            5 -> {
                val contents = firstCapture as A_2
                val items = secondCapture as q0_2
                val padding = first as Y_2
                val composer = second as x_2
                var changed = (third as Int)
                if (changed and 6 == 0) changed = changed or if (composer.f(padding)) 4 else 2
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // items is read each time this runs, so the branch taken follows the list's
                    // current contents; each branch opens its own keyed c0 group.
                    val isEmpty = (items.getValue() as List<*>).isEmpty()
                    if (isEmpty) {
                        composer.c0(863220037)
                        val modifier = androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.a_2.k(v_2.Companion, padding), 1.0F
                        )
                        val box = l_2.d(androidx.compose.ui.c_2.f, false)
                        val rootKey = composer.T_3.hashCode()
                        val currentLocalMap = composer.l()
                        val materialized = com.bumptech.glide.c_2.L(composer, modifier)
                        val applier = r_2.b
                        composer.g0()
                        if (composer.S) {
                            composer.k(applier)
                        } else {
                            composer.q0()
                        }
                        val setCallback = r_2.f
                        androidx.compose.runtime.c_2.G(setCallback, composer, box)
                        val setLocalMap = r_2.e
                        androidx.compose.runtime.c_2.G(setLocalMap, composer, currentLocalMap)
                        val setRoot = r_2.i
                        if (composer.S || composer.Q() != rootKey) {
                            G_2.y(rootKey, composer, rootKey, setRoot)
                        }
                        val setCompose = r_2.c
                        androidx.compose.runtime.c_2.G(setCompose, composer, materialized)
                        // The message comes from R.string.no_point_logs; textStyle combines a
                        // fixed color value, 15 passed through V0.f_2.K, and F_2(400).
                        val message = k9.a_2.S(R.string.no_point_logs, composer)
                        val textStyle = i0_2(
                            androidx.compose.ui.graphics.G_2.b(1728053247),
                            V0.f_2.K(15),
                            androidx.compose.ui.text.font.F_2(400),
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0,
                            0L,
                            16777208
                        )
                        l5_2.b(
                            message,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            textStyle,
                            composer,
                            0,
                            0,
                            65534
                        )
                        // The q(true) matching g0 comes before the q(false) that closes the c0
                        // group opened for the empty case.
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.c0(863760708)
                        val listModifier = androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.a_2.k(v_2.Companion, padding), 1.0F
                        )
                        // The list modifier applies the padding, then c_2.c with 1.0F, then a_2.n
                        // with 24.0F and 0.0F; q0.h_2.i receives 24.0F.
                        val paddedModifier = androidx.compose.foundation.layout.a_2.n(listModifier, 24.0F, 0.0F, 2)
                        val listSizes = q0.h_2.i(24.0F)
                        val itemsChanged = composer.f(items)
                        var listHandler = composer.Q()
                        // AssetsListLambda(11, items) is rebuilt only when composer.f(items)
                        // returns true or Q yields r_2.b.
                        if (itemsChanged || listHandler == androidx.compose.runtime.r_2.b) {
                            listHandler = AssetsListLambda(11, items)
                            composer.n0(listHandler)
                        }
                        // The captured A_2 is passed second here, whereas branch 4 passes none to
                        // its list call.
                        a.a_2.a(paddedModifier, contents, null, listSizes, null, null, false, null, listHandler as O9.c_2, composer, 24576, 492)
                        composer.q(false)
                    }
                } else {
                    composer.W()
                }
                y.INSTANCE
            }
            6 -> {
                // Besides returning the binding, this writes it into videoPlayer, so code holding
                // that state can reach the player once it is created.
                val result = firstCapture as q0_2
                val videoPlayer = secondCapture as q0_2
                val parent = first as LayoutInflater
                val child = second as ViewGroup
                val lastFocused = third as Boolean
                // inflate receives the three call arguments in order: the LayoutInflater, the
                // ViewGroup and the Boolean.
                val binding = VideoPlayerBinding.inflate(parent, child, lastFocused)
                // result must hold a String when this runs, or the cast throws.
                val videoUrl = result.getValue() as String
                val player = binding.videoPlayer
                // The player is set up with the URL and true, its back button is hidden with
                // visibility 8, setIsTouchWiget(true) is applied, and playback starts at once.
                player.setUp(videoUrl, true, "")
                player.getBackButton().setVisibility(8)
                player.setIsTouchWiget(true)
                player.startPlayLogic()
                videoPlayer.setValue(binding)
                binding
            }
            else -> {
                // This branch applies a Typeface resolved from text's font family, weight, style
                // and synthesis to the range from start to end of finalText.
                val finalText = firstCapture as Spannable
                val fontFamilyResolver = secondCapture as B2.a_2
                val text = first as Q_2
                val start = (second as Int)
                val end = (third as Int)
                val resolverFontName = text.f
                // Missing values fall back to F_2.f for weight, 0 for style and 65535 for
                // synthesis before p_2.b is called.
                val currentFontWeight = text.c ?: androidx.compose.ui.text.font.F_2.f
                val currentFontStyle = text.d?.a ?: 0
                val currentFontSynthesis = text.e?.a ?: 65535
                val resolverFont = fontFamilyResolver.b as k1.c_2
                val resolvedTypeface = (resolverFont.e as p_2).b(resolverFontName, currentFontWeight, currentFontStyle, currentFontSynthesis)
                // A U_2 result supplies its Typeface from a; any other result is wrapped in f0.a_2
                // with the previous j_2, stored back into j_2, and its d is used.
                val updatedTypeface = if (resolvedTypeface is U_2) {
                    val appliedType = resolvedTypeface.a as Typeface
                    appliedType
                } else {
                    val tracker = f0.a_2(resolvedTypeface, resolverFont.j_2)
                    resolverFont.j_2 = tracker
                    val nativeTypeface = tracker.d
                    nativeTypeface as Typeface
                }
                // The span runs from start, inclusive, to end, exclusive, with flag 33.
                finalText.setSpan(h1.n_2(updatedTypeface), start, end, 33)
                y.INSTANCE
            }
        }
    }
}
