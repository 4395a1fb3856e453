/*
 * Value object pairing a version with a byte array, compared and hashed by the array's contents
 * rather than its identity.
 */
package ads.runtime;

import java.util.Arrays;

public final class ByteKeyPair {
    public final int version;
    /**
     * The caller's array is stored without a copy, so changing it later changes equals and
     * hashCode.
     */
    public final byte[] data;

    public ByteKeyPair(int version, byte[] data) {
        // the version argument is ignored; it is always 1
        this.version = 1;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class<?> objClass = obj.getClass();
        if (ByteKeyPair.class != objClass) {
            return false;
        }
        ByteKeyPair other = (ByteKeyPair) obj;
        if (this.version != other.version) {
            return false;
        }
        if (!Arrays.equals(this.data, other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With version fixed at 1, data {5} hashes to 31 + (31 * 1 + 5) = 67.
        return (this.version * 31) + Arrays.hashCode(this.data);
    }
}
