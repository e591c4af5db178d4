/*
 * Reads one archived matter's node data for a given archive month. Node details and node settings
 * come from the flow that FlowManager rebuilds for the archived matter. Process history rows and
 * counts come from SQL built out of named statements, with the table placeholder replaced by the
 * archive month. Every public method first asks EngineArchiveUtil whether that month's archive
 * table exists, and returns an empty result (null, an empty array or 0) when it does not. Failures
 * are wrapped in a WorkflowApiException with a message code for each method and handed to
 * WorkflowExceptionDispatcher.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterProcessHistoryModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.common.CommonApiLogic;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;

/**
 * アーカイブ済みノード情報を取得するＮＯＤＥ情報取得APIクラス
 */
public class ArcMatterNode extends AbstractListDaoBase {
	
	/* アーカイブ済み案件ID */
	private final String systemMatterId;
	
	/* アーカイブ履歴の年月 */
	private final String archiveMonth;
	
	
	/**
	 * 指定された引数で、本クラスのインスタンスを生成する。
	 * <p>
	 * 本コンストラクタで初期化されたインスタンスを使用して取得可能なのは、 
	 * ログインユーザが所属するグループにて、本API実行日と同じレイアウトを使用した年月のテーブルのみとなる。<br>
	 * よって本コンストラクタは、年月が同じテーブルのみを操作する場合のみ使用可能となり、
	 * それ以外のテーブルを操作する場合は引数が４つあるコンストラクタを使用する事。
	 * </p>
	 * @param systemMatterId	アーカイブ済み案件ID
	 * @param archiveMonth		アーカイブ履歴の年月
	 */
	public ArcMatterNode(final String systemMatterId, final String archiveMonth) {
		// Delegates to the four-argument constructor with a null login group and a null locale.
		this(null, null, systemMatterId, archiveMonth);
	}
	
	/**
	 * 指定された引数で、本クラスのインスタンスを生成する。
	 * <p>
	 * 本コンストラクタで初期化された場合は、引数localeIdを取得データの言語とみなして、 
	 * 要素数が４つあるコンストラクタの場合のloginGroupIdとして、ログインユーザのグループIDを使用する。<br>
	 * </p>
	 * <P>
	 * <strong>locale.xml</strong><br>
	 * 引数localeIdに有効な値を指定する事で、ＤＢから情報取得時の対象を「カラム_言語ID」という格納形式から取得する。<br>
	 * 例）imw_t_matter.subjectの場合<br>
	 * 　　指定なし	：imw_t_matter.subject<br>
	 * 　　ja_JP	：imw_t_matter.subject_ja_JP<br>
	 * 　　en_US	：imw_t_matter.subject_en_US<br>
	 * <br>
	 * 上記の通り、通常のカラム名に言語IDを付加した名称がDB格納時のカラム名称となっている為、
	 * 正しくDBから取得できるのは本ＡＰＩで検索対象のテーブルに各国語情報が持てる場合のみ有効となる。
	 * </P>
	 * @param localeId		言語ＩＤ
	 * @param systemMatterId	アーカイブ済み案件ID
	 * @param archiveMonth		アーカイブ履歴の年月
	 */
	public ArcMatterNode(final String localeId, final String systemMatterId ,final String archiveMonth) {
		// Only the login group is left null here; localeId reaches the base class, is bound as the
		// language parameter of the history queries, and is turned into FlowManager's Locale.
		this(null, localeId, systemMatterId, archiveMonth);
	}
	
	/**
	 * 指定された引数で、本クラスのインスタンスを生成する。
	 * <p>
	 * 本コンストラクタで初期化された場合は、引数localeIdを取得データの言語とみなす。<br>
	 * また、引数loginGroupIdを、別テナントのログインユーザとみなしてAPI実行時は処理を行う。<br>
	 * </p>
	 * <P>
	 * <strong>locale.xml</strong><br>
	 * 引数localeIdに有効な値を指定する事で、ＤＢから情報取得時の対象を「カラム_言語ID」という格納形式から取得する。<br>
	 * 例）imw_t_matter.subjectの場合<br>
	 * 　　指定なし	：imw_t_matter.subject<br>
	 * 　　ja_JP	：imw_t_matter.subject_ja_JP<br>
	 * 　　en_US	：imw_t_matter.subject_en_US<br>
	 * <br>
	 * 上記の通り、通常のカラム名に言語IDを付加した名称がDB格納時のカラム名称となっている為、
	 * 正しくDBから取得できるのは本ＡＰＩで検索対象のテーブルに各国語情報が持てる場合のみ有効となる。
	 * </P>
	 * @param loginGroupId	ログイングループＩＤ
	 * @param localeId		言語ＩＤ
	 * @param systemMatterId	アーカイブ済み案件ID
	 * @param archiveMonth		アーカイブ履歴の年月
	 */
	public ArcMatterNode(final String loginGroupId, final String localeId , final String systemMatterId ,final String archiveMonth) {
		// The user code given to the base class is null because every query here is keyed by
		// matter ID and archive month, not by user.
		super(null, loginGroupId, localeId);
		
		// Both values are fixed at construction and used by every method below; archiveMonth is
		// checked for table existence and also substituted into the SQL text.
		this.systemMatterId = systemMatterId;
		this.archiveMonth = archiveMonth;
	}
	
	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase
	 * #getSearchMainTable()
	 */
	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
		// No main table is supplied; the history methods build their own complete SQL and pass it
		// straight to executeSearch and executeCount.
		return null;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase
	 * #getPropertyTable()
	 */
	@Override
	protected SubSearchSql getPropertyTable() throws WorkflowDAOException {
		// No property table is supplied either, for the same reason.
		return null;
	}
	
