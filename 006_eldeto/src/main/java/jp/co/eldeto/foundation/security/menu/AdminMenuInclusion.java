/*
 * Holds one parent-to-child link between two administrator menus as a pair of menu IDs that cannot
 * be changed after construction. The public constructor sets both IDs through private setters that
 * replace null with StringUtil.EMPTY_STRING, so a missing ID reads back as that constant rather
 * than null.
 */
package jp.co.eldeto.foundation.security.menu;

import java.io.Serializable;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;

/**
 * 管理者メニューの包含関係を表すインスタンスを作成します。
 */
public class AdminMenuInclusion implements Serializable {
	private String childMenuId = StringUtil.EMPTY_STRING;

	private String parentMenuId = StringUtil.EMPTY_STRING;

	/**
	 * コンストラクタ
	 */
	@SuppressWarnings("unused")
	private AdminMenuInclusion() {
	}

	/**
	 * 親メニューID、子メニューIDを指定してインスタンスを作成します。
	 * 
	 * @param parentMenuId
	 *            親メニューID
	 * @param childMenuId
	 *            子メニューID
	 */
	public AdminMenuInclusion(String parentMenuId, String childMenuId) {
		// Arguments come parent first, then child; swapping them at a call site reverses the link
		// without any error.
		setChildMenuId(childMenuId);
		setParentMenuId(parentMenuId);
	}

	/**
	 * 子メニューIDを返します。
	 */
	public String getChildMenuId() {
		return childMenuId;
	}

	/**
	 * 親メニューIDを返します。
	 */
	public String getParentMenuId() {
		return parentMenuId;
	}

	private void setChildMenuId(String childMenuId) {
		if (childMenuId == null) {
			childMenuId = StringUtil.EMPTY_STRING;
		}
		this.childMenuId = childMenuId;
	}

	private void setParentMenuId(String parentMenuId) {
		if (parentMenuId == null) {
			parentMenuId = StringUtil.EMPTY_STRING;
		}
		this.parentMenuId = parentMenuId;
	}
}
