package jp.co.eldeto.system.bpw.designer.model;

import java.beans.PropertyChangeListener;

/**
 * プロパティの変更を通知するモデルです。
 */
public interface Observable {

	/**
	 * プロパティ変更リスナを追加します。
	 * @param listener リスナ
	 */
	void addPropertyChangeListener(PropertyChangeListener listener);

	/**
	 * プロパティ変更リスナを削除します。
	 * @param listener リスナ
	 */
	void removePropertyChangeListener(PropertyChangeListener listener);
}
