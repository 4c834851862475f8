package com.prinonex.remote.common;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Session keys for the wire protocol. The server makes a fresh key for each connection and sends
 * it encrypted under the program key, which both ends hold.
 */
public class EncryptionManager {
	private static final String ALGORITHM = "AES";
	private static final EncryptionManager instance = new EncryptionManager();

	// the key that the server, the driver and the stored password share
	static final SecretKey PROGRAM_KEY = new SecretKeySpec("Remote#Server!01".getBytes(StandardCharsets.US_ASCII), ALGORITHM);

	public static EncryptionManager getInstance() {
		return instance;
	}

	public SecretKey generateSecretKey() throws GeneralSecurityException {
		KeyGenerator generator = KeyGenerator.getInstance(ALGORITHM);
		generator.init(128);
		return generator.generateKey();
	}

	public byte[] encryptKey(SecretKey key) throws GeneralSecurityException {
		return crypt(Cipher.ENCRYPT_MODE, PROGRAM_KEY, key.getEncoded());
	}

	public SecretKey decryptKey(byte[] encoded) throws IOException {
		try {
			return new SecretKeySpec(crypt(Cipher.DECRYPT_MODE, PROGRAM_KEY, encoded), ALGORITHM);
		} catch (GeneralSecurityException e) {
			throw new IOException("Cannot read the session key: " + e.getMessage());
		}
	}

	static byte[] crypt(int mode, Key key, byte[] data) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(mode, key);
		return cipher.doFinal(data);
	}
}
