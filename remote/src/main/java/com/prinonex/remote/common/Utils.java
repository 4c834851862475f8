/*
 * Static helpers for timestamped console logging, splitting and joining comma lists, and password
 * encryption with the program key. The encrypted result is Base64 text behind the {AES} prefix, so
 * decrypt can tell it from plain text.
 */
package com.prinonex.remote.common;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;

public class Utils {
	// marks a stored password that encrypt has written
	private static final String ENCRYPTED_PREFIX = "{AES}";

	public static void logInfo(String message) {
		System.out.println(new Date() + " " + message);
	}

	public static String getString(Object value) {
		return value == null ? null : value.toString();
	}

	public static String replace(String text, String find, String replacement) {
		return text.replace(find, replacement);
	}

	/**
	 * Null or blank text gives an empty list; otherwise each comma-separated part is trimmed, so
	 * "127.0.0.*, 10.*" gives 127.0.0.* and 10.*, and split drops trailing empty parts.
	 */
	public static List separateValues(String text) {
		List values = new ArrayList();
		if (text == null || text.trim().length() == 0) {
			return values;
		}
		String[] parts = text.split(",");
		for (int i = 0; i < parts.length; i++) {
			values.add(parts[i].trim());
		}
		return values;
	}

	public static String getCommaSeperatedString(List values) {
		return String.join(",", values);
	}

	public static String encrypt(String text) {
		try {
			byte[] data = EncryptionManager.crypt(Cipher.ENCRYPT_MODE, EncryptionManager.PROGRAM_KEY, text.getBytes(StandardCharsets.UTF_8));
			return ENCRYPTED_PREFIX + Base64.getEncoder().encodeToString(data);
		} catch (GeneralSecurityException e) {
			// Cipher failures are wrapped as unchecked, so callers of encrypt and decrypt need no
			// handler.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Gives back unchanged any text that encrypt did not write, such as the default password.
	 */
	public static String decrypt(String text) {
		if (text == null || !text.startsWith(ENCRYPTED_PREFIX)) {
			return text;
		}
		try {
			// The text after the prefix must be valid Base64, or the decoder throws
			// IllegalArgumentException.
			byte[] data = Base64.getDecoder().decode(text.substring(ENCRYPTED_PREFIX.length()));
			return new String(EncryptionManager.crypt(Cipher.DECRYPT_MODE, EncryptionManager.PROGRAM_KEY, data), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
