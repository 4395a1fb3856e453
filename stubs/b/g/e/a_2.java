package b.g.e;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's ContextCompat (shrunk to b.g.e.a_2).
 */
public class a_2 {
    /** getDrawable */
    public static Drawable b(Context context, int id) {
        return context.getDrawable(id);
    }
}
