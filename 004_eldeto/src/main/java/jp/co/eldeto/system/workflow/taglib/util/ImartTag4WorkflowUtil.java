/*
 * Static helpers for workflow tags: they build HTML fragments (hidden inputs, and a previous/next
 * bar for stepping through a serial task list) and pass values through escapeHTML before they
 * reach markup. The attribute readers turn script tag attributes into Java values and throw
 * TagRuntimeException when a required one is absent. getScriptPageUrl reads the current HTTP
 * context through getContextPath, and getStringDigest reads the current AccountContext, so both
 * rely on those contexts being available when called. The other methods trim timestamps, repeat
 * tabs and normalize blank strings.
 */
package jp.co.eldeto.system.workflow.taglib.util;

import java.security.MessageDigest;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.i18n.locale.SystemLocale;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.exception.TagRuntimeException;
import jp.co.eldeto.system.session.IMQuery;
import jp.co.eldeto.system.session.web.context.JSSPContext;
import jp.co.eldeto.system.session.web.context.JSSPContextMap;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * タグで共通に使用するUtilクラスです。
 *
 */
public class ImartTag4WorkflowUtil {

	/** 改行コード **/
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/** タブ */
	public static final String TAB_STRING = "\t";

	/** Date型フォーマット yyyy/MM/dd */
	public static final String DISPLAY_DATE_PATTERN = "yyyy/MM/dd";

	/** Date型フォーマット yyyy/MM/dd HH:mm */
	public static final String DISPLAY_DATETIME_PATTERN = "yyyy/MM/dd HH:mm";

	/** セッションに格納する直列実行時に処理者や添付ファイルを格納するオブジェクトのキー */
	public static final String imwSerialProcParamsKey = "imwSerialProcParams";

	/** セッションに格納する直列実行対象情報を格納するオブジェクトのキー */
	public static final String imwSerialTargetInfoKey = "imwSerialTargetInfo";

	/** セッションに格納する直列実行対象タスクのインデックスを格納するオブジェクトのキー */
	public static final String imwSerialIndexKey = "imwSerialIndex";

	/** セッションに格納する処理種別を格納するオブジェクトのキー */
	public static final String imwSerialProcTypeKey = "imwSerialProcType";

	/**
	 * メッセージマネージャー
	 */
	protected static MessageManager msgManager = MessageManager.getInstance();

	/**
	 * 文字中の改行コードをBRタグに置換するメソッドです。<br />
	 *
	 * @param value 改行コードをBRタグに置き換える文字列
	 * @return 改行をBRタグに置換した文字
	 */
	public static String convertLineSeparatorToBr(final String value) {
		String result = value;

		// 未入力の場合は何もしない。
		if ( ( result == null ) || result.isEmpty() ) {
			return result;
		}

		// 改行コードをBRタグに置き換える
		result = result.replaceAll("\\r\\n|\\r|\\n", "<br>");

		return result;
	}

	/**
	 * Hiddenタグを生成します。
	 *
	 * @param name 生成するHiddenタグの名前
	 * @param value 生成するHiddenタグの値
	 * @param firstOnly 生成するHiddenタグの有無を決定するフラグ
	 * @return Hiddenタグを示す文字
	 */
	public static String createHiddenTag(final String name, final String value, final boolean firstOnly) {
		// When value is null, firstOnly decides between an empty hidden input (true) and no output
		// at all (false); a non-null value, even an empty one, always produces the tag.
		String value2 = value;
		if ( value2 == null ) {
			if ( !firstOnly ) {
				return "";
			}
			value2 = "";
		}
		// Only the value passes through escapeHTML; name is written as given into both the name
		// and id attributes.
		return "<INPUT type=\"hidden\" name=\"" + name + "\" id=\"" + name + "\" value=\"" + escapeHTML(value2) + "\">\n";
	}

