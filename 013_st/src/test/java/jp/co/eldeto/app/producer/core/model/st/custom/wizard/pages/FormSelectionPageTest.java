package jp.co.eldeto.app.producer.core.model.st.custom.wizard.pages;

import static org.junit.Assert.assertFalse;

import jp.co.eldeto.app.producer.core.model.st.StFactory;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

/**
 * The request-source page of a transition from a start element: there is nothing to choose.
 */
public class FormSelectionPageTest {

	private Shell shell;

	@After
	public void close() {
		// Disposing here, even after a failed assertion, keeps shells from piling up across tests.
		if (shell != null) shell.dispose();
	}

	@Test
	public void pageFromAStartIsIncompleteWithoutAChoice() {
		shell = new Shell(Display.getDefault());
		// The start element stands alone, outside any component, and the selection holds nothing.
		FormSelectionPage page = new FormSelectionPage(StFactory.eINSTANCE.createStartElement(), new StructuredSelection());
		page.createControl(shell);

		assertFalse(page.isPageComplete());
	}
}
