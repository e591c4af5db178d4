/*
 * Loads localized UI strings: the static block lets NLS fill each public static String field from
 * the entry of the same name in the messages bundle when the class first loads.
 */
package jp.co.eldeto.app.developer.core.I18N;

import org.eclipse.osgi.util.NLS;

/**
 * 日本語文言の国際化用ラッパー
 */
public class Messages extends NLS {
	
	private static final String BUNDLE_NAME = "jp.co.eldeto.app.developer.core.I18N.messages";

	private Messages() {}
	
	public static String NewApplicationDeveloperProjectWizard_NewProjectCreationPage_Title;
	
	public static String NewApplicationDeveloperProjectWizard_CoreProjectWizardPage_Title;

	public static String NewApplicationDeveloperProjectWizard_wizardName;
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
