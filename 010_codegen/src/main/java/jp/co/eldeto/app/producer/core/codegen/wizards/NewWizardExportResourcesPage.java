package jp.co.eldeto.app.producer.core.codegen.wizards;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardDataTransferPage;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * リソースの選択ページ: 左のツリー（プロジェクト・フォルダ）と右のリスト（選択したツリー要素の中身）に
 * チェックボックスを持ち、チェックされたリスト要素を選択リソースとして返します。<br>
 * ツリー要素のチェックはその配下のリスト要素すべてに及び、一部だけチェックされた要素はグレーになります。
 */
public abstract class NewWizardExportResourcesPage extends WizardDataTransferPage {

	/** ページ表示時の選択 */
	private IStructuredSelection initialSelection;
	/** ツリービュー */
	private CheckboxTreeViewer treeView;
	/** リストビュー */
	private CheckboxTableViewer listView;
	/** ツリーのコンテンツ */
	private ITreeContentProvider treeProvider;
	/** リストのコンテンツ */
	private IStructuredContentProvider listProvider;
	/** チェックされたリスト要素（チェック順） */
	private final Set<Object> checkedListItems = new LinkedHashSet<Object>();

	/**
	 * The selection may be null, in which case nothing is checked when the page opens.
	 */
	protected NewWizardExportResourcesPage(String pageName, IStructuredSelection selection) {
		super(pageName);
		this.initialSelection = selection;
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		Composite composite = new Composite(parent, SWT.NULL);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		// The resources group must be created first, because setupBasedOnInitialSelections uses
		// the viewers and providers it sets up.
		createResourcesGroup(composite);
		createDestinationGroup(composite);
		createOptionsGroup(composite);

		setupBasedOnInitialSelections();
		setControl(composite);
	}

