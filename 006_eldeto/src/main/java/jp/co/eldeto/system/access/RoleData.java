package jp.co.eldeto.system.access;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * ロールデータを持つ。
 */
public final class RoleData extends Data implements Serializable {

	/**
	 * 引数をもつコンストラクタ。
	 * @param id ID。
	 * @param attrs 属性を保持するHashtableオブジェクト。
	 * @param rls ロールを配列に持つVector。
	 */
	 public RoleData(String id, Hashtable attrs, Vector rls) throws IllegalArgumentException {
		super(id, attrs);
		this.roles = rls;
	}

	/**
	 * 自分自身を権限に追加しようとすると何もしない。
	 * @param roleId 追加するロールのID。
	 */
	 public synchronized void addRole(String roleId) {
		// A role cannot contain itself; a null roleId throws NullPointerException here, unlike in
		// Data.addRole.
		if (roleId.equals(this.instanceId)) {
			return;
		}
		else if ( roles == null ) {
			roles = new Vector();
		}else{
			// Re-adding moves the role to the end, as in Data.addRole.
			roles.remove(roleId);
		}
		roles.add(roleId);
	}
}
