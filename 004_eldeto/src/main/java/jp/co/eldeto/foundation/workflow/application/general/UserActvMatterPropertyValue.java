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
 * ワークフロー案件を一意に識別するためのユーザプロパティを操作するAPIクラスです。<br />
 * <br />
 * このクラスでは、ユーザが必要とする案件メモを保持することができます。<br />
 * メモを保持する際は、キーに対する値を指定するKey-Value形式となります。<br />
 * このクラスのメソッドは、値の保持／更新／取得／削除など、値を操作するメソッドです。<br />
 */

public class UserActvMatterPropertyValue extends AbstractListDaoBase
{
	/**
	 * This must match the table used by UnprocessActvMatterNodeList.getPropertyTable.
	 */
	private final static String TABLE_NAME = "imw_t_user_data";
	/**
         *
         * ログイングループを指定せずに、処理を実行するコンストラクタです。
         * <div lang="en">
         * This is the constructor to process it without specifying a login-group.
         * </div>
         */
	public UserActvMatterPropertyValue() throws WorkflowException
	{
		this( null );
	}
	/**
         *
         * ワークフローログイングループを指定して、処理を実行するコンストラクタです。
         * <div lang="en">
         * This is the constructor to process it as specified workflow login-group.
         * </div>
         *
         * @param loginGroupId 　ログイングループ名
         */
  public UserActvMatterPropertyValue( final String loginGroupId )  throws WorkflowException
  {
  	// No user code or locale is passed; the SQL here binds only the values each method supplies.
  	super( null , loginGroupId , null);

  }

	/**
	 *
	 * このクラスでは使用しないため、nullを返します。
	 *
	 * <div lang="en">
	 * 　Not used by this class; returns null.
	 * </div>
	 *
	 * @return null
	 */
	@Override
	protected SubSearchSql getPropertyTable() throws WorkflowDAOException
        {
		// Only the explicit SQL methods of this class are used, so the base search table hooks are
		// never needed.
		return(null);
	}

