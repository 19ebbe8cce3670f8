/*
 * Implements one-argument function objects that do one of three unrelated jobs, chosen by the
 * integer tag `a` that each public constructor fixes. Tag 0 handles one recomposer frame for a
 * `Long` frame time, tag 1 fills a lazy list with material items, and tag 2 passes a picked audio
 * `Uri` on for processing. The private primary constructor stores nine captured values in untyped
 * fields, and `invoke` casts them back according to the tag. Branch 0 drains pending and removed
 * scopes, then applies removals and changes inside a nested snapshot, locking on `recomposer.b`
 * around shared recomposer state. Branches 1 and 2 only assemble objects from the captured values
 * and hand them on.
 */
package androidx.compose.runtime

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Trace
import androidx.collection.T_2
import co.quanotro.hifly.ui.agent.AgentComposeLambda
import co.quanotro.hifly.ui.agent.AgentLambdaDispatcher
import co.quanotro.hifly.ui.agent.ListItemInvoker
import co.quanotro.hifly.ui.livev2.LiveV2ComposablesKt
import co.quanotro.hifly.ui.livev2.LiveV2ExtraComposableHolder
import co.quanotro.hifly.ui.livev2.MaterialItemRenderer
import co.quanotro.hifly.ui.livev2.NullResultLambda
import co.quanotro.hifly.ui.work.PickedAudioUploader
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2

/**
 * Only `a` is read directly, as the branch selector. What each of the other slots `b` to `j` holds
 * depends on which constructor filled it.
 */
