package jp.co.eldeto.product.eb.model.templatehtml.tag;

import java.io.Serializable;

/**
 * 公開用 ImSelectタグ、ImSelectTdタグの選択肢用のデータクラス<br>
 * 
 *
 */
public class ImSelectOptionObject implements Serializable{

	/**
	 * シリアルバージョンUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 値
	 */
	private String value;

	/**
	 * 表示文字列
	 */
	private String text;

	/**
	 * コンストラクタ
	 */
	public ImSelectOptionObject() {
	}

	/**
	 * 値を取得します。
	 * @return 値
	 */
	public String getValue() {
		// Neither value nor text is checked or defaulted. Both start null and may stay null.
		return value;
	}

	/**
	 * 値を設定します。
	 * @param value 値
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * 表示文字列を取得します。
	 * @return 表示文字列
	 */
	public String getText() {
		return text;
	}

	/**
	 * 表示文字列を設定します。
	 * @param text 表示文字列
	 */
	public void setText(String text) {
		this.text = text;
	}
}
