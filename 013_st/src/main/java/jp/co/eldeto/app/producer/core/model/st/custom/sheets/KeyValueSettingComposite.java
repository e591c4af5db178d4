/*
 * Shows a menu's parameters in a table with Add, Delete, Up and Down buttons, and writes each
 * change back to the menu model. A button press or the Delete key first edits the in-memory list
 * fElements, which is also the viewer's input. It then runs a RecordingCommand on the editing
 * domain's command stack that replaces the MenuElement's parameter list with the Parameter objects
 * of the table rows, in table order. The inner listener handles Add, and this class handles the
 * other three. setEditingDomain and setMenuElement must be called before the first press, because
 * the command uses both fields.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.Parameter;
import jp.co.eldeto.app.producer.core.model.st.StFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.i10n.Messages;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.WorkbenchUtil;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.util.SWTUtil;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableItem;

/**
 * 実行引数／参照データの表とボタンを管理するコンポジットです。<BR>
 */
class KeyValueSettingComposite {

	/**
	 * Labels in button order. The null entry at index 2 makes a gap, so the button array has a
	 * null slot there and an invisible separator takes its place; the IDX_ constants below index
	 * into this array.
	 */
	protected String[] fButtonLabels = {
			Messages.MenuAttributePropertySectionOfParameterSetting_add,
			Messages.MenuAttributePropertySectionOfParameterSetting_delete, 
			null,
			Messages.MenuAttributePropertySectionOfParameterSetting_upper,
			Messages.MenuAttributePropertySectionOfParameterSetting_down
			};

	/**
	 * Positions in fButtonLabels; index 2 is skipped because it is the null gap.
	 */
	private static final int IDX_ADD  = 0;
	private static final int IDX_DEL  = 1;
	private static final int IDX_UP   = 3;
	private static final int IDX_DOWN = 4;

	/**
	 * Indices that managedButtonPressed and getManagedButtonState compare against; the checks in
	 * managedButtonPressed and handleKeyPressed treat -1 as no such button.
	 */
	private int fRemoveButtonIndex;
	private int fUpButtonIndex;
	private int fDownButtonIndex;
	/**
	 * Parallel to fButtonLabels and created lazily in getButtonBox, with null at the gap position.
	 */
	private Button[] fButtonControls;
	private Composite fButtonsControl;

	/**
	 * Receives the button indices not handled by managedButtonPressed, which here is only Add.
	 */
	private ParameterSettingDialogFieldListener fListAdapter;

	/** パラメータテーブル */
	protected TableViewer fTableView;

	/** パラメータテーブルコントロール */
	protected Control     fTableControl;
	
	/** MODELに表示されるパラメータ情報 */
	protected List<ParameterModel> fElements;

	/** MenuElement */
	protected MenuElement menuElement;

	/**  トランザクショナル編集ドメイン */
	protected TransactionalEditingDomain editingDomain;

	public KeyValueSettingComposite(Composite composite) {
		createArea(composite);
		// Must come after createArea, which assigns the fTableView the listener keeps.
		this.fListAdapter = new ParameterSettingDialogFieldListener(fTableView);
	}

