/*
 * Composable content callback that holds every input AiCoverPage.TemplateDetail needs: template,
 * photo, texts, options, the enabled flag and seven callbacks. On each invoke it forwards them
 * with the Composer in a fixed order. Nothing is computed or changed here, so the values seen on
 * each call are those given at construction.
 */
package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.ui.work.api.CoverTemplate;

import java.util.List;

public final class WorkPanelLambda implements O9.e_2 {
    public final O9.e_2 content;
    public final int flags;
    public final List options;
    public final String text;
    public final CoverTemplate template;
    public final CoverPhoto state;
    public final String title;
    public final boolean enabled;
    public final O9.c_2 leading, trailing;
    public final O9.a_2 onFirstAction, onSecondAction, onThirdAction, onFourthAction;

    /**
     * leading and content come before trailing both here and in the TemplateDetail call. The four
     * actions keep their numbered order in both places.
     */
    public WorkPanelLambda(CoverTemplate coverTemplate, CoverPhoto coverPhoto, String text, List list, String title, boolean enabled,
                           O9.c_2 leading, O9.e_2 content,
                           O9.c_2 trailing, O9.a_2 onFirstAction,
                           O9.a_2 onSecondAction, O9.a_2 onThirdAction, O9.a_2 onFourthAction, int flags) {
        this.template = coverTemplate;
        this.state = coverPhoto;
        this.text = text;
        this.options = list;
        this.title = title;
        this.enabled = enabled;
        this.leading = leading;
        this.content = content;
        this.trailing = trailing;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Only flags is altered, with bit 0 set through OR: 0 becomes 1 and 2 becomes 3. The list
        // and callbacks are passed as the stored references.
        AiCoverPage.TemplateDetail(this.template, this.state, this.text, this.options, this.title, this.enabled, this.leading, this.content, this.trailing, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, composer, androidx.compose.runtime.c_2.L(this.flags | 1));
        return B9.y.INSTANCE;
    }
}
