package unnamed;

/**
 * Base for iterators whose elements come from nextByte()
 **/
public abstract class IteratorBase implements ByteValueIterator {
    @Override
    public final Byte next() {
        // Delegates to nextByte(), so subclasses supply elements only through that method.
        return nextByte();
    }

    /**
     * Removal is not supported
     **/
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
