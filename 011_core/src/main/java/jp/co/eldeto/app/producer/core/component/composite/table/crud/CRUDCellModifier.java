/*
 * Edits table model rows in place for the CRUD viewer. A column's property name is turned into its
 * position in the viewer's column list: position 0 is the schema-qualified table name, and
 * positions 1 to 4 are the read, create, update and delete flags. getValue reads the model to fill
 * the cell editor. modify writes the edited value back, then notifies the viewer so the owner is
 * marked dirty and the rows are redrawn.
 */
package jp.co.eldeto.app.producer.core.component.composite.table.crud;

import jp.co.eldeto.app.producer.core.model.fc.Table;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

public class CRUDCellModifier implements ICellModifier {

	private final CRUDTableViewer tableViewer;

	public CRUDCellModifier(CRUDTableViewer tableViewer) {
		super();
		this.tableViewer = tableViewer;
	}

	@Override
	public boolean canModify(Object element, String property) {
		return true;
	}

	@Override
	public Object getValue(Object element, String property) {
		// An unknown property gives -1 and falls to the default branch.
		final int columnIndex = tableViewer.getColumnNames().indexOf(property);

		Object result = null;

		final Table table = (Table) element;

		switch (columnIndex) {
		case 0:
			result = getSchemaTableName(table);
			result = (result == null) ? "" : result;
			break;
		case 1:
			result = (Boolean) table.isSelect();
			result = (result == null) ? Boolean.FALSE : result;
			break;
		case 2:
			result = (Boolean) table.isInsert();
			result = (result == null) ? Boolean.FALSE : result;
			break;
		case 3:
			result = (Boolean) table.isUpdate();
			result = (result == null) ? Boolean.FALSE : result;
			break;
		case 4:
			result = (Boolean) table.isDelete();
			result = (result == null) ? Boolean.FALSE : result;
			break;
		default:
			result = "";
			break;
		}

		return result;
	}

	/**
	 * スキーマ名.テーブル名を取得します。
	 * @return
	 */
	private String getSchemaTableName(Table table){
		// A null or empty schema gives just the table name; otherwise schema "S" and table "T"
		// give "S.T".
		String tableName = (table.getTableName() == null) ? "" : table.getTableName();
		if(table.getSchemaName() == null || table.getSchemaName().length() == 0){
			return tableName;
		}
		return table.getSchemaName() + "." + tableName;
	}

	public static void setSchemaTableName(String value, Table table){
		if(value == null || value.length() == 0){
			table.setSchemaName("");
			table.setTableName("");
			return;
		}
		// Splits at the first dot only, so "S.T.X" becomes schema "S" and table "T.X"; with no dot
		// the schema is cleared.
		final int dotIndex = value.indexOf(".");
		if(dotIndex != -1){
			table.setSchemaName(value.substring(0, dotIndex));
			table.setTableName(value.substring(dotIndex + 1));
		}else{
			table.setSchemaName("");
			table.setTableName(value);
		}
	}

	@Override
	public void modify(Object element, String property, Object value) {
		final int columnIndex = tableViewer.getColumnNames().indexOf(property);

		// Unlike getValue, modify receives the row's TableItem, so the model comes from the item's
		// data.
		final TableItem item = (TableItem) element;
		final Table table = (Table) item.getData();

		switch (columnIndex) {
		case 0:
			// The text is trimmed first, so a value made only of spaces clears both names.
			setSchemaTableName(((String) value).trim(), table);
			break;
		case 1:
			table.setSelect((Boolean) value);
			break;
		case 2:
			table.setInsert((Boolean) value);
			break;
		case 3:
			table.setUpdate((Boolean) value);
			break;
		case 4:
			table.setDelete((Boolean) value);
			break;
		default:
			break;
		}
		tableViewer.tableChanged(table);
	}

}
