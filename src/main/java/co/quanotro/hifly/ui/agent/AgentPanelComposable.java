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
    public final String key;
    public final MutableState text;
    public final Context context;
    public final MutableState selectedId;
    public final State items;
    public final MutableState status;

    public AgentPanelComposable(int index, SceneListViewModel viewModel, String key, MutableState text, Context context, MutableState selectedId, State items, MutableState status) {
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
    public final Unit invoke(Composer composer, Integer obj2) {
        int changedFlags = obj2.intValue();
        // The low two bits of changedFlags, checked together with the composer's skipping, decide
        // whether the body runs.
        // When it is skipped, nothing below executes.
        boolean parametersChanged = (changedFlags & 3) != 2;
        Composer $composer = composer;
        if (parametersChanged || !$composer.getSkipping()) {
            Integer num = (Integer) selectedId.getValue();
            // A null selectedId means no panel is selected.
            boolean isSelected = num != null && num.intValue() == index;
            Object rememberedReset = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The reset action is built once and then reused. It holds the selectedId state object
            // itself, so later changes to its value need no rebuild.
            if (rememberedReset == empty) {
                rememberedReset = new ResetStateAction(0, this.selectedId);
                $composer.updateRememberedValue(rememberedReset);
            }
            Function0 clearSelection = (Function0) rememberedReset;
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
            AgentActionsKt.renderPanel(isSelected, clearSelection, hasMultiple, (Function1) rememberedHandler, $composer, 48);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
