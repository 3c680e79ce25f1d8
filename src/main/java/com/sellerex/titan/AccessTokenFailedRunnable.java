/*
 * Tells the engine the access-token fetch failed; the task argument is never stored.
 */
package com.sellerex.titan;

final class AccessTokenFailedRunnable implements Runnable {
    AccessTokenFailedRunnable(AccessTokenTask task) {
    }

    @Override
    public final void run() {
        GameApp.accessTokenFailed();
    }
}
