/*
 * Marks a typed signal whose value is an Android Bundle; it adds no members.
 */
package ads.runtime;

import android.os.Bundle;

public interface BundleSupplier extends TypedSignal<Bundle> {
}
