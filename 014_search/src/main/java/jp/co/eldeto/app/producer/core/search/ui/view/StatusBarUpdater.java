package jp.co.eldeto.app.producer.core.search.ui.view;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * 検索結果の選択をステータスラインに表示します。
 * 一つ選択されていればそのファイルのパスを、複数ならその数を表示し、選択がなければ消去します。
 */
public class StatusBarUpdater implements ISelectionChangedListener {

	private final IStatusLineManager statusLineManager;

	public StatusBarUpdater(IStatusLineManager statusLineManager) {
		this.statusLineManager = statusLineManager;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		statusLineManager.setMessage(formatMessage(event.getSelection()));
	}

	private String formatMessage(ISelection selection) {
		// A selection that is empty or not structured clears the line with "".
		if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			if (structuredSelection.size() == 1) {
				Object element = structuredSelection.getFirstElement();
				// Resources show their workspace full path; other elements show String.valueOf,
				// which gives "null" for a null element.
				return element instanceof IResource
						? ((IResource) element).getFullPath().toString() : String.valueOf(element);
			}
			// For example, three elements give "3 items selected".
			return structuredSelection.size() + " items selected";
		}
		return "";
	}
}
