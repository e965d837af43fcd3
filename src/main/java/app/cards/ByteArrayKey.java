package app.cards;

import java.util.Arrays;

/**
 * Wraps a byte array so it can be used as a hash key compared by content.
 */
public final class ByteArrayKey
{
    public final byte[] bytes;

    /**
     * The hash is computed once and the array is kept, not copied. Changing its contents while the
     * key is in a hash map makes lookups miss.
     */
    public final int hash;

    public ByteArrayKey(byte[] bytes) {
        this.bytes = bytes;
        hash = Arrays.hashCode(bytes);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ByteArrayKey)) {
            return false;
        }
        return (Arrays.equals(bytes, ((ByteArrayKey) obj).bytes));
    }

    @Override
    public int hashCode() {
        return hash;
    }
}
