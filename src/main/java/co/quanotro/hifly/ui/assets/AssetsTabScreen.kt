/*
 * Builds the assets screen's tab indices, dialog flags and selections, plus the voice and actor
 * card lists derived from the view model's flows, and passes all of them to AssetsScreen. A single
 * refresh lambda starts the three loads. It runs once on entry and is passed down, so the screen
 * can call it again. The requested main tab reaches the screen through the current back-stack
 * entry's saved state. That flow, with the tab indices, feeds AssetsTabSyncEffect.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import kotlinx.coroutines.flow.MutableStateFlow
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.navigation.rememberLoginDialogActions
import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.assets.viewmodel.voiceGroups
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState

/**
 * The assets screen of the navigation graph (route "assets"): owns the state that the stateless
 * [AssetsScreen] draws, and loads the user's voice groups, the public voice library and the
 * digital-human groups. Favourites are kept nowhere in this area, so those sub-tabs list nothing.
 */
@Composable
fun AssetsTabScreen(
    navController: NavHostController,
    assetsViewModel: AssetsViewModel = hiltViewModel(),
    workViewModel: WorkViewModel2 = hiltViewModel(),
) {
    val swipeRefreshState = rememberUltraSwipeRefreshState()
    val scope = rememberCoroutineScope()
    @Suppress("UNCHECKED_CAST") val uiState = assetsViewModel.uiState.collectAsState() as State<UiState<*>>
    val navigator = rememberLoginDialogActions(navController) {}
    val mainTabIndex = remember { mutableIntStateOf(0) }
    val voiceTabIndex = remember { mutableIntStateOf(0) }
    val actorTabIndex = remember { mutableIntStateOf(0) }
    val showCreateDialog = remember { mutableStateOf(false) }
    // Stays 0 until a voice card's delete action stores that voice's id for the confirm dialog.
    val pendingDeleteId = remember { mutableIntStateOf(0) }
    val showVoiceSheet = remember { mutableStateOf(false) }
    val showDeleteConfirm = remember { mutableStateOf(false) }
    val selectedVoice = remember { mutableStateOf<Voices?>(null) }
    val voiceGender = remember { mutableStateOf("") }
    val selectedGroup = remember { mutableStateOf("") }
    val myGroups = assetsViewModel.voiceGroups.collectAsState()
    // Unlike the other lists this is not a flow; only the publicVoices callback in refresh fills
    // it.
    val publicGroups = remember { mutableStateOf<VoiceGroups?>(null) }
    val humanGroups = assetsViewModel.groups.collectAsState()
    val sheetVoices = assetsViewModel.voices.collectAsState()
    // Sub-tab 0 lists the user's cloned voices, 1 the public library's, 2 (favourites) none.
    val voiceList = remember {
        // It recomputes only when the tab index or a group state it reads changes. A group with
        // three members gives three cards, each carrying that group's id, title and cover.
        derivedStateOf {
            val groups = when (voiceTabIndex.intValue) {
                0 -> myGroups.value
                1 -> publicGroups.value
                else -> null
            }
            groups?.list.orEmpty().flatMap { group ->
                group.members.orEmpty().map { VoiceInfo(it.id, it.title, group.id, group.title ?: "", group.cover_url) }
            }
        }
    }
    val actorList = remember {
        derivedStateOf {
            humanGroups.value?.list.orEmpty().map {
                // A missing title or cover becomes empty and a missing count becomes 0; the Long
                // count is narrowed to Int.
                ActorInfo(it.id, it.title ?: "", (it.member_count ?: 0L).toInt(), it.cover_url ?: "")
            }
        }
    }
    // Nothing here writes this list, so actor sub-tab 1 always gets the empty message.
    val actors = remember { mutableStateOf(emptyList<ActorInfo>()) }
    // Each load delivers its result through a view-model flow or a callback, so this returns
    // before any data arrives.
    val refresh = {
        assetsViewModel.voiceGroups()
        assetsViewModel.publicVoices { publicGroups.value = it }
        assetsViewModel.digitalHumanGroups()
    }
    LaunchedEffect(Unit) { refresh() }
    // A page that made a digital human asks, through this screen's entry, for the actors tab.
    val currentEntry = navController.currentBackStackEntryAsState()
    // Keyed on the entry, so each new back-stack entry gets its own flow; with no entry, a
    // constant flow of 0 is collected.
    val assetsTabFlag = remember(currentEntry.value) {
        currentEntry.value?.savedStateHandle?.getStateFlow(ASSETS_MAIN_TAB_KEY, 0) ?: MutableStateFlow(0)
    }.collectAsState()
    AssetsTabSyncEffect(assetsTabFlag, mainTabIndex, actorTabIndex, currentEntry)

    Scaffold(Modifier.fillMaxSize(), topBar = {}) { paddingValues ->
        AssetsScreen(
            paddingValues,
            navController,
            swipeRefreshState,
            scope,
            refresh,
            assetsViewModel,
            uiState,
            navigator,
            mainTabIndex,
            voiceTabIndex,
            actorTabIndex,
            showCreateDialog,
            actorList,
            voiceList,
            pendingDeleteId,
            showVoiceSheet,
            showDeleteConfirm,
            actors,
            sheetVoices,
            selectedVoice,
            workViewModel,
            voiceGender,
            selectedGroup,
        )
    }
}

/** The key under which a page asks the assets screen (route assets) for a main tab (1: actors). */
const val ASSETS_MAIN_TAB_KEY = "assets_main_tab"
