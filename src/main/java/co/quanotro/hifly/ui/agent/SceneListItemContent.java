package co.quanotro.hifly.ui.agent;

import android.content.Context;

import co.quanotro.hifly.ui.agent.bean.ProjectAudio;
import co.quanotro.hifly.ui.agent.bean.ProjectBgm;
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial;
import co.quanotro.hifly.ui.agent.bean.SceneItem;
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel;
import co.quanotro.hifly.utils.MediaTypeChecker;

import app.callbacks.ComposeSlotHelper;

import java.util.List;

/**
 * Item content for a lazy list that renders one scene card per index. It receives the item scope,
 * the index, the composer and the change flags.
 */
public final class SceneListItemContent implements O9.g_2 {
    public final List<SceneItem> $scenes;
    public final int $selectedIndex;
    public final ProjectBgm $projectBgm;
    public final p2.I_2 $projectDetail;
    public final String $projectId;
    public final androidx.compose.runtime.q0_2 $currentSceneState;
    public final androidx.compose.runtime.q0_2 $subtitleFontState;
    public final SceneListViewModel $viewModel;
    public final String $title;
    public final androidx.compose.runtime.q0_2 $muteState;
    public final Context $context;
    public final androidx.compose.runtime.E1_2 $listState;
    public final androidx.compose.runtime.q0_2 $voiceState;

    public SceneListItemContent(List<SceneItem> list, int i10, ProjectBgm projectBgm, p2.I_2 projectDetail, String str,
            androidx.compose.runtime.q0_2 currentSceneState, androidx.compose.runtime.q0_2 subtitleFontState,
            SceneListViewModel sceneListViewModel, String str2, androidx.compose.runtime.q0_2 muteState,
            Context context, androidx.compose.runtime.E1_2 listState, androidx.compose.runtime.q0_2 voiceState) {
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
    public final Object h(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) obj;
        int intValue2 = ((Number) obj2).intValue();
        androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) obj3;
        int changed = ((Number) obj4).intValue();
        // Compose change flags: bits 0x6 track the item scope, bits 0x30 the index
        int intValue3;
        if ((changed & 6) == 0) {
            intValue3 = (((androidx.compose.runtime.x_2) composer).f(itemScope) ? 4 : 2) | changed;
        } else {
            intValue3 = changed;
        }
        if ((changed & 48) == 0) {
            intValue3 |= ((androidx.compose.runtime.x_2) composer).d(intValue2) ? 32 : 16;
        }
        // The mask 147 (0x93) equals 146 (0x92) only when the flags mark the inputs as unchanged.
        // T then decides, using bit 0, whether to run the body or to skip it through W.
        boolean shouldCompose = (intValue3 & 147) != 146;
        androidx.compose.runtime.x_2 composerImpl = (androidx.compose.runtime.x_2) composer;
        if (composerImpl.T(intValue3 & 1, shouldCompose)) {
            // The index must be within `$scenes`, or get throws.
            SceneItem sceneItem = this.$scenes.get(intValue2);
            composerImpl.c0(349934081);
            // Cards are numbered from 1, so index 0 is shown as "1".
            int intValue4 = intValue2 + 1;
            String coverUrl = sceneItem.getCoverUrl();
            MediaTypeChecker.INSTANCE.getClass();
            // A video cover gets an x-oss-process snapshot query at t_0, so the card loads a still
            // frame instead of the video itself.
            if (MediaTypeChecker.isVideoUrl(coverUrl)) {
                coverUrl = ComposeSlotHelper.concat(sceneItem.getCoverUrl(), "?x-oss-process=video/snapshot,t_0,m_fast,ar_auto");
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
            boolean indexChanged = (((intValue3 & 112) ^ 48) > 32 && composerImpl.d(intValue2)) || (intValue3 & 48) == 32;
            androidx.compose.runtime.q0_2 currentSceneState = this.$currentSceneState;
            androidx.compose.runtime.q_2 empty = androidx.compose.runtime.r_2.b;
            Object remembered = composerImpl.Q();
            // Callbacks are remembered and rebuilt only on first composition or when their keys
            // change. The Q/n0 pairs are read by position, so their order must stay the same on
            // every recomposition.
            if (indexChanged || remembered == empty) {
                remembered = new SceneIndexAction(intValue2, currentSceneState);
                composerImpl.n0(remembered);
            }
            O9.a_2 noArgAction2 = (O9.a_2) remembered;
            p2.I_2 projectDetail = this.$projectDetail;
            String projectId = this.$projectId;
            // This uses | rather than ||, so every h/f call runs and records its key each time.
            // Short-circuiting would skip slot reads and shift later slots.
            boolean navigationChanged = composerImpl.h(projectDetail) | composerImpl.h(sceneItem) | composerImpl.f(projectId);
            Object remembered2 = composerImpl.Q();
            if (navigationChanged || remembered2 == empty) {
                SceneNavigationAction navigationAction = new SceneNavigationAction(projectDetail, sceneItem, projectId, currentSceneState, 0);
                composerImpl.n0(navigationAction);
                remembered2 = navigationAction;
            }
            O9.a_2 noArgAction3 = (O9.a_2) remembered2;
            boolean itemChanged = composerImpl.h(sceneItem);
            Object remembered3 = composerImpl.Q();
            if (itemChanged || remembered3 == empty) {
                remembered3 = new SceneStateAction(sceneItem, currentSceneState, this.$subtitleFontState, 0);
                composerImpl.n0(remembered3);
            }
            O9.a_2 noArgAction4 = (O9.a_2) remembered3;
            // The fixed key identifies this lambda's group. Changing the key drops the state held
            // under it.
            J0.h_2 composableLambda = J0.i_2.c(-1700348457, new AgentPanelComposable(intValue2, this.$viewModel, this.$title, this.$muteState, this.$context, currentSceneState, this.$listState, this.$voiceState), composerImpl);
            AgentActionsKt.SceneItemCard(intValue4, str2, this.$selectedIndex, name, hasSource, noArgAction2, noArgAction3, noArgAction4, composableLambda, composerImpl, 100663296);
            // Closes the group opened by c0(349934081). The two calls must stay paired.
            composerImpl.q(false);
        } else {
            composerImpl.W();
        }
        return B9.y.INSTANCE;
    }
}
