/*
 * Builds workflow notices for imBox and sends them, logging every failure instead of throwing. The
 * template-based send loads a locale-specific template and, when shortcut info has allowed users,
 * puts a shortcut URL and its validity days into the caller's replaceMap. It then fills the
 * {^key^} placeholders in the body, recipients and sender through replace and setAddress, and
 * passes the result to the text-based send. That send reads the configured notice type and hands a
 * SEND_NOTICE_THREAD request to the propagation manager using begin, send and decide, with abort
 * in a finally block.
 */
package jp.co.eldeto.system.workflow.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.propagation.PropagationManager;
import jp.co.eldeto.foundation.propagation.PropagationManagerFactory;
import jp.co.eldeto.foundation.propagation.exception.BeginException;
import jp.co.eldeto.foundation.propagation.exception.DecideException;
import jp.co.eldeto.foundation.propagation.exception.SendException;
import jp.co.eldeto.foundation.propagation.model.EmptyObject;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.shortcut.ShortCutInfo;
import jp.co.eldeto.foundation.security.shortcut.ShortCutManager;
import jp.co.eldeto.foundation.workflow.administrator.ImBoxTemplateManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ImBoxTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ImBoxTemplateFileDataModel;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.code.ImBoxReplaceId;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.platform.ServerContext;
import jp.co.eldeto.system.workflow.propagation.senders.imbox.model.SendNoticeThreadPto;

/**
 * imBox通知 ユーティリティクラス
 */
public class WorkflowImBoxUtil {

	/** 接頭辞(置換対象) */
	public static final String PREFIX_REPLACE_KEYWORD = "{^";

	/** 接尾辞(置換対象) */
	public static final String SUFFIX_REPLACE_KEYWORD = "^}";
	
	/** 送信先のimbox宛先区切り文字 */
	public static final String ADDRESS_SEPARATOR = ",";

	/** パラメータ管理用キー（im-Navigatorのログイン情報）*/
	public static final String PARAM_KEY_LOGIN_URL = "login-url";

	/** パラメータ管理用キー（im-Navigatorのログイン情報有効日数）*/
	public static final String PARAM_KEY_LOGIN_URL_LIMIT = "login-limit";

	/** パラメータ管理用キー（通知方式）*/
	public static final String PARAM_KEY_LOGIN_NOTICE_TYPE = "notice-type";
	
	/** 日時フォーマット */
	public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy/MM/dd";
	public static final String DATE_FORMAT_YYYY_MM_DD_HH_MM = "yyyy/MM/dd HH:mm";
	public static final String DATE_FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy/MM/dd HH:mm:ss";

	/** デフォルト遷移先URL */
	public static final String DEFAULT_URL_PATH = "/im_workflow/common/switch/shortcut/shortcut_proc";
	public static final String RESULT_IMBOX_URL_PATH = "/im_workflow/common/switch/shortcut/shortcut_result";
	public static final String REFERENCE_IMBOX_URL_PATH = "/im_workflow/common/switch/shortcut/shortcut_reference";
	public static final String CONFIRM_IMBOX_URL_PATH = "/im_workflow/common/switch/shortcut/shortcut_confirm";
	public static final String ACT_IMBOX_URL_PATH = "/im_workflow/common/switch/shortcut/shortcut_act";

	/* im-Navigator shortcutの遷移URL */
	private static final String IM_SHORTCUT_URL_PATH = "/user/shortcut/";

	/** ログクラス */
	private static Logger logger = Logger.getLogger(WorkflowImBoxUtil.class);
	