	/**
	 *
	 * このクラスでは使用しないため、nullを返します。
	 *
	 * <div lang="en">
	 * 　Not used by this class; returns null.
	 * </div>
	 *
	 * @return null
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
         * <div lang="en">
         * This gets user property which user matter ID and key name is designated.
         * <br />
         * This gets it specifying key name which is kept as user property.<br />
         * If several properties are found for the key, the first one is returned.<br />
         * If getting user property does not exist, this returns null.
         * </div>
         *
         * @param userDataId  ユーザ案件ID
         *
         * <div lang="en">
         * User matter ID
         * </div>
         *
         * @param key ユーザプロパティのキー名
         *
         * <div lang="en">
         * User property's key name
         * </div>
         *
         * @return 取得したユーザプロパティのデータ構造情報
         *
         * <div lang="en">
         * Gotten user property; structure data information
         * </div>
         *
         * @exception WorkflowException 取得に失敗した場合。
         *
         * <div lang="en">
         * When getting failed.
         * </div>
         */
  public UserMatterPropertyModel getMatterProperty( final String userDataId , final String key ) throws WorkflowException
  {
    try
    {


        StringBuilder sql = new StringBuilder();
        // The base query binds userDataId and the key fragment binds key, so the bind list order
        // must follow this append order.
        sql.append(super.getSQLString("search.matterpropertyvalue.getmatterproperty"));
        sql.append(" AND ");

        sql.append(super.getSQLString("search.matterpropertyvalue.getmatterproperty.key"));

        List<Object> bindList = new ArrayList<Object>();
        bindList.add(userDataId);
        bindList.add(key);

        UserMatterPropertyModel[] models = executeSearch(UserMatterPropertyModel.class, sql.toString(),bindList);


        // Several rows for one key are possible; only the first is returned.
        if ( models.length < 1) {
          return null;
        } else {
          return models[0];
        }
    }
    catch ( WorkflowDAOException parse )
    {
      // The null return below is reached only if the dispatcher does not throw.
      WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR , "IMW.SRV.ERR.2581" , parse ) );
    }
    return(null);
  }


      /**
       *
       * 指定のユーザ案件IDに紐付く全てのユーザプロパティのリストを取得します。
       *
       * <div lang="en">
       * This gets list of all user property which connects with specified user matter ID.
       * </div>
       *
       * @param userDataId  ユーザ案件ID
       *
       * <div lang="en">
       * User matter ID
       * </div>
       *
       * @return 取得したユーザプロパティリストのデータ構造情報
       *
       * <div lang="en">
       * Data structure information of gotten user property list
       * </div>
       *
       * @exception WorkflowException 取得に失敗した場合。
       *
       * <div lang="en">
       * When getting failed.
       * </div>
       */
  public UserMatterPropertyModel[] getMatterPropertyList( final String userDataId ) throws WorkflowException
  {
    try {

      String sql = super.getSQLString("search.matterpropertyvalue.getmatterproperty");

      List<Object> bindList = new ArrayList<Object>();
      bindList.add(userDataId);



      // An ID with no properties yields whatever executeSearch returns for no rows; null is
      // returned only after a dispatched failure.
      return executeSearch(UserMatterPropertyModel.class, sql,bindList);
    }
    catch ( WorkflowDAOException parse )
    {
      WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR , "IMW.SRV.ERR.2582" , parse ) );
    }
    return(null);
  }

      /**
       *
       * 指定のユーザ案件IDに紐付くユーザプロパティの件数を取得します。
       *
       * @param userDataId  ユーザ案件ID
       * @return ユーザプロパティの件数
       * @exception WorkflowException 取得に失敗した場合。
       */
  public int getMatterPropertyListCount( final String userDataId ) throws WorkflowException
  {
    try {

      String sql = super.getSQLString("search.matterpropertyvalue.getmatterproperty");

      List<Object> bindList = new ArrayList<Object>();
      bindList.add(userDataId);

      // Counts over the same query as getMatterPropertyList, so the two stay consistent.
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
       * <br />
       * ワークフロー案件を一意に識別するユーザプロパティを削除する場合は、deleteMatterPropertyを使用します。<br />
       * ワークフロー案件を一意に識別するユーザプロパティを更新する場合は、updateMatterPropertyを使用します。<br />
       * <br />
         * このメソッドの内部処理では、該当テーブル「imw_t_user_data」に挿入を行います。<br />
         * 挿入件数が指定件数と異なる場合は失敗となります。<br />
       *
       * <div lang="en">
         * This creates user property.
         * <br />
         * If deleting user property which workflow matter identifies it uniquely, it uses deleteMatterProperty.<br />
         * If updating user property which workflow matter identifies it uniquely, it uses updateMatterProperty.<br />
         * <br />
         * in the inside processing of this method it is inserted to table "imw_t_user_data" .<br />
         * If the number of inserted rows differs from the number of specified models, it fails.<br />
         * </div>
       *
       * @param matterProperty  作成するユーザプロパティ構造のリスト
       *
       * <div lang="en">
       * List of user property structure which is created
       * </div>
       *
       * @exception WorkflowException 作成に失敗した場合。
       *
       * <div lang="en">
       * When creating is failed.
       * </div>
       */
  public void createMatterProperty( final UserMatterPropertyModel[] matterProperty ) throws WorkflowException
  {
    try
    {
      // A null array is reported as an error, not treated as an empty insert.
      if ( matterProperty == null )
      {
        WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR , "IMW.SRV.ERR.2027" ) );
        return;
      }

      // Each model carries its own target table, so the DAO writes to imw_t_user_data. This
      // mutates the caller's models.
      for ( UserMatterPropertyModel temp : matterProperty)
      {
        temp.setTableName(TABLE_NAME);

      }

      UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
      // Success needs every model inserted. An empty array inserts 0 of 0 rows and counts as
      // success.
      if ( updateDao.insert(matterProperty) == matterProperty.length )
      {
        return;
      }
      WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR , "IMW.SRV.ERR.2070" ,TABLE_NAME) );
    }
    catch ( WorkflowException parse )
    {
      // Failures from the length check above are WorkflowExceptions too, so they are dispatched a
      // second time here wrapped in ERR.2723.
      WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR , "IMW.SRV.ERR.2723" , parse ) );
    }
  }


        /**
         *
         * ユーザプロパティを更新します。
         * <br />
         * ワークフロー案件を一意に識別するユーザプロパティを作成する場合は、createMatterPropertyを使用します。<br />
         * ワークフロー案件を一意に識別するユーザプロパティを削除する場合は、deleteMatterPropertyを使用します。<br />
       * <br />
         * このメソッドの内部処理では、該当テーブル「imw_t_user_data」 を更新します。<br />
         * このメソッドでは一度に複数のデータを更新することができます。<br />
         * 更新件数が1件も無い場合は失敗となります。<br />
       *
       * <div lang="en">
         * This updates user property.
         * <br />
         * Workflow matter uniquely identifies it, and if creating user property, it uses createMatterProperty.<br />
         * If deleting user property which workflow matter identifies them uniquely, it uses deleteMatterProperty.<br />
       * <br />
         * in the inside processing of this method, it update corresponding table "imw_t_user_data".<br />
         * This method allows you to update multiple data at one time.<br />
         * If no row is updated, it fails.<br />
         * </div>
       *
       * @param matterProperty 更新するユーザプロパティ構造のリスト
       *
       * <div lang="en">
       * List of user property structure to be updated
       * </div>
       *
       * @exception WorkflowException 更新に失敗した場合。
       *
       * <div lang="en">
       * when updating is failed.
       * </div>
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
                  temp.setTableName(TABLE_NAME);

                }
                UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
                // One updated row is enough for success, so a partial batch update is not
                // reported. An empty array always fails.
                if ( updateDao.update(matterProperty) >= 1 )
                {
                        return;
                }
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR , "IMW.SRV.ERR.2070" ,TABLE_NAME) );

    }
    catch ( WorkflowException parse )
    {
      WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR , "IMW.SRV.ERR.2742" , parse ) );
    }
  }

      /**
       *
         * ユーザプロパティを削除します。
         * <br />
         * ワークフロー案件を一意に識別するユーザプロパティを作成する場合は、createMatterPropertyを使用します。<br />
         * ワークフロー案件を一意に識別するユーザプロパティを更新する場合は、updateMatterPropertyを使用します。<br />
       * <br />
         * 本メソッドは、更新DAOを使用して該当テーブル「imw_t_user_data」 から削除します。<br />
       *
       * <div lang="en">
         * This deletes user property.
         * <br />
         * When creating user property which workflow matter identifies it uniquely, it uses createMatterProperty.<br />
         * When updating user property which workflow matter identifies it uniquely, it uses updateMatterProperty.<br />
       * <br />
         * This deletes from corresponding table "imw_t_user_data" using update DAO.<br />
         * </div>
         *
         * @param matterProperty 削除するユーザプロパティ構造のリスト
         *
         * <div lang="en">
         * List of user property structure which is deleted
         * </div>
         *
         * @exception WorkflowException  削除に失敗した場合。
         *
         * <div lang="en">
         * When deleting is failed.
         * </div>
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
                  temp.setTableName(TABLE_NAME);

                }
                UpdateDAO dao = new UpdateDAOImpl(this.loginGroupId);
                // The number of deleted rows is not checked, so deleting rows that do not exist is
                // not reported.
                dao.delete(matterProperty);

        }
        catch ( WorkflowDAOException parse )
        {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR , "IMW.SRV.ERR.2724" , parse ) );
        }

  }
}
