/*
 * Builds the text templates for SQL DDL: CREATE and DROP for tables and views, comments, primary
 * keys, foreign keys, indexes, CHECK constraints and the view SELECT. Each variable part is one of
 * the <<...>> key constants, left in place for later replacement; no method here substitutes
 * anything. Some templates hold keys at the spot where another template's output fits as SQL. For
 * example, KEY_RELATIONSHIP and KEY_ACTION in the foreign-key template match getRelationshipFormat
 * and getActionFormat, and KEY_SELECT_DDL in the view template matches getViewSelectDDLFormat.
 * Every method builds a new buffer, so there is no shared state and calls may come in any order.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.db;

/**
 * DDL文作成用書式文字列作成クラス
 */
public class DDLFormater {

	/**
	 * Each value is the literal marker placed in the templates below, so changing a value changes
	 * every template that uses it.
	 */
	public final static String KEY_AUTO = "<<auto>>";
	public final static String KEY_TABLE_NAME = "<<tableName>>";
	public final static String KEY_TABLE_REMARK = "<<tableRemark>>";
	public final static String KEY_COLUMN_NAME = "<<columnName>>";
	public final static String KEY_COLUMN_REMARK = "<<columnRemark>>";
	public final static String KEY_TYPE = "<<type>>";
	public final static String KEY_LENGTH = "<<length>>";
	public final static String KEY_DEFAULT = "<<default>>";
	public final static String KEY_AUTOINCREMENT = "<<autoIncrement>>";
	public final static String KEY_NOTNULL = "<<notNull>>";
	public final static String KEY_COLUMN_NAMES = "<<columnNames>>";
	/**
	 * These two lack the KEY_ prefix but serve as markers in the same way; only
	 * getForeignKeyDefineFormat uses them.
	 */
	public final static String REFERENCES_TABLE_NAME = "<<referencesTableName>>";
	public final static String REFERENCES_COLUMN_NAMES = "<<referencesColumnNames>>";
	public final static String KEY_ACTION = "<<Action>>";
	public final static String KEY_ACTION_TYPE = "<<ActionType>>";
	public final static String KEY_RELATIONSHIP = "<<Relationship>>";
	public final static String KEY_RELATIONSHIP_NAME = "<<RelationshipName>>";
	public final static String KEY_INDEX = "<<uniqueIndex >>";
	public final static String KEY_INDEX_NAMES = "<<indexNames>>";
	public final static String KEY_CONSTRAINT = "<<constraint>>";
	public final static String KEY_CONSTRAINT_NAME = "<<constraintName>>";
	public final static String KEY_CONSTRAINT_EXPRESSION = "<<expression>>";
	public final static String KEY_PRIMARY_KEY = "<<pk>>";
	public final static String KEY_FOREIGN_KEY = "<<fk>>";
	public final static String KEY_CONDITIONS = "<<conditions>>";
	public final static String KEY_CONDITION = "<<condition>>";
	/**
	 * Used as the index or constraint name in the three index templates.
	 */
	public final static String PHYSICAL_NAME = "<<physicalName>>";
	/**
	 * Sits just after the CHECK expression, inside the ADD( ... ) that getConstraintDefineFormat
	 * closes.
	 */
	public final static String KEY_DELAY = "<<IsDelay>>";
	public final static String KEY_TABLE_NAMES = "<<tableNames>>";
	public final static String KEY_COLUMNS = "<<columns>>";
	public final static String KEY_VIEW_NAME = "<<viewName>>";
	public final static String KEY_VIEWCOLUMN_NAME = "<<viewColumnName>>";
	public final static String KEY_VIEWCOLUMN_ALIAS = "<<viewColumnAlias>>";
	public final static String KEY_VIEWCOLUMNS = "<<viewColumns>>";
	public final static String KEY_VIEWREFERENCE_ALIAS = "<<viewReferenceAlias>>";
	public final static String KEY_VIEWREFERENCES = "<<viewReferences>>";
	public final static String KEY_SELECT_DDL = "<<select>>";
	/**
	 * The plural keys are the whole content of getPreSQLFormat and getPostSQLFormat; the singular
	 * ones are placed in the table template.
	 */
	public final static String KEY_PRESQLS = "<<PreSQLs>>";
	public final static String KEY_PRESQL = "<<PreSQL>>";
	public final static String KEY_POSTSQLS = "<<PostSQLs>>";
	public final static String KEY_POSTSQL = "<<PostSQL>>";
	public final static String KEY_DROP_TABLE = "<<DropTable>>";
	public final static String KEY_DROP_VIEW = "<<DropView>>";
	public final static String KEY_DROP_INDEX = "<<DropIndex>>";