	/**
	 * 申請権限・承認権限の有無から権限種別名を返す。
	 * 
	 * @param applyAuth 申請権限フラグ
	 * @param approveAuth 承認権限フラグ
	 * @return 権限種別名
	 */
	public static String getActAuthTypeName(String applyAuth, String approveAuth) {
		// Flags are compared with FlagStatus.Enable's string with the constant on the left, so a
		// null flag counts as not enabled; both enabled gives the two captions joined by " / ",
		// and exactly one gives that single caption.
		if(FlagStatus.Enable.toString().equals(applyAuth)
				&& FlagStatus.Enable.toString().equals(approveAuth)) {
			return WorkflowUtil.getMessage("IMW.CAP.0010") + " / " + WorkflowUtil.getMessage("IMW.CAP.0046");
		}
		
		if(FlagStatus.Enable.toString().equals(applyAuth)
				&& !FlagStatus.Enable.toString().equals(approveAuth)) {
			return WorkflowUtil.getMessage("IMW.CAP.0010");
		}

		if(!FlagStatus.Enable.toString().equals(applyAuth)
				&& FlagStatus.Enable.toString().equals(approveAuth)) {
			return WorkflowUtil.getMessage("IMW.CAP.0046");
		}
		
		// 閲覧のみの場合は空文字を返す
		return "";
	}
	
	/**
	 * 現在日時を取得し、文字列に変換する。
	 * 
	 * @return 現在日時<br>
	 */
	public static String getDate(){
		// imBox日時のフォーマット
		return DateTimeFormatter.withPattern(DATE_FORMAT_YYYY_MM_DD_HH_MM_SS).format(WorkflowUtil.getCurrentTime());
	}


	/**
	 * imboxの通知先URLを返す<br>
	 * <br>
	 * システム設定より、imboxの通知先URLを取得し返す。<br>
	 * システム設定重複時は上書きされる。<br>
	 * 
	 * @param loginGroupId ログイングループID
	 * @return imBoxの通知先URL
	 */
	public static String getImUrl(String loginGroupId){
		// Reads the login-url parameter by its fixed key; if the lookup throws WorkflowException,
		// the error is logged and an empty string is returned instead.
		try{
			return new WorkflowParameterManager().getParameter(PARAM_KEY_LOGIN_URL);
		}catch(WorkflowException e){
			logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2078", PARAM_KEY_LOGIN_URL), e);
		}
		return "";
	}


	/**
	 * imboxの承認URLに有効期限を返す<br>
	 * <br>
	 * システム設定より、imboxの承認URLの有効期限を取得し返す。<br>
	 * システム設定重複時は上書きされる。<br>
	 * 
	 * @param loginGroupId ログイングループID
	 * @return imBoxの承認URLに有効期限
	 */
	public static String getImUrlLimit(String loginGroupId){
		// Same lookup for login-limit. setShortCutInfo parses this value as a whole number of
		// days, and an empty string from a failed lookup makes it skip shortcut creation.
		try{
			return new WorkflowParameterManager().getParameter(PARAM_KEY_LOGIN_URL_LIMIT);
		}catch(WorkflowException e){
			logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2078", PARAM_KEY_LOGIN_URL_LIMIT), e);
		}
		return "";
	}


	/**
	 * 有効なimBox通知置換IDのみでマップを構成する<br>
	 * <br>
	 * 不正なキーを含むMapから、<br>
	 * 有効キーであるimBox 置換IDを含むMapを返す。<br>
	 * 
	 * @param targetMap 対象Map
	 * @return replaceMap 有効キーであるimBox 置換IDを含むMap
	 */
	public static Map<ImBoxReplaceId,String> getValidReplaceIdMap(Map<Object, String> targetMap){
		// A null map gives null. Otherwise a new map keeps only entries whose key is an
		// ImBoxReplaceId, so {IM_URL→"x", "foo"→"y"} becomes {IM_URL→"x"}; the input map is not
		// changed.
		if(targetMap == null) return null;
		
		Map<ImBoxReplaceId,String> returnMap = new HashMap<ImBoxReplaceId,String>();
		for (Map.Entry<Object, String> entry : targetMap.entrySet()) {
			Object key = entry.getKey();
			if(key instanceof ImBoxReplaceId) {
				returnMap.put((ImBoxReplaceId)key, entry.getValue());
			}
		}
		return returnMap;
	}
	

