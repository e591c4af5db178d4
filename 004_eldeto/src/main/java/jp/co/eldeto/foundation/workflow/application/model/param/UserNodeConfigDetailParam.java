/*
 * Pairs a node's in-progress screen name with the plugins used to look up that node's settings.
 */
package jp.co.eldeto.foundation.workflow.application.model.param;

import jp.co.eldeto.foundation.workflow.application.model.PluginModel;

/**
 * ユーザーノードの設定情報をPlugin設定順に取得する際に使用するパラメータ
 */
public class UserNodeConfigDetailParam {
	
	/** 取得するノードの処理中画面名 */
	private String nodeName;
	
	/** この情報取得に利用するPlugin情報 */
	private PluginModel[] plugins;

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public PluginModel[] getPlugins() {
		return plugins;
	}

	/**
	 * Keeps the caller's array itself, so changing its elements afterwards alters what getPlugins
	 * returns.
	 */
	public void setPlugins(PluginModel[] plugins) {
		this.plugins = plugins;
	}

}
