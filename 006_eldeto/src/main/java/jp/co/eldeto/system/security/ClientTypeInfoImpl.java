/*
 * Holds a client type's id, display name and attribute properties, all passed in through the
 * public constructor. Attribute lookups and names are read straight from the held Properties
 * object.
 */
package jp.co.eldeto.system.security;

import java.util.Properties;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.security.ClientTypeInfo;

/**
 * クライアントタイプ情報
 * 
 */
public class ClientTypeInfoImpl implements ClientTypeInfo {

	/** クライアントタイプID */
	private String clientType = StringUtil.EMPTY_STRING;
	
	/** クライアントタイプ名 */
	private String displayName = StringUtil.EMPTY_STRING;
	
	/** 属性プロパティ */
	private Properties attributes = null;
	
	/**
	 * コンストラクタ
	 */
	protected ClientTypeInfoImpl(){}
	
	/**
	 * コンストラクタ
	 * @param clientType クライアントタイプID
	 * @param displayName クライアントタイプ名
	 * @param attributes 属性プロパティ
	 */
	public ClientTypeInfoImpl(String clientType, String displayName, Properties attributes ){
		// Values are stored as given, with no null checks.
		this.clientType = clientType;
		this.displayName = displayName;
		this.attributes = attributes;
	}

	@Override
	public String getClientType() {
		return clientType;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public String getAttribute( String name ) {
		// Returns null for a name that has no attribute.
		return attributes.getProperty( name );
	}

	@Override
	public String[] getAttributeNames() {
		// The array is sized from the key set and filled from the same set, so its length equals
		// the number of attributes.
		return attributes.keySet().toArray( new String[ attributes.keySet().size() ] );
	}
	
	/**
	 * 属性プロパティを返します。
	 * @return 属性プロパティ
	 */
	public Properties getAttributes(){
		// Returns the held object itself, so changes to it show through getAttribute and
		// getAttributeNames.
		return attributes;
	}

}
