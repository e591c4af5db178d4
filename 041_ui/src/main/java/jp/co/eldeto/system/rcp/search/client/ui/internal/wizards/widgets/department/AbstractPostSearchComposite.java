/*
 * Wraps the post table of a department search sub-tab. It turns on multi-selection when the
 * provider asks for it and lets its owner fill, clear and read the table and attach mouse
 * listeners to it.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.department;

import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.model.PostModel;

import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Composite;

abstract class AbstractPostSearchComposite extends BasePostSearchComposite {

	public AbstractPostSearchComposite(Composite parent, int style,
			SearchWizardProviderContext properties) {
		super(parent, style);
		init(properties);
	}

	public void addSearchedTableMouseListener(MouseListener listener) {
		postTable.addMouseListener(listener);
	}

	private void init(SearchWizardProviderContext context) {
		initMultipleStyle(context.isMultipleSelection());
	}

	/**
	 * When the provider's flag is false, the table keeps whatever style the base class gave it.
	 */
	private void initMultipleStyle(boolean isMultipleSelection) {
		if (isMultipleSelection) {
			postTable.initMultipleStyle();
		}
	}

	public void addAll(List<PostModel> posts) {
		postTable.addAll(posts);
	}

	/**
	 * clear(false) empties the rows but keeps the sort order; clear(true) also resets the sort.
	 */
	public void clear(boolean allClear) {
		postTable.clear();
		if (allClear) {
			postTable.sortClear();
		}
	}

	public List<PostModel> getSelectionPosts() {
		return postTable.getSelection();
	}
}
