package jp.co.eldeto.app.producer.core.component.composite.table.crud;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * CRUD テーブル(テーブル情報のリスト)のコンテンツプロバイダです。
 */
class CRUDTableContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		// Only a List is accepted; any other input, including null, shows an empty table.
		if (inputElement instanceof List) {
			return ((List<?>) inputElement).toArray();
		}
		return new Object[0];
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
