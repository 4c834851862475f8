/*
 * Holds server settings in a Properties object. init first fills defaults for port, client limit,
 * credentials, encryption and address lists, then loads values from ../conf/RemoteServer.props,
 * relative to the working directory, on top of them. Getters parse or split the values on each
 * call, so a value set with setProps is seen on the next read.
 */
package com.prinonex.remote.server;

import com.prinonex.remote.common.Utils;

import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;

public class ServerPreferences {
	
	private final static int SERVER_PORT = 1729;
	private final static int MAX_CLIENTS = 50;
	
	public static final String PORT_KEY = "PORT";
	public static final String MAX_CLIENTS_KEY = "MAX_CLIENTS";
	public static final String USER_KEY = "USER";
	public static final String PASSWORD_KEY = "PASSWORD";
	public static final String ENCRYPT_KEY = "ENCRYPT";
	public static final String ALLOWED_ADDRESS_KEY = "ALLOWED_ADDRESS";
	public static final String IGNORE_ADDRESS_KEY = "IGNORE_ADDRESS";
	
	private Properties props;
	
	public ServerPreferences() {
		init();
	}
	
	public void init(){
		props = new Properties();
		props.setProperty(PORT_KEY, String.valueOf(SERVER_PORT));
		props.setProperty(MAX_CLIENTS_KEY, String.valueOf(MAX_CLIENTS));
		props.setProperty(USER_KEY, "remote");
		props.setProperty(PASSWORD_KEY, "pass");
		props.setProperty(ENCRYPT_KEY, "true");
		props.setProperty(ALLOWED_ADDRESS_KEY, "*");
		props.setProperty(IGNORE_ADDRESS_KEY, "");
		
		// If the file is missing or unreadable, the error is logged and the defaults stay; keys
		// present in the file replace them.
		try (FileInputStream fis = new FileInputStream("../conf/RemoteServer.props")) {
			props.load(fis);
		} catch (Exception e) {
			Utils.logInfo("Unable to load Preference file, using defaults\n"+e.getMessage());
		}
	}
	public String getUser(){
		return props.getProperty(USER_KEY);
	}
	
	public String getPassword(){
		// The stored value, the default included, is passed through Utils.decrypt before it is
		// compared with the client's.
		return Utils.decrypt(props.getProperty(PASSWORD_KEY));
	}
	
	public boolean isEncrypt(){
		// Boolean.valueOf is true only for "true", in any case, so any other text turns encryption
		// off.
		return Boolean.valueOf(props.getProperty(ENCRYPT_KEY)).booleanValue();
	}
	
	public int getPort(){
		try {
			// A non-numeric value is printed and the built-in 1729 is used instead; getMaxClients
			// falls back to 50 the same way.
			return Integer.parseInt(props.getProperty(PORT_KEY));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return SERVER_PORT;
	}
	
	public int getMaxClients(){
		try {
			return Integer.parseInt(props.getProperty(MAX_CLIENTS_KEY));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return MAX_CLIENTS;
	}
	
	public List getAllowedAddress(){
		// Server compiles this list into address patterns and treats a null result as an empty
		// list.
		return Utils.separateValues(props.getProperty(ALLOWED_ADDRESS_KEY));
	}
	
	public List getIgnoreAddress(){
		return Utils.separateValues(props.getProperty(IGNORE_ADDRESS_KEY));
	}

	public Properties getProps() {
		return props;
	}



	public void setProps(String key, String value) {
		this.props.setProperty(key, value);
	}
	
	public String getProps(String key) {
		return this.props.getProperty(key);
	}
}