	/**
	 * ツリーとリストを作成します。
	 * @param parent 親
	 */
	protected void createResourcesGroup(Composite parent) {
		Composite group = new Composite(parent, SWT.NONE);
		group.setLayout(new GridLayout(2, true));
		group.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Each provider is fetched once. Subclass overrides are called here, before any viewer
		// exists.
		treeProvider = getTreeContentProvider();
		listProvider = getListContentProvider();

		treeView = new CheckboxTreeViewer(group, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 200;
		treeView.getTree().setLayoutData(data);
		treeView.setContentProvider(treeProvider);
		treeView.setLabelProvider(getProjectLabelProvider());
		// The root input is a List of projects. getResourceProvider returns its items as children,
		// and updateTreeState stops at a List, so the root itself is never checked or grayed.
		treeView.setInput(new ArrayList<Object>(getDisplayProjects()));

		listView = CheckboxTableViewer.newCheckList(group, SWT.BORDER);
		listView.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
		listView.setContentProvider(listProvider);
		listView.setLabelProvider(getListLabelProvider());

		// checkedListItems is the only record of list checks. When the tree selection changes, the
		// list's check marks are rebuilt from it for the new input.
		treeView.addSelectionChangedListener(event -> {
			Object element = event.getStructuredSelection().getFirstElement();
			listView.setInput(element);
			if (element != null) {
				for (Object item : listProvider.getElements(element)) {
					listView.setChecked(item, checkedListItems.contains(item));
				}
			}
		});
		// The order matters: first update the set, then derive the tree states from the set, then
		// refresh the visible list.
		treeView.addCheckStateListener((CheckStateChangedEvent event) -> {
			setTreeChecked(event.getElement(), event.getChecked());
			updateTreeState(event.getElement());
			refreshListChecks();
			updatePageCompletion();
		});
		// A list check changes only the set and the check and gray states from the current tree
		// element upward.
		listView.addCheckStateListener((CheckStateChangedEvent event) -> {
			if (event.getChecked()) {
				checkedListItems.add(event.getElement());
			} else {
				checkedListItems.remove(event.getElement());
			}
			Object treeElement = listView.getInput();
			if (treeElement != null) {
				updateTreeState(treeElement);
			}
			updatePageCompletion();
		});
	}

	/**
	 * 出力先の部分を作成します。
	 * @param parent 親
	 */
	protected abstract void createDestinationGroup(Composite parent);

	/**
	 * 表示するプロジェクトを返します。既定ではワークスペースのすべての開いたプロジェクトです。
	 * @return プロジェクトリスト
	 */
	protected List<org.eclipse.core.resources.IProject> getDisplayProjects() {
		// Closed projects are left out of the tree.
		List<org.eclipse.core.resources.IProject> projects = new ArrayList<org.eclipse.core.resources.IProject>();
		for (org.eclipse.core.resources.IProject project : org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			if (project.isOpen()) {
				projects.add(project);
			}
		}
		return projects;
	}

	/**
	 * 指定した種類（IResourceの種類のビットマスク）のリソースを返すコンテンツを返します。
	 * @param resourceType リソース種類
	 * @return コンテンツ
	 */
	protected ITreeContentProvider getResourceProvider(final int resourceType) {
		return new WorkbenchContentProvider() {
			public Object[] getChildren(Object o) {
				// Only the root input is a List. It yields its projects unfiltered.
				if (o instanceof List) {
					return ((List<?>) o).toArray();
				}
				List<Object> results = new ArrayList<Object>();
				for (Object child : super.getChildren(o)) {
					// IResource types are single bits (FILE 1, FOLDER 2, PROJECT 4), so a mask of
					// FOLDER|PROJECT = 6 keeps folders and projects and drops files.
					if (child instanceof IResource && (((IResource) child).getType() & resourceType) > 0) {
						results.add(child);
					}
				}
				return results.toArray();
			}
		};
	}

	/** @return ツリーのコンテンツ */
	protected ITreeContentProvider getTreeContentProvider() {
		return getResourceProvider(IResource.FOLDER | IResource.PROJECT);
	}

	/** @return リストのコンテンツ */
	protected IStructuredContentProvider getListContentProvider() {
		return getResourceProvider(IResource.FILE);
	}

	/** @return ツリーのラベル */
	protected ILabelProvider getProjectLabelProvider() {
		return WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider();
	}

	/** @return リストのラベル */
	protected ILabelProvider getListLabelProvider() {
		return WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider();
	}

	/** @return ツリービュー */
	protected CheckboxTreeViewer getTreeView() {
		return treeView;
	}

	/** @return リストビュー */
	protected CheckboxTableViewer getListView() {
		return listView;
	}

	/**
	 * チェックされたリスト要素（リストのフィルタを通るもの）を返します。
	 * @return 選択リソース
	 */
	protected List<Object> getSelectedResources() {
		// The items come back in check order. Filters are applied at call time, so an item hidden
		// by a filter is left out but stays in the set.
		List<Object> result = new ArrayList<Object>();
		for (Object item : checkedListItems) {
			if (passesListFilters(item)) {
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * @return 選択リソースのIterator
	 */
	protected Iterator getSelectedResourcesIterator() {
		return getSelectedResources().iterator();
	}

	protected boolean allowNewContainerName() {
		return false;
	}

	/**
	 * ページ表示時の選択をチェックします。ツリー上の要素はその配下ごと、リストに出る要素はリスト要素としてチェックします。
	 */
	protected void setupBasedOnInitialSelections() {
		if (initialSelection == null) {
			return;
		}
		for (Object element : initialSelection.toList()) {
			// A resource shown in the tree is checked together with everything below it. A
			// resource shown only in the list is checked alone, and its parent's state is
			// recomputed.
			if (element instanceof IResource && isTreeElement((IResource) element)) {
				setTreeChecked(element, true);
				updateTreeState(element);
			} else if (element instanceof IResource && isListElement((IResource) element)) {
				checkedListItems.add(element);
				Object parent = ((IResource) element).getParent();
				treeView.reveal(element);
				updateTreeState(parent);
			}
		}
		updatePageCompletion();
	}

	private boolean isTreeElement(IResource resource) {
		// A resource without a parent, such as the workspace root, and a project are tree elements
		// only when they are projects.
		if (resource.getParent() == null || resource.getType() == IResource.PROJECT) {
			return resource.getType() == IResource.PROJECT;
		}
		for (Object child : treeProvider.getChildren(resource.getParent())) {
			if (resource.equals(child)) {
				return true;
			}
		}
		return false;
	}

	/** リソースが親のリストに出る要素かを返します。 */
	private boolean isListElement(IResource resource) {
		// Membership is tested with equals against the list provider's elements for the parent.
		return resource.getParent() != null
				&& Arrays.asList(listProvider.getElements(resource.getParent())).contains(resource);
	}

	/** 要素の配下のリスト要素すべてのチェックを設定します。 */
	private void setTreeChecked(Object element, boolean checked) {
		for (Object item : getAllListItems(element)) {
			if (checked) {
				checkedListItems.add(item);
			} else {
				checkedListItems.remove(item);
			}
		}
	}

	/** 要素とその上位要素のチェック・グレー状態を配下のリスト要素から決めます。 */
	private void updateTreeState(Object element) {
		Object current = element;
		// Walks from the element up through its tree parents and stops at null or at the List root
		// input.
		while (current != null && !(current instanceof List)) {
			List<Object> all = getAllListItems(current);
			int count = 0;
			for (Object item : all) {
				if (checkedListItems.contains(item)) {
					count++;
				}
			}
			// Example: if 1 of the 3 list items below a folder is checked, the folder is checked
			// and grayed. With 3 of 3 it is checked and not grayed; with 0 of 3 it is neither.
			treeView.setChecked(current, count > 0);
			treeView.setGrayed(current, count > 0 && count < all.size());
			current = treeProvider.getParent(current);
		}
	}

	private void refreshListChecks() {
		Object input = listView.getInput();
		if (input != null) {
			for (Object item : listProvider.getElements(input)) {
				listView.setChecked(item, checkedListItems.contains(item));
			}
		}
	}

	/** 要素の配下（ツリーの子孫を含む）のリスト要素をすべて返します。 */
	private List<Object> getAllListItems(Object element) {
		List<Object> result = new ArrayList<Object>();
		// A folder's own list items are counted here. Deeper items are counted through its tree
		// children, so an item should appear under only one tree element or it is counted twice.
		for (Object item : listProvider.getElements(element)) {
			if (passesListFilters(item)) {
				result.add(item);
			}
		}
		for (Object child : treeProvider.getChildren(element)) {
			result.addAll(getAllListItems(child));
		}
		return result;
	}

	private boolean passesListFilters(Object item) {
		for (org.eclipse.jface.viewers.ViewerFilter filter : listView.getFilters()) {
			// Filters are always asked with the list's current input as parent, whatever element
			// the item actually lies under.
			if (!filter.select(listView, listView.getInput(), item)) {
				return false;
			}
		}
		return true;
	}

	protected boolean validateSourceGroup() {
		// The page is complete only while at least one checked item passes the list filters.
		return !getSelectedResources().isEmpty();
	}
}
