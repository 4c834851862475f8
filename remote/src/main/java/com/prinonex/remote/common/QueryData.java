package com.prinonex.remote.common;

import java.io.Serializable;
import java.util.List;

/**
 * The rows of a query result with their column descriptions (a list of ColumnData). Each row
 * is a list of column values.
 */
public class QueryData implements Serializable {
	private static final long serialVersionUID = 1L;

	private List columns;
	private List rows;

	public QueryData(List columns, List rows) {
		this.columns = columns;
		this.rows = rows;
	}

	public List getColumns() {
		return columns;
	}

	public List getData() {
		return rows;
	}
}
