/*
 * An OverlayAdapter with no members of its own; the constructor's source argument is not kept.
 */
package ads.runtime;

import vendor.sdk.mobile.ads.api.overlay.OverlayAdapter;

public final class DelegatingAdapter implements OverlayAdapter {
    public DelegatingAdapter(AdapterSource source) {
    }
}
