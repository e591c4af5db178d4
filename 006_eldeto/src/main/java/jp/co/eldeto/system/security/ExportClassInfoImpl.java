/*
 * Reads the export-class attribute from a config node and reports it as the class name.
 * AbstractClassInfo handles the rest of the class info.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;

/**
 * exportクラス情報を表す実装クラスです。
 */
public class ExportClassInfoImpl extends AbstractClassInfo
{
	/**
	 * [属性ID]出力対象クラス名
	 */
	private static final String ID_EXPORT_CLASS = "export-class";

	private String exportClass = null;

	/**
	 * インスタンス生成
	 */
	ExportClassInfoImpl(XmlNode parentNode)
	{
		super(parentNode);
		if(parentNode != null){
			exportClass = parentNode.getString(ID_EXPORT_CLASS, null);
		}
	}

	@Override
	public String getClassName()
	{
		// Null when the node was null or had no export-class attribute.
		return exportClass;
	}
}
