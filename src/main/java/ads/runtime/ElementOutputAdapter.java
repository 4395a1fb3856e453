/*
 * Forwards each ElementHandler callback to the wrapped ElementParser under the same id, so the
 * reader driving this handler feeds the parser directly. isKnown and typeOf use static lookups on
 * ElementParser rather than the instance, so they answer the same for every adapter.
 */
package ads.runtime;

import java.io.IOException;

public final class ElementOutputAdapter implements ElementHandler {
    public final ElementParser parser;

    public ElementOutputAdapter(ElementParser parser) {
        this.parser = parser;
    }

    /**
     * The token is ignored; this overload only delegates to the single-argument constructor.
     */
    public ElementOutputAdapter(ElementParser parser, ParserToken token) {
        this(parser);
    }

    @Override
    public final void onDouble(int id, double value) {
        parser.handleDouble(id, value);
    }

    @Override
    public final void onBytes(int id, int size, InputSource input) throws IOException, InterruptedException {
        parser.handleBytes(id, size, input);
    }

    @Override
    public final void onLong(int id, long value) throws ContentFormatException {
        parser.handleLong(id, value);
    }

    @Override
    public final void onRange(int id, long start, long size) throws ContentFormatException {
        parser.handleRange(id, start, size);
    }

    @Override
    public final void onString(int id, String value) throws ContentFormatException {
        parser.handleString(id, value);
    }

    @Override
    public final boolean isKnown(int id) {
        return ElementParser.isKnownId(id);
    }

    @Override
    public final void onEnd(int id) throws ContentFormatException {
        parser.handleEnd(id);
    }

    @Override
    public final int typeOf(int id) {
        return ElementParser.typeOf(id);
    }
}