	/**
	 * imboxに抽象通知を送信する<br>
	 * <br>
	 * 指定された<br>
	 * ・ユーザーコード<br>
	 * ・メッセージ<br>
	 * ・通知種別<br>
	 * を設定し、imboxに通知する<br>
	 * 
	 * @param loginGroupId ログイングループID
	 * @param locale ロケール
	 * @param imboxId imBox通知テンプレートID
	 * @param replaceMap 置換対象
	 * @param userDataMap ユーザデータ置換対象
	 * @param shortCutInfo ショートカット情報
	 * @param systemMatterId 通知単位のサマライズID。null可能
	 */
	public static void send(String loginGroupId, Locale locale, String imboxId,  Map<ImBoxReplaceId, String> replaceMap, Map<String, String> userDataMap, ShortCutInfo shortCutInfo, String systemMatterId) {
		// The order matters: setShortCutInfo writes IM_URL and IM_URL_LIMIT into replaceMap before
		// the body and addresses are filled, so those placeholders resolve. The caller's
		// replaceMap is therefore changed by this call.
		try{
			ImBoxTemplateManager manager = new ImBoxTemplateManager();
			// locale is turned into a string here, so it must be non-null; a missing template only
			// logs IMW.SRV.ERR.1269 and returns without sending.
			ImBoxTemplateDataModel data = manager.getImBoxTemplateDataWithLocale(imboxId, locale.toString());
			if(data == null) {
				// imbox連携テンプレート情報の取得が失敗しました。
				logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.1269"));
				return;
			}
			
			ImBoxTemplateFileDataModel model = data.getImBoxTempFileData();

			if(model == null) {
				// imBox通知テンプレート情報が取得できません
				logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2108"));
				return;
			}
			
			// short cut情報を格納
			setShortCutInfo(loginGroupId, replaceMap, shortCutInfo);
			
			// 文章内置換
			String text = replace(model.getImBoxTemplateBody(), replaceMap, userDataMap);
			
			// 宛先設定
			List<String> userCd =  setAddress(model.getImBoxTemplateTo(), replaceMap, userDataMap);
			// The single sender field is wrapped in an array so it goes through the same
			// substitution and comma splitting as the recipients; if it expands to several codes,
			// only the first becomes the sender.
			List<String> sendUserCd =  setAddress(
					new String[]{model.getImBoxTemplateFrom()}, replaceMap, userDataMap);
			
			// Only an empty sender stops the send; an empty recipient list is still passed on.
			if(sendUserCd.isEmpty()) {
				logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.1269"));
				return;
			}
			
			// imBoxに通知
			send(text, systemMatterId, sendUserCd.get(0), userCd.toArray(new String[userCd.size()]));
			
		}catch(WorkflowException e){
			// Template lookup failures are only logged, so callers never see whether the notice
			// was sent.
			logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.1269"));
		}
	}


	/**
	 * imbox通知する<br>
	 * <br>
	 * 
	 * @param text 通知本文
	 * @param systemMatterId 通知単位のサマライズID
	 * @param sendUserCd 送信元ユーザコード
	 * @param userCd 送信先ユーザコード
	 */
	public static void send(String text,
			String systemMatterId,
			String sendUserCd,
			String... userCd){
		
		// imBox設定権はシステム設定の通知方式をもみる。
		int noticeType = 0;
		
		try {
			// If the parameter read fails, noticeType stays 0, and nothing is sent.
			noticeType = new WorkflowParameterManager().getIntegerParameter(PARAM_KEY_LOGIN_NOTICE_TYPE);
		} catch (WorkflowException e) {
			logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2107"));
		}

		// imBox:1、アラートメール:2、両方:3
		if(!(1 != noticeType && 3 != noticeType)){
			
			// This point is reached only when noticeType is 1 (imBox) or 3 (both); 2 (mail only)
			// or any other value skips the imBox send.
			SendNoticeThreadPto pto = new SendNoticeThreadPto();
			pto.setApplicationCd("im_workflow");
			pto.setSendUserCd(sendUserCd);
			pto.setMessageText(text);
			pto.setUserCds(userCd);
			pto.setMessageTypeCd("MESSAGE_TYPE_MESSAGE");
			// systemMatterId is the thread summarize code that groups notices on the receiving
			// imBox, and it may be null.
			pto.setThreadSummarizeCd(systemMatterId); // SystemMatterIDをセットする。相手方imboxの通知単位。

			PropagationManager mgr = PropagationManagerFactory.getInstance().getPropagationManager();

			// begin, send and decide must run in this order. Any exception, including unexpected
			// ones, logs IMW.SRV.ERR.2107 and dumps the notice through printImBoxInfo.
			try {
				mgr.begin();
				mgr.send("SEND_NOTICE_THREAD", pto, EmptyObject.class);
				mgr.decide();

			} catch(BeginException e) {
				logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2107"));
				printImBoxInfo(text, systemMatterId, sendUserCd, userCd);
			} catch(SendException e) {
				logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2107"));
				printImBoxInfo(text, systemMatterId, sendUserCd, userCd);
			} catch(DecideException e) {
				logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2107"));
				printImBoxInfo(text, systemMatterId, sendUserCd, userCd);
			} catch(Exception e) {
				logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2107"));
				printImBoxInfo(text, systemMatterId, sendUserCd, userCd);
			}finally{
				// abort runs on every path, including after a successful decide.
				mgr.abort();
			}
		}
	}
	
