/*
 * Looks up a single temporarily saved matter by user data ID, and delegates property-value lookups
 * for such a matter to UserActvMatterPropertyValue. Unlike the list DAOs, it is built without a
 * user code. It does not supply a main table through the overrides; instead it composes its own
 * SQL and bind list and passes them straight to executeSearch.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.workflow.application.model.TempSaveMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterPropertyModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * 一時保存案件 DAO.
 */
@SuppressWarnings("deprecation")
public class TempSaveMatter extends AbstractListDaoBase{

	/**
	 * コンストラクタ
	 */
	public TempSaveMatter(){
		this(null, null);
	}

	/**
	 * コンストラクタ
	 * @param localeId ロケールID
	 */
	public TempSaveMatter(String localeId){
		this(null, localeId);
	}

	/**
	 * コンストラクタ
	 * @param loginGroupId グループID
	 * @param localeId ロケールID
	 */
	public TempSaveMatter(String loginGroupId, String localeId){
		// The user code passed to the base is null because the lookup here is keyed by user data
		// ID, and nothing binds a user code.
		super(null, loginGroupId, localeId);
	}

	/**
	 * 結果のプロパティテーブルを取得する.
	 * @return プロパティテーブルSQL
	 */
	protected SubSearchSql getPropertyTable() throws WorkflowDAOException{
		return null;
	}

	/**
	 * メイン検索テーブルを取得する.
	 * @return メイン検索テーブルSQL
	 */
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException{
		// Both table overrides return null; getTempSaveMatter supplies its SQL directly, and the
		// property methods go through another class.
		return null;
	}

	/**
	 * 指定した一時保存案件モデルを取得します.
	 * <p>
	 * 	指定した一時保存案件のモデルを戻します.
	 * </p>
	 * @param userDataId ユーザデータID
	 * @return 案件IDに対応する一時保存案件モデル
	 */
	public TempSaveMatterModel getTempSaveMatter(String userDataId) throws WorkflowException{
		TempSaveMatterModel[] models;

		try {
			StringBuilder sql = new StringBuilder();
			// Same base fragment as TempSaveMatterList, narrowed here by user data ID instead of
			// by user code.
			sql.append(super.getSQLString("search.createsubtbl.tempsavematterlist"));
			sql.append(" AND ");
			sql.append(super.getSQLString("search.createsubtbl.tempsavematterlist.add.userdataid"));

			List<Object> bindList = new ArrayList<Object>();
			// Binds follow the placeholders: the locale ID for the base fragment, then the user
			// data ID for the added condition.
			bindList.add(this.localeId);
			bindList.add(userDataId);

			models = super.executeSearch(TempSaveMatterModel.class, sql.toString(), bindList);

			// An empty result gives null. Otherwise only the first model is returned, and any
			// further rows are dropped.
			if(models.length < 1){
				return null;
			}else{
				return models[0];
			}
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2580", e));
			// If dispatchException returns, the caller gets null, the same value as "not found".
			return null;
    	}
    }

	/**
	 * 指定した一時保存案件のプロパティ値を取得します.
	 * <p>
	 * 	指定した一時保存案件に紐づくプロパティ値のモデルを戻します.
	 * </p>
	 * @param userDataId ユーザデータID
	 * @param key プロパティキー名
	 * @return プロパティキー名に対応する一時保存案件プロパティモデル
	 */
	public UserMatterPropertyModel getMatterProperty(String userDataId, String key) throws WorkflowException{
		// A new UserActvMatterPropertyValue is created on each call, and nothing from this DAO,
		// such as its locale, is handed to it.
		UserActvMatterPropertyValue mManager = new UserActvMatterPropertyValue();
		return mManager.getMatterProperty(userDataId, key);
	}

	/**
	 * 指定した一時保存案件のプロパティ値一覧を取得します.
	 * <p>
	 * 	指定した一時保存案件に紐づくプロパティ値のモデルを戻します.
	 * </p>
	 * @param userDataId ユーザデータID
	 * @return プロパティ値の一時保存案件プロパティモデルの配列
	 */
	public UserMatterPropertyModel[] getMatterPropertyList(String userDataId) throws WorkflowException{
		UserActvMatterPropertyValue mManager = new UserActvMatterPropertyValue();
		return mManager.getMatterPropertyList(userDataId);
	}

	/**
	 * 指定した一時保存案件のプロパティ値一覧件数を取得します.
	 * <p>
	 * 	指定した一時保存案件に紐づくプロパティ値の件数を戻します.
	 * </p>
	 * @param userDataId ユーザデータID
	 * @return プロパティ値の件数
	 */
	public int getMatterPropertyListCount(String userDataId) throws WorkflowException{
		UserActvMatterPropertyValue mManager = new UserActvMatterPropertyValue();
		return mManager.getMatterPropertyListCount(userDataId);
	}
}
