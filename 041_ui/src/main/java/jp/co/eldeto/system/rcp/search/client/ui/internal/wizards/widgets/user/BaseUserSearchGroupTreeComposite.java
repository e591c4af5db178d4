/*
 * Builds a two-column search screen with a condition column on the left and a result column on the
 * right. The condition column holds a Group with the group-type label, combo and search button,
 * and a group tree below it. The result column holds a user table above a narrow-down composite.
 * The constructor calls initialize, and each create method fills a protected field for subclasses;
 * no text, listeners or data are set here. Parents must be created before their children:
 * conditionComposite before the group part and tree, groupGroup before its composites, and
 * searchedComposite before the table.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.user;

import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.GroupTypeCombo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * 
 * グループ検索用コンポジット スーパークラス
 *
 */
abstract class BaseUserSearchGroupTreeComposite extends Composite {

	/** 条件設定用コンポジット */
	protected Composite conditionComposite = null;
	
	/** グループツリー */
	protected GroupTree groupTree = null;
	
	/** ユーザテーブル */
	protected UserTable userTable = null;
	
	/** 検索結果を絞り込むコンポジット */
	protected NarrowDownUserComposite narrowDownUserComposite =  null;
	
	/** グループを含む条件設定コンポジット */
	protected Group groupGroup = null;
	
	/** グループタイプを含むコンポジット */
	protected Composite groupComposite = null;
	
	/** グループタイプのラベル */
	protected Label groupLabel = null;
	
	/** グループコンボ */
	protected GroupTypeCombo groupCombo = null;
	
	/** 検索ボタンを配置するコンポジット */
	protected Composite buttonComposite = null;
	
	/** 検索ボタン */
	protected Button searchButton = null;
	
	/** 検索結果を表示するコンポジット */
	protected Composite searchedComposite = null;
	
	/**
	 * コンストラクタ
	 * 
	 * @param parent 親
	 * @param style スタイル
	 */
	public BaseUserSearchGroupTreeComposite(Composite parent, int style) {
		super(parent, style);
		// Runs after super so that this composite exists and can act as the parent of every child
		// built below.
		initialize();
	}
	
	/**
	 * 初期化処理
	 *
	 */
	private void initialize(){
		// Two columns of unequal width, so the condition column and the result column sit side by
		// side in creation order.
		GridLayout layout = new GridLayout(2, false);

		this.setLayout(layout);
		// 条件設定コンポジット
		createConditionComposite();
		// 検索結果表示コンポジット
		createSearchedComposite();
	}
	
	/**
	 * 条件設定コンポジットを作成
	 *
	 */
	private void createConditionComposite() {
		GridLayout conditionLayout = new GridLayout();
		conditionLayout.verticalSpacing = 2;
		conditionLayout.marginWidth = 0;
		conditionLayout.marginHeight = 0;
		conditionLayout.horizontalSpacing = 0;
		
		// The column is centred horizontally and fills vertically, grabbing spare height but not
		// spare width. It keeps its preferred width, and the result column, which grabs both,
		// takes the rest.
		GridData conditionData = new GridData(GridData.CENTER, SWT.FILL, false, true);
		
		conditionComposite = new Composite(this, SWT.NONE);
		conditionComposite.setLayoutData(conditionData);
		conditionComposite.setLayout(conditionLayout);
		
		// グループ選択部分
		createGroupGroup();
		// グループツリー
		createTreeComposite();
	}

	/**
	 * グループツリー作成
	 *
	 */
	private void createTreeComposite() {
		GridData treeData = new GridData(SWT.FILL, SWT.FILL, true, true);
		GridLayout treeLayout = new GridLayout();
		treeLayout.verticalSpacing = 0;
		treeLayout.marginHeight = 0;
		treeLayout.horizontalSpacing = 0;
		treeLayout.marginWidth = 0;
		
		
		// conditionComposite uses a one-column GridLayout, so the tree stacks below groupGroup
		// because it is created after it. Its grabbing GridData gives it the leftover height of
		// the column.
		groupTree = new GroupTree(conditionComposite, SWT.NONE);
		groupTree.setLayout(treeLayout);
		groupTree.setLayoutData(treeData);
	}
	
	/**
	 * ユーザテーブル作成
	 * 
	 */
	private void createUserTableComposite() {
		GridData tableData = new GridData(SWT.FILL, SWT.FILL, true, true);
		GridLayout tableLayout = new GridLayout();
		
		tableLayout.verticalSpacing = 0;
		tableLayout.marginHeight = 0;
		tableLayout.horizontalSpacing = 0;
		tableLayout.marginWidth = 0;
		
		// Parented to searchedComposite, not this. FULL_SELECTION highlights the whole row, not
		// just the first cell.
		userTable = new UserTable(searchedComposite, SWT.FULL_SELECTION | SWT.BORDER);
		
		userTable.setLayout(tableLayout);
		userTable.setLayoutData(tableData);
	}

