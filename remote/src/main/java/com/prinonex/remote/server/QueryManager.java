/*
 * Runs SQL on a DatabaseConnection and converts JDBC result sets into QueryData, a list of
 * ColumnData descriptors plus rows of values. executeQuery prepares and runs the statement and
 * registers it on the connection so it can be cancelled. It and the metadata methods of
 * DatabaseConnection share createQueryDataFromResultSet for the conversion.
 */
package com.prinonex.remote.server;

import com.prinonex.remote.common.ColumnData;
import com.prinonex.remote.common.QueryData;
import com.prinonex.remote.common.Utils;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class QueryManager {
	
	public static QueryData executeQuery(DatabaseConnection conn, String sql) throws SQLException {
		Utils.logInfo("Query Started");
		PreparedStatement stmt = conn.getConnection().prepareStatement(sql);
		// Registering before execution lets cancelQuery on another thread reach this statement;
		// the finally clears it so a later cancel does not target this closed statement.
		conn.setCurrentStatement(stmt);
		QueryData qd;
		try {
			ResultSet rs = stmt.executeQuery();

			qd = QueryManager.createQueryDataFromResultSet(rs);
			rs.close();
		} finally {
			stmt.close();
			conn.setCurrentStatement(null);
		}
		Utils.logInfo("Query Ends");
		return qd;
	}
	
	//creates QueryData out of ResultSet object
	public static QueryData createQueryDataFromResultSet(ResultSet rs) throws SQLException{
		ResultSetMetaData rsmd = rs.getMetaData();
		int cols = rsmd.getColumnCount();
		List columns = new ArrayList();
		List rows = new ArrayList();

		// These arrays are indexed from zero while JDBC columns count from one, hence i-1 below.
		boolean fellBackToText[] = new boolean[rsmd.getColumnCount()];
		boolean isString[] = new boolean[rsmd.getColumnCount()];
		
		// create column list
		for (int i = 1; i <= cols; i++) {
			String columnName = rsmd.getColumnLabel(i);
			// A null or blank label falls back to the column name.
			if (columnName == null || columnName.trim().length() == 0){
				columnName = rsmd.getColumnName(i);
			}
			int type = rsmd.getColumnType(i); 
			ColumnData cd = new ColumnData(columnName, type);
			cd.setColumnClassName(rsmd.getColumnClassName(i));
			cd.setTableName(rsmd.getTableName(i));
			cd.setTypeName(rsmd.getColumnTypeName(i));
			cd.setSize(rsmd.getColumnDisplaySize(i));
			columns.add(cd);
			if ("java.lang.String".equals(rsmd.getColumnClassName(i))){
				isString[i-1] = true;
			}
		}
		
		while(rs.next()) {
			List row = new ArrayList();
			for (int i = 1; i <= cols; i++) {
				Object val = null;
				try {
					// Columns reported as java.lang.String are read as text directly; any other
					// read that throws is retried with getString and marks the column as text.
					if (isString[i-1]){
						val = rs.getString(i);
					} else {
						val = rs.getObject(i);
					}
				} catch (Exception e) {
					val = rs.getString(i);
					fellBackToText[i-1] = true;
				}
				
				// values that cannot be sent over the wire fall back to their string form
				if (val != null && !(val instanceof Serializable)){
					val = rs.getString(i);
					fellBackToText[i-1] = true;
				}
				row.add(val);
			}
			rows.add(row);
		}

		// A text fallback in any single row retypes the whole column as VARCHAR, so the client
		// sees one type per column.
		for (int i = 0; i < cols; i++){
			if (fellBackToText[i]){
				ColumnData cd = (ColumnData)columns.get(i);
				cd.setType(java.sql.Types.VARCHAR);
				cd.setTypeName("VARCHAR");
				// rows read before the fallback hold native values: give them their text too
				for (int r = 0; r < rows.size(); r++){
					List row = (List)rows.get(r);
					row.set(i, Utils.getString(row.get(i)));
				}
			}
		}

		return new QueryData(columns, rows);
	}
}
