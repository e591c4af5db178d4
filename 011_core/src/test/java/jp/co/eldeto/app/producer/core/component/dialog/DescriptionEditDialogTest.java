package jp.co.eldeto.app.producer.core.component.dialog;

import static org.junit.Assert.assertTrue;

import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.ModelFactory;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/**
 * The dialog that edits one description section. Runs under a display (xvfb-run).
 */
public class DescriptionEditDialogTest {

	/** The dialog with its OK button in reach of the test. */
	static class Dialog extends DescriptionEditDialog {
		Dialog(Shell parentShell, Description description) {
			super(parentShell, description);
		}

		/**
		 * getButton is protected in Dialog, and the buttons exist only after create(), so this is
		 * called after dialog.create().
		 */
		boolean okEnabled() {
			return getButton(IDialogConstants.OK_ID).isEnabled();
		}
	}

	@Test
	public void aSectionWithoutContentsCanBeConfirmedAsItIs() {
		Shell shell = new Shell(Display.getDefault());
		try {
			Description description = ModelFactory.eINSTANCE.createDescription();
			description.setSection("概要");
			Dialog dialog = new Dialog(shell, description);
			// create() builds the widgets without opening the dialog, so the test does not block
			// on a modal loop.
			dialog.create();

			assertTrue(dialog.okEnabled());
		} finally {
			// Disposing the shell in finally also removes the dialog's shell if the assertion
			// fails.
			shell.dispose();
		}
	}
}
