package co.quanotro.hifly.ui.agent;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Composable body for one scene panel. Its callbacks are kept in the composer's remembered slots,
 * so recomposition reuses them.
 */
public final class AgentPanelComposable implements Function2<Composer, Integer, Unit> {

    public final int index;
    public final SceneListViewModel viewModel;
    public final String projectId;
    public final MutableState titleState;
    public final Context context;
    public final MutableState menuIndexState;
    public final State scenesState;
    public final MutableState sendingState;

    public AgentPanelComposable(int index, SceneListViewModel viewModel, String projectId, MutableState titleState, Context context, MutableState menuIndexState, State scenesState, MutableState sendingState) {
        this.index = index;
        this.viewModel = viewModel;
        this.projectId = projectId;
        this.titleState = titleState;
        this.context = context;
        this.menuIndexState = menuIndexState;
        this.scenesState = scenesState;
        this.sendingState = sendingState;
    }

    @Override
    public final Unit invoke(Composer composer, Integer obj2) {
        int changedFlags = obj2.intValue();
        // The low two bits of changedFlags, checked together with the composer's skipping, decide
        // whether the body runs.
        // When it is skipped, nothing below executes.
        boolean parametersChanged = (changedFlags & 3) != 2;
        Composer $composer = composer;
        if (parametersChanged || !$composer.getSkipping()) {
            Integer num = (Integer) menuIndexState.getValue();
            // A null menu index means no panel is selected.
            boolean isSelected = num != null && num.intValue() == index;
            Object rememberedReset = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The reset action is built once and then reused. It holds the menuIndexState object
            // itself, so later changes to its value need no rebuild.
            if (rememberedReset == empty) {
                rememberedReset = new ResetStateAction(0, this.menuIndexState);
                $composer.updateRememberedValue(rememberedReset);
            }
            Function0 clearSelection = (Function0) rememberedReset;
            boolean hasMultiple = ((List) this.scenesState.getValue()).size() > 1;
            // Uses | instead of || so every changed check runs on each pass and the composer sees
            // the same sequence of calls.
            boolean changed = $composer.changedInstance(this.viewModel) | $composer.changed(this.index) | $composer.changed(this.projectId);
            changed = changed | $composer.changed(this.titleState) | $composer.changedInstance(this.context);
            Object rememberedHandler = $composer.rememberedValue();
            // The handler is rebuilt when viewModel, index, projectId, titleState or context changes.
            // sendingState and menuIndexState are not checked, so replacing either one alone keeps
            // the old handler.
            if (changed || rememberedHandler == empty) {
                SceneActionHandler handler = new SceneActionHandler(
                        this.viewModel,
                        this.index,
                        this.projectId,
                        this.sendingState,
                        this.titleState,
                        this.context,
                        this.menuIndexState);
                $composer.updateRememberedValue(handler);
                rememberedHandler = handler;
            }
            AgentActionsKt.renderPanel(isSelected, clearSelection, hasMultiple, (Function1) rememberedHandler, $composer, 48);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
