/*
 * Holds one parent-to-child link between two menus as a pair of menu IDs that cannot be changed
 * after construction, plus a combined key string for it. The public constructor sets both IDs
 * through private setters that replace null with StringUtil.EMPTY_STRING.
 */
package jp.co.eldeto.foundation.security.menu;

import java.io.Serializable;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;

/**
 * メニューの包含関係を表すインスタンスを作成します。
 */
public class MenuInclusion implements Serializable {
	private String childMenuId = StringUtil.EMPTY_STRING;

	private String parentMenuId = StringUtil.EMPTY_STRING;

	/**
	 * コンストラクタ
	 */
	@SuppressWarnings("unused")
	private MenuInclusion() {
	}

	/**
	 * 親メニューID、子メニューIDを指定してインスタンスを作成します。
	 * 
	 * @param parentMenuId
	 *            親メニューID
	 * @param childMenuId
	 *            子メニューID
	 */
	public MenuInclusion(String parentMenuId, String childMenuId) {
		// Arguments come parent first, then child; swapping them reverses both the link and the
		// key.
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

	/**
	 * キーとなる情報（親メニューID-子メニューID）を返します。
	 * 
	 * @return キーとなる情報
	 */
	public String getKeyString() {
		// Joins the two IDs with a hyphen, parent first. For example, parent "top" and child
		// "news" give "top-news".
		return parentMenuId + "-" + childMenuId;
	}
}
