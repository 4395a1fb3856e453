package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's MobileAds. The ad service is not rebuilt.
 */
public class MobileAds {
    /** Nothing to do: there is no ad service */
    public static void initialize(Context context, String appId) {
    }
}
