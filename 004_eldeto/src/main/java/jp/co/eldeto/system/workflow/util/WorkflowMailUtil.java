/*
 * Builds and sends workflow notification mail. Template-based sends work in three steps. They look
 * up a locale-specific template. They can create a shortcut, whose URL and validity days go into
 * the replacement map. They then build a StandardMail, filling "{^key^}" placeholders in the
 * subject, from, body and address lists, first from the MailReplaceId map and then from the
 * string-keyed user map. Every send path ends in send(StandardMail), which skips mail with neither
 * a sender nor recipients, and mail whose notice-type parameter is not 1 or 2. Failures in
 * parameter lookup, template lookup and sending are caught and logged rather than thrown.
 */
package jp.co.eldeto.system.workflow.util;

import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.mail.MailSenderException;
import jp.co.eldeto.foundation.mail.javamail.JavaMailSender;
import jp.co.eldeto.foundation.mail.javamail.StandardMail;
import jp.co.eldeto.foundation.mail.javamail.model.MailAddress;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.shortcut.ShortCutInfo;
import jp.co.eldeto.foundation.security.shortcut.ShortCutManager;
import jp.co.eldeto.foundation.workflow.administrator.MailTemplateManager;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateFileDataModel;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.code.MailReplaceId;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.platform.ServerContext;

/**
 * < 機能説明 >
 * WFメール制御用ユーティリティクラス
 */
public class WorkflowMailUtil {
	//変数を置き換えようとする文字列の開始文字列 
	public static final String PREFIX_REPLACE_KEYWORD = "{^";
	
	//変数を置き換えようとする文字列の終端文字列 
	public static final String SUFFIX_REPLACE_KEYWORD = "^}";
	
	//複数アドレスセパレータ
	public static final String ADDRESS_SEPARATOR = ",";
	
	//WFパラメータ パラメータキー：ログインURL
	public static final String PARAM_KEY_LOGIN_URL = "login-url";
	
	//WFパラメータ パラメータキー：ログインURL有効期限
	public static final String PARAM_KEY_LOGIN_URL_LIMIT = "login-limit";
	
	//WFパラメータ パラメータキー：メール送信方式
	public static final String PARAM_KEY_LOGIN_NOTICE_TYPE = "notice-type";
	
	//日付文字列フォーマット
	public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy/MM/dd";
	
	//日付文字列フォーマット
	public static final String DATE_FORMAT_YYYY_MM_DD_HH_MM = "yyyy/MM/dd HH:mm";
	
	//日付文字列フォーマット
	public static final String DATE_FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy/MM/dd HH:mm:ss";
	
	//処理画面ショートカットURL
	public static final String DEFAULT_URL_PATH = "/im_workflow/common/switch/shortcut/shortcut_proc";
	
	//結果通知画面ショートカットURL
	public static final String RESULT_MAIL_URL_PATH = "/im_workflow/common/switch/shortcut/shortcut_result";

	//参照画面ショートカットURL
	public static final String REFERENCE_MAIL_URL_PATH = "/im_workflow/common/switch/shortcut/shortcut_reference";

	//確認画面ショートカットURL
	public static final String CONFIRM_MAIL_URL_PATH = "/im_workflow/common/switch/shortcut/shortcut_confirm";

	//承認画面ショートカットURL
	public static final String ACT_MAIL_URL_PATH = "/im_workflow/common/switch/shortcut/shortcut_act";

	/**
	 * IMのショートカット処理を呼び出すURL用パス
	 */
	private static final String IM_SHORTCUT_URL_PATH = "/user/shortcut/";

	// ロガー
	private static Logger logger = Logger.getLogger(WorkflowMailUtil.class);
	
