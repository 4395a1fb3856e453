/*
 * Client-side binder proxy for a custom template ad. Each method sends a fixed transaction code
 * through transact and decodes the reply parcel.
 */
package ads.runtime;

import android.os.IBinder;
import android.os.Parcel;

import ads.wrapper.ObjectWrapper;

public final class CustomTemplateAdProxy extends BinderProxy implements NativeCustomTemplateAd {
    public CustomTemplateAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
    }

    @Override
    public final boolean recordImpression(ObjectWrapper obj) {
        // Code 10 sends the wrapper as a strong interface and expects a boolean reply.
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, obj);
        Parcel reply = transact(10, data);
        boolean result = ParcelHelper.readBoolean(reply);
        // Each reply parcel is recycled only after its value has been read out.
        reply.recycle();
        return result;
    }

    @Override
    public final String getCustomTemplateId() {
        // Codes 4 and 9 send only obtainData's parcel; they return a string and a wrapped binder
        // respectively.
        Parcel reply = transact(4, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final ObjectWrapper getImageAsset() {
        Parcel reply = transact(9, obtainData());
        ObjectWrapper asset = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asset;
    }
}
