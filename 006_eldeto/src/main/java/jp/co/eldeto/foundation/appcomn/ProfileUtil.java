/*
 * Static helpers for Profile. getUser(Map) builds a User from a profile map, with one
 * UserTerminable under a new Term and one UserTerminableInternational under the system default
 * locale for the name and address fields. getUser(String) builds a User with only its code.
 * existsUser checks b_m_user for a code over a connection chosen by group id.
 */
package jp.co.eldeto.foundation.appcomn;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminableInternational;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.common.structure.SystemLocale;

/**
 * プロファイル情報生成ユーティリティ
 *
 */
class ProfileUtil{

	/**
	 * プロファイル情報からユーザを生成します。
	 * @param data ユーザのプロファイル情報
	 * @return User
	 */
	static User getUser(Map data){
		User ins = new User();

		// Each value is cast to String by getString, so a non-String value under any of these keys
		// throws ClassCastException.
		ins.setUserCode(getString(data, "user_cd"));
		ins.setNotes(getString(data, "notes"));
		// sort_key is passed raw to GroupingUtil.getSortValue, which performs any conversion.
		ins.setSortKey(GroupingUtil.getSortValue(data.get("sort_key")));

		//更新用
		UserTerminable tUser = new UserTerminable();
		// The terminable data is keyed by a freshly constructed Term.
		ins.putUserTerminable(new Term(), tUser);

		tUser.setTelephoneNumber(getString(data, "telephone_number"));
		tUser.setMobileNumber(getString(data, "mobile_number"));
		tUser.setFaxNumber(getString(data, "fax_number"));
		tUser.setExtensionNumber(getString(data, "extension_number"));
		tUser.setExtensionFaxNumber(getString(data, "extension_fax_number"));
		tUser.setCountryCode(getString(data, "country_cd"));
		tUser.setZipCode(getString(data, "zip_code"));
		tUser.setEmailAddress1(getString(data, "email_address1"));
		tUser.setEmailAddress2(getString(data, "email_address2"));
		tUser.setMobileEmailAddress(getString(data, "mobile_email_address"));
		tUser.setUrl(getString(data, "url"));

		//ロケール
		UserTerminableInternational tiUser = new UserTerminableInternational();
		// Names and address are stored under the system default locale only; the map supplies no
		// other locales.
		tUser.putUserTerminableInternational(SystemLocale.getInstance().getDefaultLocale(), tiUser);

		tiUser.setName(getString(data, "user_name"));
		tiUser.setNameSyllabary(getString(data, "user_name_kana"));
		tiUser.setNameEnglish(getString(data, "user_name_eng"));
		tiUser.setAddress(getString(data, "address"));

		return ins;
	}

	/**
	 * Returns a User with only the code set, which is what Profile.deleteProfile passes on for
	 * deletion.
	 */
	static User getUser(String userCd){
		User ins = new User();
		ins.setUserCode(userCd);

		return ins;
	}

	/**
	 * Returns true only when a b_m_user row with this code exists and its user_cd is non-null.
	 */
	static boolean existsUser(String groupId,String UserCd) throws NotExistException, AccessSecurityException, NamingException, SQLException{
		Connection            con  = null;
		PreparedStatement     pst  = null;
		ResultSet             rs   = null;

		try{
			con = GroupingUtil.getConnection(groupId);

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT ")
			   .append("user_cd")
			   .append(" FROM b_m_user");
			sql.append(" WHERE");
			sql.append(" user_cd = ?");

			pst = con.prepareStatement(sql.toString());
			// The code is bound as a parameter rather than concatenated into the SQL.
			pst.setString(1,UserCd);
			rs  = pst.executeQuery();

			// Only the first row is checked; with no row the result is false.
			return rs.next() ? rs.getString("user_cd")!= null : false ;

		}finally{
			// Closes the JDBC resources in finally, whether the query succeeds or throws.
			GroupingUtil.close(con, pst, rs);
		}

	}

	/**
	 * 【private関数】
	 * Stringの型の値を取得します。
	 * @param map Map
	 * @param key キー値
	 * @return String 設定値
	 */
	private static String getString(Map map, String key){
		// A null map or key gives null, and so does a key that is absent from the map.
		if (map == null || key == null)
			return null;
		else
			return (String)map.get(key);
	}

	/**
	 * 【private関数】
	 * intの型の値を取得します。
	 * @param map Map
	 * @param key キー値
	 * @return int 設定値
	 */
	private static int getInt(Map map, String key){
		// A null map, a null key or a missing value gives 0. Any other value must be a Number, so
		// a Long 5 gives 5 and a String throws ClassCastException.
		if (map == null || key == null || map.get(key) == null)
			return 0;
		else
			return ((Number)map.get(key)).intValue();
	}


}
