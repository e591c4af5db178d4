package jp.co.eldeto.app.producer.core.component.ui.parts;

import static org.junit.Assert.assertEquals;

import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The input item built without a value, and the combo cell editor losing focus while it edits a
 * cell. Runs under a display (xvfb-run).
 */
public class InputItemTest {

	private Shell shell;

	@Before
	public void setUp() {
		shell = new Shell(Display.getDefault());
	}

	@After
	public void tearDown() {
		shell.dispose();
	}

	@Test
	public void anItemWithoutValueShowsAndReturnsTheEmptyString() {
		InputItem item = new InputItem(shell, null, "Name", null, null, true);
		assertEquals("", item.getValue());
	}

	@Test
	public void losingFocusAppliesTheValueOnce() {
		ObjectComboBoxCellEditor editor = new ObjectComboBoxCellEditor(shell, new String[] { "a", "b" });
		final int[] applied = { 0 };
		editor.addListener(new ICellEditorListener() {
			public void applyEditorValue() {
				applied[0]++;
			}
			public void cancelEditor() {
			}
			public void editorValueChanged(boolean oldValidState, boolean newValidState) {
			}
		});
		shell.open();
		editor.getControl().setVisible(true); // as a viewer shows the editor on a cell

		editor.getControl().notifyListeners(SWT.FocusOut, new Event());

		assertEquals(1, applied[0]);
	}
}
