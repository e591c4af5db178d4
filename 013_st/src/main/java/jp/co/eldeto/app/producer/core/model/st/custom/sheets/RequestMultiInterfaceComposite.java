/*
 * Builds an editing panel: a three-column tree of Interface rows (variable name, type id, list
 * flag) beside a column of Add, Delete, Up and Down buttons, all working on the shared models
 * list. Button handlers and the cell modifier change that list through RecordingCommands on the
 * editing domain's command stack. After each change they refresh the tree, restore the selection
 * and notify registered InterfaceChangeListeners. setEditingDomain must be called before any
 * button or cell edit, because the modifier those paths use starts out null. Rows with an index
 * below fixRow cannot be deleted or moved, and any void-typed row disables both Add and Delete.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceChangeListener;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceChangeListenerSupport;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeSetting;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceTreeContentProvider;
import jp.co.eldeto.app.producer.core.component.composite.MultiInterfaceTreeLabelProvider;
import jp.co.eldeto.app.producer.core.component.editors.ExtensionTextCellEditor;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.i10n.Messages;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ValidationException;
import jp.co.eldeto.app.producer.core.util.ValidationUtil;
import jp.co.eldeto.app.producer.core.util.WorkbenchUtil;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

/**
 * コンポーネントのインターフェイスを設定するcompositeです。
 * 
 */
public class RequestMultiInterfaceComposite extends Composite implements InterfaceCompositeSetting {

	//リスト型カラムのプロパティ名
	private static final String LIST_TYPE = "listType";

	//インターフェイスのリスト情報を表示するtree.
	protected TreeViewer treeViewer = null;

	//表示フィールドのボタン
	protected Button btnAdd = null;
	/**
	 * Delete, Up and Down start disabled; setButtonStatus enables them only once a suitable row is
	 * selected.
	 */
	protected Button btnDelete = null;
	protected Button btnUp = null;
	protected Button btnDown = null;

	//tree上でのcell modifier（名前・リスト型変更用）
	protected RequestInterfaceTreeModifier modifier = null;

	//should be set up listeners in the extends class
	protected InterfaceChangeListenerSupport listenerSupport= new InterfaceChangeListenerSupport();

	//モデル
	protected List<Interface> models = new ArrayList<Interface>();

	/**固定行数（default:0）**/
	protected int fixRow = 0;

	//デフォルトのインターフェイス変数名.（初期値ではarg）
	protected String defaultVarableName = "arg";

	/**
	 * create objects.
	 * @param compositeParent the parent composite.
	 */
	public RequestMultiInterfaceComposite(Composite compositeParent){
		super(compositeParent, SWT.NONE);

		//create grid layout.
		GridLayout gridLayout= new GridLayout(2,false);
		// Two grid columns: the tree fills the first cell and the button strip the second, in the
		// order createPart adds them.
		this.setLayout(gridLayout);

		createPart(RequestMultiInterfaceComposite.this);
	}

	/**
	 * create objects.
	 * @param composite the parent composite.
	 */
	private void createPart(Composite composite){
		//tree viewrを作成
		createTreeViewer(composite);

		//ボタン領域を作成
		createButtonArea(composite);
	}

