package com.prinonex.jdbc;

import com.prinonex.remote.common.ApplicationUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * This Class handles creating new {@link Connection} s to a host, site or
 * instance.
 */
public class Driver implements java.sql.Driver
{
	/**
	 * Registering on class load lets Class.forName alone make the driver known to DriverManager.
	 * Failures are swallowed so that loading the class never fails.
	 */
	static
	{
		// register the driver on class load
		try
		{
			DriverManager.registerDriver(new Driver());
		}
		catch (Exception e)
		{
			// gobble up any exceptions on registration
		}
	}

	@Override
	public boolean acceptsURL(String url) throws SQLException
	{
		return ApplicationUtils.isValidURL(url);		
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException
	{
		// parse the url
		Properties props = ApplicationUtils.parseURL(url);
		// A URL that parses to nothing is rejected before any socket is opened.
		if (props == null || props.isEmpty())
		{
			throw new SQLException("Invalid URL");
		}
		// add any supplied properties to the properties found from the url
		Properties allProps = new Properties();
		if (info != null)
		{
			allProps.putAll(info);
		}
		// The URL properties are copied last, so a key given in both places takes the URL's value.
		allProps.putAll(props);
		// create and return a new connection from the properties		
		JDBCConnection conn = new JDBCConnection(allProps);
		try
		{
			conn.initConnection();
		}
		catch (SQLException sqle)
		{
			// Closing on a failed init releases the socket. Errors from close are dropped so the
			// caller sees the original SQLException.
			try
			{
			conn.close();
			}
			catch (Exception e)
			{
				// ignore this exception
			}
			throw sqle;
		}
		return conn;
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
			throws SQLException
	{
		DriverPropertyInfo[] list = new DriverPropertyInfo[2];
		DriverPropertyInfo user = new DriverPropertyInfo("user", null);
		// info must not be null here.
		user.value = info.getProperty("user");
		user.required = false;
		list[0] = user;
		DriverPropertyInfo password = new DriverPropertyInfo("password", null);
		password.value = info.getProperty("password");
		password.required = false;
		list[1] = password;
		return list;
	}

	@Override
	public int getMajorVersion()
	{
		return 1;
	}

	@Override
	public int getMinorVersion()
	{
		return 0;
	}

	@Override
	public boolean jdbcCompliant()
	{
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}

}
