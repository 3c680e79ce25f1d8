/* Play services stand-in: the first Google account. */
package com.google.android.gms.plus.d;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.google.android.gms.common.api.GoogleApiClient;

public final class h {
    public static String a(GoogleApiClient client) {
        Account[] accounts = AccountManager.get(client.context).getAccountsByType("com.google");
        // First Google account, not the client's signed-in one.
        return accounts.length > 0 ? accounts[0].name : null;
    }
}
