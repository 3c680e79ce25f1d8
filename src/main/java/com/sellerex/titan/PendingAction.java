/*
 * One queued key event, recycled through GameView's action pool.
 */
package com.sellerex.titan;

final class PendingAction {
    int keyCode;
    boolean down;
}
