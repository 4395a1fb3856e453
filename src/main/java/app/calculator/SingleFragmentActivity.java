package app.calculator;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import b.a.k.d_2;
import b.j.a.c_2;
import b.j.a.h;

import es.elvelio.calculadora.R;

public abstract class SingleFragmentActivity extends d_2 {
    /**
     * Subclasses supply the fragment placed in R.id.fragment_container.
     */
    public abstract c_2 createFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment_container);

        h fm = d();
        c_2 fragment = fm.a(R.id.fragment_container);

        // createFragment is called only when the lookup for the container id returns null.
        if (fragment == null) {
            fragment = createFragment();
            fm.a()
                    .a(R.id.fragment_container, fragment)
                    .a();
        }
    }
}
