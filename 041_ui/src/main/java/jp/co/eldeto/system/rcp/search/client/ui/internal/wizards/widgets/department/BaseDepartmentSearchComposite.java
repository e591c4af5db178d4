/*
 * Lays out a frame of three rows stacked by a one-column GridLayout: a two-column strip of labels
 * at the top, a horizontal SashForm in the middle and a right-aligned ImageButton at the bottom.
 * The sash's left pane holds a tab folder with two tab items beside a composite containing a
 * select button. Its right pane holds a caption label over a DepartmentPostRoleTable. Every widget
 * is exposed as a protected field, and no text, tab control or listener is set here.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.department;

import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.ImageButton;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * 帰属部署検索用コンポーネントの元となるクラスです。<br />
 * このクラスは直接使わないでください。
 */
abstract class BaseDepartmentSearchComposite extends Composite {

	/** タブフォルダ */
	protected TabFolder tabFolder = null;

	/** キーワード検索用タブアイテム */
	protected TabItem keywordTabItem = null;

	/** ツリー検索用タブアイテム */
	protected TabItem treeTabItem = null;

	/** スプリットコンポジット */
	protected SashForm sashForm = null;

	/** 条件とボタンの配置用コンポジット */
	protected Composite conditionAndButtonsComposite = null;

	/** 選択ボタン配置用コンポジット */
	protected Composite selectButtonsComposite = null;

	/** 取り消しボタン配置用コンポジット */
	protected Composite deselectButtonComposite = null;

	/** 選択ボタン */
	protected Button selectButton = null;

	/** 取り消しボタン */
	protected ImageButton deselectButton = null;

	/** 選択情報の配置用コンポジット */
	protected Composite selectComposite = null;

	/** 選択済みラベル */
	protected Label selectedLabel = null;

	/** 選択済み帰属部署、帰属システムロールのテーブル */
	protected DepartmentPostRoleTable selectedTable = null;

	/** 配置対象日コンポジット */
	protected Composite targetDateComposite = null;

	/** ヘッダーラベル */
	protected Label targetDateHeaderLabel = null;

	/** 配置対象日ラベル */
	protected Label targetDateLabel = null;

	/**
	 * 帰属部署検索用コンポーネントの元となるクラスをインスタンス化します。<br />
	 * このクラスを直接利用することはありません。
	 * 
	 * @param parent 親コンポジット
	 * @param style スタイル
	 */
	public BaseDepartmentSearchComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	/**
	 * initializeメソッド
	 */
	private void initialize() {

		// Zero margins and spacing let the three stacked rows run to the composite's edges with no
		// gaps between them.
		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		this.setLayout(gridLayout);

		// The one-column layout stacks children in creation order, so these three calls fix the
		// order from top to bottom: date labels, sash, delete button.
		this.createTargetDateComposite();

		this.createSashForm();
		this.createDeselectButtonComposite();
	}

	/**
	 * タブフォルダの生成を行います。
	 */
	private void createTabFolder() {

		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);

		// タブフォルダを生成します。
		tabFolder = new TabFolder(conditionAndButtonsComposite, SWT.NONE);
		// FILL with grab in both directions lets the tab folder take all the space the select
		// button column leaves free.
		tabFolder.setLayoutData(gd);

		// The items are created without text or control, so keywordTabItem becomes tab 0 and
		// treeTabItem tab 1 by creation order.
		keywordTabItem = new TabItem(tabFolder, SWT.NONE);

