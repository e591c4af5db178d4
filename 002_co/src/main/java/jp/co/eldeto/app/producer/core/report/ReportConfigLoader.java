/*
 * Looks up report settings declared as extensions of the report extension point and turns the
 * first matching element into a ReportConfig. load walks every extension and every configuration
 * element in registry order. It compares each element's key attribute with the requested key and
 * returns on the first equal one, so a duplicate key later in the registry is never seen. When
 * nothing matches, the result is null.
 */
package jp.co.eldeto.app.producer.core.report;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * 
 * レポート使用の設定情報を取得する
 *
 */
public class ReportConfigLoader {
	public static final String NAME_SPACE = "jp.co.melmelor.app.producer";
	public static final String EXTENSTION_POINT_Name = "report";
	public static final String REPORT_KEY = "key";
	public static final String REPORT_Model = "model";
	public static final String REPORT_ModelKey = "modelKey";
	public static final String REPORT_design = "design";
	public static final String REPORT_Format = "format";

	public ReportConfigLoader() {

	}

	/**
	 * 設定情報を取得する
	 * 
	 * @param configKey
	 * @return
	 */
	public static ReportConfig load(String configKey) {
		Platform.getExtensionRegistry();
		IExtensionRegistry extensionRegistry = Platform
				.getExtensionRegistry();
		IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint(
				NAME_SPACE, EXTENSTION_POINT_Name);
		IExtension[] extensions = extensionPoint.getExtensions();
		for (IExtension extension : extensions) {
			IConfigurationElement[] elements = extension
					.getConfigurationElements();
			for (IConfigurationElement element : elements) {
				String key = element.getAttribute(REPORT_KEY);
				if (key.equals(configKey)) {
					return element2ReportConfig(element);
				}
			}
		}
		return null;
	}

	/**
	 * Copies only the key, modelKey, design and format attributes; the attribute named by
	 * REPORT_Model is not read here, and an absent attribute leaves its field null.
	 */
	private static ReportConfig element2ReportConfig(
			IConfigurationElement element) {
		ReportConfig cfg = new ReportConfig();
		cfg.setConfigKey(element.getAttribute(REPORT_KEY));
		cfg.setContextModelKey(element.getAttribute(REPORT_ModelKey));
		cfg.setDesignFilePath(element.getAttribute(REPORT_design));
		cfg.setOutputFormat(element.getAttribute(REPORT_Format));
		return cfg;
	}

}
