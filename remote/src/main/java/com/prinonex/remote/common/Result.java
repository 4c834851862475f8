package com.prinonex.remote.common;

import java.io.Serializable;

/**
 * The server's reply to a Request: its type (SUCCESS, RESULT or EXCEPTION) and its data.
 */
public class Result implements Serializable {
	private static final long serialVersionUID = 1L;

	private String type;
	private Object data;

	public Result(String type, Object data) {
		this.type = type;
		this.data = data;
	}

	public String getType() {
		return type;
	}

	public Object getData() {
		return data;
	}
}
