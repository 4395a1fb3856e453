/*
 * Declares a binder-capable interface (it extends IInterface) for an ad object. It covers destroy,
 * select, load and enabled checks, ObjectHandle-wrapped view and content, text and image lookups
 * by key, asset names, a label and video control.
 */
package ads.runtime;

import android.os.IInterface;

import java.util.List;

import vendor.sdk.mobile.ads.wrapper.ObjectHandle;

public interface AdWebViewApi extends IInterface {

    void destroy();

    void select(String key);

    boolean isLoaded();

    boolean attachView(ObjectHandle view);

    ObjectHandle getViewWrapper();

    ObjectHandle getContentWrapper();

    void attach(ObjectHandle view);

    void record();

    void refresh();

    ImageAsset getImageAsset(String key);

    boolean isEnabled();
    String getText(String key);
    List<String> getAssetNames();
    VideoControl getVideoController();
    String getLabel();
}
