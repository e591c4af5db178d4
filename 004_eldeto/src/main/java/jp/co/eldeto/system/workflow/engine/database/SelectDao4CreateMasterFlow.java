/*
 * Reads the master data needed to build a flow definition: flow detail, group ids, default
 * organisations, handling users, content and route version ids valid on a base date, node
 * attributes, plugin settings, mail, IMBox and page settings, cooperation ids, and branch/join
 * conditions. Each public method fetches its SQL text by key from the base class and, where it
 * takes an id array or varargs, appends a "(?,?,...)" list sized to it. It then binds parameters
 * in a fixed order, executes, maps the rows into model or info objects, and wraps any SQLException
 * in a WorkflowDAOException carrying a message code of its own. Result set and statement are
 * closed in finally blocks, while the connection is closed there only in server mode. The instance
 * keeps no state of its own, and the two condition methods share data only through the map the
 * caller passes in.
 */
package jp.co.eldeto.system.workflow.engine.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.code.BranchUnionGroupClassify;
import jp.co.eldeto.foundation.workflow.code.ConditionType;
import jp.co.eldeto.foundation.workflow.code.CooperationClassify;
import jp.co.eldeto.foundation.workflow.code.CooperationType;
import jp.co.eldeto.foundation.workflow.code.ImBoxType;
import jp.co.eldeto.foundation.workflow.code.MailType;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.PageType;
import jp.co.eldeto.foundation.workflow.code.UnionCondition;
import jp.co.eldeto.foundation.workflow.code.VariableType;
import jp.co.eldeto.system.workflow.engine.database.model.MasterFlowDetailModel;
import jp.co.eldeto.system.workflow.engine.database.model.MasterFlowHandleUserModel;
import jp.co.eldeto.system.workflow.engine.database.model.MasterNodeAttributeModel;
import jp.co.eldeto.system.workflow.engine.database.model.MasterNodeCooperationAttributeModel;
import jp.co.eldeto.system.workflow.internal.manager.flow.BranchUnionCondition;
import jp.co.eldeto.system.workflow.internal.manager.flow.DefaultOrgzInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.ImBoxInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.MailInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.PageInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.RuleInfo;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;
import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * <pre>
 * ===================================================================
 * [説明]
 * -------------------------------------------------------------------
 * マスタフローデータを生成するためのDBアクセスクラス。
 * ===================================================================
 * </pre>
 */
public class SelectDao4CreateMasterFlow extends WorkflowDAOBase {
	/**
	 * <pre>
	 * コンストラクタ。
	 * </pre>
	 * @param loginGroupId 検索対象となるデータ範囲を決定するためのデータ範囲制御情報の参照グループID
	 */
	public SelectDao4CreateMasterFlow(String loginGroupId) {
		// The group id goes to the base class, which every method here uses for SQL text lookup,
		// connections, result mapping and closing.
		super(loginGroupId);
	}

