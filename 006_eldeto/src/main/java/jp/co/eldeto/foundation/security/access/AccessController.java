/*
 * A serializable value object that holds an access controller's ID, display name and description;
 * the accessor interface in this package passes it in and returns it alongside a group ID.
 */
package jp.co.eldeto.foundation.security.access;

import java.io.Serializable;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;

public class AccessController implements Serializable {

	/**
	 * Fixes the serialized form's version, so changing this value makes instances serialized
	 * earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 318454472512899294L;

	/**
	 * All three fields start as StringUtil.EMPTY_STRING rather than null, and keep that value
	 * until a setter overwrites it.
	 */
	private String controllerId = StringUtil.EMPTY_STRING;
	private String displayName  = StringUtil.EMPTY_STRING;
	private String description  = StringUtil.EMPTY_STRING;

	/**
	 * Sets only the ID; the display name and description keep their defaults.
	 */
	public AccessController(String controllerId) {
		this.controllerId = controllerId;
	}
	
	public AccessController() {
		
	}
	
	public String getControllerId() {
		return controllerId;
	}

	/**
	 * @param controllerId このオブジェクトが管理する アクセスコントローラのIDを設定します。
	 */
	public void setAccessControllerId( String controllerId ) {
		// Stores the argument as given, null included, with no check.
		this.controllerId = controllerId;
	}

	/**
	 * @return アクセスコントローラに対する説明を返します。
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description アクセスコントローラに対する説明を設定します。
	 */
	public void setDescription( String description ) {
		this.description = description;
	}

	/**
	 * @return アクセスコントローラの表示名を返します。
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @param displayName アクセスコントローラの表示名を設定します。
	 */
	public void setDisplayName( String displayName ) {
		this.displayName = displayName;
	}

}
