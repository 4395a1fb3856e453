package c.c;

import android.view.View;

import butterknife.internal.Utils;

/**
 * ButterKnife's view lookup helpers under their shrunk name (c.c.c_2): each hands on to
 * butterknife.internal.Utils.
 */
public class c_2 {
    /** findRequiredView */
    public static View a(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /** findRequiredViewAsType */
    public static <T> T b(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /** castView */
    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
