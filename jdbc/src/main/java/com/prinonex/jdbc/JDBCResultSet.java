/*
 * Exposes the rows of a QueryData through the java.sql.ResultSet interface, with column
 * descriptions from a JDBCResultSetMetaData built from the same QueryData. The constructor stores
 * the data, and initialise() creates the row iterator and the metadata exactly once. After that,
 * next() moves each row list from the iterator into currentRow and counts it in currentRowNum,
 * which isFirst(), isLast() and getRow() read. The index getters read from currentRow: getString
 * converts through Utils.getString, the boolean and numeric getters parse that string with the
 * wrapper-class parsers, and the date and time getters cast the stored object. Reading depends
 * only on resultItr, currentRow and currentRowNum; the metadata and the closed flag play no part
 * in it.
 */
package com.prinonex.jdbc;

import com.prinonex.remote.common.QueryData;
import com.prinonex.remote.common.Utils;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Read-only, forward-only ResultSet over a QueryData held in memory. Only index-based getters,
 * next(), isFirst(), isLast(), getRow() and getMetaData() return values. Label-based getters,
 * scrolling, cursor settings and all update methods throw SQLException("FEATURE_NOT_SUPPORTED").
 */
public class JDBCResultSet implements ResultSet {
    
    /**
     * A single-pass iterator over the rows. It cannot be rewound, which is why beforeFirst(),
     * first(), previous() and absolute() throw instead of moving the cursor.
     */
    private Iterator resultItr;
    
    /**
     * May be null. initialise() then exposes no rows and no columns.
     */
    private QueryData resultData;
    
    /**
     * Null until the first successful next(), so any getter called before that fails with
     * NullPointerException. When next() returns false this still holds the last row read.
     */
    private List currentRow;

    /**
     * Starts at -1 and rises by one for each next() that returns true. After the first row is read
     * it is 0, after the third it is 2. It is -1 again once next() has returned false.
     */
    private int currentRowNum = -1;

    /**
     * Describes columns taken from resultData.getColumns() alone. Nothing here compares its column
     * count with the size of any row list, so the two numbers can differ.
     */
    private JDBCResultSetMetaData metaData;

    /**
     * Only close() sets this and only isClosed() reads it. next() and the getters do not check it,
     * so rows can still be read after close().
     */
    private boolean isClosed;

    /**
     * Builds the iterator and metadata at once, so next() and getMetaData() need no later null
     * checks.
     */
    public JDBCResultSet(QueryData resultData) {
        this.resultData = resultData;
        // This call must follow the assignment above because it reads resultData. Swapped, it
        // would always take the null branch and build an empty result with no columns.
        initialise();
    }
    
    /**
     * Both branches leave resultItr and metaData non-null. A null QueryData or a null row list
     * gives zero rows and zero columns, and next() then simply returns false.
     */
    private void initialise() {
        // Stays null when resultData is null, so the single null check below covers both a missing
        // QueryData and a QueryData whose getData() returns null.
        List resultSetData = null;
        if (resultData != null) {
            // The returned list is iterated directly below and is not copied into this object.
            resultSetData = resultData.getData();
            // getColumns() must return a list of ColumnData here, because the metadata constructor
            // calls toArray on it.
            metaData = new JDBCResultSetMetaData(resultData.getColumns());
        } else {
            // The metadata constructor calls toArray on its argument, so it gets a fresh empty
            // list here rather than null.
            metaData = new JDBCResultSetMetaData(new ArrayList());
        }        
    
        // A QueryData with no row list is treated the same as an empty result.
        if (resultSetData == null) {
            resultSetData = new ArrayList();
        }
        // Rows come out in the order of the QueryData list, so the first successful next() yields
        // element 0.
        resultItr = resultSetData.iterator();        
    } 

