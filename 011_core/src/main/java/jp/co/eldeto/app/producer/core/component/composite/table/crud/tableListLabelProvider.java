package jp.co.eldeto.app.producer.core.component.composite.table.crud;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * テーブル名の一覧のラベルプロバイダです。テーブル名をそのまま表示します。
 */
class tableListLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		// A null element shows as an empty string.
		return element != null ? element.toString() : "";
	}
}