	/**
	 * <pre>
	 * フローマスタの詳細情報を取得する。
	 * </pre>
	 * @param flowId フローID
	 * @param applyBaseDate 有効適用基準日
	 * @return フローマスタの詳細情報
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public MasterFlowDetailModel getFlowDatailInfo(String flowId, Date applyBaseDate) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// The statement stored under this key must declare exactly three placeholders, in the
		// order flow id, date, date, because that is the binding order below.
		sql.append(super.getSQLString("select.createflow.flowdetail"));

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			// Whether the connection is closed after the query depends on the unit mode checked in
			// the finally block; outside server mode this method leaves it open.
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			stmt.setString(index++, flowId);
			// The same base date is bound twice, at positions 2 and 3, as an SQL DATE built from
			// its millisecond value; a null date throws NullPointerException here, which the
			// SQLException handler does not catch.
			stmt.setDate(index++, new java.sql.Date(applyBaseDate.getTime()));
			stmt.setDate(index++, new java.sql.Date(applyBaseDate.getTime()));

			resultSet = stmt.executeQuery();

			// Row-to-object mapping is delegated to the base class, which fills a
			// MasterFlowDetailModel per row.
			MasterFlowDetailModel[] model = super.createResultObject(resultSet, MasterFlowDetailModel.class);

			// Only the first mapped row is returned; a null or empty mapping gives null, so
			// callers must handle a flow with no valid detail instead of expecting an exception.
			return ( model == null || model.length == 0 ) ? null : model[0];
		}
		// 例外変換。
		catch ( SQLException e ) {
			// Any failure while preparing, binding, executing or mapping lands here and is
			// rethrown with this method's own message code, so the failing query can be identified
			// from the code.
			throw new WorkflowDAOException("IMW.SRV.ERR.0211", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			// The result set is closed before its statement on every path, including the return
			// inside the try block.
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * フローに対するデフォルト組織提供情報取得する。
	 * </pre>
	 * @param flowId フローID
	 * @param flowVersionId フローバージョンID
	 * @return DefaultOrgzInfoクラス配列
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public DefaultOrgzInfo[] getFlowDefaultOrgzInfo(String flowId, String flowVersionId) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// Two placeholders are expected: flow id first, then flow version id.
		sql.append(super.getSQLString("select.createflow.flowdefaultorgz"));

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			stmt.setString(index++, flowId);
			stmt.setString(index++, flowVersionId);

			resultSet = stmt.executeQuery();

			// Rows are copied in the order the SQL returns them, each into a new DefaultOrgzInfo
			// holding only company code and organisation set code.
			List<DefaultOrgzInfo> infoList = new ArrayList<DefaultOrgzInfo>();
			DefaultOrgzInfo info = null;
			while ( resultSet.next() ) {
				info = new DefaultOrgzInfo();

				info.setCompanyCode(resultSet.getString("companyCode"));
				info.setOrgzSetCode(resultSet.getString("orgzSetCode"));

				infoList.add(info);
			}

			// No matching rows gives an empty array, never null, unlike getFlowDatailInfo.
			return infoList.toArray(new DefaultOrgzInfo[0]);
		}
		// 例外変換。
		catch ( SQLException e ) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0320", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * コンテンツに対するバージョンIDを取得する。
	 * </pre>
	 * @param contentsId コンテンツID。
	 * @param applyBaseDate 有効適用基準日。
	 * @return バージョンID
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public String getContentVersionId(String contentsId, Date applyBaseDate) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// Binding matches getFlowDatailInfo: the contents id, then the base date at positions 2
		// and 3.
		sql.append(super.getSQLString("select.createflow.contentsversion"));

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			stmt.setString(index++, contentsId);
			stmt.setDate(index++, new java.sql.Date(applyBaseDate.getTime()));
			stmt.setDate(index++, new java.sql.Date(applyBaseDate.getTime()));

			resultSet = stmt.executeQuery();

			// With no row valid on the base date the method returns null; the finally block still
			// closes the result set and statement before the return completes.
			if ( !resultSet.next() ) {
				return null;
			}

			// Only the first row is read; if several versions match, which one comes first is
			// decided by the SQL text, not by this code.
			return resultSet.getString("contentsVersionId");
		}
		// 例外変換。
		catch ( SQLException e ) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0209", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * ルートに対するバージョンIDを取得する。
	 * </pre>
	 * @param routeId ルートID。
	 * @param applyBaseDate 有効適用基準日。
	 * @return バージョンID
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public String getRouteVersionId(String routeId, Date applyBaseDate) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// Route counterpart of getContentVersionId: route id at position 1, base date at positions
		// 2 and 3.
		sql.append(super.getSQLString("select.createflow.routeversion"));

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			stmt.setString(index++, routeId);
			stmt.setDate(index++, new java.sql.Date(applyBaseDate.getTime()));
			stmt.setDate(index++, new java.sql.Date(applyBaseDate.getTime()));

			resultSet = stmt.executeQuery();

			if ( !resultSet.next() ) {
				return null;
			}

			// The first row's routeVersionId is returned and any further rows are ignored.
			return resultSet.getString("routeVersionId");
		}
		// 例外変換。
		catch ( SQLException e ) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0212", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * フローグループID取得する。
	 * </pre>
	 * @param flowId フローID
	 * @return フローグループID配列
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public String[] getFlowGroupIds(String flowId) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.createflow.flowgroup"));

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// The flow id is the only bind in this query, placed at position 1.
			stmt.setString(1, flowId);

			resultSet = stmt.executeQuery();

			List<String> rtn = new ArrayList<String>();
			while ( resultSet.next() ) {
				rtn.add(resultSet.getString("groupId"));
			}

			// Group ids keep row order, and a flow without groups yields an empty array.
			return rtn.toArray(new String[0]);
		}
		// 例外変換。
		catch ( SQLException e ) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0213", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * フローに属するユーザ情報を取得する。
	 * </pre>
	 * @param flowId フローID。
	 * @param flowVersionId フローバージョンID。
	 * @return フローに属するユーザ情報配列
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public MasterFlowHandleUserModel[] getFlowHandleuser(String flowId, String flowVersionId) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// Binds flow id then flow version id, the same two-placeholder order as
		// getFlowDefaultOrgzInfo.
		sql.append(super.getSQLString("select.createflow.flowhandleuser"));

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			// Connection接続。
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// 値のセット。
			stmt.setString(index++, flowId);
			stmt.setString(index++, flowVersionId);

			// 実行。
			resultSet = stmt.executeQuery();

			// ResultSetの値をクラスにマッピング。
			return super.createResultObject(resultSet, MasterFlowHandleUserModel.class);
		}
		// 例外変換。
		catch ( SQLException e ) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0214", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * 処理情報を取得する。
	 * </pre>
	 * @param contentsId コンテンツID
	 * @param contentsVersionId コンテンツバージョンID
	 * @param cooperationId 協創ID配列。
	 * @return 処理情報マップ（キー：拡張ポイントID、値：PluginInfo配列）
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public Map<String, PluginInfo[]> getExeProcInfo(String contentsId, String contentsVersionId, String[] cooperationId) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// The statement is assembled from three keyed fragments with the IN list placed after the
		// base fragment, so the base text must end just before the list's opening parenthesis.
		sql.append(super.getSQLString("select.createflow.contentsInfo"));
		sql.append(" ");
		sql.append("(");
		// One placeholder per cooperation id, separated by commas: for three ids the loop writes
		// "?", ",?", ",?" and the clause becomes "(?,?,?)".
		for ( int i = 0; i < cooperationId.length; i++ ) {
			if ( i != 0 ) {
				sql.append(",");
			}

			sql.append("?");
		}
		sql.append(")");
		sql.append(" ");
		// The end and order-by fragments follow the list; binding stops after the cooperation ids,
		// so these fragments must carry no placeholders of their own.
		sql.append(super.getSQLString("select.createflow.contentsInfo.end"));
		sql.append(super.getSQLString("select.createflow.contentsInfo.orderby"));

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Contents id and version take positions 1 and 2, and the cooperation ids follow from
			// position 3 in array order; with three ids the last bind is position 5.
			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);

			for ( String value : cooperationId ) {
				stmt.setString(index++, value);
			}

			resultSet = stmt.executeQuery();

			// Rows are grouped by extension point in exeProcResultMapping; the order-by fragment
			// decides the order of plugins inside each group.
			return exeProcResultMapping(resultSet);
		}
		// 例外変換。
		catch ( SQLException e ) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0215", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * フローデフォルト処理情報を取得する。
	 * </pre>
	 * @param contentsId コンテンツID
	 * @param contentsVersionId コンテンツバージョンID
	 * @param extensionPoint 拡張ポイント。
	 * @return フローデフォルト処理情報
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public Map<String, PluginInfo[]> getFlowDefaultExeProcInfo(String contentsId, String contentsVersionId, String extensionPoint) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// Uses the same order-by fragment as getExeProcInfo, so default and configured plugin
		// lists come out in the same order.
		sql.append(super.getSQLString("select.createflow.flowdefaultcontentsInfo"));
		sql.append(" ");
		sql.append(super.getSQLString("select.createflow.contentsInfo.orderby"));

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);
			// The extension point is the third and last bind; unlike getExeProcInfo there is no
			// cooperation id list.
			stmt.setString(index++, extensionPoint);

			resultSet = stmt.executeQuery();

			return exeProcResultMapping(resultSet);
		}
		// 例外変換。
		catch ( SQLException e ) {
			// This message code is shared with getExeProcInfo and getNodeDefaultExeProcInfo, so
			// the code alone does not tell which of the three queries failed.
			throw new WorkflowDAOException("IMW.SRV.ERR.0215", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * ノードデフォルト処理情報を取得する。
	 * </pre>
	 * @param contentsId コンテンツID
	 * @param contentsVersionId コンテンツバージョンID
	 * @param extensionPoint 拡張ポイント。
	 * @param nodeType ノード種別。
	 * @return ノードデフォルト処理情報
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public Map<String, PluginInfo[]> getNodeDefaultExeProcInfo(String contentsId, String contentsVersionId, String extensionPoint, NodeType nodeType) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// Same fragment layout as getFlowDefaultExeProcInfo, with one more placeholder for the
		// node type after the extension point.
		sql.append(super.getSQLString("select.createflow.nodedefaultcontentsInfo"));
		sql.append(" ");
		sql.append(super.getSQLString("select.createflow.contentsInfo.orderby"));

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);
			stmt.setString(index++, extensionPoint);

			// Dynamic, horizontal and vertical nodes all bind the approve type's string, so they
			// read the defaults stored for approve nodes; for example nodeTyp_Vertical binds
			// nodeTyp_Approve.toString(), and nodeTyp_Approve binds itself through the else
			// branch.
			if ( NodeType.nodeTyp_Dynamic.equals(nodeType) ) {
				stmt.setString(index++, NodeType.nodeTyp_Approve.toString());
			}
			else if ( NodeType.nodeTyp_Horizontal.equals(nodeType) ) {
				stmt.setString(index++, NodeType.nodeTyp_Approve.toString());
			}
			else if ( NodeType.nodeTyp_Vertical.equals(nodeType) ) {
				stmt.setString(index++, NodeType.nodeTyp_Approve.toString());
			}
			else {
				// Every other node type binds its own string; a null nodeType fails all three
				// equals checks and throws NullPointerException here, outside the SQLException
				// handler.
				stmt.setString(index++, nodeType.toString());
			}

			resultSet = stmt.executeQuery();

			return exeProcResultMapping(resultSet);
		}
		// 例外変換。
		catch ( SQLException e ) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0215", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * 処理情報のResultSetをマッピングする。
	 * </pre>
	 * @param resultSet 処理情報のResultSet。
	 * @return 処理情報マップ（キー：拡張ポイントID、値：PluginInfo配列）
	 * @throws SQLException 処理情報の取得に失敗した場合。
	 */
	private Map<String, PluginInfo[]> exeProcResultMapping(ResultSet resultSet) throws SQLException {
		// A LinkedHashMap keeps extension point keys in the order they are first seen in the rows,
		// so the map's iteration order follows the SQL order.
		Map<String, PluginInfo[]> returnMap = new LinkedHashMap<String, PluginInfo[]>();

		while ( resultSet.next() ) {
			// These snake_case column names must be the aliases produced by every statement that
			// feeds this mapper: getExeProcInfo and both default lookups.
			String extensionPointId =resultSet.getString("extension_point_id");
			String pluginId = resultSet.getString("plugin_id");
			String parameter = resultSet.getString("parameter");

			PluginInfo info = new PluginInfo();
			info.setExtensionPointId(extensionPointId);
			info.setPluginId(pluginId);
			info.setParameter(parameter);

			// Each extra row for a known key copies the array into one that is one element longer.
			// Rows (EP1,p1), (EP2,p2), (EP1,p3) give EP1 -> [p1, p3] and EP2 -> [p2], with keys in
			// that order.
			if ( returnMap.containsKey(extensionPointId) ) {
				PluginInfo[] exists = returnMap.get(extensionPointId);
				PluginInfo[] news = new PluginInfo[exists.length+1];

				System.arraycopy(exists, 0, news, 0, exists.length);

				news[news.length-1] = info;

				returnMap.put(extensionPointId, news);
			}
			else {
				// A key seen for the first time starts as a one-element array; rows with a null
				// extension point id share the single null key.
				returnMap.put(extensionPointId, new PluginInfo[]{info});
			}
		}

		return returnMap;
	}

