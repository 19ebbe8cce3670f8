/*
 * Runs one fixed action on a SceneListViewModel each time it is invoked, with the action picked by
 * the variant number given at construction. Every variant does one of three things: moves the
 * selected layer up or down, deletes the selected layer, or sets the selected scene panel to
 * ANIMATE, SUBTITLE_FONT, VOICE, TEXT_EDIT or null. Many variants share the same action, so one
 * class can serve many call sites. The returned Unit carries no result.
 */
package co.quanotro.hifly.ui.agent;

import co.quanotro.hifly.ui.agent.viewmodel.AgentPanel;
import co.quanotro.hifly.ui.agent.viewmodel.LayerDirection;
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AgentActionInvoker implements Function0<Unit> {
    /**
     * Picks the action in invoke. Values 0 to 28 each have their own case, and any other value
     * falls to the default, which selects the ANIMATE panel just as 24 does.
     */
    public final int variant;
    public final SceneListViewModel viewModel;

    public AgentActionInvoker(SceneListViewModel sceneListViewModel, int n10) {
        this.variant = n10;
        this.viewModel = sceneListViewModel;
    }

    @Override
    public final Unit invoke() {
        LayerDirection layerDirection;
        Unit unit;
        // Mapping by variant: 1, 19, 22 and 26 move UP; 2, 20, 23 and 28 move DOWN; 0, 21, 25 and
        // 27 delete; 13 and 15 pick TEXT_EDIT; 16 picks VOICE; 17 and 18 pick SUBTITLE_FONT; 3 to
        // 12 and 14 pass null. For example, variant 19 reaches case 19 and calls moveLayer(UP).
        switch (this.variant) {
            default: {
                this.viewModel.setSelectedScene(AgentPanel.ANIMATE);
                return Unit.INSTANCE;
            }
            case 28: {
                this.viewModel.moveLayer(LayerDirection.DOWN);
                return Unit.INSTANCE;
            }
            case 27: {
                this.viewModel.deleteSelectedLayer();
                return Unit.INSTANCE;
            }
            case 26: {
                this.viewModel.moveLayer(LayerDirection.UP);
                return Unit.INSTANCE;
            }
            case 25: {
                this.viewModel.deleteSelectedLayer();
                return Unit.INSTANCE;
            }
            case 24: {
                this.viewModel.setSelectedScene(AgentPanel.ANIMATE);
                return Unit.INSTANCE;
            }
            case 23: {
                this.viewModel.moveLayer(LayerDirection.DOWN);
                return Unit.INSTANCE;
            }
            case 22: {
                this.viewModel.moveLayer(LayerDirection.UP);
                return Unit.INSTANCE;
            }
            case 21: {
                this.viewModel.deleteSelectedLayer();
                return Unit.INSTANCE;
            }
            case 20: {
                this.viewModel.moveLayer(LayerDirection.DOWN);
                return Unit.INSTANCE;
            }
            case 19: {
                this.viewModel.moveLayer(LayerDirection.UP);
                return Unit.INSTANCE;
            }
            case 18: {
                this.viewModel.setSelectedScene(AgentPanel.SUBTITLE_FONT);
                return Unit.INSTANCE;
            }
            case 17: {
                this.viewModel.setSelectedScene(AgentPanel.SUBTITLE_FONT);
                return Unit.INSTANCE;
            }
            case 16: {
                this.viewModel.setSelectedScene(AgentPanel.VOICE);
                return Unit.INSTANCE;
            }
            case 15: {
                this.viewModel.setSelectedScene(AgentPanel.TEXT_EDIT);
                return Unit.INSTANCE;
            }
            case 14: {
                // Passes null rather than a panel, as variants 3 to 12 also do.
                this.viewModel.setSelectedScene(null);
                return Unit.INSTANCE;
            }
            case 13: {
                this.viewModel.setSelectedScene(AgentPanel.TEXT_EDIT);
                return Unit.INSTANCE;
            }
            case 12: {
                this.viewModel.setSelectedScene(null);
                return Unit.INSTANCE;
            }
            case 11: {
                this.viewModel.setSelectedScene(null);
                return Unit.INSTANCE;
            }
            case 10: {
                this.viewModel.setSelectedScene(null);
                return Unit.INSTANCE;
            }
            case 9: {
                this.viewModel.setSelectedScene(null);
                return Unit.INSTANCE;
            }
            case 8: {
                this.viewModel.setSelectedScene(null);
                return Unit.INSTANCE;
            }
            case 7: {
                this.viewModel.setSelectedScene(null);
                return Unit.INSTANCE;
            }
            case 6: {
                this.viewModel.setSelectedScene(null);
                return Unit.INSTANCE;
            }
            case 5: {
                this.viewModel.setSelectedScene(null);
                return Unit.INSTANCE;
            }
            case 4: {
                this.viewModel.setSelectedScene(null);
                return Unit.INSTANCE;
            }
            case 3: {
                this.viewModel.setSelectedScene(null);
                return Unit.INSTANCE;
            }
            // Cases 2, 1 and 0 leave the switch through break and return through the shared local.
            // The outcome is the same Unit.INSTANCE that the other cases return directly.
            case 2: {
                layerDirection = LayerDirection.DOWN;
                this.viewModel.moveLayer(layerDirection);
                unit = Unit.INSTANCE;
                break;
            }
            case 1: {
                layerDirection = LayerDirection.UP;
                this.viewModel.moveLayer(layerDirection);
                unit = Unit.INSTANCE;
                break;
            }
            case 0: {
                this.viewModel.deleteSelectedLayer();
                unit = Unit.INSTANCE;
            }
        }
        // Only cases 0 to 2 reach this line, and each of them has set unit first.
        return unit;
    }
}