	/**
	 * グループ選択部分を作成します。
	 *
	 */
	private void createGroupGroup() {
		GridData groupData = new GridData(SWT.FILL, GridData.CENTER, true, false);

		// Two columns, so groupComposite and buttonComposite, created in that order, sit side by
		// side inside the Group.
		GridLayout groupLayout = new GridLayout(2, false);
		groupLayout.verticalSpacing = 2;
		groupLayout.marginHeight = 0;
		groupLayout.marginWidth = 5;
		groupLayout.horizontalSpacing = 0;
		
		groupGroup = new Group(conditionComposite, SWT.NONE);
		groupGroup.setLayout(groupLayout);
		
		createGroupComposite();
		
		// GridData is only read when layout runs, so setting it after the children are created
		// changes nothing.
		groupGroup.setLayoutData(groupData);
		
		createButtonComposite();
	}


	/**
	 * グループ種別選択用コンポジットを作成します。
	 *
	 */
	private void createGroupComposite() {
		GridData groupCompositeData = new GridData(SWT.FILL, GridData.CENTER, true, false);
		GridLayout groupCompositeLayout = new GridLayout(2, false);
		
		groupCompositeLayout.marginWidth = 5;
		groupCompositeLayout.verticalSpacing = 5;
		groupCompositeLayout.horizontalSpacing = 5;
		groupCompositeLayout.marginHeight = 0;
		
		groupComposite = new Composite(groupGroup, SWT.NONE);
		groupComposite.setLayout(groupCompositeLayout);
		groupComposite.setLayoutData(groupCompositeData);
		
		groupLabel = new Label(groupComposite, SWT.NONE);
		
		createGroupCombo();
	}

	/**
	 * グループコンボを作成します。
	 */
	private void createGroupCombo(){
		GridData comboData = new GridData(GridData.CENTER, GridData.CENTER, false, false);
		
		// Fixed width of 150 pixels for the read-only combo, independent of its item texts.
		comboData.widthHint = 150;
		
		groupCombo = new GroupTypeCombo(groupComposite, SWT.READ_ONLY);
		groupCombo.setLayoutData(comboData);
	}

	/**
	 * ボタンを配置するコンポジットを作成
	 * 
	 */
	private void createButtonComposite() {
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.marginHeight = 0;
		buttonLayout.marginWidth = 0;
		buttonLayout.horizontalSpacing = 0;
		buttonLayout.verticalSpacing = 0;
		
		// The button cell is bottom-aligned, so the search button lines up with the lower edge of
		// the group-type row.
		GridData buttonData = new GridData(GridData.CENTER, GridData.END, false, false);
		
		buttonComposite = new Composite(groupGroup, SWT.NONE);
		buttonComposite.setLayoutData(buttonData);
		buttonComposite.setLayout(buttonLayout);
		
		searchButton = new Button(buttonComposite, SWT.NONE);
	}
	
	/**
	 * 検索結果を表示するコンポジットを作成
	 * 
	 */
	private void createSearchedComposite() {
		GridLayout searchedLayout = new GridLayout();
		
		searchedLayout.horizontalSpacing = 0;
		searchedLayout.marginWidth = 0;
		searchedLayout.marginHeight = 0;
		searchedLayout.verticalSpacing = 0;

		// Grabs both directions, so this column takes all width the condition column leaves.
		GridData searchedData= new GridData(SWT.FILL, SWT.FILL, true, true);
		
		searchedComposite = new Composite(this, SWT.NONE);
		searchedComposite.setLayoutData(searchedData);
		searchedComposite.setLayout(searchedLayout);
		
		createUserTableComposite();
		
		// Created after the table so it stacks below it in the one-column layout.
		createNarrowDownUserComposite();
	}

	/**
	 * ユーザ絞込用コンポジットを作成
	 *
	 */
	private void createNarrowDownUserComposite() {
		// No layout data is set, so GridLayout places it at its preferred size without grabbing;
		// the table above takes the spare height.
		narrowDownUserComposite = new NarrowDownUserComposite(searchedComposite, SWT.NONE);
		GridLayout narrowLayout = new GridLayout();
		narrowLayout.horizontalSpacing = 0;
		narrowLayout.marginWidth = 0;
		narrowLayout.marginHeight = 0;
		narrowLayout.verticalSpacing = 0;
		narrowDownUserComposite.setLayout(narrowLayout);
	}
	

}
