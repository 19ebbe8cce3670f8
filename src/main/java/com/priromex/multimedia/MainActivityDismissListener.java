/*
 * Passes a dialog's dismissal to MainActivity.onDialogDismiss, along with the activity captured at
 * construction, so a static handler can act on that instance.
 */
package com.priromex.multimedia;

import android.content.DialogInterface;

public final class MainActivityDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public MainActivityDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity.onDialogDismiss(activity, dialogInterface);
    }
}
