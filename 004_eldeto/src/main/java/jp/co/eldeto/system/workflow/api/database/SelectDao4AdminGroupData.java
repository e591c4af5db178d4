/*
 * Reads administration-group data for the workflow engine: groups per locale, their access-role,
 * organisation and managed-target assignments, and searchable lists of flows, routes, contents,
 * mail templates and ImBox templates tied to groups. Each public method builds its query from
 * named SQL fragments fetched with getSQLString from WorkflowDAOBase. It binds parameters by
 * position in the same order the fragments were appended, runs the query, and either maps rows
 * with createResultObject or reads a cnt column. SQLException is rethrown as WorkflowDAOException
 * with a message code, and the finally block closes the result set and statement, and the
 * connection only in server mode. The condition-based getAdminGroupList and getAdminGroupListCount
 * share SQL from getAdminGroupListSql, so their bind steps must match it.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupAuthModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupManageModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupManageTargetListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupManageTargetListSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupOrgzModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.code.AdministrationGroupSearchCondition;
import jp.co.eldeto.foundation.workflow.code.AdministrationType;
import jp.co.eldeto.foundation.workflow.code.ContentsSearchCondition;
import jp.co.eldeto.foundation.workflow.code.FlowSearchCondition;
import jp.co.eldeto.foundation.workflow.code.ImBoxSearchCondition;
import jp.co.eldeto.foundation.workflow.code.MailSearchCondition;
import jp.co.eldeto.foundation.workflow.code.RouteSearchCondition;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.dialect.DialectFactory;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * ワークフロー データアクセスクラス(管理グループ情報)
 */
public class SelectDao4AdminGroupData extends WorkflowDAOBase {

	/**
	 * コンストラクタ
	 * @param loginGroupId ログイングループID
	 */
	public SelectDao4AdminGroupData(final String loginGroupId) {
		// The login group ID goes straight to WorkflowDAOBase. The class declares no fields, so
		// each method depends only on its arguments and on base-class state.
		super(loginGroupId);
	}

	/**
	 * 管理グループ情報取得
	 */

