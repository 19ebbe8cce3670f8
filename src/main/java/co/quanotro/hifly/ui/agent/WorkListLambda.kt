/*
 * One callback class with two constructors, each of which fixes mode and stores its arguments into
 * the same generically typed fields; invoke then casts those fields back according to mode. In
 * mode 0 it fills a lazy grid: an optional leading item, then either every entry or the list held
 * in voiceState, depending on whether listState holds a group, then an optional extra section and
 * a footer. In mode 1 it handles an action picked after a failed generation: it clears the
 * feedback, tracks the click, then navigates, sets a flag or resubmits. A field's meaning depends
 * on mode, so a change to either constructor must match the casts in invoke.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import co.quanotro.hifly.App
import co.quanotro.hifly.navigation.PageRoutes
import co.quanotro.hifly.ui.agent.bean.DigitalHumanGroup
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.user.bean.MembershipLevel
import co.quanotro.hifly.ui.user.bean.MyCreditsInfo
import co.quanotro.hifly.ui.work.FailReason
import co.quanotro.hifly.ui.work.GenerateFailFeedback
import co.quanotro.hifly.ui.work.NavigationActionLambda
import co.quanotro.hifly.ui.work.WorkActionType
import co.quanotro.hifly.ui.work.submitGeneration
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.utils.Analytics
import p2.I_2

/**
 * WorkListLambda — single-arg lambda shared by two callbacks.
 *
 * mode 0: called with a LazyGridScope — fills the grid with the full list,
 *   or with the selected group's list, plus the optional extra section and a footer.
 *
 * mode 1: called with a WorkActionType — handles the action chosen
 *   after a failed generation.
 */
class WorkListLambda : (Any?) -> Any? {
    /**
     * Set to 0 by the first constructor and to 1 by the second; any value other than 0 runs the
     * action branch.
     */
    val mode: Int
    /**
     * Holds the entry list in mode 0 and the navigation object in mode 1; the other untyped fields
     * are reused in the same way.
     */
    val items: Any?
    val extras: Any?
    val listState: MutableState<Any?>
    /**
     * In mode 0 its value is read as a Number and compared with zero; in mode 1 it is set to true.
     */
    val countState: MutableState<Any?>
    val onEdit: Any?
    val selectedId: Any?
    val voiceState: MutableState<Any?>
    val onMore: Any?
    val query: Any?
    val onMore2: Any?
    val onDelete: Any?
    val pending: Any?
    val flag: Any?

    constructor(
        items: List<*>,
        extras: List<*>,
        listState: MutableState<Any?>,
        countState: MutableState<Any?>,
        onEdit: Function0<*>,
        selectedId: Int?,
        voiceState: MutableState<Any?>,
        onMore: Function<*>,
        query: Int?,
        onMore2: Function<*>,
        onDelete: SnapshotStateList<Int>,
        pending: String,
        flag: Function1<*, *>,
    ) {
        mode = 0
        this.items = items
        this.extras = extras
        this.listState = listState
        this.countState = countState
        this.onEdit = onEdit
        this.selectedId = selectedId
        this.voiceState = voiceState
        this.onMore = onMore
        this.query = query
        this.onMore2 = onMore2
        this.onDelete = onDelete
        this.pending = pending
        this.flag = flag
    }

    /**
     * The values land in different fields here: credits in extras, voiceList in onEdit and
     * viewModel in query. The mode 1 casts read them back from those fields.
     */
    constructor(
        navController: I_2,
        listState: MutableState<Any?>,
        countState: MutableState<Any?>,
        credits: State<*>,
        voiceList: State<*>,
        voiceState: MutableState<Any?>,
        selectedId: MutableIntState,
        viewModel: WorkViewModel2,
        onMore: MutableState<Any?>,
        onMore2: State<*>,
        onDelete: MutableState<Any?>,
        pending: MutableState<Any?>,
        flag: MutableState<Any?>,
    ) {
        mode = 1
        this.items = navController
        this.listState = listState
        this.countState = countState
        this.extras = credits
        this.onEdit = voiceList
        this.voiceState = voiceState
        this.selectedId = selectedId
        this.query = viewModel
        this.onMore = onMore
        this.onMore2 = onMore2
        this.onDelete = onDelete
        this.pending = pending
        this.flag = flag
    }

