package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.message.MessageManager;

/**
 *	入力項目部分に対する名称を表示するタグ実行用タグクラス。
 *
 *
 * <pre>
 * [タグサンプル] 
 *    ＜im:itemname name="test"＞ → [test] と表示される。
 * 
 *    ＜im:itemname require="true"/＞ → 必須表記が表示できる。
 * </pre>
 *
 * <table border="1" width="100%">
 *  <tr bgcolor="#CCCCFF">
 *    <td width="10%" rowspan="2">属性</td>
 *    <td width="90%">必須/省略不可・可/省略可</td>
 *    <td>解説</td>
 *  </tr>
 *  <tr>
 *    <td>IGNORE</td>
 *    <td></td>
 *  </tr>
 *  <tr>
 *    <td rowspan="6">属性リスト</td>
 *    <td>ALLOW</td>
 *    <td>表示したい名称（文字列）。</td>
 *  </tr>
 *  <tr>
 *    <td>ALLOW</td>
 *    <td>必須項目の場合はtrueを指定する<br>(指定しない場合はfalseとする)。</td>
 *  </tr>
 *  <tr>
 *    <td>IGNORE</td>
 *    <td>タグに対する表示スタイル用属性</td>
 *  </tr>
 *  <tr>
 *    <td>IGNORE</td>
 *    <td>予約</td>
 *  </tr>
 *  <tr>
 *    <td>IGNORE</td>
 *    <td>予約</td>
 *  </tr>
 *  <tr>
 *    <td>IGNORE</td>
 *    <td>予約</td>
 *  </tr>
 * </table>
 *
 */
public class ImartItemNameTag extends TagSupport {

	/** 
	 * タグサポートユーティリティ
	 */
	private TagUtil tagUtil = new TagUtil();

	/** 表示する項目名称 */
	private String name = null;

	/** 必須項目表記をするか(default=false) */
	private boolean require = false;

	/** タグ自身のスタイル用属性(<TD>xxxxxxx</TD>) */
	private String attr = null;

	/** 多言語表記を表示するか(default=false) */
	private boolean i18n = false;

	/**
	 * コンストラクタ
	 */
	public ImartItemNameTag() {
		// i18n is reset neither here nor in release, so a reused instance keeps its last value.
		this.name = null;
		this.attr = null;
		this.require = false;
	}

	/**
	 * 項目名称を設定する
	 * @param name 項目名称
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 必須項目設定
	 * @param flag 必須設定の可否(Trueの場合必須となる)
	 */
	public void setRequire(String flag) {
		// Empty or bare attribute means required; otherwise Boolean.valueOf decides.
		this.require = true;
		if (flag != null && flag.length() != 0)
			this.require = Boolean.valueOf(flag).booleanValue();
	}

	/**
	 * タグ自身のスタイル用属性値を設定する
	 * @param attr 属性値
	 */
	public void setAttr(String attr) {
		this.attr = attr;
	}

	/**
	 * 多言語表記設定
	 * @param i18n 多言語表記の可否(Trueの場合表示する)
	 */
	public void setI18n(String i18n) {
		this.i18n = true;
		if (i18n != null && i18n.length() != 0)
			this.i18n = Boolean.valueOf(i18n).booleanValue();
	}

	/**
	 * タグ開始処理
	 * @return javax.servlet.jsp.tagext.Tag#SKIP_BODY
	 * @exception JspException JSPエラー
	 */
	public int doStartTag() throws JspException {

		/**
		 * リクエスト情報を解析
		 */
		tagUtil.setServletRequest(this.pageContext.getRequest());

		try {
			/**
			 * 出力開始
			 */
			JspWriter out = this.pageContext.getOut();
			// nowrap keeps the label and its required mark on one line.
			out.print(tagUtil.addTag("TD", tagUtil.addAttr("class", "bottom") + ((this.attr != null)? " " + this.attr :"") + tagUtil.addAttr("nowrap")));
			/**
			 * 必須か否かでチェック
			 */
			if (this.require) {
				out.print(tagUtil.addTag("STRONG"));
			}

			/**
			 * NAMEが有る場合のみ表示
			 */
			if (this.name != null) {
				// The name is written unescaped.
				out.print(this.name);
			}

			/**
			 * 必須か否かでチェック
			 */
			if (this.require) {
				out.print(tagUtil.addTag("/STRONG"));
				// The required marker comes after the closing STRONG, so only the name is bold.
				out.print(tagUtil.addTag("FONT", tagUtil.addAttr("class", "attention")));
				out.print(MessageManager.getInstance().getMessage("COMMON.PARTS.LABEL3"));
				out.print(tagUtil.addTag("/FONT"));
			}

			/**
			 * 言語対応か否かでチェック
			 */
			if (this.i18n) {
				// The span class follows require so the language label matches the bold or normal
				// name.
				out.print(tagUtil.addTag("span",tagUtil.addAttr("class",(this.require) ?  "i18n_strong" : "i18n_normal")));
				out.print(MessageManager.getInstance().getMessage("COMMON.PARTS.LABEL10"));
				out.print(tagUtil.addTag("/span"));
			}

			/**
			 * 出力終了
			 */
			out.print(tagUtil.addTag("/TD"));
		} catch (IOException ioe) {
			System.out.println("Failed to insert counter display");
			ioe.printStackTrace();
			throw new JspException("Failed to insert counter display");
		} catch (AccessSecurityException ase) {
			// Message lookup failures are wrapped with the cause kept, unlike the IOException
			// branch.
			throw new JspException("Failed to get message.", ase);
		}
		return SKIP_BODY;
	}

	/**
	 * タグ開放
	 */
	public void release() {
		super.release();
		this.name = null;
		this.attr = null;
		this.require = false;
	}
}
