package jp.co.eldeto.app.producer.core.component.ui.parts;

import static org.junit.Assert.assertEquals;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * An input item built without a value. Runs under a display (xvfb-run).
 */
public class InputItemTest {

	private Shell shell;

	@Before
	public void setUp() {
		// Each test gets its own shell, disposed afterwards, so items never outlive their test.
		shell = new Shell(Display.getDefault());
	}

	@After
	public void tearDown() {
		shell.dispose();
	}

	@Test
	public void anItemWithoutValueShowsAndReturnsTheEmptyString() {
		InputItem item = new InputItem(shell, null, "Name", null, null, true);
		// A null value must come back as the empty string, never null.
		assertEquals("", item.getValue());
	}
}
