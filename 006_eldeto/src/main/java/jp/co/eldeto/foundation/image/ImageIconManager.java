/*
 * Manages image icon records in the b_m_image_icon table of one login group's database: listing,
 * lookup by code, registration, update, deletion and existence checks for icons owned either by
 * the group or by a single user in it. Each public method gets its own connection for the group ID
 * given to the constructor, runs one or more prepared statements, and closes them in a finally
 * block through close. Public existence checks delegate to private overloads that take the
 * caller's connection, so add, update and delete can check and then write on the same connection.
 * The duplicateSrc flag, off by default, decides whether add and update reject a path already
 * registered in the same scope.
 */
package jp.co.eldeto.foundation.image;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import jp.co.eldeto.foundation.database.DatabaseManager;

/**
 * Database and other failures reach callers as ImageIconException wrapping the cause. Missing or
 * duplicate records reach them as NotExistImageIconException, DuplicateImageIconCodeException or
 * DuplicateImageIconSrcException, carrying the icon code or path and a login-type message from
 * ImageIconMessageBundle.
 */
public class ImageIconManager{

	//ログイングループID
	private String  groupId      = null;
	//srcの重複チェックフラグ
	private boolean duplicateSrc = false;

	//ログインタイプ
	//グループ
	private static final String LOGIN_TYPE_GROUP = "group";
	//ユーザ
	private static final String LOGIN_TYPE_USER  = "user";

	/**
	 * ログインタイプ(グループ)のメッセージ
	 * kEYは"im.foundation.image.logintype.group"
	 */
	private static final String LOGIN_TYPE_GROUP_MEG_ID = "im.foundation.image.logintype.group";
	/**
	 * ログインタイプ(ユーザ)のメッセージ
	 * kEYは"im.foundation.image.logintype.user"
	 */
	private static final String LOGIN_TYPE_USER_MEG_ID = "im.foundation.image.logintype.user";

	//b_m_image_iconテーブル操作用SQL
	private static final String SQL_SELECT_GROUP_ICONS      = "SELECT image_icon_cd,src,sort_key FROM b_m_image_icon WHERE login_type=? ORDER BY sort_key ASC";
	/**
	 * Like the group query, this returns rows in ascending sort_key order; both list queries
	 * filter on login_type, so group and user rows never appear in the same list.
	 */
	private static final String SQL_SELECT_USER_ICONS       = "SELECT image_icon_cd,src,sort_key FROM b_m_image_icon WHERE user_cd=? AND login_type=? ORDER BY sort_key ASC";
	/**
	 * Selects exactly the three columns that createImageIconInfo reads by name.
	 */
	private static final String SQL_SELECT_ICON             = "SELECT image_icon_cd,src,sort_key FROM b_m_image_icon WHERE image_icon_cd=?";
	/**
	 * The existence queries select only the code column, because callers test nothing but whether
	 * rs.next() finds a row.
	 */
	private static final String SQL_SELECT_ICON_FOR_CHECK_EXIST             = "SELECT image_icon_cd FROM b_m_image_icon WHERE image_icon_cd=?";
	private static final String SQL_SELECT_GROUP_ICON_FOR_CHECK_EXIST       = "SELECT image_icon_cd FROM b_m_image_icon WHERE login_type=?";
	private static final String SQL_SELECT_USER_ICON_FOR_CHECK_EXIST        = "SELECT image_icon_cd FROM b_m_image_icon WHERE user_cd=? AND login_type=?";
	/**
	 * The group path check is limited to rows of the group login type, so a row of any other login
	 * type with the same src is not counted as a duplicate.
	 */
	private static final String SQL_SELECT_GROUP_ICON_BY_SRC_FOR_CHECK_EXIST= "SELECT image_icon_cd FROM b_m_image_icon WHERE login_type=? AND src=?";
	/**
	 * The user path check matches on user code and src only, with no login_type condition;
	 * existOtherImageIconBySrc reuses this query with the user code bound as its first parameter.
	 */
	private static final String SQL_SELECT_USER_ICON_BY_SRC_FOR_CHECK_EXIST = "SELECT image_icon_cd FROM b_m_image_icon WHERE user_cd=? AND src=?";
	/**
	 * Group icons are inserted with a null user_cd, since addGroupImageIcon passes null for
	 * userCd; record_date is bound as the string from createRecodeDate.
	 */
	private static final String SQL_INSERT_ICON             = "INSERT INTO b_m_image_icon(image_icon_cd,login_type,user_cd,src,sort_key,record_date) VALUES(?,?,?,?,?,?)";
	private static final String SQL_DELETE_GROUP_ICONS      = "DELETE FROM b_m_image_icon WHERE login_type=?";
	private static final String SQL_DELETE_USER_ICONS       = "DELETE FROM b_m_image_icon WHERE user_cd=? AND login_type=?";
	private static final String SQL_DELETE_ICON             = "DELETE FROM b_m_image_icon WHERE image_icon_cd=?";
	/**
	 * The code is only in the WHERE clause and is never changed. Login type and user code are
	 * rewritten too, so updating through the group method turns the row into a group icon with a
	 * null user_cd.
	 */
	private static final String SQL_UPDATE_ICON             = "UPDATE b_m_image_icon SET login_type=?,user_cd=?,src=?,sort_key=?,record_date=? WHERE image_icon_cd=?";


