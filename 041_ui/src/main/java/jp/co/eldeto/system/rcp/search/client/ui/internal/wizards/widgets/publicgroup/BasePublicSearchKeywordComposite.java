/*
 * Builds the widget layout for a keyword search area and exposes the widgets as protected fields,
 * without setting any text, data or listeners. The constructor calls initialize, which fills the
 * composite with a vertical sash form split evenly between a search area and a group box. In the
 * search area, a condition block sits above a PublicGroupTable for results. The condition block
 * puts the keyword field, search button, target check boxes and match-type radio buttons in one
 * two-column grid. The group box holds a tab folder with a role tab, whose placeholder composite
 * is created here.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.publicgroup;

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
 * 機能 :
 * <ul>
 * 	<li>「キーワード検索」の入力エリア</li>
 * </ul>
 */
abstract class BasePublicSearchKeywordComposite extends
		org.eclipse.swt.widgets.Composite {
	
	// 「検索条件」エリア
	protected Composite conditionComposite = null;
	
	// 「キーワード検索対象」のチェックボックスエリア
	protected Composite keywordMatchItemComposite = null;
	// [コード]
	protected Button targetCodeCheckBox = null;
	// [対象：]
	protected Label targetLabel = null;
	// [名称]
	protected Button targetNameCheckBox = null;
	
	// 「キーワード検索条件」のラジオボタンエリア
	protected Composite keywordMatchTypeComposite = null;
	// 一致条件ラベル
	protected Label patternLabel = null;
	// [完全一致]
	protected Button patternStandardRadioButton = null;
	// [前方一致]
	protected Button patternPrefixRadioButton = null;
	// [後方一致]
	protected Button patternSuffixRadioButton = null;
	
	// 「検索範囲」エリア
	protected Composite searchComposite = null;
	
	// 「検索ボタン」のエリア
	protected Composite buttonsComposite = null;
	// [検索ボタン]
	protected Button searchButton = null;
	
	// 「キーワード」エリア
	protected Composite keywordComposite = null;
	// [キーワード：]
	protected Label keywordLabel = null;
	// キーワードテキスト
	protected Text keywordText = null;
	
	// 検索結果表示エリア
	protected PublicGroupTable groupTable = null;
	
	// 検索結果選択エリア
	protected TabFolder tabFolder = null;
	protected TabItem postTabItem = null;
	// [権限]
	protected TabItem roleTabItem = null;
	// サブエリア
	protected Composite postComposite = null;
	// サブエリア
	protected Composite roleComposite;
	
	// [組織＆権限]
	protected Group subGroup = null;
	
	/**
	 * A vertical sash that splits the search area above from the role group below.
	 */
	protected SashForm sashForm = null;

	
	/**
	 * コンストラクタ。画面の作成処理を行います。
	 * 
	 * @param parent 親コンポジット
	 * @param style スタイル
	 * 
	 */
	public BasePublicSearchKeywordComposite(org.eclipse.swt.widgets.Composite parent, int style) {
		super(parent, style);
		initialize();
	}
	
	private void initialize() {
		// A default one-column grid whose only child is the sash form, which grabs all the space.
		this.setLayout(new GridLayout());
		createSashForm();
	}
	
	/**
	 * 検索範囲コンポジットの作成処理
	 * 
	 */
	private void createSearchComposite() {
		GridLayout gridLayout;
		GridData gridData;
	
		gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		// A 2-pixel vertical gap separates the condition block from the result table below it.
		gridLayout.verticalSpacing = 2;
		gridData = new GridData(GridData.FILL, GridData.FILL, true, true);

		searchComposite = new Composite(sashForm, SWT.NONE);
		searchComposite.setLayoutData(gridData);
		searchComposite.setLayout(gridLayout);
		
		// 「キーワード:       ボタン」エリアを追加
		createConditionComposite();
		
		// 「検索結果」テーブルエリアを追加
		createGroupTableComposite();
	}
	
	/**
	 * 「キーワード」エリアと「ボタン」エリアを乗せた上位コンポジット作成
	 * 
	 */
	private void createConditionComposite() {
		GridLayout gridLayout;
		GridData gridData;
	
		// The condition block keeps its preferred size at the top left, so the extra height goes
		// to the result table.
		gridData = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
		// Two columns: the first holds the keyword row, check boxes and radio buttons, and the
		// second holds the search button.
		gridLayout = new GridLayout(2, false);
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 2;

		conditionComposite = new Composite(searchComposite, SWT.NONE);
		conditionComposite.setLayout(gridLayout);
		conditionComposite.setLayoutData(gridData);
		
		// 「キーワード : [       ]」
		createKeywordComposite();
		// 「検索」ボタン
		createButtonsComposite();
		
		// 「検索対象」チェックボックスエリア
		createKeywordMatchItemComposite();
		// 「一致条件」ラジオボタンエリア
		createKeywordMatchTypeComposite();
	}
	
	/**
	 * ボタン用のコンポジットの作成処理。<br>
	 * 今はこのコンポジットに「検索」ボタンしか乗っていない。
	 * 
	 */
	private void createButtonsComposite() {
		GridLayout gridLayout;
		
		GridData gridData = new GridData(SWT.CENTER, SWT.END, false, false);
		GridData gridData2 = new GridData(SWT.CENTER, SWT.END, false, false);
		// Grid cells fill in creation order, so the order of the four calls in
		// createConditionComposite matters. The keyword composite takes row 1, column 1, and this
		// composite takes column 2 of rows 1 to 3. The check-box and radio composites then land in
		// column 1 of rows 2 and 3.
		gridData2.verticalSpan = 3;
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		
		buttonsComposite = new Composite(conditionComposite, SWT.NONE);
		buttonsComposite.setLayout(gridLayout);
		// With END vertical alignment, the composite sits at the bottom of the three spanned rows,
		// beside the match-type radio buttons.
		buttonsComposite.setLayoutData(gridData2);
		
		searchButton = new Button(buttonsComposite, SWT.NONE);
		searchButton.setLayoutData(gridData);
	}
	
	/**
	 * 「キーワード」テキストエリア作成処理。
	 * [キーワード]TextBox
	 * 
	 */
	private void createKeywordComposite() {
		GridLayout gridLayout;
		GridData gridData3 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		// A 200-pixel width hint sets the keyword field's preferred width.
		gridData3.widthHint = 200;
		GridData gridData = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
		// Two columns put the keyword label to the left of its text field; the default horizontal
		// margin is kept.
		gridLayout = new GridLayout(2, false);
		gridLayout.marginHeight = 0;

		keywordComposite = new Composite(conditionComposite, SWT.NONE);
		keywordComposite.setLayout(gridLayout);
		keywordComposite.setLayoutData(gridData);
		keywordLabel = new Label (keywordComposite, SWT.NONE);
		keywordText = new Text(keywordComposite, SWT.BORDER);
		keywordText.setLayoutData(gridData3);
	}

	/**
	 * 「検索結果」テーブルコンポジット作成処理。<br>
	 * 実際の「テーブル」は、{@link jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.publicgroup.PublicGroupTable PublicGroupTable} が担当。
	 * 
	 */
	private void createGroupTableComposite() {
		// レイアウトデータ
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		// レイアウトタイプ
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		// テーブル本体のコンポジットを追加
		groupTable = new PublicGroupTable(searchComposite, SWT.FULL_SELECTION | SWT.BORDER);
		
		// レイアウトを反映
		groupTable.setLayout(gridLayout);
		// FILL and grab in both directions let the result table take all the height left below the
		// condition block.
		groupTable.setLayoutData(gridData);
	}
	
	/**
	 * メインエリア（「キーワード」設定エリアと「組織＆権限」エリアを含む）のコンポジット作成処理。
	 * 
	 */
	private void createSashForm() {
		GridData gridData1;
		
		gridData1 = new GridData(SWT.FILL, SWT.FILL, true, true);
		
		// SWT.VERTICAL stacks the panes top to bottom in creation order.
		sashForm = new SashForm(this, SWT.VERTICAL);
		sashForm.setLayoutData(gridData1);
		
		// 「キーワード」「検索」の設定エリアと「検索結果」表示エリアの、
		// 上側のコンポジット作成
		createSearchComposite();
		
		// 下側の「組織＆権限」一覧エリアのコンポジット作成
		createSubGroup();
		
		// Set only after both panes exist, since the weight count must equal the sash's child
		// count; 1 to 1 splits the height evenly, for example about 250 and 250 of 500 pixels.
		sashForm.setWeights(new int[] {1, 1});
	}
	
	/**
	 * 「組織＆権限」一覧エリアのコンポジット作成処理。
	 * 
	 */
	private void createSubGroup() {
		// タブフォルダ・権限テーブルを配置する
		// 「組織＆権限」GroupBox
		
		GridLayout gridLayout = new GridLayout();
		// 5-pixel margins and spacing keep the tab folder away from the group's frame.
		gridLayout.marginWidth = 5;
		gridLayout.verticalSpacing = 5;
		gridLayout.horizontalSpacing = 5;
		gridLayout.marginHeight = 5;
		
		GridData gridData = new GridData(GridData.FILL, GridData.FILL, true, true);
		// Created after the search composite, so the Group forms the lower pane of the sash.
		subGroup = new Group(sashForm, SWT.NONE);
		
		// 「権限」一覧テーブルを持つ、タブフォルダ。
		createTabFolder();
		
		// レイアウト
		subGroup.setLayout(gridLayout);
		subGroup.setLayoutData(gridData);
	}
	
	/**
	 * 「権限」タブフォルダの作成処理。
	 * 
	 */
	private void createTabFolder() {
		GridData gridData;
		GridData tabFolderGridData;
		
		gridData = new GridData(GridData.FILL, GridData.FILL, true, true);
		tabFolderGridData = new GridData(GridData.FILL, GridData.FILL, true, true);
		
		tabFolder = new TabFolder(subGroup, SWT.NONE);
		tabFolder.setLayoutData(tabFolderGridData);
		
		// 「権限」エリアのコンポジットを作成
		createRoleComposite();
		
		tabFolder.setLayoutData(gridData);
		// The role tab is the first item created in this folder, so it takes index 0.
		roleTabItem = new TabItem(tabFolder, SWT.NONE);
		roleTabItem.setControl(roleComposite);
	}
	
	/**
	 * 「権限」エリアのコンポジット作成処理。（実態はサブクラスでつける）
	 * 
	 */
	private void createRoleComposite() {
		// Parented to tabFolder because TabItem.setControl accepts only a child of the item's own
		// folder; the one-column grid is left empty here.
		roleComposite = new Composite(tabFolder, SWT.NONE);
		roleComposite.setLayout(new GridLayout());
	}

	
	/**
	 * 「キーワード検索対象」のチェックボックスエリア（[対象：コード|名称]）の作成処理。
	 * 
	 */
	private void createKeywordMatchItemComposite() {
		// エリアのレイアウトデータ
		GridData gridData = new GridData();
		
		// コンポジットのレイアウトタイプ
		GridLayout gridLayout = new GridLayout(3, false);
		gridLayout.marginHeight = 0;
		// Three columns hold the target label and both check boxes on one row, 18 pixels apart.
		gridLayout.horizontalSpacing = 18;

		keywordMatchItemComposite = new Composite(conditionComposite, SWT.NONE);
		keywordMatchItemComposite.setLayout(gridLayout);
		keywordMatchItemComposite.setLayoutData(gridData);
		
		// 「対象：」ラベルの表示
		targetLabel = new Label(keywordMatchItemComposite, SWT.NONE);

		// チェックボタン「コード」
		targetCodeCheckBox = new Button(keywordMatchItemComposite, SWT.CHECK);

		// チェックボタン「名称」
		targetNameCheckBox = new Button(keywordMatchItemComposite, SWT.CHECK);
	}
	
	/**
	 * 「キーワード検索条件」のラジオボタンエリア（[完全一致|前方一致|後方一致]）の作成処理。
	 * 
	 */
	private void createKeywordMatchTypeComposite() {
		// エリアのレイアウトデータ
		GridData gridData = new GridData();

		// コンポジットのレイアウトタイプ
		GridLayout gridLayout = new GridLayout(4, false);
		gridLayout.marginHeight = 0;
		// Four columns keep the pattern label and the three radio buttons on one row, 18 pixels
		// apart.
		gridLayout.horizontalSpacing = 18;

		// The three radio buttons share this composite, so SWT treats them as one group, and
		// selecting one clears the others.
		keywordMatchTypeComposite = new Composite(conditionComposite, SWT.NONE);
		keywordMatchTypeComposite.setLayout(gridLayout);
		keywordMatchTypeComposite.setLayoutData(gridData);
		
		// 一致条件ラベルの表示
		patternLabel = new Label(keywordMatchTypeComposite, SWT.NONE);

		// ラジオボタン「完全一致」
		patternStandardRadioButton = new Button(keywordMatchTypeComposite, SWT.RADIO);
		// ラジオボタン「前方一致」
		patternPrefixRadioButton = new Button(keywordMatchTypeComposite, SWT.RADIO);
		// ラジオボタン「後方一致」
		patternSuffixRadioButton = new Button(keywordMatchTypeComposite, SWT.RADIO);
	}
} // @jve:decl-index=0:visual-constraint="10,10"
