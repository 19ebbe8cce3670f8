/*
 * Turns a sheet-related click into a block that is handed, with the stored scope, to D_2.v, and
 * classId picks the block class. Every block gets the same N3_2 state, and most also get the
 * callback. The scope, state, callback and classId are all final, so one instance always performs
 * the same dispatch.
 */
package co.quanotro.hifly.view;

import androidx.compose.material3.N3_2;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.z_2;

public final class CoroutineLaunchAction implements O9.a_2 {
    public final int classId;
    public final z_2 $scope;
    public final N3_2 $state;
    public final O9.a_2 $callback;

    /**
     * The two constructors differ only in parameter order: the callback comes before the state
     * here and after it in the other. The call site decides which one binds, and both fill the
     * same four fields.
     */
    public CoroutineLaunchAction(z_2 scope, O9.a_2 callback, N3_2 state, int classId) {
        this.classId = classId;
        this.$scope = scope;
        this.$callback = callback;
        this.$state = state;
    }

    public CoroutineLaunchAction(z_2 scope, N3_2 state, O9.a_2 callback, int classId) {
        this.classId = classId;
        this.$scope = scope;
        this.$state = state;
        this.$callback = callback;
    }

    @Override
    public final Object invoke() {
        int id = this.classId;
        // Cases 0, 2, 3, 4, 5, 7 and every id outside 0..7 give the callback to the block, so when
        // it runs is up to the block; cases 1 and 6 keep it out of the block.
        return switch (id) {
            case 0 -> {
                HideSheetThenDismiss2 hideSheetThenDismiss2 = new HideSheetThenDismiss2(this.$state, this.$callback, null);
                D_2.v(this.$scope, null, null, hideSheetThenDismiss2, 3);
                yield B9.y.INSTANCE;
            }
            case 1 -> {
                HideSheetOnly2 hideSheetOnly2 = new HideSheetOnly2(this.$state, null);
                D_2.v(this.$scope, null, null, hideSheetOnly2, 3);
                // Here the callback runs directly inside invoke, right after D_2.v returns, not
                // from within the block, so its timing is not tied to the block.
                this.$callback.invoke();
                yield B9.y.INSTANCE;
            }
            case 2 -> {
                HideSheetThenVideoClick hideSheetThenVideoClick = new HideSheetThenVideoClick(this.$state, this.$callback, null);
                D_2.v(this.$scope, null, null, hideSheetThenVideoClick, 3);
                yield B9.y.INSTANCE;
            }
            case 3 -> {
                HideSheetThenPhotoClick hideSheetThenPhotoClick = new HideSheetThenPhotoClick(this.$state, this.$callback, null);
                D_2.v(this.$scope, null, null, hideSheetThenPhotoClick, 3);
                yield B9.y.INSTANCE;
            }
            case 4 -> {
                DismissSheetAction dismissSheetAction = new DismissSheetAction(this.$state, this.$callback, null);
                D_2.v(this.$scope, null, null, dismissSheetAction, 3);
                yield B9.y.INSTANCE;
            }
            case 5 -> {
                HideSheetThenDismiss hideSheetThenDismiss = new HideSheetThenDismiss(this.$state, this.$callback, null);
                D_2.v(this.$scope, null, null, hideSheetThenDismiss, 3);
                yield B9.y.INSTANCE;
            }
            case 6 -> {
                HideSheetOnly hideSheetOnly = new HideSheetOnly(this.$state, null);
                D_2.v(this.$scope, null, null, hideSheetOnly, 3);
                this.$callback.invoke();
                yield B9.y.INSTANCE;
            }
            case 7 -> {
                HideSheetThenNotify hideSheetThenNotify = new HideSheetThenNotify(this.$state, this.$callback, null);
                D_2.v(this.$scope, null, null, hideSheetThenNotify, 3);
                yield B9.y.INSTANCE;
            }
            // Any classId other than 0 to 7, negatives included, lands here.
            default -> {
                HideSheetAction hideSheetAction = new HideSheetAction(this.$state, this.$callback, null);
                D_2.v(this.$scope, null, null, hideSheetAction, 3);
                yield B9.y.INSTANCE;
            }
        };
    }
}
