/*
 * Reads a completed matter identified by its system matter ID: the matter and its properties, the
 * users who held handling or confirmation authority, the process and confirmation histories, the
 * attachments, the execution and master flows, and node progress. Most methods load SQL by key
 * through getSQLString and bind the matter ID, usually followed by the locale ID. They then run
 * the query through the inherited executeSearch or executeCount. The two authority-user lists
 * instead use the base class's condition-driven search, with getSearchMainTable choosing the
 * subquery from the methodName field that the calling public method sets first. On a caught
 * failure each method passes a WorkflowApiException with its own message code to
 * WorkflowExceptionDispatcher, then falls through to return null or 0.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.general.condition.SortConditionForAuthUser;
import jp.co.eldeto.foundation.workflow.application.model.CnfmAuthUserModel;
import jp.co.eldeto.foundation.workflow.application.model.CplMatterModel;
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
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.tool.EngineFilePathUtil;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.util.ProgressXmlUtil;

/**
 * 完了案件 汎用APIです。<br>
 * 完了案件に対しての情報を取得します。
 * <br>
 * ※検索結果なしの場合など、結果モデルがnullとなる場合があります。<br>
 *
 * <pre>
 *例：完了案件情報取得
 *
 * // 完了案件管理APIを利用します。
 * CplMatter api = new CplMatter("案件ID");<br>
 *
 * // 完了案件を取得します。
 * CplMatterModel model = api.getMatter();<br>
 *
 * // 完了案件を利用します。
 * if ( model != null ) {<br>
 *   String matterName = model.getMatterName();  // 完了案件名<br>
 * }
 *
 * </pre>
 */
public class CplMatter extends AbstractListDaoBase {

	/** システム案件ID */
	private final String systemMatterId;

	/** メソッド名 */
	private String methodName;

	/**
	 * コンストラクタです。<br>
	 * ログイングループ、ロケールIDは指定せずに生成します。<br>
	 *
	 * @param systemMatterId システム案件ID
	 */
	public CplMatter( String systemMatterId ) {
		// Passes null for both the login group ID and the locale ID, so every query that binds
		// localeId receives null from an instance built this way.
		this( null, null, systemMatterId );
	}

	/**
	 * コンストラクタです。<br>
	 * ログイングループは指定せずに生成します。<br>
	 *
	 * @param localeId ロケールID
	 * @param systemMatterId システム案件ID
	 */
	public CplMatter( String localeId, String systemMatterId ) {
		// Only the login group is left null; the locale ID given here is bound into most queries
		// and converted to a Locale for the flow methods.
		this( null, localeId, systemMatterId );
	}

	/**
	 * コンストラクタです。<br>
	 * 非推奨です。
	 *
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 * @param systemMatterId システム案件ID
	 */
	@Deprecated
	public CplMatter( String loginGroupId, String localeId, String systemMatterId ) {
		super( null, loginGroupId, localeId );
		// Fixed for the life of the instance; every query and flow lookup in this class is scoped
		// to this one matter ID.
		this.systemMatterId = systemMatterId;
	}

	/**
	 * 案件処理権限者一覧を取得します。<br>
	 * 完了案件保存時点での権限保持者が対象となります。<br>
	 *
	 * @param cond 案件処理権限ソート条件
	 * @return 案件処理権限者一覧
	 * @throws WorkflowException 案件処理権限情報取得時に失敗した場合
	 */
	public MatterHandleAuthUserModel[] getMatterHandleAuthUserList( final SortConditionForAuthUser<MatterHandleAuthUserType> cond ) throws WorkflowException {
		// getSearchMainTable chooses its subquery by comparing this field with literal method
		// names, so it is assigned before the inherited search builds the SQL; the value stays on
		// the instance until another authority-list method overwrites it.
		methodName = "getMatterHandleAuthUserList";
		try {
			return super.executeSearch( MatterHandleAuthUserModel.class, cond );
		} catch (WorkflowDAOException e) {
			// If dispatchException returns instead of throwing, control reaches the null return
			// below, so callers must treat null as failure as well as no result.
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2542", e ) );
		}
		return null;
	}
	
