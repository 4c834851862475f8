package com.prinonex.remote.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prinonex.remote.common.ColumnData;
import com.prinonex.remote.common.QueryData;

import java.sql.Types;
import java.util.List;

import org.junit.jupiter.api.Test;

class QueryManagerTest {

	@Test
	void valuesThatCannotBeSentFallBackToText() throws Exception {
		DatabaseConnection conn = new DatabaseConnection("org.hsqldb.jdbc.JDBCDriver", "jdbc:hsqldb:mem:querymanager", "SA", "");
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
}