	/**
	 * テーブルの書式文字列を作成する。
	 * @return　テーブルフォーマット
	 */
	public static String getTableDDLFormat() {
		StringBuffer sb = new StringBuffer();
		sb.append(KEY_DROP_TABLE);
		sb.append(KEY_PRESQL);
		sb.append("CREATE TABLE " + KEY_TABLE_NAME + "\n");
		sb.append("(\n");
		// Column definitions go alone between the parentheses; getColumnDefineFormat output starts
		// with a tab, which indents each column.
		sb.append( KEY_COLUMNS + "\n");
		sb.append(")\n");
		sb.append(KEY_PRIMARY_KEY );
		sb.append(KEY_FOREIGN_KEY);
		sb.append(KEY_INDEX);
		sb.append(KEY_CONSTRAINT);
		sb.append(KEY_TABLE_REMARK);
		sb.append(KEY_COLUMN_REMARK);
		sb.append(KEY_POSTSQL);

		return sb.toString();
	}

	/**
	 * The result equals KEY_PRESQLS itself; the buffer adds nothing.
	 */
	public static String getPreSQLFormat() {
		StringBuffer sb = new StringBuffer();

		sb.append(KEY_PRESQLS);

		return sb.toString();
	}

	/**
	 * The result equals KEY_POSTSQLS itself, as in getPreSQLFormat.
	 */
	public static String getPostSQLFormat() {
		StringBuffer sb = new StringBuffer();

		sb.append(KEY_POSTSQLS);

		return sb.toString();
	}

	/**
	 * テーブルコメント書式文字列を作成する。
	 * @return テーブルコメントフォーマット
	 */
	public static String getTableCommentFormat() {
		StringBuffer sb = new StringBuffer();
		sb.append("COMMENT ON TABLE ");
		sb.append(KEY_TABLE_NAME);
		// The remark is placed between single quotes, so its replacement must already be valid
		// text for a SQL string literal.
		sb.append(" IS '" + KEY_TABLE_REMARK + "'");

		return sb.toString();
	}

	/**
	 * テーブル削除文書式文字列を作成する。
	 * @return テーブル削除フォーマット
	 */
	public static String getDropTableFormat() {
		StringBuffer sb = new StringBuffer();
		// IF EXISTS means the statement does not fail when the table is absent.
		sb.append("DROP TABLE IF EXISTS ");
		// The table name is appended after the IF EXISTS clause exactly as written here.
		sb.append(KEY_TABLE_NAME);

		return sb.toString();
	}

	/**
	 * カラムコメント書式文字列を作成する。
	 * @return カラムコメントフォーマット
	 */
	public static String getColumnCommentFormat() {
		StringBuffer sb = new StringBuffer();
		sb.append("COMMENT ON COLUMN ");
		// This gives a table-qualified column, e.g. EMP.NAME when the keys become EMP and NAME.
		sb.append(KEY_TABLE_NAME + "." + KEY_COLUMN_NAME);
		sb.append(" IS '" + KEY_COLUMN_REMARK + "'");

		return sb.toString();
	}

	/**
	 * カラムの定義書式文字列を作成する。
	 * @return カラムの定義フォーマット
	 */
	public static String getColumnDefineFormat() {
		StringBuffer sb = new StringBuffer();
		sb.append("\t" + KEY_COLUMN_NAME + "\t ");
		// Type and length are joined with no space, so a length replaced as "(10)" after VARCHAR
		// gives VARCHAR(10).
		sb.append(KEY_TYPE + KEY_LENGTH);
		// Default, auto-increment and not-null follow with no separators, so each replacement
		// needs its own leading space or must be empty.
		sb.append(KEY_DEFAULT);
		sb.append(KEY_AUTOINCREMENT);
		sb.append(KEY_NOTNULL);

		return sb.toString();
	}