	/**
	 * 案件処理権限者一覧のデータ件数を取得します。<br>
	 *
	 * @return 案件処理権限者一覧のデータ件数
	 * @throws WorkflowException 案件処理権限情報取得時に失敗した場合
	 */
	public int getMatterHandleAuthUserListCount() throws WorkflowException {
		methodName = "getMatterHandleAuthUserListCount";
		try {
			// Counts with a new, empty condition rather than a caller-supplied one, so the count
			// covers all handling-authority rows for the matter regardless of any sort used for
			// the list.
			return super.executeCount( MatterHandleAuthUserModel.class, new SortConditionForAuthUser<>() );
		} catch (WorkflowDAOException e) {
			// Distinct message code from the list method (2542), which lets the log tell a failed
			// count from a failed list.
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2543", e ) );
		}
		return 0;
	}

	/**
	 * 共有者・参照者一覧を取得します。<br>
	 * 完了案件保存時点での権限保持者が対象となります。<br>
	 *
	 * @param cond 共有者・参照者ソート条件
	 * @return 共有者・参照者一覧
	 * @throws WorkflowException 共有者・参照者情報取得時に失敗した場合
	 */
	public CnfmAuthUserModel[] getCnfmAuthUserList( final SortConditionForAuthUser<CnfmAuthUserType> cond ) throws WorkflowException {
		// Set before the search for the same reason as in getMatterHandleAuthUserList: the
		// confirmation-user subquery is chosen from this value.
		methodName = "getCnfmAuthUserList";
		try {
			return super.executeSearch(CnfmAuthUserModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2544", e ) );
		}
		return null;
	}
	
	/**
	 * 共有者・参照者一覧のデータの件数を取得します。<br>
	 *
	 * @return 共有者・参照者一覧のデータ件数
	 * @throws WorkflowException 共有者・参照者情報取得時に失敗した場合
	 */
	public int getCnfmAuthUserListCount() throws WorkflowException {
		methodName = "getCnfmAuthUserListCount";
		try {
			// As with the handling-authority count, an empty condition is used, so the total does
			// not depend on any sort order.
			return super.executeCount( CnfmAuthUserModel.class, new SortConditionForAuthUser<>() );
		} catch ( WorkflowDAOException e ) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2545", e ) );
		}
		return 0;
	}


	/**
	 * メインテーブルの結合テーブルSQLを取得する。
	 *
	 * @return 結合テーブルSQL
	 * @throws WorkflowDAOException SQL文の取得に失敗した場合に発生する
	 */
	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
		// Called back by the base class while it builds the search SQL for the condition-based
		// search and count calls; the returned SQL and binds form the table those searches read
		// from.
		SubSearchSql subSql = new SubSearchSql();
		StringBuilder sql = new StringBuilder();

		// ()で囲む
		sql.append("(");
		// The list method and its count method share one subquery, so a count always matches the
		// rows its list would return; any other methodName value reads neither key and leaves only
		// the enclosing parentheses.
		if ( "getMatterHandleAuthUserList".equals( methodName ) || "getMatterHandleAuthUserListCount".equals( methodName ) ) {
			sql.append( super.getSQLString( "search.cplmatter.createsubtbl.getmatterhandleauthuserlist" ) );
		} else if ( "getCnfmAuthUserList".equals( methodName ) || "getCnfmAuthUserListCount".equals( methodName ) ) {
			sql.append( super.getSQLString( "search.cplmatter.createsubtbl.getcnfmauthuserlist" ) );
		}
		sql.append(")");

		// Bind order is matter ID then locale ID, which must match the placeholder order of both
		// SQL keys chosen above.
		subSql.setSql( sql.toString() );
		subSql.addBindList( systemMatterId );
		subSql.addBindList( localeId );

