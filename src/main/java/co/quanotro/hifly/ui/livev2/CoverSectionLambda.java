/*
 * Stores one of three cover-section calls and replays it on invoke. Each constructor fixes kind: 0
 * for String content, 1 for a v_2 content, 2 for a CoverTemplate. invoke then switches on kind and
 * casts content and onClick back to the types that constructor took. Kinds 0 and 1 render through
 * d_2.q and d_2.g, and kind 2 renders through UiHelpers.coverTemplateItem.
 */
package co.quanotro.hifly.ui.livev2;

import co.quanotro.hifly.ui.work.UiHelpers;
import co.quanotro.hifly.ui.work.api.CoverTemplate;
import core.AnyFunction;
import core.Unit;
import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;

public final class CoverSectionLambda implements TwoArgAction {
    /**
     * Selects the branch in invoke. Only the constructors set it, so content and onClick always
     * hold the types that branch casts to.
     */
    public final int kind;
    public final int flags;
    public final boolean visible;
    public final AnyFunction onClick;
    /**
     * Typed Object because it holds a String, a v_2 or a CoverTemplate, depending on kind.
     */
    public final Object content;
    public final int changed;

    public CoverSectionLambda(CoverTemplate content, boolean visible, NoArgAction onClick, int flags, int changed) {
        this.kind = 2;
        this.content = content;
        this.visible = visible;
        this.onClick = onClick;
        this.flags = flags;
        this.changed = changed;
    }

    public CoverSectionLambda(String content, int flags, boolean visible, OneArgAction onClick, int changed) {
        this.kind = 0;
        this.content = content;
        this.flags = flags;
        this.visible = visible;
        this.onClick = onClick;
        this.changed = changed;
    }

    public CoverSectionLambda(int flags, boolean visible, OneArgAction onClick, androidx.compose.ui.v_2 content, int changed) {
        this.kind = 1;
        this.flags = flags;
        this.visible = visible;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Any kind other than 0 or 1 falls to the template branch, and only the CoverTemplate
        // constructor produces such a kind, namely 2.
        switch (this.kind) {
            case 0:
                com.bumptech.glide.d_2.q((String) this.content, this.flags, this.visible, (OneArgAction) this.onClick, (androidx.compose.runtime.s_2) composerObject, androidx.compose.runtime.c_2.L(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                com.bumptech.glide.d_2.g(this.flags, this.visible, (OneArgAction) this.onClick, (androidx.compose.ui.v_2) this.content, (androidx.compose.runtime.s_2) composerObject, androidx.compose.runtime.c_2.L(this.changed | 1));
                return Unit.INSTANCE;
            default:
                // here the flags field carries the changed flags and changed the default mask
                UiHelpers.coverTemplateItem((CoverTemplate) this.content, this.visible, (NoArgAction) this.onClick, (androidx.compose.runtime.s_2) composerObject, androidx.compose.runtime.c_2.L(this.flags | 1), this.changed);
                return Unit.INSTANCE;
        }
    }
}
