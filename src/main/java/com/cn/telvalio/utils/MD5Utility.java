/*
 * Hex MD5 digest of a string; the tests send it as the strPassWord form field.
 */
package com.cn.telvalio.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utility {

	/** Lowercase 32-digit hex MD5 of the UTF-8 bytes of s. */
	public static String Encrypt(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder(32);
			for (byte b : digest) {
				// The mask drops sign extension: byte -1 (0xff) shifted right is -1, masked it is
				// 15, giving 'f' then 'f'; each byte always yields two digits, so 0x0a becomes
				// "0a".
				hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
