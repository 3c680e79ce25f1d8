/*
 * Starts the advertiser-info fetch on its own thread and flags completion in a static
 * AtomicBoolean that others poll.
 */
package com.sellerex.titan;

import java.util.concurrent.atomic.AtomicBoolean;

final class ApplicationUtil {
    static final AtomicBoolean advertiserInfoReady = new AtomicBoolean();

    static void requestAdvertiserInfoOnNewThread() {
        new Thread(() -> {
            new AdvertisingIdFetcher().run();
            advertiserInfoReady.set(true);
        }).start();
    }
}
