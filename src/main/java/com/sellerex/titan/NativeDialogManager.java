/*
 * Shows engine-requested alert dialogs on the UI thread and leaves the chosen button in static
 * fields for another thread to poll.
 */
package com.sellerex.titan;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class NativeDialogManager {
    static volatile boolean dialogDismissed;
    static int dismissedDialogId, dismissedButtonIndex;
    private static volatile boolean dialogVisible;

    static boolean isDialogVisible() {
        return dialogVisible;
    }

    /** The engine's call; up to three buttons. */
    static void showDialog(int dialogId, String message, String[] buttons) {
        dialogVisible = true;
        GameApp activity = GameApp.getInstance();
        activity.runOnUiThread(() -> {
            AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message).setCancelable(false).create();
            for (int i = 0; i < buttons.length; i++) {
                // Button i gets the which code BUTTON_POSITIVE - i: 0 is positive (-1), 1 is
                // negative (-2) and 2 is neutral (-3).
                dialog.setButton(DialogInterface.BUTTON_POSITIVE - i, buttons[i], (dialogInterface, which) -> {
                    dismissedDialogId = dialogId;
                    // Undoes that mapping: negative (-2) gives -1 - (-2) = 1.
                    dismissedButtonIndex = DialogInterface.BUTTON_POSITIVE - which;
                    // This volatile write comes after the id and index, so a reader that sees true
                    // also sees them.
                    dialogDismissed = true;
                    dialogVisible = false;
                });
            }
            dialog.show();
        });
    }
}
