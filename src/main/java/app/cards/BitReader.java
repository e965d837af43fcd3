/*
 * Reads big-endian bit fields of any width from a private copy of a byte array; bitPosition is a
 * cursor that each readBits call advances, so consecutive calls return consecutive fields.
 */
package app.cards;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class BitReader {
    private static final Charset ASCII = Charset.forName("ASCII");

    public final byte[] data;

    public int bitPosition;

    /** Reads the next bitCount bits, most significant bit first, and advances the bit position. */
    public int readBits(int bitCount) {
        ByteBuffer bb = ByteBuffer.allocate(Long.BYTES * 2);
        byte currentByte;
        int bitStart;
        int remainingBits;
        byte mask;
        int bitEnd = bitPosition + bitCount;
        int shift;
        long value = 0;

        // Each pass takes the bits of one byte up to bitEnd. For bitPosition 3 and bitCount 7, the
        // first pass keeps the low five bits of byte 0. The second pass shifts them left two and
        // adds the top two bits of byte 1, leaving bitPosition at 10. Bits past the array end
        // throw ArrayIndexOutOfBoundsException.
        while (bitPosition < bitEnd) {
            bitStart = (bitPosition) % Byte.SIZE;
            currentByte = data[(bitPosition) / Byte.SIZE];
            mask = (byte) ((((byte) (0xff << bitStart)) & 0xff) >> bitStart);
            remainingBits = Byte.SIZE - (bitStart + bitCount);
            mask = remainingBits > 0 ? (byte) (((byte) (mask >> remainingBits)) << remainingBits) : mask;
            long maskedBits = currentByte & mask & 0xff;
            value = value << Math.min(bitCount, Byte.SIZE);
            shift = Math.max(remainingBits, 0);
            value |= 0xffL & ((maskedBits & 0xffL) >>> shift);
            bitCount -= Byte.SIZE - bitStart;
            bitPosition = Math.min(bitPosition + Byte.SIZE - bitStart, bitEnd);
        }

        bb.putLong(value);
        ((Buffer) bb).rewind();
        long result = bb.getLong();
        // The cast keeps only the low 32 bits of the assembled long.
        return (int) result;
    }

    public BitReader(byte[] data) {
        this.data = new byte[data.length];
        System.arraycopy(data, 0, this.data, 0, data.length);
    }
}