    /**
     * When next() returns false, the getters still read the last row because currentRow is kept,
     * while getRow() reports 0 and isLast() reports false.
     */
    @Override
    public boolean next() throws SQLException {
        // Once the iterator is exhausted every further call returns false, leaves currentRow
        // unchanged and sets currentRowNum to -1, as the cursor stands on no row.
        if (resultItr.hasNext()) {
            // Each row must be a List of column values, or this cast throws ClassCastException.
            currentRow = (List) resultItr.next();
            // The counter rises only after the row is taken, so it always holds the 0-based
            // position of currentRow. For example, the second row gives 1, and getRow() turns that
            // into 2.
            currentRowNum++;
            return true;
        } else {
            // The counter is reset rather than left on the last index, so isFirst(), isLast() and
            // getRow() all report that no row is current.
            currentRowNum = -1;
            return false;
        }
    }

    /**
     * Only the flag changes. The iterator, the current row and the QueryData stay referenced, and
     * a later next() still advances.
     */
    @Override
    public void close() throws SQLException {
        isClosed = true;
    }

    /**
     * getString, getDate, getTime and getTimestamp all read through this method, so its 1-based
     * indexing and its exceptions apply to them as well.
     */
    @Override
    public Object getObject(int columnIndex) throws SQLException {
        // columnIndex is 1-based as in JDBC and maps to list position columnIndex - 1. Index 0 or
        // an index past the row size throws IndexOutOfBoundsException, not SQLException. The value
        // is returned as stored, with no type conversion.
        return currentRow.get(columnIndex - 1);
    }

    /**
     * getNString(int) also ends up here. If Utils.getString yields null for a stored null,
     * getBoolean returns false, getByte, getShort, getInt and getLong throw NumberFormatException,
     * and getFloat and getDouble throw NullPointerException.
     */
    @Override
    public String getString(int columnIndex) throws SQLException {
        // Every primitive getter below goes through this string form, so the stored object's text
        // decides the result.
        return Utils.getString(getObject(columnIndex));
    }

    /**
     * Surrounding spaces count, because valueOf does no trimming. For example, " true" gives
     * false, just like "false".
     */
    @Override
    public boolean getBoolean(int columnIndex) throws SQLException {
        // Boolean.valueOf is true only for the text "true" in any letter case. "1", "yes" and "Y"
        // all give false, and no error is raised.
        return Boolean.valueOf(getString(columnIndex)).booleanValue();
    }

    /**
     * Base 10 only. "127" gives 127 and "-128" gives -128, but "128" throws. A leading '+' is
     * accepted, while leading or trailing spaces are not.
     */
    @Override
    public byte getByte(int columnIndex) throws SQLException {
        // Text outside -128..127 or non-integer text throws NumberFormatException, which escapes
        // as an unchecked exception rather than SQLException.
        return Byte.parseByte(getString(columnIndex));
    }

    /**
     * "40000" throws here even though getInt would accept it, so the column's real range decides
     * which getter is usable.
     */
    @Override
    public short getShort(int columnIndex) throws SQLException {
        // Same rule as getByte, with the range -32768..32767.
        return Short.parseShort(getString(columnIndex));
    }

    /**
     * Text beyond 2147483647, such as "3000000000", throws and must be read with getLong. Leading
     * or trailing spaces also fail here, while getFloat and getDouble trim them.
     */
    @Override
    public int getInt(int columnIndex) throws SQLException {
        // Integer parsing rejects decimal text: "12.0" fails here even though getDouble accepts
        // it.
        return Integer.parseInt(getString(columnIndex));
    }

    /**
     * Only an optional sign followed by digits parses, so exponent text such as "1e3" is rejected
     * even though getDouble gives 1000.0 for it.
     */
    @Override
    public long getLong(int columnIndex) throws SQLException {
        // Same rule as getInt, with the long range. "12.0" is still rejected.
        return Long.parseLong(getString(columnIndex));
    }

    /**
     * Float keeps 24 bits of mantissa, so "16777217" comes back as 1.6777216E7. The parser also
     * accepts "NaN", "Infinity" and a trailing 'f' or 'd'.
     */
    @Override
    public float getFloat(int columnIndex) throws SQLException {
        // Accepts decimal and exponent text such as "1.5e3", which gives 1500.0.
        return Float.parseFloat(getString(columnIndex));
    }

