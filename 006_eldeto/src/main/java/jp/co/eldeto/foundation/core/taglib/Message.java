/*
 * Prints a localized message for the tag's id. doEndTag takes the locale from the locale
 * attribute. When that attribute is unset, it takes the locale from the session info that
 * AccessSecurityManager returns for the current request and response. It then asks MessageManager
 * for the text and passes args only when they were set.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.message.MessageManager;

/**
 * 多言語対応のメッセージを出力
 * 
 * <pre>
 * ◎使用例
 * <message id="ERROR_LOGIN" />
 * id に対応するメッセージを、locale 属性(未指定時はセッションのロケール)に
 * したがって出力する。args を指定した場合はメッセージの引数として使用する。
 * </pre>
 */
public class Message extends BodyTagSupport {

	private Locale locale = null;
	private String[] args = null;

	public Message(){
		locale = null;
		args = null;
	}

	/**
	 * A Locale is kept as it is, and anything else is converted through its toString by
	 * LocaleUtil. A null value fails at toString with NullPointerException.
	 */
	public void setLocale(Object s) {
		if( s instanceof Locale){
		this.locale = (Locale)s;
		}else{
		this.locale = LocaleUtil.toLocale(s.toString());
		}
	}

	/**
	 * A single String becomes an array of one element. Any other type, null included, leaves args
	 * unchanged.
	 */
	public void setArgs(Object s){
		if( s instanceof String ) {
            this.args = new String[]{(String)s};
        } else if( s instanceof String[] ){
			this.args = (String[])s;
		}
	}

	public int doEndTag() throws JspException{
		try{
			JspWriter out = pageContext.getOut();

			// The resolved session locale is kept only for this request, not stored in the field.
			Locale useLocale = locale;
			if( useLocale == null ){
				SessionInfo info = AccessSecurityManager.getInstance().getSessionInfo((HttpServletRequest)pageContext.getRequest(),(HttpServletResponse)pageContext.getResponse());
				useLocale = info.getLocale();
			}

			if( args == null ){
				// getId comes from TagSupport and holds the tag's id attribute, which is used here
				// as the message key.
				out.print(MessageManager.getInstance().getMessage(useLocale,this.getId()));
			} else {
				out.print(MessageManager.getInstance().getMessage(useLocale,this.getId(),this.args));
			}

			return EVAL_PAGE;
		}catch(Exception e){
	  		throw new JspException(e);
		}
	}

	public void release(){
		// Clearing locale and args means the next use falls back to the session locale and the
		// form without arguments.
		this.locale = null;
		this.args = null;
		super.release();
	}

}
