/*
 * Immutable description of a data read: a Uri, an optional POST body, a start position, a length,
 * a maximum length, a cache key and bit flags. The five convenience constructors all end in the
 * seven-argument one, which checks the ranges before storing anything.
 */
package ads.runtime;

import android.net.Uri;

import java.util.Arrays;

public final class DataSpec {
    public final Uri uri;
    public final byte[] postBody;
    public final long position;
    public final long length;
    public final long maxLength;
    public final String key;
    public final int flags;

    public DataSpec(Uri uri) {
        this(uri, 0);
    }

    public DataSpec(Uri uri, int flags) {
        // Traced through the chain, this gives position 0, length 0, maxLength -1, and no body or
        // key: (uri, 0, -1, null, flags) picks the five-argument form, which repeats the position.
        this(uri, 0L, -1L, null, flags);
    }

    public DataSpec(Uri uri, long position, long length, long maxLength, String key, int flags) {
        this(uri, null, position, length, maxLength, key, flags);
    }

    /**
     * Passes position twice, so the six-argument form takes it as both position and length and
     * takes the length argument as maxLength. For example, (uri, 10, 100, key) yields position 10,
     * length 10 and maxLength 100.
     */
    public DataSpec(Uri uri, long position, long length, String key) {
        this(uri, position, position, length, key, 0);
    }

    public DataSpec(Uri uri, long position, long length, String key, int flags) {
        this(uri, position, position, length, key, flags);
    }

    /**
     * position and length must be non-negative, and maxLength must be positive or exactly -1;
     * Checks.require rejects anything else, such as a maxLength of 0.
     */
    public DataSpec(Uri uri, byte[] postBody, long position, long length, long maxLength, String key, int flags) {
        Checks.require(position >= 0);
        Checks.require(length >= 0);
        Checks.require(maxLength > 0 || maxLength == -1);
        this.uri = uri;
        this.postBody = postBody;
        this.position = position;
        this.length = length;
        this.maxLength = maxLength;
        this.key = key;
        this.flags = flags;
    }

    /**
     * True only when every bit of flag is set. With flags 5, isFlagSet(4) is true and isFlagSet(6)
     * is false; flag 0 is always true.
     */
    public final boolean isFlagSet(int flag) {
        return (this.flags & flag) == flag;
    }

    @Override
    public final String toString() {
        String uriText = String.valueOf(this.uri);
        // Arrays.toString prints a null body as "null".
        String bodyText = Arrays.toString(this.postBody);
        long position = this.position;
        long length = this.length;
        long maxLength = this.maxLength;
        String key = this.key;
        int flags = this.flags;
        StringBuilder sb = new StringBuilder(String.valueOf(uriText).length() + 93 + String.valueOf(bodyText).length() + String.valueOf(key).length());
        sb.append("DataSpec[");
        sb.append(uriText);
        sb.append(", ");
        sb.append(bodyText);
        sb.append(", ");
        sb.append(position);
        sb.append(", ");
        sb.append(length);
        sb.append(", ");
        sb.append(maxLength);
        sb.append(", ");
        sb.append(key);
        sb.append(", ");
        sb.append(flags);
        sb.append("]");
        return sb.toString();
    }
}
