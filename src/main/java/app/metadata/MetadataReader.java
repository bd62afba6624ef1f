/*
 * Finds the emoji metadata bytes inside a memory-mapped font without copying them.
 */
package app.metadata;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

/** Reads the emoji metadata out of an OpenType font (big-endian, as fonts are). */
public final class MetadataReader {
    private static final int META = 0x6D657461; // "meta"
    private static final int EMJI = 0x456D6A69; // "Emji"

    /** Returns the data of the "Emji" entry in the font's "meta" table. */
    public static ByteBuffer read(MappedByteBuffer buffer) throws IOException {
        // Offset table: version (4), numTables (2), then 6 bytes; table records of 16 bytes follow.
        int tables = buffer.getShort(4) & 0xFFFF;
        for (int i = 0; i < tables; i++) {
            // Records start after the 12-byte offset table; with 2 tables they sit at 12 and 28.
            int record = 12 + 16 * i;
            if (buffer.getInt(record) != META) continue;
            int meta = buffer.getInt(record + 8);
            // meta table: version, flags, reserved, dataMapsCount, then maps of tag, offset, length.
            int maps = buffer.getInt(meta + 12);
            for (int j = 0; j < maps; j++) {
                int map = meta + 16 + 12 * j;
                if (buffer.getInt(map) != EMJI) continue;
                // The map's offset counts from the start of the meta table, not from the start of
                // the file.
                int start = meta + buffer.getInt(map + 4);
                // A duplicate leaves the caller's position and limit alone, and slice then makes
                // the data start at index 0.
                ByteBuffer data = buffer.duplicate();
                data.position(start).limit(start + buffer.getInt(map + 8));
                return data.slice();
            }
        }
        // Reached when the font has no meta table, or its meta table has no Emji map.
        throw new IOException("Cannot read metadata.");
    }
}