    /**
     * Both branches return Unit; a p0 of the wrong type for the mode throws ClassCastException at
     * its cast.
     */
    override operator fun invoke(p0: Any?): Any? {
        when (mode) {
            0 -> {
                val entries = items as List<*>
                val extraEntries = extras as List<*>
                val onAdd = onEdit as Function0<*>
                // selectedId and query were stored from Int? parameters, so both may be null.
                val selectedIndex = selectedId as Int?
                val onGroupItem = onMore as Function<*>
                val groupIndex = query as Int?
                val onGroupItem2 = onMore2 as Function<*>
                val groupSelection = onDelete as SnapshotStateList<*>
                val label = pending as String
                val onExtraClick = flag as Function1<*, *>
                val scope = p0 as LazyGridScope
                // In mode 0, listState holds the selected group, read below as DigitalHumanGroup?.
                val group: State<Any?> = listState
                // Leading item only when no group is selected and the count is zero
                if ((group.value as DigitalHumanGroup?) == null && (countState.value as Number).toInt() == 0) {
                    // For example, with no group and a count of 0 this leading item is added
                    // before the entries; with a count of 3 it is skipped.
                    scope.item(content = LazyItemLambda(1, onAdd))
                }
                // With no group, the grid shows the flat entries list; once a group is set, it
                // shows voiceState's list.
                if ((group.value as DigitalHumanGroup?) == null) {
                    val keyOf = androidx.compose.ui.viewinterop.b_2(17)
                    scope.items(
                        entries.size,
                        key = androidx.compose.foundation.text.V_2(7, keyOf, entries),
                        contentType = ItemKeyFactory(0, IgnoreCallback, entries),
                        itemContent = ListItemRenderer(entries, selectedIndex, group, 1),
                    )
                } else {
                    // voiceState.value must be a List here, or the cast throws.
                    val groupEntries = voiceState.value as List<*>
                    val keyOf = androidx.compose.ui.viewinterop.b_2(18)
                    scope.items(
                        groupEntries.size,
                        key = androidx.compose.foundation.text.V_2(8, keyOf, groupEntries),
                        contentType = ItemKeyFactory(1, NoOpCallback2, groupEntries),
                        itemContent = androidx.navigation.compose.A_2(
                            groupEntries,
                            onGroupItem,
                            groupIndex,
                            onGroupItem2,
                            groupSelection,
                            1
                        ),
                    )
                }
                // The extra section gets a full-row span and is added only when extras is
                // non-empty; it receives the label and onExtraClick.
                if (extraEntries.isNotEmpty()) {
                    scope.item(
                        span = androidx.compose.ui.viewinterop.b_2(19),
                        content = ComposeLambdaContent(
                            extraEntries,
                            label,
                            onExtraClick,
                            1
                        ),
                    )
                }
                // The footer is appended last in both the group and the no-group case.
                scope.item(span = androidx.compose.ui.viewinterop.b_2(20), content = AgentStateCallbackFooter.footer)
                return Unit
            }

            else -> {
                val navController = items as I_2
                val credits = extras as State<*>
                val voiceList = onEdit as State<*>
                val selected = selectedId as MutableIntState
                val viewModel = query as WorkViewModel2
                val generationState = onMore as MutableState<Any?>
                val generationState2 = onMore2 as State<*>
                val generationState3 = onDelete as MutableState<Any?>
                val generationState4 = pending as MutableState<Any?>
                val generationState5 = flag as MutableState<Any?>
                val action = p0 as WorkActionType
                // The feedback is read before listState is cleared, so the branches below still
                // see the failure reason.
                val value = listState.value as GenerateFailFeedback?
                countState.value = true
                // This happens before the action is examined, so every action, including EDIT_TEXT
                // and CLOSE, leaves listState null and countState true.
                listState.value = null

                // One event per click, tagged with the action's analyticsValue.
                Analytics.track(
                    "generate_fail_action_click",
                    mapOf("action_type" to action.analyticsValue),
                )
                when (action) {
                    WorkActionType.RECHARGE -> p2.p_2.e(navController, "PointRechargePage")
                    WorkActionType.OPEN_MEMBER -> {
                        // With the text-too-long reason, a membership level of at least 20 and a
                        // loaded voice list, voiceState is set to true and the method returns
                        // without navigating. A level of 10 falls through to the purchase route. A
                        // null credits value or a null level counts as 0.
                        if (value?.reason == FailReason.V2_TRIAL_TEXT_TOO_LONG) {
                            if (((credits.value as MyCreditsInfo?)?.current_membership_level ?: 0) >= 20
                                && (voiceList.value as VoiceList?) != null
                            ) {
                                voiceState.value = true
                                return Unit
                            }
                        }
                        // For example, the text-too-long reason builds purchaseRoute with the
                        // advanced level's number, and any other reason, or no feedback, builds
                        // purchaseRoute(0).
                        val plan = if (value?.reason == FailReason.V2_TRIAL_TEXT_TOO_LONG) {
                            MembershipLevel.MEMBERSHIP_LEVEL_ADVANCED.level
                        } else {
                            0
                        }
                        p2.p_2.e(navController, PageRoutes.purchaseRoute(plan))
                    }
                    // RETRY and TRUNCATE pass identical arguments except the last flag, which is
                    // false here and true for TRUNCATE. The selection holder is passed together
                    // with its current intValue.
                    WorkActionType.RETRY -> submitGeneration(
                        viewModel,
                        selected,
                        generationState,
                        listState,
                        voiceList,
                        generationState2,
                        generationState3,
                        generationState4,
                        generationState5,
                        selected.intValue,
                        false,
                    )

                    WorkActionType.TRUNCATE -> submitGeneration(
                        viewModel,
                        selected,
                        generationState,
                        listState,
                        voiceList,
                        generationState2,
                        generationState3,
                        generationState4,
                        generationState5,
                        selected.intValue,
                        true,
                    )

                    // EDIT_TEXT and CLOSE add nothing beyond the clearing and tracking above.
                    WorkActionType.EDIT_TEXT -> Unit
                    WorkActionType.BACK_TO_WORKS -> {
                        // Tab 1 on the app view model is selected before "main" and
                        // NavigationActionLambda(9) are handed to the navigation object.
                        App.getAppViewModel().selectTab(1)
                        navController.d("main", NavigationActionLambda(9))
                    }
                    WorkActionType.CLOSE -> Unit
                }
                // Every mode 1 path ends here, except the early return for a member whose text was
                // too long.
                return Unit
            }
        }
    }
}
