/*
 * Captures a ProjectDetail, an expanded flag, five a_2 callbacks and a changed value, and on
 * invoke hands all of them, in constructor order, to ProjectDetailSectionKt.ProjectDetailSection
 * together with the composer it is given. The result is always y.INSTANCE, and the second argument
 * is unboxed but otherwise not used.
 */
package co.quanotro.hifly.ui.projects;

import B9.y;

import O9.a_2;
import O9.e_2;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;

import co.quanotro.hifly.ui.agent.bean.ProjectDetail;

import projectdetail.ProjectDetailSectionKt;

public final class ProjectDetailContent implements e_2 {
    public final int $changed;
    public final ProjectDetail $detail;
    public final boolean $expanded;
    public final a_2 $onBack;
    public final a_2 $onDelete;
    public final a_2 $onEdit;
    public final a_2 $onRetry;
    public final a_2 $onShare;

    public ProjectDetailContent(ProjectDetail projectDetail, boolean expanded, a_2 onBack, a_2 onRetry, a_2 onEdit, a_2 onDelete, a_2 onShare, int i) {
        this.$detail = projectDetail;
        this.$expanded = expanded;
        this.$onBack = onBack;
        this.$onRetry = onRetry;
        this.$onEdit = onEdit;
        this.$onDelete = onDelete;
        this.$onShare = onShare;
        this.$changed = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be an s_2, or this cast throws ClassCastException before
        // anything is drawn.
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // The captured $changed has its lowest bit set before being passed on, so 0 becomes 1 and
        // 6 becomes 7, while 5 stays 5.
        ProjectDetailSectionKt.ProjectDetailSection(this.$detail, this.$expanded, this.$onBack, this.$onRetry, this.$onEdit, this.$onDelete, this.$onShare, composer, c_2.L(this.$changed | 1));
        return y.INSTANCE;
    }
}
