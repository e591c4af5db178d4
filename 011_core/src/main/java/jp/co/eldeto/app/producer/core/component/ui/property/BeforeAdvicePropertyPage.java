/*
 * Builds and runs a project property page for two ordered lists of before-advice FC entries, one
 * for CTR and one for BIZ, each shown as a checkbox table on its own tab. createContents builds
 * both tabs, wires the listeners and then loads the project's before-advice file into the tables.
 * Each table row carries its BeforeAdviceObject as item data, and the buttons, the check
 * listeners, the cell modifier and performOk all read and write that object. The Add, Delete, Up
 * and Down handlers are shared by both tabs and act on whichever table currentTable points to.
 * Pressing OK collects both tables in row order and saves them back to the same file.
 */
package jp.co.eldeto.app.producer.core.component.ui.property;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.search.ui.dialog.SearchDialog;
import jp.co.eldeto.app.producer.core.util.BeforeAdviceObject;
import jp.co.eldeto.app.producer.core.util.BeforeAdviceUtil;
import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * CTR,BIZ共通前処理設定 Propertyページ
 * 
 */
public class BeforeAdvicePropertyPage extends PropertyPage {

	/**
	 * Holds the CTR tab at index 0 and the BIZ tab at index 1; the tab selection listener relies
	 * on this order.
	 */
	private TabFolder fTabFolder;
	
	/**
	 * Taken from the page element in createContents and used to locate the before-advice file.
	 */
	private IProject currentProject = null;
	
	private Text bizTabDescription;
	private Text ctrTabDescription;
	
	private CheckboxTableViewer ctrFcTable;
	private CheckboxTableViewer bizFcTable;
	private File beforeAdviceFile;
	/**
	 * Table of the selected tab: the shared button listeners, refreshButtonStatus,
	 * getCurrentObjectList and validate all act on it alone.
	 */
	private TableViewer currentTable;
	
	// CTRの前処理設定用ボタン
	private Button ctrAddButton;
	private Button ctrDelButton;
	private Button ctrUpButton;
	private Button ctrDownButton;
	
	// BIZの前処理設定用ボタン
	private Button bizAddButton;
	private Button bizDelButton;
	private Button bizUpButton;
	private Button bizDownButton;
	
	/**
	 * Column property names in column order; index 2, "OutputName", must line up with the text
	 * cell editor slot and with the property tested in BeforeAdviceCellModifier.canModify.
	 */
	private final String[] tableColumn = { "有効",  "Name", "OutputName", "Description", "ComponentId" , "ProducerId"};
	
