/*
 * Runs the JDBC driver end to end against a Server started once, on its own thread, for the whole
 * class. Setup writes sales.csv into a shared temporary folder and builds url to open it. Each
 * test connects through DriverManager and compares rows flattened by the rows helper. Later tests
 * add Excel, Access and odbc.ini sources in the same folder and check that failures arrive as
 * SQLException.
 */
package com.prinonex.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prinonex.remote.server.Server;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the driver against the real server, started here with its built-in settings (port 1729,
 * user remote, password pass, encryption on), which opens data sources through the ODBC bridge
 * stand-in.
 */
class DriverTest {
	/**
	 * Static so that startServer can use it; the one folder is shared by every test of the class.
	 */
	@TempDir
	static Path data;
	private static Thread serverThread;
	private static String url;

	@BeforeAll
	static void startServer() throws Exception {
		Class.forName("com.prinonex.jdbc.Driver");
		Files.writeString(data.resolve("sales.csv"), "id,name,amount\n1,apples,3.5\n2,pears,7\n");
		// Parsed as host localhost, no port, and a connection string of everything after the first
		// slash, so a folder /tmp/x gives CSV=/tmp/x.
		url = "jdbc:remote://localhost/CSV=" + data;
		Server server = new Server();
		serverThread = new Thread(server::start);
		serverThread.start();
	}

	@AfterAll
	static void stopServer() throws Exception {
		// Stops the server running in this JVM; the join waits at most five seconds and does not
		// fail if the thread lives on.
		Server.main(new String[] {"stop"});
		serverThread.join(5000);
	}

	/**
	 * Joins the given 1-based columns of each row with commas, so columns 1 and 2 of the first row
	 * give apples,3.5; a null value becomes the text null, and rs is read to its end but left
	 * open.
	 */
	private static List<String> rows(ResultSet rs, int... columns) throws SQLException {
		List<String> rows = new ArrayList<>();
		while (rs.next()) {
			StringBuilder row = new StringBuilder();
			for (int column : columns) {
				row.append(row.length() > 0 ? "," : "").append(rs.getString(column));
			}
			rows.add(row.toString());
		}
		return rows;
	}

	@Test
	void loadsAndRecognisesItsUrls() throws Exception {
		java.sql.Driver driver = DriverManager.getDriver(url);
		assertTrue(driver instanceof Driver);
		// The port is optional, but a URL that ends at the host or uses another subprotocol is
		// refused.
		assertTrue(driver.acceptsURL("jdbc:remote://db.example:1800/DSN=sales"));
		assertFalse(driver.acceptsURL("jdbc:remote://db.example"));
		assertFalse(driver.acceptsURL("jdbc:odbc:sales"));
		Properties info = new Properties();
		info.setProperty("user", "remote");
		DriverPropertyInfo[] props = driver.getPropertyInfo(url, info);
		assertEquals("user", props[0].name);
		assertEquals("remote", props[0].value);
		assertEquals("password", props[1].name);
	}

	@Test
	void queriesBrowsesAndCloses() throws Exception {
		Connection conn = DriverManager.getConnection(url, "remote", "pass");
		Statement stmt = conn.createStatement();
		ResultSet rs = stmt.executeQuery("SELECT name, amount FROM sales");
		ResultSetMetaData md = rs.getMetaData();
		assertEquals(2, md.getColumnCount());
		assertEquals("name", md.getColumnName(1));
		assertEquals("amount", md.getColumnLabel(2));
		assertEquals(List.of("apples,3.5", "pears,7"), rows(rs, 1, 2));

		PreparedStatement ps = conn.prepareStatement("SELECT id FROM sales WHERE name = 'pears'");
		// Each run of the prepared statement gives a fresh result set, whose first next puts it on
		// row 1.
		assertEquals(List.of("2"), rows(ps.executeQuery(), 1));
		ResultSet counted = ps.executeQuery();
		assertTrue(counted.next());
		assertEquals(1, counted.getRow());

		// Column 3 of getTables is TABLE_NAME and column 4 of getColumns is COLUMN_NAME; sales.csv
		// appears as table sales, with its columns in header order.
		assertTrue(rows(conn.getMetaData().getTables(null, null, "%", null), 3).contains("sales"));
		assertEquals(List.of("id", "name", "amount"), rows(conn.getMetaData().getColumns(null, null, "sales", "%"), 4));
		conn.getMetaData().getSchemas().close();

		conn.close();
		assertTrue(conn.isClosed());
		// A second close is allowed, while a statement of the closed connection must throw.
		conn.close();
		assertThrows(SQLException.class, () -> stmt.executeQuery("SELECT name FROM sales"));
	}

