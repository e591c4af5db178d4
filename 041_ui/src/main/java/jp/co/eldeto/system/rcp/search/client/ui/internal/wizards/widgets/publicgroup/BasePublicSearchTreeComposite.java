/*
 * Builds a vertically split panel. The upper pane holds a search button above a public group tree,
 * and the lower pane holds a group box with a tab folder that has a single role tab. The
 * constructor runs initialize, which creates the sash form, then the search pane (button before
 * tree), then the role group and its tab folder, and finally splits the two panes evenly. Controls
 * are kept in protected fields and get no text, listeners or data here, so any of these must come
 * from subclasses or callers.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.publicgroup;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * 公開グループ・ロールの画面ベースクラス
 */
abstract class BasePublicSearchTreeComposite extends Composite {

	/**
	 * Not assigned anywhere in this class, so it stays null unless a subclass sets it.
	 */
	protected Composite conditionComposite = null;

	protected PublicGroupTree groupTree = null;
	protected Composite buttonComposite = null;
	protected Button searchButton = null;

	protected TabFolder tabFolder = null;
	/**
	 * Only roleTabItem and roleComposite are created below; postTabItem and postComposite are not
	 * assigned in this class and stay null here.
	 */
	protected TabItem postTabItem = null;
	protected TabItem roleTabItem = null;
	protected Composite postComposite = null;
	protected Composite roleComposite = null;

	protected Group subGroup = null;
	private SashForm sashForm = null;
	protected Composite searchComposite = null;

	/**
	 * コンストラクタ
	 */
	public BasePublicSearchTreeComposite(Composite parent, int style) {
		super(parent, style);
		// initialize runs right after super, so every protected control field is populated before
		// a subclass constructor body executes.
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// A single-column grid lets the sash form fill this composite through its fill-and-grab
		// GridData.
		this.setLayout(new GridLayout());
		createSashForm();
	}

	/**
	 * ツリー構成の作成
	 */
	private void createTreeComposite() {
		GridData treeGridData = new GridData();
		treeGridData.grabExcessHorizontalSpace = true;
		treeGridData.verticalAlignment = GridData.FILL;
		treeGridData.grabExcessVerticalSpace = true;
		treeGridData.horizontalAlignment = GridData.FILL;

		GridLayout treeLayout = new GridLayout();
		treeLayout.verticalSpacing = 0;
		treeLayout.marginHeight = 0;
		treeLayout.horizontalSpacing = 0;
		treeLayout.marginWidth = 0;

		// The tree fills all remaining space of the search pane in both directions, with zero
		// margins and spacing inside it.
		groupTree = new PublicGroupTree(searchComposite, SWT.NONE);
		groupTree.setLayout(treeLayout);
		groupTree.setLayoutData(treeGridData);
	}

	/**
	 * 検索ボタンの作成
	 */
	private void createButtonComposite() {
		GridData buttonGridData = new GridData();
		buttonGridData.grabExcessHorizontalSpace = true;
		// END alignment combined with grabbed horizontal space pushes the button row to the right
		// edge of the search pane.
		buttonGridData.horizontalAlignment = GridData.END;

		GridLayout buttonLayout = new GridLayout();
		buttonLayout.marginHeight = 0;
		buttonLayout.marginWidth = 0;
		buttonLayout.horizontalSpacing = 0;
		buttonLayout.verticalSpacing = 0;

		buttonComposite = new Composite(searchComposite, SWT.NONE);
		buttonComposite.setLayout(buttonLayout);
		buttonComposite.setLayoutData(buttonGridData);

		searchButton = new Button(buttonComposite, SWT.NONE);
	}

	/**
	 * SashFormの作成
	 */
	private void createSashForm() {
		GridData sashGridData = new GridData();
		sashGridData.horizontalAlignment = GridData.FILL;
		sashGridData.grabExcessHorizontalSpace = true;
		sashGridData.verticalAlignment = GridData.FILL;
		sashGridData.grabExcessVerticalSpace = true;
		sashForm = new SashForm(this, SWT.VERTICAL);
		sashForm.setLayoutData(sashGridData);
		// The sash adds children in creation order, so the search pane becomes the top pane and
		// the role group the bottom one.
		createSearchComposite();
		createSubGroup();
		// setWeights must run after both panes exist, because SashForm rejects a weights array
		// whose length differs from its child count; {1, 1} gives each pane half the height.
		sashForm.setWeights(new int[] {1, 1});
	}

