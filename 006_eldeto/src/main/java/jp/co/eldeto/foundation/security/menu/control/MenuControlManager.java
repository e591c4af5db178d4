/*
 * Reads and changes the stopped menus of one group, and finds the page shown when a menu is
 * stopped. A shared configuration, loaded lazily from menu-control-config.xml, backs every
 * instance: the access executer and per-group error-page locations. Each constructor call makes
 * sure it is loaded. Every change passes each entry to the query listeners, then the access
 * writers, then the post-write listeners, and then marks UPDATE_KEY modified through the group's
 * UpdateManager so isUpdate can see it. Reads go to the single access reader, and decorators are
 * applied to listed entries.
 */
package jp.co.eldeto.foundation.security.menu.control;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.menu.MenuValidatorManager;
import jp.co.eldeto.foundation.security.servlet.MenuValidator;
import jp.co.eldeto.foundation.update.UpdateManager;
import jp.co.eldeto.system.log.masterlog.MasterLog;
import jp.co.eldeto.system.security.AccessExecuter;
import jp.co.eldeto.system.security.AccessExecuterImpl;
import jp.co.eldeto.system.security.AccessHandler;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.security.AdministrationFileAccessHandler;

/**
 * <p>停止中メニュー情報を提供するクラスです。</p>
 * <p>グループごとに停止中メニュー情報を操作するためのクラスです。</p>
 * 
 */
public class MenuControlManager{

	/**
	 * Holds the reader, writers, decorators and listeners built from the configuration. Every
	 * instance method relies on it being set by initialize, which each constructor call runs.
	 */
	private static AccessExecuter<MenuControlAccessor, MenuControlReaderDecorator, MenuControlPostWriterListenger, MenuControlQueryWriterListenger> accessExecuter = null;
	private static final String MENU_CONTROL_CONFIG_FILE_PATH = "menu-control-config.xml";
	private static final String UPDATE_KEY = "im_menu_control";
	/**
	 * setStoppedMenu registers every entry with this schedule id.
	 */
	private static final String IMMEDIATE_REFLECTION_SCHEDULE_ID = "-1";
	/**
	 * Maps a group id to its error-page locations. The key "" holds the group-default entry when
	 * the file has one.
	 */
	private static Map<String,PageLocationInfo> groupPageInfo;
	private static boolean initialized = false;
	/**
	 * Runs once per class until clearInstance resets the initialized flag; synchronized so two
	 * first callers cannot load the configuration twice.
	 */
	private static synchronized void initialize() {
		if (initialized)
			return;

		try {
			AccessHandler handler = new AdministrationFileAccessHandler(MENU_CONTROL_CONFIG_FILE_PATH);
			AccessExecuter<MenuControlAccessor, MenuControlReaderDecorator, MenuControlPostWriterListenger, MenuControlQueryWriterListenger> newAccessExecuter
			= new AccessExecuterImpl<MenuControlAccessor, MenuControlReaderDecorator, MenuControlPostWriterListenger, MenuControlQueryWriterListenger>(handler.getAccessInfo());
			Map<String,PageLocationInfo> newGroupPageInfo = new HashMap();

			XmlNode root = handler.getNode();
			XmlNode groupDefaultNode = root.lookup("group-default");
			// group-default is read first so that named groups below can inherit its default
			// location.
			if(groupDefaultNode != null){
				PageLocationInfo defaultInfo = setGroupNode(groupDefaultNode,null);
				newGroupPageInfo.put("", defaultInfo);
			}
			XmlNode[] groupNodes = root.select("group");
			for(XmlNode aGroupNode:groupNodes){
				String groupId = aGroupNode.getString("name");
				// If there is no group-default, null is passed and each group must define its own
				// default. A later group with the same name replaces an earlier one in the map.
				newGroupPageInfo.put(groupId, setGroupNode(aGroupNode,newGroupPageInfo.get("")));
			}
			// Both replace the old ones only once complete, so the managers already created never
			// see a null executer or a half-filled page map.
			accessExecuter = newAccessExecuter;
			groupPageInfo = newGroupPageInfo;
			initialized = true;
		} catch (Exception e) {
			// The missing-location error from setGroupNode is wrapped here too. initialized stays
			// false, so the next constructor call tries the load again.
			throw new AccessSecurityConfigException(e);
		}

	}
	private static PageLocationInfo setGroupNode(XmlNode node, PageLocationInfo defaultInfo) {
		PageLocationInfo locatinInfo = new PageLocationInfo();
		XmlNode[] locations = node.select("error-page-location");
		for (XmlNode location: locations) {
			// An entry whose client-type reads as null sets the default location instead of a
			// per-client one. If there are several such entries, the last one wins.
			locatinInfo.setClientType(location.getString("client-type"), location.getValue());
		}
		// Only the default is inherited. Per-client locations of group-default are not copied, so
		// a client type the group lacks gets the inherited default.
		if(defaultInfo != null
				&& locatinInfo.getDefaultLocation() == null
				&& defaultInfo.getDefaultLocation() != null){
			locatinInfo.setDefaultLocation(defaultInfo.getDefaultLocation());
		}
		// A named node must end with a default location, either its own or inherited, so a
		// configured group always has one to fall back on.
		if(node.getString("name") != null &&
				locatinInfo.getDefaultLocation() == null){
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element","group-default.error-page-location") );
		}
		return locatinInfo;
	}
	/**
	 * AccessSecurity用のキャッシュをクリアします。
	 */
	public static synchronized void clearInstance(){
		// Only the flag is reset; the executer and groupPageInfo stay in use until the next
		// initialize, which it triggers, rebuilds them.
		initialized = false;
	}


