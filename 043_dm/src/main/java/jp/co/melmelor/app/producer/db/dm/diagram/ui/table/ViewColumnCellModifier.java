/*
 * A JFace cell modifier for a table of ViewColumn rows in which NAME, ALIAS and REMARKS can be
 * edited. getValue reads from the ViewColumn element itself. modify receives the TableItem and
 * takes the ViewColumn from its data. It then writes the new string both to that item's visible
 * cell and to the model, so the table and the model stay in step.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.table;

import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.melmelor.app.producer.db.dm.ViewColumn;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * ビューカラムテーブルの Modifier.
 */
public class ViewColumnCellModifier implements ICellModifier {

	private String[] columnNames = null;

	/**
	 * 編集可能なカラムのキー
	 */
	private final static String[] EDITVC_COLUMNS = new String[] { "NAME",
		"ALIAS", "REMARKS" };

	/**
	 * コンストラクタ
	 * @param columnNames カラムのキー
	 */
	public ViewColumnCellModifier(String[] columnNames) {
		this.columnNames = columnNames;
	}

	@Override
	public boolean canModify(Object element, String property) {
		// Any property key not in EDITVC_COLUMNS is read-only.
		return StringListUtil.inList(EDITVC_COLUMNS, property);
	}

	/**
	 * {@inheritDoc}.
	 * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
	 */
	@Override
	public Object getValue(Object element, String property) {
		ViewColumn viewCol = (ViewColumn) element;

		if (property.equals("NAME")) {
			return viewCol.getName();
		}
		if (property.equals("ALIAS")) {
			return viewCol.getAlias();
		}
		if (property.equals("REMARKS")) {
			return viewCol.getRemarks();
		}
		// Unknown properties show an empty string.
		return "";
	}

	/**
	 * {@inheritDoc}
	 * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object, java.lang.String, java.lang.Object)
	 */
	@Override
	public void modify(Object element, String property, Object value) {
		TableItem tableItem = (TableItem) element;
		ViewColumn viewCol  = (ViewColumn) tableItem.getData();
		// The column index is the property's position in columnNames: with {"NO","NAME","ALIAS"},
		// ALIAS gives 2. The array order must therefore match the table's columns.
		int viewColIndex = StringListUtil.indexOf(columnNames, property);

		if (property.equals("NAME")) {
			String name = (String) value;
			tableItem.setText(viewColIndex, name);
			viewCol.setName(name);
		}
		if (property.equals("ALIAS")) {
			String alias = (String) value;
			tableItem.setText(viewColIndex, alias);
			viewCol.setAlias(alias);
		}
		if (property.equals("REMARKS")) {
			String remarks = (String) value;
			tableItem.setText(viewColIndex, remarks);
			viewCol.setRemarks(remarks);
		}
	}

}
