/*
 * Holds a service's controller settings: import paths, a submit element type, controller and end
 * counts, and a target component set after menu navigation. The import list and target component
 * start null and every int starts at 0.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.model;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponent;

/**
 * Serviceのコントローラー設定クラス
 */
public class ParmBeanServiceController {

	/** サービスCtrクラスのimportリスト */
	private List<String> lisImportPath = null;

	/** SubmitRquestの場合、ctr component とend componentの接続設定の判断 1=ctr 2=end */
	private int submitElementType; // =0

	/** ctrの数 */
	private int controllerCount = 0;

	/** endの数 */
	private int endCount = 0;

	/**　メニュ遷移後の遷移元の設定 */
	private ModelSTComponent directTargetComponent = null;

	/**
	 * Only calls Object's constructor; callers must set the import list before adding to it.
	 */
	public ParmBeanServiceController() {
		super();
	}

	/**
	 * @return directTargetComponent
	 */
	public ModelSTComponent getDirectTargetComponent() {
		return directTargetComponent;
	}

	/**
	 * @param directTargetComponent セットする directTargetComponent
	 */
	public void setDirectTargetComponent(
			ModelSTComponent directTargetComponent) {
		this.directTargetComponent = directTargetComponent;
	}

	public List<String> getLisImportPath() {
		return lisImportPath;
	}

	public void setLisImportPath(List<String> lisImportPath) {
		this.lisImportPath = lisImportPath;
	}

	public int getControllerCount() {
		return controllerCount;
	}

	public void setControllerCount(int controllerCount) {
		this.controllerCount = controllerCount;
	}

	public int getEndCount() {
		return endCount;
	}

	public void setEndCount(int endCount) {
		this.endCount = endCount;
	}

	public int getSubmitElementType() {
		return submitElementType;
	}

	/**
	 * Stores the value unchecked, so anything other than the documented 1 and 2 is kept as given;
	 * 0 remains until this is called.
	 */
	public void setSubmitElementType(int submitElementType) {
		this.submitElementType = submitElementType;
	}
}
