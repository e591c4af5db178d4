package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DBColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DataType;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Domain;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKeyColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IColumnDescriptor;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IDerivedTableDescriptor;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IModelObject;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ITableDescriptor;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Index;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IndexColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.PrimaryKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Table;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.UniqueKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util.ITracer;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util.NullTracer;

public abstract class AbstractSQLGenerator implements ISQLGenerator {

	protected static final String DEFAULT_DELIMITOR = "\"";
	private ISQLGeneratorConfig mConfig;

	private String mIdentifierQuoteClose;

	private String mIdentifierQuoteOpen;

	/**
	 * This starts as the platform line separator until setLineSeparator is called.
	 */
	private String mLineSeparator = System.getProperty("line.separator");
	private ITracer mTracer = new NullTracer();

	public AbstractSQLGenerator() {
		this.mIdentifierQuoteOpen = DEFAULT_DELIMITOR;
		this.mIdentifierQuoteClose = DEFAULT_DELIMITOR;
		this.mConfig = new SQLGeneratorConfig();
	}
	protected String createDefaultValue(Domain domain) {
		return createDefaultValue(domain.getDefaultValue(),
				domain.getDataType(), domain.getSQLDialect(),
				null);
	}
	protected String createDefaultValue(IColumnDescriptor column) {
		return createDefaultValue(column.getDefaultValue(),
				column.getDataType(), column.getSQLDialect(),
				column);
	}

	/**
	 * Examines the default column string and returns a string that can be used
	 * verbatim inside a SQL statement.
	 * 
	 * @param defaultValue
	 *            This can be in any format (e.g. "DEFAULT 15", "now()", "'Hello
	 *            World'", multi-line etc.)
	 * @param dataType
	 *            The type of the column/domain.
	 * @param dialect
	 *            Used to determine if a default value is a function.
	 * @param column
	 *            The column being queried (may be null for a domain).
	 * @return A possibly modified string that can be used verbatim in a query
	 */
	private String createDefaultValue(String defaultValue,
			DataType dataType,
			ISQLDialect dialect,
			IColumnDescriptor column) {
		String result = defaultValue;
		// Null and empty defaults are returned as they are. The later checks call
		// defaultValue.indexOf and would fail on null.
		if (defaultValue == null || defaultValue.length() == 0) {
			//nothing to quote
			return result;
		}
		if (!quoteDefaultValue(defaultValue, dataType, dialect, column)) {
			return result;
		}
		// The prefix and suffix are only added when missing, so an already quoted value such as
		// "'Hello'" is not quoted twice. With a null prefix or suffix, that side is left
		// unchanged.
		String prefix = dataType.getLiteralPrefix();
		String suffix = dataType.getLiteralSuffix();
		if (prefix != null && !result.startsWith(prefix)) {
			result = prefix + result;
		}
		if (suffix != null && !result.endsWith(suffix)) {
			result += suffix;
		}
		return result;
	}
	protected Identifier createIdentifier(Domain domain) {
		// When unqualified names are configured, only the bare name is used; otherwise the name is
		// qualified through QualifiedIdentifier.
		if (getConfig().isUseUnqualifiedTableName()) {
			return new Identifier(domain)
					.setAlwaysDelimit(getConfig().isAlwaysQuoteIdentifiers());
		} else {
			return createQualifiedIdentifier(domain);
		}
	}
	
	protected Identifier createIdentifier(IModelObject modelObject) {
        return new Identifier(modelObject)
        	.setAlwaysDelimit(getConfig().isAlwaysQuoteIdentifiers());
    }

