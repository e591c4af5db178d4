package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.user;

import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** Runs under a display (xvfb-run). */
public class BaseNarrowDownUserCompositeTest {

	@Test
	public void closingTheCompositeReleasesTheSectionsBoldFont() {
		Shell shell = new Shell(Display.getDefault());
		BaseNarrowDownUserComposite composite = new BaseNarrowDownUserComposite(shell, SWT.NONE) {
		};
		Font bold = composite.section.getFont();

		shell.dispose();
		assertTrue(bold.isDisposed());
	}
}
