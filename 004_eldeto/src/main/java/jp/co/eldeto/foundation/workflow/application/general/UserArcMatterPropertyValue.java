/*
 * Reads and writes key-value user properties of matters held in one monthly archive table, whose
 * name is fixed at construction by putting the digit-only archive month into a name pattern. Each
 * read loads SQL by key from the base class, swaps the %%%TABLE_NAME%%% marker for that name, and
 * binds the user data ID (and key) by position. Each write stamps the same table name onto every
 * model before passing the array to UpdateDAOImpl with the login group. Failures go to
 * WorkflowExceptionDispatcher with an error code; the statements after that return null, 0 or
 * nothing.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.workflow.application.model.UserMatterPropertyModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * アーカイブされたユーザプロパティを操作するAPIクラスです。<br />
 * ワークフロー案件を一意に識別するための値を、<br />
 * 指定の案件IDに対し設定／変更／取得／削除など、<br />
 * 値を操作するメソッドを持っています。<br />
 * <br />
 * 利用者が必要とするワークフロー案件メモを保持することができます。<br />
 * メモを保持する際は、キーに対する値を指定するKey-Value形式となります。<br />
 */

public class UserArcMatterPropertyValue extends AbstractListDaoBase
{
	/**
         * テーブル名
	 */
   private String tableName ="imw_ayyyymm_matter_user_data";
	/**
         * ログイングループを指定せずに、処理を実行するコンストラクタです。
	 *
	 * @param archiveMonth 対象アーカイブ年月
         */
  public UserArcMatterPropertyValue( final String archiveMonth )  throws WorkflowException
  {
	  // Delegates with a null login group, so the digit check and table naming below apply here
	  // too.
	  this(null,archiveMonth);

  }

  /**
   * ログイングループを指定して、処理を実行するコンストラクタです。
   *
   * @param loginGroupId ログイングループ名
   * @param archiveMonth 対象アーカイブ年月
   */
  public UserArcMatterPropertyValue( final String loginGroupId ,final String archiveMonth )  throws WorkflowException
  {
  	// User code and locale are passed as null; the methods here bind only the arguments given to
  	// them.
  	super( null , loginGroupId , null);

  	// the archive month becomes part of the table name in SQL, so only digits are accepted
  	if ( !archiveMonth.matches("[0-9]*") )
  	{
  		// Thrown before tableName is changed; a null archiveMonth fails earlier with a
  		// NullPointerException from matches.
  		throw new IllegalArgumentException("archiveMonth");
  	}
  	// The pattern holds the yyyymm marker once, so the digits replace exactly that part of the
  	// name.
  	tableName = tableName.replace("yyyymm", archiveMonth);

  }

	/**
	 *
	 * このクラスでは使用しないため、nullを返します。
	 *
	 * @return null
	 */
  	@Override
	protected SubSearchSql getPropertyTable() throws WorkflowDAOException
    {
		return(null);
	}

	/**
	 * このクラスでは使用しないため、nullを返します。
	 * @return null
   * @throws WorkflowDAOException DAO例外
	 */
  	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException
    {
		return(null);
	}


