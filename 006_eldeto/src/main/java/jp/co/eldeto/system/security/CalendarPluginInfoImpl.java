/*
 * Holds one calendar plugin's id and class name, read from the plugin-id and plugin-class values
 * of a configuration node.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.calendar.CalendarPluginInfo;

/**
 * カレンダープラグイン情報の実装です。
 * 
 * XmlNodeを使用
 */
public class CalendarPluginInfoImpl implements CalendarPluginInfo{
	
	private static final String ID_PLUGIN_CLASS = "plugin-class";
	private static final String ID_PLUGIN_ID = "plugin-id";
	/**
	 * Defaults to StringUtil.EMPTY_STRING and is kept only when the constructor gets a null node.
	 */
	private String className = StringUtil.EMPTY_STRING;
	private String id = StringUtil.EMPTY_STRING;
	
	/**
	 * コンストラクタ
	 * 
	 * @param parentNode 設定XMLノード
	 */
	public CalendarPluginInfoImpl(XmlNode parentNode){
		
		if(parentNode != null){
			// The null default means a missing value is stored as null, which
			// CalendarAccessInfoImpl checks for and rejects.
			this.id = parentNode.getString(ID_PLUGIN_ID,null);
			this.className = parentNode.getString(ID_PLUGIN_CLASS,null);
		}
	}

	/**
	 * プラグインクラスを取得します。
	 * @return String プラグインクラス
	 */
	public String getPluginClass(){
		return className;
	}
	
	/**
	 * プラグインIDを取得します。
	 * @return String プラグインID
	 */
	
	public String getPluginId(){
		return id;
	}	
}
