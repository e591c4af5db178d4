/*
 * Lets the user move database schema names between a left list of available schemas and a right
 * list of chosen ones, then reads the table names of the chosen schemas over JDBC. The two
 * ArrayLists are the model: the move buttons change them and refresh() redraws both ListViewers
 * and their count labels. Each time the page is shown, setVisible rebuilds the available list from
 * the wizard's schema names. Every button click passes the chosen schemas to the following tables
 * page, and pressing Next runs doInitTableNames under the dialog's progress monitor before moving
 * on.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.wizards;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.ConnectionDescriptor;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util.Captions;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

public class ReverseEngineerSelectSchemaPage extends WizardPage implements SelectionListener {
	/**
	 * Descriptor seen the last time the page was shown, compared by reference in setVisible to
	 * detect a change of connection.
	 */
	private ConnectionDescriptor mConnectionOld;

	/** 移動元のスキーマ */
	private ArrayList mAllSchemas = new ArrayList();
	/** 移動先のスキーマ */
	private ArrayList mSelectedSchemas = new ArrayList();

	/**
	 * Replaced as a whole by doInitTableNames, so callers of getAvailableTables get the list from
	 * the latest Next press.
	 */
	private ArrayList<String> mAvailableTables = new ArrayList<String>();
	
	private Group mGroup;
	private List mListLeft;
	private List mListRight;
	private Label mLabelLeftList;
	private Label mLabelRightList;
	private Text mTextName;
	private Button mButtonMoveToRight;
	private Button mButtonMoveToLeft;
	private Button mButtonMoveAllToLeft;
	private Button mButtonMoveAllToRight;
	private ListViewer mListViewLeft;
	private ListViewer mListViewRight;
	private static final String PAGE_NAME = "ReverseEngineerSelectSchemaPage"; //$NON-NLS-1$

	/**
	 * Serves both viewers; the input must be an ArrayList, and a fresh array is made on every
	 * refresh, so changes to the backing list show after refresh().
	 */
	protected class SelectionContentProvider implements IStructuredContentProvider {
		public void dispose() {
			
		}
		
		public Object[] getElements(Object inputElement) {
			return ((ArrayList)inputElement).toArray();
		}
		
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			
		}
	}
	
	protected class SelectionLabelProvider implements ILabelProvider {
		public void addListener(ILabelProviderListener listener) {

		}
		
		public void dispose() {
			
		}
		
		public Image getImage(Object element) {
			return null;
		}
		
		/**
		 * Elements are schema names and must be Strings, or this cast fails.
		 */
		public String getText(Object element) {
			return (String)element;
		}
		
		public boolean isLabelProperty(Object element, String property) {
			return true;
		}
		
		public void removeListener(ILabelProviderListener listener) {
			
		}
	}

	private static String lblSelectSchemaPageTitle = ResourceMessages.getString("ReverseEngineerSelectSchemaPage_TILTE"); //$NON-NLS-1$
	private static String lblGroupName = ResourceMessages.getString("ReverseEngineerSelectSchemaPage_GROUP_NAME"); //$NON-NLS-1$
	private static String lblLeftListName = ResourceMessages.getString("ReverseEngineerSelectSchemaPageLabel_LEFT_LIST_NAME"); //$NON-NLS-1$
	private static String lblRightListName = ResourceMessages.getString("ReverseEngineerSelectSchemaPageLabel_RIGHT_LIST_NAME"); //$NON-NLS-1$
	private static String ToolTip_MoveToRight = ResourceMessages.getString("ReverseEngineerSelectSchemaPage_TOOLTIP_MOVE_TO_RIGHT"); //$NON-NLS-1$
	private static String ToolTip_MoveToLeft = ResourceMessages.getString("ReverseEngineerSelectSchemaPage_TOOLTIP_MOVE_TO_LEFT"); //$NON-NLS-1$
	private static String ToolTip_MoveAllToRight = ResourceMessages.getString("ReverseEngineerSelectSchemaPage_TOOLTIP_MOVEALL_TO_RIGHT"); //$NON-NLS-1$
	private static String ToolTip_MoveAllToLeft = ResourceMessages.getString("ReverseEngineerSelectSchemaPage_TOOLTIP_MOVEALL_TO_LEFT"); //$NON-NLS-1$

	public ReverseEngineerSelectSchemaPage() {
		super(PAGE_NAME);

		String title = lblSelectSchemaPageTitle;
		setTitle(title);

		setImageDescriptor(DMDiagramEditorPlugin.getImageDescriptor("icons/import_wiz.gif")); //$NON-NLS-1$
		// Both lists are still empty here, so the page starts incomplete and Next is disabled.
		setPageComplete();
	}
	
	public void setPageComplete() {
		// The page is complete only while at least one schema is chosen.
		if (mSelectedSchemas.size() == 0){
			setPageComplete(false);
		}else {
			setPageComplete(true);
		}
	}

	public boolean canFlipToNextPage () {
		// Ties the Next button to completeness, so Next stays disabled until a schema has been
		// chosen.
		return isPageComplete();
	}
	
	/**
	 * パラメータ組み立て
 	 * (非 Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		mGroup = new Group (parent, SWT.NONE);
		setControl(mGroup);
		mGroup.setText(Captions.get(lblGroupName));
		 //Layout
		GridLayout gridLayout = new GridLayout();
		// Three columns: a left list label, a blank spacer label and a right list label, then the
		// left list, the button panel and the right list below them.
		gridLayout.numColumns = 3;
		mGroup.setLayout(gridLayout);

		mLabelLeftList = new Label(mGroup, SWT.NONE);
		mLabelLeftList.setText(Captions.get(lblLeftListName)); //$NON-NLS-1$
		mLabelLeftList.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		new Label(mGroup, SWT.NONE);
		
		mLabelRightList = new Label(mGroup, SWT.NONE);
		mLabelRightList.setText(Captions.get(lblRightListName)); //$NON-NLS-1$
		mLabelRightList.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		mListLeft = new List(mGroup, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		GridData gridDataListLeft = new GridData(GridData.FILL_BOTH);
		mListLeft.setLayoutData(gridDataListLeft);
		
		mListViewLeft = new ListViewer(mListLeft);
		mListViewLeft.setContentProvider(new SelectionContentProvider());
		mListViewLeft.setLabelProvider(new SelectionLabelProvider());
		// The viewer reads the live mAllSchemas list, so later changes to it appear after
		// refresh() without a new input.
		mListViewLeft.setInput(mAllSchemas);


		// 右矢印ボタンとか
		Composite panel = new Composite(mGroup, SWT.NONE);
		panel.setLayout(new GridLayout(1, true));

		mListRight = new List(mGroup, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		GridData gridDataListRight = new GridData(GridData.FILL_BOTH);
		mListRight.setLayoutData(gridDataListRight);
		
		mListViewRight = new ListViewer(mListRight);
		mListViewRight.setContentProvider(new SelectionContentProvider());
		mListViewRight.setLabelProvider(new SelectionLabelProvider());
		mListViewRight.setInput(mSelectedSchemas);

		 //非選択時リストボタン
		mButtonMoveToRight = new Button(panel, SWT.PUSH | SWT.CENTER);
		mButtonMoveToRight.setText(">");
		mButtonMoveToRight.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		mButtonMoveToRight.addSelectionListener(this);
		mButtonMoveToRight.setToolTipText(Captions.get(ToolTip_MoveToRight));		
		
		 //非選択時リストボタン
		mButtonMoveToLeft = new Button(panel, SWT.PUSH | SWT.CENTER);
		mButtonMoveToLeft.setText("<");
		mButtonMoveToLeft.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		mButtonMoveToLeft.addSelectionListener(this);
		mButtonMoveToLeft.setToolTipText(Captions.get(ToolTip_MoveToLeft));
		
		// Empty label that separates the single-move buttons from the move-all buttons.
		new Label(panel, SWT.NONE);

		 //非選択時リストボタン
		mButtonMoveAllToRight = new Button(panel, SWT.PUSH | SWT.CENTER);
		mButtonMoveAllToRight.setText(">>");
		mButtonMoveAllToRight.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		mButtonMoveAllToRight.addSelectionListener(this);
		mButtonMoveAllToRight.setToolTipText(Captions.get(ToolTip_MoveAllToRight));		
		
		 //非選択時リストボタン
		mButtonMoveAllToLeft = new Button(panel, SWT.PUSH | SWT.CENTER);
		mButtonMoveAllToLeft.setText("<<");
		mButtonMoveAllToLeft.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		mButtonMoveAllToLeft.addSelectionListener(this);
		mButtonMoveAllToLeft.setToolTipText(Captions.get(ToolTip_MoveAllToLeft));
	}

	/**
	 * 選択されたスキーマのテーブル名一覧を取得する。
	 * @param monitor
	 */
	private void doInitTableNames(final IProgressMonitor monitor) {
		String schemas[] = getSelectedSchemas();
		// With nothing chosen, one null schema is queried; per JDBC, a null schema pattern does
		// not filter by schema, so tables from every schema are listed.
		if (schemas.length == 0) {
			schemas = new String[1];
		}
		
		// Each schema gets 100 units of work: one per table found, then the rest. For 30 tables,
		// 30 plus 70 makes 100; for 150 tables, 150 plus 0 overshoots that schema's share.
		monitor.beginTask(
				"Obtaining table list for selected schemas", schemas.length * 100); //$NON-NLS-1$
		
		Connection conn = ((ReverseEngineerWizard)getWizard()).getConnection();

		// 接続情報からデータベースのメタデータを取得する。
		DatabaseMetaData meta = null;

		ResultSet rs = null;

		ArrayList<String> names = new ArrayList<String>();
		try {
			monitor.subTask("Getting Connection MetaData..."); //$NON-NLS-1$
			meta = conn.getMetaData();

			// Only base tables are requested, so views and other table types are left out.
			final String REVERSABLE_TYPES[] = { "TABLE" };
			for (int i = 0; i < schemas.length; i++) {
				String schema = schemas[i];
				monitor.subTask("Schema " + schema); //$NON-NLS-1$
				int done = 0;
				rs = meta.getTables(null, schema, "%", REVERSABLE_TYPES);
				while (rs.next()) {
					String schemaName = rs.getString("TABLE_SCHEM"); //$NON-NLS-1$
					// A non-empty schema becomes a prefix with a dot, such as "S.T"; a missing
					// schema gives the bare table name.
					if (schemaName == null || schemaName.length() == 0) {
						schemaName = ""; //$NON-NLS-1$
					} else {
						schemaName += "."; //$NON-NLS-1$
					}
					String name = rs.getString("TABLE_NAME"); //$NON-NLS-1$
					monitor.subTask("Schema " + schema + ": Table " + name); //$NON-NLS-1$ //$NON-NLS-2$
					// With the single TABLE type, each entry is stored without a type suffix.
					if (REVERSABLE_TYPES == null || REVERSABLE_TYPES.length > 1) {
						String type = rs.getString("TABLE_TYPE"); //$NON-NLS-1$
						names.add(schemaName + name + " (" + type + ")");
					} else {
						names.add(schemaName + name);
					}

					done++;
					monitor.worked(1);
				}
				monitor.worked(Math.max(0, 100 - done));
				rs.close();
			}
		} catch (SQLException e) {
			// On an SQL error the tables read so far are kept and the rest are skipped.
			DMDiagramEditorPlugin.logException(e);
		}
		
		try {
			// Any exception from this close is ignored, including the case where no result set was
			// opened.
			rs.close();
		} catch (Exception e) {
			// Ignore
		}
		
		mAvailableTables = names;
	}

	public java.util.List<String> getAvailableTables () {
		return this.mAvailableTables;
	}
	
	public IWizardPage getNextPage() {

		// Runs on the UI thread (fork false) and can be cancelled; the table list must be filled
		// before the next page is returned.
		try {
			((WizardDialog) getContainer()).run(false, true,
					new IRunnableWithProgress() {
						public void run(IProgressMonitor monitor)
								throws InvocationTargetException,
								InterruptedException {
							doInitTableNames(monitor);
							if (monitor != null) {
								monitor.done();
							}		
						}
					});
			return super.getNextPage();
		} catch (InvocationTargetException e) {
			DMDiagramEditorPlugin.logException(e);
			setMessage("");
		} catch (InterruptedException e) {
			DMDiagramEditorPlugin.logException(e);
			setMessage("");
		}
		// On failure the wizard stays on this page.
		return null;
	}

	
	public String[] getSelectedSchemas() {
		// Returns an empty array rather than null when nothing is chosen.
		if (mSelectedSchemas == null || mSelectedSchemas.size() == 0) {
			return new String[0];
		}
		String[] toReturn = new String[this.mSelectedSchemas.size()];
		toReturn = (String[]) mSelectedSchemas.toArray(new String[mSelectedSchemas.size()]);
		return toReturn;
	}

	public void refresh() {
		mListViewLeft.refresh();

		mListViewRight.refresh();

		// The count is added only when a list has items, e.g. the caption plus " (3)"; an empty
		// list shows the bare caption.
		if (mListLeft.getItemCount() > 0) {
			String txt = Captions.get(lblLeftListName) + " (" + mListLeft.getItemCount() + ")";
			mLabelLeftList.setText(txt);
		} else {
			mLabelLeftList.setText(Captions.get(lblLeftListName));
		}
		if (mListRight.getItemCount() > 0) {
			String txt = Captions.get(lblRightListName) + " (" + mListRight.getItemCount() + ")"; 
			mLabelRightList.setText(txt);
		} else {
			mLabelRightList.setText(Captions.get(lblRightListName));
		}
	}

	public void setVisible(boolean visible) {
		if (visible) {
			ConnectionDescriptor mConnectionNew = ((ReverseEngineerWizard)getWizard()).getSelectedConnectionDescriptor();

			if (((ReverseEngineerWizard)getWizard()).getConnection() != null) {
				// A different connection descriptor discards the previous choices; the same one
				// keeps them across visits.
				if (mConnectionOld != mConnectionNew) {
					mSelectedSchemas.clear();
					mConnectionOld = mConnectionNew;
				}
				java.util.List names = ((ReverseEngineerWizard)getWizard()).getSchemaNames();
				this.mAllSchemas.clear();
				mAllSchemas.addAll(names);
				// Schemas that are already chosen are removed from the available list so they are
				// not shown on both sides.
				mAllSchemas.removeAll(this.mSelectedSchemas);
			} else {
				// Without a connection there is nothing to choose from, so both lists are emptied.
				mAllSchemas.clear();
				mSelectedSchemas.clear();
			}
			refresh();
		} 
		super.setVisible(visible);
		// Runs whether the page is being shown or hidden.
		setMessage(((ReverseEngineerWizard)getWizard()).getConnectionStatus());
	}
	
	public void widgetDefaultSelected(SelectionEvent event) {

	}
	
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource().equals(mButtonMoveToRight)){
			StructuredSelection sel = (StructuredSelection)mListViewLeft.getSelection();
			for (Iterator it = sel.iterator(); it.hasNext(); ){	
				// Multi-selection is supported, so every selected name is moved in one click.
				mSelectedSchemas.add(it.next());
			}
			// removeAll drops every matching entry, so duplicate names leave the left list
			// together.
			mAllSchemas.removeAll(mSelectedSchemas);
			refresh();
		}
		if (e.getSource().equals(mButtonMoveToLeft)){
			StructuredSelection sel = (StructuredSelection)mListViewRight.getSelection();
			for (Iterator it = sel.iterator(); it.hasNext(); ){
				mAllSchemas.add(it.next());
			}
			// Example: moving "A" back adds it to mAllSchemas, and removing all of mAllSchemas
			// from the chosen list then drops "A" from the right side.
			mSelectedSchemas.removeAll(mAllSchemas);
			refresh();
		}
		if (e.getSource().equals(mButtonMoveAllToLeft)){
			mAllSchemas.addAll(mSelectedSchemas);
			mSelectedSchemas.clear();
			refresh();
		}
		if (e.getSource().equals(mButtonMoveAllToRight)){
			mSelectedSchemas.addAll(mAllSchemas);
			mAllSchemas.clear();
			refresh();
		}
		// Recomputed after every click, so the Next button follows whether the right list is
		// empty.
		setPageComplete();
		IWizardPage nextPage = getWizard().getNextPage(this);
		if (nextPage != null){
			// The page after this one is expected to be the tables page; the cast fails if another
			// page type follows.
			ReverseEngineerSelectTablesPage selectTablesPage = (ReverseEngineerSelectTablesPage)nextPage;
			selectTablesPage.changeSchema(getSelectedSchemas());
			// Buttons are updated after the tables page has the new schemas, so their enabled
			// state reflects both pages.
			getContainer().updateButtons();
		}
	}
}
