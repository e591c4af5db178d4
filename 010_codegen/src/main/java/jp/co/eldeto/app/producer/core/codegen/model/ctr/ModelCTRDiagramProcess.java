package jp.co.eldeto.app.producer.core.codegen.model.ctr;

import java.util.ArrayList;
import java.util.List;

/**
 * @description ＣＴＲコンポーネットモデル
 */
public class ModelCTRDiagramProcess {
	
	/**
	 * Null until setLogicBean is called. Other string fields in this class start as empty strings,
	 * not null.
	 */
	private ModelCTRLogicComponentBean logicBean = null;

	/**
	 * アプリケーションＩＤ
	 */
	private String applicationID = "";
	
	/**
	 * キーＩＤ
	 */
	private String keyID = "";
	
	
	/**
	 * 画面入力モデル
	 */
	private String inputType = "";
	
	/**
	 * 画面出力モデル
	 */
	private List<String> outputType = null;
	
	/**
	 * ＣＴＲコンポネットＩＤ
	 */
	private String ctrComponentId = null;
	
	/**
	 * 導入パス
	 */
	private ArrayList<String> importPathList = null;
	
	/**
	 * 画面遷移の場合、ここを取得、画面遷移中にターゲットがあれば、フラグをＴｒｕｅにする
	 */
	private boolean isAutoTransition;
	
	/**
	 * 出力画面結果を取得する
	 * @return the outputType
	 */
	public List<String> getOutputType() {
		// Null until set, unlike inputType, which starts as an empty string.
		return outputType;
	}

	/**
	 * @param outputType the outputType to set
	 */
	public void setOutputType(List<String> outputType) {
		this.outputType = outputType;
	}

	/**
	 * @return the ctrComponentId
	 */
	public String getCtrComponentId() {
		return ctrComponentId;
	}

	/**
	 * @param ctrComponentId the ctrComponentId to set
	 */
	public void setCtrComponentId(String ctrComponentId) {
		this.ctrComponentId = ctrComponentId;
	}

	/**
	 * @return the importPathList
	 */
	public ArrayList<String> getImportPathList() {
		// Declared as ArrayList rather than List, so callers must pass that concrete type.
		return importPathList;
	}

	/**
	 * @param importPathList the importPathList to set
	 */
	public void setImportPathList(ArrayList<String> importPathList) {
		this.importPathList = importPathList;
	}

	/**
	 * @return the inputType
	 */
	public String getInputType() {
		return inputType;
	}

	/**
	 * @param inputType the inputType to set
	 */
	public void setInputType(String inputType) {
		this.inputType = inputType;
	}

	/**
	 * @return the applicationID
	 */
	public String getApplicationID() {
		return applicationID;
	}

	/**
	 * @param applicationID the applicationID to set
	 */
	public void setApplicationID(String applicationID) {
		this.applicationID = applicationID;
	}

	/**
	 * @return the keyID
	 */
	public String getKeyID() {
		return keyID;
	}

	/**
	 * @param keyID the keyID to set
	 */
	public void setKeyID(String keyID) {
		this.keyID = keyID;
	}

	public ModelCTRLogicComponentBean getLogicBean() {
		return logicBean;
	}

	public void setLogicBean(ModelCTRLogicComponentBean logicBean) {
		this.logicBean = logicBean;
	}
	
	/**
	 * A primitive field with no initializer, so it is false until setAutoTransition is called.
	 */
	public boolean isAutoTransition() {
		return isAutoTransition;
	}

	public void setAutoTransition(boolean isAutoTransition) {
		this.isAutoTransition = isAutoTransition;
	}
}
