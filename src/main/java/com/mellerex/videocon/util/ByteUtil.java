/*
 * Byte helpers for the command packet format: finding the four-byte "STBP" marker, reading and
 * writing big-endian ints, and copying or joining arrays with clamped bounds.
 */
package com.mellerex.videocon.util;

/**
 * byte数组工具类
 */
public final class ByteUtil {
	
	/**
	 * 数据包分隔的标识ASCII码表示“STBP”
	 */
	public static final byte[] MAGIC = {'S', 'T', 'B', 'P'};
	
	/**
	 * 空byte数组
	 */
	public static final byte[] EMPTY = new byte[0];

	/**
	 * 查找数据包包头标识
	 * @return 返回整个数据包包头标识的位置，未找到时返回-1
	 */
	public static int indexOfMagic(byte[] register) {
		return indexOfMagic(register, 0);
	}
	
	public static int indexOfMagic(byte[] register, int offset) {
		if (register == null) return -1;
		if (offset < 0) offset = 0;
		// The loop runs only while a whole marker still fits, so a 6-byte array checks offsets 0,
		// 1 and 2; a negative offset starts the search at 0.
		for (;register.length >= offset + MAGIC.length; offset++) {
			if ((MAGIC[0] == register[offset ])     && 
				(MAGIC[1] == register[offset + 1]) && 
				(MAGIC[2] == register[offset + 2]) &&
				(MAGIC[3] == register[offset + 3])) {
				return offset;
			}
		}
		return -1;
	}
	
	public static int readInt(byte[] bytes, int offset) {
		// Reads big-endian: bytes 00 00 01 02 give 258. Masking each byte with 0xFF stops negative
		// bytes from sign-extending into the higher bits.
		return (int) ((bytes[offset] & 0xFF) << 24 |
				      (bytes[offset + 1] & 0xFF) << 16 |
				      (bytes[offset + 2] & 0xFF) << 8 |
				      (bytes[offset + 3] & 0xFF));
	}
	
	public static byte[] toBytes(int value) {
		// The inverse of readInt: 258 becomes 00 00 01 02, with the most significant byte first.
		return new byte[] {
			(byte) ((value >> 24) & 0xFF),
			(byte) ((value >> 16) & 0xFF),
			(byte) ((value >> 8) & 0xFF),
			// int强制转为byte之后，会自动仅保留低8位，所以这里的mask不影响结果。
			(byte) (value & 0xFF)
		};
	}
	
	/**
	 * 复制一串数组
	 */
	public static byte[] copyRange(byte[] data, int offset, int len) {
		if (data == null)
			return null;
		if (offset < 0)
			offset = 0;
		if (offset > data.length)
			offset = data.length;
		// Bounds are clamped, not rejected: with length 10, offset 8 and len 5, only 2 bytes are
		// copied. When nothing is left, the shared EMPTY array is returned.
		if (len > data.length - offset)
			len = data.length - offset;
		if (len <= 0) {
			return EMPTY;
		}

		byte[] sub = new byte[len];
		System.arraycopy(data, offset, sub, 0, sub.length);
		return sub;
	}
	
	/**
	 * 连接两个byte数组
	 */
	public static byte[] concat(byte[] header, byte... tail) {
		// A null side yields a copy of the other side, so the result is never one of the inputs;
		// when both are null, the result is null.
		if (header == null) {
			return ByteUtil.cloneBytes(tail);
		}
		if (tail == null) {
			return ByteUtil.cloneBytes(header);
		}
		
		byte[] result = new byte[header.length + tail.length];
		System.arraycopy(header, 0, result, 0, header.length);
		System.arraycopy(tail, 0, result, header.length, tail.length);
		return result;
	}

	private static byte[] cloneBytes(byte[] array) {
		return (array == null) ? null : (byte[]) array.clone();
	}
	
}
