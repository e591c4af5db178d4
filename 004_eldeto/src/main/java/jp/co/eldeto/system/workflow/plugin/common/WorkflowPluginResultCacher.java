/*
 * Keeps plugin results in a process-wide static map keyed by a list of strings, where each value
 * is a one-entry map from an expiry time in epoch milliseconds to the stored object. Callers build
 * keys with keyMaker and go through getCacheWithCheck and addCache(key, result), which read the
 * on/off switch and the retention seconds from WorkflowParameterManager before delegating to get
 * and the three-argument addCache. Every write first runs a size check, which sweeps expired
 * entries or else evicts the entry that expires soonest. Every read sweeps all expired entries and
 * then re-stores a hit with a fresh expiry, so results that are read often stay cached.
 */
package jp.co.eldeto.system.workflow.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.IExtendLogic;

/**
 * 標準プラグインにて実行された結果をキャッシュするためのクラス<br>
 * <br>
 *
 */
public class WorkflowPluginResultCacher {

    /** デフォルト保持時間（1時間） */
    private static final long DEFAULT_SAVE_TERM = 3600L;

    /** デフォルト最大保持MAPサイズ */
    private static final int DEFAULT_MAX_SIZE = 10000;

    /** 実行ログクラス */
    private static Logger logger = Logger.getLogger(WorkflowPluginResultCacher.class);

    /** 結果キャッシュ保持データ */
    private static Map<List<String>,Map<Long,Object>> cache = new ConcurrentHashMap<List<String>,Map<Long,Object>>();

    /**
     * プラグイン結果をキャッシュマップに追加する。
     *
     * @param key
     * @param obj
     * @param saveSce 保持したい時間（秒）※0の場合は、デフォルトのキャッシュ保持時間を適用
     */
    public static void addCache(List<String> key, Object obj, long saveSce) {

        addData(key,obj,saveSce);

        logger.debug("Added Workflow Plugin Result Cache : " + key);

    }

    /**
     * キャッシュマップにデータを追加する。
     * @param key
     * @param obj
     * @param saveSce
     */
    private static void addData(List<String> key, Object obj, long saveSce) {

        // Zero or negative seconds fall back to DEFAULT_SAVE_TERM, one hour.
        if(saveSce <= 0L) {
            saveSce = DEFAULT_SAVE_TERM;
        }

        Map<Long,Object> data = new HashMap<Long,Object>();
        // The expiry is the only key of the inner map; e.g. 120 seconds stored at time T ms gives
        // T + 120000. A null obj is stored as well, and get later returns it exactly like a miss.
        data.put(System.currentTimeMillis() + (saveSce * 1000),obj);

        // The size check runs before the put, so the incoming entry never counts toward the limit
        // and is never the one evicted; replacing an existing key still goes through the check.
        arrangeMapWithSizeCheck();
        cache.put(key,data);
    }

    /**
     * キャッシュマップの整理を行う
     *
     */
    private static void arrangeMap() {

        Map<Long,Object> data;
        // ConcurrentHashMap iterators are weakly consistent, so removing entries through
        // cache.remove while walking entrySet does not throw ConcurrentModificationException.
        Iterator<Entry<List<String>, Map<Long, Object>>> it = cache.entrySet().iterator();
        while(it.hasNext()) {
            Entry<List<String>, Map<Long, Object>> entry = it.next();
            data = entry.getValue();
            // Each inner map holds a single expiry time, so this loop normally runs once per
            // entry; any key whose time is before now is dropped.
            for(long tiemKey : data.keySet()) {
            	if(tiemKey < System.currentTimeMillis()) {
            		cache.remove(entry.getKey());
            		logger.debug("Removed Workflow Plugin Result Cache : " + entry.getKey());
            	}
            }
        }
    }

