/*
 * Parses the fixed 40-byte body of an AVI main header from a DataReader that must sit at the
 * body's start. It reads four little-endian ints and skips the fields between them: 4 + 8 + 4 + 4
 * + 4 + 4 + 12 = 40 bytes.
 */
package media.avi;

import app.api.DataReader;

final class AviMainHeader implements StreamHeader {
	public final int flags;
	public final int frameDurationUs;
	public final int streams;
	public final int totalFrames;

	private AviMainHeader(int frameDurationUs, int flags, int totalFrames, int streams) {
		this.frameDurationUs = frameDurationUs;
		this.flags = flags;
		this.totalFrames = totalFrames;
		this.streams = streams;
	}

	public static AviMainHeader parseFrom(DataReader reader) {
		int frameDurationUs = reader.readLittleEndianInt();
		reader.skipBytes(8);
		int flags = reader.readLittleEndianInt();
		int totalFrames = reader.readLittleEndianInt();
		reader.skipBytes(4);
		int streams = reader.readLittleEndianInt();
		reader.skipBytes(12);
		return new AviMainHeader(frameDurationUs, flags, totalFrames, streams);
	}

	// "avih" as a little-endian four-character code
	@Override
	public int getType() {
		return 1751742049;
	}

	public boolean hasIndex() {
		// Tests bit 0x10 of the flags. For example, flags 0x110 gives true and 0x100 gives false.
		return (this.flags & 0x10) == 16;
	}
}
