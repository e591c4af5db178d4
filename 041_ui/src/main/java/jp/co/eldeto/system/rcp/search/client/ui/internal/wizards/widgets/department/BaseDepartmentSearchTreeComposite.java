/*
 * Lays out a tree search area as a vertical SashForm split evenly between a search area and a
 * Group holding a two-tab folder. The search area stacks a right-aligned composite containing only
 * the search button above a DepartmentTree that fills the rest. Everything is created from the
 * constructor, and no captions, tab contents or listeners are set here.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.department;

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
 * 帰属部署検索のツリー検索用コンポジットの元となるクラスです。<br />
 * このクラスは直接使わないでください。
 */
abstract class BaseDepartmentSearchTreeComposite extends Composite {

	/** 帰属部署ツリー表示コンポジット */
	protected DepartmentTree groupTree = null;

	/** 条件用コンポジット */
	protected Composite conditionComposite = null;

	/** 検索ボタン */
	protected Button searchButton = null;

	/** タブフォルダ */
	protected TabFolder tabFolder = null;

	/** 帰属ポストの汎用的な一覧を表示するタブ */
	protected TabItem postTabItem = null;

	/** 帰属システムロールの一覧を表示するタブ */
	protected TabItem roleTabItem = null;

	/** 階層部サブグループ */
	protected Group subGroup = null;

	/** スプリットコンポジット */
	protected SashForm sashForm = null;

	/** 検索コンポジット */
	protected Composite searchComposite = null;

	/**
	 * 帰属部署検索のツリー検索用コンポジットの元となるクラスをインスタンス化します。<br />
	 * このクラスを直接利用することはありません。
	 * 
	 * @param parent 親コンポジット
	 * @param style スタイル
	 */
	public BaseDepartmentSearchTreeComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	/**
	 * initializeメソッド
	 */
	private void initialize() {
		GridLayout gridLayout = new GridLayout();
		this.setLayout(gridLayout);

		this.createSashForm();
	}

	/**
	 * 帰属部署ツリー表示コンポジットの生成を行います。
	 */
	private void createTreeComposite() {

		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;

		// 帰属部署ツリー表示コンポジットを生成します。
		groupTree = new DepartmentTree(searchComposite, SWT.NONE);
		groupTree.setLayout(gridLayout);
		// FILL and grab in both directions give the tree all the height left under the button row.
		groupTree.setLayoutData(gridData);
	}

	/**
	 * 条件用コンポジットの生成を行います。
	 */
	private void createConditionComposite() {

		// END with horizontal grab lets the condition cell take the full row width and pushes the
		// search button to the right edge.
		GridData conditionLayoutData = new GridData(GridData.END, GridData.CENTER, true, false);
		GridLayout conditionLayout = new GridLayout();
		conditionLayout.marginHeight = 0;
		conditionLayout.marginWidth = 0;
		conditionLayout.horizontalSpacing = 0;
		conditionLayout.verticalSpacing = 0;

		// 条件用コンポジットを生成します。
		conditionComposite = new Composite(searchComposite, SWT.NONE);
		conditionComposite.setLayout(conditionLayout);
		conditionComposite.setLayoutData(conditionLayoutData);
		
		// 検索ボタンを生成します。
		searchButton = new Button(conditionComposite, SWT.NONE);
	}

	/**
	 * 階層部サブグループの生成を行います。
	 */
	private void createSubGroup() {

		GridLayout gridLayout1 = new GridLayout();
		gridLayout1.marginWidth = 5;
		gridLayout1.verticalSpacing = 5;
		gridLayout1.horizontalSpacing = 5;
		gridLayout1.marginHeight = 5;

		GridData gridData1 = new GridData(SWT.FILL, SWT.FILL, true, true);

		// 階層部サブグループを生成します。
		subGroup = new Group(sashForm, SWT.NONE);
		
		// タブフォルダの生成を行います。
		createTabFolder();
		
		// createTabFolder has already used subGroup as the folder's parent, which is why the group
		// is assigned first.
		subGroup.setLayout(gridLayout1);
		subGroup.setLayoutData(gridData1);
	}

	/**
	 * タブフォルダの生成を行います。
	 */
	private void createTabFolder() {

		GridData gridData2 = new GridData(SWT.FILL, SWT.FILL, true, true);

		// タブフォルダの生成を行います。
		tabFolder = new TabFolder(subGroup, SWT.NONE);
		// Tab order follows creation: postTabItem is index 0 and roleTabItem index 1, and neither
		// has text or a control yet.
		tabFolder.setLayoutData(gridData2);

		// 帰属ポストの汎用的な一覧を表示するタブを生成します。
		postTabItem = new TabItem(tabFolder, SWT.NONE);
		
		// 帰属システムロールの一覧を表示するタブを生成します。
		roleTabItem = new TabItem(tabFolder, SWT.NONE);
	}

	/**
	 * SashFormの生成を行います。
	 */
	private void createSashForm() {
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);

		// SashFormを生成します。
		sashForm = new SashForm(this, SWT.VERTICAL);
		sashForm.setLayoutData(gridData);
		
		// 検索コンポジットの生成を行います。
		createSearchComposite();
		
		// 階層部サブグループの生成を行います。
		createSubGroup();
		// The weights array must match the two sash children, so it is set after both exist. Equal
		// weights give each half the same height.
		sashForm.setWeights(new int[] {1, 1});
	}

	/**
	 * 検索コンポジットの生成を行います。
	 */
	private void createSearchComposite() {

		// 検索コンポジットを生成します。
		searchComposite = new Composite(sashForm, SWT.NONE);
		// Creation order in this one-column layout puts the button row above the tree.
		searchComposite.setLayout(new GridLayout());

		// 条件用コンポジットの生成を行います。
		createConditionComposite();
		
		// 帰属部署ツリー表示コンポジットの生成を行います。
		createTreeComposite();
	}
}