	/**
	 * コンストラクタ
	 * 
	 * @param groupId  ログイングループID
	 */
	public ImageIconManager(String groupId){
		// The group ID is stored without checks and passed to DatabaseManager on every call, so
		// one instance always works against the same login group's database.
		this.groupId = groupId;
	}

	/**
	 * セットしてあるsrcの重複チェックフラグを取得します。
	 * 
	 * @return 重複チェックあり : true  重複チェックなし : false
	 */
	public boolean isDuplicateSrc(){
		// Read only by the add and update methods; lookups and deletes run no path check.
		return duplicateSrc;
	}
	
	/**
	 * srcの重複チェックフラグを設定します。
	 * 
	 * @param duplicateSrc 重複チェックあり : true  重複チェックなし : false
	 */
	public void setDuplicateSrc(boolean duplicateSrc) {
		this.duplicateSrc = duplicateSrc;
	}
	
	
	
	/**
	 * ログイングループに登録されている全てのアイコン情報を配列にして返します。
	 * 
	 * 
	 * @return imageIconInfos
	 * @throws imageIcon.NotExistImageIconException
	 * 
	 * @throws imageIcon.ImageIconException
	 */
	public ImageIconInfo[] getGroupImageIcons()
		throws NotExistImageIconException,ImageIconException{

		// A raw list collects the rows in the sort_key order the query returns them; it is turned
		// into a typed array at the end.
		ArrayList imageIconInfos = new ArrayList();

		Connection        con = null;
		PreparedStatement ps  = null;
		ResultSet         rs  = null;

		try{
			// Each call opens a fresh connection for the stored group ID, and the finally block
			// closes it on both success and failure.
			con = DatabaseManager.getInstance().getLoginGroupConnection(groupId);
			ps = con.prepareStatement(
				SQL_SELECT_GROUP_ICONS);

			ps.setString(1,LOGIN_TYPE_GROUP);

			rs = ps.executeQuery();
			while(rs.next()){
				imageIconInfos.add(createImageIconInfo(rs));
			}

		}catch(Exception e){
			// Any failure, including one from createImageIconInfo, is wrapped, so callers see only
			// ImageIconException from this block.
			throw new ImageIconException(e);
		}finally{
			try{
				// A failure while closing is reported as ImageIconException too.
				close(con, ps, rs);
			}catch(SQLException e){
				throw new ImageIconException(e);
			}
		}

		//ログイングループのアイコンがない場合は例外を返す
		if(imageIconInfos.isEmpty()){
			// This check sits outside the try, so the exception reaches the caller unwrapped; as a
			// result the method never returns an empty array.
			throw new NotExistImageIconException("",ImageIconMessageBundle.getMessage(LOGIN_TYPE_GROUP_MEG_ID));
		}

		// Passing a zero-length ImageIconInfo array makes toArray allocate a correctly typed array
		// of the list's size, so the cast holds.
		return (ImageIconInfo[])imageIconInfos.toArray(new ImageIconInfo[0]);
	}

	/**
	 * 指定したユーザのアイコン情報を配列にして返します。
	 * 
	 * 
	 * @param userCd ユーザコード
	 * @return imageIconInfos
	 * @throws imageIcon.NotExistImageIconException
	 * 
	 * @throws imageIcon.ImageIconException
	 */
	public ImageIconInfo[] getUserImageIcons(String userCd)
		throws NotExistImageIconException,ImageIconException{

		ArrayList imageIconInfos = new ArrayList();

		Connection        con = null;
		PreparedStatement ps = null;
		ResultSet         rs = null;

		try{
			con = DatabaseManager.getInstance().getLoginGroupConnection(groupId);
			ps = con.prepareStatement(
				SQL_SELECT_USER_ICONS);

			// The user code is bound first and the user login type second, matching the
			// placeholder order of SQL_SELECT_USER_ICONS.
			ps.setString(1,userCd);
			ps.setString(2,LOGIN_TYPE_USER);

			rs = ps.executeQuery();
			while(rs.next()){
				imageIconInfos.add(createImageIconInfo(rs));
			}

		}catch(Exception e){
			throw new ImageIconException(e);
		}finally{
			try{
				close(con, ps, rs);
			}catch(SQLException e){
				throw new ImageIconException(e);
			}
		}

		//指定されたユーザのアイコンがない場合は例外を返す
		if(imageIconInfos.isEmpty()){
			// As with the group list, an empty result becomes NotExistImageIconException thrown
			// outside the try, but this one carries the user-type message.
			throw new NotExistImageIconException("",ImageIconMessageBundle.getMessage(LOGIN_TYPE_USER_MEG_ID));
		}

		return (ImageIconInfo[])imageIconInfos.toArray(new ImageIconInfo[0]);
	}


