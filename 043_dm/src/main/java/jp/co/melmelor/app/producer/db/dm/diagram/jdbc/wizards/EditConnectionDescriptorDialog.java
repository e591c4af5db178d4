/*
 * Lets the user edit a ConnectionDescriptor's alias, URL, user, password, JDBC driver class and
 * driver jar paths in a modal JFace dialog. The caller must pass the descriptor through
 * setSelectedConnectionSpec before the dialog opens. createDialogArea then builds the widgets, and
 * initValues copies the descriptor's values into them and fills classpathList, which backs the
 * driver location table. Choosing a connection type copies that ConnectionTemplate's driver, URL
 * and schema into the form. okPressed checks the URL and the path list, writes the values back
 * into the same descriptor and closes; cancelPressed clears the reference, so
 * getSelectedConnectionSpec then returns null.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.wizards;

import java.util.ArrayList;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.ConnectionDescriptor;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util.Captions;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.TableMaker;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * DB接続編集ダイアログです
 * ConnectionDescriptorの内容を設定します
 */
public class EditConnectionDescriptorDialog extends Dialog {
	/**
	 * テーブルコンテンツプロバイダークラスです
	 * 特に記載する処理はありません
	 * 
	 */
	protected class TableContentProvider implements IStructuredContentProvider {

		/* （非 Javadoc）
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose() {
			// ignore
		}

		/* （非 Javadoc）
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object inputElement) {
			// The viewer input is classpathList, so each element is one driver path string; any
			// other kind of input yields null.
			if (inputElement instanceof List) {
				return ((List)inputElement).toArray();
			}
			return null;
		}

		/* （非 Javadoc）
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// ignore
		}
	}

	/**
	 * テーブルラベルプロバイダークラスです
	 * 
	 */
	protected class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
		/* (非 Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			// 画像は表示しません
		    return null;
		}

		/* (非 Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
		 */
		public String getColumnText(Object element, int columnIndex) {
			// Only column 0 (PATH) exists. The element is cast to String because the input list
			// holds jar paths, and any other column index gives an empty string.
			String result = "";
	        switch (columnIndex) {
	        case 0:
				result = (String)element;
				break;
			}
			return result;
		}
		
		/* (非 Javadoc)
		 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
		 */
		public Image getImage(Object obj) {
			// ignore
		    return null;
		}
	  }
	// カラム名の定義です。
	private static final String [] COLUMN_NAMES = new String[] {
        "PATH", //$NON-NLS-1$
	};
	
	// エイリアスのラベルです。
	private static String lblAlias = ResourceMessages.getString("EditConnectionDescriptorDialogLabel_ALIAS");		//$NON-NLS-1$
	
	// 追加/削除ボタンのラベルです。
	private static String lblButtonAdd = ResourceMessages.getString("EditConnectionDescriptorDialog_BUTTON_ADD");		//$NON-NLS-1$
	/**
	 * Captions are read from ResourceMessages once, when the class is loaded, and every dialog
	 * instance shares them.
	 */
	private static String lblButtonRemove = ResourceMessages.getString("EditConnectionDescriptorDialog_BUTTON_REMOVE");	//$NON-NLS-1$
	
	// 該当に対応するDBの種類を指定します。
	private static String lblConnectionType = ResourceMessages.getString("EditConnectionDescriptorDialogLabel_CONNECTION_TYPE");	//$NON-NLS-1$

	// ドライバーのロケーションです。
	private static String lblDriverLocation = ResourceMessages.getString("EditConnectionDescriptorDialogLabel_DRIVER_LOCATION");	//$NON-NLS-1$
	
	// 対応するJDBCドライバーを指定します。
	private static String lblJDBC_Driver = ResourceMessages.getString("EditConnectionDescriptorDialogLabel_JDBC_DRIVER");	//$NON-NLS-1$
	
	// 該当に対応するパスワードを入力します。
	private static String lblPassword = ResourceMessages.getString("EditConnectionDescriptorDialogLabel_PASSWORD");	//$NON-NLS-1$
	