	/**
	 * アーカイブ済み案件のノード情報をノードIDで指定して取得する。
	 * @param nodeId ノードID
	 * @return アーカイブ済み案件のノード情報（resolvePropを行う）
	 * @throws jp.co.eldeto.foundation.workflow.exception.WorkflowApiException
	 */
	public MatterNodeModel getMatterNode(final String nodeId) throws WorkflowException {
		try {
			// アーカイブ用のDBが存在しない場合は処理せず返却
			if (!new EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
				return null;
			}
			
			// The Locale comes from localeId through LocaleUtil, so the rebuilt flow uses the
			// language given at construction.
			FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
			
			// アーカイブ済み案件のフロー情報を取得
			Flow flow = manager.getResultFlow4ArchiveMatter(systemMatterId, archiveMonth);
			
			// 指定されたノードIDのノードを取得
			Node node = flow.getNode(nodeId);
			
			// ノード情報を返す
			CommonApiLogic logic = new CommonApiLogic();
			// nodeMapping converts the engine's Node into the API's MatterNodeModel.
			return logic.nodeMapping(node);
		}
		catch (WorkflowException e) {
			// Only WorkflowException is caught and it is wrapped under code 2657; if
			// dispatchException returns normally, control falls through to the null return below.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2657", e));
		}
		
		return null;
	}
	
	/**
	 * アーカイブ済み案件のノード設定情報を取得する。
	 * @param nodeId アーカイブ済み案件ノードのノードID
	 * @return アーカイブ済み案件のノード設定情報（resolvePropを行う）
	 * @throws jp.co.eldeto.foundation.workflow.exception.WorkflowException
	 */
	public MatterNodeConfigModel getExecNodeConfig(final String nodeId) throws WorkflowException {
		try {
			// アーカイブ用のDBが存在しない場合は処理せず返却
			if (!new EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
				return null;
			}
			FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
			
			// アーカイブ済み案件のフロー情報を取得
			Flow flow = manager.getResultFlow4ArchiveMatter(systemMatterId, archiveMonth);
			
			Node node = flow.getNode(nodeId);
			
			// ノード設定情報を取得
			CommonApiLogic logic = new CommonApiLogic();
			// The config mapping receives the language ID, the ID taken from the found node and
			// the whole flow, rather than only the node.
			return logic.nodeConfigMapping(localeId, node.getId(), flow);
		}
		catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2658", e));
		}
		