	/**
	 * 申請権限 / 承認権限の表示名を取得します。
	 * @param applyAuth	申請権限 0:無効、1:有効
	 * @param approveAuth 承認権限 0:無効、1:有効
	 * @return 申請権限 / 承認権限の表示名
	 */
	public static String getActAuthTypeName(String applyAuth, String approveAuth){
		// 申請権限と承認権限の組み合わせから出力文字列を決定
		// 申請・承認
		if (FlagStatus.Enable.toString().equals(applyAuth) && FlagStatus.Enable.toString().equals(approveAuth)){
			// Both flags must equal FlagStatus.Enable's string form, and a null argument never
			// matches, so null counts as disabled; the result joins the two captions with " / ".
			return WorkflowUtil.getMessage("IMW.CAP.0010") + " / " + WorkflowUtil.getMessage("IMW.CAP.0046");
		}
		// 申請のみ
		else if (FlagStatus.Enable.toString().equals(applyAuth) && !FlagStatus.Enable.toString().equals(approveAuth)){
			// Apply is enabled and approve is anything else, null included, so only the apply
			// caption is returned.
			return WorkflowUtil.getMessage("IMW.CAP.0010");
		}
		// 承認のみ
		else if (!FlagStatus.Enable.toString().equals(applyAuth) && FlagStatus.Enable.toString().equals(approveAuth)){
			// The mirror case: only approve is enabled, so only the approve caption is returned.
			return WorkflowUtil.getMessage("IMW.CAP.0046");
		}
		// 申請権限 / 承認権限ともに無効の場合、空文字を返す。
		return "";
	}


	/**
	 * 現在日時を文字列で取得します。<br>
	 */
	public static String getDate(){
		// Formats the workflow's current time with the seconds pattern, giving year/month/day
		// hour:minute:second.
		return DateTimeFormatter.withPattern(DATE_FORMAT_YYYY_MM_DD_HH_MM_SS).format(WorkflowUtil.getCurrentTime());
	}
	
	/**
	 * ＩＭへのログインURLの有効期限を取得します。<br>
	 * 取得に失敗した場合は空文字を返します。
	 * @param loginGroupId
	 * @return ログイン有効期限
	 */
	public static String getImUrlLimit(String loginGroupId){
		// The value is the "login-limit" workflow parameter as a raw string; setShortCutInfo later
		// parses it as a whole number of days.
		try{
			WorkflowParameterManager mng = new WorkflowParameterManager();
			return mng.getParameter(PARAM_KEY_LOGIN_URL_LIMIT);
		} catch (WorkflowException e) {
			// On lookup failure the error is logged with the parameter key and the method falls
			// through to return "", which setShortCutInfo treats as no shortcut.
			logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2078",PARAM_KEY_LOGIN_URL_LIMIT),e);
		}
		return "";
	}
	
	/**
	 * ReplaceIDをKeyとするmapを取得します。<br>
	 * @param targetMap 対象のmap
	 * @return ReplaceIDをKeyとするmap
	 */
	public static Map<MailReplaceId, String> getValidReplaceIdMap(Map<Object, String> targetMap){
		// A null input gives null rather than an empty map.
		if(targetMap == null){
			return null;
		} else {
			Map<MailReplaceId, String> returnMap = new HashMap<MailReplaceId, String>();
			for(Map.Entry<Object, String> entry : targetMap.entrySet()){
				Object key = entry.getKey();
				// Entries whose key is not a MailReplaceId, such as a String key, are dropped;
				// values are carried over as they are, null included.
				if(key instanceof MailReplaceId){
					returnMap.put((MailReplaceId) key , entry.getValue());
				}
			}
			return returnMap;
		}
	}

	/**
	 * メール通知処理。<br>
	 * メール通知機能の管理者設定に基づき、メール送信処理を行います。
	 * @param model メールテンプレートファイルデータモデル
	 */
	public static void send(MailTemplateFileDataModel model) {
		// A null template is logged and nothing is sent.
		if(model == null){
			logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2027"));
			return;
		} else {
			// With no replacement map no placeholder is filled, and each address entry is added
			// whole, without splitting on commas.
			StandardMail mail = getStandardMail(model,null,null, null);
			send(mail);
		}
	}

