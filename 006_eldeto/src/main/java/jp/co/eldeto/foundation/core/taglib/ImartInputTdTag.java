package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;
import java.text.NumberFormat;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 入力項目部分を表示するタグ実行用タグクラス。
 * 
 *
 * <pre>
 * [タグサンプル] 
 *    ＜im:inputtd name="test" type="text" value="サンプル" size="16"＞ → [サンプル]と表示し、16文字分の大きさを持ったテキストフィールドを作成する。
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
 *    <td rowspan="11">属性リスト</td>
 *    <td>ALLOW</td>
 *    <td>該当要素に対する、Tagからのhttp要求パラメータ転送する際の名称（文字列）。</td>
 *  </tr>
 *  <tr>
 *    <td>ALLOW</td>
 *    <td>該当要素のタイプ（文字列）。</td>
 *  </tr>
 *  <tr>
 *    <td>ALLOW</td>
 *    <td>該当要素の値（文字列）。</td>
 *  </tr>
 *  <tr>
 *    <td>ALLOW</td>
 *    <td>該当要素が表示する大きさ（文字列）。</td>
 *  </tr>
 *  <tr>
 *    <td>ALLOW</td>
 *    <td>該当要素が表示する大きさ（文字列）。</td>
 *  </tr>
 *  <tr>
 *    <td>IGNORE</td>
 *    <td>該当要素を読み取り専用に出来るかを設定（文字列）。</td>
 *  </tr>
 *  <tr>
 *    <td>IGNORE</td>
 *    <td>該当要素を編集状態にするかを設定（文字列）。<br>typeがcheckboxかradio場合のみ有効。</td>
 *  </tr>
 *  <tr>
 *    <td>IGNORE</td>
 *    <td>該当要素は改行数を設定。</td>
 *  </tr>
 *  <tr>
 *    <td>IGNORE</td>
 *    <td>該当要素は改行する桁数を設定。</td>
 *  </tr>
 *  <tr>
 *    <td>IGNORE</td>
 *    <td>タグに対する表示スタイル用属性</td>
 *  </tr>
 *  <tr>
 *    <td>IGNORE</td>
 *    <td>input要素に対する表示スタイル用属性</td>
 *  </tr>
 * </table>
 *
 */
public class ImartInputTdTag extends TagSupport {

	/** 
	 * タグサポートユーティリティ
	 */
	private TagUtil tagUtil = new TagUtil();

	/** 入力項目のタイプ(text or password or checkbox or radio or file or textarea)*/
	private String type = null;

	/** 入力項目の値*/
	private String value = null;

	/** 入力項目のパラメータキー*/
	private String name = null;

	/** 入力項目のサイズ*/
	private String size = null;

	/** 入力項目のタイトル(checkbox or radioのみ)*/
	private String caption = null;

	/** 入力項目がtextareaの場合の列数*/
	private String cols = null;

	/** 入力項目がtextareaの場合の行数*/
	private String rows = null;

	/** HTML属性：readonlyを指定するか*/
	private boolean readonly = false;

	/** HTML属性：checkedを指定するか(checkbox or radioでのみ有効）*/
	private boolean checked = false;

	/** タグ自身のスタイル用属性(<TD>xxxxxx</TD>)*/
	private String attr = null;

	/** input要素自身のスタイル用属性(<INPUT xxxxxffff</INPUT>)*/
	private String input_attr = null;

	/**
	 * コンストラクタ
	 */
	public ImartInputTdTag() {
		// cols and rows are not reset here or in release, so a pooled instance can carry them over
		// to the next use.
		this.name = null;
		this.type = null;
		this.value = null;
		this.size = null;
		this.caption = null;
		this.readonly = false;
		this.checked = false;
		this.attr = null;
		this.input_attr = null;
	}

	/**
	 * タイプの値を設定する
	 * @param type タイプ
	 */
	public void setType(String type) {
		// The type is lowercased so the checks in doStartTag accept any case, for example "TEXT".
		this.type = (type == null) ? null : type.toLowerCase();
	}

	/**
	 * NAMEの値を設定する
	 * @param name NAMEの値
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * VALUEの値を設定する
	 * @param value VALUEの値
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * SIZEの値を設定する
	 * @param size SIZEの値
	 */
	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * SIZEの値を設定する
	 * @param size SIZEの値
	 */
	public void setSize(double size) {
		// NumberFormat is locale dependent, so 1234.0 may become "1,234" with a grouping
		// separator.
		this.size = NumberFormat.getInstance().format(size);
	}

	/**
	 * CAPTIONの値を設定する
	 * @param caption CAPTIONの値
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * READONLYの値を設定する
	 * @param flag READONLYの値
	 */
	public void setReadonly(String flag) {
		// An attribute present but empty means true; otherwise only "true", ignoring case, gives
		// true.
		this.readonly = true;
		if (flag != null && flag.length() != 0)
			this.readonly = Boolean.valueOf(flag).booleanValue();
	}

	/**
	 * CHECKEDの値を設定する
	 * @param flag CHECKEDの値
	 */
	public void setChecked(String flag) {
		this.checked = true;
		if (flag != null && flag.length() != 0)
			this.checked = Boolean.valueOf(flag).booleanValue();
	}

	/**
	 * COLSの値を設定する
	 * @param cols COLSの値
	 */
	public void setCols(String cols) {
		this.cols = cols;
	}

	/**
	 * COLSの値を設定する
	 * @param cols COLSの値
	 */
	public void setCols(double cols) {
		this.cols = NumberFormat.getInstance().format(cols);
	}

	/**
	 * ROWSの値を設定する
	 * @param rows ROWSの値
	 */
	public void setRows(String rows) {
		this.rows = rows;
	}

