/*
 * Provides a workbench preference page with no settings of its own: its contents are an empty
 * composite and init does nothing.
 */
package jp.co.eldeto.app.producer.core.preferences;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Top-level preference page that groups the core preferences.
 */
public class CoreTopPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	@Override
	protected Control createContents(final Composite parent) {
		// SWT.NONE sets no style bits, so this adds a plain, empty area to the page.
		return new Composite(parent, SWT.NONE);
	}

	@Override
	public void init(IWorkbench workbench) {}
}