	@Test
	void cancelReachesTheWaitingQuery() throws Exception {
		try (Connection conn = DriverManager.getConnection(url, "remote", "pass")) {
			Statement stmt = conn.createStatement();
			// The cancel comes before any query, and the next query is expected to fail with Query
			// terminated.
			stmt.cancel();
			assertEquals("Query terminated", assertThrows(SQLException.class, () -> stmt.executeQuery("SELECT * FROM sales")).getMessage());
		}
	}

	@Test
	void connectsToEachKindOfConnectionString() throws Exception {
		try (HSSFWorkbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(data.resolve("stock.xls").toFile())) {
			Row header = workbook.createSheet("Stock").createRow(0);
			header.createCell(0).setCellValue("item");
			header.createCell(1).setCellValue("qty");
			Row row = workbook.getSheet("Stock").createRow(1);
			row.createCell(0).setCellValue("bolt");
			// A numeric cell, so the query reads it back as 12.0.
			row.createCell(1).setCellValue(12);
			workbook.write(out);
		}
		String mdb = data.resolve("shop.mdb").toString();
		try (Connection access = DriverManager.getConnection("jdbc:ucanaccess://" + mdb + ";newdatabaseversion=V2003")) {
			access.createStatement().execute("CREATE TABLE customers (name VARCHAR(20))");
			access.createStatement().execute("INSERT INTO customers VALUES ('Ann')");
		}
		Path ini = data.resolve("odbc.ini");
		// Maps the name shop to a CSV JDBC URL of this folder, with backslashes turned into
		// slashes for Windows paths; the server runs in this JVM, so the system property reaches
		// it.
		Files.writeString(ini, "shop=jdbc:relique:csv:" + data.toString().replace("\\", "/") + "\n");
		System.setProperty("odbc.ini", ini.toString());

		// Each case holds a connection string, a query and its one expected row; DSN=shop and the
		// bare name shop both go through odbc.ini.
		String[][] cases = {
				{"TXT=" + data, "SELECT name FROM sales WHERE id = '1'", "apples"},
				{"DSN=shop", "SELECT name FROM sales WHERE id = '1'", "apples"},
				{"shop", "SELECT name FROM sales WHERE id = '2'", "pears"},
				{"EXCEL=" + data.resolve("stock.xls"), "SELECT \"item\", \"qty\" FROM \"Stock\"", "bolt,12.0"},
				{"ACCESS=" + mdb, "SELECT name FROM customers", "Ann"},
				{"MDB=" + mdb, "SELECT name FROM customers", "Ann"}};
		for (String[] c : cases) {
			try (Connection conn = DriverManager.getConnection("jdbc:remote://localhost:1729/" + c[0], "remote", "pass")) {
				ResultSet rs = conn.createStatement().executeQuery(c[1]);
				// A comma in the expected value asks for two columns; c[0] names the failing case
				// in the assertion message.
				assertEquals(List.of(c[2]), rows(rs, c[2].contains(",") ? new int[] {1, 2} : new int[] {1}), c[0]);
			}
		}
		assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:remote://localhost/DSN=nowhere", "remote", "pass"));
	}

	@Test
	void reportsErrorsAsSQLExceptions() throws Exception {
		assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:remote://localhost", "remote", "pass"));
		SQLException wrong = assertThrows(SQLException.class, () -> DriverManager.getConnection(url, "remote", "wrong"));
		assertEquals("Invalid Remote Server user and/or password", wrong.getMessage());
		assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:remote://localhost:1/CSV=" + data, "remote", "pass"));
		try (Connection conn = DriverManager.getConnection(url, "remote", "pass")) {
			assertThrows(SQLException.class, () -> conn.createStatement().executeQuery("SELEC name FROM sales"));
			// The failed query leaves the connection usable for the next one.
			assertEquals(List.of("apples"), rows(conn.createStatement().executeQuery("SELECT name FROM sales WHERE id = '1'"), 1));
		}
	}
}