	/**
	 * ボタン領域を作成します。
	 * @param composite
	 */
	private void createButtonArea(Composite composite){
		/*
 		 * 操作系ボタン
		 * |   Add   |<br>
		 * |  Delete |<br>
		 * |    Up   |<br>
		 * |   Down  |<br>
		 */
		Composite buttonLine = new Composite(composite, SWT.NONE);
		// The button strip fills its cell vertically so it spans the same height as the tree
		// beside it.
		GridData gridData = new GridData(GridData.FILL_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL);
		buttonLine.setLayoutData(gridData);

		GridLayout layout = new GridLayout();
		// Removing the strip's side margin keeps the buttons close to the tree.
		layout.marginWidth = 0;
		buttonLine.setLayout(layout);

		//create button.
		btnAdd = new Button(buttonLine, SWT.PUSH);
		btnAdd.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		btnAdd.setText(Messages.RequestMultiInterfaceComposite_add);
		// Add is enabled at start; setButtonStatus later turns it off while any void-typed row is
		// present.
		btnAdd.setEnabled(true);
		btnAdd.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				clickAddInterface();
			}
		});

		btnDelete = new Button(buttonLine, SWT.PUSH);
		btnDelete.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		btnDelete.setText(Messages.RequestMultiInterfaceComposite_delete);
		btnDelete.setEnabled(false);
		btnDelete.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				clickDeleteInterface();
			}
		});

		btnUp = new Button(buttonLine, SWT.PUSH);
		btnUp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		btnUp.setText(Messages.RequestMultiInterfaceComposite_upper);
		btnUp.setEnabled(false);
		btnUp.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				clickUpInterface();
			}
		});

		btnDown = new Button(buttonLine, SWT.PUSH);
		btnDown.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		btnDown.setText(Messages.RequestMultiInterfaceComposite_down);
		btnDown.setEnabled(false);
		btnDown.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				clickDownInterface();
			}
		});
	}

	/**
	 * インターフェイスを追加します。
	 */
	private void clickAddInterface(){
		// Starts from the default interface and gives it a variable name built from
		// defaultVarableName that is unique among the current models.
		Interface newInf = InterfaceCompositeUtil.getDefaultInterface();
		newInf.setVariableName(InterfaceCompositeUtil.getUniqueVariableName(defaultVarableName, models));

		// The new interface's model takes the producer id of the project that is active in the
		// workbench at the moment of the click.
		String producerId = ApplicationProducerProjectManager.getProducerId(WorkbenchUtil.getActiveProject());
		newInf.getModel().setProducerId(producerId);

		// The add runs as a command on the editing domain, so modifier must already have been set
		// by setEditingDomain.
		modifier.addInterface(models, newInf);
		refresh();

		// refresh has just reset the buttons as if nothing were selected; selecting the new row
		// fires selectionChanged, which enables the buttons again for that row.
		treeViewer.setSelection(new StructuredSelection(newInf));//add後選択状態を維持
		// Listeners are told only after both the list and the tree are up to date.
		listenerSupport.changedInterface();
	}

	/**
	 * インターフェイスを削除します。
	 */
	private void clickDeleteInterface(){
		// The index is taken before removal so that the row which moves into the freed slot can be
		// selected afterwards.
		Interface element = getSelectionInterface();
		int index = models.indexOf(element);
		modifier.deleteInterface(models, element);
		refresh();

		// Example with rows [a, b, c]: deleting b (index 1) leaves size 2 > 1, so c is selected.
		// Deleting c (index 2) leaves size 2 == 2, so the second branch selects b. Deleting the
		// only row leaves size 0, and nothing is selected.
		if((index != -1) && models.size() > index){
			//選択された要素を削除した場合、選択位置を一つずらす（下げる）
			getTreeViewer().setSelection(new StructuredSelection(models.get(index)));//delete後選択状態を維持
		}else if(models.size() != 0 && models.size() == index){
			//一番下位にある要素が削除された場合は、一つ上の要素を再選択する
			getTreeViewer().setSelection(new StructuredSelection(models.get(index-1)));//delete後選択状態を維持
		}
		listenerSupport.changedInterface();
	}

	/**
	 * インターフェイスを上に上げます。
	 */
	private void clickUpInterface(){
		Interface element = getSelectionInterface();
		int idx = models.indexOf(element);
		// A row may move up only if its index is greater than fixRow, so no row enters the fixed
		// region; with fixRow 1 and rows [a, b, c], b stays put while c moves and gives [a, c, b].
		if(idx > fixRow){
			modifier.upInterface(models, element);
			refresh();

			treeViewer.setSelection(new StructuredSelection(element));//up後選択状態を維持
			listenerSupport.changedInterface();
		}
	}

	/**
	 * インターフェイスを下げます。
	 */
	private void clickDownInterface(){
		Interface element = getSelectionInterface();
		int idx = models.indexOf(element);
		// Moving down needs a row below the selection, and the selection itself must sit at or
		// after fixRow; the last row and every fixed row are ignored.
		if(idx < models.size()-1 && idx >=fixRow){
			modifier.downInterface(models, element);
			refresh();

			treeViewer.setSelection(new StructuredSelection(element));//down後選択状態を維持
			listenerSupport.changedInterface();
		}
	}

	/**
	 * tree上で選択状態になっているインターフェイスを取得します。
	 * @return 選択されているインターフェイス
	 */
	private Interface getSelectionInterface(){
		// Only the first selected element is used; the cast assumes a StructuredSelection of
		// Interface rows, and the result is null when nothing is selected.
		StructuredSelection selection = (StructuredSelection)treeViewer.getSelection();
		return (Interface)selection.getFirstElement();
	}

	/**
	 * create tree-viewer.
	 * @param composite　the parent composite.
	 */
	protected void createTreeViewer(Composite composite){
		//create tree viewer.
		treeViewer = new TreeViewer(composite, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);

		//create extension cellEditor.
		ExtensionTextCellEditor extensionTextCellEditor=
		new ExtensionTextCellEditor(InterfaceCompositeUtil.getActiveProject(), treeViewer.getTree(), treeViewer, null);

		//create table columns.
		TreeColumn colVar = new TreeColumn(treeViewer.getTree(), SWT.LEFT);
		// Column order (name, type, list flag) must match the column properties and the cell
		// editor array below, since JFace pairs them by index.
		colVar.setText(Messages.RequestMultiInterfaceComposite_propertyName);
		colVar.setWidth(150);

		TreeColumn colType = new TreeColumn(treeViewer.getTree(), SWT.LEFT);
		colType.setText(Messages.RequestMultiInterfaceComposite_propertyType);
		colType.setWidth(150);

		TreeColumn listType = new TreeColumn(treeViewer.getTree(), SWT.LEFT);
		listType.setText(Messages.RequestMultiInterfaceComposite_listType);
		listType.setWidth(80);

		//set table layout
		treeViewer.getTree().setHeaderVisible(true);
		// The tree takes all the spare space in its grid cell.
		treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));

		//set the contents provider to model.
		treeViewer.setContentProvider(new InterfaceTreeContentProvider());

		//set the label provider to view.
		treeViewer.setLabelProvider(new ExtensionMultiInterfaceTreeLabelProvider());

		//set column names into tree viewer.
		treeViewer.setColumnProperties(new String[] { "name", "type", LIST_TYPE }); //$NON-NLS-1$

		//set cell editors.
		CellEditor[] editors = new CellEditor[] {
			extensionTextCellEditor,
			null,
			new CheckboxCellEditor(treeViewer.getTree(), SWT.NONE)
		};
		// Index 0 edits the name as text. Index 1 (type) has no editor, so it cannot be edited in
		// place. Index 2 toggles the list flag through a checkbox editor.
		treeViewer.setCellEditors(editors);

		//set a listener.
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event) {
				// Every selection change, including ones made in code through setSelection,
				// recomputes which buttons are enabled for the first selected element.
				StructuredSelection selection = (StructuredSelection)event.getSelection();
				Object selectItem = selection.getFirstElement();
				setButtonStatus(selectItem);
			}
		});

		//set the modifier that enables to cell editor.
		treeViewer.setCellModifier(modifier);

		//set the input data.
		treeViewer.setInput(models);
	}

	/**
	 * 各ボタンの有効/無効状態を設定する。
	 * @param selectItem 選択要素
	 */
	protected void setButtonStatus(Object selectItem) {
		// A null or non-Interface selection gives select false and an indexOf of -1, which
		// disables Delete, Up and Down.
		boolean select = (selectItem instanceof Interface);
		int idx = models.indexOf(selectItem);

		boolean isAdd = true;
		// A single void-typed row is enough to stop both adding and deleting, so the scan stops at
		// the first one.
		Iterator<Interface> inf = models.iterator();
		while(inf.hasNext()){
			Interface model = inf.next();
			if (model.getType().equals(InterfaceType.TYPE_VOID)){
				//void貼り付け済みの場合はisAdd=false
				isAdd = false;
				break;
			}
		}

		btnAdd.setEnabled(isAdd);
		// Delete needs a selected row at or after fixRow and no void row anywhere in the list.
		btnDelete.setEnabled(select && (idx >= fixRow) && isAdd );
		// Up needs the row to be strictly past fixRow, matching the guard in clickUpInterface.
		btnUp.setEnabled(select && (idx > fixRow) );
		// Down needs a row after the selection and the selection outside the fixed rows, matching
		// the guard in clickDownInterface.
		btnDown.setEnabled(select && (idx < models.size()-1) && (idx >= fixRow));
	}

	/**
	 * modify interface.
	 */
	public void setInterfaces(List<Interface> models) {
		//set input datas.
		this.models = models;
		// The given list becomes the live model: later button and cell edits change it in place,
		// and getInterfaces returns this same list object.
		treeViewer.setInput(this.models);
		// refresh both redraws the tree and resets the button states, since the old selection may
		// not exist in the new list.
		refresh();
	}

	/**
	 * インターフェイスの現時点でのリスト情報を取得します。
	 * @return
	 */
	public List<Interface> getInterfaces(){
		// Returns the live list itself, so whatever the caller changes in it shows up in the tree
		// on the next refresh.
		return models;
	}

	/**
	 * refresh this tree-viewer.
	 */
	public void refresh() {
		// Passing null disables Delete, Up and Down and recomputes Add from the current rows;
		// callers that want a row selected set it after this call.
		setButtonStatus(null);
		treeViewer.refresh();
	}

	/**
	 * add a event listener to listener support.
	 */
	public void addListener(InterfaceChangeListener listener) {
		listenerSupport.addListener(listener);
	}

	/**
	 * clear all listeners in support.
	 */
	public void clearListeners(){
		listenerSupport.clear();
	}

	/**
	 * remove a event listener from listener support.
	 *
	 */
	public void removeListener(InterfaceChangeListener listener) {
		listenerSupport.removeListener(listener);
	}

	/**
	 * get the default variable name when create a new interface.
	 */
	public String getDefaultVarableName() {
		return defaultVarableName;
	}

	/**
	 * set the default variable name when create a new interface.
	 */
	public void setDefaultVarableName(String defaultVarableName) {
		this.defaultVarableName = defaultVarableName;
	}


	/**
	 * set a label provider.
	 */
	public void setTreeLabelProvider(ITableLabelProvider labelProvider) {
		// Replaces the ExtensionMultiInterfaceTreeLabelProvider installed in createTreeViewer,
		// together with its list-flag images and '*' name suffix.
		treeViewer.setLabelProvider(labelProvider);
	}

	/**
	 * 固定行数を取得します。
	 * @return
	 */
	public int getFixRow() {
		return fixRow;
	}

	/**
	 * 固定行数を設定します。
	 * @param fixRow
	 */
	public void setFixRow(int fixRow) {
		// A higher value locks more leading rows; the button states only follow it on the next
		// refresh or selection change.
		this.fixRow = fixRow;
	}

	/**
	 * 編集ドメインを設定します。
	 */
	public void setEditingDomain(TransactionalEditingDomain editingDomain){
		// Builds the cell modifier for the given domain and installs it on the tree. Until this
		// runs, neither cell edits nor the buttons have a modifier to run their commands.
		this.modifier = new RequestInterfaceTreeModifier(editingDomain, this, listenerSupport);
		treeViewer.setCellModifier(modifier);
	}

	/**
	 * tree viewerを取得します。
	 * @return
	 */
	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	/**
	 * 一意のvariableNameを取得します。
	 * @return 一意のvariableName
	 */
	public String getUniqueVariableName(){
		// Uses the same naming rule as clickAddInterface, but adds nothing to the list.
		return InterfaceCompositeUtil.getUniqueVariableName(defaultVarableName, models);
	}

	/**
	 * extension interface tree label provider.
	 */
	class ExtensionMultiInterfaceTreeLabelProvider extends MultiInterfaceTreeLabelProvider{
		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			// Column 2 shows the list flag as a checked or unchecked icon; all other columns defer
			// to the base provider.
			if(columnIndex == 2 && element instanceof Interface){
				//listType
				if(element instanceof Interface){
					Image image;
					if(((Interface)element).isIsList()){
						image = Activator.getDefault().getImage("icons/checked.gif"); //$NON-NLS-1$
					}else{
						image = Activator.getDefault().getImage("icons/unchecked.gif"); //$NON-NLS-1$
					}
					return image;
				}else{
					return null;
				}
			}
			return super.getColumnImage(element, columnIndex);
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
		 */
		public String getColumnText(Object element, int columnIndex) {
			if(element instanceof Interface){
				Interface item = ((Interface)element);
				switch(columnIndex){
					case 0://モデル要素の変数名
						// A missing variable name is shown as empty text, and list rows get a '*'
						// suffix, so a list row named arg shows as arg*.
						String name = item.getVariableName() !=null ? item.getVariableName():new String();
						if(item.isIsList()){
							name =  name  + "*";
						}else{
							name =  name  + new String();
						}
						return name;
					case 1://変数のタイプ
						// The type column shows the id of the interface's model.
						return item.getModel().getId();
					case 2://真偽値
						// The flag column has no text; its state shows only through the image.
						return "";
				}
				return "";
			}
			// Non-Interface elements show no text in any column.
			return "";
		}
	}

	/**
	 * tree上でのモデル変更対応クラス。
	 *
	 */
	class RequestInterfaceTreeModifier implements ICellModifier{
		/**
		 * Every change below runs on this domain's command stack, so it is recorded as an undoable
		 * command.
		 */
		private TransactionalEditingDomain editingDomain;

		public RequestInterfaceTreeModifier(TransactionalEditingDomain editingDomain, InterfaceCompositeSetting owner, InterfaceChangeListenerSupport listenerSupport){
			this.editingDomain = editingDomain;
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
		 */
		public boolean canModify(Object element, String property) {
			// Only the name and list-flag columns accept edits; the type column also has no cell
			// editor.
			return (property.equals(LIST_TYPE) || property.equals("name"));
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
		 */
		public Object getValue(Object element, String property) {
			Interface model = (Interface)element;
			if(property.equals(LIST_TYPE)){
				// The checkbox editor receives a Boolean and the text editor a String; any other
				// property gets an empty string.
				return model.isIsList();
			}

			if(property.equals("name")){
				return model.getVariableName();
			}

			return "";
		}

		/**
		 * update the listType.
		 * @param model
		 * @param isList whether or not the listType.
		 */
		public void updateList(final Interface model, final boolean isList){
			// Wrapping the change in a RecordingCommand makes it run inside a write transaction of
			// the editing domain and keeps it on the undo stack.
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain){
				@Override
				protected void doExecute() {
					model.setIsList(isList);
				}
			});
		}

		/**
		 * update the variable name.
		 * @param model
		 * @param variableName
		 */
		public void updateVriableName(final Interface model, final String variableName){
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain){
				@Override
				protected void doExecute() {
					model.setVariableName(variableName);
				}
			});
		}

		/**
		 * add the interface to model.
		 * @param models
		 * @param model
		 */
		public void addInterface(final List<Interface> models, final Interface model){
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain){
				@Override
				protected void doExecute() {
					models.add(model);
				}
			});
		}

		/**
		 * delete the interface from model.
		 * @param models
		 * @param model
		 */
		public void deleteInterface(final List<Interface> models, final Interface model){
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain){
				@Override
				protected void doExecute() {
					models.remove(model);
				}
			});
		}

		/**
		 * up the interface.
		 * @param models
		 * @param model
		 */
		public void upInterface(final List<Interface> models, final Interface model){
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain){
				@Override
				protected void doExecute() {
					// Removes the row and reinserts it one slot earlier: with [a, b, c] and c,
					// index 2 becomes 1 and the list becomes [a, c, b]. The first row must not be
					// passed, since its new index would be -1.
					int index = models.indexOf(model);
					models.remove(model);
					models.add(--index, model);
				}
			});
		}

		/**
		 * down the interface.
		 * @param models
		 * @param model
		 */
		public void downInterface(final List<Interface> models, final Interface model){
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain){
				@Override
				protected void doExecute() {
					// Removes the row and reinserts it one slot later: with [a, b, c] and a, the
					// list becomes [b, a, c]. The last row must not be passed, since its new index
					// would exceed the size of the shortened list.
					int index = models.indexOf(model);
					models.remove(model);
					models.add(++index, model);
				}
			});
		}

		/* (非 Javadoc)
		 * @see org.eclipse.jface.viewers.ICellModifier
		 * #modify(java.lang.Object, java.lang.String, java.lang.Object)
		 */
		@SuppressWarnings("unchecked")
		public void modify(Object element, String property, Object value) {
			// A null value from a cell editor is ignored, and nothing changes.
			if(value == null){
				return;
			}
			Item node = null;
			// The viewer may pass the tree item rather than the row; the Interface is then taken
			// from the item's data, and the item is kept for updating its image.
			if (element instanceof Item) {
				node = (Item) element;
				element = node.getData();
			}

			/*
			 * interface名を変更した場合の処理
			 */
			if("name".equals(property)){
				// Names are checked against the tree's current input, which is the models list.
				List<Interface> models = (List<Interface>)getTreeViewer().getInput();
				Interface oldModel = (Interface)element;

				if("name".equals(property)){ //property check.
					String newValue = ((String)value).trim();

					//same as the old value.
					if (oldModel.getVariableName().equals(newValue)) { return; }

					try {
						// An invalid name throws ValidationException, which the catch below
						// absorbs; the edit is dropped and the old name stays.
						ValidationUtil.validateVariableName(newValue, Messages.RequestMultiInterfaceComposite_propertyName);
						if(InterfaceCompositeUtil.containsVariableName(models, newValue)){ //contains in models
							//If a same variable name, get UniqueVariableName for a given name.
							newValue = InterfaceCompositeUtil.getUniqueVariableName(newValue, models);
						}
						updateVriableName(oldModel, newValue);
						// Only the edited row is redrawn before the listeners are notified.
						treeViewer.refresh(oldModel);
						listenerSupport.changedInterface();
					} catch (ValidationException e) {
					}
				}
				return;
			}

			if(LIST_TYPE.equals(property) && element instanceof Interface){
				Interface newInterface = (Interface)element;

				// The checkbox editor's value is not read; the current flag is simply inverted.
				// The cell image is set on the tree item, which this branch expects to be the
				// element passed in.
				if(newInterface.isIsList()){
					updateList(newInterface, false);
					TreeItem item = (TreeItem)node;
					item.setImage(2, Activator.getDefault().getImage("icons/unchecked.gif")); //$NON-NLS-1$
				}else{
					updateList(newInterface, true);
					TreeItem item = (TreeItem)node;
					item.setImage(2, Activator.getDefault().getImage("icons/checked.gif")); //$NON-NLS-1$
				}
				// A full refresh follows so that the name column picks up the change to its '*'
				// suffix.
				treeViewer.refresh();
				listenerSupport.changedInterface();
			}
		}

		/**
		 * replace the contents of the list with the given interface.
		 * @param models
		 * @param model
		 */
		public void setInterface(List<Interface> models, Interface model) {
			// Replaces the whole list with just the given interface, running directly rather than
			// as a command.
			models.clear();
			models.add(model);
		}

		/**
		 * get the listener support.
		 * @return listener support.
		 */
		public InterfaceChangeListenerSupport getListenerSupport(){
			// Returns the enclosing composite's listener support.
			return listenerSupport;
		}
	}
}
