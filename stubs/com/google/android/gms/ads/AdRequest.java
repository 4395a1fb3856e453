package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's AdRequest. The ad service is not rebuilt.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
