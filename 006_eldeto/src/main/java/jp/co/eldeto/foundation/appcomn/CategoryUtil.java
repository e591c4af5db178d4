/*
 * Converts maps into CategoryDetail objects and checks whether a category detail row exists, for
 * use by Category. Map values are read under the key constants below. The existence check queries
 * b_m_category_detail over the login group's connection and closes its resources afterwards.
 */
package jp.co.eldeto.foundation.appcomn;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.category.detail.CategoryDetail;
import jp.co.eldeto.foundation.datastore.application.domain.category.detail.CategoryDetailInternational;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.system.datastore.common.structure.SystemLocale;

/**
 * Category系のユーティリティ
 */
class CategoryUtil {
	/**
	 * Map keys read by getCategoryDetail(Map).
	 */
	static String CATEGORY_CLS_CD		= "category_cls_cd";
	static String CATEGORY_CD			= "category_cd";
	static String CATEGORY_NAME			= "category_name";
	static String NOTES					= "notes";
		
	private CategoryUtil() {
		super();
	}
	
	static CategoryDetail getCategoryDetail(Map data) {
		CategoryDetail detail = new CategoryDetail();
		
		// キー項目
		detail.setCategoryClassCode(getString(data, CATEGORY_CLS_CD));
		detail.setCategoryCode(getString(data, CATEGORY_CD));
		// 任意項目
		detail.setNotes(getString(data, NOTES));
		// 国際化
		CategoryDetailInternational i18nDetail = new CategoryDetailInternational();
		// The name goes into an international part registered under the system default locale, not
		// the session locale.
		detail.putInternational(SystemLocale.getInstance().getDefaultLocale(), i18nDetail);
		i18nDetail.setName(getString(data, CATEGORY_NAME));
		
		return detail;
	}
	
	/**
	 * Builds a detail holding only the two key codes, which identifies the row for
	 * deleteCategoryDetail.
	 */
	static CategoryDetail getCategoryDetail(String categoryClassCode, String categoryCode) {
		CategoryDetail detail = new CategoryDetail();
		detail.setCategoryClassCode(categoryClassCode);
		detail.setCategoryCode(categoryCode);
		
		return detail;
	}
	
	static boolean existsCategoryDetail(String groupId, String categoryClassCode, String categoryCode) 
			throws AccessSecurityException, NamingException, SQLException {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		
		try {
			connection = GroupingUtil.getConnection(groupId);
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT count(*) FROM b_m_category_detail");
			sql.append(" WHERE category_cls_cd = ?");
			sql.append(" AND category_cd = ?");
			
			statement = connection.prepareStatement(sql.toString());
			statement.setString(1, categoryClassCode);
			statement.setString(2, categoryCode);
			
			resultSet = statement.executeQuery();
			if (!resultSet.next()) return false;
			
			// True only when the count is exactly 1. A count of 0 gives false, as does a count of
			// 2 or more, and Category then skips the delete.
			return (resultSet.getInt(1) == 1);
		} finally {
			// Closes the connection, statement and result set even when the query throws.
			GroupingUtil.close(connection, statement, resultSet);
		}
	}
	
	/**
	 * 指定されたMap内のキーの値をStringへキャストし、取得する。
	 * mapまたはkeyがnullの場合、keyが存在しない場合、nullが返る。
	 */
	@SuppressWarnings("rawtypes")
	private static String getString(Map map, String key) {
		if (null == map || null == key) {
			return null;
		}
		// A value that is not a String throws ClassCastException.
		return ((String) map.get(key));
	}
}
