/*
 * Captures the fourteen arguments of AgentLayerComposablesKt.LayerEditControls and passes them on
 * in the constructor's order whenever invoke gets a composer as its first argument. They include
 * the layer, its position and limits, and six callbacks, and the second invoke argument is unused.
 */
package co.quanotro.hifly.ui.agent;

import co.quanotro.hifly.ui.agent.bean.ProjectLayer;

/** Composable content lambda that renders the edit controls of one project layer. */
public final class ProjectLayerContentLambda implements O9.e_2 {
    public final ProjectLayer $layer;
    public final boolean $selected;
    public final int $maxX;
    public final int $maxY;
    public final float $layerX;
    public final float $layerY;
    public final O9.h_2 $onLayerChange;
    public final O9.a_2 $onSelect;
    public final O9.a_2 $onAlign;
    public final O9.a_2 $onFlag;
    public final O9.a_2 $onToggleLock;
    public final O9.a_2 $onToggleMute;
    public final boolean $locked;
    public final boolean $muted;

    /**
     * The changed argument is not stored, and each invoke computes its flags from c_2.L(385)
     * instead.
     */
    public ProjectLayerContentLambda(ProjectLayer layer, boolean selected, int maxX, int maxY, float layerX, float layerY, O9.h_2 onLayerChange, O9.a_2 onSelect, O9.a_2 onAlign, O9.a_2 onFlag, O9.a_2 onToggleLock, O9.a_2 onToggleMute, boolean locked, boolean muted, int changed) {
        this.$layer = layer;
        this.$selected = selected;
        this.$maxX = maxX;
        this.$maxY = maxY;
        this.$layerX = layerX;
        this.$layerY = layerY;
        this.$onLayerChange = onLayerChange;
        this.$onSelect = onSelect;
        this.$onAlign = onAlign;
        this.$onFlag = onFlag;
        this.$onToggleLock = onToggleLock;
        this.$onToggleMute = onToggleMute;
        this.$locked = locked;
        this.$muted = muted;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A p1 of any type other than the composer fails this cast.
        androidx.compose.runtime.s_2 $composer = (androidx.compose.runtime.s_2) p1;
        int $changed = androidx.compose.runtime.c_2.L(385);
        // Only $onLayerChange has type O9.h_2, and the five O9.a_2 callbacks share one type.
        // Mixing up their order at construction would therefore still type-check and route the
        // wrong action.
        AgentLayerComposablesKt.LayerEditControls(this.$layer, this.$selected, this.$maxX, this.$maxY, this.$layerX, this.$layerY, this.$onLayerChange, this.$onSelect, this.$onAlign, this.$onFlag, this.$onToggleLock, this.$onToggleMute, this.$locked, this.$muted, $composer, $changed);
        return B9.y.INSTANCE;
    }
}