	/**
	 * 指定したアイコンコードのアイコン情報を返します。
	 * 
	 * 
	 * @param imageIconCd アイコンコード
	 * @return imageIconInfo
	 * @throws imageIcon.ImageIconException
	 */
	public ImageIconInfo getImageIcon(String imageIconCd)
		throws ImageIconException{

		ImageIconInfo     imageIconInfo = null;
		Connection        con           = null;
		PreparedStatement ps            = null;
		ResultSet         rs            = null;

		try{
			con = DatabaseManager.getInstance().getLoginGroupConnection(groupId);
			ps = con.prepareStatement(
				SQL_SELECT_ICON);

			ps.setString(1,imageIconCd);

			rs = ps.executeQuery();
			// Only the first row is read; any further rows with the same code are ignored.
			if(rs.next()){
				imageIconInfo = createImageIconInfo(rs);
			}

		}catch(Exception e){
			throw new ImageIconException(e);
		}finally{
			try{
				close(con, ps, rs);
			}catch(SQLException e){
				throw new ImageIconException(e);
			}
		}

		//指定されたアイコンコードのアイコンがない場合は例外を返す
		if(imageIconInfo == null){
			// Here the exception carries the requested code and an empty message, the reverse of
			// the list methods. It is thrown after the finally block, so it is not wrapped.
			throw new NotExistImageIconException(imageIconCd,"");
		}

		return imageIconInfo;
	}


	/**
	 * 引数で指定されたアイコン情報をログイングループのアイコンとして登録します。
	 *
	 *
	 * @param imageIconInfo
	 * @throws DuplicateImageIconCodeException
	 * @throws DuplicateImageIconSrcException
	 * @throws ImageIconException
	 */
	public void addGroupImageIcon(ImageIconInfo imageIconInfo)
		throws DuplicateImageIconCodeException,DuplicateImageIconSrcException,ImageIconException{

		Connection        con = null;

		try{
			con = DatabaseManager.getInstance().getLoginGroupConnection(groupId);

			//DuplicateImageIconSrcExceptionにsrcをセットするのでここで取っておく。
			String src = imageIconInfo.getSrc();

			//b_m_image_iconテーブルに同じパスの画像イメージが登録されていないかチェックする。
			if(isDuplicateSrc() && existGroupImageIconBySrc(con,src)){
				//すでにパスが登録されている場合はDuplicateImageIconSrcExceptionを返す。
				throw new DuplicateImageIconSrcException(ImageIconMessageBundle.getMessage(LOGIN_TYPE_GROUP_MEG_ID),src);
			}

			// Group icons pass null as the user code, so the inserted row has no owner;
			// addImageIcon checks the code for duplicates on this same connection before
			// inserting.
			addImageIcon(con , imageIconInfo , LOGIN_TYPE_GROUP , null);

		}catch(DuplicateImageIconCodeException e){
			//DuplicateImageIconCodeException のメッセージ用ログイン情報(グループ)の設定
			throw new DuplicateImageIconCodeException(imageIconInfo.getImageIconCd(),ImageIconMessageBundle.getMessage(LOGIN_TYPE_GROUP_MEG_ID));
		}catch(ImageIconException e){
			// An ImageIconException raised inside addImageIcon, such as a wrapped SQLException, is
			// passed on as is, so the Exception catch below does not wrap it a second time.
			throw e;
		}catch(Exception e){
			// Anything else, such as a failure to get the connection, becomes an
			// ImageIconException with the cause attached.
			throw new ImageIconException(e);
		}finally{
			try{
				// Only the connection is closed here, because addImageIcon closes its own
				// statement.
				close(con,null,null);
			}catch(SQLException e){
				throw new ImageIconException(e);
			}
		}
	}

	/**
	 * 引数で指定されたアイコン情報をログイングループの指定ユーザのアイコンとして登録します。
	 * 
	 * 
	 * @param imageIconInfo
	 * @param userCd
	 * @throws DuplicateImageIconCodeException
	 * @throws DuplicateImageIconSrcException
	 * @throws ImageIconException
	 */
	public void addUserImageIcon(ImageIconInfo imageIconInfo, String userCd)
		throws DuplicateImageIconCodeException,DuplicateImageIconSrcException,ImageIconException{

		Connection        con = null;

		try{
			con = DatabaseManager.getInstance().getLoginGroupConnection(groupId);

			//DuplicateImageIconSrcExceptionにsrcをセットするのでここで取っておく。
			String src = imageIconInfo.getSrc();

			//b_m_image_iconテーブルに同じパスの画像イメージが登録されていないかチェックする。
			if(isDuplicateSrc() && existUserImageIconBySrc(con,userCd,src)){
				//すでにパスが登録されている場合はDuplicateImageIconSrcExceptionを返す。
				throw new DuplicateImageIconSrcException(ImageIconMessageBundle.getMessage(LOGIN_TYPE_USER_MEG_ID),src);
			}

			// The user code is stored in user_cd with the user login type; the path check above
			// used the same user code.
			addImageIcon(con , imageIconInfo , LOGIN_TYPE_USER , userCd);

		}catch(DuplicateImageIconCodeException e){
			//DuplicateImageIconCodeException のメッセージ用ログイン情報(ユーザ)の設定
			throw new DuplicateImageIconCodeException(imageIconInfo.getImageIconCd(),ImageIconMessageBundle.getMessage(LOGIN_TYPE_USER_MEG_ID));
		}catch(ImageIconException e){
			throw e;
		}catch(Exception e){
			throw new ImageIconException(e);
		}finally{
			try{
				close(con,null,null);
			}catch(SQLException e){
				throw new ImageIconException(e);
			}
		}
	}

