/*
 * Shows an indented checkbox whose checked state is stored in dialog settings under the
 * REFERENCE_PROJECT key. configration loads that state and saveSetting writes it back.
 * createControl runs in the constructor, so the checkbox exists before any accessor is called.
 * Enabling the checkbox and checking it are handled separately.
 */
package jp.co.eldeto.app.producer.core.search.ui.base;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 *
 * 参照プロジェクトを検索するよう設定するView
 *
 */
public class ReferenceProjectClickComposite extends SearchComposite {
	private Button check;

	public ReferenceProjectClickComposite(Composite parent, int style) {
		super(parent, style);
		
		createControl();
	}

	public boolean isCheckEnabled() {
		return check.isEnabled();
	}

	public void setCheckEnabled(boolean enabled) {
		check.setEnabled(enabled);
	}

	public ReferenceProjectClickComposite(Composite parent) {
		this(parent, SWT.NONE);
	}

	public void addSelectionListener(SelectionListener listener) {
		check.addSelectionListener(listener);
	}

	private void createControl() {
		setLayout(new GridLayout(2, false));

		final Label labelText = new Label(this, SWT.NONE);
		// The label of spaces fills the first grid column, which pushes the checkbox to the right.
		labelText.setText("            ");
		check = new Button(this, SWT.CHECK);
		check.setText("\u53c2\u7167\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306e\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u3092\u542b\u3081\u308b");
	}
	
	@Override
	public void configration(IDialogSettings settings) {
		// When no value has been saved under the key, getBoolean gives false, so the box starts
		// unchecked.
		final boolean checked = settings.getBoolean(DialogSetting.REFERENCE_PROJECT);
		setChecked(checked);
	}

	public boolean isChecked() {
		return check.getSelection();
	}

	public void setChecked(boolean selected) {
		check.setSelection(selected);
	}
	
	@Override
	public void saveSetting(IDialogSettings setting) {
		// Stored as a boolean under the same key that configration reads, which lets the choice
		// carry over to the next dialog.
		setting.put(DialogSetting.REFERENCE_PROJECT, isChecked());
	}
}
