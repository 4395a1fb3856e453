package b.g.d;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the support library's ShareCompat.IntentBuilder (shrunk to b.g.d.f): builds an
 * ACTION_SEND intent.
 */
public class f {
    public final Intent intent = new Intent(Intent.ACTION_SEND);

    /** from */
    public static f a(Activity activity) {
        return new f();
    }

    /** setText */
    public f a(CharSequence text) {
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return this;
    }

    /** setSubject */
    public f a(String subject) {
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        return this;
    }

    /** setType */
    public f b(String type) {
        intent.setType(type);
        return this;
    }

    /** getIntent */
    public Intent a() {
        return intent;
    }
}
