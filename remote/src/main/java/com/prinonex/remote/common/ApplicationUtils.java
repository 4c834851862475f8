package com.prinonex.remote.common;

import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses the driver's URLs: jdbc:remote://HOST[:PORT]/CONNECTION_STRING
 */
public class ApplicationUtils {
	private static final Pattern URL_PATTERN = Pattern.compile("jdbc:remote://([^/:]+)(?::(\\d+))?/(.+)", Pattern.DOTALL);

	public static boolean isValidURL(String url) {
		return parseURL(url) != null;
	}

	/**
	 * Gives the properties host, port (only when the URL has one) and CONNECTION_STRING, or null
	 * for text that is not such a URL.
	 */
	public static Properties parseURL(String url) {
		if (url == null) {
			return null;
		}
		Matcher matcher = URL_PATTERN.matcher(url);
		if (!matcher.matches()) {
			return null;
		}
		Properties props = new Properties();
		props.setProperty("host", matcher.group(1));
		if (matcher.group(2) != null) {
			props.setProperty("port", matcher.group(2));
		}
		props.setProperty("CONNECTION_STRING", matcher.group(3));
		return props;
	}
}
