/*
 * Keeps parsed JDOM documents in one process-wide static cache keyed by string, with each key
 * mapped to a one-entry map from expiry time in milliseconds to the document. Both addCache and a
 * hit in get go through addData, which stamps a new expiry, prunes expired entries, evicts one
 * entry if the size limit is reached, and then stores. get prunes expired entries before looking
 * up, so a stale document is not returned.
 */
package jp.co.eldeto.system.workflow.engine.xmlparser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;

import org.jdom.Document;

/**
 * WorkflowのxmlファイルのJDomのキャッシャー。
 *
 */
public class WorkflowXmlFileCacher {

	/**デフォルトのキャッシュ保持秒数*/
	private static final int DEFAULT_SAVE_TERM = 15;

	/**デフォルト最大サイズ*/
	private static final int DEFAULT_MAX_SIZE = 10000;

	private static Logger logger = Logger.getLogger(WorkflowXmlFileCacher.class);
	/**
	 * ConcurrentHashMap lets the pruning loops remove entries while iterating without a
	 * ConcurrentModificationException.
	 */
	private static Map<String,Map<Long, Document>> cache = new ConcurrentHashMap<String,Map<Long, Document>>();

	/**
	 * キャッシュに追加
	 *
	 * @param key キー
	 * @param obj 保存オブジェクト
	 * @param saveSec 存在秒数
	 */
	public static void addCache(String key,Document obj,int saveSec){
		addData(key,obj,saveSec);
		logger.debug("Added Workflow-XML File Cache : "+key);
	}

	/**
	 * 有効期限付きでデータを追加
	 */
	private static void addData(String key,Document obj,int saveSec){

		// A zero or negative lifetime falls back to 15 seconds; saveSec 30 gives an expiry of now
		// + 30000 ms.
		if(saveSec <= 0) saveSec = DEFAULT_SAVE_TERM;
		Map<Long, Document> data = new HashMap<Long, Document>();
		// The key is an absolute deadline, compared against the current time when pruning.
		data.put(System.currentTimeMillis()+saveSec*1000,obj);

		// 追加前に期限切れの削除とサイズ上限のチェックを行う
		arrangeMapWithSizeCheck();

		cache.put(key,data);

	}

	/**
	 * キャッシュ整理
	 */
	private static void arrangeMap(){

		Iterator<Map.Entry<String, Map<Long, Document>>> it = cache.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry<String, Map<Long, Document>> entry = it.next();
			Map<Long, Document> data = entry.getValue();
			for(long l : data.keySet()){
				long tiemKey = l;
				if(tiemKey < System.currentTimeMillis()){
					cache.remove(entry.getKey());
					logger.debug("Removed Workflow-XML File Cache : "+entry.getKey());
				}
			}
		}
	}

	/**
	 * キャッシュ整理とサイズチェック
	 */
	private static void arrangeMapWithSizeCheck(){

		// A missing, unparseable or "0" parameter leaves the limit at 0, which the next lines
		// replace with 10000.
		int MAX_SIZE = 0;
		try{
			WorkflowParameterManager pManager = new WorkflowParameterManager();
			String maxSize = pManager.getParameter("xml-file-cache-store-max-size");
			if(maxSize != null){
				MAX_SIZE = Integer.parseInt(maxSize);
			}
		}catch(WorkflowException e){
		}catch(NumberFormatException e){
		}
		MAX_SIZE = MAX_SIZE == 0 ? DEFAULT_MAX_SIZE : MAX_SIZE;

		int cacheSize = cache.size();
		// Below the limit nothing is pruned here at all: with a limit of 10000 and 9999 entries
		// this returns at once.
		if (cacheSize < MAX_SIZE) {
			return;
		}

		long eldestTime = Long.MAX_VALUE;
		String eldestKey = null;

		boolean delete = false;
		Iterator<Map.Entry<String, Map<Long, Document>>> it = cache.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry<String, Map<Long, Document>> entry = it.next();
			Map<Long, Document> data = entry.getValue();
			for(long l : data.keySet()){
				long tiemKey = l;
				// set the earliest time
				if (tiemKey < eldestTime) {
					eldestKey = entry.getKey();
					eldestTime = tiemKey;
				}
				// remove the cache already expired
				if(tiemKey < System.currentTimeMillis()){
					cache.remove(entry.getKey());
					delete = true;
					logger.debug("Removed Workflow-XML File Cache : "+entry.getKey());
				}
			}
		}

		// Removing any expired entry frees room, so the oldest entry is force-removed only when
		// none had expired.
		if (delete) {
			return;
		}

		if (eldestKey != null) {
			cache.remove(eldestKey);
			logger.debug("Force removed Workflow-XML File Cache due to over size["+cacheSize+"(current)/"+MAX_SIZE+"(max)] : "+eldestKey);
		}
	}

	/**
	 * 含んでいるかどうか
	 * @param key キー
	 * @return Boolean
	 */
	public static boolean contains(String key){
		return cache.containsKey(key);
	}

	/**
	 * キーのキャッシュの取得。なければnullを返す。
	 * @param key キー
	 * @param saveSec 保存秒
	 * @return Document
	 */
	public static Document get(String key, int saveSec){

		// 期限切れのキャッシュが残っている可能性があるため整理する
		arrangeMap();

		Map<Long, Document> data = cache.get(key);

		if(data == null) return null;

		// addData stores exactly one entry per key, so the first value is the document.
		Iterator ite = data.values().iterator();
		while(ite.hasNext()){
			Document obj = (Document) ite.next();
			logger.debug("HIT Workflow-XML File Cache : "+key);
			// Storing the hit again gives it a fresh expiry, so entries that keep being read stay
			// cached.
			addData(key,obj,saveSec);
			return obj;
		}

		return null;
	}

	/**
	 * キーのキャッシュの削除
	 * @param deletekey 削除キー
	 */
	public static void remove(String deletekey){
		cache.remove(deletekey);
		logger.debug("Force Removed Workflow-XML File Cache : "+deletekey);
	}

}