	/**
	 * Hiddenタグを生成します。<br />
	 * 指定された値がnotValueと一致しない場合、value として defaultValue が設定されます。<br />
	 *
	 * @param name 生成するHiddenタグの名前
	 * @param value 生成するHiddenタグの値
	 * @param notValue 比較される値
	 * @param defaultValue 一致しない場合に表示される値
	 * @return Hiddenタグを示す文字
	 */
	public static String createHiddenTag(final String name, final String value, final String notValue, final String defaultValue) {
		String value2 = value;
		// The value is kept only when it equals notValue, and anything else, including null, is
		// replaced by defaultValue; with notValue "1", value "1" stays "1" while "2" becomes
		// defaultValue.
		if ( ( value2 == null ) || !value2.equals(notValue) ) {
			value2 = defaultValue;
		}
		return "<INPUT type=\"hidden\" name=\"" + name + "\" id=\"" + name + "\" value=\"" + escapeHTML(value2) + "\">\n";
	}

	/**
	 * 画面表示する際に無害化するための文字変換を行います。<br />
	 *
	 * @param input 文字列
	 * @return 変換後の文字列
	 */
	public static String escapeHTML(final String input) {

		// Null and empty input come back unchanged, so a null stays null for the caller.
		if ( ( input == null ) || input.isEmpty() ) {
			return input;
		}

		StringBuilder builder = new StringBuilder(input);

		String result = builder.toString();

		// "&" -> "&amp;"
		result = result.replaceAll("&", "&amp;");

		// "<" -> "&lt;"
		result = result.replaceAll("<", "&lt;");

		// ">" -> "&gt;"
		result = result.replaceAll(">", "&gt;");

		// """ -> "&quot;"
		result = result.replaceAll("\"", "&quot;");

		return result;
	}

	/**
	 * タグに指定された属性をオブジェクトとして取得します。<br>
	 *
	 * @param oAttr タグに指定されている属性情報
	 * @param key 属性名
	 * @param required 必須かどうか
	 * @param tagName タグ名
	 *
	 * @return 属性値
	 *
	 * @throws TagRuntimeException 必須の属性が指定されていない場合
	 */
	public static Object getAttributeObject(final Scriptable oAttr, final String key, final boolean required, final String tagName) throws TagRuntimeException {
		// has separates an absent attribute from a present one; a present value goes through
		// JsUtil.toObject, and an absent optional one yields null.
		if ( oAttr.has(key, null) ) {
			return JsUtil.toObject(oAttr.get(key, null));
		} else if (required) {
			IllegalArgumentException ise = new IllegalArgumentException("\"" + key + "\" attribute must be specified.");
			throw new TagRuntimeException(tagName, ise);
		}
		return null;
	}

	/**
	 * タグに指定された属性を文字列として取得します。<br>
	 *
	 * @param oAttr タグに指定されている属性情報
	 * @param key 属性名
	 * @param required 必須かどうか
	 * @param tagName タグ名
	 *
	 * @return 属性値
	 *
	 * @throws TagRuntimeException 必須の属性が指定されていない場合
	 */
	public static String getAttributeValue(final Scriptable oAttr, final String key, final boolean required, final String tagName) throws TagRuntimeException {
		if ( oAttr.has(key, null) ) {
			// Same flow as getAttributeObject but converts with JsUtil.toString; a missing
			// required key is reported as an IllegalArgumentException naming the key, wrapped with
			// the tag name.
			return JsUtil.toString(oAttr.get(key, null));
		} else if (required) {
			IllegalArgumentException ise = new IllegalArgumentException("\"" + key + "\" attribute must be specified.");
			throw new TagRuntimeException(tagName, ise);
		}
		return null;
	}

	/**
	 * 現在表示しているページ(タグが設定されたファイル)のファイルパスを取得します。
	 *
	 * @return 現在表示しているパス
	 */
	public static String getCurrentPath() {
		String currentPath = null;

		// 現在表示しているページ(タグが設定されたファイル)のファイルパスを取得
		// JSSPタグと同じメソッドで取得
		JSSPContext jsspContext = JSSPContextMap.instance().currentContext();
		// Without a current JSSP context the method returns null instead of a path.
		if ( jsspContext != null ) {
			currentPath = jsspContext.requestedPagePath();
		}

		return currentPath;
	}

