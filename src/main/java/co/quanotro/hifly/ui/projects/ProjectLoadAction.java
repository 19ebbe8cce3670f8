/*
 * Writes a loaded ProjectDetail into three shared MutableState holders, with the branch picked by
 * the variant number given at construction. Both branches store the detail and clear the error
 * state to null; they differ only in what goes into the title state.
 */
package co.quanotro.hifly.ui.projects;

import androidx.compose.runtime.MutableState;

import co.quanotro.hifly.ui.agent.bean.ProjectDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProjectLoadAction implements Function0<Object> {
    public final int $variant;
    public final ProjectDetail $detail;
    public final MutableState $detailState;
    public final MutableState $errorState;
    public final MutableState $titleState;

    public ProjectLoadAction(ProjectDetail projectDetail, MutableState detailState, MutableState titleState, MutableState errorState, int i) {
        this.$variant = i;
        this.$detail = projectDetail;
        this.$detailState = detailState;
        this.$titleState = titleState;
        this.$errorState = errorState;
    }

    @Override
    public Object invoke() {
        // Only variant 0 takes the first branch; any other value, such as 1 or -1, takes the
        // default branch.
        switch (this.$variant) {
            case 0:
                this.$detailState.setValue(this.$detail);
                String title = this.$detail.getTitle();
                // A missing title is stored as an empty string, so on this path the title state
                // never receives null.
                if (title == null) {
                    title = "";
                }
                this.$titleState.setValue(title);
                this.$errorState.setValue(null);
                return Unit.INSTANCE;
            default:
                this.$detailState.setValue(this.$detail);
                // This branch writes Boolean.TRUE into the holder that variant 0 fills with a
                // String, so whatever reads it must accept both types.
                this.$titleState.setValue(Boolean.TRUE);
                this.$errorState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
