/*
 * At construction, collects the images reported by a NativeAdCallback into a list of
 * NativeAdImageWrapper objects. Any RemoteException from the remote calls is logged rather than
 * thrown.
 */
package ads.runtime;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import ads.api.formats.NativeAdAssets;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdImageList extends NativeAdAssets.Attribution {
    public final List<NativeAdAssets.Image> nativeImages = new ArrayList<>();
    public final NativeAdCallback callback;

    public NativeAdImageList(NativeAdCallback callback) {
        this.callback = callback;
        // A RemoteException here is logged, and construction continues on to the image list.
        try {
            this.callback.getText();
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
        try {
            // Entries that are not binders are skipped. A binder from the same process yields its
            // local NativeAdImage; any other binder is wrapped in a NativeAdImageProxy.
            for (Object nativeAd : callback.getImages()) {
                NativeAdImage image = null;
                if (nativeAd instanceof IBinder) {
                    IBinder iBinder = (IBinder) nativeAd;
                    if (iBinder != null) {
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                        if (queryLocalInterface instanceof NativeAdImage) {
                            image = (NativeAdImage) queryLocalInterface;
                        } else {
                            image = new NativeAdImageProxy(iBinder);
                        }
                    }
                }
                if (image != null) {
                    this.nativeImages.add(new NativeAdImageWrapper(image));
                }
            }
        } catch (RemoteException e) {
            // A RemoteException ends the loop but keeps the images already added.
            AdLog.error("", e);
        }
    }
}
