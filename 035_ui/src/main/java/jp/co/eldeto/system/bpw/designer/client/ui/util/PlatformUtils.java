/*
 * On Windows only, switches Swing to the platform's system look and feel and refreshes the given
 * component tree so it picks up the change. On other systems it does nothing.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.util;

import java.awt.Component;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * アプリケーションの表示全般に関するユーティリティです.
 */
public class PlatformUtils {

	/**
	 * Windows環境の場合、システムのルック＆フィールを適用します.
	 * 
	 * @param component 適用対象のコンポーネント.
	 *            例：SwingUtilities.updateComponentTreeUI(参照されるコンポーネント)
	 */
	public static void applySystemLookAndFeel(Component component) {
		String osName = System.getProperty("os.name"); //$NON-NLS-1$

		// WindowsOSの場合システムのルック＆フィールを適用
		if (osName.indexOf("Windows") >= 0) { //$NON-NLS-1$
			try {
				System.setProperty("sun.awt.noerasebackground", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				String laf = UIManager.getSystemLookAndFeelClassName();
				UIManager.setLookAndFeel(laf);

				SwingUtilities.updateComponentTreeUI(component);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
