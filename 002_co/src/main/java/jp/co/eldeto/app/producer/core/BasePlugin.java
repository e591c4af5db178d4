package jp.co.eldeto.app.producer.core;

import jp.co.eldeto.app.producer.core.util.LazyImageRegistry;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * 本製品の UI プラグインの基底クラス。
 * プラグインのイメージは、要求された時点でプラグインから読み込むイメージレジストリで管理します。
 */
public abstract class BasePlugin extends AbstractUIPlugin {

	/**
	 * プラグインIDを返します。
	 */
	public abstract String getPluginId();

	/**
	 * プラグインID をキーとして、要求時にイメージを読み込むレジストリを作成します。
	 */
	@Override
	protected ImageRegistry createImageRegistry() {
		// The plug-in ID must already be available when the image registry is first built.
		return new LazyImageRegistry(getPluginId(), getDisplay4ImageRegistry());
	}

	/**
	 * イメージレジストリが使用するディスプレイを返します。
	 * ワークベンチが起動していればそのディスプレイ、そうでなければ現在のスレッドのディスプレイです。
	 */
	protected Display getDisplay4ImageRegistry() {
		if (PlatformUI.isWorkbenchRunning()) {
			return PlatformUI.getWorkbench().getDisplay();
		}
		// getCurrent is null on a thread without a display; getDefault is the fallback.
		Display display = Display.getCurrent();
		return display != null ? display : Display.getDefault();
	}
}
