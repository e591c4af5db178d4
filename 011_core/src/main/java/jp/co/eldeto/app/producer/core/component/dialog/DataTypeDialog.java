/*
 * Lets the user pick the data type of an interface value: none (void), a primitive, a platform
 * type or an XSD schema, plus a flag that makes it a list. Four radio buttons switch which of four
 * pages in one shared panel is visible. The pages are the panel's children in creation order, so
 * EMPTY, PRIMITIVE, PLATFORM and XSDFILE index panel.getChildren(). setDataType stores a copy of
 * an existing Interface in retData. createDialogArea builds the controls, attaches one
 * DataTypeDialogActionAdapter to the buttons, lists and filter texts, and then calls
 * setDefaultData, which restores the radio, page and row selection from retData when it is set.
 * The lists load lazily through the three load methods, the inner label providers, comparator and
 * filters decide how rows look, sort and filter, and Cancel clears retData so getRetDataType
 * returns null.
 */
package jp.co.eldeto.app.producer.core.component.dialog;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.compoent.I18N.Messages;
import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.component.ui.xsd.XSDEntityViewerContentProvider;
import jp.co.eldeto.app.producer.core.component.ui.xsd.XSDEntityViewerLabelProvider;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.PlatformModelUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SearchPattern;

/**
 *  DataType設定ダイアログ<BR>
 */
public class DataTypeDialog extends StatusDialog {
	
	//戻り値保持変数
	protected Interface retData = null;
	
	//リスナー
	protected DataTypeDialogActionAdapter listener;
	
	//CompositeページSTACKインデックス
	public static int EMPTY = 0;
	/**
	 * These values must match the order in which createDialogArea adds pages to panel (empty,
	 * primitive, platform, XSD); changing that order breaks every panel.getChildren()[...] lookup.
	 */
	public static int PRIMITIVE = 1;
	public static int PLATFORM = 2;
	public static int XSDFILE = 3;
	
	//ダイアログの設定
	private DataTypeDialogSetting setting = null;
	
	//選択ボタン
	//ボタンタイプはRadioで、GroupにいれてローカルのCompositeページを切り替え
	protected Button emptyButton;
	protected Button primButton;
	protected Button platformButton;
	protected Button schemaButton;
	/**
	 * Check box that marks the value as a list; setDefaultData disables it when the void type is
	 * chosen.
	 */
	protected Button isArrayListButton;
	
	//Platform編集コントロール群
	protected Button platformAddButton;
	/**
	 * Edit and delete start disabled in createPlatformButtonArea, so only add can be used when the
	 * page first opens.
	 */
	protected Button platformEditButton;
	protected Button platformDeleteButton;
	
	//XSD編集コントロール群
	protected Button xsdAddButton;
	protected Button xsdEditButton;
	protected Button xsdDeleteButton;
	
	//XSDツリーViewer表示切替ボタン(treeとlist)
	protected Button treeViewerType;
	/**
	 * Toggle buttons for the XSD tree; the one for the mode already shown is disabled, and list
	 * mode is shown first.
	 */
	protected Button listViewerType;
	
	//プリミティブ表示List
	// primitiveDelegate 配下の一覧
	protected TableViewer primList;
	
	//プラットフォームデータ表示List
	// PlatformDataDelegate 配下の一覧
	protected TableViewer platformList;
	// PlatformDataList Filter
	protected PlatformViewerFilter platformViewerFilter = new PlatformViewerFilter();
	
	//XSDデータ表示List
	protected TreeViewer xsdList;
	// XSDDataList Filter
	protected PlatformViewerFilter xsdViewerFilter = new XsdViewerFilter();
	
	//XSD Providers
	protected XSDEntityViewerContentProvider xsdListContentProvider;
	/**
	 * The providers are kept as fields so the tree or list display mode can be switched on both of
	 * them after the viewer is built.
	 */
	protected XSDEntityViewerLabelProvider xsdListLabelProvider;
	
	//表示切替用コンポジット
	protected Composite panel;
	
	//プロジェクト情報保持
	protected IProject project;

//Texts*********************
	//プラットフォーム言語フィルタ
	protected Text platformText;
	
	//Xsdフィルタ
	protected Text xsdText;
	
	//Platform詳細表示
	protected Label txtPlatformDetail;
	
	//Xsd詳細表示
	protected Label txtXsdDetail;
	
	//Xsd編集情報表示
	protected Label txtXsdDetailForEditInfo;
	
	/**
	 * コンストラクタ
	 * @param parentShell 親シェル
	 */
	public DataTypeDialog(Shell parentShell, IProject project, DataTypeDialogSetting setting) {
		// setting decides which type radios are enabled and whether platform types come only from
		// this project; project is the base for every list load.
		super(parentShell);
		this.setting = setting;
		this.project = project;
		// The help button is turned off because the dialog offers no help.
		setHelpAvailable(false);
	}
	
	/**
	 * StatusDialog declares updateStatus as protected; overriding it as public lets code outside
	 * the dialog push a validation result into the status line.
	 */
	@Override
	public void updateStatus(IStatus status) {
		super.updateStatus(status);
	}
	
