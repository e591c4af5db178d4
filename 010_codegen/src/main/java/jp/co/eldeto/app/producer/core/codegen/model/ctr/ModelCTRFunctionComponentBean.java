package jp.co.eldeto.app.producer.core.codegen.model.ctr;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;

/**
 * @description ＣＴＲＦｕｎｃｔｉｏｎコンポーネットモデル
 */
public class ModelCTRFunctionComponentBean extends ModelCTRComponentBean {
	
	/**
	 * ＰＪＴＩＤ
	 */
	private String producerId = null;
	
	/**
	 * コンポネット表示名
	 */
	private String displayName = null;
	
	/**
	 * 入力マッピング情報
	 */	
	private List<ModelMappingInfo> lisInputMappingInfo = null;
	
	/**
	 * Input情報
	 */
	private List<ModelInterfaceInfo> input = null;
	
	/**
	 * Output情報
	 */
	private ModelInterfaceInfo output = null;
	
	/**
	 * JavaSrc情報
	 */
	private String javaSrcPath = null;
	/**
	 * ＪＳＳＲＣ情報
	 */
	private String scriptSrcPath = null;
	
	/**
	 * Ｊａｖａメッソドータ情報
	 */
	private String javaMethodName = null;
	
	/**
	 * ＪＳ関数名
	 */
	private String scriptFunctionName = null;
	
	/**
	 * ＦｕｎｃｔｉｏｎＩＤの入力パラメータ
	 */
	private String inputParameter = null;

	/**
	 * @return the producerId
	 */
	public String getProducerId() {
		// Fields mirror ModelCTRDaoComponentBean but add script source and function names. Each
		// one is null until set.
		return producerId;
	}

	/**
	 * @param producerId the producerId to set
	 */
	public void setProducerId(String producerId) {
		this.producerId = producerId;
	}

	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @return the lisInputMappingInfo
	 */
	public List<ModelMappingInfo> getLisInputMappingInfo() {
		return lisInputMappingInfo;
	}

	/**
	 * @param lisInputMappingInfo the lisInputMappingInfo to set
	 */
	public void setLisInputMappingInfo(List<ModelMappingInfo> lisInputMappingInfo) {
		this.lisInputMappingInfo = lisInputMappingInfo;
	}

	/**
	 * @return the input
	 */
	public List<ModelInterfaceInfo> getInput() {
		// Returns the stored list of inputs by reference, and null until a list has been set.
		return input;
	}

	/**
	 * @param input the input to set
	 */
	public void setInput(List<ModelInterfaceInfo> input) {
		this.input = input;
	}

	/**
	 * @return the output
	 */
	public ModelInterfaceInfo getOutput() {
		return output;
	}

	/**
	 * @param output the output to set
	 */
	public void setOutput(ModelInterfaceInfo output) {
		this.output = output;
	}

	/**
	 * @return the javaSrcPath
	 */
	public String getJavaSrcPath() {
		return javaSrcPath;
	}

	/**
	 * @param javaSrcPath the javaSrcPath to set
	 */
	public void setJavaSrcPath(String javaSrcPath) {
		this.javaSrcPath = javaSrcPath;
	}

	/**
	 * @return the scriptSrcPath
	 */
	public String getScriptSrcPath() {
		// Null until set, and the setter keeps any value given, including null.
		return scriptSrcPath;
	}

	/**
	 * @param scriptSrcPath the scriptSrcPath to set
	 */
	public void setScriptSrcPath(String scriptSrcPath) {
		this.scriptSrcPath = scriptSrcPath;
	}

	/**
	 * @return the javaMethodName
	 */
	public String getJavaMethodName() {
		return javaMethodName;
	}

	/**
	 * @param javaMethodName the javaMethodName to set
	 */
	public void setJavaMethodName(String javaMethodName) {
		this.javaMethodName = javaMethodName;
	}

	/**
	 * @return the scriptFunctionName
	 */
	public String getScriptFunctionName() {
		return scriptFunctionName;
	}

	/**
	 * @param scriptFunctionName the scriptFunctionName to set
	 */
	public void setScriptFunctionName(String scriptFunctionName) {
		this.scriptFunctionName = scriptFunctionName;
	}

	/**
	 * @return the inputParameter
	 */
	public String getInputParameter() {
		return inputParameter;
	}

	/**
	 * @param inputParameter the inputParameter to set
	 */
	public void setInputParameter(String inputParameter) {
		this.inputParameter = inputParameter;
	}
}
