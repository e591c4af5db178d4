/*
 * Builds a fixed widget layout and exposes every widget as a protected field, without setting any
 * text, data or listeners. The constructor calls initialize, which stacks three rows in a
 * single-column grid: a target-date label pair, a horizontal sash form, and a right-aligned
 * deselect image button. The sash holds, at weights 3 to 1, a left pane and a right pane. The left
 * pane has a two-tab folder beside the select button. The right pane has a label above a
 * multi-select PublicGroupRoleTable.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.publicgroup;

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
 * 機能 :
 * <ul>
 * 	<li>「キーワード検索」「階層ツリー」を表示するためのスーパークラスである。</li>
 * </ul>
 * 
 */
abstract class BasePublicSearchComposite extends Composite {
	/**
	 * These fields stay null until initialize creates the widgets in the constructor, so
	 * subclasses can use them only after super returns.
	 */
	protected TabFolder tabFolder = null;
	protected TabItem keywordTabItem = null;
	protected TabItem treeTabItem = null;
	protected SashForm sashForm = null;
	protected Composite conditionAndButtonsComposite = null;
	protected Composite selectButtonsComposite = null;
	protected Composite deselectButtonComposite = null;
	protected Button selectButton = null;
	protected ImageButton deselectButton = null;
	protected Composite selectComposite = null;
	protected Label selectedLabel = null;
	protected PublicGroupRoleTable selectedTable = null;
	protected Composite targetDateComposite = null;
	protected Label targetDateHeaderLabel = null;
	protected Label targetDateLabel = null;

	
	/**
	 * コンストラクタ。画面の作成処理を行います。
	 *
	 * @param parent 親コンポジット
	 * @param style 本コンポジットに対するスタイル
	 */
	public BasePublicSearchComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	/**
	 * 画面を初期化します。
	 */
	private void initialize() {
		// Zero margins and spacing let the three rows sit flush against this composite's edges.
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		this.setLayout(gridLayout);

		
		// レイアウトに各コンポジットを配置
		// [対象期間：YYYY/MM/DD]
		createTargetDateComposite();

		// 検索条件の入力エリア | 選択済み対象の一覧の、メインエリア
		createSashForm();
		
		// 選択解除ボタン
		createDeselectButtonComposite();
	}
	
	//-------------------------------------------------------------------------
	//　以下、各コンポジットの作成
	//-------------------------------------------------------------------------

	/**
	 * メインエリア上部左のタブフォルダ及びコントロールの作成処理
	 * （「キーワード検索」「階層ツリー」のタブ）
	 * 
	 */
	private void createTabFolder() {
		GridData gridData = new GridData(GridData.FILL, GridData.FILL, true, true);
		
		// The folder lands in the first column of the left pane's two-column grid because it is
		// created before the select button's composite.
		tabFolder = new TabFolder(conditionAndButtonsComposite, SWT.NONE);

		tabFolder.setLayoutData(gridData);
		// Creation order fixes the tab indexes: the keyword tab is index 0 and the tree tab is
		// index 1.
		keywordTabItem = new TabItem(tabFolder, SWT.NONE);
		treeTabItem = new TabItem(tabFolder, SWT.NONE);
	}

	/**
	 * メインエリアのSashForm作成処理
	 * 
	 */
	private void createSashForm() {
		GridData gridData = new GridData(GridData.FILL, GridData.FILL, true, true);
		
		// SWT.NONE gives the default horizontal orientation, so the search pane sits on the left
		// and the selected list on the right, in creation order.
		sashForm = new SashForm(this, SWT.NONE);
		sashForm.setLayoutData(gridData);
		
		// 検索条件の入力エリア
		createConditionAndButtonsComposite();
		
		// 選択済み対象の一覧エリア
		createSelectComposite();
		
		// The weights are set only after both panes exist, because SashForm rejects an array whose
		// length differs from its child count; 3 to 1 gives the left pane about three quarters of
		// the width, for example 600 of 800 pixels.
		sashForm.setWeights(new int[] {3, 1});
	}

	/**
	 * SashForm左ペインの作成処理
	 * 検索条件エリアと、[←]ボタンエリア
	 * 
	 */
	private void createConditionAndButtonsComposite() {
		GridLayout gridLayout;
		
		// Two columns: the tab folder takes the first and grabs any extra space, while the select
		// button's composite takes only its preferred width.
		gridLayout = new GridLayout(2, false);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;

		conditionAndButtonsComposite = new Composite(sashForm, SWT.NONE);

		// 検索条件のタブフォルダ
		createTabFolder();
		
		// [←]
		createSelectButtonsComposite();
		
		conditionAndButtonsComposite.setLayout(gridLayout);
	}

