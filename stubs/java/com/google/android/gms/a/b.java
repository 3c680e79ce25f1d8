/* Play services stand-in: tokens, from AccountManager. */
package com.google.android.gms.a;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.IOException;

public final class b {
    public static String a(Context context, String accountName, String scope) throws IOException, a {
        if (accountName == null) {
            throw new a();
        }
        Account account = new Account(accountName, "com.google");
        // Only peeks the cached token; unlike Play services, it never fetches a new one.
        String token = AccountManager.get(context).peekAuthToken(account, scope);
        if (token == null) {
            throw new d(AccountManager.newChooseAccountIntent(account, null, null, null, null, null, null));
        }
        return token;
    }

    public static void a(Context context, String token) {
        AccountManager.get(context).invalidateAuthToken("com.google", token);
    }
}
