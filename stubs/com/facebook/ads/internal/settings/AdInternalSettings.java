// Stand-in for Facebook Audience Network's AdInternalSettings: keeps the test-device hashes, which nothing else reads.
package com.facebook.ads.internal.settings;

import java.util.ArrayList;
import java.util.List;

public final class AdInternalSettings {
    private static final List<String> testDevices = new ArrayList<>();

    private AdInternalSettings() {}

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
