/*
 * Answers JDBC result-set metadata queries from a list of ColumnData objects supplied at
 * construction. The list is turned into an array once, and every supported getter maps a 1-based
 * JDBC column index onto it through getColumnData. Only count, display size, name and label, type,
 * type name, class name and table name are answered. Every other property throws SQLException.
 */
package com.prinonex.jdbc;

import com.prinonex.remote.common.ColumnData;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.List;

public class JDBCResultSetMetaData implements ResultSetMetaData {
    
    /**
     * Fixed after construction and in the list's order, so element i describes JDBC column i + 1.
     */
    private ColumnData[] columns;
    
    /**
     * The list is raw, so an element that is not a ColumnData fails here with ArrayStoreException.
     * An empty list gives zero columns, and every indexed call then fails.
     */
    public JDBCResultSetMetaData(List columns) {
        this.columns = (ColumnData []) columns.toArray(new ColumnData[0]);
    }

    @Override
    public int getColumnCount() throws SQLException {
        return columns.length;
    }

    /**
     * Converts the 1-based JDBC index to an array position, so column 1 reads columns[0]. Index 0
     * or anything above getColumnCount() throws ArrayIndexOutOfBoundsException, not SQLException.
     */
    protected ColumnData getColumnData(int columnIndex) {
        return columns[columnIndex - 1];
    }

    @Override
    public int getColumnDisplaySize(int columnIndex) throws SQLException {
        return getColumnData(columnIndex).getSize();
    }

    @Override
    public String getColumnLabel(int columnIndex) throws SQLException {
        return getColumnData(columnIndex).getName();
    }

    /**
     * Name and label come from the same ColumnData.getName(), so callers can't tell an alias from
     * the underlying column.
     */
    @Override
    public String getColumnName(int columnIndex) throws SQLException {
        return getColumnLabel(columnIndex);
    }

    @Override
    public int getColumnType(int columnIndex) throws SQLException {
        return getColumnData(columnIndex).getType();
    }

    @Override
    public String getColumnTypeName(int columnIndex) throws SQLException {
        return getColumnData(columnIndex).getTypeName();
    }

    @Override
    public String getColumnClassName(int columnIndex) throws SQLException {
        return getColumnData(columnIndex).getColumnClassName();
    }

    /**
     * This and the other unanswered properties throw a checked SQLException instead of returning a
     * default, so generic tools that probe them must catch it.
     */
    @Override
    public boolean isAutoIncrement(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public boolean isCaseSensitive(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public boolean isSearchable(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public boolean isCurrency(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public int isNullable(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public boolean isSigned(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public String getSchemaName(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public int getPrecision(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public int getScale(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * Table name is answered per column from ColumnData, while schema and catalog throw.
     */
    @Override
    public String getTableName(int columnIndex) throws SQLException {
        return getColumnData(columnIndex).getTableName();
    }

    @Override
    public String getCatalogName(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public boolean isReadOnly(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public boolean isWritable(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public boolean isDefinitelyWritable(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * Both wrapper methods throw, so callers can't even ask whether unwrapping is possible.
     */
    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

}
