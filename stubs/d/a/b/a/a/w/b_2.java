package d.a.b.a.a.w;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's RewardedAd (shrunk to d.a.b.a.a.w.b_2). The ad service is not rebuilt:
 * a load always succeeds and showing the ad grants its reward at once. Callbacks come later on the
 * main thread, as the SDK's do.
 */
public class b_2 {
    /** The SDK's error code for showing an ad that has not loaded */
    public static final int ERROR_CODE_NOT_READY = 2;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public boolean loaded;

    public b_2(Context context, String adUnitId) {
    }

    /** loadAd */
    public void a(d.a.b.a.a.d_2 request, d_2 callback) {
        handler.post(() -> {
            loaded = true;
            callback.a();
        });
    }

    /** isLoaded */
    public boolean a() {
        return loaded;
    }

    /** show */
    public void a(Activity activity, c_2 callback) {
        if (!loaded) {
            handler.post(() -> callback.a(ERROR_CODE_NOT_READY));
            return;
        }
        loaded = false;
        handler.post(() -> {
            callback.b();
            callback.a(new a_2());
            callback.a();
        });
    }
}
