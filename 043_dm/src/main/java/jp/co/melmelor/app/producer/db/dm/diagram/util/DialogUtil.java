/*
 * Sizes a Text for a GridLayout. The height hint fits the given number of lines plus trim, the
 * width hint is in pixels, and style supplies the GridData bits.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Text;

/**ダイアログのUtilクラス.
 */
public class DialogUtil {
	/**サイズ設定.
	 * @param text Text
	 * @param lines -
	 * @param width -
	 * @param style -
	 */
	static public void setTextSize(Text text, int lines, int width, int style) {
		int heightHint = text.getLineHeight();
		// For example, 3 lines at a 15 px line height ask for 45 px, and computeTrim adds the
		// border.
		Rectangle trim = text.computeTrim(0, 0, 0, heightHint * lines);
		GridData gd = new GridData(style);
		gd.heightHint = trim.height;
		gd.widthHint = width;
		text.setLayoutData(gd);
	}


}
