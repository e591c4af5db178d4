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
public class ImartIcon extends TagSupport {

	/** 
	 * タグサポートユーティリティ
	 */
	private TagUtil tagUtil = new TagUtil();

	/** 
	 * リンク先アドレス
	 */
	private String href = null;

	/** 
	 * 対象となるファイル名
	 */
	private String icon = null;

	/** 
	 * リンク名
	 */
	private String name = null;

	/** 
	 * アイコンを選択時にアクセス先となる要求ターゲット
	 */
	private String target = null;

	/**
	 * コンストラクタ
	 */
	public ImartIcon() {}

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
	 * タグ開始処理
	 * @return javax.servlet.jsp.tagext.Tag#SKIP_BODY
	 * @exception JspException JSPエラー
	 */
	public int doStartTag() throws JspException {
		// Set when the parent tag is a left or right toolbar frame; they pad the cell with a
		// leading or trailing space respectively, and both stay false for any other parent.
		boolean left = false;
		boolean right = false;

		/**
		 * リクエスト情報を解析
		 */
		tagUtil.setServletRequest(this.pageContext.getRequest());
		// Only the direct parent is checked, so an icon nested one level deeper in a frame gets no
		// padding.
		if (this.getParent() instanceof ImartToolbarFrameLeftTag) {
			left = true;
		}
		if (this.getParent() instanceof ImartToolbarFrameRightTag) {
			right = true;
		}

		try {
			/**
			 * 出力開始
			 */
			JspWriter out = this.pageContext.getOut();
			// The whole icon is wrapped in its own table cell with the toolbar class, so this tag
			// is expected inside a table row.
			out.print(
				tagUtil.addTag(
					"TD",
					tagUtil.addAttr("class", "toolbar") + tagUtil.addAttr("nowrap")));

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
				// The anchor is opened only when href is set; the closing tag below tests the same
				// field, so both checks must change together to keep the markup balanced.
				out.print(
					tagUtil.addTag(
						"A",
						tagUtil.addAttr("href", this.href)
							+ tagUtil.addAttr("target", this.target)));
			}

			/**
			 * アイコンの出力
			 */
			if (this.icon != null) {
				// The icon path is passed through getFullURL before use as src, so the attribute
				// takes a file name rather than a ready URL.
				out.print(
					tagUtil.addTag(
						"IMG",
						tagUtil.addAttr("class", "toolbar") + tagUtil.addAttr("src", tagUtil.getFullURL(this.icon))));
			}

			/**
			 * NAMEVALUEの値を表示
			 */
			if (this.name != null) {
				// The name is printed as is, without escaping, so markup in it reaches the page.
				out.print(this.name);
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
		
			/**
			 * 出力終了
			 */
			out.print(tagUtil.addTag("/TD"));

		} catch (IOException ioe) {
			// The message text is shared with other tags in this package; the cause is printed to
			// standard output and not chained into the JspException.
			System.out.println("Failed to insert counter display");
			ioe.printStackTrace();
			throw new JspException("Failed to insert counter display");
		}

		// The tag never evaluates a body.
		return SKIP_BODY;
	}

	/**
	 * タグリリース
	 */
	public void release() {
		// Only the attribute fields are reset; tagUtil is kept and gets a new request on each
		// doStartTag.
		super.release();
		this.href = null;
		this.icon = null;
		this.name = null;
		this.target = null;
	}
}
