/*
 * Caches, per login group and locale, the plugin descriptors found for an extension point and the
 * objects built from them. Those objects are Java instances created by each descriptor and, in
 * server mode, script scopes for JS files named in the descriptor XML. Both caches are static
 * SoftHashMaps shared by every instance and created lazily by init(), which each constructor calls
 * after fixing loginGroupId and locale. getExecuteObject goes through
 * getObjectAryFromPluginManager, which uses getPluginDescriptorFromCache, so building objects also
 * fills the descriptor cache. clear() calls clear() on a new PluginManager and empties both maps.
 */
package jp.co.eldeto.system.workflow.engine.plugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.system.common.SoftHashMap;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.plugin.PluginDescriptor;
import jp.co.eldeto.foundation.plugin.PluginManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

import org.w3c.dom.Node;

/**
 * プラグイン情報キャッシュ管理クラス
 *
 */
public class WorkflowPluginObjectCacher {
	
	/** ロガー */
	private static Logger logger = Logger.getLogger(WorkflowPluginObjectCacher.class);
	
	/** プラグイン実行オブジェクトキャッシャ */
	private static SoftHashMap objectCacheMap = null;
	
	/** プラグイン情報キャッシャ */
	private static SoftHashMap descriptorCacheMap = null;
	
	/** ログイングループID */
	private String loginGroupId = null;
	
	/** 処理対象ロケール */
	private Locale locale = null;
	
	/**
	 * コンストラクタ
	 * loginGroupId/localeは呼び出し元のスレッド情報より取得します.
	 * @throws EngineException
	 */
	public WorkflowPluginObjectCacher() throws EngineException {
		// Both values come from WorkflowUtil; a WorkflowException is rethrown wrapped in an
		// EngineException, and init is then never reached.
		try{
			this.loginGroupId = WorkflowUtil.getLoginGroupId();
			this.locale = WorkflowUtil.getLocale();
		} catch(WorkflowException e){
			throw new EngineException(e);
		}
		init();
	}
	
	/**
	 * コンストラクタ
	 * @param loginGroupId ログイングループID
	 * @param locale ロケール
	 * @throws EngineException
	 */
	public WorkflowPluginObjectCacher(String loginGroupId, Locale locale) throws EngineException {
		try{
			// A null argument falls back to the WorkflowUtil value, so passing (null, null)
			// behaves like the no-argument constructor.
			this.loginGroupId = loginGroupId != null ? loginGroupId : WorkflowUtil.getLoginGroupId();
			this.locale = locale != null ? locale : WorkflowUtil.getLocale();
		} catch(WorkflowException e){
			throw new EngineException(e);
		}
		init();
	}
	
	/**
	 * Each shared map is created only by the first instance that finds it null; later instances
	 * reuse it, so cached entries outlive any one instance.
	 */
	private void init(){
		if(objectCacheMap == null){
			objectCacheMap = new SoftHashMap();
		}
		if(descriptorCacheMap == null){
			descriptorCacheMap = new SoftHashMap();
		}
	}
	
	/**
	 * 実際に呼び出しを実行するJavaのオブジェクトを返却します.
	 * 実態がJSの際にはスクリプトスコープを返却します.
	 * @param extensionPoint 拡張ポイント
	 * @param id ID
	 * @param javaPath Java処理指定情報
	 * @param jsPath JS処理指定情報
	 * @return 実行オブジェクト
	 * @throws EngineException 
	 */
	public Object[] getExecuteObject(String extensionPoint, String id, String javaPath, String jsPath) throws EngineException {
		
		// The key joins every input that changes the result, e.g. point "p", id "a", group "g",
		// locale ja_JP, javaPath "x" and null jsPath give "p#a#g#ja_JP#x:null"; a null part
		// appears as the text null.
		String objectKey = extensionPoint + "#" + id + "#" + this.loginGroupId + "#" + this.locale + "#" + javaPath + ":" + jsPath;
		
		Object[] process;
		
		// containsKey is checked before get because an entry may exist with a null value; such an
		// entry is removed and the objects are built again.
		if(objectCacheMap.containsKey(objectKey)) {
			// キャッシュ取得
			process = (Object[]) objectCacheMap.get(objectKey);
			if (process != null) {
				return process;
			}
			// null値が格納されていたキャッシュは削除
			objectCacheMap.remove(objectKey);
		}
		
		//PluginManagerからOBJECTを取得
		process = getObjectAryFromPluginManager(extensionPoint, id, javaPath, jsPath);
		
		// 実行処理が見つからなかった場合
		if(process == null){
			// A null result is not cached, so the next call with the same key asks the plugin
			// manager again; an empty array, by contrast, is cached.
			return null;
		}
		
		// 取得できたらキャッシュに格納.
		objectCacheMap.put(objectKey, process);
		
		return process;
	}
	
