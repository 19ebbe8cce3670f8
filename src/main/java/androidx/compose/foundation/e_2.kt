/*
 * Routes a one-argument call to one of nineteen numbered handlers or a fallback, chosen by the
 * caseId fixed at construction, with the bound receiver cast to the type that case needs. The
 * handlers cover a boolean toggle that walks a packed slot table, key events mapped to
 * text-editing commands, context menu requests, a lock-guarded map read on a Room object,
 * LiveV2ViewModel state updates with persisted picks, and Matisse media picker actions. Apart from
 * constructor values the class holds no state. Receiver, argument and caseId must match, because a
 * mismatched pair fails with ClassCastException at the first cast.
 */
package androidx.compose.foundation

import android.content.Intent
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.foundation.text.e0_2
import androidx.compose.foundation.text.i1_2
import androidx.compose.foundation.text.x0_2
import co.quanotro.hifly.ui.livev2.LiveV2MmkvHolder
import co.quanotro.hifly.ui.livev2.LiveV2Session
import co.quanotro.hifly.ui.livev2.LiveV2Tracker
import co.quanotro.hifly.ui.livev2.LiveV2ViewModel
import co.quanotro.hifly.ui.livev2.LoadGroupVoicesCoroutine
import co.quanotro.hifly.ui.livev2.MediaInfoUpdateCoroutine
import co.quanotro.hifly.ui.livev2.bean.LiveV2MediaInfo
import co.quanotro.hifly.ui.livev2.bean.LiveV2Model
import co.quanotro.hifly.ui.livev2.bean.LiveV2RecommendVideo
import co.quanotro.hifly.ui.livev2.bean.LiveV2Route
import co.quanotro.hifly.ui.livev2.bean.LiveV2VoiceGroup
import github.leavesczy.matisse.MediaResource
import github.leavesczy.matisse.internal.MatisseActivity
import github.leavesczy.matisse.internal.MatisseVideoViewActivity
import kotlinx.coroutines.flow.update

