/*
 * A single two-argument function object stands in for many unrelated callbacks. The arity chosen
 * at construction selects one branch of invoke, and captured holds the one object that branch
 * works on, cast to the type the branch expects. The branches cover writing a log record as UTF-8
 * JSON, searching text for any of a set of characters, composable bodies for icons, item rows, a
 * membership card and the activity's whole screen, pointer handlers, snapshot change observers
 * that feed recomposition or a channel, a flow-context check, and offsets packed into a Long. Most
 * branches cast both arguments before doing any work, so a wrong argument type fails with an
 * exception first. Some branches change captured or objects reachable from it, and any arity
 * outside 0 to 27 falls to the last branch.
 */
package api.sync

import android.content.Context
import android.graphics.RectF
import androidx.compose.foundation.gestures.a1_2
import androidx.compose.foundation.gestures.c1_2
import androidx.compose.foundation.text.E0_2
import androidx.compose.foundation.text.e1_2
import androidx.compose.material3.l5_2
import androidx.compose.runtime.P0_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.X0_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.navigation.NavigationItem
import bus.AppEvent
import bus.EventBus
import co.quanotro.hifly.AgreeAction
import co.quanotro.hifly.AgreementEffect
import co.quanotro.hifly.App
import co.quanotro.hifly.LaunchFlagEffect
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.MainContent
import co.quanotro.hifly.OpenDocumentAction
import co.quanotro.hifly.PendingEventEffect
import co.quanotro.hifly.R
import co.quanotro.hifly.RouteChangeEffect
import co.quanotro.hifly.StartupEffect
import co.quanotro.hifly.navigation.AppNavigator
import co.quanotro.hifly.ui.agent.AgentActionsKt
import co.quanotro.hifly.ui.agent.AgentComposablesKt
import co.quanotro.hifly.ui.agent.LayerEditAction
import co.quanotro.hifly.ui.agent.NavigationClickAction
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.assets.bean.DigitalHumanItem
import co.quanotro.hifly.ui.user.bean.CreditsLogItem
import co.quanotro.hifly.ui.user.bean.MembershipItem
import co.quanotro.hifly.utils.NumberFormatUtils
import co.quanotro.hifly.view.AgreementDialogs
import credits.CreditsLogViews
import digitalhuman.DigitalHumanViews
import logconfig.WriterConfig
import logs.LogRecord
import theme.Theme
import java.io.OutputStream
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Arrays
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * arity is read on every call rather than once, and captured is typed Any?, so a captured value of
 * the wrong type for the chosen arity is not caught at construction; it only fails when invoke
 * reaches the cast.
 */
class DispatchLambda(val arity: Int, val captured: Any?) : (Any?, Any?) -> Any? {

