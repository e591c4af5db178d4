/*
 * Sets up a five-column table viewer for table names and their CRUD flags. It creates the columns
 * and installs the content and label providers; in editable mode it also adds cell editors and the
 * cell modifier. The column names double as column properties, and the modifier turns a property
 * back into a column position through getColumnNames, so the array order fixes what each column
 * edits. tableChanged is the modifier's callback to mark the owning composite dirty and redraw.
 */
package jp.co.eldeto.app.producer.core.component.composite.table.crud;

import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.FCCRUDComposite;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class CRUDTableViewer extends TableViewer{

	/** CRUDテーブルのカラム名 */
	private static final String [] COLUMN_NAMES = {"テーブル名", "Read", "Create", "Update", "Delete"};

	private FCCRUDComposite fcComposite;

	public CRUDTableViewer(Table table, boolean isEditable, FCCRUDComposite fcComposite) {
		super(table);
		this.fcComposite = fcComposite;

		setupColumns(table);

		setUseHashlookup(true);
		setColumnProperties(COLUMN_NAMES);
		setContentProvider(new CRUDTableContentProvider());
		setLabelProvider(new CRUDTableLabelProvider());
		if(isEditable){
			// セルエディタのセット
			final CellEditor[] editors = createCellEditors(table);
			// Editors are matched to columns by array position: a text editor for the name and
			// checkboxes for the four flags.
			setCellEditors(editors);
			setCellModifier(new CRUDCellModifier(this));
		}
	}

	private CellEditor[] createCellEditors(Table table){
		final CellEditor[] editors = new CellEditor[COLUMN_NAMES.length];

		// Name input is capped at 60 characters.
		final TextCellEditor textEditor = new TextCellEditor(table, SWT.LEFT);
		((Text)textEditor.getControl()).setTextLimit(60);

		editors[0] = textEditor;
		editors[1] = new CheckboxCellEditor(table, SWT.CENTER);
		editors[2] = new CheckboxCellEditor(table);
		editors[3] = new CheckboxCellEditor(table);
		editors[4] = new CheckboxCellEditor(table);
		return editors;
	}


	public List<String> getColumnNames(){
		// A fixed-size list backed by the static array, in column order.
		return Arrays.asList(COLUMN_NAMES);
	}

	/**
	 * 変更された事を通知します。
	 * @param table
	 */
	public void tableChanged(jp.co.eldeto.app.producer.core.model.fc.Table table){
		fcComposite.markDirty();
		refresh();
	}

	private void setupColumns(Table table){
		for (int i = 0; i < COLUMN_NAMES.length; i++) {
			final TableColumn column = new TableColumn(table, SWT.LEFT);
			column.setText(COLUMN_NAMES[i]);
			// The name column is 180 pixels wide and each flag column is 52.
			if(i == 0){
				column.setWidth(180);
			}else{
				column.setWidth(52);
			}
		}
	}
}
