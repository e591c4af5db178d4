package jp.co.eldeto.system.bpw.designer.client.ui.editors;

import static org.junit.Assert.assertEquals;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;

import javax.swing.SwingUtilities;

import jp.co.eldeto.system.bpw.designer.graph.EditableBPWGraphScene;

import org.eclipse.core.runtime.IAdaptable;
import org.junit.Test;

/** Runs under a display (xvfb-run); the scene is made on the AWT event thread. */
public class PasteActionHandlerTest {

	@Test
	public void disposeTakesTheClipboardListenerOff() throws Exception {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		int before = clipboard.getFlavorListeners().length;
		EditableBPWGraphScene[] scene = new EditableBPWGraphScene[1];
		SwingUtilities.invokeAndWait(() -> scene[0] = new EditableBPWGraphScene());
		PasteActionHandler paste = new PasteActionHandler(new IAdaptable() {
			@Override
			public <T> T getAdapter(Class<T> adapter) {
				return adapter.cast(scene[0]);
			}
		}, null);
		assertEquals(before + 1, clipboard.getFlavorListeners().length);

		paste.dispose();
		assertEquals(before, clipboard.getFlavorListeners().length);
	}
}
