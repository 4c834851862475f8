/*
 * Checks the wire protocol without sockets. One DataInterface writes into a byte buffer and a
 * second reads that buffer back, first with no key and then with a session key passed through
 * program-key wrapping.
 */
package com.prinonex.remote.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.sql.SQLSyntaxErrorException;
import java.util.Collections;

import javax.crypto.SecretKey;

import org.junit.jupiter.api.Test;

class DataInterfaceTest {

	// what one end wrote, as the other end reads it
	private static DataInterface receiver(ByteArrayOutputStream wire, SecretKey key) {
		DataInterface di = new DataInterface(new ByteArrayInputStream(wire.toByteArray()), new ByteArrayOutputStream());
		di.setSecretKey(key);
		return di;
	}

	/**
	 * plainOnWire says whether the SQL text must be visible in the raw bytes; ISO-8859-1 maps
	 * every byte to one character, so the search also works on encrypted bytes.
	 */
	private static void roundTrip(SecretKey key, boolean plainOnWire) throws Exception {
		ByteArrayOutputStream toServer = new ByteArrayOutputStream();
		DataInterface client = new DataInterface(new ByteArrayInputStream(new byte[0]), toServer);
		client.setSecretKey(key);
		client.writeJDBCRequest("EXECUTE_QUERY", Collections.singletonMap("SQL", "SELECT secret FROM t"));
		assertEquals(plainOnWire, new String(toServer.toByteArray(), StandardCharsets.ISO_8859_1).contains("SELECT secret"));

		Request request = receiver(toServer, key).readRequest();
		assertEquals("EXECUTE_QUERY", request.getType());
		assertEquals("SELECT secret FROM t", request.getParameters().get("SQL"));

		ByteArrayOutputStream toClient = new ByteArrayOutputStream();
		DataInterface server = new DataInterface(new ByteArrayInputStream(new byte[0]), toClient);
		server.setSecretKey(key);
		server.writeResult("RESULT", "rows");
		// The SQLSyntaxErrorException travels as a plain SQLException with its message, and the
		// reader throws it on the second readResultData; reading two results in order also shows
		// that each message is framed by its length.
		server.writeResult("EXCEPTION", new SQLSyntaxErrorException("bad SQL"));
		DataInterface reader = receiver(toClient, key);
		assertEquals("rows", reader.readResultData());
		SQLException e = assertThrows(SQLException.class, reader::readResultData);
		assertEquals("bad SQL", e.getMessage());
	}

	@Test
	void requestsAndResultsTravelPlainWithoutKey() throws Exception {
		roundTrip(null, true);
	}

	@Test
	void handshakeKeyEncryptsEveryMessage() throws Exception {
		SecretKey sessionKey = EncryptionManager.getInstance().generateSecretKey();
		// Two generated keys must differ, and wrapping a key and then unwrapping it must give an
		// equal key.
		assertNotEquals(sessionKey, EncryptionManager.getInstance().generateSecretKey());
		byte[] sent = EncryptionManager.getInstance().encryptKey(sessionKey);
		SecretKey received = EncryptionManager.getInstance().decryptKey(sent);
		assertEquals(sessionKey, received);
		roundTrip(received, false);
	}

	@Test
	void storedPasswordIsEncryptedAndPlainTextStaysAsItIs() {
		String stored = Utils.encrypt("s3cret");
		assertFalse(stored.contains("s3cret"));
		assertEquals("s3cret", Utils.decrypt(stored));
		// Text without the prefix, such as pass, comes back unchanged, and so does null.
		assertEquals("pass", Utils.decrypt("pass"));
		assertNull(Utils.decrypt(null));
	}
}
