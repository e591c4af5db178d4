/*
 * Keeps a list of URL validators for each login group, read through URLValidationAccessorImpl, and
 * answers whether a request URL matches any of them. getInstance builds one shared instance, whose
 * constructor preloads a list for every group known to LoginGroupManager. The lists go into the
 * static groupingPools map, and a load time for each group goes into updateHistoryMap. match reads
 * those lists and loads a missing group on demand. clearInstance drops the shared instance, so the
 * next getInstance rebuilds the pool.
 */
package jp.co.eldeto.system.security.validation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.group.LoginGroupManager;

/**
 * URL認証を行う為に必要なPATH情報、ログイングループID等を元に認証する。
 *
 */
public class URLValidationManager {

	/** グループIDごとのURLValidatorのプール */
	private static Map<String, List<URLValidator>> groupingPools = null;
	/** 更新日時管理コンテナ(アクセス制限単位のインスタンス破棄用) */
    private static Map<String, Date> updateHistoryMap = new HashMap<String, Date>();

	/** URLValidationAccessor のClass名 */
	private static final String URL_VALIDATION_ACCESSOR_IMPL = "jp.co.eldeto.system.security.validation.URLValidationAccessorImpl";

	/**
	 * 認証パターンパス情報をXMLファイルを読み込むクラス。
	 */
	private static URLValidationAccessor accessor = null;
	
	/** URLValidationManagerクラスのインスタンス */
	private static URLValidationManager instance = null;

	/**
	 * Replacing groupingPools discards every list loaded before, including lists from an earlier
	 * shared instance.
	 */
	private URLValidationManager() throws AccessSecurityException {
	    groupingPools = new HashMap<String,List<URLValidator>>();
	    
	    String[] loginGroup = LoginGroupManager.getInstance().getLoginGroupIds();
	    
	    // Each per-group instance exists only for its side effects on the static maps and is then
	    // thrown away.
	    for (String groupId : loginGroup) {
	        // 各インスタンスにパスは読み込ませる（事前読込）
	        new URLValidationManager(groupId);
	    }
	}
	
	/**
	 * インスタンス生成、プールの作成
	 * @param groupId グループID
	 * @exception AccessSecurityException
	 */
	private URLValidationManager(String groupId) throws AccessSecurityException {
        // Failures are logged and rethrown, so one unreadable group stops construction of the
        // shared instance.
        try {
            this.init(groupId);
        } catch(Exception e) {
            Logger logger = Logger.getLogger();
            logger.error(e.getMessage(), e);
            throw new AccessSecurityException(e);
        }
	}

	/**
	 * 初期化を行う。
	 * @param groupId グループID
	 * @throws AccessSecurityException
	 */
	private void init(String groupId) throws AccessSecurityException {

		// The list is stored before the time is recorded, so a failed read leaves no history entry
		// for that group.
		try {
			// 管理テーブルをプール
			this.makePoolingManager(groupId);
			
			// 更新日時の作成
			this.modify(groupId);
		} catch (Exception exception) {
			throw new AccessSecurityReadException(exception);
		}
	}

	/**
	 * 自身のインスタンス取得を行う
	 * @return URLValidationManagerクラスのインスタンス
	 * @throws AccessSecurityException
	 */
	public synchronized static URLValidationManager getInstance() throws AccessSecurityException {
		// インスタンス化処理
		if (instance == null) {
			// A failed build leaves instance null, so the next call tries again.
			instance = new URLValidationManager();
		}
		return instance;
	}

	/**
	 * インスタンスのクリア
	 */
	public synchronized static void clearInstance() {
        // インスタンスの破棄
        instance = null;
    }
	
	/**
	 * プールを作成する。
	 * @return List<URLValidator> 各パス情報に対応するURLValidatorのリスト
	 * @exception AccessSecurityException
	 */
	private List<URLValidator> makePoolingManager(String groupId) throws AccessSecurityException {
		// パスリストを取得してプールに格納する。
		List<URLValidator> result = this.getPathList(groupId);
		groupingPools.put(groupId, result);
		return result;
	}

	/**
	 * プールからグループIDに対応するパス情報を元に判断をする。
	 * @param groupId ログイングループID
	 * @param url リクエストURL
	 * @return boolean true:正常な値 false:異常な値
	 */
	public boolean match(String groupId, String url) throws AccessSecurityException {
        try {
            boolean resultFlg = false;

            // A null group ID is looked up as the empty string and is then handled like any other
            // group.
            if (groupId == null) {
                groupId = StringUtil.EMPTY_STRING;
            }

            List<URLValidator> resultList = groupingPools.get(groupId);

            // A group absent at start-up is read from the file on its first request and kept. This
            // path records no update time.
            if (resultList == null) {
                resultList = this.makePoolingManager(groupId);
            }

            // Returns true at the first validator that matches; an empty list yields false.
            for (URLValidator vu : resultList) {
                if (vu.match(url)) {
                    resultFlg = true;
                    break;
                }
            }
            return resultFlg;
        } catch(Exception e) {
            // Any failure is rethrown as AccessSecurityReadException, including a null URL
            // reaching a pattern validator.
            throw new AccessSecurityReadException(e);
        }
	}

	/**
	 *  認証パターンパス情報リスト
	 * @param groupId ログイングループID
	 * @return List 認証パターンパス情報リスト
	 * @exception AccessSecurityException
	 */
	public List<URLValidator> getPathList(String groupId) throws AccessSecurityException {
		List<URLValidator> dataList = new ArrayList<URLValidator>();
		try {
			// The accessor class is loaded by name and instantiated anew on each call, replacing
			// the static accessor field.
			Class<?> urlAccessorImplClass = Class.forName(URL_VALIDATION_ACCESSOR_IMPL);

			// URL認証パターンパス情報をXML設定ファイルから読み込んでリストを取得する。
			accessor = (URLValidationAccessor)urlAccessorImplClass.newInstance();

            dataList = accessor.getAllPathInfo(groupId);
		} catch (Exception exception) {
			throw new AccessSecurityReadException(exception);
		}
		
		return dataList;
	}
	
    /**
     * 更新日時の作成を行う。(アクセス制限単位のインスタンス破棄のため)
     * @param groupId グループID
     */
	public void modify(String groupId) {
	    // 管理当該グループへ更新日時をセット
        Date date = new Date();
        // Overwrites any earlier time for the group; entries are never removed.
        updateHistoryMap.put(groupId, date);
	}

	/**
	 * 該当グループIDが更新されたかを判定する。(アクセス制限単位のインスタンス破棄のため)
	 * @param  groupId グループID
	 * @param  date 比較時間
	 * @return boolean true:更新されている false:更新されていない
	 */
	public boolean isUpdate(String groupId, Date date) {
		// A group with no recorded time counts as updated.
		boolean ret = true;
		
		Date compDate = updateHistoryMap.get(groupId);
		if(compDate == null) return ret;

		int result = compDate.compareTo(date);
		// The result is true only when the recorded time is later than date. A time recorded at
		// 10:00:05 gives true against 10:00:00, and false against 10:00:05 or 10:00:10.
		if(result <= 0) {
			ret = false;
		} else {
			ret = true;
		}

		return ret;
	}

}