	/**
	 * yyyy/MM/ddのみ返す
	 * @param timestamp yyyy/MM/dd hh:mm:ss:SSS
	 * @return 先頭10文字（nullの場合は空文字）
	 */
	public static String getDateStr(final String timestamp) {
		if (timestamp == null) return "";
		// Values shorter than 10 characters are returned whole; longer ones keep only the leading
		// yyyy/MM/dd part.
		if (timestamp.length() >= 10) {
			return timestamp.substring(0, 10);
		}
		return timestamp;
	}

	/**
	 * 直列実行ページ遷移タグを取得します。
	 *
	 * @param imwSerialIndex 直列実行参照インデックス
	 * @param maxSize 直列実行最大値
	 * @param captionIdSerialTitle タイトルメッセージID
	 * @param captionIdSerialTarget 直列実行タスクラベルメッセージID
	 * @return 直列実行ページ遷移タグ
	 *
	 */
	public static String getDisplayTag4Serial(
			final int imwSerialIndex,
			final int maxSize,
			final String captionIdSerialTitle,
			final String captionIdSerialTarget ) throws AccessSecurityException {

		String captionTarget = "";

		// 検索対象が無い場合は処理終了
		if ( maxSize == 0 ){
			return "";
		}

		captionTarget = msgManager.getMessage(captionIdSerialTarget);

		// タグの生成
		StringBuilder displayTag4Serial = new StringBuilder();

		displayTag4Serial.append("<div class=\"imui-box-operation mt-10 align-C\">");
		// ２件目以降の場合
		if ( 0 < imwSerialIndex ) {
			// The previous link appears only from the second item on; it submits the element with
			// id _WorkflowSerialProcLinkPreviousForm, which the page has to contain.
			displayTag4Serial.append("<a href=\"javascript: void(0);\" onclick=\"document.getElementById('_WorkflowSerialProcLinkPreviousForm').submit(); return false;\">");
			displayTag4Serial.append("<span class=\"im-ui-icon-common-16-control-double-left\"></span></a>");
			displayTag4Serial.append(LINE_SEPARATOR);
		}

		// 処理対象表示
		displayTag4Serial.append(" " + captionTarget + " " + (imwSerialIndex + 1) + "/" + maxSize);
		displayTag4Serial.append(LINE_SEPARATOR);
		// 最終件目より前の場合
		if ( imwSerialIndex < (maxSize -1)  ){
			displayTag4Serial.append("<a href=\"javascript: void(0);\" onclick=\"document.getElementById('_WorkflowSerialProcLinkNextForm').submit(); return false;\">");
			displayTag4Serial.append("<span class=\"im-ui-icon-common-16-control-double-right\"></span></a>");
			displayTag4Serial.append(LINE_SEPARATOR);
		}

		displayTag4Serial.append("</div>");

		return displayTag4Serial.toString();
	}

	/**
	 * ページ遷移パス文字を取得します。
	 *
	 * @param response HTTPレスポンスオブジェクト
	 * @param pagePath ページ遷移パス
	 * @param currentPath 現在のページパス
	 * @return ページ遷移先文字列
	 */
	public static String getScriptPageUrl(HttpServletResponse response, String pagePath, String currentPath)
	{
		IMQuery jsspQuery = new IMQuery();

		// 遷移先のセット
		jsspQuery.setNextPage(pagePath);
		// 遷移元のセット
		jsspQuery.setFromPage(currentPath);

		// The URL is the context path, a slash, and the query string that IMQuery builds from the
		// next and previous pages; encodeURL may add the session id when the session is not
		// tracked by cookie.
		return response.encodeURL(getContextPath() + "/" + jsspQuery.createQueryParameter());
	}