		return subSql;
	}

	/**
	 * 案件プロパティテーブルの結合テーブルSQLを取得する。
	 *
	 * @return 結合テーブルSQL
	 * @throws WorkflowDAOException SQL文の取得に失敗した場合に発生する
	 */
	@Override
	protected SubSearchSql getPropertyTable() throws WorkflowDAOException {
		// 利用しない
		return null;
	}

	/**
	 * 完了案件を取得します。<br>
	 *
	 * @return 完了案件
	 * @throws WorkflowException 完了案件情報取得時に失敗した場合
	 */
	public CplMatterModel getMatter() throws WorkflowException {
		try {
			// The SQL key is resolved at call time through the inherited getSQLString, so the
			// query text comes from the base class's configuration rather than this class.
			String sql = super.getSQLString( "search.cplmatter.getmatter");

			List<Object> bindList = new ArrayList<>();
			bindList.add( systemMatterId );
			bindList.add( localeId );

			CplMatterModel[] model = super.executeSearch( CplMatterModel.class, sql, bindList );
			// Zero rows and more than one row are both returned as null; only a single matching
			// row is treated as the matter.
			if ( model.length != 1 ) return null;
			// Fills in the matter's properties with a second query; if that query fails, its own
			// error (code 2554) is dispatched and, should dispatch return, the model carries a
			// null property array.
			model[0].setMatterProperty( getMatterPropertyList() );
			return model[0];
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2546", e ) );
		}
		return null;
	}

	/**
	 * 完了案件の処理履歴一覧を取得します。<br>
	 *
	 * @return 完了案件の処理履歴一覧
	 * @throws WorkflowException 完了案件の処理履歴一覧情報取得時に失敗した場合
	 */
	public MatterProcessHistoryModel[] getProcessHistoryList() throws WorkflowException {
		try {
			String sql = super.getSQLString( "search.cplmatter.getprocesshistorylist" );

			List<Object> bindList = new ArrayList<>();
			bindList.add( systemMatterId );
			bindList.add( localeId );

			MatterProcessHistoryModel[] models = super.executeSearch( MatterProcessHistoryModel.class, sql, bindList );

			// 処理種別名称を変更
			CommonApiLogic comApi = new CommonApiLogic();
			// The array returned is the same one passed to processTypeMapping, so the process type
			// names are adjusted on these elements before they reach the caller.
			comApi.processTypeMapping( models );
			return models;
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2547", e ) );
		}
		return null;
	}

	/**
	 * 完了案件の処理履歴一覧のデータの件数を取得します。<br>
	 *
	 * @return 完了案件の処理履歴一覧のデータ件数
	 * @throws WorkflowException 完了案件の処理履歴一覧情報取得時に失敗した場合
	 */
	public int getProcessHistoryListCount() throws WorkflowException {
		try {
			// Reuses the list query's SQL key, so the count is the number of rows
			// getProcessHistoryList would return for the same matter and locale.
			String sql = super.getSQLString( "search.cplmatter.getprocesshistorylist" );

			List<Object> bindList = new ArrayList<>();
			bindList.add( systemMatterId );
			bindList.add( localeId );

			return super.executeCount( sql, bindList );
		} catch ( WorkflowDAOException e ) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2548", e ) );
		}
		return 0;
	}
	
	/**
	 * 案件の最新処理履歴一覧を取得します。<br>
	 *
	 * @return 案件の最新処理履歴一覧
	 * @throws WorkflowException 案件の最新処理履歴一覧情報取得時に失敗した場合
	 */
	public MatterProcessHistoryModel[] getProcessHistoryLatestList() throws WorkflowException {
		try {
			String sql = super.getSQLString( "search.cplmatter.getprocesshistorylatestlist" );

			List<Object> bindList = new ArrayList<>();
			// The matter ID is bound twice before the locale ID, so this query has two matter-ID
			// placeholders followed by one locale placeholder; changing the SQL's placeholder
			// order requires changing this list.
			bindList.add( systemMatterId );
			bindList.add( systemMatterId );
			bindList.add( localeId );

			MatterProcessHistoryModel[] models = super.executeSearch( MatterProcessHistoryModel.class, sql, bindList );

			// 処理種別名称を変更
			CommonApiLogic comApi = new CommonApiLogic();
			// Same in-place name mapping as the full history list, applied to the latest entries
			// only.
			comApi.processTypeMapping( models );
			return models;
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2620", e ) );
		}
		return null;
	}

	/**
	 * 完了案件の共有者の確認履歴一覧を取得します。<br>
	 *
	 * @return 完了案件の共有者の確認履歴一覧
	 * @throws WorkflowException 完了案件の共有者の確認履歴一覧情報取得時に失敗した場合
	 */
	public MatterCnfmHistoryModel[] getCnfmHistoryList() throws WorkflowException {
		try {
			String sql = super.getSQLString("search.cplmatter.getcnfmhistorylist");

			List<Object> bindList = new ArrayList<>();
			bindList.add( systemMatterId );
			bindList.add( localeId );

			return super.executeSearch( MatterCnfmHistoryModel.class, sql, bindList );
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2549", e ) );
		}
		return null;
	}

	/**
	 * 完了案件の共有者の確認履歴一覧のデータの件数を取得します。<br>
	 *
	 * @return 完了案件の共有者の確認履歴一覧のデータ件数
	 * @throws WorkflowException 完了案件の共有者の確認履歴一覧情報取得時に失敗した場合
	 */
	public int getCnfmHistoryListCount() throws WorkflowException {
		try {
			// Same SQL key as getCnfmHistoryList, so the count and the list cannot disagree on the
			// rows selected.
			String sql = super.getSQLString("search.cplmatter.getcnfmhistorylist");

			List<Object> bindList = new ArrayList<>();
			bindList.add( systemMatterId );
			bindList.add( localeId );

			return super.executeCount( sql, bindList );
		} catch ( WorkflowDAOException e ) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2550", e ) );
		}
		return 0;
	}

	/**
	 * 完了案件の添付ファイル一覧を取得します。<br>
	 *
	 * @return 完了案件の添付ファイル一覧
	 * @throws WorkflowException 完了案件の添付ファイル一覧情報取得時に失敗した場合
	 */
	public MatterAttachFileModel[] getAttachFileList() throws WorkflowException {
		try {
			String sql = super.getSQLString( "search.cplmatter.getattachfilelist" );

			List<Object> bindList = new ArrayList<>();
			bindList.add( systemMatterId );
			bindList.add( localeId );

			MatterAttachFileModel[] models = super.executeSearch( MatterAttachFileModel.class, sql, bindList );
			// A null or empty result is returned unchanged, skipping the storage base-path lookup
			// when there is nothing to fill in.
			if ( models == null || models.length == 0 ) {
				return models;
			}

			// ベースとなるストレージのファイルの格納先とセットする
			// 案件のファイルの格納先情報を文字列で読み込む
			String basePath = EngineFilePathUtil.getBasePathFromCache( loginGroupId, systemMatterId );
			// Only one leading slash is removed; for example "/data/" becomes "data/", while
			// "//data/" would become "/data/".
			if ( basePath.startsWith("/") ) {
				basePath = basePath.substring( 1 );
			}
			// The base path is concatenated directly, so it is expected to end with a separator;
			// for base "data/" and matter ID "M001" the result is "data/M001/attachfile/".
			String attachFilePath = basePath + systemMatterId + "/" + "attachfile" + "/";

			for ( MatterAttachFileModel model : models ) {
				// Every attachment receives the same directory path, not a per-file path.
				model.setFilePath( attachFilePath );
			}

			return models;
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2551", e ) );
		}
		return null;
	}

	/**
	 * 完了案件の添付ファイル一覧のデータの件数を取得します。<br>
	 *
	 * @return 完了案件の添付ファイル一覧のデータ件数
	 * @throws WorkflowException 完了案件の添付ファイル一覧情報取得時に失敗した場合
	 */
	public int getAttachFileListCount() throws WorkflowException {
		try {
			// Counts with the list's SQL but skips the path lookup, since the count needs no file
			// locations.
			String sql = super.getSQLString( "search.cplmatter.getattachfilelist" );

			List<Object> bindList = new ArrayList<>();
			bindList.add( systemMatterId );
			bindList.add( localeId );

			return super.executeCount( sql, bindList );
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2552", e ) );
		}
		return 0;
	}

	/**
	 * 完了案件のプロパティを取得する。<br>
	 *
	 * @param key プロパティキー
	 * @return 完了案件プロパティ
	 * @throws WorkflowException 完了案件プロパティ情報取得時に失敗した場合
	 */
	public UserMatterPropertyModel getMatterProperty( String key ) throws WorkflowException {
		try {
			String sql = super.getSQLString( "search.cplmatter.getmatterproperty" );

			List<Object> bindList = new ArrayList<>();
			bindList.add( systemMatterId );
			// The property key is bound in place of the locale ID, so this lookup has no locale
			// dependency.
			bindList.add( key );

			UserMatterPropertyModel[] models = super.executeSearch( UserMatterPropertyModel.class, sql, bindList );
			// When the key matches several rows only the first is returned, in whatever order the
			// SQL yields.
			return ( models.length < 1 ) ? null : models[0];
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2553", e ) );
		}
		return null;
	}

	/**
	 * 完了案件の全プロパティを取得します。<br>
	 *
	 * @return 完了案件の全プロパティ
	 * @throws WorkflowException 完了案件の全プロパティ情報取得時に失敗した場合
	 */
	public UserMatterPropertyModel[] getMatterPropertyList() throws WorkflowException {
		try {
			String sql = super.getSQLString( "search.cplmatter.getmatterpropertylist" );

			List<Object> bindList = new ArrayList<>();
			// Only the matter ID is bound; the full property list is not filtered by locale, and
			// getMatter relies on this to fill in its model.
			bindList.add( systemMatterId );

			return super.executeSearch( UserMatterPropertyModel.class, sql, bindList );
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2554", e ) );
		}
		return null;
	}

	/**
	 * 完了案件の全プロパティのデータの件数を取得します。<br>
	 *
	 * @return 完了案件の全プロパティのデータ件数
	 * @throws WorkflowException 完了案件の全プロパティ情報取得時に失敗した場合
	 */
	public int getMatterPropertyListCount() throws WorkflowException {
		try {
			String sql = super.getSQLString( "search.cplmatter.getmatterpropertylist" );

			List<Object> bindList = new ArrayList<>();
			bindList.add( systemMatterId );

			return super.executeCount( sql, bindList );
		} catch ( WorkflowDAOException e ) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2555", e ) );
		}
		return 0;
	}

	/**
	 * 案件処理権限者一覧から指定のユーザを検索する。<br>
	 * 指定のユーザが存在しない場合にはnullが返る。<br>
	 * 完了案件保存時点での権限保持者が対象となります。<br>
	 *
	 * @param matterHandleUserCd ユーザコード
	 * @return 案件処理権限者
	 * @throws WorkflowException 案件処理権限情報取得時に失敗した場合
	 */
	public MatterHandleAuthUserModel getMatterHandleAuthUser( final String matterHandleUserCd ) throws WorkflowException {
		try {
			// Uses its own SQL key with a user code filter instead of the condition-driven
			// subquery, so methodName has no effect on this lookup.
			String sql = super.getSQLString( "search.cplmatter.createsubtbl.getmatterhandleauth" );

			List<Object> bindList = new ArrayList<>();
			bindList.add( systemMatterId );
			bindList.add( localeId );
			// The user code is bound last, after matter ID and locale ID, matching the placeholder
			// order of this SQL key.
			bindList.add( matterHandleUserCd );

			MatterHandleAuthUserModel[] models = super.executeSearch( MatterHandleAuthUserModel.class, sql, bindList );
			return ( models.length < 1 ) ? null : models[0];
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2556", e ) );
		}
		return null;
	}

	/**
	 * <pre>
	 * 完了案件の実行フローを取得します。
	 * 
	 * ※インスタンス化時に指定したログイングループID・ロケールIDの情報を利用して実行フローを復旧します。
	 * </pre>
	 *
	 * @return 完了案件の実行フロー（MatterFlowModel）。 取得できなかった場合にはnullが返る。
	 * @throws WorkflowException 発生する系APIをすべて内包
	 */
	public MatterFlowModel getExecFlow() throws WorkflowException {
		try {
			// A new FlowManager is created on every call with the login group and the locale
			// converted from localeId; nothing from an earlier call is cached in this class.
			FlowManager manager = new FlowManager( loginGroupId, LocaleUtil.toLocale(localeId) );
			// Loads the flow as it was executed for the completed matter, as opposed to
			// getMasterFlow4CompleteMatter used by the master-flow methods.
			Flow flow = manager.getResultFlow4CompletedMatter( systemMatterId );

			CommonApiLogic comApi = new CommonApiLogic();
			// mappingFlow converts the engine Flow into the API's MatterFlowModel, using localeId
			// for locale-dependent content.
			return comApi.mappingFlow( localeId, flow );
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2659", e ) );
		}
		return null;
	}

	/**
	 * 完了案件の実行フローxmlを取得します。
	 *
	 * @return 実行フローのXML文字列。 取得できなかった場合にはnullが返る。
	 * @throws WorkflowException 発生する系APIをすべて内包
	 */
	public String getExecFlowXML() throws WorkflowException {
		try {
			FlowManager manager = new FlowManager( loginGroupId, LocaleUtil.toLocale(localeId) );
			// Returns the stored execution flow as an XML string without mapping it to a model;
			// only EngineException is caught here, while the other flow methods catch
			// WorkflowException.
			return manager.getResultFlowString4CompletedMatter( systemMatterId );
		} catch (EngineException e) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2660" ,e ) );
		}
		return null;
	}
	
	/**
	 * 完了案件のマスタフローを取得します。
	 * <pre>
	 * 
	 * ※インスタンス化時に指定したログイングループID・ロケールIDの情報を利用してマスタフローを復旧します。
	 * </pre>
	 *
	 * @return 完了案件のマスタフロー（MatterFlowModel）。 取得できなかった場合にはnullが返る。
	 * @throws WorkflowException 発生する系APIをすべて内包
	 */
	public MatterFlowModel getMasterFlow() throws WorkflowException {
		try {
			FlowManager manager = new FlowManager( loginGroupId, LocaleUtil.toLocale(localeId) );
			// Loads the master flow that applied to the completed matter, then maps it the same
			// way as the execution flow.
			Flow flow = manager.getMasterFlow4CompleteMatter( systemMatterId );
			CommonApiLogic comApi = new CommonApiLogic();

			return comApi.mappingFlow( localeId, flow );

		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2786", e ) );
		}
		return null;
	}
	
	/**
	 * 完了案件のマスタフローxmlを取得します。
	 *
	 * @return マスタフローのXML文字列。 取得できなかった場合にはnullが返る。
	 * @throws WorkflowException 発生する系APIをすべて内包
	 */
	public String getMasterFlowXML() throws WorkflowException {
		try {
			FlowManager manager = new FlowManager( loginGroupId, LocaleUtil.toLocale(localeId) );
			// XML counterpart of getMasterFlow, returning the master flow text directly from the
			// manager.
			return manager.getMasterFlowString4CompleteMatter( systemMatterId );
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2784" ,e ) );
		}
		return null;
	}

	/**
	 * <pre>
	 * 完了案件の実行フローのノード情報を、処理種別付きで取得します。
	 * 
	 * ※インスタンス化時に指定したログイングループID・ロケールIDの情報を利用して実行フローを復旧します。
	 * </pre>
	 *
	 * @return 処理種別付きのノード情報の配列
	 * @throws WorkflowException 発生する系APIをすべて内包
	 */
	public MatterNodeWithProcessTypeModel[] getExecNodeListWithProcessType() throws WorkflowException {
		try {
			// 実行フロー情報の復旧
			FlowManager manager = new FlowManager( loginGroupId, LocaleUtil.toLocale(localeId) );
			Flow flow = manager.getResultFlow4CompletedMatter( systemMatterId );

			// ノード・ノードリンク情報を取得する
			CommonApiLogic  comApi = new CommonApiLogic();
			// Only the flow's nodes are mapped, each paired with its process type in the locale
			// given by localeId.
			return comApi.nodeMappingWithProcessType( localeId, flow.getNode() );
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2662", e ) );
		}
		return null;
	}

	/**
	 * <pre>
	 * 完了案件のマスタフローのノード情報を、処理種別付きで取得します。
	 * 
	 * ※インスタンス化時に指定したログイングループID・ロケールIDの情報を利用してマスタフローを復旧します。
	 * </pre>
	 *
	 * @return 処理種別付きのノード情報の配列
	 * @throws WorkflowException 発生する系APIをすべて内包
	 */
	public MatterNodeWithProcessTypeModel[] getMasterNodeListWithProcessType() throws WorkflowException {
		try {
			// マスタフロー情報の復旧
			FlowManager manager = new FlowManager( loginGroupId, LocaleUtil.toLocale(localeId) );
			Flow flow = manager.getMasterFlow4CompleteMatter( systemMatterId );

			// ノード・ノードリンク情報を取得する
			CommonApiLogic comApi = new CommonApiLogic();
			// Same node mapping as getExecNodeListWithProcessType, but over the master flow's
			// nodes.
			return comApi.nodeMappingWithProcessType( localeId, flow.getNode() );
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2813", e ) );
		}
		return null;
	}

	/**
	 * 完了案件の進捗情報一覧を取得します。<br>
	 *
	 * @return 完了案件の進捗情報一覧
	 * @throws WorkflowException 完了案件の進捗情報一覧情報取得時に失敗した場合
	 */
	public NodeProgressModel[] getNodeProgressList() throws WorkflowException {
		try {
			ProgressXmlUtil progressXmlUtil = new ProgressXmlUtil();
			// Progress is read by login group and matter ID only; localeId plays no part here.
			return progressXmlUtil.getCplProgressInfo( loginGroupId, systemMatterId );
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2778", e ) );
		}
		return null;
	}

}
