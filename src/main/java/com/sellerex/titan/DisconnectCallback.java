/*
 * Result callback whose a() calls GoogleServiceClient.clearAccessToken on the client it was built
 * with.
 */
package com.sellerex.titan;

import com.google.android.gms.common.api.Status;

final class DisconnectCallback implements com.google.android.gms.common.api.l<Status> {
    final GoogleServiceClient client;

    DisconnectCallback(GoogleServiceClient googleServiceClient) {
        client = googleServiceClient;
    }

    @Override
    public final void a() {
        GoogleServiceClient.clearAccessToken(client);
    }
}
