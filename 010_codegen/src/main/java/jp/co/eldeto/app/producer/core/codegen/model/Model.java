package jp.co.eldeto.app.producer.core.codegen.model;

/**
 * コード生成モデルの共通部分（モデルID）。
 */
public class Model {

	/** モデルID */
	private String id = null;

	/**
	 * Returns null until setId has been called.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