	/**
	 * 管理グループ数を取得
	 * @param adminGroupId 管理グループID
	 * @param localeId ロケールID
	 * @return 管理グループ数
	 * @throws WorkflowDAOException
	 */
	public int getAdminGroupCount(final String adminGroupId, final String localeId) throws WorkflowDAOException {
		// Four fragments are joined with single spaces. The two WHERE fragments together must hold
		// exactly two placeholders, filled below with the group ID first and the locale second.
		final StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.m.administration.group.count"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.administration.group"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.administration.group.data.1"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.administration.group.data.2"));


		// Declared before the try so the finally block can release whatever was opened, even if a
		// later step throws.
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(sql.toString());
			stmt.setString(index++, adminGroupId);
			stmt.setString(index++, localeId);

			resultSet = stmt.executeQuery();

			int cnt = 0;

			// Only the first row is read, and its column must be aliased cnt. If there is no row
			// at all the method returns 0 instead of failing.
			if(resultSet.next()) {
				cnt = resultSet.getInt("cnt");
			}

			return cnt;

		} catch(final SQLException e) {
			// A JDBC failure at any step, from getting the connection to reading the count, is
			// rethrown with code IMW.SRV.ERR.1231 and the cause attached.
			throw new WorkflowDAOException("IMW.SRV.ERR.1231", e);
		} finally {
			// Closed in reverse order of opening. Any of these may still be null if an earlier
			// step threw, and the base helpers receive them as they are.
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// Outside server mode the connection from getConnection is not closed here and stays
			// open after the method returns; the same rule ends every method in this class.
			if(UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 管理グループ情報の取得（管理グループID指定）<br>
	 * 同じグループIDに対して、ロケールの異なる情報を複数取得可能。戻り値の配列の0番目を優先して利用するロケールとする。
	 *
	 * @param adminGroupId 管理グループID
	 * @return 管理グループモデル(配列)
	 * @throws WorkflowDAOException
	 */
	public AdminGroupModel[] getAdminGroup(final String adminGroupId) throws WorkflowDAOException {
		// Only the first WHERE fragment is used, so rows are filtered by group ID alone and one
		// row may come back per locale. Callers treat element 0 as the preferred locale, which
		// relies on the row order the fragments produce.
		final StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.m.administration.group"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.administration.group"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.administration.group.data.1"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(sql.toString());
			// A fixed index of 1 is used because this query has a single placeholder.
			stmt.setString(1, adminGroupId);

			resultSet = stmt.executeQuery();

			return super.createResultObject(resultSet, AdminGroupModel.class);

		} catch(final SQLException e) {
			// Group lookups by ID, by ID and locale, and by locale all report SQL failures as
			// IMW.SRV.ERR.1230.
			throw new WorkflowDAOException("IMW.SRV.ERR.1230", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if(UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 管理グループ情報の取得(管理グループID、ロケールID指定)<br>
	 * ロケールが一致して無い場合はフォールバックはせずnullを返す
	 *
	 * @param adminGroupId 管理グループID
	 * @param localeId ロケールID
	 * @return 管理グループモデル
	 * @throws WorkflowDAOException
	 */
	public AdminGroupModel getAdminGroupWithLocale(final String adminGroupId,
												   final String localeId) throws WorkflowDAOException {
		// Same FROM and WHERE fragments as getAdminGroupCount, so the group ID and locale bind in
		// the same order.
		final StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.m.administration.group"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.administration.group"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.administration.group.data.1"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.administration.group.data.2"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(sql.toString());
			stmt.setString(index++, adminGroupId);
			stmt.setString(index++, localeId);

			resultSet = stmt.executeQuery();

			final AdminGroupModel[] model = super.createResultObject(resultSet, AdminGroupModel.class);

			AdminGroupModel result = null;
			// Only the first mapped row is returned and any further rows are dropped. An empty
			// result gives null rather than falling back to another locale, so callers must handle
			// null.
			if(model.length > 0) {
				result = model[0];
			} else {
				result = null;
			}

			return result;

		} catch(final SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1230", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if(UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 管理グループ情報一覧の取得(ロケールID指定)
	 *
	 * @param localeId ロケールID
	 * @return 管理グループモデル一覧
	 * @throws WorkflowDAOException
	 */
	public AdminGroupModel[] getAdminGroupList(final String localeId) throws WorkflowDAOException {
		// Filters by locale and orders by group ID through the orderby fragment, so the sorting is
		// done by the query and not in Java.
		final StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.m.administration.group"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.administration.group"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.administration.group.localeId"));
		sql.append(" ");
		sql.append(super.getSQLString("orderby.m.administration.group.adminGroupId"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(sql.toString());
			stmt.setString(1, localeId);

			resultSet = stmt.executeQuery();

			return super.createResultObject(resultSet, AdminGroupModel.class);

		} catch(final SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1230", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if(UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 管理グループ－アクセス権限割当情報の取得
	 * @param adminGroupId 管理グループID
	 * @return 管理グループ権限モデル(配列)
	 * @throws WorkflowDAOException
	 */
	public AdminGroupAuthModel[] getAdminGroupAuth(final String adminGroupId) throws WorkflowDAOException {
		// Access-role assignments for one group, sorted by the accessRole ordering fragment.
		// Failures use IMW.SRV.ERR.1232.
		final StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.m.administration.auth.set"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.administration.auth.set"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.administration.auth.set"));
		sql.append(" ");
		sql.append(super.getSQLString("orderby.m.administration.auth.set.accessRole"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(sql.toString());
			stmt.setString(1, adminGroupId);

			resultSet = stmt.executeQuery();

			return super.createResultObject(resultSet, AdminGroupAuthModel.class);

		} catch(final SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1232", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if(UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * アクセス権限指定での管理グループ情報の取得
	 * @param localeId ロケールID
	 * @param models ユーザ/組織/グループ(複数)
	 * @return 管理グループモデル(配列)
	 * @throws WorkflowDAOException
	 */
	public AdminGroupModel[] getAdminGroupWithAccessRole(final String localeId, final TargetModel[] models) throws WorkflowDAOException {
		// Builds a query over the auth-set tables that returns the groups whose access-role rows
		// match any of the given targets, filtered by locale.
		final StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.m.administration.auth.set.id"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.administration.auth.set.1"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.administration.group.2"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.administration.group.3"));
		sql.append(" ");

		// 複数指定の場合ORで検索する
		sql.append("AND");
		sql.append(" ");
		// The OR list is wrapped in its own parentheses so that it joins the earlier conditions as
		// a single AND term.
		sql.append("(");

		// isFirst writes OR only between repetitions. For three targets the text becomes AND ( F
		// OR F OR F ), where F is the accessRole.in fragment, and each copy must hold two
		// placeholders.
		boolean isFirst = true;

		// models must be non-null. Its length sets how many clauses are written here and how many
		// type/code pairs are bound later, so both loops must walk the same array.
		for(int i = 0; i < models.length; i++) {

			if(!isFirst) {
				sql.append(" ");
				sql.append("OR");
				sql.append(" ");
			} else {
				isFirst = false;
			}

			// アクセス権限
			// ユーザ/組織/グループ
			sql.append(super.getSQLString("where.m.administration.auth.set.accessRole.in"));
		}

		sql.append(")");
		sql.append(" ");
		sql.append(super.getSQLString("orderby.m.administration.auth.set"));


		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(sql.toString());

			// ロケールID(m_administration_group)
			stmt.setString(index++, localeId);

			// Each target adds its type, then its code. With two targets the indexes are 1 for the
			// locale, 2 and 3 for the first target, and 4 and 5 for the second.
			for(int j = 0; j < models.length; j++) {
				// 対象種別(m_administration_auth_set)
				// 対象コード(m_administration_auth_set)
				stmt.setString(index++, models[j].getTargetType());
				stmt.setString(index++, models[j].getTargetCode());
			}


			resultSet = stmt.executeQuery();

			return super.createResultObject(resultSet, AdminGroupModel.class);

		} catch(final SQLException e) {
			// Shares IMW.SRV.ERR.1232 with the access-role lookup.
			throw new WorkflowDAOException("IMW.SRV.ERR.1232", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if(UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 管理グループ－対象割当情報の取得
	 * @param adminGroupId 管理グループID
	 * @return 管理グループ管理対象情報モデル(配列)
	 * @throws WorkflowDAOException
	 */
	public AdminGroupManageModel[] getAdminGroupManage(final String adminGroupId) throws WorkflowDAOException {
		// Managed-target assignments for one group, sorted by the target ordering fragment.
		// Failures use IMW.SRV.ERR.1233.
		final StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.m.administration.target"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.administration.target"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.administration.target"));
		sql.append(" ");
		sql.append(super.getSQLString("orderby.m.administration.target"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(sql.toString());
			stmt.setString(1, adminGroupId);
 
			resultSet = stmt.executeQuery();

			return super.createResultObject(resultSet, AdminGroupManageModel.class);

		} catch(final SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1233", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if(UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 管理対象IDでの管理対象グループ割り当て情報の取得
	 * @param targetId 管理対象ID
	 * @return 管理グループ管理対象情報モデル(配列)
	 * @throws WorkflowDAOException
	 */
	public AdminGroupManageModel[] getAdminGroupManageWithTargetId(final String targetId) throws WorkflowDAOException {
		// Reverse lookup by managed-target ID, so one target can return several group rows. No
		// ordering fragment is appended, so row order is left to the database.
		final StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.m.administration.target"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.administration.target"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.administration.target.id"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(sql.toString());
			stmt.setString(1, targetId);

			resultSet = stmt.executeQuery();

			return super.createResultObject(resultSet, AdminGroupManageModel.class);

		} catch(final SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1233", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if(UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

    /**
     * 管理対象種別、管理対象IDでの管理対象グループ割り当て情報の取得
     * @param adminType 管理対象種別
     * @param targetId 管理対象ID
     * @return 管理グループ管理対象情報モデル(配列)
     * @throws WorkflowDAOException
     */
    public AdminGroupManageModel[] getAdminGroupManageWithAdminTypeTargetId(final String adminType, final String targetId) throws WorkflowDAOException {
        // Narrows the reverse lookup by administration type as well as target ID. The type is
        // bound first because its fragment is appended before the id fragment.
        final StringBuilder sql = new StringBuilder();

        sql.append(super.getSQLString("select.m.administration.target"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.administration.target"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.administration.target.type"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.administration.target.and.id"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();

            stmt = conn.prepareStatement(sql.toString());
            stmt.setString(index++, adminType);
            stmt.setString(index++, targetId);

            resultSet = stmt.executeQuery();

            return super.createResultObject(resultSet, AdminGroupManageModel.class);

        } catch(final SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1233", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            if(UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }

    }

	/**
	 * 管理グループ情報の取得(フロー)<br>
	 * グループに紐付いた対象情報をワークフロー登録画面での表示用に取得
	 * @param condition 管理ユーザ-管理対象 検索条件
	 * @return 管理グループ管理対象リストモデル(配列)
	 * @throws WorkflowDAOException
	 * @see AdminGroupManageTargetListModel
	 */
	public AdminGroupManageTargetListModel[] getFlowDataList(final AdminGroupManageTargetListSearchConditionInfo condition)
			throws WorkflowDAOException {
		// The query is built in fixed stages: base select, locale-dependent FROM/WHERE, optional
		// flow text filter, optional group filter, then ordering. Values are bound later in that
		// same stage order.
		final StringBuilder sql = new StringBuilder();

		final String likeSearchCondition = condition.getLikeSearchCondition();
		final String likeSearchValue = condition.getLikeSearchValue();
		final String adminGroupSearchCondition = condition.getAdminGroupSearchCondition();
		final String adminGroupSearchValue = condition.getAdminGroupSearchValue();

		sql.append(super.getSQLString("select.m.administration.target.flow"));

		final String localeId = condition.getLocaleId();
		// A null or empty locale switches to the locale.is.not.null FROM and WHERE fragments,
		// which take no locale value. The bind block skips both locale binds in exactly the same
		// case.
		if (null != localeId && !localeId.isEmpty()) {
			sql.append(" ");
			sql.append(super.getSQLString("from.m.administration.target.flow"));
			sql.append(" ");
			sql.append(super.getSQLString("where.m.administration.target.flow"));
		} else {
			sql.append(" ");
			sql.append(super.getSQLString("from.m.administration.target.flow.locale.is.not.null"));
			sql.append(" ");
			sql.append(super.getSQLString("where.m.administration.target.flow.locale.is.not.null"));
		}

		// The text filter applies only when both the key and the value are non-empty. If either is
		// missing, no clause is written and no value is bound.
		if(likeSearchCondition != null && !likeSearchCondition.isEmpty()
				&& likeSearchValue != null && !likeSearchValue.isEmpty()) {

			// フローID
			if(FlowSearchCondition.flowSrcCond_ID.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.target.flow.like.1"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			// フロー名
			} else if(FlowSearchCondition.flowSrcCond_Nm.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.target.flow.like.2"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			// フロー説明
			} else if (FlowSearchCondition.flowSrcCond_Nt.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.target.flow.like.3"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			} else {
				// An unknown key throws IMW.SRV.ERR.1230 before any connection is taken, so there
				// is nothing to close.
				throw new WorkflowDAOException("IMW.SRV.ERR.1230");
			}
		}

		// The group filter is independent of the flow filter and both can apply. Its value is
		// always bound after the flow filter's value.
		if(adminGroupSearchCondition != null && !adminGroupSearchCondition.isEmpty()
				&& adminGroupSearchValue != null && !adminGroupSearchValue.isEmpty()) {

			// 管理グループID
			if(AdministrationGroupSearchCondition.admGroup_ID.toString().equals(adminGroupSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.group.like.1"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			// 管理グループ名
			} else if(AdministrationGroupSearchCondition.admGroup_Nm.toString().equals(adminGroupSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.group.like.2"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			} else {
				throw new WorkflowDAOException("IMW.SRV.ERR.1230");
			}
		}

		// Ordering text is appended as is, with no space before it, so it must carry its own
		// leading space or be empty.
		sql.append(condition.getOrderByString());

		final String query = sql.toString();

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();

			// Example: a locale is set, the key is flowSrcCond_Nm with value abc, and there is no
			// group filter. Index 1 is the locale, 2 the flow administration type, 3 the locale
			// again, and 4 the escaped abc. Without a locale, only the type binds at 1 and the
			// value at 2.
			stmt = conn.prepareStatement(query);
			// ロケール
			if(!(null == localeId || localeId.isEmpty())) {
				stmt.setString(index++,localeId);
			}
			// The flow administration type is passed as a parameter between the two locale binds,
			// not written into the SQL text.
			stmt.setString(index++, AdministrationType.adminTyp_Flow.toString());
			
			// ロケール
			if(!(null == localeId || localeId.isEmpty())) {
				stmt.setString(index++,localeId);
			}

			// These tests repeat the ones used while building the SQL. If one copy changes without
			// the other, placeholders and values fall out of step.
			if(likeSearchCondition != null && !likeSearchCondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				// 検索値
				stmt.setString(index++, super.getEscapedValue(likeSearchValue));
			}

			if(adminGroupSearchCondition != null && !adminGroupSearchCondition.isEmpty()
					&& adminGroupSearchValue != null && !adminGroupSearchValue.isEmpty()) {
				// 検索値
				stmt.setString(index++, super.getEscapedValue(adminGroupSearchValue));
			}

			resultSet = stmt.executeQuery();

			return super.createResultObject(resultSet, AdminGroupManageTargetListModel.class);

		} catch(final SQLException e) {
			// Flow list failures use IMW.SRV.ERR.1252.
			throw new WorkflowDAOException("IMW.SRV.ERR.1252", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if(UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 管理グループ情報一覧の取得(経路)<br>
	 * グループに紐付いた対象情報をワークフロー登録画面での表示用に取得
	 * @param condition 管理ユーザ-管理対象 検索条件
	 * @return 管理グループ管理対象リストモデル(配列)
	 * @throws WorkflowDAOException
	 * @see AdminGroupManageTargetListModel
	 */
	public AdminGroupManageTargetListModel[] getRouteDataList(final AdminGroupManageTargetListSearchConditionInfo condition)
			throws WorkflowDAOException {
		// Built the same way as getFlowDataList, but with route fragments, RouteSearchCondition
		// keys and the route administration type.
		final StringBuilder sql = new StringBuilder();

		final String likeSearchCondition = condition.getLikeSearchCondition();
		final String likeSearchValue = condition.getLikeSearchValue();
		final String adminGroupSearchCondition = condition.getAdminGroupSearchCondition();
		final String adminGroupSearchValue = condition.getAdminGroupSearchValue();

		sql.append(super.getSQLString("select.m.administration.target.route"));

		final String localeId = condition.getLocaleId();
		if (!(null == localeId || localeId.isEmpty())) {
			sql.append(" ");
			sql.append(super.getSQLString("from.m.administration.target.route"));
			sql.append(" ");
			sql.append(super.getSQLString("where.m.administration.target.route"));
		} else {
			sql.append(" ");
			sql.append(super.getSQLString("from.m.administration.target.route.locale.is.not.null"));
			sql.append(" ");
			sql.append(super.getSQLString("where.m.administration.target.route.locale.is.not.null"));
		}

		if(likeSearchCondition != null && !likeSearchCondition.isEmpty()
				&& likeSearchValue != null && !likeSearchValue.isEmpty()) {

			// 経路ID
			if(RouteSearchCondition.routeSrcCond_ID.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.target.route.like.1"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			// 経路名
			} else if(RouteSearchCondition.routeSrcCond_Nm.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.target.route.like.2"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			// 経路説明
			} else if (RouteSearchCondition.routeSrcCond_Nt.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.target.route.like.3"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			} else {
				throw new WorkflowDAOException("IMW.SRV.ERR.1230");
			}
		}

		if(adminGroupSearchCondition != null && !adminGroupSearchCondition.isEmpty()
				&& adminGroupSearchValue != null && !adminGroupSearchValue.isEmpty()) {

			// 管理グループID
			if(AdministrationGroupSearchCondition.admGroup_ID.toString().equals(adminGroupSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.group.like.1"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			// 管理グループ名
			} else if(AdministrationGroupSearchCondition.admGroup_Nm.toString().equals(adminGroupSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.group.like.2"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			} else {
				throw new WorkflowDAOException("IMW.SRV.ERR.1230");
			}
		}

		sql.append(condition.getOrderByString());

		final String query = sql.toString();

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(query);
			// ロケール
			if(!(null == localeId || localeId.isEmpty())) {
				stmt.setString(index++,localeId);
			}
			// Same bind order as the flow list: locale, route type, locale again, then the text
			// value and the group value when their clauses exist.
			stmt.setString(index++, AdministrationType.adminTyp_Route.toString());

			// ロケール
			if(!(null == localeId || localeId.isEmpty())) {
				stmt.setString(index++,localeId);
			}

			if(likeSearchCondition != null && !likeSearchCondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				// 検索値
				stmt.setString(index++, super.getEscapedValue(likeSearchValue));
			}

			if(adminGroupSearchCondition != null && !adminGroupSearchCondition.isEmpty()
					&& adminGroupSearchValue != null && !adminGroupSearchValue.isEmpty()) {
				// 検索値
				stmt.setString(index++, super.getEscapedValue(adminGroupSearchValue));
			}

			resultSet = stmt.executeQuery();

			return super.createResultObject(resultSet, AdminGroupManageTargetListModel.class);

		} catch(final SQLException e) {
			// Route list failures use IMW.SRV.ERR.1246.
			throw new WorkflowDAOException("IMW.SRV.ERR.1246", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if(UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 管理グループ情報一覧の取得(コンテンツ)<br>
	 * グループに紐付いた対象情報をワークフロー登録画面での表示用に取得
	 * @param condition 管理ユーザ-管理対象 検索条件
	 * @return 管理グループ管理対象リストモデル(配列)
	 * @throws WorkflowDAOException
	 * @see AdminGroupManageTargetListModel
	 */
	public AdminGroupManageTargetListModel[] getContentsDataList(final AdminGroupManageTargetListSearchConditionInfo condition)
			throws WorkflowDAOException {
		// Same structure as getFlowDataList, with contents fragments, ContentsSearchCondition keys
		// and the contents administration type.
		final StringBuilder sql = new StringBuilder();

		final String likeSearchCondition = condition.getLikeSearchCondition();
		final String likeSearchValue = condition.getLikeSearchValue();
		final String adminGroupSearchCondition = condition.getAdminGroupSearchCondition();
		final String adminGroupSearchValue = condition.getAdminGroupSearchValue();

		sql.append(super.getSQLString("select.m.administration.target.contents"));

		final String localeId = condition.getLocaleId();
		if (!(null == localeId || localeId.isEmpty())) {
			sql.append(" ");
			sql.append(super.getSQLString("from.m.administration.target.contents"));
			sql.append(" ");
			sql.append(super.getSQLString("where.m.administration.target.contents"));
		} else {
			sql.append(" ");
			sql.append(super.getSQLString("from.m.administration.target.contents.locale.is.not.null"));
			sql.append(" ");
			sql.append(super.getSQLString("where.m.administration.target.contents.locale.is.not.null"));
		}

		if(likeSearchCondition != null && !likeSearchCondition.isEmpty()
				&& likeSearchValue != null && !likeSearchValue.isEmpty()) {

			// コンテンツID
			if(ContentsSearchCondition.contSrcCond_ID.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.target.contents.like.1"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			// コンテンツ名
			} else if(ContentsSearchCondition.contSrcCond_Nm.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.target.contents.like.2"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			// コンテンツ説明
			} else if (ContentsSearchCondition.contSrcCond_Nt.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.target.contents.like.3"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			} else {
				throw new WorkflowDAOException("IMW.SRV.ERR.1230");
			}
		}

		if(adminGroupSearchCondition != null && !adminGroupSearchCondition.isEmpty()
				&& adminGroupSearchValue != null && !adminGroupSearchValue.isEmpty()) {

			// 管理グループID
			if(AdministrationGroupSearchCondition.admGroup_ID.toString().equals(adminGroupSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.group.like.1"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			// 管理グループ名
			} else if(AdministrationGroupSearchCondition.admGroup_Nm.toString().equals(adminGroupSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.group.like.2"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			} else {
				throw new WorkflowDAOException("IMW.SRV.ERR.1230");
			}
		}

		sql.append(condition.getOrderByString());

		final String query = sql.toString();

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(query);
			// ロケール
			if(!(null == localeId || localeId.isEmpty())) {
				stmt.setString(index++,localeId);
			}
			// Binds the contents administration type between the optional locale pair.
			stmt.setString(index++, AdministrationType.adminTyp_Contents.toString());

			// ロケール
			if(!(null == localeId || localeId.isEmpty())) {
				stmt.setString(index++,localeId);
			}

			if(likeSearchCondition != null && !likeSearchCondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				// 検索値
				stmt.setString(index++, super.getEscapedValue(likeSearchValue));
			}

			if(adminGroupSearchCondition != null && !adminGroupSearchCondition.isEmpty()
					&& adminGroupSearchValue != null && !adminGroupSearchValue.isEmpty()) {
				// 検索値
				stmt.setString(index++, super.getEscapedValue(adminGroupSearchValue));
			}

			resultSet = stmt.executeQuery();

			return super.createResultObject(resultSet, AdminGroupManageTargetListModel.class);

		} catch(final SQLException e) {
			// Contents list failures use IMW.SRV.ERR.1234.
			throw new WorkflowDAOException("IMW.SRV.ERR.1234", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if(UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 管理グループ情報一覧の取得(メールテンプレート)<br>
	 * グループに紐付いた対象情報をワークフロー登録画面での表示用に取得
	 * @param condition 管理ユーザ-管理対象 検索条件
	 * @return 管理グループ管理対象リストモデル(配列)
	 * @throws WorkflowDAOException
	 * @see AdminGroupManageTargetListModel
	 */
	public AdminGroupManageTargetListModel[] getMailDataList(final AdminGroupManageTargetListSearchConditionInfo condition)
			throws WorkflowDAOException {
		// Follows the flow list with two extra steps: a mail.2 fragment that is always appended,
		// and an optional scope clause driven by the search type.
		final StringBuilder sql = new StringBuilder();

		final String likeSearchCondition = condition.getLikeSearchCondition();
		final String likeSearchValue = condition.getLikeSearchValue();
		final String adminGroupSearchCondition = condition.getAdminGroupSearchCondition();
		final String adminGroupSearchValue = condition.getAdminGroupSearchValue();
		final String searchType = condition.getSearchType();

		sql.append(super.getSQLString("select.m.administration.target.mail"));

		final String localeId = condition.getLocaleId();
		if(!(null == localeId || localeId.isEmpty())) {
			sql.append(" ");
			sql.append(super.getSQLString("from.m.administration.target.mail"));
			sql.append(" ");
			sql.append(super.getSQLString("where.m.administration.target.mail.1"));
		} else {
			sql.append(" ");
			sql.append(super.getSQLString("from.m.administration.target.mail.locale.is.not.null"));
			sql.append(" ");
			sql.append(super.getSQLString("where.m.administration.target.mail.1.locale.is.not.null"));
		}

		// Appended whether or not a locale is given. No value is bound for it, so it must contain
		// no placeholder.
		sql.append(" ");
		sql.append(super.getSQLString("where.m.administration.target.mail.2"));

		// A non-empty search type adds the type clause. Its value binds after the second locale
		// and before any text filter value.
		if(searchType != null && !searchType.isEmpty()) {
			// 種別
			sql.append(" ");
			sql.append(super.getSQLString("where.m.administration.target.mail.3"));
		}

		// Only the mail template ID and name keys are recognised; any other non-empty key throws
		// IMW.SRV.ERR.1230.
		if(likeSearchCondition != null && !likeSearchCondition.isEmpty()
				&& likeSearchValue != null && !likeSearchValue.isEmpty()) {

			// メールテンプレートID
			if(MailSearchCondition.mailSrcCond_ID.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.target.mail.like.1"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			// メールテンプレート名
			} else if(MailSearchCondition.mailSrcCond_Nm.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.target.mail.like.2"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			} else {
				throw new WorkflowDAOException("IMW.SRV.ERR.1230");
			}
		}

		if(adminGroupSearchCondition != null && !adminGroupSearchCondition.isEmpty()
				&& adminGroupSearchValue != null && !adminGroupSearchValue.isEmpty()) {

			// 管理グループID
			if(AdministrationGroupSearchCondition.admGroup_ID.toString().equals(adminGroupSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.group.like.1"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			// 管理グループ名
			} else if(AdministrationGroupSearchCondition.admGroup_Nm.toString().equals(adminGroupSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.group.like.2"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			} else {
				throw new WorkflowDAOException("IMW.SRV.ERR.1230");
			}
		}

		sql.append(condition.getOrderByString());

		final String query = sql.toString();

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(query);

			// ロケール
			if(!(null == localeId || localeId.isEmpty())) {
				// Example with a locale, a search type and a group-ID filter but no text filter: 1
				// locale, 2 mail template type, 3 locale, 4 search type, 5 escaped group value.
				stmt.setString(index++, localeId);
			}
			// 管理対象種別
			stmt.setString(index++, AdministrationType.adminTyp_MailTemplate.toString());

			// ロケール
			if(!(null == localeId || localeId.isEmpty())) {
				stmt.setString(index++,localeId);
			}

			// The value is fetched again from condition rather than taken from the local
			// searchType; both come from the same getter.
			if(searchType != null && !searchType.isEmpty()) {
				// スコープ
				stmt.setString(index++, condition.getSearchType());
			}

			if(likeSearchCondition != null && !likeSearchCondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				// 検索値
				stmt.setString(index++, super.getEscapedValue(likeSearchValue));
			}

			if(adminGroupSearchCondition != null && !adminGroupSearchCondition.isEmpty()
					&& adminGroupSearchValue != null && !adminGroupSearchValue.isEmpty()) {
				// 検索値
				stmt.setString(index++, super.getEscapedValue(adminGroupSearchValue));
			}

			resultSet = stmt.executeQuery();

			return super.createResultObject(resultSet, AdminGroupManageTargetListModel.class);

		} catch(final SQLException e) {
			// Mail list failures use IMW.SRV.ERR.1202.
			throw new WorkflowDAOException("IMW.SRV.ERR.1202", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if(UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 管理グループ情報一覧の取得(割り当て権限、管理グループID指定)
	 * @param condition 管理グループ 検索条件
	 * @param models ユーザー 組織 グループ(複数)
	 * @return 管理グループモデル一覧
	 * @throws WorkflowDAOException
	 */
	public AdminGroupModel[] getAdminGroupList(final AdminGroupManageTargetListSearchConditionInfo condition, final TargetModel[] models)
			throws WorkflowDAOException {
		// The shared SQL from getAdminGroupListSql gets the ordering text, then convertLimitSql
		// applies the condition's offset and count to the finished string.
		final StringBuilder sql = new StringBuilder();

		sql.append(getAdminGroupListSql(condition, models));
		sql.append(condition.getOrderByString());
		// Ordering is appended before paging is applied, so the offset and count act on the
		// ordered text.
		final String query = super.convertLimitSql(sql.toString(), condition.getOffset(), condition.getCount());

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try{
			conn = super.getConnection();

			stmt = conn.prepareStatement(query);

			// ロケール
			final String localeId = condition.getLocaleId();
			if((localeId != null) && !localeId.isEmpty()){
				stmt.setString(index++,localeId);
			}

			final String likeSearchCondition = condition.getLikeSearchCondition();
			final String likeSearchValue = condition.getLikeSearchValue();

			// There is no separate group filter here; the text filter itself matches group ID,
			// name or description inside getAdminGroupListSql.
			if(likeSearchCondition != null && !likeSearchCondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				stmt.setString(index++, super.getEscapedValue(likeSearchValue));
			}

			// Null or empty models bind nothing, which matches the helper: it then uses where.1
			// and writes no OR list. Example with no locale, no text filter and two targets: 1 and
			// 2 hold the first type and code, 3 and 4 the second.
			if(models != null && models.length > 0) {
				for(int i = 0; i < models.length; i++) {
					// 対象種別(m_administration_auth_set)
					// 対象コード(m_administration_auth_set)
					stmt.setString(index++, models[i].getTargetType());
					stmt.setString(index++, models[i].getTargetCode());
				}
			}

			resultSet = stmt.executeQuery();

			return super.createResultObject(resultSet, AdminGroupModel.class);

		} catch(final SQLException e) {
			// Condition-based list failures reuse IMW.SRV.ERR.1230.
			throw new WorkflowDAOException("IMW.SRV.ERR.1230", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if(UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 管理グループ情報件数の取得(割り当て権限、管理グループID指定)
	 * @param condition 管理グループ 検索条件
	 * @param models ユーザー 組織 グループ(複数)
	 * @return 管理グループモデル件数
	 * @throws WorkflowDAOException
	 */
	public int getAdminGroupListCount(final AdminGroupManageTargetListSearchConditionInfo condition, final TargetModel[] models)
			throws WorkflowDAOException {
		// Count version of the condition-based list. It wraps the same SQL between the count.start
		// and count.end fragments, without ordering or paging, so the total covers every matching
		// row, not one page.
		final StringBuilder sql = new StringBuilder();

		// No spaces are added around the shared SQL, so the start and end fragments must supply
		// any separators they need.
		sql.append(super.getSQLString("select.m.administration.group.count.start"));
		sql.append(getAdminGroupListSql(condition, models));
		sql.append(super.getSQLString("where.m.administration.group.count.end"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try{
			conn = super.getConnection();

			stmt = conn.prepareStatement(sql.toString());

			// ロケール
			final String localeId = condition.getLocaleId();
			// Binds exactly as getAdminGroupList does, because the SQL text is the same apart from
			// the count wrapper.
			if((localeId != null) && !localeId.isEmpty()){
				stmt.setString(index++,localeId);
			}

			final String likeSearchCondition = condition.getLikeSearchCondition();
			final String likeSearchValue = condition.getLikeSearchValue();

			if(likeSearchCondition != null && !likeSearchCondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				stmt.setString(index++, super.getEscapedValue(likeSearchValue));
			}

			if(models != null && models.length > 0) {
				for(int i = 0; i < models.length; i++) {
					// 対象種別(m_administration_auth_set)
					// 対象コード(m_administration_auth_set)
					stmt.setString(index++, models[i].getTargetType());
					stmt.setString(index++, models[i].getTargetCode());
				}
			}

			resultSet = stmt.executeQuery();

			int cnt = 0;

			// The wrapped query must alias its count as cnt. Only the first row is read, and a
			// missing row gives 0.
			if(resultSet.next()) {
				cnt = resultSet.getInt("cnt");
			}

			return cnt;


		} catch(final SQLException e) {
			// Shares IMW.SRV.ERR.1231 with getAdminGroupCount.
			throw new WorkflowDAOException("IMW.SRV.ERR.1231", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if(UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}
	
	/**
	 * 管理グループ情報取得のSQL文の取得
	 * @param condition 管理グループ 検索条件
	 * @param models ユーザー 組織 グループ(複数)
	 * @return SQL文字列
	 * @throws WorkflowDAOException
	 */
	private String getAdminGroupListSql(final AdminGroupManageTargetListSearchConditionInfo condition, final TargetModel... models)
			throws WorkflowDAOException{
		// Returns SQL text only; callers bind the values. Any placeholder added here needs a
		// matching bind in both getAdminGroupList and getAdminGroupListCount.
		final StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.m.administration.group.1"));

		sql.append(" ");
		sql.append(super.getSQLString("from.m.administration.group.1"));

		// With no targets, where.1 opens the WHERE clause. With targets, a second FROM fragment
		// and where.2 are used instead, and the OR list below restricts rows to those targets.
		// Neither branch may hold placeholders, since callers bind nothing for them.
		if(models == null || models.length == 0) {
			sql.append(" ");
			sql.append(super.getSQLString("where.m.administration.group.1"));
		} else {
			sql.append(" ");
			sql.append(super.getSQLString("from.m.administration.group.2"));
			sql.append(" ");
			sql.append(super.getSQLString("where.m.administration.group.2"));
		}

		final String localeId = condition.getLocaleId();

		// The locale clause is optional. When it is written, its value is the first one callers
		// bind.
		if((localeId != null) && !localeId.isEmpty()){
			sql.append(" ");
			sql.append(super.getSQLString("where.m.administration.group.3"));
		}

		final String likeSearchCondition = condition.getLikeSearchCondition();
		final String likeSearchValue = condition.getLikeSearchValue();

		// This filter uses AdministrationGroupSearchCondition keys, so it searches groups by ID,
		// name or description. An unknown key throws IMW.SRV.ERR.1230 during building, before
		// either caller takes a connection.
		if(likeSearchCondition != null && !likeSearchCondition.isEmpty()
				&& likeSearchValue != null && !likeSearchValue.isEmpty()) {

			// 管理グループID
			if(AdministrationGroupSearchCondition.admGroup_ID.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.group.4"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			// 管理グループ名
			} else if(AdministrationGroupSearchCondition.admGroup_Nm.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.group.5"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			//　管理グループ説明
			} else if (AdministrationGroupSearchCondition.admGroup_Nt.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.administration.group.6"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
			} else {
				throw new WorkflowDAOException("IMW.SRV.ERR.1230");
			}
		}

		// Example with three targets: the text becomes " AND(" then IN OR IN OR IN, then the
		// in.end fragment, where IN is the where.m.administration.group.in fragment. The closing
		// part comes from in.end, not from a literal parenthesis.
		if(models != null && models.length > 0) {
			sql.append(" ");
			sql.append("AND");
			sql.append("(");

			boolean isFirst = true;

			// Each repetition must carry two placeholders, for the type and code that both callers
			// bind for every target.
			for(int i = 0; i < models.length; i++) {

				if(!isFirst) {
					sql.append(" ");
					sql.append("OR");
					sql.append(" ");
				} else {
					isFirst = false;
				}

				// アクセス権限
				sql.append(super.getSQLString("where.m.administration.group.in"));
			}

			sql.append(super.getSQLString("where.m.administration.group.in.end"));
		}

		return sql.toString();
	}

	/**
	 * 管理グループ-組織割当情報の取得
	 * @param adminGroupId 管理グループID
	 * @return 管理グループ組織モデル(配列)
	 * @throws WorkflowDAOException
	 */
	public AdminGroupOrgzModel[] getAdminGroupOrgz(String adminGroupId) throws WorkflowDAOException {
		// Organisation assignments for one group, sorted by the orgz ordering fragment. Failures
		// reuse IMW.SRV.ERR.1232 from the access-role lookups.
		final StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.m.administration.orgz.set"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.administration.orgz.set"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.administration.orgz.set"));
		sql.append(" ");
		sql.append(super.getSQLString("orderby.m.administration.orgz.set"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(sql.toString());
			stmt.setString(1, adminGroupId);

			resultSet = stmt.executeQuery();

			return super.createResultObject(resultSet, AdminGroupOrgzModel.class);

		} catch(final SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1232", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if(UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}


    /**
     * 管理グループ情報一覧の取得(帳票)<br>
     * グループに紐付いた対象情報をワークフロー登録画面での表示用に取得
     * @param condition 管理ユーザ-管理対象 検索条件
     * @return 管理グループ管理対象リストモデル(配列)
     * @throws WorkflowDAOException
     * @see AdminGroupManageTargetListModel
     */
    public AdminGroupManageTargetListModel[] getImBoxDataList(final AdminGroupManageTargetListSearchConditionInfo condition)
            throws WorkflowDAOException {
        // Same pattern as getMailDataList, with imbox fragments, ImBoxSearchCondition keys and the
        // ImBox template administration type.
        final StringBuilder sql = new StringBuilder();

        final String likeSearchCondition = condition.getLikeSearchCondition();
        final String likeSearchValue = condition.getLikeSearchValue();
        final String adminGroupSearchCondition = condition.getAdminGroupSearchCondition();
        final String adminGroupSearchValue = condition.getAdminGroupSearchValue();
        final String searchType = condition.getSearchType();

        sql.append(super.getSQLString("select.m.administration.target.imbox"));

        final String localeId = condition.getLocaleId();
        if (!(null == localeId || localeId.isEmpty())) {
            sql.append(" ");
            sql.append(super.getSQLString("from.m.administration.target.imbox"));
            sql.append(" ");
            sql.append(super.getSQLString("where.m.administration.target.imbox.1"));
        } else {
            sql.append(" ");
            sql.append(super.getSQLString("from.m.administration.target.imbox.locale.is.not.null"));
            sql.append(" ");
            sql.append(super.getSQLString("where.m.administration.target.imbox.1.locale.is.not.null"));
        }

        // Always appended after the locale-dependent WHERE, like mail.2 in the mail list, and no
        // value is bound for it.
        sql.append(" ").append(super.getSQLString("where.m.administration.target.imbox.2"));

        // The optional scope clause; its value binds after the second locale and before any text
        // filter value.
        if(searchType != null && !searchType.isEmpty()) {
            // 種別
            sql.append(" ").append(super.getSQLString("where.m.administration.target.imbox.3"));
        }

        // Only ImBox template ID and name keys are accepted; any other non-empty key throws
        // IMW.SRV.ERR.1230 before a connection is taken.
        if(likeSearchCondition != null && !likeSearchCondition.isEmpty()
                && likeSearchValue != null && !likeSearchValue.isEmpty()) {

            // 帳票テンプレートID
            if(ImBoxSearchCondition.imboxSrcCond_ID.toString().equals(likeSearchCondition)) {
                sql.append(" ");
                sql.append(super.getSQLString("where.m.administration.target.imbox.like.1"));
                sql.append(" ");
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
                // 帳票テンプレート名
            } else if(ImBoxSearchCondition.imboxSrcCond_Nm.toString().equals(likeSearchCondition)) {
                sql.append(" ");
                sql.append(super.getSQLString("where.m.administration.target.imbox.like.2"));
                sql.append(" ");
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
            } else {
                throw new WorkflowDAOException("IMW.SRV.ERR.1230");
            }
        }

        if(adminGroupSearchCondition != null && !adminGroupSearchCondition.isEmpty()
                && adminGroupSearchValue != null && !adminGroupSearchValue.isEmpty()) {

            // 管理グループID
            if(AdministrationGroupSearchCondition.admGroup_ID.toString().equals(adminGroupSearchCondition)) {
                sql.append(" ");
                sql.append(super.getSQLString("where.m.administration.group.like.1"));
                sql.append(" ");
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
                // 管理グループ名
            } else if(AdministrationGroupSearchCondition.admGroup_Nm.toString().equals(adminGroupSearchCondition)) {
                sql.append(" ");
                sql.append(super.getSQLString("where.m.administration.group.like.2"));
                sql.append(" ");
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
            } else {
                throw new WorkflowDAOException("IMW.SRV.ERR.1230");
            }
        }

        sql.append(condition.getOrderByString());

        final String query = sql.toString();

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        int index = 1;

        try {
            conn = super.getConnection();

            // Bind order: locale, ImBox template type, locale again, search type, text value,
            // group value. The type is always bound; each other value is bound only when its
            // clause was written above.
            stmt = conn.prepareStatement(query);

            // ロケール
            if(!(null == localeId || localeId.isEmpty())) {
                stmt.setString(index++, localeId);
            }
            // 管理対象種別
            stmt.setString(index++, AdministrationType.adminTyp_ImBoxTemplate.toString());

            // ロケール
            if(!(null == localeId || localeId.isEmpty())) {
                stmt.setString(index++,localeId);
            }

            if(searchType != null && !searchType.isEmpty()) {
                // スコープ
                stmt.setString(index++, condition.getSearchType());
            }

            if(likeSearchCondition != null && !likeSearchCondition.isEmpty()
                    && likeSearchValue != null && !likeSearchValue.isEmpty()) {
                // 検索値
                stmt.setString(index++, super.getEscapedValue(likeSearchValue));
            }

            if(adminGroupSearchCondition != null && !adminGroupSearchCondition.isEmpty()
                    && adminGroupSearchValue != null && !adminGroupSearchValue.isEmpty()) {
                // 検索値
                stmt.setString(index++, super.getEscapedValue(adminGroupSearchValue));
            }

            resultSet = stmt.executeQuery();

            return super.createResultObject(resultSet, AdminGroupManageTargetListModel.class);

        } catch(final SQLException e) {
            // ImBox list failures use IMW.SRV.ERR.1269.
            throw new WorkflowDAOException("IMW.SRV.ERR.1269", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            if(UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }
}
