package jp.co.eldeto.app.producer.core.component.composite;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.Interface;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * インターフェースを表示・編集するツリーを持つコンポジットの共通定義です。
 * {@link InterfaceTreeModifier} は、このコンポジットのツリーと変数名を使って編集します。
 */
public interface InterfaceCompositeSetting {

	/**
	 * 表示・編集するインターフェースを設定します。
	 * @param models インターフェースのリスト
	 */
	void setInterfaces(List<Interface> models);

	/**
	 * 表示しているインターフェースを返します。
	 * @return インターフェースのリスト
	 */
	List<Interface> getInterfaces();

	/**
	 * 表示しているインターフェースの先頭を返します。
	 * @return 先頭のインターフェース。無い場合は null
	 */
	default Interface getInterface() {
		List<Interface> models = getInterfaces();
		// A null list and an empty list both give null.
		return models == null || models.isEmpty() ? null : models.get(0);
	}

	/**
	 * ツリーを再表示します。
	 */
	void refresh();

	/**
	 * インターフェース変更リスナを追加します。
	 * @param listener リスナ
	 */
	void addListener(InterfaceChangeListener listener);

	/**
	 * インターフェース変更リスナを削除します。
	 * @param listener リスナ
	 */
	void removeListener(InterfaceChangeListener listener);

	/**
	 * 全てのインターフェース変更リスナを削除します。
	 */
	void clearListeners();

	/**
	 * インターフェースを表示しているツリービューアを返します。
	 * @return ツリービューア
	 */
	TreeViewer getTreeViewer();

	/**
	 * 新しく追加するインターフェースの、重複しない変数名を返します。
	 * @return 変数名
	 */
	String getUniqueVariableName();
}