	/**
	 * ROWSの値を設定する
	 * @param rows ROWSの値
	 */
	public void setRows(double rows) {
		this.rows = NumberFormat.getInstance().format(rows);
	}

	/**
	 * タグ自身のスタイル用属性値を設定する
	 * @param attr 属性値
	 */
	public void setAttr(String attr) {
		this.attr = attr;
	}

	/**
	 * input要素自身のスタイル用属性値を設定する
	 * @param attr 属性値
	 */
	public void setInputAttr(String attr) {
		this.input_attr = attr;
	}

	/**
	 * タグ開始処理
	 * @return javax.servlet.jsp.tagext.Tag#SKIP_BODY
	 * @exception JspException JSPエラー
	 */
	public int doStartTag() throws JspException {

		String tagAttr = "";

		/**
		 * タイプの値がtext、password、checkbox、radio、file、textarea以外の場合は
		 * 異常終了する
		 */
		if (    !"text".equals(this.type)
			&&  !"password".equals(this.type)
			&&  !"file".equals(this.type)
			&&  !"textarea".equals(this.type)
			&&  !"checkbox".equals(this.type)
			&&  !"radio".equals(this.type)) {
			throw new JspException("\"type\" The attribute is wrong. [" + this.type + "]");
		}

		/**
		 * リクエスト情報を解析
		 */
		tagUtil.setServletRequest(this.pageContext.getRequest());

		try {
			/**
			 * 出力開始
			 */
			JspWriter out = this.pageContext.getOut();
			// attr is raw markup appended after one space to the TD.
			out.print(tagUtil.addTag("TD",tagUtil.addAttr("class", "bottom") + ((this.attr != null)? " " + this.attr :"")));

			/**
			 * 入力ボックスの編集
			 */
			 if ("textarea".equals(this.type)) {
				 // A type attribute is written on the TEXTAREA too, because the same prefix is
				 // shared with INPUT.
				 tagAttr = tagUtil.addAttr("type",   this.type)
				 	   	 + tagUtil.addAttr("name",   this.name);
				if (this.input_attr != null) {
					tagAttr += " " + this.input_attr;
				}
				if (this.cols != null) {
					tagAttr += tagUtil.addAttr("cols", this.cols);
				}
				if (this.rows != null) {
					tagAttr += tagUtil.addAttr("rows", this.rows);
				}
				if (this.readonly) {
					tagAttr += tagUtil.addAttr("class", "output");
				} else {
					tagAttr += tagUtil.addAttr("class", "default");
				}
				if (this.readonly) {
					// readonly is appended with no leading space, so it joins the previous
					// attribute text directly.
					tagAttr += "readonly";
				}
				out.print(tagUtil.addTag("TEXTAREA",tagAttr));
				if (this.value != null) {
					// Only the textarea body is escaped here; the INPUT value goes through addAttr
					// instead.
					out.print(escapeHtml(this.value));
				}

				out.print(tagUtil.addTag("/TEXTAREA"));

			} else {
				/**
				 * text、password、checkbox、radio、fileの出力
				 */
				tagAttr = tagUtil.addAttr("type",   this.type)
			                    + tagUtil.addAttr("name",   this.name);
				if (this.input_attr != null) {
					tagAttr += " " + this.input_attr;
				}
				// The readonly class and flag apply only to text and password; other types ignore
				// readonly.
				if ((this.type.equals("text") || this.type.equals("password"))
					&& this.readonly) {
					tagAttr += tagUtil.addAttr("class", "output");
				} else {
					tagAttr += tagUtil.addAttr("class", "default");
				}

				if (this.value != null) {
					tagAttr += tagUtil.addAttr("value", this.value);
				}
				if (this.size != null) {
					tagAttr += tagUtil.addAttr("size", this.size);
				}
				// checked applies only to checkbox and radio.
				if ((this.type.equals("checkbox") || this.type.equals("radio"))
					&& this.checked) {
					tagAttr += " checked";
				}
				if ((this.type.equals("text") || this.type.equals("password"))
					&& this.readonly) {
					tagAttr += "readonly";
				}

				out.print(tagUtil.addTag("INPUT",tagAttr));

				/**
				 * checkboxかradioの場合はタイトルを追加
				 */
				if ((this.type.equals("checkbox") || this.type.equals("radio")) && this.caption != null) {
					// The caption is printed unescaped after a non-breaking space, only for
					// checkbox and radio.
					out.print("&nbsp;" + this.caption);
				}
			}
			/**
			 * 出力終了
			 */
			out.print(tagUtil.addTag("/TD"));
		} catch (IOException ioe) {
			throw new JspException("Failed to insert counter display", ioe);
		}
		return SKIP_BODY;
	}

	/**
	 * HTMLの特殊文字を文字参照に変換する
	 * @param s 変換対象文字列
	 * @return 変換後の文字列
	 */
	private static String escapeHtml(String s) {
		// Throws NullPointerException on null, so callers check value first. Example: a<b becomes
		// a&lt;b.
		StringBuffer buf = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': buf.append("&amp;"); break;
				case '<': buf.append("&lt;"); break;
				case '>': buf.append("&gt;"); break;
				case '"': buf.append("&quot;"); break;
				case '\'': buf.append("&#39;"); break;
				default: buf.append(c);
			}
		}
		return buf.toString();
	}

	/**
	 * タグ開放
	 */
	public void release() {
		super.release();

		this.name = null;
		this.type = null;
		this.value = null;
		this.size = null;
		this.caption = null;
		this.readonly = false;
		this.checked = false;
		this.attr = null;
		this.input_attr = null;

	}

}
