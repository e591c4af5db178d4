/*
 * Collects name/value parameters for an enclosing UploadTag. Each start tag puts its pair into a
 * map kept in page scope under KEY and creates the map on first use, so every parameter tag on the
 * page adds to one shared map.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 添付ファイルアップロードカスタムタグのパラメータ追加カスタムタグ
 *
 */
public class UploadParamTag extends TagSupport {

	public static final String KEY = "jp.co.eldeto.foundation.core.taglib.UploadParamTag";

	private static final long serialVersionUID = 8742812043953723937L;

	private String name;
	private String value;

	/**
	 * ネストしているタグが正しいかチェックします。
	 */
	@Override
	public int doStartTag() throws JspException {
		Tag parent = getParent();

		// Only a direct parent whose class is exactly UploadTag is accepted; a subclass or any
		// other wrapping tag fails with a JspException that has no message.
		if (! UploadTag.class.equals(parent.getClass())) {
			throw new JspException();
		}

		@SuppressWarnings("unchecked")
		Map<String, String> params = (Map<String, String>)pageContext.getAttribute(KEY);

		if (params == null) {
			params = new HashMap<String, String>();
			pageContext.setAttribute(KEY, params);
		}

		// A repeated name overwrites the earlier value.
		params.put(name, value);

		return TagSupport.SKIP_BODY;
	}

	/**
	 * ファイルアップロードタグのパラメータをクリアします。
	 */
	@Override
	public void release() {
		super.release();
		name = null;
		value = null;
	}

	/** 
	 * name属性のsetter
	 * @param name name属性値
	 */
	public void setName(String name) {
		this.name = name;
	}

	/** 
	 * value属性のsetter
	 * 
	 * @param value value属性値
	 */
	public void setValue(String value) {
		this.value = value;
	}
}
