/*
 * Collects upload file paths for an enclosing UploadTag. Each start tag appends its path to a list
 * kept in page scope under KEY, and the list is created on first use, so paths keep their tag
 * order and duplicates are kept.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 添付ファイルアップロードカスタムタグのアップロード対象ファイル指定用カスタムタグ
 *
 */
public class UploadPathTag extends TagSupport {

	public static final String KEY = "jp.co.eldeto.foundation.core.taglib.UploadPathTag";

	private static final long serialVersionUID = 7005565030452162485L;

	private String path;

	/**
	 * ネストしているタグが正しいかチェックします。
	 */
	@Override
	public int doStartTag() throws JspException {
		Tag parent = getParent();

		// The direct parent must be exactly UploadTag; otherwise a JspException with no message is
		// thrown.
		if (! UploadTag.class.equals(parent.getClass())) {
			throw new JspException();
		}

		@SuppressWarnings("unchecked")
		List<String> pathes = (List<String>)pageContext.getAttribute(KEY);

		// A path such as C:\a\b.txt is stored as C:/a/b.txt.
		if (pathes == null) {
			pathes = new ArrayList<String>();
			pageContext.setAttribute(KEY, pathes);
		}

		// パスセパレータの「\」を「/」に置き換える
		pathes.add(path.replace('\\', '/'));

		return TagSupport.SKIP_BODY;
	}

	/**
	 * ファイルアップロードタグのパラメータをクリアします。
	 */
	@Override
	public void release() {
		super.release();
		path = null;
	}

	/** 
	 * path属性のsetter
	 * @param path path属性値
	 */
	public void setPath(String path) {
		this.path = path;
	}
}
