package b.a.k;

import android.app.Activity;

import b.j.a.h;

/**
 * Stand-in for the support library's AppCompatActivity (shrunk to b.a.k.d_2): a plain
 * android.app.Activity.
 */
public class d_2 extends Activity {
    /**
     * The activity's fragment manager.
     */
    public h d() {
        return new h(getFragmentManager());
    }
}
