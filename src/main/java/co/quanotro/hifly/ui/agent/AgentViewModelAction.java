/*
 * Maps an integer kind, fixed at construction, to one operation on the shared SceneListViewModel,
 * so one class can serve as many different no-argument callbacks. Each call to invoke runs exactly
 * that one operation and returns Unit; the instance holds no other state.
 */
package co.quanotro.hifly.ui.agent;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import co.quanotro.hifly.ui.agent.viewmodel.AgentPanel;
import co.quanotro.hifly.ui.agent.viewmodel.LayerDirection;
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel;
import java.util.List;
import java.util.Collection;
import kotlin.Unit;

public final class AgentViewModelAction implements Function0<Unit> {
    public final int kind;
    public final SceneListViewModel viewModel;

    public AgentViewModelAction(SceneListViewModel sceneListViewModel, int i) {
        this.kind = i;
        this.viewModel = sceneListViewModel;
    }

    @Override
    public final Unit invoke() {
        SceneListViewModel sceneListViewModel = this.viewModel;
        // Several kinds share a branch: 0, 1 and 9 all delete the selected layer, and 6 and 8 both
        // select the BACKGROUND panel. Any kind outside 0 to 12, such as 13 or -1, falls through
        // to default.
        switch (this.kind) {
            case 0:
            case 1:
            case 9:
                sceneListViewModel.deleteSelectedLayer();
                break;
            case 2:
                sceneListViewModel.saveSelectedSceneId(null);
                break;
            case 3:
                sceneListViewModel.setSelectedScene(AgentPanel.TEXT);
                break;
            case 4:
                sceneListViewModel.setSelectedScene(AgentPanel.MEDIA);
                break;
            case 5:
                sceneListViewModel.setSelectedScene(AgentPanel.SUBTITLE);
                break;
            case 6:
            case 8:
                sceneListViewModel.setSelectedScene(AgentPanel.BACKGROUND);
                break;
            case 7:
                sceneListViewModel.setSelectedScene(AgentPanel.LAYER);
                break;
            case 10:
                sceneListViewModel.setSelectedScene(AgentPanel.AVATAR);
                break;
            case 11:
                sceneListViewModel.moveLayer(LayerDirection.UP);
                break;
            case 12:
                sceneListViewModel.moveLayer(LayerDirection.DOWN);
                break;
            default:
                // toMutableList builds a new list from the current scenes, so the value held in
                // the state is not changed in place; the new scene goes at the end and the whole
                // list is handed back through setScenes.
                List list = CollectionsKt.toMutableList((Collection) sceneListViewModel.getScenesState().getValue());
                list.add(SceneListViewModel.newScene());
                sceneListViewModel.setScenes(list);
                break;
        }
        return Unit.INSTANCE;
    }
}
