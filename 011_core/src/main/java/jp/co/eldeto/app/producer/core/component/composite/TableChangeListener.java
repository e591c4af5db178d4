/*
 * Callback invoked when table data has changed.
 */
package jp.co.eldeto.app.producer.core.component.composite;

public interface TableChangeListener {
	
	/**
	 * 
	 * テーブルが変更された場合のリスナ
	 * 
	 */
	public abstract void dataChanged();
	
}
