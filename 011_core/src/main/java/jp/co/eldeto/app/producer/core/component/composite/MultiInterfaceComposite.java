/*
 * Shows an ordered list of Interface parameter definitions in a two-column tree (variable name and
 * type). In edit mode it lets the user add, edit, delete and reorder them through a side column of
 * buttons, in-cell editors and drag and drop. Every change goes through the modifier, which works
 * on the shared models list. The handler then refreshes the viewer, selects the affected row and
 * fires listenerSupport, so outside listeners get one notification per action. Button states are
 * recomputed from models and fixRow by setButtonStatus on each refresh and selection change.
 */
package jp.co.eldeto.app.producer.core.component.composite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.component.dialog.DataTypeDialog;
import jp.co.eldeto.app.producer.core.component.dialog.DataTypeDialogSetting;
import jp.co.eldeto.app.producer.core.component.dnd.ComponentDropProvider;
import jp.co.eldeto.app.producer.core.component.editors.ExtensionTextCellEditor;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.core.util.MockupDataUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Passed as the setting object to DataTypeDialog and to both cell editors, which read the allowed
 * types and scope flags from it through getShowSettingTypes and the scope getters.
 */
public class MultiInterfaceComposite extends Composite implements DataTypeDialogSetting, InterfaceCompositeSetting {

	/**
	 * Read only once, when createTreeViewer builds the data type cell editor; nothing else in this
	 * class uses it.
	 */
	protected XSDModel parentXSDModel = null;
	
	protected TreeViewer treeViewer = null;
	/**
	 * Edits the type column by opening the data type dialog; it keeps its own project, which
	 * setSelectedProject updates.
	 */
	protected DataTypeDialogCellEditor dataTypeDialogCellEditor = null;
	/**
	 * Edits the variable-name column; the selection listener turns its content assist off while an
	 * XSD-typed row is selected.
	 */
	protected ExtensionTextCellEditor extensionTextCellEditor = null;
	
	/**
	 * All five buttons are created only in edit mode and stay null otherwise, so setButtonStatus
	 * may only run when editMode is true, which refresh checks.
	 */
	protected Button btnAdd = null;
	protected Button btnEdit = null;
	protected Button btnDelete = null;
	protected Button btnUp = null;
	protected Button btnDown = null;

	/** 編集モード */
	protected boolean editMode = true;
	
	// 編集処理クラス
	protected InterfaceTreeModifier modifier = null;
	// プロジェクトが変更された時に使われる
	protected IProject selectedProject = null;
	
	// 定義するデータタイプを制限したい時に指定
	protected Set<InterfaceType> settingTypes = new HashSet<InterfaceType>();

	/** XSDの構造ツリーがローカル参照モードの時はtrue */
	protected boolean xsdLocalScope = false;
	
	/** プラットフォームの設定ダイアログでこのコンポジットを使う場合（カスタム変数、他のプラットフォームの参照は許さない）はtrue */
	protected boolean platformLocalScope = false;
	
	/** ダイアログでこのコンポジットを使う場合（アクティブなプロジェクト以外でも利用可）はtrue */
	protected boolean isCallDialog = false;
	
	// 各種イベント発火用クラス
	protected InterfaceChangeListenerSupport listenerSupport = new InterfaceChangeListenerSupport();
	
	/** UIと連動しているModelデータ */
	protected List<Interface> models = new ArrayList<Interface>();
	
	/** 固定行番号（設定画面の入力パラメータ例外は1列目のパラメータは固定扱い） */
	protected int fixRow = 0;
	
	/** デフォルトの変数名 */
	protected String defaultVarableName = "arg";
	
	/**
	 * コンストラクター
	 * @param parent 親Composite
	 */
	public MultiInterfaceComposite(Composite parent) {
		// Delegates with edit mode on and every InterfaceType allowed; TYPE_VOID is removed later
		// in the main constructor.
		this(parent, true, InterfaceType.values());
	}

	/**
	 * コンストラクター
	 * @param parent 親Composite
	 * @param isEditMode 編集モードか？ true:編集モード、false：参照モード
	 */	
	public MultiInterfaceComposite(Composite parent, boolean isEditMode) {
		this(parent, isEditMode, InterfaceType.values());
	}

	/**
	 * コンストラクター
	 * @param parent 親Composite
	 * @param isEditMode 編集モードか？ true:編集モード、false：参照モード
	 * @param settingTypes ユーザが設定可能なデータタイプ（複数可）
	 */
	public MultiInterfaceComposite(Composite parent, boolean isEditMode, InterfaceType ... settingTypes) {
		this(parent, isEditMode, null, settingTypes);
	}
	
