/*
 * Wraps one SQL string fixed at construction in a statement object built on JDBCStatement.
 * executeQuery() with no arguments hands that string to executeQuery(String), so the query runs
 * along the same path as on a plain statement. Every other method declared here throws
 * SQLException with the message FEATURE_NOT_SUPPORTED, including execute, executeUpdate, addBatch,
 * clearParameters and both metadata getters. Any question marks in the string are therefore never
 * filled from this class.
 */
package com.prinonex.jdbc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * A statement bound to one query. The protocol carries no parameters, so the setters throw
 * SQLException("FEATURE_NOT_SUPPORTED").
 */
public class JDBCPreparedStatement extends JDBCStatement implements PreparedStatement
{
	/**
	 * The query text, assigned only in the constructor; every executeQuery() call sends this same
	 * text again.
	 */
	private String sql;

	/**
	 * super(connection) must run first, and the sql is kept as given with no check, so a null or
	 * empty string is only passed along when executeQuery() runs.
	 */
	public JDBCPreparedStatement(JDBCConnection connection, String sql)
	{
		super(connection);
		this.sql = sql;
	}

	public ResultSet executeQuery() throws SQLException
	{
		// Delegates to executeQuery(String) with the stored text, so results and errors follow
		// that method's behaviour.
		return executeQuery(sql);
	}

	/**
	 * Only row-returning queries can run: executeUpdate and execute both throw, leaving
	 * executeQuery() as the sole way to send the stored text.
	 */
	public int executeUpdate() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * Each setter throws whatever the index or value, even setNull, so no parameter is ever bound;
	 * the stored SQL must already hold every literal value.
	 */
	public void setNull(int parameterIndex, int sqlType) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setBoolean(int parameterIndex, boolean x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setByte(int parameterIndex, byte x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setShort(int parameterIndex, short x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setInt(int parameterIndex, int x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setLong(int parameterIndex, long x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setFloat(int parameterIndex, float x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setDouble(int parameterIndex, double x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setString(int parameterIndex, String x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setBytes(int parameterIndex, byte[] x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setDate(int parameterIndex, Date x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setTime(int parameterIndex, Time x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public @Deprecated(since="1.2") void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * clearParameters throws as well, though no parameters can ever have been set.
	 */
	public void clearParameters() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * Every setObject overload throws, including the scale form, so generic binding code fails at
	 * its first parameter.
	 */
	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setObject(int parameterIndex, Object x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean execute() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * addBatch throws, so the statement cannot be queued for batch execution.
	 */
	public void addBatch() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setRef(int parameterIndex, Ref x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setBlob(int parameterIndex, Blob x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setClob(int parameterIndex, Clob x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setArray(int parameterIndex, Array x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * getMetaData throws, so column details cannot be had before running the query.
	 */
	public ResultSetMetaData getMetaData() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setURL(int parameterIndex, java.net.URL x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * getParameterMetaData throws, so a caller cannot ask how many placeholders the stored text
	 * contains.
	 */
	public ParameterMetaData getParameterMetaData() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setRowId(int parameterIndex, RowId x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setNString(int parameterIndex, String value) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setNClob(int parameterIndex, NClob value) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setClob(int parameterIndex, Reader reader) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public void setNClob(int parameterIndex, Reader reader) throws SQLException
	{
		// Last of the stream and reader setters, which like all the others reject the call at once
		// without reading the given reader.
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

}