	/**
	 * <pre>
	 * ノードに割当てられた処理権人の情報を取得する。
	 * </pre>
	 * @param routeId ルートID
	 * @param routeVersionId ルートバージョンID
	 * @param nodeId ノードID。
	 * @return PluginInfo配列
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public PluginInfo[] getNodeAuthPluginInfo(String routeId, String routeVersionId, String nodeId) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// Three binds in order: route id, route version id, node id.
		sql.append(super.getSQLString("select.createflow.nodeauthuser"));

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			stmt.setString(index++, routeId);
			stmt.setString(index++, routeVersionId);
			stmt.setString(index++, nodeId);

			resultSet = stmt.executeQuery();

			// Unlike exeProcResultMapping, rows stay a flat array in row order with no grouping,
			// so one extension point may appear several times.
			List<PluginInfo> returnList = new ArrayList<PluginInfo>();
			while ( resultSet.next() ) {
				String extensionPonitId = resultSet.getString("extension_point_id");
				String pluginId = resultSet.getString("plugin_id");
				String parameter = resultSet.getString("parameter");

				PluginInfo info = new PluginInfo();
				info.setExtensionPointId(extensionPonitId);
				info.setPluginId(pluginId);
				info.setParameter(parameter);

				returnList.add(info);
			}

			// No rows gives an empty array, not null.
			return returnList.toArray(new PluginInfo[0]);
		}
		// 例外変換。
		catch ( SQLException e ) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0216", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * テンプレートノードに割当てられた処理権人の情報を取得する。
	 * </pre>
	 * @param routeId ルートID
	 * @param nodeId ノードID。
	 * @return PluginInfo配列
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public PluginInfo[] getTemplateNodeAuthPluginInfo(String routeId, String nodeId) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// The template variant binds only route id and node id, with no route version.
		sql.append(super.getSQLString("select.createflow.templatenodeauthuser"));

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			stmt.setString(index++, routeId);
			stmt.setString(index++, nodeId);

			resultSet = stmt.executeQuery();

			List<PluginInfo> returnList = new ArrayList<PluginInfo>();
			while ( resultSet.next() ) {
				String extensionPonitId = resultSet.getString("extension_point_id");
				String pluginId = resultSet.getString("plugin_id");
				String parameter = resultSet.getString("parameter");

				PluginInfo info = new PluginInfo();
				info.setExtensionPointId(extensionPonitId);
				info.setPluginId(pluginId);
				info.setParameter(parameter);

				returnList.add(info);
			}

			// Same row-to-PluginInfo copy as getNodeAuthPluginInfo, and the result is empty rather
			// than null when nothing matches.
			return returnList.toArray(new PluginInfo[0]);
		}
		// 例外変換。
		catch ( SQLException e ) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0328", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * ノード属性情報を取得する。
	 * </pre>
	 * @param flowId フローID。
	 * @param flowVersionId フローバージョンID。
	 * @param contentsVersionId コンテンツバージョンID。
	 * @param routeVersionId ルートバージョンID。
	 * @param nodeId ノードID。
	 * @return マスタノード属性情報
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public MasterNodeAttributeModel getNodeAttributeInfo(
				String flowId, String flowVersionId, String contentsVersionId, String routeVersionId, String nodeId
					) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// Five placeholders are bound in signature order: flow id, flow version, contents version,
		// route version, node id.
		sql.append(super.getSQLString("select.createflow.nodeattribute"));

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			stmt.setString(index++, flowId);
			stmt.setString(index++, flowVersionId);
			stmt.setString(index++, contentsVersionId);
			stmt.setString(index++, routeVersionId);
			stmt.setString(index++, nodeId);

			resultSet = stmt.executeQuery();
			MasterNodeAttributeModel[] model = super.createResultObject(
					resultSet, MasterNodeAttributeModel.class
					);

			// Only the first attribute row is used, and null is returned when nothing maps.
			return ( model == null || model.length == 0 ) ? null : model[0];
		}
		// 例外変換。
		catch ( SQLException e ) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0217", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * ノードの協創属性を取得する。
	 * </pre>
	 * @param flowId フローID。
	 * @param flowVersionId フローバージョンID。
	 * @param contentsVersionId コンテンツバージョンID。
	 * @param routeVersionId ルートバージョンID。
	 * @param nodeId ノードID。
	 * @return ノードの協創属性配列
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public MasterNodeCooperationAttributeModel[] getNodeCooperationAttributeInfo(
				String flowId, String flowVersionId, String contentsVersionId, String routeVersionId, String nodeId
					) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// Same five-id binding order as getNodeAttributeInfo, but every row is kept.
		sql.append(super.getSQLString("select.createflow.nodecooperationattribute"));

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			stmt.setString(index++, flowId);
			stmt.setString(index++, flowVersionId);
			stmt.setString(index++, contentsVersionId);
			stmt.setString(index++, routeVersionId);
			stmt.setString(index++, nodeId);

			// The query result goes straight to the base-class mapper, and the whole mapped array
			// is returned, one model per row.
			return super.createResultObject(
					stmt.executeQuery(), MasterNodeCooperationAttributeModel.class
					);
		}
		// 例外変換。
		catch ( SQLException e ) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0218", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * メール情報を取得する。
	 * </pre>
	 * @param contentsId コンテンツID。
	 * @param contentsVersionId コンテンツバージョンID。
	 * @param cooperationId 協創ID配列。
	 * @return メール情報配列
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public MailInfo[] getMainInfo(String contentsId, String contentsVersionId, String[] cooperationId) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// The cooperation id list closes the statement text; no end or order-by fragment follows,
		// so row order is left to the base SQL.
		sql.append(super.getSQLString("select.createflow.mailinfo"));
		sql.append(" ");
		sql.append("(");
		// With two ids this appends " (" then "?", ",?", ")" to give " (?,?)".
		for ( int i = 0; i < cooperationId.length; i++ ) {
			if ( i != 0 ) {
				sql.append(",");
			}

			sql.append("?");
		}
		sql.append(")");

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Contents id and version are bound at positions 1 and 2, then each cooperation id
			// from position 3.
			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);

			for ( String value : cooperationId ) {
				stmt.setString(index++, value);
			}

			resultSet = stmt.executeQuery();

			List<MailInfo> returnList = new ArrayList<MailInfo>();
			MailInfo mail = null;
			while ( resultSet.next() ) {
				mail = new MailInfo();

				// Each row fills id, locale, classify and path; rows are not merged, so one mail
				// id in several locales gives several entries.
				mail.setId(resultSet.getString("mailId"));
				mail.setLocaleId(resultSet.getString("localeId"));
				mail.setClassify(resultSet.getString("classify"));
				mail.setPath(resultSet.getString("path"));

				returnList.add(mail);
			}

			return returnList.toArray(new MailInfo[0]);
		}
		// 例外変換。
		catch ( SQLException e ) {
			// Wrapped with the mail-specific code; the default-mail lookup below uses a different
			// one.
			throw new WorkflowDAOException("IMW.SRV.ERR.0219", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * フローデフォルトメール情報を取得する。
	 * </pre>
	 * @param contentsId コンテンツID。
	 * @param contentsVersionId コンテンツバージョンID。
	 * @param mailType メール種別。
	 * @return フローデフォルトメール情報配列
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public MailInfo[] getDefaultMainInfo(String contentsId, String contentsVersionId, MailType mailType) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// This statement has exactly three placeholders and no IN list.
		sql.append(super.getSQLString("select.createflow.defaultmailinfo"));

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);
			// The mail type is bound through its toString value; a null mailType throws
			// NullPointerException before the query runs.
			stmt.setString(index++, mailType.toString());

			resultSet = stmt.executeQuery();

			List<MailInfo> returnList = new ArrayList<MailInfo>();
			MailInfo mail = null;
			while ( resultSet.next() ) {
				mail = new MailInfo();

				mail.setId(resultSet.getString("mailId"));
				mail.setLocaleId(resultSet.getString("localeId"));
				mail.setClassify(resultSet.getString("classify"));
				mail.setPath(resultSet.getString("path"));

				returnList.add(mail);
			}

			return returnList.toArray(new MailInfo[0]);
		}
		// 例外変換。
		catch ( SQLException e ) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0295", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * IMBox情報を取得する。
	 * </pre>
	 * @param contentsId コンテンツID。
	 * @param contentsVersionId コンテンツバージョンID。
	 * @param cooperationId 協創ID配列。
	 * @return IMBox情報配列
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public ImBoxInfo[] getImBoxInfo(String contentsId, String contentsVersionId, String[] cooperationId) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// Same layout as getMainInfo, with the cooperation id list ending the statement.
		sql.append(super.getSQLString("select.createflow.imboxinfo"));
		sql.append(" ");
		sql.append("(");
		for ( int i = 0; i < cooperationId.length; i++ ) {
			if ( i != 0 ) {
				sql.append(",");
			}

			sql.append("?");
		}
		sql.append(")");

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Binding matches getMainInfo: contents id, version, then the ids in array order.
			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);

			for ( String value : cooperationId ) {
				stmt.setString(index++, value);
			}

			resultSet = stmt.executeQuery();

			List<ImBoxInfo> returnList = new ArrayList<ImBoxInfo>();
			ImBoxInfo imbox = null;
			while ( resultSet.next() ) {
				imbox = new ImBoxInfo();

				// The id is read from the imboxId column; the locale, classify and path columns
				// match the mail mapping.
				imbox.setId(resultSet.getString("imboxId"));
				imbox.setLocaleId(resultSet.getString("localeId"));
				imbox.setClassify(resultSet.getString("classify"));
				imbox.setPath(resultSet.getString("path"));

				returnList.add(imbox);
			}

			return returnList.toArray(new ImBoxInfo[0]);
		}
		// 例外変換。
		catch ( SQLException e ) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0344", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * フローデフォルトIMBox情報を取得する。
	 * </pre>
	 * @param contentsId コンテンツID。
	 * @param contentsVersionId コンテンツバージョンID。
	 * @param imboxType IMBox種別。
	 * @return フローデフォルトIMBox情報配列
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public ImBoxInfo[] getDefaultImBoxInfo(String contentsId, String contentsVersionId, ImBoxType imboxType) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// IMBox counterpart of getDefaultMainInfo, with three placeholders.
		sql.append(super.getSQLString("select.createflow.defaultimboxinfo"));

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);
			// The IMBox type's string is the third bind; a null imboxType fails here with
			// NullPointerException.
			stmt.setString(index++, imboxType.toString());

			resultSet = stmt.executeQuery();

			List<ImBoxInfo> returnList = new ArrayList<ImBoxInfo>();
			ImBoxInfo imbox = null;
			while ( resultSet.next() ) {
				imbox = new ImBoxInfo();

				imbox.setId(resultSet.getString("imboxId"));
				imbox.setLocaleId(resultSet.getString("localeId"));
				imbox.setClassify(resultSet.getString("classify"));
				imbox.setPath(resultSet.getString("path"));

				returnList.add(imbox);
			}

			return returnList.toArray(new ImBoxInfo[0]);
		}
		// 例外変換。
		catch ( SQLException e ) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0343", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * ページ情報を取得する。
	 * </pre>
	 * @param contentsId コンテンツID。
	 * @param contentsVersionId コンテンツバージョンID。
	 * @param cooperationId 協創ID配列。
	 * @return ページ情報配列
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public PageInfo[] getPageInfo(String contentsId, String contentsVersionId, String[] cooperationId) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// Page lookup uses the same IN list layout as the mail and IMBox lookups.
		sql.append(super.getSQLString("select.createflow.pageinfo"));
		sql.append(" ");
		sql.append("(");
		for ( int i = 0; i < cooperationId.length; i++ ) {
			if ( i != 0 ) {
				sql.append(",");
			}

			sql.append("?");
		}
		sql.append(")");

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// The counter starts at 0 and is pre-incremented, so the first bind still lands on
			// position 1 and the ids start at position 3, just like the post-increment style used
			// elsewhere.
			int idx = 0;

			stmt.setString( ++idx, contentsId );
			stmt.setString( ++idx, contentsVersionId );

			for ( String value : cooperationId ) {
				stmt.setString( ++idx, value );
			}

			resultSet = stmt.executeQuery();

			List<PageInfo> returnList = new ArrayList<PageInfo>();
			PageInfo page = null;
			while ( resultSet.next() ) {
				page = new PageInfo();

				// Seven snake_case columns map onto PageInfo; getDefaultPageInfo reads the same
				// seven, so both statements must return the same aliases.
				page.setId(resultSet.getString("page_path_id"));
				page.setClassify(resultSet.getString("page_classify"));
				page.setType(resultSet.getString("path_type"));
				page.setScriptPath(resultSet.getString("script_path"));
				page.setApplicationId(resultSet.getString("application_id"));
				page.setServiceId(resultSet.getString("service_id"));
				page.setPagePath(resultSet.getString("page_path"));

				returnList.add(page);
			}

			// An empty array is returned when no page rows match.
			return returnList.toArray(new PageInfo[0]);
		}
		// 例外変換。
		catch ( SQLException e ) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0220", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * フローデフォルトページ情報を取得する。
	 * </pre>
	 * @param contentsId コンテンツID。
	 * @param contentsVersionId コンテンツバージョンID。
	 * @param pageType ページ種別。
	 * @return ページ情報配列
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public PageInfo[] getDefaultPageInfo(String contentsId, String contentsVersionId, PageType pageType) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// Three placeholders: contents id, contents version, page type string.
		sql.append(super.getSQLString("select.createflow.defaultpageinfo"));

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);
			// A null pageType throws NullPointerException here, before the query is executed.
			stmt.setString(index++, pageType.toString());

			resultSet = stmt.executeQuery();

			List<PageInfo> returnList = new ArrayList<PageInfo>();
			PageInfo page = null;
			while ( resultSet.next() ) {
				page = new PageInfo();

				page.setId(resultSet.getString("page_path_id"));
				page.setClassify(resultSet.getString("page_classify"));
				page.setType(resultSet.getString("path_type"));
				page.setScriptPath(resultSet.getString("script_path"));
				page.setApplicationId(resultSet.getString("application_id"));
				page.setServiceId(resultSet.getString("service_id"));
				page.setPagePath(resultSet.getString("page_path"));

				returnList.add(page);
			}

			return returnList.toArray(new PageInfo[0]);
		}
		// 例外変換。
		catch ( SQLException e ) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0296", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * ノードのProgram協創条件を取得し、マスタクラスにセットする。
	 * </pre>
	 * @param saveMap 条件情報を保持するマップ。
	 * @param flowId フローID。
	 * @param flowVersionId フローバージョンID。
	 * @param nodeId ノードID。
	 * @param routeVersionId ルートバージョンID。
	 * @param contentsId コンテンツID。
	 * @param contentsVersionId コンテンツバージョンID。
	 * @return 処理中のノードにProgram条件が存在する場合はtrue、存在しない場合はfalse。
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public boolean addProgramCondition(
						Map<String, BranchUnionCondition> saveMap,
						String flowId,
						String flowVersionId,
						String nodeId,
						String routeVersionId,
						String contentsId,
						String contentsVersionId
						) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// Program conditions and rule conditions use two numbered statement keys that share one
		// binding layout.
		sql.append(super.getSQLString("select.createflow.conditioninfo.1"));

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Bind order differs from the parameter order: flow id, node id, flow version,
			// contents version, route version, then two fixed codes at positions 6 and 7, and
			// contents id last at position 8.
			stmt.setString(index++, flowId);
			stmt.setString(index++, nodeId);
			stmt.setString(index++, flowVersionId);
			stmt.setString(index++, contentsVersionId);
			stmt.setString(index++, routeVersionId);
			// addRuleCondition binds its rule classify and type codes at these same positions 6
			// and 7.
			stmt.setString(index++, CooperationClassify.coopClass_ContentsPluginId.toString());
			stmt.setString(index++, CooperationType.coopTyp_BranchJoinProgram.toString());
			stmt.setString(index++, contentsId);

			resultSet = stmt.executeQuery();

			BranchUnionCondition condition = null;
			boolean mappingFlag = false;
			// Rows merge into the caller's saveMap by group number; the map may already hold
			// groups, for example from addRuleCondition when the caller passes the same map.
			while ( resultSet.next() ) {
				String groupNo = resultSet.getString("groupNo");
				String extensionPointId = resultSet.getString("extensionPointId");
				String pluginId = resultSet.getString("pluginId");
				String parameter = resultSet.getString("parameter");

				// A known group only gains another plugin; its type, true count and target node
				// keep the values set when it was created, and those columns of later rows are
				// ignored.
				if ( saveMap.containsKey(groupNo) ) {
					condition = saveMap.get(groupNo);

					condition.addPluginInfo(new PluginInfo(extensionPointId, pluginId, parameter));
				}
				else {
					condition = new BranchUnionCondition();

					// groupClassify is compared with three codes, and any other value, including
					// null, leaves the type null.
					String type = resultSet.getString("groupClassify");
					BranchUnionCondition.TYPE typeE = null;
					if (BranchUnionGroupClassify.branchUnionGroupClassify_Count.toString().equals(type)) {
						typeE = BranchUnionCondition.TYPE.COUNT;
					}
					else if (BranchUnionGroupClassify.branchUnionGroupClassify_Union.toString().equals(type)) {
						typeE = BranchUnionCondition.TYPE.UNION;
					}
					else if (BranchUnionGroupClassify.branchUnionGroupClassify_Intersect.toString().equals(type)) {
						typeE = BranchUnionCondition.TYPE.INTERSECT;
					}
					condition.setType(typeE);
					// True count and target node are stored as the raw column strings, with no
					// parsing or validation.
					condition.setTrueCount(resultSet.getString("countTrue"));
					condition.setTargetNodeId(resultSet.getString("countTargetNode"));

					PluginInfo info = new PluginInfo(extensionPointId, pluginId, parameter);

					condition.setPluginInfo(new PluginInfo[]{info});
					// Only new groups are put into the map, because a group already in the map is
					// changed in place through the reference returned by get.
					saveMap.put(groupNo, condition);
				}

				// Set on every row, so the method returns true exactly when the query returned at
				// least one row, even if every row joined a group that already existed.
				mappingFlag = true;
			}

			return mappingFlag;
		}
		// 例外変換。
		catch ( SQLException e ) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0221", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * ノードのルール協創条件を取得し、マスタクラスにセットする。
	 * </pre>
	 * @param saveMap 条件情報を保持するマップ。
	 * @param flowId フローID。
	 * @param flowVersionId フローバージョンID。
	 * @param nodeId ノードID。
	 * @param routeVersionId ルートバージョンID。
	 * @param contentsId コンテンツID。
	 * @param contentsVersionId コンテンツバージョンID。
	 * @return 処理中のノードにRule条件が存在する場合はtrue、存在しない場合はfalse。
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public boolean addRuleCondition(
						Map<String, BranchUnionCondition> saveMap,
						String flowId,
						String flowVersionId,
						String nodeId,
						String routeVersionId,
						String contentsId,
						String contentsVersionId
						) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// Same eight-placeholder layout as addProgramCondition, under the second condition key.
		sql.append(super.getSQLString("select.createflow.conditioninfo.2"));

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			stmt.setString(index++, flowId);
			stmt.setString(index++, nodeId);
			stmt.setString(index++, flowVersionId);
			stmt.setString(index++, contentsVersionId);
			stmt.setString(index++, routeVersionId);
			// The rule classify and type codes take positions 6 and 7, replacing the program
			// codes.
			stmt.setString(index++, CooperationClassify.coopClass_RuleId.toString());
			stmt.setString(index++, CooperationType.coopTyp_Rule.toString());
			stmt.setString(index++, contentsId);

			resultSet = stmt.executeQuery();

			BranchUnionCondition condition = null;
			boolean mappingFlag = false;
			while ( resultSet.next() ) {
				String groupNo = resultSet.getString("groupNo");
				String ruleId = resultSet.getString("ruleId");
				String unionType = resultSet.getString("unionCondition");
				// Each code column is converted to its enum on every row through WorkflowCodeUtil;
				// the result for an unrecognised string is decided there, not here.
				UnionCondition type = WorkflowCodeUtil.stringToEnum(UnionCondition.class, unionType);
				String compareRuleId = resultSet.getString("compareRuleId");
				ConditionType ruleidType = WorkflowCodeUtil.stringToEnum(ConditionType.class, compareRuleId);
				String compareVariable = resultSet.getString("compareVariable");
				String conditionValue = resultSet.getString("conditionValue");
				String conditionValueClassify = resultSet.getString("conditionValueClassify");
				VariableType variableType = WorkflowCodeUtil.stringToEnum(VariableType.class, conditionValueClassify);

				// For a known group, rows merge three ways: a detail is appended to each RuleInfo
				// whose id matches, a new RuleInfo is added if none match, or the first RuleInfo
				// is set when the group has none yet.
				if ( saveMap.containsKey(groupNo) ) {
					condition = saveMap.get(groupNo);

					if ( condition.getRuleInfo() != null ) {
						boolean findFlag = false;
						for ( RuleInfo ruleInfo : condition.getRuleInfo() ) {
							// A separate detail is built for every RuleInfo in the loop, since
							// RuleDetailInfo is an inner class bound to the instance that creates
							// it; only those whose id matches keep theirs.
							RuleInfo.RuleDetailInfo detail = ruleInfo.new RuleDetailInfo(ruleidType, compareVariable, conditionValue, variableType);

							// Matching is by rule id only, so a later row's union condition for an
							// existing rule is not applied. Rows (g1,r1,d1), (g1,r1,d2),
							// (g1,r2,d3) give g1 with r1 -> [d1, d2] and r2 -> [d3].
							if ( ruleInfo.getRuleId().equals(ruleId) ) {
								ruleInfo.addRuleDetailInfo(detail);
								findFlag = true;
							}
						}
						
						if ( !findFlag ) {
							// DetailInfoとRuleInfoを作成する。
							RuleInfo ruleInfo = createNewRuleInfo(ruleId, type, ruleidType, compareVariable, conditionValue, variableType);

							// Reached when no rule in the group has this id; the new rule brings
							// this row's union condition and a single detail.
							condition.addRuleInfo(ruleInfo);
						}
					}
					else {
						// DetailInfoとRuleInfoを作成する。
						RuleInfo ruleInfo = createNewRuleInfo(ruleId, type, ruleidType, compareVariable, conditionValue, variableType);

						// This branch covers a group created by addProgramCondition with the same
						// map; its type, true count and target node stay unchanged.
						condition.setRuleInfo(new RuleInfo[]{ruleInfo});
					}
				}
				else {
					condition = new BranchUnionCondition();

					// 分岐判定情報のセットを行う。
					String groupType = resultSet.getString("groupClassify");
					BranchUnionCondition.TYPE typeE = null;
					if (BranchUnionGroupClassify.branchUnionGroupClassify_Count.toString().equals(groupType)) {
						typeE = BranchUnionCondition.TYPE.COUNT;
					}
					else if (BranchUnionGroupClassify.branchUnionGroupClassify_Union.toString().equals(groupType)) {
						typeE = BranchUnionCondition.TYPE.UNION;
					}
					else if (BranchUnionGroupClassify.branchUnionGroupClassify_Intersect.toString().equals(groupType)) {
						typeE = BranchUnionCondition.TYPE.INTERSECT;
					}
					condition.setType(typeE);
					condition.setTrueCount(resultSet.getString("countTrue"));
					condition.setTargetNodeId(resultSet.getString("countTargetNode"));

					// DetailInfoとRuleInfoを作成する。
					RuleInfo ruleInfo = createNewRuleInfo(ruleId, type, ruleidType, compareVariable, conditionValue, variableType);

					condition.setRuleInfo(new RuleInfo[]{ruleInfo});

					// Later rows with this group number find the condition in the map and take the
					// merge branches above.
					saveMap.put(groupNo, condition);
				}

				// True whenever any row was read, whether it created a group or extended one.
				mappingFlag = true;
			}

			return mappingFlag;
		}
		// 例外変換。
		catch ( SQLException e ) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0314", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * 新しいRuleInfoオブジェクトを生成する。
	 * </pre>
	 * @param ruleId ルールID。
	 * @param type 分岐結合種別。
	 * @param ruleidType 条件種別。
	 * @param compareVariable 比較変数。
	 * @param conditionValue 条件値。
	 * @param variableType 変数種別。
	 * @return RuleInfoクラス。
	 */
	private RuleInfo createNewRuleInfo(
							String ruleId,
							UnionCondition type,
							ConditionType ruleidType,
							String compareVariable,
							String conditionValue,
							VariableType variableType
							) {
		// The detail is created through this RuleInfo instance, so it belongs to the rule it is
		// stored in.
		RuleInfo ruleInfo = new RuleInfo();
		RuleInfo.RuleDetailInfo detail = ruleInfo.new RuleDetailInfo(ruleidType, compareVariable, conditionValue, variableType);

		ruleInfo.setRuleId(ruleId);
		ruleInfo.setUnionCondition(type);
		// A new rule always starts with exactly one detail; further details come only from the
		// matching loop in addRuleCondition.
		ruleInfo.setDetailInfo(new RuleInfo.RuleDetailInfo[]{detail});

		return ruleInfo;
	}

