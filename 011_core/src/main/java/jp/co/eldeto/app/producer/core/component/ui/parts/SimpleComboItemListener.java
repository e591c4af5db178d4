/*
 * Implements IComboItemListener by printing one "[Debug]" line to standard output for each of its
 * four callbacks, with no other effect.
 */
package jp.co.eldeto.app.producer.core.component.ui.parts;

public class SimpleComboItemListener implements IComboItemListener {

	public void comboDirty(ComboItem item) {
		System.out.println("[Debug] comboDirty");
	}

	public void comboValueChanged(ComboItem item) {
		System.out.println("[Debug] comboValueChanged");
	}

	public void focusGained(ComboItem item) {
		System.out.println("[Debug] focusGained");
	}

	public void selectionChanged(ComboItem item) {
		System.out.println("[Debug] selectionChanged");
	}


}
