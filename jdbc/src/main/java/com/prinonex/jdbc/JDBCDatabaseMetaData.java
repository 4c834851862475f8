/*
 * Implements JDBC DatabaseMetaData on top of one JDBCConnection, and its only real work is three
 * catalog lookups. getSchemas, getTables and getColumns each build a raw map of named arguments,
 * dropping nulls through putParameter. Each then passes a request name and that map to the static
 * JDBCStatement.request and returns the ResultSet it gives back. getConnection and the two driver
 * version getters answer locally; every other method throws SQLException with the message
 * FEATURE_NOT_SUPPORTED. The only state is the connection reference fixed at construction, so an
 * instance keeps no results between calls.
 */
package com.prinonex.jdbc;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Browses the remote data source: schemas, tables and columns are asked of the server. Every
 * other property throws SQLException("FEATURE_NOT_SUPPORTED").
 */
public class JDBCDatabaseMetaData implements DatabaseMetaData
{
	/**
	 * The connection every catalog request is sent through, and the object getConnection hands
	 * back; it is assigned only in the constructor.
	 */
	private JDBCConnection connection;

	/**
	 * Stores the given connection as is, with no null check; getConnection later returns exactly
	 * this reference.
	 */
	public JDBCDatabaseMetaData(JDBCConnection connection)
	{
		this.connection = connection;
	}

	/**
	 * A null value is left out of the parameters.
	 */
	private static void putParameter(Map params, String name, Object value)
	{
		// Only null is filtered out: an empty string or a zero-length array is still put under its
		// key and handed on to JDBCStatement.request as a filter value.
		if (value != null)
		{
			params.put(name, value);
		}
	}

	public ResultSet getSchemas() throws SQLException
	{
		// An empty map is passed rather than null, so request always receives a map; this
		// no-argument form carries no filter of any kind.
		return JDBCStatement.request(connection, "GET_SCHEMAS", new HashMap());
	}

	/**
	 * Maps the four arguments to the keys catalog, schema, table_pattern and table_types and sends
	 * them as GET_TABLES. For example getTables(null, "SALES", "ORD%", null) produces a map
	 * holding only schema=SALES and table_pattern=ORD%, so absent arguments become missing keys
	 * rather than keys with null values.
	 */
	public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException
	{
		Map params = new HashMap();
		putParameter(params, "catalog", catalog);
		putParameter(params, "schema", schemaPattern);
		putParameter(params, "table_pattern", tableNamePattern);
		// The String[] itself is stored as the map value, not joined into one string, so the
		// receiver of the map gets an array; a null array leaves the key out, but a zero-length
		// array is still sent.
		putParameter(params, "table_types", types);
		return JDBCStatement.request(connection, "GET_TABLES", params);
	}

	/**
	 * Uses the same catalog, schema and table_pattern keys as getTables, plus column_pattern, and
	 * sends them as GET_COLUMNS; getColumns(null, null, "ORDERS", null) yields a map with the
	 * single entry table_pattern=ORDERS.
	 */
	public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException
	{
		Map params = new HashMap();
		putParameter(params, "catalog", catalog);
		putParameter(params, "schema", schemaPattern);
		putParameter(params, "table_pattern", tableNamePattern);
		putParameter(params, "column_pattern", columnNamePattern);
		return JDBCStatement.request(connection, "GET_COLUMNS", params);
	}

	/**
	 * Returns the same JDBCConnection passed to the constructor, typed as the standard Connection
	 * interface; no new connection is opened.
	 */
	public Connection getConnection() throws SQLException
	{
		return connection;
	}

	/**
	 * Unlike the no-argument getSchemas, this overload sends no request, so a caller that wants
	 * schemas for one catalog or pattern must use getSchemas() and filter the rows itself.
	 */
	public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean allProceduresAreCallable() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean allTablesAreSelectable() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * The URL and user name used to connect are not held by this object, so both getURL and
	 * getUserName throw rather than return null.
	 */
	public String getURL() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public String getUserName() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * A caller cannot learn from metadata whether writes are allowed; it gets SQLException here,
	 * not false.
	 */
	public boolean isReadOnly() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean nullsAreSortedHigh() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean nullsAreSortedLow() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean nullsAreSortedAtStart() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean nullsAreSortedAtEnd() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * Product name and version throw, while the driver version getters below return fixed numbers.
	 */
	public String getDatabaseProductName() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public String getDatabaseProductVersion() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public String getDriverName() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public String getDriverVersion() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * Returns a constant and has no throws clause, since DatabaseMetaData declares the two driver
	 * version getters that way; together with getDriverMinorVersion this reports driver version
	 * 1.0.
	 */
	public int getDriverMajorVersion()
	{
		return 1;
	}

	public int getDriverMinorVersion()
	{
		return 0;
	}

