/*
 * Runs an access-token request off the UI thread and hands the result back to GoogleServiceClient.
 * doInBackground returns a non-empty token on success and "" on any caught exception.
 * onPostExecute then either stores the token and notifies the game thread and a
 * GooglePurchaseManager, or reports failure. authPending, set when a user-recoverable exception
 * launches an activity, suppresses both branches while that activity is outstanding.
 */
package com.sellerex.titan;

import android.os.AsyncTask;

import java.io.IOException;

final class AccessTokenTask extends AsyncTask<Void, Void, String> {
    final GoogleServiceClient client;
    /**
     * Set only in the recoverable-exception path; once true, onPostExecute takes neither branch,
     * so clearTask is not called and no failure is posted.
     */
    private boolean authPending = false;

    AccessTokenTask(GoogleServiceClient googleServiceClient) {
        client = googleServiceClient;
    }

    private String fetchAccessToken() {
        // Starts empty so every exception path below returns "", which onPostExecute reads as no
        // token.
        String accessToken = "";

        try {
            String accountName = com.google.android.gms.plus.d.h.a(client.apiClient);

            String tokenToClear = client.accessToken;
            if (tokenToClear != null && tokenToClear.length() > 0) {
                com.google.android.gms.a.b.a(client.activity, tokenToClear);
            }

            String scopes = "oauth2:https://www.googleapis.com/auth/plus.login";

            accessToken = com.google.android.gms.a.b.a(client.activity, accountName, scopes);

        } catch (IOException exception) {
            GameApp.debuggerException(exception);
        } catch (com.google.android.gms.a.d userRecoverableException) {
            this.authPending = true;
            accessToken = "";
            // startActivityForResult delivers the outcome to the activity under request code
            // 1100042.
            client.activity.startActivityForResult(userRecoverableException.a(), 1100042);
        } catch (com.google.android.gms.a.a fatalException) {
            GameApp.debuggerException(fatalException);
        } catch (Exception e) {
            GameApp.debuggerException(e);
        }

        return accessToken;
    }

    @Override
    protected final String doInBackground(Void... voids) {
        return fetchAccessToken();
    }

    @Override
    protected final void onPostExecute(String accessToken) {
        // Only a non-empty string counts as success; null and "" both fall to the failure check.
        if (accessToken != null && accessToken.length() > 0) {
            GoogleServiceClient.clearTask(client);

            client.accessToken = accessToken;

            // onPostExecute runs on the UI thread, so the arrival is posted to the game thread
            // instead of handled here.
            client.activity.runOnGameThread(new AccessTokenReceivedRunnable(this));

            PurchaseManager purchaseManager = client.activity.getPurchaseManager();
            if (purchaseManager instanceof GooglePurchaseManager) {
                ((GooglePurchaseManager) purchaseManager).onAccessTokenReady();
            }
        } else if (!authPending) {
            GoogleServiceClient.clearTask(client);

            client.apiClient.b();

            client.activity.runOnGameThread(new AccessTokenFailedRunnable(this));
        }
    }
}
