package jp.co.eldeto.system.access;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 属性Hashtable、Roles、Idを合わせ持つLinkData用クラス。
 */
public final class LinkData extends Data implements Serializable {

	/**
	 * 引数をもつコンストラクタ。
	 * @param id ID。
	 * @param attrs 属性保持Hashtable
	 * @param rls ロールデータを保持している配列。
	 */
	public LinkData(String id, Hashtable attrs, Vector rls) throws IllegalArgumentException {
		super(id, attrs);
		// Replaces any roles set by the superclass; rls may be null and is kept as given.
		this.roles = rls;
	}
}
