/*
 * Turns a dialog key callback into a call to one of two static MainActivity handlers. It passes on
 * the activity, dialog, key code and event, and returns the handler's boolean as the consumed
 * flag.
 */
package com.priromex.multimedia;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class MainActivityKeyListener implements DialogInterface.OnKeyListener {
    public final int mode;
    public final MainActivity activity;

    public MainActivityKeyListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // mode selects which MainActivity handler receives the key event
        switch (mode) {
            case 0:
                return MainActivity.onFirstDialogKey(activity, dialogInterface, i, keyEvent);
            // Every mode except 0 reaches here, so 1, 2 and -1 all go to onSecondDialogKey.
            default:
                return MainActivity.onSecondDialogKey(activity, dialogInterface, i, keyEvent);
        }
    }
}
