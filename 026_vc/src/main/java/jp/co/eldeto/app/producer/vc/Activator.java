package jp.co.eldeto.app.producer.vc;

import jp.co.eldeto.app.producer.core.BasePlugin;
import jp.co.eldeto.app.producer.vc.component.ViewComponentManager;
import jp.co.eldeto.app.producer.vc.extension.ViewContentEditorManager;
import jp.co.eldeto.app.producer.vc.wizards.ViewContentNewWizardManager;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.BundleContext;

/**
 * 画面コンポーネント プラグインを定義します。
 * 画面コンテンツのリーダ・バリデータと新規作成ウィザードの拡張を読み込み、イメージを管理します。
 */
public class Activator extends BasePlugin {

	/** プラグインID */
	public static final String PLUGIN_ID = "jp.co.eldeto.app.producer.vc"; //$NON-NLS-1$
	/** Activator-インスタンス */
	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		// The plugin field is set only after super.start, but before the managers load, so
		// getDefault is non-null while the extensions are read.
		super.start(context);
		plugin = this;

		// 拡張ポイントとして追加された画面コンテンツのリーダ・バリデータの読み込み
		ViewComponentManager.initViewComponentManager();

		// 画面コンテンツ新規作成ウィザード(ページ)の読み込み
		ViewContentNewWizardManager.loadWizardPageProviders();
		ViewContentNewWizardManager.loadWizardProviders();

		// 画面コンテンツのエディタ提供クラスの読み込み
		ViewContentEditorManager.loadProviders();
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// After stop, getDefault returns null, and getImage or getImageDescriptor would throw a
		// NullPointerException.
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
		// ImageRegistry.get returns null for a key that was never registered.
		return getDefault().getImageRegistry().get(key);
	}

	/**
	 * このプラグイン内のパスをキーとしてイメージディスクリプタを返します.
	 * @param key イメージのパス
	 * @return イメージディスクリプタ
	 */
	public static ImageDescriptor getImageDescriptor(String key) {
		return getDefault().getImageRegistry().getDescriptor(key);
	}
}
