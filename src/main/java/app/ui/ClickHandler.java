/*
 * Routes a view click to one of six branches, chosen by the integer kind fixed at construction.
 * Each branch casts target to the type it expects, so a kind paired with the wrong target type
 * fails with ClassCastException on the first click. The branches drive a tab layout, a date picker
 * mode toggle, dialog button messages, a one-call target, a toolbar menu collapse and track
 * selection state.
 */
package app.ui;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.TrackSelectionView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.datepicker.k_2;
import com.google.android.material.datepicker.l_2;

import app.dialog.AlertDialogController;

import java.util.HashMap;

import app.listener.TabSelectListener;

import app.menu.ExpandableMenuItem;

import app.widget.WorkContentScreen;

// Click listener that dispatches on kind to one of several target types.
public final class ClickHandler implements View.OnClickListener {

    /**
     * Values 0 to 4 pick their own case, and any other value falls to the track selection branch.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CommonTabLayout tabLayout = (CommonTabLayout) target;
                 // The clicked tab view's tag must hold an Integer index, because casting to int
                 // unboxes it and a null tag throws NullPointerException.
                 int position = (int) view.getTag();
                // When the index differs from d, the tab is switched and the listener hears
                // onTabSelect. When it equals d, only onTabReselect is reported, and listener
                // calls are skipped when V is null.
                if (tabLayout.d != position) {
                    tabLayout.setCurrentTab(position);
                    TabSelectListener listener = tabLayout.V;
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else {
                    TabSelectListener listener = tabLayout.V;
                    if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
                break;
            case 1:
                l_2 picker = (l_2) target;
                // Toggles between YEAR and DAY, and any other value of e leaves the picker
                // untouched.
                if (picker.e == k_2.YEAR) {
                    picker.b(k_2.DAY);
                } else if (picker.e == k_2.DAY) {
                    picker.b(k_2.YEAR);
                }
                break;
            case 2:
                AlertDialogController controller = (AlertDialogController) target;
                Message m = null;
                // Message.obtain copies the stored template, so the controller's message can be
                // sent again on later clicks. A button whose message is null sends nothing.
                if ((view == controller.firstButton) && (controller.firstButtonMessage != null)) {
                    m = Message.obtain(controller.firstButtonMessage);
                } else if ((view == controller.secondButton) && (controller.secondButtonMessage != null)) {
                    m = Message.obtain(controller.secondButtonMessage);
                } else if ((view == controller.thirdButton) && (controller.thirdButtonMessage != null)) {
                    m = Message.obtain(controller.thirdButtonMessage);
                }

                if (m != null) {
                    m.sendToTarget();
                }

                // Runs on every click in this branch, whether or not a button message was sent,
                // posting what code 1 with the dialog as its object.
                controller.handler.obtainMessage(
                        1, controller.dialog)
                        .sendToTarget();
                break;
            case 3:
                androidx.appcompat.view.b_2 clickTarget = (androidx.appcompat.view.b_2) target;
                clickTarget.a();
                break;
            case 4:
                 WorkContentScreen expansion = ((Toolbar) target).M;
                 // A missing M or a null expandedItem makes the click do nothing.
                 ExpandableMenuItem item = expansion == null ? null: expansion.expandedItem;
                if (item != null) {
                    item.collapseActionView();
                }
                break;
            default:
                TrackSelectionView selectionView = (TrackSelectionView) target;
                 HashMap overrides = selectionView.d;
                // Views a and b both clear the overrides map and differ only in whether h is set
                // true or false.
                if (view == selectionView.a) {
                    selectionView.h = true;
                    overrides.clear();
                } else if (view == selectionView.b) {
                    selectionView.h = false;
                    overrides.clear();
                } else {
                    // Any other view ends this branch with an exception, so the call to a() below
                    // runs only after the a or b branch.
                    selectionView.h = false;
                    // any other view's tag cannot be handled here
                    view.getTag().getClass();
                    throw new ClassCastException();
                }
                selectionView.a();
                break;
        }
    }
}
