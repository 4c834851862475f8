import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

/**
 * Runs one query on the remote server and prints its column names and rows.
 * Usage: QueryExample URL USER PASSWORD SQL
 */
public class QueryExample {
	public static void main(String[] args) throws Exception {
		Class.forName("com.prinonex.jdbc.Driver");
		try (Connection conn = DriverManager.getConnection(args[0], args[1], args[2])) {
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(args[3]);
			ResultSetMetaData md = rs.getMetaData();
			StringBuilder line = new StringBuilder();
			for (int i = 1; i <= md.getColumnCount(); i++) {
				line.append(i > 1 ? " | " : "").append(md.getColumnName(i));
			}
			System.out.println(line);
			while (rs.next()) {
				line.setLength(0);
				for (int i = 1; i <= md.getColumnCount(); i++) {
					line.append(i > 1 ? " | " : "").append(rs.getString(i));
				}
				System.out.println(line);
			}
		}
	}
}