	/**
	 * メール通知処理。<br>
	 * メール通知機能の管理者設定に基づき、メール送信処理を行います。
	 * @param mail 送信元メールオブジェクト
	 */
	public static void send(StandardMail mail) {
		try {
			// Sending is skipped only when the from address is absent or empty and the To list is
			// also null or empty; mail that has just one of them goes on.
			if ((mail.getFrom() == null || mail.getFrom().getAddress() == null || mail.getFrom().getAddress().isEmpty()) &&
				(mail.getTo() == null || mail.getTo().size() == 0)){
				//送信元アドレスと送信先アドレスがともにない場合は送信しない。
				return;
			}
			// 【１】メール通知機能が使用しない設定または未設定の場合
			WorkflowParameterManager mng = new WorkflowParameterManager();
			// Only notice types 1 and 2 allow sending; any other value ends here without logging.
			int noticeType = mng.getIntegerParameter(PARAM_KEY_LOGIN_NOTICE_TYPE);
			if (1 != noticeType && 2 != noticeType) {
				return;
			}
			// 【２】メール通知機能が使用する設定の場合
			JavaMailSender sender = new JavaMailSender(mail);
			sender.send();
		} catch (MailSenderException e) {
			logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2062"),e);
			// Only a send failure dumps the attempted from, to, cc, bcc, subject and body to the
			// error log.
			printMailInfo(mail);
		}catch (WorkflowException e) {
			// A parameter lookup failure is logged, but unlike a send failure the mail contents
			// are not.
			logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2062"),e);
		}
	}

	/**
	 * メールテンプレートIDを指定してメールを送信します。<br>
	 * ロケールに対応するメールテンプレートを取得し、置換データで置き換えた内容のメールを送信します。
	 * @param loginGroupId ログイングループID
	 * @param locale ロケール情報
	 * @param mailId		メールID
	 * @param replaceMap 	置き換えデータマップ
	 * @param userDataMap 動的変換で使用するマップ
	 * @param shortCutInfo shortCutInfoオブジェクト
	 */
	public static void send(String loginGroupId, Locale locale, String mailId,
			Map<MailReplaceId, String> replaceMap,
			Map<String, String> userDataMap, ShortCutInfo shortCutInfo) {
		try{
			MailTemplateManager manager = new MailTemplateManager();
			// The template is looked up by mail ID and the locale's toString() form, so locale
			// must be non-null here.
			MailTemplateDataModel data = manager.getMailTemplateDataWithLocale(mailId, locale.toString());
			if(data == null){
				// ERROR ログへ「該当するレコードが無い場合は、処理終了」
				logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.1202"));
				return;
			}
			// Both the template record and its file data must exist; if either is missing, a
			// distinct message is logged and nothing is sent.
			MailTemplateFileDataModel model = data.getMailTempFileData();
			if(model == null){
				// ERROR ログへ「該当するレコードが無い場合は、処理終了」
				logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2077"));
				return;
			}
			
			//
			// ショートカット情報がある場合、ショートカットURLを置き換えデータに設定する。
			//
			setShortCutInfo(loginGroupId, replaceMap, shortCutInfo);
			
			// setShortCutInfo must run before this, so the IM_URL and IM_URL_LIMIT entries it adds
			// are already in replaceMap when the template is filled.
			StandardMail mail = getStandardMail(model,replaceMap,userDataMap, locale);
			send(mail);
		} catch (WorkflowException e) {
			// ERROR ログへ出力し、処理終了
			logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.1202"));
			// A lookup exception logs the same message as a missing template, and the exception
			// itself is not logged.
			return;
		}
	}