	// 対応するJDBCのURLを指定します。
	private static String lblURL = ResourceMessages.getString("EditConnectionDescriptorDialogLabel_URL");	//$NON-NLS-1$
	
	// 該当に対応するユーザー名を入力します。
	private static String lblUser = ResourceMessages.getString("EditConnectionDescriptorDialogLabel_USER");	//$NON-NLS-1$
	
	/**
	 * Title and message of the error box that okPressed shows while the URL still holds a
	 * character from illegalChars.
	 */
	private static String lblWarning = ResourceMessages.getString("EditConnectionDescriptorDialog_ERROR"); //$NON-NLS-1$
	private static String lblIllegalCharMessage = ResourceMessages.getString("EditConnectionDescriptorDialog_ILLEGAL_CHAR"); //$NON-NLS-1$

	/**
	 * Set once in the constructor and applied to the shell in configureShell.
	 */
	private String mTitle;							// ダイアログのタイトルです。
	
	/**
	 * Shared with the caller: okPressed writes the edited values into this same object, and
	 * cancelPressed sets the reference to null.
	 */
	private ConnectionDescriptor mSelectedConnectionSpec;// 編集対象のDB接続設定情報です。
	
	private Text mAlias;							// エイリアステキストです。
	private Combo mType;							// タイプ指定コンボボックスです。
	private Text mURL;								// URL入力テキストです。
	private Text mUser;								// ユーザー入力テキストです。
	private Text mPassword;							// パスワード入力テキストです。
	private Text mDriver;							// ドライバー指定テキストです。
	/**
	 * Has no input field; it comes from the chosen template or from the descriptor and is written
	 * back as is on OK.
	 */
	private String mSchema;							// スキーマ設定情報です。

	private TableMaker tableMaker;					// テーブルメイカーです。
	private Table table;							// ドライバーロケーションのテーブルです。
	private TableViewer tableViewer;				// ドライバーロケーションのテーブルビューワです。

	private Button addBtn;							// テーブルに対して追加を行うボタンです。
	private Button removeBtn;						// テーブルに対して削除を行うボタンです。

	/**
	 * Put into the alias field by initValues when the descriptor's alias is empty or only blanks.
	 */
	private String DEFAULT_ALIAS = "dbalias";					// デフォルトのエイリアスです。
	/**
	 * Backing list of the driver table. It is created in initValues, changed in place by the add
	 * and remove buttons, and set again as viewer input after each change.
	 */
	private List<String> classpathList ;						// テーブルのリストです。
	
	private static final String [] illegalChars = {"<", ">"};	// 使用を許可しない文字列のリストです。
	
	/**
	 * 本クラスの初期化を行います。
	 * 
	 * @param parentShell　親シェル
	 * @param windowTitle　ウィンドウに表示するタイトル
	 */
	public EditConnectionDescriptorDialog(Shell parentShell, String windowTitle) {
		super(parentShell);
		mTitle = windowTitle;
		
		// サイズ変更可能なシェルにします
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}
	
