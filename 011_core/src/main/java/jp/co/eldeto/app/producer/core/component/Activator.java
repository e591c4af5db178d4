package jp.co.eldeto.app.producer.core.component;

import jp.co.eldeto.app.producer.core.BasePlugin;
import jp.co.eldeto.app.producer.core.component.validator.ComponentValidatorManager;
import jp.co.eldeto.app.producer.core.component.wizard.ComponentNewWizardManager;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.BundleContext;

/**
 * コンポーネント共通 プラグインを定義します。
 * コンポーネント・バリデータと新規作成ウィザードページの拡張を読み込み、イメージを管理します。
 */
public class Activator extends BasePlugin {

	/** プラグインID */
	public static final String PLUGIN_ID = "jp.co.eldeto.app.producer.core.component"; //$NON-NLS-1$
	/** Activator-インスタンス */
	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set before the extension loads below, so getDefault is not null while they run.
		plugin = this;

		// 拡張ポイントとして追加されたコンポーネント・バリデータの読み込み
		ComponentValidatorManager.loadComponentValidators();

		// コンポーネント新規作成ウィザードページの読み込み
		ComponentNewWizardManager.loadProviders();
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Once stopped, getDefault returns null, and getImage or getImageDescriptor would throw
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
