/*
 * STAND-IN for the JDBC-ODBC bridge (sun.jdbc.odbc.JdbcOdbcDriver), which Java dropped after
 * version 8. It is not the bridge: it takes the jdbc:odbc: URLs that the remote server builds and
 * hands each to a JDBC driver that does the work:
 *   Driver={Microsoft Text Driver (*.txt; *.csv)};DBQ=FOLDER   CsvJdbc on that folder
 *   Driver={Microsoft Access Driver (*.mdb)};DBQ=FILE          UCanAccess on that file
 *   Driver={Microsoft Excel Driver (*.xls)};DBQ=FILE           the workbook read by Apache POI
 *                                                              into an in-memory HSQLDB database
 *   any other text                                             a DSN name, looked up in the file
 *                                                              named by -Dodbc.ini (NAME=jdbc-url)
 */
package sun.jdbc.odbc;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class JdbcOdbcDriver implements java.sql.Driver {
	private static final String PREFIX = "jdbc:odbc:";
	private static int workbookCount;

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String source = url.substring(PREFIX.length());
		if (!source.startsWith("Driver={")) {
			return openDsn(source);
		}
		String driver = source.substring("Driver={".length(), source.indexOf('}'));
		String file = source.substring(source.indexOf("DBQ=") + "DBQ=".length());
		if (driver.startsWith("Microsoft Text Driver")) {
			return DriverManager.getConnection("jdbc:relique:csv:" + file);
		} else if (driver.startsWith("Microsoft Access Driver")) {
			return DriverManager.getConnection("jdbc:ucanaccess://" + file);
		} else if (driver.startsWith("Microsoft Excel Driver")) {
			return openWorkbook(file);
		}
		throw new SQLException("Unknown ODBC driver: " + driver);
	}

	private Connection openDsn(String name) throws SQLException {
		Properties dsns = new Properties();
		String ini = System.getProperty("odbc.ini");
		if (ini != null) {
			try (InputStream in = new FileInputStream(ini)) {
				dsns.load(in);
			} catch (IOException e) {
				throw new SQLException("Cannot read odbc.ini " + ini + ": " + e.getMessage());
			}
		}
		String url = dsns.getProperty(name);
		if (url == null) {
			throw new SQLException("Data source name not found: " + name);
		}
		return DriverManager.getConnection(url);
	}

	// one table a sheet, named as the sheet, with the first row's cells as its column names
	private Connection openWorkbook(String file) throws SQLException {
		Connection conn = DriverManager.getConnection("jdbc:hsqldb:mem:workbook" + nextWorkbook() + ";shutdown=true", "SA", "");
		DataFormatter formatter = new DataFormatter();
		try (InputStream in = new FileInputStream(file); HSSFWorkbook workbook = new HSSFWorkbook(in)) {
			for (Sheet sheet : workbook) {
				Row header = sheet.getRow(sheet.getFirstRowNum());
				if (header == null) {
					continue;
				}
				int columns = header.getLastCellNum();
				boolean[] numeric = new boolean[columns];
				StringBuilder create = new StringBuilder("CREATE TABLE " + quote(sheet.getSheetName()) + " (");
				StringBuilder insert = new StringBuilder("INSERT INTO " + quote(sheet.getSheetName()) + " VALUES (");
				for (int i = 0; i < columns; i++) {
					numeric[i] = isNumericColumn(sheet, i);
					create.append(i > 0 ? ", " : "").append(quote(formatter.formatCellValue(header.getCell(i))));
					create.append(numeric[i] ? " DOUBLE" : " VARCHAR(32000)");
					insert.append(i > 0 ? ", ?" : "?");
				}
				conn.createStatement().execute(create.append(")").toString());
				PreparedStatement stmt = conn.prepareStatement(insert.append(")").toString());
				for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
					Row row = sheet.getRow(r);
					if (row == null) {
						continue;
					}
					for (int i = 0; i < columns; i++) {
						Cell cell = row.getCell(i);
						if (cell == null || cell.getCellType() == CellType.BLANK) {
							stmt.setObject(i + 1, null);
						} else {
							stmt.setObject(i + 1, numeric[i] ? (Object) cell.getNumericCellValue() : formatter.formatCellValue(cell));
						}
					}
					stmt.executeUpdate();
				}
				stmt.close();
			}
		} catch (IOException e) {
			conn.close();
			throw new SQLException("Cannot read workbook " + file + ": " + e.getMessage());
		}
		return conn;
	}

	private static synchronized int nextWorkbook() {
		return ++workbookCount;
	}

	// a column is numeric when every filled cell below the header holds a number
	private static boolean isNumericColumn(Sheet sheet, int column) {
		for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
			Row row = sheet.getRow(r);
			Cell cell = row == null ? null : row.getCell(column);
			if (cell != null && cell.getCellType() != CellType.BLANK && cell.getCellType() != CellType.NUMERIC) {
				return false;
			}
		}
		return true;
	}

	private static String quote(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
