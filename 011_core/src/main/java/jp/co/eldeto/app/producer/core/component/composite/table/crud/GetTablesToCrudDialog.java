/*
 * Lets the user pick one .dm design file, lists the tables it defines, and move table names
 * between an available list and a chosen list before confirming. The Browse handler loads the file
 * as an EMF resource, and getTableList turns its first DataModelDiagram into table names, prefixed
 * with the diagram's DB id when there is one. The two arrow buttons move the selected names
 * between dmTableViewer and selectTableViewer, and buttonStatus runs after every change to keep
 * the buttons enabled or disabled. okPressed copies every chosen name into tableString, which
 * callers read through getTablesList after the dialog closes.
 */
package jp.co.eldeto.app.producer.core.component.composite.table.crud;

import java.io.File;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.component.model.DatabaseDataModelManager;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.Resource.Factory;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;

/**
 * CRUD対象テーブル選択ダイアログ
 */
public class GetTablesToCrudDialog extends Dialog {

	/** Constant */
	private static final String COMPONENT = "icons/component_zip.gif";
	/**
	 * Loaded once when the class is initialised and shared by every instance of the dialog.
	 */
	public static final Image IMAGE_COMPONENT = Activator.getImage(COMPONENT);

	/** Variable */
	private TableItem[]	treeitem;
	/**
	 * Holds the full chosen list only after okPressed; the two move buttons also reuse it as a
	 * scratch array for the rows they move.
	 */
	private String[]	tableString;
	private Button		browserButton;
	/**
	 * Holds at most one element, the File picked through Browse, because each successful Browse
	 * clears it before adding.
	 */
	private TableViewer	dmFileViewer;
	/**
	 * Table names from the loaded file that are still available to choose.
	 */
	private TableViewer	dmTableViewer;
	/**
	 * Table names the user has chosen; OK is enabled only while this list has rows.
	 */
	private TableViewer	selectTableViewer;
	private Button		addTableButton;
	private Button		removeTableButton;

