/*
 * Names one plugin by an extension point id and a plugin id, with a parameter string and a map of
 * display names held by reference as given. Equality needs extension point id, plugin id and
 * parameter to match, while the hash reads only the plugin id and parameter.
 */
package jp.co.eldeto.system.workflow.internal.manager.flow;

import java.util.Map;

/**
 * 担当者、分岐・集合ノードのプラグイン情報保持オブジェクト
 */
public class PluginInfo {
	/** ID(プラグイン種別) */
	private String extensionPointId;
	/** プラグインID */
	private String pluginId;
	/**
	 * 表示名リスト
	 */
	private Map<String, String> displayName;
	/**
	 * プラグインのパラメータ
	 */
	private String parameter;

	public PluginInfo() {
	}
	/**
	 * @param extensionPointId ID(プラグイン種別)
	 * @param id プラグインID
	 * @param parameter プラグインのパラメータ
	 */
	public PluginInfo(String extensionPointId, String id, String parameter) {
		this.extensionPointId = extensionPointId;
		this.pluginId = id;
		this.parameter = parameter;
	}
	/**
	* @return ID(プラグイン種別) extensionPointId
	*/
	public String getExtensionPointId() {
		return extensionPointId;
	}
	/**
	* @param extensionPointId ID(プラグイン種別) extensionPointId
	*/
	public void setExtensionPointId(String extensionPointId) {
		this.extensionPointId = extensionPointId;
	}
	/**
	* @return プラグインID pluginId
	*/
	public String getPluginId() {
		return pluginId;
	}
	/**
	* @param id プラグインID
	*/
	public void setPluginId(String id) {
		this.pluginId = id;
	}
	/**
	* @return displayName
	*/
	public Map<String, String> getDisplayName() {
		return displayName;
	}
	/**
	* @param displayName the displayName to set
	*/
	public void setDisplayName(Map<String, String> displayName) {
		this.displayName = displayName;
	}
	/**
	* @return プラグインのパラメータ parameter
	*/
	public String getParameter() {
		return parameter;
	}
	/**
	* @param parameter プラグインのパラメータ
	*/
	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	@Override
	public boolean equals(Object obj) {
		// Checks extension point id, then plugin id, then parameter, each taken from the argument
		// and required to be non-null and equal to this object's; the first failure returns false.
		// Display names are ignored, and two plugins with null parameters are not equal.
		if(!(obj instanceof PluginInfo)) {
			return false;
		} else {
			PluginInfo comp = (PluginInfo)obj;
			if(comp.getExtensionPointId() != null
					&& comp.getExtensionPointId().equals(getExtensionPointId())) {
				if(comp.getPluginId() != null
						&& comp.getPluginId().equals(getPluginId())) {
					if(comp.getParameter() != null
							&& comp.getParameter().equals(getParameter())
							) {
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

	@Override
	public int hashCode() {
		// Sums 17, 31 times the plugin id hash and 31 times the parameter hash, with 0 for null;
		// both null gives 17. Int overflow wraps silently.
		int result = 17;
		result += 31 * (getPluginId() == null ? 0 : getPluginId().hashCode());
		result += 31 * (getParameter() == null ? 0 : getParameter().hashCode());
		return result;
	}

}
