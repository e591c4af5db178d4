/*
 * Supplies the class name of the certification module, read from the certification-class value of
 * its configuration node. A missing value or a null node leaves the name null, which
 * CertificationGroupImpl rejects.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;

/**
 * 実行クラスアクセス情報へアクセスする情報を提供する情報データです。
 * このクラスでは、以下の情報を提供します。
 * <ul>
 *  <li>アクセス実行クラス</li>
 * </ul>
 */
public class CertificationClassInfoImpl extends AbstractClassInfo{
	
	private static final String ID_CERTIFICATION_CLASS = "certification-class";

	private String certificationClass = null;
	
	/**
	 * コンストラクタ
	 * @param parentNode XmlNode
	 */
	CertificationClassInfoImpl( XmlNode parentNode ){
		super( parentNode );
		if(parentNode != null){
			// A null default instead of an empty string lets callers detect a missing value with a
			// null check.
			this.certificationClass = parentNode.getString(ID_CERTIFICATION_CLASS,null);
		}
	}

	/**
	 * アクセスクラス名を取得します。
	 * @return String アクセスクラス名
	 */
	public String getClassName(){
		return certificationClass;
	}
}
