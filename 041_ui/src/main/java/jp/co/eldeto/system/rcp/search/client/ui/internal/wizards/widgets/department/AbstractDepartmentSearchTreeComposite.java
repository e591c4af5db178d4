/*
 * Builds a department search panel that shows results as a tree instead of a table and has no
 * keyword or pattern inputs. Pressing search passes a blank DepartmentListCondition to the
 * subclass's searchGroups and shows the result fully expanded. Selecting a department while the
 * tree has focus runs searchPosts for the post sub-tab, and role searches are delegated from the
 * role sub-tab to searchRoles.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.department;

import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.client.ui.internal.ExceptionHandler;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.model.DepartmentListCondition;
import jp.co.eldeto.system.rcp.search.model.DepartmentModel;
import jp.co.eldeto.system.rcp.search.model.PostListCondition;
import jp.co.eldeto.system.rcp.search.model.PostModel;
import jp.co.eldeto.system.rcp.search.model.RoleListCondition;
import jp.co.eldeto.system.rcp.search.model.RoleModel;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabItem;

abstract class AbstractDepartmentSearchTreeComposite extends
		BaseDepartmentSearchTreeComposite {

	protected SearchWizardProviderContext initializeDataProvider;

	private PostSearchComposite postSearchComposite;

	private RoleSearchComposite roleSearchComposite;

	/**
	 * Created empty and never changed in this class, so every searchGroups call receives this same
	 * object.
	 */
	private final DepartmentListCondition groupCondition;

	abstract protected List<RoleModel> searchRoles(RoleListCondition condition)
			throws Exception;

	abstract protected List<DepartmentModel> searchGroups(
			DepartmentListCondition condition) throws Exception;

	abstract protected List<PostModel> searchPosts(PostListCondition condition)
			throws Exception;

	public AbstractDepartmentSearchTreeComposite(Composite parent, int style,
			SearchWizardProviderContext initializeDataProvider) {
		super(parent, style);

		this.initializeDataProvider = initializeDataProvider;

		groupCondition = new DepartmentListCondition();

		// init only sets labels, builds the sub-tabs and attaches listeners; the sub-tabs must
		// exist before the listeners can reach them.
		init(initializeDataProvider);
	}

	private void init(SearchWizardProviderContext context) {
		setText();
		setSubTabItems(context);
		setListener();
	}

	private void setText() {
		searchButton.setText(Messages.getString("widget.search")); //$NON-NLS-1$

		subGroup.setText(Messages.getString("widget.narrow.grouping.postOrRole")); //$NON-NLS-1$

		postTabItem.setText(Messages
				.getString("widget.tab.departmentSearch.post")); //$NON-NLS-1$
		roleTabItem.setText(Messages
				.getString("widget.tab.departmentSearch.role")); //$NON-NLS-1$
	}

	private void setListener() {
		searchButton.addSelectionListener(new SearchSelectionListener());
		groupTree
				.addPostSelectionChangedListener(new GroupTreeSelectionChangedListener());
	}

	/**
	 * allClear affects only the sub tables; the tree is always cleared, and the folder returns to
	 * the first tab.
	 */
	protected void clear(boolean allClear) {
		clearCondition();
		clearGroupTree();
		clearSubTabItems(allClear);
		tabFolder.setSelection(0);
	}

	private void clearCondition() {

	}

	private void clearGroupTree() {
		groupTree.clear();
	}

	private void clearSubTabItems(boolean allClear) {
		postSearchComposite.clear(allClear);
		roleSearchComposite.clear(allClear);
	}

	private void setSubTabItems(SearchWizardProviderContext properties) {
		postSearchComposite = new PostSearchComposite(tabFolder, SWT.NONE,
				properties);
		postTabItem.setControl(postSearchComposite);

		roleSearchComposite = new RoleSearchComposite(tabFolder, SWT.NONE,
				properties);
		roleTabItem.setControl(roleSearchComposite);
	}

	private void searchGroup() throws Exception {
		// 検索
		List<DepartmentModel> groups = searchGroups(groupCondition);

		// 検索結果を反映
		reflectGroupTree(groups);
	}

	/**
	 * The post list is cleared first, because its content belonged to the previous tree selection.
	 * A non-null result becomes the tree input and every level is expanded, while a null result
	 * clears the tree.
	 */
	private void reflectGroupTree(List<DepartmentModel> groups) {
		postSearchComposite.clear(false);

		if (groups != null) {
			groupTree.setInput(groups);
			groupTree.expandToLevel(AbstractTreeViewer.ALL_LEVELS);
		} else {
			clearGroupTree();
		}
	}

	private void searchPost() throws Exception {
		// 役職一覧をクリア
		postSearchComposite.clear(false);

		// 検索
		PostListCondition condition = createPostSearchCondition();
		List<PostModel> posts = searchPosts(condition);

		// 検索結果を反映
		reflectPostTable(posts);
	}

	/**
	 * Only the first selected department's company code is used; with no selection the condition
	 * is returned as constructed.
	 */
	private PostListCondition createPostSearchCondition() {
		List<DepartmentModel> groups = groupTree.getSelections();

		// 役職一覧検索条件作成
		PostListCondition condition = new PostListCondition();

		if (groups != null && groups.size() > 0) {
			condition.setCompanyCode(groups.get(0).getCompanyCd());
		}

		return condition;
	}

	private void reflectPostTable(List<PostModel> posts) {
		postSearchComposite.clear(false);
		if (posts != null) {
			postSearchComposite.addAll(posts);
		}
	}

	public List<DepartmentModel> getSelectionDepartments() {
		return groupTree.getSelections();
	}

	/**
	 * Returns post selections for the post tab, role selections for the role tab, and null for any
	 * other tab.
	 */
	public List<?> getSelectionSubs() {
		List<?> subs = null;
		TabItem tabItem = tabFolder.getSelection()[0];
		if (tabItem.equals(postTabItem)) {
			subs = postSearchComposite.getSelectionPosts();
		} else if (tabItem.equals(roleTabItem)) {
			subs = roleSearchComposite.getSelectionRoles();
		}
		return subs;
	}

	public void addPostSelectionChangedListener(ISelectionChangedListener listener) {
		groupTree.addPostSelectionChangedListener(listener);
	}

	/**
	 * The same listener is registered on the tree and on both sub tables.
	 */
	public void addSearchedTableMouseListener(MouseListener listener) {
		groupTree.addMouseListener(listener);
		roleSearchComposite.addSearchedTableMouseListener(listener);
		postSearchComposite.addSearchedTableMouseListener(listener);
	}

	private class SearchSelectionListener extends SelectionAdapter {
		@Override
		public void widgetSelected(SelectionEvent e) {
			try {
				searchGroup();
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(),
						initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}

	private class GroupTreeSelectionChangedListener implements
			ISelectionChangedListener {

		private ISelection selection;

		public void selectionChanged(SelectionChangedEvent event) {
			try {
				// 部門ツリーにフォーカスがある場合のみ、前回と異なる選択状態なら役職を検索
				if (groupTree.isFocusControl()) {
					ISelection selection = event.getSelection();
					if (this.selection == null
							|| !this.selection.equals(selection)) {
						searchPost();
					}
					// The selection is stored even when unchanged; if searchPost throws, this line
					// is skipped and the same selection is retried on the next event.
					this.selection = selection;
				}
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(),
						initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}

	private class PostSearchComposite extends AbstractPostSearchComposite {

		public PostSearchComposite(Composite parent, int style,
				SearchWizardProviderContext properties) {
			super(parent, style, properties);
		}
	}

	private class RoleSearchComposite extends AbstractRoleSearchComposite {

		public RoleSearchComposite(Composite parent, int style,
				SearchWizardProviderContext properties) {
			super(parent, style, properties);
		}

		@Override
		protected List<RoleModel> search(RoleListCondition condition)
				throws Exception {
			// Role searches are delegated to the outer instance's searchRoles implementation.
			return AbstractDepartmentSearchTreeComposite.this.searchRoles(condition);
		}
	}
}
