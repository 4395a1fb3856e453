/*
 * Lifecycle callback that calls perform on its ResumeAction at every onResume; onPause and
 * onDestroy do nothing, and the context argument is never read.
 */
package ads.runtime;

import android.content.Context;

public final class ContextLifecycleListener implements ContextLifecycle {
    public final ResumeAction lifecycleListener;

    public ContextLifecycleListener(LifecycleTarget target, ResumeAction listener) {
        this.lifecycleListener = listener;
    }

    @Override
    public final void onPause(Context applicationContext) {
    }

    @Override
    public final void onDestroy(Context applicationContext) {
    }

    @Override
    public final void onResume(Context applicationContext) {
        this.lifecycleListener.perform();
    }
}
