/*
 * Lets the user edit a list of key/value parameters in a two-column table. The list passed in is
 * the table input, and every action works on it directly: cell edits, the context menu's add, up,
 * down and delete, and a double-click that edits a value in a separate input dialog. Reordering
 * renumbers each parameter's index from 1 after the move, and most actions call refresh so the
 * table rereads the list. Changes land in the list as they happen, before OK or Cancel is pressed.
 */
package jp.co.eldeto.app.producer.ddf.views.dialog;

import jp.co.eldeto.app.producer.ddf.I18N.Messages;
import jp.co.eldeto.app.producer.ddf.Param;
import jp.co.eldeto.app.producer.ddf.util.ModelHandleUtil;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbenchActionConstants;

/**
 * ドメイン定義の項目編集ダイアログ上の「追加パラメータ」欄に対応する
 *
 * 引数・リターン値共に EList&lt;Param&gt;
 *
 */
class ParamInputDialog extends Dialog {

	private String mInput = "";
	/**
	 * Window title. setTitle must be called before open, because configureShell reads it when the
	 * shell is created.
	 */
	private String mTitle = "";

	// 追加パラメータ
	private EList<Param> params= null;
	/**
	 * Viewer whose selection each action method reads.
	 */
	private TableViewer paramTblViewer = null;

