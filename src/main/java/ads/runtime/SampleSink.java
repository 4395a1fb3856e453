package ads.runtime;

import java.io.IOException;

/**
 * Receives the format and the data of media samples.
 */
public interface SampleSink {

    /**
     * Sets the format of the samples that follow.
     *
     * @param format   The new format.
     */
    void setFormat(TrackFormat format);

    /**
     * Appends data to the sink.
     *
     * @param data       The data to append.
     * @param length     The length of the data to append in bytes.
     */
    void writeData(SampleBytes data, int length);

    /**
     * Reads up to {@code length} bytes of media data from {@code input} into the sink.
     *
     * @param input The input from which to read.
     * @param length The maximum number of bytes to read from the input.
     * @param allowEndOfInput Whether reaching the end of the input is allowed.
     * @return The number of bytes appended.
     * @throws IOException If an error occurs reading from the input.
     * @throws InterruptedException If the thread is interrupted.
     */
    public int read(MediaInput input, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException;

    /**
     * Commits a sample whose data has been appended.
     *
     * @param timeUs The time of the sample.
     * @param flags  The sample flags.
     * @param size   The sample size.
     * @param offset The offset of the sample data.
     * @param cryptoData The encryption data for the sample.
     */
    void commitSample(long timeUs, int flags, int size, int offset, SampleEncryption cryptoData);

}