	/**
	 * 選択ボタン用のペイン作成　（「Select」ボタンが配置されるだけ）
	 * 
	 */
	private void createSelectButtonsComposite() {
		GridData gridData;
		GridLayout buttonsCompositeLayout;

		// Applied to the button inside its own one-column composite, so the button keeps its
		// preferred size and stays left-aligned and vertically centered there.
		gridData = new GridData(GridData.BEGINNING, SWT.CENTER, false, false);
		buttonsCompositeLayout = new GridLayout();
		buttonsCompositeLayout.marginWidth = 0;
		buttonsCompositeLayout.horizontalSpacing = 0;

		selectButtonsComposite = new Composite(conditionAndButtonsComposite, SWT.NONE);
		selectButtonsComposite.setLayout(buttonsCompositeLayout);
		
		// 選択ボタン本体
		selectButton = new Button(selectButtonsComposite, SWT.NONE);
		selectButton.setLayoutData(gridData);
	}

	/**
	 * 選択解除ボタン用のペイン作成
	 * 
	 */
	private void createDeselectButtonComposite() {
		GridData gridData;
		GridLayout deselectButtonCompositeLayout;

		// END alignment without grabbing pushes the deselect button's composite to the right edge
		// of the bottom row.
		gridData = new GridData(GridData.END, SWT.CENTER, false, false);
		deselectButtonCompositeLayout = new GridLayout();
		deselectButtonCompositeLayout.horizontalSpacing = 0;
		deselectButtonCompositeLayout.verticalSpacing = 0;
		deselectButtonCompositeLayout.marginHeight = 0;
		deselectButtonCompositeLayout.marginWidth = 0;
		deselectButtonComposite = new Composite(this, SWT.NONE);
		deselectButtonComposite.setLayout(deselectButtonCompositeLayout);
		deselectButtonComposite.setLayoutData(gridData);
		
		// 選択解除ボタン本体
		deselectButton = new ImageButton(deselectButtonComposite, SWT.NONE);
		// Each Image is loaded from the classpath and disposed with the button.
		LocalResourceManager resources = new LocalResourceManager(JFaceResources.getResources(), deselectButton);
		// The leading slash makes each path absolute, so Class.getResource looks it up from the
		// classpath root rather than from this class's package.
		deselectButton.setImage(
				resources.createImage(ImageDescriptor.createFromFile(getClass(), "/icons/delete.png")),
				resources.createImage(ImageDescriptor.createFromFile(getClass(), "/icons/delete-disabled.png")));
	}

	/**
	 * 選択済み一覧用のコンポジット
	 * 
	 */
	private void createSelectComposite() {
		GridData gridData;
		GridLayout gridLayout;
		GridData data;
		GridData layoutData;
		
		gridData = new GridData(GridData.FILL, GridData.FILL, true, true);
		gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 5;

		data = new GridData(SWT.BEGINNING, GridData.FILL, false, true);
		layoutData = new GridData(GridData.FILL, GridData.FILL, true, true);
		// The 150-pixel width hint gives the selected table a preferred width when the pane is
		// laid out.
		layoutData.widthHint = 150;

		selectComposite = new Composite(sashForm, SWT.NONE);
		selectComposite.setLayoutData(data);
		selectComposite.setLayout(gridLayout);
		// With the default one-column grid, the label sits above the table, which fills the rest
		// of the pane.
		selectedLabel = new Label(selectComposite, SWT.NONE);
		// SWT.MULTI with FULL_SELECTION lets several whole rows be selected at the same time.
		selectedTable = new PublicGroupRoleTable(selectComposite, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
		selectedTable.setLayoutData(gridData);
		selectedTable.setLayoutData(layoutData);
	}
	
	/**
	 * 適用対象期間用コンポジット
	 * 
	 */
	private void createTargetDateComposite() {
		GridLayout gridLayout;
		
		// Two columns put the header label and the date label side by side; this composite is
		// created first, so it becomes the top row.
		gridLayout = new GridLayout(2, false);
		targetDateComposite = new Composite(this, SWT.NONE);
		targetDateComposite.setLayout(gridLayout);
		
		// [対象期間：]
		targetDateHeaderLabel = new Label(targetDateComposite, SWT.NONE);
		// [YYYY/MM/DD]
		targetDateLabel = new Label(targetDateComposite, SWT.NONE);
	}

}
