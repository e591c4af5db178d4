/*
 * Base composite that holds a table viewer and optional row buttons created by subclasses. Callers
 * of ITableComposite, such as the binder, read them through the getters and must handle null for
 * any button a subclass leaves unset.
 */
package jp.co.eldeto.app.producer.core.component.composite.table;

import java.util.List;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractTableComposite<T> extends Composite implements ITableComposite {

	protected TableViewer tableViewer;

	protected Button addButton;

	protected Button editButton;

	protected Button deleteButton;

	protected Button upButton;

	protected Button downButton;

	public AbstractTableComposite(Composite parent, int style) {
		super(parent, style);
	}

	public void setTableContents(List<T> object) {
		tableViewer.setInput(object);
	}

	public List<T> getTableContents() {
		// Returns whatever input was last set on the viewer, cast unchecked to the element type.
		return (List<T>) tableViewer.getInput();
	}

	public Button getAddButton() {
		return addButton;
	}

	public Button getEditButton() {
		return editButton;
	}

	public Button getDeleteButton() {
		return deleteButton;
	}

	public Button getUpButton() {
		return upButton;
	}

	public Button getDownButton() {
		return downButton;
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	@Override
	public void dispose(){
		// The fields are cleared before the widget itself is disposed.
		tableViewer = null;
		addButton = null;
		editButton = null;
		deleteButton = null;
		upButton = null;
		downButton = null;

		super.dispose();
	}
}
