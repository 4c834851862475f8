package com.prinonex.remote.common;

import java.io.Serializable;
import java.util.Map;

/**
 * A client's request to the remote server: its type (HANDSHAKE, CONNECT, EXECUTE_QUERY, ...)
 * and its parameters.
 */
public class Request implements Serializable {
	private static final long serialVersionUID = 1L;

	private String type;
	private Map parameters;

	public Request(String type, Map parameters) {
		this.type = type;
		this.parameters = parameters;
	}

	public String getType() {
		return type;
	}

	public Map getParameters() {
		return parameters;
	}

	public String toString() {
		return type;
	}
}
