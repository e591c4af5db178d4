/*
 * Keeps a static registry of the providers of component new-file wizard pages, keyed by the file
 * extension each provider reports. loadProviders fills the map from the extension registry and
 * skips any provider that fails to load or has the wrong type. getComponentNewWizardPages looks up
 * the provider for an extension and returns its pages only if they pass a basic check, and throws
 * a RuntimeException otherwise. loadProviders has to run before any lookup; until then every
 * lookup throws.
 */
package jp.co.eldeto.app.producer.core.component.wizard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * 新規作成ウィザードマネージャ
 * 登録されたウィザード新規ページを取得するメソッド
 *
 */
public class ComponentNewWizardManager
{
	/** リスナー拡張ID */
	private static String LISTENER_EXTENSION_ID = "jp.co.eldeto.app.producer.core.component.ComponentNewWizardPageProvider"; //$NON-NLS-1$
	
	/** プロバイダーマップ */
	private static final Map< String , IComponentNewWizardPageProvider > providers = new HashMap< String, IComponentNewWizardPageProvider >();

	/**
	 * コンポーネント新規作成ウィザードページを提供するProviderリストを読み込む。
	 * プロバイダはファイル拡張子ごとに登録される。
	 */
	public static void loadProviders()
	{
		IExtensionRegistry registry = Platform.getExtensionRegistry();

		IExtensionPoint point = registry.getExtensionPoint( LISTENER_EXTENSION_ID );
		// With no such extension point the map is left as it was.
		if (point == null) return;
		IExtension[] extensions = point.getExtensions();
		for (IExtension extension : extensions)
		{
			IConfigurationElement[] cfgElements = extension.getConfigurationElements();
			for (IConfigurationElement cfgElement : cfgElements)
			{
				// Only configuration elements named "provider" are read; any others are ignored.
				if ("provider".equals(cfgElement.getName())) //$NON-NLS-1$
				{
					try
					{
						// Creates an instance of the class named in the element's "class"
						// attribute.
						Object object = cfgElement.createExecutableExtension("class"); //$NON-NLS-1$
						// An object of any other type is dropped without notice.
						if ( object instanceof IComponentNewWizardPageProvider )
						{
							IComponentNewWizardPageProvider aProvider = (IComponentNewWizardPageProvider) object;
							// Two providers with the same extension: the one put last replaces the
							// other. The map is never cleared, so calling loadProviders again
							// makes new instances that replace the old ones.
							providers.put( aProvider.getFileExtension() , aProvider );
						}
					}
					catch (CoreException e)
					{
						// 生成に失敗したプロバイダは無視する
					}
				}
			}
		}
	}

	/**
	 * コンポーネント新規作成ウィザードページ取得します。
	 * @param selection 選択
	 * @param fileExtension ファイル拡張子
	 * @return ウィザードページリスト
	 */
	public static List< IWizardPage > getComponentNewWizardPages( final ISelection selection , final String fileExtension )
	{
		IComponentNewWizardPageProvider provider = providers.get( fileExtension );
		
		if ( null == provider )
		{
			// An extension with no registered provider is treated as a programming error.
			throw new RuntimeException("Your program is incorrect...Please check your fileExtesion!!");
		}
		
		// Only the first page's type is checked; a null or empty list is rejected as well.
		List< IWizardPage > wizardPages = provider.getComponentNewWizardPages( selection );
		
		// 取得したページとしてIComponentNewWizardPageを継承していない場合はエラーとする
		// ※RuntimeException 化します。
		if ( wizardPages == null 
				|| wizardPages.size() == 0 
				|| !( wizardPages.get( 0 ) instanceof IComponentNewWizardPage ) )
		{
			throw new RuntimeException( "provider implement is incorrect.." + //$NON-NLS-1$
					" Please check the implement of '" + fileExtension + "' ComponentNewWizardPage class"); //$NON-NLS-1$ //$NON-NLS-2$ 
		}
		else
			return wizardPages;
	}
}
