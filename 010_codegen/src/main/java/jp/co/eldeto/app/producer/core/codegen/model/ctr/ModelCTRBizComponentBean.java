package jp.co.eldeto.app.producer.core.codegen.model.ctr;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;

/**
 * @description ＣＴＲ業務コンポネットモデル
 */
public class ModelCTRBizComponentBean extends ModelCTRComponentBean {
	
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
	private ModelInterfaceInfo input = null;
	
	/**
	 * Output情報
	 */
	
	private ModelInterfaceInfo output = null;	
	
	/**
	 * 業務コンポネットパス
	 */
	private String eventClassPath = "";
	
	/**
	 * 業務コンポネットコールパス(EVENTRESULT)
	 */
	private String eventResultClassPath = "";
	




	/**
	 * @return the eventClassPath
	 */
	public String getEventClassPath() {
		// Unlike most fields here, this one starts as an empty string rather than null. A setter
		// call can still make it null.
		return eventClassPath;
	}

	/**
	 * @param eventClassPath the eventClassPath to set
	 */
	public void setEventClassPath(String eventClassPath) {
		this.eventClassPath = eventClassPath;
	}

	/**
	 * @return the eventResultClassPath
	 */
	public String getEventResultClassPath() {
		// Also starts as an empty string, and a setter call can still make it null.
		return eventResultClassPath;
	}

	/**
	 * @param eventResultClassPath the eventResultClassPath to set
	 */
	public void setEventResultClassPath(String eventResultClassPath) {
		this.eventResultClassPath = eventResultClassPath;
	}

	/**
	 * @return the producerId
	 */
	public String getProducerId() {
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
		// Returns the stored list by reference, and null until a list has been set.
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
	public ModelInterfaceInfo getInput() {
		// Here input is a single interface, while the Dao and Function beans hold a list of them.
		return input;
	}

	/**
	 * @param input the input to set
	 */
	public void setInput(ModelInterfaceInfo input) {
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
}
