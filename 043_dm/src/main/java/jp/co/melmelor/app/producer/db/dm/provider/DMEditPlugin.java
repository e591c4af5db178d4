package jp.co.melmelor.app.producer.db.dm.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * This is the central singleton for the dm edit plugin (the item providers' strings and images,
 * read from plugin.properties and icons/ of the data-model bundle).
 * @generated
 */
public final class DMEditPlugin extends EMFPlugin {

	/**
	 * @generated
	 */
	public static final DMEditPlugin INSTANCE = new DMEditPlugin();

	/**
	 * @generated
	 */
	private static Implementation plugin;

	/**
	 * @generated
	 */
	public DMEditPlugin() {
		super(new ResourceLocator[] {});
	}

	/**
	 * @generated
	 */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	/**
	 * @generated
	 */
	public static Implementation getPlugin() {
		return plugin;
	}

	/**
	 * The actual implementation of the Eclipse <b>Plugin</b>.
	 * @generated
	 */
	public static class Implementation extends EclipsePlugin {

		/**
		 * @generated
		 */
		public Implementation() {
			super();
			plugin = this;
		}
	}
}
