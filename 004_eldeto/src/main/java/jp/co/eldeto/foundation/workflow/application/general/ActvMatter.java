/*
 * Read-only query front for one in-progress matter, fixed by the system matter ID given at
 * construction. The list, count and single-row methods load a named SQL text through the base
 * class and bind systemMatterId (and usually the inherited localeId) in a fixed order. The flow
 * and node methods build a FlowManager from the inherited loginGroupId and localeId instead of
 * running SQL. Every method catches its failure, hands it to WorkflowExceptionDispatcher with its
 * own error code, and falls through to null or 0 if that call returns. The two handle-auth and two
 * confirm-auth methods share the methodName field, which getSearchMainTable reads to pick its
 * subquery, so each assigns it before searching.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.general.condition.SortConditionForAuthUser;
import jp.co.eldeto.foundation.workflow.application.model.ActvMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.CnfmAuthUserModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterActvNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterAttachFileModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterCnfmHistoryModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterFlowModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterHandleAuthUserModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeWithProcessTypeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterProcessHistoryModel;
import jp.co.eldeto.foundation.workflow.application.model.NodeProgressModel;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterPropertyModel;
import jp.co.eldeto.foundation.workflow.application.model.column.CnfmAuthUserType;
import jp.co.eldeto.foundation.workflow.application.model.column.MatterHandleAuthUserType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.common.CommonApiLogic;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.tool.EngineFilePathUtil;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.util.ProgressXmlUtil;

/**
 *
 * 処理中案件機能 を提供するクラスです.
 *
 *
 */
public class ActvMatter extends AbstractListDaoBase {

	/** システム案件ID */
	private final String systemMatterId;

	/** 実際実行を行うメソッド名 */
	private String methodName;

	/*
	 * 指定されたシステム案件IDを持つクラスを生成します.<br>
	 * @param systemMatterId
	 *            システム案件ID
	 */
	public ActvMatter( String systemMatterId ) {
		// Both loginGroupId and localeId are null here, so queries that bind localeId bind null.
		this( null, null, systemMatterId );
	}

	/**
	 * 指定されたロケールID,システム案件ID及びロケールIDを持つクラスを生成します.<br>
	 * @param localeId
	 *            ロケールID
	 * @param systemMatterId
	 *            システム案件ID
	 */
	public ActvMatter( String localeId, String systemMatterId ) {
		// Only loginGroupId is left null; it is still passed to the attachment path, flow and
		// progress lookups below.
		this( null, localeId, systemMatterId );
	}

	/**
	 * 指定されたログイングループID,ロケールID,システム案件ID及びロケールIDを持つクラスを生成します.<br>
	 * @param loginGroupId
	 *            ログイングループID
	 * @param localeId
	 *            ロケールID
	 * @param systemMatterId
	 *            システム案件ID
	 */
	@Deprecated
	public ActvMatter( String loginGroupId, String localeId, String systemMatterId ) {
		// The base class keeps loginGroupId and localeId; this class later reads them as the
		// inherited fields of those names.
		super( null, loginGroupId, localeId );
		// Fixed for the life of the instance; every query and flow lookup in this class is keyed
		// by it.
		this.systemMatterId = systemMatterId;
	}

	/**
	 * 取扱権限ユーザリスト情報を取得します.<br>
	 *
	 * @param cond 条件クラス
	 * @return 処理中案件の取扱権限ユーザ情報
	 * @throws WorkflowException
	 */
	public MatterHandleAuthUserModel[] getMatterHandleAuthList(SortConditionForAuthUser<MatterHandleAuthUserType> cond ) throws WorkflowException {
		// Must be assigned before the search call, because getSearchMainTable picks its subquery
		// from this field; a stale value from an earlier call would select the other SQL.
		methodName = "getMatterHandleAuthList";

		try {
			return super.executeSearch( MatterHandleAuthUserModel.class, cond );
		} catch (WorkflowDAOException e) {
			// The DAO failure is wrapped with this method's own error code so callers can tell
			// which query failed.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2500", e));
		}

		// Reached only if the dispatcher returns without throwing; callers then get null, not an
		// empty array.
		return null;
	}