    /**
     * キャッシュマップの整理を行う（最大保持許容数を超えたときに実行）
     *
     */
    private static void arrangeMapWithSizeCheck() {

    	// Zero means unset. It stays zero when the parameter is missing, when the lookup throws
    	// WorkflowException, or when the text is not a number, and it is then replaced by
    	// DEFAULT_MAX_SIZE.
    	int MAX_SIZE =0;
        try {

            WorkflowParameterManager pManager  = new WorkflowParameterManager();
            String maxSize = pManager.getParameter("standard-plugin-result-cache-store-max-size");
            if(maxSize != null) {
            	MAX_SIZE = Integer.parseInt(maxSize);
            }

        }catch (WorkflowException e1) {
		}catch (NumberFormatException e1){ //空文字の場合
			MAX_SIZE=0;
		}
        MAX_SIZE = (MAX_SIZE==0) ? DEFAULT_MAX_SIZE : MAX_SIZE;

    	int caheSize = cache.size();
        // Example: with a limit of 10000, 9999 entries return at once, while at 10000 entries the
        // sweep or eviction runs, so the map normally stays at the limit after the put.
        if(caheSize < MAX_SIZE){
        	return;	// 最大保持許容数が超えなければ、処理しない
        }

        // eldestTime starts at Long.MAX_VALUE so the first expiry seen always becomes the
        // candidate; the candidate is the entry with the earliest expiry, not the earliest
        // insertion.
        long eldestTime = Long.MAX_VALUE;
        List<String> eldestKey = null;

        Map<Long,Object> data;
        //有効期限を過ぎたものは消す。有効期限が過ぎていないものは消さない。eldestKeyは保持されたうちの一番古い情報として記憶。
        boolean delete = false;
        Iterator<Entry<List<String>, Map<Long, Object>>> it = cache.entrySet().iterator();
        while(it.hasNext()) {

            Entry<List<String>, Map<Long, Object>> entry = it.next();
            data = entry.getValue();
            for(long tiemKey : data.keySet()) {
            	if(tiemKey < eldestTime){
                	eldestKey = entry.getKey();
            		eldestTime = tiemKey;
                }
            	if(tiemKey < System.currentTimeMillis()) {
            		cache.remove(entry.getKey());
            		delete = true;
            		logger.debug("Removed Workflow Plugin Result Cache : " + entry.getKey());
            	}
            }
        }

        // If the sweep freed at least one slot, the forced eviction is skipped even though the
        // candidate is still live.
        if(delete){ //有効期限が切れてキャッシュが削除されていたときは処理しない。
        	return;
        }

        //有効期限が切れていなく、最大許容数を超えた場合は有効期限が最も近いデータを削除する。
        if(eldestKey != null){
        	// Reached only when nothing had expired: the entry closest to expiry is removed to
        	// make room.
        	cache.remove(eldestKey);
        	logger.debug("Force removed Workflow Plugin Result Cache due to over size["
        			+ caheSize + "(current)/"
        			+ MAX_SIZE + "(max)] : " + eldestKey);
        }
    }

    /**
     * 現在のキャッシュMAPにキーが存在するかチェックする
     *
     * @param key
     * @return true: 存在する false： 存在しない
     */
    public static boolean contains(List<String> key) {
        // Checks presence only: an expired entry that no sweep has removed yet still counts, and
        // the key list is matched element by element through List.equals.
        return cache.containsKey(key);
    }

    /**
     * 現在のキャッシュMAPにキーからデータを取得する。
     * また、ヒットした場合は、取得したデータのキーに対して、再度保持時間を加算する。
     *
     * @param key
     * @param saveSec
     * @return
     */
    public static Object get(List<String> key, long saveSec) {

        // Sweeping every expired entry first keeps a stale value from being returned for this key.
        arrangeMap();

        Map<Long,Object> data = cache.get(key);

        if(data == null) {
            return null;
        }
        // The inner map holds one value, so the first value is the stored object.
        Iterator iterator = data.values().iterator();
        if(iterator.hasNext()) {
            Object obj = iterator.next();
            logger.debug("HIT Workflow Plugin Result Cache : " + key);
            // Re-adding resets the expiry to now plus saveSec, or one hour when saveSec is 0 or
            // less. It also runs the size check, which can evict a different entry.
            addData(key,obj,saveSec);	// データの取得にヒットした場合は、保持時間を再セットする。
            return obj;
        }

        return null;
    }

    /**
     * Keyに紐づくキャッシュデータを強制削除する。
     *
     * @param deletekey
     */
    public static void remove(List<String> deletekey) {
        cache.remove(deletekey);
        logger.debug("Force Removed Workflow Plugin Result Cache : " + deletekey);
    }

