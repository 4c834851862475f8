/*
 * Wraps one JDBC connection for a client session. The constructor loads the driver and opens the
 * connection through createConnection. The metadata methods turn schema, table and column listings
 * into QueryData through QueryManager. While a query runs, its statement is registered with
 * setCurrentStatement, so cancelQuery, called from another thread, can cancel it.
 */
package com.prinonex.remote.server;

import com.prinonex.remote.common.QueryData;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Map;

public class DatabaseConnection {
	private Connection connection;
	private String driver;
	private String url;
	private String user;
	private String password;
	/**
	 * Set by QueryManager.executeQuery while a query runs and cleared when it ends; null means
	 * there is nothing to cancel.
	 */
	private Statement currentStatement;

	
	public DatabaseConnection(String driver, String url, String user, String password) throws SQLException {
		this.driver = driver;
		this.url = url;
		this.user = user;
		this.password = password;
		Connection conn = createConnection(driver, url, user, password);
		setConnection(conn);
	}
	
	
	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}
	
	public void setCurrentStatement(Statement stmt){
		currentStatement = stmt;
	}
	
	public void closeConnection() throws SQLException{
		if (connection != null){
			connection.close();
		}
	}

	
	public void cancelQuery() throws SQLException{
		if (currentStatement != null){
			currentStatement.cancel();
		}
	}
	
	public QueryData getSchemas(Map params) throws SQLException, IOException{
		DatabaseMetaData dbmd = connection.getMetaData();
		// try-with-resources closes the metadata result set once it has been copied into
		// QueryData, even when the conversion throws.
		try (ResultSet rs = dbmd.getSchemas()) {
			return QueryManager.createQueryDataFromResultSet(rs);
		}
	}
	
	public QueryData getTables(String catalog, String schema, String tablePattern, String[] tableTypes) throws SQLException, IOException{
		DatabaseMetaData dbmd = connection.getMetaData();
		try (ResultSet rs = dbmd.getTables(catalog, schema, tablePattern, tableTypes)) {
			return QueryManager.createQueryDataFromResultSet(rs);
		}
	}
	
	public QueryData getColumns(String catalog, String schema, String tablePattern, String columnPattern) throws SQLException, IOException{
		DatabaseMetaData dbmd = connection.getMetaData();
		try (ResultSet rs = dbmd.getColumns(catalog, schema, tablePattern, columnPattern)) {
			return QueryManager.createQueryDataFromResultSet(rs);
		}
	}

	public Connection createConnection(String driver, String url, String user, String password) throws SQLException {
		try {
			// Loading the class by name lets the driver register with DriverManager before
			// getConnection; every failure is rethrown as SQLException, so callers handle one
			// exception type.
			Class.forName(driver).newInstance();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
			throw new SQLException("Class Not Found: " + driver);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new SQLException(ex.getMessage());
		} catch (Throwable e) {
			e.printStackTrace();
			throw new SQLException("Critical Error");
		}
		
		Connection conn = DriverManager.getConnection(url,user,password);
		SQLWarning warning = conn.getWarnings(); 
		while (warning != null) {
			warning = warning.getNextWarning();
		}
		return conn;
	}
}