	/**
	 * プラグインのパラメータを取得します.
	 *  @param extensionPoint 拡張ポイント
	 *  @param id ID.
	 *  @param parameterPath 定義ファイルに記載されてたオプション情報
	 *  @return 該当のオプション情報アリ-
	 *  @throws EngineException
	 */
	public String[] getPluginParameter(String extensionPoint, String id, String parameterPath) throws EngineException {
		// Only a lookup that resolves to exactly one descriptor yields parameters; an empty id
		// whose extension point has several descriptors gives null.
		PluginDescriptor[] descriptor = getPluginDescriptorFromCache(extensionPoint, id);
		if ((descriptor != null) && (descriptor.length == 1)) {
			// プラグイン定義の内容を保持するノード情報
			org.w3c.dom.Node rootNode = descriptor[0].getNode();
			XmlNode xmlNode = new XmlNode(rootNode);

			//パスに対してxmlNode.select()を実行し、時リストに同項目が複数あってもすべて同じものとして扱う
			// パラメータのパスをセプレータ毎に分割して取得する。
			// / を区切り文字とする。
			int index = parameterPath.lastIndexOf("/");

			// A path without "/" cannot be split into a node path and a parameter name, so null is
			// returned.
			if(index == - 1){
				return null;
			}
			
			//セレクト、ループ
			List<String> returnList = new ArrayList<String> ();
			// Example: "a/b/file" gives parent "a/b" and child "file"; every node matching parent
			// adds its child value, so repeated nodes give several entries.
			String parent = parameterPath.substring(0, index);    //「ノード名」の部分               
			String child = parameterPath.substring(index + 1, parameterPath.length()); // 「パラメータ」の部分
			XmlNode[] childNodes = xmlNode.select(parent);
			for(XmlNode node : childNodes){
				returnList.add(node.getString(child));
			}
			
			// The array is empty when no node matches parent.
			return returnList.toArray(new String[0]);
		}
		
		return null;
	}

	/**
	 * PluginManagerからプラグイン追加で呼び出す処理を実行するJAVAオブジェクト/SCRIPTSCOPEオブジェクトを返却します.
	 * サーバモードでない場合はスクリプトスコープを返却しません.
	 * @param extensionPoint 拡張ポイント
	 * @param id ID
	 * @param javaPath Java処理指定情報
	 * @param jsPath JS処理指定情報
	 * @return 実行オブジェクト
	 * @throws EngineException 
	 */
	private Object[] getObjectAryFromPluginManager(String extensionPoint, String id, String javaPath, String jsPath) throws EngineException {
		// プラグイン定義情報を取得します。
		PluginDescriptor[] descriptor = getPluginDescriptorFromCache(extensionPoint, id);
		
		// Null only when no descriptor was found; otherwise an array is returned even if nothing
		// was added.
		if(descriptor == null){
			return null;
		}
		
		// Java instances are added before script scopes, so callers see all Java objects first.
		List<Object> returnList = new ArrayList<Object>();
		
		if (javaPath != null) {
			addJavaObject(javaPath, returnList, descriptor);
		}
		if(jsPath != null) {
			// Outside server mode the JS path is ignored and only a debug message is logged.
			if(UnitModeUtil.getInstance().isServerMode()){
				addJsObject(jsPath, returnList, descriptor);
			}
			else if(logger.isDebugEnabled()){
				logger.debug(WorkflowUtil.getMessage(this.locale, "IMW.LOG.INF.1019"));
			}
		}
		
		return returnList.toArray();
	}
	