    /**
     * 新規にキャッシュデータを登録する。<br>
     * 登録する保持時間は各種設定ファイル(プロパティ)から取得する。<br>
     * ※properties の設定情報が未設定の場合は、DEFAULT 値(1時間)を適用する。<br>
     * <br>
     *
     * @param key
     * @param result
     */
    public static void addCache(List<String> key, Object result) {

        // These empty defaults remain when WorkflowParameterManager throws: caching stays on and
        // the empty seconds text fails to parse, leaving sec at 0.
        String noCache = "";
        String cacheSec = "";
        try {
            WorkflowParameterManager pManager = new WorkflowParameterManager();
            noCache = pManager.getParameter("not-use-standard-plugin-result-cache");
            cacheSec = pManager.getParameter("standard-plugin-result-cache-store-second");
        } catch (WorkflowException e) {
        }

        //キャッシュを利用しないパラメータがtrueの場合はキャッシュを設定しない
        if("true".equals(noCache)) {
            return;
        }

        //設定値（秒）をキャッシュ保存時間として利用する
        int sec = 0;
        // Missing, empty or non-numeric seconds leave sec at 0, which addData turns into the
        // one-hour default; e.g. "600" keeps results for ten minutes.
        if(cacheSec != null){
            try {
            	sec = Integer.parseInt(cacheSec);
            } catch (NumberFormatException e) {}	//数値以外の入力を許可
        }

        addCache(key,result,sec);
    }

    /**
     * プラグインキャッシュを取得する。<br>
     * キャッシュ可否のプロパティ設定を選定、取得する。
     *
     * @param key
     * @return
     */
    public static Object getCacheWithCheck(List<String> key) {

        // A null or empty key is treated as a miss before any configuration is read.
        if(key == null || key.size() == 0) {
            return null;
        }

        String noCache = "";
        String cacheMin = "";
        try {

            WorkflowParameterManager pManager = new WorkflowParameterManager();
            noCache = pManager.getParameter("not-use-standard-plugin-result-cache");
            // The same seconds parameter used when storing is read here, so a hit is re-stored for
            // that same period.
            cacheMin = pManager.getParameter("standard-plugin-result-cache-store-second");

        } catch (WorkflowException e) {
        }

        //キャッシュを利用しないパラメータがtrueの場合はキャッシュを取得しない
        if("true".equals(noCache)) {
            return null;
        }

        //設定値（秒）をキャッシュ保存時間として利用する
        int sec = 0;
        if(cacheMin != null){
            try {
            	sec = Integer.parseInt(cacheMin);
            } catch (NumberFormatException e) {}	//数値以外の入力を許可
        }

        return get(key,sec);
    }

    /**
     * キャッシュキー作成補助メソッド。キーワードを渡すことで、ArrayListにして返す。<br>
     * ・objectsが空欄の場合は、空のリストを返す。<br>
     * <br>
     *
     * @param objects
     * @return キャッシュキー。objectsが空欄の場合は、要素のない ArrayList を返す。
     */
    public static List<String> keyMaker(Object... objects) {

        // Flattens one level: arrays and lists contribute their elements, anything else
        // contributes itself, and null becomes the text "null"; e.g. keyMaker("a", new Object[]{1,
        // null}) gives ["a", "1", "null"].
        List<String> keyList = new ArrayList<String>();
        if(objects != null && objects.length != 0) {

            for(Object key : objects) {

                if(key instanceof Object[]) {
                    // 配列内をリストに入れる
	                for(Object obj : (Object[])key) {
	                    if(obj == null) {
	                        keyList.add("null");
	                    }else {
	                        keyList.add(obj.toString());
	                    }
	                }
                }else if(key instanceof List) {
                    // リストの結果を要素に入れる
                    for(Object exet : (List)key) {
                        // Logic objects inside a list are keyed by class name, so two instances of
                        // the same class give the same key part.
                        if(exet instanceof IExtendLogic) {
                            keyList.add(exet.getClass().getName());
                        }else if(exet == null) {
                        	keyList.add("null");
                        }else {
                            keyList.add(exet.toString());
                        }
                    }
                }else {
                    if(key == null) {
                    	keyList.add("null");
                    }else {
                    	keyList.add(key.toString());
                    }
                }
            }
        }
        // The list becomes a map key, so changing it after it is stored alters its hash and leaves
        // the entry unreachable.
        return keyList;
    }

    // 以下クリア

    /**
     * 保持するキャッシュデータをクリアする。
     *
     */
    public static void clearPluginResultCache() {
        cache.clear();
        logger.debug("Cleared Workflow Plugin Result Cache");
    }
}
