/*
 * Lays out a keyword search area as a vertical SashForm. Its upper half holds search conditions
 * above a DepartmentTable, and its lower half is a Group with a two-tab folder. The conditions
 * form a two-column grid: a keyword row, a row of target checkboxes and radios, and a row of
 * match-pattern radios stack in the left column, while the search button spans all three rows on
 * the right. Construction runs from the constructor through nested create methods, and the widgets
 * are left without text or listeners.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.department;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * 帰属部署検索のキーワード検索用コンポジットの元となるクラスです。<br />
 * このクラスは直接使わないでください。
 */
abstract class BaseDepartmentSearchKeywordComposite extends Composite {

	/** キーワードのマッチするアイテムの配置用コンポジット */
	protected Composite keywordMatchItemComposite = null;

	/** 対象部分のラベル */
	protected Label targetLabel = null;

	/** コードチェックボックス */
	protected Button targetCodeCheckBox = null;

	/** 名前チェックボックス */
	protected Button targetNameCheckBox = null;

	/** コードラジオボタン */
	protected Button targetCodeRadioButton = null;

	/** 名前ラジオボタン */
	protected Button targetNameRadioButton = null;

	/** キーワードのマッチタイプの配置用コンポジット */
	protected Composite keywordMatchTypeComposite = null;

	/** パターンラベル */
	protected Label patternLabel = null;

	/** 部分一致ラジオボタン */
	protected Button patternStandardRadioButton = null;

	/** 前方一致ラジオボタン */
	protected Button patternPrefixRadioButton = null;

	/** 後方一致ラジオボタン */
	protected Button patternSuffixRadioButton = null;

	/** 条件用コンポジット */
	protected Composite conditionComposite = null;

	/** ボタン配置用コンポジット */
	protected Composite buttonsComposite = null;

	/** 検索ボタン */
	protected Button searchButton = null;

	/** キーワード用コンポジット */
	protected Composite keywordComposite = null;

	/** キーワードラベル */
	protected Label keywordLabel = null;

	/** キーワードテキスト*/
	protected Text keywordText = null;

	/** 取得した帰属部署リスト表示コンポジット */
	protected DepartmentTable groupTable = null;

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
	 * 帰属部署検索のキーワード検索用コンポジットの元となるクラスをインスタンス化します。<br />
	 * このクラスを直接利用することはありません。
	 * 
	 * @param parent 親コンポジット
	 * @param style スタイル
	 */
	public BaseDepartmentSearchKeywordComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	/**
	 * initializeメソッド
	 */
	private void initialize() {
		// Default margins are kept, except for a 5-pixel vertical margin around the sash.
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 5;

		this.setLayout(gridLayout);

		this.createSashForm();
	}

	/**
	 * キーワードのマッチするアイテムの配置用コンポジットを生成します。
	 */
	private void createKeywordMatchItemComposite() {

		GridData gridData1 = new GridData();
		// Three columns for five children: the label and both checkboxes fill the first row, and
		// the two target radios wrap to columns 1 and 2 of a second row.
		GridLayout gridLayout1 = new GridLayout(3, false);
		gridLayout1.marginHeight = 0;
		gridLayout1.horizontalSpacing = 18;

		// キーワードのマッチするアイテムの配置用コンポジットを生成します。
		keywordMatchItemComposite = new Composite(conditionComposite, SWT.NONE);
		keywordMatchItemComposite.setLayout(gridLayout1);
		// SWT groups radio buttons by parent, so the code and name radios here exclude each other
		// but not the pattern radios in keywordMatchTypeComposite.
		keywordMatchItemComposite.setLayoutData(gridData1);

		// 対象部分ラベルの生成を行います。
		targetLabel = new Label(keywordMatchItemComposite, SWT.NONE);
		
		// コードチェックボックスを生成します。
		targetCodeCheckBox = new Button(keywordMatchItemComposite, SWT.CHECK);
		
		// 名前チェックボックスを生成します。
		targetNameCheckBox = new Button(keywordMatchItemComposite, SWT.CHECK);
		
		// コードラジオボタンを生成します。
		targetCodeRadioButton = new Button(keywordMatchItemComposite, SWT.RADIO);
		
		// 名前ラジオボタンを生成します。
		targetNameRadioButton = new Button(keywordMatchItemComposite, SWT.RADIO);		
	}

	/**
	 * キーワードのマッチタイプの配置用コンポジットを生成します。
	 */
	private void createKeywordMatchTypeComposite() {

		GridData gridData = new GridData();
		// Four columns hold the pattern label and its three radios in one row, with 18 pixels
		// between each choice.
		GridLayout keywordMatchTypeLayout = new GridLayout(4, false);
		keywordMatchTypeLayout.marginHeight = 0;
		keywordMatchTypeLayout.horizontalSpacing = 18;

		// キーワードのマッチタイプの配置用コンポジットを生成します。
		keywordMatchTypeComposite = new Composite(conditionComposite, SWT.NONE);
		// Having their own parent makes the three pattern radios a separate, mutually exclusive
		// group.
		keywordMatchTypeComposite.setLayout(keywordMatchTypeLayout);
		keywordMatchTypeComposite.setLayoutData(gridData);

		// パターンラベルを生成します。
		patternLabel = new Label(keywordMatchTypeComposite, SWT.NONE);

		// 部分一致ラジオボタンを生成します。
		patternStandardRadioButton = new Button(keywordMatchTypeComposite, SWT.RADIO);
		
		// 前方一致ラジオボタンを生成します。
		patternPrefixRadioButton = new Button(keywordMatchTypeComposite, SWT.RADIO);
		
		// 後方一致ラジオボタンを生成します。
		patternSuffixRadioButton = new Button(keywordMatchTypeComposite, SWT.RADIO);
	}

