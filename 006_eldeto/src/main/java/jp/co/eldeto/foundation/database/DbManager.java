package jp.co.eldeto.foundation.database;

import java.util.Date;

import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.system.database.DbsConnectionImpl;

/**
 * The database of a login group, for the workflow: its connections, and dates as the tables keep
 * them ("yyyy/MM/dd").
 */
public class DbManager {

	private final String groupId;

	public DbManager(String groupId) {
		this.groupId = groupId;
	}

	/** a new connection to the group's database (give it back with release) */
	public DbsConnection getConnection() throws java.sql.SQLException {
		// Every call opens another connection; none is shared or cached here.
		return new DbsConnectionImpl(groupId);
	}

	public static String dateToString(Date date) {
		return DateUtil.dateToString(date);
	}

	/**
	 * The rules are the same as DateUtil's: null stays null, and text other than "yyyy/MM/dd"
	 * throws IllegalArgumentException.
	 */
	public static Date stringToDate(String value) {
		return DateUtil.stringToDate(value);
	}
}