	/**
	 * コンポジットオブジェクトにテーブルを表示します
	 * 
	 * @param result　対象のコンポジットオブジェクト
	 */
	private void addDriverSection(Composite result) {
		// グループの生成を行います
		Group group = new Group(result, SWT.NULL);
		// グループのタイトルを設定します
		group.setText(lblDriverLocation);
		
		// グリッドデータを生成します
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 400;
		gd.heightHint = 165;
		// 作成したグリッドデータをグループにセットします
		group.setLayoutData(gd);
		// グループに表示するレイアウトをグリッドで作成します
		group.setLayout(new GridLayout(1, false));
		
		// The table and its viewer are created through TableMaker with the single PATH column; the
		// dialog keeps both so the listeners below can reach them.
		tableMaker = new TableMaker("EditConnectionDescriptorTable", COLUMN_NAMES, null);		//$NON-NLS-1$
		tableMaker.createTable(group);
		table = tableMaker.getTable();
		tableViewer = tableMaker.getTableViewer();
		
		// テーブルにデータを表示しています。
		table.setHeaderVisible(true);
		table.setLinesVisible(false);
		tableViewer.setContentProvider(new TableContentProvider());
		tableViewer.setLabelProvider(new TableLabelProvider());
		// Remove starts disabled; this listener enables it when the viewer reports a non-null
		// selection.
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection select = event.getSelection();
				if (select != null) {
					removeBtn.setEnabled(true);
				} else {
					removeBtn.setEnabled(false);
				}
			}
		});
		tableViewer.setColumnProperties(COLUMN_NAMES);
		
		// A two-column grid puts the add and remove buttons side by side under the table.
		Composite buttonComp = new Composite(group, SWT.NONE);
		buttonComp.setLayout(new GridLayout(2, false));
		buttonComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		addBtn = new Button(buttonComp, SWT.PUSH);
		addBtn.setText(lblButtonAdd);
		addBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog openDialog = new FileDialog(table.getShell(), SWT.OPEN);
				String openFile = openDialog.open();
				// A cancelled file dialog returns null, and a path already in the list is skipped,
				// so each jar appears once. Setting the input again refreshes the rows, and
				// columnsPack widens the column to the longest path.
				if (openFile != null && !classpathList.contains(openFile)) {
					classpathList.add(openFile);
					tableViewer.setInput(classpathList);
					columnsPack(table);
				}
			}
		});

		removeBtn = new Button(buttonComp, SWT.PUSH);
		removeBtn.setText(lblButtonRemove);
		removeBtn.setEnabled(false);
		removeBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The index is -1 when no row is selected, and then nothing is removed. The same
				// index is removed from the widget and from classpathList, so row i stays tied to
				// list element i before the viewer is refreshed.
				int selectionIndex = table.getSelectionIndex();
				if (selectionIndex >= 0) {
					table.remove(selectionIndex);
					classpathList.remove(selectionIndex);
					tableViewer.setInput(classpathList);
					columnsPack(table);
				}
			}
		});
	}
	
	/**
	 *　親のキャンセルボタンを処理したとき、処理を上書きするためのメソッドです。
	 * 
	 * 選択に入った情報（mSelectedConnectionSpec)をクリアします。
	 */
	protected void cancelPressed() {
		// The parent closes the dialog with CANCEL. Clearing the reference afterwards is how a
		// caller tells cancel from OK through getSelectedConnectionSpec.
		super.cancelPressed();
		mSelectedConnectionSpec = null;
	}	
	
	/**
	 * テーブルを期待通りの表示にするために列幅動作調整を行います。
	 * 
	 * @param base 対象のテーブル
	 */
	protected void columnsPack(Table base) {
		// Each column is packed to fit its contents while the table is hidden, and the table is
		// then shown again.
		base.setVisible(false);
		TableColumn[] cols = base.getColumns();
		for (int i = 0; i < cols.length; i++) {
			cols[i].pack();
		}
		base.setVisible(true);
	}
	
	/* （非 Javadoc）
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(mTitle);
		
		// The icon is set only when the plugin returns an image for this path; otherwise the shell
		// keeps its default icon.
		Image iconImage = DMDiagramEditorPlugin.getImage("icons/claymodel_wbg.gif");
		if(iconImage != null) {
			newShell.setImage(iconImage);
		}
	}
	/* (非 Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		//parentを親として、Compositを生成
        Composite composit = (Composite)super.createDialogArea(parent);

		Composite container = new Composite(composit, SWT.NONE);
		// Each row is a label, an input widget and an empty filler label, which fills the three
		// columns.
		GridLayout gridLayout = new GridLayout(3, false);
		gridLayout.marginHeight = 10;
		gridLayout.marginWidth = 10;
		container.setLayout(gridLayout);
		
		Label labelConnectionType = new Label(container, SWT.LEFT);
		labelConnectionType.setText(Captions.get(lblConnectionType));
		mType = new Combo(container, SWT.READ_ONLY);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 350;
		mType.setLayoutData(gd);
		// The items follow the order of ConnectionTemplate's list, which initValues relies on when
		// it selects an item by index.
		mType.setItems(ConnectionTemplate.allTypes());

		new Label(container, SWT.NONE);
		
		Label labelAlias = new Label(container, SWT.LEFT);
		labelAlias.setText(Captions.get(lblAlias));
		mAlias = new Text(container, SWT.BORDER | SWT.SINGLE);
		mAlias.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		mAlias.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				// 制限文字の判定を行います。
				char c = e.character;
				// For a typed key, doit is cleared when the character cannot appear in a Java
				// identifier, so "-" or a space is dropped while letters, digits, "_" and "$"
				// pass.
				if (!Character.isJavaIdentifierPart(c)) {
					e.doit = false;
				}
				// Text longer than one character, as from a paste, is filtered rather than
				// refused: "my-db.1" becomes "mydb1".
				if (e.text != null && e.text.length() > 1) {
					char[] chars = e.text.toCharArray();
					StringBuffer buff = new StringBuffer();
					for (int i =0; i < chars.length; i++) {
						if (Character.isJavaIdentifierPart(chars[i])) {
							buff.append(chars[i]);
						}
					}
					e.text = buff.toString();
				}
			}
		});
		
		new Label(container, SWT.NONE);
		
		Label labelUrl = new Label(container, SWT.LEFT);
		labelUrl.setText(Captions.get(lblURL));
		mURL = new Text(container, SWT.BORDER | SWT.SINGLE);
		mURL.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		new Label(container, SWT.NONE);
		
		Label labelUser = new Label(container, SWT.LEFT);
		labelUser.setText(Captions.get(lblUser));
		mUser = new Text(container, SWT.BORDER | SWT.SINGLE);
		mUser.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		new Label(container, SWT.NONE);
		
		Label labelPassword = new Label(container, SWT.LEFT);
		labelPassword.setText(Captions.get(lblPassword));
		mPassword = new Text(container, SWT.BORDER | SWT.SINGLE);
		mPassword.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The password is shown masked with asterisks, but okPressed still reads it as plain text.
		mPassword.setEchoChar('*');
		
		new Label(container, SWT.NONE);
		
		Label labelDriver = new Label(container, SWT.LEFT);
		labelDriver.setText(Captions.get(lblJDBC_Driver));
		mDriver = new Text(container, SWT.BORDER | SWT.SINGLE);
		mDriver.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		new Label(container, SWT.NONE);
		
		// The driver group goes into the outer dialog area, below the three-column grid, not into
		// the grid itself.
		addDriverSection(composit);
		
		// Without a descriptor set beforehand, the fields stay empty and classpathList is not
		// created.
		if (mSelectedConnectionSpec != null)
			initValues();
		
		mType.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent selectionevent) {
				// ignore
			}

			public void widgetSelected(SelectionEvent e) {
				ConnectionTemplate type = ConnectionTemplate.lookupByType(mType.getItem(mType.getSelectionIndex()));
				mDriver.setText(type.getDriver());
				mURL.setText(type.getUrl());
				mSchema = type.getSchema();
				if (mUser.getText().length() == 0) {
					mUser.setText(type.getUser());
				}
				if (mPassword.getText().length() == 0) {
					mPassword.setText(type.getPassword());
				}
			}
		});
		
		// Returns the inner grid, not the outer area that also holds the driver group.
		return container;
	}
	
	/**
	 * 編集したDB接続設定情報を返却します。
	 * 
	 * @return　DB接続設定情報（キャンセル時はnull）
	 */
	public ConnectionDescriptor getSelectedConnectionSpec() {
		// Null after cancel, or when no descriptor was set.
		return mSelectedConnectionSpec;
	}
	
	/**
	 * DB接続設定情報の値を各入力欄に設定します。
	 */
	private void initValues() {
		// lookupByDriver compares driver classes ignoring case and returns the first match, whose
		// index in list() equals the combo item index. A driver of
		// "oracle.jdbc.driver.OracleDriver" selects "Oracle", never "Oracle (thin)", because both
		// templates share that class. An unmatched driver yields UNKNOWN, which is not in the
		// list, so indexOf gives -1 and no type is selected.
		int index = ConnectionTemplate.list().indexOf(
				ConnectionTemplate.lookupByDriver(mSelectedConnectionSpec.getDriver()));
		if (index != -1) {
			mType.select(index);
		}
		// Because of trim, an alias made only of spaces is replaced by DEFAULT_ALIAS.
		if (mSelectedConnectionSpec.getAlias().trim().length() > 0)
			mAlias.setText(mSelectedConnectionSpec.getAlias());
		else
			mAlias.setText(DEFAULT_ALIAS);
		mURL.setText(mSelectedConnectionSpec.getUrl());
		mUser.setText(mSelectedConnectionSpec.getUser());
		mPassword.setText(mSelectedConnectionSpec.getPassword());
		mDriver.setText(mSelectedConnectionSpec.getDriver());
		mSchema = mSelectedConnectionSpec.getSchema();
		
		if(mSelectedConnectionSpec != null){
			// A new list is filled from the descriptor's driver locations, so the descriptor's
			// location array is not touched until okPressed.
			classpathList = new ArrayList<String>();
			String [] temp = mSelectedConnectionSpec.getDriverLocations();
			for(int i = 0;i<temp.length ; i++){
				classpathList.add(temp[i]);
				tableViewer.setInput(classpathList);
				columnsPack(table);
			}
		}else{
			classpathList = new ArrayList<String>();
		}
		
	}
	
	/* (非 Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// URLに使用できない文字が含まれていないか判定します。
		for (String illegalChar : illegalChars) {
			// イリーガルなキャラクターが含まれていた場合にここの処理で排除をかけています。
			if (mURL.getText().contains(illegalChar)) {
				// The dialog stays open so the URL can be corrected; nothing has been written to
				// the descriptor yet.
				MessageDialog.openError(
					getShell(), 
					lblWarning, 
					lblIllegalCharMessage);
				return;
			}
		}
		// 入力値をDB接続設定情報に設定します
		mSelectedConnectionSpec.setAlias(mAlias.getText());
		mSelectedConnectionSpec.setUrl(mURL.getText());
		mSelectedConnectionSpec.setUser(mUser.getText());
		mSelectedConnectionSpec.setPassword(mPassword.getText());
		mSelectedConnectionSpec.setDriver(mDriver.getText());
		mSelectedConnectionSpec.setSchema(mSchema);
		
		// This check runs after the fields above are written. With an empty list the descriptor
		// already holds the new alias, URL, user, password, driver and schema, while the dialog
		// stays open so a path can be added.
		if(classpathList.size() == 0){
    		MessageDialog.openError(
					getShell(), 
					lblWarning, 
					"please choose driver");
			return;
		}
		
		// The paths are copied into a new list and then into an array of the same size, so the
		// descriptor receives its own array rather than the dialog's list.
		List<String> resultList = new ArrayList<String>();
				
		for(int i = 0;i<classpathList.size();i++){
			resultList.add(classpathList.get(i));
		}
		
		mSelectedConnectionSpec.setDriverLocations(resultList.toArray(new String [resultList.size()]));
		// Closes with OK only after the descriptor holds every edited value.
		super.okPressed();
	}
	
	/**
	 * 対象のDB接続設定情報を登録します
	 * 
	 * @param selectedConnectionSpec 対象のDB接続設定情報
	 */
	public void setSelectedConnectionSpec(ConnectionDescriptor selectedConnectionSpec){
		// Must be called before the dialog opens, because createDialogArea reads this field to
		// fill the form; the same object is then edited in place.
		mSelectedConnectionSpec = selectedConnectionSpec;
	}
}