	/**
	 * <pre>
	 * フローに設定された協創IDを取得する。
	 * </pre>
	 * @param flowId フローID。
	 * @param flowVersionId フローバージョンID。
	 * @param contentsVersionId コンテンツバージョンID。
	 * @param routeVersionId ルートバージョンID。
	 * @param classify 協創分類。
	 * @param type 協創種別。
	 * @return 協創ID配列。
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public String[] getFlowCooperationId(
						String flowId, String flowVersionId, 
						String contentsVersionId, String routeVersionId,
						String classify, String... type
						) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// Each type value adds one placeholder; the varargs may be given as separate arguments or
		// as an array.
		sql.append(super.getSQLString("select.createflow.flowcooperationid"));
		sql.append(" ");
		sql.append("(");
		// Two types give " (?,?)"; the list ends the statement.
		for ( int i = 0; i < type.length; i++ ) {
			if ( i != 0 ) {
				sql.append(",");
			}

			sql.append("?");
		}
		sql.append(")");

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Flow id, flow version, contents version, route version and classify fill positions 1
			// to 5, and the types follow from 6; with types T1 and T2, T2 is bound at position 7.
			stmt.setString(index++, flowId);
			stmt.setString(index++, flowVersionId);
			stmt.setString(index++, contentsVersionId);
			stmt.setString(index++, routeVersionId);
			stmt.setString(index++, classify);

			for ( String value : type ) {
				stmt.setString(index++, value);
			}

			resultSet = stmt.executeQuery();

			// 戻り値の作成。
			List<String> rst = new ArrayList<String>();
			while ( resultSet.next() ) {
				rst.add(resultSet.getString("cooperation_id"));
			}

			// No rows gives null, not an empty array; getExeProcInfo, getMainInfo, getImBoxInfo
			// and getPageInfo read cooperationId.length, so a null result must be checked before
			// it is passed to them.
			return ( rst.size() == 0 ) ? null : rst.toArray(new String[0]);
		}
		// 例外変換。
		catch ( SQLException e ) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0293", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * <pre>
	 * ノード単位に設定された協創IDを取得する。
	 * </pre>
	 * @param flowId フローID。
	 * @param nodeId ノードID。
	 * @param flowVersionId フローバージョンID。
	 * @param contentsVersionId コンテンツバージョンID。
	 * @param routeVersionId ルートバージョンID。
	 * @param classify 協創分類。
	 * @param type 協創種別。
	 * @return 協創ID配列。
	 * @throws WorkflowDAOException DBアクセスに失敗した場合。
	 */
	public String[] getNodeCooperationId(
						String flowId, String nodeId, 
						String flowVersionId, String contentsVersionId,
						String routeVersionId, String classify, String... type
						) throws WorkflowDAOException {
		// --------------------------------------------------
		// SQL文の組み立て。
		// --------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// Node-level counterpart of getFlowCooperationId, using the same trailing placeholder list
		// for the types.
		sql.append(super.getSQLString("select.createflow.nodecooperationid"));
		sql.append(" ");
		sql.append("(");
		for ( int i = 0; i < type.length; i++ ) {
			if ( i != 0 ) {
				sql.append(",");
			}

			sql.append("?");
		}
		sql.append(")");

		// --------------------------------------------------
		// 変数の定義。
		// --------------------------------------------------
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		// --------------------------------------------------
		// SQLの実行。
		// --------------------------------------------------
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Node id sits second, before the version ids, as in the condition queries; classify
			// takes position 6 and the types start at 7.
			stmt.setString(index++, flowId);
			stmt.setString(index++, nodeId);
			stmt.setString(index++, flowVersionId);
			stmt.setString(index++, contentsVersionId);
			stmt.setString(index++, routeVersionId);
			stmt.setString(index++, classify);

			for ( String value : type ) {
				stmt.setString(index++, value);
			}

			resultSet = stmt.executeQuery();

			// 戻り値の作成。
			List<String> rst = new ArrayList<String>();
			while ( resultSet.next() ) {
				rst.add(resultSet.getString("cooperation_id"));
			}

			// As in getFlowCooperationId, an empty result becomes null, so callers must tell "no
			// ids" apart from an empty array.
			return ( rst.size() == 0 ) ? null : rst.toArray(new String[0]);
		}
		// 例外変換。
		catch ( SQLException e ) {
			// This code differs from the flow-level lookup's, so flow-level and node-level
			// failures can be told apart.
			throw new WorkflowDAOException("IMW.SRV.ERR.0294", e);
		}
		// 終了処理。
		finally {
			// クローズ処理。
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// サーバモードのときデータベース接続情報をクローズ。
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}
	}
}
