package jp.co.eldeto.system.bpw.designer.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * プロパティの変更をリスナへ通知するモデルの基底クラスです。
 */
public abstract class AbstractObservableModel implements Observable, Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** 変更通知のサポート */
	protected final PropertyChangeSupport support = new PropertyChangeSupport(this);

	/**
	 * コンストラクタです。
	 */
	public AbstractObservableModel() {
		super();
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Listeners are held by the shared support, and every subclass setter fires through it
		// with this model as the event source.
		support.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}
}