	/**
	 * プラグイン定義を取得（キャッシュ有）<br>
	 * 
	 * @param extensionPoint 拡張ポイント
	 * @param id ID
	 * @return プラグイン定義
	 */
	public PluginDescriptor[] getPluginDescriptorFromCache(String extensionPoint, String id) {
		// Same as the start of the object cache key, without the two paths.
		String descriptorKey = extensionPoint + "#" + id + "#" + this.loginGroupId + "#" + this.locale;
		
		PluginDescriptor[] rtnAry = null;
		if(descriptorCacheMap.containsKey(descriptorKey)){
			// キャッシュ取得
			rtnAry = (PluginDescriptor[]) descriptorCacheMap.get(descriptorKey);
			if (rtnAry != null) {
				return rtnAry;
			}
			// null値が格納されていたキャッシュは削除
			descriptorCacheMap.remove(descriptorKey);
		}
		
		// PluginDescriptorをPluginManagerから取得
		PluginManager manager = new PluginManager(this.locale, this.loginGroupId);
		// A null collection, like an unmatched id below, returns null without caching, so such
		// lookups reach the PluginManager on every call.
		Collection<PluginDescriptor> collection = manager.getPluginDescriptors(extensionPoint);
		if(collection == null){
			return null;
		}
		
		// A null or empty id selects all descriptors of the extension point, cached as one array.
		if(id == null || id.isEmpty() == true){
			rtnAry = collection.toArray(new PluginDescriptor[0]);
			// 取得できたらキャッシュに格納.
			descriptorCacheMap.put(descriptorKey, rtnAry);
			return rtnAry;
		}
		
		// The first descriptor whose id equals id is used; any later descriptor with the same id
		// is ignored.
		for(PluginDescriptor descriptor : collection){
			if(descriptor.getId() != null && descriptor.getId().equals(id)){
				rtnAry = new PluginDescriptor[1];
				rtnAry[0] = descriptor;
				
				// 取得できたらキャッシュに格納.
				descriptorCacheMap.put(descriptorKey, rtnAry);
				
				return rtnAry;
			}
		}
						
		return null;
	}
	
	/**
	 * プラグイン名を取得（キャッシュ有）<br>
	 * 
	 * @param extensionPoint 拡張ポイント
	 * @param id ID
	 * @return プラグイン名<br>
	 */
	public String getPluginName(String extensionPoint, String id) {
		// Only a single-descriptor result has a name to return; none or several give null.
		PluginDescriptor[] descriptor = getPluginDescriptorFromCache(extensionPoint, id);
		if ((descriptor != null) && (descriptor.length == 1)) {
			return descriptor[0].getName();
		}

		return null;
	}
		
	/**
	 * JAVA処理指定情報の処理を返却リストに追加します.
	 * @param javaPath Java処理指定情報
	 * @param returnList 返却リスト
	 * @param descriptors プラグインの情報
	 */
	private void addJavaObject(String javaPath, List<Object> returnList, PluginDescriptor[]  descriptors) {
		// Descriptors are asked in order; a null collection from any of them ends the whole loop,
		// keeping only what earlier descriptors added.
		for(PluginDescriptor descriptor : descriptors){
			Collection<Object> objs = descriptor.createInstances(javaPath);
				if(objs == null) {
					// 見つからなければ後続のアクションも存在しないと判断する.
					return;
				}
				// プラグインの中身をオブジェクトリストに格納
				for(Object javaObj : objs.toArray()){
					returnList.add(javaObj);
				}
		}
	}
		
	/**
	 *JSのパス割り当て処理を返却リストに追加します.
	 * @param jsPath JS処理指定情報
	 * @param returnList 返却リスト
	 * @param descriptors プラグインの情報
	 */
	private void addJsObject(String jsPath, List<Object> returnList, PluginDescriptor[] descriptors) throws EngineException{
		
		// A jsPath without "/" returns at the first descriptor, adding nothing.
		for(PluginDescriptor descriptor : descriptors){
			//jsPathに対してxmlNode.select()を実行し、時リストに同項目が複数あってもすべて同じものとして扱う
			
			// パラメータのパスをセプレータ毎に分割して取得する。
			// / を区切り文字とする。
			int index = jsPath.lastIndexOf("/");
			if(index == -1){
				//スラッシュが無いと把握できない不正な値なので処理を終了
				return;
			}
			
			// セレクト、ループ
			String parent = jsPath.substring(0, index);           // 「ノード名」の部分               
			// E.g. "script/file" gives parent "script" and child "file".
			String child = jsPath.substring(index + 1, jsPath.length()); // 「パラメータ」の部分
			Node descriptorNode = descriptor.getNode();
			XmlNode xmlNode = new XmlNode(descriptorNode);
			XmlNode[] childNodes = xmlNode.select(parent);
			for (XmlNode node : childNodes) {
				// Each matching node names one JS file, and each becomes its own ScriptScope
				// entry; an EngineException from loading it propagates.
				String jsFile = node.getString(child);
	
				// JSファイルのスクリプトスコープを取得
				ScriptScope scriptScope = WorkflowScriptPluginUtil.getScriptScope(jsFile);
	
				// プラグインの中身をオブジェクトリストに格納
				returnList.add(scriptScope);
			}
		}
	}
	
	/**
	 * クリア処理
	 */
	public void clear() throws EngineException{
		// The shared maps are emptied for every instance, not only this one.
		PluginManager manager = new PluginManager(locale, loginGroupId);
		manager.clear();
		if(objectCacheMap != null){
			objectCacheMap.clear();
		}
		if(descriptorCacheMap != null){
			descriptorCacheMap.clear();
		}
	}
}
