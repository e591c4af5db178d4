/*
 * Static registries map each view content type to a page provider and to a wizard provider. The
 * two load methods fill these maps from their own extension points, and the two getters look up a
 * provider by type and delegate to it. The load methods must run before the getters, or every
 * lookup finds no provider and throws.
 */
package jp.co.eldeto.app.producer.vc.wizards;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardPage;

/**
* ViewContent の新規ウィザードとウィザードページを管理する
*
 */
public class ViewContentNewWizardManager {

	/**
	 * Extension point whose "provider" elements must implement IViewContentNewWizardPageProvider
	 * to be registered.
	 */
	private static String WIZARDPAGE_PROVIDER_EXTENSION_ID = "jp.co.eldeto.app.producer.vc.ComponentNewWizardPageProvider";
	private static String WIZARD_PROVIDER_EXTENSION_ID = "jp.co.eldeto.app.producer.vc.ViewContentNewWizardProvider";

	/**
	 * Keyed by the type each provider reports; a second provider reporting the same type replaces
	 * the first, because put overwrites.
	 */
	private static final Map<ViewContentType,IViewContentNewWizardPageProvider> providers = new HashMap<ViewContentType,IViewContentNewWizardPageProvider>();
	private static final Map<ViewContentType,IViewContentNewWizardProvider> wizardProviders = new HashMap<ViewContentType,IViewContentNewWizardProvider>();

	/**
	 * 新規ウィザードで使用するウィザードページリストを取得する　（このメソッドで使用するウィザードページ取得用のリスナーは「WIZARDPAGE_PROVIDER_EXTENSION_ID」で指定した拡張ポイントに登録するプロバイダです。）
 	 * @param selection 選択中のTreeSelection
 	 * @param viewContentType　選択中のViewContentType
 	 * @return ViewComponent,ViewContentNewWizardのウィザードページリスト
	 */
	public static List<IWizardPage> getComponentNewWizardPages(ISelection selection,ViewContentType viewContentType) {
		// A null result means no provider was loaded for this type, whether loading never ran or
		// none was declared; this is reported with a RuntimeException, not a null return.
		IViewContentNewWizardPageProvider provider = providers.get(viewContentType);
		if(provider == null) throw new RuntimeException("Your program is incorrect...Please check your viewContentType!!");
		return provider.getViewContentNewWizardPages(selection);
	}

	/**
	 * 指定した ViewContentType に対応するウィザードを取得する　（このメソッドで使用するウィザード取得用のプロバイダは「WIZARD_PROVIDER_EXTENSION_ID」で指定した拡張ポイントに登録するプロバイダです。）
 	 *
 	 * @param viewContentType 対象の ViewContentType
 	 * @param selectProject 新規ファイル生成先プロジェクト
 	 * @param packageStr 新規ファイル生成パッケージパス
 	 * @param resettableProject プロジェクトをリセットさせるかどうかのフラグ
	 * @return 指定した ViewContentType に対応するウィザード
	 */
	public static IViewContentNewWizard getComponentNewWizard(ViewContentType viewContentType,IProject selectProject,String packageStr,boolean resettableProject) {
		// Same lookup-or-throw rule as the page getter, applied to the wizard-provider map.
		IViewContentNewWizardProvider provider = wizardProviders.get(viewContentType);
		if(provider == null) throw new RuntimeException("Your program is incorrect...Please check your viewContentType!!");
		return provider.getViewContentNewWizard(selectProject, packageStr,resettableProject);
	}

	/**
	 * 各コンポーネントで登録されたViewContentNewWizardのウィザードページリスト取得メソッドを拡張ポイントから設定する
	 */
	public static void loadWizardPageProviders(){
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint(WIZARDPAGE_PROVIDER_EXTENSION_ID);
		// If the extension point is not defined, nothing is registered and later lookups throw.
		if (point == null) return;

		IExtension[] extensions = point.getExtensions();
		for (IExtension extension : extensions) {
			IConfigurationElement[] cfgElements = extension.getConfigurationElements();
			for (IConfigurationElement cfgElement : cfgElements) {

				// Only child elements named "provider" are considered; other element names are
				// skipped.
				if ("provider".equals(cfgElement.getName())) {
					try {

						// The "class" attribute is instantiated; if that fails with a
						// CoreException, the element is skipped and loading continues with the
						// rest.
						Object object = cfgElement.createExecutableExtension("class");
						// Objects of any other type are dropped silently.
						if (object instanceof IViewContentNewWizardPageProvider) {
							IViewContentNewWizardPageProvider aProvider = (IViewContentNewWizardPageProvider) object;
							providers.put(aProvider.getViewContentType(), aProvider);
						}
					}catch (CoreException ignore) {}
				}
			}
		}
	}

	/**
	 * 各コンポーネントで登録されたViewContentNewWizardを取得するメソッドを拡張ポイントから設定する
	 */
	public static void loadWizardProviders(){
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint(WIZARD_PROVIDER_EXTENSION_ID);
		if (point == null) return;

		IExtension[] extensions = point.getExtensions();
		for (IExtension extension : extensions) {
			IConfigurationElement[] cfgElements = extension.getConfigurationElements();
			for (IConfigurationElement cfgElement : cfgElements) {

				// Same element filtering and instantiation rules as the page-provider loader,
				// applied to the wizard-provider extension point.
				if ("provider".equals(cfgElement.getName())) {
					try {

						Object object = cfgElement.createExecutableExtension("class");
						if (object instanceof IViewContentNewWizardProvider) {
							IViewContentNewWizardProvider aProvider = (IViewContentNewWizardProvider) object;
							// The key comes from the provider itself, so the declared type
							// determines which content type gets this wizard.
							wizardProviders.put(aProvider.getViewContentType(), aProvider);
						}
					}catch (CoreException ignore) {}
				}
			}
		}
	}

}
