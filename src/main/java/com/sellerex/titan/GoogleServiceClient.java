/*
 * Owns sign-in, sign-out and the access-token fetch: task holds the running AccessTokenTask and
 * accessToken holds its result, and both are cleared through the static helpers.
 */
package com.sellerex.titan;

import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleServiceClient {
    final GameApp activity;
    final GoogleApiClient apiClient;
    String accessToken;
    AccessTokenTask task;

    GoogleServiceClient(GameApp activity) {
        this.activity = activity;
        apiClient = new GoogleApiClient(activity);
    }

    static void clearAccessToken(GoogleServiceClient client) {
        client.accessToken = null;
    }

    static void clearTask(GoogleServiceClient client) {
        client.task = null;
    }

    public void signIn() {
        apiClient.a();
        // A fetch already under way is not restarted, though fetchAccessToken itself always
        // replaces task.
        if (task == null) {
            fetchAccessToken();
        }
    }

    public void signOut() {
        apiClient.c(new DisconnectCallback(this));
    }

    void fetchAccessToken() {
        task = new AccessTokenTask(this);
        task.execute();
    }
}