    /**
     * Text too large for a double does not throw: "1e400" gives Infinity and "1e-400" gives 0.0,
     * so overflow reaches the caller silently.
     */
    @Override
    public double getDouble(int columnIndex) throws SQLException {
        // Same text rules as getFloat, with double precision.
        return Double.parseDouble(getString(columnIndex));
    }

    /**
     * The scale argument is never read, because the method throws before using it.
     */
    @Override
    public BigDecimal getBigDecimal(int columnIndex, int scale)
                    throws SQLException {
        // No BigDecimal access exists. Callers needing decimals must read getString or getDouble
        // instead.
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * Like the scaled form, this refuses even numeric columns, so no exact decimal value can be
     * read through this class.
     */
    @Override
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * Callers needing the cursor position can use getRow(), which gives 0 both before the first
     * row and after the last.
     */
    @Override
    public boolean isBeforeFirst() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * Once next() has returned false, the only signals left are getRow() returning 0 and isLast()
     * returning false. The same values appear before the first next(), so callers must remember
     * which side they are on.
     */
    @Override
    public boolean isAfterLast() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * Also false after next() has returned false, even for a one-row result, because the counter
     * has been reset to -1.
     */
    @Override
    public boolean isFirst() throws SQLException {
        // True only after exactly one successful next(). Before any next() it is false, because
        // currentRowNum is -1.
        return currentRowNum == 0;
    }

    /**
     * hasNext() only peeks at the iterator, so calling this does not consume a row. For a
     * three-row result it turns true right after the third successful next().
     */
    @Override
    public boolean isLast() throws SQLException {
        // True only while the cursor sits on the final row: false before any next(), for an empty
        // result and once next() has returned false.
        return currentRowNum >= 0 && !resultItr.hasNext();
    }

    @Override
    public void beforeFirst() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");

    }