	/**
	 * 取扱権限ユーザリスト件数を取得します.
	 * @return 取扱権限ユーザリスト件数
	 * @throws WorkflowException
	 */
	public int getMatterHandleAuthListCount() throws WorkflowException {
		methodName = "getMatterHandleAuthListCount";

		try {
			// The count takes no condition from the caller and builds a fresh default
			// SortConditionForAuthUser, so a filter given to getMatterHandleAuthList does not
			// reach this count.
			return super.executeCount( MatterHandleAuthUserModel.class, new SortConditionForAuthUser() );
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2501", e));
		}

		// Same fall-through as above, with 0 as the count.
		return 0;
	}

	/**
	 * 確認ユーザリスト情報を一覧取得します.
	 *
	 * @param cond 条件クラス
	 * @return 処理中案件の確認権限ユーザ情報
	 * @throws WorkflowException
	 */
	public CnfmAuthUserModel[] getCnfmAuthUserList(SortConditionForAuthUser<CnfmAuthUserType> cond ) throws WorkflowException {
		// Sets the name that steers getSearchMainTable to the confirm-user subquery.
		methodName = "getCnfmAuthUserList";

		try {
			return super.executeSearch( CnfmAuthUserModel.class, cond );
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2502", e));
		}

		return null;
	}

	/**
	 * 確認ユーザリスト件数を取得します.
	 * @return 確認ユーザリスト件数
	 * @throws WorkflowException
	 */
	public int getCnfmAuthUserListCount() throws WorkflowException {
		methodName = "getCnfmAuthUserListCount";

		try {
			// As with the handle-auth count, a fresh default condition is used rather than a
			// caller's filter.
			return super.executeCount( CnfmAuthUserModel.class, new SortConditionForAuthUser() );
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2503", e));
		}

		return 0;
	}

	/**
	 * 処理中案件情報を取得するSQLを取得します.
	 */
	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
		// Builds the derived table that the base class's conditional search and count run over;
		// the chosen SQL text is wrapped in parentheses.
		SubSearchSql subSql = new SubSearchSql();
		StringBuilder sql = new StringBuilder();
		sql.append("(");
		// The list method and its count share one subquery, so their results come from the same
		// rows.
		if("getMatterHandleAuthList".equals(methodName) || "getMatterHandleAuthListCount".equals(methodName)) {
			// 取扱権限ユーザリスト一覧を取得するSQLを取得
			sql.append(super.getSQLString("search.actvmatter.createsubtbl.getmatterhandleauthlist"));
		} else if("getCnfmAuthUserList".equals(methodName) || "getCnfmAuthUserListCount".equals(methodName)) {
			// 確認ユーザリスト一覧を取得するSQLを取得
			sql.append(super.getSQLString("search.actvmatter.createsubtbl.getcnfmauthuserlist"));
		}
		// If methodName matches neither pair, only the parentheses are emitted and no SQL text is
		// added.
		sql.append(")");

		subSql.setSql(sql.toString());
		// Exactly two binds, systemMatterId then localeId; the loaded SQL text must take its
		// placeholders in this order.
		subSql.addBindList(systemMatterId);
		subSql.addBindList(localeId);

