/*
 * Runs QueryManager and DatabaseConnection against in-memory HSQLDB databases, one named database
 * per test. Checks that unsendable values turn into text, that a failed query closes its
 * statement, and that metadata result sets are closed.
 */
package com.prinonex.remote.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prinonex.remote.common.ColumnData;
import com.prinonex.remote.common.QueryData;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class QueryManagerTest {

	@Test
	void valuesThatCannotBeSentFallBackToText() throws Exception {
		DatabaseConnection conn = new DatabaseConnection("org.hsqldb.jdbc.JDBCDriver", "jdbc:hsqldb:mem:querymanager", "SA", "");
		// The ARRAY column is expected back as a String, with its ColumnData retyped to VARCHAR in
		// both name and code, while the integer column keeps Integer 5 and INTEGER.
		QueryData qd = QueryManager.executeQuery(conn, "SELECT ARRAY[1, 2] AS A, 5 AS N FROM (VALUES(0))");
		conn.closeConnection();

		List row = (List) qd.getData().get(0);
		assertTrue(row.get(0) instanceof String);
		assertEquals(5, row.get(1));
		ColumnData array = (ColumnData) qd.getColumns().get(0);
		assertEquals("VARCHAR", array.getTypeName());
		assertEquals(Types.VARCHAR, array.getType());
		assertEquals(Types.INTEGER, ((ColumnData) qd.getColumns().get(1)).getType());
	}

	@Test
	void aFailedQueryClosesItsStatementAndLeavesNothingToCancel() throws Exception {
		List<Statement> statements = new ArrayList<>();
		// Records each non-null statement handed to setCurrentStatement; null calls are still
		// passed on.
		DatabaseConnection conn = new DatabaseConnection("org.hsqldb.jdbc.JDBCDriver", "jdbc:hsqldb:mem:failing", "SA", "") {
			public void setCurrentStatement(Statement stmt) {
				if (stmt != null) statements.add(stmt);
				super.setCurrentStatement(stmt);
			}
		};
		// X is 0, so the division fails when the query runs.
		assertThrows(SQLException.class, () -> QueryManager.executeQuery(conn, "SELECT 1 / X FROM (VALUES(0)) AS T(X)"));
		assertTrue(statements.get(0).isClosed());
		// Cancelling after the failure must not throw, as the test expects nothing left to cancel.
		conn.cancelQuery();
		conn.closeConnection();
	}

	@Test
	void metadataResultSetsAreClosed() throws Exception {
		DatabaseConnection conn = new DatabaseConnection("org.hsqldb.jdbc.JDBCDriver", "jdbc:hsqldb:mem:metadata", "SA", "");
		Connection real = conn.getConnection();
		DatabaseMetaData dbmd = real.getMetaData();
		List<ResultSet> opened = new ArrayList<>();
		// The proxy forwards each call to the real metadata and records every ResultSet it
		// returns.
		Object spy = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {DatabaseMetaData.class}, (p, m, a) -> {
			Object result = m.invoke(dbmd, a);
			if (result instanceof ResultSet) opened.add((ResultSet) result);
			return result;
		});
		// Only getMetaData is redirected to the spy; every other call reaches the real connection.
		conn.setConnection((Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Connection.class},
				(p, m, a) -> "getMetaData".equals(m.getName()) ? spy : m.invoke(real, a)));
		conn.getSchemas(null);
		conn.getTables(null, null, "%", null);
		conn.getColumns(null, null, "%", "%");
		assertEquals(3, opened.size());
		for (ResultSet rs : opened) {
			assertTrue(rs.isClosed());
		}
		real.close();
	}
}