	/**
	 * b_m_image_iconテーブルにアイコン情報を登録します。
	 * 
	 * 
	 * @param con
	 * @param imageIconInfo
	 * @param loginType ログインタイプ
	 * @param userCd ユーザコード
	 * @throws DuplicateImageIconCodeException
	 * @throws ImageIconException
	 */
	private void addImageIcon(Connection con , ImageIconInfo imageIconInfo , String loginType , String userCd)
		throws DuplicateImageIconCodeException , ImageIconException{

		PreparedStatement ps  = null;

		try{
			String imageIconCd = imageIconInfo.getImageIconCd();

			//imageIconCdと一致するimageIconがテーブルに存在しないかチェックする。
			if(existImageIcon(con,imageIconCd)){
				// This exception carries no details; addGroupImageIcon and addUserImageIcon catch
				// it and rethrow one with the code and the login-type message.
				throw new DuplicateImageIconCodeException();
			}

			// The code check and the insert are separate statements on the caller's connection;
			// the bind order below follows the column list of SQL_INSERT_ICON.
			ps = con.prepareStatement(SQL_INSERT_ICON);
			ps.setString  (1 , imageIconCd);
			ps.setString  (2 , loginType);
			ps.setString  (3 , userCd);
			ps.setString  (4 , imageIconInfo.getSrc());
			// sort_key is bound as an int taken straight from the info object, with no range
			// applied.
			ps.setInt     (5 , imageIconInfo.getSortKey());
			ps.setString  (6 , createRecodeDate());

			ps.executeUpdate();

		}catch(SQLException e){
			throw new ImageIconException(e);
		}finally{
			try{
				// The connection belongs to the caller and is left open; only the statement is
				// closed.
				close(null,ps,null);
			}catch(SQLException e){
				throw new ImageIconException(e);
			}
		}
	}


	/**
	 * 指定されたアイコン(アイコンコード)が登録されているかを調べます。
	 * 
	 * 
	 * @param imageIconCd アイコンコード
	 * @return 登録あり:true  登録なし:false
	 * @throws ImageIconException .ImageIconException
	 * 
	 * 
	 */
	public boolean existImageIcon(String imageIconCd)
		throws ImageIconException{

		boolean existImageIcon = false;
		Connection        con = null;


		try{
			con = DatabaseManager.getInstance().getLoginGroupConnection(groupId);

			// The private overload runs the query on this connection, and any SQLException it
			// throws is wrapped here.
			existImageIcon = existImageIcon(con , imageIconCd);

		}catch(Exception e){
			throw new ImageIconException(e);
		}finally{
			try{
				close(con, null, null);
			}catch(SQLException e){
				throw new ImageIconException(e);
			}
		}

		return existImageIcon;
	}

	/**
	 * 指定されたアイコン(アイコンコード)が登録されているかを調べ
	 * 登録されている場合 : true
	 * 登録されていない場合 : false
	 * を返します。
	 * 
	 * 
	 * @param con Connection
	 * @param imageIconCd アイコンコード
	 * @return 登録あり:true  登録なし:false
	 * @throws SQLException 
	 * 
	 * 
	 */
	private boolean existImageIcon(Connection con , String imageIconCd)
		throws SQLException{

		boolean           existImageIcon = false;
		PreparedStatement ps  = null;
		ResultSet         rs  = null;

		try{
			ps = con.prepareStatement(SQL_SELECT_ICON_FOR_CHECK_EXIST);

			ps.setString(1,imageIconCd);

			rs = ps.executeQuery();
			// One matching row is enough; the result set is not read any further.
			if(rs.next()){
				existImageIcon = true;
			}

		}catch(SQLException e){
			// The catch only rethrows, so the SQLException reaches the public caller, which wraps
			// it.
			throw e;
		}finally{
			try{
				close(null, ps, rs);
			}catch(SQLException e){
				throw e;
			}
		}

		return existImageIcon;
	}


