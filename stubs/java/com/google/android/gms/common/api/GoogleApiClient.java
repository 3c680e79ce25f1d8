/* Play services stand-in: sign-in is not rebuilt; c() signs out. */
package com.google.android.gms.common.api;

import android.content.Context;

public final class GoogleApiClient {
    public final Context context;

    /**
     * The public GoogleApiClient is abstract and built by its Builder; this stub is not.
     */
    public GoogleApiClient(Context context) {
        this.context = context;
    }

    public void a() {
    }

    public void b() {
    }

    public void c(l<Status> callback) {
        callback.a();
    }
}
