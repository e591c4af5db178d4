package jp.co.eldeto.app.producer.core.component.composite;

/**
 * インターフェース設定コンポジットで、インターフェースが変更されたことを受け取るリスナです。
 */
public interface InterfaceChangeListener {

	/**
	 * インターフェースが変更された時に呼ばれます。
	 */
	void changedInterface();
}
