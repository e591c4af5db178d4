package jp.co.eldeto.app.producer.core.search;

import jp.co.eldeto.app.producer.core.BasePlugin;
import jp.co.eldeto.app.producer.core.search.component.SearchComponent;

import org.eclipse.core.runtime.Status;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.BundleContext;

/**
 * コンポーネント検索 プラグインを定義します。
 * 検索ビュー、検索ダイアログの設定とイメージを管理します。
 */
public class Activator extends BasePlugin {

	/** プラグインID */
	public static final String PLUGIN_ID = "jp.co.eldeto.app.producer.core.search"; //$NON-NLS-1$
	/** Activator-インスタンス */
	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after super.start and cleared before super.stop, so getDefault() returns null
		// outside that span.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * プラグインインスタンス を返します。
	 * @return プラグインインスタンス
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * プラグインIDを返します.
	 * @return プラグインID
	 */
	public String getPluginId() {
		return PLUGIN_ID;
	}

	/**
	 * このプラグイン内のパスをキーとしてイメージを返します.
	 * @param key イメージのパス
	 * @return イメージ
	 */
	public static Image getImage(String key) {
		// Only between start and stop; otherwise getDefault() is null and this throws
		// NullPointerException.
		return getDefault().getImageRegistry().get(key);
	}

	/**
	 * コンポーネントの種類 (参照プロジェクトのものか) に応じたイメージを返します.
	 * @param searchComponent 検索コンポーネント
	 * @return イメージ
	 */
	public static Image getComponentImage(SearchComponent searchComponent) {
		return getImage(ImagePathRouter.getImagePath(searchComponent));
	}

	/**
	 * 例外をプラグインのログに記録します.
	 * @param severity 重大度 (IStatus)
	 * @param e 例外
	 */
	public static void handleStatus(int severity, Throwable e) {
		// Same precondition as getImage: the plug-in must be started.
		getDefault().getLog().log(new Status(severity, PLUGIN_ID, e.getMessage(), e));
	}
}
