/*
 * Binder interface for a native content ad. It offers getters for text, rating, images, icon and
 * AdChoices, click and impression reporting, pause, resume and destroy, and video and listener
 * hooks.
 */
package ads.runtime;

import android.os.Bundle;
import android.os.IInterface;

import ads.wrapper.ObjectWrapper;

import java.util.List;

public interface NativeContentAd extends IInterface {
    double getStarRating();

    void pause();

    NativeAdImage getIcon();

    void resume();

    String getHeadline();

    void recordClick();

    AdChoicesInfo getAdChoices();

    ObjectWrapper getAdChoicesContent();

    String getBody();

    String getCallToAction();

    boolean hasVideoContent();

    /**
     * getImages and getAssets return raw Lists, so the element types are left to the
     * implementation.
     */
    List getImages();

    void setVideoCallbacks(VideoCallbacks callbacks);

    void setListener(ContentAdListener listener);

    void setAdListener(RemoteAdListener listener);

    boolean performCustomClick(Bundle bundle);

    void recordImpressionWithExtras(Bundle bundle);

    void destroy();

    void reportClick(Bundle bundle);

    Bundle getExtras();

    VideoController getVideoController();

    String getAdvertiser();

    NativeAdCallback getNativeAdCallback();

    String getStore();

    String getPrice();

    String getTitle();

    boolean ready();

    ObjectWrapper getMediaView();

    List getAssets();
}
