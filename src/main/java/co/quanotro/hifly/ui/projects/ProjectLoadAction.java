package co.quanotro.hifly.ui.projects;

import B9.y;

import O9.a_2;

import androidx.compose.runtime.q0_2;

import co.quanotro.hifly.ui.agent.bean.ProjectDetail;

/**
 * Variant 0 stores the detail and its title. Any other variant stores the detail and Boolean.TRUE
 * in the title state. Both variants clear the error state.
 */
public final class ProjectLoadAction implements a_2 {
    public final int $variant;
    public final ProjectDetail $detail;
    public final q0_2 $detailState;
    public final q0_2 $errorState;
    public final q0_2 $titleState;

    public ProjectLoadAction(ProjectDetail projectDetail, q0_2 detailState, q0_2 titleState, q0_2 errorState, int i) {
        this.$variant = i;
        this.$detail = projectDetail;
        this.$detailState = detailState;
        this.$titleState = titleState;
        this.$errorState = errorState;
    }

    @Override
    public Object invoke() {
        switch (this.$variant) {
            case 0:
                this.$detailState.setValue(this.$detail);
                String title = this.$detail.getTitle();
                // A null title becomes an empty string, so variant 0 never writes null into the
                // title state.
                if (title == null) {
                    title = "";
                }
                this.$titleState.setValue(title);
                this.$errorState.setValue(null);
                return y.INSTANCE;
            default:
                this.$detailState.setValue(this.$detail);
                // The title state holds a String in variant 0 and a Boolean here, so it must
                // accept both types.
                this.$titleState.setValue(Boolean.TRUE);
                this.$errorState.setValue(null);
                return y.INSTANCE;
        }
    }
}
