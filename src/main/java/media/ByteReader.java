/*
 * A cursor over a byte array: each read advances position, and setPosition moves it without any
 * range check.
 */
package media;

/** Reads big-endian values from a byte array. */
public final class ByteReader {
    private final byte[] data;
    private int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int bytesLeft() {
        return data.length - position;
    }

    public int readUnsignedByte() {
        // Masking turns byte -1 into 255; reading past the end throws
        // ArrayIndexOutOfBoundsException.
        return data[position++] & 0xff;
    }

    public int readInt() {
        // Bytes 01 02 03 04 give 0x01020304; a first byte of 0x80 or more gives a negative int.
        return readUnsignedByte() << 24 | readUnsignedByte() << 16 | readUnsignedByte() << 8 | readUnsignedByte();
    }

    /** Copies the next length bytes into target from offset on. */
    public void readBytes(int offset, byte[] target, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }
}
