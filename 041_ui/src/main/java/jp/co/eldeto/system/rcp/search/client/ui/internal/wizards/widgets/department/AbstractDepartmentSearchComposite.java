/*
 * A department picker that sets itself up from a SearchWizardProviderContext: it drops the
 * multi-selection widgets or the tree tab as asked, fills the tabs with keyword and tree search
 * composites, and wires the listeners. In multi-selection mode the select button or a double-click
 * copies the active tab's department and its post or role subs into selectedTable, and the
 * deselect button removes the chosen rows. In single mode the result is built on demand from the
 * active tab's current selection. After each change, setComplete reports whether getSelections is
 * non-empty, and both tabs run their searches through the abstract findGroups, findPosts and
 * findRoles.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.department;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.client.ui.internal.ExceptionHandler;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.MainSubModel;
import jp.co.eldeto.system.rcp.search.model.DepartmentListCondition;
import jp.co.eldeto.system.rcp.search.model.DepartmentModel;
import jp.co.eldeto.system.rcp.search.model.PostListCondition;
import jp.co.eldeto.system.rcp.search.model.PostModel;
import jp.co.eldeto.system.rcp.search.model.RoleListCondition;
import jp.co.eldeto.system.rcp.search.model.RoleModel;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabItem;

public abstract class AbstractDepartmentSearchComposite
		extends
		BaseDepartmentSearchComposite {
	// 初期化データデータ・プロバイダ
	protected final SearchWizardProviderContext initializeDataProvider;

	// キーワード検索用コンポジット
	private DepartmentSearchKeywordComposite keywordComposite;

	// ツリー表示検索用コンポジット
	private DepartmentSearchTreeComposite treeComposite;

	public AbstractDepartmentSearchComposite(
			Composite parent,
			int style,
			SearchWizardProviderContext properties) {
		super(parent, style);

		// Stored before init runs because getSelections and every listener's error handling read
		// this field later.
		initializeDataProvider = properties;
		init(properties);
	}

	private void init(SearchWizardProviderContext properties) {
		boolean isMultipleSelection = properties.isMultipleSelection();
		boolean isDisplayedByTree = properties.isDisplayedByTree();
		String targetDate = properties.getTargetDate();

		// The order matters: disposal must happen before setTabItems, which builds the tree
		// composite only while treeTabItem is still alive. clear() runs last so that both buttons
		// start disabled and the first tab is shown.
		setText();

		if (!isMultipleSelection) {
			// After this, the null and isDisposed guards in the clear and enable helpers keep
			// clear() from touching disposed controls.
			disposeMultipleComposite();
		}

		if (!isDisplayedByTree) {
			// Only the tab item is disposed; treeComposite then stays null because setTabItems
			// skips it.
			disposeTreeComposite();
		}

		setTargetDate(targetDate);
		setTabItems(properties);
		setListener(isMultipleSelection);
		clear();
	}

	private void setText() {
		selectedLabel.setText(Messages.getString("widget.selectedList"));
		targetDateHeaderLabel.setText(Messages.getString("widget.targetDate"));
		selectButton.setText(Messages.getString("widget.select"));

		keywordTabItem.setText(Messages
				.getString("widget.tab.departmentSearch.keyword"));
		treeTabItem.setText(Messages
				.getString("widget.tab.departmentSearch.tree"));
	}

	private void setTargetDate(String targetDate) {
		targetDateLabel.setText(targetDate);
	}

	private void disposeMultipleComposite() {
		selectButtonsComposite.dispose();
		deselectButtonComposite.dispose();
		selectComposite.dispose();
	}

	private void disposeTreeComposite() {
		treeTabItem.dispose();
	}

	/**
	 * クリア.
	 */
	public void clear() {
		// Passing true also resets the sort order of selectedTable; a tab switch instead clears
		// with false.
		clearSearchItems(true);
		clearSelectDepartment(true);
		enabledDeselectButton(false);
		enabledSelectButton(false);
		tabFolder.setSelection(0);
	}

	private void clearSearchItems(boolean allClear) {
		keywordComposite.clear(allClear);

		// treeComposite is null when tree display is off, and every use of it is guarded this way.
		if (treeComposite != null && !treeComposite.isDisposed()) {
			treeComposite.clear(allClear);
		}
	}

	private void clearSelectDepartment(boolean allClear) {
		if (selectedTable != null && !selectedTable.isDisposed()) {
			selectedTable.clear();

			// The sort order is reset only on a full clear.
			if (allClear) {
				selectedTable.sortClear();
			}
		}
	}

	private void enabledDeselectButton(boolean b) {
		if (deselectButton != null && !deselectButton.isDisposed()) {
			deselectButton.setButtonEnabled(b);
		}
	}

	private void setListener(boolean isMultipleSelection) {
		// A tab switch clears the search items of both tabs, passing false unlike clear().
		tabFolder.addSelectionListener(new TabFolderSelectionListener());

		// In multi mode, a search-table selection enables the select button, a double-click adds
		// rows directly, and a selection in selectedTable enables deselect. In single mode, any
		// search-table selection change recomputes completion instead.
		if (isMultipleSelection) {
			selectButton.addSelectionListener(new SelectionListener());

			selectedTable
					.addPostSelectionChangedListener(new DeselectableListener());
			deselectButton.addSelectionListener(new DeselectionListener());

			keywordComposite
					.addPostSelectionChangedListener(new SearchedTableSelectionChangedListener());
			if (treeComposite != null && !treeComposite.isDisposed()) {
				treeComposite
						.addPostSelectionChangedListener(new SearchedTableSelectionChangedListener());
			}

			keywordComposite
					.addSearchedTableMouseListener(new SearchedTableMouseListener());
			if (treeComposite != null && !treeComposite.isDisposed()) {
				treeComposite
						.addSearchedTableMouseListener(new SearchedTableMouseListener());
			}
		} else {
			keywordComposite
					.addPostSelectionChangedListener(new CompletableListener());
			if (treeComposite != null && !treeComposite.isDisposed()) {
				treeComposite
						.addPostSelectionChangedListener(new CompletableListener());
			}
		}
	}

	private void setTabItems(SearchWizardProviderContext properties) {
		// The keyword composite is always created; the tree composite is created only if its tab
		// survived init.
		keywordComposite = new DepartmentSearchKeywordComposite(tabFolder,
				SWT.NONE, properties);
		keywordTabItem.setControl(keywordComposite);

		if (treeTabItem != null && !treeTabItem.isDisposed()) {
			treeComposite = new DepartmentSearchTreeComposite(tabFolder,
					SWT.NONE, properties);
			treeTabItem.setControl(treeComposite);
		}
	}

	private List<?> getSelectedSubs() {
		List<?> subs = null;

		// This assumes a tab is selected. If the tab matches neither item, subs stays null.
		TabItem tabItem = tabFolder.getSelection()[0];

		if (tabItem.equals(keywordTabItem)) {
			subs = keywordComposite.getSelectionSubs();
		} else if (tabItem.equals(treeTabItem)) {
			subs = treeComposite.getSelectionSubs();
		}

		return subs;
	}

	private DepartmentModel getSelectedSearchedGroup() {
		List<DepartmentModel> groups = null;

		TabItem tabItem = tabFolder.getSelection()[0];

		if (tabItem.equals(keywordTabItem)) {
			groups = keywordComposite.getSelectionDepartments();
		} else if (tabItem.equals(treeTabItem)) {
			groups = treeComposite.getSelectionDepartments();
		}

		// Only the first selected department is used. For example, if three are selected, only the
		// first is returned.
		if (groups != null && groups.size() > 0) {
			return groups.get(0);
		}

		return null;
	}

	private List<MainSubModel> getDeselectedDepartments() {
		return selectedTable.getSelections();
	}

	private void addSelectedDepartments(DepartmentModel group, List<?> subs) {
		// A null group adds nothing. A group with subs [PostModel p, RoleModel r] adds two rows,
		// (group, p) and (group, r). Empty or null subs add one row, (group, null). Subs of any
		// other type are skipped.
		if (group != null) {
			if (subs != null && subs.size() > 0) {
				for (Object sub : subs) {
					if (sub instanceof PostModel) {
						PostModel model = (PostModel) sub;
						selectedTable.add(group, model);
					} else if (sub instanceof RoleModel) {
						RoleModel model = (RoleModel) sub;
						selectedTable.add(group, model);
					}
				}
			} else {
				selectedTable.add(group, null);
			}
		}
	}

	private void removeSelectedDepartments(List<MainSubModel> removes) {
		if (removes != null) {
			selectedTable.remove(removes);
		}
	}

	public List<MainSubModel> getSelections() {
		// Multi mode returns every row of selectedTable. Single mode builds a one-element list
		// from the active tab, or returns null when no department is selected there.
		boolean isMultipleSelection = initializeDataProvider
				.isMultipleSelection();

		if (isMultipleSelection) {
			return selectedTable.getAll();
		}

		DepartmentModel main = getSelectedSearchedGroup();
		if (main != null) {
			List<?> subs = getSelectedSubs();
			// When no sub is selected, the result is MainSubModel(main, null).
			Object sub = null;
			if (subs != null && subs.size() > 0) {
				sub = subs.get(0);
			}

			List<MainSubModel> selections = new ArrayList<MainSubModel>();
			selections.add(new MainSubModel(main, sub));
			return selections;
		}

		return null;
	}

	private void enabledSelectButton(boolean b) {
		if (selectButton != null && !selectButton.isDisposed()) {
			selectButton.setEnabled(b);
		}
	}

	private void selectDepartments() {
		DepartmentModel selectedGroup = getSelectedSearchedGroup();
		List<?> subs = getSelectedSubs();
		addSelectedDepartments(selectedGroup, subs);

		List<MainSubModel> selectedList = getSelections();
		// Completion is true only when at least one main/sub pair exists.
		setComplete(selectedList != null && selectedList.size() > 0);
	}

	private class TabFolderSelectionListener extends SelectionAdapter {
		@Override
		public void widgetSelected(SelectionEvent e) {
			// Each listener routes any exception to ExceptionHandler, with the shell and the
			// search adapter, instead of letting it escape the SWT event loop.
			try {
				clearSearchItems(false);
			} catch (Exception ex) {
				ExceptionHandler.handle(
						getShell(),
						initializeDataProvider.getSearchAdapter(),
						ex);
			}
		}
	}

	private class SelectionListener extends SelectionAdapter {
		@Override
		public void widgetSelected(SelectionEvent e) {
			try {
				selectDepartments();
			} catch (Exception ex) {
				ExceptionHandler.handle(
						getShell(),
						initializeDataProvider.getSearchAdapter(),
						ex);
			}
		}
	}

	private class DeselectionListener extends SelectionAdapter {
		@Override
		public void widgetSelected(SelectionEvent e) {
			try {
				// After the rows are removed, completion is recomputed, so removing the last row
				// reports false.
				List<MainSubModel> deselecteds = getDeselectedDepartments();
				removeSelectedDepartments(deselecteds);

				List<MainSubModel> selectedList = getSelections();
				setComplete(selectedList != null && selectedList.size() > 0);
			} catch (Exception ex) {
				ExceptionHandler.handle(
						getShell(),
						initializeDataProvider.getSearchAdapter(),
						ex);
			}
		}
	}

	private class SearchedTableMouseListener extends MouseAdapter {
		@Override
		public void mouseDoubleClick(MouseEvent event) {
			try {
				// A double-click has the same effect as pressing the select button.
				selectDepartments();
			} catch (Exception ex) {
				ExceptionHandler.handle(
						getShell(),
						initializeDataProvider.getSearchAdapter(),
						ex);
			}
		}
	}

	private class SearchedTableSelectionChangedListener
			implements
				ISelectionChangedListener {
		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			try {
				// The cast assumes the search viewers send structured selections.
				IStructuredSelection sel = (IStructuredSelection) event
						.getSelection();
				boolean isEmpty = sel.isEmpty();

				// The select button is enabled only while something is selected in the active
				// search table.
				enabledSelectButton(!isEmpty);
			} catch (Exception ex) {
				ExceptionHandler.handle(
						getShell(),
						initializeDataProvider.getSearchAdapter(),
						ex);
			}
		}
	}

	private class DeselectableListener implements ISelectionChangedListener {
		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			try {
				IStructuredSelection sel = (IStructuredSelection) event
						.getSelection();
				boolean isEmpty = sel.isEmpty();

				// The deselect button follows whether any row of selectedTable is selected.
				enabledDeselectButton(!isEmpty);
			} catch (Exception ex) {
				ExceptionHandler.handle(
						getShell(),
						initializeDataProvider.getSearchAdapter(),
						ex);
			}
		}
	}

	private class CompletableListener implements ISelectionChangedListener {
		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			try {
				// Used only in single mode, where the current search selection is itself the
				// result.
				List<MainSubModel> selectedList = getSelections();
				setComplete(selectedList != null && selectedList.size() > 0);
			} catch (Exception ex) {
				ExceptionHandler.handle(
						getShell(),
						initializeDataProvider.getSearchAdapter(),
						ex);
			}
		}
	}

	/**
	 * Being an inner class, it sends each search to the enclosing composite's abstract find
	 * methods, so the subclass supplies the data for both tabs.
	 */
	private class DepartmentSearchKeywordComposite
			extends
			AbstractDepartmentSearchKeywordComposite {
		public DepartmentSearchKeywordComposite(
				Composite parent,
				int style,
				SearchWizardProviderContext properties) {
			super(parent, style, properties);
		}

		@Override
		protected List<DepartmentModel> searchGroups(
				DepartmentListCondition condition) throws Exception {
			return findGroups(condition);
		}

		@Override
		protected List<PostModel> searchPosts(PostListCondition condition)
				throws Exception {
			return findPosts(condition);
		}

		@Override
		protected List<RoleModel> searchRoles(RoleListCondition condition)
				throws Exception {
			return findRoles(condition);
		}
	}

	/**
	 * Same delegation as the keyword composite, so both tabs query the same source.
	 */
	private class DepartmentSearchTreeComposite
			extends
			AbstractDepartmentSearchTreeComposite {
		public DepartmentSearchTreeComposite(
				Composite parent,
				int style,
				SearchWizardProviderContext properties) {
			super(parent, style, properties);
		}

		@Override
		protected List<DepartmentModel> searchGroups(
				DepartmentListCondition condition) throws Exception {
			return findGroups(condition);
		}

		@Override
		protected List<PostModel> searchPosts(PostListCondition condition)
				throws Exception {
			return findPosts(condition);
		}

		@Override
		protected List<RoleModel> searchRoles(RoleListCondition condition)
				throws Exception {
			return findRoles(condition);
		}
	}

	/**
	 * Called after each selection change with whether getSelections holds at least one entry.
	 */
	protected abstract void setComplete(boolean complete);

	/**
	 * Used by both tabs to load roles for a condition; exceptions propagate to the tab composite's
	 * caller.
	 */
	protected abstract List<RoleModel> findRoles(RoleListCondition condition)
			throws Exception;

	protected abstract List<DepartmentModel> findGroups(
			DepartmentListCondition condition) throws Exception;

	protected abstract List<PostModel> findPosts(PostListCondition condition)
			throws Exception;
}