	/**
	 * ログイングループのアイコンで指定されたパスが登録されているかを調べます。
	 * 
	 * 
	 * @param src パス
	 * @return 登録あり:true  登録なし:false
	 * @throws ImageIconException .ImageIconException
	 * 
	 * 
	 */
	public boolean existGroupImageIconBySrc(String src)
		throws ImageIconException{

		boolean           existGroupImageIconBySrc = false;
		Connection        con = null;

		try{
			con = DatabaseManager.getInstance().getLoginGroupConnection(groupId);

			// Same wrapping as the public existImageIcon: the private overload throws a raw
			// SQLException and this method converts it.
			existGroupImageIconBySrc = existGroupImageIconBySrc(con , src);

		}catch(Exception e){
			throw new ImageIconException(e);
		}finally{
			try{
				close(con, null, null);
			}catch(SQLException e){
				throw new ImageIconException(e);
			}
		}

		return existGroupImageIconBySrc;
	}

	/**
	 * ログイングループのアイコンで指定されたパスが登録されているかを調べ
	 * 登録されている場合 : true
	 * 登録されていない場合 : false
	 * を返します。
	 * 
	 * 
	 * @param con Connection
	 * @param src パス
	 * @return 登録あり:true  登録なし:false
	 * @throws SQLException 
	 * 
	 * 
	 */
	private boolean existGroupImageIconBySrc(Connection con , String src)
		throws SQLException{

		boolean           existImageIcon = false;
		PreparedStatement ps             = null;
		ResultSet         rs             = null;

		try{
			ps = con.prepareStatement(
				SQL_SELECT_GROUP_ICON_BY_SRC_FOR_CHECK_EXIST);

			// The login type is fixed to the group value, so the check ignores user rows even when
			// they share the path.
			ps.setString(1,LOGIN_TYPE_GROUP);
			ps.setString(2,src);

			rs = ps.executeQuery();
			if(rs.next()){
				existImageIcon = true;
			}

		}catch(SQLException e){
			throw e;
		}finally{
			try{
				close(null, ps, rs);
			}catch(SQLException e){
				throw e;
			}
		}

		return existImageIcon;
	}


	/**
	 * 指定されたユーザのアイコンで指定さてたパスが登録されているかを調べます
	 * 
	 * 
	 * @param userCd ユーザコード
	 * @param src パス
	 * @return 登録あり:true  登録なし:false
	 * @throws ImageIconException .ImageIconException
	 * 
	 * 
	 */
	public boolean existUserImageIconBySrc(String userCd , String src)
		throws ImageIconException{

		boolean           existUserImageIconBySrc = false;

		Connection        con = null;
		try{
			con = DatabaseManager.getInstance().getLoginGroupConnection(groupId);

			existUserImageIconBySrc = existUserImageIconBySrc(con , userCd , src);

		}catch(Exception e){
			throw new ImageIconException(e);
		}finally{
			try{
				close(con, null, null);
			}catch(SQLException e){
				throw new ImageIconException(e);
			}
		}

		return existUserImageIconBySrc;
	}

	/**
	 * 指定されたユーザのアイコンで指定さてたパスが登録されているかを調べ
	 * 登録されている場合 : true
	 * 登録されていない場合 : false
	 * を返します。
	 * 
	 * 
	 * @param con Connection
	 * @param userCd ユーザコード
	 * @param src パス
	 * @return 登録あり:true  登録なし:false
	 * @throws SQLException 
	 * 
	 * 
	 */
	private boolean existUserImageIconBySrc(Connection con , String userCd , String src)
		throws SQLException{

		boolean           existImageIcon = false;
		PreparedStatement ps             = null;
		ResultSet         rs             = null;

		try{
			ps = con.prepareStatement(
				SQL_SELECT_USER_ICON_BY_SRC_FOR_CHECK_EXIST);

			// Unlike the group check, no login type is bound, so any row with this user code and
			// path counts, whatever its login type.
			ps.setString(1,userCd);
			ps.setString(2,src);

			rs = ps.executeQuery();
			if(rs.next()){
				existImageIcon = true;
			}

		}catch(SQLException e){
			throw e;
		}finally{
			try{
				close(null, ps, rs);
			}catch(SQLException e){
				throw e;
			}
		}

		return existImageIcon;
	}


	/**
	 * ログイングループに登録されている全てのアイコンを削除します。
	 * 
	 * 
	 * @throws NotExistImageIconException
	 * @throws ImageIconException .ImageIconException
	 * 
	 * 
	 */
	public void deleteGroupImageIcons()
		throws NotExistImageIconException,ImageIconException{

		Connection        con = null;
		PreparedStatement ps = null;

		try{
			con = DatabaseManager.getInstance().getLoginGroupConnection(groupId);

			//ログイングループのアイコンが登録されているか確認する。
			if(!existGroupImageIcons(con)){
				throw new NotExistImageIconException("",ImageIconMessageBundle.getMessage(LOGIN_TYPE_GROUP_MEG_ID));
			}

			ps = con.prepareStatement(
				SQL_DELETE_GROUP_ICONS);

			ps.setString(1,LOGIN_TYPE_GROUP);

			ps.executeUpdate();

		}catch(NotExistImageIconException e){
			// This catch must stay before the Exception catch; otherwise the not-found case would
			// be wrapped as a plain ImageIconException.
			throw e;
		}catch(Exception e){
			throw new ImageIconException(e);
		}finally{
			try{
				// The statement is still null if the existence check threw; close skips null
				// arguments.
				close(con, ps, null);
			}catch(SQLException e){
				throw new ImageIconException(e);
			}
		}
	}