	public boolean usesLocalFiles() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean usesLocalFilePerTable() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * Identifier case handling is not reported, so callers cannot tell from here whether names
	 * given to getTables and getColumns must match a particular case.
	 */
	public boolean supportsMixedCaseIdentifiers() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean storesUpperCaseIdentifiers() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean storesLowerCaseIdentifiers() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean storesMixedCaseIdentifiers() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * No quote string is reported, so a caller building quoted identifiers for its SQL cannot
	 * learn the quote character from this object.
	 */
	public String getIdentifierQuoteString() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public String getSQLKeywords() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public String getNumericFunctions() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public String getStringFunctions() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public String getSystemFunctions() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public String getTimeDateFunctions() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * The pattern arguments of getTables and getColumns are passed on unchanged, and since this
	 * method throws, no escape string for a literal underscore or percent sign can be learned
	 * here.
	 */
	public String getSearchStringEscape() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public String getExtraNameCharacters() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsAlterTableWithAddColumn() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsAlterTableWithDropColumn() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsColumnAliasing() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean nullPlusNonNullIsNull() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsConvert() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsConvert(int fromType, int toType) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsTableCorrelationNames() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsDifferentTableCorrelationNames() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsExpressionsInOrderBy() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsOrderByUnrelated() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsGroupBy() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsGroupByUnrelated() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsGroupByBeyondSelect() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsLikeEscapeClause() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsMultipleResultSets() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsMultipleTransactions() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsNonNullableColumns() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsMinimumSQLGrammar() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsCoreSQLGrammar() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsExtendedSQLGrammar() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsANSI92EntryLevelSQL() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsANSI92IntermediateSQL() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsANSI92FullSQL() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsIntegrityEnhancementFacility() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsOuterJoins() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsFullOuterJoins() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsLimitedOuterJoins() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public String getSchemaTerm() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public String getProcedureTerm() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public String getCatalogTerm() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean isCatalogAtStart() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public String getCatalogSeparator() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsSchemasInDataManipulation() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsSchemasInProcedureCalls() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsSchemasInTableDefinitions() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsSchemasInIndexDefinitions() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsCatalogsInDataManipulation() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsCatalogsInProcedureCalls() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsCatalogsInTableDefinitions() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsCatalogsInIndexDefinitions() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsPositionedDelete() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsPositionedUpdate() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsSelectForUpdate() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsStoredProcedures() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsSubqueriesInComparisons() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsSubqueriesInExists() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsSubqueriesInIns() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsSubqueriesInQuantifieds() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsCorrelatedSubqueries() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsUnion() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsUnionAll() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsOpenCursorsAcrossCommit() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsOpenCursorsAcrossRollback() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsOpenStatementsAcrossCommit() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsOpenStatementsAcrossRollback() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * None of the size limits is reported: each getMax method throws rather than return 0, which
	 * the interface would read as no limit or unknown.
	 */
	public int getMaxBinaryLiteralLength() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getMaxCharLiteralLength() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getMaxColumnNameLength() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getMaxColumnsInGroupBy() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getMaxColumnsInIndex() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getMaxColumnsInOrderBy() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getMaxColumnsInSelect() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getMaxColumnsInTable() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getMaxConnections() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getMaxCursorNameLength() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getMaxIndexLength() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getMaxSchemaNameLength() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getMaxProcedureNameLength() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getMaxCatalogNameLength() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getMaxRowSize() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getMaxStatementLength() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getMaxStatements() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getMaxTableNameLength() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getMaxTablesInSelect() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getMaxUserNameLength() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * Transaction support and the default isolation level are not reported; each of these
	 * transaction questions throws instead of answering false.
	 */
	public int getDefaultTransactionIsolation() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsTransactions() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsTransactionIsolationLevel(int level) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsDataManipulationTransactionsOnly() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean dataDefinitionCausesTransactionCommit() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean dataDefinitionIgnoredInTransactions() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * getTables and getColumns accept a catalog argument, but catalog names cannot be listed here
	 * because getCatalogs throws.
	 */
	public ResultSet getCatalogs() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * Likewise the values accepted under table_types by getTables cannot be listed, as
	 * getTableTypes throws.
	 */
	public ResultSet getTableTypes() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * Key, index and privilege lookups all throw; among catalog queries only schemas, tables and
	 * columns can be browsed.
	 */
	public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * No list of supported data types is available from this object.
	 */
	public ResultSet getTypeInfo() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * Result set type, concurrency and visibility questions throw, so nothing here states whether
	 * a returned ResultSet is scrollable or updatable.
	 */
	public boolean supportsResultSetType(int type) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean ownUpdatesAreVisible(int type) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean ownDeletesAreVisible(int type) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean ownInsertsAreVisible(int type) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean othersUpdatesAreVisible(int type) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean othersDeletesAreVisible(int type) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean othersInsertsAreVisible(int type) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean updatesAreDetected(int type) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean deletesAreDetected(int type) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean insertsAreDetected(int type) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * Capability probes such as batch updates, savepoints and generated keys throw rather than
	 * return false, so a caller probing capabilities must catch SQLException.
	 */
	public boolean supportsBatchUpdates() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsSavepoints() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsNamedParameters() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsMultipleOpenResults() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsGetGeneratedKeys() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsResultSetHoldability(int holdability) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getResultSetHoldability() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * Database major and minor versions throw, unlike the fixed driver version, so no server
	 * version is reported.
	 */
	public int getDatabaseMajorVersion() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getDatabaseMinorVersion() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * The JDBC specification version this class targets is not reported either.
	 */
	public int getJDBCMajorVersion() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getJDBCMinorVersion() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public int getSQLStateType() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean locatorsUpdateCopy() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsStatementPooling() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public RowIdLifetime getRowIdLifetime() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean autoCommitFailureClosesAllResultSets() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * getClientInfoProperties and the function lookups after it throw, like every catalog query
	 * that is not backed by a request.
	 */
	public ResultSet getClientInfoProperties() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	public boolean generatedKeyAlwaysReturned() throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * unwrap throws for every interface, even DatabaseMetaData itself, so callers cannot reach the
	 * implementation through the wrapper API.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

	/**
	 * isWrapperFor throws instead of returning false, so a caller that checks before unwrapping
	 * gets SQLException at the check itself.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		throw new SQLException("FEATURE_NOT_SUPPORTED");
	}

}
