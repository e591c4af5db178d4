package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * アイコンを表示するタグ実行用タグクラス。
 * 
 *
 * <pre>
 * [タグサンプル] 
 *    ＜im:icon name="ログイン" href="リンク先" icon="icon_small_login.gif" target="_blank" /＞
 *    → 「icon_small_login.gif」が表示され、画像をクリックするとリンク先が別ウィンドウで表示される。
 * 
 *    ＜im:icon name="ログイン" icon="icon_small_login.gif" /＞
 *    → 「icon_small_login.gif」を表示する。
 * </pre>
 *
 * <table border="1" width="100%">
 *  <tr bgcolor="#CCCCFF">
 *    <td width="10%" rowspan="2">属性</td>
 *    <td width="90%">必須/省略不可・可/省略可</td>
 *    <td>解説</td>
 *  </tr>
 *  <tr>
 *    <td>MUST</td>
 *    <td></td>
 *  </tr>
 *  <tr>
 *    <td rowspan="7">属性リスト</td>
 *    <td>ALLOW</td>
 *    <td>該当アイコンの名称（文字列)。</td>
 *  </tr>
 *  <tr>
 *    <td>ALLOW</td>
 *    <td>該当アイコンのファイル名称（文字列)。</td>
 *  </tr>
 *  <tr>
 *    <td>ALLOW</td>
 *    <td>アイコン押下時、アクセスするアドレス（文字列）。</td>
 *  </tr>
 *  <tr>
 *    <td>ALLOW</td>
 *    <td>アイコン押下時のアクセス先ターゲット（文字列）。</td>
 *  </tr>
 *  <tr>
 *     <td>IGNORE</td>
 *     <td>予約</td>
 *  </tr>
 *  <tr>
 *    <td>IGNORE</td>
 *    <td>予約</td>
 *  </tr>
 * </table>
 *
 */
public class ImartIconTag extends TagSupport {

	/** 
	 * タグサポートユーティリティ
	 */
	private TagUtil tagUtil = new TagUtil();

	/** リンク先アドレス*/
	private String href = null;

	/** 対象となるファイル名*/
	private String icon = null;

	/** リンク名*/
	private String name = null;

	/** アイコンを選択時にアクセス先となる要求ターゲット*/
	private String target = null;

	/** Alt名*/
	private String alt = null;

	/** 属性*/
	private String attr = null;

	/**
	 * コンストラクタ
	 */
	public ImartIconTag() {}

	/**
	 * アイコンのリンク先を設定する
	 * @param href リンク先
	 */
	public void setHref(String href) {
		this.href = href;
	}

	/**
	 * アイコンのリンク先を返す
	 * @return リンク先
	 */
	public String getHref() {
		return this.href;
	}

	/**
	 * 表示アイコンのファイル名を設定する
	 * @param icon アイコンファイル名
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * アイコン画像のファイル名を返す
	 * @return アイコン画像のファイル名
	 */
	public String getIcon() {
		return this.icon;
	}

	/**
	 * NAMEVALUEの値を設定する
	 * @param name 表示名称
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * NAMEVALUEの値を返す
	 * @return NAMEVALUE
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * リンクのターゲットを設定する
	 * @param target ターゲット
	 */
	public void setTarget(String target) {
		this.target = target;
	}

	/**
	 * リンクのターゲットを返す
	 * @return ターゲット
	 */
	public String getTarget() {
		return this.target;
	}

	/**
	 * Alt値を設定する。
	 * @param alt Alt値
	 */
	public void setAlt(String alt) {
		this.alt = alt;
	}
	
	/**
	 * Alt値を返す
	 * @return Alt値
	 */
	public String getAlt() {
		return this.alt;
	}
	
	/**
	 * アイコンリンク属性値を設定する。
	 * @param attr アイコンリンク属性値
	 */
	public void setAttr(String attr) {
		this.attr = attr;
	}
	
	/**
	 * アイコンリンク属性値を返す。
	 * @return アイコンリンク属性値
	 */
	public String getAttr() {
		return this.attr;
	}
	
	/**
	 * タグ開始処理
	 * @return javax.servlet.jsp.tagext.Tag#SKIP_BODY
	 * @exception JspException JSPエラー
	 */
	public int doStartTag() throws JspException {
		boolean left = false;
		boolean right = false;

		/**
		 * リクエスト情報を解析
		 */
		tagUtil.setServletRequest(this.pageContext.getRequest());
		// Unlike ImartIcon, the padding is keyed to ImartToolbarFrameLeft and
		// ImartToolbarFrameRight rather than the Tag variants.
		if (this.getParent() instanceof jp.co.eldeto.foundation.core.taglib.ImartToolbarFrameLeft) {
			left = true;
		}
		if (this.getParent() instanceof jp.co.eldeto.foundation.core.taglib.ImartToolbarFrameRight) {
			right = true;
		}

		try {
			/**
			 * 出力開始
			 */
			JspWriter out = this.pageContext.getOut();
			/**
			 * 左側フレーム内なら先頭に空白を表示
			 */
			if (left) {
				out.print("&nbsp;");
			}

			/**
			 * リンクあれば表示
			 */
			if (this.href != null) {
				// The raw attr text is appended after one space, so it must already be valid
				// attribute markup; it is added only when a link is opened.
				out.print(tagUtil.addTag(
							"A",
							tagUtil.addAttr("href", this.href) +
							tagUtil.addAttr("target", this.target) +
							((this.attr != null)? " " + this.attr :"")));
			}

			/**
			 * アイコンの出力
			 */
			if (this.icon != null) {
				// The IMG gets a zero border, the alt text and absmiddle alignment so it lines up
				// with the name printed after it.
				out.print(tagUtil.addTag(
							"IMG",
							tagUtil.addAttr("border", 0) +
							tagUtil.addAttr("src", tagUtil.getFullURL(this.icon)) +
							tagUtil.addAttr("alt", this.alt) +
							tagUtil.addAttr("align", "absmiddle")));
			}

			/**
			 * NAMEVALUEの値を表示
			 */
			if (this.name != null) {
				// A non-breaking space separates the name from the icon, even when no icon was
				// printed.
				out.print("&nbsp;" + this.name);
			}

			/**
			 * リンクあれば表示
			 */
			if (this.href != null) {
				out.print(tagUtil.addTag("/A"));
			}

			/**
			 * 右側フレーム内なら末尾に空白を表示
			 */
			if (right) {
				out.print("&nbsp;");
			}
		} catch (IOException ioe) {
			System.out.println("Failed to insert counter display");
			ioe.printStackTrace();
			throw new JspException("Failed to insert counter display");
		}

		return SKIP_BODY;
	}

	/**
	 * タグリリース
	 */
	public void release() {
		super.release();
		this.href = null;
		this.icon = null;
		this.name = null;
		this.target = null;
		this.alt = null;
		this.attr = null;
	}
}
