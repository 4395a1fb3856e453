/*
 * Writes the activity name, the ad size and any parent parcelables into a Bundle passed in as an
 * Object, so the caller's bundle is filled in place.
 */
package ads.runtime;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.List;

import ads.client.internal.Services;

public final class AdSizeBundleContributor implements BundleContributor {
    public final Context context;
    public final AdSizeSpec adSize;
    public final List<Parcelable> parents;

    public AdSizeBundleContributor(Context context, AdSizeSpec adSize, List<Parcelable> parents) {
        this.context = context;
        this.adSize = adSize;
        this.parents = parents;
    }

    @Override
    public final void contribute(Object o) {
        Bundle bundle = (Bundle) o;
        Services.utilities();
        bundle.putString("activity", ContextUtils.activityName(context));
        // Width and height go into a nested bundle under "size", not into top-level keys.
        Bundle sizeBundle = new Bundle();
        sizeBundle.putInt("width", adSize.width);
        sizeBundle.putInt("height", adSize.height);
        bundle.putBundle("size", sizeBundle);
        // An empty parents list leaves the "parents" key absent rather than storing an empty
        // array.
        if (this.parents.size() > 0) {
            List<Parcelable> parents = this.parents;
            bundle.putParcelableArray("parents", parents.toArray(new Parcelable[parents.size()]));
        }
    }
}
