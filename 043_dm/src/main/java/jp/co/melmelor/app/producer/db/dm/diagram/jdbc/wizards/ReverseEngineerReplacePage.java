/*
 * Declares a wizard page holding fields for toolbar items, a table, its viewer and an SQL text
 * area. createControl and every selection callback have empty bodies, so none of these fields is
 * ever assigned.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.wizards;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolItem;

public class ReverseEngineerReplacePage extends WizardPage implements
		ISelectionChangedListener, SelectionListener {

	private ToolItem bBack;

	private ToolItem bExec;

	private ToolItem bExecOne;

	private ToolItem bRewind;

	private ToolItem bSkip;

	private Table t1;

	private Text tSQLText;

	private TableViewer tv;

	/**
	 * Passes an empty page name to WizardPage, and no title or image is set.
	 */
	public ReverseEngineerReplacePage() {
		super("");
	}

	@Override
	public void createControl(Composite parent) {
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
	}
}
