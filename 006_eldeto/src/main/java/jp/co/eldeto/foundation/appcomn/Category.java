/*
 * Adds, updates and deletes category details for one login group. Each call runs in its own
 * GroupingTransaction, which is committed on success and rolled back on any exception; the
 * exception is then rethrown as AppcomnException with code -1. CategoryUtil turns maps into
 * CategoryDetail objects. The CategoryManagerUtil that does the work is created on first use and
 * kept for later calls. Deletion checks existence first and returns without a transaction when the
 * row is not found.
 */
package jp.co.eldeto.foundation.appcomn;

import java.util.Map;

import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NoFilterException;
import jp.co.eldeto.system.common.ModeChecker;
import jp.co.eldeto.system.datastore.application.domain.category.CategoryManagerUtil;

/**
 * カテゴリ操作ユーティリティ<br>
 * カテゴリの登録、更新、削除を行う<br>
 */
public class Category {
	/** ログイングループ */
	private String loginGroup = null;
	/**
	 * Created and initialised lazily by getCategoryManagerUtil, then reused by every later call on
	 * this instance.
	 */
	private CategoryManagerUtil util = null;
	
	/** コンストラクタ
	 * @param loginGroup ログイングループ
	 */
	public Category(String loginGroup) {
		ModeChecker.checkOldMode();
		this.loginGroup = loginGroup;
	}

	/**
	 * カテゴリを登録する
	 * 
	 * @param data メインスキーママップ
	 * @throws AppcomnException 例外
	 */
	@SuppressWarnings("rawtypes")
	public void addCategoryDetail(Map data) throws AppcomnException {
		GroupingTransaction tx = null;
		try {
			tx = new GroupingTransaction();
			tx.begin();
			
			CategoryManagerUtil util = this.getCategoryManagerUtil(loginGroup);
			util.addCategoryDetail(CategoryUtil.getCategoryDetail(data));
			
			tx.commit();
		} catch (Exception e) {
			// Any failure, from begin through commit, rolls the transaction back and is rethrown
			// with only its message kept.
			tx.rollback();
			throw new AppcomnException(e.getMessage(), -1);
		}
	}
	
	/**
	 * カテゴリを更新する
	 * 
	 * @param data メインスキーママップ
	 * @throws AppcomnException 例外
	 */
	@SuppressWarnings("rawtypes")
	public void updateCategoryDetail(Map data) throws AppcomnException {
		GroupingTransaction tx = null;
		try {
			tx = new GroupingTransaction();
			tx.begin();

			CategoryManagerUtil util = this.getCategoryManagerUtil(loginGroup);
			util.updateCategoryDetail(CategoryUtil.getCategoryDetail(data));
			
			tx.commit();
		} catch (Exception e) {
			tx.rollback();
			throw new AppcomnException(e.getMessage(), -1);
		}
	}

	/**
	 * カテゴリを削除する
	 * 
	 * @param categoryClassCode カテゴリ分類コード
	 * @param categoryCode カテゴリコード
	 * @throws AppcomnException 例外
	 */
	public void deleteCategoryDetail(String categoryClassCode, String categoryCode)
			throws AppcomnException {
		GroupingTransaction tx = null;
		try {
			// Deletion goes ahead only when exactly one matching row exists; otherwise the call
			// returns quietly without opening a transaction.
			if (!CategoryUtil.existsCategoryDetail(
					loginGroup, categoryClassCode, categoryCode)) {
				return;
			}
			
			tx = new GroupingTransaction();
			tx.begin();
			
			CategoryManagerUtil util = getCategoryManagerUtil(loginGroup);
			util.deleteCategoryDetail(
					CategoryUtil.getCategoryDetail(categoryClassCode, categoryCode));
			tx.commit();
		} catch (Exception e) {
			// 存在確認で失敗した場合はトランザクションが未開始
			if (tx != null) {
				tx.rollback();
			}
			throw new AppcomnException(e.getMessage(), -1);
		}
	}

	/**
	 * The first call creates the util and initialises it with the current login user and the given
	 * group. Later calls return the cached util, whatever group is passed.
	 */
	private CategoryManagerUtil getCategoryManagerUtil(String loginGroup)
			throws ManagerException, NoFilterException,
			AccessSecurityException {
		if (this.util == null) {
			this.util = new CategoryManagerUtil();
			this.util.init(GroupingUtil.getLoginUser(), loginGroup);
		}
		return this.util;
	}
}
