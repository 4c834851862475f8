/*
 * Opens a TCP socket to the server, then exchanges requests and replies over it through a
 * DataInterface for the life of the connection. Construction connects and performs a HANDSHAKE.
 * That may install a secret key sent by the server. initConnection must then be called to send
 * CONNECT with the connection string and credentials, and it also creates the metadata object.
 * Statements receive this connection and reach the same DataInterface through getDataInterface, so
 * all traffic shares one stream. Transaction, read-only and client-info setters do nothing, and
 * many other Connection features throw FEATURE_NOT_SUPPORTED.
 */
package com.prinonex.jdbc;

import com.prinonex.remote.common.DataInterface;
import com.prinonex.remote.common.EncryptionManager;
import com.prinonex.remote.common.Result;

import java.io.IOException;
import java.net.Socket;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

import javax.crypto.SecretKey;

public class JDBCConnection implements Connection
{
	/**
	 * Created once in createSocket over the socket's streams and shared with every statement made
	 * from this connection.
	 */
	private DataInterface dataInterface;
	private Properties props;
	/**
	 * Set by the first close call and never cleared, so later close calls return without
	 * contacting the server.
	 */
	private boolean isClosed;
	private Socket socket;
	/**
	 * Stays null until initConnection runs, so getMetaData returns null before that.
	 */
	private JDBCDatabaseMetaData metaData;
	
	public JDBCConnection(Properties props) throws SQLException
	{
		this.props = props;
		// The socket is opened and the handshake completed here, so a constructed object is
		// already talking to the server.
		createSocket();		
	}
	
	private void createSocket() throws SQLException
	{
		try
		{
			String host = props.getProperty("host");
			String portStr = props.getProperty("port");
			
			// Used when no "port" property is given; a "port" of "5000" is parsed to 5000 and
			// replaces it.
			int port = 1729;
			if (portStr != null)
			{
				port = Integer.parseInt(portStr);
			}
			
			// open a socket to the TCP Server
			socket = new Socket(host, port);
			// initialise a data interface with the sockets input and output stream
			dataInterface = new DataInterface(socket.getInputStream(), socket.getOutputStream());
			// request a handshake with the server
			handshake();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// If the Socket constructor itself failed, socket is still null; the resulting
			// exception is swallowed by the catch below, so the caller still gets the
			// SQLException.
			try
			{
				socket.close();
			}
			catch (Exception e2)
			{
				// ignore this exception
			}
			// Turns any I/O failure, including one from the handshake, into the SQLException the
			// JDBC API declares.
			throw new SQLException(e.getMessage());
		}
	}

	public void initConnection() throws SQLException
	{
		// Created before the CONNECT request, so the metadata object exists even if that request
		// fails.
		metaData = new JDBCDatabaseMetaData(this);
		// make the connection to the server using the connection string
		String connectionString = props.getProperty("CONNECTION_STRING");
		String user = props.getProperty("user");
		String password = props.getProperty("password");
		
		Properties params = new Properties();
		// CONNECTION_STRING must be present in props, because Properties rejects null values with
		// a NullPointerException; user and password are copied only when set.
		params.setProperty("CONNECTION_STRING", connectionString);
		if (user != null)
		{
			params.setProperty("user", user);
		}
		if (password != null)
		{
			params.setProperty("password", password);
		}
		dataInterface.writeJDBCRequest("CONNECT", params);
		
		// Reads the reply to CONNECT and discards its value, so the next request on the shared
		// stream is not sent before this reply has been read.
		dataInterface.readResultData();
	}
	
	private void handshake() throws SQLException, IOException
	{
		dataInterface.writeRequest("HANDSHAKE", null);
		Result result = dataInterface.readResult();
		// On SUCCESS with a byte array payload, the array is decrypted into the session key and
		// handed to the data interface; a SUCCESS with no data leaves the key unset.
		if (result.getType().equals("SUCCESS"))
		{
			if (result.getData() != null)
			{
				try
				{
					SecretKey secretKey = EncryptionManager.getInstance().decryptKey((byte[])result.getData());
					dataInterface.setSecretKey(secretKey);
				}
				catch (IOException e)
				{
					// Rethrown unchanged so only non-I/O exceptions from key decryption are
					// wrapped below.
					throw e;
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// Wrapped as an IOException so createSocket's handler closes the socket and
					// reports an SQLException.
					throw new IOException(e.getMessage());
				}
			}
		}
		else if (result.getData() instanceof Exception)
		{
			// an IOException, so that createSocket's handler closes the socket
			throw new IOException(((Exception)result.getData()).getMessage());
		}
	}
	
