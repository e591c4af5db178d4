/*
 * Holds the settings for generating an event listener: its import paths, input model, start
 * variable name, factory class path and parent listener path and name. Only the import-path list
 * is created in the constructor; every string field and the input model start null until set.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;

public class ParmBeanEventEventListener {

	/** イベントリスナークラスもパス */
	private List<String> lisImportPath = null;

	/** イベントリスナーの入力項目 */
	private ModelInterfaceInfo input = null;

	/** 開始コンポーネントの変数名 */
	private String startVarName = null;

	/** イベントリスナーの生成用ファクトリークラスのパス */
	private String factoryClassPath = null;

	/** イベントリスナーの親クラスのパス */
	private String parentEventListenerPath = null;

	/**
	 * Kept apart from the parent listener path; setting one does not fill in the other.
	 */
	private String parentEventListenerName = null;

	public ParmBeanEventEventListener()
	{
		// Created empty so import paths can be added through the getter; setLisImportPath can
		// later replace it.
		lisImportPath = new ArrayList<String>();
	}

	public List<String> getLisImportPath() {
		return lisImportPath;
	}

	public void setLisImportPath(List<String> lisImportPath) {
		this.lisImportPath = lisImportPath;
	}

	public ModelInterfaceInfo getInput() {
		return input;
	}

	public void setInput(ModelInterfaceInfo input) {
		this.input = input;
	}

	public String getFactoryClassPath() {
		return factoryClassPath;
	}

	public void setFactoryClassPath(String factoryClassPath) {
		this.factoryClassPath = factoryClassPath;
	}

	public String getParentEventListenerPath() {
		return parentEventListenerPath;
	}

	public void setParentEventListenerPath(String parentEventListenerPath) {
		this.parentEventListenerPath = parentEventListenerPath;
	}

	public String getParentEventListenerName() {
		return parentEventListenerName;
	}

	public void setParentEventListenerName(String parentEventListenerName) {
		this.parentEventListenerName = parentEventListenerName;
	}

	public String getStartVarName() {
		return startVarName;
	}

	public void setStartVarName(String startVarName) {
		this.startVarName = startVarName;
	}


}
