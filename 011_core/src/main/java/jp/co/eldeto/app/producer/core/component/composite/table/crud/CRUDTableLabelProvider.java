/*
 * Draws the rows of the CRUD viewer: column 0 shows the schema-qualified table name, and columns 1
 * to 4 show a checked or unchecked icon for the read, create, update and delete flags.
 */
package jp.co.eldeto.app.producer.core.component.composite.table.crud;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.model.fc.Table;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class CRUDTableLabelProvider extends LabelProvider implements ITableLabelProvider {

	private static final String CHECKED = "icons/checked.gif";

	private static final String UNCHECKED = "icons/unchecked.gif";

	/**
	 * The icons are loaded once when the class is initialised and are shared by all instances.
	 */
	private static final Image IMAGE_CHECKED = Activator.getImage(CHECKED);

	private static final Image IMAGE_UNCHECKED = Activator.getImage(UNCHECKED);

	private Image getImage(boolean isSelected) {
		return isSelected ? IMAGE_CHECKED : IMAGE_UNCHECKED;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		final Table table = (Table) element;
		if(columnIndex == 0){
			return getSchemaTableName(table);
		}else{
			return "";
		}
	}

	/**
	 * スキーマ名.テーブル名を取得します。
	 * @return
	 */
	private String getSchemaTableName(Table table){
		// Formats names the same way as the cell modifier, so the shown text matches what the
		// editor starts with.
		String tableName = (table.getTableName() == null) ? "" : table.getTableName();
		if(table.getSchemaName() == null || table.getSchemaName().length() == 0){
			return tableName;
		}
		return table.getSchemaName() + "." + tableName;
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		if (columnIndex == 1) {
			return getImage(((Table) element).isSelect());
		}
		if (columnIndex == 2) {
			return getImage(((Table) element).isInsert());
		}
		if (columnIndex == 3) {
			return getImage(((Table) element).isUpdate());
		}
		if (columnIndex == 4) {
			return getImage(((Table) element).isDelete());
		}
		// Column 0 and any column outside 1 to 4 get no icon.
		return null;
	}
}
