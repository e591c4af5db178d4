package jp.co.eldeto.app.producer.core.codegen.model.ctr;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;

/**
 * @description ＣＴＲ終了リンクモデル
 */
public class ModelCTRFinishComponentBean extends ModelCTRComponentBean {
	
	/**
	 * ＣＴＲの終了リンクを次画面にするか
	 */
	private boolean isLogicFinish = false;
	/**
	 * 終了タイプＩＤ
	 */
	private String endTypeId = null;
	
	/**
	 * 終了リンクの終了情報を取得する
	 */
	private ModelInterfaceInfo outputInterface = null;

	/**
	 * 終了リンクのマッピング情報
	 */
	private List<ModelMappingInfo> mappingData = null;
	
	
	/**
	 * 終了リンクの結果はＮＵＬＬ
	 */
	private boolean isReturnNull = false;

	/**
	 * 終了要素ＩＤ
	 */
	private String endElementId = null;
	/**
	 * @return the isLogicFinish
	 */
	public boolean isLogicFinish() {
		// Defaults to false.
		return isLogicFinish;
	}

	/**
	 * @param isLogicFinish the isLogicFinish to set
	 */
	public void setLogicFinish(boolean isLogicFinish) {
		this.isLogicFinish = isLogicFinish;
	}

	/**
	 * @return the outputInterface
	 */
	public ModelInterfaceInfo getOutputInterface() {
		return outputInterface;
	}

	/**
	 * @param outputInterface the outputInterface to set
	 */
	public void setOutputInterface(ModelInterfaceInfo outputInterface) {
		this.outputInterface = outputInterface;
	}

	/**
	 * @return the endTypeId
	 */
	public String getEndTypeId() {
		return endTypeId;
	}

	/**
	 * @param endTypeId the endTypeId to set
	 */
	public void setEndTypeId(String endTypeId) {
		this.endTypeId = endTypeId;
	}

	/**
	 * @return the mappingData
	 */
	public List<ModelMappingInfo> getMappingData() {
		// Returns the stored list by reference, and null until a list has been set.
		return mappingData;
	}

	/**
	 * @param mappingData the mappingData to set
	 */
	public void setMappingData(List<ModelMappingInfo> mappingData) {
		this.mappingData = mappingData;
	}

	/**
	 * @return the isReturnNull
	 */
	public boolean isReturnNull() {
		// Defaults to false. No check ties this flag to outputInterface.
		return isReturnNull;
	}

	/**
	 * @param isReturnNull the isReturnNull to set
	 */
	public void setReturnNull(boolean isReturnNull) {
		this.isReturnNull = isReturnNull;
	}

	/**
	 * @return the endElementId
	 */
	public String getEndElementId() {
		return endElementId;
	}

	/**
	 * @param endElementId the endElementId to set
	 */
	public void setEndElementId(String endElementId) {
		this.endElementId = endElementId;
	}

}