	private String groupId = StringUtil.EMPTY_STRING;
	private UpdateManager updateManager = null;

	/**
	 * コンストラクタ
	 * @param groupId グループ名
	 * @throws AccessSecurityException 読み込み時に例外が発生した場合は、このメソッドに通知されます。
	 */
	public MenuControlManager(final String groupId) throws AccessSecurityException {
		// The id is checked before initialize, so a bad group id never triggers the configuration
		// load.
		if(groupId == null||groupId.equals("")){
			throw new AccessSecurityException(AccessSecurityMessageBundle.getMessage("access.security.illegal.group"));
		}else{
			this.groupId = groupId;
		}
		// Called on every construction, but it returns at once after the first successful load.
		initialize();
	}

	/**
	 * Creates the UpdateManager on first use and keeps it for this instance; isUpdate shares it.
	 * Any failure is wrapped in AccessSecurityException.
	 */
	private void modify() throws AccessSecurityException{
		try{
			if(updateManager == null){
				updateManager = new UpdateManager(groupId);
			}
			updateManager.modify(UPDATE_KEY);
		}catch(Exception e){
			throw new AccessSecurityException(e);
		}
	}
	/**
	 * 停止中メニューを登録します。
	 * 
	 * @param menuIds 停止中のメニューIDの配列
	 * <div><b>注意：</b>現在登録されている停止中メニューは削除されます。</div>
	 * @exception AccessSecurityException
	 *           もし登録エラー発生した場合は、例外が通知されます。<BR>
	 */
	public void setStoppedMenu(final String[] menuIds) throws AccessSecurityException{
		// Stays FAIL unless every step completes, so the finally block logs a failure for any
		// exception, including the null check below.
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		String logMenuId = null;
		try{
			//マスタログ出力用
			if (MasterLog.isLogEnabled() && menuIds != null) {
				// Joins the ids with commas, for example {"a","b"} gives "a,b". This runs before
				// the null check, so null input logs a null id list.
				StringBuffer st = new StringBuffer();
				for(int i = 0; i < menuIds.length; i++){
					st.append(menuIds[i]);
					if(i != menuIds.length - 1) st.append(",");
				}
				logMenuId = st.toString();
			}

			if(menuIds == null){
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("menuIds","setStoppedMenu()");
			}
			//一度現在登録されている停止中メニューを全て削除
			clearStoppedMenus();

			// clearStoppedMenus has already run, writing its own log entry and update mark. Each
			// id then goes through the three stages in order, one id at a time. A failure part way
			// leaves the earlier ids already passed to the writers. Duplicate ids are passed on as
			// they are.
			for(int i = 0; i < menuIds.length; i++){
				for (MenuControlQueryWriterListenger writer : accessExecuter.getQuerytWriterListeners()) {
					writer.queryCreateStoppedMenu(groupId, menuIds[i], IMMEDIATE_REFLECTION_SCHEDULE_ID);
				}
				for (MenuControlAccessor writer : accessExecuter.getAccessWriters()) {
					writer.insertStoppedMenu(groupId, menuIds[i], IMMEDIATE_REFLECTION_SCHEDULE_ID);
				}
				for (MenuControlPostWriterListenger writer : accessExecuter.getPostWriterListeners()) {
					writer.postCreateStoppedMenu(groupId, menuIds[i], IMMEDIATE_REFLECTION_SCHEDULE_ID);
				}
			}
			// Marked once, after all inserts. An empty array still counts as a change because the
			// old entries were cleared.
			modify();
			logResult = MasterLog.ResultKind.SUCCESS;
		} finally {
			MasterLog.log(this.getClass().getName(), "C", "IM-MASTERLOG.MenuControlManager.setStoppedMenu.1", logResult, logMenuId);
		}
	}
 	/**
 	 * 現在設定されている停止中メニューをクリアします。
 	 * @throws AccessSecurityException
 	 *           もし削除エラー発生した場合は、例外が通知されます。<BR>
 	 */
 	public void clearStoppedMenus() throws AccessSecurityException{
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		try{
	 		// Uses the decorated list, so the menu and schedule ids deleted are the ones the
	 		// decorators return.
	 		MenuControlInfo[] menuIds = getStoppedMenuInfo();


			for(int i = 0; i < menuIds.length; i++){
				for (MenuControlQueryWriterListenger writer : accessExecuter.getQuerytWriterListeners()) {
					writer.queryDeleteStoppedMenu(groupId, menuIds[i].getMenuId(), menuIds[i].getScheduleId());
				}
				for (MenuControlAccessor writer : accessExecuter.getAccessWriters()) {
					writer.deleteStoppedMenu(groupId, menuIds[i].getMenuId(), menuIds[i].getScheduleId());
				}
				for (MenuControlPostWriterListenger writer : accessExecuter.getPostWriterListeners()) {
					writer.postDeleteStoppedMenu(groupId, menuIds[i].getMenuId(), menuIds[i].getScheduleId());
				}
			}
			// Marked even when there was nothing to delete.
			modify();
			logResult = MasterLog.ResultKind.SUCCESS;
		} finally {
			MasterLog.log(this.getClass().getName(), "D", "IM-MASTERLOG.MenuControlManager.clearStoppedMenus.1", logResult);
		}

	}
 	/**
 	 * メニューIDとグループ情報指定で、設定されている停止中メニューをクリアします。
 	 * @param menuId メニューID
 	 * @throws AccessSecurityException
 	 *           もし削除エラー発生した場合は、例外が通知されます。<BR>
 	 */
 	public void clearStoppedMenuByMenuId(final String menuId) throws AccessSecurityException{
		MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
		try{
	 		// Passes a null schedule id to every writer and listener; what that matches is up to
	 		// each writer.
	 		clearStoppedMenuById(menuId, null);
			logResult = MasterLog.ResultKind.SUCCESS;
		} finally {
			MasterLog.log(this.getClass().getName(), "D", "IM-MASTERLOG.MenuControlManager.clearStoppedMenuByMenuId.1", logResult, menuId);
		}
 	}
	private void clearStoppedMenuById(final String menuId ,final String scheduleId)  throws AccessSecurityException{
		if(menuId == null){
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("menuId","clearStoppedMenusByMenuId()");
		}
		for (MenuControlQueryWriterListenger writer : accessExecuter.getQuerytWriterListeners()) {
			writer.queryDeleteStoppedMenu(groupId, menuId, scheduleId);
		}

		for (MenuControlAccessor writer : accessExecuter.getAccessWriters()) {
			writer.deleteStoppedMenu(groupId, menuId, scheduleId);
		}
		for (MenuControlPostWriterListenger writer : accessExecuter.getPostWriterListeners()) {
			writer.postDeleteStoppedMenu(groupId, menuId, scheduleId);
		}
		modify();
	}
	 /**
 	 * 指定のメニューが停止中メニューの場合はtrueを、そうでない場合にはfalseを返します。
 	 * @param menuId メニューID
 	 * @throws AccessSecurityException
 	 *           もし取得エラー発生した場合は、例外が通知されます。<BR>
 	 * @return 指定のメニューが停止中メニューの場合はtrue
 	 */
 	public boolean isStoppedMenu(final String menuId) throws AccessSecurityException{
 		if(menuId == null){
 			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("menuId","isStoppedMenu()");
 		}

 		// Asks only the single access reader; decorators are not applied on this path.
 		return accessExecuter.getAccessReader().existStoppedMenu(groupId,menuId);
 	}
 	/**
 	 * 指定のグループに対して現在つ停止中メニューを利用可能かを確認します。
 	 * @return 指定のグループに対して現在つ停止中メニューを利用可能かの場合はtrue
 	 * @throws AccessSecurityException
 	 **/
 	public boolean isEnable() throws AccessSecurityException {
 		// Returns true when any validator configured for this group is a MenuControlValidator, and
 		// false when none is.
 		MenuValidatorManager validatorsMng = new MenuValidatorManager();
 		List<MenuValidator> valList = validatorsMng.getMenuValidator(groupId);
 		for(MenuValidator validator : valList){
 			if( validator instanceof MenuControlValidator ){
				return true;
			}
 		}
		return false;
 	}
 	/**
 	 * 設定されている停止中メニューを取得します。
 	 * @throws AccessSecurityException
 	 *           もし取得エラー発生した場合は、例外が通知されます。<BR>
 	 * @return 停止中のメニューIDの配列
 	 */
 	public MenuControlInfo[] getStoppedMenuInfo() throws AccessSecurityException{
 		MenuControlInfo[] menuIds = accessExecuter.getAccessReader().getStoppedMenuInfo(groupId);
 		for(int i = 0 ; i < menuIds.length ; i++){
 			for (MenuControlReaderDecorator decorator : accessExecuter.getDecorators()) {
 				// Each decorator receives the previous decorator's result. With two decorators,
 				// the second sees the ids the first returned, and only the last result is stored
 				// back into the array.
 				menuIds[i] = decorator.doDecorationStoppedMenu(groupId, menuIds[i].getMenuId(), menuIds[i].getScheduleId());
 			}
 		}

 		return menuIds;
 	}