		return null;
	}
	
	/**
	 * ノードIDに紐づく履歴一覧を取得する。
	 * @param nodeId アーカイブ済み案件の指定ノードID
	 * @return アーカイブ済み案件の指定ノードに紐づく全履歴情報(resolvePropを行う)
	 * @throws jp.co.eldeto.foundation.workflow.exception.WorkflowException
	 */
	public MatterProcessHistoryModel[] getProcessHistoryList(final String nodeId) throws WorkflowException {
		try {
			// アーカイブ用のDBが存在しない場合は処理せず返却
			if (!new EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
				// A missing archive table gives an empty array rather than null, so callers on
				// this path can loop over the result without a null check.
				return new MatterProcessHistoryModel[0];
			}
			
			// SQL・バインドの取り決め
			StringBuilder sqlBuilder = new StringBuilder();
			// The final query is the archive history statement, then AND, the node ID condition, a
			// space and the ORDER BY fragment; the added spaces keep the fragments from running
			// together.
			sqlBuilder.append(super.getSQLString("search.arcmatter.getprocesshistorylist"));
			sqlBuilder.append(    " AND ");
			sqlBuilder.append(super.getSQLString("search.matternode.getprocesshistorylist.nodeid"));
			sqlBuilder.append(    " ");
			sqlBuilder.append(super.getSQLString("search.matternode.getprocesshistorylist.orderby"));
			
			// アーカイブテーブル名の付与
			String sql = sqlBuilder.toString().replace("%%%TABLE_NAME%%%", archiveMonth);
			
			// Bind order must follow the placeholders of the joined SQL: matter ID and language ID
			// for the base statement, then node ID for the appended condition.
			List<Object> bindList = new ArrayList<>();
			bindList.add(systemMatterId);
			bindList.add(localeId);
			bindList.add(nodeId);
			
			// 履歴情報を取得合成処理まで行う
			MatterProcessHistoryModel[] models =
					super.executeSearch(MatterProcessHistoryModel.class, sql, bindList);
			// processTypeMapping runs over the fetched array before it is returned, so callers
			// receive rows with their process types already mapped.
			new CommonApiLogic().processTypeMapping(models);
			
			return models;
		} catch (WorkflowDAOException e) {
			// Only WorkflowDAOException is caught, under code 2628; if the dispatcher returns,
			// null comes back here, unlike the empty array returned for a missing table.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2628", e));
		}
		
		return null;
	}

	/**
	 * ノードIDに紐づく履歴一覧の全件数を取得する。
	 * @param nodeId アーカイブ済み案件の指定ノードID
	 * @return アーカイブ済み案件の指定ノードに紐づく履歴全件
	 * @throws jp.co.eldeto.foundation.workflow.exception.WorkflowException
	 */
	public int getProcessHistoryListCount(final String nodeId) throws WorkflowException {
		try {
			// アーカイブ用のDBが存在しない場合は処理せず返却
			if (!new EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
				return 0;
			}
			
			// SQL・バインドの取り決め
			StringBuilder sqlBuilder = new StringBuilder();
			// This is the same statement as getProcessHistoryList without the ORDER BY fragment,
			// so it counts the same rows the list would return.
			sqlBuilder.append(super.getSQLString("search.arcmatter.getprocesshistorylist"));
			sqlBuilder.append(    " AND ");
			sqlBuilder.append(super.getSQLString("search.matternode.getprocesshistorylist.nodeid"));
			
			// アーカイブテーブル名の付与
			String sql = sqlBuilder.toString().replace("%%%TABLE_NAME%%%", archiveMonth);
			
			// The binds are the same three, in the same order, as in getProcessHistoryList.
			List<Object> bindList = new ArrayList<>();
			bindList.add(systemMatterId);
			bindList.add(localeId);
			bindList.add(nodeId);
			
			// 件数取得
			return super.executeCount(sql, bindList);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2629", e));
		}
		
		return 0;
	}

	/**
	 * アーカイブ済みのノードIDに紐づく履歴のうち、最も最新の履歴情報を取得する。<br>
	 * 最新の定義は、現在時刻からもっとも近い履歴となる。<br>
	 * 次のアーカイブ済み履歴情報を取得する。
	 * <ul>
	 * <li>最新時刻が同じ履歴がない場合 …… 最新履歴の情報</li>
	 * <li>最新時刻が同じ履歴が複数の場合 …… 「EXEC_PRIORITY」と「topnode」と「履歴作成時刻」の優先順で情報取得</li>
	 * <li>最新時刻が同じ履歴が繰り戻し差し戻し処理を通った履歴 …… 繰り戻し差し戻し処理で作成された履歴(topnode)のうち、最大の「履歴作成時刻」の情報</li>
	 * </ul>
	 * @param nodeId ノードID
	 * @return 指定ノードに紐づく履歴一覧のうち、最新時刻の履歴情報
	 * @throws jp.co.eldeto.foundation.workflow.exception.WorkflowException
	 */
	public MatterProcessHistoryModel getProcessHistoryLatest(final String nodeId)  throws WorkflowException {
		try {
			// アーカイブ用のDBが存在しない場合は処理せず返却
			if (!new EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
				return null;
			}
			
			// SQL・バインドの取り決め
			StringBuilder sqlBuilder = new StringBuilder();
			// Uses the latest-history statement, which takes the matter ID twice; for that reason
			// two matter ID binds come before the language and node IDs below.
			sqlBuilder.append(super.getSQLString("search.arcmatter.getprocesshistorylatestlist"));
			sqlBuilder.append(    " AND ");
			sqlBuilder.append(super.getSQLString("search.matternode.getprocesshistorylist.nodeid"));
			sqlBuilder.append(    " ");
			sqlBuilder.append(super.getSQLString("search.matternode.getprocesshistorylist.orderby"));
			
			// アーカイブテーブル名の付与
			String sql = sqlBuilder.toString().replace("%%%TABLE_NAME%%%", archiveMonth);
			
			List<Object> bindList = new ArrayList<>();
			bindList.add(systemMatterId);
			bindList.add(systemMatterId);
			bindList.add(localeId);
			bindList.add(nodeId);
			
			// 履歴情報を取得合成処理まで行う
			MatterProcessHistoryModel[] models =
					super.executeSearch(MatterProcessHistoryModel.class, sql, bindList);
			new CommonApiLogic().processTypeMapping(models);
			
			// Only a single row is returned; zero rows and two or more rows both give null.
			return models.length == 1 ? models[0] : null;
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2630", e));
		}
		
		return null;
	}

}