	/**
	 * 指定された内容でメールを送信します。<br>
	 * @param from		送信元アドレス
	 * @param subject	件名
	 * @param to		送信先アドレス
	 * @param cc		CC情報
	 * @param bcc		BCC情報
	 * @param replyTo 	Reply先
	 * @param text		本文
	 */
	public static void send(String from, String subject,
			String[] to, String[] cc, String[] bcc, String[] replyTo,
			String text) {
		// The mail is built directly, so subject, from and text are used as given, with no
		// placeholder replacement.
		StandardMail mail = new StandardMail();
		mail.setFrom(from);
		mail.setSubject(subject);
		mail.setText(text);
		
		//アドレス情報は StandardMailに直接追加されるため、getTo()したり注入されるsetTo()は必要無い。
		setAddress(to, mail, MailAddressType.TO, null, null);
		// Because the maps are null, setAddress adds each array element as one address and skips
		// empty strings; a comma-joined element is not split.
		setAddress(cc, mail, MailAddressType.CC, null, null);
		setAddress(bcc, mail, MailAddressType.BCC, null, null);
		setAddress(replyTo, mail, MailAddressType.REPLY_TO, null, null);
		
		// This path goes through the same from/to and notice-type checks as the template paths.
		send(mail);
	}


	/**
	 * StandardMailに実際のアドレス達を追加する処理。<br>
	 * StandardMailオブジェクトのTo,Cc,Bcc,ReplyToに実際のアドレス文字列を追加していきます。<br>
	 * @param address アドレス文字列
	 * @param mail StandardMailオブジェクト
	 * @param type アドレス種別
	 */
	private static void addAddress(String address, StandardMail mail, MailAddressType type){
		// A null address is ignored; the switch picks the StandardMail add method that matches the
		// address type.
		if(address != null){
			switch(type){
			case TO: mail.addTo(address);break;
			case CC: mail.addCc(address);break;
			case BCC : mail.addBcc(address);break;
			case REPLY_TO : mail.addReplyTo(address);break;
			default : break;
			}
		}
	}

	/**
	 * StandardMailオブジェクトを生成します。<br>
	 * 生成時、件名・送信元MAILアドレス・本文・各種アドレスはreplaceMap・userDataMapをもとに、
	 * PREFIX_REPLACE_KEYWORDとSUFFIX_REPLACE_KEYWORDで囲まれたキーを置き換えた値で設定されます。<br>
	 * @param model メールテンプレートファイル
	 * @param replaceMap 置き換えデータマップ
	 * @param userDataMap 動的変換で使用するマップ
	 * @param locale ロケール
	 * @return StandardMail
	 */
	private static StandardMail getStandardMail(MailTemplateFileDataModel model,
			Map<MailReplaceId, String> replaceMap,
			Map<String, String> userDataMap, Locale locale){
		// A null locale uses the default StandardMail constructor, as the template-only send does.
		StandardMail ret = locale == null ? new StandardMail() : new StandardMail(locale);
		ret.setSubject(replace(model.getMailTemplateSubject(), replaceMap, userDataMap));
		ret.setFrom(replace(model.getMailTemplateFrom(), replaceMap, userDataMap));
		ret.setText(replace(model.getMailTemplateBody(), replaceMap, userDataMap));
		// Address arrays go through setAddress, which, because replaceMap is non-null here, also
		// splits filled-in values on commas.
		setAddress(model.getMailTemplateTo(),ret,MailAddressType.TO,replaceMap,userDataMap);
		setAddress(model.getMailTemplateCc(),ret,MailAddressType.CC,replaceMap,userDataMap);
		setAddress(model.getMailTemplateBcc(),ret,MailAddressType.BCC,replaceMap,userDataMap);
		setAddress(model.getMailTemplateReplyTo(),ret,MailAddressType.REPLY_TO,replaceMap,userDataMap);
		return ret;
	}

	/**
	 * メールアドレス情報をerrorログに出力します。<br>
	 * @param infos 印刷するMailAddressのCollection
	 * @param title 印刷するタイトル情報
	 */
	private static void printMailAddress(Collection<MailAddress> infos, String title){
		// The output is the title, then the addresses joined by ",", e.g. "TO=a@x,b@y"; the
		// isFirst flag keeps a separator off the front.
		StringBuilder builder = new StringBuilder();
		boolean isFirst = true;
		// A null or empty collection logs nothing, not even the title.
		if(infos != null){
			if(infos.size() > 0){
				builder.append(title);
				for (MailAddress info : infos){
					if(!isFirst){
						builder.append(ADDRESS_SEPARATOR);
					}
					builder.append(info.getAddress());
					isFirst = false;
				}
				logger.error(builder.toString());
			}
		}
	}

