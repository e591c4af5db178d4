package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.system.datastore.utility.LoginUserProfile;

/**
 * ログインユーザ情報タグ。
 * ログインユーザ情報を取得します。<br>
 * 以下の情報が取得できます
 * <ul>
 *	<li name="name">ユーザ名</li>
 *	<li name="code">ユーザコード</li>
 *	<li name="kana">ユーザ名フリガナ</li>
 *	<li name="attach">組織名/所属名(主務所属)</li>
 * 	（※これ以外を指定した場合は"name"となる。）
 * </ul>
 * cache="true" の場合、取得した情報をセッションに格納し、
 * 以降はセッションの情報を返します。<br>
 * cache="false" の場合、セッションに格納された情報を削除し、毎回取得します。<br>
 *
 * ◎ 使用例
 * <pre>
 * 		<imart_user />
 * 		<imart_user style="code" />
 * 		<imart_user style="kana" cache="true" />
 * 		<imart_user style="attach" locale="ja" separator=" / " />
 * </pre>
 */
public class LoginUser extends BodyTagSupport {
	/*
	 * 定数
	 */
	// name の属性値
	public static final String NAME = "name";
	// code の属性値
	public static final String CODE = "code";
	// kana の属性値
	public static final String NAME_SYLLABARY = "kana";
	// main_attach の属性値
	public static final String MAIN_ATTACH = "attach";

	// セッション内容を一意にするためのセッションキー
	public static final String SESSION_KEY = "jp.co.eldeto.session.login_user_";

	/*
	 * 変数
	 */
	// キャッシュを使用する場合、TRUE
	private boolean cache = false;
	// 取得属性(初期値Name)
	private String style = "name";
	// ログインユーザ情報取得日付
	private Date date;
	// ローケール指定(未指定時はログインユーザのロケール)
	private Locale locale;
	// 組織名/ 所属名の間に設定する文字
	private String separator = " / ";

	/**
	 * JspTagLibary に必須のメソッド。<br>
	 * ＜タグライブラリ開始タグ＞が登場したときに呼び出されます
	 * @return int
	 */
	public int doStartTag() throws JspException {
		return SKIP_BODY;
	}

	/**
	 * <pre>
	 * セッションに情報を格納するかを指定する。(任意)
	 * "true"と指定された場合は、取得した情報をセッションに格納する。
	 * デフォルトは格納されない。
	 * </pre>
	 * @param cache
	 */
	public void setCache(String cache) {
		// Any value other than a case-insensitive "true", including null, turns the cache off.
		this.cache = Boolean.valueOf(cache).booleanValue();
	}
	/**
	 * 日付情報をセット(任意で設定)
	 * @param date
	 */
	public void setDate(Date date){
		// A null date keeps the date already set, so the current day is used when none was ever
		// given.
		if( date == null ) return;
		this.date = date;
	}
	/**
	 * ローケール属性をセットする。(任意で設定)
	 * @param locale
	 */
	public void setLocale(String locale) {
		// A null or empty value keeps the earlier locale, which is otherwise null, and then the
		// login user's locale is used.
		if( locale == null ||
			locale.length() <= 0 ) return;
		this.locale = LocaleUtil.toLocale(locale);
	}
	/**
	 * 組織／所属名を連結させる文字列を登録。(任意)
	 * @param separator
	 */
	public void setSeparator(String separator) {
		this.separator = separator;
	}
	/**
	 * 取得属性をセット。
	 * @param style
	 */
	public void setStyle(String style){
		this.style = style;
	}

	/**
	 * JspTagLibrary に必須のメソッド。<br>
	 * ＜タグライブラリ終了タグ＞が登場したときに呼び出されます
	 * @return int
	 * @exception JspException
	 */
	public int doEndTag() throws JspException {
		// An unknown or null style falls back to the user name, the same as "name".
		try{
			/*** UserName が指定された場合 ***/
			if( NAME.equals(this.style) ){
				//ログインユーザ名を登録(Default)
				pageContext.getOut().print(getUserName(getDate(), getLocale()));

			/*** Main_Attach が指定された場合 ***/
			}else if( MAIN_ATTACH.equals(this.style) ){
				//組織名 / 所属名を登録
				pageContext.getOut().print(getMainDepartment(getDate(), getLocale()));

			/*** CODE が指定された場合 ***/
			}else if( CODE.equals(this.style) ){
				//ログインユーザのユーザコードを登録
				pageContext.getOut().print(getUserCode());

			/*** syllabary が指定された場合 ***/
			}else if( NAME_SYLLABARY.equals(this.style) ){
				//ログインユーザ名フリガナを登録
				pageContext.getOut().print(getUserNameSyllabary(getDate(), getLocale()));

			/*** style が不明の場合は"UserName"を登録する ***/
			}else{
				pageContext.getOut().print(getUserName(getDate(), getLocale()));

			}

			return EVAL_PAGE;
		}catch(IOException e){
			throw new JspException(e);
	    }
	}