	/**
	 * 条件用コンポジットの生成を行います。
	 */
	private void createConditionComposite() {

		GridData conditionLayoutData = new GridData(GridData.BEGINNING, GridData.CENTER, false, false);
		// In two columns the creation order of the children below decides their grid cells, so
		// that order must not change.
		GridLayout conditionLayout = new GridLayout(2, false);
		conditionLayout.marginHeight = 0;
		conditionLayout.horizontalSpacing = 0;
		conditionLayout.marginWidth = 0;
		conditionLayout.verticalSpacing = 2;

		// 条件用コンポジットを生成します。
		conditionComposite = new Composite(searchComposite, SWT.NONE);
		conditionComposite.setLayout(conditionLayout);
		
		// キーワードコンポジットの生成を行います。
		createKeywordComposite();
		
		// ボタンの生成を行います。
		createButtonsComposite();
		
		// キーワードのマッチするアイテムの配置用コンポジットを生成します。
		createKeywordMatchItemComposite();
		
		// キーワードのマッチタイプの配置用コンポジットを生成します。
		createKeywordMatchTypeComposite();
		
		// The resulting grid has the keyword composite and the buttons composite in row 1. The
		// buttons composite spans three rows, so the match-item and match-type composites fall
		// into column 1 of rows 2 and 3.
		conditionComposite.setLayoutData(conditionLayoutData);
	}

	/**
	 * ボタンの生成を行います。
	 */
	private void createButtonsComposite() {

		GridData buttonLayoutData = new GridData(GridData.CENTER, GridData.END, false, false);
		// A verticalSpan of 3 makes the buttons cell cover the keyword, match-item and match-type
		// rows, and END places the search button level with the bottom row.
		buttonLayoutData.verticalSpan = 3;

		GridData searchButtonLayoutData = new GridData(GridData.CENTER, GridData.END, false, false);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.marginHeight = 0;
		buttonLayout.verticalSpacing = 0;
		buttonLayout.horizontalSpacing = 0;
		buttonLayout.marginWidth = 0;

		// ボタンの配置用コンポジットを生成します。
		buttonsComposite = new Composite(conditionComposite, SWT.NONE);
		buttonsComposite.setLayout(buttonLayout);
		buttonsComposite.setLayoutData(buttonLayoutData);
		
		// 検索ボタンを生成します。
		searchButton = new Button(buttonsComposite, SWT.NONE);
		searchButton.setLayoutData(searchButtonLayoutData);
	}

	/**
	 * キーワードコンポジットの生成を行います。
	 */
	private void createKeywordComposite() {

		GridData keywordLayoutData = new GridData(GridData.CENTER, GridData.CENTER, false, false);
		// A widthHint of 200 sets the keyword field's preferred width, and CENTER without grab
		// keeps it from stretching.
		keywordLayoutData.widthHint = 200;

		GridData conditionLayoutData = new GridData(GridData.BEGINNING, GridData.CENTER, false, false);
		GridLayout keywordLayout = new GridLayout(2, false);
		keywordLayout.marginHeight = 0;

		// キーワードコンポジットを生成します。
		keywordComposite = new Composite(conditionComposite, SWT.NONE);
		keywordComposite.setLayout(keywordLayout);
		keywordComposite.setLayoutData(conditionLayoutData);
		
		// キーワードラベルを生成します。
		keywordLabel = new Label(keywordComposite, SWT.NONE);
		
		// キーワードテキストを生成します。
		keywordText = new Text(keywordComposite, SWT.BORDER);
		keywordText.setLayoutData(keywordLayoutData);
	}

	/**
	 * 取得した帰属部署リスト表示コンポジットの生成を行います。
	 */
	private void createGroupTableComposite() {

		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;

		// 取得した帰属部署リスト表示コンポジットを生成します。
		groupTable = new DepartmentTable(searchComposite, SWT.BORDER | SWT.FULL_SELECTION);
		// DepartmentTable accepts a layout, so it is itself a Composite. Zero margins let its
		// content fill the cell that FILL and grab give it.
		groupTable.setLayout(gridLayout);
		groupTable.setLayoutData(gridData);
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
		
		// createTabFolder reads the subGroup field as its parent, so the group must be assigned
		// before that call. Setting the layout afterwards does not change the placement.
		subGroup.setLayout(gridLayout1);
		subGroup.setLayoutData(gridData1);
	}

	/**
	 * タブフォルダの生成を行います。
	 */
	private void createTabFolder() {

		GridData gridData2 = new GridData(SWT.FILL, SWT.FILL, true, true);

		// タブフォルダを生成します。
		tabFolder = new TabFolder(subGroup, SWT.NONE);
		// The items get no text or control here, so postTabItem is tab 0 and roleTabItem tab 1 by
		// creation order.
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
		// SWT.VERTICAL stacks the search composite above the sub group, in the order of the calls
		// below.
		sashForm.setLayoutData(gridData);
		
		// 検索コンポジットの生成を行います。
		createSearchComposite();
		
		// 階層部サブグループの生成を行います。
		createSubGroup();
		// One weight is needed per sash child, so this must follow both create calls. Weights of 1
		// and 1 split the height evenly.
		sashForm.setWeights(new int[] {1, 1});
	}

	/**
	 * 検索コンポジットの生成を行います。
	 */
	private void createSearchComposite() {

		// 検索コンポジットを生成します。
		searchComposite = new Composite(sashForm, SWT.NONE);
		// The default one-column GridLayout puts the conditions above the department table, which
		// grabs the remaining space.
		searchComposite.setLayout(new GridLayout());
		
		// 条件用コンポジットの生成を行います。
		createConditionComposite();
		
		// 取得した帰属部署リスト表示コンポジットの生成を行います。
		createGroupTableComposite();
	}
}