	/**
	 * 送信しようとした際のメール情報をerrorログに出力します。<br>
	 * @param mail mailオブジェクト
	 */
	private static void printMailInfo(StandardMail mail){
		// Each part is logged as its own error line, and null parts are skipped.
		if(mail.getFrom() != null){
			logger.error("FROM=" + mail.getFrom().getAddress());
		}
		printMailAddress(mail.getTo(),"TO=");
		printMailAddress(mail.getCc(),"CC=");
		printMailAddress(mail.getBcc(),"BCC=");
		if(mail.getSubject() != null){
			logger.error("SUBJECT=" + mail.getSubject());
		}
		if(mail.getText() != null){
			logger.error("TEXT=" + mail.getText());
		}
	}

	/**
	 * 送信データ文字列から置換文字列を置き換えた文字列を取得します。<br>
	 * data文字列の中から、replaceMapのMailReplaceId文字列およびuserDataMapのキー文字列で置き換えるべき文字列を探し、
	 * 条件と一致した場合置き換えたものを返します。<br>
	 * data文字列が{@code null}もしくは空文字列の場合引数のdataをそのまま返し、<br>
	 * replaceMapが{@code null}もしくは引数のdata文字列の中にreplaceMap文字列が無い場合、引数のdata文字列を返しますので注意して下さい。<br>
	 * @param data 送信データ文字列(置き換える前の文字列)
	 * @param replaceMap 置き換えデータマップ
	 * @param userDataMap 動的変換で使用するマップ
	 * @return 置き換えた後の文字列
	 */
	private static String replace(String data, Map<MailReplaceId,String> replaceMap, Map<String,String> userDataMap){
		// Keys become "{^" + key + "^}". replaceMap is applied first, then userDataMap, so a value
		// inserted from replaceMap that holds a user-map placeholder is filled in the second pass:
		// "Hi {^K^}", where K maps to "{^name^}" and name maps to "Bob", becomes "Hi Bob".
		String ret = data;
		if(replaceMap != null && ret != null && !ret.isEmpty()){
			//取得したメールテンプレートの文字列に対しreplaceMapのKeyが文字列として無いか検索する。
			for (Map.Entry<MailReplaceId, String> entry : replaceMap.entrySet()) {
				MailReplaceId replaceId = entry.getKey();
				String replacekey = PREFIX_REPLACE_KEYWORD + replaceId.toString() + SUFFIX_REPLACE_KEYWORD;
				if (ret != null && ret.indexOf(replacekey) != -1) {
					// Every occurrence is replaced, and a null value becomes an empty string so
					// the placeholder vanishes; placeholders with no matching key stay in the
					// text.
					ret = ret.replace(replacekey, entry.getValue() == null ? "" : entry.getValue());
				}
			}
		}
		// The user map is applied even when replaceMap is null.
		if (userDataMap != null && ret != null && !ret.isEmpty()) {
			for (Map.Entry<String, String> entry : userDataMap.entrySet()) {
				String key = entry.getKey();
				String replacekey = PREFIX_REPLACE_KEYWORD + key + SUFFIX_REPLACE_KEYWORD;
				if (ret != null && ret.indexOf(replacekey) != -1) {
					ret = ret.replace(replacekey, entry.getValue() == null ? "" : entry.getValue());
				}
			}
		}
		return ret;
	}
	
