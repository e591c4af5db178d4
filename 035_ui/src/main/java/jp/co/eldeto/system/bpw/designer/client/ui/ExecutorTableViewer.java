/*
 * A table viewer fed with arrays or collections through ArrayContentProvider. It resizes every
 * column to its content whenever the input is replaced or a row is inserted.
 */
package jp.co.eldeto.system.bpw.designer.client.ui;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class ExecutorTableViewer extends TableViewer {

	public ExecutorTableViewer(Table table) {
		super(table);
		setContentProvider(new ArrayContentProvider());
	}

	@Override
	protected void inputChanged(Object input, Object oldInput) {
		super.inputChanged(input, oldInput);
		pack();
	}

	@Override
	public void insert(Object element, int position) {
		super.insert(element, position);
		pack();
	}

	private void pack() {
		// Before the table has been laid out its width is 0, so the display's client-area width is
		// used as the starting width instead.
		int maxWidth = getTable().getSize().x;
		if (maxWidth <= 0) {
			Rectangle area = getTable().getDisplay().getClientArea();
			maxWidth = area.width;
		}

		TableColumn[] columns = getTable().getColumns();
		for (TableColumn column : columns) {
			// The wide width is set first, and pack then resizes the column to fit its header and
			// cells.
			column.setWidth(maxWidth);
			column.pack();
		}
	}
}
