/*
 * Supplies the class name of one certification listener, read from the listener-class value of its
 * node. A missing value or a null node leaves the name null, and CertificationGroupImpl rejects
 * that.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;

/**
 * 認証リスナークラス情報へアクセスする情報を提供する情報データです。
 * このクラスでは、以下の情報を提供します。
 * <ul>
 *  <li>リスナークラス</li>
 * </ul>
 */
public class CertificationListenerClassInfoImpl extends AbstractClassInfo{
	
	private static final String ID_LISTENER_CLASS = "listener-class";
	
	private String pageProviderClass = null;
	
	/**
	 * コンストラクタ
	 * @param parentNode XmlNode
	 */
	CertificationListenerClassInfoImpl( XmlNode parentNode ){
		super( parentNode );
		if(parentNode != null){
			// A null default lets a missing listener-class be detected with a null check.
			this.pageProviderClass = parentNode.getString(ID_LISTENER_CLASS,null);
		}
	}

	/**
	 * リスナークラス名を取得します。
	 * @return String リスナークラス名
	 */
	public String getClassName(){
		return pageProviderClass;
	}
}