	/**
	 * 検索の設定構成
	 */
	private void createSearchComposite() {
		GridLayout searchLayout = new GridLayout();
		searchLayout.horizontalSpacing = 0;
		searchLayout.marginWidth = 0;
		searchLayout.marginHeight = 0;
		// Only a 2-pixel gap separates the button row from the tree, and zero margins let the pane
		// content reach the sash edges.
		searchLayout.verticalSpacing = 2;
		GridData searchGridData = new GridData();
		searchGridData.horizontalAlignment = GridData.FILL;
		searchGridData.grabExcessHorizontalSpace = true;
		searchGridData.verticalAlignment = GridData.FILL;
		searchGridData.grabExcessVerticalSpace = true;

		searchComposite = new Composite(sashForm, SWT.NONE);
		searchComposite.setLayoutData(searchGridData);
		searchComposite.setLayout(searchLayout);

		// searchComposite uses a one-column grid, so its children stack in creation order;
		// creating the button first places it above the tree.
		createButtonComposite();
		createTreeComposite();
	}

	/**
	 * ロール
	 */
	private void createSubGroup() {
		GridLayout subGroupLayout = new GridLayout();
		subGroupLayout.marginWidth = 5;
		subGroupLayout.verticalSpacing = 5;
		subGroupLayout.horizontalSpacing = 5;
		subGroupLayout.marginHeight = 5;
		GridData subGroupGridData = new GridData();
		subGroupGridData.horizontalAlignment = GridData.FILL;
		subGroupGridData.verticalAlignment = GridData.FILL;
		subGroupGridData.grabExcessHorizontalSpace = true;
		subGroupGridData.grabExcessVerticalSpace = true;
		subGroup = new Group(sashForm, SWT.NONE);
		// subGroup must exist before createTabFolder, which uses it as the tab folder's parent;
		// assigning the layout afterwards is fine because SWT applies layouts only on a layout
		// pass.
		createTabFolder();
		subGroup.setLayout(subGroupLayout);
		subGroup.setLayoutData(subGroupGridData);
	}

	/**
	 * タブアイテムの作成
	 */
	private void createTabFolder() {
		GridData tabFolderFillGridData = new GridData();
		tabFolderFillGridData.horizontalAlignment = GridData.FILL;
		tabFolderFillGridData.verticalAlignment = GridData.FILL;
		tabFolderFillGridData.grabExcessHorizontalSpace = true;
		tabFolderFillGridData.grabExcessVerticalSpace = true;
		GridData tabFolderGridData = new GridData();
		tabFolderGridData.verticalAlignment = GridData.FILL;
		tabFolderGridData.horizontalAlignment = GridData.FILL;
		tabFolderGridData.grabExcessVerticalSpace = true;
		tabFolderGridData.grabExcessHorizontalSpace = true;
		tabFolder = new TabFolder(subGroup, SWT.NONE);
		tabFolder.setLayoutData(tabFolderGridData);
		createRoleComposite();
		// This GridData replaces the one set just before createRoleComposite; both carry the same
		// fill-and-grab settings, so the folder fills the group either way.
		tabFolder.setLayoutData(tabFolderFillGridData);
		roleTabItem = new TabItem(tabFolder, SWT.NONE);
		// setControl requires the control's parent to be this folder, which holds because
		// createRoleComposite builds roleComposite on tabFolder.
		roleTabItem.setControl(roleComposite);
	}

	/**
	 * ロールコンポジットの作成
	 */
	private void createRoleComposite() {
		GridLayout roleLayout = new GridLayout();
		// tabFolder must already be assigned here, or the Composite constructor receives a null
		// parent.
		roleComposite = new Composite(tabFolder, SWT.NONE);
		roleComposite.setLayout(roleLayout);
	}
}
