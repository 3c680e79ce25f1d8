/*
 * Runs at background thread priority, fetching advertising info for the app and storing both of
 * its values in the device info; the listed exceptions leave the device info unchanged.
 */
package com.sellerex.titan;

import android.os.Process;

import java.io.IOException;

final class AdvertisingIdFetcher implements Runnable {
    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        try {
            com.google.android.gms.ads.a.b advertisingInfo = com.google.android.gms.ads.a.a.a(GameApp.instance);

            GameApp.instance.deviceInfo.setGoogleAdvertisingId(advertisingInfo.a(), advertisingInfo.b());
        } catch (IOException | com.google.android.gms.common.e | com.google.android.gms.common.f exception) {
            // silent fail
        }
    }
}
