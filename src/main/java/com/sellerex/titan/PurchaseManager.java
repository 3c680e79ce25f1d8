/*
 * Base purchase manager whose update() does nothing; GameApp uses the Google subclass.
 */
package com.sellerex.titan;

/** The store is not in this code. */
class PurchaseManager {
    void update() {
    }
}
