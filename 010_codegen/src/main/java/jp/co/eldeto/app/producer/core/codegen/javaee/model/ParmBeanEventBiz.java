/*
 * Groups the lists and flags for the Biz part of event generation: component beans, interface
 * models, import paths for the event and event-result classes, and two booleans. The constructor
 * creates only the interface-model list and the two import-path lists, so those can be filled
 * through their getters at once, while the two component-bean lists stay null until a setter
 * supplies them. Getters return the stored lists themselves, not copies.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRComponentBean;

public class ParmBeanEventBiz {

	/**
	 * Starts null and is not created by the constructor; readers must set or null-check it.
	 */
	private List<ModelCTRComponentBean> componentBeanList = null;

	private List<ModelInterfaceInfo> interfaceInfo = null;

	private List<String> listEventResultImportPath = null;

	private List<String> listEventImportPath = null;

	/**
	 * This flag and hasDaoComponent start false and change only through their setters.
	 */
	private boolean hasListType = false;

	private boolean hasDaoComponent = false;

	/**
	 * Also left null by the constructor, like componentBeanList.
	 */
	private List<ModelCTRComponentBean> listBeforeAdviceOperation = null;

	public ParmBeanEventBiz()
	{
		interfaceInfo = new ArrayList<ModelInterfaceInfo>();

		listEventResultImportPath = new ArrayList<String>();

		listEventImportPath = new ArrayList<String>();
	}

	public List<ModelCTRComponentBean> getComponentBeanList() {
		return componentBeanList;
	}

	public void setComponentBeanList(
			List<ModelCTRComponentBean> componentBeanList) {
		this.componentBeanList = componentBeanList;
	}

	public List<ModelInterfaceInfo> getInterfaceInfo() {
		return interfaceInfo;
	}

	public void setInterfaceInfo(List<ModelInterfaceInfo> interfaceInfo) {
		this.interfaceInfo = interfaceInfo;
	}

	public List<String> getListEventResultImportPath() {
		return listEventResultImportPath;
	}

	public void setListEventResultImportPath(List<String> listEventResultImportPath) {
		this.listEventResultImportPath = listEventResultImportPath;
	}

	public boolean isHasListType() {
		return hasListType;
	}

	public void setHasListType(boolean hasListType) {
		this.hasListType = hasListType;
	}

	public List<String> getListEventImportPath() {
		return listEventImportPath;
	}

	public void setListEventImportPath(List<String> listEventImportPath) {
		this.listEventImportPath = listEventImportPath;
	}

	public List<ModelCTRComponentBean> getListBeforeAdviceOperation() {
		return listBeforeAdviceOperation;
	}

	public void setListBeforeAdviceOperation(
			List<ModelCTRComponentBean> listBeforeAdviceOperation) {
		this.listBeforeAdviceOperation = listBeforeAdviceOperation;
	}

	/**
	 * @return hasDaoComponent
	 */
	public boolean isHasDaoComponent() {
		return hasDaoComponent;
	}

	/**
	 * @param hasDaoComponent セットする hasDaoComponent
	 */
	public void setHasDaoComponent(boolean hasDaoComponent) {
		this.hasDaoComponent = hasDaoComponent;
	}
}