	/**
	 * 指定したユーザのアイコンを全て削除します。
	 * 
	 * 
	 * @param userCd ユーザコード
	 * @throws NotExistImageIconException
	 * @throws ImageIconException .ImageIconException
	 * 
	 * 
	 */
	public void deleteUserImageIcons(String userCd)
		throws NotExistImageIconException,ImageIconException{

		Connection        con = null;
		PreparedStatement ps = null;

		try{
			con = DatabaseManager.getInstance().getLoginGroupConnection(groupId);

			//指定したユーザのイメージが登録されているか確認する。
			if(!existUserImageIcons(con , userCd)){
				// The check and the delete use the same two conditions, user code and user login
				// type, so the check matches exactly the rows that would be removed.
				throw new NotExistImageIconException("",ImageIconMessageBundle.getMessage(LOGIN_TYPE_USER_MEG_ID));
			}

			ps = con.prepareStatement(
				SQL_DELETE_USER_ICONS);

			ps.setString(1,userCd);
			ps.setString(2,LOGIN_TYPE_USER);

			ps.executeUpdate();

		}catch(NotExistImageIconException e){
			throw e;
		}catch(Exception e){
			throw new ImageIconException(e);
		}finally{
			try{
				close(con, ps, null);
			}catch(SQLException e){
				throw new ImageIconException(e);
			}
		}
	}

	/**
	 * 指定したアイコンコードのアイコンを削除します。
	 * 
	 * 
	 * @param imageIconCd アイコンコード
	 * @throws ImageIconException .ImageIconException
	 * 
	 * 
	 */
	public void deleteImageIcon(String imageIconCd)
		throws ImageIconException{

		Connection        con = null;
		PreparedStatement ps = null;

		try{
			con = DatabaseManager.getInstance().getLoginGroupConnection(groupId);

			//指定したアイコンコードのアイコンが登録されているか確認する。
			if(!existImageIcon(con , imageIconCd)){
				// The not-found exception carries the icon code with an empty message, as in
				// getImageIcon.
				throw new NotExistImageIconException(imageIconCd,"");
			}

			ps = con.prepareStatement(
				SQL_DELETE_ICON);

			ps.setString(1,imageIconCd);

			ps.executeUpdate();

		}catch(NotExistImageIconException e){
			throw e;
		}catch(Exception e){
			throw new ImageIconException(e);
		}finally{
			try{
				close(con, ps, null);
			}catch(SQLException e){
				throw new ImageIconException(e);
			}
		}
	}


	/**
	 * 指定したログイングループにグループアイコンが登録されているかをチェックします。
	 * 
	 * 
	 * @return 登録あり:true  登録なし:false
	 * @throws ImageIconException 
	 * 
	 * 
	 */
	public boolean existGroupImageIcons()
		throws ImageIconException{

		boolean           existGroupImageIcon = false;
		Connection        con = null;

		try{
			con = DatabaseManager.getInstance().getLoginGroupConnection(groupId);

			existGroupImageIcon = existGroupImageIcons(con);

		}catch(Exception e){
			throw new ImageIconException(e);
		}finally{
			try{
				close(con, null, null);
			}catch(SQLException e){
				throw new ImageIconException(e);
			}
		}

		return existGroupImageIcon;
	}

	/**
	 * 指定したログイングループにグループアイコンが登録されているかを調べ
	 * 登録されている場合 : true
	 * 登録されていない場合 : false
	 * を返します。
	 * 
	 * 
	 * @return 登録あり:true  登録なし:false
	 * @throws SQLException 
	 * 
	 * 
	 */
	private boolean existGroupImageIcons(Connection con)
		throws SQLException{

		boolean           existGroupImageIcon = false;
		PreparedStatement ps                  = null;
		ResultSet         rs                  = null;

		try{
			ps = con.prepareStatement(SQL_SELECT_GROUP_ICON_FOR_CHECK_EXIST);

			ps.setString(1,LOGIN_TYPE_GROUP);

			rs = ps.executeQuery();
			// A single group row is enough for true; deleteGroupImageIcons relies on this before
			// deleting.
			if(rs.next()){
				existGroupImageIcon = true;
			}

		}catch(SQLException e){
			throw e;
		}finally{
			try{
				close(null, ps, rs);
			}catch(SQLException e){
				throw e;
			}
		}

		return existGroupImageIcon;
	}


