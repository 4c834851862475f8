package com.prinonex.remote.common;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.sql.SQLException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/**
 * The wire protocol between the driver and the server. Each message is a serialized Request or
 * Result, sent as its length and its bytes; once a secret key is set the bytes are encrypted
 * with it, both ways.
 */
public class DataInterface {
	private DataInputStream in;
	private DataOutputStream out;
	private SecretKey secretKey;

	public DataInterface(InputStream in, OutputStream out) {
		this.in = new DataInputStream(in);
		this.out = new DataOutputStream(new BufferedOutputStream(out));
	}

	public void setSecretKey(SecretKey secretKey) {
		this.secretKey = secretKey;
	}

	public void writeRequest(String type, Map params) throws IOException {
		write(new Request(type, params));
	}

	public void writeJDBCRequest(String type, Map params) throws SQLException {
		try {
			writeRequest(type, params);
		} catch (IOException e) {
			throw new SQLException(e.getMessage());
		}
	}

	public Result readResult() throws IOException {
		return (Result) read();
	}

	/**
	 * Reads the reply and returns its data; an EXCEPTION reply is thrown with the server's message.
	 */
	public Object readResultData() throws SQLException {
		Result result;
		try {
			result = readResult();
		} catch (IOException e) {
			throw new SQLException(e.getMessage());
		}
		if ("EXCEPTION".equals(result.getType())) {
			throw new SQLException(((Exception) result.getData()).getMessage());
		}
		return result.getData();
	}

	public Request readRequest() throws IOException {
		return (Request) read();
	}

	public void writeResult(String type, Object data) throws IOException {
		// an exception travels as a plain SQLException with its message, so that the client needs
		// none of the classes of the server's database drivers
		if (data instanceof Exception) {
			data = new SQLException(((Exception) data).getMessage());
		}
		write(new Result(type, data));
	}

	public void close() throws IOException {
		in.close();
		out.close();
	}

	// the server's query thread and its reader loop may write at the same time
	private synchronized void write(Object message) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bytes);
		oos.writeObject(message);
		oos.close();
		byte[] data = crypt(Cipher.ENCRYPT_MODE, bytes.toByteArray());
		out.writeInt(data.length);
		out.write(data);
		out.flush();
	}

	private Object read() throws IOException {
		byte[] data = new byte[in.readInt()];
		in.readFully(data);
		try {
			return new ObjectInputStream(new ByteArrayInputStream(crypt(Cipher.DECRYPT_MODE, data))).readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException(e.getMessage());
		}
	}

	private byte[] crypt(int mode, byte[] data) throws IOException {
		if (secretKey == null) {
			return data;
		}
		try {
			return EncryptionManager.crypt(mode, secretKey, data);
		} catch (GeneralSecurityException e) {
			throw new IOException(e.getMessage());
		}
	}
}
