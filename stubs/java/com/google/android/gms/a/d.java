/* Play services stand-in: a() is the activity that lets the user grant a token. */
package com.google.android.gms.a;

import android.content.Intent;

public final class d extends a {
    private final Intent intent;

    d(Intent intent) {
        this.intent = intent;
    }

    public Intent a() {
        return intent;
    }
}