	/**
	 * GetTablesToCrudDialog
	 * @param parentShell
	 */
	public GetTablesToCrudDialog(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	@Override
	protected void configureShell(Shell parent) {
		super.configureShell(parent);
		parent.setText("Import From DB");
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(final Composite parent) {
		//基本レイアウトの設定
		final Composite composite = new Composite(parent, SWT.NONE);
		final GridLayout layout = new GridLayout();
		layout.marginHeight = 10;
		layout.marginWidth  = 10;
		layout.marginTop    = 10;
		// Four grid columns: two for the file and table lists, one for the arrow buttons, and one
		// for the chosen-tables list.
		layout.numColumns   = 4;
		layout.horizontalSpacing = 10;
		layout.verticalSpacing   = 10;
		composite.setLayout(layout);
		final GridData composite_gd = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(composite_gd);
		applyDialogFont(composite);
		initializeDialogUnits(composite);
		//項目リスト作成
		dialogArea = createDialogArea(composite);
		//ボタン作成
		buttonBar = createButtonBar(composite);
		// Must run after createButtonBar, because buttonStatus enables or disables the OK button
		// and getButton has nothing to return before the bar exists; it also needs the viewers
		// built by createDialogArea.
		buttonStatus();

		return composite;
	}

	/**
	 * 好きな場所にコントロールを配置
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	@Override
	protected Control createDialogArea(final Composite parent) {
		GridData				gridData	= null;
		final String			BROWSER		= "Browse";
		final String			addButton	= "   >>   ";
		final String			rmvButton	= "   <<   ";

		//Browserボタン
		browserButton = new Button(parent, SWT.PUSH);
		browserButton.setText(BROWSER);
		gridData = new GridData();
		gridData.widthHint = 80;
		gridData.horizontalSpan = 2;
		browserButton.setLayoutData(gridData);

		gridData = new GridData();;
		gridData.horizontalSpan = 2;
		Label	seprate		= new Label(parent, 1);
		seprate.setLayoutData(gridData);

		//From Textラベル
		Label	dmFileLabel	= new Label(parent, 1);
		dmFileLabel.setText("DB Design Files");
		gridData = new GridData();
		gridData.horizontalSpan = 3;
		dmFileLabel.setLayoutData(gridData);

		//To Textラベル
		gridData = new GridData();;
		gridData.horizontalSpan = 1;
		Label	toTableLabel	= new Label(parent, 1);
		toTableLabel.setText("Selected Tables");
		toTableLabel.setLayoutData(gridData);

		//dm FilesViewer
		dmFileViewer = new TableViewer(parent);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan   = 2;
		gridData.widthHint      = 250;
		gridData.heightHint     = 150;
		dmFileViewer.getTable().setLayoutData(gridData);
		dmFileViewer.setLabelProvider(new fileListLabelProvider());

		//空白
		gridData = new GridData();;
		gridData.horizontalSpan = 1;
		Label	nullLabel	= new Label(parent, 1);
		nullLabel.setLayoutData(gridData);

		//To Tables
		selectTableViewer = new TableViewer(parent);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 1;
		// Spanning five rows keeps the chosen-tables list as one tall right-hand column beside the
		// file list, arrow buttons and table list.
		gridData.verticalSpan   = 5;
		gridData.heightHint     = 150;
		gridData.widthHint      = 200;
		selectTableViewer.getTable().setLayoutData(gridData);
		selectTableViewer.setLabelProvider(new tableListLabelProvider());

		//addボタン
		addTableButton = new Button(parent, SWT.PUSH);
		addTableButton.setText(addButton);
		// Both arrow buttons start disabled; buttonStatus enables them once a row in the matching
		// list is selected.
		addTableButton.setEnabled(false);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		addTableButton.setLayoutData(gridData);

		//From Textラベル
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		Label	fromTableLabel	= new Label(parent, 1);
		fromTableLabel.setText("Tables");
		fromTableLabel.setLayoutData(gridData);

		//From Tables
		dmTableViewer = new TableViewer(parent);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan   = 2;
		gridData.heightHint     = 150;
		gridData.widthHint      = 250;
		dmTableViewer.getTable().setLayoutData(gridData);
		dmTableViewer.setLabelProvider(new tableListLabelProvider());

		//空白
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		Label	nullLabel1	= new Label(parent, 1);
		nullLabel1.setLayoutData(gridData);

		//remove table ボタン
		removeTableButton = new Button(parent, SWT.PUSH);
		removeTableButton.setText(rmvButton);
		removeTableButton.setEnabled(false);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		removeTableButton.setLayoutData(gridData);

		//水平線
		Label seprateLabel = new Label(parent,SWT.HORIZONTAL|SWT.SEPARATOR);
		gridData = new GridData();
		gridData.horizontalSpan = 4;
		gridData.horizontalAlignment = GridData.FILL;
		seprateLabel.setLayoutData(gridData);

		//空白
		gridData = new GridData();;
		gridData.horizontalSpan = 1;
		gridData.widthHint = 140;
		Label	nullLabel2	= new Label(parent, SWT.WRAP);
		nullLabel2.setLayoutData(gridData);

		gridData = new GridData();
		gridData.horizontalSpan = 2;
		Label	nullLabel3	= new Label(parent, 1);
		nullLabel3.setLayoutData(gridData);

		//イベント設定
		addImportDBListener();

		// Returns the shared grid composite itself, so createContents stores it as dialogArea.
		return parent;
	}

	/**
	 *ボタンの起動設定
	 */
	private void buttonStatus() {
		// Each button reflects the current state: ">>" needs a selection among the available
		// tables, and "<<" needs one among the chosen tables.
		if(dmTableViewer.getSelection().isEmpty()) {
			addTableButton.setEnabled(false);
		} else {
			addTableButton.setEnabled(true);
		}

		if(selectTableViewer.getSelection().isEmpty()) {
			removeTableButton.setEnabled(false);
		} else {
			removeTableButton.setEnabled(true);
		}

		// Counts rows rather than selection, so OK stays usable after the user clicks away from
		// the chosen list.
		if (selectTableViewer.getTable().getItems().length > 0) {
			getButton(IDialogConstants.OK_ID).setEnabled(true);
		} else {
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		}
	}

	/**
	 * イベント定義
	 */
	private void addImportDBListener() {
		dmTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			/**
			 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
			 */
			public void selectionChanged(final SelectionChangedEvent event) {
				buttonStatus();
			}
		});

		selectTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			/**
			 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
			 */
			public void selectionChanged(final SelectionChangedEvent event) {
				buttonStatus();
			}
		});

		browserButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				final FileDialog dmDialog = new FileDialog(getShell());
				final String[]   filterName = {"*.dm"};
				dmDialog.setFilterExtensions(filterName);
				// Starts browsing in the workspace root folder on disk.
				dmDialog.setFilterPath(ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString());
				// The return value is ignored; on cancel the file name is empty, which the check
				// below turns into an early return.
				dmDialog.open();
				if ((null != dmDialog.getFileName()) && !("".equals(dmDialog.getFileName()))) {
					final String dmFilePath = dmDialog.getFilterPath() + File.separator + dmDialog.getFileName();
					Factory.Registry reg = Factory.Registry.INSTANCE;
					Map<String, Object> map = reg.getExtensionToFactoryMap();
					// Writes into the process-wide EMF factory registry on every Browse click;
					// putting the same key again replaces the earlier factory.
					map.put("XMI", new XMLResourceFactoryImpl());
					ResourceSet rs = new ResourceSetImpl();
					File dmFile = new File(dmFilePath);
					// A path that no longer exists returns early and leaves all three lists as
					// they were.
					if(!dmFile.exists()) {
							return;
					}
					URI uri = URI.createFileURI(dmFilePath);
					// Passing true loads the resource immediately, so a file EMF cannot parse
					// fails here before any list is cleared.
					Resource r = rs.getResource(uri, true);
					final String[] tableList = getTableList(r);
					// All three lists are reset together, so chosen tables from an earlier file
					// never stay mixed with names from the new one.
					dmFileViewer.getTable().removeAll();
					dmFileViewer.add(dmFile);
					dmTableViewer.getTable().removeAll();
					dmTableViewer.add(tableList);
					selectTableViewer.getTable().removeAll();
					buttonStatus();
				} else {
					return;
				}
			}
		});

		addTableButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// Copies the displayed text of each selected row, so the move depends on a row's
				// text being equal to the String element behind it; otherwise the remove below
				// would match nothing.
				treeitem = dmTableViewer.getTable().getSelection();
				tableString = new String[treeitem.length];
				for(int i=0; i<treeitem.length; i++) {
					tableString[i] = treeitem[i].getText();
				}
				selectTableViewer.add(tableString);
				// Removal happens after the add, so the same names briefly exist in both viewers
				// until this line runs.
				dmTableViewer.remove(tableString);
				buttonStatus();
			}
		});

		removeTableButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// Mirror of the ">>" handler: the selected chosen names go back to the available
				// list.
				treeitem = selectTableViewer.getTable().getSelection();
				tableString = new String[treeitem.length];
				for (int i = 0; i < treeitem.length; i++) {
					tableString[i] = treeitem[i].getText();
				}
				dmTableViewer.add(tableString);
				selectTableViewer.remove(tableString);
				buttonStatus();
			}
		});
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed() {
		// Reads every row, not just the selected ones, so the result is the whole chosen list.
		treeitem = selectTableViewer.getTable().getItems();
		tableString = new String[treeitem.length];
		for (int i = 0; i < treeitem.length; i++) {
			tableString[i] = treeitem[i].getText();
		}
		// Sets the return code and closes directly; tableString is already filled, so callers can
		// read it after open() returns.
		setReturnCode(OK);
		close();

		return;
	}

	/**
	 * テーブルリスト取得
	 *
	 * @return String[] tableString
	 */
	public String[] getTablesList() {
		// Returns whatever tableString last held, so it is meant to be read after the dialog
		// returned OK.
		return tableString;
	}

	/**
	 * テーブルリスト
	 * @param resource
	 */
	private String[] getTableList(Resource resource) {
		TreeIterator<EObject> allContents = resource.getAllContents();
		DataModelDiagram diagram = null;
		// Stops at the first DataModelDiagram found in tree order; any later diagrams in the same
		// file are ignored.
		while( allContents.hasNext() ){
	    	EObject next = allContents.next();
		    if( next instanceof DataModelDiagram ){
		    		diagram = (DataModelDiagram)next;
		    		break;
		    }
		}
		String[] tableList = DatabaseDataModelManager.getTableNameList(diagram, false);
		// A null list from the manager becomes an empty array, so the ">>" list is simply left
		// empty.
		if( tableList == null ){
			return new String[0];
		}
		
		String dbName = diagram.getDbID();
		// With DB id "sales" and table "ORDER" the entry becomes "sales.ORDER"; an empty or null
		// id leaves the names unqualified. The array from the manager is rewritten in place.
		if( dbName != null && dbName.length() > 0 ){
			for( int i=0; i<tableList.length; i++ ){
				tableList[i] = dbName + "." + tableList[i];
			}
		}
		
		return tableList;
	}
}
