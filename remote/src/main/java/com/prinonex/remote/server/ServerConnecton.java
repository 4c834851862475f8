/*
 * Serves one client socket. run reads Request objects from a DataInterface in a loop and
 * dispatches them by type to the handshake, connect, query, cancel, metadata and close handlers.
 * An SQLException from a handler is sent back as an EXCEPTION reply and the loop goes on; any
 * other exception ends it, and the finally closes the socket and the database connection. Queries
 * run on their own thread, so the loop can still read a CANCEL_QUERY while one runs; both threads
 * reply through the same DataInterface.
 */
package com.prinonex.remote.server;

import com.prinonex.remote.common.DataInterface;
import com.prinonex.remote.common.EncryptionManager;
import com.prinonex.remote.common.QueryData;
import com.prinonex.remote.common.Request;
import com.prinonex.remote.common.Utils;

import java.io.IOException;
import java.net.Socket;
import java.sql.SQLException;
import java.util.Map;

import javax.crypto.SecretKey;

public class ServerConnecton implements Runnable {

	private Socket socket;
	private DataInterface dataInterface;
	/**
	 * Cleared by closeConnection, so the loop stops after answering CLOSE_CONNECTION.
	 */
	private boolean isLive  = true;
	private DatabaseConnection dbConnection;
	/**
	 * The most recently started query thread, kept so cancelQuery can interrupt it.
	 */
	private Thread queryThread;
	
	public ServerConnecton(Socket socket) throws IOException {
		super();
		this.socket = socket;
		try {
			dataInterface = new DataInterface(socket.getInputStream(), socket.getOutputStream());
		} catch (IOException e) {
			e.printStackTrace();
			// The caller never receives this object, so the socket must be closed here before
			// rethrowing.
			try {
				if (dataInterface != null) {
					dataInterface.close();
				}
				socket.close();
			} catch (IOException er) {
				er.printStackTrace();
			}
			throw e;
		}
	}

	private void processRequest(Request request) throws IOException, SQLException{
		String type = request.getType();
		Map data = request.getParameters();
		
		// A request of an unknown type gets no reply.
		if ("HANDSHAKE".equals(type)) {
			processHandshake();
		} else if ("CONNECT".equals(type)) {
			processConnect(data);
		} else if ("EXECUTE_QUERY".equals(type)) {
			processQuery(data);
		} else if ("CLOSE_CONNECTION".equals(type)) {
			closeConnection();
		} else if ("CANCEL_QUERY".equals(type)) {
			cancelQuery();
		} else if ("GET_SCHEMAS".equals(type)) {
			getSchemas(data);
		} else if ("GET_TABLES".equals(type)) {
			getTables(data);
		} else if ("GET_COLUMNS".equals(type)) {
			getColumns(data);
		}
	}
	
	private void processHandshake() throws IOException{
		if (Server.getInstance().getPreferences().isEncrypt()) {
			try {
				SecretKey key = EncryptionManager.getInstance().generateSecretKey();
				byte[] encoded = EncryptionManager.getInstance().encryptKey(key);
				dataInterface.writeResult("SUCCESS", encoded);
				// The reply that carries the encoded key is written before the key is installed on
				// the DataInterface.
				dataInterface.setSecretKey(key);
			} catch (Exception e) {
				e.printStackTrace();
				throw new IOException(e.getMessage());
			}
		} else {
			dataInterface.writeResult("SUCCESS", null);
		}
	}
	
