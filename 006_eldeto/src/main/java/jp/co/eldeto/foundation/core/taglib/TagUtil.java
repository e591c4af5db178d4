package jp.co.eldeto.foundation.core.taglib;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * カスタムタグ内で使用するツールクラスです。
 * HTMLのタグとプロパティ文字列を結合して返します。
 */
public class TagUtil{
    //--- private field
    private String				contextPath				= null;

    //--- コンストラクタ
    /**
     * コンストラクタです。
     * @param req ServletRequest
     */
	public TagUtil(ServletRequest req){
		setServletRequest(req);

		return;
    }

    /**
     * コンストラクタです。
     */
	public TagUtil(){
		// Without a request the context path is empty, so root-relative URLs stay as they are.
		contextPath = "";

		return;
    }

    /**
     * リクエストのコンテキストパスを設定します。
     * @param req HttpServletReqeust
     */
	protected void setServletRequest(ServletRequest req){
		if(req instanceof HttpServletRequest){
			HttpServletRequest httpreq = (HttpServletRequest)req;
			contextPath = httpreq.getContextPath();
		}else{
			// A non-HTTP request gets an empty path, so getFullURL leaves URLs unchanged.
			contextPath = new String();
		}

		return;
    }

    /**
     * コンテキストパスを返します。
     * @return コンテキストパス
     */
	protected String getContextPath(){
		return contextPath;
    }
    
    /**
     * URLを作成します。パスが /～ から始まる場合、前にコンテキストパスを付加します。
     * @param url パス
     * @param def urlがnullの場合に使用する値
     * @return URL
     */
	protected String getFullURL(String url, String def){
		if(url == null){
			if(def == null){
				// Gives an empty string, never null, so concatenation at the call site stays safe.
				return new String();
			}
			url = def;
		}
		// Only paths starting with a slash get the prefix; with context /app, "/img/a.gif" becomes
		// "/app/img/a.gif" and relative or absolute URLs stay unchanged.
		if(url.indexOf("/") == 0){
			return getContextPath() + url;
		}
		return url;
    }

    /**
     * URLを作成します。パスが /～ から始まる場合、前にコンテキストパスを付加します。
     * @param url パス
     * @return URL
     */
	protected String getFullURL(String url){
		return getFullURL(url, null);
    }

    /**
     * HTMLのタグの属性文字列を作成します。
     *
     * @param attr 属性
     * @param value 属性値
     * @param def valueがnullの場合に使用する値
     * @return 作成した属性文字列
     */
	protected String addAttr(String attr, String value, String def){
		if(value == null){
			if(def == null){
				// When both are null the attribute is left out entirely rather than written as
				// empty.
				return new String();
			}
			value = def;
		}
		// The value is not escaped, so callers must not pass a raw double quote.
		return " " + attr + "=\"" + value + "\"";
    }

    /**
     * HTMLのタグの属性文字列を作成します。
     *
     * @param attr 属性
     * @param value 属性値
     * @return 作成した属性文字列
     */
	protected String addAttr(String attr, int value){
		return " " + attr + "=\"" + String.valueOf(value) + "\"";
    }

    /**
     * HTMLのタグの属性文字列を作成します。
     *
     * @param attr 属性
     * @param value 属性値
     * @return 作成した属性文字列
     */
	protected String addAttr(String attr, String value){
		return addAttr(attr, value, null);
    }

    /**
     * HTMLのタグの属性文字列を作成します。
     *
     * @param attr 属性
     * @return 作成した属性文字列
     */
	protected String addAttr(String attr){
		return " " + attr;
    }


    /**
     * タグ文字列を作成します。
     * @param name タグ名
     * @param attr 属性文字列
     */
	protected String addTag(String name, String attr){
        return "<" + name + attr + ">";
    }

    /**
     * タグ文字列を作成します。
     * @param name タグ名
     */
	protected String addTag(String name){
        return "<" + name + ">";
    }
}
