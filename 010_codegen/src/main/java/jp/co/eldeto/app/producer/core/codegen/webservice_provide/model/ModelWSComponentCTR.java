package jp.co.eldeto.app.producer.core.codegen.webservice_provide.model;

import java.util.Map;

import jp.co.eldeto.app.producer.core.model.InterfaceType;

/**
 * WebServiceの条件分岐コンポーネントのモデル
 *
 */
public  class ModelWSComponentCTR extends ModelWSComponent {

	/**
	 * Consutructor
	 */
	public ModelWSComponentCTR() {
		super();
	}
	/**
	 * Processing only in the case of EventnDefinition
	 */
	/**
	 * EventClassPath
	 */
	private String eventClassPath = "";
	/**
	 * EventResultClassPath
	 */
	private String eventResultClassPath = "";

	/**
	 * @return eventClassPath
	 */
	public String getEventClassPath() {
		// Defaults to "" rather than null, so callers may concatenate or compare it without a null
		// check.
		return eventClassPath;
	}
	/**
	 * @param eventClassPath セットする eventClassPath
	 */
	public void setEventClassPath(String eventClassPath) {
		this.eventClassPath = eventClassPath;
	}
	/**
	 * @return eventResultClassPath
	 */
	public String getEventResultClassPath() {
		return eventResultClassPath;
	}
	/**
	 * @param eventResultClassPath セットする eventResultClassPath
	 */
	public void setEventResultClassPath(String eventResultClassPath) {
		this.eventResultClassPath = eventResultClassPath;
	}
	/**
	 * InputComponent（IFM）
	 */
	private ModelWSComponentIFM inputComponentIFM = null;

	/**
	 * OutputComponent
	 */
	private Map<String,ModelWSComponentCTREnd> outputComponentCTREnd = null;


	/** 次コンポーネントファイル名 ex.KI_CUSTOM_LOGIC_11_000001.jsp. */
	private String ctrFileName = null;

	/** コンポーネント名 ex.KI_CUSTOM_LOGIC_11. */
	private String codeGenName = null;

	/**
	 * 自動遷移有無(IS_AUTO_TRANSITION)
	 */
	private boolean isAutoTransition = true;

	/**
	 * countTheConditionProcess
	 * eg CTR1 -> CTR2 -> ・・・
	 */
	private int ctrEndTypeCount = 0;

	/**
	 * PreviousoutputTypefortheConditionInterface
	 */
	private int ctrInputInterfaceType = InterfaceType.TYPE_VOID_VALUE;

	/**
	 * CountofBranchEndPoints
	 */
	private int endCount = 0;

	/** If /else/If index. */
	private String componentIdx = null;

	/** Model Element name. */
	private String elementName = null;

	/**
	 * @return outputComponentCTREnd
	 */
	public Map<String, ModelWSComponentCTREnd> getOutputComponentCTREnd() {
		// Starts null, not empty, so callers must check for null before iterating until a map is
		// set.
		return outputComponentCTREnd;
	}
	/**
	 * @param outputComponentCTREnd セットする outputComponentCTREnd
	 */
	public void setOutputComponentCTREnd(Map<String, ModelWSComponentCTREnd> outputComponentCTREnd) {
		// Stored by reference; the map keys are decided by the caller.
		this.outputComponentCTREnd = outputComponentCTREnd;
	}
	/**
	 * @return inputComponentIFM
	 */
	public ModelWSComponentIFM getInputComponentIFM() {
		// Null until set.
		return inputComponentIFM;
	}
	/**
	 * @param inputComponentIFM セットする inputComponentIFM
	 */
	public void setInputComponentIFM(ModelWSComponentIFM inputComponentIFM) {
		this.inputComponentIFM = inputComponentIFM;
	}

	/**
	 * @return ctrFileName
	 */
	public String getCtrFileName() {
		return ctrFileName;
	}

	/**
	 * @param ctrFileName セットする ctrFileName
	 */
	public void setCtrFileName(String ctrFileName) {
		this.ctrFileName = ctrFileName;
	}

	/**
	 * @return codeGenName
	 */
	public String getCodeGenName() {
		return codeGenName;
	}

	/**
	 * @param codeGenName セットする codeGenName
	 */
	public void setCodeGenName(String codeGenName) {
		this.codeGenName = codeGenName;
	}

	/**
	 * @return isAutoTransition
	 */
	public boolean isAutoTransition() {
		// Defaults to true, so auto transition is on unless turned off.
		return isAutoTransition;
	}

	/**
	 * @param isAutoTransition セットする isAutoTransition
	 */
	public void setAutoTransition(boolean isAutoTransition) {
		this.isAutoTransition = isAutoTransition;
	}

	/**
	 * @return ctrEndTypeCount
	 */
	public int getCtrEndTypeCount() {
		// Starts at 0 and is a plain int; any increment is done by callers through the setter.
		return ctrEndTypeCount;
	}

	/**
	 * @param ctrEndTypeCount セットする ctrEndTypeCount
	 */
	public void setCtrEndTypeCount(int ctrEndTypeCount) {
		this.ctrEndTypeCount = ctrEndTypeCount;
	}

	/**
	 * @return ctrInputInterfaceType
	 */
	public int getCtrInputInterfaceType() {
		// Defaults to 1, unlike the other counters, which start at 0.
		return ctrInputInterfaceType;
	}

	/**
	 * @param ctrInputInterfaceType セットする ctrInputInterfaceType
	 */
	public void setCtrInputInterfaceType(int ctrInputInterfaceType) {
		this.ctrInputInterfaceType = ctrInputInterfaceType;
	}
	/**
	 * @return endCount
	 */
	public int getEndCount() {
		// Starts at 0.
		return endCount;
	}
	/**
	 * @param endCount セットする endCount
	 */
	public void setEndCount(int endCount) {
		this.endCount = endCount;
	}

	/**
	 * @return componentIdx
	 */
	public String getComponentIdx() {
		// Stored as a String, not a number, and null until set.
		return componentIdx;
	}

	/**
	 * @param componentIdx セットする componentIdx
	 */
	public void setComponentIdx(String componentIdx) {
		this.componentIdx = componentIdx;
	}

	/**
	 * @return elementName
	 */
	public String getElementName() {
		return elementName;
	}

	/**
	 * @param elementName セットする elementName
	 */
	public void setElementName(String elementName) {
		this.elementName = elementName;
	}



}
