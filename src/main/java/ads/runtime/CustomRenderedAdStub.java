/*
 * Binder stub that decodes incoming transaction codes into calls on the abstract CustomRenderedAd
 * methods and writes the replies.
 */
package ads.runtime;

import android.os.Parcel;

import ads.wrapper.ObjectWrapper;

public abstract class CustomRenderedAdStub extends BinderStub implements CustomRenderedAd {
    public CustomRenderedAdStub() {
        super("com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
    }

    @Override
    public final boolean dispatchTransaction(int transaction, Parcel data, Parcel reply, int flags) {
        // Codes 1 and 2 write a no-exception header followed by the returned string. Codes 3 to 5
        // write only the header. Any other code returns false, so the transaction counts as
        // unhandled.
        String result;
        switch (transaction) {
            case 1:
                result = getContent();
                break;
            case 2:
                result = getBaseUrl();
                break;
            case 3:
                // The incoming strong binder is wrapped as an ObjectWrapper before onAttach
                // receives it.
                onAttach(ObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 4:
                onClick();
                reply.writeNoException();
                return true;
            case 5:
                onImpression();
                reply.writeNoException();
                return true;
            default:
                return false;
        }
        reply.writeNoException();
        reply.writeString(result);
        return true;
    }
}
