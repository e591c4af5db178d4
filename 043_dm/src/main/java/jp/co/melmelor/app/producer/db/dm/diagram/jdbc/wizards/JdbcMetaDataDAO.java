/*
 * Reads a live database's catalogue through JDBC and builds an in-memory model of schemas, tables,
 * columns, primary and unique keys, indexes and foreign keys. A connection must exist first,
 * either from connect, from the constructor or from setConnection; every public reading method
 * throws IllegalStateException without one. reverseEngineer collects the schema names and calls
 * reverseEngineerSchema for each one. reverseEngineerSchema reads every table of the schema first,
 * then the foreign keys, because foreign keys are resolved against tables that are already in the
 * model. Inside each table, columns are read before primary keys and identity flags, since both of
 * those look columns up by name.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.wizards;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.Identifier;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.QualifiedIdentifier;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.UnsupportedJdbcTypeException;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.SQL92_SQLGenerator;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DBColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Database;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKeyColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IColumnDescriptor;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ITableDescriptor;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Index;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IndexColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Schema;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Table;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.UniqueKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util.ITracer;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util.Tracer;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * ＪＤＢＣ 接続のメタデータ（ 接続先 ＤＢ ） 設定クラス
 */
public class JdbcMetaDataDAO {

	/**
	 * Generates the fetch statement used to probe identity columns. Each column parameter is
	 * rendered as a bare "?", and table names are qualified with the schema given to the
	 * constructor.
	 */
	protected static class SQLGenerator extends SQL92_SQLGenerator {

        /** スキーマ mSchema */
        private String mSchema = null;

        /**
         * The schema may be null or empty; the caller then switches the generator to unqualified
         * table names.
         */
        public SQLGenerator(String schema) {
            mSchema = schema;
        }

        @Override
        protected String createParameter(IColumnDescriptor column) {
            // Every parameter becomes "?", so the generated WHERE clause holds "= ?" pieces that
            // reverseEngineerIdentityColumns later rewrites to "IS NULL".
            return "?"; //$NON-NLS-1$
        }

        @Override
        protected Identifier createQualifiedIdentifier(ITableDescriptor table) {
            // Delimits the identifier only as the generator's config asks
            // (isAlwaysQuoteIdentifiers).
            return new QualifiedIdentifier(table, mSchema)
                .setAlwaysDelimit(getConfig().isAlwaysQuoteIdentifiers());
        }
    }

    /** デバーグログ MTracer */
    private static ITracer sTracer = Tracer.getTracer(JdbcMetaDataDAO.class.getName());

    /** 接続先 DB コネクション mConnection */
    private Connection mConnection = null;

    /** URL mUrl */
    private String mUrl = null;

    /**
     * • コンストラクタ
     */
    public JdbcMetaDataDAO() {
	}

    /**
     * 既存のコネクションを使用するコンストラクタ
     * @param connection 接続先 DB コネクション
     */
    public JdbcMetaDataDAO(final Connection connection) {
        // The given connection is used as is; mUrl stays null, so the description that
        // reverseEngineer writes will read "Reverse engineered from null".
        mConnection = connection;
    }

    /**
     * 接続先 DB セットアップ
     * @param driver JDBC ドライバクラス名
     * @param url 接続 URL
     * @param userName ユーザー名
     * @param password パスワード
     * @throws SQLException
     * @throws ClassNotFoundException
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    public void connect(final String driver, final String url, final String userName, final String password)
            throws SQLException, ClassNotFoundException, InstantiationException, IllegalAccessException {
        // All four arguments are required; a null password must be passed as an empty string
        // instead.
        if (driver == null) {
            throw new NullPointerException("driver is null."); //$NON-NLS-1$
        }

        if (url == null) {
            throw new NullPointerException("url is null."); //$NON-NLS-1$
        }

        if (userName == null) {
            throw new NullPointerException("userName is null."); //$NON-NLS-1$
        }

        if (password == null) {
            throw new NullPointerException("password is null."); //$NON-NLS-1$
        }

        // The trace message holds the driver class and, below, the URL and user name, but never
        // the password.
        sTracer.trace(new StringBuilder("Class.forName(").append(driver).append(").newInstance...").toString()); //$NON-NLS-1$ //$NON-NLS-2$
        // Loading and instantiating the driver class lets DriverManager find a driver for the URL
        // in the next step; any failure is thrown to the caller as the declared reflection
        // exceptions.
        Class.forName(driver)
                .newInstance();

        sTracer.trace(new StringBuilder("DriverManager.getConnection(").append(url).append(", ").append(userName)
                .append(")...").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        // Any connection held before is replaced without being closed; call disconnect first to
        // release it.
        mConnection = DriverManager.getConnection(url, userName, password);
        // The URL is kept only for the Database description written by reverseEngineer.
        mUrl = url;
    }

    /**
     * 接続先 DB を切断します。
     */
    public void disconnect() {
        // Calling disconnect again, or before any connect, does nothing.
        if (mConnection != null) {
            try {
                sTracer.trace("closing connection..."); //$NON-NLS-1$
                // Errors from close are ignored, and the field is cleared either way, so later
                // reads fail with IllegalStateException rather than using a half-closed
                // connection.
                mConnection.close();
            } catch (final Exception e) {
            }
            mConnection = null;
        }
    }

    /**
     * 予約語と一致する場合は接頭辞を付けた名前を返す
     * @param table テーブル
     * @param word 名前
     * @param prefix 予約語の場合に付ける接頭辞
     * @return 変換後の名前
     */
    private String escapeReservedWords(final Table table, final String word, final String prefix) {
        // Works on a copy so that the parameter stays final; the result is the word itself unless
        // it matches a reserved word.
        String word_ = word;
        // The reserved words come from the SQL dialect of the table's database, so the table must
        // already belong to a schema that belongs to a database.
        final String[] reservedWords = table.getSchema()
                .getDatabase()
                .getSQLDialect()
                .getReservedWords();
        // Linear search over the list; matching is exact and case-sensitive. With prefix
        // "PK_ORDERS_" and a reserved word "KEY", the word "KEY" becomes "PK_ORDERS_KEY", while
        // "key" is returned unchanged.
        for (int i = 0; i < reservedWords.length; i++) {
            if (reservedWords[i].equals(word_)) {
                word_ = new StringBuilder(prefix).append(word_)
                        .toString();
                // One prefix is enough, so the search stops at the first match.
                break;
            }
        }
        return word_;
    }

	/**
	 * 外部キーが参照する一意キーを取得する。見つからない場合は主キーを返す
	 * @param exceptions エラーメッセージの追加先
	 * @param pkTableName 親テーブル名
	 * @param fkTable 子テーブル名
	 * @param fkName 外部キー名
	 * @param pkName 参照されるキー名
	 * @param pkTable 親テーブル
	 * @return UniqueKey
	 */
	private UniqueKey findReferredKey(final ArrayList exceptions, final String pkTableName, final String fkTable, final String fkName, final String pkName,
			final Table pkTable) {
		// A null PK_NAME from the driver means the constraint cannot be named, so the parent's
		// primary key is assumed.
		if (pkName == null) {
			return pkTable.getPrimaryKey();
		}
		// A name that matches a unique key of the parent table wins over the primary key.
		UniqueKey result = pkTable.getUniqueKey(pkName);
		if (result != null) {
			return result;
		}
		// Builds the list of known key names for the message, starting with the primary key. With
		// primary key PK_T and unique keys U1 and U2, the list is "PK_T, U1, U2".
		String keys = pkTable.getPrimaryKey()
				.getName();
		final UniqueKey[] uks = pkTable.getUniqueKeys();
		// String.valueOf keeps the list building from failing when the primary key has no name;
		// the text "null" is written instead.
		for (int j = 0; j < uks.length; j++) {
			keys = new StringBuilder(String.valueOf(keys)).append(", ")
					.append(uks[j].getName())
					.toString();
		}
		// The message names the foreign key, both tables and the missing key, so a user can match
		// it to the catalogue.
		final String msg = new StringBuilder("Foreign key '").append(fkName)
				.append("' on table '")
				.append(fkTable)
				.append("' refers to non-existing unique key '")
				.append(pkName)
				.append("' in parent table '")
				.append(pkTableName)
				.append("'. Using primary key instead. (Available unique keys are: ")
				.append(keys)
				.append(")")
				.toString();
		// The problem is logged at once and also collected in exceptions, which
		// reverseEngineerSchema logs again entry by entry.
		DMDiagramEditorPlugin.logErrorMessage(msg);
		// The collected entry is a String, unlike the Exception objects that
		// reverseEngineerForeignKeys adds to the same list.
		exceptions.add(msg);
		// When the named key is missing, the foreign key is linked to the primary key instead of
		// being dropped.
		return pkTable.getPrimaryKey();
	}

