/*
 * Client-side binder proxy that reads attribution data by transaction code: code 2 returns a
 * string and code 3 returns a list of image assets read through ParcelHelper.
 */
package ads.runtime;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class AttributionInfoProxy extends BinderProxy implements AttributionInfo {
    public AttributionInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
    }

    @Override
    public final String getText() {
        // The value is read out before recycle(), because the reply parcel must not be touched
        // once it is recycled.
        Parcel parcel = transact(2, obtainRequest());
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final List<ImageAsset> getImageAssets() {
        Parcel parcel = transact(3, obtainRequest());
        ArrayList list = ParcelHelper.readList(parcel);
        parcel.recycle();
        return list;
    }
}