	/**
	 * Writes each recipient, then the sender, the matter id and the full text at error level, so
	 * the content of a notice that was not delivered appears in the log.
	 */
	private static void printImBoxInfo(String text,
			String systemMatterId,
			String sendUserCd,
			String... userCd){
		for (String element : userCd) {
			logger.error("ImBox TARGET=" + element );
		}

		logger.error("ImBox FROM=" + sendUserCd);
		logger.error("ImBox SYSTEM_MATTER_ID=" + systemMatterId);
		logger.error("ImBox TEXT=" + text);
	}


	/**
	 * 文字列内の置換キーを置換する<br>
	 * <br>
	 * 
	 * @param data 処理対象
	 * @param replaceMap 置換対象
	 * @param userDataMap ユーザデータ置換対象
	 * @return 置換後の文字列
	 */
	private static String replace(String data, Map<ImBoxReplaceId, String> replaceMap, Map<String, String> userDataMap) {
		// Substitutes in two passes: first the ImBoxReplaceId entries, then the user-data keys. A
		// fixed value that itself contains a {^userKey^} marker is therefore filled by the second
		// pass. Null or empty input is returned unchanged, keys with no entry stay literally in
		// the text, and a null value becomes "".
		String result = data;
		
		String replacekey;
		
		/* --------------------------------------------- *
    	 * 固定値表を先に置換する
    	 * --------------------------------------------- */
		if(replaceMap != null && (result != null && !result.isEmpty())) {
			for (Map.Entry<ImBoxReplaceId, String> entry : replaceMap.entrySet()) {
				ImBoxReplaceId replaceId = entry.getKey();
				
				/* 置換キー組立 */
				replacekey = PREFIX_REPLACE_KEYWORD + replaceId.toString() + SUFFIX_REPLACE_KEYWORD;

				/* 置換 */
				if(result != null && result.indexOf(replacekey) != -1){
					// String.replace swaps every occurrence, so
					// "{^IM_URL_LIMIT^}/{^IM_URL_LIMIT^}" with the value "7" becomes "7/7".
					result = result.replace(replacekey, ((entry.getValue() == null) ? "" : entry.getValue()));
				}
	    	}
		}
		
		/* --------------------------------------------- *
    	 * 可変値に置き換え
    	 * --------------------------------------------- */
		if(userDataMap != null && (result != null && !result.isEmpty())) {
			for (Map.Entry<String, String> entry : userDataMap.entrySet()) {
				String key = entry.getKey();
				
				/* 置換キー組み立て */
				replacekey = PREFIX_REPLACE_KEYWORD + key + SUFFIX_REPLACE_KEYWORD;
		    	
				/* 置換 */
				if(result != null && result.indexOf(replacekey) != -1){
			    	// User-data keys are used as written; with the key "to", the marker searched
			    	// for is "{^to^}".
			    	result = result.replace(replacekey, ((entry.getValue() == null) ? "" : entry.getValue()));
				}
			}
		}

		return result;
	}


