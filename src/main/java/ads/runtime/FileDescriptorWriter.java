package ads.runtime;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;

/**
 * Receives a ParcelFileDescriptor over Binder. As an IInterface, an implementation may be a remote
 * proxy.
 */
public interface FileDescriptorWriter extends IInterface {
    void writeFile(ParcelFileDescriptor parcelFileDescriptor);
}
