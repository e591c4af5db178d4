/*
 * Shows at most one Interface model in a tree and, in edit mode, lets the user change it. The
 * constructors store the display flags first and then build the tree viewer, plus a button column
 * when editing, so those flags must be final by then. The tree's input is the models list itself;
 * setInterface and setInterfaces rewrite that list and push it to the viewer again. The edit
 * button opens DataTypeDialog on the first entry and applies the result through the cell modifier,
 * then notifies listeners through listenerSupport. The project comes from selectedProject when
 * built for a dialog, otherwise from the active project.
 */
package jp.co.eldeto.app.producer.core.component.composite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.component.dialog.DataTypeDialog;
import jp.co.eldeto.app.producer.core.component.dialog.DataTypeDialogSetting;
import jp.co.eldeto.app.producer.core.component.editors.ExtensionTextCellEditor;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.MockupDataUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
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

/**
 * 単一のInterfaceを表示・編集するツリーを提供するコンポジット
 *
 */
public class SingleInterfaceComposite
	extends Composite
	implements DataTypeDialogSetting,InterfaceCompositeSetting {

	/**
	 * Shared with every cell modifier created here (edit mode and editing-domain mode), so
	 * listeners added through addListener are the ones the modifier is handed.
	 */
	private InterfaceChangeListenerSupport listenerSupport = new InterfaceChangeListenerSupport();

	// 編集モデル保持
	private List<Interface> models = new ArrayList<Interface>();

	// 画面要素
	private TreeViewer treeViewer = null;

	/**
	 * Created only in edit mode; stays null when the composite is view-only.
	 */
	private Button btnEdit = null;

	// 編集モード
	private boolean editMode = true;

	// tree の変数名の列を表示させるかどうか
	private boolean showVariableName = false;

	// デフォルト変数名
	private String defaultVarableName = "result";

	// cell modifier
	private InterfaceTreeModifier modifier = null;

	/**
	 * Read by getProject only when isCallDialog is true, and handed to the data-type cell editor
	 * when it is built.
	 */
	private IProject selectedProject = null;

	/**
	 * Built only in edit mode, so setSelectedProject checks it for null before forwarding the
	 * project.
	 */
	private DataTypeDialogCellEditor dataTypeDialogCellEditor = null;

	/**
	 * Exists only when both edit mode and the variable-name column are on; the selection listener
	 * returns early while it is null.
	 */
	private ExtensionTextCellEditor extensionTextCellEditor = null;

	// 設定種別
	private Set<InterfaceType> settingTypes = new HashSet<InterfaceType>();

	/**
	 * Default false; only setXsdLocalScope changes it, and isXsdLocalScope exposes it through the
	 * setting interfaces.
	 */
	private boolean xsdLocalScope = false;

	private boolean platformLocalScope = false; // ローカルスコープの表示・非表示における識別

	/*
	 * コンポーネントから呼び出されるかどうかを表すフィールド(メインはデータ型選択ダイアログのプロジェクト対応のため)
	 * trueの場合はSWTのダイアログから呼び出された
	 * falseの場合は通常の画面エディタ上から呼び出された
	 */
	private boolean isCallDialog = false;

	/**
	 * Defaults: no variable-name column, edit mode on, every InterfaceType allowed, project taken
	 * from the active project.
	 */
	public SingleInterfaceComposite(Composite parent) {
		this(parent, false, true, InterfaceType.values());
	}

	public SingleInterfaceComposite(Composite parent, boolean showVariableName) {
		this(parent, showVariableName, true, InterfaceType.values());
	}

	public SingleInterfaceComposite(Composite parent, boolean showVariableName, boolean isEditMode) {
		this(parent, showVariableName, isEditMode, InterfaceType.values());
	}

	/**
	 * Passes a null project and isCallDialog false, so getProject falls back to the active
	 * project.
	 */
	public SingleInterfaceComposite(Composite parent, boolean showVariableName, boolean isEditMode,
			InterfaceType... settingTypes) {

		this(parent, showVariableName, isEditMode, null, false, settingTypes);
	}

	/**
	 * For use inside a dialog: isCallDialog is true, so the given project, not the active one,
	 * feeds the data type dialog.
	 */
	public SingleInterfaceComposite(Composite parent, IProject selectedProject) {

		this(parent, false,true, selectedProject, true, InterfaceType.values());
	}

	/**
	 * All fields are assigned before createPart because createTreeViewer reads editMode,
	 * showVariableName and selectedProject while building columns and editors.
	 */
	public SingleInterfaceComposite(Composite parent, boolean showVariableName, boolean isEditMode,
			IProject selectedProject, boolean isCallDialog,
			InterfaceType... settingTypes) {

		super(parent, SWT.NONE);

		this.editMode = isEditMode;
		this.showVariableName = showVariableName;
		// Collected into a HashSet, so repeated types collapse to one entry.
		this.settingTypes.addAll(Arrays.asList(settingTypes));
		this.isCallDialog = isCallDialog;
		this.selectedProject = selectedProject;

		// Two grid columns: the tree takes the first cell and, in edit mode, the button column
		// takes the second.
		GridLayout gridLayout = new GridLayout(2, false);
		setLayout(gridLayout);
		setBackground(parent.getBackground());

		createPart(this);
	}

	public SingleInterfaceComposite(Composite parent, boolean showVariableName,
			InterfaceType... settingTypes) {

		this(parent, showVariableName, true, settingTypes);
	}

	public SingleInterfaceComposite(Composite parent,
			InterfaceType... settingTypes) {

		this(parent, false, true, settingTypes);
	}


	/**
	 * スキーマ更新時 のリスナーを追加します
	 * @param listener
	 */
	@Override
	public void addListener(InterfaceChangeListener listener) {
		listenerSupport.addListener(listener);
	}

	/**
	 * 登録されたリスナーをクリアします。
	 *
	 */
	@Override
	public void clearListeners() {
		listenerSupport.clear();
	}

	/**
	 * Does nothing when no project is found or the list is empty; only the first model is ever
	 * edited.
	 */
	private void clickEditInterface() {

		IProject currentProject = getProject();

		if(currentProject != null){

			// The dialog gets this composite as its DataTypeDialogSetting, so it reads the allowed
			// types and scope flags from here.
			DataTypeDialog dialog = new DataTypeDialog(new Shell(), currentProject, this);

			if ( !models.isEmpty() ){

				// Kept as the old entry: the void branch hands the new result to the modifier with
				// the list, while the other branch updates this same object in place.
				Interface model = models.get(0);

				// 現在のデータ型を設定
				dialog.setDataType( models.get(0) );

				// ダイアログを開く
				if (dialog.open() == Window.OK) {

					// 新しいモデル
					Interface result = dialog.getRetDataType();

					// The new result, not the old model, is then refreshed and selected in the
					// tree.
					if ( InterfaceType.TYPE_VOID.equals(result.getType()) ) {
						modifier.setInterface(models, result);
						treeViewer.refresh();

						treeViewer.setSelection(new StructuredSelection(result)); // 選択状態にする
						listenerSupport.changedInterface();
					}else{

						// 以前の変数名
						if ( InterfaceType.TYPE_VOID.equals(model.getType()) ) {
							// A change from void to a real type takes defaultVarableName ("result"
							// unless set); otherwise the previous variable name carries over.
							result.setVariableName(defaultVarableName);
						}else{
							result.setVariableName(model.getVariableName());
						}

						// The old model object stays in the list, so the first tree item is
						// rebound to it before the element refresh.
						modifier.updateInterfaceType(model, result);
						Item node = treeViewer.getTree().getItem(0);
						node.setData(model);

						// refresh(element)
						treeViewer.refresh( model );
						listenerSupport.changedInterface();
					}

				}

			}
		}
	}

	/**
	 * プロジェクトの取得
	 * @return
	 */
	private IProject getProject(){

		// Dialog-hosted instances use the stored project; editor-hosted ones ask
		// InterfaceCompositeUtil for the active project.
		if(isCallDialog){
			return selectedProject;
		}else{
			return InterfaceCompositeUtil.getActiveProject();
		}

	}

	/**
	 * ボタン領域の作成
	 * @param parent
	 */
	private void createButtonArea(Composite parent) {

		final Composite buttonLine = new Composite(parent, SWT.NONE);
		// Fills the grid cell vertically so the button column runs beside the full height of the
		// tree.
		buttonLine.setLayoutData(new GridData(GridData.FILL_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL));

		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		buttonLine.setLayout(layout);

		btnEdit = new Button(buttonLine, SWT.PUSH);
		btnEdit.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		btnEdit.setText("編集");
		btnEdit.setEnabled(true);
		btnEdit.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				clickEditInterface();
			}
		});

	}

	/**
	 * The tree is created first so it lands in the first grid cell, left of the buttons.
	 */
	private void createPart(Composite parent) {
		createTreeViewer(parent);

		if (editMode) {
			createButtonArea(parent);
		}

	}

	/**
	 * treeviewer の作成
	 * @param parent
	 */
	private void createTreeViewer(Composite parent) {

		// treeviewer の作成
		treeViewer = new TreeViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);

		//データ型のモードがtrueの時、データ型カラムの前に変数名のカラムを表す
		if(showVariableName){
			// Added before the type column so it becomes column 0, matching the "name","type"
			// property order and the editor array below.
			TreeColumn colType = new TreeColumn(treeViewer.getTree(), SWT.LEFT);
			colType.setText("変数名");
			colType.setWidth(150);
		}

		TreeColumn colType = new TreeColumn(treeViewer.getTree(), SWT.LEFT);
		colType.setText("タイプ");
		colType.setWidth(150);

		treeViewer.getTree().setHeaderVisible(true); // ヘッダーを表示
		treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));

		treeViewer.setContentProvider(new InterfaceTreeContentProvider());

		treeViewer.setLabelProvider(new SingleInterfaceTreeLabelProvider());

		//変数名のカラムを画面に表示するかどうか
		if(showVariableName){
			//変数名のカラムのプロパティを表に設定する
			treeViewer.setColumnProperties(new String[]{"name", "type"});
			// Two-column label provider used when the variable-name column is shown.
			treeViewer.setLabelProvider(new MultiInterfaceTreeLabelProvider());

		}else{
			//タイプのカラムのプロパティを表に設定する
			treeViewer.setColumnProperties(new String[]{"type"});
			treeViewer.setLabelProvider(new SingleInterfaceTreeLabelProvider());
		}

		//編集モードの時
		if (editMode) {
			// The project passed here is only the value at construction time; later changes arrive
			// through setSelectedProject.
			this.dataTypeDialogCellEditor = new DataTypeDialogCellEditor(treeViewer.getTree(), this, null, selectedProject);

			if(showVariableName){

				//変数名のカラムのエディターを生成する
				this.extensionTextCellEditor = new ExtensionTextCellEditor(getProject(), treeViewer.getTree(), treeViewer, null);
				extensionTextCellEditor.setNonReferencedDomain(Boolean.TRUE);
				// cell editors
				CellEditor editors[] = {extensionTextCellEditor, dataTypeDialogCellEditor};
				treeViewer.setCellEditors(editors);

			}else{

				// cell editors
				CellEditor editors[] = {dataTypeDialogCellEditor};
				treeViewer.setCellEditors(editors);

			}

			// modifior の設定
			modifier = new InterfaceTreeModifier(this, listenerSupport);
			treeViewer.setCellModifier(modifier);

			//ツリーを選択した時
			treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
				@Override
				public void selectionChanged(SelectionChangedEvent event) {

					// 変数名のエディターがない場合は何もしない
					if(extensionTextCellEditor == null){
						return;
					}

					// Only the first selected element is examined.
					StructuredSelection selection = (StructuredSelection) event.getSelection();
					Object selectItem = selection.getFirstElement();

					//選択したアイテムがInterfaceの場合
					if(selectItem instanceof Interface){

						//XSD型かどうか
						boolean isXsdType = (((Interface)selectItem).getType() == InterfaceType.TYPE_XSD ? true : false);

						//XSD型の場合は変数欄のcellEditorのコンテンツアシスト機能を無効にする
						extensionTextCellEditor.setEnableContentAssistant(!isXsdType);

						if(!isXsdType){
							// For non-XSD entries, passes the project's producer id and the
							// selected variable name to MockupDataUtil.synchronizedDomainViewer.
							MockupDataUtil.synchronizedDomainViewer(ApplicationProducerProjectManager.getProducerId(getProject()), ((Interface)selectItem).getVariableName());
						}

					}

				}
			});

		}

		// インプット
		treeViewer.setInput(models);
	}

	public String getDefaultVarableName() {
		return defaultVarableName;
	}

	/**
	 * 複数形式の場合は最初のInterfaceを表示する
	 */
	@Override
	public void setInterfaces(List<Interface> models) {
		// Only the first entry is kept; an empty list clears the tree.
		if (!models.isEmpty()) {
			setInterface( models.get(0) );
		} else {
			setInterface( null );
		}
	}

	/**
	 * 対象のInterfaceを返す
	 */
	@Override
	public Interface getInterface() {
		if (models.isEmpty()) {
			return null;
		} else {
			return models.get(0);
		}
	}

	/**
	 * 単一モードの時Interfaceのリストを返す
	 */
	@Override
	public List<Interface> getInterfaces(){
		// A copy, so callers cannot change the displayed list through it.
		return new ArrayList<Interface>(models);
	}

	/**
	 * リフレッシュ
	 */
	@Override
	public void refresh() {
		// Setting the same input again makes the viewer rebuild the tree from the current list
		// contents.
		treeViewer.setInput(models);
	}

	/**
	 * スキーマ更新時 のリスナーを削除します
	 * @param listener
	 */
	@Override
	public void removeListener(InterfaceChangeListener listener) {
		listenerSupport.removeListener(listener);
	}

	public void setDefaultVarableName(String defaultVarableName) {
		this.defaultVarableName = defaultVarableName;
	}

	/**
	 * A null model leaves the list empty, so the tree shows nothing and getInterface returns null.
	 */
	public void setInterface(Interface model) {
		models.clear();
		if (model != null) {
			models.add(model);
		}
		refresh();
	}

	@Override
	public Set<InterfaceType> getShowSettingTypes() {
		// Returns the live set, not a copy.
		return this.settingTypes;
	}

	@Override
	public boolean isXsdLocalScope() {
		return xsdLocalScope;
	}

	public void setXsdLocalScope(boolean xsdLocalScope) {
		this.xsdLocalScope = xsdLocalScope;
	}

	@Override
	public boolean isPlatformLocalScope() {
		return platformLocalScope;
	}

	public void setPlatformLocalScope(boolean platformLocalScope) {
		this.platformLocalScope = platformLocalScope;
	}

	public void setEditingDomain(TransactionalEditingDomain editingDomain) {
		// In view mode there is no cell modifier, so the editing domain is ignored.
		if (editMode) {
			modifier = new EditingDomainInterfaceTreeModifier(editingDomain, this, listenerSupport);
			treeViewer.setCellModifier(modifier);
		}
	}

	public TreeViewer getTreeViewer(){
		return treeViewer;
	}

	/**
	 * 変数名を返します。
	 */
	@Override
	public String getUniqueVariableName() {
		// The single-entry composite reports its default variable name as the unique name.
		return defaultVarableName;
	}

	/**
	 * プロジェクトを設定します。
	 */
	public void setSelectedProject(IProject selectedProject) {
		this.selectedProject = selectedProject;

		//ダイアログ開くセルエディター
		if (this.dataTypeDialogCellEditor != null) {
			this.dataTypeDialogCellEditor.setSelectedProject(selectedProject);
		}

	}

	/**
	 *
	 * カラムの見出しを設定する
	 * 単一モードのカラムの見出しを設定する
	 * 一番目のテキストのみ指定可能
	 *
	 * @param label
	 */
	public void setTreeColumnName(String label){

		// Null or empty labels are ignored.
		if(label == null || "".equals(label)){
			return;
		}

		if(getTreeViewer() != null){

			Tree tree = getTreeViewer().getTree();
			int size = tree.getColumnCount();

			// Only applies when exactly one column exists, i.e. the variable-name column is
			// hidden.
			if (size == 1) {
				tree.getColumn(0).setText(label);
			}

		}

	}

	/**
	 *
	 * カラムの見出しを設定する
	 * 複数モードのカラムの見出しを設定する
	 * 二番目は型として登録されているので注意
	 *
	 * @param firstLabel
	 * @param secondLabel
	 */
	public void setTreeColumnNames(String firstLabel, String secondLabel){

		if(firstLabel == null || "".equals(firstLabel) || secondLabel == null || "".equals(secondLabel)){
			return;
		}

		if(getTreeViewer() != null){

			Tree tree = getTreeViewer().getTree();
			int size = tree.getColumnCount();

			// Only applies in the two-column layout; with one column both labels are ignored.
			if (size == 2) {
				tree.getColumn(0).setText(firstLabel);
				tree.getColumn(1).setText(secondLabel);
			}

		}

	}

}
