/*
 * A single-selection JFace table that shows ParameterModel rows in a hidden index column plus
 * editable variable-name and value columns. The content provider turns a List input into rows, and
 * the label provider reads each row's name and value. The cell modifier writes edits back through
 * ParameterModel, whose setters go through the editing domain. When a name is edited, the cell
 * modifier appends a counter until the name differs from every other row's name.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.i10n.Messages;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

class ParameterTable extends TableViewer {

	/** 列＿変数名 */
	public static final String COL_NAME = Messages.MenuAttributePropertySectionOfParameterSetting_ParameterTableColumn_Name;

	/** 列＿値 */
	public static final String COL_VALUE = Messages.MenuAttributePropertySectionOfParameterSetting_ParameterTableColumn_Value;

	/** 列索引＿索引 */
	public static final String COL_INDEX = "index"; //$NON-NLS-1$

	/** table内index */
	public static int ROW_INDEX = 0;

	public ParameterTable(Composite parent, List<ParameterModel> parameters) {
		super(parent, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.FULL_SELECTION);
		init();
	}

	/**
	 * Cell editors, column properties and columns are matched by position: index 0 is the hidden
	 * index column, 1 the name and 2 the value.
	 */
	private void init() {
		// 「変数名」「値」列の編集を許可とする
		TextCellEditor nameCellEditor = new TextCellEditor(getTable());
		TextCellEditor valueCellEditor = new TextCellEditor(getTable());
		// The index column gets a null editor, so only name and value cells have a text editor.
		CellEditor[] editors = new CellEditor[] { null, nameCellEditor,
				valueCellEditor };
		// These strings reach the cell modifier as the property argument. Name and value use the
		// localized header texts, so those texts double as the keys compared in getValue and
		// modify.
		this.setColumnProperties(new String[] { COL_INDEX, COL_NAME, COL_VALUE });
		this.setContentProvider(new TableContentProvider());
		this.setLabelProvider(new TableLabelProvider());

		this.getTable().setHeaderVisible(true);
		this.getTable().setLinesVisible(true);

		TableColumn col;

		// 「index」列を隠す
		col = new TableColumn(this.getTable(), SWT.LEFT);
		col.setText("index"); //$NON-NLS-1$
		// A zero width, with resizing and moving disabled, keeps the index column out of view.
		col.setWidth(0);
		col.setMoveable(false);
		col.setResizable(false);

		// 「変数名」列の設定
		col = new TableColumn(this.getTable(), SWT.LEFT);
		col.setText(COL_NAME);
		col.setWidth(250);
		col.setResizable(true);

		// 「変数値」列の設定
		col = new TableColumn(this.getTable(), SWT.LEFT);
		col.setText(COL_VALUE);
		// The value column starts at the same width as the name column and can be resized.
		col.setWidth(250);
		col.setResizable(true);

		// Cell editors and the modifier are registered after the columns exist.
		setCellEditors(editors);
		setCellModifier(new ParamaterCellModifier(this));
	}

	/**
	 * TableContentProvider class
	 * 
	 */
	class TableContentProvider implements IStructuredContentProvider {

		public void dispose() {
		}

		/**
		 * Any input other than a List yields null rather than an empty array.
		 */
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof List) {
				return ((List<?>) inputElement).toArray();
			}
			return null;
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

	}

	/**
	 * TableLabelProvider class
	 * 
	 */
	class TableLabelProvider extends LabelProvider implements
			ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			ParameterModel model = (ParameterModel) element;

			// Column 0 is the hidden index column and gets an empty string.
			if (columnIndex == 1)
				return model.getVariableName();
			if (columnIndex == 2)
				return model.getValue();

			return ""; //$NON-NLS-1$
		}

		@Override
		public Image getImage(Object obj) {
			return null;
		}

	}

	/**
	 * ParamaterCellModifier class
	 * 
	 */
	class ParamaterCellModifier implements ICellModifier {

		private ParameterTable viewer;

		public ParamaterCellModifier(ParameterTable viewer) {
			this.viewer = viewer;
		}

		/**
		 * Any editor already open is cancelled before a new edit starts, and every property is
		 * reported as modifiable.
		 */
		public boolean canModify(Object element, String property) {
			viewer.cancelEditing();

			return true;
		}

		/**
		 * Null model values are returned as empty strings because a TextCellEditor accepts only
		 * String values.
		 */
		public Object getValue(Object element, String property) {
			ParameterModel model = (ParameterModel) element;

			if (COL_NAME.equals(property)) {
				return model.getVariableName() != null ? model
						.getVariableName() : new String();
			} else if (COL_VALUE.equals(property)) {
				return model.getValue() != null ? model.getValue()
						: new String();
			}
			return ""; //$NON-NLS-1$
		}

		public void modify(Object element, String property, Object value) {
			// JFace passes the table item rather than the model here, so the model is taken from
			// the item's data.
			if (element instanceof TableItem) {
				Item item = (Item) element;
				ParameterModel model = (ParameterModel) item.getData();
				if (property.equals(COL_NAME) || property.equals(COL_VALUE)) {
					if (property.equals(COL_NAME)) {
						String strValue = (String)value;
						int index = 1;
						// 重複しない名前になるまで連番を付加する
						while (isDuplicateVarbleName((TableItem)element, strValue)) {
							strValue = (String)value + index++;
						}
							
						model.setVariableName(strValue);
					}  else if (property.equals(COL_VALUE)) {
						model.setValue((String) value);
					}
					// Refreshes only the edited row's labels.
					ParameterTable.this.refresh(model);
				}
			}

		}
		
		/**
		 * Compares against every row except the one being edited, so confirming a row's unchanged
		 * name adds no suffix. Rows with a null name never match, and matching is exact and
		 * case-sensitive.
		 */
		private boolean isDuplicateVarbleName(TableItem paramItem, String keyValue) {
			TableItem[] items = viewer.getTable().getItems();
			for (TableItem item: items) {
				if (!item.equals(paramItem)) {
					ParameterModel model = (ParameterModel)item.getData();
					if (model.getVariableName() != null
							&& model.getVariableName().equals(keyValue)) {
						return true;
					}
				}
			}
			return false;
		}
	}
}