	/*
	 * ダイアログ全体のShell作成メソッド
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// ダイアログのタイトル
		newShell.setText(Messages.DataTypeDialog_DialogTitle);
	}
	
	/*
	 * ダイアログエリアの作成
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		// 親を作る
		Composite composite = (Composite) super.createDialogArea(parent);
		// A single-column grid stacks, from top to bottom, the radio group, the page panel and the
		// red notice label.
		composite.setLayout(new GridLayout());
		
		//ボタングループ作成
		Group group = new Group(composite,SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The buttons must exist before addListener and setDefaultData run, because both use them.
		setGroupButtons(group);

		//スタックページパネル
		panel = new Composite(composite, SWT.NONE);
		// Pages are added right after this and are hidden or shown with setVisible; the order of
		// the four create calls below fixes the index constants.
		panel.setLayout(new PageContainerFillLayout(1,1,500,255));
		createEmptyPanel(panel);
		createPrimitivePanel(panel);
		creatPlatformListPanel(panel);
		creatXSDPanel(panel);
		
		//編集不可のときのテキスト
		txtXsdDetailForEditInfo=new Label(composite,SWT.NONE);
		// Spans the dialog width below the panel so that a notice about a non-editable item has
		// room.
		txtXsdDetailForEditInfo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Text is drawn in pure red (RGB 255, 0, 0) so the notice stands out from the detail
		// labels.
		txtXsdDetailForEditInfo.setForeground(new Color(getShell().getDisplay(),255,0,0));
		
		
		// addListener must run before setDefaultData, because setDefaultData ends with
		// listener.changeValidation(); the other order would cause a NullPointerException.
		addListener();
		setDefaultData();
		
		// Returns the parent composite, which the superclass places in the dialog.
		return composite;
	}

	/**
	 * 詳細エリアにデフォルト値を設定する。
	 */
	private void setDefaultData() {
		// With no retData nothing is preselected, and the error status set in addListener stays in
		// place.
		if(this.retData != null) {
			//詳細を設定
			//Buttons
			this.emptyButton.setSelection(false);
			this.primButton.setSelection(false);
			this.platformButton.setSelection(false);
			this.schemaButton.setSelection(false);
			this.emptyButton.setSelection(false);
			//リストクローズ
			this.isArrayListButton.setEnabled(true);
			// Hides every page. If no branch below matches (the type's radio is disabled and
			// emptyButton is disabled too), all four pages stay hidden.
			this.panel.getChildren()[EMPTY].setVisible(false);
			this.panel.getChildren()[PRIMITIVE].setVisible(false);
			this.panel.getChildren()[PLATFORM].setVisible(false);
			this.panel.getChildren()[XSDFILE].setVisible(false);
			
			// A branch is taken only when its radio is enabled. For example, a primitive value
			// with primButton disabled skips the platform and XSD branches, because its type does
			// not match them, and ends up shown as void if emptyButton is enabled.
			if(InterfaceType.TYPE_PRIMITIVE.equals(this.retData.getType()) && this.primButton.isEnabled()) {
				// プリミティブ
				// ArrayListボタン
				this.isArrayListButton.setSelection(this.retData.isIsList());
				// The list is loaded only on first need; a second call would replace its input.
				if(this.primList.getInput() == null) {
					this.loadPrimitiveType();
				}
				List<PlatformModel> primitiveModes = (List<PlatformModel>)this.primList.getInput();
				// The first match wins. If the list holds entries with the same id that differ in
				// isPrimitive, a nillable value can only match an entry whose isPrimitive is
				// false.
				for(PlatformModel model: primitiveModes) {
					if(this.retData.isNillable()){
						// null許可の場合はプリミティブ型を除外
						if(model.getId().equals(this.retData.getModel().getId()) && !model.isPrimitive()) {
							// Also checks the primitive radio and shows its page.
							this.setPrimListSelectedItem(model);
							break;
						}
					} else {
						if(model.getId().equals(this.retData.getModel().getId())) {
							this.setPrimListSelectedItem(model);
							break;
						}
					}	
				}
			} else if(InterfaceType.TYPE_PLATFORM.equals(this.retData.getType()) && this.platformButton.isEnabled()) {
				//プラットフォーム
				// ArrayListボタン
				this.isArrayListButton.setSelection(this.retData.isIsList());
				// A platform-typed value whose id also appears in the primitive list is shown on
				// the primitive page. Both lists are loaded here so that the user can switch to
				// the platform page later and find it filled.
				if(this.primButton.isEnabled()) {
					//プリミティブを設定するパターン
					if(this.primList.getInput() == null) {
						this.loadPrimitiveType();
					}
					// プラットフォーム言語定数一覧も 選択状態にチェックを入れるので、先にロードしておく
					if(this.platformList.getInput() == null) {
						this.loadPlatformDataType();
					}
					// This search does not check nillable, unlike the primitive branch above.
					List<PlatformModel> models = (List<PlatformModel>)this.primList.getInput();
					for(PlatformModel model: models) {
						if(model.getId().equals(this.retData.getModel().getId())) {
							this.primList.setSelection(new StructuredSelection(model));
							this.primButton.setSelection(true);
							this.panel.getChildren()[PRIMITIVE].setVisible(true);
							break;
						}
					}					
				}
				
				//プラットフォームを設定するパターン
				if(!this.primButton.getSelection()){
					if(this.platformList.getInput() == null) {
						this.loadPlatformDataType();
					}
					List<PlatformModel> models = (List<PlatformModel>)this.platformList.getInput();
					// If the list or the model id is null, no radio is checked and no page is
					// shown, even though the list flag was already restored.
					if(models != null && this.retData.getModel() != null && this.retData.getModel().getId() != null){
						for(PlatformModel model: models) {
							if(this.retData.getModel().getId().equals(model.getId())) {
								this.platformList.setSelection(new StructuredSelection(model));
								break;
							}
						}
						// The radio and page are set even when no row matched the id, so the page
						// can open with nothing selected.
						this.platformButton.setSelection(true);
						this.panel.getChildren()[PLATFORM].setVisible(true);
					}
				}
			} else if(InterfaceType.TYPE_XSD.equals(this.retData.getType()) && this.schemaButton.isEnabled()) {
				//スキーマ
				if(this.xsdList.getInput() == null) {
					// The tree input is the list of projects; its content provider builds the file
					// children below them.
					this.loadXsdType();
				}
				// ArrayListボタン
				this.isArrayListButton.setSelection(this.retData.isIsList());
				
				//選択ファイルを設定
				RefModel refModel = this.retData.getModel();
				// The tree is selected by the schema's IFile, not the model. A reference that no
				// longer exists leaves the tree unselected, but the schema radio and page are
				// still chosen below.
				if(refModel.exist()){
					XSDModel model = (XSDModel)refModel.getModel();
					IFile modelFile = InterfaceModelManager.getModelFile(model);
					this.xsdList.setSelection(new StructuredSelection(modelFile));
				}
				//ボタン選択
				this.schemaButton.setSelection(true);
				//ページを選択
				this.panel.getChildren()[XSDFILE].setVisible(true);
			} else if (this.emptyButton.getEnabled()) {
				//void
				this.emptyButton.setSelection(true);
				// A void type cannot be a list, so the array check box is disabled.
				this.isArrayListButton.setEnabled(false);
				this.panel.getChildren()[EMPTY].setVisible(true);
			}
			// Runs validation again for the restored state, so the status line stops showing the
			// initial empty-input error.
			this.listener.changeValidation();
		}
	}

