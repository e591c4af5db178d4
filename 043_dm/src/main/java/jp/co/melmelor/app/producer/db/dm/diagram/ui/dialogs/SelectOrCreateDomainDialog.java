/*
 * A modal dialog for one column of an entity: the user either picks one of the supplied matching
 * domains on the first tab or defines a new domain on the second. Clicking a tab sets isNewDomain
 * and reruns doCheck. doCheck validates the new-domain fields through checkName, sets the OK
 * button, and in select mode hands the message and OK state to handleTableSelectionChanged. On OK
 * in create mode, the entered alias and name are written back to the column and a domain is built
 * from them. The caller then reads getDomain, isNewDomain and isEnabledApplyAll, or the return
 * code ABORT when the extra Abort button closed the dialog.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs;

import java.util.List;

import jp.co.eldeto.app.producer.core.util.DataTypePropUtil;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.InputRangeVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.ToUpperCaseVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.TableUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.TabFolderMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.TableMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.DiagramUtil;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * ドメイン選択／新規作成ダイアログ
 */
public class SelectOrCreateDomainDialog extends TitleAreaDialog {

	/**
	 * Return code set when the Abort button closes the dialog; JFace's Window uses 0 for OK and 1
	 * for Cancel, so 2 keeps it apart from both.
	 */
	public static int ABORT = 2;

	/**
	 * Result for getDomain: set to a selected row's domain only when that domain may be used in
	 * SQL, cleared to null when it may not, and replaced by a newly made domain when OK is pressed
	 * on the create tab.
	 */
	private IDomain mDomain;
	/**
	 * Per-producer helper used both to test the new names for duplicates and to build the new
	 * domain in okPressed.
	 */
	private DomainUtil mDomainUtil;
	private DataTypePropUtil mPropUtil = null;
	/**
	 * Shown read-only in the header; the column also supplies the create-form defaults and, on OK
	 * in create mode, is overwritten with the entered alias and name.
	 */
	private Entity mEntity;
	private Column mColumn;

	private TableMaker tableMaker = null;
	// ドメイン一覧テーブル
	private Table mTableColumns = null;
	// ドメイン一覧テーブルビューア
	private TableViewer mTableViewer = null;

	/**
	 * テーブルカラム名配列
	 */
	private static final String[] COLUMN_NAMES = {
		"GROUP", "COLUMN", "NAME", "PHY_NAME", "REMARK", "TYPE", "LENGTH","DIGIT",
    };
	/**
	 * Cell indices matching the positions in COLUMN_NAMES; makeTableItem writes cell text by these
	 * numbers, so each must stay equal to its column's position.
	 */
	private static final int COL_GROUP = 0;
	private static final int COL_COLUMN = 1;
	private static final int COL_NAME = 2;
	private static final int COL_PHY_NAME = 3;
	private static final int COL_REMARK = 4;
	private static final int COL_TYPE = 5;
	private static final int COL_LENGTH = 6;
	private static final int COL_DIGIT = 7;

	/**
	 * タブラベル配列
	 */
	private static final String[] TABFOLDER_NAMES = {
		"SELECT", "CREATE",
	};
	private static final String TABFOLDER_PREFIX =
		"DomainDialogTableFolderLabel_";

	/**
	 * Tab 0 holds the domain table and tab 1 the create form, in the order of TABFOLDER_NAMES.
	 */
	private TabFolder mTabFolder;
	private TabFolderMaker tabFolderMaker = null;
	// 新規ドメイン作成フラグ
	private boolean isNewDomain = false;

	/**
	 * タイトルラベル
	 */
	private static String lblDomainTitle = ResourceMessages.getString(
		"DomainDialogLabelTitle_TITLE");

	private static String lblDomainDesc = ResourceMessages.getString(
		"DomainDialogLabelTitle_DESC");
	private static String lblDomainDescSelect = ResourceMessages.getString(
		"DomainDialogLabelTitle_DESC_SELECT");
	private static String lblDomainDescNew = ResourceMessages.getString(
		"DomainDialogLabelTitle_DESC_NEW");

	/**
	 * 新規ドメインのバリデーションラベル
	 */
	private static String lblDomainExistPhy = ResourceMessages.getString(
		"DomainDialogLabel_Domain_Exist_PHY");
	private static String lblDomainExistCol = ResourceMessages.getString(
		"DomainDialogLabel_Domain_Exist_COL");
	private static String lblDomainExistLog = ResourceMessages.getString(
		"DomainDialogLabel_Domain_Exist_LOG");
	private static String lblDomainEmptyPhy = ResourceMessages.getString(
		"DomainDialogLabel_Domain_Empty_PHY");
	private static String lblDomainEmptyCol = ResourceMessages.getString(
		"DomainDialogLabel_Domain_Empty_COL");
	private static String lblDomainEmptyLog = ResourceMessages.getString(
		"DomainDialogLabel_Domain_Empty_LOG");

