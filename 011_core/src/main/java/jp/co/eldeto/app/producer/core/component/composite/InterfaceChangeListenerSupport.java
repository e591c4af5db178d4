package jp.co.eldeto.app.producer.core.component.composite;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link InterfaceChangeListener} を保持し、インターフェースの変更を通知します。
 */
public class InterfaceChangeListenerSupport {

	/** 登録済みリスナ */
	private final List<InterfaceChangeListener> listeners = new ArrayList<InterfaceChangeListener>();

	/**
	 * リスナを追加します。
	 * @param listener リスナ
	 */
	public void addListener(InterfaceChangeListener listener) {
		// A listener added twice is kept once, so it is notified only once per change.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * リスナを削除します。
	 * @param listener リスナ
	 */
	public void removeListener(InterfaceChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * 全てのリスナを削除します。
	 */
	public void clear() {
		listeners.clear();
	}

	/**
	 * 登録順に、全てのリスナへインターフェースの変更を通知します。
	 */
	public void changedInterface() {
		// リスナ内で登録・削除されても通知が続くよう、コピーを回す
		for (InterfaceChangeListener listener : new ArrayList<InterfaceChangeListener>(listeners)) {
			listener.changedInterface();
		}
	}
}
