/*
 * Fills a lazy list with the work screen's items in a fixed order: AssetsContentLambda2, an
 * AssetsComposeLambda bound to uploadProgress, a ComposeLambdaContent bound to listState and the
 * agent states, a RecommendLazyItem when workItems is non-empty, and a footer AssetsComposeLambda.
 * The class only holds the screen's states, launchers and helpers and passes them on. Each item
 * builds its content object and invokes it directly with the item scope, currentComposer and 0.
 */
package co.quanotro.hifly.ui.work

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.fragment.app.FragmentManager
import co.quanotro.hifly.navigation.BiometricConsentConfig
import co.quanotro.hifly.ui.agent.ComposeLambdaContent
import co.quanotro.hifly.ui.assets.AssetsComposeLambda
import co.quanotro.hifly.ui.assets.AssetsContentLambda2
import co.quanotro.hifly.ui.work.bean.RecommendModel
import github.leavesczy.matisse.Matisse
import kotlinx.coroutines.CoroutineScope
import navigation.ScreenController

/**
 * Each constructor value is passed unchanged to one of the item contents, so the class keeps no
 * state of its own beyond these references.
 */
class WorkListContent(
    val workItems: List<RecommendModel>,
    val pagerState: ScreenController,
    val navigator: BiometricConsentConfig,
    val assetItems: List<*>,
    val activityOwner: ManagedActivityResultLauncher<*, *>,
    val fragmentManager: FragmentManager,
    val scope: CoroutineScope,
    val selectedTab: MutableState<*>,
    val matisse: Matisse,
    val showDialog: MutableState<*>,
    val pendingUpload: MutableState<*>,
    val selectedIndex: MutableIntState,
    val scrollIndex: MutableIntState,
    val loading: MutableState<*>,
    val errorMessage: MutableState<*>,
    val uploadProgress: MutableState<*>,
    val listState: State<*>,
    val agentName: MutableState<*>,
    val agentAvatar: MutableState<*>,
    val selectedModelType: MutableIntState,
    val footerState: MutableState<*>,
) : (LazyListScope) -> Unit {
    override operator fun invoke(listScope: LazyListScope) {
        // Items are added with a null key and a null content type, so each item's key is its
        // position; removing or reordering an item here changes the identity of every item after
        // it.
        listScope.item(null, null) {
            AssetsContentLambda2(
                pagerState = pagerState,
                navigator = navigator,
                assetItems = assetItems,
                activityOwner = activityOwner,
                fragmentManager = fragmentManager,
                scope = scope,
                selectedTab = selectedTab,
                matisse = matisse,
                showDialog = showDialog,
                pendingUpload = pendingUpload,
                selectedIndex = selectedIndex,
                scrollIndex = scrollIndex,
                loading = loading,
                errorMessage = errorMessage,
            ).invoke(
                this,
                currentComposer,
                0,
            )
        }
        listScope.item(null, null) {
            AssetsComposeLambda(3, uploadProgress).invoke(
                this,
                currentComposer,
                0,
            )
        }
        listScope.item(null, null) {
            ComposeLambdaContent(
                value = listState,
                intValues = agentName,
                longValues = agentAvatar,
                action = 8,
            ).invoke(this, currentComposer, 0)
        }
        // When workItems is empty this item is skipped, so the footer moves from index 4 to index
        // 3.
        if (workItems.isNotEmpty()) {
            listScope.item(null, null) {
                RecommendLazyItem(
                    workItems,
                    selectedModelType,
                    0,
                ).invoke(this, currentComposer, 0)
            }
        }
        // The footer is added last, so it always follows the recommendations when they are shown.
        listScope.item(null, null) {
            AssetsComposeLambda(4, footerState).invoke(
                this,
                currentComposer,
                0,
            )
        }
    }
}
