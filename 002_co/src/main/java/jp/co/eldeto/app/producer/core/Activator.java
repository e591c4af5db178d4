/*
 * Starts and stops the core plugin and hands out its shared services. The start method publishes
 * the instance, then initializes the project tree, datatypes, component readers, interface model
 * readers and domain change listeners, in that order. The stop method reverses part of this: it
 * clears the instance, disposes every cached image registry and the project manager, then calls
 * the parent stop. Images for this plugin come from the inherited registry; images for other
 * plugin IDs come from per-ID registries created on first request and kept in a map until
 * disposeImages runs. The console is created lazily under the instance lock.
 */
package jp.co.eldeto.app.producer.core;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.console.ApplicationProducerConsole;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.LazyImageRegistry;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.BundleContext;

/**
 * アプリコンポーザ の中核 プラグインを定義します。
 *
 */
public class Activator extends BasePlugin {

	/** プラグインID */
	public static final String PLUGIN_ID = "jp.co.eldeto.app.producer.core"; //$NON-NLS-1$
	/** Activator-インスタンス */
	private static Activator plugin;
	/** コンソール */
	private ApplicationProducerConsole console;

	/**
	 *
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		// The parent start runs first, so the base plugin is set up before any manager below is
		// initialized.
		super.start(context);
		// Set before the initialization calls that follow, so getDefault already returns this
		// instance while they run.
		plugin = this;

		// アプリコンポーザプロジェクトのプロジェクトツリーの初期化
		ApplicationProducerProjectManager.init();

		// Datatypeの初期化
		ApplicationProducerDatatypeManager.init();

		// コンポーネントのインスタンスを生成するコンポーネントリーダー群の読み込みをします。
		ComponentManager.loadComponentReaders();

		// インターフェースモデルのインスタンスを生成するインターフェースモデルリーダー群の読み込みをします。
		InterfaceModelManager.loadInterfaceModelReaders();

		// ドメイン定義変更通知を受けるListener群の取得
		DomainDefComponentManager.loadDomainChangeListeners();
	}

	/**
	 * プラグインが破棄する時呼び出されるメソッドです。
	 *
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before disposal, so getDefault returns null from here on, and the static image
		// methods can no longer reach this instance.
		plugin = null;
		disposeImages();
		ApplicationProducerProjectManager.dispose();
		super.stop(context);
	}

	/**
	 * プラグインインスタンス を返します。
	 * @return プラグインインスタンス
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/** イメージレジストリ. */
	private Map<String, ImageRegistry> imageRegistry = new HashMap<String, ImageRegistry>();

	/**
	 * イメージを返します.
	 * @param pluginID プラグインID
	 * @param key イメージ-Key
	 * @return イメージ
	 */
	public Image getImage(String pluginID, String key) {
		// This plugin's own ID goes to the inherited registry. Any other ID, including null, goes
		// through the per-ID cache.
		if(Activator.PLUGIN_ID.equals(pluginID)) {
			return getImage(key);
		} else {
			return getImageResigtry(pluginID).get(key);
		}

	}

	/**
	 * イメージ に対してのレジストリ を返します.
	 * @param pluginId
	 */
	private ImageRegistry getImageResigtry(String pluginId) {
		// One registry is cached per plugin ID. The first request for an ID creates it, and later
		// requests reuse the same object until disposeImages clears the map.
		ImageRegistry aImageRegistry = imageRegistry.get(pluginId);
		if(aImageRegistry == null) {
			aImageRegistry = new LazyImageRegistry(pluginId, getDisplay4ImageRegistry());
			imageRegistry.put(pluginId, aImageRegistry);
		}
		return aImageRegistry;
	}

	/**
	 * イメージの破棄を行います.
	 *
	 */
	public void disposeImages() {
		// Every cached registry is disposed before the map is cleared, so a later request for the
		// same ID builds a fresh registry.
		for (ImageRegistry aImageRegistry : imageRegistry.values()) {
			aImageRegistry.dispose();
		}
		imageRegistry.clear();
	}

	/**
	 * イメージを返します.
	 * @param key イメージ-Key
	 * @return イメージ
	 */
	public static Image getImage(String key) {
		// Looks only in this plugin's own registry; keys from other plugins need the two-argument
		// getImage.
		return getDefault().getImageRegistry().get(key);
	}

	/**
	 * イメージディスクリプタを返します.
	 * @param key イメージ-Key
	 * @return イメージディスクリプタ
	 */
	public static ImageDescriptor getImageDescriptor(String key) {
		return getDefault().getImageRegistry().getDescriptor(key);
	}

	/**
	 * プラグインIDを返します.
	 *
	 * @return プラグインID
	 */
	public String getPluginId() {
		return PLUGIN_ID;
	}

	/**
	 * コンソールインスタンス を返します。
	 *
	 * @return コンソール
	 */
	public synchronized ApplicationProducerConsole getApplicationProducerConsole() {
		// Synchronized, so concurrent first calls still create only one console for the plugin's
		// lifetime.
		if (console == null) {
			console = new ApplicationProducerConsole();
		}
		return console;
	}
}
