package d.a.b.a.a;

import android.content.Context;

/**
 * Stand-in for the ad SDK's MobileAds (shrunk to d.a.b.a.a.i). The ad service is not rebuilt.
 */
public class i {
    /** initialize: nothing to do, there is no ad service */
    public static void a(Context context, String appId) {
    }
}
