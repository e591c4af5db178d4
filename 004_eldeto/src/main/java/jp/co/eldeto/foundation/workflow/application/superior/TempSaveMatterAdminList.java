package jp.co.eldeto.foundation.workflow.application.superior;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.TempSaveMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.column.TempSaveMatterAdminType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * 一時保存案件一覧の取得處理を行います。<br />
 * <br />
 * 案件モデルの一覧情報を取得することが可能です。<br />
 * 案件モデルにはプロパティモデルの値は設定されません。<br />
 * <br />
 * プロパティは以下の2種類です。<br />
 * ・ワークフローAPI<br />
 *  　　案件IDをキーにプロパティを取得する<br />
 * ・ビジネスロジック(メソッド)<br />
 *  　　案件情報のプロパティと一覧でソートが可能な方法<br />
 * <br />
 * <br />
 * A：Ｘユーザーが、案件テンプレート「業務報告」で一時保存しているもの<br />
 * <br />
 * 以下の一覧を取得<br />
 *  「A」<br />
 * <br />
 * B：Ｙユーザーが、案件テンプレート「Ａの場合」で一時保存しているもの<br />
 * <br />
 * 以下の一覧を取得<br />
 *  「B」<br />
 * <br /><br />
 * 
 * @see ListSearchCondition
 * @see TempSaveMatterModel
 */
public class TempSaveMatterAdminList extends AbstractListDaoBase {
	/** 一覧検索条件 */
	private ListSearchCondition<TempSaveMatterAdminType> cond = null;
	
	/**
	 * コンストラクタです。<br />
	 * <br />
	 * ログイングループID・ロケールIDはシステムのデフォルトが適用されます。<br />
	 * <br />
	 * 入力チェックは行いません。<br />
	 */
	public TempSaveMatterAdminList() {
		this(null, null);
	}
	/**
	 * ログイングループIDを指定して、コンストラクタを初期化します。<br />
	 * <br />
	 * ログイングループIDはバイナリ内部で固定化されている利用グループが適用されます。<br />
	 * また、入力されたロケールIDに基づく定義データが利用されます。<br />
	 * <br />
	 * 最上位グループでの業務処理は行いません。<br />
	 * <br />
	 * 入力チェックは行いません。<br />
	 * 
	 * @param localeId	ロケール情報。
	 */
	public TempSaveMatterAdminList(String localeId) {
		this(null, localeId);
	}
	/**
	 * ログイングループID、ロケールIDを指定して、コンストラクタを初期化します。<br />
	 * <br />
	 * 入力されたロケールIDに基づく定義データが利用されます。<br />
	 * <br />
	 * 最上位グループでの業務処理を許可します。<br />
	 * <br />
	 * 入力チェックは行いません。<br />
	 * 
	 * @param loginGroupId	利用グループコード。バイナリ固定の場合はnull。
	 * @param localeId		ロケール情報。
	 */
	public TempSaveMatterAdminList(String loginGroupId, String localeId) {
		super(null, loginGroupId, localeId);
	}
	
	
	/**********************************************************************************************
	 * 業務アクセス
	 **********************************************************************************************/
	/**
	 * 一時保存案件一覧情報を取得します。<br />
	 * <br />
	 * 検索条件はプロパティとユーザー(参加者グループのEnvironmentGroupIdが、再委任先と同じ)情報で実現されます。<br />
	 * 再委任者の処理は行いません。<br />
	 * <br />
	 * @param cond	一覧検索条件設定
	 * @return TempSaveMatterModel[]	一時保存案件型の配列。　またはnull
	 * @throws WorkflowException	Wrapする例外が発生した場合に送出
	 * @see TempSaveMatterAdminType
	 * @see TempSaveMatterModel
	 */
	public TempSaveMatterModel[] getTempSaveMatterList(ListSearchCondition<TempSaveMatterAdminType> cond) 
			throws WorkflowException {
		//一時的に条件をセット
		this.cond = cond; 
        
        try {
            // cond must be stored before this call, because the base class calls
            // getSearchMainTable, which passes it to checkJoinFlowGrpQuery.
            return super.executeSearch(TempSaveMatterModel.class, cond);
        } catch (WorkflowDAOException e) {
            // 一覧取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2608", e));
        } 
        // A null return means the search failed and the dispatcher did not throw.
        return null;
	}
	/**
	 * 一時保存案件一覧件数を取得します。<br />
	 * <br />
	 * 検索条件はプロパティとユーザー(参加者グループのEnvironmentGroupIdが、再委任先と同じ)情報で実現されます。<br />
	 * 再委任者の処理は行いません。<br />
	 * <br />
	 * @param cond	一覧検索条件設定
	 * @return int	一時保存案件件数
	 * @throws WorkflowException	Wrapする例外が発生した場合に送出
	 * @see TempSaveMatterAdminType
	 */
	public int getTempSaveMatterListCount(ListSearchCondition<TempSaveMatterAdminType> cond) 
			throws WorkflowException {
		//一時的に条件をセット
		this.cond = cond; 
        
        try {
            // The count is built from the same subquery and the same stored cond as the list.
            return super.executeCount(TempSaveMatterModel.class, cond);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2609", e));
        } 
        // A result of 0 is also returned after a failure that the dispatcher did not throw.
        return 0;
	}
	
	/**
	 * プロパティの検索を行うSQL
	 * 
	 * <p>案件IDを指定して、プロパティテーブルを検索します。</p>
	 * 
	 * @return SubSearchSql	プロパティ検索SQL
	 * @throws WorkflowDAOException	WrapしたExceptionを送出する場合に送出します。
	 */
	@Override
	protected SubSearchSql getPropertyTable() throws WorkflowDAOException {
		SubSearchSql sql = new SubSearchSql();
		// This is a table name, not a query. The base class searches properties in it by matter
		// ID.
		sql.setSql("imw_t_user_data");
		return sql;
	}

	/**
	 * 動的取得させるサブクエリ内のSQLを作成します。
	 * 
	 * @return SubSearchSql	テーブル抽出SQL
	 * @throws WorkflowDAOException 内部Exceptionが発生した場合に送出します。
	 */
	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
		SubSearchSql subSql = new SubSearchSql();
		StringBuilder sql = new StringBuilder();
		
		sql.append( "(");
		sql.append( super.getSQLString("search.createsubtbl.tempsavematterlist") );
		sql.append( ")");

		// The flow-group join check is applied to the whole parenthesised subquery, using the cond
		// stored by the most recent public call.
		String lastSQL = super.checkJoinFlowGrpQuery(cond ,sql.toString());
		
		subSql.setSql( lastSQL );
		
		// localeId is the only bind parameter, so the temp-save SQL must contain exactly one
		// placeholder.
		subSql.addBindList(localeId);
		
		return subSql;
	}
}