		return subSql;
	}

	/**
	 * ユーザ案件情報を取得するSQLのfromテーブル情報を取得します.
	 */
	@Override
	protected SubSearchSql getPropertyTable() throws WorkflowDAOException {
		// No property table is supplied for these searches.
		return null;
	}

	/**
	 * 指定したシステム案件ID,ロケールIDに対応した処理中案件情報を取得します.
	 * @return 処理中案件モデルクラス
	 * @throws WorkflowException
	 */
	public ActvMatterModel getMatter() throws WorkflowException {
		try {
			// 処理中案件情報取得のSQLを取得
			String sql = super.getSQLString("search.actvmatter.getmatter");
			List<Object> bindList = new ArrayList<Object>();
			bindList.add(systemMatterId);
			bindList.add(localeId);
			// Binds systemMatterId then localeId, the same order as most queries in this class.
			ActvMatterModel[] model = super.executeSearch(ActvMatterModel.class, sql, bindList);

			// Zero rows and more than one row both yield null; only a single match is returned,
			// after its property list is filled by a second query bound by systemMatterId alone.
			if(model.length != 1){
				return null;
			}

			// 処理中案件ユーザ案件情報プロパティ情報をセット
			model[0].setMatterProperty(this.getMatterPropertyList());

			return model[0];
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2504", e));
		}
		return null;
	}

	/**
	 * 処理中案件処理履歴情報を一覧取得します.
	 * @return 処理中案件処理履歴モデルクラス配列
	 * @throws WorkflowException
	 */
	public MatterProcessHistoryModel[] getProcessHistoryList() throws WorkflowException {
		try {
			StringBuilder sql = new StringBuilder();

			// 案件処理履歴一覧取得のSQLを取得
			sql.append(super.getSQLString("search.actvmatter.getprocesshistorylist"));
			// The space keeps the base SQL and the ORDER BY text from running together. The ORDER
			// BY key comes from the matternode namespace, not actvmatter.
			sql.append(" ");
			// Order Byを取得
			sql.append(super.getSQLString("search.matternode.getprocesshistorylist.orderby"));

			List<Object> bindList = new ArrayList<Object>();

			bindList.add(systemMatterId);
			bindList.add(localeId);

			MatterProcessHistoryModel[] models = super.executeSearch( MatterProcessHistoryModel.class, sql.toString(), bindList );

			// 処理タイプの翻訳名を取得
			new CommonApiLogic().processTypeMapping(models);

			return models;

		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2505", e));
		}
		return null;
	}

	/**
	 * 指定したシステム案件ID, ロケールIDに対応する処理中案件処理履歴の件数を取得します.
	 * @return 処理中案件処理履歴一覧のcount
	 * @throws WorkflowException
	 */
	public int getProcessHistoryListCount() throws WorkflowException {
		try {
			// 案件処理履歴一覧取得のSQLを取得
			String sql = super.getSQLString("search.actvmatter.getprocesshistorylist");
			List<Object> bindList = new ArrayList<Object>();

			bindList.add(systemMatterId);
			bindList.add(localeId);

			// Counts over the same SQL without the ORDER BY clause, so it matches the row count of
			// getProcessHistoryList.
			return super.executeCount(sql, bindList);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2506", e));
		}
		return 0;
	}

	/**
	 * 案件の最新処理中案件処理履歴情報を返します.
	 * @return 処理中案件処理履歴のクラス配列
	 * @throws WorkflowException
	 */
	public MatterProcessHistoryModel[] getProcessHistoryLatestList() throws WorkflowException {
		try {
			// 案件処理履歴最新情報一覧取得のSQLを取得
			String sql = super.getSQLString("search.actvmatter.getprocesshistorylatestlist");

			List<Object> bindList = new ArrayList<Object>();
			// systemMatterId is bound twice, then localeId, so the loaded SQL is expected to take
			// three placeholders with the ID in the first two.
			bindList.add(systemMatterId);
			bindList.add(systemMatterId);
			bindList.add(localeId);

			MatterProcessHistoryModel[] models = super.executeSearch( MatterProcessHistoryModel.class, sql, bindList );

			// 処理タイプの翻訳名を取得
			new CommonApiLogic().processTypeMapping(models);

			return models;
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2619", e));
		}
		return null;
	}

	/**
	 * 指定したシステム案件IDに対応する処理中案件確認履歴情報を一覧取得します.
	 * @return 処理中案件確認履歴
	 * @throws WorkflowException
	 */
	public MatterCnfmHistoryModel[] getCnfmHistoryList() throws WorkflowException {
		try {
			// 案件確認履歴一覧取得のSQLを取得
			String sql = super.getSQLString("search.actvmatter.getcnfmhistorylist");

			List<Object> bindList = new ArrayList<Object>();
			bindList.add(systemMatterId);
			bindList.add(localeId);

			// Rows are returned as loaded, with no process-type mapping.
			return super.executeSearch(MatterCnfmHistoryModel.class, sql, bindList );
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2507", e));
		}
		return null;
	}

	/**
	 * 指定したシステム案件ID, ロケールIDに対応する処理中案件確認履歴情報の件数を取得します.
	 * @return 処理中案件確認履歴件数
	 * @throws WorkflowException
	 */
	public int getCnfmHistoryListCount() throws WorkflowException {
		try {
			// 案件確認履歴一覧取得のSQLを取得
			String sql = super.getSQLString("search.actvmatter.getcnfmhistorylist");

			List<Object> bindList = new ArrayList<Object>();

			bindList.add(systemMatterId);
			bindList.add(localeId);

			// Same SQL and binds as getCnfmHistoryList, so the count matches that list.
			return super.executeCount(sql, bindList);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2508", e));
		}
		return 0;
	}

	/**
	 * 添付ファイルリスト情報を一覧取得します.
	 * @return 添付ファイルリスト
	 * @throws WorkflowException
	 */
	public MatterAttachFileModel[] getAttachFileList() throws WorkflowException {
		try {
			// 添付ファイルリスト一覧取得のSQLを取得
			String sql = super.getSQLString("search.actvmatter.getattachfilelist");

			List<Object> bindList = new ArrayList<Object>();

			bindList.add(systemMatterId);
			bindList.add(localeId);

			MatterAttachFileModel[] models = super.executeSearch( MatterAttachFileModel.class, sql, bindList );

			// 添付ファイルパスを設定
			if(models != null && models.length != 0){
				// Computed once and shared by every row, since the path depends only on
				// loginGroupId and systemMatterId. Skipped when the search returns nothing.
				String basePath = EngineFilePathUtil.getBasePathFromCache(loginGroupId, systemMatterId);
				// A single leading slash is dropped so the path reads as relative.
				if(basePath.startsWith("/")) basePath = basePath.substring(1);
				StringBuilder attachFilePath = new StringBuilder();
				attachFilePath.append(basePath);
				// No separator is added between basePath and the ID. Example: basePath "/data/"
				// becomes "data/", then "data/" + "M001" + "/attachfile/" gives
				// "data/M001/attachfile/".
				attachFilePath.append(systemMatterId);
				attachFilePath.append("/");
				attachFilePath.append("attachfile");
				attachFilePath.append("/");

				// Each attachment gets the same folder path; the file name is not appended here.
				for(MatterAttachFileModel model : models){
					model.setFilePath(attachFilePath.toString());
				}
			}

			return models;
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2509", e));
		}
		return null;
	}

	/**
	 * 指定したシステム案件ID, ロケールIDに対応する添付ファイル情報の件数を取得します.
	 * @return 添付ファイル件数
	 * @throws WorkflowException
	 */
	public int getAttachFileListCount() throws WorkflowException {
		try {
			// 添付ファイルリスト一覧取得のSQLを取得
			String sql = super.getSQLString("search.actvmatter.getattachfilelist");

			List<Object> bindList = new ArrayList<Object>();
			bindList.add(systemMatterId);
			bindList.add(localeId);

			// Uses the same SQL and binds as getAttachFileList, but path setting does not apply to
			// a count.
			return super.executeCount(sql, bindList);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2510", e));
		}
		return 0;
	}

	/**
	 * ユーザ案件情報を取得します.
	 * @param key
	 *            プロパティKey
	 * @return ユーザ案件情報
	 * @throws WorkflowException
	 */
	public UserMatterPropertyModel getMatterProperty(String key ) throws WorkflowException {
		try {
			// 処理中案件ユーザ案件情報取得のSQLを取得
			String sql = super.getSQLString("search.actvmatter.getmatterproperty");

			// バインド情報を作成
			List<Object> bindList = new ArrayList<Object>();

			bindList.add(systemMatterId);
			// Binds the matter ID and the property key only; no locale is bound for properties.
			bindList.add(key);

			// ユーザ案件情報を取得
			UserMatterPropertyModel[] models = super.executeSearch(UserMatterPropertyModel.class, sql, bindList);

			// Returns the first row when several match, and null when none do.
			return models.length < 1 ? null : models[0];
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2511", e));
		}
		return null;
	}

	/**
	 * システム案件IDに対応した複数のユーザ案件情報を取得します.
	 *
	 * @return ユーザ案件情報
	 * @throws WorkflowException
	 */
	public UserMatterPropertyModel[] getMatterPropertyList() throws WorkflowException {
		try {
			// 処理中案件ユーザ案件情報取得のSQLを取得
			String sql = super.getSQLString("search.actvmatter.getmatterpropertylist");

			// バインド情報を作成
			List<Object> bindList = new ArrayList<Object>();

			// Only the matter ID is bound, so all properties of the matter are returned regardless
			// of locale.
			bindList.add(systemMatterId);

			// ユーザ案件情報を取得
			return super.executeSearch(UserMatterPropertyModel.class, sql, bindList );
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2512", e));
		}
		return null;
	}

	/**
	 * システム案件IDに対応した複数のユーザ案件情報の数を取得します.
	 *
	 * @return ユーザ案件情報の数
	 * @throws WorkflowException
	 */
	public int getMatterPropertyListCount() throws WorkflowException {
		try {
			// 処理中案件ユーザ案件情報取得のSQLを取得
			String sql = super.getSQLString("search.actvmatter.getmatterpropertylist");

			// バインド情報を作成
			List<Object> bindList = new ArrayList<Object>();

			// Same SQL and single bind as getMatterPropertyList.
			bindList.add(systemMatterId);

			// ユーザ案件情報の数を取得
			return super.executeCount(sql, bindList);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2513", e));
		}
		return 0;
	}

	/**
	 * ユーザに対応した取扱権限情報を取得します.
	 * @param matterHandleUserCd
	 *            ユーザCD
	 * @return 取扱権限ユーザモデルクラス
	 * @throws WorkflowException
	 */
	public MatterHandleAuthUserModel getMatterHandleAuth(String matterHandleUserCd) throws WorkflowException {
		try {
			// 案件取扱権限ユーザ取得のSQLを取得
			String sql = super.getSQLString("search.actvmatter.createsubtbl.getmatterhandleauth");
			List<Object> bindList = new ArrayList<Object>();
			bindList.add(systemMatterId);
			bindList.add(localeId);
			// Binds in order matter ID, locale, then user code; the loaded SQL must take its
			// placeholders in that order.
			bindList.add(matterHandleUserCd);

			MatterHandleAuthUserModel[] models = super.executeSearch( MatterHandleAuthUserModel.class, sql, bindList );

			// First row, or null when the user has no handle authority on this matter.
			return models.length < 1 ? null : models[0];
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2514", e));
		}
		return null;
	}

	/**
	 * 指定したシステム案件IDの現在のノード一覧を取得します.<br>
	 * @return ノードリスト
	 * @throws WorkflowException
	 */
	public MatterActvNodeModel[] getActvNodeList() throws WorkflowException {
		try {
			// 現在のノードの一覧を取得
			String sql = super.getSQLString("search.actvmatter.createsubtbl.getactvnodelist");
			List<Object> bindList = new ArrayList<>();
			// Only the matter ID is bound; the node rows carry no locale filter.
			bindList.add(systemMatterId);

			MatterActvNodeModel[] models = super.executeSearch( MatterActvNodeModel.class, sql, bindList );

			// フロー情報から先行・後続ノードIDを取得して、セット
			for(MatterActvNodeModel model : models){
				// 処理中または現在のプロセスIDを取得
				String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
				// フロー情報を取得
				FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
				// The flow is fetched again on every loop pass with the latest process ID at that
				// moment; an empty result runs no flow lookup at all.
				Flow flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);
				// Looks up the flow node by the row's node ID to copy its previous and next node
				// IDs onto the row.
				Node node = flow.getNode(model.getNodeId());
				model.setBackwardNodeIds(node.getPreviousNodeId());
				model.setForwardNodeIds(node.getNextNodeId());
			}

			// Only WorkflowDAOException is caught here; other exceptions from the process ID or
			// flow lookups leave the method.
			return models;
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2515", e));
		}
		return null;
	}

	/**
	 * 指定したシステム案件IDの現在のノード一覧を取得します.<br>
	 * @return ノードリスト
	 * @throws WorkflowException
	 */
	public MatterActvNodeModel[] getActvNodeListWithoutRouteInfo() throws WorkflowException {
		try {
			// 現在のノードの一覧を取得
			String sql = super.getSQLString("search.actvmatter.createsubtbl.getactvnodelist");
			List<Object> bindList = new ArrayList<>();
			bindList.add(systemMatterId);

			// Same query as getActvNodeList without the flow lookup, so backward and forward node
			// IDs stay unset.
			MatterActvNodeModel[] models = super.executeSearch( MatterActvNodeModel.class, sql, bindList );

			return models;
		} catch (WorkflowDAOException e) {
			// Shares error code 2515 with getActvNodeList.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2515", e));
		}
		return null;
	}

	/**
	 * 処理中案件の実行フロー情報を取得します.<br>
	 *
	 * @return 実行フローXML文字列
	 * @throws WorkflowException
	 */
	public String getExecFlowXML() throws WorkflowException {
		// The transaction flow is chosen by the matter's latest process ID, so it can differ from
		// the master flow returned by getMasterFlowXML.
		try {
			// 処理中または現在のプロセスIDを取得
			String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);

			// フロー情報を取得
			FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));

			// フローXMLを取得
			return manager.getTransactionFlowString4ActiveMatter(systemMatterId, lastProcessId);

		} catch (WorkflowException e) {
			// Catches the broader WorkflowException, because the failures here come from the flow
			// manager, not the DAO.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2633", e));
		}
		return null;
	}

	/**
	 * 処理中案件のフロー情報を取得します.<br>
	 *
	 * @return 現在のフローXML文字列
	 * @throws WorkflowException
	 */
	public String getMasterFlowXML() throws WorkflowException {
		// Uses only the matter ID, with no process ID, so it returns the matter's master flow.
		try {
			// フロー情報を取得
			FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));

			// フローXMLを取得
			return manager.getMasterFlowString4ActiveMatter(systemMatterId);

		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2634", e));
		}
		return null;
	}

	/**
	 * 実行フローに含まれているノード情報を一覧取得します.
	 *
	 * @return 処理中案件の実際実行を行うノード情報
	 * @throws WorkflowException
	 */
	public MatterNodeWithProcessTypeModel[] getExecNodeListWithProcessType() throws WorkflowException {
		try {
			// 処理中または現在のプロセスIDを取得
			String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);

			// フロー情報を取得
			FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
			// Same transaction flow selection as getExecFlowXML, loaded as a Flow object instead
			// of XML text.
			Flow flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);

			// All nodes of the flow are mapped with their process types for the current locale.
			return new CommonApiLogic().nodeMappingWithProcessType(localeId, flow.getNode());
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2635", e));
		}
		return null;
	}

	/**
	 * 処理中案件のノード一覧を取得します.
	 *
	 * @return 現在のノードリスト
	 * @throws WorkflowException
	 */
	public MatterNodeWithProcessTypeModel[] getMasterNodeListWithProcessType() throws WorkflowException {
		try {
			// フロー情報を取得
			FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
			// Master flow, keyed only by the matter ID.
			Flow flow = manager.getMasterFlow4ActiveMatter(systemMatterId);

			// Same node mapping as getExecNodeListWithProcessType, applied to the master flow's
			// nodes.
			return new CommonApiLogic().nodeMappingWithProcessType(localeId, flow.getNode());
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2636", e));
		}
		return null;
	}

	/**
	 * 処理中案件に対応した実行フローを取得します.<br>
	 *
	 * @return 現在のフロー情報
	 * @throws WorkflowException
	 */
	public MatterFlowModel getExecFlow() throws WorkflowException {
		try {
			// 処理中または現在のプロセスIDを取得
			String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);

			// フロー情報を取得
			FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
			// Transaction flow for the latest process ID, as in getExecFlowXML.
			Flow flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);

			// Converts the whole flow into a MatterFlowModel using the inherited locale.
			return new CommonApiLogic().mappingFlow(localeId, flow);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2637", e));
		}
		return null;
	}

	/**
	 * 処理中案件に対応するフローを取得します.<br>
	 *
	 * @return 現在のフロー情報
	 * @throws WorkflowException
	 */
	public MatterFlowModel getMasterFlow() throws WorkflowException {
		try {
			// フロー情報を取得
			FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
			// Master flow for the matter, converted the same way as getExecFlow.
			Flow flow = manager.getMasterFlow4ActiveMatter(systemMatterId);

			return new CommonApiLogic().mappingFlow(localeId, flow);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2638", e));
		}
		return null;
	}

	/**
	 * ノードの進捗情報を取得します.
	 * @return ノードの進捗情報
	 * @throws WorkflowException
	 */
	public NodeProgressModel[] getNodeProgressList() throws WorkflowException {
		try{
			// Progress is read by ProgressXmlUtil from loginGroupId and systemMatterId; localeId
			// plays no part here.
			ProgressXmlUtil util = new ProgressXmlUtil();
			return util.getActvProgressInfo(loginGroupId, systemMatterId);
		}catch (WorkflowException e) {
			// Error code 2777 marks a progress failure apart from the flow errors above.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2777", e));
		}
		return null;
	}

}
