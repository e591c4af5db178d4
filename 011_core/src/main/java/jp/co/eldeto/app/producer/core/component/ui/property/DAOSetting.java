/*
 * Builds a project property page with two checkboxes and an editable table of system data sources.
 * The checkboxes set which data sources are preselected when a new DAO is created, and each table
 * row holds a label, a connect ID and a data source ID. createContents builds the widgets,
 * createDefault loads the saved project properties into them, and performOk writes them back as
 * string properties. The table's input list is shared state: the add, delete, up and down buttons
 * and the double-click editor change it in place and set it again as input, and the dialog's
 * validation reads it to find duplicate connect IDs. The Validationflg field tells the dialog
 * whether it is adding (true) or editing (false).
 */
package jp.co.eldeto.app.producer.core.component.ui.property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.SystemDataSource;
import jp.co.eldeto.app.producer.core.util.ICoreModelOperator;
import jp.co.eldeto.app.producer.core.util.Identifier;
import jp.co.eldeto.app.producer.core.util.PluginUtil;
import jp.co.eldeto.app.producer.core.util.impl.CoreModelOperatorImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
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
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * DAO設定のプロパティページ.
 * <p>
 * 生成対象データソースの初期選択とシステムデータソースのコネクトIDを設定する
 */
public class DAOSetting extends PropertyPage {

	/** ログイングループデータソースのチェックボックス */
	private Button loginDataSouceCheck;
	/** システムデータソースのチェックボックス */
	private Button systemDataSouceCheck;
	/** 追加ボタンフィールド */
	private Button addButton;
	/** 削除ボタンフィールド */
	private Button deleteButton;
	/** 上移動ボタン */
	private Button upButton;
	/** 下移動ボタン */
	private Button downButton;
	/** テーブルビューア */
	private TableViewer viewer;
	/** 編集フラグ */
	private boolean Validationflg = true;

	/**
	 * プロパティページの内容を作成する.
	 *
	 * @param parent 親のコンポート
	 * @return このプロパティーページに表示される {@link Control}
	 */
	@Override
	protected Control createContents(Composite parent) {
		setTitle("DAO設定");

		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout gridLayout = new GridLayout();
		composite.setLayout(gridLayout);
		// The outer composite fills the page in both directions so the table group below can grow
		// with it.
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL
				| GridData.FILL_VERTICAL);
		composite.setLayoutData(gridData);

