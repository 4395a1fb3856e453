/*
 * Exposes one track of a shared SampleHolder as a SampleSource by passing its fixed index to each
 * holder call; checkError is the only call that is not per index.
 */
package ads.runtime;

public final class IndexedSampleSource implements SampleSource {
    public final SampleHolder holder;
    public final int index;

    public IndexedSampleSource(SampleHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    public static int indexOf(IndexedSampleSource source) {
        return source.index;
    }

    @Override
    public final int read(FormatSlot formatSlot, SampleBuffer buffer, boolean formatRequired) {
        // The holder's result code is returned unchanged.
        return holder.read(index, formatSlot, buffer, formatRequired);
    }

    @Override
    public final void checkError() {
        holder.checkError();
    }

    @Override
    public final void skip(long position) {
        holder.skip(index, position);
    }

    @Override
    public final boolean isReady() {
        return holder.isReady(index);
    }
}