	private void processConnect(Map params) throws SQLException, IOException{
		
		String user = (String) params.get("user");
		String password = (String) params.get("password");
		// The client's user and password must equal the configured ones; a missing user or
		// password in the request is refused.
		if (!Server.getInstance().getPreferences().getUser().equals(user)
				|| !Server.getInstance().getPreferences().getPassword().equals(password)){
			throw new SQLException("Invalid Remote Server user and/or password");
		}
		String inputString = (String) params.get("CONNECTION_STRING");
		
		// Text before the first = picks the source type and the rest is the target; without = the
		// whole string is a DSN name. For example, "csv = /data/files" gives type CSV and target
		// /data/files.
		int index = inputString.indexOf("=");
		String type = "DSN";
		String connString = inputString.trim();
		
		if (index != -1){
			type = inputString.substring(0, index).trim().toUpperCase();
			connString = inputString.substring(index+1).trim();
		}
		
		String driver = null;
		String url = null;
		if ("DSN".equalsIgnoreCase(type)){
			driver = "sun.jdbc.odbc.JdbcOdbcDriver";
			url = "jdbc:odbc:"+connString;
		} else if ("EXCEL".equalsIgnoreCase(type)){
			driver = "sun.jdbc.odbc.JdbcOdbcDriver";
			url = "jdbc:odbc:Driver={Microsoft Excel Driver (*.xls)};DBQ="+connString;
		} else if ("ACCESS".equalsIgnoreCase(type) || "MDB".equalsIgnoreCase(type)){
			driver = "sun.jdbc.odbc.JdbcOdbcDriver";
			url = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ="+connString;
		} else if ("CSV".equalsIgnoreCase(type) || "TXT".equalsIgnoreCase(type)){
			driver = "sun.jdbc.odbc.JdbcOdbcDriver";
			url = "jdbc:odbc:Driver={Microsoft Text Driver (*.txt; *.csv)};DBQ="+connString;
		}
		// The previous data source is closed first, so a session holds at most one open
		// connection.
		if (dbConnection != null){
			dbConnection.closeConnection();
		}
		dbConnection = new DatabaseConnection(driver, url, null, null);
		write("SUCCESS", null);
	}
	
	private void processQuery(Map params) throws SQLException, IOException{
		final String sql = (String) params.get("SQL");
		// Running the query off the request thread keeps run reading requests; the result or SQL
		// error is written back from this thread.
		queryThread = new Thread(){
			public void run(){
				try {
					QueryData rs = QueryManager.executeQuery(dbConnection, sql);
					write("RESULT", rs);
				} catch (SQLException e) {
					try {
						write("EXCEPTION", e);
					} catch (Exception er) {
						er.printStackTrace();
					} 
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
		queryThread.start();
	}
	
	private void getSchemas(Map params) throws SQLException, IOException{
		write("RESULT", dbConnection.getSchemas(params));
	}
	
	private void getTables(Map params) throws SQLException, IOException{
		String catalog = (String)params.get("catalog");
		String schema = (String)params.get("schema");
		String tablePattern = (String)params.get("table_pattern");
		String tableTypes[] = (String[])params.get("table_types");
		write("RESULT", dbConnection.getTables(catalog, schema, tablePattern, tableTypes));
	}
	
	private void getColumns(Map params) throws SQLException, IOException{
		String catalog = (String)params.get("catalog");
		String schema = (String)params.get("schema");
		String tablePattern = (String)params.get("table_pattern");
		String columnPattern = (String)params.get("column_pattern");
		write("RESULT", dbConnection.getColumns(catalog, schema, tablePattern, columnPattern));
	}
	
	
	private void closeConnection() throws SQLException, IOException{
		// run's finally repeats both closes; closing an already closed Socket or JDBC Connection
		// has no effect.
		isLive = false;
		if (dbConnection != null){
			dbConnection.closeConnection();
		}
		write("SUCCESS", null);
		socket.close();
	}
	
	private void cancelQuery() throws SQLException, IOException{
		try {
			if (dbConnection != null){
				dbConnection.cancelQuery();
			}
			// Failures of the cancel or the interrupt are printed and do not stop the reply below.
			if (queryThread != null){
				queryThread.interrupt();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// the client is always told that the query was terminated
			throw new SQLException("Query terminated");
		}
	}
	
	/**
	 * Shared by the request loop and query threads to send a typed reply.
	 */
	public void write(String type, Object data) throws IOException{
		dataInterface.writeResult(type, data);
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		try {
			while (isLive) {
				Request req = dataInterface.readRequest();
				// A null request is skipped and the loop reads again.
				if (req != null) {
					Utils.logInfo("Request Recieved:" + req);
					try {
						processRequest(req);
					} catch (SQLException e) {
						try {
							write("EXCEPTION", e);
						} catch (Exception er) {
							er.printStackTrace();
						} 
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// the client has gone or its request failed: release its socket and its data source
			try {
				socket.close();
				if (dbConnection != null){
					dbConnection.closeConnection();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
