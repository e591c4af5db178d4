/*
 * Extends the access-info data with the calendar plugin entries found under the same XML node. The
 * superclass constructor runs first, then every "plugin" child becomes a CalendarPluginInfoImpl. A
 * plugin that lacks plugin-id or plugin-class aborts construction with an
 * AccessSecurityConfigException. The result is stored once and returned as the same array by
 * getCalenderPluginInfo.
 */
package jp.co.eldeto.system.security;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.calendar.CalendarPluginInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;

/**
 * カレンダーアクセス設定リストへのアクセスを提供するデータです。
 */
public class CalendarAccessInfoImpl extends AccessInfoImpl implements CalendarAccessInfo {
	
	private static final String ID_PLUGIN = "plugin" ;
	/**
	 * Set only by the node-reading constructor; the no-argument constructor leaves it null.
	 */
	private CalendarPluginInfo[] calendarPluginInfos = null;
	
	/**
	 * コンストラクタ
	 */
	public CalendarAccessInfoImpl(){};
	
	/**
	 * コンストラクタ
	 * @param accessInfoNode XmlNode
	 */
	public CalendarAccessInfoImpl( XmlNode accessInfoNode ){
		super(accessInfoNode);
		calendarPluginInfos = getCalendarPlugins(accessInfoNode);
	}

	/**
	 * 
	 * カレンダープラグイン情報リストを取得する。
	 * 
	 * @param accessInfoNode アクセス設定ノード
	 * @return CalendarPluginInfo[] カレンダープラグイン情報リスト
	 */
	@SuppressWarnings("unchecked")
	private CalendarPluginInfo[] getCalendarPlugins(XmlNode accessInfoNode){
    
	    List classInfoList = new ArrayList();
	    
	    XmlNode[] nodes = null;
		// A null node yields an empty array rather than null.
		if(accessInfoNode != null){
			nodes = accessInfoNode.select( ID_PLUGIN );     
			
			for(int cnt=0 ;cnt < nodes.length ; cnt++){
				CalendarPluginInfo calendarPluginInfo = new CalendarPluginInfoImpl(nodes[cnt]);	
				
				// CalendarPluginInfoImpl stores null for a missing plugin-id when it is given a
				// node, so this check catches an absent element. The id is checked before the
				// class, so a plugin missing both reports plugin-id.
				if(calendarPluginInfo.getPluginId() == null){
					throw  new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage("access.security.config.no.element", "plugin-id" ));
				}
				if(calendarPluginInfo.getPluginClass() == null){
					throw  new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage("access.security.config.no.class", "plugin-class" ));
				}
				
				classInfoList.add(calendarPluginInfo);
			}		
		}
										
		// Keeps the document order of the plugin elements.
		return (CalendarPluginInfo[])classInfoList.toArray(new CalendarPluginInfo[classInfoList.size()]);
	}
	

	/**
	 * カレンダープラグイン情報を取得します。
	 * @return CalendarPluginInfo[] カレンダープラグイン情報リスト
	 */
	public CalendarPluginInfo[] getCalenderPluginInfo(){
		return calendarPluginInfos;
	}
}
