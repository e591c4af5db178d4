/*
 * Wraps one listener definition node and reads its listener-class value, leaving the class name
 * null when the node is null or the value is absent.
 */
package jp.co.eldeto.system.secure;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.system.security.AbstractClassInfo;

/**
 * 製品リスナーのクラス情報
 */
public class ProductListenerClassInfoImpl extends AbstractClassInfo {
	/** リスナークラス名を示すプロパティ名 */
	private static final String ID_LISTENER_CLASS = "listener-class";
	/** リスナー */
	private String listenerClass = null;

	/**
	 * インスタンス生成
	 * @param parentNode
	 */
	ProductListenerClassInfoImpl(XmlNode parentNode){
		super(parentNode);
		if( parentNode != null){
			listenerClass = parentNode.getString(ID_LISTENER_CLASS,null);
		}
	}

	/**
	 * リスナークラス名の取得
	 * @return
	 */
	public String getClassName(){
		return listenerClass;
	}
}
