/*
 * Wraps a single CategoryDetailDtoMapper and gives add, update, delete and read methods for
 * categories. init must be called first, since every method calls detailMapper and would throw
 * NullPointerException while it is null. Write errors are passed to ManagerErrorUtil by exception
 * kind. Checked JDBC, naming and security exceptions from the list reads are wrapped in the
 * unchecked DataStoreSystemException.
 */
package jp.co.eldeto.system.datastore.application.domain.category;

import java.sql.SQLException;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.category.detail.CategoryDetail;
import jp.co.eldeto.foundation.datastore.exception.DataStoreApplicationException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.ManagerDatabaseUtil;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * カテゴリマネージャーを利用する際のユーティリティです。
 */
public class CategoryManagerUtil {

	/**
	 * Null until init runs; each call to init replaces it with a newly initialized mapper.
	 */
	private CategoryDetailDtoMapper detailMapper = null;

	/**
	 * 指定したユーザー・グループでマッパーを初期化します。
	 */
	public void init (String user, String group) throws ManagerException {
		try {
			detailMapper = new CategoryDetailDtoMapper();
			detailMapper.init(user, group);

		} catch (MapperException e) {
			// An init failure becomes an unchecked DataStoreSystemException whose message is
			// looked up by the key "manager.initialize.error".
			String message = SystemExceptionUtil.getMessage("manager.initialize.error");
			throw new DataStoreSystemException(message, e);
		}
	}

	/**
	 * カテゴリを登録します。
	 * @param categoryDetail カテゴリ
	 * @throws ManagerException
	 */
	public void addCategoryDetail (CategoryDetail categoryDetail)
									throws ManagerException {
		try {
			detailMapper.insert(categoryDetail);

		} catch (DataStoreApplicationException e) {
			// Any value returned by the handler is discarded here; unlike getCategoryDetail, this
			// method does not throw it.
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		} catch (DataStoreSystemException e) {
			ManagerErrorUtil.handleDataStoreSystemException(e);
		}
	}

	/**
	 * <p>既存のカテゴリを変更します。</p>
	 * <p>対象のモデルが存在しない場合にはエラーとなります。</p>
	 * @param categoryDetail カテゴリ
	 * @throws ManagerException
	 */
	public void updateCategoryDetail (CategoryDetail categoryDetail)
										throws ManagerException {
		try {
			detailMapper.update(categoryDetail);

		} catch (DataStoreApplicationException e) {
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		} catch (DataStoreSystemException e) {
			ManagerErrorUtil.handleDataStoreSystemException(e);
		}
	}

	/**
	 * カテゴリを削除します。
	 * @param categoryDetail カテゴリ
	 * @throws ManagerException
	 */
	public void deleteCategoryDetail (CategoryDetail categoryDetail)
										throws ManagerException {
		try {
			// Only application exceptions are caught here; a DataStoreSystemException, such as the
			// one for a null DTO, propagates unchanged.
			detailMapper.delete(categoryDetail);

		} catch (DataStoreApplicationException e) {
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
	}

	/**
	 * カテゴリ全取得
	 * @return カテゴリ配列
	 */
	public CategoryDetail[] getCategoryDetails ()
									throws ManagerException {
		try {
			// A null class code makes the mapper return every class, ordered by class then code.
			return detailMapper.selectCategoryDetails(null, ManagerDatabaseUtil.getDefaultLocale());

		} catch (NotExistException e) {
			// Each checked exception is wrapped unchanged in the unchecked
			// DataStoreSystemException.
			throw new DataStoreSystemException(e);
		} catch (AccessSecurityException e) {
			throw new DataStoreSystemException(e);
		} catch (NamingException e) {
			throw new DataStoreSystemException(e);
		} catch (SQLException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * 指定したカテゴリクラスに属するカテゴリをすべて取得します。
	 * @param categoryClassCode カテゴリクラスコード
	 * @return カテゴリの配列
	 */
	public CategoryDetail[] getCategoryDetails (String categoryClassCode)
									throws ManagerException {
		try {
			// The null check is needed because the mapper would read null as "all classes" and
			// return more than one class.
			checkNull("categoryClassCode", categoryClassCode);
			return detailMapper.selectCategoryDetails(categoryClassCode, ManagerDatabaseUtil.getDefaultLocale());

		} catch (NotExistException e) {
			throw new DataStoreSystemException(e);
		} catch (AccessSecurityException e) {
			throw new DataStoreSystemException(e);
		} catch (NamingException e) {
			throw new DataStoreSystemException(e);
		} catch (SQLException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * 指定したカテゴリコードに該当するカテゴリを取得します。
	 * @param categoryClassCode カテゴリクラスコード
	 * @param categoryCode カテゴリコード
	 * @return カテゴリ
	 */
	public CategoryDetail getCategoryDetail (String categoryClassCode, String categoryCode)
									throws ManagerException {
		try {
			checkNull("categoryClassCode", categoryClassCode);
			checkNull("categoryCode", categoryCode);

			// Returns null when no category has these codes.
			return detailMapper.select(categoryClassCode, categoryCode, ManagerDatabaseUtil.getDefaultLocale());
		} catch (DataStoreApplicationException e) {
			// Here the exception the handler returns is thrown.
			throw ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
	}

	/**
	 * 値がnullかどうかを検査し、nullの場合DataStoreSystemExceptionをthrowします。
	 * @param attributeName 属性名
	 * @param value 値
	 */
	private void checkNull (String attributeName, Object value) {
		if (value == null) {
			// Unchecked, so the public methods need not declare it; the message names the
			// attribute, for example "categoryCode is null".
			throw new DataStoreSystemException(attributeName + " is null");
		}
	}
}
