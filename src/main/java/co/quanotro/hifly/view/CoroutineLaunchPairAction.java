/*
 * Turns a sheet-related click into a block that is handed, with the stored scope, to D_2.v. Every
 * block receives the N3_2 state plus two callbacks, and classId selects the block class. Neither
 * callback is invoked here directly, so their order and timing are left to the block.
 */
package co.quanotro.hifly.view;

import androidx.compose.material3.N3_2;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.z_2;

public final class CoroutineLaunchPairAction implements O9.a_2 {
    public final int classId;
    public final O9.a_2 $firstCallback;
    public final O9.a_2 $secondCallback;
    public final z_2 $scope;
    public final N3_2 $state;

    /**
     * firstCallback and secondCallback keep their argument order into every block constructor, so
     * swapping them at the call site swaps their roles in the block.
     */
    public CoroutineLaunchPairAction(z_2 scope, N3_2 state, O9.a_2 firstCallback, O9.a_2 secondCallback, int classId) {
        this.classId = classId;
        this.$scope = scope;
        this.$state = state;
        this.$firstCallback = firstCallback;
        this.$secondCallback = secondCallback;
    }

    @Override
    public final Object invoke() {
        int id = this.classId;
        // The cases differ only in the block class: ids 0 to 4 each map to their own block.
        return switch (id) {
            case 0 -> {
                HideSheetThenShareToWechat hideSheetThenShareToWechat = new HideSheetThenShareToWechat(this.$state, this.$firstCallback, this.$secondCallback, null);
                D_2.v(this.$scope, null, null, hideSheetThenShareToWechat, 3);
                yield B9.y.INSTANCE;
            }
            case 1 -> {
                HideSheetThenShareToMoment hideSheetThenShareToMoment = new HideSheetThenShareToMoment(this.$state, this.$firstCallback, this.$secondCallback, null);
                D_2.v(this.$scope, null, null, hideSheetThenShareToMoment, 3);
                yield B9.y.INSTANCE;
            }
            case 2 -> {
                HideSheetThenShare hideSheetThenShare = new HideSheetThenShare(this.$state, this.$firstCallback, this.$secondCallback, null);
                D_2.v(this.$scope, null, null, hideSheetThenShare, 3);
                yield B9.y.INSTANCE;
            }
            case 3 -> {
                HideSheetThenDelete hideSheetThenDelete = new HideSheetThenDelete(this.$state, this.$firstCallback, this.$secondCallback, null);
                D_2.v(this.$scope, null, null, hideSheetThenDelete, 3);
                yield B9.y.INSTANCE;
            }
            case 4 -> {
                DismissAndDownloadAction dismissAndDownloadAction = new DismissAndDownloadAction(this.$state, this.$firstCallback, this.$secondCallback, null);
                D_2.v(this.$scope, null, null, dismissAndDownloadAction, 3);
                yield B9.y.INSTANCE;
            }
            // Reached for classId 5 and for any value outside 0..4.
            default -> {
                HideSheetThenSuccess hideSheetThenSuccess = new HideSheetThenSuccess(this.$state, this.$firstCallback, this.$secondCallback, null);
                D_2.v(this.$scope, null, null, hideSheetThenSuccess, 3);
                yield B9.y.INSTANCE;
            }
        };
    }
}
