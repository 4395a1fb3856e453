package c.c;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's click listener under its shrunk name (c.c.b_2): butterknife.internal's
 * DebouncingOnClickListener, whose doClick calls a(View).
 */
public abstract class b_2 extends DebouncingOnClickListener {
    @Override
    public void doClick(View v) {
        a(v);
    }

    public abstract void a(View v);
}
