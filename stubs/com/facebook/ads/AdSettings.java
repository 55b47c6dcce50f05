// Stand-in for Audience Network's AdSettings (the SDK is not served here): no ads, no test devices.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
