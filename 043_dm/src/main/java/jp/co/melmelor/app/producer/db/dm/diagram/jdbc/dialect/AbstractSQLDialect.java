package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DataType;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.validation.IDatabaseModelValidator;

/**
 * Base of the SQL dialects: holds the id and name the dialect list gives each dialect, and the
 * defaults that the dialects share.
 */
public abstract class AbstractSQLDialect implements ISQLDialect {

	private String mId;

	private String mName;

	public String getId() {
		return mId;
	}

	public void setId(String id) {
		mId = id;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	/** The default validator, checking the model against this dialect. */
	public IDatabaseModelValidator getDatabaseModelValidator() {
		// Builds a new validator, bound to this dialect, on every call.
		return new DefaultDatabaseModelValidator(this);
	}

	/** No reserved words beyond those the dialect names. */
	public String[] getReservedWords() {
		// A new empty array on each call, so callers may not assume a shared instance.
		return new String[0];
	}

	/** A foreign key column takes the referenced column's type unchanged. */
	public DataType migrateForeignKeyDataType(DataType dataType) {
		return dataType;
	}

	/**
	 * Skips null and swallows a close failure. A finally block can then call it without an
	 * exception replacing the one already in flight.
	 */
	protected void close(ResultSet rs) {
		if (rs != null) {
			try {
				rs.close();
			} catch (SQLException e) {
				// nothing left to do with a result set that won't close
			}
		}
	}

	protected void close(Statement stmt) {
		if (stmt != null) {
			try {
				stmt.close();
			} catch (SQLException e) {
				// nothing left to do with a statement that won't close
			}
		}
	}

	@Override
	public String toString() {
		// Shows the dialect by the name given through setName.
		return getName();
	}
}
