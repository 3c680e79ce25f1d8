/*
 * Shows a non-cancelable alert built from a string resource with {GAME} replaced by the game name;
 * its OK and Uninstall buttons both report to one UnsatisfiedLinkDialogListener.
 */
package com.sellerex.titan;

import android.app.AlertDialog;

final class UnsatisfiedLinkDialog implements Runnable {
    final GameApp activity;

    UnsatisfiedLinkDialog(GameApp activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        UnsatisfiedLinkDialogListener listener = new UnsatisfiedLinkDialogListener(this);

        String message = activity.getResources().getString(StringResources.UnsatisfiedLinkErrorReinstallPrompt).replace("{GAME}", activity.gameName);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton("OK", listener);
        builder.setNegativeButton("Uninstall", listener);
        // Back cannot dismiss the dialog, so it closes only through a button and the listener.
        builder.setCancelable(false);
        
        builder.create().show();
    }
}