	protected Identifier createIdentifier(ITableDescriptor table) {
		if (getConfig().isUseUnqualifiedTableName()) {
			return new Identifier(table)
					.setAlwaysDelimit(getConfig().isAlwaysQuoteIdentifiers());
		} else {
			return createQualifiedIdentifier(table);
		}
	}
	protected String createParameter(IColumnDescriptor column) {
		return getConfig().getParameterStrategy()
				.createParameter(column);
	}
	protected Identifier createQualifiedIdentifier(Domain domain) {
		return new QualifiedIdentifier(domain)
				.setAlwaysDelimit(getConfig().isAlwaysQuoteIdentifiers());
	}
	protected Identifier createQualifiedIdentifier(ITableDescriptor table) {
		return new QualifiedIdentifier(table)
				.setAlwaysDelimit(getConfig().isAlwaysQuoteIdentifiers());
	}
	protected String createWherePhrase(ITableDescriptor table) {
		// Primary key columns are counted first, so the second loop knows whether to restrict
		// itself to key columns.
		int pkCount = 0;
		IColumnDescriptor[] cols = table.getColumnDescriptors();
		for (int i = 0; i < cols.length; i++) {
			IColumnDescriptor column = cols[i];
			if (column.isPrimaryKey()) {
				pkCount++;
			}
		}
		// This flag is true until the first condition is written. It decides between " WHERE " and
		// the "AND" continuation line.
		boolean whereStarted = true;
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < cols.length; i++) {
			IColumnDescriptor column = cols[i];
			// When the table has no primary key, every column goes into the WHERE clause, so a row
			// is matched on all of its values. With no columns at all the phrase is empty, and
			// DELETE or UPDATE then applies to every row.
			if (pkCount <= 0 || column.isPrimaryKey()) {
				if (whereStarted) {
					buffer.append(" WHERE ");
					whereStarted = false;
				} else {
					buffer.append(getLineSeparator());
					buffer.append("   AND ");
				}
				buffer.append(createIdentifier(column));
				buffer.append(" = ");
				buffer.append(createParameter(column));

			}
		}
		return buffer.toString();
	}

	public String generateAlterTableAddForeignKeySql(ForeignKey fk) {
		String result = "ALTER TABLE "+createIdentifier(fk.getTable());
		result += getLineSeparator();
		result += "  ADD CONSTRAINT "+createIdentifier(fk);
		result += getLineSeparator();
		result += "      FOREIGN KEY (";
		// The same column array drives both lists, so the n-th local column pairs with the n-th
		// referenced column.
		ForeignKeyColumn[] columns = fk.getForeignKeyColumns();
		for (int c = 0; c < columns.length; c++) {
			if (c > 0) {
				result += ", ";
			}
			result += createIdentifier(columns[c].getColumn());
		}
		result += ")";
		result += getLineSeparator();
		result += "      REFERENCES "+createIdentifier(fk.getReferencedKey().getTable())+" (";
		for (int c = 0; c < columns.length; c++) {
			if (c > 0) {
				result += ", ";
			}
			result += createIdentifier(columns[c].getReferencedColumn());
		}
		result += ")";

		/* Check for ON DELETE and ON UPDATE actions now. */
		if ((!fk.getOnDelete().equals(ForeignKey.OnDelete.UNSPECIFIED))
				&& (fk.getOnDelete().isElementOf(fk.getSQLDialect().getOnDeleteActions())))
		{
			result += getLineSeparator();
			result += "   ON DELETE "+fk.getOnDelete();
		}

		// ON UPDATE follows the same rule as ON DELETE: it is emitted only for a set action that
		// the dialect lists.
		if ((!fk.getOnUpdate().equals(ForeignKey.OnUpdate.UNSPECIFIED))
				&& (fk.getOnUpdate().isElementOf(fk.getSQLDialect().getOnUpdateActions())))
		{
			result += getLineSeparator();
			result += "   ON UPDATE "+fk.getOnUpdate();
		}

		return result;
	}

	public String generateAlterTableAddPrimaryKeySql(PrimaryKey pk) {
		// A primary key with no columns yields null rather than a statement with an empty column
		// list. Callers must handle the null.
		if (pk.getChildCount() == 0) {
			return null;
		}
		String result = "ALTER TABLE "+createIdentifier(pk.getTable());
		result += getLineSeparator();
		result += "  ADD CONSTRAINT "+createIdentifier(pk);
		result += getLineSeparator();
		result += "      PRIMARY KEY (";
		DBColumn[] nestedColumns = pk.getColumns();
		for (int c = 0; c < nestedColumns.length; c++) {
			if (c > 0) {
				result += ", ";
			}
			result += createIdentifier(nestedColumns[c]);
		}
		result += ")";
		return result;
	}

	public String generateAlterTableAddUniqueKeySql(UniqueKey uk) {
		String result = "ALTER TABLE "+createIdentifier(uk.getTable());
		result += getLineSeparator();
		result += "  ADD CONSTRAINT "+createIdentifier(uk);
		result += getLineSeparator();
		result += "      UNIQUE (";
		DBColumn[] nestedColumns = uk.getColumns();
		for (int c = 0; c < nestedColumns.length; c++) {
			if (c > 0) {
				result += ", ";
			}
			result += createIdentifier(nestedColumns[c]);
		}
		result += ")";
		return result;
	}

	public String generateCreateDomainSql(Domain domain) {
		if (domain == null) {
			throw new NullPointerException("Cannot generate CREATE DOMAIN sql for a null domain");
		}

		StringBuffer buf = new StringBuffer();
		buf.append("CREATE DOMAIN ");
		buf.append(createIdentifier(domain));
		buf.append(" AS ");
		buf.append(domain.getDataTypeAsSQL());
		// This assumes getDefaultValue() is never null for a domain. A null here would throw
		// before createDefaultValue's own null check is reached.
		if (domain.getDefaultValue().length() > 0) {
			buf.append(" DEFAULT ");
			buf.append(createDefaultValue(domain));
		}
		if (domain.isMandatory()) {
			buf.append(" NOT NULL ");
		}

		return buf.toString();
	}


	public String generateCreateIndexSql(Index index) {
		// The public entry point always writes ASC/DESC per column. A dialect that rejects sort
		// order should call generateCreateIndexSqlUnsortedColumns instead.
		return generateCreateIndexSqlSortedColumns(index);
	}

	/**
	 * Generates a <code>CREATE INDEX</code> statement.
	 * @param index A non-null index.
	 * @param sortColumns True if the columns should be sorted; false otherwise.
	 * @return The SQL required to achieve this.
	 */
	private String generateCreateIndexSql(Index index, boolean sortColumns) {
		if (index == null) {
			throw new NullPointerException("Cannot generate CREATE INDEX sql for a null index");
		}
		if (index.getTable() == null) {
			throw new NullPointerException("The specified Index has a null Table.");
		}

		StringBuffer buf = new StringBuffer();

		buf.append("CREATE ");

		if (index.isUnique()) {
			buf.append("UNIQUE ");
		}

		buf.append("INDEX ");
		buf.append(createIdentifier(index));
		buf.append(" ON ");
		buf.append(createIdentifier(index.getTable()));
		buf.append(" (");

		IndexColumn[] indexColumns = index.getIndexColumns();
		for (int c = 0; c < indexColumns.length; c++) {
			if (c > 0) {
				buf.append(", ");
			}

			buf.append(generateIndexColumnIdentifier(indexColumns[c]));
			if (sortColumns) {
				buf.append(' ');
				buf.append(indexColumns[c].getAscOrDesc());
			}
		}

		buf.append(')');

		return buf.toString();
	}


	/**
	 * Generates a <code>CREATE INDEX</code> statement and sorts the columns in
	 * specified order.
	 * @param index The index to use to generate the SQL.
	 * @return The SQL statement that the specified index equates to.
	 */
	protected String generateCreateIndexSqlSortedColumns(Index index) {
		return generateCreateIndexSql(index, true);
	}

	/**
	 * Generates a <code>CREATE INDEX</code> statement and sorting is not
	 * applied to the index columns.
	 * @param index The index to use to generate the SQL.
	 * @return The SQL statement that the specified index equates to.
	 */
	protected String generateCreateIndexSqlUnsortedColumns(Index index) {
		return generateCreateIndexSql(index, false);
	}

	public String generateCreateTableSql(ITableDescriptor table) {
		// Only base tables can be cast to Table. For anything else the stored query expression is
		// returned as the statement.
		if (table.isBaseTable()) {
			return generateCreateTableSql((Table) table);
		} else {
			return((IDerivedTableDescriptor) table).getQueryExpression();
		}
	}

	public abstract String generateCreateTableSql(Table table);

	public String generateDeleteSql(ITableDescriptor table) {
		StringBuffer buf = new StringBuffer();
		buf.append("DELETE FROM ");
		buf.append(createIdentifier(table));
		buf.append(getLineSeparator());
		buf.append(createWherePhrase(table));
		return buf.toString();
	}

	public String generateDropDomainSql(Domain domain) {
		if (domain == null) {
			throw new NullPointerException("Cannot generate DROP DOMAIN sql for a null domain");
		}

		return "DROP DOMAIN " + createIdentifier(domain);
	}

	public String generateDropIndexSql(Index index) {
		return "DROP INDEX " + createIdentifier(index);
	}

	public String generateDropTableSql(ITableDescriptor table) {
		StringBuffer buf = new StringBuffer();
		buf.append("DROP ");

		if (table.isBaseTable()) {
			buf.append("TABLE ");
		} else {
			buf.append("VIEW ");
		}

		buf.append(createIdentifier(table));
		return buf.toString();
	}

	public String generateFetchSql(ITableDescriptor table) {
		StringBuffer buf = new StringBuffer();
		buf.append(generateSelectSql(table));
		buf.append(createWherePhrase(table));
		return buf.toString();
	}

	public String generateGetInsertID(ITableDescriptor table) {
		return null;
	}

	protected String generateIndexColumnIdentifier(IndexColumn indexColumn) {
		return createIdentifier(indexColumn.getColumn()).toString();
	}

	public String generateInsertSql(ITableDescriptor table) {
		StringBuffer buf = new StringBuffer();
		buf.append("INSERT INTO ");
		buf.append(createIdentifier(table));
		buf.append(" (");
		buf.append(getLineSeparator());
		// prepare the values
		IColumnDescriptor[] tableColumns = table.getColumnDescriptors();
		// append NON-PK columns first
		boolean firstColumn = false;
		for (int i = 0; i < tableColumns.length; i++) {
			IColumnDescriptor tc = tableColumns[i];
			if (tc.isPrimaryKey()) {
				continue;
			}
			buf.append("     ");
			if (firstColumn) {
				buf.append(", ");
			} else {
				buf.append("  ");
				firstColumn = true;
			}
			buf.append(createIdentifier(tc));
			buf.append(getLineSeparator());
		}
		// now append PK columns
		for (int i = 0; i < tableColumns.length; i++) {
			IColumnDescriptor tc = tableColumns[i];
			if (!tc.isPrimaryKey()) {
				continue;
			}
			buf.append("     ");
			if (firstColumn) {
				buf.append(", ");
			} else {
				buf.append("  ");
				firstColumn = true;
			}
			buf.append(createIdentifier(tc));
			buf.append(getLineSeparator());
		}
		buf.append(") VALUES (");
		buf.append(getLineSeparator());
		// append NON-PK columns first
		firstColumn = false;
		for (int i = 0; i < tableColumns.length; i++) {
			IColumnDescriptor tc = tableColumns[i];
			if (tc.isPrimaryKey()) {
				continue;
			}
			buf.append("     ");
			if (firstColumn) {
				buf.append(", ");
			} else {
				buf.append("  ");
				firstColumn = true;
			}
			buf.append(createParameter(tc));
			buf.append(getLineSeparator());
		}
		// now append PK columns
		for (int i = 0; i < tableColumns.length; i++) {
			IColumnDescriptor tc = tableColumns[i];
			if (!tc.isPrimaryKey()) {
				continue;
			}
			buf.append("     ");
			if (firstColumn) {
				buf.append(", ");
			} else {
				buf.append("  ");
				firstColumn = true;
			}
			buf.append(createParameter(tc));
			buf.append(getLineSeparator());
		}
		buf.append(")");
		return buf.toString();
	}
	public String generateSelectSql(ITableDescriptor table) {
		StringBuffer buf = new StringBuffer();
		// prepare the values
		IColumnDescriptor[] tableColumns = table.getColumnDescriptors();
		for (int i = 0; i < tableColumns.length; i++) {
			IColumnDescriptor tc = tableColumns[i];
			if (i == 0) {
				buf.append("SELECT ");
			} else {
				buf.append("     ");
			}
			String delim = (i == 0 ? "" : ", ");
			Identifier identifier = createIdentifier(tc);
			buf.append(delim).append(identifier);
			// A column whose identifier is not regular gets an alias from toJavaIdentifierString,
			// so the result column can be read under a plain name.
			if (!identifier.isRegular()) {
				buf.append(" AS ");
				buf.append(identifier.toJavaIdentifierString());
			}
		}
		// This is appended straight after the last column with no line separator. It relies on the
		// leading spaces alone to separate FROM from the column list.
		buf.append("  FROM ");
		buf.append(createIdentifier(table));
		return buf.toString();
	}

	public String generateUpdateSql(ITableDescriptor table) {
		StringBuffer buf = new StringBuffer();
		buf.append("UPDATE ");
		buf.append(createIdentifier(table));
		// After the first assignment this is swapped to a comma prefix. Key columns are never
		// assigned; they only appear in the WHERE phrase.
		String setKeyword = "   SET ";
		// prepare the values
		IColumnDescriptor[] tableColumns = table.getColumnDescriptors();
		for (int i = 0; i < tableColumns.length; i++) {
			IColumnDescriptor tc = tableColumns[i];
			if (tc.isPrimaryKey()) {
				continue;
			}
			buf.append(getLineSeparator());
			buf.append(setKeyword);
			buf.append(createIdentifier(tc));
			buf.append(" = ");
			buf.append(createParameter(tc));
			setKeyword = "     , ";
		}
		buf.append(getLineSeparator());
		buf.append(createWherePhrase(table));
		return buf.toString();
	}

	public ISQLGeneratorConfig getConfig() {
		return mConfig;
	}
	public String getIdentifierQuoteClose() {
		return mIdentifierQuoteClose;
	}
	public String getIdentifierQuoteOpen() {
		return mIdentifierQuoteOpen;
	}
	public String getLineSeparator() {
		return mLineSeparator;
	}

	public ITracer getTracer() {
		return mTracer;
	}

	protected boolean isCastPattern(String value) {
		return false;
	}

	/**
	 * Checks if a string matches a pattern; this is used in the implementation
	 * of quoteDefaultValue.
	 * @param txt The string to test; it must not be <code>null</code>.
	 * @param functions An array of valid functions.
	 * @return <code>null</code> if there is no match; otherwise, if there is a match
	 * then the function is returned.
	 */
	private String match(String txt, String[] functions) {
		for (int i = 0; i < functions.length; i++) {
			String function = functions[i];
			/* If the function contains brackets... */
			int idx = function.indexOf('(');
			if (idx >= 0) {
				/* Strip out brackets and everything after them */
				function = function.substring(0, idx);
			}
			if (txt.equalsIgnoreCase(function)) {
				return functions[i];
			}
		}
		return null;
	}
	/**
	 * Indicates whether the default value needs to be quoted.
	 * @param defaultValue The default value for a column.
	 * @param dataType The database-specific data type the column describes.
	 * @param dialect The SQLDialect of the column.
	 * @param column The column.
	 * @return <code>true</code> if the value requires quotes; otherwise
	 * <code>false</code>.
	 */
	protected boolean quoteDefaultValue(String defaultValue,
			DataType dataType,
			ISQLDialect dialect,
			IColumnDescriptor column) {

		String comparable = defaultValue;

		// Uses > 0, not >= 0, so a value starting with "(" keeps its whole text for the function
		// match. Example: "now()" gives "now", while "(1+2)" stays "(1+2)".
		if (defaultValue.indexOf('(') > 0) {
			comparable = defaultValue.substring(0, defaultValue.indexOf('('));
		}
		// The dialect's function lists are looked up per column, so a domain (column == null) gets
		// a throwaway column carrying only the data type. The name given to it takes no part in
		// the lookup here.
		if (column == null) {
			column = new DBColumn("DUMMY");
			((DBColumn) column).setDataType(dataType);
		}
		/*
		 * Does the value match any of the pre-defined functions?
		 */
		String matchResult = match(comparable, dialect
				.getAggregateFunctions(column));
		if (matchResult != null) {
			return false;
		}

		matchResult = match(comparable, dialect
				.getSingleRowFunctions(column));
		if (matchResult != null) {
			return false;
		}

		matchResult = match(comparable, dialect
				.getSingleRowFunctions());
		if (matchResult != null) {
			return false;
		}

		/* If the string is cast into a different data-type, then we will
		 * not put quotes around the value as it isn't really a string
		 */
		if (isCastPattern(comparable)) {
			return false;
		}

		return true;
	}
	public void setConfig(ISQLGeneratorConfig config) {
		this.mConfig = config;
	}
	public void setIdentifierQuoteClose(String identifierQuoteClose) {
		// A null quote is stored as an empty string, so identifiers are then written without that
		// delimiter instead of failing.
		if (identifierQuoteClose == null) {
			identifierQuoteClose = "";
		}
		this.mIdentifierQuoteClose = identifierQuoteClose;
	}

	public void setIdentifierQuoteOpen(String identifierQuoteOpen) {
		if (identifierQuoteOpen == null) {
			identifierQuoteOpen = "";
		}
		this.mIdentifierQuoteOpen = identifierQuoteOpen;
	}

	public void setLineSeparator(String newLineSeparator) {
		this.mLineSeparator = newLineSeparator;
	}

	public void setTracer(ITracer tracer) {
		// A null tracer is replaced by a NullTracer, so getTracer never returns null.
		if (tracer == null) {
			tracer = new NullTracer();
		}
		this.mTracer = tracer;
	}

}