	/**
	 * 主キーの定義書式文字列を作成する。
	 * @return 主キー定義フォーマット
	 */
	public static String getPrimaryKeyDefineFormat() {
		StringBuffer sb = new StringBuffer();
		sb.append("ALTER TABLE " + KEY_TABLE_NAME + "\n ");
		sb.append("    ADD(PRIMARY KEY (" + KEY_COLUMN_NAMES + ") USING INDEX)");
		return sb.toString();
	}

	/**
	 * 外部キーの書式文字列を作成する。
	 * @param isOutSide 外部定義フラグ
	 * @return 外部キーフォーマット
	 */
	public static String getForeignKeyDefineFormat(boolean isOutSide) {
		StringBuffer sb = new StringBuffer();
		// When true, the clause is wrapped as ALTER TABLE t ADD ( ... ). When false, only the bare
		// constraint clause is returned, with no ALTER TABLE.
		if (isOutSide) {
			sb.append("ALTER TABLE " + KEY_TABLE_NAME + "\n ");
			sb.append("  ADD (");
		}
		// No space comes before FOREIGN KEY. getRelationshipFormat ends with a space, so
		// "CONSTRAINT fk1 FOREIGN KEY" results; an empty replacement leaves an unnamed FOREIGN
		// KEY.
		sb.append(KEY_RELATIONSHIP + "FOREIGN KEY (" + KEY_COLUMN_NAMES + ") \n");
		// KEY_ACTION directly follows the closing parenthesis; getActionFormat begins with a
		// newline, so ON DELETE moves to its own line.
		sb.append("   REFERENCES " + REFERENCES_TABLE_NAME + " (" + REFERENCES_COLUMN_NAMES + ")" + KEY_ACTION);

		if (isOutSide) {
			sb.append(" )");
		}
		return sb.toString();
	}

	/**
	 * 外部キーの参照動作の書式文字列を作成する。
	 * @return 外部キーの参照動作フォーマット
	 */
	public static String getActionFormat() {
		StringBuffer sb = new StringBuffer();
		// The template holds only an ON DELETE action; there is no ON UPDATE slot.
		sb.append("\n   ON DELETE " + KEY_ACTION_TYPE);

		return sb.toString();
	}

	/**
	 * 外部キー参照関係の書式文字列を作成する。
	 * @return 外部キー参照関係フォーマット
	 */
	public static String getRelationshipFormat() {
		StringBuffer sb = new StringBuffer();
		sb.append("CONSTRAINT " + KEY_RELATIONSHIP_NAME + " ");

		return sb.toString();
	}

	/**
	 * UNIQUE-INDEXの定義書式文字列を作成する。
	 * @return UNIQUE-INDEXの定義フォーマット
	 */
	public static String getUniqueIndexDefineFormat() {
		StringBuffer sb = new StringBuffer();
		sb.append("ALTER TABLE " + KEY_TABLE_NAME + "\n ");
		// Uniqueness is added as a named table constraint through ALTER TABLE, whereas
		// getUniqueKeyIndexDefineFormat uses CREATE UNIQUE INDEX.
		sb.append("    ADD( CONSTRAINT " + PHYSICAL_NAME + " UNIQUE ( " + KEY_INDEX_NAMES + " ) USING INDEX)");
		return sb.toString();
	}

	/**
	 * NO-UNIQUEの定義書式文字列を作成する。
	 * @return NO-UNIQUEの定義フォーマット
	 */
	public static String getNoUniqueIndexDefineFormat() {
		StringBuffer sb = new StringBuffer();
		sb.append("CREATE INDEX " + PHYSICAL_NAME + " \n");
		sb.append("    ON " + KEY_TABLE_NAME + " ( " + KEY_INDEX_NAMES + " ) ");
		return sb.toString();
	}

	/**
	 * UNIQUE-KEYの定義書式文字列を作成する。
	 * @return UNIQUE-KEYの定義フォーマット
	 */
	public static String getUniqueKeyIndexDefineFormat() {
		StringBuffer sb = new StringBuffer();
		sb.append("CREATE UNIQUE INDEX " + PHYSICAL_NAME + " \n");
		sb.append("    ON " + KEY_TABLE_NAME + " ( " + KEY_INDEX_NAMES + " ) ");
		return sb.toString();
	}

