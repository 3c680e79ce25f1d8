/*
 * Hands the engine the client's access token, read when run() executes, not when the runnable is
 * built.
 */
package com.sellerex.titan;

final class AccessTokenReceivedRunnable implements Runnable {
    final AccessTokenTask task;

    AccessTokenReceivedRunnable(AccessTokenTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        GameApp.accessTokenReceived(task.client.accessToken);
    }
}
