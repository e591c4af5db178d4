package jp.co.eldeto.app.producer.core.component.composite.table;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * フォームエディタの外(ダイアログ、プロパティビュー)でテーブルのコンポジットを作るためのツールキットです。
 * 作成するウィジェットは、フォームの白地ではなく、通常のウィジェットの背景色・前景色になります。
 */
public class SimpleFormToolKit extends FormToolkit {

	/**
	 * コンストラクタ
	 * @param display ディスプレイ
	 */
	public SimpleFormToolKit(Display display) {
		// The colours must be built before FormToolkit's constructor runs, which is why
		// createColors is static.
		super(createColors(display));
	}

	private static FormColors createColors(Display display) {
		FormColors colors = new FormColors(display);
		colors.setBackground(display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		colors.setForeground(display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND));
		return colors;
	}
}
