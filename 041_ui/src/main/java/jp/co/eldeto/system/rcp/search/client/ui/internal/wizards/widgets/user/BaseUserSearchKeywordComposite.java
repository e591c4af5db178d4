/*
 * Builds a keyword user search screen with one condition column on the left and a user table on
 * the right. A single Group stacks four rows in creation order: the keyword label with its text
 * box, a row of target fields, a row of match types, and a right-aligned search button. The
 * constructor calls initialize, which runs createConditionComposite (which in turn runs
 * createKeywordGroup) and then createUserTableComposite. Only widgets are made here; labels,
 * texts, visibility and listeners are left to subclasses, which reach every widget through the
 * protected fields.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.user;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * ユーザ選択ウィジェット スーパークラス ユーザキーワード検索
 *
 */
abstract class BaseUserSearchKeywordComposite extends Composite {

	/** 条件部分のコンポジット */
	protected Composite conditionComposite = null;
	
	/** ユーザテーブル */
	protected UserTable userTable = null;
	
	/** キーワード選択用 */
	protected Group keywordGroup = null;
	
	
	/** キーワード入力欄 */
	protected Text keywordText = null;
	
	/** キーワードの対象項目選択部分のコンポジット */
	protected Composite keywordMatchItemComposite = null;
	
	/** 見出しのラベル */
	protected Label keywordMatchItemLabel = null;
	
	/** ユーザコードチェックボックス */
	protected Button targetUserCodeCheckBox = null;
	
	/** ユーザ名チェックボックス */
	protected Button targetUserNameCheckBox = null;
	
	/** ユーザ名ふりがなチェックボックス */
	protected Button targetUserNameKanaCheckBox = null;
	
	/** ユーザコードラジオボタン */
	protected Button targetUserCodeRadioButton = null;
	
	/** ユーザ名ラジオボタン */
	protected Button targetUserNameRadioButton = null;
	
	/** ユーザ名ふりがなラジオボタン */
	protected Button targetUserNameKanaRadioButton = null;
	
	/** キーワードテキストの条件指定部分のコンポジット */
	protected Composite keywordMatchTypeComposite = null;
	
	/** 見出しのラベル */
	protected Label patternLabel = null;
	
	/** 部分一致ボタン */
	protected Button patternStandardRadioButton = null;
	
	/** 前方一致ボタン */
	protected Button patternPrefixRadioButton = null;
	
	/** 後方一致ボタン */
	protected Button patternSuffixRadioButton = null;
	
	/** テキスト部分を配置するコンポジット */
	protected Composite keywordComposite = null;
	
	/** キーワード入力検索のラベル */
	protected Label keywordLabel = null;
	
	/** 検索ボタン部分を囲むコンポジット */
	protected Composite buttonComposite = null;
	
	/** 検索ボタン */
	protected Button searchButton = null;
	
