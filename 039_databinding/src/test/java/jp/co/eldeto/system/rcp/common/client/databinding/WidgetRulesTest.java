package jp.co.eldeto.system.rcp.common.client.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The enabling and input rules the designer's pages register on their widgets. */
public class WidgetRulesTest {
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
	public void comboEnabledDependencyDisablesAllWithoutSelection() {
		Combo combo = new Combo(shell, SWT.READ_ONLY);
		combo.setItems(new String[] {"framework", "application"});
		Text path = new Text(shell, SWT.BORDER);
		Text applicationId = new Text(shell, SWT.BORDER);
		// Row i of the matrix belongs to combo item i and column j to control j: "framework"
		// enables only path, "application" enables both.
		ComboUtils.addEnabledDependency(combo, new Control[] {path, applicationId},
				new boolean[][] {{true, false}, {true, true}});

		combo.select(0);
		// The rule runs on a Modify event, so the test raises one itself after each select().
		combo.notifyListeners(SWT.Modify, new Event());
		assertTrue(path.getEnabled());
		assertFalse(applicationId.getEnabled());

		// With no item selected, every dependent control is expected to be disabled.
		combo.deselectAll();
		combo.notifyListeners(SWT.Modify, new Event());
		assertFalse(path.getEnabled());
	}

	@Test
	public void buttonDependencyEnablesControlsWhileSelected() {
		Button autoReminder = new Button(shell, SWT.CHECK);
		Text days = new Text(shell, SWT.BORDER);
		Label suffix = new Label(shell, SWT.NONE);
		ButtonUtils.addSelectionDependency(autoReminder, new Control[] {days, suffix});

		autoReminder.setSelection(false);
		// The rule reacts to Selection events, so the test raises one after each setSelection().
		autoReminder.notifyListeners(SWT.Selection, new Event());
		assertFalse(days.getEnabled());
		assertFalse(suffix.getEnabled());

		autoReminder.setSelection(true);
		autoReminder.notifyListeners(SWT.Selection, new Event());
		assertTrue(days.getEnabled());
	}

	@Test
	public void numericTextTakesPositiveDigitsOnly() {
		Text text = new Text(shell, SWT.BORDER);
		TextUtils.toNumeric(text);

		text.setText("abc");
		assertEquals("", text.getText());
		// Only positive numbers are accepted: "0" is refused entirely and "012" loses its leading
		// zero.
		text.setText("0");
		assertEquals("", text.getText());
		text.setText("012");
		assertEquals("12", text.getText());
		// Appending a non-digit leaves the text as it was.
		text.append("-");
		assertEquals("12", text.getText());
		text.append("5");
		assertEquals("125", text.getText());
	}
}
