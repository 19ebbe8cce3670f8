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

/**
 * Item content for a lazy list that renders one scene card per index. It receives the item scope,
 * the index, the composer and the change flags.
 */
public final class SceneListItemContent implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    public final List<SceneItem> $scenes;
    public final int $selectedIndex;
    public final ProjectBgm $projectBgm;
    public final NavHostController $projectDetail;
    public final String $projectId;
    public final MutableState $currentSceneState;
    public final MutableState $subtitleFontState;
    public final SceneListViewModel $viewModel;
    public final String $title;
    public final MutableState $muteState;
    public final Context $context;
    public final State $listState;
    public final MutableState $voiceState;

    public SceneListItemContent(List<SceneItem> list, int i10, ProjectBgm projectBgm, NavHostController projectDetail, String str,
            MutableState currentSceneState, MutableState subtitleFontState,
            SceneListViewModel sceneListViewModel, String str2, MutableState muteState,
            Context context, State listState, MutableState voiceState) {
        this.$scenes = list;
        this.$selectedIndex = i10;
        this.$projectBgm = projectBgm;
        this.$projectDetail = projectDetail;
        this.$projectId = str;
        this.$currentSceneState = currentSceneState;
        this.$subtitleFontState = subtitleFontState;
        this.$viewModel = sceneListViewModel;
        this.$title = str2;
        this.$muteState = muteState;
        this.$context = context;
        this.$listState = listState;
        this.$voiceState = voiceState;
    }

    @Override
    public final Unit invoke(LazyItemScope itemScope, Integer obj2, Composer composer, Integer obj4) {
        int intValue2 = obj2.intValue();
        int changed = obj4.intValue();
        // Compose change flags: bits 0x6 track the item scope, bits 0x30 the index
        int intValue3;
        if ((changed & 6) == 0) {
            intValue3 = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            intValue3 = changed;
        }
        if ((changed & 48) == 0) {
            intValue3 |= composer.changed(intValue2) ? 32 : 16;
        }
        // The mask 147 (0x93) equals 146 (0x92) only when the flags mark the inputs as unchanged.
        // The body then runs unless the composer may skip it, else it skips to the group end.
        boolean shouldCompose = (intValue3 & 147) != 146;
        Composer composerImpl = composer;
        if (shouldCompose || !composerImpl.getSkipping()) {
            // The index must be within `$scenes`, or get throws.
            SceneItem sceneItem = this.$scenes.get(intValue2);
            composerImpl.startReplaceGroup(349934081);
            // Cards are numbered from 1, so index 0 is shown as "1".
            int intValue4 = intValue2 + 1;
            String coverUrl = sceneItem.getCoverUrl();
            // A video cover gets an x-oss-process snapshot query at t_0, so the card loads a still
            // frame instead of the video itself.
            if (MediaTypeChecker.INSTANCE.isVideoUrl(coverUrl)) {
                coverUrl = sceneItem.getCoverUrl() + (sceneItem.getCoverUrl().contains("?") ? "&" : "?") + "x-oss-process=video/snapshot,t_0,m_fast,ar_auto";
            }
            String str2 = coverUrl;
            // The project-level BGM wins, and the scene's own BGM is used only when the project
            // has none. The name and hasSource both follow this fallback. If neither BGM exists,
            // the name is null and hasSource is false.
            ProjectBgm projectBgm = this.$projectBgm;
            ProjectBgm projectBgm2 = projectBgm;
            if (projectBgm2 == null) {
                projectBgm2 = sceneItem.getBgm();
            }
            String name = projectBgm2 != null ? projectBgm2.getName() : null;
            ProjectBgm projectBgm3 = projectBgm;
            if (projectBgm3 == null) {
                projectBgm3 = sceneItem.getBgm();
            }
            ProjectAudio audio;
            ProjectMaterial material;
            boolean hasSource = (projectBgm3 == null || (audio = projectBgm3.getAudio()) == null || (material = audio.getMaterial()) == null) ? false : material.hasSource();
            // True when the flags report the index changed (0x20), or when they are undetermined
            // and the composer reports a difference.
            boolean indexChanged = (((intValue3 & 112) ^ 48) > 32 && composerImpl.changed(intValue2)) || (intValue3 & 48) == 32;
            MutableState currentSceneState = this.$currentSceneState;
            Object empty = Composer.Companion.getEmpty();
            Object remembered = composerImpl.rememberedValue();
            // Callbacks are remembered and rebuilt only on first composition or when their keys
            // change. The remembered values are read by position, so their order must stay the same on
            // every recomposition.
            if (indexChanged || remembered == empty) {
                remembered = new SetIntStateAction(intValue2, currentSceneState);
                composerImpl.updateRememberedValue(remembered);
            }
            Function0 noArgAction2 = (Function0) remembered;
            NavHostController projectDetail = this.$projectDetail;
            String projectId = this.$projectId;
            // This uses | rather than ||, so every changed call runs and records its key each time.
            // Short-circuiting would skip slot reads and shift later slots.
            boolean navigationChanged = composerImpl.changedInstance(projectDetail) | composerImpl.changedInstance(sceneItem) | composerImpl.changed(projectId);
            Object remembered2 = composerImpl.rememberedValue();
            if (navigationChanged || remembered2 == empty) {
                AgentActionLambda navigationAction = new AgentActionLambda(projectDetail, sceneItem, projectId, currentSceneState, 0);
                composerImpl.updateRememberedValue(navigationAction);
                remembered2 = navigationAction;
            }
            Function0 noArgAction3 = (Function0) remembered2;
            boolean itemChanged = composerImpl.changedInstance(sceneItem);
            Object remembered3 = composerImpl.rememberedValue();
            if (itemChanged || remembered3 == empty) {
                remembered3 = new SceneStateAction(sceneItem, currentSceneState, this.$subtitleFontState, 0);
                composerImpl.updateRememberedValue(remembered3);
            }
            Function0 noArgAction4 = (Function0) remembered3;
            // The fixed key identifies this lambda's group. Changing the key drops the state held
            // under it.
            ComposableLambda composableLambda = ComposableLambdaKt.rememberComposableLambda(-1700348457, true, new AgentPanelComposable(intValue2, this.$viewModel, this.$title, this.$muteState, this.$context, currentSceneState, this.$listState, this.$voiceState), composerImpl, 54);
            AgentActionsKt.SceneItemCard(intValue4, str2, this.$selectedIndex, name, hasSource, noArgAction2, noArgAction3, noArgAction4, (Function2) composableLambda, composerImpl, 100663296);
            // Closes the group opened by startReplaceGroup(349934081). The two calls must stay paired.
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
