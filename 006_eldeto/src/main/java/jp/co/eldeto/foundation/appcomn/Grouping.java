/*
 * Handles grouping operations for one login group. Every insert, update, delete, attach and post
 * method throws UnsupportedOperationException. The working public path is getStruct. It checks
 * that the grouping code is not duplicated in b_m_grouping, looks up the code's grouping class
 * code, and hands the request to the GroupingHandler the factory builds for that class. Private
 * helpers count and read grouping rows and build attach queries from a parameter map. They also
 * run JavaScript triggers, passing either the data map or a grouping code, plus the login group.
 */
package jp.co.eldeto.foundation.appcomn;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.common.ModeChecker;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * グルーピング情報操作ユーティリティ
 * 
 * グルーピングに対する各種操作を行う。
 */
public class Grouping {
	/** ログイングループ値 */
	private String loginGroup = null;

	/**
	 * コンストラクタ
	 * 
	 * @param login_grp ログイングループ値
	 */
	public Grouping(String login_grp) {
		// The login group selects the database connection for every query here and is passed to
		// the handler factory and to triggers.
		this.loginGroup = login_grp;
	}

	/**
	 * グルーピング情報登録メソッド
	 * 
	 * @param datas 入力されたデータ
	 * @throws UnsupportedOperationException 常に発生する（サポート対象外）
	 */
    public void insertData(@SuppressWarnings("rawtypes") Map datas)
    		throws AppcomnException {
		// Passes null triggers to the overload, which throws without using them.
		this.insertData(datas,null);
	}
	
	/**
	 * グルーピング情報登録メソッド
	 * @param datas 入力されたデータ
	 * @param jsTriggers JavaScriptトリガー
	 * @throws UnsupportedOperationException 常に発生する（サポート対象外）
	 */
    public void insertData(@SuppressWarnings("rawtypes") Map datas,
    		String[] jsTriggers)
    		throws AppcomnException {
    	throw new UnsupportedOperationException("Old method is unsupported");
	}
    
	/**
	 * グルーピング情報更新メソッド
	 * 
	 * @param datas 入力されたデータ
	 * @throws UnsupportedOperationException 常に発生する（サポート対象外）
	 */
	public void updateData(@SuppressWarnings("rawtypes")Map datas) 
      	throws AppcomnException {
		this.updateData(datas,null);
	}
    
	/**
	 * グルーピング情報更新メソッド
	 *
	 * @param datas 入力されたデータ
	 * @param jsTriggers JavaScriptトリガー
     * @throws UnsupportedOperationException 常に発生する（サポート対象外）
	 */
    public void updateData(@SuppressWarnings("rawtypes")Map datas,
    		String[] jsTriggers) 
          		throws AppcomnException {
    	throw new UnsupportedOperationException("Old method is unsupported");
	}
    
	/**
	 * グルーピング情報削除メソッド
	 * 
     * @param grouping_cd グルーピングコード
     * @throws UnsupportedOperationException 常に発生する（サポート対象外）
	 */
	public void deleteData(String grouping_cd) 
  		throws AppcomnException {
		this.deleteData(grouping_cd,null);
	}
    
    /**
	 * グルーピング情報削除メソッド
     * @param grouping_cd グルーピングコード
     * @param jsTriggers JavaScriptトリガー
     * @throws UnsupportedOperationException 常に発生する（サポート対象外）
	 */
	public void deleteData(String grouping_cd, String[] jsTriggers) 
      		throws AppcomnException {
		throw new UnsupportedOperationException("Old method is unsupported");
	}
	
	/**
	 * グルーピング所属情報登録
	 * 
	 * @param setParam 設定パラメータ
     * @throws UnsupportedOperationException 常に発生する（サポート対象外）
	 */
	public void setAttachInfo(@SuppressWarnings("rawtypes")Map setParam) 
      		throws AppcomnException {
		throw new UnsupportedOperationException("Old method is unsupported");

	}
    
	/**
	 * グルーピング所属情報削除
	 * 
	 * @param delParam 削除パラメータ
     * @throws UnsupportedOperationException 常に発生する（サポート対象外）
	 */
    public void delAttachInfo(@SuppressWarnings("rawtypes")Map delParam)
   		throws AppcomnException {
		throw new UnsupportedOperationException("Old method is unsupported");
    }
    
