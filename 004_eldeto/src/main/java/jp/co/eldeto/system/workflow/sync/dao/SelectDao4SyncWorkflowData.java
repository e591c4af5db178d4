/*
 * Reads workflow master and working data, mostly for the synchronization batch, through one query
 * method per model type. Each method joins SQL fragments looked up by key via getSQLString into
 * one statement. Some add the parenthesized target-type list built by getTargetTypeCondition and a
 * fragment chosen by the database dialect. String arguments are bound in the order their
 * conditions were appended, the query runs, and createResultObject turns the rows into an array of
 * the requested model class. Every method wraps SQLException in WorkflowDAOException with a
 * message code and releases the result set and statement, but closes the connection only in server
 * mode.
 */
package jp.co.eldeto.system.workflow.sync.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.foundation.workflow.administrator.model.ActAdministrationModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupAuthModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupOrgzModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDefaultOrgzDataModel;
import jp.co.eldeto.foundation.workflow.application.model.ActConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.TempSaveMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.UserNodeConfigDetailModel;
import jp.co.eldeto.foundation.workflow.application.model.UserNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.UserNodeConfigNodeModel;
import jp.co.eldeto.system.workflow.api.database.model.ActTemporaryExpandModel;
import jp.co.eldeto.system.workflow.api.database.model.UserSelectColumnListDataModel;
import jp.co.eldeto.system.workflow.engine.common.TargetCombinationType;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.dialect.DialectFactory;
import jp.co.eldeto.system.workflow.sync.model.SyncBatchParamDataModel;
import jp.co.eldeto.system.workflow.sync.model.SyncFlowHandleUserDataModel;
import jp.co.eldeto.system.workflow.sync.model.SyncRoutePluginDataModel;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * ワークフローの各種データ取得用DAO
 * 
 */
public class SelectDao4SyncWorkflowData extends WorkflowDAOBase {
	/**
	 * コンストラクタ
	 * @param loginGroupId ログイングループID
	 */
	public SelectDao4SyncWorkflowData(String loginGroupId) {
		// The group ID is handed to the base DAO; getSyncBatchParamList later binds the inherited
		// loginGroupId field as its only query parameter.
		super(loginGroupId);
	}

