package jp.co.eldeto.app.producer.core.util.impl;

/**
 * 画面(ビューコンポーネント)から送信されるリクエスト項目の情報(名前・XSD型・配列かどうか)。
 */
public class VcRequestInfo {

	private String name;

	private String type;

	private boolean array;

	public VcRequestInfo() {
	}

	/**
	 * The values are stored as given, with no null or format check.
	 */
	public VcRequestInfo(String name, String type, boolean array) {
		this.name = name;
		this.type = type;
		this.array = array;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isArray() {
		return array;
	}

	public void setArray(boolean array) {
		this.array = array;
	}
}
