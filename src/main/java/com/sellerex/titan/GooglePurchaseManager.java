/*
 * Adds only a flag recording that an access token became available.
 */
package com.sellerex.titan;

final class GooglePurchaseManager extends PurchaseManager {
    boolean accessTokenReady;

    void onAccessTokenReady() {
        accessTokenReady = true;
    }
}