	/**
	 * ユーザに関連づく権限セットリスト取得
	 * @param targetCode 対象コード
	 * @param targetTypes TargetCombinationType
	 * @return 権限セットリスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public AdminGroupAuthModel[] getAdminAuthSetList(String targetCode, TargetCombinationType... targetTypes) throws WorkflowDAOException {

		// The statement is the auth-set select and from parts, then the target-type list, then the
		// access-role condition, and finally a dialect-specific fragment; targetCode is the only
		// bound value.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.m.administration.auth.set"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.administration.auth.set"));
		sql.append(" ");
		// No separator is appended after the target-type condition because getTargetTypeCondition
		// always ends its output with ") ".
		sql.append(this.getTargetTypeCondition(targetTypes));
		sql.append(super.getSQLString("where.m.administration.auth.set.accessRole"));
		sql.append(" ");
		// The dialect is looked up from getDbType on every call, so the same method builds a
		// statement suited to whichever database the base DAO reports.
		sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		// Placeholder positions are counted from 1 as JDBC requires; each setString with index++
		// moves to the next position in the order the conditions were appended.
		int index = 1;

		try {
			// コネクションを取得
			conn = super.getConnection();
			// プリペアードステートメントを生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値をセット
			stmt.setString(index++, targetCode);
			// SQLを実行
			resultSet = stmt.executeQuery();

			// createResultObject reads the result set before the finally block runs, so closing
			// the result set and statement there does not affect the returned array.
			return createResultObject(resultSet, AdminGroupAuthModel.class);
		} catch (SQLException e) {
			// The SQLException is kept as the cause, so the original database error stays
			// available to whoever handles the WorkflowDAOException.
			throw new WorkflowDAOException("IMW.OMC.ERR.9007", e);
		} finally {
			//リソースの開放
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// Result set and statement are closed on every path, but the connection is closed here
			// only when UnitModeUtil reports server mode; in any other mode this method leaves it
			// open after the call.
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * 会社に関連づく管理組織リスト取得
	 * @param companyCode 会社コード
	 * @return 管理組織リスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public AdminGroupOrgzModel[] getAdminGroupOrgzModel(String companyCode)
		throws WorkflowDAOException {

		// Three fixed fragments with a single placeholder for the company code; there is no
		// target-type list and no dialect fragment in this query.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.sync.administration.orgz"));
		sql.append(" ");
		sql.append(super.getSQLString("from.sync.administration.orgz"));
		sql.append(" ");
		sql.append(super.getSQLString("where.sync.administration.orgz"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int index = 1;

		try {
			// コネクションを取得
			conn = super.getConnection();
			// プリペアードステートメントを生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値をセット
			stmt.setString(index++, companyCode);

			// SQLを実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, AdminGroupOrgzModel.class);
		} catch (SQLException e) {
			// The message code differs from the other methods, so the exception identifies which
			// lookup failed.
			throw new WorkflowDAOException("IMW.OMC.ERR.9053", e);
		} finally {
			//リソースの開放
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * 会社、登録可能組織セットコードに関連づくフロー既定組織マスタ取得
	 * @param companyCode 会社コード
	 * @param orgzSetCode 登録可能組織セットコード
	 * @return フロー既定組織マスタ
	 * @throws WorkflowDAOException DAO例外
	 */
	public FlowDefaultOrgzDataModel[] getFlowDefaultOrgzList(String companyCode, String orgzSetCode)
		throws WorkflowDAOException {

		// The company condition is always present; the organization-set condition is added only
		// when orgzSetCode is non-null, so a null code returns default organizations for the whole
		// company.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.sync.flowdefaultorgz"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.flow.default.orgz"));
		sql.append(" ");
		sql.append(super.getSQLString("where.sync.flowdefaultorgz.company"));

		// The leading space keeps the optional condition separate from the company condition it
		// follows.
		if (orgzSetCode != null) {
			sql.append(" ");
			sql.append(super.getSQLString("where.sync.flowdefaultorgz.orgzset"));
		}
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int index = 1;

		try {
			// コネクションを取得
			conn = super.getConnection();
			// プリペアードステートメントを生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値をセット
			stmt.setString(index++, companyCode);

			// This check must match the one used when building the SQL: binding orgzSetCode
			// without its fragment, or the reverse, would leave the placeholder count and bound
			// values out of step and the query would fail.
			if (orgzSetCode != null) {
				stmt.setString(index++, orgzSetCode);
			}

			// SQLを実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, FlowDefaultOrgzDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.OMC.ERR.9008", e);
		} finally {
			//リソースの開放
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * 対象コードと対象種別に関連づく順路プラグインリスト取得
	 * @param targetCode 対象コード
	 * @param targetTypes TargetCombinationType
	 * @return 順路プラグインリスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public SyncRoutePluginDataModel[] getRoutePluginList(String targetCode, TargetCombinationType... targetTypes)
		throws WorkflowDAOException {

		// Route plugins are filtered by the target-type list and then by target code followed by
		// the dialect fragment, with targetCode as the single bound value.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.m.route.plugin"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.route.plugin"));
		sql.append(" ");
		sql.append(this.getTargetTypeCondition(targetTypes));
		sql.append(" ");
		sql.append(super.getSQLString("where.target.code"));
		sql.append(" ");
		// The target-type keys are written into the SQL as quoted literals, so they use no
		// placeholder and targetCode stays at position 1.
		sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int index = 1;

		try {
			// コネクションを取得
			conn = super.getConnection();
			// プリペアードステートメントを生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値をセット
			stmt.setString(index++, targetCode);

			// SQLを実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, SyncRoutePluginDataModel.class);
		} catch (SQLException e) {
			// The same message code is used by all four route-plugin lookups, so it does not say
			// which of them failed.
			throw new WorkflowDAOException("IMW.OMC.ERR.9009", e);
		} finally {
			//リソースの開放
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * 対象コードと対象種別とロケールに関連づく順路プラグインリスト取得
	 * ※同期バッチ用
	 * @param localeId 対象ロケール
	 * @param targetCode 対象コード
	 * @param targetTypes TargetCombinationType
	 * @return 順路プラグインリスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public SyncRoutePluginDataModel[] getRoutePluginList4Term(String localeId, String targetCode, TargetCombinationType... targetTypes)
		throws WorkflowDAOException {

		// The locale variant uses the sync select and from fragments and appends the locale
		// condition last, after the target-code condition and dialect fragment.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.sync.m.route.plugin"));
		sql.append(" ");
		sql.append(super.getSQLString("from.sync.m.route.plugin"));
		sql.append(" ");
		sql.append(this.getTargetTypeCondition(targetTypes));
		sql.append(" ");
		sql.append(super.getSQLString("where.target.code"));
		sql.append(" ");
		sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
		sql.append(" ");
		sql.append(super.getSQLString("where.sync.m.route.plugin"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int index = 1;

		try {
			// コネクションを取得
			conn = super.getConnection();
			// プリペアードステートメントを生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値をセット
			stmt.setString(index++, targetCode);
			// Although localeId is the first method argument, it is bound second because its
			// condition comes after the target-code condition in the statement.
			stmt.setString(index++, localeId);
			// SQLを実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, SyncRoutePluginDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.OMC.ERR.9009", e);
		} finally {
			//リソースの開放
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * ノード種別と対象コードと対象種別に関連づく順路プラグインリスト取得
	 * @param nodeType ノード種類
	 * @param targetCode 対象コード
	 * @param targetTypes TargetCombinationType
	 * @return 順路プラグインリスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public SyncRoutePluginDataModel[] getRoutePluginList(String nodeType, String targetCode, TargetCombinationType... targetTypes)
		throws WorkflowDAOException {

		// The node-type condition is placed between the target-type list and the target-code
		// condition, so nodeType takes position 1 and targetCode position 2.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.m.route.plugin"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.route.plugin"));
		sql.append(" ");
		sql.append(this.getTargetTypeCondition(targetTypes));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.route.plugin.5"));
		sql.append(" ");
		sql.append(super.getSQLString("where.target.code"));
		sql.append(" ");
		sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int index = 1;

		try {
			// コネクションを取得
			conn = super.getConnection();
			// プリペアードステートメントを生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値をセット
			stmt.setString(index++, nodeType);
			// Swapping these two calls would compare the node type against the target code column
			// and the reverse, returning wrong rows without any error.
			stmt.setString(index++, targetCode);

			// SQLを実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, SyncRoutePluginDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.OMC.ERR.9009", e);
		} finally {
			//リソースの開放
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * ノード種別と対象コードと対象種別とロケールに関連づく順路プラグインリスト取得
	 * ※同期バッチ用
	 * @param localeId 対象ロケール
	 * @param nodeType ノード種類
	 * @param targetCode 対象コード
	 * @param targetTypes TargetCombinationType
	 * @return 順路プラグインリスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public SyncRoutePluginDataModel[] getRoutePluginList4Term(String localeId, String nodeType, String targetCode, TargetCombinationType... targetTypes)
		throws WorkflowDAOException {

		// This combines both filters: node type, target code with the dialect fragment, and then
		// the locale condition from the sync route-plugin fragments.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.sync.m.route.plugin"));
		sql.append(" ");
		sql.append(super.getSQLString("from.sync.m.route.plugin"));
		sql.append(" ");
		sql.append(this.getTargetTypeCondition(targetTypes));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.route.plugin.5"));
		sql.append(" ");
		sql.append(super.getSQLString("where.target.code"));
		sql.append(" ");
		sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
		sql.append(" ");
		sql.append(super.getSQLString("where.sync.m.route.plugin"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int index = 1;

		try {
			// コネクションを取得
			conn = super.getConnection();
			// プリペアードステートメントを生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値をセット
			stmt.setString(index++, nodeType);
			stmt.setString(index++, targetCode);
			// Binding order is nodeType, targetCode, localeId, following the order of the appended
			// conditions rather than the argument order.
			stmt.setString(index++, localeId);
			// SQLを実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, SyncRoutePluginDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.OMC.ERR.9009", e);
		} finally {
			//リソースの開放
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * 対象コードに関連づく処理者リスト取得
	 * @param targetCode 対象コード
	 * @param targetTypes TargetCombinationType
	 * @return 処理者リスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public SyncFlowHandleUserDataModel[] getFlowHandleUserList(String targetCode, TargetCombinationType... targetTypes)
		throws WorkflowDAOException {

		// Handle users are filtered by the target-type list and by target code with the dialect
		// fragment; only targetCode is bound.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.m.flow.handle.user"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.flow.handle.user"));
		sql.append(" ");
		sql.append(this.getTargetTypeCondition(targetTypes));
		sql.append(" ");
		sql.append(super.getSQLString("where.target.code"));
		sql.append(" ");
		sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int index = 1;

		try {
			// コネクションを取得
			conn = super.getConnection();
			// プリペアードステートメントを生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値をセット
			stmt.setString(index++, targetCode);

			// SQLを実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, SyncFlowHandleUserDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.OMC.ERR.9030", e);
		} finally {
			//リソースの開放
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * 対象コードと対象ロケールに関連づく処理者リスト取得
	 * ※同期バッチ用 
	 * @param localeId ロケールID
	 * @param targetCode 対象コード
	 * @param targetTypes TargetCombinationType
	 * @return 処理者リスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public SyncFlowHandleUserDataModel[] getFlowHandleUserList4Term(String localeId, String targetCode, TargetCombinationType... targetTypes)
		throws WorkflowDAOException {

		// Like getFlowHandleUserList, but built from the sync handle-user fragments with a locale
		// condition at the end, so targetCode binds at position 1 and localeId at position 2.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.sync.m.flow.handle.user"));
		sql.append(" ");
		sql.append(super.getSQLString("from.sync.m.flow.handle.user"));
		sql.append(" ");
		sql.append(this.getTargetTypeCondition(targetTypes));
		sql.append(" ");
		sql.append(super.getSQLString("where.target.code"));
		sql.append(" ");
		sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
		sql.append(" ");
		sql.append(super.getSQLString("where.sync.m.flow.handle.user"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int index = 1;

		try {
			// コネクションを取得
			conn = super.getConnection();
			// プリペアードステートメントを生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値をセット
			stmt.setString(index++, targetCode);
			// localeId is bound last to match the locale condition appended after the dialect
			// fragment.
			stmt.setString(index++, localeId);
			// SQLを実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, SyncFlowHandleUserDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.OMC.ERR.9030", e);
		} finally {
			//リソースの開放
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * 対象コードと対象種別に関連づく組織代理リスト取得
	 * @param targetCode 対象コード
	 * @param targetTypes TargetCombinationType
	 * @return 組織代理リスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActAdministrationModel[] getActAdministrationList(String targetCode, TargetCombinationType... targetTypes)
		throws WorkflowDAOException {

		// Same shape as the other target-code lookups: target-type list, target-code condition,
		// dialect fragment, and one bound targetCode.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.m.act.admin"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.act.admin"));
		sql.append(" ");
		sql.append(this.getTargetTypeCondition(targetTypes));
		sql.append(" ");
		sql.append(super.getSQLString("where.target.code"));
		sql.append(" ");
		sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int index = 1;

		try {
			// コネクションを取得
			conn = super.getConnection();
			// プリペアードステートメントを生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値をセット
			stmt.setString(index++, targetCode);

			// SQLを実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, ActAdministrationModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.OMC.ERR.9031", e);
		} finally {
			//リソースの開放
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * 対象コードと対象種別に関連づく代理設定リスト取得
	 * @param targetCode 対象コード
	 * @param targetTypes TargetCombinationType
	 * @return 代理設定リスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActConfigModel[] getActConfigList(String targetCode, TargetCombinationType... targetTypes)
		throws WorkflowDAOException {

		// Proxy settings are filtered by target type and target code in the same way as the other
		// target-code lookups.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.act"));
		sql.append(" ");
		sql.append(super.getSQLString("from.act"));
		sql.append(" ");
		sql.append(this.getTargetTypeCondition(targetTypes));
		sql.append(" ");
		sql.append(super.getSQLString("where.target.code"));
		sql.append(" ");
		sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int index = 1;

		try {
			// コネクションを取得
			conn = super.getConnection();
			// プリペアードステートメントを生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値をセット
			stmt.setString(index++, targetCode);

			// SQLを実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, ActConfigModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.OMC.ERR.9032", e);
		} finally {
			//リソースの開放
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * 委譲者に関連づく代理設定リスト取得
	 * @param originalActUserCode 委譲者ユーザコード
	 * @return 代理設定リスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActConfigModel[] getActConfigListByOriginalActUserCode(String originalActUserCode)
		throws WorkflowDAOException {

		// This lookup reuses the proxy select and from fragments but filters only by the
		// delegating user code: no target-type list and no dialect fragment.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.act"));
		sql.append(" ");
		sql.append(super.getSQLString("from.act"));
		sql.append(" ");
		sql.append(super.getSQLString("where.originalactusercode"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int index = 1;

		try {
			// コネクションを取得
			conn = super.getConnection();
			// プリペアードステートメントを生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値をセット
			stmt.setString(index, originalActUserCode);

			// SQLを実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, ActConfigModel.class);
		} catch (SQLException e) {
			// Shares its message code with getActConfigList, since both read the same proxy data.
			throw new WorkflowDAOException("IMW.OMC.ERR.9032", e);
		} finally {
			//リソースの開放
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * 稟議番号、委譲者コード、被委譲者コードに関連づく仮代理展開リスト取得
	 * @param actNo 稟議番号
	 * @param originalActUserCode 委譲者ユーザコード
	 * @param targetActUserCode 被委譲者ユーザコード
	 * @return 仮代理展開リスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActTemporaryExpandModel[] getActTemporaryExpandList(String actNo, String originalActUserCode, String targetActUserCode)
		throws WorkflowDAOException {

		// The where fragment depends on targetActUserCode: variant 1 when it is given, variant 2
		// when it is null, so a null target user widens the search to every target for the same
		// number and delegating user.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.sync.act.temporary.expand"));
		sql.append(" ");
		sql.append(super.getSQLString("from.act.temporary.expand"));
		sql.append(" ");

		// A null targetActUserCode cannot be bound as a value here; it is expressed by picking the
		// other condition, which has one placeholder fewer.
		if (targetActUserCode != null) {
			sql.append(super.getSQLString("where.sync.act.temporary.expand.1"));
		} else {
			sql.append(super.getSQLString("where.sync.act.temporary.expand.2"));
		}

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int index = 1;

		try {
			// コネクションを取得
			conn = super.getConnection();
			// プリペアードステートメントを生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値をセット
			stmt.setString(index++, actNo);
			// actNo and originalActUserCode are always bound at positions 1 and 2; both where
			// variants must therefore start with these two placeholders in this order.
			stmt.setString(index++, originalActUserCode);

			// Only variant 1 has a third placeholder, so this check must mirror the one used when
			// choosing the fragment.
			if (targetActUserCode != null) {
				stmt.setString(index++, targetActUserCode);
			}

			// SQLを実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, ActTemporaryExpandModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.OMC.ERR.9033", e);
		} finally {
			//リソースの開放
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * 同期バッチパラメータに関連づくリスト取得
	 * @return 同期バッチパラメータリスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public SyncBatchParamDataModel[] getSyncBatchParamList()
		throws WorkflowDAOException {

		// The batch parameters are selected, filtered, ordered by fixed fragments, and bound to
		// the login group; the method takes no arguments.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.w.sync.batch"));
		sql.append(" ");
		sql.append(super.getSQLString("from.w.sync.batch"));
		sql.append(" ");
		sql.append(super.getSQLString("where.w.sync.batch"));
		sql.append(" ");
		// This query takes the dialect's prefix-match fragment, unlike the target-code lookups,
		// which use getLikeSearchStr.
		sql.append(DialectFactory.getDialect(super.getDbType()).getPrefixLikeSearchStr());
		sql.append(" ");
		sql.append(super.getSQLString("orderby.w.sync.batch"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		// index is never incremented here because there is only one placeholder, which receives
		// the inherited loginGroupId.
		int index = 1;

		try {
			// コネクションを取得
			conn = super.getConnection();
			// プリペアードステートメントを生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値をセット
			stmt.setString(index, loginGroupId);

			// SQLを実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, SyncBatchParamDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.OMC.ERR.9043", e);
		} finally {
			//リソースの開放
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * 保存者コードに関連づく一時保存案件リスト取得
	 * @param saveUserCode 保存者ユーザコード
	 * @return 一時保存案件リスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public TempSaveMatterModel[] getTempSaveMatterList(String saveUserCode)
		throws WorkflowDAOException {

		// Temporarily saved matters are looked up by saver user code alone; the code is the single
		// bound value at position 1.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.sync.temporary.save"));
		sql.append(" ");
		sql.append(super.getSQLString("from.temporary.save"));
		sql.append(" ");
		sql.append(super.getSQLString("where.sync.temporary.save"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int index = 1;

		try {
			// コネクションを取得
			conn = super.getConnection();
			// プリペアードステートメントを生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値をセット
			stmt.setString(index, saveUserCode);

			// SQLを実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, TempSaveMatterModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.OMC.ERR.9047", e);
		} finally {
			//リソースの開放
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * ユーザコードに関連づく申請一覧_選択列一覧リスト取得
	 * @param userCode ユーザコード
	 * @return 申請一覧_選択列一覧リスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public UserSelectColumnListDataModel[] getUserSelectColumnList(String userCode)
		throws WorkflowDAOException {

		// Column selections are filtered by user code through the second where variant for this
		// table; one placeholder only.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.user.select.column.list"));
		sql.append(" ");
		sql.append(super.getSQLString("from.user.select.column.list"));
		sql.append(" ");
		sql.append(super.getSQLString("where.t.user.select.column.list.2"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int index = 1;

		try {
			// コネクションを取得
			conn = super.getConnection();
			// プリペアードステートメントを生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値をセット
			stmt.setString(index, userCode);

			// SQLを実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, UserSelectColumnListDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.OMC.ERR.9048", e);
		} finally {
			//リソースの開放
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * ユーザコードに関連づくノード設定詳細設定リスト取得
	 * @param userCode ユーザコード
	 * @return ノード設定詳細設定リスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public UserNodeConfigDetailModel[] getUserNodeConfigDetailList(String userCode)
		throws WorkflowDAOException {

		// The whole statement comes from a single key, so its shape and its one placeholder for
		// userCode are defined entirely by that SQL string.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("search.createsubtbl.usernodeconfigdetail"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int index = 1;

		try {
			// コネクションを取得
			conn = super.getConnection();
			// プリペアードステートメントを生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値をセット
			stmt.setString(index, userCode);

			// SQLを実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, UserNodeConfigDetailModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.OMC.ERR.9049", e);
		} finally {
			//リソースの開放
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * ユーザコードに関連づくノード設定ノード設定リスト取得
	 * @param userCode ユーザコード
	 * @return ノード設定ノード設定リスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public UserNodeConfigNodeModel[] getUserNodeConfigNodeList(String userCode)
		throws WorkflowDAOException {

		// Same pattern as getUserNodeConfigDetailList with its own statement key and message code;
		// userCode fills the only placeholder.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("search.createsubtbl.usernodeconfignode"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int index = 1;

		try {
			// コネクションを取得
			conn = super.getConnection();
			// プリペアードステートメントを生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値をセット
			stmt.setString(index, userCode);

			// SQLを実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, UserNodeConfigNodeModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.OMC.ERR.9051", e);
		} finally {
			//リソースの開放
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * ユーザコードに関連づくノード設定設定リスト取得
	 * @param userCode ユーザコード
	 * @return ノード設定設定リスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public UserNodeConfigModel[] getUserNodeConfigList(String userCode)
		throws WorkflowDAOException {

		// The third user node-config lookup, again one complete statement and one userCode
		// parameter; each of the three reports its own message code.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("search.createsubtbl.usernodeconfig"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int index = 1;

		try {
			// コネクションを取得
			conn = super.getConnection();
			// プリペアードステートメントを生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値をセット
			stmt.setString(index, userCode);

			// SQLを実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, UserNodeConfigModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.OMC.ERR.9050", e);
		} finally {
			//リソースの開放
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * 対象タイプコンディションセット
	 * @param targetTypes TargetCombinationType
	 * @return 対象タイプコンディション
	 */
	private String getTargetTypeCondition(TargetCombinationType... targetTypes) throws WorkflowDAOException {

		// Builds the target-type condition as the opening fragment followed by the quoted keys and
		// a closing parenthesis; for example, two types with keys A and B give the fragment
		// followed by 'A', 'B') plus a trailing space.
		StringBuilder sql = new StringBuilder();
		// 複数の対象タイプを条件分で囲む
		boolean isFirst = true;
		// Keys are emitted in the order the types were passed, and a duplicate type simply repeats
		// its key in the list.
		for (TargetCombinationType type : targetTypes) {

			if (isFirst) {
				// The opening fragment is written only before the first key, so it appears once
				// however many types are given.
				sql.append(super.getSQLString("where.sync.target.type"));
			} else {
				// From the second key on, a comma separator is written before the key instead of
				// the fragment.
				sql.append(", ");
			}

			// 検索対象となる対象タイプキーを埋め込む
			sql.append("'" + type.getTargetKey() + "'");

			// 2件目以降は区切り文字を付与する
			isFirst = false;
		}
		// The closing parenthesis and trailing space let callers append the next condition
		// directly, which getAdminAuthSetList relies on.
		sql.append(") ");

		// Because the keys are literals in the returned text, this condition adds no placeholders,
		// and callers start binding at position 1 for the values that follow.
		return sql.toString();
	}

}
