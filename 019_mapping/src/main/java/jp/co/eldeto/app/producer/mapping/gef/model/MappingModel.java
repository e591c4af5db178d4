package jp.co.eldeto.app.producer.mapping.gef.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * マッピング設定機能のモデルクラスの親クラス.
 */
@SuppressWarnings("all")
public class MappingModel extends EObjectImpl implements Cloneable, Serializable  {
	
	/**
	 * serial id.
	 */
	private static final long serialVersionUID = -6127903036102956685L;
	
	/**
	 * 選択されたかの設定を取り出す。
	 * @return boolean true = selected
	 */
	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * 選択されたかの設定をセットする。
	 * 
	 * @param sel true = selected
	 */
	public void setSelected(boolean sel) {
		// An event fires only on a real change, with the old and new values.
		if (sel != isSelected) {
			boolean oldValue = this.isSelected;
			this.isSelected = sel;
			firePropertyChangeListener("color",oldValue,sel);
		}
	}

	protected boolean isSelected = false;

	/**
	 * プロパティ変更イベントリスナー.
	 */
	protected PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	/**
	 * プロパティ変更イベントリスナー登録.
	 * @param listener リスナー
	 */
	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}

	/**
	 * プロパティ変更イベントリスナー登録解除.
	 * @param listener リスナー
	 */
	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		listeners.removePropertyChangeListener(listener);
	}

	/**
	 * プロパティ変更イベントリスナーにプロパティ変更を通知.
	 * @param prop プロパティ名
	 * @param old 変更前のプロパティ
	 * @param newValue 変更後のプロパティ
	 */
	protected void firePropertyChangeListener(final String prop, final Object old, final Object newValue) {
		listeners.firePropertyChange(prop, old, newValue);
	}
}
