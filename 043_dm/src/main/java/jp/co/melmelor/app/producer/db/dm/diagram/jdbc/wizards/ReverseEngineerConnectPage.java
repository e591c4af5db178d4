/*
 * Backs the wizard page where the user picks, adds, copies, edits or deletes a JDBC connection
 * descriptor and then connects with it. Descriptors are loaded through DBManager when the controls
 * are built and shown in a four-column table. They are saved back whenever the page is hidden.
 * Going to the next page calls connect(), which loads the driver, opens the connection and reads
 * the schema names inside the wizard container's progress runner. The selected table row drives
 * every step: page completion, editing, deletion and connecting all read mTable's selection index.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.wizards;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.ConnectionDescriptor;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.db.DBManager;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.TableMaker;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

public class ReverseEngineerConnectPage extends WizardPage {

	/**
	 * Feeds the table viewer from the list given to setInput, which here is always
	 * mConnectionDescriptorList.
	 */
	protected class ColumnContentProvider implements IStructuredContentProvider {

		public void dispose() {
		}

		@Override
		public Object[] getElements(Object inputElement) {
			// The input must be a List of ConnectionDescriptor, or the array cast below fails.
			List components = (List) inputElement;
			return (ConnectionDescriptor[]) components
					.toArray(new ConnectionDescriptor[components.size()]);
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	protected class ColumnLabelProvider extends LabelProvider implements
			ITableLabelProvider {
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * Maps each column index to one descriptor property, with a missing value shown as an
		 * empty string. It returns null for a non-descriptor element or an index outside 0..3.
		 */
		public String getColumnText(Object element, int columnIndex) {
			if (!(element instanceof ConnectionDescriptor))
				return null;

			ConnectionDescriptor row = (ConnectionDescriptor) element;
			switch (columnIndex) {
			case INDEX_ALIAS:
				return row.getAlias() != null ? row.getAlias() : "";
			case INDEX_URL:
				return row.getUrl() != null ? row.getUrl() : "";
			case INDEX_USER:
				return row.getUser() != null ? row.getUser() : "";
			case INDEX_DRIVER:
				return row.getDriver() != null ? row.getDriver() : "";
			default:
				break;
			}
			return null;
		}
	}

	/**
	 * Header order must match the INDEX_* constants used by ColumnLabelProvider: ALIAS 0, URL 1,
	 * USER 2, DRIVER 3.
	 */
	private static final String[] COLUMN_NAMES = { "ALIAS", "URL", "USER",
			"DRIVER" };

	private static final int[] COLUMN_WIDTHS = { 80, 250, 80, 200 };

	private static final int INDEX_ALIAS = 0;
	private static final int INDEX_DRIVER = 3;
	private static final int INDEX_URL = 1;
	private static final int INDEX_USER = 2;
	/**
	 * Set by doConnect and cleared by closeConnection, so at most one connection is held. It stays
	 * null after any failed load or connect.
	 */
	private Connection mConnection;
	private ArrayList<ConnectionDescriptor> mConnectionDescriptorList;
	/**
	 * Caches one Driver instance per driver Class, so reconnecting with the same driver reuses the
	 * earlier instance.
	 */
	private HashMap mDrivers;
	/**
	 * Replaced wholesale by doInitSchemaNames after each connect, so it holds whatever was read
	 * before any failure.
	 */
	private List mSchemaNames;
	/**
	 * Mirrors the selected table row. It is kept current by the selection listener and reset by
	 * connect() and doConnect().
	 */
	private ConnectionDescriptor mSelectedConnectionSpec;

	private Table mTable;

	private TableViewer mTableViewer;

	private TableMaker mTableMaker = null;
	private static final String CFG_PREFIX = "ReverseEngineerConnectPage_TableColumn";

	private static String lblConnectPageMessage = ResourceMessages
			.getString("ReverseEngineerConnectPage_CONNECT_PAGE_MESSAGE");

	private static String lblDescriptorDialogTitle = ResourceMessages
			.getString("EditConnectionDescriptorDialog_TITLE");

	private static String lblButtonAdd = ResourceMessages
			.getString("ReverseEngineerConnectPage_BUTTON_ADD");

	private static String lblButtonCopy = ResourceMessages
			.getString("ReverseEngineerConnectPage_BUTTON_COPY");

	private static String lblButtonDelete = ResourceMessages
			.getString("ReverseEngineerConnectPage_BUTTON_Delete");

	/**
	 * Tells editSelectedRow that the row being edited was just added, so a cancelled dialog
	 * removes it again. Add and copy set it; a double-click clears it.
	 */
	private boolean isAddRow = false;

	/**
	 * This form sets a fixed title but no image. The other constructor sets the image only.
	 */
	public ReverseEngineerConnectPage(String pageName) {
		super(pageName);
		mDrivers = new HashMap();
		mSchemaNames = new ArrayList();
		mConnectionDescriptorList = new ArrayList<ConnectionDescriptor>();
		this.setTitle("Select (or create) the database connection to use");
	}

	public ReverseEngineerConnectPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
		mDrivers = new HashMap();
		mSchemaNames = new ArrayList();
		mConnectionDescriptorList = new ArrayList<ConnectionDescriptor>();
		setImageDescriptor(DMDiagramEditorPlugin
				.getImageDescriptor("icons/import_wiz.gif"));
	}

	/**
	 * Appends an empty descriptor, refreshes so the new row exists, selects that last row, then
	 * opens the edit dialog on it.
	 */
	private void addButtonPressed() {
		mConnectionDescriptorList.add(new ConnectionDescriptor());
		isAddRow = true;
		mTableViewer.refresh();
		mTable.select(mTable.getItemCount() - 1);
		editSelectedRow();
	}

	/**
	 * Same flow as addButtonPressed, except that it starts from a clone of the selected row when
	 * one is selected.
	 */
	private void addCopyButtonPressed() {
		int selectedRow = mTable.getSelectionIndex();
		ConnectionDescriptor toAdd = null;
		if (selectedRow == -1) {
			toAdd = new ConnectionDescriptor();
		} else {
			// Cloning gives the new row its own descriptor, assuming clone copies the fields, so
			// editing it leaves the source row unchanged.
			toAdd = (ConnectionDescriptor) getSelectedConnectionDescriptor()
					.clone();
		}
		mConnectionDescriptorList.add(toAdd);
		isAddRow = true;
		mTableViewer.refresh();
		mTable.select(mTable.getItemCount() - 1);
		editSelectedRow();
	}

	public boolean canFlipToNextPage() {
		return isPageComplete();
	}

	/**
	 * The SQLException from close is ignored. The page message reads "Disconnected" even when
	 * there was no connection.
	 */
	void closeConnection() {
		try {
			if (mConnection != null) {
				mConnection.close();
				mConnection = null;
			}
		} catch (SQLException ignored) {
		}
		setMessage("Disconnected");
	}

	/**
	 * Validates the selection, then runs doConnect and doInitSchemaNames as one progress
	 * operation. It ends by writing the outcome to the page message.
	 */
	protected void connect() {
		int selectedRow = mTable.getSelectionIndex();
		if (selectedRow == -1) {
			mSelectedConnectionSpec = null;
			throw new IllegalStateException(
					"Cannot connect() if no connection-spec is selected");
		}

		mSelectedConnectionSpec = getSelectedConnectionDescriptor();
		if (mSelectedConnectionSpec == null)
			throw new IllegalStateException(
					"Cannot connect() if no connection-spec is selected");
		// The container must be a WizardDialog. With fork false the runnable runs on the calling
		// UI thread, and with cancelable true the user can cancel.
		try {
			((WizardDialog) getContainer()).run(false, true,
					new IRunnableWithProgress() {
						public void run(IProgressMonitor monitor)
								throws InvocationTargetException,
								InterruptedException {
							doConnect(monitor);
							// Schema names are read only when doConnect actually produced a
							// connection, since doInitSchemaNames throws otherwise.
							if (mConnection != null) {
								doInitSchemaNames(monitor);
							}
							if (monitor != null)
								monitor.done();
						}
					});
			// Shows either "Connected to <alias>" or the disconnected text, depending on what
			// doConnect left in mConnection.
			setMessage(getConnectionStatus());
		} catch (InvocationTargetException e) {
			DMDiagramEditorPlugin.logException(e);
			setMessage("");
		} catch (InterruptedException e) {
			DMDiagramEditorPlugin.logException(e);
			setMessage("");
		}
	}

	protected void createButtonPanel(Composite parent) {
		Composite panel = new Composite(parent, SWT.NONE);
		panel.setLayout(new GridLayout(3, false));

		Button buttonAdd = new Button(panel, SWT.PUSH);
		buttonAdd.setText(lblButtonAdd);
		buttonAdd.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				addButtonPressed();
			}
		});

		Button buttonAddCopy = new Button(panel, SWT.PUSH);
		buttonAddCopy.setText(lblButtonCopy);
		buttonAddCopy.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				addCopyButtonPressed();
			}
		});

		Button buttonDelete = new Button(panel, SWT.PUSH);
		buttonDelete.setText(lblButtonDelete);
		buttonDelete.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				deleteButtonPressed();
			}
		});
	}

	/**
	 * TableMaker builds the table under the CFG_PREFIX key. The viewer is bound to the live
	 * descriptor list, so changing that list and calling refresh updates the rows.
	 */
	protected void createConnectionListTable(Composite parent) {
		mTableMaker = new TableMaker(CFG_PREFIX, COLUMN_NAMES, null);
		mTableMaker.createTable(parent);
		mTable = mTableMaker.getTable();
		mTableViewer = mTableMaker.getTableViewer();
		mTableViewer.setLabelProvider(new ColumnLabelProvider());
		mTableViewer.setContentProvider(new ColumnContentProvider());
		mTableViewer.setInput(mConnectionDescriptorList);
		mTableViewer.addDoubleClickListener(new IDoubleClickListener() {

			@Override
			public void doubleClick(DoubleClickEvent event) {
				isAddRow = false;
				editSelectedRow();
			}
		});
		mTableViewer
				.addSelectionChangedListener(new ISelectionChangedListener() {

					// Ties page completion to having a selected row. canFlipToNextPage therefore
					// enables Next only while a descriptor is selected.
					public void selectionChanged(SelectionChangedEvent event) {
						int selectedRow = mTable.getSelectionIndex();
						if (selectedRow == -1) {
							setPageComplete(false);
							mSelectedConnectionSpec = null;
							return;
						}

						setPageComplete(true);
						mSelectedConnectionSpec = getSelectedConnectionDescriptor();
					}
				});
	}

	@Override
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite panel = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		panel.setLayout(layout);

		createConnectionListTable(panel);
		createButtonPanel(panel);

		setMessage(lblConnectPageMessage);
		setImageDescriptor(DMDiagramEditorPlugin
				.getImageDescriptor("icons/import_wiz.gif"));
		setPageComplete(false);

		// Loading happens after the viewer is bound to the list, so the following refresh shows
		// the saved descriptors.
		loadAllDbConfigs();
		mTableViewer.refresh();

		super.setControl(panel);
	}

	/**
	 * Removes the selected row, then selects the row that moved into its place, or the new last
	 * row. With three rows, deleting index 2 leaves two and selects index 1. Nothing is selected
	 * once the list is empty.
	 */
	private void deleteButtonPressed() {
		int selectedRow = mTable.getSelectionIndex();
		if (selectedRow == -1) {
			return;
		}
		mConnectionDescriptorList.remove(selectedRow);
		mTableViewer.refresh();

		// The list and the table stay the same length after refresh, so the clamped index is valid
		// for both.
		if (selectedRow >= mTable.getItemCount()) {
			selectedRow = mTable.getItemCount() - 1;
		}
		if (selectedRow >= 0) {
			ConnectionDescriptor descriptor = mConnectionDescriptorList
					.get(selectedRow);
			mTableViewer.setSelection(new StructuredSelection(descriptor), true);
		}
	}

	public void dispose() {
		closeConnection();
		super.dispose();
	}

	/**
	 * Resolves the driver class through the plugin's class loader for the descriptor's driver
	 * JARs, or through Class.forName when that loader is null. It then connects with the user and
	 * password as properties.
	 */
	private void doConnect(IProgressMonitor monitor) {
		int selectedRow = mTable.getSelectionIndex();

		if (selectedRow == -1) {
			mSelectedConnectionSpec = null;
			throw new IllegalStateException(
					"Cannot connect() if no connection-spec is selected");
		}

		mSelectedConnectionSpec = getSelectedConnectionDescriptor();
		if (mSelectedConnectionSpec == null)
			throw new IllegalStateException(
					"Cannot connect() if no connection-spec is selected");

		if (monitor != null) {
			monitor.beginTask(new StringBuilder().append("Connecting to ")
					.append(mSelectedConnectionSpec.getUrl()).toString(), -1);
		}

		Driver driver = null;
		try {
			URL[] urls = mSelectedConnectionSpec.getDriverLocationURLs();

			URLClassLoader loader = DMDiagramEditorPlugin.getInstance()
					.internalGetDriverClassLoader(urls);

			monitor.subTask(new StringBuilder().append("Loading driver ")
					.append(mSelectedConnectionSpec.getDriver()).toString());

			Class driverClass = loader == null ? Class
					.forName(mSelectedConnectionSpec.getDriver()) : loader
					.loadClass(mSelectedConnectionSpec.getDriver());
			monitor.worked(1);

			// The Class object is the cache key, so the same driver name loaded by different class
			// loaders yields separate entries.
			driver = (Driver) mDrivers.get(driverClass);

			if (driver == null) {
				driver = (Driver) driverClass.newInstance();
				mDrivers.put(driverClass, driver);
			}

			monitor.worked(1);
		} catch (MalformedURLException e) {
		} catch (ClassNotFoundException e) {
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		}
		String url = mSelectedConnectionSpec.getUrl();
		String user = mSelectedConnectionSpec.getUser();
		String password = mSelectedConnectionSpec.getPassword();
		try {
			// Any earlier connection is closed before the driver check. If loading failed, the
			// method still returns with mConnection null.
			closeConnection();

			if (driver == null) {
				return;
			}

			/**
			 * @see java.sql.Driver#acceptsURL(java.lang.String)
			 */
			if (!driver.acceptsURL(url)) {
				// A URL the driver rejects becomes a runtime exception, which getNextPage catches
				// and logs.
				throw new IllegalStateException("No suitable Driver");
			}

			// The "user" and "password" keys are the standard properties Driver.connect reads for
			// credentials.
			Properties info = new Properties();

			info.put("user", user);
			info.put("password", password);

			monitor.subTask("Opening connection...");

			mConnection = driver.connect(url, info);

			// The metadata result is discarded and only exercises the new connection. If it
			// throws, the exception is logged while mConnection stays set.
			mConnection.getMetaData();
			monitor.worked(1);
		} catch (SQLException e) {
			DMDiagramEditorPlugin.logException(e,
					"Exception while opening JDBC connection", e.toString());
		}
	}

	/**
	 * Collects the first column of DatabaseMetaData.getSchemas, which is the schema name, into a
	 * fresh list. The progress monitor reports each name as it is added.
	 */
	private void doInitSchemaNames(IProgressMonitor monitor) {
		Connection conn = mConnection;

		if (conn == null) {
			throw new IllegalStateException("Not connected...");
		}

		DatabaseMetaData meta = null;
		ResultSet rs = null;
		ArrayList<String> names = new ArrayList();
		try {
			monitor.subTask("Obtaining Connection MetaData...");
			meta = conn.getMetaData();
			monitor.worked(1);

			monitor.subTask("Obtaining Schemas...");
			rs = meta.getSchemas();
			monitor.worked(1);

			while (rs.next()) {
				// An SQLException part way through keeps the names read so far, and they still
				// become the schema list below.
				String schema = rs.getString(1);

				monitor.worked(1);
				monitor.subTask(new StringBuilder().append("Adding schema ")
						.append(schema).toString());

				names.add(schema);
			}
		} catch (SQLException e) {
			DMDiagramEditorPlugin.logException(e);
		}

		// The close has its own try block, so a failure here never prevents publishing the names.
		// Catching Exception also covers rs being null when getSchemas failed.
		try {
			monitor.subTask("Closing result set...");
			rs.close();
			monitor.worked(1);
		} catch (Exception ignored) {
		}

		mSchemaNames = names;
	}

	/**
	 * Opens the edit dialog on the selected descriptor. A cancel on a freshly added row deletes
	 * that row through deleteButtonPressed, which works because the new row is still selected.
	 */
	private void editSelectedRow() {
		Shell shell = getShell();
		EditConnectionDescriptorDialog dialog = new EditConnectionDescriptorDialog(
				shell, lblDescriptorDialogTitle);
		ConnectionDescriptor selectedConnectionDescriptor = getSelectedConnectionDescriptor();
		dialog.setSelectedConnectionSpec(selectedConnectionDescriptor);
		int reply = dialog.open();

		mTableViewer.refresh();

		// 1 is the dialog's cancel return code
		if (reply == 1) {
			if (isAddRow == true) {
				deleteButtonPressed();
			}
			return;
		}

		// Re-selecting after the refresh fires the selection listener, which marks the page
		// complete again.
		mTableViewer.setSelection(new StructuredSelection(
				selectedConnectionDescriptor));
	}

	/**
	 * Connects lazily on the first request. It may still return null when connect() fails.
	 */
	Connection getConnection() {
		if (mConnection == null)
			connect();
		return mConnection;
	}

	String getConnectionStatus() {
		try {
			if (mConnection == null || mConnection.isClosed()) {
				return "Disconnected From Database! \nPlease configure connection in DBexplorer View first!";
			} else {
				return new StringBuilder().append("Connected to ")
						.append(mSelectedConnectionSpec.getAlias()).toString();
			}
		} catch (SQLException e) {
			return new StringBuilder().append(
					"Could not determine connection status:").append(
					e.toString()).toString();
		}
	}

	/**
	 * Connects each time the next page is requested. Any exception is logged and null is returned,
	 * which keeps the wizard on this page.
	 */
	@Override
	public IWizardPage getNextPage() {
		try {
			connect();
		} catch (Exception ex) {
			DMDiagramEditorPlugin.logException(ex);
			return null;
		}

		return super.getNextPage();
	}

	public List getSchemaNames() {
		return mSchemaNames;
	}

	/**
	 * Reads the descriptor at the table's selection index, relying on the table rows and the list
	 * sharing one order.
	 */
	ConnectionDescriptor getSelectedConnectionDescriptor() {
		int selectedRow = mTable.getSelectionIndex();
		ConnectionDescriptor ret = null;
		ret = mConnectionDescriptorList
				.get(selectedRow);
		return ret;
	}

	/**
	 * Appends everything DBManager.loadDBConfig returns to the current list, without removing
	 * duplicates.
	 */
	private void loadAllDbConfigs() {
		ConnectionDescriptor[] connDescriptorList = DBManager.loadDBConfig();
		mConnectionDescriptorList.addAll(Arrays.asList(connDescriptorList));

		String classpath = System.getProperty("java.class.path");
		new StringTokenizer(classpath,
				System.getProperty("path.separator"));
	}

	/**
	 * Builds a descriptor from every "database.<alias>" property, with the alias taken from the
	 * key suffix and the shared jdbc.driver value as the driver. Any exception ends the scan
	 * silently.
	 */
	private void loadDbConfig(Properties all) {
		try {
			String driver = all.getProperty("jdbc.driver");
			for (Enumeration en = all.keys(); en.hasMoreElements();) {
				String key = (String) en.nextElement();
				if (key.startsWith("database.")) {
					final ConnectionDescriptor spec = new ConnectionDescriptor();
					spec.setAlias(key.substring("database.".length()));

					// value format: user/password@url
					String value = all.getProperty(key);
					// For "u/p@jdbc:x", slashIndex is 1 and atIndex is 3, giving user "u",
					// password "p" and URL "jdbc:x". The @ is searched only after the slash, so a
					// password cannot contain it.
					int slashIndex = value.indexOf(47);
					int atIndex = value.indexOf(64, slashIndex + 1);
					// A malformed entry returns from the whole method, so later entries in the
					// enumeration are not read.
					if ((slashIndex == -1) || (atIndex == -1))
						return;
					spec.setUser(value.substring(0, slashIndex));
					spec.setPassword(value.substring(slashIndex + 1, atIndex));
					spec.setUrl(value.substring(atIndex + 1));

					spec.setDriver(driver);

					mConnectionDescriptorList.add(spec);
				}
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Hiding the page, for example on Next, Back or closing, persists the descriptor list
	 * including unsaved additions and deletions.
	 */
	public void setVisible(boolean flag) {
		super.setVisible(flag);
		if (flag == false) {
			storeDbConfigsToPreferences();
		}
	}

	/**
	 * Passes the full current list, in table order, to DBManager.saveDBConfig.
	 */
	private void storeDbConfigsToPreferences() {
		ConnectionDescriptor[] array = mConnectionDescriptorList
				.toArray(new ConnectionDescriptor[0]);
		DBManager.saveDBConfig(array);
	}
}
