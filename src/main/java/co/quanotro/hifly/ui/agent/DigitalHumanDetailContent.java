/*
 * Captures every argument of AgentInputContent.Content at construction and replays the call when
 * invoked with a Composer, so the same content can be drawn again later with unchanged inputs. The
 * twelve stored values go across in constructor order, followed by the Composer and the flag value
 * built from changed.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.Modifier;
import app.ui.action.ComposableFunction3;
import app.ui.action.NoArgAction;
import app.ui.action.OneArgAction;
import app.ui.action.TwoArgAction;
import app.ui.unit.ContentState;
import co.quanotro.hifly.ui.agent.bean.DigitalHumanDetail;
import kotlin.Unit;

public final class DigitalHumanDetailContent implements TwoArgAction {
    public final Modifier modifier;
    public final ContentState state;
    /**
     * Boxed, so null can be stored here and is forwarded to Content unchanged.
     */
    public final Integer index;
    public final String title;
    public final DigitalHumanDetail detail;
    public final boolean enabled;
    public final NoArgAction onBack;
    public final ComposableFunction3 onEdit;
    public final OneArgAction onConfirm;
    public final OneArgAction onDismiss;
    public final ComposableFunction3 onChange;
    public final NoArgAction onRetry;
    /**
     * Flag value supplied by the caller; invoke sets its lowest bit before passing it on, so 0
     * reaches updateChangedFlags as 1.
     */
    public final int changed;

    public DigitalHumanDetailContent(Modifier modifier, ContentState contentState, Integer num, String str,
                                     DigitalHumanDetail digitalHumanDetail, boolean z,
                                     NoArgAction noArgAction, ComposableFunction3 composableFunction3,
                                     OneArgAction oneArgAction, OneArgAction oneArgAction2,
                                     ComposableFunction3 composableFunction32, NoArgAction noArgAction2,
                                     int i) {
        this.modifier = modifier;
        this.state = contentState;
        this.index = num;
        this.title = str;
        this.detail = digitalHumanDetail;
        this.enabled = z;
        this.onBack = noArgAction;
        this.onEdit = composableFunction3;
        this.onConfirm = oneArgAction;
        this.onDismiss = oneArgAction2;
        this.onChange = composableFunction32;
        this.onRetry = noArgAction2;
        this.changed = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = c_2.updateChangedFlags(this.changed | 1);

        // Argument order must match the parameter order of Content exactly: onEdit and onChange
        // are both ComposableFunction3, and onConfirm and onDismiss are both OneArgAction, so
        // swapping either pair would still compile but wire the wrong callback.
        AgentInputContent.Content(
                this.modifier,
                this.state,
                this.index,
                this.title,
                this.detail,
                this.enabled,
                this.onBack,
                this.onEdit,
                this.onConfirm,
                this.onDismiss,
                this.onChange,
                this.onRetry,
                composer,
                iUpdateChangedFlags);

        return Unit.INSTANCE;
    }
}