    /**
     * The end is reached only by calling next() until it returns false.
     */
    @Override
    public void afterLast() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");

    }

    @Override
    public boolean first() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * To find the last row, loop on next() and check isLast() after each successful call.
     */
    @Override
    public boolean last() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * Counts only rows already delivered by next(). The total number of rows is not reported until
     * the iterator is exhausted.
     */
    @Override
    public int getRow() throws SQLException {
        // 1 on the first row, 2 on the second; 0 when the cursor stands on no row.
        return currentRowNum + 1;
    }

    /**
     * Binary values can still be fetched unconverted with getObject(int) and cast by the caller.
     */
    @Override
    public byte[] getBytes(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * A stored null passes the cast and comes back as null. A stored java.sql.Timestamp fails the
     * cast, because Timestamp extends java.util.Date and not java.sql.Date.
     */
    @Override
    public Date getDate(int columnIndex) throws SQLException {
        // The stored object must already be a java.sql.Date, since no parsing takes place. Any
        // other type throws ClassCastException.
        return (Date) getObject(columnIndex);
    }

    /**
     * A stored null passes the cast and comes back as null. A stored java.sql.Date or Timestamp
     * throws ClassCastException.
     */
    @Override
    public Time getTime(int columnIndex) throws SQLException {
        // Same rule as getDate: the stored value must be a java.sql.Time.
        return (Time) getObject(columnIndex);
    }

    /**
     * A stored java.sql.Date fails this cast because Date and Timestamp are separate subclasses of
     * java.util.Date. A stored null comes back as null.
     */
    @Override
    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        // Same rule as getDate: the stored value must be a java.sql.Timestamp.
        return (Timestamp) getObject(columnIndex); 
    }

    /**
     * Available before the first next() and after close(), because it does not depend on cursor
     * state.
     */
    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        // Always the same instance built in initialise(). Its column count is 0 when there was no
        // QueryData.
        return metaData;
    }

    /**
     * No stream is built over a stored value. getString(int) returns the same text as one String.
     */
    @Override
    public InputStream getAsciiStream(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * Raw column values are available only through getObject(int).
     */
    @Override
    public InputStream getBinaryStream(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public String getString(String columnLabel) throws SQLException {
        // Every getter taking a column label throws. Callers must resolve the label to a position
        // via getMetaData() and use the index form.
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public boolean getBoolean(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public byte getByte(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }
    @Override
    public URL getURL(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public URL getURL(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public short getShort(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public int getInt(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public long getLong(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public float getFloat(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public double getDouble(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public BigDecimal getBigDecimal(String columnLabel, int scale)
                    throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public byte[] getBytes(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * Label-based date access is refused; getDate(int) is the only way to reach a stored
     * java.sql.Date.
     */
    @Override
    public Date getDate(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public Time getTime(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public Timestamp getTimestamp(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public InputStream getAsciiStream(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public InputStream getUnicodeStream(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public InputStream getBinaryStream(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public SQLWarning getWarnings() throws SQLException {
        // No warnings are ever recorded, so this is always null.
        return null;
    }

    /**
     * Nothing is ever recorded, so there is nothing to clear.
     */
    @Override
    public void clearWarnings() throws SQLException {
    }

    @Override
    public String getCursorName() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public Object getObject(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public int findColumn(String columnLabel) throws SQLException {
        return 0;
    }

    @Override
    public Reader getCharacterStream(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public Reader getCharacterStream(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * Rows come from the QueryData list all at once, so the class tracks no fetch size.
     */
    @Override
    public int getFetchSize() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * A caller testing for TYPE_FORWARD_ONLY through this method gets an exception, not the
     * constant.
     */
    @Override
    public int getType() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * A caller testing for CONCUR_READ_ONLY through this method gets an exception, not the
     * constant.
     */
    @Override
    public int getConcurrency() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * No row here can be marked updated, inserted or deleted, because every update method throws.
     */
    @Override
    public boolean rowUpdated() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public boolean rowInserted() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public boolean rowDeleted() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * To detect a SQL NULL, read getObject(int) and compare the reference with null.
     */
    @Override
    public boolean wasNull() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public boolean absolute(int row) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * Moving forward several rows has to be done with repeated next() calls.
     */
    @Override
    public boolean relative(int rows) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public boolean previous() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * The direction argument is not examined, so FETCH_FORWARD is refused as well.
     */
    @Override
    public void setFetchDirection(int direction) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public int getFetchDirection() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * Any size, including 0, throws.
     */
    @Override
    public void setFetchSize(int rows) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * Every update method, whether it takes an index or a label, throws before touching
     * currentRow, so a refused update leaves the row and the cursor as they were.
     */
    @Override
    public void updateNull(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateBoolean(int columnIndex, boolean value)
                    throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateByte(int columnIndex, byte value) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateShort(int columnIndex, short value) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateInt(int columnIndex, int value) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateLong(int columnIndex, long value) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateFloat(int columnIndex, float value) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateDouble(int columnIndex, double value) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateBigDecimal(int columnIndex, BigDecimal decimal)
                    throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateString(int columnIndex, String value) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateBytes(int columnIndex, byte[] bytes) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateDate(int columnIndex, Date date) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateTime(int columnIndex, Time time) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateTimestamp(int columnIndex, Timestamp timestamp)
                    throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream stream, int length)
                    throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream stream,
                    int length) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader reader, int length)
                    throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateObject(int columnIndex, Object value, int scale)
                    throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateObject(int columnIndex, Object value) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateNull(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateBoolean(String columnLabel, boolean value)
                    throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateByte(String columnLabel, byte value) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateShort(String columnLabel, short value) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateInt(String columnLabel, int value) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateLong(String columnLabel, long value) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateFloat(String columnLabel, float value) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateDouble(String columnLabel, double value)
                    throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateBigDecimal(String columnLabel, BigDecimal decimal)
                    throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateString(String columnLabel, String value)
                    throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateBytes(String columnLabel, byte[] bytes) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateDate(String columnLabel, Date date) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateTime(String columnLabel, Time time) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateTimestamp(String columnLabel, Timestamp timestamp)
                    throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream stream,
                    int length) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream stream,
                    int length) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader reader,
                    int length) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateObject(String columnLabel, Object value, int scale)
                    throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateObject(String columnLabel, Object value)
                    throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * The row lists are only ever read and never written back to QueryData.
     */
    @Override
    public void insertRow() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateRow() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void deleteRow() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void refreshRow() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void cancelRowUpdates() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * No insert row exists, so moving to one is refused, as is moving back with
     * moveToCurrentRow().
     */
    @Override
    public void moveToInsertRow() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public void moveToCurrentRow() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * No Statement reference is kept in any field of this class, so there is none to return.
     */
    @Override
    public Statement getStatement() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    /**
     * Type maps are not applied. getObject(int) returns the stored value without conversion.
     */
    @Override
    public Object getObject(int columnIndex, Map map) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public Ref getRef(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    /**
     * Large-object values can be reached only as stored objects through getObject(int).
     */
    @Override
    public Blob getBlob(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public Clob getClob(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public Array getArray(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public Object getObject(String columnLabel, Map map) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public Ref getRef(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public Blob getBlob(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public Clob getClob(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public Array getArray(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    /**
     * No time-zone adjustment takes place anywhere. getDate(int) returns the stored object as is,
     * whatever calendar the caller has.
     */
    @Override
    public Date getDate(int columnIndex, Calendar cal) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public Date getDate(String columnLabel, Calendar cal) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public Time getTime(int columnIndex, Calendar cal) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public Time getTime(String columnLabel, Calendar cal) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    /**
     * getTimestamp(int) is the only timestamp access; it applies no calendar.
     */
    @Override
    public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public void updateRef(String columnLabel, Ref ref) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public void updateClob(String columnLabel, Clob clob) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public void updateBlob(String columnLabel, Blob blob) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public void updateArray(String columnLabel, Array array) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public void updateArray(int columnIndex, Array array) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public void updateClob(int columnIndex, Clob clob) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public void updateBlob(int columnIndex, Blob blob) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    @Override
    public void updateRef(int columnIndex, Ref ref) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");        
    }

    /**
     * No row identifiers are kept; a row is known only by its position through getRow().
     */
    @Override
    public RowId getRowId(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public RowId getRowId(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateRowId(int columnIndex, RowId x) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateRowId(String columnLabel, RowId x) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * No holdability is recorded, and close() changes nothing beyond the flag.
     */
    @Override
    public int getHoldability() throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * Reflects only whether close() has run. Nothing clears the flag again.
     */
    @Override
    public boolean isClosed() throws SQLException {
        return isClosed;
    }

    @Override
    public void updateNString(int columnIndex, String nString) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateNString(String columnLabel, String nString) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateNClob(int columnIndex, NClob nClob) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateNClob(String columnLabel, NClob nClob) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * National-character large objects get the same treatment as Clob and Blob: only
     * getObject(int) reaches them.
     */
    @Override
    public NClob getNClob(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public NClob getNClob(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public SQLXML getSQLXML(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public SQLXML getSQLXML(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateSQLXML(int columnIndex, SQLXML xmlObject) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateSQLXML(String columnLabel, SQLXML xmlObject) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * Behaves exactly like getString(int), using the same Utils.getString conversion with no
     * separate national-character handling.
     */
    @Override
    public String getNString(int columnIndex) throws SQLException {
        return getString(columnIndex);
    }

    @Override
    public String getNString(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public Reader getNCharacterStream(int columnIndex) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public Reader getNCharacterStream(String columnLabel) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * Stream-based updates throw whatever length or stream is given, and the stream is left
     * unread.
     */
    @Override
    public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateClob(int columnIndex, Reader reader) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateClob(String columnLabel, Reader reader) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateNClob(int columnIndex, Reader reader) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public void updateNClob(String columnLabel, Reader reader) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * No conversion to the requested class is attempted; callers cast the result of getObject(int)
     * themselves.
     */
    @Override
    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    @Override
    public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
        throw new SQLException ("FEATURE_NOT_SUPPORTED");
    }

    /**
     * unwrap and isWrapperFor both throw rather than return false, so code probing for another
     * interface must catch SQLException.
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
