/*
 * Closes the missing-library dialog: the negative button first opens the uninstall screen for this
 * package, and any button then finishes the activity.
 */
package com.sellerex.titan;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UnsatisfiedLinkDialogListener implements DialogInterface.OnClickListener {
    final UnsatisfiedLinkDialog dialog;

    UnsatisfiedLinkDialogListener(UnsatisfiedLinkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        GameApp activity = dialog.activity;
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // ACTION_DELETE with a package: URI asks the system to uninstall that package.
            activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + activity.getPackageName())));
        }
        activity.finish();
    }
}
