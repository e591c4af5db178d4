/*
 * Wraps a single checkbox in a two-column grid with a blank label before it for indentation, and
 * exposes the checkbox's checked state, enabled state and selection listeners. createControl runs
 * in the constructor, so these accessors work only after construction.
 */
package jp.co.eldeto.app.producer.core.search.ui.view;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class LinkToEditorClickComposite extends Composite {

	private Button check;
	
	public boolean isCheckEnabled(){
		return check.isEnabled();
	}
	
	public void setCheckEnabled(final boolean enabled){
		check.setEnabled(enabled);
	}
	
	public LinkToEditorClickComposite(final Composite parent){
		this(parent, SWT.NONE);
	}

	public LinkToEditorClickComposite(Composite parent, int style) {
		super(parent, style);
		createControl();
	}

	public void addSelectionListener(final SelectionListener listener){
		check.addSelectionListener(listener);
	}
	
	private void createControl() {
		this.setLayout(new GridLayout(2, false));	
		
		Label label = new Label(this, SWT.NONE);
		label.setText("            ");
		
		check = new Button(this, SWT.CHECK);
		check.setText("\u30a2\u30af\u30c6\u30a3\u30d6\u306a\u30a8\u30c7\u30a3\u30bf\u306b\u9023\u52d5");
	}

	public boolean isChecked() {
		return check.getSelection();
	}

	public void setChecked(final boolean sel) {
		check.setSelection(sel);
	}
	

}