	/**
	 * 取得対象となる日付情報を取得。
	 * ・日付指定ある場合
	 * 		指定された日付の時刻を切り捨てて返す。
	 * 			ex.2006/12/01 10:54:35 ⇒ 2006/12/01 00:00:00
	 * ・日付指定なし
	 * 		現在日時の時刻を切り捨てて返す。
	 * 			ex.2006/12/01 10:54:35 ⇒ 2006/12/01 00:00:00
	 * @return
	 */
	private Date getDate(){
		// Truncates to midnight in the default time zone, for example 10:54:35 becomes 00:00:00.
		// Milliseconds are not cleared.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime((date != null) ? date : new Date());

		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		return calendar.getTime();
	}
	/**
	 * ロケール情報を取得。
	 * ・ ロケール指定ある場合
	 * 		指定されたものを返す。
	 * ・ ロケール指定なし
	 * 		ログインユーザのロケールを返す。
	 * @return
	 */
	private Locale getLocale(){
		return (this.locale != null) ? this.locale : LoginUserProfile.getUserLocale();
	}
	/**
	 * ログインユーザ名を取得する。
	 * @param date
	 * @param locale
	 * @return
	 */
	private String getUserName(Date date, Locale locale){
		// The session key depends only on the attribute type, so the date, locale and separator
		// are ignored once a value is cached. Later calls with other values still return the first
		// cached result until a cache="false" use removes it.
		String key = getSessionKey(NAME);

		if( cache ){	//セッションに格納する場合
			// A null result from LoginUserProfile is stored as null, so the next request looks it
			// up again.
			if( pageContext.getSession().getAttribute(key) == null ){
				//現在セッションに情報が格納されていなければ、バックエンドから情報を取得する
				pageContext.getSession().setAttribute(key,LoginUserProfile.getName(date, locale));
			}
			return (String)pageContext.getSession().getAttribute(key);

		}else{			//セッションに格納しない場合
			//ログインユーザ情報格納のセッションデータは、もしかすると存在しているかもしれないので、
			//該当のデータはSession上より消しておく。
			if( pageContext.getSession().getAttribute(key) != null ){
				// With the cache off, any stale cached value is removed so that a later
				// cache="true" use fetches fresh data.
				pageContext.getSession().removeAttribute(key);
			}
			return LoginUserProfile.getName(date, locale);
		}
	}
	/**
	 * ログインユーザのユーザコードを取得する。
	 * @return
	 */
	private String getUserCode(){
		// The user code is never cached and never depends on date or locale.
		return LoginUserProfile.getCode();
	}

	/**
	 * ログインユーザ名フリガナを取得する。
	 * @param date
	 * @param locale
	 * @return
	 */
	private String getUserNameSyllabary(Date date, Locale locale){

		// Uses its own key "name_syllabary", not the attribute value "kana", so it cannot collide
		// with the name entry.
		String key = getSessionKey( "name_syllabary" );

		if( cache ){	//セッションに格納する場合
			if( pageContext.getSession().getAttribute(key) == null ){
				//現在セッションに情報が格納されていなければ、バックエンドから情報を取得する
				pageContext.getSession().setAttribute(key,LoginUserProfile.getNameSyllabary(date, locale));
			}
			return (String)pageContext.getSession().getAttribute(key);

		}else{			//セッションに格納しない場合
			//ログインユーザ情報格納のセッションデータは、もしかすると存在しているかもしれないので、
			//該当のデータはSession上より消しておく。
			if( pageContext.getSession().getAttribute(key) != null ){
				pageContext.getSession().removeAttribute(key);
			}
			return LoginUserProfile.getNameSyllabary(date, locale);
		}
	}
	/**
	 * ログインユーザの主務所属を取得する。
	 * @param date
	 * @param locale
	 * @return
	 */
	private String getMainDepartment(Date date, Locale locale){

		// The cached value already includes the separator, so changing separator has no effect
		// while a cached entry exists.
		String key = getSessionKey( "main_attach" );

		if( cache ){	//セッションに格納する場合
			if( pageContext.getSession().getAttribute(key) == null ){
				//現在セッションに情報が格納されていなければ、バックエンドから情報を取得する
				pageContext.getSession().setAttribute(
						key
						, LoginUserProfile.getMainAttachment(date, locale, separator));
			}
			return (String)pageContext.getSession().getAttribute(key);
		}else{			//セッションに格納しない場合
			//ログインユーザ情報格納のセッションデータは、もしかすると存在しているかもしれないので、
			//該当のデータはSession上より消しておく。
			if( pageContext.getSession().getAttribute(key) != null ){
				pageContext.getSession().removeAttribute(key);
			}
			return LoginUserProfile.getMainAttachment(date, locale, separator);
		}
	}

	/**
	 * セッションキーを生成する。
	 * @param type スタイルタイプ
	 * @return
	 */
	private String getSessionKey(String type){
		return SESSION_KEY + type;
	}

}
