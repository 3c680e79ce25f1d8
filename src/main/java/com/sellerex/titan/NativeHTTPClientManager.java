/*
 * An eagerly built single instance whose per-frame hook, updateBeforeFrame, has an empty body.
 */
package com.sellerex.titan;

/** The engine makes its own requests. */
final class NativeHTTPClientManager {
    private static final NativeHTTPClientManager instance = new NativeHTTPClientManager();

    static NativeHTTPClientManager getInstance() {
        return instance;
    }

    void updateBeforeFrame() {
    }
}
