/*
 * Reads list display pattern data, the columns selected for a pattern, the column definitions for
 * a list page type, and related counts, all without writing. Each query is assembled from named
 * SQL fragments fetched with getSQLString, its placeholders are bound by position, and rows are
 * mapped by createResultObject or read as one integer count. Every public method gets its own
 * connection and closes the result set and statement in finally, but closes the connection only in
 * server mode. getListPatternDataList and getListPatternDataListCount share
 * createListPatternDataListQuery, so their bind order must follow the order in which that method
 * appends its optional clauses.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.foundation.workflow.administrator.model.ListPatternColumnDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ListPatternDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ListPatternSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ListPatternSelectedColumnListDataModel;
import jp.co.eldeto.foundation.workflow.code.ListPagePattenSearchCondition;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.dialect.DialectFactory;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * Uses WorkflowDAOBase for the SQL fragments, connections, closing helpers, limit conversion and
 * value escaping.
 */
public class SelectDao4ListDisplayPatternData extends WorkflowDAOBase {
	
	/**
	 * Passes the login group id unchanged to WorkflowDAOBase.
	 */
	public SelectDao4ListDisplayPatternData(final String loginGroupId) {
		super(loginGroupId);
		
	}
	
	/**
	 * Binds listPatternId to the one placeholder in where.m.list.pattern.1 and returns every
	 * matching row as an array, so a caller that expects one pattern must pick from it itself.
	 */
	public ListPatternDataModel[] getListPatternData(final String listPatternId) throws WorkflowDAOException {

		final StringBuilder sql = new StringBuilder();

		// A single space is put between fragments so the end of one clause does not run into the
		// keyword of the next.
		sql.append(super.getSQLString("select.m.list.pattern"));

		sql.append(" ");

		sql.append(super.getSQLString("from.m.list.pattern"));

		sql.append(" ");

		sql.append(super.getSQLString("where.m.list.pattern.1"));

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		// JDBC positions start at 1, and argPos is advanced after each bind, so the setString
		// calls must follow the placeholder order in the fragments.
		int argPos = 1;

		try {
			connection = super.getConnection();

			statement = connection.prepareStatement(sql.toString());

			statement.setString(argPos++, listPatternId);

			resultSet = statement.executeQuery();

			return super.createResultObject(resultSet, ListPatternDataModel.class);

		} catch (SQLException exception) {

			// Any SQLException from connecting, preparing, binding or reading is wrapped with this
			// message code, and the finally block still runs.
			throw new WorkflowDAOException("IMW.SRV.ERR.1219", exception);

		} finally {
			// Result set and statement are closed before the connection, which may be closed just
			// below.
			super.closeResultSet(resultSet);
			super.closeStatement(statement);

			// Outside server mode the connection is left open when this method returns.
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(connection);
			}
		}
	}

	/**
	 * Binds listPatternId and then locale to where.m.list.pattern.2 and returns a single model
	 * instead of an array.
	 */
	public ListPatternDataModel getListPatternDataWithLocale(final String listPatternId, final String locale)
			throws WorkflowDAOException {

		final StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.m.list.pattern"));

		sql.append(" ");

		sql.append(super.getSQLString("from.m.list.pattern"));

		sql.append(" ");

		sql.append(super.getSQLString("where.m.list.pattern.2"));

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		int argPos = 1;

		try {
			connection = super.getConnection();

			statement = connection.prepareStatement(sql.toString());

			statement.setString(argPos++, listPatternId);

			statement.setString(argPos++, locale);

			resultSet = statement.executeQuery();

			final ListPatternDataModel[] modelResults = super.createResultObject(
					resultSet, ListPatternDataModel.class);

			// With no rows the result is null, not an empty model; with several rows only the
			// first is returned, in whatever order the fragment yields.
			return modelResults.length == 0 ? null : modelResults[0];

		} catch (SQLException exception) {

			throw new WorkflowDAOException("IMW.SRV.ERR.1219", exception);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(statement);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(connection);
			}
		}
	}

	/**
	 * Binds listPageType and then defaultFlag, in that order, to where.m.list.pattern.list.3 and
	 * returns all matching rows.
	 */
	public ListPatternDataModel[] getListPatternDataWithListPageTypeAndDefaultFlag(final String listPageType, 
			final String defaultFlag) throws WorkflowDAOException {

		final StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.m.list.pattern"));

		sql.append(" ");

		sql.append(super.getSQLString("from.m.list.pattern"));

		sql.append(" ");

		sql.append(super.getSQLString("where.m.list.pattern.list.3"));

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		int argPos = 1;

		try {
			connection = super.getConnection();

			statement = connection.prepareStatement(sql.toString());

			statement.setString(argPos++, listPageType);

			statement.setString(argPos++, defaultFlag);

			resultSet = statement.executeQuery();

			return super.createResultObject(resultSet, ListPatternDataModel.class);

		} catch (SQLException exception) {

			throw new WorkflowDAOException("IMW.SRV.ERR.1219", exception);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(statement);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(connection);
			}
		}
	}

	/**
	 * Places the select between the count.1 and count.2 fragments and reads the first column of
	 * the first row; its filter is where.m.list.pattern.3, not the .list.3 fragment used by the
	 * method above.
	 */
	public int getListPatternDataCountWithListPageTypeAndDefaultFlag(final String listPageType,
			final String defaultFlag) throws WorkflowDAOException {

		final StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.m.list.pattern.count.1"));

		sql.append(" ");

		sql.append(super.getSQLString("select.m.list.pattern"));

		sql.append(" ");

		sql.append(super.getSQLString("from.m.list.pattern"));

		sql.append(" ");

		sql.append(super.getSQLString("where.m.list.pattern.3"));

		sql.append(" ");

		sql.append(super.getSQLString("select.m.list.pattern.count.2"));

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		int result = 0;
		int argPos = 1;

		try {
			connection = super.getConnection();

			statement = connection.prepareStatement(sql.toString());

			statement.setString(argPos++, listPageType);

			statement.setString(argPos++, defaultFlag);

			resultSet = statement.executeQuery();

			// If the query returns no row, result stays 0.
			if (resultSet.next()) {
				result = resultSet.getInt(1);
			}

			return result;

		} catch (SQLException exception) {

			// Count failures use message code 1220, while row reads use 1219.
			throw new WorkflowDAOException("IMW.SRV.ERR.1220", exception);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(statement);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(connection);
			}
		}
	}

	/**
	 * Passing a null locale makes the method below leave out the locale clause, so the count
	 * covers every row for the id.
	 */
	public int getListPatternDataCount(final String listPatternId) throws WorkflowDAOException {

		return this.getListPatternDataCountWithLocale(listPatternId, null);
	}

	/**
	 * Counts rows for listPatternId, narrowed by locale only when the locale is not null and not
	 * empty.
	 */
	public int getListPatternDataCountWithLocale(final String listPatternId, final String locale) throws WorkflowDAOException {

		final StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.m.list.pattern.count.1"));

		sql.append(super.getSQLString("select.m.list.pattern"));

		sql.append(" ");

		sql.append(super.getSQLString("from.m.list.pattern"));

		sql.append(" ");

		sql.append(super.getSQLString("where.m.list.pattern.1"));

		// The same null-or-empty test guards the bind further down, so the number of placeholders
		// and bound values always match: locale "ja" gives two parameters, and null or "" gives
		// one.
		if (locale != null && !locale.isEmpty()) {
			sql.append(" ");
			sql.append(super.getSQLString("where.m.list.pattern.4"));
		}

		sql.append(super.getSQLString("select.m.list.pattern.count.2"));

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		int result = 0;
		int argPos = 1;

		try {
			connection = super.getConnection();

			statement = connection.prepareStatement(sql.toString());

			statement.setString(argPos++, listPatternId);

			if (locale != null && !locale.isEmpty()) {
				statement.setString(argPos++, locale);
			}

			resultSet = statement.executeQuery();

			if (resultSet.next()) {
				result = resultSet.getInt(1);
			}

			return result;

		} catch (SQLException exception) {

			throw new WorkflowDAOException("IMW.SRV.ERR.1220", exception);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(statement);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(connection);
			}
		}
	}

	/**
	 * Runs the shared filter query, sorted and paged by the condition; a like search condition it
	 * does not recognise makes createListPatternDataListQuery throw before any connection is
	 * taken.
	 */
	public ListPatternDataModel[] getListPatternDataList(
			final ListPatternSearchConditionInfo condition) throws WorkflowDAOException {

		final StringBuilder sqlBuilder = new StringBuilder();

		sqlBuilder.append(this.createListPatternDataListQuery(condition));

		// Ordering is appended before limit conversion so that convertLimitSql gets the sorted
		// query together with the condition's offset and count.
		sqlBuilder.append(condition.getOrderByString());

		final String sql = super.convertLimitSql(sqlBuilder.toString(),
				condition.getOffset(), condition.getCount());

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;

		int argPos = 1;

		try {
			connection = super.getConnection();

			statement = connection.prepareStatement(sql);

			// Binds follow the clause order of createListPatternDataListQuery: locale first, then
			// list page type, then the like value; a value is bound only where that method added
			// its clause.
			final String localeId = condition.getLocaleId();
			if (localeId != null && !localeId.isEmpty()) {
				statement.setString(argPos++, localeId);
			}

			final String listPageType = condition.getListPageType();
			if (listPageType != null && !listPageType.isEmpty()) {
				statement.setString(argPos++, listPageType);
			}

			final String likeSearchCondition = condition.getLikeSearchCondition();

			final String likeSearchValue = condition.getLikeSearchValue();

			// This test matches the one that adds the like clause; the value goes through
			// getEscapedValue before binding so that it fits the dialect's like suffix.
			if (likeSearchCondition != null && !likeSearchCondition.isEmpty() &&
				likeSearchValue != null && !likeSearchValue.isEmpty() ) {

				statement.setString(argPos++, super.getEscapedValue(likeSearchValue));
			}

			resultSet = statement.executeQuery();

			return super.createResultObject(resultSet, ListPatternDataModel.class);

		} catch (SQLException exception) {

			throw new WorkflowDAOException("IMW.SRV.ERR.1219", exception);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(statement);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(connection);
			}
		}
	}

	/**
	 * Counts what getListPatternDataList would find with the same filters, but without ordering or
	 * offset and count, by wrapping the shared query in the count fragments.
	 */
	public int getListPatternDataListCount(
			final ListPatternSearchConditionInfo condition) throws WorkflowDAOException {

		final StringBuilder sqlBuilder = new StringBuilder();

		sqlBuilder.append(super.getSQLString("select.m.list.pattern.count.1"));

		sqlBuilder.append(" ").append(this.createListPatternDataListQuery(condition));

		sqlBuilder.append(" ").append(super.getSQLString("select.m.list.pattern.count.2"));

		final String sql = sqlBuilder.toString();

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;

		int count = 0;
		int argPos = 1;

		try {
			connection = super.getConnection();

			statement = connection.prepareStatement(sql);

			// Bind order and guards repeat those of getListPatternDataList; a change to one method
			// must be made in the other as well.
			final String localeId = condition.getLocaleId();
			if (localeId != null && !localeId.isEmpty()) {
				statement.setString(argPos++, localeId);
			}

			final String listPageType = condition.getListPageType();
			if (listPageType != null && !listPageType.isEmpty()) {
				statement.setString(argPos++, listPageType);
			}

			final String likeSearchCondition = condition.getLikeSearchCondition();

			final String likeSearchValue = condition.getLikeSearchValue();

			if (likeSearchCondition != null && !likeSearchCondition.isEmpty() &&
				likeSearchValue != null && !likeSearchValue.isEmpty() ) {

				statement.setString(argPos++, super.getEscapedValue(likeSearchValue));
			}

			resultSet = statement.executeQuery();

			// No row leaves count at 0.
			if (resultSet.next()) {
				count = resultSet.getInt(1);
			}

			return count;

		} catch (SQLException exception) {

			throw new WorkflowDAOException("IMW.SRV.ERR.1220", exception);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(statement);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(connection);
			}
		}
	}

	/**
	 * Returns the select, from and where SQL shared by the list and count searches, adding clauses
	 * in a fixed order: locale, list page type, then like search.
	 */
	private String createListPatternDataListQuery(final ListPatternSearchConditionInfo info) throws WorkflowDAOException {

		final StringBuilder sqlBuilder = new StringBuilder();

		final String likeSearchCondition = info.getLikeSearchCondition();
		final String likeSearchValue = info.getLikeSearchValue();
		final String listPageType = info.getListPageType();

		sqlBuilder.append(super.getSQLString("select.m.list.pattern"));

		sqlBuilder.append(" ");

		sqlBuilder.append(super.getSQLString("from.m.list.pattern"));

		final String localeId = info.getLocaleId();
		// With a locale, where.m.list.pattern.list.1 is used and takes the first parameter;
		// without one, the locale.is.not.null variant is used and nothing is bound for it.
		if (localeId != null && !localeId.isEmpty()) {
			sqlBuilder.append(" ");
			sqlBuilder.append(super.getSQLString("where.m.list.pattern.list.1"));
		} else {
			sqlBuilder.append(" ");
			sqlBuilder.append(super.getSQLString("where.m.list.pattern.list.1.locale.is.not.null"));
		}

		// The list page type clause is added only for a non-empty type, and its parameter comes
		// after the locale parameter.
		if (listPageType != null && !listPageType.isEmpty()) {
			sqlBuilder.append(" ");
			sqlBuilder.append(super.getSQLString("where.m.list.pattern.list.2"));
		}

		// The like clause needs both a condition and a value; if either is null or empty, no like
		// filter is added and the condition value is not checked at all.
		if (likeSearchCondition != null && !likeSearchCondition.isEmpty() &&
		    likeSearchValue     != null && !likeSearchValue.isEmpty()) {

			// A condition equal to the text of listTypPtnSrcCond_Nm selects like.1, one equal to
			// listTypPtnSrcCond_Nt selects like.2, and any other text fails.
			if (ListPagePattenSearchCondition.listTypPtnSrcCond_Nm.toString().equals(likeSearchCondition)) {
				sqlBuilder.append(" ");
				sqlBuilder.append(super.getSQLString("where.m.list.pattern.list.like.1"));
				sqlBuilder.append(" ");
				// The like suffix comes from the dialect for this DAO's database type and is
				// placed right after the like clause.
				sqlBuilder.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			} else if (ListPagePattenSearchCondition.listTypPtnSrcCond_Nt.toString().equals(likeSearchCondition)) {
				sqlBuilder.append(" ");
				sqlBuilder.append(super.getSQLString("where.m.list.pattern.list.like.2"));
				sqlBuilder.append(" ");
				sqlBuilder.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			} else {
				// Thrown with no cause while the SQL is still being built, before a connection is
				// taken.
				throw new WorkflowDAOException("IMW.SRV.ERR.1219");
			}

		}

		return sqlBuilder.toString();
	}

	/**
	 * Returns the selected column rows for one pattern, in the order given by
	 * order.m.selected.column.list; the single placeholder is bound at position 1 directly.
	 */
	public ListPatternSelectedColumnListDataModel[] getSelectedColumnListData(final String listPatternId)
			throws WorkflowDAOException {

		final StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.m.selected.column.list"));

		sql.append(" ");

		sql.append(super.getSQLString("from.m.selected.column.list"));

		sql.append(" ");

		sql.append(super.getSQLString("where.m.selected.column.list.1"));

		sql.append(" ");

		sql.append(super.getSQLString("order.m.selected.column.list"));

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		int argPos = 1;

		try {
			connection = super.getConnection();

			statement = connection.prepareStatement(sql.toString());

			statement.setString(1, listPatternId);

			resultSet = statement.executeQuery();

			return super.createResultObject(resultSet, ListPatternSelectedColumnListDataModel.class);

		} catch (SQLException exception) {

			// Selected column failures use message code 1221.
			throw new WorkflowDAOException("IMW.SRV.ERR.1221", exception);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(statement);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(connection);
			}
		}
	}

	/**
	 * Returns the column definitions for one list page type, in the order given by order.m.column,
	 * with listPageType bound at position 1.
	 */
	public ListPatternColumnDataModel[] getColumnDataListWithListPageType(final String listPageType)
			throws WorkflowDAOException {

		final StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.m.column"));

		sql.append(" ");

		sql.append(super.getSQLString("from.m.column"));

		sql.append(" ");

		sql.append(super.getSQLString("where.m.column.1"));

		sql.append(" ");

		sql.append(super.getSQLString("order.m.column"));

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		int argPos = 1;

		try {
			connection = super.getConnection();

			statement = connection.prepareStatement(sql.toString());

			statement.setString(1, listPageType);

			resultSet = statement.executeQuery();

			return super.createResultObject(resultSet, ListPatternColumnDataModel.class);

		} catch (SQLException exception) {

			// Column definition failures use message code 1222.
			throw new WorkflowDAOException("IMW.SRV.ERR.1222", exception);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(statement);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(connection);
			}
		}
	}

	/**
	 * Counts user column selection rows for listPageType and listPatternId, bound in that order to
	 * where.t.user.select.column.list.1, and returns 0 when no row comes back.
	 */
	public int getUserSelectColumnListDataCountWithListPageTypeAndPatternId(final String listPageType,
			final String listPatternId) throws WorkflowDAOException {

		final StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.t.user.select.column.list.count.1"));

		sql.append(" ");

		sql.append(super.getSQLString("select.t.user.select.column.list"));

		sql.append(" ");

		sql.append(super.getSQLString("from.t.user.select.column.list"));

		sql.append(" ");

		sql.append(super.getSQLString("where.t.user.select.column.list.1"));

		sql.append(" ");

		sql.append(super.getSQLString("select.t.user.select.column.list.count.2"));

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		int result = 0;
		int argPos = 1;

		try {
			connection = super.getConnection();

			statement = connection.prepareStatement(sql.toString());

			statement.setString(argPos++, listPageType);

			statement.setString(argPos++, listPatternId);

			resultSet = statement.executeQuery();

			if (resultSet.next()) {
				result = resultSet.getInt(1);
			}

			return result;

		} catch (SQLException exception) {

			// User selection count failures use message code 1223.
			throw new WorkflowDAOException("IMW.SRV.ERR.1223", exception);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(statement);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(connection);
			}
		}
	}
}
