package jp.co.eldeto.app.producer.core.search.ui.base;

/**
 * キャンセルボタンをクリックした時のリスナ
 *
 */
public interface CancelItemClickListener {
	/**
	 * キャンセルボタンをクリックした時の処理
	 */
	public void click();
}