		// DAO設定レイアウトの表示
		return createDAOSetting(composite);
	}

	/**
	 * DAO設定レイアウトの表示.
	 * <p>
	 * DAO表示レイアウトの表示
	 *
	 * @param parent Compositeオジェクト
	 * @return 作成したComposite
	 */
	private Composite createDAOSetting(final Composite parent) {
		// データソース選択設定
		Composite composite1 = new Composite(parent, SWT.NONE);
		composite1.setLayout(new GridLayout(1, true));
		Group selectGroup = new Group(composite1, SWT.NONE);
		selectGroup.setText("生成対象データソースの初期選択設定");
		selectGroup.setLayout(new GridLayout(1, false));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		selectGroup.setLayoutData(gridData);

		// 上に乗せていくラベル
		Label label = new Label(selectGroup, SWT.NONE);
		label.setText("新規にDAOを作成した際に初期設定されている生成対象のデータソースを設定してください");
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		label.setLayoutData(gridData);

		// チェックボックス１（loginDataSouce）
		loginDataSouceCheck = new Button(selectGroup, SWT.CHECK);
		loginDataSouceCheck.setText("ログイングループデータソース"
				+ " ※ログイングループDB用のDAOを作成する");
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		loginDataSouceCheck.setLayoutData(gridData);

		// チェックボックス２（systemDataSouce）
		systemDataSouceCheck = new Button(selectGroup, SWT.CHECK);
		systemDataSouceCheck.setText("システムデータソース"
				+ " ※システムDB用のDAOを作成する");
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		systemDataSouceCheck.setLayoutData(gridData);

		// テーブルレイアウト
		Group tableGroup = new Group(composite1, SWT.NONE);
		tableGroup.setText("システムデータソースコネクトID設定");
		tableGroup.setLayout(new GridLayout(1, true));
		GridData systemGroup = new GridData(GridData.FILL_BOTH);
		tableGroup.setLayoutData(systemGroup);

		// システムの接続するデータソースを表示
		Label systemlabel = new Label(tableGroup, SWT.NONE);
		systemlabel.setText("システムデータソースに接続する場合，システムデータソースを追加してください");
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		systemlabel.setLayoutData(gridData);

		// テーブルと追加ボタンのレイアウト
		Composite composite3 = new Composite(tableGroup, SWT.NONE);
		composite3.setLayout(new GridLayout(2, false));
		GridData layoutData7 = new GridData(GridData.FILL_BOTH);
		tableGroup.setLayoutData(layoutData7);

		// テーブルのレイアウト
		Composite composite4 = new Composite(composite3, SWT.NONE);
		composite4.setLayout(new GridLayout(1, true));
		GridData layoutData8 = new GridData(GridData.FILL_BOTH);
		composite4.setLayoutData(layoutData8);

		// テーブル作成
		viewer = new TableViewer(composite4, SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.FULL_SELECTION | SWT.BORDER);
		Table table = viewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// テーブルの属性を定義
		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL_BOTH;
		gridData1.verticalAlignment = GridData.FILL_BOTH;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.grabExcessVerticalSpace = true;
		// Gives the table a preferred height of 120 pixels, while the grab flags let it take any
		// extra space in the page.
		gridData1.heightHint = 120;
		table.setLayoutData(gridData1);

		// テーブルの2列定義
		TableColumn column1 = new TableColumn(table, 2);
		column1.setText("システムデータソースラベル名");
		column1.setWidth(200);
		column1 = new TableColumn(table, 2);
		column1.setText("生成時のコネクトID");
		column1.setWidth(200);
		// ArrayContentProvider shows the List set as input as rows in list order, so list order is
		// both the display order and the order performOk saves.
		viewer.setContentProvider(new ArrayContentProvider());

		// 個々のモデルに対してカラムセットとするラベル群を定義
		viewer.setLabelProvider(new ITableLabelProvider() {
			@Override
			public void addListener(ILabelProviderListener listener) {
			}

			@Override
			public void dispose() {
			}

			@Override
			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			@Override
			public void removeListener(ILabelProviderListener listener) {
			}

			@Override
			public Image getColumnImage(Object element, int columnIndex) {
				return null;
			}

			@Override
			public String getColumnText(Object element, int columnIndex) {
				if (element == null) {
					return "";
				}
				if (!(element instanceof SystemDataSource)) {
					return "";
				}
				SystemDataSource aSystemDataSource = (SystemDataSource) element;
				if (columnIndex == 0) {
					return aSystemDataSource.getLabel();
				}
				else if (columnIndex == 1) {
					return aSystemDataSource.getConnectId();
				}
				return "";
			}
		});

		// Double-click opens the dialog in edit mode on the first selected row. Validationflg is
		// cleared before the dialog is built, so the dialog titles itself as an edit and skips the
		// duplicate connect ID check. The flag is set back to true afterwards on every path.
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void doubleClick(DoubleClickEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event
						.getSelection();
				if (selection != null && selection.getFirstElement() != null) {
					//自己編集フラグをセット
					Validationflg = false;

					//選択されたデータソースを取得
					SystemDataSource oldValue = (SystemDataSource) selection
							.getFirstElement();
					DaoSettingDialog dialog = new DaoSettingDialog(viewer
							.getTable().getShell(), oldValue);
					if (dialog.open() == Window.OK) {
						List<SystemDataSource> list = (List<SystemDataSource>) viewer
								.getInput();
						// On OK the old object is removed and a new one from getResult is
						// appended, so the edited row moves to the end and gets a fresh data
						// source ID. Example: editing row 0 of [A, B, C] gives [B, C, A'].
						list.remove(oldValue);
						list.add(dialog.getResult());
						viewer.setInput(list);
					}
				}
				Validationflg = true;
			}
		});

		// ボタンのレイアウト
		final Composite composite2 = new Composite(composite3, SWT.NONE);
		composite2.setLayout(new GridLayout(1, false));
		GridData gridData5 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;

		// 追加ボタンの属性
		addButton = new Button(composite2, SWT.PUSH);
		addButton.setLayoutData(gridData5);
		addButton.setText("追加");

		// 削除ボタンの属性
		deleteButton = new Button(composite2, SWT.PUSH);
		deleteButton.setLayoutData(gridData5);
		deleteButton.setText("削除");
		deleteButton.setEnabled(false);

		// ボタンとアクションリスナーの紐づけ
		ButtonOnClick listener = new ButtonOnClick(viewer);
		addButton.addSelectionListener(listener);
		deleteButton.addSelectionListener(listener);

		// Upボタンの属性
		upButton = new Button(composite2, SWT.PUSH);
		upButton.setLayoutData(gridData5);
		upButton.setText("上へ");
		upButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent evt) {
				int index = viewer.getTable().getSelectionIndex();
				// refreshButtonStatus enables this button only for a single selected row that is
				// not row 0, so this check only guards the first row.
				if (index == 0) {
					return;
				}
				SystemDataSource tmpField = (SystemDataSource) viewer
						.getElementAt(index - 1);
				// Swaps the selected row with the one above it in the viewer and in the list held
				// as input. For example, selecting index 2 puts its element at 1
				// and the old element 1 at 2.
				Collections.swap((List<?>) viewer.getInput(), index, index - 1);
				// getElementAt reads the table items, which keep the old order until replace runs.
				// That is why getElementAt(index) is still the selected element here, and why
				// tmpField captured the row above before the swap.
				viewer.replace(viewer.getElementAt(index), index - 1);
				viewer.replace(tmpField, index);
				// Reselects the moved element at its new index, so repeated clicks keep moving the
				// same row.
				viewer.setSelection(new StructuredSelection(
						(SystemDataSource) viewer.getElementAt(index - 1)));
			}
		});
		upButton.setEnabled(false);

		// 下へボタンの属性
		downButton = new Button(composite2, SWT.PUSH);
		downButton.setLayoutData(gridData5);
		downButton.setText("下へ");
		downButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent evt) {
				int index = viewer.getTable().getSelectionIndex();
				// Returns at the last row. The swap below changes both the viewer and the input
				// list.
				if (index + 1 == viewer.getTable().getItemCount()) {
					return;
				}
				SystemDataSource tmpField = (SystemDataSource) viewer
						.getElementAt(index + 1);
				// Mirrors the up handler. With three rows and index 0 selected, element 0 moves to
				// row 1, element 1 moves to row 0, and the selection follows to row 1.
				Collections.swap((List<?>) viewer.getInput(), index, index + 1);
				viewer.replace(viewer.getElementAt(index), index + 1);
				viewer.replace(tmpField, index);
				viewer.setSelection(new StructuredSelection(
						(SystemDataSource) viewer.getElementAt(index + 1)));
			}
		});
		downButton.setEnabled(false);

		// 初期値の設定
		createDefault();

		addListeners();

		return composite1;
	}

	/**
	 * 初期値の設定.
	 * <p>
	 * 初期値の設定を行う
	 */
	private void createDefault() {
		// プロパティを取得
		IProject project = (IProject) getElement().getAdapter(IResource.class);
		// The page element is adapted to IResource and cast to IProject, so the page expects to be
		// opened on a project.
		ICoreModelOperator impl = new CoreModelOperatorImpl();

		loginDataSouceCheck
				.setSelection(impl.isLoginDataSourceGroupSetting(project));
		systemDataSouceCheck
				.setSelection(impl.isSystemDataSourceGroupSetting(project));

		List<SystemDataSource> allList = new ArrayList<SystemDataSource>();
		// The list is loaded only when the saved count property is non-empty. Otherwise the input
		// is an empty list rather than null, which the delete loop and the dialog's duplicate
		// check rely on when they iterate it.
		if (!PluginUtil.getProperty(project, "systemDataSource" +
				".length").equals("")) {

			allList = impl.getSystemDataSourceList(project);
		}
		viewer.setInput(allList);
	}

	/**
	 * 適用ボタンのクリック時に呼び出される.
	 * <p>
	 * 適用ボタンのクリック時に呼び出される
	 */
	@Override
	protected void performApply() {
		super.performApply();
	}

	/**
	 * デフォルトの復元ボタンのクリック時に呼び出される.
	 * <p>
	 * チェックボックスを初期状態に戻す
	 */
	@Override
	protected void performDefaults() {

		IProject project = (IProject) getElement().getAdapter(IResource.class);

		List<IProject> projects = new ArrayList<IProject>();
		projects.add(project);

		// Restores only the checkboxes: login data source on, system data source off. The table
		// keeps its current rows and refresh only redraws them, and nothing is stored until
		// performOk.
		loginDataSouceCheck.setSelection(true);
		systemDataSouceCheck.setSelection(false);

		viewer.refresh();
	}

	/**
	 * OKボタンのクリック時に呼び出される.
	 * <p>
	 * 適用(A)ボタンを押すと呼ばれる
	 *
	 * @return true : 設定を適用する false : 設定を適用しない
	 */
	@Override
	public boolean performOk() {

		// プロパティを取得
		IProject project = (IProject) getElement().getAdapter(IResource.class);

		// プロパティの保存
		if (loginDataSouceCheck.getSelection()) {
			// Each checkbox is stored as the string "true" or "false" under its own project
			// property key.
			PluginUtil.setProperty(project, "loginDataSouceSetting",
					"true");
		}
		else {
			PluginUtil.setProperty(project, "loginDataSouceSetting",
					"false");
		}
		if (systemDataSouceCheck.getSelection()) {
			PluginUtil.setProperty(project, "systemDataSourceSetting",
					"true");
		}
		else {
			PluginUtil.setProperty(project, "systemDataSourceSetting",
					"false");
		}

		// システムデータソース一覧の保存
		String prefKey = "systemDataSourceList";
		if (PluginUtil.getProperty(project, prefKey) != null ||
				PluginUtil.getProperty(project, prefKey).length() > 0) {

			// テーブルの値を正として設定
			@SuppressWarnings("unchecked")
			List<SystemDataSource> allList = (List<SystemDataSource>) viewer
					.getInput();
			// The table list is written as a count plus three keys per row, each built as
			// prefKey,index,field. Example: two rows give systemDataSource.length = "2" and keys
			// systemDataSourceList,0,id, systemDataSourceList,0,label and
			// systemDataSourceList,0,connectId, then the same for index 1. Rows are saved in table
			// order, so up and down moves are kept.
			PluginUtil.setProperty(project, "systemDataSource.length",
					Integer.toString(allList.size()));

			for (int i = 0; i < allList.size(); i++) {
				PluginUtil.setProperty(project, prefKey + "," +
						Integer.toString(i) + "," + "id",
						allList.get(i).getDataSourceId());
				PluginUtil.setProperty(project, prefKey + "," +
						Integer.toString(i) + "," + "label",
						allList.get(i).getLabel());
				PluginUtil.setProperty(project, prefKey + "," +
						Integer.toString(i) + "," + "connectId",
						allList.get(i).getConnectId());
			}
		}
		// Returns true on every path, so the page always accepts OK after saving.
		return true;
	}

	/**
	 * リスナーの追加処理.
	 * <p>
	 * 選択時のイベント処理を行う
	 */
	private void addListeners() {
		// refreshButtonStatus runs on each selection change of the table, which keeps the four
		// buttons in step with the current selection.
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				refreshButtonStatus();
			}
		});
	}

	/**
	 * 各ボタンが押されたときのイベント処理を行う.
	 */
	class ButtonOnClick implements SelectionListener {

		/**
		 * Holds the viewer passed to the constructor, which is the page's own viewer field, so
		 * view and viewer refer to the same table.
		 */
		private TableViewer view;

		/**
		 * コンストラクタ.
		 *
		 * @param view TableViewer
		 */
		public ButtonOnClick(TableViewer view) {
			this.view = view;
		}

		/**
		 * ページがウィジェットデフォルトの選択を行ったときに呼び出される.
		 *
		 * @param e 発生したイベント
		 */
		@Override
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		/**
		 * ボタン押下時のイベント発生.
		 * <p>
		 * 追加と削除の際のイベント処理
		 *
		 * @param e 発生したイベント
		 */
		@SuppressWarnings("unchecked")
		@Override
		public void widgetSelected(SelectionEvent e) {
			// 選択しているモデル群
			IStructuredSelection selectionObject = (IStructuredSelection) view
					.getSelection();

			// Add opens the dialog with no source model. On OK the new row from getResult is
			// appended to the input list, or to a new list if the input is null, and the list is
			// set again so the row shows at the end.
			if (e.getSource() == addButton) {
				// 追加ダイアログを表示
				DaoSettingDialog dialog = new DaoSettingDialog(viewer
						.getTable().getShell(), null);
				if (dialog.open() == Window.OK) {
					SystemDataSource result = dialog.getResult();
					List<SystemDataSource> models;
					// 入力がない場合は新しいリストを作成
					if (view.getInput() == null) {
						models = new ArrayList<SystemDataSource>();
					}
					else {
						models = (List<SystemDataSource>) view.getInput();
					}

					// 格納
					models.add(result);
					view.setInput(models);
				}
			}
			else if (e.getSource() == deleteButton) {
				// Delete finds the row by data source ID, not by object identity, and removes only
				// the first match. The break ends the for-each right after the remove, because
				// stepping the iterator again after an in-loop remove would throw
				// ConcurrentModificationException.
				SystemDataSource selectedElement = (SystemDataSource) selectionObject
						.getFirstElement();
				List<SystemDataSource> models = (List<SystemDataSource>) view
						.getInput();

				for (SystemDataSource element : models) {
					// 選択された要素を削除
					if (element.getDataSourceId().equals(
							selectedElement.getDataSourceId())) {
						models.remove(element);
						break;
					}
				}
				view.setInput(models);
			}

			// 削除ボタンの活性状態を設定する
			List<SystemDataSource> models = (List<SystemDataSource>) view
					.getInput();
			IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
			// Both operands test the same condition, so delete is disabled when nothing is
			// selected after the action. The selection listener normally sets this state.
			if (selection.getFirstElement() == null
					|| selection.getFirstElement() == null) {
				deleteButton.setEnabled(false);
			}

		}
	}// END ButtonOnClick

	/**
	 * システムデータソースの追加・編集時に表示するダイアログ.
	 * <p>
	 * ラベル名とコネクトIDを入力させる
	 */
	class DaoSettingDialog extends StatusDialog {

		/**
		 * These hold the trimmed text from the last validation, and getResult builds its model
		 * from them. doValidation refreshes them on each modify event, so they match the fields
		 * when OK is pressed.
		 */
		private String strLabelName = "";
		private String strConnectID = "";
		/** 編集済みのラベル名を格納 */
		private Text txtLabelName;
		/** 編集済みのコネクトIDを格納 */
		private Text txtConnectID;
		/** 編集前の属性を格納 */
		private SystemDataSource oldSysDataSource;

		/**
		 * コンストラクタ.
		 * <p>
		 * メッセージダイアログの生成.
		 *
		 */
		public DaoSettingDialog(Shell parent, SystemDataSource selectedModel) {
			super(parent);
			// APPLICATION_MODAL blocks input to other windows while the dialog is open, and RESIZE
			// lets the user size it.
			setShellStyle(getShellStyle() | SWT.APPLICATION_MODAL | SWT.RESIZE);
			oldSysDataSource = selectedModel;
		}

		/**
		 * ダイアログ領域を作成する.
		 *
		 * @param parent 親のコンポジット
		 * @return 作成したダイアログ領域
		 */
		@Override
		protected Control createDialogArea(Composite parent) {
			Composite container = new Composite(parent, SWT.NONE);
			// Uses a three-column grid in which each label takes one column and each text field
			// spans two.
			GridLayout layout = new GridLayout(3, false);
			container.setLayout(layout);

			GridData gd = new GridData(GridData.FILL_BOTH);
			container.setLayoutData(gd);

			// ラベル名の格納
			Label label1 = new Label(container, SWT.NONE);
			label1.setText("システムデータソースラベル名(*)");
			txtLabelName = new Text(container, SWT.SINGLE | SWT.BORDER);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.grabExcessHorizontalSpace = true;
			gd.horizontalSpan = 2;
			gd.minimumWidth = 240;
			txtLabelName.setLayoutData(gd);

			// コネクトIDの格納
			Label label2 = new Label(container, SWT.NONE);
			label2.setText("ソースコード生成時のコネクトID(*)");
			gd = new GridData();
			label2.setLayoutData(gd);

			txtConnectID = new Text(container, SWT.SINGLE | SWT.BORDER);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 2;
			gd.grabExcessHorizontalSpace = true;
			txtConnectID.setLayoutData(gd);

			// 編集された初期値の設定
			if (oldSysDataSource != null) {
				// The texts are filled before the modify listener is attached, so validation first
				// runs in the explicit dialogChanged call below.
				txtConnectID.setText(oldSysDataSource.getConnectId());
				txtLabelName.setText(oldSysDataSource.getLabel());
			}

			ModifyListener listener = new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					dialogChanged();
				}
			};

			txtLabelName.addModifyListener(listener);
			txtConnectID.addModifyListener(listener);

			// 編集フラグの設定
			if (Validationflg) {
				setTitle("システムデータソースの追加");
			}
			else {
				setTitle("システムデータソースの編集");
			}
			Dialog.applyDialogFont(container);
			// Validates once before any typing, so an empty add dialog starts with an error
			// status.
			dialogChanged();
			return container;
		}

		/**
		 * バリデーションの実行.
		 * <p>
		 * バリデーションの実行
		 *
		 */
		private void dialogChanged() {
			doValidation();
		}

		/**
		 * バリデーション処理.
		 *
		 * @return 検証結果のステータス
		 */
		@SuppressWarnings("unchecked")
		private IStatus doValidation() {
			// Starts as OK, and each failing check replaces the status, so the last failing check
			// wins. Example: with both the label and the connect ID empty, only the connect ID
			// message is shown.
			IStatus status = createStatus(IStatus.OK, "");

			// 前後の空白文字列の削除
			strLabelName = txtLabelName.getText().trim();
			strConnectID = txtConnectID.getText().trim();

			// 値の確認
			if (strLabelName.length() == 0) {
				status = createStatus(IStatus.ERROR, "ラベル名を入力してください");
			}
			if (strConnectID.length() == 0) {
				status = createStatus(IStatus.ERROR, "コネクトIDを入力してください");

			}
			else {
				// 空白以外の半角文字のみ許可する
				for (int currentChar = 0; currentChar < strConnectID.length(); currentChar++) {
					// Accepts only characters above 0x20 and below 0x7F, that is printable ASCII
					// without the space. Example: "db 1" fails at the space while "db_1" passes.
					// Every bad character sets the same error, and the loop keeps going.
					if ((strConnectID.charAt(currentChar) > 0x20)
							&& (strConnectID.charAt(currentChar) < 0x7F)) {
					}
					else {
						status = createStatus(IStatus.ERROR, "コネクトIDには半角英数字のみ利用できます");
					}
				}

				// 重複の判定
				List<SystemDataSource> currentData = (List<SystemDataSource>) viewer
						.getInput();
				for (int i = 0; currentData.size() > i; i++) {
					if (currentData.get(i).getConnectId().equals(strConnectID)
							&& Validationflg) {
						status = createStatus(IStatus.ERROR, "コネクトIDが重複しています");
						break;
					}
				}
			}
			// updateStatus shows the message, and for an ERROR severity StatusDialog disables the
			// OK button.
			updateStatus(status);
			return status;
		}

		/**
		 * ステータスを作成する.
		 *
		 * @param severity ステータスの重大度
		 * @param message 表示するメッセージ
		 * @return ステータス
		 */
		private IStatus createStatus(int severity, String message) {
			// Only the severity and the message vary between statuses; the code is always
			// IStatus.OK and no exception is attached.
			return new Status(severity, "jp.co.eldeto.app.producer.core",
					IStatus.OK, message, null);
		}

		/**
		 * 結果の取得.
		 *
		 * @return 結果
		 */
		public SystemDataSource getResult() {
			// Builds a new model on each call, with a new data source ID from Identifier.get(), so
			// an edited row does not keep its old ID.
			SystemDataSource model = ModelFactory.eINSTANCE
					.createSystemDataSource();
			model.setLabel(strLabelName);
			model.setConnectId(strConnectID);
			model.setDataSourceId(Identifier.get());
			return model;
		}
	}

	/**
	 * ボタンの活性状態の更新処理.
	 * <p>
	 * 選択状態に応じてボタンの活性・非活性を切り替える
	 *
	 */
	private void refreshButtonStatus() {
		// Up and down are enabled only when exactly one row is selected: up when that row is not
		// first, down when it is not last. Delete is enabled for any selection. Example: with
		// three rows and index 2 selected, up and delete are on but down is off.
		int count = viewer.getTable().getSelectionCount();

		// 上と下ボタンの活性化
		if (count == 1) {
			int index = viewer.getTable().getSelectionIndex();
			if (index != 0) {
				upButton.setEnabled(true);
			}
			else {
				upButton.setEnabled(false);
			}

			if (index < viewer.getTable().getItemCount() - 1) {
				downButton.setEnabled(true);
			}
			else {
				downButton.setEnabled(false);
			}
		}
		else {
			upButton.setEnabled(false);
			downButton.setEnabled(false);
		}

		// 削除ボタン
		if (count > 0) {
			deleteButton.setEnabled(true);
		}
		else {
			deleteButton.setEnabled(false);
		}

	}
}
// END DAOSetting
