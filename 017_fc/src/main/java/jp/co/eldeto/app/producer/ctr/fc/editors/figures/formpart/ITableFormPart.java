/*
 * Contract for a form part built around a TableViewer with add, edit, delete, up and down buttons,
 * which lets callers wire table editing generically.
 */
package jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.ui.forms.IFormPart;

/**
 * TableViewer集合体のインタフェース
 * 
 *
 */
public interface ITableFormPart extends IFormPart{
	public TableViewer getTableViewer();
	public Button getAddButton();
	public Button getEditButton();
	public Button getDeleteButton();
	public Button getUpButton();
	public Button getDownButton();
	
	/**
	 * IFormPart has no markDirty, so it is declared here for callers that hold only this
	 * interface.
	 */
	public void markDirty();
}