	/**
	 * テーブル情報、カラム情報のラベル
	 */
	private static String lblEntityAlias = ResourceMessages.getString(
		"DomainDialogLabel_Entity_ALIAS");
	private static String lblColumnAlias = ResourceMessages.getString(
		"DomainDialogLabel_Column_ALIAS");
	private static String lblColumnName = ResourceMessages.getString(
		"DomainDialogLabel_Column_NAME");

	/**
	 * ドメイン情報のラベル
	 */
	private static String lblDomainSet = ResourceMessages
			.getString("DomainDialogLabel_Domain_SET");
	private static String lblDomainName = ResourceMessages
			.getString("DomainDialogLabel_Domain_Name");
	private static String lblDomainCol = ResourceMessages
			.getString("DomainDialogLabel_Domain_Col");
	private static String lblDomainAlias = ResourceMessages
			.getString("DomainDialogLabel_Domain_Alias");

	private static String lblApplyAll = ResourceMessages
		.getString("DomainDialogLabel_Apply_All");

	private static String lblNotUseInSql = ResourceMessages
	.getString("DomainDialogLabel_Domain_Not_Use_In_Sql");

	/**
	 * 新規ドメインテキストコンポーネント
	 */
	private Text mDomainNameText;
	private Label mDomainNameMsg;
	private Text mDomainColumnText;
	private Label mDomainColumnMsg;
	private Text mDomainAliasText;
	private Label mDomainAliasMsg;
	private Button mCheckBoxApplyAll = null;
	/**
	 * Mirror of the Apply All checkbox; its value when createButtonsForButtonBar runs becomes the
	 * checkbox's initial state, and the checkbox listener keeps it in step afterwards.
	 */
	private boolean isEnabledApplyAll = false;

	/**
	 * Domains offered on the select tab, one table row each, in list order.
	 */
	private List<IDomain> matchDomainList;


	public SelectOrCreateDomainDialog(Shell parentShell, String producerId,
			Entity entity, Column column, List<IDomain> matchDomainList) {

		super(parentShell);

		//　ドメイン情報操作クラスを作成
		mDomainUtil = DomainUtil.getInstance(producerId);
		// Both helpers are looked up by producerId, so duplicate checks and data type lookups use
		// that producer's definitions.
		mPropUtil = DataTypePropUtil.getInstance(producerId);

		mEntity = entity;
		mColumn = column;

		this.matchDomainList = matchDomainList;

		// モーダルかつサイズ変更可能にする
		setShellStyle(getShellStyle() | SWT.APPLICATION_MODAL | SWT.RESIZE);
	}

