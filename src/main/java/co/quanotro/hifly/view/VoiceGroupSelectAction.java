/*
 * Handles a click on a voice group. It records the chosen name and item in two states, then
 * reports the choice through one of two callbacks depending on the mode read from $selectionMode.
 * In mode 0 the condition must return true, or nothing happens. When $isMultiSelect is true, both
 * states are set to null and neither callback runs.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.q0_2;
import androidx.compose.runtime.q1_2;

import co.quanotro.hifly.ui.assets.bean.VoiceGroupsItem;

public final class VoiceGroupSelectAction implements O9.a_2 {
    public final O9.a_2 $condition;
    public final boolean $isMultiSelect;
    public final String $name;
    public final VoiceGroupsItem $navItem;
    public final O9.c_2 $onMultiSelect;
    public final O9.c_2 $onSelected;
    public final int $parallelJobs;
    public final q0_2 $selectedItem;
    public final q0_2 $selectedName;
    public final androidx.compose.runtime.o0_2 $selectionMode;

    public VoiceGroupSelectAction(O9.a_2 condition, boolean isMultiSelect, String name, VoiceGroupsItem navItem, O9.c_2 onSelected, int parallelJobs, O9.c_2 onMultiSelect, androidx.compose.runtime.o0_2 selectionMode, q0_2 selectedName, q0_2 selectedItem) {
        this.$condition = condition;
        this.$isMultiSelect = isMultiSelect;
        this.$name = name;
        this.$navItem = navItem;
        this.$onSelected = onSelected;
        this.$parallelJobs = parallelJobs;
        this.$onMultiSelect = onMultiSelect;
        this.$selectionMode = selectionMode;
        this.$selectedName = selectedName;
        this.$selectedItem = selectedItem;
    }

    @Override
    public final Object invoke() {
        q1_2 mode = (q1_2) this.$selectionMode;
        // The condition is consulted only in mode 0; any other mode goes ahead without calling it.
        if (mode.i() == 0) {
            if (!((Boolean) this.$condition.invoke()).booleanValue()) {
                return B9.y.INSTANCE;
            }
        }
        boolean isMultiSelect = this.$isMultiSelect;
        // With isMultiSelect true, both states are overwritten with null rather than keeping their
        // previous values.
        String name = isMultiSelect ? null : this.$name;
        this.$selectedName.setValue(name);
        VoiceGroupsItem voiceGroupsItem = this.$navItem;
        VoiceGroupsItem itemToSelect = isMultiSelect ? null : voiceGroupsItem;
        this.$selectedItem.setValue(itemToSelect);
        if (!isMultiSelect) {
            // Example: single select in mode 0 passes $parallelJobs boxed, e.g. 3, to onSelected;
            // in any other mode the item itself goes to onMultiSelect.
            if (mode.i() == 0) {
                Integer lastRowPosition = Integer.valueOf(this.$parallelJobs);
                this.$onSelected.invoke(lastRowPosition);
            } else {
                this.$onMultiSelect.invoke(voiceGroupsItem);
            }
        }
        return B9.y.INSTANCE;
    }
}