	/**
	 * プリミティブ一覧の選択アイテムを設定する。
	 * @param model 選択アイテム
	 */
	private void setPrimListSelectedItem(PlatformModel model) {
		// The viewer call alone does not scroll. Setting the same row index again through
		// Table.setSelection(int) also scrolls that row into view.
		this.primList.setSelection(new StructuredSelection(model));
		int selected = this.primList.getTable().getSelectionIndex();
		this.primList.getTable().setSelection(selected);
		// Checks the primitive radio and shows its page, which setDefaultData hid earlier.
		this.primButton.setSelection(true);
		this.panel.getChildren()[PRIMITIVE].setVisible(true);
	}

	/**
	 * 詳細フォーム上部のボタングループを作成する。
	 * @param group
	 */
	private void setGroupButtons(Group group) {
		// Four equal columns put the four radios in one row.
		group.setText(Messages.DataTypeDialog_Group);
		group.setLayout(new GridLayout(4,true));
		//なし
		emptyButton = new Button(group, SWT.RADIO);
		emptyButton.setText(Messages.DataTypeDialog_EmptyButton);
		emptyButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		// Each radio is enabled only if the setting's type list contains its InterfaceType, and
		// setDefaultData checks these enabled states to choose a branch.
		emptyButton.setEnabled(setting.getShowSettingTypes().contains(InterfaceType.TYPE_VOID));
		//プリミティブ
		primButton = new Button(group, SWT.RADIO);
		primButton.setText(Messages.DataTypeDialog_PrimButton);
		primButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		primButton.setEnabled(setting.getShowSettingTypes().contains(InterfaceType.TYPE_PRIMITIVE));
		//プラットフォーム
		platformButton = new Button(group, SWT.RADIO);
		platformButton.setText(Messages.DataTypeDialog_PlatformButton);
		platformButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		platformButton.setEnabled(setting.getShowSettingTypes().contains(InterfaceType.TYPE_PLATFORM));
		//スキーマ
		schemaButton = new Button(group, SWT.RADIO);
		schemaButton.setText(Messages.DataTypeDialog_SchemaButton);
		schemaButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		schemaButton.setEnabled(setting.getShowSettingTypes().contains(InterfaceType.TYPE_XSD));
		//配列
		isArrayListButton = new Button(group, SWT.CHECK);
		GridData isArrayListButtonGridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		// Spanning all four columns puts the check box on its own row below the radios.
		isArrayListButtonGridData.horizontalSpan = 4;
		isArrayListButton.setLayoutData(isArrayListButtonGridData);
		isArrayListButton.setText(Messages.DataTypeDialog_IsArrayListButton);
	}
	