	/**
	 * 指定スキーマ、次にデータベース内の全スキーマからテーブルを探す
	 * @param s スキーマ
	 * @param name テーブル名
	 * @return Table
	 */
	private Table findTable(final Schema s, final String name) {
		// The schema being read is searched first, so a same-named table there beats one in any
		// other schema.
		Table result = s.getTable(name);
		if (result != null) {
			return result;
		}
		// Then every schema of the database is searched in the order that getSchemas returns; the
		// first match is returned.
		final Schema[] all = s.getDatabase()
				.getSchemas();
		for (int i = 0; i < all.length; i++) {
			final Schema schema = all[i];
			result = schema.getTable(name);
			if (result != null) {
				return result;
			}
		}
		// null tells reverseEngineerForeignKeys to skip the row with a warning instead of failing.
		return null;
	}

	/**
	 * フルネーム文字列
	 * @param t テーブル
	 * @return スキーマ名が空の場合はテーブル名、それ以外は「スキーマ名.テーブル名」
	 */
	private String fullName(final Table t) {
		final String schema = t.getSchema()
				.getName();
		// An empty schema name gives the bare table name; schema "S" and table "T" give "S.T".
		// Used only in progress and cancel messages.
		if (schema.length() == 0) {
			return t.getName();
		}
		final StringBuffer result = new StringBuffer();
		result.append(schema)
				.append('.')
				.append(t.getName());
		return result.toString();
	}

	/**
	 * 接続先 DB コネクション
	 * 
	 * @return mConnection
	 */
	public Connection getConnection() {
        return mConnection;
    }

    /**
     * JDBC 型コードに対応する型名の取得
     * @param type JDBC 型コード
     * @return 型名。未対応の型の場合は null
     */
    private String getSQLTypeName(final short type) {
        // Maps a java.sql.Types code to its standard name, for log messages only; the data type
        // itself is chosen by the dialect.
        switch (type) {
        case Types.BIGINT:
            return "BIGINT"; //$NON-NLS-1$
        case Types.BINARY:
            return "BINARY"; //$NON-NLS-1$
        case Types.BIT:
            return "BIT"; //$NON-NLS-1$
        case Types.BLOB:
            return "BLOB"; //$NON-NLS-1$
        case Types.CHAR:
            return "CHAR"; //$NON-NLS-1$
        case Types.CLOB:
            return "CLOB"; //$NON-NLS-1$
        case Types.DATE:
            return "DATE"; //$NON-NLS-1$
        case Types.DECIMAL:
            return "DECIMAL"; //$NON-NLS-1$
        case Types.DOUBLE:
            return "DOUBLE"; //$NON-NLS-1$
        case Types.FLOAT:
            return "FLOAT"; //$NON-NLS-1$
        case Types.INTEGER:
            return "INTEGER"; //$NON-NLS-1$
        case Types.LONGVARBINARY:
            return "LONGVARBINARY"; //$NON-NLS-1$
        case Types.LONGVARCHAR:
            return "LONGVARCHAR"; //$NON-NLS-1$
        case Types.NUMERIC:
            return "NUMERIC"; //$NON-NLS-1$
        case Types.REAL:
            return "REAL"; //$NON-NLS-1$
        case Types.SMALLINT:
            return "SMALLINT"; //$NON-NLS-1$
        case Types.TIME:
            return "TIME"; //$NON-NLS-1$
        case Types.TIMESTAMP:
            return "TIMESTAMP"; //$NON-NLS-1$
        case Types.TINYINT:
            return "TINYINT"; //$NON-NLS-1$
        case Types.VARBINARY:
            return "VARBINARY"; //$NON-NLS-1$
        case Types.VARCHAR:
            return "VARCHAR"; //$NON-NLS-1$
        default:
            // Any other code, including -1 when DATA_TYPE could not be read, gives null, and the
            // log messages then show "null".
            return null;
        }
    }

	/**
	 * 現在の行が新しい制約の始まりかどうかを判定する
	 * @param seq 現在のシーケンス番号
	 * @param previousSeq 直前の制約の開始シーケンス番号
	 * @param firstSeq 最初の制約の開始シーケンス番号
	 * @param name 現在の制約名
	 * @param previousName 直前の制約名
	 * @return 新しい制約の場合は true
	 */
	private boolean isNewConstraint(final short seq, final Short previousSeq, final Short firstSeq, final String name, final String previousName) {
		// Used for primary keys, indexes and foreign keys, whose catalogue rows come one per
		// column. When the driver gives a constraint name, a change of name alone marks a new
		// constraint.
		if (name != null) {
			return !name.equals(previousName);
		}
		// Without names, the first row always starts a constraint.
		if (firstSeq == null) {
			return true;
		}
		// firstSeq and previousSeq are set together by every caller, so this case means the
		// caller's state is inconsistent.
		if (previousSeq == null) {
			throw new IllegalArgumentException(
					new StringBuilder("firstSeq is not null (").append(firstSeq)
							.append(") but previousSeq is null")
							.toString());
		}
		// previousSeq is the sequence number at which the current constraint started, not the
		// number of the last row. Rows with seq 1,2,3,1,2 give new constraints at the first and
		// fourth rows: 2<=1 and 3<=1 are false, while 1<=1 is true.
		return seq <= previousSeq;
	}

	/**
	 * データベース全体のリバースエンジニアリング
	 * 
	 * @param monitor 進捗モニター
	 * @return DB
	 * @throws SQLException     SQLException
	 * @throws UnsupportedJdbcTypeException UnsupportedJdbcTypeException
	 * @throws InterruptedException InterruptedException
	 */
	public Database reverseEngineer(final IProgressMonitor monitor) throws SQLException, UnsupportedJdbcTypeException, InterruptedException {
		// Checked before anything is built, so a missing connection gives a clear error rather
		// than a NullPointerException.
		if (getConnection() == null) {
			throw new IllegalStateException("Connection is null.");
		}
		// Schemas are added to this new Database one by one as each is read; nothing is shared
		// with earlier runs.
		final Database result = new Database();
		result.setVersion(new StringBuilder("$Id: JdbcMetaDataDAO.java,v 1.1 2008/07/28 00:27:36 developer Exp $Date: 2008/07/28 00:27:36 $")
				.toString());
		// mUrl is null when the connection was not opened through connect.
		result.setDescription(new StringBuilder("Reverse engineered from ").append(mUrl)
				.toString());
		DatabaseMetaData meta = null;
		ResultSet rs = null;
		// All schema names are read and the result set closed before any schema is processed, so
		// only one metadata result set is open at a time here.
		final ArrayList<String> names = new ArrayList<String>();
		meta = getConnection().getMetaData();
		// Column 1 of getSchemas is TABLE_SCHEM in the JDBC layout. A database that reports no
		// schemas gives a Database with no schemas at all.
		rs = meta.getSchemas();
		while (rs.next()) {
			sTracer.debug(new StringBuilder("schema=").append(rs.getString(1))
					.toString());
			names.add(rs.getString(1));

		}
		// Close errors are ignored; the names are already collected.
		try {
			rs.close();
		} catch (final Exception e) {
		}
		sTracer.debug(new StringBuilder("Found ").append(names.size())
				.append(" schemas. Reading metadata...")
				.toString());

		// Schemas are processed in the order the driver listed them, and any exception, including
		// InterruptedException on cancel, ends the whole run without returning a partial Database.
		for (int i = 0; i < names.size(); i++) {
			sTracer.debug(new StringBuilder("Reading schema ").append(i + 1)
					.append(" of ")
					.append(names.size())
					.append(": ")
					.append(names.get(i))
					.toString());
			// Each schema is read on its own; a table from another schema is only found during
			// foreign key reading if that schema was added to the database earlier.
			result.addSchema(reverseEngineerSchema(names.get(i), monitor));
		}

		return result;
	}

