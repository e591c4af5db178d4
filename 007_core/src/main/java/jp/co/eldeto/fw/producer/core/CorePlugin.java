package jp.co.eldeto.fw.producer.core;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * フレームワーク開発プラグインのプラグインクラス。
 */
public class CorePlugin extends AbstractUIPlugin {

	/** プラグインID */
	public static final String PLUGIN_ID = "jp.co.eldeto.fw.producer.core"; //$NON-NLS-1$

	private static CorePlugin plugin;

	public CorePlugin() {
		// Set here as well as in start, so getDefault works once the class is constructed, before
		// start runs.
		plugin = this;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static CorePlugin getDefault() {
		return plugin;
	}

	/**
	 * 指定のエディションのライセンスが有効かどうかを判定します。
	 * ライセンスは登録されていないため、どのエディションについても有効とはなりません(常に false)。
	 *
	 * @param display true の場合、ワークベンチ上にライセンスがない旨のメッセージを表示します。
	 * @param editionLevel 判定するエディション({@link jp.co.eldeto.fw.producer.core.models.specific.Specific})
	 * @return ライセンスが有効な場合 true
	 */
	public static boolean displayLicenseMessage(boolean display, int editionLevel) {
		// Without a running workbench, such as a headless run, no dialog is shown.
		if (display && PlatformUI.isWorkbenchRunning()) {
			final Display d = PlatformUI.getWorkbench().getDisplay();
			// The dialog must open on the UI thread. syncExec waits until the user closes it.
			d.syncExec(new Runnable() {
				public void run() {
					MessageDialog.openWarning(d.getActiveShell(), "ライセンス",
							"有効なライセンスが登録されていないため、この機能は使用できません。");
				}
			});
		}
		// Every edition is refused, whatever the display flag.
		return false;
	}
}