	/**
	 * 送信データ文字列のアドレスを置き換えてStandardMailに設定します。<br>
	 * アドレスが複数になる場合があるので、
	 * "{^USER_ID^},{^DEPT_ID^}"  のように ",(カンマ)"区切りで複数のアドレスを設定しており、
	 * これを各々の文字列に別けて追加します。<br>
	 * replaceMapが{@code null}の場合は置き換えを行わず、そのまま格納します。空文字列のアドレスは格納しません。
	 * @param datas 送信データ文字列(置き換える前の文字列)
	 * @param mail StandardMailオブジェクト
	 * @param type アドレス種別
	 * @param replaceMap 置き換えデータマップ
	 * @param userDataMap 動的変換で使用するマップ
	 */
	private static void setAddress(String[] datas, StandardMail mail, MailAddressType type, Map<MailReplaceId,String> replaceMap, Map<String,String> userDataMap){
		// A null array adds nothing.
		if(datas == null){
			return;
		} else {
			for (String data : datas) {
				if(replaceMap != null){
					// Example: the entry "{^K1^},{^K2^}", with K1 mapping to "a@x" and K2 to "",
					// becomes "a@x,", and split yields only "a@x"; a leading empty piece, as from
					// ",b@y", is skipped by the isEmpty check.
					String adrInfo = replace(data, replaceMap, userDataMap);
					if(adrInfo != null && !adrInfo.isEmpty()) {
						for(String adr : adrInfo.split(ADDRESS_SEPARATOR)){
							if(adr.isEmpty()){
								continue;
							}
							//StandardMail のアドレス追加メソッドにアドレスを追加する
							addAddress(adr, mail, type);
						}
					}
				} else {
					// With no replaceMap, userDataMap is not applied either; the entry is added
					// whole, commas included, and only an empty string is skipped.
					if(data.isEmpty()){
						continue;
					}
					addAddress(data, mail, type);
				}
			}
		}
	}
	
	/**
	 * ショートカット情報が指定されている場合、ショートカットを作成し、
	 * そのURLと有効期限を置き換えデータマップに設定します。
	 * @param loginGroupId ログイングループID
	 * @param replaceMap 置き換えデータマップ
	 * @param shortCutInfo ショートカット処理用の情報を保有するクラス
	 */
	private static void setShortCutInfo(String loginGroupId, Map<MailReplaceId,String> replaceMap, ShortCutInfo shortCutInfo) {
			
		try {
			
			// ショートカット情報または許可ユーザが無い場合は処理を戻します。
			if (shortCutInfo == null) {
				return;
			}
			
			// Without allowed users no shortcut is made and replaceMap is left untouched, so any
			// IM URL placeholders stay in the text.
			if (shortCutInfo.getAllowsUsers() == null || shortCutInfo.getAllowsUsers().length == 0) {
				return;
			}
			
			// ベースURLを取得する。
			String url = ServerContext.getInstance().getBaseURL(null);
			// Both the base URL and the limit string must be non-empty; otherwise no shortcut is
			// created.
			String urlLimit = getImUrlLimit(loginGroupId);
			
			if (url == null || url.isEmpty() || urlLimit == null || urlLimit.isEmpty()) {
				return;
			}
			
			// IM ショートカット用情報を設定
			Calendar calendar = Calendar.getInstance();
			// The limit counts days from now: "7" sets the end date to the current time plus 7
			// days. A non-numeric value throws NumberFormatException before anything is put in
			// replaceMap.
			calendar.add(Calendar.DATE, Integer.parseInt(urlLimit));
			// The end date is set on the same info object that is then passed to createShortCut,
			// so it must come first.
			shortCutInfo.setValidEndDate(calendar.getTime());
			
			// メッセージ本文に設定されたキーワードを置換
			// URL + IMのショートカット処理を呼び出すURL + ショートカット情報のID
			replaceMap.put(MailReplaceId.IM_URL, url + IM_SHORTCUT_URL_PATH + (new ShortCutManager(loginGroupId)).createShortCut(shortCutInfo));
			// IM_URL, put just above, is the base URL + "/user/shortcut/" + the returned shortcut
			// ID, and IM_URL_LIMIT holds the raw day count; if createShortCut throws, neither
			// entry is added.
			replaceMap.put(MailReplaceId.IM_URL_LIMIT, urlLimit);
		} catch (NumberFormatException nfex) {
			// エラーログ
			logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2082"));
		} catch (AccessSecurityException asex) {
			// エラーログ
			logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2083"));
		}
	}
}
