package jp.co.eldeto.system.rcp.common.client.databinding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.preference.ColorSelector;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Bindings between a bean and the designer's widgets, set up as the property sections and wizard
 * pages of the designer do.
 */
public class BindingTest {

	/** A model bean with bound properties, like the designer's option models. */
	public static class Model {
		private final PropertyChangeSupport support = new PropertyChangeSupport(this);
		private String pageKind;
		private String processKind;
		private int red, green, blue;

		public void addPropertyChangeListener(PropertyChangeListener l) { support.addPropertyChangeListener(l); }
		public void removePropertyChangeListener(PropertyChangeListener l) { support.removePropertyChangeListener(l); }
		public String getPageKind() { return pageKind; }
		/**
		 * Arguments are evaluated left to right, so the old value is passed before the assignment
		 * produces the new one.
		 */
		public void setPageKind(String v) { support.firePropertyChange("pageKind", pageKind, pageKind = v); }
		public String getProcessKind() { return processKind; }
		public void setProcessKind(String v) { support.firePropertyChange("processKind", processKind, processKind = v); }
		public int getRed() { return red; }
		/**
		 * The colour setters fire no event; the test sets them only before binding and reads them
		 * after a pick.
		 */
		public void setRed(int v) { red = v; }
		public int getGreen() { return green; }
		public void setGreen(int v) { green = v; }
		public int getBlue() { return blue; }
		public void setBlue(int v) { blue = v; }
	}

	private Display display;
	private Shell shell;
	private final Model model = new Model();

	@Before
	public void setUp() {
		display = Display.getDefault();
		shell = new Shell(display);
	}

	@After
	public void tearDown() {
		shell.dispose();
	}

	private void inRealm(Runnable body) {
		// Observables and bindings need a current realm; the display realm ties them to this
		// display's thread.
		Realm.runWithDefault(DisplayRealm.getRealm(display), body);
	}

	private static void fire(Control control, int eventType) {
		// Programmatic widget setters send no events, so user actions are imitated by notifying
		// listeners directly.
		control.notifyListeners(eventType, new Event());
	}

	private Combo pageKindCombo() {
		Combo combo = new Combo(shell, SWT.READ_ONLY);
		combo.setItems(new String[] {"framework", "application", "servlet/JSP"});
		return combo;
	}

	@Test
	public void comboValuesCarryPageKindBothWays() {
		inRealm(() -> {
			Combo combo = pageKindCombo();
			model.setPageKind("2");
			// Item i stands for value i: "framework" is "1", "application" is "4" and
			// "servlet/JSP" is "2".
			ComboValues comboValues = new ComboValues(combo, new String[] {"1", "4", "2"});
			new DataBindingContext().bindValue(new ComboValuesObservableValue(comboValues),
					BeanProperties.value(Model.class, "pageKind").observe(model), null, null);
			// Binding copies the model value "2" into the widget at once, selecting index 2.
			assertEquals(2, combo.getSelectionIndex());

			model.setPageKind("4");
			assertEquals(1, combo.getSelectionIndex());

			combo.select(0);
			fire(combo, SWT.Modify);
			// A Modify event is enough for this observable to write the selected value back.
			assertEquals("1", model.getPageKind());

			// a code that no item stands for leaves no item selected
			model.setPageKind("9");
			assertEquals(-1, combo.getSelectionIndex());
			assertNull(comboValues.getSelection());
		});
	}

	@Test
	public void comboSelectWritesOnlyOnUserSelection() {
		inRealm(() -> {
			Combo combo = pageKindCombo();
			ComboValues comboValues = new ComboValues(combo, new String[] {"1", "4", "2"});
			new DataBindingContext().bindValue(new ComboSelectObservableValue(comboValues),
					BeanProperties.value(Model.class, "pageKind").observe(model), null, null);

			combo.select(2);
			fire(combo, SWT.Modify);
			// This observable ignores Modify; only a Selection event writes back.
			assertNull(model.getPageKind());

			fire(combo, SWT.Selection);
			assertEquals("2", model.getPageKind());
		});
	}

	@Test
	public void radioGroupCarriesProcessKindBothWays() {
		inRealm(() -> {
			Button document = new Button(shell, SWT.RADIO);
			Button draftRoute = new Button(shell, SWT.RADIO);
			Button business = new Button(shell, SWT.RADIO);
			// Values need not be sorted: the third button stands for "0".
			RadioGroup radioGroup = new RadioGroup(new Control[] {document, draftRoute, business},
					new String[] {"1", "2", "0"});
			new DataBindingContext().bindValue(new RadioGroupObservableValue(radioGroup),
					BeanProperties.value(Model.class, "processKind").observe(model), null, null);

			model.setProcessKind("0");
			assertFalse(document.getSelection());
			assertFalse(draftRoute.getSelection());
			assertTrue(business.getSelection());

			// the user moves to the second button: the one left is reported first, and must not
			// write an empty value
			business.setSelection(false);
			fire(business, SWT.Selection);
			assertEquals("0", model.getProcessKind());
			draftRoute.setSelection(true);
			fire(draftRoute, SWT.Selection);
			assertEquals("2", model.getProcessKind());
		});
	}

	@Test
	public void radioGroupDependencyFollowsSelectedPosition() {
		Button document = new Button(shell, SWT.RADIO);
		Button draftRoute = new Button(shell, SWT.RADIO);
		Button business = new Button(shell, SWT.RADIO);
		Button standard = new Button(shell, SWT.RADIO);
		Button sub = new Button(shell, SWT.RADIO);
		RadioGroup radioGroup = new RadioGroup(new Control[] {document, draftRoute, business},
				new String[] {"1", "2", "0"});
		// Row i gives the enabled state of standard and sub while button i is selected; row 1
		// disables standard.
		RadioGroupUtils.addDependency(radioGroup, new Control[] {standard, sub},
				new boolean[][] {{true, true}, {false, true}, {true, true}});

		radioGroup.setSelection("2");
		// setSelection sends no event, so the selection is announced by hand.
		fire(draftRoute, SWT.Selection);
		assertFalse(standard.getEnabled());
		assertTrue(sub.getEnabled());

		radioGroup.setSelection("0");
		fire(business, SWT.Selection);
		assertTrue(standard.getEnabled());
	}

	/** Stands for the user picking a color in the selector's dialog. */
	static class PickableColorSelector extends ColorSelector {
		PickableColorSelector(Shell parent) {
			super(parent);
		}
		void pick(RGB rgb) {
			// The dialog is skipped, so the change event it would bring is sent to the listeners
			// here.
			RGB old = getColorValue();
			setColorValue(rgb);
			for (Object l : getListeners()) {
				((IPropertyChangeListener) l).propertyChange(new PropertyChangeEvent(this, PROP_COLORCHANGE, old, rgb));
			}
		}
	}

	@Test
	public void colorSelectorCarriesBeanRgbBothWays() {
		inRealm(() -> {
			PickableColorSelector colorSelector = new PickableColorSelector(shell);
			model.setRed(10);
			model.setGreen(20);
			model.setBlue(30);
			new DataBindingContext().bindValue(ColorObservables.observe(colorSelector),
					ColorObservables.observe(model, "red", "green", "blue"), null, null);
			assertEquals(new RGB(10, 20, 30), colorSelector.getColorValue());

			colorSelector.pick(new RGB(200, 100, 50));
			// A pick splits the RGB back into the three bean properties.
			assertArrayEquals(new int[] {200, 100, 50},
					new int[] {model.getRed(), model.getGreen(), model.getBlue()});
		});
	}
}