	/**
	 * 実行引数／参照データの表とボタンコントロールを設定します。<BR>
	 * <BR>
	 * @param parent Composite
	 */
	public void createArea(Composite parent) {

		// The indices are set before any button exists, so the asserts only check them against the
		// label count, for example 3 < 5.
		setUpButtonIndex(IDX_UP);
		setDownButtonIndex(IDX_DOWN);
		setRemoveButtonIndex(IDX_DEL);

		//ベースとなるComposite
		Composite composite = new Composite(parent, SWT.NONE);
		// Four columns; the table and the button box each take one cell.
		GridLayout layout = new GridLayout(4, false);
		composite.setLayout(layout);

		GridData gd = new GridData();
		composite.setLayoutData(gd);

		PixelConverter converter = new PixelConverter(composite);

		// テーブル
		fTableView = new ParameterTable(composite,fElements);
		// Resets the static row counter that the property section and the Add handler also
		// increment, so each new composite numbers rows from 0 again.
		ParameterTable.ROW_INDEX = 0;
		fTableControl = fTableView.getControl();

		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = false;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessVerticalSpace = true;
		// Sized in character units, about 100 characters wide and 6 text lines high, so the size
		// follows the font.
		gd.widthHint = converter.convertWidthInCharsToPixels(100);
		gd.heightHint = converter.convertHeightInCharsToPixels(6);
		fTableView.getTable().setLayoutData(gd);

		//	ボタン
		Composite buttons = getButtonBox(composite);

		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = false;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalSpan = 1;
		buttons.setLayoutData(gd);


		// add listener
		fTableView.getTable().addKeyListener(new KeyAdapter() {
			// Lets the Delete key remove rows through handleKeyPressed.
			public void keyPressed(KeyEvent e) {
				KeyValueSettingComposite.this.handleKeyPressed(e);
			}
		});


		// Every selection change re-evaluates which buttons are enabled.
		fTableView.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				KeyValueSettingComposite.this.updateButtonState();
			}
		});
	}

	/**
	 * @param transaction the editingDomain
	 */
	public void setEditingDomain(TransactionalEditingDomain transaction) {
		this.editingDomain = transaction;
	}

	public void setMenuElement(MenuElement menuElement ) {
		this.menuElement = menuElement;
	}

	/**
	 * 削除ボタンの設定
	 * @param removeButtonIndex
	 *                        削除ボタンID
	 */
	public void setRemoveButtonIndex(int removeButtonIndex) {
		// Only the upper bound is checked, so a value of -1 passes.
		Assert.isTrue(removeButtonIndex < fButtonLabels.length);
		fRemoveButtonIndex = removeButtonIndex;
	}

	/**
	 * 上へボタンの設定
	 * @param upButtonIndex
	 *                        上へボタンID
	 */
	public void setUpButtonIndex(int upButtonIndex) {
		Assert.isTrue(upButtonIndex < fButtonLabels.length);
		fUpButtonIndex = upButtonIndex;
	}

	/**
	 * 下へボタンの設定
	 * @param downButtonIndex
	 *                        下へボタン
	 */
	public void setDownButtonIndex(int downButtonIndex) {
		Assert.isTrue(downButtonIndex < fButtonLabels.length);
		fDownButtonIndex = downButtonIndex;
	}

	/**
	 * ボタン押下時
	 * @param index
	 *              ボタンID
	 * @return  true:処理済み false：未処理
	 */
	protected boolean managedButtonPressed(int index) {
		// Any index other than Delete, Up or Down returns false, so buttonPressed forwards Add to
		// the listener.
		if (index == fRemoveButtonIndex) {
			remove();
		} else if (index == fUpButtonIndex) {
			up();
			// up() has already refreshed the button states through setElements, so a disabled Up
			// button means the selection reached the top; focus then moves to Down instead of
			// staying on a disabled control.
			if (!fButtonControls[index].isEnabled() && fDownButtonIndex != -1) {
				fButtonControls[fDownButtonIndex].setFocus();
			}
		} else if (index == fDownButtonIndex) {
			down();
			if (!fButtonControls[index].isEnabled() && fUpButtonIndex != -1) {
				fButtonControls[fUpButtonIndex].setFocus();
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * ButtonGroup生成
	 * @param parent Composite
	 * @return 生成したButtonGroup
	 */
	public Composite getButtonBox(Composite parent) {
		// Built only once. Later calls return the same composite and ignore the parent argument.
		if (fButtonsControl == null) {
			SelectionListener listener = new SelectionListener() {
				// Plain and default selection both go to the same handler.
				public void widgetDefaultSelected(SelectionEvent e) {
					KeyValueSettingComposite.this.doButtonSelected(e);
				}
				public void widgetSelected(SelectionEvent e) {
					KeyValueSettingComposite.this.doButtonSelected(e);
				}
			};

			Composite contents= new Composite(parent, SWT.NONE);
			contents.setFont(parent.getFont());

			GridLayout layout= new GridLayout();
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			contents.setLayout(layout);

			if (fButtonLabels != null) {
				fButtonControls = new Button[fButtonLabels.length];
				for (int i= 0; i < fButtonLabels.length; i++) {
					String currLabel= fButtonLabels[i];
					if (currLabel != null) {
						fButtonControls[i]= createButton(contents, currLabel, listener);
					} else {
						// The gap slot stays null in the array; updateButtonState skips it through
						// isOkToUse.
						fButtonControls[i]= null;
						createSeparator(contents);
					}
				}
			}

			// Trailing spacer after the last button.
			createSeparator(contents);

			// Sets the initial enabled state, which needs fTableView; createArea creates the table
			// before calling this.
			updateButtonState();
			fButtonsControl = contents;
		}
		return fButtonsControl;
	}

	private Label createSeparator(Composite parent) {
		Label separator= new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.setFont(parent.getFont());
		// Kept invisible, so the separator only adds vertical space through its 4-pixel indent.
		separator.setVisible(false);
		GridData gd= new GridData();
		gd.horizontalAlignment= GridData.FILL;
		gd.verticalAlignment= GridData.BEGINNING;
		gd.verticalIndent= 4;
		separator.setLayoutData(gd);
		return separator;
	}

	// event handling

	private void doButtonSelected(SelectionEvent e) {
		if (fButtonControls != null) {
			for (int i = 0; i < fButtonControls.length; i++) {
				// Finds the pressed button by identity; its array position is the index the rest
				// of the class uses.
				if (e.widget == fButtonControls[i]) {
					buttonPressed(i);
					break;
				}
			}
		}
	}

	/*
	 * Creates and returns a new button with the given label and listener.
	 */
	protected Button createButton(Composite parent, String label, SelectionListener listener) {
		Button button= new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		button.setText(label);
		button.addSelectionListener(listener);
		GridData gd= new GridData();
		gd.horizontalAlignment= GridData.FILL;
		gd.grabExcessHorizontalSpace= true;
		gd.verticalAlignment= GridData.BEGINNING;
		// Gives every button the standard platform width, so short labels do not make narrow
		// buttons.
		gd.widthHint = SWTUtil.getButtonWidthHint(button);
		button.setLayoutData(gd);
		return button;
	}

	protected void updateButtonState() {
		if (fButtonControls != null) {

			ISelection sel= fTableView.getSelection();

			for (int i= 0; i < fButtonControls.length; i++) {
				Button button= fButtonControls[i];
				// Skips the null gap slot and any disposed button.
				if (isOkToUse(button)) {
					button.setEnabled(isButtonEnabled(sel, i));
				}
			}
		}
	}

	private void buttonPressed(int index) {
		// Up, Down and Delete are handled here; anything else, which is Add, goes to the listener.
		if (!managedButtonPressed(index)) {
			fListAdapter.customButtonPressed(index);
		}

		// Runs after every press, even one that changed nothing, and rewrites the whole parameter
		// list instead of applying a difference.
		this.editingDomain.getCommandStack().execute(new RecordingCommand(this.editingDomain) {
		
			/* (非 Javadoc)
			 * @see org.eclipse.emf.transaction.RecordingCommand#doExecute()
			 */
			@Override
			protected void doExecute() {
				EList<Parameter> parameters = new BasicEList<Parameter>();
				// The viewer's input is the fElements list set by tableTreeViewChanged, so this
				// reads the rows in their current order.
				List<ParameterModel> viewModels = (List<ParameterModel>)fTableView.getInput();
				for(ParameterModel tableModel : viewModels) {
					parameters.add(tableModel.getParameter());
				}

				// Clearing and re-adding makes the model's order match the table, which is how Up
				// and Down reach the model.
				menuElement.getMenuParameters().clear();
				menuElement.getMenuParameters().addAll(parameters);

			}
		});
	}

	private boolean isButtonEnabled(ISelection sel, int index) {
		return getManagedButtonState(sel, index);
	}

	protected boolean getManagedButtonState(ISelection sel, int index) {
		if (index == fRemoveButtonIndex) {
			// Delete is enabled whenever anything is selected.
			return !sel.isEmpty();
		} else if (index == fUpButtonIndex) {
			return (!sel.isEmpty() && canMoveUp());
		} else if (index == fDownButtonIndex) {
			return (!sel.isEmpty() && canMoveDown());
		}
		// Any other index, such as Add, is always enabled.
		return true;
	}

	/**
	 * Compares the selection indices with 0, 1, 2, and so on. Only a selection made up of exactly
	 * the top rows has nothing to move: rows {0,1} give false, while rows {0,2} give true because
	 * 2 differs from 1.
	 */
	public boolean canMoveUp() {
		if (isOkToUse(fTableControl)) {
			int[] indc = fTableView.getTable().getSelectionIndices();
			for (int i = 0; i < indc.length; i++) {
				if (indc[i] != i) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Mirrors canMoveUp from the bottom. With 5 rows, selection {3,4} matches 4 and 3 and gives
	 * false, while {2,4} gives true because 2 differs from 3.
	 */
	public boolean canMoveDown() {
		if (isOkToUse(fTableControl)) {
			int[] indc = fTableView.getTable().getSelectionIndices();
			// Needs fElements to be non-null, as it sizes the check by the element list rather
			// than the table.
			int k = fElements.size() - 1;
			for (int i = indc.length - 1; i >= 0; i--, k--) {
				if (indc[i] != k) {
					return true;
				}
			}
		}
		return false;
	}

	protected void handleKeyPressed(KeyEvent event) {
		// Only the bare Delete key counts; nothing happens while a modifier is held.
		if (event.character == SWT.DEL && event.stateMask == 0) {

			// Uses the same enablement rule as the Delete button, so the key does nothing when the
			// selection is empty.
			if (fRemoveButtonIndex != -1
					&& isButtonEnabled(fTableView.getSelection(), fRemoveButtonIndex)) {

				boolean isButtonPress = managedButtonPressed(fRemoveButtonIndex);

				if(!isButtonPress) {
					return;
				} else {
					// The same write-back as in buttonPressed, so a key deletion also reaches the
					// menu model.
					this.editingDomain.getCommandStack().execute(new RecordingCommand(this.editingDomain) {
					
						/* (非 Javadoc)
						 * @see org.eclipse.emf.transaction.RecordingCommand#doExecute()
						 */
						@Override
						protected void doExecute() {
							EList<Parameter> parameters = new BasicEList<Parameter>();
							List<ParameterModel> viewModels = (List<ParameterModel>)fTableView.getInput();
							for(ParameterModel tableModel : viewModels) {
								parameters.add(tableModel.getParameter());
							}
			
							menuElement.getMenuParameters().clear();
							menuElement.getMenuParameters().addAll(parameters);

						}
					});
				}
			}
		} 
	}

	/**
	 * コントロールが使用可能状態であるかを返します。
	 * @param control
	 *        チェックするコントロール
	 * @return 使用可能状態なら<code>true</code>
	 */
	protected final boolean isOkToUse(Control control) {
		// Display.getCurrent is null off the UI thread, so callers on other threads get false.
		return control != null
			&& Display.getCurrent() != null
			&& !control.isDisposed();
	}

	/**
	 * 選択行の削除処理の呼び出し
	 */
	private void remove() {
		removeElements(getSelectedElements());
	}

	/**
	 * 選択行の上移動処理の呼び出し
	 */
	private void up(){
		moveUp(getSelectedElements());
	}

	/**
	 * 選択行の下移動処理の呼び出し
	 */
	private void down() {
		moveDown(getSelectedElements());
	}

	/**
	 * 選択行の上移動処理
	 * @param toMoveUp  選択行
	 */
	private void moveUp(List<ParameterModel> toMoveUp) {
		// An empty selection leaves the list untouched.
		if (toMoveUp.size() > 0) {
			setElements(moveUp(fElements, toMoveUp));
			// Scrolls so the first moved row stays visible.
			fTableView.reveal(toMoveUp.get(0));
		}
	}

	/**
	 * 選択行の下移動処理
	 * @param toMoveDown  選択行
	 */
	private void moveDown(List<ParameterModel> toMoveDown) {
		if (toMoveDown.size() > 0) {
			// Moving down is moving up in the reversed list. For [A,B,C,D] with B selected:
			// reversed [D,C,B,A], moved up [D,B,C,A], reversed back [A,C,B,D].
			setElements(reverse(moveUp(reverse(fElements), toMoveDown)));
			fTableView.reveal(toMoveDown.get(toMoveDown.size() - 1));
		}
	}

	/**
	 * Each unselected element is held in floating and emitted only after the next unselected one
	 * is seen, so each selected element passes the unselected element before it. For [A,B,C,D]
	 * with C selected: A floats, B emits A and floats, C is added, D emits B and floats, the end
	 * emits D, giving [A,C,B,D]. A selected element at the top stays put.
	 */
	private List<ParameterModel> moveUp(List<ParameterModel> elements,List<ParameterModel> move) {
		int nElements = elements.size();
		List<ParameterModel> res = new ArrayList<ParameterModel>(nElements);
		ParameterModel floating = null;
		for(int i = 0; i < nElements; i++) {
			ParameterModel curr = elements.get(i);
			if (move.contains(curr)) {
				res.add(curr);
			} else {
				if (floating != null) {
					res.add(floating);
				}
				floating = curr;
			}
		}
		if (floating != null) {
			res.add(floating);
		}
		return res;
	}

	/**
	 * テーブルに表示するパラメータを設定します。
	 * @param elements パラメータ
	 */
	public void setElements(Collection<ParameterModel> elements) {
		// Copies into a new list, so the caller's collection is not the one the viewer holds
		// afterwards.
		fElements = new ArrayList<ParameterModel>(elements);
		tableTreeViewChanged();
	}

	private List<ParameterModel> reverse(List<ParameterModel> list) {
		List<ParameterModel> reverse = new ArrayList<ParameterModel>(list.size());
		for(int i = list.size()-1; i >= 0; i--) {
			reverse.add(list.get(i));
		}
		return reverse;
	}

	/**
	 * テーブル選択行の削除処理
	 * @param elements  選択行
	 */
	public void removeElements(List<ParameterModel> elements) {
		if (elements.size() > 0) {
			// Removes only the first element of the given list, so with several rows selected one
			// Delete press removes one row.
			fElements.remove(elements.get(0));
			tableTreeViewChanged();
		}
	}

	/**
	 * TableViewが変更された際のリフレッシュ処理
	 */
	public void tableTreeViewChanged() {
		// The viewer input becomes the same list object as fElements, which the write-back command
		// later reads through getInput.
		fTableView.setInput(fElements);
		if(isOkToUse(fTableControl)) {
			fTableView.refresh();
		}

		// Re-evaluates Up and Down, since the selected rows may now sit at an edge.
		updateButtonState();
	}

	/**
	 * テーブル選択状態取得処理
	 * @return  選択状態を戻す
	 */
	public List<ParameterModel> getSelectedElements() {
		// Returns an empty list when the table is disposed or the call is off the UI thread.
		List<ParameterModel> result = new ArrayList<ParameterModel>();
		if (isOkToUse(fTableControl)) {
			ISelection selection = fTableView.getSelection();
			if (selection instanceof IStructuredSelection) {
				Iterator<ParameterModel> iter = ((IStructuredSelection) selection).iterator();
				while (iter.hasNext()) {
					result.add(iter.next());
				}
			}
		}
		return result;
	}

	/**
	 * データの追加／削除のリスナー
	 */
	class ParameterSettingDialogFieldListener {

		/**
		 * Prefix of generated variable names, followed by a number.
		 */
		private static final String DEFAULT_KEY = "args"; //$NON-NLS-1$
		private static final String DEFAULT_VALUE = ""; //$NON-NLS-1$

		private TableViewer tableViewer;

		public ParameterSettingDialogFieldListener(TableViewer tableViewer) {
			this.tableViewer = tableViewer;
		}

		/**
		 * This method has to be overridden with a custom implementation for the
		 * doubleClicked event.
		 */
		public void doubleClicked() {
			// override
		}

		/**
		 * This method has to be overridden with a custom implementation for the
		 * selectionChanged event.
		 */
		public void selectionChanged() {
			// override
		}

		/**
		 * This method has to be overridden with a custom implementation for
		 * custom buttons like add, remove, ...
		 *
		 * @param index
		 *            index of the pressed button
		 */
		public void customButtonPressed(int index) {

			// 追加ボタン
			if (index == IDX_ADD) {
				// The new parameter gets a default interface model stamped with the active
				// project's producer id.
				Parameter parameter = StFactory.eINSTANCE.createParameter();
				Interface newInf = InterfaceCompositeUtil.getDefaultInterface();
				String producerId = ApplicationProducerProjectManager.getProducerId(WorkbenchUtil.getActiveProject());
				newInf.getModel().setProducerId(producerId);
				parameter.setModel(newInf.getModel());
				// Picks the first free name. With ROW_INDEX at 2 and a row named args2 already
				// present, args2 is a duplicate, the loop tries args plus rowId (2, then 3) and
				// settles on args3; the new row then gets row index 3.
				int rowId = ParameterTable.ROW_INDEX;
				String varName = DEFAULT_KEY + ParameterTable.ROW_INDEX;
				while (isDuplicateVarbleName(varName)) {
					varName = DEFAULT_KEY + rowId++;
				}
				parameter.setVariableName(varName);
				parameter.setValue(DEFAULT_VALUE);
				parameter.setType(InterfaceType.TYPE_PRIMITIVE); // 入力パラメータ
				// Pre-increment, so the row index is one more than the counter value used for the
				// name.
				ParameterModel model = new ParameterModel(parameter,++ParameterTable.ROW_INDEX,editingDomain);
				fElements.add(model);
				// Passing fElements itself works because setElements copies it into a new list
				// before replacing the field.
				KeyValueSettingComposite.this.setElements(fElements);
				// Selects the new row, which also fires the selection listener that updates the
				// buttons.
				tableViewer.setSelection(new StructuredSelection(model));
			}
		}

		/**
		 * キーの重複確認
		 * @param keyValue
		 * @return 重複していれば<code>true</code>
		 */
		@SuppressWarnings("unchecked")
		private boolean isDuplicateVarbleName(String keyValue) {
			TableItem[] items = tableViewer.getTable().getItems();
			for (TableItem item : items) {
				// Checks against the rows currently shown, and expects each item's data to be a
				// ParameterModel.
				if (((ParameterModel)item.getData()).getVariableName().equals(keyValue)) {
					return true;
				}
			}
			return false;
		}

	}

}