	/**
	 * 空白ペインテキストのPanelを返します。
	 * @param comp 作成先のComposite。
	 */
	private void createEmptyPanel(Composite comp) {
		// The empty page has no children; its gray background marks that there is nothing to
		// choose.
		Composite pageComponent = new Composite(comp, SWT.BORDER);
		pageComponent.setBackground(comp.getDisplay().getSystemColor(SWT.COLOR_GRAY));
	}
	
	/**
	 * プリミティブのPanelを作成します。
	 */
	private void createPrimitivePanel( Composite comp ){
		Composite pageComponent = new Composite(comp, SWT.BORDER);
		pageComponent.setLayoutData(new GridData(GridData.FILL_BOTH));
		pageComponent.setLayout(new GridLayout());
		pageComponent.setBackground(comp.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		
		// A full-row-selection table whose rows are the PlatformModel objects given by
		// loadPrimitiveType.
		primList = new TableViewer(pageComponent, SWT.FULL_SELECTION | SWT.V_SCROLL
		 | SWT.H_SCROLL | SWT.BORDER);
		Table table = primList.getTable();
		// TableLayout splits the width by the ColumnWeightData added below; each of the three
		// columns has weight 150, so each gets a third.
		TableLayout layout = new TableLayout();
		table.setLayout(layout);
		
		GridData aGridData = new GridData(GridData.FILL_BOTH);
		aGridData.grabExcessHorizontalSpace = true;
		aGridData.grabExcessVerticalSpace = true;
		aGridData.heightHint = 200;
		table.setLayoutData(aGridData);

		// PlatformViewerComparator を使って、viewer を並び替えする
		this.primList.setComparator( new PlatformViewerComparator() );
		
		//カラム１
		layout.addColumnData(new ColumnWeightData(150));
		TableColumn col = new TableColumn(table, SWT.LEFT);
		col.setText(Messages.DataTypeDialog_primitive_name);
		
		//カラム２
		layout.addColumnData(new ColumnWeightData(150));
		col = new TableColumn(table, SWT.LEFT);
		col.setText(Messages.DataTypeDialog_primitive_javaName);
		
		//カラム３
		layout.addColumnData(new ColumnWeightData(150));
		col = new TableColumn(table, SWT.LEFT);
		col.setText(Messages.DataTypeDialog_primitive_scriptName);
		
		
		// 表形式コンポーネントを作成
		primList.getTable().setHeaderVisible(true);
		// ArrayContentProvider turns the List input into rows, one PlatformModel per row.
		primList.setContentProvider(new ArrayContentProvider());
		// 表形式コンポーネントに対して各表形式管理クラスを追加
		primList.setLabelProvider(new PrimitiveLabelProvider(project));

	}
	
	/**
	 * PlatformListPanelを作成します。(リスト ツリー、フィルタあり)
	 */
	private void creatPlatformListPanel( Composite comp ){
		// The two-column grid holds the filter text and a filler in row one, the table and its
		// button column in row two, and the detail label in row three.
		Composite pageComponent = new Composite(comp, SWT.BORDER);
		pageComponent.setBackground(pageComponent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		//詳細1*3 + 補助1*3 の 2段組
        pageComponent.setLayout(new GridLayout(2,false));
        
        //フィルタ
        this.platformText = new Text(pageComponent,SWT.BORDER);
        this.platformText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // The empty label fills the second cell of the first row, so the table starts on a new
        // row.
        new Label(pageComponent,SWT.NONE);
        
		platformList = new TableViewer(pageComponent, SWT.FULL_SELECTION
 			| SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		// platformViewerFilter lowercases its string when set, and it hides rows whose simple name
		// and name both fail to start with it.
		platformList.setFilters(new ViewerFilter[] {platformViewerFilter});

		// PlatformViewerComparator を使って、viewer を並び替えする
		this.platformList.setComparator( new PlatformViewerComparator() );

		Table table = platformList.getTable();
		// Four columns with equal weight 150, so each gets a quarter of the width.
		TableLayout layout = new TableLayout();
		table.setLayout(layout);
		
		GridData aGridData = new GridData(GridData.FILL_BOTH);
		aGridData.grabExcessHorizontalSpace = true;
		aGridData.grabExcessVerticalSpace = true;
		aGridData.heightHint = 200;
		table.setLayoutData(aGridData);

		//カラム１
		layout.addColumnData(new ColumnWeightData(150));
		TableColumn col = new TableColumn(table, SWT.LEFT);
		col.setText(Messages.DataTypeDialog_platform_name);

		//カラム２
		layout.addColumnData(new ColumnWeightData(150));
		col = new TableColumn(table, SWT.LEFT);
		col.setText(Messages.DataTypeDialog_platform_package);
		
		//カラム３
		layout.addColumnData(new ColumnWeightData(150));
		col = new TableColumn(table, SWT.LEFT);
		col.setText(Messages.DataTypeDialog_platform_javaName);
		
		//カラム４
		layout.addColumnData(new ColumnWeightData(150));
		col = new TableColumn(table, SWT.LEFT);
		col.setText(Messages.DataTypeDialog_platform_scriptName);
		
		
		// 表形式コンポーネントを作成
		platformList.getTable().setHeaderVisible(true);
		platformList.setContentProvider(new ArrayContentProvider());
		// 表形式コンポーネントに対して各表形式管理クラスを追加
		platformList.setLabelProvider( new PlatformLabelProvider(project) );
		
		//ライブラリ編集ボタン
		createPlatformButtonArea(pageComponent);
		
		// 詳細
		txtPlatformDetail = new Label(pageComponent, SWT.NONE);
		// The detail label sits in the first column of the third row, under the table.
		GridData txtPlatformDetailData = new GridData(GridData.FILL_HORIZONTAL);
		txtPlatformDetail.setLayoutData(txtPlatformDetailData);
		txtPlatformDetail.setBackground(pageComponent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
	}
	
	/**
	 * プラットフォームライブラリ編集ボタンの領域を作成します。
	 * @param parent
	 */
	private void createPlatformButtonArea(Composite parent) {
		//親Composite
		Composite buttonLine = new Composite(parent, SWT.NONE);
		buttonLine.setBackground(buttonLine.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		// The button column fills the table's height on its right side.
		GridData gridData = new GridData(GridData.FILL_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL);
		buttonLine.setLayoutData(gridData);
		
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		buttonLine.setLayout(layout);
		
		// 追加ボタン
		platformAddButton = new Button(buttonLine, SWT.PUSH);
		platformAddButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		platformAddButton.setBackground(buttonLine.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		platformAddButton.setText(Messages.DataTypeDialog_platform_add);
		// Only add starts enabled; edit and delete start disabled.
		platformAddButton.setEnabled(true);
		// 編集ボタン
		platformEditButton = new Button(buttonLine, SWT.PUSH);
		platformEditButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		platformEditButton.setBackground(buttonLine.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		platformEditButton.setText(Messages.DataTypeDialog_platform_edit);
		platformEditButton.setEnabled(false);
		// 削除ボタン
		platformDeleteButton = new Button(buttonLine, SWT.PUSH);
		platformDeleteButton.setBackground(buttonLine.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		platformDeleteButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		platformDeleteButton.setText(Messages.DataTypeDialog_platform_delete);
		platformDeleteButton.setEnabled(false);
	}
	
	/**
	 * XSDパネルを作成します。<BR>
	 */
	private void creatXSDPanel(Composite comp) {
		// Uses the same layout as the platform page: filter and filler, then the tree beside its
		// buttons, then the detail label.
		Composite pageComponent = new Composite(comp, SWT.BORDER);
		pageComponent.setBackground(comp.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		pageComponent.setLayoutData(new GridData(GridData.FILL_BOTH));
        pageComponent.setLayout(new GridLayout(2,false));

        //フィルタ
        this.xsdText = new Text(pageComponent,SWT.BORDER);
        this.xsdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        new Label(pageComponent,SWT.NONE);
        
		xsdList = new TreeViewer(pageComponent, SWT.FULL_SELECTION | SWT.V_SCROLL
		 | SWT.H_SCROLL | SWT.BORDER);

		//設定
		GridData aGridData = new GridData(GridData.FILL_BOTH);
		aGridData.grabExcessHorizontalSpace = true;
		aGridData.grabExcessVerticalSpace = true;
		aGridData.heightHint = 200;
		// The width hint keeps the tree wide enough for file names before the layout shares out
		// the extra space.
		aGridData.widthHint = 250;
		xsdList.getTree().setLayoutData(aGridData);
		
		// Level 2 opens the project roots so their first level of children shows at once.
		this.xsdList.setAutoExpandLevel(2);
		// xsdViewerFilter is an XsdViewerFilter held through the base type, so setFilterString
		// works the same way on both filters.
		this.xsdList.setFilters(new ViewerFilter[] {this.xsdViewerFilter});
		
		//Providers
		this.xsdListContentProvider = new XSDEntityViewerContentProvider();
		this.xsdListLabelProvider   = new XSDEntityViewerLabelProvider(this.project);
		//一覧表示
		this.xsdListContentProvider.setTreeViewerType(Boolean.FALSE);
		this.xsdListLabelProvider.setTreeViewerType(Boolean.FALSE);
		
		this.xsdList.setContentProvider(this.xsdListContentProvider);
		this.xsdList.setLabelProvider(this.xsdListLabelProvider);
		
		//ボタン
		this.createXsdButtonArea(pageComponent);
		
		// 詳細
		txtXsdDetail = new Label(pageComponent, SWT.NONE);
		GridData txtXsdDetailData = new GridData(GridData.FILL_HORIZONTAL);
		txtXsdDetail.setLayoutData(txtXsdDetailData);
		txtXsdDetail.setBackground(pageComponent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
	}
	
	/**
	 * XSDパネルのボタンを作成します。
	 * @param parent
	 */
	private void createXsdButtonArea(Composite parent) {
		//親Composite
		Composite buttonLine = new Composite(parent, SWT.NONE);
		buttonLine.setBackground(buttonLine.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		GridData gridData = new GridData(GridData.FILL_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL);
		buttonLine.setLayoutData(gridData);
		
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		buttonLine.setLayout(layout);
		
		// 追加ボタン
		xsdAddButton = new Button(buttonLine, SWT.PUSH);
		xsdAddButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		xsdAddButton.setBackground(buttonLine.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		xsdAddButton.setText(Messages.DataTypeDialog_xsd_add);
		xsdAddButton.setEnabled(true);
		
		//スペース
		new Label(buttonLine,SWT.NONE);
		
		//ツリービュー
		this.treeViewerType = new Button(buttonLine, 3);
			treeViewerType.setImage(Activator.getImage("icons/list_view.gif"));
			treeViewerType.setToolTipText("ツリー表示");
			treeViewerType.setEnabled(true);
		this.listViewerType = new Button(buttonLine, 3);
			listViewerType.setImage(Activator.getImage("icons/package_view.gif"));
			listViewerType.setToolTipText("一覧表示");
			// Disabled because list mode is the one already shown.
			listViewerType.setEnabled(false);
	}
	
	/**
	 * リスナーの追加。
	 */
	private void addListener() {
		// One adapter gets every event; it is given the dialog so it can reach the fields declared
		// here.
		this.listener = new DataTypeDialogActionAdapter(this);
		this.emptyButton.addSelectionListener(this.listener);
		
		// Radio selections reach the adapter, which must switch pages and revalidate, because the
		// dialog itself does not.
		this.primButton.addSelectionListener(this.listener);

		this.platformButton.addSelectionListener(this.listener);
		
		this.schemaButton.addSelectionListener(this.listener);

		// Changes to the list flag also go to the adapter.
		this.isArrayListButton.addSelectionListener(this.listener);
		
		//platform
		this.platformList.addSelectionChangedListener(this.listener);
		this.platformList.addDoubleClickListener(this.listener);
		this.platformText.addModifyListener(this.listener);
		//primitive
		this.primList.getTable().addSelectionListener(this.listener);
		//platform編集コントロール群
		this.platformAddButton.addSelectionListener(this.listener);
		this.platformEditButton.addSelectionListener(this.listener);
		this.platformDeleteButton.addSelectionListener(this.listener);
		
		//xsd
		this.xsdList.addSelectionChangedListener(this.listener);
		this.xsdList.addDoubleClickListener(this.listener);
		this.xsdText.addModifyListener(this.listener);
		//XSD編集コントロール群
		this.xsdAddButton.addSelectionListener(this.listener);
		this.treeViewerType.addSelectionListener(this.listener);
		// After wiring, the status is set to an error for empty input, and StatusDialog disables
		// OK while the status is an error, so nothing can be confirmed before validation passes.
		this.listViewerType.addSelectionListener(this.listener);
		//エラーメッセージ
		this.updateStatus(new Status(Status.ERROR, "jp.co.eldeto.app.producer.core.component", Status.ERROR, Messages.DataTypeDialogActionAdapter_checkInput_empty, null));
	}
	
	
	/**
	 * プリミティブデータ型のロード。
	 */
	public void loadPrimitiveType() {
		// Replaces the primitive table's input with the list from the datatype manager; the
		// comparator then sorts it.
		List<PlatformModel> primitiveModes = ApplicationProducerDatatypeManager.getPrimitivePlatformModelList();
		this.primList.setInput(primitiveModes);
	}

	/**
	 * プラットフォームデータ型のロード。
	 */
	public void loadPlatformDataType() {
		// When platform types are not limited to this project, the referenced projects are
		// gathered first; in both cases this project is added last.
		List<IProject> projects = new ArrayList<IProject>();
		// 内部スコープの定数を 取得する場合は、参照プロジェクトを対象から外す
		if(setting.isPlatformLocalScope() == false) {
			//参照 および 自分のプロジェクト
			projects = ProjectUtil.getReferencedProjects(project);
		}
		projects.add(project);
		// The platform table is filled with every platform model found in the chosen projects.
		List<PlatformModel> platformModes = PlatformModelUtil.getPlatformData(projects);
		this.platformList.setInput(platformModes);
	}

	/**
	 * スキーマデータのロード。
	 */
	public void loadXsdType() {
		// Unlike the platform list, the XSD tree always includes the referenced projects and does
		// not read the scope setting.
		List<IProject> projects = new ArrayList<IProject>();
		//参照 および 自分のプロジェクト
		projects.addAll(ProjectUtil.getReferencedProjects(project));
		// Inserting at index 0 puts this dialog's own project first among the tree roots.
		projects.add(0, project);

		xsdList.setInput(projects);
	}
	
	/**
	 *  押下されたボタンのidによる処理
	 */
	@Override
	protected void buttonPressed(int buttonId) {
		// The superclass handles the OK and Cancel ids. On Cancel, retData is then cleared so the
		// caller sees no result; on OK, retData keeps its current value.
		super.buttonPressed(buttonId);
		
		if (buttonId == IDialogConstants.CANCEL_ID) {
			retData = null;
		}
	}
	
	/**
	 * 入力された データ型を返却<BR>
	 * @return 入力されたデータ型
	 */
	public Interface getRetDataType() {
		return retData;
	}
	
	/**
	 * Builds a new Interface and RefModel from the given value instead of keeping the caller's
	 * object, so changes made in the dialog go to its own copy.
	 */
	public void setDataType(Interface retData) {
		if(retData != null){
			this.retData = ModelFactory.eINSTANCE.createInterface();
			// Default values for a new copy: not a list and no type.
			this.retData.setIsList(false);
			this.retData.setType(null);
			if(retData instanceof Interface){
				//コピー
				Interface model = retData;
				this.retData.setIsList(model.isIsList());
				this.retData.setType(model.getType());
				this.retData.setVariableName(model.getVariableName());
				// A list value is always made nillable. For example, isIsList true with nillable
				// false is stored as nillable true, and a non-list value keeps its own flag.
				this.retData.setNillable(model.isIsList() ? Boolean.TRUE : model.isNillable());
				
				//モデルを登録
				if(!retData.getType().equals(InterfaceType.TYPE_VOID)){
					RefModel refModel = ModelFactory.eINSTANCE.createRefModel();
					this.retData.setModel(refModel);
					refModel.setId(model.getModel().getId());
					refModel.setFileExtension(model.getModel().getFileExtension());
					refModel.setProducerId(model.getModel().getProducerId());
				}
			}
		} else {
			this.retData = null;
		}
	}

	/**
	 * プロジェクトの取得
	 * @return 利用するプロジェクト
	 */
	public IProject getProject(){
		return this.project;
	}
	
	
	/*********************** 各リスト *********************/
	
	/**
	 * プラットフォームデータ一覧で利用するLableProvider。<br>
	 * Platform-Java
	 */
	class PlatformLabelProvider implements ITableLabelProvider {

		/**
		 * The producer id of the dialog's project; getColumnImage compares each row's producer id
		 * with it.
		 */
		private String procucerId = null;

		//コンストラクタ
		public PlatformLabelProvider(IProject project) {
			procucerId = ApplicationProducerProjectManager.getProducerId(project);
		}

		@Override
		public String getColumnText(Object element, int col) {

			PlatformModel model = (PlatformModel) element;
			String ret;

			switch (col) {
				case 0:
					//Simple
					ret = ModelUtil.getSimpleName(model.getId());
					// Column 0 is the simple name from ModelUtil. When the model's name is not
					// empty, it is appended between the two decoration message strings.
					return ret + (model.getName().length() > 0 ? Messages.DataTypeDialog_name_dec1 + model.getName() + Messages.DataTypeDialog_name_dec2 : "");
				case 1:
					ret = ModelUtil.getPackageName(model.getId());
					return ret;
				case 2:
					// An empty Java class name or script object name is shown as the not-defined
					// message, not as a blank cell.
					return model.getJavaClassName().equals("") ?
							Messages.DataTypeDialog_Platform_NameNot_Defined : model.getJavaClassName();
				case 3:
					return model.getScriptObjectName().equals("") ?
							Messages.DataTypeDialog_Platform_NameNot_Defined : model.getScriptObjectName();
			}
			// Any column index not handled above also shows the not-defined message.
			return Messages.DataTypeDialog_Platform_NameNot_Defined;

		}

		public Image getColumnImage(Object element, int columnIndex) {
			if (columnIndex == 0) {
				PlatformModel model = (PlatformModel) element;
				// A row gets the normal icon only when its producer id equals the project's; every
				// other row gets the blocked icon.
				if (getProcucerId().equals(model.getProducerId())) {
					return Activator.getImage("icons/platform.gif");
				} else {
					return Activator.getImage("icons/platform_block.gif");
				}
			} else {
				return null;
			}
		}

		/**
		 * The labels never change after they are drawn, so listeners are ignored and
		 * isLabelProperty reports that no property change needs a refresh.
		 */
		public void addListener(ILabelProviderListener listener) {
		}
		public void dispose() {
		}
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}
		public void removeListener(ILabelProviderListener listener) {
		}
		/**
		* @return procucerId
		*/
		public String getProcucerId() {
			return procucerId;
		}
	}

	/**
	 * XSDのLabelProviderです。
	 */
	class XsdLabelProvider extends PlatformLabelProvider {

			public XsdLabelProvider(IProject project) {
				super(project);
			}

			/**
			 * An XSD row gets the editable icon only when its producer matches the project and
			 * XSDUtil.isNotEditXSD returns false for its producer and id.
			 */
			public Image getColumnImage(Object element, int columnIndex) {
				if (columnIndex == 0) {
					XSDModel model = (XSDModel) element;
					if (getProcucerId().equals(model.getProducerId())
						&& !XSDUtil.isNotEditXSD(model.getProducerId(),model.getId())) {
						return Activator.getImage("icons/xsd.gif");
					} else {
						return Activator.getImage("icons/xsd_block.gif");
					}
				} else {
					return null;
				}
			}
			public String getColumnText(Object element, int col) {

				XSDModel model = (XSDModel) element;
				String ret;

				switch (col) {
					case 0:
						//Simple
						ret = ModelUtil.getSimpleName(model.getId());
						// Column 0 is the capitalized simple name and column 1 the package name;
						// any other column shows the not-defined message.
						return ModelUtil.capitalize(ret);
					case 1:
						ret = ModelUtil.getPackageName(model.getId());
						return ret;
				}
				return Messages.DataTypeDialog_Platform_NameNot_Defined;
			}
	}

	/**
	 * プリミティブデータ一覧で利用するLableProvider。<br>
	 * Primitive-Java
	 */
	class PrimitiveLabelProvider extends PlatformLabelProvider {

		/**
		 * Reuses the producer id lookup from the base class but replaces both the icon and the
		 * text logic.
		 */
		public PrimitiveLabelProvider(IProject project) {
			super(project);
		}


		public Image getColumnImage(Object element, int columnIndex) {

			PlatformModel model = (PlatformModel) element;
			if (columnIndex == 0) {
				// The primitive icon needs isPrimitive to be true and a name other than
				// "java.lang.String" (any letter case); every other row, String included, gets the
				// wrapper icon.
				if(model.isPrimitive() && !String.class.getCanonicalName().equalsIgnoreCase(model.getName())){
					return Activator.getImage("icons/primitive.gif");
				} else {
					return Activator.getImage("icons/wrapper_class.gif");
				}
			} else {
				return null;
			}
		}

		@Override
		public String getColumnText(Object element, int col) {

			PlatformModel model = (PlatformModel) element;

			switch (col) {
				case 0:
					// Column 0 shows the full id, not the simple name that the platform table
					// shows.
					return model.getId();
				case 1:
					return model.getJavaClassName().equals("") ?
							Messages.DataTypeDialog_Platform_NameNot_Defined : model.getJavaClassName();
				case 2:
					return model.getScriptObjectName().equals("") ?
							Messages.DataTypeDialog_Platform_NameNot_Defined : model.getScriptObjectName();
				case 3:
					// The primitive table has three columns, so column 3 is never shown and
					// returns an empty string.
					return "";
			}
			return Messages.DataTypeDialog_Platform_NameNot_Defined;
		}
	}


	/**
	 * プラットフォームデータの並び替え用Comparator
	 * id利用
	 */
	public class PlatformViewerComparator extends ViewerComparator {
		/**
		 * Rows are sorted by the simple name of the id and then, on a tie, by name; both
		 * comparisons use String.compareTo, so uppercase sorts before lowercase.
		 */
		public int compare(Viewer viewer, Object e1, Object e2) {
			int result = ModelUtil.getSimpleName(((PlatformModel) e1).getId())
				.compareTo(ModelUtil.getSimpleName(((PlatformModel) e2).getId()));
		    if(result == 0){
				result = ((PlatformModel) e1).getName().compareTo(((PlatformModel) e2).getName());
		    }
			return result;
		}
	}

	/**
	 * PlatformViewerFilter
	 */
	public class PlatformViewerFilter extends ViewerFilter {
		/**
		 * The empty default keeps every row, because startsWith("") is always true. A null
		 * argument keeps the previous string, and any other value is stored in lowercase.
		 */
		protected String filterString = new String();
		public void setFilterString(String filterString)  {
			if(filterString != null) {
				this.filterString = filterString.toLowerCase();
			}
		}
		public boolean select(Viewer viewer , Object parentElement , Object element) {
			// Keeps a row when its lowercased simple name or lowercased name starts with the
			// filter, so a filter of "da" keeps both "Data" and "date".
			return (ModelUtil.getSimpleName(((PlatformModel)element).getId()).toLowerCase().startsWith(filterString)
					|| ((PlatformModel)element).getName().toLowerCase().startsWith(filterString));
		}
	}
	/**
	 * XsdViewerFilter
	 */
	public class XsdViewerFilter extends PlatformViewerFilter {
		SearchPattern searchPattern = new SearchPattern();
		/**
		 * Project nodes and elements that are not files always pass, so the roots stay visible.
		 * Files pass when the filter is empty; otherwise the lowercased filter is matched against
		 * the lowercased file name with SearchPattern, which also accepts * and ? wildcards.
		 */
		public boolean select(Viewer viewer , Object parentElement , Object element) {
			if(element instanceof IProject){
				return Boolean.TRUE;
			}
			if(element instanceof IFile){
				if("".equals(filterString)){
					return true;
				}
				searchPattern.setPattern(filterString);
				return searchPattern.matches(((IFile)element).getName().toLowerCase());
			}
			return Boolean.TRUE;
		}
	}

	/**
	 * XsdViewerComparator
	 */
	public class XsdViewerComparator extends ViewerComparator {
		public int compare(Viewer viewer, Object e1, Object e2) {
		    return 1;
		}
	}




}
