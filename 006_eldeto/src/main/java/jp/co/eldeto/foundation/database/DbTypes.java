package jp.co.eldeto.foundation.database;

/**
 * The kinds of database the platform tells apart, found from a product or driver name.
 */
public enum DbTypes {
	ORACLE("oracle"),
	DB2("db2"),
	POSTGRESQL("postgresql"),
	SQLSERVER("sqlserver"),
	MYSQL("mysql"),
	OTHER("other");

	private final String name;

	DbTypes(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * The kind whose name the given lower-case text holds ("microsoft sql server" for SQL Server,
	 * "mariadb" for MySQL), else OTHER.
	 */
	public static DbTypes matchDbType(String text) {
		if (text != null) {
			// Spaces are dropped so that "microsoft sql server" matches "sqlserver"; the match is
			// case-sensitive.
			String compact = text.replace(" ", "");
			// The first match in declaration order wins; OTHER is only the fallback, never matched
			// by name.
			for (DbTypes type : values()) {
				if (type != OTHER && compact.contains(type.name)) {
					return type;
				}
			}
			if (compact.contains("mariadb")) {
				return MYSQL;
			}
		}
		return OTHER;
	}
}