	/**
	 * @param meta メタデータ
	 * @param schemaName スキーマ名
	 * @param table テーブル
	 * @param monitor 進捗モニター
	 * @throws UnsupportedJdbcTypeException UnsupportedJdbcTypeException
	 * @throws SQLException SQLException
	 * @throws InterruptedException InterruptedException
	 */
	private void reverseEngineerColumns(final DatabaseMetaData meta, final String schemaName, final Table table, final IProgressMonitor monitor)
            throws UnsupportedJdbcTypeException, SQLException, InterruptedException {


		// The prefix tags every trace line with the table, so log lines of different tables can be
		// told apart.
		final String PREFIX = new StringBuilder("reverseEngineerColumns(").append(table.getName())
				.append("): ")
				.toString();
		ResultSet rsCol = null;
		// Reads every column ("%") of this exact table in the given schema; the catalog is not
		// restricted.
		rsCol = meta.getColumns(null, schemaName, table.getName(), "%");
		// The dialect is looked up once per table; it is needed only for the last data type
		// fallback.
		final ISQLDialect dialect = table.getSchema()
				.getDatabase()
				.getSQLDialect();
		while (rsCol.next()) {
			sTracer.trace(new StringBuilder(PREFIX).append("--------------------")
						.toString());
			sTracer.trace(new StringBuilder(PREFIX).append("COLUMN_NAME=")
						.append(rsCol.getString("COLUMN_NAME"))
						.toString());
			sTracer.trace(new StringBuilder(PREFIX).append("REMARKS=")
						.append(rsCol.getString("REMARKS"))
						.toString());
			sTracer.trace(new StringBuilder(PREFIX).append("IS_NULLABLE=")
						.append(rsCol.getString("IS_NULLABLE"))
						.toString());
			sTracer.trace(new StringBuilder(PREFIX).append("COLUMN_SIZE=")
						.append(rsCol.getInt("COLUMN_SIZE"))
						.toString());
			sTracer.trace(new StringBuilder(PREFIX).append("DECIMAL_DIGITS=")
						.append(rsCol.getInt("DECIMAL_DIGITS"))
						.toString());
			sTracer.trace(new StringBuilder(PREFIX).append("TYPE_NAME=")
						.append(rsCol.getString("TYPE_NAME"))
						.toString());
			sTracer.trace(new StringBuilder(PREFIX).append("DATA_TYPE=")
						.append(rsCol.getShort("DATA_TYPE"))
						.toString());
			// The column is added before its name and type are set, so a failure or cancel below
			// still leaves it in the table with whatever fields were filled.
			final DBColumn col = new DBColumn();
			table.addColumn(col);
			col.setName(rsCol.getString("COLUMN_NAME"));
			col.setRemarks(rsCol.getString("REMARKS"));
			// The cancel check runs once per column, after the column was already added, so a
			// cancelled table keeps the columns read so far.
			if (monitor != null) {
				monitor.subTask(new StringBuilder(fullName(table)).append(" Column ")
						.append(col.getName())
						.toString());
				if (monitor.isCanceled()) {
					sTracer.info(new StringBuilder("Cancel detected: ").append(fullName(table))
							.append(" Column ")
							.append(col.getName())
							.toString());
					throw new InterruptedException("Operation was cancelled by user");
				}
			}
			// Only an explicit "NO" makes the column mandatory; "YES" and the empty string for
			// unknown both leave it optional.
			col.setMandatory("NO".equals(rsCol.getString("IS_NULLABLE")));
			// Size and digits are stored before the type lookup because the lookup string is built
			// from the stored values.
			col.setColumnSize(rsCol.getInt("COLUMN_SIZE"));

			col.setDecimalDigits(rsCol.getInt("DECIMAL_DIGITS"));
			String typeName = null;
			// The first try uses the type name with size and digits: VARCHAR with size 20 and 0
			// digits gives "VARCHAR(20)", DECIMAL with 10 and 2 gives "DECIMAL(10,2)", and a size
			// of 0 gives just the type name.
			final StringBuffer lookup = new StringBuffer();
            try {
                typeName = rsCol.getString("TYPE_NAME");
                col.setDataTypeOriginal(typeName);
                lookup.append(typeName);
                // Digits are appended only when a size is present, so a size of 0 with 2 digits
                // still gives the bare type name.
                if (col.getColumnSize() > 0) {
                    lookup.append("(").append(col.getColumnSize()); //$NON-NLS-1$
                    if (col.getDecimalDigits() > 0) {
                        lookup.append(",").append(col.getDecimalDigits()); //$NON-NLS-1$
                    }
                    lookup.append(")"); //$NON-NLS-1$
                }
                sTracer.debug(new StringBuilder(PREFIX).append("Looking up data type '").append(lookup) //$NON-NLS-1$
                        .append("'...").toString()); //$NON-NLS-1$
                // setDataType signals an unknown type by throwing, and that is what moves control
                // to the fallbacks below.
                col.setDataType(lookup.toString());
                sTracer.debug(new StringBuilder(PREFIX).append("Found data type '").append(lookup).append("' OK: ") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        .append(col.getDataType()).toString());
            } catch (final Exception ex) {
                // Second try: the bare driver type name, without size or digits.
                try {
                    sTracer.debug(new StringBuilder(PREFIX).append("Looking up data type by type name only (").append(typeName) //$NON-NLS-1$
                            .append(")...").toString()); //$NON-NLS-1$
                    col.setDataType(typeName);
                    sTracer.debug(new StringBuilder(PREFIX).append("Found data type by type name only (").append(typeName).append(//$NON-NLS-1$
                            ") OK: ").append(col.getDataType()).toString()); //$NON-NLS-1$
                } catch (final Exception ex2) {
                    sTracer.warn(new StringBuilder(PREFIX).append("Error looking up data type by type name only (").append(typeName) //$NON-NLS-1$
                            .append("): ").append(str(ex2)).toString()); //$NON-NLS-1$
                    // Stays -1 if DATA_TYPE cannot be read, and -1 is then passed to the dialect
                    // as the type code.
                    short jdbcType = -1;
                    try {
                        // Third try: the dialect's preferred data type for the JDBC type code.
                        jdbcType = rsCol.getShort("DATA_TYPE"); //$NON-NLS-1$
                    } catch (final Exception e) {
                        sTracer.error(new StringBuilder(PREFIX).append("Could not obtain JDBC type for column ").append( //$NON-NLS-1$
                                col.getName()).append(": ").append(str(e)).toString()); //$NON-NLS-1$
                    }
                    sTracer.debug(new StringBuilder(PREFIX).append("Looking up data type by JDBC type (").append(jdbcType) //$NON-NLS-1$
                            .append("=").append(getSQLTypeName(jdbcType)).append(")...").toString()); //$NON-NLS-1$ //$NON-NLS-2$
                    DMDiagramEditorPlugin.logErrorMessage(new StringBuilder("Error trying to set DataType for ").append( //$NON-NLS-1$
                            table.getName()).append(".").append(col.getName()).append(" to type name '").append(//$NON-NLS-1$
                            typeName).append("', trying JDBC type ").append(getSQLTypeName(jdbcType)).append(": ").append( //$NON-NLS-1$
                            str(ex2)).toString());
                    try {
                        // If this also throws, the column keeps no data type from this method and
                        // only errors are logged; reading goes on with the default value and the
                        // next column.
                        col.setDataType(dialect.getPreferredDataTypeForJdbcType(jdbcType));
                        sTracer.debug(new StringBuilder(PREFIX).append("Found data type by JDBC type (").append(jdbcType) //$NON-NLS-1$
                                .append(") OK: ").append(col.getDataType()).toString()); //$NON-NLS-1$
                    } catch (final Exception ex3) {
                        // ここまで来るともう諦めるしかない
                        sTracer.warn(new StringBuilder(PREFIX).append("Error looking up data type by JDBC type (").append(jdbcType) //$NON-NLS-1$
                                .append("): ").append(str(ex3)).toString()); //$NON-NLS-1$
                        sTracer.fatal(new StringBuilder(PREFIX).append("Giving up trying to determine the data type of column ").append( //$NON-NLS-1$
                                col.getName()).toString());
                        DMDiagramEditorPlugin.logErrorMessage(new StringBuilder("Error obtaining DataType for ") //$NON-NLS-1$
                                .append(table.getName()).append(".").append(col.getName()).append(": ").append(str(ex3)) //$NON-NLS-1$ //$NON-NLS-2$
                                .toString());
                    }
                }
            }
            // Reading the default value is a separate step, so its failure leaves the type already
            // found untouched.
            try {
                String defaultValue = rsCol.getString("COLUMN_DEF"); //$NON-NLS-1$
                sTracer.trace(new StringBuilder(PREFIX).append("COLUMN_DEF=") //$NON-NLS-1$
                        .append(rsCol.getString("COLUMN_DEF")).toString()); //$NON-NLS-1$
                // The URL prefix decides whether the prefix is stripped, so a default of "DEFAULT
                // 0" becomes "0" only for those two drivers; other drivers' values are stored as
                // given.
                if (defaultValue != null && defaultValue.startsWith("DEFAULT ") //$NON-NLS-1$
                        && (meta.getURL().startsWith("jdbc:firebird") //$NON-NLS-1$
                        || meta.getURL().startsWith("jdbc:sapdb"))) { //$NON-NLS-1$
                    // Firebird / SAP DB では COLUMN_DEF に付く "DEFAULT " 接頭辞を取り除く
                    defaultValue = defaultValue.substring("DEFAULT ".length()); //$NON-NLS-1$
                }
                // A null COLUMN_DEF is stored as null, meaning no default.
                col.setDefaultValue(defaultValue);
            } catch (final SQLException ex) {
                sTracer.error(new StringBuilder(PREFIX).append("Error obtaining DEFAULT value for column ").append( //$NON-NLS-1$
                        col.getName()).append(": ").append(str(ex)).toString()); //$NON-NLS-1$
                DMDiagramEditorPlugin.logErrorMessage(new StringBuilder("Error obtaining DEFAULT value for ") //$NON-NLS-1$
                        .append(table.getName()).append(".").append(col.getName()).append(": ").append(str(ex)).toString()); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
		try {
			rsCol.close();
		} catch (final Exception e) {
		}

	}

	/**
	 * @param schema スキーマ
	 * @param schemaName スキーマ名
	 * @param monitor 進捗モニター
	 * @return 処理中に発生したエラーの一覧
	 * @throws SQLException SQLException
	 * @throws InterruptedException InterruptedException
	 */
	public List reverseEngineerForeignKeys(final Schema schema, final String schemaName, final IProgressMonitor monitor) throws SQLException, InterruptedException {
		// Unlike reverseEngineerTables, failures for one table do not stop the others; only cancel
		// and the missing-connection check end the method early.
		if (getConnection() == null) {
			throw new IllegalStateException("Connection is null.");
		}
		// 処理中に発生したエラーはここで表示せず、収集して呼び出し元に返す
		final ArrayList exceptions = new ArrayList();
		// Tables must already be in the schema model, because both the parent and the child side
		// of each key are looked up there.
		final DatabaseMetaData meta = getConnection().getMetaData();
		// The monitor advances one unit per table here, as it did per table in
		// reverseEngineerTables.
		final Table[] tables = schema.getTables();
		for (int i = 0; i < tables.length; i++) {
			final Table table = tables[i];
			if (monitor != null) {
				monitor.worked(1);
				monitor.subTask(new StringBuilder(fullName(table)).append(" ForeignKeys")
						.toString());
				if (monitor.isCanceled()) {
					sTracer.info(new StringBuilder("Cancel detected:").append(fullName(table))
							.append(" ")
							.append(i)
							.append("Foreign keys")
							.toString());
					throw new InterruptedException("Operation was cancelled by user");
				}
			}
			final String PREFIX = new StringBuilder("reverseEngineerForeignKeys(").append(i + 1)
					.append("/")
					.append(tables.length)
					.append(":")
					.append(table.getName())
					.append("): ")
					.toString();
			sTracer.debug(new StringBuilder(PREFIX).append("Reading imported keys(schemaName=")
					.append(schemaName)
					.append(")...")
					.toString());
			// Declared outside the try so that the close below can reach it. If getImportedKeys
			// throws, rs stays null and the close throws a NullPointerException, which its empty
			// catch absorbs.
			ResultSet rs = null;
			try {
				// このテーブルで定義された外部キーの情報を取得する
				// → テーブル本来の(FK要素がある)スキーマ内のテーブルとの関連を取得する
				rs = meta.getImportedKeys(null, schemaName, table.getName());
				// Counts the foreign keys created for this table, for the debug line only.
				int count = 0;
				// The state below carries across rows of one table: fk is the key being filled,
				// and the previous values decide whether the next row starts a new key.
				ForeignKey fk = null;
				String previousFkName = null;
				String previousPkTableName = null;
				Short previousSeq = null;
				Short firstSeq = null;
				// getImportedKeys gives one row per column of each key, and a key's rows arrive
				// together in KEY_SEQ order.
				while (rs.next()) {
					sTracer.trace(new StringBuilder(PREFIX).append("--------------------")
							.toString());
					sTracer.trace(new StringBuilder(PREFIX).append("PKTABLE_NAME=")
							.append(rs.getString("PKTABLE_NAME"))
							.toString());
					sTracer.trace(new StringBuilder(PREFIX).append("PKCOLUMN_NAME=")
							.append(rs.getString("PKCOLUMN_NAME"))
							.toString());
					sTracer.trace(new StringBuilder(PREFIX).append("FKTABLE_NAME=")
							.append(rs.getString("FKTABLE_NAME"))
							.toString());
					sTracer.trace(new StringBuilder(PREFIX).append("FKCOLUMN_NAME=")
							.append(rs.getString("FKCOLUMN_NAME"))
							.toString());
					sTracer.trace(new StringBuilder(PREFIX).append("UPDATE_RULE=")
							.append(rs.getShort("UPDATE_RULE"))
							.toString());
					sTracer.trace(new StringBuilder(PREFIX).append("DELETE_RULE=")
							.append(rs.getShort("DELETE_RULE"))
							.toString());
					sTracer.trace(new StringBuilder(PREFIX).append("FK_NAME=")
							.append(rs.getString("FK_NAME"))
							.toString());
					sTracer.trace(new StringBuilder(PREFIX).append("PK_NAME=")
							.append(rs.getString("PK_NAME"))
							.toString());
					sTracer.trace(new StringBuilder(PREFIX).append("KEY_SEQ=")
							.append(rs.getShort("KEY_SEQ"))
							.toString());
					final String pkTableName = rs.getString("PKTABLE_NAME");
					final String pkColumn = rs.getString("PKCOLUMN_NAME");
					final String fkTable = rs.getString("FKTABLE_NAME");
					final String fkColumn = rs.getString("FKCOLUMN_NAME");
					final int updateRule = rs.getShort("UPDATE_RULE");
					final int deleteRule = rs.getShort("DELETE_RULE");
					final String fkName = rs.getString("FK_NAME");
					final String pkName = rs.getString("PK_NAME");
					if (monitor != null) {
						monitor.subTask(new StringBuilder(fullName(table)).append(" Foreign Key")
								.append(fkName)
								.toString());
						if (monitor.isCanceled()) {
							sTracer.info(new StringBuilder("Cancel detected:").append(fullName(table))
									.append(" ")
									.append(i)
									.append("FK ")
									.append(fkName)
									.toString());
							throw new InterruptedException("Operation was cancelled by user");
						}
					}
					// The row must belong to the table being read; the comparison ignores case.
					if (!(table.getName().equalsIgnoreCase(fkTable))) {
						// FK宣字テーブルが現処理中テーブルでなければデータ定義ミス
						throw new IllegalStateException(new StringBuilder("Current table").append(table.getName())
								.append(" is not table of Foreign Key ")
								.append(fkTable)
								.toString());
					}
					// The parent may sit in another schema of the same database, so findTable
					// widens the search.
					final Table pkTable = findTable(schema, pkTableName);
					if (pkTable == null) {
						// 外部キーで参照されるテーブルが同ＤＢ内に存在しない場合はスキーマ定義ミス
						sTracer.warn(new StringBuilder(PREFIX).append("Could not find any table named '")
								.append(pkTableName)
								.append("'")
								.toString());
						// The current key is dropped, and later rows of it that find no new key
						// would hit the InternalError check below.
						fk = null;
						continue;
					}
					// A missing parent column throws, which the catch below records in exceptions
					// and which ends this table's remaining rows.
					final DBColumn pkField = pkTable.getColumn(pkColumn);
					if (pkField == null) {
						// 外部キーで参照されているＰＫのカラムが見つからない場合はデータ定義ミス
						throw new IllegalStateException(new StringBuilder("Referenced PK column ").append(pkColumn)
								.append(" not found in table ")
								.append(pkTableName)
								.toString());
					}
					// 自分のスキーマからＦＫ要素のテーブルを取得
					final Table fkTableSpec = schema.getTable(fkTable);
					// The child table must be in the schema being read, not just anywhere in the
					// database.
					if (fkTableSpec == null) {
						throw new IllegalStateException(new StringBuilder("Child table ").append(fkTable)
								.append(" not found in schema ")
								.append(schema.getName())
								.toString());
					}
					// 取得したテーブルからＦＫ要素のカラムを取得
					final DBColumn fkField = fkTableSpec.getColumn(fkColumn);
					if (fkField == null) {
						throw new IllegalStateException(new StringBuilder("Column ").append(fkColumn)
								.append(" not found in table ")
								.append(fkTable)
								.toString());
					}
					// Pairs the child column with the parent column it refers to.
					final ForeignKeyColumn ref = new ForeignKeyColumn(fkField, pkField);
					// A change of parent table always starts a new key, even when the driver gives
					// no names and KEY_SEQ does not restart.
					final boolean differentParent = previousPkTableName == null || !previousPkTableName.equals(pkTableName);
					// Updated before the new-key test, so the next row is compared with this row's
					// parent.
					previousPkTableName = pkTableName;
					final short seq = rs.getShort("KEY_SEQ");
					// Example without names: rows with parent P and KEY_SEQ 1,2 and then parent Q
					// with KEY_SEQ 1 give two keys, one from the seq restart and the parent change
					// together.
					if (differentParent || isNewConstraint(seq, previousSeq, firstSeq, fkName, previousFkName)) {
						sTracer.debug(new StringBuilder(PREFIX).append("Found a new contraint: adding new ForeignKey named '")
								.append(fkName)
								.append("'")
								.toString());
						// previousSeq takes the start seq of the new key; firstSeq is set once per
						// table and stays.
						previousFkName = fkName;
						previousSeq = new Short(seq);
						if (firstSeq == null) {
							firstSeq = previousSeq;
						}
						// エクスポートされるキーを取得
						final UniqueKey pk = findReferredKey(exceptions, pkTableName, fkTable, fkName, pkName, pkTable);
						// The key just finished gets auto-migration switched back on before the
						// next key replaces it in fk.
						if (fk != null) {
							fk.setAutoMigrateForeignKeys(true); // add columns on export from here on
						}
						// A new ForeignKey is created for each new constraint and linked to the
						// referred key of the parent.
						fk = new ForeignKey(fkName);
						fk.setAutoMigrateForeignKeys(false); // imported keys should never be magically added
						// ＦＫ要素とＰＫ要素を接続
						fk.connect(table, pk);
						// count includes keys whose later rows fail; it counts keys started, not
						// keys completed.
						count++;
					}
					// Reached only if no key was started for the rows so far, such as after a
					// skipped row whose parent table was missing.
					if (fk == null) {
						// ここに来てしまった場合はたいていバグ
						throw new InternalError(new StringBuilder("Bug: no FK created for seq=").append(seq)
								.append(",previousSeq=")
								.append(previousSeq)
								.append(",firstSeq=")
								.append(firstSeq)
								.append(",fkName=")
								.append(fkName)
								.append(",previousFkName=")
								.append(previousFkName)
								.toString());
					}
					// Columns are added in row order, so the key's columns follow KEY_SEQ as the
					// driver returned them.
					fk.addForeignKeyColumn(ref);
					// Update and delete rules are set again on every row of the key; the last
					// row's values are the ones kept.
					fk.setOnUpdate(ForeignKey.OnUpdate.lookupJdbcRule(updateRule));
					fk.setOnDelete(ForeignKey.OnDelete.lookupJdbcRule(deleteRule));
				}
				// Covers the last key of the table, which no following key switches back on.
				if (fk != null) {
					fk.setAutoMigrateForeignKeys(true); // add columns on export from here on
				}
				sTracer.debug(new StringBuilder(PREFIX).append("Found ")
						.append(count)
						.append(" foreign key")
						.append(count != 1 ? "s" : "")
						.toString());
			} catch (final InterruptedException e) {
				// A cancel is passed on so that the whole run stops, instead of being collected
				// like other errors.
				throw e;
			} catch (final Exception ex) {
				sTracer.error(new StringBuilder(PREFIX).append("Error reading ForeignKey info:")
						.append(str(ex))
						.toString());
				DMDiagramEditorPlugin.log(ex, new StringBuilder("Error reading ForeignKey info:").append(str(ex))
						.toString());
				// The Exception object itself is stored; reverseEngineerSchema logs it through
				// toString.
				exceptions.add(ex);
			}
			// The result set of each table is closed before the next table's query.
			try {
				rs.close();
			} catch (final Exception e) {
			}
		}
		// An empty list means no key of any table raised an error or a missing-key warning.
		return exceptions;
	}

	/**
	 * @param schemaName スキーマ名
	 * @param table テーブル
	 * @param monitor 進捗モニター
	 * @throws SQLException SQLException
	 */
	private void reverseEngineerIdentityColumns(final String schemaName, final Table table, final IProgressMonitor monitor) throws SQLException {
		// Finds auto-increment columns by running a query on the table and asking its
		// ResultSetMetaData, since the catalogue column rows are not used for this.
		final String PREFIX = new StringBuilder("reverseEngineerIdentityColumns(").append(table.getName())
				.append("): ")
				.toString();
		// These are closed only on the normal path at the end; an exception thrown on the way
		// leaves the method without reaching those closes.
		PreparedStatement ps = null;
		ResultSet rs = null;
		// 全カラムを取得する SQL 文を作成
		final SQLGenerator gen = new SQLGenerator(schemaName);
		// With no schema, the table name is written unqualified, so it resolves against the
		// connection's default schema.
		gen.getConfig()
				.setUseUnqualifiedTableName(schemaName == null || schemaName.length() == 0);
		// A key of several columns puts a line separator before each "AND".
		gen.setLineSeparator(System.getProperty("line.separator"));
		// WHERE 句の「= ?」を「IS NULL」に置き換える
		String sql = gen.generateFetchSql(table);
		// Turning every "= ?" into "IS NULL" removes all bind parameters, so the statement runs
		// without values; usually it matches no rows, which is fine because only the metadata is
		// needed.
		sql = StringUtil.replace(sql, "= ?", "IS NULL");

		sTracer.debug(new StringBuilder(PREFIX).append("Preparing SQL [")
				.append(sql)
				.append("]")
				.toString());
		// Uses the field directly; callers have already checked that a connection exists.
		ps = mConnection.prepareStatement(sql);
		sTracer.trace(new StringBuilder(PREFIX).append("Executing query...")
				.toString());
		// SQLタスク実行（結果データを取得）
		rs = ps.executeQuery();
		sTracer.trace(new StringBuilder(PREFIX).append("Obtained ResultSet OK. Calling rs.next()...")
				.toString());
		// Whether a row was found is only logged; the metadata below is available either way.
		final boolean found = rs.next();
		sTracer.trace(new StringBuilder(PREFIX).append("Result set has ")
				.append(found ? "" : "no ")
				.append("data. Obtaining ResultSetMetaData...")
				.toString());
		// Column indexes of ResultSetMetaData start at 1, which is why the loop below runs from 1
		// to getColumnCount inclusive.
		final ResultSetMetaData rsMeta = rs.getMetaData();
		// 当該テーブルのすべてのカラム分ループ
		for (int i = 1; i <= rsMeta.getColumnCount(); i++) {
			// カラムメタデータ取得
			final String columnName = rsMeta.getColumnName(i);
			sTracer.trace(new StringBuilder(PREFIX).append("meta.col[")
					.append(i)
					.append("].name=")
					.append(columnName)
					.toString());
			// テーブルから対応するカラムを取得
			final DBColumn col = table.getColumn(columnName);
			// A column that the query returns but the model lacks is logged and skipped; the
			// others still get their flag.
			if (col == null) {
				// 期待されたカラムがテーブル上の管理オブジェクトに存在しない
				DMDiagramEditorPlugin.logErrorMessage(new StringBuilder("Cannot find column ").append(columnName)
						.append(" in table ")
						.append(table.getName())
						.append(" in schema ")
						.append(schemaName)
						.toString());
				sTracer.error(new StringBuilder("Cannot find column ").append(columnName)
						.append(" in table ")
						.append(table.getName())
						.append(" in schema ")
						.append(schemaName)
						.toString());
				// Skips to the next column instead of failing the whole table.
				continue;
			}
			// 自動採番フラグを設定
			col.setAutoIncrement(rsMeta.isAutoIncrement(i));
			sTracer.trace(new StringBuilder(PREFIX).append("meta.col[")
					.append(i)
					.append("].isAutoIncrement=")
					.append(col.isAutoIncrement())
					.toString());
		}
		// Close errors are ignored, result set first and then statement.
		try {
			rs.close();
		} catch (final Exception e) {
		}
		try {
			ps.close();
		} catch (final Exception e) {
		}
	}

	/**
	 * @param meta メタデータ
	 * @param schemaName スキーマ名
	 * @param table テーブル
	 * @param monitor 進捗モニター
	 * @throws SQLException SQLException
	 * @throws InterruptedException InterruptedException
	 */
	protected void reverseEngineerIndexInfo(final DatabaseMetaData meta, final String schemaName, final Table table, final IProgressMonitor monitor)
	        throws SQLException, InterruptedException {
	    final String PREFIX = new StringBuilder("reverseEngineerIndexInfo(").append(table.getName())
	            .append("): ")
	            .toString();
	    ResultSet rs = null;

	    // unique=false asks for all indexes, not just unique ones; approximate=false asks the
	    // driver for exact data.
	    rs = meta.getIndexInfo(null, schemaName, table.getName(), false, false);

	    // Same grouping state as for primary keys, so an index spanning several columns becomes
	    // one Index with several IndexColumns.
	    String previousIxName = null;
	    Short previousSeq = null;
	    Short firstSeq = null;
	    Index ix = null;
	    // Rows arrive one per index column, ordered by the driver, usually by NON_UNIQUE, TYPE,
	    // INDEX_NAME and ORDINAL_POSITION.
	    while (rs.next()) {
	        sTracer.trace(new StringBuilder(PREFIX).append("--------------------")
	                    .toString());
	        sTracer.trace(new StringBuilder(PREFIX).append("TYPE=")
	                    .append(rs.getInt("TYPE"))
	                    .toString());
	        sTracer.trace(new StringBuilder(PREFIX).append("INDEX_NAME=")
	                    .append(rs.getString("INDEX_NAME"))
	                    .toString());
	        sTracer.trace(new StringBuilder(PREFIX).append("ORDINAL_POSITION=")
	                    .append(rs.getShort("ORDINAL_POSITION"))
	                    .toString());
	        sTracer.trace(new StringBuilder(PREFIX).append("NON_UNIQUE=")
	                    .append(rs.getBoolean("NON_UNIQUE"))
	                    .toString());
	        sTracer.trace(new StringBuilder(PREFIX).append("COLUMN_NAME=")
	                    .append(rs.getString("COLUMN_NAME"))
	                    .toString());
	        sTracer.trace(new StringBuilder(PREFIX).append("ASC_OR_DESC=")
	                    .append(rs.getString("ASC_OR_DESC"))
	                    .toString());
	        // Statistic rows describe the table, not an index, and carry no index name, so they
	        // are skipped before the name is used.
	        if (rs.getInt("TYPE") == DatabaseMetaData.tableIndexStatistic) {
	            sTracer.debug(new StringBuilder(PREFIX).append("Skipping: type is tableIndexStatistic (additional info)") //$NON-NLS-1$
	                    .toString()); //$NON-NLS-1$
	            // 統計情報の行は読み飛ばす
	            continue;
	        }
	        // The name is escaped the same way reverseEngineerPrimaryKeys escaped the primary
	        // key's name, so the two can be compared.
	        final String ixName = rs.getString("INDEX_NAME");
	        // An index whose escaped name equals the primary key's name is taken to be the primary
	        // key's own index and left out. For table orders, an index named "KEY" that is
	        // reserved becomes "PK_ORDERS_KEY", which matches a primary key stored under that
	        // name.
	        if (escapeReservedWords(table, ixName, new StringBuilder("PK_").append(table.getName().toUpperCase())
	                .append("_")
	                .toString()).equals(table.getPrimaryKey()
	                .getName())) {
	            // 主キーに対する IX は無視
	        } else {
	            // 定義された index に対応した列オブジェクトを取得する
	            final short seq = rs.getShort("ORDINAL_POSITION");
	            // Index rows are grouped by INDEX_NAME when present, otherwise by ORDINAL_POSITION
	            // restarting.
	            if (isNewConstraint(seq, previousSeq, firstSeq, ixName, previousIxName)) {
	                // 新しい index かチェック
	                sTracer.debug(new StringBuilder(PREFIX).append("Found a new contraint: adding new Index named '")
	                        .append(ixName)
	                        .append("'")
	                        .toString());
	                previousIxName = ixName;
	                previousSeq = new Short(seq);
	                if (firstSeq == null) {
	                    firstSeq = previousSeq;
	                }
	                // The index is added to the table as soon as it starts, before its columns are
	                // known.
	                ix = new Index();
	                table.addIndex(ix);
	            }
	            // Uniqueness and name are written again on every row of the index; all rows of one
	            // index carry the same values.
	            ix.setUnique(!rs.getBoolean("NON_UNIQUE"));
	            ix.setName(ixName);
	            // The cancel check runs per index column, after the index was created, so a
	            // cancelled table keeps a partial index.
	            if (monitor != null) {
	                monitor.subTask(new StringBuilder(fullName(table)).append(" Index ")
	                        .append(ix.getName())
	                        .toString());
	                if (monitor.isCanceled()) {
	                    sTracer.info(new StringBuilder("Cancel detected: ").append(fullName(table))
	                            .append(" IX ")
	                            .append(ix.getName())
	                            .toString());
	                    throw new InterruptedException("Operation was cancelled by user");
	                }
	            }
	            // index フィールド（の前提となる列）の取得
	            final DBColumn field = table.getColumn(rs.getString("COLUMN_NAME"));
	            // A missing column is logged and the row skipped, leaving the index with fewer
	            // columns rather than none.
	            if (field == null) {
	                DMDiagramEditorPlugin.logErrorMessage(new StringBuilder("Could not find index field '")
	                        .append(rs.getString("COLUMN_NAME"))
	                        .append("' in table '")
	                        .append(table.getName())
	                        .append("'")
	                        .toString());
	                continue;
	            }
	            // Only the first letter decides: "A" or "Asc" give ASC, "D" gives DESC, and a null
	            // value means the driver gave no sort order, for which ASC is assumed.
	            String order = rs.getString("ASC_OR_DESC");
	            if (order == null) {
	                DMDiagramEditorPlugin.logErrorMessage(new StringBuilder("ASC_OR_DESC was NULL for indexField '")
	                        .append(field.getName())
	                        .append("' in index ")
	                        .append(ix.getName())
	                        .append("; using default (ASC)")
	                        .toString());
	                order = "ASC"; //$NON-NLS-1$
	            } else if (order.startsWith("A")) { //$NON-NLS-1$
	                // ASC
	                order = "ASC"; //$NON-NLS-1$
	            } else if (order.startsWith("D")) { //$NON-NLS-1$
	                // DESC
	                order = "DESC"; //$NON-NLS-1$
	            } else {
	                // Any other value throws and aborts this table's index reading; indexes
	                // already added stay in the table.
	                throw new IllegalStateException(new StringBuilder("Unexpected value '").append(order)
	                        .append("' for ASC_OR_DESC field of index ")
	                        .append(ix.getName())
	                        .toString());
	            }
	            // Order is "ASC" or "DESC" by this point.
	            ix.addIndexColumn(new IndexColumn(field, order));
	        }
	    }
	    // Close errors are ignored.
	    try {
	        rs.close();
	    } catch (final Exception e) {
	    }


	}


	/**
	 * @param meta メタデータ
	 * @param schemaName スキーマ名
	 * @param table テーブル
	 * @param monitor 進捗モニター
	 * @throws SQLException SQLException
	 * @throws InterruptedException InterruptedException
	 */
	private void reverseEngineerPrimaryKeys(final DatabaseMetaData meta, final String schemaName, final Table table, final IProgressMonitor monitor)
			throws SQLException, InterruptedException {
		final String PREFIX = new StringBuilder("reverseEngineerPrimaryKeys(").append(table.getName())
				.append("): ")
				.toString();
		ResultSet rs = null;
		// Reads the primary key columns of this table only, one row per column.
		rs = meta.getPrimaryKeys(null, schemaName, table.getName());
		// Starts as the table's existing primary key object; the first constraint found is written
		// into it rather than into a new object.
		UniqueKey constraint = table.getPrimaryKey();
		String previousPkName = null;
		Short previousSeq = null;
		Short firstSeq = null;
		// Makes sure only the first constraint fills the primary key; any further constraint
		// becomes a UniqueKey.
		boolean isFirst = true;
		// A table without a primary key gives no rows, and its primary key object keeps whatever
		// it had before.
		while (rs.next()) {
			sTracer.trace(new StringBuilder(PREFIX).append("--------------------")
					.toString());
			sTracer.trace(new StringBuilder(PREFIX).append("PK_NAME=")
					.append(rs.getString("PK_NAME"))
					.toString());
			sTracer.trace(new StringBuilder(PREFIX).append("KEY_SEQ=")
					.append(rs.getShort("KEY_SEQ"))
					.toString());
			sTracer.trace(new StringBuilder(PREFIX).append("COLUMN_NAME=")
					.append(rs.getString("COLUMN_NAME"))
					.toString());
			final String pkName = rs.getString("PK_NAME");
			if (monitor != null) {
				monitor.subTask(new StringBuilder(fullName(table)).append(" Primary Key ")
						.append(pkName)
						.toString());
				if (monitor.isCanceled()) {
					sTracer.info(new StringBuilder("Cancel detected: ").append(fullName(table))
							.append(" PK ")
							.append(pkName)
							.toString());
					throw new InterruptedException("Operation was cancelled by user");
				}
			}
			final DBColumn column = table.getColumn(rs.getString("COLUMN_NAME"));
			// Unlike a missing index column, a missing key column throws, and
			// reverseEngineerTables logs it and goes on with the next step.
			if (column == null) {
				throw new IllegalStateException(new StringBuilder("Could not find primary key field '")
						.append(rs.getString("COLUMN_NAME"))
						.append("' in table '")
						.append(table.getName())
						.append("'")
						.toString());
			}
			// 制約名と KEY_SEQ から新しい制約かどうかを判定
			final short seq = rs.getShort("KEY_SEQ");
			// The first row always starts a constraint: with a name, it differs from the null
			// previous name; without one, firstSeq is still null.
			if (isNewConstraint(seq, previousSeq, firstSeq, pkName, previousPkName)) {
				sTracer.debug(new StringBuilder(PREFIX).append("Found a new contraint: adding new PrimaryKey named '")
						.append(pkName)
						.append("'")
						.toString());
				previousPkName = pkName;
				previousSeq = new Short(seq);
				// Only the very first constraint goes into the primary key; a second group, from a
				// new name or a restarted KEY_SEQ, becomes an extra unique key.
				if (isFirst) {
					isFirst = false;
					// Reassigned to the primary key in case the model replaced it since the first
					// read.
					constraint = table.getPrimaryKey();
					firstSeq = new Short(seq);
				} else {
					// Each extra constraint becomes a new UniqueKey that is added to the table
					// before any columns are added to it.
					constraint = new UniqueKey();
					table.addUniqueKey(constraint);
				}
				// 取得したデータから pk を作成して更新
				constraint.setName(escapeReservedWords(table, pkName, new StringBuilder("PK_").append(table.getName()
						.toUpperCase())
						.append("_")
						.toString()));
			}
			// 主キーを構成するカラムを制約に追加
			constraint.addColumn(column);
		}
		// Close errors are ignored.
		try {
			rs.close();
		} catch (final Exception e) {
		}
	}

	/**
	 * スキーマのリバースエンジニアリング
	 * 
	 * @param schemaName スキーマ名
	 * @param monitor 進捗モニター
	 * @return スキーマ
	 * @throws UnsupportedJdbcTypeException UnsupportedJdbcTypeException
	 * @throws SQLException SQLException
	 * @throws InterruptedException InterruptedException
	 */
	public Schema reverseEngineerSchema(final String schemaName, final IProgressMonitor monitor) throws UnsupportedJdbcTypeException, SQLException, InterruptedException {
		// Each step below also checks the connection, but this check stops before a Schema object
		// is made.
		if (getConnection() == null) {
			throw new IllegalStateException("Connection is null.");
		}
		// The new schema is not added to any database here; reverseEngineer adds it after this
		// returns.
		final Schema result = new Schema();
		result.setName(schemaName);
		sTracer.info(new StringBuilder("Reverse engineering schema ").append(schemaName)
				.append(" from ")
				.append(getConnection().getMetaData()
						.getURL())
				.toString());
		// "%" reads every table of the schema, and this must finish before foreign keys, which
		// look up both sides in the model.
		reverseEngineerTables(result, schemaName, "%", monitor);
		// Stays null if reading foreign keys fails as a whole, and then only that failure is
		// logged.
		List<?> exceptions = null;
		// Errors on single tables come back in the list; only errors outside the per-table loop,
		// such as getMetaData failing, reach the catch below.
		try {
			exceptions = reverseEngineerForeignKeys(result, schemaName, monitor);
		} catch (final InterruptedException e) {
			throw e;
		} catch (final Exception ex) {
			DMDiagramEditorPlugin.log(ex, new StringBuilder("Error reverse engineering foreign keys in schema ").append(schemaName)
					.append(": ")
					.append(str(ex))
					.toString());
		}
		// Logs a heading first and then each collected entry, whether a warning String or an
		// Exception.
		if (exceptions != null && exceptions.size() > 0) {
			DMDiagramEditorPlugin.logErrorMessage(new StringBuilder("Errors were encountered while obtaining Foreign Key info in schema ").append(schemaName)
					.toString());
			// 例外とエラーメッセージ文字列の両方が含まれる
			for (final Object element : exceptions) {
				// toString works for both kinds of entry.
				DMDiagramEditorPlugin.logErrorMessage(element.toString());
			}
		}
		return result;
	}

	/**
	 * @param schema スキーマ
	 * @param schemaName スキーマ名
	 * @param tableName テーブル名パターン
	 * @param monitor 進捗モニター
	 * @throws UnsupportedJdbcTypeException UnsupportedJdbcTypeException
	 * @throws SQLException SQLException
	 * @throws InterruptedException InterruptedException
	 */
	public void reverseEngineerTables(final Schema schema, final String schemaName, final String tableName, final IProgressMonitor monitor) throws UnsupportedJdbcTypeException,
			SQLException, InterruptedException {
		if (getConnection() == null) {
			throw new IllegalStateException("Connection is null.");
		}
		// One DatabaseMetaData object serves the table list and the column, key and index reads of
		// every table.
		final DatabaseMetaData meta = getConnection().getMetaData();
		sTracer.info(new StringBuilder("Reverse engineering all tables like '").append(tableName)
				.append("' in schema '")
				.append(schemaName)
				.append("' from ")
				.append(meta.getURL())
				.toString());
		ResultSet rs = null;
		// テーブル情報すべてを取得処理（型指定）
		rs = meta.getTables(null, schemaName, tableName, new String[] { "TABLE" });
		// Each row found starts a table that is added to the schema at once, before its parts are
		// read, so a failed step still leaves the table in the model.
		while (rs.next()) {
			// テーブル管理オブジェクト作成
			final Table table = new Table();
			// スキーマ管理オブジェクトにテーブル管理オブジェクトを接続
			schema.addTable(table);
			// テーブル名を引数より取得して設定
			table.setName(rs.getString("TABLE_NAME"));

			// One monitor unit per table, checked before any of its columns are read.
			if (monitor != null) {
				monitor.worked(1);
				monitor.subTask(fullName(table));
				if (monitor.isCanceled()) {
					throw new InterruptedException("Operation was cancelled by user");
				}
			}
			final String PREFIX = new StringBuilder("reverseEngineerTables(").append(schemaName)
					.append("): ")
					.toString();
			sTracer.debug(new StringBuilder(PREFIX).append("Found table ")
					.append(table.getName())
					.toString());
			// テーブルコメント
			final int REMARKS = 5;
			// Column 5 of getTables is REMARKS in the JDBC layout; a null comment leaves the
			// table's remarks as they were.
			final String remarks = rs.getString(REMARKS);
			sTracer.debug(new StringBuilder(PREFIX).append(table.getName())
					.append(" REMARKS='")
					.append(remarks)
					.append("'")
					.toString());
			if (remarks != null) {
				table.setRemarks(remarks);
			}
			try {
				sTracer.debug(new StringBuilder(PREFIX).append(table.getName())
						.append(" Calling reverseEngineerColumns...")
						.toString());
				// Columns first: primary keys and identity flags both look columns up by name.
				reverseEngineerColumns(meta, schemaName, table, monitor);
			} catch (final InterruptedException e) {
				throw e;
			} catch (final Exception ex) {
				sTracer.error(new StringBuilder("Error obtaining columns for table ").append(table.getName())
						.append(": ")
						.append(str(ex))
						.toString());
				DMDiagramEditorPlugin.logErrorMessage(new StringBuilder("Error obtaining columns for table ").append(table.getName())
						.append(": ")
						.append(str(ex))
						.toString());
			}
			try {
				sTracer.debug(new StringBuilder(PREFIX).append(table.getName())
						.append(" Calling reverseEngineerPrimaryKeys...")
						.toString());
				// A failure here is logged and does not stop the identity step or the next table.
				reverseEngineerPrimaryKeys(meta, schemaName, table, monitor);
			} catch (final InterruptedException e) {
				throw e;
			} catch (final Exception ex) {
				sTracer.error(new StringBuilder("Error obtaining Primary Keys for table ").append(table.getName())
						.append(": ")
						.append(str(ex))
						.toString());
				DMDiagramEditorPlugin.logErrorMessage(new StringBuilder("Error obtaining Primary Keys for table ").append(table.getName())
						.append(": ")
						.append(str(ex))
						.toString());
			}

			try {
				sTracer.debug(new StringBuilder(PREFIX).append(table.getName())
						.append(" Calling reverseEngineerIdentityColumns...")
						.toString());
				// This step cannot be cancelled, so only a general catch is needed; any error,
				// including a failed query, is logged and skipped.
				reverseEngineerIdentityColumns(schemaName, table, monitor);
			} catch (final Exception ex) {
				sTracer.error(new StringBuilder("Error obtaining identity columns for table ").append(table.getName())
						.append(": ")
						.append(str(ex))
						.toString());
				DMDiagramEditorPlugin.logErrorMessage(new StringBuilder("Error obtaining identity columns for table ").append(table.getName())
						.append(": ")
						.append(str(ex))
						.toString());
			}
		}
		// Close errors are ignored.
		try {
			rs.close();
		} catch (final Exception e) {
		}
	}

	/**
	 * 接続先 DB コネクション セット。
	 * 
	 * @param newConnection 接続先 DB コネクション
	 */
	public void setConnection(final Connection newConnection) {
		// Replaces the connection without closing the old one and without changing mUrl.
		mConnection = newConnection;
	}

	/**
	 * @param ex SQL 例外
	 * @return エラーコード、SQL ステート、メッセージを含む文字列
	 */
	private String str(final SQLException ex) {
		// Builds e.g. "SQLException: errorCode=942, sqlState=42000:table not found", keeping the
		// vendor code and SQL state that toString may omit.
		final StringBuffer result = new StringBuffer("SQLException: ");
		result.append("errorCode=")
				.append(ex.getErrorCode());
		result.append(", sqlState=")
				.append(ex.getSQLState());
		result.append(":")
				.append(ex.getMessage());
		return result.toString();
	}

	/**
	 * @param t 例外
	 * @return 例外の文字列表現
	 */
	private String str(final Throwable t) {
		// Calls with a declared Exception or Throwable land here, so SQLExceptions are passed on
		// to the detailed form at run time.
		if (t instanceof SQLException) {
			return str((SQLException) t);
		}
		return t.toString();
	}

}