    /**
     * Takes captured first and arity last and discards the middle Int, so DispatchLambda(x, 5, 3)
     * builds the same object as DispatchLambda(3, x).
     */
    constructor(captured: Any?, @Suppress("UNUSED_PARAMETER") ignored: Int, arity: Int) : this(arity, captured)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (arity) {
            0 -> Unit.also {
                // Branch 0 writes one log record: first is the record, second the destination
                // stream, and captured supplies the serializer.
                captured as WriterConfig
                val r = first as LogRecord
                val output = second as OutputStream
                val serializer = captured.serializer()
                // These five keys are always written, whatever their values; the keys added after
                // this are present only when the record has a value for them.
                val m = mutableMapOf<String, Any?>(
                    "body" to r.body,
                    "level" to r.level.levelName(),
                    "timeUnixNano" to r.timeUnixNano,
                    "observedTimeUnixNano" to r.observedTimeUnixNano,
                    "featureFlagKeys" to r.featureFlagKeys,
                )
                if (r.attributes.isNotEmpty()) m["attributes"] = r.attributes
                // Each nullable field is skipped when null, so a record with no trace context
                // produces no traceId, spanId or traceFlags keys at all.
                r.traceId?.let { m["traceId"] = it }
                r.spanId?.let { m["spanId"] = it }
                r.traceFlags?.let { m["traceFlags"] = it.toInt() }
                r.distinctId?.let { m["distinctId"] = it }
                r.sessionId?.let { m["sessionId"] = it }
                r.screenName?.let { m["screenName"] = it }
                r.appState?.let { m["appState"] = it }
                // The charset is named explicitly instead of taking the platform default.
                val writer = output.bufferedWriter(Charset.forName("UTF-8"))
                serializer.json.toJson(m, LogMapType().type, writer)
                // Flushing without closing pushes the buffered text into the stream but leaves the
                // caller's OutputStream open, because closing this writer would close the stream
                // under it.
                writer.flush()
            }
            1 -> {
                // Branch 1 finds the first position at or after start index second where first
                // holds any character in captured, with exact case. For example, captured ',' and
                // ';', text "a;b,c" and start 2 give 3 to 1. No match, or a start past the end,
                // gives null. The second value of the Pair is always 1, the length of a
                // one-character match.
                captured as CharArray
                val index = (first as CharSequence).indexOfAny(captured, second as Int, ignoreCase = false)
                if (index < 0) null else index to 1
            }
            2 -> Unit.also {
                // Branch 2 draws the item's icon only when composer.T returns true; otherwise it
                // calls W. T is given the low bit of changed and whether the two low bits differ
                // from 2. With changed = 2 that second argument is false, and with 0 or 3 it is
                // true. Branches 15, 16, 20, 22 and 24 use the same gate.
                val item = captured as NavigationItem
                val composer = first as androidx.compose.runtime.x_2
                val changed = second as Int
                if (composer.T(changed and 1, changed and 3 != 2)) {
                    y0.v_2.a(
                        k6.b_2.A(item.icon, 0, composer),
                        androidx.compose.foundation.layout.c_2.m(androidx.compose.ui.v_2.Companion, 24f), 0L,
                        composer, 432, 8
                    )
                } else {
                    composer.W()
                }
            }
            3 -> Unit.also {
                // Branches 3, 7, 9, 14, 17, 18, 19 and 21 share one shape. The composer is
                // forwarded, and the Int argument is only type-checked and then dropped. The
                // callee receives c_2.L(1) in its place, so the caller's Int never reaches it.
                captured as androidx.compose.animation.core.P_2
                val composer = first as androidx.compose.runtime.s_2
                second as Int
                captured.a(androidx.compose.runtime.c_2.L(1), composer)
            }
            4 -> Unit.also {
                captured as Ref.FloatRef
                // Branch 4 keeps only the latest delta. Each call overwrites element, so whoever
                // reads the FloatRef afterwards sees the last value, not a sum.
                val change = first as androidx.compose.ui.input.pointer.z_2
                val delta = second as Float
                change.a()
                captured.element = delta
            }
            5 -> {
                // Branch 5 hands captured.E0() and an a1_2 built from captured and both
                // coordinates to D_2.v. It then returns true without waiting for any result.
                captured as c1_2
                val x = first as Float
                val y = second as Float
                kotlinx.coroutines.D_2.v(captured.E0(), null, null, a1_2(captured, x, y, null), 3)
                true
            }
            6 -> {
                // Branch 6 applies the captured function to the grid scope and ignores the Int. A
                // function returning any other type fails at the result cast.
                captured as (Any?) -> Any?
                val scope = first as androidx.compose.foundation.lazy.grid.y
                second as Int
                captured(scope) as androidx.compose.foundation.lazy.grid.b_2
            }
            7 -> Unit.also {
                captured as androidx.compose.foundation.text.selection.s0_2
                val composer = first as androidx.compose.runtime.s_2
                second as Int
                androidx.compose.foundation.text.i0_2.j(captured, composer, androidx.compose.runtime.c_2.L(1))
            }
            8 -> Unit.also {
                // Branch 8 uses the pointer change only for its type check and passes field a of
                // the second argument to captured.d.
                captured as E0_2
                first as androidx.compose.ui.input.pointer.z_2
                captured.d((second as N0.e_2).a)
            }
            9 -> Unit.also {
                captured as e1_2
                val composer = first as androidx.compose.runtime.s_2
                second as Int
                captured.a(androidx.compose.runtime.c_2.L(1), composer)
            }
            10 -> Unit.also {
                // Branch 10 handles one value per call, and first is only type-checked. The three
                // type tests are separate ifs, so a value matching more than one type gets every
                // matching treatment, in this order.
                captured as J0.q_2
                first as Int
                val value = second
                if (value is androidx.compose.runtime.l_2) {
                    // The set in h stays null until the first l_2 value arrives. It is then
                    // created and stored back, so later values go into the same set.
                    var observers = captured.h
                    if (observers == null) {
                        observers = androidx.collection.T_2()
                        captured.h = observers
                    }
                    observers.k(value)
                    captured.f.b(value)
                }
                if (value is androidx.compose.runtime.c1_2) captured.e(value)
                if (value is P0_2) value.d()
            }
            11 -> {
                // Branch 11 records changed state objects as invalidations on the recomposer and
                // may resume a waiting continuation.
                val recomposer = captured as X0_2
                val changes = first as Set<*>
                second as androidx.compose.runtime.snapshots.h_2
                // Every read of recomposer state and every write to g happens under the lock on
                // recomposer.b; only the continuation returned by w() leaves the block.
                val continuation = synchronized(recomposer.b) {
                    // While the state in t orders before Idle, nothing is recorded, the block
                    // yields null and nothing is resumed.
                    if ((recomposer.t.value as R0_2).compareTo(R0_2.Idle) >= 0) {
                        val invalidations = recomposer.g
                        // An e_2 has its backing scatter set walked directly instead of through an
                        // iterator. Any other set takes the plain loop below, which applies the
                        // same filter.
                        if (changes is androidx.compose.runtime.collection.e_2<*>) {
                            val scatterSet = changes.a
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // lastIndex is two less than the word count, so the walk visits words
                            // 0 to lastIndex; with fewer than two words it visits none.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var group = 0
                                // Walk the packed metadata words; each word covers 8 slots, a low byte below 0x80 marks a full slot
                                while (true) {
                                    var word = metadata[group]
                                    // A word is skipped with one test when every byte has its high
                                    // bit set and its lowest bit clear, so a group with no full
                                    // slot costs a single comparison.
                                    if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                        // slots is 8 for each word before lastIndex and 7 for the
                                        // word at lastIndex. At group = lastIndex the difference
                                        // is 0, its inverse is -1, and -1 ushr 31 is 1.
                                        val slots = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (slot in 0 until slots) {
                                            if ((word and 0xffL) < 128L) {
                                                // The element index is group times 8 plus slot; for
                                                // example, group 2, slot 5 reads element 21.
                                                val element = elements[(group shl 3) + slot]
                                                // A K_2 element is added only when g(1) returns
                                                // true; every other element is added
                                                // unconditionally.
                                                if (element !is androidx.compose.runtime.snapshots.K_2 || element.g(1)) {
                                                    invalidations.d(element)
                                                }
                                            }
                                            word = word shr 8
                                        }
                                        // A short last word ends the walk here; otherwise the
                                        // check against lastIndex below ends it.
                                        if (slots != 8) break
                                    }
                                    if (group == lastIndex) break
                                    group++
                                }
                            }
                        } else {
                            for (element in changes) {
                                if (element is androidx.compose.runtime.snapshots.K_2 && !element.g(1)) continue
                                invalidations.d(element)
                            }
                        }
                        // w() is called even when no element was added, and its result becomes the
                        // continuation.
                        recomposer.w()
                    } else {
                        null
                    }
                }
                // Because the resume happens after the synchronized block, the continuation is
                // never resumed while recomposer.b is held.
                if (continuation != null) {
                    (continuation as kotlinx.coroutines.k_2<Unit>).resumeWith(Result.success(Unit))
                }
                Unit
            }
            12 -> {
                // Branch 12 sends the whole change set to the channel once, as soon as one element
                // qualifies: any non-K_2 element, or a K_2 whose g(4) is true. If no element
                // qualifies, nothing is sent.
                val channel = captured as aa.c_2<Any?>
                val changes = first as Set<*>
                second as androidx.compose.runtime.snapshots.h_2
                if (changes is androidx.compose.runtime.collection.e_2<*>) {
                    val scatterSet = changes.a
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        // Same packed-metadata walk as above, stopping at the first relevant element
                        while (true) {
                            var word = metadata[group]
                            if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                val slots = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    if ((word and 0xffL) < 128L) {
                                        val element = elements[(group shl 3) + slot]
                                        if (element !is androidx.compose.runtime.snapshots.K_2 || element.g(4)) {
                                            // The full set is sent, not the matching element, and
                                            // the immediate return means h runs at most once per
                                            // notification.
                                            channel.h(changes)
                                            return Unit
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (slots != 8) break
                            }
                            if (group == lastIndex) break
                            group++
                        }
                    }
                    return Unit
                }
                val iterable = changes as Iterable<*>
                // An empty collection returns before iterating. An empty iterable that is not a
                // collection also sends nothing, because the loop body never runs.
                if (iterable is Collection<*> && iterable.isEmpty()) return Unit
                for (element in iterable) {
                    if (element is androidx.compose.runtime.snapshots.K_2 && !element.g(4)) continue
                    channel.h(changes)
                    return Unit
                }
                Unit
            }
            13 -> {
                // Branch 13 merges notifications into the atomic reference b without locking.
                // After a successful store it calls observer.a only if observer.c() is true.
                val observer = captured as androidx.compose.runtime.snapshots.D_2
                val changes = first as Set<*>
                second as androidx.compose.runtime.snapshots.h_2
                val pending = observer.b
                while (true) {
                    val old = pending.get()
                    // The stored value grows from nothing to one set to a list: the first call
                    // stores A, the second [A, B], the third [A, B, C]. Each list is a new one,
                    // built with plus rather than changed in place.
                    val updated: Collection<*> = when (old) {
                        null -> changes
                        is Set<*> -> listOf(old, changes)
                        is List<*> -> old + listOf(changes)
                        else -> androidx.compose.runtime.y.d("Unexpected notification")
                    }
                    // compareAndSet fails when another thread stored a value first. Once the
                    // stored value differs from old, the outer loop recomputes updated from the
                    // new value, so no notification is dropped.
                    do {
                        if (pending.compareAndSet(old, updated)) {
                            if (observer.c()) {
                                observer.a.invoke(androidx.compose.runtime.snapshots.B_2(0, observer))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
                Unit
            }
            14 -> Unit.also {
                captured as androidx.navigation.compose.p_2
                val composer = first as androidx.compose.runtime.s_2
                second as Int
                F3.a_2.a(captured, composer, androidx.compose.runtime.c_2.L(1))
            }
            15 -> Unit.also {
                // Branch 15 builds the whole screen for the activity in captured. It reads app
                // state, sets up keyed effects, stores a navigation controller on the activity and
                // wraps the content in the theme. On the main route it can also show the agreement
                // dialog.
                captured as MainActivity
                val composer = first as androidx.compose.runtime.x_2
                val changed = second as Int
                if (composer.T(changed and 1, changed and 3 != 2)) {
                    val pendingEvent = V0.f_2.O(EventBus.events, composer)
                    val appViewModel = App.appViewModel()
                    androidx.compose.runtime.c_2.m(appViewModel.startupState, composer)
                    val contentState = androidx.compose.runtime.c_2.m(appViewModel.contentState, composer)
                    val empty = androidx.compose.runtime.r_2.b
                    // localFlag is created once with false and then reused. The same object goes
                    // to the pending-event effect and to the main content, so both work on one
                    // flag.
                    var remembered = composer.Q()
                    if (remembered === empty) {
                        remembered = androidx.compose.runtime.c_2.A(false)
                        composer.n0(remembered)
                    }
                    val localFlag = remembered as androidx.compose.runtime.q0_2<Boolean>
                    val overlayState = androidx.compose.runtime.c_2.m(appViewModel.overlayState, composer)
                    androidx.compose.runtime.c_2.m(appViewModel.syncState, composer)
                    val launchFlag = androidx.compose.runtime.c_2.m(appViewModel.launchFlag, composer)
                    val localContext = AndroidCompositionLocals_androidKt.b
                    val context = composer.j(localContext) as Context
                    val agreementVisible = androidx.compose.runtime.c_2.m(appViewModel.agreementVisible, composer)
                    val event = pendingEvent.value as AppEvent?
                    if (event == null) {
                        // No effect is set up for a null event. The two branches pass different
                        // constants to c0 and both meet at the single q(false) below.
                        composer.c0(41007970)
                    } else {
                        composer.c0(41007971)
                        // Every effect and action below follows one rule. The object from Q is
                        // reused unless an input check returns true or Q returned the empty
                        // marker; in that case a new object is built and passed to n0. Here a new
                        // view model or event builds a new effect, and the event is also its key.
                        val invalid = composer.h(appViewModel) or composer.f(event)
                        var effect = composer.Q()
                        if (invalid || effect === empty) {
                            effect = PendingEventEffect(appViewModel, event, localFlag, null)
                            composer.n0(effect)
                        }
                        androidx.compose.runtime.c_2.f(effect as (Any?, Any?) -> Any?, composer, event)
                    }
                    composer.q(false)

                    // The launch effect gets the flag's current Boolean as its key, while the flag
                    // holder and the view model decide when it is rebuilt.
                    val launched = launchFlag.value as Boolean
                    val launchInvalid = composer.f(launchFlag) or composer.h(appViewModel)
                    var launchEffect = composer.Q()
                    if (launchInvalid || launchEffect === empty) {
                        launchEffect = LaunchFlagEffect(appViewModel, launchFlag, null)
                        composer.n0(launchEffect)
                    }
                    androidx.compose.runtime.c_2.f(launchEffect as (Any?, Any?) -> Any?, composer, launched)

                    val startupInvalid = composer.h(appViewModel) or composer.h(captured)
                    var startupEffect = composer.Q()
                    if (startupInvalid || startupEffect === empty) {
                        startupEffect = StartupEffect(appViewModel, captured, null)
                        composer.n0(startupEffect)
                    }
                    // The startup effect's key is the constant Unit, so only a different view
                    // model or activity produces a new effect object.
                    androidx.compose.runtime.c_2.f(startupEffect as (Any?, Any?) -> Any?, composer, Unit)

                    val showAgreement = agreementVisible.value as Boolean
                    // The agreement effect takes the context, the activity and the visibility
                    // holder, and its key is the current visibility value.
                    val agreementInvalid = composer.f(agreementVisible) or composer.h(context) or composer.h(captured)
                    var agreementEffect = composer.Q()
                    if (agreementInvalid || agreementEffect === empty) {
                        agreementEffect = AgreementEffect(context, captured, agreementVisible, null)
                        composer.n0(agreementEffect)
                    }
                    androidx.compose.runtime.c_2.f(agreementEffect as (Any?, Any?) -> Any?, composer, showAgreement)

                    // The controller setup passes an empty input array, a saver built from
                    // separate save and restore parts, and a factory that is rebuilt only when the
                    // context changes.
                    val navigators = arrayOf<p2.T_2<*>>()
                    val navContext = composer.j(localContext) as Context
                    val inputs = Arrays.copyOf(navigators, 0)
                    val saveState = E9.d_2(12, 0.toByte())
                    val restoreState = androidx.navigation.compose.r_2(navContext, 0)
                    val saver = E7.z_2(8, saveState, restoreState)
                    val contextChanged = composer.h(navContext)
                    var createController = composer.Q()
                    if (contextChanged || createController === empty) {
                        createController = androidx.navigation.compose.ContextAction(navContext, 0)
                        composer.n0(createController)
                    }
                    // The controller is assigned on every pass through this body, so the field
                    // holds the value from the latest pass.
                    captured.navHostController =
                        L0.n_2.d(inputs, saver, createController as () -> Any?, composer, 0, 4) as p2.I_2
                    val currentEntry = V0.f_2.B(captured.navHostController, composer).value as p2.j?
                    val destination = currentEntry?.b
                    // route is null until a back stack entry with a destination exists. The route
                    // effect is keyed on it, so null and each distinct route string count as
                    // different keys.
                    val route: String? = if (destination != null) destination.b.e as String? else null
                    val routeChanged = composer.f(route)
                    var routeEffect = composer.Q()
                    if (routeChanged || routeEffect === empty) {
                        routeEffect = RouteChangeEffect(route, null)
                        composer.n0(routeEffect)
                    }
                    androidx.compose.runtime.c_2.f(routeEffect as (Any?, Any?) -> Any?, composer, route)

                    Theme.AppTheme(
                        true, false,
                        J0.i_2.c(
                            -1633108921,
                            MainContent(captured, appViewModel, contentState, overlayState, localFlag),
                            composer
                        ), composer, 390
                    )
                    // The dialog appears only when visibility is true and the route equals "main".
                    // Any other route, including null, takes the else branch.
                    if (agreementVisible.value as Boolean && route == "main") {
                        composer.c0(43342736)
                        // Both document strings are URL-encoded as UTF-8, and a change to either
                        // encoded string rebuilds its open action.
                        val eulaUrl = URLEncoder.encode("https://legal.example/eula.html", "UTF-8")
                        val privacyUrl = URLEncoder.encode("https://legal.example/privacy_agreement_app.html", "UTF-8")
                        val activityChanged = composer.h(captured)
                        var onDismiss = composer.Q()
                        if (activityChanged || onDismiss === empty) {
                            onDismiss = androidx.compose.runtime.snapshots.B_2(3, captured)
                            composer.n0(onDismiss)
                        }
                        val agreeInvalid = composer.h(appViewModel) or composer.h(captured)
                        var onAgree = composer.Q()
                        if (agreeInvalid || onAgree === empty) {
                            onAgree = AgreeAction(appViewModel, captured)
                            composer.n0(onAgree)
                        }
                        val eulaInvalid = composer.h(captured) or composer.h(context) or composer.f(eulaUrl)
                        var onOpenEula = composer.Q()
                        if (eulaInvalid || onOpenEula === empty) {
                            // The two OpenDocumentAction objects differ only in their string and
                            // in this last argument: 0 here, 1 for the privacy one.
                            onOpenEula = OpenDocumentAction(captured, context, eulaUrl, 0)
                            composer.n0(onOpenEula)
                        }
                        val privacyInvalid = composer.h(captured) or composer.h(context) or composer.f(privacyUrl)
                        var onOpenPrivacy = composer.Q()
                        if (privacyInvalid || onOpenPrivacy === empty) {
                            onOpenPrivacy = OpenDocumentAction(captured, context, privacyUrl, 1)
                            composer.n0(onOpenPrivacy)
                        }
                        AgreementDialogs.AgreementDialog(
                            onDismiss as () -> Unit, onAgree as () -> Unit, onOpenEula as () -> Unit,
                            onOpenPrivacy as () -> Unit, composer, 0
                        )
                    } else {
                        composer.c0(36686881)
                    }
                    // This q(false) closes whichever c0 branch ran above.
                    composer.q(false)
                } else {
                    composer.W()
                }
            }
            16 -> Unit.also {
                // Branch 16 shows AuthModal with a click action built from the navigator.
                // f(captured) decides when that action is rebuilt.
                captured as AppNavigator
                val composer = first as androidx.compose.runtime.x_2
                val changed = second as Int
                if (composer.T(changed and 1, changed and 3 != 2)) {
                    val navigatorChanged = composer.f(captured)
                    var onClick = composer.Q()
                    if (navigatorChanged || onClick === androidx.compose.runtime.r_2.b) {
                        onClick = NavigationClickAction(captured, 0)
                        composer.n0(onClick)
                    }
                    AgentComposablesKt.AuthModal(0, onClick as () -> Unit, composer)
                } else {
                    composer.W()
                }
            }
            17 -> Unit.also {
                captured as LayerEditAction
                val composer = first as androidx.compose.runtime.s_2
                second as Int
                AgentComposablesKt.LayerEditor(captured, composer, androidx.compose.runtime.c_2.L(1))
            }
            18 -> Unit.also {
                captured as ProjectLayer
                val composer = first as androidx.compose.runtime.s_2
                second as Int
                AgentActionsKt.ProjectLayerItem(captured, composer, androidx.compose.runtime.c_2.L(1))
            }
            19 -> Unit.also {
                captured as DigitalHumanItem
                val composer = first as androidx.compose.runtime.s_2
                second as Int
                DigitalHumanViews.DigitalHumanItemCard(captured, composer, androidx.compose.runtime.c_2.L(1))
            }
            20 -> Unit.also {
                // Branch 20 builds a full-size background and passes it, together with a factory
                // made from captured, to a.a_2.a.
                captured as androidx.compose.runtime.o0_2
                val composer = first as androidx.compose.runtime.x_2
                val changed = second as Int
                if (composer.T(changed and 1, changed and 3 != 2)) {
                    val container = androidx.compose.foundation.layout.c_2.c(androidx.compose.ui.v_2.Companion, 1.0f)
                    val background = androidx.compose.foundation.z_2.f(
                        container,
                        androidx.compose.ui.graphics.D_2.d, androidx.compose.ui.graphics.P_2.a
                    )
                    // Unlike the other remembered values, the factory is checked only against the
                    // empty marker. It is created on the first pass, and a different captured
                    // value later does not replace it.
                    var factory = composer.Q()
                    if (factory === androidx.compose.runtime.r_2.b) {
                        factory = androidx.compose.ui.viewinterop.a_2(10, captured)
                        composer.n0(factory)
                    }
                    a.a_2.a(background, null, null, null, null, null, false, null, factory as (Any?) -> Any?, composer, 805306374, 510)
                } else {
                    composer.W()
                }
            }
            21 -> Unit.also {
                captured as CreditsLogItem
                val composer = first as androidx.compose.runtime.s_2
                second as Int
                CreditsLogViews.CreditsLogRow(captured, composer, androidx.compose.runtime.c_2.L(1))
            }
            22 -> Unit.also {
                // Branch 22 lays out a membership card as a column with title, price and original
                // price texts, followed by a box holding the credits text.
                captured as MembershipItem
                val composer = first as androidx.compose.runtime.x_2
                val changed = second as Int
                if (composer.T(changed and 1, changed and 3 != 2)) {
                    val modifier = androidx.compose.ui.v_2.Companion
                    val columnPolicy = q0.p_2.a(q0.h_2.c, androidx.compose.ui.c_2.n, composer, 0)
                    val keyHash = composer.T_3.hashCode()
                    val locals = composer.l()
                    val columnModifier = com.bumptech.glide.c_2.L(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.r_2.b
                    // The column node opens with g0 and then calls either k with the node factory,
                    // when S is true, or q0. Measure policy, locals, key hash and modifier are set
                    // after that in this order. The badge box below repeats the same sequence.
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.r_2.f
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(setLocals, composer, locals)
                    val setKeyHash = androidx.compose.ui.node.r_2.i
                    // The key hash is stored only when S is true or when the value from Q differs
                    // from it.
                    if (composer.S || composer.Q() != keyHash) {
                        A.G_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(setModifier, composer, columnModifier)

                    val title = captured.title
                    val titleModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    // Text sizes are 12 for the title, 20 for the price, 14 for the original price
                    // and 8 for the credits text, all built through V0.f_2.K.
                    val titleSize = V0.f_2.K(12)
                    val titleWeight = androidx.compose.ui.text.font.F_2(400)
                    l5_2.b(
                        title, titleModifier, com.bumptech.glide.d_2.B(R.color.white, composer), titleSize, null, titleWeight,
                        null, 0L, null, androidx.compose.runtime.m_2.r(n1.y.Companion, 3), 0L, 0, false, 0,
                        0, null, null, composer, 199728, 0, 130512
                    )

                    // The price text is the ¥ sign, a space, then formatPrice of total_price.
                    val price = "\u00a5 " + NumberFormatUtils.formatPrice(captured.total_price)
                    val priceModifier = androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 4f, 1), 1.0f
                    )
                    val priceSize = V0.f_2.K(20)
                    val priceWeight = androidx.compose.ui.text.font.F_2(600)
                    l5_2.b(
                        price, priceModifier, com.bumptech.glide.d_2.B(R.color.white, composer), priceSize, null, priceWeight,
                        null, 0L, null, n1.y(3), 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 130512
                    )

                    val originalUnitPrice = captured.original_unit_price
                    // The original price is computed, not stored: units times original_unit_price,
                    // so 3 units at 30 give formatPrice(90).
                    val originalPrice = "\u00a5 " + NumberFormatUtils.formatPrice(captured.units * originalUnitPrice)
                    val originalModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val originalSize = V0.f_2.K(14)
                    val originalWeight = androidx.compose.ui.text.font.F_2(400)
                    val originalColor = com.bumptech.glide.d_2.B(R.color.membership_status, composer)
                    l5_2.b(
                        originalPrice, originalModifier, originalColor, originalSize, null, originalWeight, null, 0L,
                        n1.A_2.d, n1.y(3), 0L, 0, false, 0, 0, null, null, composer, 100863024, 0, 130256
                    )

                    // The badge modifier nests the values 16f, 1.0f and 28f around the base
                    // modifier and applies the points_bg color with t0.f_2.b(26f) last.
                    val badgeModifier = androidx.compose.foundation.z_2.f(
                        androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.c_2.e(
                                androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 16f, 0.0f, 0.0f, 13), 1.0f
                            ), 28f
                        ),
                        com.bumptech.glide.d_2.B(R.color.points_bg, composer), t0.f_2.b(26f)
                    )
                    val boxPolicy = q0.l_2.d(androidx.compose.ui.c_2.f, false)
                    val boxKeyHash = composer.T_3.hashCode()
                    val boxLocals = composer.l()
                    val boxModifier = com.bumptech.glide.c_2.L(composer, badgeModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, boxPolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, boxLocals)
                    if (composer.S || composer.Q() != boxKeyHash) {
                        A.G_2.y(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, boxModifier)

                    composer.c0(1789222075)
                    // A 12-unit plan states its credits per month, others state the total
                    val points = if (captured.units == 12) {
                        Pair(R.string.give_points_per_month, NumberFormatUtils.formatCredits(captured.unit_credits))
                    } else {
                        val unitCredits = captured.unit_credits
                        // For example, 12 units with unit_credits 500 format 500 under
                        // give_points_per_month, while 3 units with 500 format 1500 under
                        // give_points.
                        Pair(R.string.give_points, NumberFormatUtils.formatCredits(captured.units * unitCredits))
                    }
                    // The string id and the formatted credits are read back out of the Pair, and
                    // the credits become the only format argument.
                    val pointsText = k9.a_2.T((points.first as Number).toInt(), arrayOf<Any?>(points.second as String), composer)
                    composer.q(false)
                    val pointsSize = V0.f_2.K(8)
                    val pointsWeight = androidx.compose.ui.text.font.F_2(400)
                    l5_2.b(
                        pointsText, modifier, com.bumptech.glide.d_2.B(R.color.white, composer), pointsSize, null, pointsWeight,
                        null, 0L, null, n1.y(3), 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 130512
                    )
                    // These two q(true) calls pair with the two g0 calls in reverse order: the
                    // badge box closes first, then the column.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.W()
                }
            }
            23 -> {
                // Branch 23 converts both RectF values through P_2.u and returns whatever
                // captured.a returns.
                captured as e1.X_2
                val from = first as RectF
                val to = second as RectF
                captured.a(androidx.compose.ui.graphics.P_2.u(from), androidx.compose.ui.graphics.P_2.u(to))
            }
            24 -> Unit.also {
                // Branch 24 passes g.b, f, i and d from captured to Y6.o_2.k.
                captured as github.leavesczy.matisse.internal.logic.f_2
                val composer = first as androidx.compose.runtime.x_2
                val changed = second as Int
                if (composer.T(changed and 1, changed and 3 != 2)) {
                    Y6.o_2.k(androidx.compose.ui.v_2.Companion, captured.g.b, captured.f, captured.i, captured.d, composer, 6)
                } else {
                    composer.W()
                }
            }
            25 -> {
                // Branch 25 is one counting step: first is the running count, and second is the
                // next element of the emitting context. That element is compared with the
                // collector's collectContext entry under the same key.
                val collector = captured as kotlinx.coroutines.flow.internal.v_2<*>
                var count = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.collectContext[key]
                if (key === kotlinx.coroutines.l0_2.Key) {
                    val collectJob = collectElement as kotlinx.coroutines.l0_2?
                    var emissionParent: kotlinx.coroutines.l0_2? = null
                    var job = element as kotlinx.coroutines.l0_2?
                    // Climb past scoped coroutines to the job that really emits
                    while (job != null) {
                        // The climb stops at the collector's own job or at the first job that is
                        // not a ba.t_2. A chain that runs out leaves emissionParent null.
                        if (job === collectJob || job !is ba.t_2) {
                            emissionParent = job
                            break
                        }
                        val handle = kotlinx.coroutines.s0_2.b.get(job) as kotlinx.coroutines.o_2?
                        job = handle?.parent
                    }
                    // A parent other than the collector's job throws with the message below. When
                    // both are null, the check passes.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A job element adds one only when the collector itself has a job.
                    if (collectJob != null) count++
                } else if (element !== collectElement) {
                    // A differing non-job element sets the count to Int.MIN_VALUE, so later
                    // increments keep it far below zero; for example, Int.MIN_VALUE + 3 is still
                    // negative.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
            26 -> {
                captured as androidx.compose.ui.h_2
                val size = first as p1.s_2
                val direction = second as p1.t_2
                // Branch 26 places captured.a's Int, computed from the high 32 bits of size.a and
                // the direction, in the high half of a Long and leaves the low half zero. A result
                // of 10 packs to 10 shl 32 = 42949672960.
                val packed = (captured.a(0, (size.a shr 32).toInt(), direction).toLong() shl 32) or (0L and 0xffffffffL)
                p1.o_2(packed)
            }
            27 -> {
                captured as androidx.compose.ui.i_2
                val size = first as p1.s_2
                second as p1.t_2
                // Branch 27 fills only the low half, from the low 32 bits of size.a. The mask
                // keeps a negative Int from setting the high bits, so -1 packs to 4294967295, not
                // -1.
                val packed = (0L shl 32) or (captured.a(0, (size.a and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                p1.o_2(packed)
            }
            else -> {
                // Every arity outside 0 to 27, negatives included, lands here and returns
                // captured.a applied to 0L, the whole size.a value and the direction.
                captured as androidx.compose.ui.e_2
                val size = first as p1.s_2
                val direction = second as p1.t_2
                p1.o_2(captured.a(0L, size.a, direction))
            }
        }
    }
}
