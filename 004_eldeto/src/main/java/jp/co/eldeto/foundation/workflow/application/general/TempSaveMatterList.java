/*
 * Lists and counts the matters a given user has saved temporarily. Both public methods store the
 * search condition on the instance before calling the base executeSearch or executeCount, because
 * getSearchMainTable passes it to checkJoinFlowGrpQuery to decide on the flow-group join. The main
 * table is one parenthesised sub-query bound to the locale ID and the user code, and the property
 * table is imw_t_user_data.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.TempSaveMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.column.TempSaveMatterType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * 一時保存案件 ListDAO.
 */
@SuppressWarnings("deprecation")
public class TempSaveMatterList extends AbstractListDaoBase{
	/** 案件検索条件  */
	private ListSearchCondition<TempSaveMatterType> cond = null;

	/**
     * コンストラクタ
     * @param userCd ユーザコード
     */
	public TempSaveMatterList(String userCd){
		this(userCd, null, null);
	}

	/**
     * コンストラクタ
     * @param userCd ユーザコード
     * @param localeId ロケールID
     */
	public TempSaveMatterList(String userCd, String localeId){
		this(userCd, null, localeId);
	}

	/**
     * コンストラクタ
     * @param userCd ユーザコード
     * @param loginGroupId グループID
     * @param localeId ロケールID
     */
	public TempSaveMatterList(String userCd, String loginGroupId, String localeId){
		super(userCd, loginGroupId, localeId);
	}

	/**
	 * 一時保存案件の一覧取得します.
	 * <p>
	 * 	指定したユーザが一時保存の状態となっている案件の一覧の一時保存案件のモデルの配列を戻します.
	 * </p>
	 * @return 一時保存案件モデルの配列
	 */
	public TempSaveMatterModel[] getTempSaveMatterList(ListSearchCondition<TempSaveMatterType> cond) throws WorkflowException{
		// Stored before the search so that getSearchMainTable can hand it to
		// checkJoinFlowGrpQuery.
		this.cond = cond;
		try {
			return super.executeSearch(TempSaveMatterModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2584", e));
			// If dispatchException returns, null is returned instead of an array; the count method
			// returns 0 the same way.
			return null;
    	}
    }

	/**
	 * 一時保存案件の件数を取得します.
	 * <p>
	 *	指定したユーザが一時保存の状態となっている案件の一覧の件数を戻します.
	 * </p>
	 * @return 案件数
	 */
	public int getTempSaveMatterListCount(ListSearchCondition<TempSaveMatterType> cond) throws WorkflowException{
		this.cond = cond;
		try {
			return super.executeCount(TempSaveMatterModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2585", e));
			return 0;
    	}
    }

	/**
	 * 結果のプロパティテーブルの取得
	 * @return プロパティテーブルSQL
	 */
	protected SubSearchSql getPropertyTable(){
		//設定
		SubSearchSql sql = new SubSearchSql();
		// Plain table name rather than a sub-query; no binds are attached to it.
		sql.setSql("imw_t_user_data");

		return sql;
	}

	/**
	 * メイン検索テーブル取得
	 * @return メイン検索テーブルSQL
	 */
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException{
		//設定
		SubSearchSql subSql = new SubSearchSql();

		StringBuilder sql = new StringBuilder();

		//SQL
		sql.append("(");
		sql.append(super.getSQLString("search.createsubtbl.tempsavematterlist"));
		sql.append(" AND ");
		// The added fragment restricts the base list to the user code given to the constructor.
		sql.append(super.getSQLString("search.createsubtbl.tempsavematterlist.add.usercode"));
		sql.append(")");

		//フロー種別ソートで使用するテーブルの結合
		String lastSQL = super.checkJoinFlowGrpQuery(cond, sql.toString());
		//設定
		subSql.setSql(lastSQL);
		// Two binds, the locale ID and then the user code, in placeholder order; nothing is bound
		// for the text checkJoinFlowGrpQuery adds.
		subSql.addBindList(this.localeId);
		subSql.addBindList(this.userCd);

		return subSql;
	}
}