	/**
	 * コンストラクター
	 * @param parent 親Composite
	 * @param isEditMode 編集モードか？ true:編集モード、false：参照モード
	 * @param parentXSDModel 親のXSDモデル（種別＝ＸＳＤ設定時に利用）
	 * @param settingTypes ユーザが設定可能なデータタイプ（複数可）
	 */
	public MultiInterfaceComposite(Composite parent, boolean isEditMode, XSDModel parentXSDModel, InterfaceType ... settingTypes) {
		this(parent, isEditMode, parentXSDModel, null, false, settingTypes);
	}
	
	/**
	 * コンストラクター
	 * @param parent 親Composite
	 * @param selectedProject プロジェクト
	 */
	public MultiInterfaceComposite(Composite parent, IProject selectedProject) {
		// The only convenience constructor that sets isCallDialog, so getProject returns this
		// given project instead of the active one.
		this(parent, true, null, selectedProject, true, InterfaceType.values());
	}

	/**
	 * コンストラクター
	 * @param parent 親Composite
	 * @param isEditMode 編集モードか？ true:編集モード、false：参照モード
	 * @param parentXSDModel 親のXSDモデル（種別＝ＸＳＤ設定時に利用）
	 * @param selectedProject プロジェクト
	 * @param isCallDialog ダイアログから呼ばれたかのフラグ
	 * @param settingTypes ユーザが設定可能なデータタイプ（複数可）
	 */
	public MultiInterfaceComposite(Composite parent, boolean isEditMode, XSDModel parentXSDModel, IProject selectedProject, boolean isCallDialog, InterfaceType ... settingTypes) {
		super(parent, SWT.NONE);
		this.editMode = isEditMode;
		this.settingTypes.addAll(Arrays.asList(settingTypes));
		// TYPE_VOID is dropped after the copy, so getShowSettingTypes never offers it, even when
		// InterfaceType.values() is passed.
		this.settingTypes.remove(InterfaceType.TYPE_VOID);
		this.parentXSDModel = parentXSDModel;
		this.selectedProject = selectedProject;
		this.isCallDialog = isCallDialog;
		
		// 背景色を合わせる
		this.setBackground(parent.getBackground());
		
		// Two columns: the tree fills the first and, in edit mode, the button column takes the
		// second; in reference mode the second column stays empty.
		GridLayout gridLayout = new GridLayout(2, false);
		this.setLayout(gridLayout);
		// The fields above must be set before this call, because the tree viewer, the cell editors
		// and the drop provider read editMode, parentXSDModel, selectedProject and isCallDialog
		// while they are built.
		createPart(this);
	}
	
	private void createPart(Composite parent) {

		// The tree must exist before the drop provider, which attaches to treeViewer.
		createTreeViewer(parent);
		
		if (this.editMode) {
			createButtonArea(parent);
		}
		// Installed in both modes; the drop handler itself returns at once when editMode is false.
		createDropProvider(parent);
	}
	
	/**
	 * ボタンエリアを作成
	 * @param parent 親のComposite
	 */
	private void createButtonArea(Composite parent) {
		Composite buttonLine = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL);
		buttonLine.setLayoutData(gridData);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		buttonLine.setLayout(layout);

		// 追加ボタン
		btnAdd = new Button(buttonLine, SWT.PUSH);
		btnAdd.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		btnAdd.setText("追加");
		// Add and Edit start enabled and the rest disabled; the first setButtonStatus call
		// overrides all five.
		btnAdd.setEnabled(true);
		btnAdd.addSelectionListener(new SelectionAdapter() {
			/*
			 * (非 Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse
			 * .swt.events.SelectionEvent)
			 */
			@Override
			public void widgetSelected(SelectionEvent e) {
				clickAddInterface();
			}
		});

		// 編集ボタン
		btnEdit = new Button(buttonLine, SWT.PUSH);
		btnEdit.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		btnEdit.setText("編集");
		btnEdit.setEnabled(true);
		btnEdit.addSelectionListener(new SelectionAdapter() {
			/*
			 * (非 Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse
			 * .swt.events.SelectionEvent)
			 */
			@Override
			public void widgetSelected(SelectionEvent e) {
				clickEditInterface();
			}
		});

		// 削除ボタン
		btnDelete = new Button(buttonLine, SWT.PUSH);
		btnDelete.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		btnDelete.setText("削除");
		btnDelete.setEnabled(false);
		btnDelete.addSelectionListener(new SelectionAdapter() {
			/*
			 * (非 Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse
			 * .swt.events.SelectionEvent)
			 */
			@Override
			public void widgetSelected(SelectionEvent e) {
				clickDeleteInterface();
			}
		});

