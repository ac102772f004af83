package app.api;

// Sequential reader over a byte array, used to parse AVI headers.

public final class DataReader {
    private final byte[] data;
    private int position;

    public DataReader(byte[] data) {
        this.data = data;
    }

    /** Reads four bytes as a little-endian int. */
    public int readLittleEndianInt() {
        int value = (data[position] & 0xFF)
                | (data[position + 1] & 0xFF) << 8
                | (data[position + 2] & 0xFF) << 16
                | (data[position + 3] & 0xFF) << 24;
        position += 4;
        return value;
    }

    public void skipBytes(int count) {
        position += count;
    }
}