	/* (非 JavaDoc)
	 * @see org.eclipse.jface.dialogs.TitleAreaDialog#createContents(
	 * 	org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(Composite parent) {
		Control control = super.createContents(parent);
		// TitleAreaDialog builds the dialog area before the button bar, so the doCheck inside
		// createNewPanel finds no OK button; this second call runs once the buttons exist and sets
		// the OK state and the message for the initial tab.
		doCheck();
		return control;
	}

	/**
	 * Checkbox生成処理
	 * @param parent 親コンポジット
	 * @param id ID
	 * @param label ラベル
	 * @param init 初期選択状態
	 */
	protected Button createChkButton(
			Composite parent,
			int id,
			String label,
			boolean init) {

		((GridLayout)parent.getLayout()).numColumns++;
		// The button bar's GridLayout needs one more column per control, as Dialog.createButton
		// does for its own buttons, so that the checkbox sits in the same row as the buttons.
		Button button = new Button(parent, SWT.CHECK);
		button.setText(label);
		button.setFont(JFaceResources.getDialogFont());
		button.setData(new Integer(id));
		button.setSelection(init);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Reads mCheckBoxApplyAll rather than the event's widget, which works because this
				// is the only checkbox created by this method.
				isEnabledApplyAll = mCheckBoxApplyAll.getSelection();
			}
		});

		// Gives the checkbox the same layout data the dialog applies to its push buttons.
		setButtonLayoutData(button);
		return button;
	}

	public boolean isEnabledApplyAll() {
		return isEnabledApplyAll;
	}

	public boolean setEnabledApplyAll(boolean enable) {
		// Returns the value just assigned; the checkbox itself is not updated, so a change shows
		// only if made before the button bar is built.
		return isEnabledApplyAll = enable;
	}

	/* (非 JavaDoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(
	 * 	org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// 親にチェックボックス作成
		mCheckBoxApplyAll = createChkButton(parent, 0, lblApplyAll, isEnabledApplyAll);
		// The checkbox is created first so it sits left of OK and Cancel; Abort is added after
		// them.
		super.createButtonsForButtonBar(parent);
		// オリジナルボタンを作成する
		createButton(parent, IDialogConstants.ABORT_ID,
			IDialogConstants.ABORT_LABEL, false);
	}

	/* (非 JavaDoc)
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	@Override
	protected void buttonPressed(int buttonId) {

		// Dialog.buttonPressed acts only on the OK and Cancel ids, so for the Abort id the super
		// call does nothing and the branch below sets the return code and closes.
		super.buttonPressed(buttonId);
		// オリジナルボタンが押されたときの処理
		if (IDialogConstants.ABORT_ID == buttonId) {
			// 中断を押された場合は、ダイアログを閉じてリターンコードに中断を返す
			setReturnCode(ABORT);
			close();
		}
	}

	/**
	 * (非 JavaDoc)
	 * @see org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		// The title area shows the general description; doCheck later sets the message line
		// beneath it.
		setTitle(lblDomainDesc);

		// ヘッダパネル生成
		createHeaderPanel(dialogArea);

		// テーブル表示を生成
		tabFolderMaker = new TabFolderMaker(
				TABFOLDER_PREFIX, TABFOLDER_NAMES);
		tabFolderMaker.createTabFolder(dialogArea);
		mTabFolder = tabFolderMaker.getMTabFolder();

		if (null != mTabFolder) {
			// The select panel must be built before the create panel, because the doCheck at the
			// end of createNewPanel reaches handleTableSelectionChanged, which reads
			// mTableColumns.
			mTabFolder.getItem(0).setControl(createSelectPanel(mTabFolder));
			mTabFolder.getItem(1).setControl(createNewPanel(mTabFolder));

			// The mode follows the folder's selected index on mouse down: index 1 means create
			// mode; any other index means select mode, with focus returned to the table.
			mTabFolder.addMouseListener(new MouseAdapter() {
				public void mouseDown(MouseEvent e) {
					//新規ドメイン？
					if (1 == mTabFolder.getSelectionIndex()) {
						isNewDomain = true;
					} else {
						isNewDomain = false;
						mTableColumns.setFocus();
					}
					// Recomputes OK state and message for the mode just chosen.
					doCheck();
				}
			});
		}
		return dialogArea;
	}

	/* (非 JavaDoc)
	 * @see org.eclipse.jface.window.Window#configureShell(
	 * 	org.eclipse.swt.widgets.Shell)
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		//ダイアログタイトルを設定する
		newShell.setText(lblDomainTitle);
	}

	/**
	 * ヘッダ情報パネルを生成する
	 * @param parent 親コンポジット
	 */
	private void createHeaderPanel(Composite parent) {

		Composite panel = new Composite(parent, SWT.RESIZE);
		// Two columns: each row is a label and a read-only text showing entity alias, column alias
		// and column name.
		GridLayout layout = new GridLayout(2, false);
		panel.setLayout(layout);
		panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label;
		Text txt;

		label = new Label(panel, SWT.LEFT);
		label.setText(lblEntityAlias);
		txt = new Text(panel, SWT.BORDER | SWT.READ_ONLY);
		txt.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		txt.setText(mEntity.getAlias());

		label = new Label(panel, SWT.LEFT);
		label.setText(lblColumnAlias);
		txt = new Text(panel, SWT.BORDER | SWT.READ_ONLY);
		txt.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		txt.setText(mColumn.getAlias());

		label = new Label(panel, SWT.LEFT);
		label.setText(lblColumnName);
		txt = new Text(panel, SWT.BORDER | SWT.READ_ONLY);
		txt.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		txt.setText(mColumn.getName());
	}

	/**
	 * 既存パネルの生成
	 * @param parent 親コンポジット
	 */
	private Control createSelectPanel(Composite parent) {

		final Composite selectPanel = new Composite(parent, SWT.NONE);

		GridLayout gridLayout = new GridLayout();
		selectPanel.setLayout(gridLayout);
		selectPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createTable(selectPanel);
		// デフォルト選択
		mTableColumns.select(0);

		return selectPanel;
	}

	/**
	 * テーブルを生成する
	 */
	private void createTable(Composite parent) {

		// The table and viewer created by TableMaker are kept for the selection handling and row
		// filling below.
		tableMaker = new TableMaker(
				"DomainTableColumn", COLUMN_NAMES, null);
		tableMaker.createTable(parent);
		mTableColumns = tableMaker.getTable();
		mTableViewer = tableMaker.getTableViewer();

		// テーブルカラム選択時イベントをセットする
		mTableViewer.addSelectionChangedListener(
				new ISelectionChangedListener() {
					public void selectionChanged(
							SelectionChangedEvent event) {

						handleTableSelectionChanged();
					}
		});

		// Row index rises by one per domain, so rows keep the list's order.
		int index = 0;
		for (IDomain domain : matchDomainList) {
			makeTableItem(domain, index++);
		}
	}

	/**
	 * テーブルの行を生成する
	 * @param domain ドメイン
	 */
	private void makeTableItem(IDomain domain, int index) {

		TableItem tableItem = TableUtil.makeTableItem(
				mTableColumns, index, domain);
		// When TableUtil returns null, no cells are filled for that domain;
		// handleTableSelectionChanged later reads a row's data back as IDomain.
		if (null != tableItem) {
			tableItem.setText(COL_GROUP,
					domain.getDomainGroup().getDisplayName());
			tableItem.setText(COL_COLUMN,
					domain.getLogicalName());
			tableItem.setText(COL_NAME,
				StringUtil.nullToBlank(domain.getColumnName()));
			tableItem.setText(COL_PHY_NAME,
				StringUtil.nullToBlank(domain.getPhysicalName()));
			tableItem.setText(COL_REMARK,
				StringUtil.nullToBlank(domain.getRemark()));

			// The domain's type name is resolved to a DataType, which getColumnLength uses to
			// format the LENGTH cell; the TYPE cell shows the name as returned. Optional texts
			// pass through nullToBlank, while group display name and logical name are set as
			// returned.
			String columnType = DomainUtil.getColumnType(domain);
			DataType dataType = mPropUtil.getDataTypeByName(columnType);
			tableItem.setText(COL_TYPE, columnType);
			tableItem.setText(COL_LENGTH,
				DomainUtil.getColumnLength(domain, dataType));
			tableItem.setText(COL_DIGIT,
				StringUtil.nullToBlank(domain.getScale()));
		}
	}

	/**
	 * テーブルの選択状態を処理する
	 */
	protected void handleTableSelectionChanged() {

		// With no row selected nothing changes: mDomain, OK state and message stay as they were.
		// Only the first selected row counts.
		if (0 < mTableColumns.getSelectionCount()) {
			TableItem tableItem = mTableColumns.getSelection()[0];
			IDomain domain = (IDomain)tableItem.getData();
			// A domain with the use-in-SQL flag off cannot be chosen: mDomain is cleared so
			// getDomain returns null, OK is disabled and an error message replaces the info text.
			if (domain.isUseInSqlFlg()) {
				mDomain = domain;
				setOkEnabled(true);
				setMessage(lblDomainDescSelect, IMessageProvider.INFORMATION);
			} else {
				setOkEnabled(false);
				mDomain = null;
				setMessage(lblNotUseInSql, IMessageProvider.ERROR);
			}
			// Called with the item id for every selected row, usable or not.
			DiagramUtil.findDomain(domain.getItemId());
		}
	}

	/**
	 * 新規ドメインパネルの生成
	 * @param parent 親コンポジット
	 */
	private Control createNewPanel(Composite parent) {

		Label label;
		GridData gd;
		GridLayout layout;
		Group newDomainGroup = new Group(parent, SWT.NONE);
		newDomainGroup.setText(lblDomainSet);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		newDomainGroup.setLayoutData(gd);
		// Three columns per row: label, input field, and a dark-red label.
		layout = new GridLayout(3, false);
		newDomainGroup.setLayout(layout);

		// ドメインエイリアス
		label = new Label(newDomainGroup, SWT.LEFT);
		label.setText(lblDomainAlias);
		mDomainAliasText = new Text(newDomainGroup, SWT.BORDER);
		mDomainAliasText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The default text is set before the modify listener is attached, so no doCheck runs while
		// the column and name fields are still null.
		mDomainAliasText.setText(mColumn.getAlias());
		mDomainAliasText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				doCheck();
			}
		});

		mDomainAliasMsg = new Label(newDomainGroup, SWT.LEFT);
		mDomainAliasMsg.setForeground(
			PluginUtil.getSystemColor(SWT.COLOR_DARK_RED));

		// ドメインカラム
		label = new Label(newDomainGroup, SWT.LEFT);
		label.setText(lblDomainCol);
		mDomainColumnText = new Text(newDomainGroup, SWT.BORDER);
		mDomainColumnText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		mDomainColumnText.setText(mColumn.getName());
		// 英数字、アンダーバーのみ入力可能とする
		// 「*」：直前の文字の0回以上の繰り返し
		// 「+」：直前の文字の1回以上の繰り返し
		// 「^」：直後の文字列で始まる
		// 「$」：直前の文字列で終わる
		// 「\w」：「a-zA-Z_0-9」と同等。
		// 			つまり英(大小文字)、数字、アンダースコア
		// 「\W」：「\w」の否定。つまり英(大小文字)、数字、アンダースコア
		//         以外を許可
		// 「\d」：0から9までの単一の10進数の数字と同等。
		//         つまり「[0-9]」と同等。
		// 「\D」：「\d」の否定。つまり0から9までの単一の10進数の数字
		//         以外を許可
		final String patternStr = "^\\w+$";
		// Two verify listeners run on each edit: one built from the word-character pattern, then
		// upper-casing.
		mDomainColumnText.addVerifyListener(
				new InputRangeVerifyListener(patternStr));
		// 英字は全て大文字とする
		mDomainColumnText.addVerifyListener(new ToUpperCaseVerifyListener());
		mDomainColumnText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// 物理名に対してXSDの記法になるように補正して設定する
				String text = mDomainColumnText.getText();
				// Every edit of the column field regenerates the physical name, overwriting any
				// hand edit of the name field; that setText fires the name field's own listener,
				// so doCheck runs twice per change.
				String phyName = StringUtil.convertToXSDName(text, false);
				mDomainNameText.setText(phyName);
				doCheck();
			}
		});

		mDomainColumnMsg = new Label(newDomainGroup, SWT.LEFT);
		mDomainColumnMsg.setForeground(
			PluginUtil.getSystemColor(SWT.COLOR_DARK_RED));

		// ドメイン名
		label = new Label(newDomainGroup, SWT.LEFT);
		label.setText(lblDomainName);
		mDomainNameText = new Text(newDomainGroup, SWT.BORDER);
		mDomainNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The initial physical name uses the same conversion as the column field's listener, so
		// both defaults agree.
		String phyName = StringUtil.convertToXSDName(mColumn.getName(),
				false);
		mDomainNameText.setText(phyName);
		// 英数字、アンダーバーのみ入力可能とする
		// 「*」：直前の文字の0回以上の繰り返し
		// 「+」：直前の文字の1回以上の繰り返し
		// 「^」：直後の文字列で始まる
		// 「$」：直前の文字列で終わる
		// 「\w」：「a-zA-Z_0-9」と同等。つまり英(大小文字)、数字、アンダースコア
		// 「\W」：「\w」の否定。つまり英(大小文字)、数字、アンダースコア以外を
		//         許可
		// 「\d」：0から9までの単一の10進数の数字と同等。
		//         つまり「[0-9]」と同等。
		// 「\D」：「\d」の否定
		//         つまり0から9までの単一の10進数の数字以外を許可
		final String patternStr2 = "^\\w+$";
		// The name field gets the word-character verifier but no upper-casing.
		mDomainNameText.addVerifyListener(
				new InputRangeVerifyListener(patternStr2));
		mDomainNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {

				doCheck();
			}
		});

		mDomainNameMsg = new Label(newDomainGroup, SWT.LEFT);
		mDomainNameMsg.setForeground(
			PluginUtil.getSystemColor(SWT.COLOR_DARK_RED));

		// 空のラベルで1行分を埋める
		label = new Label(newDomainGroup, SWT.LEFT);
		label = new Label(newDomainGroup, SWT.LEFT);
		label = new Label(newDomainGroup, SWT.LEFT);

		// Runs before the button bar exists, so setOkEnabled finds no OK button here; the doCheck
		// in createContents sets the button later.
		doCheck();
		return newDomainGroup;
	}

	/**
	 * OKボタンの有効無効を変更する
	 * @param isOk
	 */
	private void setOkEnabled(boolean isOk) {
		// getButton returns null until the button bar is built; the check lets doCheck run from
		// createDialogArea.
		Button btnOk = getButton(IDialogConstants.OK_ID);
		if (null != btnOk) {
			btnOk.setEnabled(isOk);
		}
	}

	/**
	 * 入力内容をチェックし、OKボタンとメッセージを更新する
	 * @return true：問題なし, false：未入力または重複あり
	 */
	private boolean doCheck() {

		// checkName runs in both modes and sets an error message on failure. In create mode a pass
		// replaces any earlier message with the create description, and a failure leaves
		// checkName's message. In select mode the table handler replaces the message whenever a
		// row is selected.
		boolean isOk = checkName();

		// 新規ドメインが選択されている場合
		if (isNewDomain) {
			setOkEnabled(isOk);
		} else {
			// In select mode OK starts enabled, and handleTableSelectionChanged may then disable
			// it for a domain not usable in SQL; with no row selected it stays enabled.
			setOkEnabled(true);
		}

		// 新規ドメインが選択されている場合
		if (isNewDomain) {
			// 問題がない場合
			if (isOk) {
				setMessage(lblDomainDescNew, IMessageProvider.INFORMATION);
			}
		} else {
			handleTableSelectionChanged();
		}
		return isOk;
	}

	/**
	 * 新規ドメインの各名称が未入力または既存ドメインと重複していないかチェックする
	 * @return true：問題なし, false：未入力または重複あり
	 */
	private boolean checkName() {
		// カラム
		String columnName = mDomainColumnText.getText().trim();
		// Checks run in a fixed order and stop at the first failure: blank column, blank physical
		// name, blank alias, then existing column name, physical name and alias. Only one message
		// shows; with a blank column and a duplicate alias, only the empty-column message appears.
		// Values are trimmed first, so all spaces count as blank.
		if (StringUtil.isNullOrBlank(columnName)) {
			setMessage(lblDomainEmptyCol,
					IMessageProvider.ERROR);
			return false;
		}
		// 物理名
		String phyName = mDomainNameText.getText().trim();
		if (StringUtil.isNullOrBlank(phyName)) {
			setMessage(lblDomainEmptyPhy,
					IMessageProvider.ERROR);
			return false;
		}
		// 論理名
		String alias = mDomainAliasText.getText().trim();
		if (StringUtil.isNullOrBlank(alias)) {
			setMessage(lblDomainEmptyLog,
					IMessageProvider.ERROR);
			return false;
		}

		// 既に同じ名前のドメインが存在している場合エラー
		// 同じカラム名のドメインが存在している
		boolean isExist = mDomainUtil.existDomainOfColumnName(columnName);
		if (isExist) {
			setMessage(lblDomainExistCol,
				IMessageProvider.ERROR);
			return false;
		}
		// 物理名
		isExist = mDomainUtil.existDomainOfPhysicalName(phyName);
		if (isExist) {
			setMessage(lblDomainExistPhy,
				IMessageProvider.ERROR);
			return false;
		}
		// 論理名（ドメインの側の論理名が、そのドメインの名称（別名）になる）
		isExist = mDomainUtil.existDomainOfAlias(alias);
		if (isExist) {
			setMessage(lblDomainExistLog,
				IMessageProvider.ERROR);
			return false;
		}
		return true;
	}

	/**
	 * ドメイン情報を取得する
	 * @return ドメイン情報
	 */
	public IDomain getDomain() {
	    // Null until a usable row is selected or a domain is created. It is also null when the
	    // last selected row's domain was not usable in SQL. In create mode before OK, it still
	    // holds the last select-tab value.
	    return mDomain;
	}

	/**
	 * 新規ドメインを作成したかどうかを返す
	 * @return true：新規ドメインを作成した, false:既存ドメインが選択された
	 */
	public boolean isNewDomain() {
		// Reflects the tab last clicked, so it tells the caller which path OK took.
		return isNewDomain;
	}

	/**
	 *
	 * (非 JavaDoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed() {
		if (isNewDomain) {
			// Revalidates in create mode; on failure the dialog stays open. The column's alias and
			// name are updated before makeDomain receives the entity, that column and the physical
			// name. In select mode mDomain was already set by the table handler.
			if (!doCheck()) {
				return;
			}
			mColumn.setAlias(mDomainAliasText.getText());
			mColumn.setName(mDomainColumnText.getText());
			String phyName = mDomainNameText.getText();
			mDomain = mDomainUtil.makeDomain(mEntity, mColumn, phyName);
		}
		// The inherited okPressed sets the OK return code and closes the dialog.
		super.okPressed();
	}

}
