/*
 * Converts between byte arrays and uppercase hexadecimal text, two characters per byte with the
 * high nibble first, and applies the same encoding to Java strings through their bytes.
 */
package com.mellerex.libs.security.encryption;

import java.io.ByteArrayOutputStream;

public class HexUtils
{
private static String HEX_CHARS = "0123456789ABCDEF";

    // Convert byte array to Hex String
    public static String byteArrayToHex(byte[] in) { 
    	final StringBuilder hexString = new StringBuilder(2 * in.length);
        for (int i = 0; i < in.length; i++) {
            // For example, byte 0x3C gives '3' then 'C'. The 0xF0 mask removes the sign bits an
            // int-promoted negative byte would carry before the shift.
            hexString.append(HEX_CHARS.charAt((in[i] & 0xF0) >> 4))
                     .append(HEX_CHARS.charAt((in[i] & 0x0F) >> 0));
        }
        return hexString.toString();
    }

    // Convert Hex String to byte array
    public static byte[] hexToByteArray(String in) {
    	final ByteArrayOutputStream baos =
                new ByteArrayOutputStream(in.length() / 2);

        for (int i = 0; i < in.length(); i+=2) {
            // For example, "3C" gives 3 << 4 | 12 = 60. An odd-length input throws
            // StringIndexOutOfBoundsException on the last pair.
            baos.write(HEX_CHARS.indexOf(in.charAt(i)) << 4 | HEX_CHARS.indexOf(in.charAt(i +1)));
        }
        return baos.toByteArray();
    }
    
    public static String hexToString(String htx) {
		
		// Uses the platform default charset, as stringToHex does, so the two only round-trip under
		// the same default charset.
		return new String(hexToByteArray(htx));
	}
    
	public static String stringToHex(String str){
		return byteArrayToHex(str.getBytes());
	}
}
