/*
 * Holds the advertising ID and its limit-ad-tracking flag, which are always set together by one
 * call.
 */
package com.sellerex.titan;

final class DeviceInfo {
    String googleAdvertisingId;
    boolean limitAdTracking;

    void setGoogleAdvertisingId(String id, boolean limitAdTracking) {
        googleAdvertisingId = id;
        this.limitAdTracking = limitAdTracking;
    }
}
