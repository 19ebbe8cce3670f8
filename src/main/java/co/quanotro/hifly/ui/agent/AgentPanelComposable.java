package co.quanotro.hifly.ui.agent;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;

import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel;
import core.NoValue;

import java.util.List;

/**
 * Composable body for one scene panel. Its callbacks are kept in the composer's remembered slots,
 * so recomposition reuses them.
 */
public final class AgentPanelComposable implements functions.TwoArgAction {

    public final int index;
    public final SceneListViewModel viewModel;
    public final String key;
    public final MutableState text;
    public final Context context;
    public final MutableState selectedId;
    public final androidx.compose.runtime.E1_2 items;
    public final MutableState status;

    public AgentPanelComposable(int index, SceneListViewModel viewModel, String key, MutableState text, Context context, MutableState selectedId, androidx.compose.runtime.E1_2 items, MutableState status) {
        this.index = index;
        this.viewModel = viewModel;
        this.key = key;
        this.text = text;
        this.context = context;
        this.selectedId = selectedId;
        this.items = items;
        this.status = status;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // The low two bits of changedFlags, checked together with T, decide whether the body runs.
        // When it is skipped, nothing below executes.
        boolean parametersChanged = (changedFlags & 3) != 2;
        int forceFlag = changedFlags & 1;
        ComposerImpl $composer = (ComposerImpl) composer;
        if ($composer.T(forceFlag, parametersChanged)) {
            Integer num = (Integer) selectedId.getValue();
            // A null selectedId means no panel is selected.
            boolean isSelected = num != null && num.intValue() == index;
            Object rememberedReset = $composer.rememberedValue();
            androidx.compose.runtime.q_2 empty = androidx.compose.runtime.r_2.b;
            // The reset action is built once and then reused. It holds the selectedId state object
            // itself, so later changes to its value need no rebuild.
            if (rememberedReset == empty) {
                rememberedReset = new ResetStateAction(0, this.selectedId);
                $composer.updateRememberedValue(rememberedReset);
            }
            functions.NoArgAction clearSelection = (functions.NoArgAction) rememberedReset;
            boolean hasMultiple = ((List) this.items.getValue()).size() > 1;
            // Uses | instead of || so every changed check runs on each pass and the composer sees
            // the same sequence of calls.
            boolean changed = $composer.changedInstance(this.viewModel) | $composer.changed(this.index) | $composer.changed(this.key);
            changed = changed | $composer.changed(this.text) | $composer.changedInstance(this.context);
            Object rememberedHandler = $composer.rememberedValue();
            // The handler is rebuilt when viewModel, index, key, text or context changes. status
            // and selectedId are not checked, so replacing either one alone keeps the old handler.
            if (changed || rememberedHandler == empty) {
                SceneActionHandler handler = new SceneActionHandler(
                        this.viewModel,
                        this.index,
                        this.key,
                        this.status,
                        this.text,
                        this.context,
                        this.selectedId);
                $composer.updateRememberedValue(handler);
                rememberedHandler = handler;
            }
            AgentActionsKt.renderPanel(isSelected, clearSelection, hasMultiple, (functions.OneArgAction) rememberedHandler, $composer, 48);
        } else {
            $composer.skipToGroupEnd();
        }
        return NoValue.INSTANCE;
    }
}