    /**
     * 
     * @param data 所属情報
     * @throws UnsupportedOperationException 常に発生する（サポート対象外）
     */
    @SuppressWarnings("unused")
    private void delAttachInfo(GroupingAttachData data)
		throws AppcomnException,NotExistException, AccessSecurityException, NamingException, SQLException  {
    	throw new UnsupportedOperationException("Old method is unsupported");
		
    }

    /**
     * グルーピング情報を取得する
     * 
     * @param grouping_cd グルーピングコード
     * @return グルーピング情報。取得に失敗した場合はnull
     */
	public List getStruct(String grouping_cd) {
		// checkOldMode runs only when isInstalledJumpUpModule reports false.
		if (!ModeChecker.isInstalledJumpUpModule()) {
			ModeChecker.checkOldMode();
		}
		// There are three outcomes. The handler's list is returned when the code exists, an empty
		// list when no row has it, and null when anything throws, including the duplicate check.
		try {
			// 有効なグルーピングコードは唯一でなければならない
			validateGrouping(grouping_cd);

			String groupingClsCd = getGroupingClsCd(grouping_cd);
			if (groupingClsCd != null) {
				GroupingHandler handler = this.getGroupingHandler(groupingClsCd);
				return handler.getStruct(grouping_cd);
			} else {
				return new ArrayList();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 常に非サポートです
	 * 
	 * @param datas 入力されたデータ
	 * @throws UnsupportedOperationException 常に発生する
	 */
	public void insertPostData(@SuppressWarnings("rawtypes")Map datas)
		throws AppcomnException {
		throw new UnsupportedOperationException("Old method is unsupported");
	}
	
	/**
	 * 常に非サポートです
	 * 
	 * @param datas 入力されたデータ
	 * @throws UnsupportedOperationException 常に発生する
	 */
	public void updatePostData(@SuppressWarnings("rawtypes")Map datas)
		throws AppcomnException {
		throw new UnsupportedOperationException("Old method is unsupported");
	}
	
    /**
     * 常に非サポートです
     * 
     * @param grouping_cd グルーピングコード
     * @param post_cd ポストコード
     * @throws UnsupportedOperationException 常に発生する
     */
	public void deletePostData(String grouping_cd, String post_cd)
		throws AppcomnException {
		throw new UnsupportedOperationException("Old method is unsupported");
	}

	/**
	 * グルーピング情報が存在する場合、真
	 * 
	 * @param groupingCd 
	 * 			グルーピングコード
	 * @return 存在する場合 true／存在しない場合 false
	 * @throws NotExistException
	 * @throws AccessSecurityException
	 * @throws NamingException
	 * @throws SQLException
	 */
	@SuppressWarnings("unused")
	private boolean existGrouping(String groupingCd)
    throws NotExistException, AccessSecurityException, NamingException, SQLException {
		
		// True when one or more rows carry the code.
		return ( getGroupingSize(groupingCd) > 0);
	}
	/**
	 * 有効なグルーピングコードは唯一でなければならないため
	 * 複数件の場合、システムに対して例外を通知する。
	 * 
	 * @param groupingCd
	 * 			グルーピングコード
	 * @throws NotExistException
	 * @throws AccessSecurityException
	 * @throws NamingException
	 * @throws SQLException
	 */
	private void validateGrouping(String groupingCd)
	    throws NotExistException, AccessSecurityException, NamingException, SQLException {
			
		// Counts of 0 and 1 pass, so an unknown code is not an error here. A count of 2 or more
		// throws DataStoreSystemException with the message for exist.not.unique.grouping_cd.
		if ( getGroupingSize(groupingCd) >= 2) {
			String message =
				GroupingMessageUtil.getMessage(
					"exist.not.unique.grouping_cd",
					groupingCd
				);
			throw new DataStoreSystemException(message);
		}
	}
	/**
	 * 指定したグルーピングコードを持つグルーピング情報の件数を取得する
	 * 
	 * @param groupingCd グルーピングコード
	 * @return 件数
	 * @throws NotExistException
	 * @throws AccessSecurityException
	 * @throws NamingException
	 * @throws SQLException
	 */
	private int getGroupingSize(String groupingCd)
    throws NotExistException, AccessSecurityException, NamingException, SQLException {
			
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		try {

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT count(*) ");
			sql.append("FROM b_m_grouping ");
			sql.append("WHERE grouping_cd = ?");

			// This count goes through DatabaseManager.getLoginGroupConnection, while the other
			// queries here use GroupingUtil.getConnection.
			DatabaseManager manager = DatabaseManager.getInstance();
			con = manager.getLoginGroupConnection(loginGroup);
			stmt = con.prepareStatement(sql.toString());
			stmt.setString(1, groupingCd);

			resultSet = stmt.executeQuery();
			
			// count(*) without GROUP BY returns exactly one row, so the result of next() is not
			// checked.
			resultSet.next();
			
			return resultSet.getInt(1);

		} finally {
			GroupingUtil.close(con, stmt, resultSet);
		}
	}
	/**
	 * グルーピング分類コードを取得する
	 * 
	 * @param groupingCd グルーピングコード
	 * @return グルーピング分類コード
	 * @throws NotExistException
	 * @throws AccessSecurityException
	 * @throws NamingException
	 * @throws SQLException
	 */
	private String getGroupingClsCd(String groupingCd)
	throws NotExistException, AccessSecurityException, NamingException, SQLException {

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		try {

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT grouping_cls_cd ");
			sql.append("FROM b_m_grouping ");
			sql.append("WHERE grouping_cd = ?");

			con = GroupingUtil.getConnection(loginGroup);
			stmt = con.prepareStatement(sql.toString());
			stmt.setString(1, groupingCd);

			resultSet = stmt.executeQuery();
			
			// No row means the code is unknown, and getStruct turns the null into an empty list.
			// validateGrouping has already ruled out more than one row.
			if (! resultSet.next()) {
				return null;
			}
			
			return resultSet.getString("grouping_cls_cd");

		} finally {
			GroupingUtil.close(con, stmt, resultSet);
		}
	}
	/**
	 * グルーピング所属情報取得する
	 * @param params パラメータ
	 * @return グルーピング所属情報リスト
	 * @throws NotExistException
	 * @throws AccessSecurityException
	 * @throws NamingException
	 * @throws SQLException
	 * @throws AppcomnException
	 */
	@SuppressWarnings("unused")
	private List getAttachs(Map params)
	throws NotExistException, AccessSecurityException, NamingException, SQLException, AppcomnException {

		Connection con = null;
		Statement stmt = null;
		ResultSet resultSet = null;
		ArrayList result = new ArrayList();
		try {
			con = GroupingUtil.getConnection(loginGroup);
			stmt = con.createStatement();
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT b_m_attach.grouping_cd");
			sql.append(",b_m_grouping.grouping_cls_cd");
			sql.append(",b_m_attach.user_cd");
			sql.append(" FROM b_m_grouping, b_m_attach ");
			// The join and class conditions that follow start with AND, so the parameter map must
			// yield at least one criterion for the SQL to be complete.
			sql.append(getAttachWhereCondition(params));
			sql.append(" AND b_m_grouping.grouping_cd = b_m_attach.grouping_cd");
			// Only groupings with one of these four class codes are returned.
			sql.append(" AND b_m_grouping.grouping_cls_cd IN('comp','orgn','official','private')");

			resultSet = stmt.executeQuery(sql.toString());
			GroupingAttachData data;
			// Each row becomes one GroupingAttachData holding the grouping code, class code and
			// user code, kept in the order the database returns them.
			while (resultSet.next()) {
				data = new GroupingAttachData();
				data.setGroupingCd(resultSet.getString("grouping_cd"));
				data.setGroupingClsCd(resultSet.getString("grouping_cls_cd"));
				data.setUserCd(resultSet.getString("user_cd"));
				result.add(data);

			}
			return result;
		} finally {
			GroupingUtil.close(con, stmt, resultSet);
		}

	}
	@SuppressWarnings("rawtypes")
	private void validateDelAttachParam(Map delParam) throws AppcomnException {
		// Rejects the map only when all four criteria are missing: user_cd, grouping_cd and
		// post_cd are blank and main_flag is not a Number. Example: a map holding only main_flag =
		// 1 passes.
		if (this.isBlank(delParam.get("user_cd"))
			&& this.isBlank(delParam.get("grouping_cd"))
			&& !(delParam.get("main_flag") instanceof Number)
			&& this.isBlank(delParam.get("post_cd"))) {
			String message =
			GroupingMessageUtil.getMessage(
			"argument.not.enough");
			throw new AppcomnException(
			message, -1);
		}
	}
	private boolean isBlank(Object value) {
		// The value is cast to String first, so a value of any other type throws
		// ClassCastException; main_flag is tested with instanceof instead.
		return GroupingUtil.isBlank((String) value);
	}
	/**
	 * 
	 * @param deleteParam 削除パラメータ
	 * @return where句
	 * @throws AppcomnException
	 */
	@SuppressWarnings("rawtypes")
	private String getAttachWhereCondition(Map deleteParam) throws AppcomnException {
		StringBuffer whereCondition = new StringBuffer();
		// DELETEパラメータ格納用
		String userCd = (String) deleteParam.get("user_cd");
		String groupingCd = (String) deleteParam.get("grouping_cd");
		Number mainFlag = null;
		String postCd = (String) deleteParam.get("post_cd");
		List whereList = new ArrayList();
	
		// main_flag counts only when it is a Number; a value of any other type is ignored rather
		// than rejected.
		if (deleteParam.get("main_flag") instanceof Number) {
			mainFlag = (Number) deleteParam.get("main_flag");
		}
	
		// 引数が空でもエラーにはしないで、
		// その項目を条件に含めない。
		if (!this.isBlank(userCd)) {
			// Each present value is placed inside single quotes in the SQL text; main_flag is
			// quoted too, through its toString.
			whereList.add("b_m_attach.user_cd ='" + userCd + "'");
		}
		if (!this.isBlank(groupingCd)) {
			whereList.add("b_m_attach.grouping_cd ='" + groupingCd + "'");
		}
		if (mainFlag != null) {
			whereList.add("b_m_attach.main_flag = '" + mainFlag.toString() + "'");
		}
		if (!this.isBlank(postCd)) {
			whereList.add("b_m_attach.post_cd = '" + postCd + "'");
		}
	
		// The first criterion is prefixed with WHERE and each later one with AND. Example: user_cd
		// u1 and post_cd p1 give WHERE b_m_attach.user_cd ='u1' AND b_m_attach.post_cd = 'p1'. A
		// map with no criteria gives an empty string.
		String join = "WHERE ";
		for (int i = 0; i < whereList.size(); i++) {
			whereCondition.append(join);
			whereCondition.append((String) whereList.get(i));
			join = " AND ";
		}
		return whereCondition.toString();
	}
    
    /**
     * 引数からGroupingHandlerを取得する
     * @param groupingCls グルーピング分類コード
     * @return GroupingHandler
     * @throws AccessSecurityException
     * @throws AppcomnException
     */
    private GroupingHandler getGroupingHandler(String groupingCls)
		throws AccessSecurityException,
			AppcomnException {
	
    	// The factory picks the handler by class code and receives the current login user and this
    	// login group.
    	GroupingHandlerFactory factory = GroupingHandlerFactory.getInstance();
    	return factory.createGroupingHandler(
			GroupingUtil.getLoginUser(),
			this.loginGroup,
			groupingCls);
    }

    /**
     * マップとログイングループを引数としてトリガーを実行する
     * 
     * @param jsTriggers JavaScriptトリガー
     * @param map 入力されたデータ
     * @throws AppcomnException
     */
	@SuppressWarnings("rawtypes")
    private void executeJsTriggers(String[] jsTriggers, Map map)
    	throws AppcomnException {
		// The map is wrapped in a ValueObject and passed first, with the login group as the second
		// argument.
		Object[] args = new Object[] {new ValueObject(map), this.loginGroup};
		this.executeJsTriggers(jsTriggers, args);
    }
   
	/**
	 * グルーピングコードとログイングループを引数としてトリガーを実行する
	 * 
	 * @param jsTriggers JavaScriptトリガー
	 * @param grouping_cd グルーピングコード
	 * @throws AppcomnException
	 */
    private void executeJsTriggers(String[] jsTriggers, String grouping_cd)
		throws AppcomnException {
    	// These triggers receive the grouping code and the login group as their two arguments.
    	Object[] args = new Object[] {grouping_cd, this.loginGroup};
    	this.executeJsTriggers(jsTriggers, args);
    }
    
    /**
     * トリガー実行
     * 
     * @param jsTriggers JavaScriptトリガー
     * @param args 引数
     * @throws AppcomnException
     */
    private void executeJsTriggers(String[] jsTriggers, Object[] args) 
    	throws AppcomnException {
    	// A null array runs nothing. Otherwise the triggers run in array order with the same
    	// arguments, and an exception from one stops those after it.
    	if (null == jsTriggers) return;
    	for (int i = 0; i < jsTriggers.length; i++) {
    		GroupingUtil.executeTrigger(jsTriggers[i], args);
    	}
    }
}
