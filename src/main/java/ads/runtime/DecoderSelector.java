/*
 * Chooses decoders by type string and secure flag, and offers a shared default instance.
 */
package ads.runtime;

public interface DecoderSelector {
    DecoderSelector DEFAULT = new DefaultDecoderSelector();

    DecoderInfo passthroughDecoder();

    DecoderInfo decoderFor(String type, boolean secure) throws DecoderQueryException;
}
