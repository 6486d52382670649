/*
 * Adds a physical-resolution chunk and text chunks to an encoded PNG image held in a byte array.
 * makeChunk frames data with a big-endian length, a type and a CRC computed from crcTable, which
 * the static block fills once. addPhysAndTextChunks compares the first eight bytes with
 * pngSignature, walks the chunk list to find the IEND chunk and splices the new chunks in front of
 * it. Input that fails any check comes back as the same array, unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class PngChunks {
    public static final int[] crcTable;
    public static final byte[] pngSignature;

    // Writes a big-endian 32-bit integer.
    public static final void writeInt(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte)(value >>> 24);
        buffer[offset + 1] = (byte)(value >>> 16);
        buffer[offset + 2] = (byte)(value >>> 8);
        buffer[offset + 3] = (byte)value;
    }

    // Builds a chunk: length, type, data and a CRC over type and data.
    public static final byte[] makeChunk(String type, byte[] data) {
        int offset;
        // Twelve extra bytes hold the length, the type and the CRC, four bytes each; the 9-byte
        // pHYs data makes a 21-byte chunk.
        byte[] chunk = new byte[data.length + 12];
        PngChunks.writeInt(chunk, 0, data.length);
        // The type lands at offset 4 and the data at offset 8, so the type must encode to four
        // bytes or the data copy overwrites its end.
        ArrayCopy.copyIntoWithDefaults(StringEncoding.toBytes(type), chunk, 4, 0, 0, 12);
        ArrayCopy.copyIntoWithDefaults(data, chunk, 8, 0, 0, 12);
        // The CRC starts with all bits set, covers the type and data but not the length field, and
        // is inverted before it is written.
        int crc = -1;
        for (offset = 4; offset < data.length + 8; ++offset) {
            int tableIndex = (chunk[offset] ^ crc) & 0xFF;
            crc = crcTable[tableIndex] ^ crc >>> 8;
        }
        PngChunks.writeInt(chunk, data.length + 8, crc ^ 0xFFFFFFFF);
        return chunk;
    }

    // Inserts a pHYs chunk and one iTXt chunk per map entry before the IEND chunk.
    public static final byte[] addPhysAndTextChunks(byte[] data, int dpi, Map map) {
        // Anything shorter than the signature, or whose first eight bytes differ from
        // pngSignature, is returned as is.
        if (data.length < 8) {
            return data;
        }
        IntSteps signatureRange = new IntInterval(0, 7, 1);
        if (!(signatureRange instanceof Collection) || !((Collection)signatureRange).isEmpty()) {
            Iterator iterator = signatureRange.iterator();
            while (true) {
                IntStepIterator stepIterator = (IntStepIterator)iterator;
                if (!stepIterator.hasMore) {
                    break;
                }
                int position = stepIterator.nextInt();
                if (data[position] != pngSignature[position]) {
                    return data;
                }
            }
        }
        byte[] iendType = StringEncoding.toBytes("IEND");
        Integer iendOffset = null;
        int chunkLength;
        // Each step reads a big-endian length and then advances by length + 12. A length with the
        // top bit set stops the scan, and offset + 8 <= data.length keeps the length and type
        // reads in bounds.
        for (int offset = 8; offset + 8 <= data.length; offset += chunkLength) {
            chunkLength = (data[offset] & 0xFF) << 24 | (data[offset + 1] & 0xFF) << 16 | (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
            if (chunkLength < 0) {
                break;
            }
            IntSteps typeRange = ContinuationUtils.until(0, 4);
            matchType: {
                if (!(typeRange instanceof Collection) || !((Collection)typeRange).isEmpty()) {
                    Iterator iterator = typeRange.iterator();
                    while (true) {
                        IntStepIterator stepIterator = (IntStepIterator)iterator;
                        if (!stepIterator.hasMore) {
                            break;
                        }
                        int position = stepIterator.nextInt();
                        if (data[offset + 4 + position] != iendType[position]) {
                            break matchType;
                        }
                    }
                }
                // The scan does not stop at a match, so when several chunks carry the IEND type,
                // the last one is used.
                iendOffset = offset;
            }
            chunkLength += 12;
        }
        // Without an IEND chunk, the input is returned unchanged.
        if (iendOffset == null) {
            return data;
        }
        int insertOffset = iendOffset;
        ArrayList chunks = new ArrayList();
        // Dots per inch to pixels per meter.
        int pixelsPerMeter = (int)((double)dpi * 39.3701);
        // The pHYs data holds the same value for both axes, followed by a unit byte of 1, which
        // the PNG standard defines as the meter; 300 dpi gives 11811.
        byte[] physData = new byte[9];
        PngChunks.writeInt(physData, 0, pixelsPerMeter);
        PngChunks.writeInt(physData, 4, pixelsPerMeter);
        physData[8] = 1;
        chunks.add(PngChunks.makeChunk("pHYs", physData));
        for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            String key = (String)entry.getKey();
            String value = (String)entry.getValue();
            // The key is passed through Text.limitLength with 79. The five zero bytes between key
            // and value come from the fresh array and form the PNG iTXt separators, an
            // uncompressed flag and method, and an empty language tag and translated keyword. For
            // example, key "dpi" with value "x" gives 9 bytes of data.
            byte[] keyBytes = StringEncoding.toBytes(Text.limitLength(79, key));
            byte[] valueBytes = StringEncoding.toBytes(value);
            byte[] textData = new byte[keyBytes.length + 5 + valueBytes.length];
            ArrayCopy.copyIntoWithDefaults(keyBytes, textData, 0, 0, 0, 12);
            ArrayCopy.copyIntoWithDefaults(valueBytes, textData, keyBytes.length + 5, 0, 0, 12);
            chunks.add(PngChunks.makeChunk("iTXt", textData));
        }
        // The output grows by the total size of all new chunks, which are written in the order the
        // map yields its entries.
        int originalLength = data.length;
        int chunkCount = chunks.size();
        int addedLength = 0;
        for (int index = 0; index < chunkCount; ++index) {
            Object chunk = chunks.get(index);
            addedLength += ((byte[])chunk).length;
        }
        byte[] result = new byte[originalLength + addedLength];
        ArrayCopy.copyInto(data, result, 0, 0, insertOffset);
        int chunkTotal = chunks.size();
        int writeOffset = insertOffset;
        for (int index = 0; index < chunkTotal; ++index) {
            byte[] chunk = (byte[])chunks.get(index);
            ArrayCopy.copyIntoWithDefaults(chunk, result, writeOffset, 0, 0, 12);
            writeOffset += chunk.length;
        }
        // The IEND chunk and any bytes after it follow the new chunks, keeping the image's tail
        // intact.
        ArrayCopy.copyInto(data, result, writeOffset, insertOffset, data.length);
        return result;
    }

    static {
        pngSignature = new byte[]{-119, 80, 78, 71, 13, 10, 26, 10};
        // CRC-32 lookup table for the reflected polynomial 0xEDB88320.
        int[] table = new int[256];
        // Each of the 256 byte values is shifted right eight times and XORed with the polynomial
        // whenever the bit shifted out is 1.
        for (int value = 0; value < 256; ++value) {
            int crc = value;
            for (int bit = 0; bit < 8; ++bit) {
                int lowBit = crc & 1;
                crc >>>= 1;
                int next = lowBit != 0 ? -306674912 ^ crc : crc;
                crc = next;
            }
            table[value] = crc;
        }
        crcTable = table;
    }
}