	/**
	 * 送信元、送信先を設定する<br>
	 * <br>
	 * 
	 * @param datas 処理対象
	 * @param replaceMap 置換対象
	 * @param userDataMap ユーザデータ置換対象
	 * @return 送信元、送信先
	 */
	private static List<String> setAddress(String[] datas, Map<ImBoxReplaceId, String> replaceMap, Map<String, String> userDataMap) {
		// Each template entry is expanded and then split on commas, and empty pieces are dropped.
		// For example, "{^to^},u2" with to→"u1,,u3" gives [u1, u3, u2]. Spaces are not trimmed.
		// When replaceMap is null, no substitution happens at all, including for userDataMap.
		List<String> list = new ArrayList<String>();
		
		if(datas == null) return list;

		for(String data : datas){
			
			if(replaceMap != null){
				/* ---------------------------------------------  *
				 * 置き換え対象があるばあい
		    	 * --------------------------------------------- */
				String adrInfo = replace(data, replaceMap, userDataMap);
				if(adrInfo != null && !adrInfo.isEmpty()) {
					for(String adr : adrInfo.split(ADDRESS_SEPARATOR)) {
						if(!adr.isEmpty()) {
							list.add(adr);
						}
					}
				}
			/* ---------------------------------------------  *
			 * 置き換え対象がない場合
	    	 * --------------------------------------------- */
			}else{
				if(!data.isEmpty()) {
					for(String adr : data.split(ADDRESS_SEPARATOR)) {
						if(!adr.isEmpty()) {
							list.add(adr);
						}
					}
				}
			}
		}
		
		return list;
	}


	/**
	 * shortcutを生成し、URLを置換対象に格納する<br>
	 * <br>
	 * 
	 * @param loginGroupId ログイングループID
	 * @param replaceMap im-Navigator URLのリプレイスコード格納用
	 * @param shortCutInfo ショートカット情報
	 */
	private static void setShortCutInfo(String loginGroupId, Map<ImBoxReplaceId, String> replaceMap, ShortCutInfo shortCutInfo) {
		
		try {
			// Without at least one allowed user, no shortcut is made and replaceMap is left as is,
			// so any {^IM_URL^} marker stays in the text unchanged.
			if (shortCutInfo == null || shortCutInfo.getAllowsUsers() == null || shortCutInfo.getAllowsUsers().length == 0) return;
			
			ServerContext serverContext = ServerContext.getInstance();
			String path = serverContext.getBaseURL(null);
			
			/* ログイン情報の有効日数を取得 */
			String urlLimit = getImUrlLimit(loginGroupId);
			// A missing base URL or an empty day limit also skips the shortcut without logging.
			if(path == null || path.isEmpty() || urlLimit == null || urlLimit.isEmpty()) return;
			
			/* ShortCutの有効期限を設定 */
			Calendar calendar = Calendar.getInstance();
			// The end date is now plus limit days; for example, "7" gives seven days from now. A
			// non-numeric limit throws NumberFormatException, which is logged as IMW.SRV.ERR.2082,
			// and nothing is added to the map.
			calendar.add(Calendar.DATE, Integer.parseInt(urlLimit));
			
			// The caller's ShortCutInfo gets the end date even if createShortCut then fails.
			shortCutInfo.setValidEndDate(calendar.getTime());
			// replaceMap must be non-null and modifiable. The URL is the base URL plus
			// /user/shortcut/ plus the value createShortCut returns, and an
			// AccessSecurityException from that call is logged as IMW.SRV.ERR.2083.
			replaceMap.put(ImBoxReplaceId.IM_URL, path + IM_SHORTCUT_URL_PATH + new ShortCutManager(loginGroupId).createShortCut(shortCutInfo));
			replaceMap.put(ImBoxReplaceId.IM_URL_LIMIT, urlLimit);
		} catch (NumberFormatException e) {
			logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2082"));

		} catch (AccessSecurityException e) {
			logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2083"));

		}
	}

}