	/**
	 * 指定したログイングループに指定のユーザのイメージが登録されているかをチェックします。
	 * 
	 * 
	 * @param userCd ユーザコード
	 * @return 登録あり:true  登録なし:false
	 * @throws ImageIconException 
	 * 
	 * 
	 */
	public boolean existUserImageIcons(String userCd)
		throws ImageIconException{

		boolean           existUserImageIcon = false;
		Connection        con = null;

		try{
			con = DatabaseManager.getInstance().getLoginGroupConnection(groupId);

			existUserImageIcon = existUserImageIcons(con , userCd);

		}catch(Exception e){
			throw new ImageIconException(e);
		}finally{
			try{
				close(con, null, null);
			}catch(SQLException e){
				throw new ImageIconException(e);
			}
		}

		return existUserImageIcon;
	}

	/**
	 * 指定したログイングループに指定のユーザのイメージが登録されているかを調べ
	 * 登録されている場合 : true
	 * 登録されていない場合 : false
	 * を返します。
	 * 
	 * 
	 * @param con Connection
	 * @param userCd ユーザコード
	 * @return 登録あり:true  登録なし:false
	 * @throws SQLException 
	 * 
	 * 
	 */
	private boolean existUserImageIcons(Connection con , String userCd)
		throws SQLException{

		boolean           existUserImageIcon = false;
		PreparedStatement ps                 = null;
		ResultSet         rs                 = null;

		try{
			ps = con.prepareStatement(SQL_SELECT_USER_ICON_FOR_CHECK_EXIST);

			// Binding the user login type keeps this check in line with SQL_DELETE_USER_ICONS.
			ps.setString(1,userCd);
			ps.setString(2,LOGIN_TYPE_USER);

			rs = ps.executeQuery();
			if(rs.next()){
				existUserImageIcon = true;
			}

		}catch(SQLException e){
			throw e;
		}finally{
			try{
				close(null, ps, rs);
			}catch(SQLException e){
				throw e;
			}
		}

		return existUserImageIcon;
	}


	/**
	 * 引数で指定されたアイコン情報をログイングループのアイコンとして更新します。
	 *
	 *
	 * @param imageIconInfo
	 * @throws DuplicateImageIconSrcException
	 * @throws imageIcon.ImageIconException
	 */
	public void updateGroupImageIcon(ImageIconInfo imageIconInfo)
		throws DuplicateImageIconSrcException,ImageIconException{

		Connection        con = null;

		try{
			con = DatabaseManager.getInstance().getLoginGroupConnection(groupId);

			//DuplicateImageIconSrcExceptionにsrcをセットするのでここで取っておく。
			String src = imageIconInfo.getSrc();

			//b_m_image_iconテーブルに同じパスの画像イメージが登録されていないかチェックする。
			if(isDuplicateSrc() && existOtherImageIconBySrc(con,SQL_SELECT_GROUP_ICON_BY_SRC_FOR_CHECK_EXIST,LOGIN_TYPE_GROUP,src,imageIconInfo.getImageIconCd())){
				throw new DuplicateImageIconSrcException(ImageIconMessageBundle.getMessage(LOGIN_TYPE_GROUP_MEG_ID),src);
			}

			// updateImageIcon confirms that the code exists before updating and signals absence
			// with a bare NotExistImageIconException, which the catch below replaces with one
			// carrying the code and message.
			updateImageIcon(con , imageIconInfo , LOGIN_TYPE_GROUP , null);

		}catch(NotExistImageIconException e){
			//NotExistImageIconExceptionのメッセージ用ログイン情報(グループ)の設定
			throw new NotExistImageIconException(imageIconInfo.getImageIconCd(),ImageIconMessageBundle.getMessage(LOGIN_TYPE_GROUP_MEG_ID));
		}catch(DuplicateImageIconSrcException e){
			// Rethrown unchanged; without this catch the Exception handler would wrap the path
			// conflict.
			throw e;
		}catch(Exception e){
			throw new ImageIconException(e);
		}finally{
			try{
				close(con,null,null);
			}catch(SQLException e){
				throw new ImageIconException(e);
			}
		}
	}

	/**
	 * 引数で指定されたアイコン情報をログイングループの指定ユーザのアイコンとして更新します。
	 * 
	 * 
	 * @param imageIconInfo
	 * @param userCd ユーザコード
	 * @throws DuplicateImageIconSrcException
	 * @throws imageIcon.ImageIconException
	 */
	public void updateUserImageIcon(ImageIconInfo imageIconInfo , String userCd)
		throws DuplicateImageIconSrcException,ImageIconException{

		Connection        con = null;

		try{
			con = DatabaseManager.getInstance().getLoginGroupConnection(groupId);

			//DuplicateImageIconSrcExceptionにsrcをセットするのでここで取っておく。
			String src = imageIconInfo.getSrc();

			//b_m_image_iconテーブルに同じパスの画像イメージが登録されていないかチェックする。
			if(isDuplicateSrc() && existOtherImageIconBySrc(con,SQL_SELECT_USER_ICON_BY_SRC_FOR_CHECK_EXIST,userCd,src,imageIconInfo.getImageIconCd())){
				throw new DuplicateImageIconSrcException(ImageIconMessageBundle.getMessage(LOGIN_TYPE_USER_MEG_ID),src);
			}

			updateImageIcon(con , imageIconInfo , LOGIN_TYPE_USER , userCd);

		}catch(NotExistImageIconException e){
			//NotExistImageIconExceptionのメッセージ用ログイン情報(ユーザ)の設定
			throw new NotExistImageIconException(imageIconInfo.getImageIconCd(),ImageIconMessageBundle.getMessage(LOGIN_TYPE_USER_MEG_ID));
		}catch(DuplicateImageIconSrcException e){
			throw e;
		}catch(Exception e){
			throw new ImageIconException(e);
		}finally{
			try{
				close(con,null,null);
			}catch(SQLException e){
				throw new ImageIconException(e);
			}
		}
	}


