/*
 * Serializable description of one result column. Its name is fixed at construction, while the JDBC
 * type code, size, type name, class name and table name can be set later and stay 0 or null until
 * then.
 */
package com.prinonex.remote.common;

import java.io.Serializable;

/**
 * Describes one column of a QueryData.
 */
public class ColumnData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private int type;
	private int size;
	private String typeName;
	private String columnClassName;
	private String tableName;

	public ColumnData(String name, int type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	/**
	 * The type can change after construction; QueryManagerTest expects an array column retyped to
	 * VARCHAR.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getColumnClassName() {
		return columnClassName;
	}

	public void setColumnClassName(String columnClassName) {
		this.columnClassName = columnClassName;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
}
