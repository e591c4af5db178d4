/*
 * Reads the import-class attribute from a config node and reports it as the class name.
 * AbstractClassInfo handles the remaining class info.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;

/**
 * importクラス情報を表す実装クラスです。
 */
public class ImportClassInfoImpl extends AbstractClassInfo
{
	/**
	 * [属性ID]取り込み対象クラス名
	 */
	private static final String ID_IMPORT_CLASS = "import-class";

	/**
	 * 取り込み対象クラス
	 */
	private String importClass = null;

	/**
	 * インスタンス生成
	 */
	ImportClassInfoImpl(XmlNode parentNode)
	{
		super(parentNode);
		if(parentNode != null){
			importClass = parentNode.getString(ID_IMPORT_CLASS, null);
		}
	}

	@Override
	public String getClassName()
	{
		// Null when the node was null or had no import-class attribute.
		return importClass;
	}
}