	/**
	 * このメニューコントロールマネージャに設定されたグループ情報に対応する停止中ページを返します。<br/>
	 * 該当するグループの設定が退避されていない場合は、group-defaultに設定された停止中ページが返されます。<br/>
	 *
	 * @param clientType クライアント種類
	 * @return 退避した停止中のメニューのエラーページファイルのパス
	 * @throws AccessSecurityException
	 *
	 */
	public String getStoppedMenuPage(final String clientType) throws AccessSecurityException {
		if(clientType == null){
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("clientType", "getStoppedMenuPage()");
		}
		// A configured group answers from its own locations even if the result is null. Only
		// groups missing from the map fall back to group-default, and null is returned when there
		// is no group-default either.
		if(groupPageInfo.containsKey(groupId)){
			return groupPageInfo.get(groupId).getLocation(clientType);
		}
		PageLocationInfo defaultInfo = groupPageInfo.get("");
		return defaultInfo == null ? null : defaultInfo.getLocation(clientType);
	}

	/**
	 * マネージャー生成時に指定されたグループIDを返します。
	 */
	public String getLoginGroupId(){
		return groupId;
	}

 	/**
 	 * 指定の日付の間に停止中メニューが登録されているかをチェックします。
 	 * @param date 指定の日付
 	 * @return 指定の日付の間に停止中メニューが登録されている場合はtrue
 	 * @throws AccessSecurityException
 	 *           もし処理中に例外発生した場合は、例外が通知されます。<BR>
 	 */
 	public boolean isUpdate(Date date) throws AccessSecurityException{
 		if(date == null){
 			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("date","isUpdate()");
 		}

 		try{
 			if(updateManager == null){
 				updateManager = new UpdateManager(groupId);
 			}
 			// Checks the same key that modify marks after each change, creating the UpdateManager
 			// if this instance has none yet.
 			return updateManager.isUpDate(UPDATE_KEY,date);
 		}catch(Exception e){
 			throw new AccessSecurityException(e);
 		}
 	}
 	/**
 	 * Error-page locations of one group: a path per client type, plus a default for any client
 	 * type without its own entry.
 	 */
 	private static class PageLocationInfo{
 		private HashMap<String,String> locationInfo = new HashMap();
 		private String defaultLocation;
 		public PageLocationInfo(){}

 		public String getLocation(String clientType) {
 			// For example, with only "pc" set, getLocation("mobile") returns the default location,
 			// which may be null.
 			return locationInfo.containsKey(clientType) ? locationInfo.get(clientType) : getDefaultLocation();
 		}

 		public void setClientType(String clientType,String location) {
 			// A null client type stands for the default location.
 			if( clientType == null ){
 				defaultLocation = location;
 			}else{
 				locationInfo.put(clientType, location);
 			}
 		}

 		public void setDefaultLocation(String location) {
 			defaultLocation = location;
 		}

 		public String getDefaultLocation() {
 			return defaultLocation;
 		}
 	}
}