	/**
	 * ダイジェストを文字列で取得します。<br>
	 *
	 * @param data ダイジェスト対象文字列
	 * @return ダイジェスト文字列
	 * @throws Exception 例外
	 */
	public static String getStringDigest(String data) throws Exception {
		// The hashed text joins login group, user code, locale, formatted login time, signature,
		// two fixed markers and the data, separated by "\n", so the same data gives a different
		// digest whenever any of those account values differs.
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		AccountContext accountContext = Contexts.get(AccountContext.class);

		String strCr = "\n";

		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(accountContext.getLoginGroupId());
		strBuilder.append(strCr);
		strBuilder.append(accountContext.getUserCd());
		strBuilder.append(strCr);
		strBuilder.append(accountContext.getLocale().toString());
		strBuilder.append(strCr);
		strBuilder.append(WorkflowUtil.getCurrentTimeStr(accountContext.getLoginTime()));
		strBuilder.append(strCr);
		strBuilder.append(accountContext.getSignature());
		strBuilder.append(strCr);
		strBuilder.append("generalDigest");
		strBuilder.append(strCr);
		strBuilder.append("<IM-Workflow7.2>");
		strBuilder.append(strCr);
		strBuilder.append(data);

		// getBytes uses the platform default charset, so the digest of non-ASCII data depends on
		// that default.
		byte[] dat = strBuilder.toString().getBytes();
		md.update(dat);
		byte[] digest = md.digest();

		strBuilder.delete(0, strBuilder.length());
		String hex = "0123456789abcdef";
		for (byte b : digest) {
			// i is the byte as 0–255: i >> 4 picks the high nibble and b & 0xf the low one, giving
			// two lowercase hex characters per byte and 40 characters for SHA-1's 20 bytes; byte
			// -1 gives i 255 and "ff".
			int i=(b < 0 ? 256 + b : b);
			strBuilder.append(hex.charAt(i >> 4)).append(hex.charAt(b & 0xf));
		}

		return strBuilder.toString();
	}

	/**
	 * システムデフォルトのエンコードを取得します。<br>
	 *
	 * @return エンコード
	 */
	public static String getSystemDefaultEncode() {
		return SystemLocale.getDefaultLocaleInfo().getEncoding();
	}

	/**
	 * 指定された個数のタブ(\t)文字を返します。<br>
	 *
	 * @param addCount タブ文字を出力する個数
	 * @return 加算後のタブ文字
	 */
	public static String getTab(final int addCount) {
		StringBuilder tab = new StringBuilder();

		// A count of zero or less leaves the loop unrun and returns an empty string.
		for (int i=0; i<addCount; i++) {
			tab.append(TAB_STRING);
		}

		return tab.toString();
	}

	/**
	 * yyyy/MM/dd hh:mm のみ返す
	 * @param timestamp yyyy/MM/dd hh:mm:ss:SSS
	 * @return 先頭16文字（nullの場合は空文字）
	 */
	public static String getTimeStr(final String timestamp) {
		if (timestamp == null) return "";
		// Keeps the 16-character "yyyy/MM/dd HH:mm" prefix; shorter input is returned whole.
		if (timestamp.length() >= 16) {
			return timestamp.substring(0, 16);
		}
		return timestamp;
	}

	/**
	 * 指定された文字がnullか、空文字か
	 *
	 * @param val チェックを行う文字
	 * @return true：nullか空文字
	 */
	public static boolean isBlank(final String val) {
		// Only null and "" count as blank; a string of spaces does not.
		if (val == null || val.equals("")) {
			return true;
		}
		return false;
	}

	/**
	 * 入力値の null を ブランクとして返却します。
	 *
	 * @param value 入力値
	 * @return 取得値（non-null)
	 */
	public static String nullToBlank(final String value) {
		if (value == null) {
			return "";
		} else {
			return value;
		}
	}

	/**
	 * コンテキストルートの取得
	 * @return コンテキストパス
	 */
	private static String getContextPath() {
		// There is no null check, so this needs a current HTTP context; for an application at the
		// server root the servlet API returns "" here.
		HTTPContext httpContext = HTTPContextManager.getInstance().getCurrentContext();
		HttpServletRequest request = httpContext.getRequest();
		return request.getContextPath();
	}
}