// Bound function reference that dispatches to one of several targets, selected by caseId.
class e_2(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val caseId: Int
) : kotlin.jvm.internal.k_2(arity, flags, owner, boundReceiver, name, signature), (Any?) -> Any? {

    /**
     * Each case casts p0 and receiver without checking first. Case 1 returns a Boolean, and every
     * other case returns Unit.
     */
    override fun invoke(p0: Any?): Any? {
        return when (caseId) {
            0 -> {
                val isVisible = p0 as Boolean
                val state = receiver as r_2
                val acquiredItem = state.D
                // True calls Y0 on the state. False first launches one coroutine per stored entry
                // of D, but only when q is non-null. It then clears D and calls Z0 whether or not
                // q was null.
                if (isVisible) {
                    state.Y0()
                } else {
                    if (state.q != null) {
                        val acquiredResources = acquiredItem.c
                        val metadata = acquiredItem.a
                        var index = 0
                        // size is the index of the last control word. A metadata array with fewer
                        // than two words makes it negative, so the walk is skipped and D is still
                        // cleared below.
                        val size = metadata.size - 2
                        if (size >= 0) {
                            // Walk the packed control bytes and launch a job for every occupied slot
                            while (true) {
                                var metaValue = metadata[index]
                                // A byte counts as unused when its high bit is set and its lowest
                                // bit is clear. The word is skipped only when all eight bytes are
                                // unused, for example eight 0x80 bytes, where the mask equals the
                                // all-high-bits constant.
                                if ((metaValue.inv() shl 7) and metaValue and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                    // Every word yields 8 slots except the last. When index equals
                                    // size, (0).inv() ushr 31 is 1, so only 7 bytes are read.
                                    // Before that, index - size is negative, its inv is
                                    // non-negative, and the count stays 8.
                                    val count = 8 - ((index - size).inv() ushr 31)
                                    for (entry in 0 until count) {
                                        val resource = metaValue and 0xffL
                                        // The low byte is this slot's control byte. A value below
                                        // 128 means the high bit is clear and the slot holds an
                                        // entry.
                                        if (resource < 128L) {
                                            // The slot number is the word index times 8 plus the
                                            // byte position. For example, word 2, byte 3 reads
                                            // entry 19 of c.
                                            val container = acquiredResources[(index shl 3) + entry] as androidx.compose.foundation.interaction.o_2?
                                            kotlinx.coroutines.D_2.v(state.E0(), null, null,
                                                m_2(state, container, null), 3)
                                        }
                                        // Shifting right by 8 moves the next slot's byte into the
                                        // low position for the next pass.
                                        metaValue = metaValue shr 8
                                    }
                                    // Only the last word gives a short count, so this ends the
                                    // walk there.
                                    if (count != 8) break
                                }
                                if (index == size) break
                                index++
                            }
                        }
                    }
                    // D is cleared only after every container has been read out and handed to its
                    // job.
                    acquiredItem.a()
                    state.Z0()
                }
                Unit
            }
            1 -> {
                val holder = p0 as V0.c_2
                val event: KeyEvent = holder.a
                val inputState = receiver as androidx.compose.foundation.text.M0_2
                val value = inputState.f
                val editOnly = inputState.d
                var result: Int? = null
                // Only action 0 (ACTION_DOWN) can produce typed text. Other actions leave result
                // null and fall through to command matching.
                if (event.action == 0) {
                    // Keys without a character report unicodeChar 0, which is an ISO control code,
                    // so they skip text insertion.
                    if (!Character.isISOControl(event.unicodeChar)) {
                        val baseChar = event.unicodeChar
                        val pending = inputState.i
                        result = null
                        // A set sign bit marks a combining accent. The accent, masked to 31 bits,
                        // is kept in pending.a for the next key, and nothing is typed now.
                        if ((baseChar and Int.MIN_VALUE) != 0) {
                            pending.a = baseChar and 0x7fffffff
                        } else {
                            val previous = pending.a
                            if (previous == null) {
                                result = baseChar
                            } else {
                                pending.a = null
                                // getDeadChar returns 0 when accent and base do not combine. In
                                // that case only the base character is typed, and the accent is
                                // lost because pending was already cleared.
                                val compose = KeyCharacterMap.getDeadChar(previous, baseChar)
                                result = compose.takeIf { it != 0 } ?: baseChar
                            }
                        }
                    }
                }

                val modification = if (result != null) {
                    // appendCodePoint turns code points above U+FFFF into a surrogate pair, so the
                    // inserted string can be two chars long.
                    val inserted = StringBuilder().appendCodePoint(result).toString()
                    androidx.compose.ui.text.input.a_2(inserted, 1)
                } else {
                    null
                }
                if (modification != null) {
                    // When d is false, a printable key is not consumed: false is returned and the
                    // text is left untouched.
                    if (!editOnly) {
                        false
                    } else {
                        val update = k9.a_2.G(modification)
                        inputState.a(update)
                        value.a = null
                        true
                    }
                } else {
                    val keyEventType = V0.f_2.L(event)
                    // Only events whose type from V0.f_2.L equals 2 can map to a command. Any
                    // other type returns false at once.
                    if (keyEventType != 2) {
                        false
                    } else {
                        var association: e0_2? = null
                        // Shift+Alt is tested before Alt alone because the else-if chain stops at
                        // the first true branch. In both tables the keys x0_2.i, j, k and l pick
                        // the four commands in that order.
                        if (event.isShiftPressed && event.isAltPressed) {
                            val keyCodeValue = T.e_2.j(event.keyCode)
                            val tag = x0_2.i
                            if (V0.b_2.a(keyCodeValue, tag)) {
                                association = e0_2.SELECT_LINE_LEFT
                            } else if (V0.b_2.a(keyCodeValue, x0_2.j)) {
                                association = e0_2.SELECT_LINE_RIGHT
                            } else if (V0.b_2.a(keyCodeValue, x0_2.k)) {
                                association = e0_2.SELECT_HOME
                            } else if (V0.b_2.a(keyCodeValue, x0_2.l)) {
                                association = e0_2.SELECT_END
                            }
                        } else if (event.isAltPressed) {
                            val keyCodeValue = T.e_2.j(event.keyCode)
                            val tag = x0_2.i
                            if (V0.b_2.a(keyCodeValue, tag)) {
                                association = e0_2.LINE_LEFT
                            } else if (V0.b_2.a(keyCodeValue, x0_2.j)) {
                                association = e0_2.LINE_RIGHT
                            } else if (V0.b_2.a(keyCodeValue, x0_2.k)) {
                                association = e0_2.HOME
                            } else if (V0.b_2.a(keyCodeValue, x0_2.l)) {
                                association = e0_2.END
                            }
                        }
                        // The second table runs only if no Alt combination matched. It again tests
                        // the larger modifier set (Shift+Ctrl) before Ctrl alone.
                        if (association == null) {
                            var match: e0_2? = null
                            val handler = androidx.compose.foundation.text.h0_2.a
                            if (event.isShiftPressed && event.isCtrlPressed) {
                                val keyCodeValue = T.e_2.j(event.keyCode)
                                val tag = x0_2.i
                                if (V0.b_2.a(keyCodeValue, tag)) {
                                    match = e0_2.SELECT_LEFT_WORD
                                } else if (V0.b_2.a(keyCodeValue, x0_2.j)) {
                                    match = e0_2.SELECT_RIGHT_WORD
                                } else if (V0.b_2.a(keyCodeValue, x0_2.k)) {
                                    match = e0_2.SELECT_PREV_PARAGRAPH
                                } else if (V0.b_2.a(keyCodeValue, x0_2.l)) {
                                    match = e0_2.SELECT_NEXT_PARAGRAPH
                                }
                            } else if (event.isCtrlPressed) {
                                val keyCodeValue = T.e_2.j(event.keyCode)
                                val tag = x0_2.i
                                if (V0.b_2.a(keyCodeValue, tag)) {
                                    match = e0_2.LEFT_WORD
                                } else if (V0.b_2.a(keyCodeValue, x0_2.j)) {
                                    match = e0_2.RIGHT_WORD
                                } else if (V0.b_2.a(keyCodeValue, x0_2.k)) {
                                    match = e0_2.PREV_PARAGRAPH
                                } else if (V0.b_2.a(keyCodeValue, x0_2.l)) {
                                    match = e0_2.NEXT_PARAGRAPH
                                } else if (V0.b_2.a(keyCodeValue, x0_2.c)) {
                                    match = e0_2.DELETE_PREV_CHAR
                                } else if (V0.b_2.a(keyCodeValue, x0_2.v)) {
                                    match = e0_2.DELETE_NEXT_WORD
                                } else if (V0.b_2.a(keyCodeValue, x0_2.u)) {
                                    match = e0_2.DELETE_PREV_WORD
                                } else if (V0.b_2.a(keyCodeValue, x0_2.h)) {
                                    match = e0_2.DESELECT
                                }
                            } else if (event.isShiftPressed) {
                                val keyCodeValue = T.e_2.j(event.keyCode)
                                val tag = x0_2.p
                                if (V0.b_2.a(keyCodeValue, tag)) {
                                    match = e0_2.SELECT_LINE_START
                                } else if (V0.b_2.a(keyCodeValue, x0_2.q)) {
                                    match = e0_2.SELECT_LINE_END
                                }
                            } else if (event.isAltPressed) {
                                // Alt alone reaches this branch only for keys the first Alt table
                                // did not match, here u and v.
                                val keyCodeValue = T.e_2.j(event.keyCode)
                                val tag = x0_2.u
                                if (V0.b_2.a(keyCodeValue, tag)) {
                                    match = e0_2.DELETE_FROM_LINE_START
                                } else if (V0.b_2.a(keyCodeValue, x0_2.v)) {
                                    match = e0_2.DELETE_TO_LINE_END
                                }
                            }
                            // The last table runs only when no modifier table found a command.
                            // Here condition is taken from h0_2.a through f0_2.b and invoked with
                            // the wrapped event.
                            if (match == null) {
                                val action = handler.b as androidx.compose.foundation.text.f0_2
                                val condition = action.b as (Any?) -> Any?
                                if ((condition.invoke(V0.c_2(event)) as Boolean) && event.isShiftPressed) {
                                    val shortcutKey = T.e_2.j(event.keyCode)
                                    val tag = x0_2.g
                                    if (V0.b_2.a(shortcutKey, tag)) {
                                        match = e0_2.REDO
                                    }
                                } else if ((condition.invoke(V0.c_2(event)) as Boolean)) {
                                    // This branch matches on the value from V0.f_2.G, not on the
                                    // raw key code. Both b and r give COPY.
                                    val eventGroup = V0.f_2.G(event)
                                    val tag = x0_2.b
                                    if (V0.b_2.a(eventGroup, tag)) {
                                        match = e0_2.COPY
                                    } else if (V0.b_2.a(eventGroup, x0_2.r)) {
                                        match = e0_2.COPY
                                    } else if (V0.b_2.a(eventGroup, x0_2.d)) {
                                        match = e0_2.PASTE
                                    } else if (V0.b_2.a(eventGroup, x0_2.f)) {
                                        match = e0_2.CUT
                                    } else if (V0.b_2.a(eventGroup, x0_2.a)) {
                                        match = e0_2.SELECT_ALL
                                    } else if (V0.b_2.a(eventGroup, x0_2.e)) {
                                        match = e0_2.REDO
                                    } else if (V0.b_2.a(eventGroup, x0_2.g)) {
                                        match = e0_2.UNDO
                                    }
                                } else if (!event.isCtrlPressed) {
                                    if (event.isShiftPressed) {
                                        val keyCodeValue = T.e_2.j(event.keyCode)
                                        val tag = x0_2.i
                                        if (V0.b_2.a(keyCodeValue, tag)) {
                                            match = e0_2.SELECT_LEFT_CHAR
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.j)) {
                                            match = e0_2.SELECT_RIGHT_CHAR
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.k)) {
                                            match = e0_2.SELECT_UP
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.l)) {
                                            match = e0_2.SELECT_DOWN
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.n)) {
                                            match = e0_2.SELECT_PAGE_UP
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.o)) {
                                            match = e0_2.SELECT_PAGE_DOWN
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.p)) {
                                            match = e0_2.SELECT_LINE_START
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.q)) {
                                            match = e0_2.SELECT_LINE_END
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.r)) {
                                            match = e0_2.PASTE
                                        }
                                    } else {
                                        val keyCodeValue = T.e_2.j(event.keyCode)
                                        val tag = x0_2.i
                                        if (V0.b_2.a(keyCodeValue, tag)) {
                                            match = e0_2.LEFT_CHAR
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.j)) {
                                            match = e0_2.RIGHT_CHAR
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.k)) {
                                            match = e0_2.UP
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.l)) {
                                            match = e0_2.DOWN
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.m)) {
                                            match = e0_2.CENTER
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.n)) {
                                            match = e0_2.PAGE_UP
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.o)) {
                                            match = e0_2.PAGE_DOWN
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.p)) {
                                            match = e0_2.LINE_START
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.q)) {
                                            match = e0_2.LINE_END
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.s) || V0.b_2.a(keyCodeValue, x0_2.t)) {
                                            match = e0_2.NEW_LINE
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.u)) {
                                            match = e0_2.DELETE_PREV_CHAR
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.v)) {
                                            match = e0_2.DELETE_NEXT_CHAR
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.w)) {
                                            match = e0_2.PASTE
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.x)) {
                                            match = e0_2.CUT
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.y)) {
                                            match = e0_2.COPY
                                        } else if (V0.b_2.a(keyCodeValue, x0_2.z)) {
                                            match = e0_2.TAB
                                        }
                                    }
                                }
                            }
                            association = match
                        }
                        // A command whose a() is true runs only when d is true. With d false it
                        // returns false, so the event is not consumed.
                        if (association != null && (!association.a() || editOnly)) {
                            val flag = kotlin.jvm.internal.t_2()
                            // flag starts true and is passed into the action built by K0.a_2. The
                            // method returns whatever flag.element holds after the action runs.
                            flag.element = true

                            val contextualAction = K0.a_2(
                                association, inputState, flag,
                                10
                            )
                            val current = inputState.c
                            // The adapter is built from the current value c, g, the result of
                            // a.d() and value. The action then updates the adapter's f and g
                            // fields.
                            val adapter: androidx.compose.foundation.text.selection.j = androidx.compose.foundation.text.selection.f0_2(
                                current, inputState.g, inputState.a.d(),
                                value
                            )
                            contextualAction.invoke(adapter)
                            val selectionStart = adapter.f
                            val compositionRange = adapter.g
                            // The new value goes to k only when f differs from current.b under
                            // e1.g0_2.b, or g differs from current.a. A command that changes
                            // neither emits nothing.
                            if (!e1.g0_2.b(selectionStart, current.b) || compositionRange != current.a) {
                                val emitted = androidx.compose.ui.text.input.J.a(
                                    current,
                                    compositionRange,
                                    selectionStart, 4
                                )
                                inputState.k.invoke(emitted)
                            }

                            val screenState2: i1_2? = inputState.h
                            // h is optional. When it is present, its e flag is set after every
                            // command that runs, whether or not the value changed.
                            if (screenState2 != null) {
                                screenState2.e = true
                            }
                            flag.element
                        } else {
                            false
                        }
                    }
                }
            }
            2 -> {
                // The position comes from field a of the N0.e_2 argument and is captured into the
                // d_2 request below.
                val offset = (p0 as N0.e_2).a
                val modifier = receiver as androidx.compose.foundation.text.contextmenu.modifier.f_2

                // The provider is looked up from the modifier node under key h_2.a. If none is
                // found, the request is ignored and nothing is launched.
                val provider = androidx.compose.ui.node.x_2.h(
                    modifier,
                    androidx.compose.foundation.text.contextmenu.provider.h_2.a
                ) as androidx.compose.foundation.text.contextmenu.provider.g_2?
                if (provider != null) {
                    val requester1 = androidx.compose.foundation.text.contextmenu.modifier.d_2(modifier, offset)
                    // The menu job runs in the modifier's E0 scope with the modifier, the provider
                    // and the request object.
                    kotlinx.coroutines.D_2.v(
                        modifier.E0(), null, null,
                        androidx.compose.foundation.text.contextmenu.modifier.e_2(modifier, provider, requester1, null),
                        3
                    )
                }
                Unit
            }
            3 -> {
                val dismissCallback = p0 as (Any?) -> Any?
                val host = receiver as v0.a_2
                // Forwards the callback unchanged to host.b.g.
                host
                    .b.g(dismissCallback)
                Unit
            }
            4 -> {
                val tracker = receiver as androidx.room.k_2

                val lock = tracker
                    .d
                // The values are copied to a list while the lock is held, and the lock is released
                // in finally. The iteration below runs unlocked, and an exception in toList still
                // unlocks.
                lock.lock()
                val resolvedItems = try {
                    tracker.c.values.toList()
                } finally {
                    lock.unlock()
                }
                val iterator = resolvedItems.iterator()
                if (iterator.hasNext()) {
                    iterator.next() as androidx.room.p_2
                    throw NullPointerException()
                }
                Unit
            }
            5 -> {
                val group = p0 as LiveV2VoiceGroup
                val vm = receiver as LiveV2ViewModel
                // Loading starts only for a group with no voices that is not already loading. The
                // id is added to loadingGroupIds before the launch, so a repeat call while the job
                // runs is skipped.
                if (group.voices.isEmpty() && group.id !in vm.uiState.value.loadingGroupIds) {
                    vm.uiState.update { it.copy(loadingGroupIds = it.loadingGroupIds + group.id) }
                    // The job runs in the scope returned by k0_2.e for the view model, with the
                    // group and view model passed in.
                    kotlinx.coroutines.D_2.v(
                        androidx.lifecycle.k0_2.e(vm), null, null,
                        LoadGroupVoicesCoroutine(group, vm, null), 3
                    )
                }
                Unit
            }
            6 -> {
                val index = (p0 as Number).toInt()
                val modifier = receiver as LiveV2ViewModel
                // Passes the numeric argument, converted to Int, straight to selectIndex.
                modifier
                    .selectIndex(index)
                Unit
            }
            7 -> {
                val text = p0 as String
                val vm = receiver as LiveV2ViewModel
                vm
                    .uiState.update {
                        // inputText comes from X9.o_2.M0 applied to 1000 and the text.
                        // loaderVisible is set in the same copy, so both change in one update.
                        it.copy(
                            inputText = X9.o_2.M0(1000, text),
                            loaderVisible = true,
                        )
                    }
                Unit
            }
            8 -> {
                val style = p0 as String
                val state = receiver as LiveV2ViewModel
                // The choice is written to the store under package_style first and then mirrored
                // into uiState, so both hold the same string.
                LiveV2MmkvHolder.getStore().putString("package_style", style)
                state.uiState.update { it.copy(stylePickerValue = style) }
                Unit
            }
            9 -> {
                val model = p0 as LiveV2Model
                val state = receiver as LiveV2ViewModel
                // Only model.apiValue is persisted under package_model, while uiState keeps the
                // whole LiveV2Model.
                LiveV2MmkvHolder.getStore().putString("package_model", model.apiValue)
                state.uiState.update { it.copy(modelPickerValue = model) }
                Unit
            }
            10 -> {
                val video = p0 as LiveV2RecommendVideo
                val edit = receiver as LiveV2ViewModel
                val ossKey = video.ossKey
                val url = video.url

                // A blank ossKey, including one that is only whitespace, shows a message and
                // stops. No tracking or media update happens.
                if (ossKey.isBlank()) {
                    edit.showMessage("推荐素材暂不可用")
                } else {
                    // The session source is set only when a session exists. The click event and
                    // uploadSource are recorded either way.
                    val tracked: LiveV2Session? = LiveV2Tracker.currentSession()
                    if (tracked != null) {
                        tracked.videoSource = "reco"
                        LiveV2Tracker.updateSession(tracked)
                    }
                    LiveV2Tracker.track("live_upload_click", kotlin.collections.C_2.B())
                    edit.uploadSource = "reco"

                    val generateDraft = LiveV2MediaInfo(ossKey = ossKey, url = url, displayName = video.displayTitle)

                    // The draft media info is set right away, so it is in place whether or not the
                    // update job below starts.
                    edit.setMediaInfo(generateDraft)
                    // The follow-up job starts only when url is non-blank. For example, a set
                    // ossKey with an empty url leaves just the draft.
                    if (!url.isBlank()) {
                        kotlinx.coroutines.D_2.v(
                            androidx.lifecycle.k0_2.e(edit), null, null,
                            MediaInfoUpdateCoroutine(edit, video, generateDraft, null), 3
                        )
                    }
                }
                Unit
            }
            11 -> {
                val route = p0 as LiveV2Route
                val navigator = receiver as LiveV2ViewModel
                // Hands the route to navigate unchanged.
                navigator
                    .navigate(route)
                Unit
            }
            12 -> {
                val segmentId = p0 as String
                val vm = receiver as LiveV2ViewModel
                // Flips deleted on every segment with that id, so calling twice restores it. An
                // unknown id leaves every segment as it was.
                vm.uiState.update { s ->
                    s.copy(segments = s.segments.map { segment ->
                        if (segment.id == segmentId) segment.copy(deleted = !segment.deleted) else segment
                    })
                }
                Unit
            }
            13 -> {
                val id = p0 as String
                val vm = receiver as LiveV2ViewModel
                // Discards edits by copying originalText back into changedText on the segments
                // whose id matches.
                vm.uiState.update { s ->
                    s.copy(segments = s.segments.map { segment ->
                        if (segment.id == id) segment.copy(changedText = segment.originalText) else segment
                    })
                }
                Unit
            }
            14 -> {
                val routeItem = p0 as MediaResource
                val screenHost = receiver as MatisseActivity
                // m receives the result of k9.a_2.G applied to the single resource.
                screenHost
                    .m(k9.a_2.G(routeItem))
                Unit
            }
            15 -> {
                val content = p0 as MediaResource
                val screenFlow = receiver as MatisseActivity
                val intent = Intent(screenFlow, MatisseVideoViewActivity::class.java)
                // The extra key is the class name of MediaResource, so the receiving activity must
                // read it with that same key.
                intent
                    .putExtra(MediaResource::class.java.name, content)
                screenFlow
                    .startActivity(intent)
                Unit
            }
            16 -> {
                val item = p0 as github.leavesczy.matisse.internal.logic.d_2
                val controller = receiver as github.leavesczy.matisse.internal.logic.m_2
                // The list is read fresh from controller.g().g.d on each call, so the index below
                // matches the current list.
                val list = controller
                    .g().g
                    .d
                // indexOf returns -1 when the item is not in the list, and that -1 is passed to i
                // unchanged along with the list and f().
                controller.i(list.indexOf(item), list, controller.f())
                Unit
            }
            17 -> {
                val item = p0 as github.leavesczy.matisse.internal.logic.d_2
                // Cases 17 and 18 make the same call to m_2.c with the receiver and item, so
                // either id gives the same result.
                github.leavesczy.matisse.internal.logic.m_2.c(receiver as github.leavesczy.matisse.internal.logic.m_2, item)
                Unit
            }
            18 -> {
                val item = p0 as github.leavesczy.matisse.internal.logic.d_2
                github.leavesczy.matisse.internal.logic.m_2.c(receiver as github.leavesczy.matisse.internal.logic.m_2, item)
                Unit
            }
            else -> {
                // Any caseId outside 0 to 18, negative ones included, lands here, so this branch
                // needs a Throwable argument and an o0_2 receiver.
                val throwable = p0 as Throwable
                val scope = receiver as kotlinx.coroutines.o0_2
                scope.k(throwable)
                Unit
            }
        }
    }
}