	/**
	 * 
	 * {@inheritDoc}
	 */
	protected Control createContents(Composite parent) {
		// Removes the Defaults and Apply buttons, so performOk on OK is the only path that saves.
		super.noDefaultAndApplyButton();
		
		// Resolved before initialize runs, because initialize looks up the file from this project.
		currentProject = getElement().getAdapter(IProject.class);
		
		// Title
		setTitle("共通前処理設定");
		
		Composite composite = new Composite(parent, SWT.NONE);
		
		GridLayout compositeLayout = new GridLayout();
		composite.setLayout(compositeLayout);

		// Tab For 設定
		fTabFolder = new TabFolder(composite, SWT.NONE);
		fTabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));

		// CTR
		TabItem ctrTab = new TabItem(fTabFolder, SWT.NONE);
		ctrTab.setText("CTR");
		ctrTab.setImage(Activator.getDefault().getImage("icons/prj_obj.gif"));
		ctrTab.setControl(this.createCtrTabContents(fTabFolder));
		
		// BIZ
		TabItem bizTab = new TabItem(fTabFolder, SWT.NONE);
		bizTab.setText("BIZ");
		bizTab.setImage(Activator.getDefault().getImage("icons/prj_obj.gif"));
		bizTab.setControl(this.createBizTabContents(fTabFolder));
		
		// The first tab shows at start, so the shared buttons begin by acting on the CTR table.
		currentTable = ctrFcTable;
		
		// Listeners are attached only after both tabs exist, because they reference the buttons
		// and viewers built there; initialize then fills rows once the tables are ready.
		this.addListeners();
		
		this.initialize();
		
		return composite;
	}
	
	/**
	 * Property Page OK Button.
	 * {@inheritDoc}
	 */
	@Override
	public boolean performOk() {
        // Reads the bound objects straight from the table items, so the saved lists follow the
        // on-screen row order, including moves made with Up and Down.
        TableItem[] ctrItems = ctrFcTable.getTable().getItems();
        TableItem[] bizItems = bizFcTable.getTable().getItems();
        List<BeforeAdviceObject> ctrFcList = new ArrayList<BeforeAdviceObject>();
        List<BeforeAdviceObject> bizFcList = new ArrayList<BeforeAdviceObject>();
        for(TableItem item : ctrItems){
        	ctrFcList.add((BeforeAdviceObject)item.getData());
        }
        for(TableItem item : bizItems){
        	bizFcList.add((BeforeAdviceObject)item.getData());
        }
		
		// Writes both lists to the file that initialize located; the method then returns true
		// whatever that call does.
		BeforeAdviceUtil.saveBeforeAdvice(beforeAdviceFile,ctrFcList,bizFcList);
		
		// return result
		return true;
	}
	
	private void initialize(){
		// Kept in a field so performOk saves to the same file that was loaded.
		beforeAdviceFile = BeforeAdviceUtil.getBeforeAviceFile(currentProject);
		
		// When the file does not exist, both tables start empty.
		if(beforeAdviceFile.exists()){
			XMLDocumentImpl document = BeforeAdviceUtil.getXsmDocfFile(beforeAdviceFile);
			// A file that cannot be parsed leaves both tables empty.
			if(document == null){
				return;
			}
			
			// CTR、BIZの前処理設定を取得します。
			List<BeforeAdviceObject> ctrBeforeAdviceList = BeforeAdviceUtil.getBeforeAdviceFromDoc(document, "ctr");
			List<BeforeAdviceObject> bizBeforeAdviceList = BeforeAdviceUtil.getBeforeAdviceFromDoc(document, "biz");
			
			// テーブルにデータを設定して行きます。
			if(ctrBeforeAdviceList != null){
				for(BeforeAdviceObject object : ctrBeforeAdviceList){
					// Rows are built directly as table items, and setTableItemData binds each
					// object as the item data that the rest of the page reads back.
					TableItem item = new TableItem(ctrFcTable.getTable(),SWT.CHECK);
					this.setTableItemData(object, item);
				}
			}
			if(bizBeforeAdviceList != null){
				for(BeforeAdviceObject object : bizBeforeAdviceList){
					TableItem item = new TableItem(bizFcTable.getTable(),SWT.CHECK);
					this.setTableItemData(object, item);
				}
			}
		}
	}
	
	/**
	 * CTR共通前処理設定画面の作成します。
	 * @param tabFolder
	 * @return
	 */
	private Control createCtrTabContents(TabFolder tabFolder){
		Composite composite = new Composite(tabFolder,SWT.NONE);

		GridLayout layout = new GridLayout();
		composite.setLayout(layout);  
		composite.setLayoutData(new GridData());		
		
		ctrTabDescription = new Text(composite, SWT.READ_ONLY | SWT.MULTI);
		ctrTabDescription.setText("すべてのCTRの前処理に追加する共通処理(FC)を設定します。\n新規にCTRを作成した際に有効にする共通処理にはチェックしてください。");
		
		Composite viewComposite = new Composite(composite,SWT.NONE);
		
		GridData data =new GridData(GridData.FILL_BOTH);
		data.horizontalSpan =2;
		viewComposite.setLayoutData(data);
		viewComposite.setLayout(new GridLayout(2,false));
		
        // SWT.CHECK gives each row a checkbox, and SWT.FULL_SELECTION lets a click anywhere in a
        // row select it.
        Table table = new Table(viewComposite, SWT.FULL_SELECTION | SWT.CHECK | SWT.BORDER);
        ctrFcTable = new CheckboxTableViewer(table);
        ctrFcTable.getTable().setHeaderVisible(true);
        ctrFcTable.getTable().setLinesVisible(true);
        ctrFcTable.setColumnProperties(tableColumn);
        this.createTableColumn(ctrFcTable.getTable());
        data =new GridData(GridData.FILL_BOTH);
        data.minimumWidth = 350;
        ctrFcTable.getTable().setLayoutData(data);
        
        
        TextCellEditor cellEditor = new TextCellEditor(ctrFcTable.getTable());
        // Only slot 2 (OutputName) gets a text editor; the other columns stay read-only.
        ctrFcTable.setCellEditors(new CellEditor[] { null, null, cellEditor , null  , null  , null});
        // The shared modifier edits the current table's objects and checks names against that
        // table through validate.
        ctrFcTable.setCellModifier(new BeforeAdviceCellModifier());
        
		Composite buttonsComp = new Composite(viewComposite,SWT.NONE);
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_FILL);
		buttonsComp.setLayoutData(gridData);
		buttonsComp.setLayout(new GridLayout());		
		
		data =new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.widthHint = 110;
		ctrAddButton = new Button(buttonsComp,SWT.PUSH);
		ctrAddButton.setText("追加(&A)...");
		ctrAddButton.setLayoutData(data);

		ctrDelButton = new Button(buttonsComp,SWT.PUSH);
		ctrDelButton.setText("削除(&D)...");
		data =new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.widthHint = 110;
		data.verticalIndent = 8;
		ctrDelButton.setLayoutData(data);
		// Delete, Up and Down start disabled because no row is selected yet; refreshButtonStatus
		// enables them later.
		ctrDelButton.setEnabled(false);
		
		ctrUpButton = new Button(buttonsComp,SWT.PUSH);
		ctrUpButton.setText("上へ(&U)");
		data =new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.widthHint = 110;
		data.verticalIndent = 8;
		ctrUpButton.setLayoutData(data);
		ctrUpButton.setEnabled(false);
		
		ctrDownButton = new Button(buttonsComp,SWT.PUSH);
		ctrDownButton.setText("下へ(&B)");
		data =new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.widthHint = 110;
		data.verticalIndent = 8;
		ctrDownButton.setLayoutData(data);
		ctrDownButton.setEnabled(false);
		
		return composite;
	}
	
	/**
	 * 前処理ボタンの有効状態を更新します。
	 */
	private void refreshButtonStatus(){
		// Updates only the buttons of the tab that currentTable points to; the other tab's buttons
		// keep their last state.
		if(currentTable == ctrFcTable){
			int count = ctrFcTable.getTable().getSelectionCount();
			// Example with 3 rows and row 2 selected: Up is enabled because 2 != 0, and Down is
			// disabled because 2 < 3 - 1 is false.
			if(count == 1){//１つだけ選択されている場合は、上下ボタンは有効
				int index = ctrFcTable.getTable().getSelectionIndex();
				
				if(index != 0){
					ctrUpButton.setEnabled(true);
				}else{
					ctrUpButton.setEnabled(false);
				}
				
				if(index < ctrFcTable.getTable().getItemCount() - 1){
					ctrDownButton.setEnabled(true);
				}else{
					ctrDownButton.setEnabled(false);
				}
			}else{
				ctrUpButton.setEnabled(false);
				ctrDownButton.setEnabled(false);
			}
			
			// 削除ボタンに関しては 複数選択可能ボタン
			if(count > 0){
				// Delete works on multi-selection, so any selection of one or more rows enables
				// it.
				ctrDelButton.setEnabled(true);
			}else{
				ctrDelButton.setEnabled(false);
			}
		}else{
			int count = bizFcTable.getTable().getSelectionCount();
			if(count == 1){//１つだけ選択されている場合は、上下ボタンは有効
				int index = bizFcTable.getTable().getSelectionIndex();
				
				if(index != 0){
					bizUpButton.setEnabled(true);
				}else{
					bizUpButton.setEnabled(false);
				}
				
				if(index < bizFcTable.getTable().getItemCount() - 1){
					bizDownButton.setEnabled(true);
				}else{
					bizDownButton.setEnabled(false);
				}
			}else{
				bizUpButton.setEnabled(false);
				bizDownButton.setEnabled(false);
			}
			
			// 削除ボタンに関しては 複数選択可能ボタン
			if(count > 0){
				bizDelButton.setEnabled(true);
				
			}else{
				bizDelButton.setEnabled(false);
			}
		}
	}
	
	/** 
	 * リスナー接続
	 */
	private void addListeners(){
		// Tabの切りかえを制御します。
		fTabFolder.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				// Index 1 is the BIZ tab because it is created second; any other index falls back
				// to the CTR table.
				if(fTabFolder.getSelectionIndex() == 1){
					currentTable = bizFcTable;
				}else{	
					currentTable = ctrFcTable;
				}
			}
		});
		
		// CTRタブ用リスナー
		// 前処理Add
		ctrAddButton.addSelectionListener(new BeforeAdviceFCAddSelectionListener());
		// 前処理Delete
		ctrDelButton.addSelectionListener(new BeforeAdviceDeleteSelectionListener());
		// 前処理Up
		ctrUpButton.addSelectionListener(new BeforeAdviceUpSelectionListener());
		// 前処理Down
		ctrDownButton.addSelectionListener(new BeforeAdviceDownSelectionListener());
		// テーブルのリスナーを設定します。
		ctrFcTable.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				refreshButtonStatus();
			}
		});
		// テーブルのリスナーを設定します。
		ctrFcTable.addCheckStateListener(new ICheckStateListener(){
			public void checkStateChanged(CheckStateChangedEvent event) {
				// Mirrors the checkbox into the bound object's selected flag; performOk saves that
				// flag and setTableItemData restores the checkbox from it.
				BeforeAdviceObject object = (BeforeAdviceObject)event.getElement();
				object.setSelected(event.getChecked());
			}
		});
		
		// BIZタブ用リスナー
		// 前処理Add
		bizAddButton.addSelectionListener(new BeforeAdviceFCAddSelectionListener());
		// 前処理Delete
		bizDelButton.addSelectionListener(new BeforeAdviceDeleteSelectionListener());
		// 前処理Up
		bizUpButton.addSelectionListener(new BeforeAdviceUpSelectionListener());
		// 前処理Down
		bizDownButton.addSelectionListener(new BeforeAdviceDownSelectionListener());
		// テーブルのリスナーを設定します。
		bizFcTable.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				refreshButtonStatus();
			}
		});
		// テーブルのリスナーを設定します。
		bizFcTable.addCheckStateListener(new ICheckStateListener(){
			public void checkStateChanged(CheckStateChangedEvent event) {
				BeforeAdviceObject object = (BeforeAdviceObject)event.getElement();
				object.setSelected(event.getChecked());
			}
		});
		
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void statusChanged(IStatus status) {
		
	}
	
	/**
	 * 前処理に対してのAddButtonイベント、！
	 *
	 */
	private class BeforeAdviceFCAddSelectionListener implements SelectionListener{

		/**
		 * {@inheritDoc}
		 */
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		/**
		 * {@inheritDoc}
		 */
		public void widgetSelected(SelectionEvent e) {
			// Opens a search dialog for "FC" components with multi-select allowed; the filter
			// limits the list to FC files whose component has no inputs.
			SearchDialog dialog = new SearchDialog(getShell(), "FC");
			dialog.setSingleSelect(false);
			BeforeAdviceFCComponentFileter filter = new BeforeAdviceFCComponentFileter();
			dialog.addFilter(filter);
			int open = dialog.open();
			if(open == Window.OK){
				//  既に存在しているオブジェクトのリストを取得します。
				List<BeforeAdviceObject> currentObjectList = getCurrentObjectList();
				
				// Each result is cast to IFile and turned into a RefComponent; it is compared with
				// the rows that existed before the dialog opened.
				for(Object select : dialog.getResult()){
					Component selectComponent = ComponentManager.getComponent((IFile)select);
					RefComponent refComponent = selectComponent.toRefComponent();
					// 未登録の FC のみ追加
					if(BeforeAdvicePropertyPage.this.notIncluded(refComponent,currentObjectList)){
						// A new row goes into the table of the selected tab.
						TableItem item = new TableItem(currentTable.getTable(),SWT.CHECK);
						// FCデータ追加
						BeforeAdviceObject object =new BeforeAdviceObject();
						// New entries get a generated id, start unchecked and have an empty output
						// name, which the user sets later in the OutputName cell.
						object.setBeforeAdviceId(BeforeAdviceUtil.genUniqueId());
						object.setSelected(false);
						object.setVarName("");
						object.setFcComponent(refComponent);
						
						BeforeAdvicePropertyPage.this.setTableItemData(object, item);
						
						BeforeAdvicePropertyPage.this.refreshButtonStatus();
					}
				}
			}
		}
	}

	/**
	 * 前処理に対してのDeleteButtonイベント、！
	 *
	 */
	private class BeforeAdviceDeleteSelectionListener implements SelectionListener{
		/**
		 * {@inheritDoc}
		 */
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		/**
		 * {@inheritDoc}
		 */
		public void widgetSelected(SelectionEvent event) {
			// Removes every selected row of the current table at once; the objects leave with
			// their items, so performOk no longer saves them.
			int[] indices = currentTable.getTable().getSelectionIndices();
			currentTable.getTable().remove(indices);
			refreshButtonStatus();
		}
	}

	/**
	 * 前処理に対してのUpButtonイベント、！
	 *
	 */
	private class BeforeAdviceUpSelectionListener implements SelectionListener{

		/**
		 * {@inheritDoc}
		 */
		public void widgetDefaultSelected(SelectionEvent e) {
		}
		/**
		 * {@inheritDoc}
		 */
		public void widgetSelected(SelectionEvent event) {
			// Runs only when Up is enabled, which refreshButtonStatus allows for exactly one
			// selected row that is not row 0, so index - 1 is a valid row.
			int index = currentTable.getTable().getSelectionIndex();
			int next = index - 1;
			TableItem currenItem = currentTable.getTable().getItem(index);
			TableItem nextItem = currentTable.getTable().getItem(next);
			
			exchangeItem(currenItem, nextItem);
			
			// Selection moves with the entry, so repeated presses keep moving the same object;
			// refreshButtonStatus then updates the buttons for its new position.
			currentTable.getTable().setSelection(next);
			
			BeforeAdvicePropertyPage.this.refreshButtonStatus();

		}
	}
	
	/**
	 * 前処理に対してのDownButtonイベント、！
	 *
	 */
	private class BeforeAdviceDownSelectionListener implements SelectionListener{
		/**
		 * {@inheritDoc}
		 */
		public void widgetDefaultSelected(SelectionEvent e) {
		}
		/**
		 * {@inheritDoc}
		 */
		public void widgetSelected(SelectionEvent event) {
			// Down is enabled only when the single selected row is not the last, so index + 1
			// stays in range.
			int index = currentTable.getTable().getSelectionIndex();
			int next = index + 1;
			TableItem currenItem = currentTable.getTable().getItem(index);
			TableItem nextItem = currentTable.getTable().getItem(next);
			
			exchangeItem(currenItem, nextItem);
			
			currentTable.getTable().setSelection(next);
			
			BeforeAdvicePropertyPage.this.refreshButtonStatus();
		}
	}

	
	private class BeforeAdviceFCComponentFileter extends ViewerFilter{
		/**
		 * {@inheritDoc}
		 */
		public boolean select(Viewer viewer, Object parentElement,
				Object element) {
			// Accepts only workspace files that resolve to a component; anything else, or a file
			// with no component, is hidden from the dialog.
			if(element instanceof IFile){
				Component selectComponent = ComponentManager.getComponent((IFile)element);
				if(selectComponent !=null){
					// An FC qualifies only when it declares no inputs.
					if(selectComponent.getInputs().size() == 0){
						return true;
					}
				}
			}
			return false;
		}
	}
	
	/**
	 * 同じFCが存在しないかチェックします。
	 * @param refComponent
	 * @param currentObjectList
	 * @return
	 */
	private boolean notIncluded(RefComponent refComponent, 
			List<BeforeAdviceObject> currentObjectList){
		// Matching uses BeforeAdviceObject.fcEquals, so a single existing entry with the same FC
		// blocks the add.
		for(BeforeAdviceObject object : currentObjectList){
			if(object.fcEquals(refComponent)){
				return false;
			}
		}
		return true;
	}
	/**
	 * カレントのテーブルのオブジェクトのリストを取得します、
	 * @return
	 */
	private List<BeforeAdviceObject> getCurrentObjectList(){
		// Builds a new list from the bound item data of the current table, in row order; changing
		// the list does not change the table.
		List<BeforeAdviceObject> objectList = new ArrayList<BeforeAdviceObject>();
		TableItem[] items = currentTable.getTable().getItems();
		for(TableItem item : items){
			objectList.add((BeforeAdviceObject)item.getData());
		}
		return objectList;
	}
	
	/**
	 * TableViewerの列を設定します。	
	 * @param table
	 */
	private void createTableColumn(Table table){
		//CheckBox
		TableColumn checkColumn = new TableColumn(table,SWT.CENTER);
		// Column 0 holds only the row checkbox; setTableItemData writes text to indices 1 to 5,
		// matching the columns created here.
		checkColumn.setText("有効");
		checkColumn.setWidth(40);
		//Function Name
		TableColumn nameColumn = new TableColumn(table,SWT.LEFT);
		nameColumn.setText("Name");
		nameColumn.setWidth(90);
		//OutPut Name
		TableColumn varNameColumn = new TableColumn(table,SWT.LEFT);
		varNameColumn.setText("OutputName");
		varNameColumn.setWidth(80);
		//Description
		TableColumn descriptionColumn = new TableColumn(table,SWT.LEFT);
		descriptionColumn.setText("Description");
		descriptionColumn.setWidth(60);
		//Component ID
		TableColumn componentIdColumn = new TableColumn(table,SWT.LEFT);
		componentIdColumn.setText("ComponentId");
		componentIdColumn.setWidth(60);
		//Producer ID
		TableColumn ProducerIdColumn = new TableColumn(table,SWT.LEFT);
		ProducerIdColumn.setText("ProducerId");
		ProducerIdColumn.setWidth(60);
	}

	/**
	 * BIZ共通前処理設定画面の作成します。
	 * @param tabFolder
	 * @return
	 */
	private Control createBizTabContents(TabFolder tabFolder){
		Composite composite = new Composite(tabFolder,SWT.NONE);

		GridLayout layout = new GridLayout();
		composite.setLayout(layout);  
		composite.setLayoutData(new GridData());		
		
		bizTabDescription = new Text(composite, SWT.READ_ONLY | SWT.MULTI);
		bizTabDescription.setText("すべてのBIZの前処理に追加する共通処理(FC)を設定します。\n新規にBIZを作成した際に有効にする共通処理にはチェックしてください。");
		
		Composite viewComposite = new Composite(composite,SWT.NONE);
		
		GridData data =new GridData(GridData.FILL_BOTH);
		data.horizontalSpan =2;
		viewComposite.setLayoutData(data);
		viewComposite.setLayout(new GridLayout(2,false));
		
        // CheckboxTableViewerを作成します。
        Table table = new Table(viewComposite, SWT.FULL_SELECTION | SWT.CHECK | SWT.BORDER);
        // Built the same way as the CTR table, so both tabs share column layout, cell editing and
        // listeners.
        bizFcTable = new CheckboxTableViewer(table);
        bizFcTable.getTable().setHeaderVisible(true);
        bizFcTable.getTable().setLinesVisible(true);
        bizFcTable.setColumnProperties(tableColumn);
        this.createTableColumn(bizFcTable.getTable());
        TextCellEditor cellEditor = new TextCellEditor(bizFcTable.getTable());
        // As on the CTR tab, only the OutputName slot is editable.
        bizFcTable.setCellEditors(new CellEditor[] {null, null, cellEditor  , null , null , null});
        bizFcTable.setCellModifier(new BeforeAdviceCellModifier());
        data =new GridData(GridData.FILL_BOTH);
        data.minimumWidth = 350;
        bizFcTable.getTable().setLayoutData(data);

		Composite buttonsComp = new Composite(viewComposite,SWT.NONE);
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_FILL);
		buttonsComp.setLayoutData(gridData);
		buttonsComp.setLayout(new GridLayout());		
		
		data =new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.widthHint = 110;
		bizAddButton = new Button(buttonsComp,SWT.PUSH);
		bizAddButton.setText("追加(&A)...");
		bizAddButton.setLayoutData(data);
		
		bizDelButton = new Button(buttonsComp,SWT.PUSH);
		bizDelButton.setText("削除(&D)...");
		data =new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.widthHint = 110;
		data.verticalIndent = 8;
		bizDelButton.setLayoutData(data);
		bizDelButton.setEnabled(false);
		
		bizUpButton = new Button(buttonsComp,SWT.PUSH);
		bizUpButton.setText("上へ(&U)");
		data =new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.widthHint = 110;
		data.verticalIndent = 8;
		bizUpButton.setLayoutData(data);
		bizUpButton.setEnabled(false);
		
		bizDownButton = new Button(buttonsComp,SWT.PUSH);
		bizDownButton.setText("下へ(&B)");
		data =new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.widthHint = 110;
		data.verticalIndent = 8;
		bizDownButton.setLayoutData(data);
		bizDownButton.setEnabled(false);
		
		return composite;
	}
	
	/**
	 * Connects the OutputName text cells to the bound objects, and a new name is accepted only if
	 * validate passes.
	 */
	public class BeforeAdviceCellModifier implements ICellModifier {
		/**
		 * {@inheritDoc}
		 */
		public boolean canModify(Object element, String property) {
			// The property name comes from tableColumn, so only column 2 can start an edit.
			if("OutputName".equals(property)){
				return true;
			}
			return false;
		}
		/**
		 * {@inheritDoc}
		 */
		public Object getValue(Object element, String property) {
			// Here the viewer passes the bound object, so the editor starts with its current
			// output name.
			BeforeAdviceObject object = (BeforeAdviceObject)element;
			return object.getVarName();
		}
		/**
		 * {@inheritDoc}
		 */
		public void modify(Object element, String property, Object value) {
			// Here the viewer passes the table item, so the object is read from its data and the
			// cell text is updated by hand.
			TableItem item =(TableItem) element;
			BeforeAdviceObject object = (BeforeAdviceObject)item.getData();
			// A rejected name is dropped without any message, and the object and cell keep the old
			// value.
			if(validate((String)value)){
				object.setVarName((String)value);
				item.setText(2, object.getVarName());
			}
		}
	}
	
	/**
	 * 同じOutputNameが存在しないかチェックします。
	 * @param name
	 * @return
	 */
	private boolean validate(String name){
		// Checks only the table of the selected tab, so the same output name may appear once in
		// CTR and once in BIZ.
		List<BeforeAdviceObject> currentObjectList = this.getCurrentObjectList();
		for(BeforeAdviceObject object : currentObjectList){
			// Null or empty names are never counted as taken; for example, if row 1 already holds
			// "user", entering "user" in any row, including row 1 itself, returns false.
			if(object.getVarName() != null && object.getVarName().length() > 0 && object.getVarName().equals(name)){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * BeforeAdviceEntryをTableに設定します。
	 * @param object
	 * @param item
	 */
	private void setTableItemData(BeforeAdviceObject object,TableItem item){
		// Binds the object as item data; every other method reads a row's entry back from here.
		item.setData(object);
		// Checkbox state comes from the object's selected flag, which the check listeners keep in
		// step.
		item.setChecked(object.isSelected());
		item.setImage(1, Activator.getDefault().getImage("icons/fc.gif"));
		item.setText(1, object.getFunctionName());
		item.setText(2, object.getVarName());
		item.setText(3, object.getDescription());
		item.setText(4, object.getComponentId());
		item.setText(5, object.getProducerId());
	}
	
	/**
	 * テーブルの項目を入れ替えます。
	 * @param source
	 * @param target
	 */
	public void exchangeItem(TableItem source,TableItem target){
		BeforeAdviceObject sourceObject = (BeforeAdviceObject)source.getData();
		BeforeAdviceObject targetObject = (BeforeAdviceObject)target.getData();
		
		// Swaps two rows by rewriting each with the other's object, so data, checkbox, icon and
		// all texts move together while the items stay where they are.
		this.setTableItemData(targetObject, source);
		this.setTableItemData(sourceObject, target);
	}	
	
	/**
	 * 開いているプロジェクトを取得します。
	 * 
	 * @return
	 */
	public IProject getActiveProject() {
		// Returns the project of the file in the active editor.
		IFile input = getActiveFile();
		return input.getProject();
	}

	/**
	 * アクティブなエディタで開いているファイルを取得します。
	 * 
	 * @return
	 */
	public IFile getActiveFile() {
		// Adapts the active editor to IFile.
		return getActiveEditor().getAdapter(IFile.class);
	}
	
	public IEditorPart getActiveEditor() {
		// Walks from the workbench to its active window, that window's active page and the page's
		// active editor.
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getActivePage().getActiveEditor();
	}
}
