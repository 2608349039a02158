/*
 * Converts between byte arrays and lower-case hexadecimal strings, two digits per byte, and offers
 * a blank-string test that Md5Util also uses.
 */
package com.alibaba.security.biometrics.build;

public class HexUtil {
    public static String defaultValue = "";
    private static final String[] HEX_DIGITS = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public HexUtil() {
    }

    public static boolean isBlank(String str) {
        return str == null || "".equals(str.trim());
    }

    public static String bytesToHex(byte[] b) {
        String hexStr = null;
        if(b != null) {
            StringBuffer hex = new StringBuffer();

            for(int i = 0; i < b.length; ++i) {
                // Bytes are signed, so negatives are shifted into 0..255 before splitting into
                // high and low nibbles: -1 becomes 255, giving digits 15 and 15, "ff".
                int n = b[i];
                if(n < 0) {
                    n += 256;
                }

                byte d1 = (byte)(n / 16);
                byte d2 = (byte)(n % 16);
                hex.append(HEX_DIGITS[d1]).append(HEX_DIGITS[d2]);
            }

            hexStr = hex.toString();
        }

        return hexStr;
    }

    public static byte[] hexToBytes(String hexStr) {
        byte[] bytes = null;
        // Null or empty input returns null. Input is upper-cased so lower-case digits decode too.
        // An odd length drops the last character because max rounds down: "abc" yields one byte,
        // 0xab.
        if(hexStr != null && !hexStr.equals("")) {
            hexStr = hexStr.toUpperCase();
            int max = hexStr.length() / 2;
            char[] hexs = hexStr.toCharArray();
            bytes = new byte[max];

            for(int i = 0; i < max; ++i) {
                bytes[i] = (byte)(hexCharToByte(hexs[2 * i]) << 4 | hexCharToByte(hexs[2 * i + 1]));
            }
        }

        return bytes;
    }

    // Expects an upper-case hex digit, as produced by hexToBytes
    private static byte hexCharToByte(char c) {
        return (byte)"0123456789ABCDEF".indexOf(c);
    }
}