	/**
	 * Statements use this to send their own requests over the connection's single stream.
	 */
	public DataInterface getDataInterface()
	{
		return dataInterface;
	}
	
	public Statement createStatement() throws SQLException
	{
		return new JDBCStatement(this);
	}

	public PreparedStatement prepareStatement(String sql) throws SQLException
	{
		return new JDBCPreparedStatement(this, sql);
	}

	public CallableStatement prepareCall(String sql) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public String nativeSQL(String sql) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * Ignored; getAutoCommit always reports false whatever was passed here.
	 */
	public void setAutoCommit(boolean autoCommit) throws SQLException
	{		
	}

	public boolean getAutoCommit() throws SQLException
	{
		return false;
	}

	public void commit() throws SQLException
	{		
	}

	public void rollback() throws SQLException
	{
	}

	/**
	 * Sends CLOSE_CONNECTION, reads the reply, then closes the data interface and the socket, in
	 * that order.
	 */
	public void close() throws SQLException
	{
		// A connection that is already closed has nothing left to tell the server.
		if (isClosed)
		{
			return;
		}
		// Set before the server exchange, so a close that fails part way is not tried again by a
		// later call.
		isClosed = true;
		// close the connection on the server
		try
		{
			dataInterface.writeRequest("CLOSE_CONNECTION", null);
			// The reply is read but not inspected; closing continues whatever it holds.
			dataInterface.readResult();
			// close data in interface
			dataInterface.close();
			socket.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// the exchange failed: the socket, and with it its streams, is closed all the same
			try
			{
				socket.close();
			}
			catch (Exception e2)
			{
				// ignore this exception
			}
			// The connection is still marked closed when this is thrown.
			throw new SQLException(e.getMessage());
		}
	}

	public boolean isClosed() throws SQLException
	{
		return isClosed;
	}

	public DatabaseMetaData getMetaData() throws SQLException
	{
		return metaData;
	}

	public void setReadOnly(boolean readOnly) throws SQLException
	{		
	}

	/**
	 * Always true, and setReadOnly above does not change it.
	 */
	public boolean isReadOnly() throws SQLException
	{
		return true;
	}

	public void setCatalog(String catalog) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public String getCatalog() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setTransactionIsolation(int level) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getTransactionIsolation() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public SQLWarning getWarnings() throws SQLException
	{
		return null;
	}

	public void clearWarnings() throws SQLException
	{
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public Map<String, Class<?>> getTypeMap() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setTypeMap(Map<String, Class<?>> map) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setHoldability(int holdability) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getHoldability() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public Savepoint setSavepoint() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public Savepoint setSavepoint(String name) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void rollback(Savepoint savepoint) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void releaseSavepoint(Savepoint savepoint) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public Clob createClob() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public Blob createBlob() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public NClob createNClob() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public SQLXML createSQLXML() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean isValid(int timeout) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * Client info is silently dropped here, while the getters below throw FEATURE_NOT_SUPPORTED.
	 */
	public void setClientInfo(String name, String value) throws SQLClientInfoException
	{		
	}

	public void setClientInfo(Properties properties) throws SQLClientInfoException
	{
	}

	public String getClientInfo(String name) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public Properties getClientInfo() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public Array createArrayOf(String typeName, Object[] elements) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public Struct createStruct(String typeName, Object[] attributes) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * The schema is not stored, so getSchema returns null even after this call.
	 */
	@Override
	public void setSchema(String schema) throws SQLException
	{
	}

	@Override
	public String getSchema() throws SQLException
	{
		return null;
	}

	@Override
	public void abort(Executor executor) throws SQLException
	{
	}

	/**
	 * The timeout is not stored, so getNetworkTimeout always reports 0.
	 */
	@Override
	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException
	{
	}

	@Override
	public int getNetworkTimeout() throws SQLException
	{
		return 0;
	}

}
