package jp.co.eldeto.app.producer.vc.maskat.editor.xml;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * XMLエディタで使う色を RGB ごとに一つだけ作り、まとめて破棄するマネージャ
 */
public class ColorManager {

	private final Map<RGB, Color> colorTable = new HashMap<RGB, Color>();

	public Color getColor(RGB rgb) {
		Color color = colorTable.get(rgb);
		if (color == null) {
			// Display.getCurrent() is null off the UI thread, so this must be called on the
			// display thread.
			color = new Color(Display.getCurrent(), rgb);
			colorTable.put(rgb, color);
		}
		return color;
	}

	public void dispose() {
		for (Color color : colorTable.values()) {
			color.dispose();
		}
		// Cleared so that a later getColor makes a new color rather than returning a disposed one.
		colorTable.clear();
	}
}
