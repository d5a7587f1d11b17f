package com.selredex.utils.transfer;

import java.nio.charset.StandardCharsets;

public class CheckSumUtil {

    /**
     * Digits map to 0-9, letters to ASCII minus 48, other chars are dropped; the sum is rotated in
     * 8 bits, then xored.
     */
    public static String calculateCheckSumLine(String sLine) {
        byte[] bytes = getChars(sLine);
        int checksum = calcChecksum(getChecksumValues(bytes, bytes.length));
        // A sum of 0 stays 0, then becomes 0x96 after the xor.
        checksum = cyclicLeftShift(checksum);

        checksum ^= 0x96;
        // Keeps only the low byte; sums above 255 lose their high bits.
        checksum &= 0xFF;
        // Always two uppercase hex digits.
        return String.format("%02x", checksum).toUpperCase();
    }

    public static String calculateCheckSumEventData(String sLine) {
        byte[] bytes = getChars(sLine);
        int checksum = calcChecksum(getChecksumValues(bytes, bytes.length));
        checksum = cyclicLeftShift(checksum);

        checksum ^= 0xC3;
        checksum &= 0xFF;
        return String.format("%02x", checksum).toUpperCase();
    }

    /**
     * Each byte is rotated 3 bits left on its own, e.g. 0x01 becomes 0x08.
     */
    public static String calculateFileDataCheckValue(int dataCheckValue) {
        int l = (dataCheckValue & 0xFF) ;
        int h = (dataCheckValue & 0xFF00) >> 8;

        int dlr = rotate3BitsLeft(l);
        int dhr = rotate3BitsLeft(h); // high part rotated 3 bits left
        dhr = dhr << 8;

        dataCheckValue = dlr + dhr;

        dataCheckValue ^= 0x969C;
        dataCheckValue &= 0xFFFF;
        // %04x pads to four digits, so the result always has four hex digits.
        return String.format("%04x", dataCheckValue).toUpperCase();
    }

    private static int cyclicLeftShift(int checksum) {
        if (checksum == 0)
            return 0;
        checksum = rotateLeft(checksum, 3, 8);
        return checksum;
    }

    public static byte[] getChars(String sentence) {
        // remove all chars except A-Z a-z 0-9
        sentence = sentence.replaceAll("[^A-Za-z0-9]+", "");
        return sentence.getBytes(StandardCharsets.US_ASCII);
    }

    public static int[] getChecksumValues(byte[] bytes, int len) {
        int[] numbers = new int[len];
        int u;
        for (int i = 0; i < len; i++) {
            u = bytes[i];
            // getChars leaves only alphanumerics, so this range check never zeroes a value.
            if (u > 0x7A || u < 0x30)
                numbers[i] = 0;
            else {
                numbers[i] = u - 48;
            }
        }
        return numbers;
    }

    public static int calcChecksum(int[] numbers) {
        int sum = 0;
        for (int n : numbers) {
            sum += n;
        }
        return sum;
    }

    // Function to left rotate n by d bits
    private static int rotateLeft(int n, int d, int bits) {
        // The bits shifted out past position bits-1 are not masked off here; callers mask
        // afterwards.
        return (n << d) | ((calcMaskLeftRotate(d % bits) >>> (32 - bits)) & n) >>> (bits - d);
    }

    /**
     * Mask with the top d bits set.
     *
     * @param d rotate number
     * @return the mask, or 0 when d is 0
     */
    private static int calcMaskLeftRotate(int d) {
        return d == 0 ? 0 : 0x80000000 >> d;
    }

    private static int rotate3BitsLeft(int x) {
        // Example: 0xA1 gives 0x08 from the low bits plus 0x05 from the top three, so 0x0D.
        int dl = (x << 3) & 0xf8; // rotate left
        dl += ((x & 0xe0) >> 5) & 0xff; // right side rotated
        return dl;
    }
}