		// 上へボタン
		btnUp = new Button(buttonLine, SWT.PUSH);
		btnUp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		btnUp.setText("上へ");
		btnUp.setEnabled(false);
		btnUp.addSelectionListener(new SelectionAdapter() {
			/*
			 * (非 Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse
			 * .swt.events.SelectionEvent)
			 */
			@Override
			public void widgetSelected(SelectionEvent e) {
				clickUpInterface();
			}
		});

		// 下へボタン
		btnDown = new Button(buttonLine, SWT.PUSH);
		btnDown.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		btnDown.setText("下へ");
		btnDown.setEnabled(false);
		btnDown.addSelectionListener(new SelectionAdapter() {
			/*
			 * (非 Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse
			 * .swt.events.SelectionEvent)
			 */
			@Override
			public void widgetSelected(SelectionEvent e) {
				clickDownInterface();
			}
		});
	}
	
	/**
	 * 追加ボタン押下時の処理
	 */
	private void clickAddInterface() {
		// A default interface is given a name built from defaultVarableName that is not yet used
		// in models, and it is added through the modifier rather than directly to the list.
		Interface newInf = InterfaceCompositeUtil.getDefaultInterface();
		newInf.setVariableName(InterfaceCompositeUtil.getUniqueVariableName(this.defaultVarableName, models));

		modifier.addInterface(models, newInf);
		// refresh resets the buttons as if nothing were selected; the setSelection that follows
		// fires the selection listener, which enables the buttons for the new row.
		this.refresh();
		// 新しく作成されたものを選択状態にする
		treeViewer.setSelection(new StructuredSelection(newInf));
		// リスナー通知
		listenerSupport.changedInterface();
	}
	
	/**
	 * 編集ボタン押下時の処理
	 */
	private void clickEditInterface() {

		// Nothing happens when no project is available, for example outside a dialog with no
		// active project.
		IProject currentProject = this.getProject();
		if (currentProject != null) {
			Interface model = getSelectionInterface();
			// データタイプ編集ダイアログ
			DataTypeDialog dialog = new DataTypeDialog(new Shell(), currentProject, this);

			dialog.setDataType(model);
			if (dialog.open() == Window.OK) {
				// 選択されたオブジェクト
				Interface result = dialog.getRetDataType();
				// A VOID result is handed to setInterface together with the whole list instead of
				// updating the selected row in place, and the selection moves to the returned
				// object.
				if (InterfaceType.TYPE_VOID.equals(result.getType())) {
					modifier.setInterface(models, result);
					treeViewer.refresh();
					// 新しく作成されたものを選択状態にする
					treeViewer.setSelection(new StructuredSelection(result));
					listenerSupport.changedInterface();

				} else {
					// VOIDから変更する場合は名前を設定して渡す
					if (InterfaceType.TYPE_VOID.equals(model.getType())) { 
						// When the old row was VOID, a new unique name from defaultVarableName is
						// assigned; any other row keeps its current variable name across the type
						// change.
						result.setVariableName(InterfaceCompositeUtil.getUniqueVariableName(this.defaultVarableName, models));
					} else {
						result.setVariableName(model.getVariableName());
					}
					// The selected model object stays the row's element after the type update: the
					// tree item's data is set back to it and only that element is refreshed.
					modifier.updateInterfaceType(model, result);
					Item node = treeViewer.getTree().getSelection()[0];
					node.setData(model);
					
					treeViewer.refresh(model);
					
					listenerSupport.changedInterface();
				}
				// Runs for both branches, so Add and Delete reflect whether a VOID row now exists.
				setButtonStatus(result);
			}
		} // end if
	}
	
	/**
	 * 現在のプロジェクトを取得します
	 * @return 現在のプロジェクト
	 */
	private IProject getProject(){
		// Dialog use works with the project given to the constructor or to setSelectedProject;
		// otherwise the active project is looked up on each call.
		if (this.isCallDialog) {
			return this.selectedProject;
		} else {
			return InterfaceCompositeUtil.getActiveProject();
		}
	}

	/**
	 * 削除ボタン押下時の処理
	 */
	private void clickDeleteInterface() {
		Interface element = getSelectionInterface();
		// The old index picks the row to select afterwards. With three rows, deleting index 1
		// selects the row that moved into index 1, and deleting index 2 selects the new last row
		// at index 1. Deleting the only row selects nothing.
		int index = models.indexOf(element);

		modifier.deleteInterface(models, element);
		this.refresh();
		// 削除後の選択状態を設定をする
		if (index != -1 && models.size() > index) {
			getTreeViewer().setSelection(new StructuredSelection(models.get(index)));
		} else if (models.size() != 0 && models.size() == index) {
			getTreeViewer().setSelection(new StructuredSelection(models.get(index - 1)));
		}
		listenerSupport.changedInterface();
	}
	
	/**
	 * 上へボタン押下時の処理
	 */
	private void clickUpInterface() {
		Interface element = getSelectionInterface();
		int idx = models.indexOf(element);
		// Rows up to fixRow are pinned: with fixRow 1, the row at index 1 cannot move up into
		// index 0, and index 0 can never move.
		if (idx > this.fixRow) {
			modifier.upInterface(models, element);
			this.refresh();
			treeViewer.setSelection(new StructuredSelection(element));
			listenerSupport.changedInterface();
		}
		
	}

	/**
	 * 下へボタン押下時の処理
	 */
	private void clickDownInterface() {
		Interface element = getSelectionInterface();
		int idx = models.indexOf(element);
		// A row moves only when there is a row below it and it is not pinned. With fixRow 1, index
		// 0 cannot move down, and an index of -1 fails idx >= fixRow for any fixRow of 0 or more.
		if (idx < models.size() - 1  && idx >= this.fixRow) {
			modifier.downInterface(models, element);
			this.refresh();
			treeViewer.setSelection(new StructuredSelection(element));
			listenerSupport.changedInterface();
		}
	}

	/**
	 * 選択されたアイテムを取得
	 * @return 選択されたアイテム
	 */
	private Interface getSelectionInterface() {
		// Returns null when nothing is selected; the cast relies on the viewer's elements being
		// Interface objects.
		StructuredSelection selection = (StructuredSelection) treeViewer.getSelection();
		return (Interface) selection.getFirstElement();		
	}
	
	/**
	 * TreeViewerを作成
	 * @param parent 親のComposite
	 */
	protected void createTreeViewer(Composite parent) {
		treeViewer = new TreeViewer(parent, SWT.FULL_SELECTION | 
				                            SWT.BORDER | 
				                            SWT.V_SCROLL | 
				                            SWT.H_SCROLL);

		//変数名
		TreeColumn colVar = new TreeColumn(treeViewer.getTree(), SWT.LEFT);
		colVar.setText("変数名");
		colVar.setWidth(150);

		// データタイプ
		TreeColumn colType = new TreeColumn(treeViewer.getTree(), SWT.LEFT);
		colType.setText("タイプ");
		colType.setWidth(150);
		

		treeViewer.getTree().setHeaderVisible(true);
		treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		treeViewer.setContentProvider(new InterfaceTreeContentProvider());
		// プロジェクトを渡す
		treeViewer.setLabelProvider(new MultiInterfaceTreeLabelProvider(this.selectedProject));
		// The property names match the order of the cell editors below: column 0, "name", uses the
		// text editor, and column 1, "type", uses the data type dialog editor; the cell modifier
		// receives these names.
		String[] treeColumnsProperties = {"name", "type"};
		treeViewer.setColumnProperties(treeColumnsProperties);
		dataTypeDialogCellEditor = new DataTypeDialogCellEditor(treeViewer.getTree(), this, parentXSDModel, selectedProject);
		// The text editor takes its project from getProject now, so it depends on isCallDialog and
		// selectedProject having been set by the constructor.
		extensionTextCellEditor = new ExtensionTextCellEditor(this.getProject(), treeViewer.getTree(), treeViewer, this);

		// Both cell editors are created in every mode, but only edit mode attaches them along with
		// the selection listener and the modifier; in reference mode modifier stays null.
		if (this.editMode) {
			CellEditor[] editors = {this.extensionTextCellEditor, dataTypeDialogCellEditor};
			treeViewer.setCellEditors(editors);

			treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					StructuredSelection selection = (StructuredSelection) event.getSelection();
					Object selectItem = selection.getFirstElement();
					//ボタン操作制御
					setButtonStatus(selectItem);
					if (selectItem instanceof Interface) {
						
						// Content assist is offered only for non-XSD rows, and only those rows
						// sync the domain viewer to the row's variable name under the project's
						// producer id.
						boolean isXsdType = ((Interface) selectItem).getType() == InterfaceType.TYPE_XSD;
						MultiInterfaceComposite.this.extensionTextCellEditor.setEnableContentAssistant(!isXsdType);
						
						if (!isXsdType) {
							// ドメインビューアの選択状態を同期する
							IProject cProject = MultiInterfaceComposite.this.selectedProject;
							// Falls back to the active project when none was given; with neither,
							// the sync is skipped.
							if (cProject == null) {
								cProject = InterfaceCompositeUtil.getActiveProject();
							}
							if (cProject != null) {
								MockupDataUtil.synchronizedDomainViewer(ApplicationProducerProjectManager.getProducerId(cProject), ((Interface)selectItem).getVariableName());
							}
						}
						
					}
				}
			});
			modifier = new InterfaceTreeModifier(this, listenerSupport);
	        treeViewer.setCellModifier(modifier);
	       
		}
        // The viewer holds the same list object as models, so changes the modifier makes to models
        // show on the next refresh without another setInput.
        treeViewer.setInput(models);
	}
	
	/**
	 * ボタン操作制御設定
	 * @param selectItem 選択アイテム
	 */
	protected void setButtonStatus(Object selectItem) {
		// Example with fixRow 1 and three rows, none VOID: selecting index 0 enables only Add and
		// Edit; index 1 also enables Delete and Down; index 2 enables Delete and Up. A null
		// selection gives index -1, so at most Add is enabled.
		boolean select = (selectItem instanceof Interface) ? true : false;
		int idx = models.indexOf(selectItem);
		// 引数のタイプにVoidが設定されている場合には追加ボタンはdisableにしたい
		boolean isAdd = true;
		// Any VOID row disables Add and, through isAdd, Delete as well.
		for (Interface model : models) {
			if (model.getType().equals(InterfaceType.TYPE_VOID)) {
				isAdd = false;
				break;
			}
		}
		btnAdd.setEnabled(isAdd);
		btnEdit.setEnabled(select);
		btnDelete.setEnabled(select && idx >= this.fixRow && isAdd);
		btnUp.setEnabled(select && idx > this.fixRow);
		btnDown.setEnabled(select && idx < models.size() - 1  && idx >= this.fixRow);
	}

	/**
	 * Interface 情報を再描画する
	 * @param models 対象のInterface
	 */
	public void setInterfaces(List<Interface> models) {
		
		// Keeps the caller's list itself, so later button, drop and cell edits change that list,
		// and getInterfaces returns the same object.
		this.models = models;
		treeViewer.setInput(this.models);
		this.refresh();
	}
	
	/**
	 * セットされたプロジェクトを再セットする。
	 * @param selectedProject selectedProject
	 */
	public void setSelectedProject(IProject selectedProject) {
		this.selectedProject = selectedProject;
		// Only the data type cell editor learns of the new project; the label provider and the
		// text cell editor keep the ones from construction.
		this.dataTypeDialogCellEditor.setSelectedProject(selectedProject);
	}
	
	/**
	 * Interface 情報を取得する
	 * @return 現在のInterface
	 */
	public List<Interface> getInterfaces() {
		return this.models;
	}
	
	/**
	 * 表示内容を更新します。
	 */
	public void refresh() {
		if (editMode) {
			// Buttons are reset as if nothing were selected; callers that select a row afterwards
			// rely on the selection listener to enable them again.
			setButtonStatus(null);
		}
		treeViewer.refresh();
	}
	
	/**
	 * インターフェースの変更通知リスナーを追加します。
	 */
	public void addListener(InterfaceChangeListener listener){
		this.listenerSupport.addListener(listener);
	}
	
	/**
	 * インターフェースの変更を通知リスナーをクリアします。
	 */
	public void clearListeners(){
		this.listenerSupport.clear();
	}

	/**
	 * インターフェースの変更通知リスナーを削除します。
	 */
	public void removeListener(InterfaceChangeListener listener){
		this.listenerSupport.removeListener(listener);
	}
	
	@Override
	public Set<InterfaceType> getShowSettingTypes() {
		// Returns the live set, not a copy.
		return this.settingTypes;
	}

	/**
	 * ＸＳＤの構造ツリーがローカル参照モードの時はtrue
	 * @return 構造ツリーがローカル参照モードの時true
	 */
	public boolean isXsdLocalScope() {
		return xsdLocalScope;
	}

	/**
	 * ＸＳＤの構造ツリーがローカル参照モードの時はtrue
	 * @param xsdLocalScope 構造ツリーがローカル参照モードの時true
	 */
	public void setXsdLocalScope(boolean xsdLocalScope) {
		this.xsdLocalScope = xsdLocalScope;
	}
	
	/**
	 * デフォルトの変数名を取得
	 * @return デフォルトの変数名を取得
	 */
	public String getDefaultVarableName() {
		return defaultVarableName;
	}

	/**
	 * デフォルトの変数名を設定
	 * @param defaultVarableName デフォルトの変数名
	 */
	public void setDefaultVarableName(String defaultVarableName) {
		// Used as the base for unique names by Add, entity drops and getUniqueVariableName; a
		// change affects only rows added afterwards.
		this.defaultVarableName = defaultVarableName;
	}

	/**
	 * TreeのLabelProviderを設定します
	 * @param labelProvider LabelProvider
	 */
	public void setTreeLabelProvider(ITableLabelProvider labelProvider){
		// Replaces the label provider set in createTreeViewer, including the project it was built
		// with.
		this.treeViewer.setLabelProvider(labelProvider);
	}

	/**
	 * プラットフォームの設定ダイアログでこのコンポジットを使う場合（カスタム変数、他のプラットフォームの参照は許さない）はtrue
	 * @return true：プラットフォームの設定ダイアログでこのコンポジットを使う場合
	 */
	public boolean isPlatformLocalScope() {
		return platformLocalScope;
	}

	/**
	 * プラットフォームの設定ダイアログでこのコンポジットを使う場合（カスタム変数、他のプラットフォームの参照は許さない）はtrue
	 * @param platformLocalScope true：プラットフォームの設定ダイアログでこのコンポジットを使う場合
	 */
	public void setPlatformLocalScope(boolean platformLocalScope) {
		this.platformLocalScope = platformLocalScope;
	}

	/**
	 * 固定行(XSD以外の編集処理を不許可とする行番号）を取得
	 * @return 固定行(XSD以外の編集処理を不許可とする行番号）を取得
	 */
	public int getFixRow() {
		return fixRow;
	}

	/**
	 * 固定行(XSD以外の編集処理を不許可とする行番号）を設定(初期値：0;)
	 * @param fixRow  固定行
	 */
	public void setFixRow(int fixRow) {
		// There is no range check; fixRow is compared against list indexes in setButtonStatus and
		// in the up and down handlers, so a value equal to the row count pins every row.
		this.fixRow = fixRow;
	}

	/** 
	 * このエレメントで利用されるcommandStackを設定します。
	 * 本メソッドを利用しなかった場合UNDO、REDOは機能しません。
	 * @param editingDomain TransactionalEditingDomain
	 */
	public void setEditingDomain(TransactionalEditingDomain editingDomain){
		if (this.editMode) {
			// Replaces the plain modifier in edit mode only; the button and drop handlers read
			// modifier on each action, so they use the new one from then on.
			this.modifier = new EditingDomainInterfaceTreeModifier(editingDomain ,this, listenerSupport);
	        treeViewer.setCellModifier(modifier);
		}
	}
	
	
	/**
	 * TreeViewerを取得する。
	 * @return TreeViewerを取得する。
	 */
	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	/**
	 * ユニークな変数名を取得する。
	 * 
	 * @return ユニークな変数名
	 */
	public String getUniqueVariableName() {
		// Uses the same naming as the Add button, checked against the current models list.
		return InterfaceCompositeUtil.getUniqueVariableName(this.defaultVarableName, models);
	}
	
	/**
	 * ツリーの列見出しを設定する。
	 * 
	 * @param firstLabel 1列目の見出し
	 * @param secondLabel 2列目の見出し
	 */
	public void setTreeColumnNames(String firstLabel, String secondLabel) {
		// Both labels must be non-empty or nothing changes, and renaming happens only when the
		// tree has exactly the two columns created in createTreeViewer.
		if (firstLabel == null || "".equals(firstLabel) || secondLabel == null || "".equals(secondLabel)) {
			return;
		}
		if (getTreeViewer() != null) {
			Tree tree = getTreeViewer().getTree();
			int size = tree.getColumnCount();
			if (size == 2) {
				tree.getColumn(0).setText(firstLabel);
				tree.getColumn(1).setText(secondLabel);
			}
		}
	}
	
	/**
	 * 表領域にドロップされた際の処理<br>
	 * Domainからカラムパラメータ構造にパラメータを設定します
	 * @param composite 親コンポジット
	 */
	private void createDropProvider(Composite composite){
		// Accepts three payloads: an entity file, an XSD element declaration or a list of domains.
		// The file and element paths check that the source project is the current project or one
		// it references; the domain path checks each domain before adding its row.
		new ComponentDropProvider(composite, treeViewer){
			
			public void drop(DropTargetEvent event) {
				if (!MultiInterfaceComposite.this.editMode) {
					return;
				}
				//エンティティファイルのDNDの場合
				if(event.data instanceof IFile){
					IFile entityFile = (IFile)event.data;
					if(!this.validationForEntity(entityFile, "エンティティ")){
						return;
					}
					XSDModel model = (XSDModel) InterfaceModelManager.getModel(entityFile);
						this.setInterface(model);
				} else if(event.data instanceof XSDElementDeclaration){
					XSDElementDeclaration elementDeclaration = (XSDElementDeclaration)event.data;
					XSDTypeDefinition typeDefinition = elementDeclaration.getTypeDefinition();
					IProject project = InterfaceCompositeUtil.getActiveProject();
					if(typeDefinition instanceof XSDComplexTypeDefinition){
						XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)typeDefinition;
						// The schema location is resolved against the project's parent, the
						// workspace root, so it has to be a workspace-relative path.
						IFile entityFile = project.getParent().getFile(new Path(complexType.getSchema().getSchemaLocation()));
						if(!this.validationForEntity(entityFile, "エンティティ")){
							return;
						}
						XSDModel model = (XSDModel) InterfaceModelManager.getModel(entityFile);
						this.setInterface(model);
					}else if(typeDefinition instanceof XSDSimpleTypeDefinition){
						// For a simple type, the owning project comes from the schema location
						// when a schema is present, otherwise from the producer id carried in the
						// element's target namespace.
						XSDSchema schema = elementDeclaration.getSchema();
						if(schema != null){
							IFile entityFile = project.getParent().getFile(new Path(schema.getSchemaLocation()));
							if(!this.validationForEntity(project, entityFile.getProject(), elementDeclaration.getAliasName(), "プロパティ")){
								return;
							}
						} else {
							String producerId = XSDUtil.getProducerIdFromTargetNamespace(elementDeclaration.getAliasURI());
							IProject targetProject = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
							if(!this.validationForEntity(project, targetProject, elementDeclaration.getAliasName(), "プロパティ")){
								return;
							}
						}

						boolean isNillable = elementDeclaration.isNillable();

						// The element keeps its alias name if it is unused and becomes a primitive
						// row typed by the simple type's name; the producer id is null on this
						// path.
						Interface newInterface = this.setNewInterface(elementDeclaration.getAliasName(), typeDefinition.getName(), isNillable, null);
						MultiInterfaceComposite.this.modifier.addInterface(MultiInterfaceComposite.this.models, newInterface);
						MultiInterfaceComposite.this.refresh();
						MultiInterfaceComposite.this.getTreeViewer().setSelection(new StructuredSelection(newInterface));
		
						MultiInterfaceComposite.this.listenerSupport.changedInterface();
						
					}
				} else if(event.data instanceof ArrayList<?>){
					
					@SuppressWarnings("unchecked")
					List<IDomain> domains = (ArrayList<IDomain>)event.data;
					
					IProject currentProject = InterfaceCompositeUtil.getActiveProject();
					
					Interface newInterface = null;
					String propertyName = null;
					String propertyType = null;

					// Domain毎にインターフェース定義を生成
					for(IDomain object : domains){

						// プロジェクトが違うプロジェクト（プラットフォーム以外）のDomainなので設定不可とする
						if(!DomainUtil.canDropIDomain(ApplicationProducerProjectManager.getProducerId(currentProject), object)){
							MessageDialog.openError(
									MultiInterfaceComposite.this.getShell(),
									"ドメイン情報のお知らせ",
									"項目 "+ object.getLogicalName() + "は、" + "違うプロジェクトのドメインのため、エンティティに設定することができません。");
							// Each rejected domain shows its own error and is skipped, so one drop
							// can add some rows and reject others.
							continue;
						}

						// メインプロジェクトのドメインと重複している場合は設定不可とする
						if(object.isDuplicate()){
							MessageDialog.openError(
									MultiInterfaceComposite.this.getShell(),
									"ドメイン情報のお知らせ",
									"項目 "+ object.getLogicalName() + "は、" + "メインプロジェクトのドメインと重複されているため、エンティティに設定することができません。");
							continue;
						}

						// 物理名が設定されていない場合は設定不可とする
						if(object.getPhysicalName() == null || "".equals(object.getPhysicalName())){
							MessageDialog.openError(
									MultiInterfaceComposite.this.getShell(),
									"ドメイン情報のお知らせ",
									"項目 "+ object.getLogicalName() + "は、" + "ドメインで物理名が設定されていないため、エンティティに設定することができません。");

							continue;
						}

						// 物理名の設定
						if(object instanceof Domain){
							// A Domain supplies its physical name and model data type; an
							// Attribute uses its alias physical name with the data type of its
							// domain.
							Domain domain = (Domain)object;
							propertyName = domain.getPhysicalName();
							propertyType = domain.getModelDataType();
						}else if(object instanceof Attribute){
							propertyName = ((Attribute)object).getAliasPhysicalName();
							propertyType = ((Attribute)object).getDomain().getModelDataType();
						}

						// Nillable is always false for domain drops, and the row's RefModel
						// carries the domain's producer id.
						newInterface = this.setNewInterface(propertyName, propertyType, Boolean.FALSE, object.getProducerId());
						MultiInterfaceComposite.this.modifier.addInterface(MultiInterfaceComposite.this.models, newInterface);
					}

					// The refresh, the selection of the last added row and a single listener
					// notification happen once for the whole batch, and not at all when every
					// domain was rejected.
					if(newInterface != null){
						MultiInterfaceComposite.this.refresh();
						MultiInterfaceComposite.this.getTreeViewer().setSelection(new StructuredSelection(newInterface));

						MultiInterfaceComposite.this.listenerSupport.changedInterface();
					}
				}
			}
			
			/**
			 * 差し込める要素かどうかを判定する
			 * @param entityFile 対象のEntityのファイル
			 * @param content 処理内容
			 * @return 差し込み可能の場合true
			 */
			private boolean validationForEntity(IFile entityFile, String content){
				// With no active project, the check is skipped and the drop is allowed.
				IProject activeProject = InterfaceCompositeUtil.getActiveProject();
				if(activeProject != null){
					return this.validationForEntity(activeProject, entityFile.getProject(), entityFile.getName(), content);
				} else {
					return Boolean.TRUE;
				}
			}
			
			/**
			 * 差し込める要素かどうかを判定する
			 * @param currentProject 入力パラメータ定義テーブルを開いているプロジェクト
			 * @param targetProject 差し込むProject
			 * @param name 移動する対象の名前
			 * @param content 処理内容
			 * @return 差し込み可能の場合true
			 */
			private boolean validationForEntity(IProject currentProject, IProject targetProject, String name, String content){
				List<IProject> referencedProjects = ProjectUtil.getReferencedProjects(currentProject);
				// Allowed when the target is the current project itself or one of the projects it
				// references; anything else shows an error naming the item and returns false.
				if(!targetProject.equals(currentProject) && !referencedProjects.contains(targetProject)){
					MessageDialog.openError(
							MultiInterfaceComposite.this.getShell(),
							"エンティティ情報のお知らせ",
							"項目 "+ name + "は、" + "参照プロジェクトされていないプロジェクトの" + content + "のため、エンティティに設定することができません。");
					return Boolean.FALSE;
				}
				return Boolean.TRUE;
			}
			

			/**
			 * 新しいインターフェースを生成する。
			 * @param propertyName 物理名
			 * @param propertyType data type
			 * @param isNillable nillableかどうか
			 * @param producerId producerId
			 * @return インターフェース
			 */
			private Interface setNewInterface(String propertyName, String propertyType, boolean isNillable, String producerId){
				String newInterfaceName = this.getNewInterfaceName(propertyName);
				Interface newInterface = InterfaceCompositeUtil.getDefaultInterface();
				newInterface.setVariableName(newInterfaceName);
				newInterface.setType(InterfaceType.TYPE_PRIMITIVE);
				newInterface.setNillable(isNillable);
				// The primitive type is recorded as a RefModel whose id is the type name, with a
				// fixed file extension and the given producer id.
				RefModel xsdModel = ModelFactory.eINSTANCE.createRefModel();
				xsdModel.setProducerId(producerId);
				xsdModel.setFileExtension("pla");
				xsdModel.setId(propertyType);
				newInterface.setModel(xsdModel);
				return newInterface;
			}
			
			/**
			 * 新しいインターフェースの変数名を生成する。
			 * @param name 設定する変数名
			 * @return 新しい変数名
			 */
			@SuppressWarnings("unchecked")
			private String getNewInterfaceName(String name){
				// Reads the viewer's input, which is the same list as models after setInput.
				List<Interface> models = (List<Interface>) MultiInterfaceComposite.this.getTreeViewer().getInput();
				// A dropped name is kept as it is when unused; only a clash falls back to a unique
				// name derived from it.
				if(!InterfaceCompositeUtil.containsVariableName(models,  name)){
					return name;
				} else {
					return InterfaceCompositeUtil.getUniqueVariableName(name, models);
				}
			}
			
			/**
			 * インターフェースを設定する。
			 * @param model 設定するインターフェースのモデル
			 */
			private void setInterface(XSDModel model){
				Interface newInf = InterfaceCompositeUtil.createInterface(model);
				// Entity drops ignore the entity's own name and take a fresh unique name from
				// defaultVarableName, like the Add button.
				newInf.setVariableName(InterfaceCompositeUtil.getUniqueVariableName(MultiInterfaceComposite.this.defaultVarableName, MultiInterfaceComposite.this.models));
				
				MultiInterfaceComposite.this.modifier.addInterface(MultiInterfaceComposite.this.models, newInf);
				MultiInterfaceComposite.this.refresh();
				// 新しく作成されたものを選択状態にする
				MultiInterfaceComposite.this.treeViewer.setSelection(new StructuredSelection(newInf));
				// リスナー通知
				MultiInterfaceComposite.this.listenerSupport.changedInterface();
			}
			
		};
	}

	/**
	 * Gives callers the same support object the handlers notify, so listeners can be registered on
	 * it directly.
	 */
	public InterfaceChangeListenerSupport getInterfaceChangeListenerSupport() {
		return this.listenerSupport;
	}

	

}
