package jp.co.eldeto.system.access;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import jp.co.eldeto.system.common.Messenger;

/**
 * <P>
 * DataStoreServiceに保存される全てのデータの上位クラスとなる。
 * 最初にID、権限、属性で構成されるデータセットを定義した。
 * <P>
 * java.lang.Object -> jp.co.eldeto.system.access.Data
 * 
 */
public class Data implements Serializable {
	/**
	 * データID（Hashtableのkey変数と同じにする）
	 */
	protected String instanceId;
	/**
	 * 属性を保持するHashtable
	 */
	protected Hashtable attributes = null;
	/**
	 * 権限の配列
	 */
	protected Vector roles = null;
	
	
	 /**
	  * ロールを追加する。
	  * @param roleId 追加するロールのID。
	  */
	 public synchronized void addRole(String roleId) {
		// Removing before adding keeps each role once and moves a re-added role to the end.
		if ( roles == null ) {
			roles = new Vector();
		}else {
			roles.remove(roleId);
		}
		roles.add(roleId);
	 }
	 
     /**
      * ロールを削除する。
      * @param roleId 削除するロールのID。
      */
	 public synchronized void delRole(String roleId) {
		// Null roles mean no roles, so deleting is a no-op.
		if ( roles == null ) return;
		roles.remove(roleId);
	 }
	 
     /**
      * 保持するロールを返す。
      * @return Vector 保持するロールのVector。
      */
	 public Vector getRoles() {
	 	// The live Vector is returned, possibly null, and changes to it alter this object.
	 	return(roles);
	 }

     /**
      * インスタンス初期化時に設定したIDを変更する。
      * @param id 新しいID。
 	 * @exception IllegalArgumentException idがnullの場合。
      */
	 public synchronized void resetId(String id) {
		// The ID is the store key (see AccessManager.setData), so a null ID is rejected; the old
		// entry stays under the old key until removed.
		if ( id == null ) {
			throw new IllegalArgumentException(Messenger.getSysMsg("ERR_SET_ID"));
		}
		else {
			this.instanceId = id;
		}
	 }

     /**
      * インスタンス初期化時に設定したIDを返す。
      * @return String IDの文字列。
      */
	 public String getId() {
		return(this.instanceId);
	 }

	/**
	 * 全引数をもつコンストラクタ。
	 * @param id ID。
	 * @param attrs 属性のHashtableオブジェクト。
	 * @exception IllegalArgumentException idがnullの場合。
	 */
	public Data(String id, Hashtable attrs) throws IllegalArgumentException {
		if ( id == null ) {
			throw new IllegalArgumentException(Messenger.getSysMsg("ERR_SET_ID"));
		}
		else {
			this.instanceId = id;
		}
		// attrs may be null; the attribute accessors then treat the object as having no
		// attributes.
		this.attributes = attrs;
	}

	/**
	 * 属性の設定
	 * @param key 属性を設定する際のキー。
	 * @param value 設定する属性の値。
	 */
	public synchronized void setAttr(Object key, Object value) {
		if (this.attributes == null) {
			this.attributes = new Hashtable();
		}
		this.attributes.put(key, value);
	}

	/**
	 * 指定された属性キーの存在をチェックする。
	 * @param key 属性を取得する際のキー。
	 * @return boolean キーの存在の可否。
	 */
	public boolean chkAttr(Object key) {
		if (this.attributes == null) {
			return false;
		}
		return this.attributes.containsKey(key);
	}

	/**
	 * 属性の取得
	 * @return Hashtable 保持しているHashtableオブジェクト。
	 */
	public Hashtable getAttr() {
		return(this.attributes);
	}
	/**
	 * 属性のHashtableから指定されたキーの属性を返す。
	 * @param key 属性を取得する際のキー。
	 * @return Object 属性を取得。
	 */
	public Object getAttr(Object key) {
		if (this.attributes == null) {
			return null;
		}
		else
			return this.attributes.get(key);
	}
	/**
	 * 属性のHashtableから指定されたキーの属性を削除する。
	 * @param key 属性を削除する際のキー。
	 */
	public synchronized void delAttr(Object key) {
		if (this.attributes == null) {
			return;
		}
		else
			this.attributes.remove(key);
	}
	/**
	 * AttributeHashのキーを返す。
	 * @return Object[] 属性保持のHashtable のキーの配列。
	 */
	public Object[] getAttrKeys() {
		if (this.attributes == null) {
			// null, not an empty array, when no attributes were ever set.
			return null;
		}
		else
			return(new Vector(this.attributes.keySet()).toArray());
	}
}