	/**
	 * constructor
	 */
	public ParamInputDialog(Shell parentShell, EList<Param> params) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);

		this.params = params;
	}

	/**
	 * 入力値を取得する
	 */
	public String getValue() {
		return mInput;
	}

	/**
	 * 入力値を設定する
	 */
	public void setValue(String strValue) {
		mInput = strValue;
	}

	/**
	 * タイトルを設定する
	 */
	public void setTitle(String strTitle) {
		mTitle = strTitle;
	}

	/**
	 * シェルの設定を行なう.
	 * 
	 * @param newShell {@inheritDoc}
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(mTitle);
	}

	/**
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		final Composite result = (Composite) super.createDialogArea(parent);

		// create composite
		GridLayout gridLayout = new GridLayout(1, false);
		result.setLayout(gridLayout);

        GridData pathData = new GridData(GridData.FILL_BOTH);
        result.setLayoutData(pathData);

		createParam(result);

		return result;
	}

	/**
	 * KEY/VALUEペアを複数組設定するパネルを作る
	 */
	private void createParam(Composite composite) {

		// SWT.SINGLE allows one selected row, matching the action methods, which take only the
		// first selected element.
		Table table = new Table(composite, SWT.FULL_SELECTION | SWT.BORDER | SWT.SINGLE);
		GridData spec = new GridData(GridData.FILL_HORIZONTAL);
		spec.heightHint = 150;
		table.setLayoutData( spec );

		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		TableColumn column1 = new TableColumn(table, SWT.NONE);
		column1.setText(Messages.getString("ParamInputDialogCellEditor_ParamNameLabel"));
		column1.setWidth(50);

		TableColumn column2 = new TableColumn(table, SWT.NONE);
		column2.setText(Messages.getString("ParamInputDialogCellEditor_ParamValueLabel"));
		column2.setWidth(50);

		paramTblViewer = new TableViewer(table);
		paramTblViewer.setLabelProvider(new ParameterLabelProvider());
		paramTblViewer.setContentProvider(new ParameterContentProvider());
		// These property names tie each column to its cell editor and are the strings the cell
		// modifier compares against.
		paramTblViewer.setColumnProperties(new String[]{"param_key", "param_value"});

		/** セルエディタ */
		CellEditor[] cellEditors = new CellEditor[2];
		cellEditors[0] = new TextCellEditor(paramTblViewer.getTable());
		cellEditors[1] = new TextCellEditor(paramTblViewer.getTable());
		paramTblViewer.setCellEditors(cellEditors);

		paramTblViewer.setCellModifier(new ICellModifier() {

			@Override
			public boolean canModify(Object element, String property) {
				// Both columns are always editable.
				return true;
			}

			@Override
			public Object getValue(Object element, String property) {
				Param param = (Param)element;
				if("param_key".equals(property)) {
					return param.getKey();
				} else if("param_value".equals(property)) {
					return param.getValue();
				}
				return "";
			}

			@Override
			public void modify(Object element, String property, Object value) {
				// JFace passes the TableItem here, not the Param. The model is therefore read from
				// the item's data, and the row text is updated by hand instead of through a
				// refresh.
				TableItem tableItem = ((TableItem)element);
				Param param = (Param)tableItem.getData();
				if("param_key".equals(property)) {
					// 値を変更
					param.setKey((String)value);
					// ViewにModelの値を反映する。
					tableItem.setText(0, (String)value);
				}
				if("param_value".equals(property)) {
					param.setValue((String)value);
					tableItem.setText(1, (String)value);
				}
			}
		});

		// 引数として渡されたものを設定
		new Label(composite, SWT.WRAP);
		// The list itself becomes the viewer input, so later changes to it show after a refresh.
		paramTblViewer.setInput(params);

		// A double-click on a row opens the value editor for the selected parameter.
		paramTblViewer.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				action_param_edit();
			}
		});

		// パラメータ用コンテキストメニューの表示処理
		MenuManager menuMgr = new MenuManager("#PopupMenu");
		// With removeAll set, menuAboutToShow rebuilds the items each time the menu opens, in the
		// order add, separator, up, down, separator, delete.
		menuMgr.setRemoveAllWhenShown(true);
		Menu menu = menuMgr.createContextMenu(paramTblViewer.getTable());
		paramTblViewer.getTable().setMenu(menu);

		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				// 追加
				Action action = new Action() {
					@Override
					public void run() {
						action_param_add();
					}
				};
				action.setText(Messages.getString("ParamInputDialogCellEditor_Btn_Add"));
				manager.add(action);

				// セパレータ
				manager.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));

				// 上へ
				action = new Action() {
					@Override
					public void run() {
						action_param_up();
					}
				};
				action.setText(Messages.getString("ParamInputDialogCellEditor_Btn_Up"));
				manager.add(action);

				// 下へ
				action = new Action() {
					@Override
					public void run() {
						action_param_down();
					}
				};
				action.setText(Messages.getString("ParamInputDialogCellEditor_Btn_Down"));
				manager.add(action);

				// セパレータ
				manager.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));

				//  削除
				action = new Action() {
					@Override
					public void run() {
						action_param_delete();
					}
				};
				action.setText(Messages.getString("ParamInputDialogCellEditor_Btn_Del"));

				manager.add(action);
			}
		});

	}

	/** パラメータリストで選択した項目を1つ上に移動する */
	protected void action_param_up() {
		IStructuredSelection selection = (IStructuredSelection)paramTblViewer.getSelection();
		if(!selection.isEmpty()) {
			Param param = (Param)selection.getFirstElement();
			int paramIdx = params.indexOf(param);
			// indexOf returns -1 if the param is absent, so the > 0 test skips both that case and
			// the first row. Example: [A, B, C] with C selected moves C to position 1, giving [A,
			// C, B] and indexes 1, 2, 3.
			if(paramIdx > 0) {
				// ModelはEListのmove関数で並べ替え、インデックスを振り直す
				params.move(paramIdx - 1, param);
				int i = 1;
				for(Param item : params) {
					item.setIndex(i++);
				}

				// Viewを更新する
				paramTblViewer.refresh();
			}
		}
	}

	/** パラメータリストで選択した項目を1つ下に移動する */
	protected void action_param_down() {
		IStructuredSelection selection = (IStructuredSelection)paramTblViewer.getSelection();
		if(!selection.isEmpty()) {
			Param param = (Param)selection.getFirstElement();
			int paramIdx = params.indexOf(param);

			// The upper bound stops the last row from moving down. Example: [A, B, C] with A
			// selected gives [B, A, C], then indexes B=1, A=2, C=3.
			if(paramIdx >= 0 && paramIdx < params.size() - 1) {
				// ModelはEListのmove関数で並べ替え、インデックスを振り直す
				params.move(paramIdx + 1, param);
				int i = 1;
				for(Param item : params) {
					item.setIndex(i++);
				}

				// Viewを更新する
				paramTblViewer.refresh();
			}
		}
	}


	/**
	 * パラメータリストで選択しているアイテムを削除する。
	 */
	protected void action_param_delete() {
		IStructuredSelection selection = (IStructuredSelection)paramTblViewer.getSelection();
		if(!selection.isEmpty()) {
			Param param = (Param)selection.getFirstElement();
			// The parameter is removed from the list itself; refresh then drops its row.
			params.remove(param);

			// Viewを更新する
			paramTblViewer.refresh();
		}
	}

	/**
	 * パラメータを追加する。
	 */
	protected void action_param_add() {
		// The new param is appended to the list, and a matching row is added by hand at the end of
		// the table and selected. setData lets the cell modifier find the Param from this row.
		Param param = ModelHandleUtil.initParam();
		params.add(param);

		int cnt = paramTblViewer.getTable().getItemCount();
		TableItem tableItem = new TableItem(paramTblViewer.getTable(), SWT.NONE, cnt);
		paramTblViewer.getTable().select(cnt);

		tableItem.setData(param);
	}

	/**
	 * 編集パラメータを編集する（シングル選択前提）
	 */
	protected void action_param_edit() {
		IStructuredSelection selection = (IStructuredSelection)paramTblViewer.getSelection();
		if(!selection.isEmpty()) {
			Param param = (Param)selection.getFirstElement();
			String value = param.getValue();

			// The input dialog is prefilled with the current value. Its validator returns a
			// message for empty text, which blocks OK, and null for anything else.
			InputDialog paramInputDialog = new InputDialog(getShell(), Messages.getString("ParamInputDialogCellEditor_ParamNameLabel"), //$NON-NLS-1$
					Messages.getString("ParamInputDialogCellEditor_ParamNameMssg"), value, new IInputValidator() { //$NON-NLS-1$
						@Override
						public String isValid(String newParam) {
							if(newParam.length() == 0) {
								return Messages.getString("ParamInputDialogCellEditor_ParamNameMssg"); //$NON-NLS-1$
							} else {
								return null;
							}
						}
					});

			int open = paramInputDialog.open();
			// Only OK writes the new value; Cancel leaves the param as it was.
			if(open == Window.OK) {
				param.setValue(paramInputDialog.getValue());

				// Viewを更新する
				paramTblViewer.refresh();

			}
		}
	}


	/**
	 * @overview
	 *  追加されたパラメータに対して変更等や削除を行った処理に対するテーブルラベルプロバイダのクラスです。
	 */
	class ParameterLabelProvider implements ITableLabelProvider {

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

		/** (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
		 */
		@Override
		public String getColumnText(Object element, int columnIndex) {
			// Column 0 shows the key and column 1 the value; any other column gets an empty
			// string.
			Param param = (Param)element;
			String parameter = "";
			switch(columnIndex) {
			case 0:
				parameter = param.getKey();
				break;
			case 1:
				parameter = param.getValue();
				break;
			default:
				break;
			}
			return parameter;
		}
	}

	/**
	 * @overview
	 *  追加されたパラメータのデータモデルに対してコンテントプロバイダ
	 */
	class ParameterContentProvider extends ArrayContentProvider {

		/** (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ArrayContentProvider#getElements(java.lang.Object)
		 */
		@Override
		public Object[] getElements(Object inputElement) {
			// An EList is turned into an array on each call, so the viewer sees the list's current
			// order after a refresh. Other inputs fall back to ArrayContentProvider.
			if (inputElement instanceof EList) {
				EList<Param> params = (EList<Param>)inputElement;
				return params.toArray();
			} else {
				return super.getElements(inputElement);
			}
		}

	}

	/**
	 * OKボタンをクリックした時に呼び出される.
	 */
	protected void okPressed() {
		super.okPressed();
	}

}
