package jp.co.eldeto.app.producer.core.component.ui.parts;

/**
 * Implements IInputItemListener by printing one "[Debug]" line to standard output per callback. It
 * can be passed to InputItem.setFormEntryListener to trace the order of focus, dirty, commit and
 * button events.
 */
public class SimpleInputItemListener implements IInputItemListener {

	public void browseButton1Selected(InputItem item) {
		System.out.println("[Debug] browseButton1Selected");
	}

	public void browseButton2Selected(InputItem item) {
		System.out.println("[Debug] browseButton2Selected");
	}

	public void focusGained(InputItem item) {
		System.out.println("[Debug] focusGained");
	}

	public void selectionChanged(InputItem item) {
		System.out.println("[Debug] selectionChanged");
	}

	public void textDirty(InputItem item) {
		System.out.println("[Debug] textDirty");
	}

	public void textValueChanged(InputItem item) {
		System.out.println("[Debug] textValueChanged");
	}

}