  /**
   *
   * 指定のユーザ案件IDおよびキー名を持つユーザプロパティを取得します。
   * <br />
   * ユーザプロパティとして保持するキー名を指定して、取得します。<br />
   * 指定したキーのユーザプロパティが複数取得された場合は、先頭の結果が返されます。<br />
   * 取得可能なユーザプロパティが存在しない場合はnullが返されます。
   *
   * @param userDataId  ユーザ案件ID
   * @param key ユーザプロパティのキー名
   * @return 取得したユーザプロパティのデータ構造情報
   * @exception WorkflowException 取得に失敗した場合。
   */
  public UserMatterPropertyModel getMatterProperty( final String userDataId , final String key ) throws WorkflowException
  {
		try
		{
			String sql1 = super.getSQLString("search.arcmatterpropertyvalue.getmatterproperty");

			// The table name is put in as text because a bind placeholder cannot name a table; the
			// digit check in the constructor limits what goes in.
			sql1 = sql1.replace("%%%TABLE_NAME%%%", tableName);

			StringBuilder sql = new StringBuilder(sql1);
			sql.append(" AND ");

			// This clause is shared with the non-archive lookup; its placeholder follows the user
			// data ID placeholder, so the bind order below must stay userDataId then key.
			sql.append(super.getSQLString("search.matterpropertyvalue.getmatterproperty.key"));

			List<Object> bindList = new ArrayList<Object>();
			bindList.add(userDataId);
			bindList.add(key);

			UserMatterPropertyModel[] models = executeSearch(UserMatterPropertyModel.class, sql.toString(),bindList);
			// When several rows match, only the first in the order the query returns them is kept.
			if ( models.length < 1)
			{
				return null;
			}
			else
			{
			  return models[0];
			}

		}
		catch ( WorkflowDAOException parse )
		{
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR , "IMW.SRV.ERR.2581" , parse ) );
		}
		// Reached only after a DAO failure was dispatched.
		return(null);
  }

  /**
   *
   * 引数のuserDataIdに従いテーブル（tableName）の項目（userDataId）を検索し、<br />
   * 該当する全ユーザプロパティのリストを取得します。<br />
   *
   * @param userDataId  ユーザ案件ID
	 * @return 取得したユーザプロパティリストのデータ構造情報
   * @exception WorkflowException 取得に失敗した場合。
   */
  public UserMatterPropertyModel[] getMatterPropertyList( final String userDataId ) throws WorkflowException
  {
		try {
			// The same SQL key as the single lookup, without the key clause, so every property of
			// the user data ID is returned.
			String sql = super.getSQLString("search.arcmatterpropertyvalue.getmatterproperty");

			sql = sql.replace("%%%TABLE_NAME%%%", tableName);

			List<Object> bindList = new ArrayList<Object>();
			bindList.add(userDataId);


			return executeSearch(UserMatterPropertyModel.class, sql,bindList);
    }
    catch ( WorkflowDAOException parse )
    {
      WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR , "IMW.SRV.ERR.2582" , parse ) );
    }
    return(null);
  }

  /**
   * 該当ユーザプロパティの件数を取得します。
   * 
   * 引数のuserDataIdに従いテーブル（tableName）の項目（userDataId）を検索し、<br/>
   * 該当するユーザプロパティの総件数を取得します。
   * 
   * @param userDataId  ユーザ案件ID
   * @return 該当するユーザプロパティの件数
   * @throws WorkflowException 取得に失敗した場合。 
   */
  public int getMatterPropertyListCount( final String userDataId ) throws WorkflowException
  {
    try {

      String sql = super.getSQLString("search.arcmatterpropertyvalue.getmatterproperty");

      sql = sql.replace("%%%TABLE_NAME%%%", tableName);

      List<Object> bindList = new ArrayList<Object>();
      bindList.add(userDataId);


      // Uses the same query as getMatterPropertyList, so the count matches the length of that list
      // for the same ID.
      return executeCount(sql, bindList);
    }
    catch ( WorkflowDAOException parse )
    {
      WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR , "IMW.SRV.ERR.2583" , parse ) );
    }
    return(0);
  }


  /**
	 *
	 * ユーザプロパティを作成します。
	 *  <br />
	 * ワークフロー案件を一意に識別するユーザプロパティを削除する場合は、deleteMatterPropertyを使用します。<br />
	 * ワークフロー案件を一意に識別するユーザプロパティを更新する場合は、updateMatterPropertyを使用します。<br />
   * <br />
   * 本メソッドは更新DAOを使用して、該当テーブル（tableName）に対して挿入を行います。<br />
   * <br />
   * このメソッドでは一度に複数のモデルを処理することが可能で、<br />
   * 挿入件数が指定されたUserMatterPropertyModel構造のリストの件数と<br />
   * 異なる場合、失敗とします。<br />
   *
	 * @param matterProperty 作成するユーザプロパティ構造のリスト
   * @exception WorkflowException 作成に失敗した場合。
	 */
  public void createMatterProperty( final UserMatterPropertyModel[] matterProperty ) throws WorkflowException
  {
		try
		{
			// A null array is reported with code 2027 and nothing is written.
			if ( matterProperty == null )
			{
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR , "IMW.SRV.ERR.2027" ) );
			return;
			}

			for ( UserMatterPropertyModel temp : matterProperty)
			{
				// Without this the models carry no archive table name, and the DAO could not tell
				// which monthly table to write to.
				temp.setTableName(tableName);
			}

			UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
			// Every model must produce a row: with 3 models and 2 rows inserted, code 2070 naming
			// the table is dispatched; an empty array gives 0 equal to 0 and returns quietly.
			if ( updateDao.insert(matterProperty) == matterProperty.length )
			{
			  return;
			}
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR , "IMW.SRV.ERR.2070" ,tableName) );
		}
		catch ( WorkflowException parse )
		{
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR , "IMW.SRV.ERR.2723" , parse ) );
		}
  }


   /**
    *
    * ユーザプロパティを更新します。
    * <br />
    * このメソッドは更新DAOを使用して、該当テーブル（tableName）に対しての更新処理を行います。 <br />
    * このメソッドでは一度に複数のデータを更新することができます。<br />
    * 更新件数が1件も無い場合は失敗となります。<br />
    * 
    * @param matterProperty  更新するユーザプロパティ構造のリスト
    * @exception WorkflowException  更新に失敗した場合。
    */
	public void updateMatterProperty( final UserMatterPropertyModel[] matterProperty ) throws WorkflowException
	{
		try
		{

			if ( matterProperty == null )
			{
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR , "IMW.SRV.ERR.2027" ) );
			return;
			}

			for ( UserMatterPropertyModel temp : matterProperty)
			{
				temp.setTableName(tableName);

			}
			UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
			// Unlike create, one updated row is enough: 3 models with 1 row updated counts as
			// success, while an empty array gives 0 and dispatches 2070.
			if ( updateDao.update(matterProperty) >= 1 )
			{
			    return;
			}
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR , "IMW.SRV.ERR.2070" ,tableName) );
		}
		catch ( WorkflowException parse )
		{
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR , "IMW.SRV.ERR.2742" , parse ) );
		}
	}


 /**
   *
   * アーカイブユーザプロパティを削除します。
   * <br />
   * ワークフロー案件を一意に識別するユーザプロパティを作成する場合は、createMatterPropertyを使用します。<br />
   * ワークフロー案件を一意に識別するユーザプロパティを更新する場合は、updateMatterPropertyを使用します。<br />
   * <br />
   * このメソッドは更新DAOを使用して、該当テーブル（tableName）から削除します。<br />
   *
   * @param matterProperty 削除するユーザプロパティ構造のリスト
   * @exception WorkflowException  削除に失敗した場合。
   */
 public void deleteMatterProperty( final UserMatterPropertyModel[] matterProperty ) throws WorkflowException
 {
        try
        {
            if ( matterProperty == null )
            {
                    WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR , "IMW.SRV.ERR.2027" ) );
                    return;
            }

            for ( UserMatterPropertyModel temp : matterProperty)
            {
              temp.setTableName(tableName);

            }
            UpdateDAO dao = new UpdateDAOImpl(this.loginGroupId);
            // The delete result is not checked, so deleting rows that do not exist dispatches
            // nothing.
            dao.delete(matterProperty);

        }
        catch ( WorkflowDAOException parse )
        {
                // Only WorkflowDAOException is caught here, whereas create and update catch
                // WorkflowException.
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR , "IMW.SRV.ERR.2724" , parse ) );
        }

 }
}
