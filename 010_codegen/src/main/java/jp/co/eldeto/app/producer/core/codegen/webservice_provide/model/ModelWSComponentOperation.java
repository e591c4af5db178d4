package jp.co.eldeto.app.producer.core.codegen.webservice_provide.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;

/**
 *  WebServiceのOperationのモデル
 *
 */
public  class ModelWSComponentOperation {

	/** 入力モデル定義経路. */
	private List<ModelInterfaceInfo> inputs = null;
	/** Output定義経路. */
	private ModelInterfaceInfo output = null;
	/** 一番目コンポーネント. */
	private ModelWSComponent firstTargetComponent = null;

	/** 処理経路validationフラグ. */
	private boolean isProcessValid = true;

	/**
	 * Back reference to the owning ModelWS; null until set and not maintained by
	 * ModelWS.setListOperation.
	 */
	private ModelWS parent = null;

	/**
	 * Defaults to "" rather than null.
	 */
	private String operationName = "";

	/**
	 * 説明
	 */
	private String seTuMei = "";


	/**
	 * Input import Path
	 */
	private List<String> listRequestImportPath = new ArrayList<>();


	/**
	 * Output import path
	 */
	private List<String> listResponseImportPath = new ArrayList<>();

	/**
	 * Input with primitive type
	 */
	private List<String> listRequestPrimitivePath = new ArrayList<>();

	/**
	 * Output primitive type
	 */
	private List<String> listResponsePrimitivePath = new ArrayList<>();

	/**
	 * @return inputs
	 */
	public List<ModelInterfaceInfo> getInputs() {
		// Starts null, while the four path lists start empty, so callers must check this one for
		// null.
		return inputs;
	}



	/**
	 * @param inputs セットする inputs
	 */
	public void setInputs(List<ModelInterfaceInfo> inputs) {
		this.inputs = inputs;
	}



	/**
	 * @return output
	 */
	public ModelInterfaceInfo getOutput() {
		// Null until set.
		return output;
	}



	/**
	 * @param output セットする output
	 */
	public void setOutput(ModelInterfaceInfo output) {
		this.output = output;
	}



	/**
	 * @return firstTargetComponent
	 */
	public ModelWSComponent getFirstTargetComponent() {
		// Null until set; the component's own parent link is set separately.
		return firstTargetComponent;
	}



	/**
	 * @param firstTargetComponent セットする firstTargetComponent
	 */
	public void setFirstTargetComponent(ModelWSComponent firstTargetComponent) {
		this.firstTargetComponent = firstTargetComponent;
	}



	/**
	 * @return isProcessValid
	 */
	public boolean isProcessValid() {
		// Defaults to true.
		return isProcessValid;
	}



	/**
	 * @param isProcessValid セットする isProcessValid
	 */
	public void setProcessValid(boolean isProcessValid) {
		this.isProcessValid = isProcessValid;
	}



	/**
	 * @return parent
	 */
	public ModelWS getParent() {
		return parent;
	}



	/**
	 * @param parent セットする parent
	 */
	public void setParent(ModelWS parent) {
		this.parent = parent;
	}



	/**
	 * @return operationName
	 */
	public String getOperationName() {
		return operationName;
	}



	/**
	 * @param operationName セットする operationName
	 */
	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}



	/**
	 * @return seTuMei
	 */
	public String getSeTuMei() {
		return seTuMei;
	}



	/**
	 * @param seTuMei セットする seTuMei
	 */
	public void setSeTuMei(String seTuMei) {
		this.seTuMei = seTuMei;
	}



	/**
	 * @return listRequestImportPath
	 */
	public List<String> getListRequestImportPath() {
		// There is no setter, so this list is only changed by mutating the returned live list.
		return listRequestImportPath;
	}



	/**
	 * @return listResponseImportPath
	 */
	public List<String> getListResponseImportPath() {
		// Live list with no setter; callers add to it in place.
		return listResponseImportPath;
	}



	/**
	 * @return listRequestPrimitivePath
	 */
	public List<String> getListRequestPrimitivePath() {
		// Live list with no setter.
		return listRequestPrimitivePath;
	}



	/**
	 * @return listResponsePrimitivePath
	 */
	public List<String> getListResponsePrimitivePath() {
		// Live list with no setter.
		return listResponsePrimitivePath;
	}



	/**
	 * コンストラクタ.
	 */
	public ModelWSComponentOperation() {
		// The four path lists start empty and can never be replaced; inputs, output,
		// firstTargetComponent and parent start null.
		super();
	}



}