	/**
	 * コンストラクタ
	 * 
	 * @param parent 親
	 * @param style スタイル
	 */
	public BaseUserSearchKeywordComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}
	
	/**
	 * 初期化処理
	 *
	 */
	private void initialize(){
		// Two columns: the condition column is created first and lands on the left, the table
		// second on the right.
		GridLayout layout = new GridLayout(2, false);
		
		this.setLayout(layout);
		// 条件設定用
		createConditionComposite();
		// ユーザテーブル
		createUserTableComposite();
	}
	
	/**
	 * 条件設定コンポジットを作成
	 *
	 */
	private void createConditionComposite() {
		GridLayout conditionLayout = new GridLayout();
		conditionLayout.horizontalSpacing = 0;
		conditionLayout.marginWidth = 0;
		conditionLayout.marginHeight = 0;
		conditionLayout.verticalSpacing = 2;
		
		// Fills its cell but grabs no space, so it keeps its preferred size while the table, which
		// grabs both ways, absorbs resizing.
		GridData conditionData = new GridData(SWT.FILL, SWT.FILL, false, false);
		
		conditionComposite = new Composite(this, SWT.NONE);
		conditionComposite.setLayoutData(conditionData);
		conditionComposite.setLayout(conditionLayout);
		
		// キーワード選択部分
		createKeywordGroup();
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
		
		// Parented to this directly, so it becomes the second cell of the two-column layout.
		// Building it before conditionComposite would swap the sides.
		userTable = new UserTable(this, SWT.FULL_SELECTION | SWT.BORDER);
		
		userTable.setLayout(tableLayout);
		userTable.setLayoutData(tableData);
	}
	/**
	 * キーワード選択部分のコンポジットを作成
	 * 
	 */
	private void createKeywordGroup(){
		// The default single column makes keywordGroup stack its four composites top to bottom in
		// the order the create calls below run.
		GridLayout groupLayout = new GridLayout();
		groupLayout.marginHeight = 0;
		groupLayout.verticalSpacing = 2;
		GridData groupData = new GridData(SWT.BEGINNING, GridData.CENTER, true, false);
		
		groupData.horizontalSpan = 2;
	
		keywordGroup = new Group(conditionComposite, SWT.NONE);
		keywordGroup.setLayout(groupLayout);
		keywordGroup.setLayoutData(groupData);
		
		// テキスト入力部分のコンポジットを作成
		createKeywordComposite();
		// キーワードの対象項目選択部分のコンポジット
		createKeywordMatchItemComposite();
		// テキスト入力に対する条件部分のコンポジットを作成
		createKeywordMatchTypeComposite();
		// 検索ボタン部分のコンポジットを作成
		createButtonComposite();
	}


	/**
	 * キーワードの対象項目選択部分のコンポジットを作成
	 *
	 */
	private void createKeywordMatchItemComposite() {
		// Four columns hold seven children. Row one gets the label and the three check boxes; row
		// two gets the three radio buttons, starting under the label.
		GridLayout matchItemLayout = new GridLayout(4 , false);
		matchItemLayout.marginHeight = 0;
		// 18 pixels of gap between the label and each choice in the row.
		matchItemLayout.horizontalSpacing = 18;
		
		keywordMatchItemComposite = new Composite(keywordGroup, SWT.NONE);
		keywordMatchItemComposite.setLayout(matchItemLayout);
		
		keywordMatchItemLabel= new Label(keywordMatchItemComposite, SWT.NONE);
		
		targetUserCodeCheckBox = new Button(keywordMatchItemComposite, SWT.CHECK);
		
		targetUserNameCheckBox = new Button(keywordMatchItemComposite, SWT.CHECK);
		
		targetUserNameKanaCheckBox = new Button(keywordMatchItemComposite, SWT.CHECK);
		
		// These radio buttons share a parent only with each other in this composite. SWT makes
		// radio buttons with one parent mutually exclusive, so they act as one choice apart from
		// the pattern radios below.
		targetUserCodeRadioButton = new Button(keywordMatchItemComposite, SWT.RADIO);
		
		targetUserNameRadioButton = new Button(keywordMatchItemComposite, SWT.RADIO);
		
		targetUserNameKanaRadioButton = new Button(keywordMatchItemComposite, SWT.RADIO);
		
	}

	/**
	 * テキスト入力条件選択部分のコンポジットを作成
	 *
	 */
	private void createKeywordMatchTypeComposite() {
		// Four columns fit the label and the three match-type radios in exactly one row.
		GridLayout matchTypeLayout = new GridLayout(4, false);
		matchTypeLayout.marginHeight = 0;
		matchTypeLayout.horizontalSpacing = 18;

		keywordMatchTypeComposite = new Composite(keywordGroup, SWT.NONE);
		keywordMatchTypeComposite.setLayout(matchTypeLayout);
		
		patternLabel = new Label(keywordMatchTypeComposite, SWT.NONE);
		
		// The three pattern radios form their own exclusive set because keywordMatchTypeComposite
		// is their only shared parent.
		patternStandardRadioButton = new Button(keywordMatchTypeComposite, SWT.RADIO);
		
		patternPrefixRadioButton = new Button(keywordMatchTypeComposite, SWT.RADIO);
		
		patternSuffixRadioButton = new Button(keywordMatchTypeComposite, SWT.RADIO);
		
	}

	/**
	 * テキスト入力部分のコンポジットを作成
	 *
	 */
	private void createKeywordComposite() {
		GridData textData = new GridData(GridData.CENTER, GridData.CENTER, false, false);
		
		// Fixed width of 200 pixels for the keyword text box; it does not grab extra width.
		textData.widthHint = 200;
		
		GridData compositeData = new GridData(SWT.FILL, GridData.CENTER, true, false);
		GridLayout keywordLayout = new GridLayout(2, false);
		
		// Created first, so the label and text box form the top row of the Group.
		keywordComposite = new Composite(keywordGroup, SWT.NONE);
		keywordComposite.setLayout(keywordLayout);
		keywordComposite.setLayoutData(compositeData);
		
		keywordLabel = new Label(keywordComposite, SWT.NONE);
		
		keywordText = new Text(keywordComposite, SWT.BORDER); 
		keywordText.setLayoutData(textData);
		
		
	}

	/**
	 * ボタンを配置するコンポジットを作成
	 *
	 */
	private void createButtonComposite() {
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.marginHeight = 0;
		
		// END alignment pushes the search button to the right edge of the Group's single column.
		GridData buttonData = new GridData(GridData.END, GridData.CENTER, false, false);
		
		buttonComposite = new Composite(keywordGroup, SWT.NONE);
		buttonComposite.setLayoutData(buttonData);
		buttonComposite.setLayout(buttonLayout);
		
		searchButton = new Button(buttonComposite, SWT.NONE);

		
	}
	
	
}
