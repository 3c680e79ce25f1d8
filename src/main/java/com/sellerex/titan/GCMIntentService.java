/*
 * Keeps the latest push registration result in static fields for other threads; each registration
 * intent overwrites both the id and the error.
 */
package com.sellerex.titan;

import android.app.IntentService;
import android.content.Intent;

public final class GCMIntentService extends IntentService {
    static volatile boolean pushValuesChanged;
    private static String id;
    private static String errorMessage;

    public GCMIntentService() {
        super("GCMIntentService");
    }

    static int getErrorCode() {
        // Gives 1 only when the last registration had an error extra.
        return errorMessage == null ? 0 : 1;
    }

    static String getID() {
        return id;
    }

    static String getErrorMessage() {
        return errorMessage;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
            id = intent.getStringExtra("registration_id");
            errorMessage = intent.getStringExtra("error");
            // Written last, so a thread that reads this volatile flag as true also sees the new id
            // and error.
            pushValuesChanged = true;
        }
    }
}
