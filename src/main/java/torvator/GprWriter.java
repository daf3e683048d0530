/*
 * Stores a 16-byte value, given either as hex text or as raw bytes, in four consecutive Blu-ray
 * general purpose registers starting at startGpr.
 */
package torvator;

import org.bluray.system.RegisterAccess;

public class GprWriter {
    GprWriter() {}

    public static void writeGprs(String hex, int startGpr) {
        writeGprBytes(parseHex(hex), startGpr);
    }

    // Packs 16 bytes into four little-endian words stored in consecutive GPRs.
    public static void writeGprBytes(byte[] bytes, int startGpr) {
        for (int word = 0; word < 4; word++) {
            int offset = word * 4;
            // The lowest offset is the least significant byte, so the bytes 01 02 03 04 give the
            // word 0x04030201.
            int value = toUnsigned(bytes[offset]) | toUnsigned(bytes[offset + 1]) << 8 | toUnsigned(bytes[offset + 2]) << 16 | toUnsigned(bytes[offset + 3]) << 24;
            RegisterAccess.getInstance().setGPR(startGpr + word, value);
        }
    }

    private static int toUnsigned(byte b) {
        // Masking with 0xff turns a negative byte such as -1 into 255, so sign bits do not spill
        // into the higher bytes once shifted.
        return (char) b & 0xff;
    }

    // Parses a hex string into 16 bytes, skipping '-' separators.
    private static byte[] parseHex(String s) {
        byte[] bytes = new byte[16];
        int index = 0;
        int length = s.length();
        // Each pass reads two hex digits, and a '-' where a pair should start is stepped over, so
        // "0a-0b" yields 0x0a and then 0x0b.
        for (int pos = 0; pos < length; pos += 2) {
            char hi = s.charAt(pos);
            if (hi == '-') {
                pos++;
                hi = s.charAt(pos);
            }
            char lo = s.charAt(pos + 1);
            int hiVal = Character.digit(hi, 16);
            int loVal = Character.digit(lo, 16);
            bytes[index++] = (byte) (loVal | hiVal << 4);
        }
        return bytes;
    }
}