		treeTabItem = new TabItem(tabFolder, SWT.NONE);
	}

	/**
	 * SashFormの生成を行います。
	 */
	private void createSashForm() {

		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);

		// SashFormを生成します。
		sashForm = new SashForm(this, SWT.NONE);
		// With SWT.NONE the SashForm places its panes side by side horizontally.
		sashForm.setLayoutData(gd);

		createConditionAndButtonsComposite();
		createSelectComposite();
		// setWeights must come after both panes exist, because SWT rejects an array whose length
		// differs from the number of sash children. Weights of 3 and 1 give the condition pane
		// three quarters of the width and the selection pane one quarter.
		sashForm.setWeights(new int[] {3, 1});
	}

	/**
	 * 条件とボタンの配置用コンポジットの生成を行います。
	 */
	private void createConditionAndButtonsComposite() {

		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;

		// 条件とボタンの配置用コンポジットの生成を行います。
		conditionAndButtonsComposite = new Composite(sashForm, SWT.NONE);
		
		// 条件とボタンの配置用コンポジットのタブフォルダの生成を行います。
		createTabFolder();
		// Creation order puts the tab folder in column 1 and the select button composite in column
		// 2 of the two-column layout set next. createTabFolder reads conditionAndButtonsComposite,
		// so the composite must be assigned first.
		createSelectButtonsComposite();
		conditionAndButtonsComposite.setLayout(gridLayout);
	}

	/**
	 * 選択ボタンの生成を行います。
	 */
	private void createSelectButtonsComposite() {

		GridData selectButtonData = new GridData(GridData.BEGINNING, GridData.CENTER, false, false);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.horizontalSpacing = 0;

		// 選択ボタン配置用コンポジットを生成します。
		selectButtonsComposite = new Composite(conditionAndButtonsComposite, SWT.NONE);
		selectButtonsComposite.setLayout(gridLayout);
		
		// 選択ボタンの生成を行います。
		selectButton = new Button(selectButtonsComposite, SWT.NONE);
		// BEGINNING and CENTER without grab keep the select button at its preferred size,
		// vertically centred beside the tab folder.
		selectButton.setLayoutData(selectButtonData);		
	}	
	
	/**
	 * 取り消しボタンの生成を行います。
	 */
	private void createDeselectButtonComposite() {

		GridData deselectButtonData = new GridData(GridData.END, GridData.CENTER, false, false);
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;

		// 取り消しボタン配置用コンポジットを生成します。
		deselectButtonComposite = new Composite(this, SWT.NONE);
		deselectButtonComposite.setLayout(gridLayout);
		// The sash above grabs the full width of the single column, so END alignment places this
		// row at the right edge.
		deselectButtonComposite.setLayoutData(deselectButtonData);
		
		// 取り消しボタンの生成を行います。
		deselectButton = new ImageButton(deselectButtonComposite, SWT.NONE);
		
		// 取り消しボタンに画像を割り当てます。
		LocalResourceManager resources = new LocalResourceManager(JFaceResources.getResources(), deselectButton);
		// The LocalResourceManager is owned by deselectButton, so both images are disposed
		// together with the button. The leading slash resolves the icon paths from the classpath
		// root regardless of which subclass getClass returns.
		deselectButton.setImage(
			resources.createImage(ImageDescriptor.createFromFile(getClass(), "/icons/delete.png")),
			resources.createImage(ImageDescriptor.createFromFile(getClass(), "/icons/delete-disabled.png")));
	}

	/**
	 * 選択のレイアウトの生成を行います。
	 */
	private void createSelectComposite() {

		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 5;

		GridData selectCompositeData = new GridData(SWT.BEGINNING, SWT.FILL, false, true);
		GridData selectedTableData = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A widthHint of 150 sets the preferred width the selected table reports, and FILL with
		// grab can still widen it.
		selectedTableData.widthHint = 150;

		// 選択情報の配置用コンポジットを生成します。
		selectComposite = new Composite(sashForm, SWT.NONE);

		selectComposite.setLayoutData(selectCompositeData);
		selectComposite.setLayout(gridLayout);

		// 選択済みのラベルを生成します。
		selectedLabel = new Label(selectComposite, SWT.NONE);
		
		// 選択済み帰属部署、帰属システムロールのテーブルを生成します。
		selectedTable = new DepartmentPostRoleTable(
			selectComposite,
			SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
		
		selectedTable.setLayoutData(selectedTableData);
	}

	/**
	 * 配置対象日コンポジットの生成を行います。
	 */
	private void createTargetDateComposite() {
		
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.verticalSpacing = 5;
		gridLayout.marginHeight = 5;

		// 配置対象日コンポジットを生成します。
		targetDateComposite = new Composite(this, SWT.NONE);
		// Two columns put the header label and the date label side by side in one row, and neither
		// has text yet.
		targetDateComposite.setLayout(gridLayout);
		
		// ヘッダーラベルを生成します。
		targetDateHeaderLabel = new Label(targetDateComposite, SWT.NONE);
		
		// 配置対象日ラベルを生成します。
		targetDateLabel = new Label(targetDateComposite, SWT.NONE);
	}
}