class V0_2 private constructor(
    @JvmField val a: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val b: Any?,
    @JvmField val h: Any?,
    @JvmField val f: Any?,
    @JvmField val i: Any?,
    @JvmField val g: Any?,
    @JvmField val j: Any?,
) : (Any?) -> Any? {

    /**
     * Tag 0. Arguments fill the slots in the order c, d, e, b, h, f, i, g, j, so `pendingScopes`
     * lands in `b` and `changed` in `f`, matching the casts in branch 0.
     */
    constructor(
        recomposer: X0_2,
        knownScopes: T_2,
        invalidScopes: T_2,
        pendingScopes: List<*>,
        pendingRemoved: List<*>,
        changed: T_2,
        toRemove: List<*>,
        removedScopes: T_2,
        pendingFilter: Set<*>,
    ) : this(
        0,
        recomposer,
        knownScopes,
        invalidScopes,
        pendingScopes,
        pendingRemoved,
        changed,
        toRemove,
        removedScopes,
        pendingFilter,
    )

    /**
     * Tag 1. The order is shuffled: `materials` goes to `b`, `mediaPlayer` to `e`, `onSelect` to
     * `f` and `selectedId` to `g`, which is why branch 1 reads `b` as the list and `e` as the
     * player.
     */
    constructor(
        tag: String,
        url: String,
        materials: List<*>,
        mediaPlayer: MediaPlayer,
        onSelect: O9.e_2,
        selectedId: q0_2,
        playing: q0_2,
        prepared: q0_2,
        playOnPrepared: q0_2,
    ) : this(
        1,
        tag,
        url,
        mediaPlayer,
        materials,
        playing,
        onSelect,
        prepared,
        selectedId,
        playOnPrepared,
    )

    /**
     * Tag 2. The states are stored out of order (`thirdState` in `b`, `firstState` in `f`), and
     * branch 2 reverses that mapping so each state reaches `PickedAudioUploader` in its own
     * position.
     */
    constructor(
        scope: kotlinx.coroutines.z_2,
        context: Context,
        viewModel: WorkViewModel2,
        firstState: q0_2,
        secondState: q0_2,
        thirdState: q0_2,
        fourthState: q0_2,
        fifthState: q0_2,
        sixthState: o0_2,
    ) : this(
        2,
        scope,
        context,
        viewModel,
        thirdState,
        fourthState,
        firstState,
        fifthState,
        secondState,
        sixthState,
    )

    /**
     * Any tag other than 0 or 1 falls to the audio branch. The casts throw `ClassCastException`
     * when `value` has the wrong type: `Long` for 0, the `lazy.h_2` receiver for 1, `Uri` or null
     * for 2. Every path returns `Unit`.
     */
    override fun invoke(value: Any?): Any? {
        when (a) {
            0 -> {
                val recomposer = c as X0_2
                val knownScopes = d as T_2
                val invalidScopes = e as T_2
                val pendingScopes = b as MutableList<Any?>
                val pendingRemoved = h as MutableList<Any?>
                val changed = f as T_2
                val toRemove = i as MutableList<Any?>
                val removedScopes = g as T_2
                val pendingFilter = j as Set<Any?>
                val longValue = value as Long
                val hasFrame: Boolean
                // `hasFrame` is read while holding `recomposer.b`, the same lock used for the
                // invalidation list below. The animation calls themselves run outside the lock.
                synchronized(recomposer.b) {
                    hasFrame = recomposer.x()
                }
                if (hasFrame) {
                    // The `finally` block ends the trace section even if `recomposer.a.a` or
                    // `g_2.f` throws.
                    Trace.beginSection("Recomposer:animation")
                    try {
                        recomposer.a.a(longValue)
                        androidx.compose.runtime.snapshots.g_2.f()
                    } finally {
                        Trace.endSection()
                    }
                }
                // This section spans all remaining work, including every early return, because the
                // outer `finally` ends it.
                Trace.beginSection("Recomposer:recompose")
                try {
                    recomposer.F()
                    // Copies the first `invalidations.c` entries of `recomposer.h` into
                    // `pendingScopes`, then calls `h.g()` under the same lock, so nothing can be
                    // added between the copy and that call.
                    synchronized(recomposer.b) {
                        val invalidations = recomposer.h
                        val content = invalidations.a
                        val count = invalidations.c
                        for (index in 0 until count) {
                            pendingScopes.add(content[index] as D_2)
                        }
                        recomposer.h.g()
                    }
                    // Both sets are reset with `e()` before the loop, and again at the end of a
                    // successful frame.
                    knownScopes.e()
                    invalidScopes.e()
                    // Each pass processes `pendingScopes` and may refill it. It turns to
                    // `pendingRemoved` only when `pendingScopes` is still empty after the refill.
                    // The loop ends once both lists are empty.
                    while (pendingScopes.isNotEmpty() || pendingRemoved.isNotEmpty()) {
                        try {
                            for (index in 0 until pendingScopes.size) {
                                val scope = pendingScopes[index] as D_2
                                // A non-null result from `D` is queued in `toRemove` for the
                                // snapshot phase. Every processed scope goes into `invalidScopes`,
                                // so later refills skip it.
                                val next = recomposer.D(scope, knownScopes)
                                if (next != null) {
                                    toRemove.add(next)
                                }
                                invalidScopes.d(scope)
                            }
                        } catch (error: Throwable) {
                            recomposer.E(error, null)
                            W0_2.k(recomposer, pendingScopes, pendingRemoved, toRemove, changed, removedScopes, knownScopes, invalidScopes)
                            return Unit
                        } finally {
                            // Clearing in `finally` means every pass starts with an empty list,
                            // whether the previous one finished or failed.
                            pendingScopes.clear()
                        }
                        // A refill is attempted only when `knownScopes.c()` holds or invalidations
                        // remain in `recomposer.h`.
                        if (knownScopes.c() || recomposer.h.c != 0) {
                            synchronized(recomposer.b) {
                                val list = recomposer.z()
                                for (index in 0 until list.size) {
                                    val scope = list[index] as D_2
                                    // A scope from `z()` is queued only if it was not handled this
                                    // frame and `w(pendingFilter)` accepts it.
                                    if (!invalidScopes.a(scope) && scope.w(pendingFilter)) {
                                        pendingScopes.add(scope)
                                    }
                                }
                                // Move pending invalidations into the work list and compact the remaining ones.
                                val invalidations = recomposer.h
                                val count = invalidations.c
                                var moved = 0
                                // Worked example: with `count` 4 and entries A, B, C, D where A
                                // and C are taken, A makes `moved` 1, B is copied to index 0, C
                                // makes `moved` 2, and D is copied to index 1. `newSize` becomes
                                // 2, and the range 2 to 4 is passed to `q_2.V`.
                                for (index in 0 until count) {
                                    val scope = invalidations.a[index] as D_2
                                    // Entries that were already handled or are already pending
                                    // stay in `recomposer.h` and are shifted down. So a scope is
                                    // queued at most once per pass even when both sources list it.
                                    if (!invalidScopes.a(scope) && !pendingScopes.contains(scope)) {
                                        pendingScopes.add(scope)
                                        moved++
                                    } else if (moved > 0) {
                                        val content = invalidations.a
                                        content[index - moved] = content[index]
                                    }
                                }
                                val content = invalidations.a
                                val newSize = count - moved
                                kotlin.collections.q_2.V(content, newSize, count)
                                // Lowering `c` after the shift leaves the first `newSize` slots as
                                // the only live entries.
                                invalidations.c = newSize
                            }
                        }
                        // Removed entries are handled only when no scopes are pending, so the
                        // scope work from this pass finishes first.
                        if (pendingScopes.isEmpty()) {
                            try {
                                // The inner loop repeats while `pendingRemoved` is non-empty after
                                // a `W0_2.m` call. Each element returned by `recomposer.C` is
                                // added to `changed` through `k`.
                                W0_2.m(pendingRemoved, recomposer)
                                while (pendingRemoved.isNotEmpty()) {
                                    val elements = recomposer.C(pendingRemoved, knownScopes) as Iterable<*>
                                    for (element in elements) {
                                        changed.k(element)
                                    }
                                    W0_2.m(pendingRemoved, recomposer)
                                }
                            } catch (error: Throwable) {
                                recomposer.E(error, null)
                                W0_2.k(recomposer, pendingScopes, pendingRemoved, toRemove, changed, removedScopes, knownScopes, invalidScopes)
                                return Unit
                            }
                        }
                    }
                    // The apply phase runs in a nested snapshot derived from the current one:
                    // `O_2` when the current snapshot is a `b_2`, otherwise `P_2`.
                    val current = androidx.compose.runtime.snapshots.t_2.j()
                    val snapshot: androidx.compose.runtime.snapshots.h_2 =
                        if (current is androidx.compose.runtime.snapshots.b_2) {
                            androidx.compose.runtime.snapshots.O_2(current, null, null, true, false)
                        } else {
                            androidx.compose.runtime.snapshots.P_2(current, null, true, false)
                        }
                    try {
                        // `j()` returns the previously current snapshot, which `h_2.q` restores in
                        // `finally`. `snapshot.c()` runs after that restore in the outer
                        // `finally`, early returns included.
                        val previous = snapshot.j()
                        try {
                            // Every entry is added to `removedScopes` before any `d()` is called,
                            // so a failure inside `d()` still leaves all queued entries recorded.
                            // `toRemove` is cleared either way.
                            if (toRemove.isNotEmpty()) {
                                try {
                                    for (index in 0 until toRemove.size) {
                                        removedScopes.d(toRemove[index] as D_2)
                                    }
                                    for (index in 0 until toRemove.size) {
                                        (toRemove[index] as D_2).d()
                                    }
                                } catch (error: Throwable) {
                                    recomposer.E(error, null)
                                    W0_2.k(recomposer, pendingScopes, pendingRemoved, toRemove, changed, removedScopes, knownScopes, invalidScopes)
                                    return Unit
                                } finally {
                                    toRemove.clear()
                                }
                            }
                            // `changed` is merged into `removedScopes` with `j` before each of its
                            // elements gets `f()`. `changed` is emptied in `finally` even if `f()`
                            // throws.
                            if (changed.c()) {
                                try {
                                    removedScopes.j(changed)
                                    val elements = changed.b
                                    val metadata = changed.a
                                    val lastIndex = metadata.size - 2
                                    // Visit every occupied slot recorded in the set's metadata groups.
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slots = metadata[group]
                                            // A slot byte with its high bit clear marks an
                                            // occupied slot. A group for which this test equals
                                            // the mask is skipped without reading its elements.
                                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L)
                                                != -0x7f7f7f7f7f7f7f80L
                                            ) {
                                                // Worked example: for `group` below `lastIndex`,
                                                // `group - lastIndex` is negative, its inverse is
                                                // non-negative and the shift gives 0, so 8 slots.
                                                // For `group == lastIndex` the inverse is -1 and the
                                                // shift gives 1, so 7 slots, and the break below
                                                // ends the scan.
                                                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                                for (slot in 0 until slotCount) {
                                                    // The low byte is the current slot's metadata.
                                                    // `(group shl 3) + slot` maps it into `elements`, so
                                                    // group 2, slot 3 is element 19. The shift by 8 then
                                                    // moves to the next slot.
                                                    if ((slots and 0xffL) < 128L) {
                                                        (elements[(group shl 3) + slot] as D_2).f()
                                                    }
                                                    slots = slots shr 8
                                                }
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            // This check stops the scan after the last group even
                                            // when that group was skipped by the mask test.
                                            if (group == lastIndex) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                } catch (error: Throwable) {
                                    recomposer.E(error, null)
                                    W0_2.k(recomposer, pendingScopes, pendingRemoved, toRemove, changed, removedScopes, knownScopes, invalidScopes)
                                    return Unit
                                } finally {
                                    changed.e()
                                }
                            }
                            // `removedScopes` now holds both the `toRemove` entries and the merged
                            // `changed` entries, and each receives `g()`. The set is emptied in
                            // `finally` even on failure.
                            if (removedScopes.c()) {
                                try {
                                    val elements = removedScopes.b
                                    val metadata = removedScopes.a
                                    val lastIndex = metadata.size - 2
                                    // Visit every occupied slot recorded in the set's metadata groups.
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slots = metadata[group]
                                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L)
                                                != -0x7f7f7f7f7f7f7f80L
                                            ) {
                                                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                                for (slot in 0 until slotCount) {
                                                    if ((slots and 0xffL) < 128L) {
                                                        (elements[(group shl 3) + slot] as D_2).g()
                                                    }
                                                    slots = slots shr 8
                                                }
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastIndex) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                } catch (error: Throwable) {
                                    recomposer.E(error, null)
                                    W0_2.k(recomposer, pendingScopes, pendingRemoved, toRemove, changed, removedScopes, knownScopes, invalidScopes)
                                    return Unit
                                } finally {
                                    removedScopes.e()
                                }
                            }
                        } finally {
                            androidx.compose.runtime.snapshots.h_2.q(previous)
                        }
                    } finally {
                        snapshot.c()
                    }
                    // This tail runs only when the frame succeeds: `w()` under the lock, then
                    // `m()` on the current snapshot, then both sets are reset and `recomposer.p`
                    // is cleared.
                    synchronized(recomposer.b) {
                        recomposer.w()
                    }
                    androidx.compose.runtime.snapshots.t_2.j().m()
                    invalidScopes.e()
                    knownScopes.e()
                    recomposer.p = null
                    return Unit
                } finally {
                    Trace.endSection()
                }
            }
            1 -> {
                val tag = c as String
                val url = d as String
                val materials = b as List<Any?>
                val mediaPlayer = e as MediaPlayer
                val onSelect = f as O9.e_2
                val selectedId = g as q0_2
                val playing = h as q0_2
                val prepared = i as q0_2
                val playOnPrepared = j as q0_2
                val lazy = value as androidx.compose.foundation.lazy.h_2
                // The `"custom"` header item is added only for the custom tag and only when
                // `X9.o_2.t0(url)` is false. It wraps an `AgentComposeLambda` built from the label
                // resolved from `url` and the captured states.
                if (tag == "custom" && !X9.o_2.t0(url)) {
                    val resolved = LiveV2ComposablesKt.labelOf(url)
                    val body = AgentComposeLambda(
                        resolved,
                        mediaPlayer,
                        onSelect,
                        url,
                        selectedId,
                        playing,
                        prepared,
                        playOnPrepared,
                        2,
                    )
                    androidx.compose.foundation.lazy.h_2.d(
                        lazy,
                        "custom",
                        J0.h_2(84656624, body, true),
                        2,
                    )
                }
                val dispatcher = AgentLambdaDispatcher(18)
                val emptyCallback = NullResultLambda
                val size = materials.size
                val itemKey = androidx.compose.foundation.text.V_2(22, dispatcher, materials)
                val itemType = ListItemInvoker(15, emptyCallback, materials)
                val renderer = MaterialItemRenderer(
                    materials,
                    tag,
                    mediaPlayer,
                    onSelect,
                    selectedId,
                    playing,
                    playOnPrepared,
                    prepared,
                )
                // `lazy.e` receives `materials.size` and the two lambdas derived from `materials`,
                // plus the wrapped `MaterialItemRenderer`, so the item count always equals the
                // list size.
                lazy.e(
                    size,
                    itemKey,
                    itemType,
                    J0.h_2(802480018, renderer, true),
                )
                // The `"empty"` placeholder appears only when there are no materials and the tag
                // is not custom, so the custom tab never shows it, even with an empty list.
                if (materials.isEmpty() && tag != "custom") {
                    androidx.compose.foundation.lazy.h_2.d(
                        lazy,
                        "empty",
                        LiveV2ExtraComposableHolder.emptyContent,
                        2,
                    )
                }
                return Unit
            }
            else -> {
                val scope = c as kotlinx.coroutines.z_2
                val context = d as Context
                val viewModel = e as WorkViewModel2
                val firstState = f as q0_2
                val secondState = g as q0_2
                val thirdState = b as q0_2
                val fourthState = h as q0_2
                val fifthState = i as q0_2
                val sixthState = j as o0_2
                val uri = value as Uri?
                if (uri == null) {
                    return Unit
                }
                // Otherwise a `PickedAudioUploader` holding the context, the `Uri`, the view
                // model, all six states and the same scope is passed, together with the scope, to
                // `kotlinx.coroutines.D_2.v`.
                kotlinx.coroutines.D_2.v(
                    scope,
                    null,
                    null,
                    PickedAudioUploader(
                        context,
                        uri,
                        viewModel,
                        firstState,
                        secondState,
                        thirdState,
                        scope,
                        fourthState,
                        fifthState,
                        sixthState,
                        null,
                    ),
                    3,
                )
                return Unit
            }
        }
    }
}
