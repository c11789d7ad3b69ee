/*
 * Encrypts strings with DESede into hex text and back. encrypt turns the text into bytes in the
 * given charset, encrypts them with a Cipher built for each call from the raw key, and hex-encodes
 * the result through HexUtils; decrypt undoes these steps in reverse order. The algorithm name
 * alone picks the provider's default mode and padding, so both sides must use the same defaults,
 * key and charset.
 */
package com.mellerex.libs.security.encryption;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES(DESede)加解密，密文以十六进制字符串表示
 */
public class TripleDESUtils {

	private static final String ALGORITHM = "DESede";

	/**
	 * 加密
	 * @param key 24字节密钥
	 * @param text 明文
	 * @param charset 明文的编码
	 * @return 十六进制密文
	 */
	public static String encrypt(byte[] key, String text, String charset) throws InvalidKeyException,
			UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException,
			IllegalBlockSizeException, BadPaddingException {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		// A key of a length DESede does not accept fails here with InvalidKeyException.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, ALGORITHM));
		return HexUtils.byteArrayToHex(cipher.doFinal(text.getBytes(charset)));
	}

	/**
	 * 解密
	 * @param key 24字节密钥
	 * @param text 十六进制密文
	 * @param charset 明文的编码
	 * @return 明文
	 */
	public static String decrypt(byte[] key, String text, String charset) throws InvalidKeyException,
			UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException,
			IllegalBlockSizeException, BadPaddingException {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, ALGORITHM));
		return new String(cipher.doFinal(HexUtils.hexToByteArray(text)), charset);
	}
}
