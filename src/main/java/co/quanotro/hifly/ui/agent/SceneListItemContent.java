/*
 * Renders one scene card for each lazy-list index of scenes. Each call folds the composer's change
 * flags for the item scope and the index into a dirty mask. When the inputs are unchanged and the
 * composer allows skipping, it skips the whole group. Otherwise it works out the card number, the
 * cover URL and the background-music name and source flag, takes three click callbacks from
 * remembered slots, and wraps an AgentPanelComposable as the card content for SceneItemCard. The
 * same menuIndexState goes to all three callbacks and to the panel composable, so they share it.
 */
package co.quanotro.hifly.ui.agent;

import android.content.Context;

import co.quanotro.hifly.ui.agent.bean.ProjectAudio;
import co.quanotro.hifly.ui.agent.bean.ProjectBgm;
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial;
import co.quanotro.hifly.ui.agent.bean.SceneItem;
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel;
import co.quanotro.hifly.utils.MediaTypeChecker;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavHostController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class SceneListItemContent implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    /**
     * Read with the item index directly, so an index outside the list makes get throw
     * IndexOutOfBoundsException.
     */
    public final List<SceneItem> $scenes;
    public final int $selectedIndex;
    /**
     * When non-null, this project-wide value takes the place of each scene's own bgm for the name
     * and the source flag.
     */
    public final ProjectBgm $projectBgm;
    public final NavHostController $navController;
    public final String $ratio;
    public final MutableState $menuIndexState;
    public final MutableState $bgmSceneIdState;
    public final SceneListViewModel $viewModel;
    public final String $projectId;
    public final MutableState $titleState;
    public final Context $context;
    public final State $scenesState;
    public final MutableState $sendingState;

    public SceneListItemContent(List<SceneItem> scenes, int selectedIndex, ProjectBgm projectBgm, NavHostController navController, String ratio,
            MutableState menuIndexState, MutableState bgmSceneIdState,
            SceneListViewModel sceneListViewModel, String projectId, MutableState titleState,
            Context context, State scenesState, MutableState sendingState) {
        this.$scenes = scenes;
        this.$selectedIndex = selectedIndex;
        this.$projectBgm = projectBgm;
        this.$navController = navController;
        this.$ratio = ratio;
        this.$menuIndexState = menuIndexState;
        this.$bgmSceneIdState = bgmSceneIdState;
        this.$viewModel = sceneListViewModel;
        this.$projectId = projectId;
        this.$titleState = titleState;
        this.$context = context;
        this.$scenesState = scenesState;
        this.$sendingState = sendingState;
    }

    @Override
    public final Unit invoke(LazyItemScope itemScope, Integer indexArg, Composer composer, Integer changedArg) {
        int index = indexArg.intValue();
        int changed = changedArg.intValue();
        // Compose change flags: bits 0x6 track the item scope, bits 0x30 the index
        int dirty;
        if ((changed & 6) == 0) {
            // If the caller sent no scope bits, dirty gets 4 when the composer reports the scope
            // changed and 2 when it did not.
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // Likewise for the index: 32 when it changed, 16 when not. For example, changed 128
            // with both inputs unchanged gives 2|16|128 = 146, so skipping is allowed. A changed
            // index gives 162, and 162 & 147 = 130, so the body composes.
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The mask 147 (0x93) equals 146 (0x92) only when the flags mark the inputs as unchanged.
        // The body then runs unless the composer may skip it, else it skips to the group end.
        boolean shouldCompose = (dirty & 147) != 146;
        if (shouldCompose || !composer.getSkipping()) {
            SceneItem sceneItem = this.$scenes.get(index);
            composer.startReplaceGroup(349934081);
            // Card numbers start at 1, so index 0 shows as 1.
            int number = index + 1;
            String coverUrl = sceneItem.getCoverUrl();
            // A video cover is swapped for the URL that snapshotUrl returns for it. Any other
            // cover URL is passed on as it is.
            if (MediaTypeChecker.INSTANCE.isVideoUrl(coverUrl)) {
                coverUrl = MediaTypeChecker.INSTANCE.snapshotUrl(sceneItem.getCoverUrl());
            }
            ProjectBgm bgm = this.$projectBgm;
            if (bgm == null) {
                bgm = sceneItem.getBgm();
            }
            String name = bgm != null ? bgm.getName() : null;
            ProjectAudio audio;
            ProjectMaterial material;
            // hasSource is false when bgm, its audio or its material is null. Only a complete
            // chain asks material.hasSource().
            boolean hasSource = (bgm == null || (audio = bgm.getAudio()) == null || (material = audio.getMaterial()) == null) ? false : material.hasSource();
            // (dirty & 112) ^ 48 exceeds 32 only when the index bits are neither a plain 16 nor a
            // plain 32, and only then is the composer asked. Bits 16 give 32, meaning unchanged,
            // and bits 0 give 48, so changed(index) is consulted. Bits 32 are caught by the second
            // test.
            boolean indexChanged = (((dirty & 112) ^ 48) > 32 && composer.changed(index)) || (dirty & 48) == 32;
            MutableState menuIndexState = this.$menuIndexState;
            Object empty = Composer.Companion.getEmpty();
            Object remembered = composer.rememberedValue();
            // Callbacks are remembered and rebuilt only on first composition or when their keys
            // change. The remembered values are read by position, so their order must stay the same on
            // every recomposition.
            if (indexChanged || remembered == empty) {
                remembered = new SetIntStateAction(index, menuIndexState);
                composer.updateRememberedValue(remembered);
            }
            Function0 onMore = (Function0) remembered;
            NavHostController navController = this.$navController;
            String ratio = this.$ratio;
            // This uses | rather than ||, so every changed call runs and records its key each time.
            // Short-circuiting would skip slot reads and shift later slots.
            boolean navigationChanged = composer.changedInstance(navController) | composer.changedInstance(sceneItem) | composer.changed(ratio);
            Object remembered2 = composer.rememberedValue();
            if (navigationChanged || remembered2 == empty) {
                AgentActionLambda navigationAction = new AgentActionLambda(navController, sceneItem, ratio, menuIndexState, 0);
                composer.updateRememberedValue(navigationAction);
                remembered2 = navigationAction;
            }
            Function0 onClick = (Function0) remembered2;
            // onBgm is keyed only on sceneItem, so menuIndexState and $bgmSceneIdState stay as
            // they were captured when it was last built.
            boolean itemChanged = composer.changedInstance(sceneItem);
            Object remembered3 = composer.rememberedValue();
            if (itemChanged || remembered3 == empty) {
                remembered3 = new SceneStateAction(sceneItem, menuIndexState, this.$bgmSceneIdState, 0);
                composer.updateRememberedValue(remembered3);
            }
            Function0 onBgm = (Function0) remembered3;
            // rememberComposableLambda with this key keeps one lambda instance across
            // recompositions and refreshes its body. That lambda is passed to SceneItemCard as its
            // content slot.
            ComposableLambda composableLambda = ComposableLambdaKt.rememberComposableLambda(-1700348457, true, new AgentPanelComposable(index, this.$viewModel, this.$projectId, this.$titleState, this.$context, menuIndexState, this.$scenesState, this.$sendingState), composer, 54);
            AgentActionsKt.SceneItemCard(number, coverUrl, this.$selectedIndex, name, hasSource, onMore, onClick, onBgm, (Function2) composableLambda, composer, 100663296);
            // Closes the group opened by startReplaceGroup(349934081). The two calls must stay paired.
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