	/**
	 * 制約定義書式文字列を作成する。
	 * @return 制約定義フォーマット
	 */
	public static String getConstraintDefineFormat() {
		StringBuffer sb = new StringBuffer();
		sb.append("ALTER TABLE " + KEY_TABLE_NAME + "\n ");
		sb.append("    ADD( CONSTRAINT " + KEY_CONSTRAINT_NAME + " CHECK (" + KEY_CONSTRAINT_EXPRESSION + ")" + KEY_DELAY);
		sb.append(")");
		return sb.toString();
	}

	/**
	 * ビューの定義書式文字列を作成する。
	 * @param isOutSide 外部定義フラグ
	 * @return ビューの定義フォーマット
	 */
	public static String getViewDDLFormat(boolean isOutSide) {
		StringBuffer sb = new StringBuffer();
		// When false, only the SELECT key is returned, with no DROP VIEW or CREATE VIEW header.
		if (isOutSide) {
			sb.append(KEY_DROP_VIEW);
			sb.append("CREATE VIEW " + KEY_VIEW_NAME + " AS \n");
		}
		sb.append(KEY_SELECT_DDL);

		return sb.toString();
	}

	/**
	 * ビュー生成用のSELECT DDLの書式文字列を作成する。
	 * @return ビュー生成用のSELECT DDLのフォーマット
	 */
	public static String getViewSelectDDLFormat() {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT\n");
		sb.append(KEY_VIEWCOLUMNS + "\n");
		sb.append("FROM\n");
		sb.append(KEY_VIEWREFERENCES + "\n");
		// Neither this template nor getConditionFormat writes WHERE, so the replacement for
		// KEY_CONDITIONS must supply it, or be empty when there is no condition.
		sb.append(KEY_CONDITIONS);

		return sb.toString();
	}


	/**
	 * ビューのカラムの書式文字列を作成する。
	 * @return ビューのカラムフォーマット
	 */
	public static String getViewColumnFormat() {
		StringBuffer sb = new StringBuffer();
		// This gives "\tNAME\t AS\tALIAS", one column per entry of the SELECT list.
		sb.append("\t" + KEY_VIEWCOLUMN_NAME + "\t ");
		sb.append("AS\t");
		sb.append(KEY_VIEWCOLUMN_ALIAS);

		return sb.toString();
	}

	/**
	 * ビューのカラム書式文字列を作成する。
	 * @return ビューのカラムフォーマット
	 */
	public static String getViewColumnNoAliasFormat() {
		StringBuffer sb = new StringBuffer();
		// The lead-in matches getViewColumnFormat, so columns with and without an alias line up
		// alike.
		sb.append("\t" + KEY_VIEWCOLUMN_NAME + "\t ");

		return sb.toString();
	}

	/**
	 * ビューのテーブル書式文字列を作成する。
	 * @return ビューのテーブルフォーマット
	 */
	public static String getViewReferenceFormat() {
		StringBuffer sb = new StringBuffer();
		// A FROM entry is the table name, then a tab and a space, then its alias.
		sb.append("\t" + KEY_TABLE_NAME + "\t ");
		sb.append(KEY_VIEWREFERENCE_ALIAS);

		return sb.toString();
	}

	/**
	 * ビューの削除文書式文字列を作成する。
	 * @return ビューの削除フォーマット
	 */
	public static String getDropViewFormat() {
		StringBuffer sb = new StringBuffer();
		// IF EXISTS lets the statement pass when the view does not exist.
		sb.append("DROP VIEW IF EXISTS ");
		sb.append(KEY_VIEW_NAME);

		return sb.toString();
	}

	/**
	 * WHERE句の書式文字列を作成する。
	 * @return WHERE句のフォーマット
	 */
	public static String getConditionFormat() {
		StringBuffer sb = new StringBuffer();
		// The result equals KEY_CONDITION itself.
		sb.append(KEY_CONDITION);

		return sb.toString();
	}
}