	/**
	 * b_m_image_iconテーブルのアイコン情報を更新します。
	 * 
	 * 
	 * @param con
	 * @param imageIconInfo
	 * @param loginType ログインタイプ
	 * @param userCd ユーザコード
	 * @throws imageIcon.ImageIconException
	 */
	private void updateImageIcon(Connection con , ImageIconInfo imageIconInfo , String loginType , String userCd)
		throws ImageIconException{

		PreparedStatement ps  = null;

		try{
			String imageIconCd = imageIconInfo.getImageIconCd();

			//imageIconCdと一致するimageIconがテーブルに存在するかチェックする。
			if(!existImageIcon(con,imageIconCd)){
				// This bare exception is caught by updateGroupImageIcon or updateUserImageIcon,
				// which add the code and the login-type message.
				throw new NotExistImageIconException();
			}

			// Bind order follows SQL_UPDATE_ICON: the SET columns first, then the code for the
			// WHERE clause in position six.
			ps = con.prepareStatement(SQL_UPDATE_ICON);
			ps.setString  (1 , loginType);
			ps.setString  (2 , userCd);
			ps.setString  (3 , imageIconInfo.getSrc());
			ps.setInt     (4 , imageIconInfo.getSortKey());
			ps.setString  (5 , createRecodeDate());
			// The code is read from the info object again; it is the same value as the local
			// imageIconCd checked above.
			ps.setString  (6 , imageIconInfo.getImageIconCd());

			ps.executeUpdate();

		}catch(NotExistImageIconException e){
			// Rethrown before the Exception catch, so callers can still tell not-found apart from
			// a database error.
			throw e;
		}catch(Exception e){
			throw new ImageIconException(e);
		}finally{
			try{
				close(null,ps,null);
			}catch(SQLException e){
				throw new ImageIconException(e);
			}
		}
	}


	/*
	 * 指定のSQLでパスが一致するアイコンのうち、指定のアイコンコード以外のものがあるかを調べます。
	 */
	private boolean existOtherImageIconBySrc(Connection con , String sql , String param1 , String param2 , String imageIconCd)
		throws SQLException{

		PreparedStatement ps = null;
		ResultSet         rs = null;

		try{
			ps = con.prepareStatement(sql);
			ps.setString(1,param1);
			ps.setString(2,param2);

			rs = ps.executeQuery();
			// Every row sharing the path is scanned, because the icon being updated may be one of
			// them and must not count against itself.
			while(rs.next()){
				// A different code means another icon already uses the path, so the first such row
				// ends the scan with true.
				if(!rs.getString("image_icon_cd").equals(imageIconCd)){
					return true;
				}
			}
			return false;
		}finally{
			// The statement and result set are closed on every return path; the caller's
			// connection stays open.
			close(null, ps, rs);
		}
	}

	/*
	 * 引数で渡されたリソースを全てクローズします。
	 *
	 * @param con Connection
	 * @param ps PreparedStatement
	 * @param rs ResultSet
	 * @throws SQLException
	 */
	private void close( Connection        con , PreparedStatement ps , ResultSet rs )
		throws SQLException{
		// Resources are closed in the order result set, statement, connection, the reverse of how
		// they were opened. Any argument may be null, so callers pass null for the resources they
		// do not own.
		if(rs != null){
			//ResultSetのクローズ
			rs.close();
			rs = null;
		}

		if(ps != null){
			//PreparedStatementのクローズ
			ps.close();
			ps = null;
		}

		if(con != null){
			//Connectionのクローズ
			con.close();
			con = null;
		}
	}

	/**
	 * 現在日時をString型にして返します。
	 * 
	 * 
	 * @return String型に変換したレコード日付
	 */
	private String createRecodeDate(){
		// The format is whatever DatabaseManager.dateToString produces; add and update both store
		// it as a string in record_date.
		return DatabaseManager.getInstance().dateToString(new Date());
	}

	/**
	 * ResultSetオブジェクトからImageIconInfoオブジェクトを作成して返します。
	 *
	 * @param rs ResultSet
	 * @return imageIconInfo
	 */
	private ImageIconInfo createImageIconInfo(ResultSet rs)
		throws SQLException{

		// Columns are read by name, so any query whose rows come here must select image_icon_cd,
		// src and sort_key.
		return new ImageIconInfo(
			rs.getString("image_icon_cd") ,
			rs.getString("src") ,
			rs.getInt("sort_key")
		);
	}
}
