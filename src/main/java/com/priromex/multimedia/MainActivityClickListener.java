/*
 * Turns a dialog click into a call to one of three static MainActivity handlers. It passes on the
 * stored activity, the dialog and the clicked index unchanged.
 */
package com.priromex.multimedia;

import android.content.DialogInterface;

public final class MainActivityClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // mode selects which MainActivity handler receives the click
        switch (mode) {
            case 0:
                MainActivity.onFirstDialogClick(activity, dialogInterface, i);
                return;
            case 1:
                MainActivity.onSecondDialogClick(activity, dialogInterface, i);
                return;
            // Every mode other than 0 or 1 ends up here, including negative values such as -1.
            default:
                MainActivity.onThirdDialogClick(activity, dialogInterface, i);
                return;
        }
    }
}
