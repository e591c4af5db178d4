package jp.co.eldeto.app.producer.core.codegen.javaee.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Generate ParmBean的IFM映射數據對象
 *
 */
public class ParmBeanServiceTransitionMappingInfo {

	/**
	 * 是否需要以ParmBean供輸出
	 * <p>
	 * Default=false
	 */
	private boolean isRefOutput =false;
	
	/**
	 * 從ParmBean中獲取的projectkey的映射字符串
	 * <code>
	 * parm.getNextPageKey().* = |26.20|
	 * </code>
	 */
	private String nextPageKey =null;
	
	/**
	 * Target VC IOC中Helper實例變量的名稱
	 */
	private String helpBeanName =null;
	
	/**
	 * 遷移目標VC的實例ID
	 */
	private String forwardVcComponentId =null;
	
	/**
	 * 遷移目標VC的輸入ViewModel Path.<br>
	 * 遷移目標IOC實例的實際輸入ViewModel對象的XPath
	 */
	private String inputViewModelPath = null;
	
	/**
	 * 遷移目標VC輸入ViewModel的類型
	 */
	private String viewModelXSDType =null; 
	
	/**
	 * 遷移目標VC輸入ViewModel所屬的發行ID
	 */
	private String viewModelProducerId =null;
	
	/**
	 * 根據Nextpagekey的配置決得的遷移目標JSP的路徑
	 */
	private String jspPagePath =null;
	
	/**
	 * 遷移目標VC的子節點IFM映射關係信息
	 */
	private List<ParmBeanServiceTransitionSubMappingInfo> lisSubMappingInfo =null;
	
	/**
	 * 遷移目標VC中是否包含submit表單。<br>
	 * true indicator: 當前遷移目標VC中含有submit表單，服務方法中需要生成submit方法的註解
	 */
	private boolean isTargetVcHasSubmitForm =false;
	
	/**
	 * The constructor sets four strings to "" and the list to an empty ArrayList, so their getters
	 * never return null until a setter stores null; inputViewModelPath, viewModelXSDType and
	 * viewModelProducerId stay null until set.
	 */
	public ParmBeanServiceTransitionMappingInfo(){
		nextPageKey="";
		helpBeanName="";
		forwardVcComponentId="";
		jspPagePath="";
		// Callers can add sub mappings straight to this list without first calling
		// setLisSubMappingInfo.
		lisSubMappingInfo=new ArrayList<ParmBeanServiceTransitionSubMappingInfo>();
	}
	
	
	/**
	 * 獲得是否需要以ParmBean供輸出
	 * @return the isRefOutput
	 */
	public boolean isRefOutput() {
		// Defaults to false, so nothing is output through the ParmBean unless setRefOutput(true)
		// is called.
		return isRefOutput;
	}


	/**
	 * 設置 是否需要以ParmBean供輸出
	 * @param isRefOutput the isRefOutput to set
	 */
	public void setRefOutput(boolean isRefOutput) {
		this.isRefOutput = isRefOutput;
	}


	/** 
	 *獲得 從ParmBean中獲取的projectkey的映射字符串
	 * @return the nextPageKey
	 * @see jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransitionMappingInfo#nextPageKey
	 */
	public String getNextPageKey() {
		return nextPageKey;
	}

	/** 
	 * 設置 從ParmBean中獲取的projectkey的映射字符串
	 * @param nextPageKey the nextPageKey to set
	 * @see jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransitionMappingInfo#nextPageKey
	 */
	public void setNextPageKey(String nextPageKey) {
		this.nextPageKey = nextPageKey;
	}

	/** 
	 * 獲得 Target VC IOC中Helper實例變量的名稱
	 * @return the helpBeanName
	 * @see jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransitionMappingInfo#helpBeanName
	 */
	public String getHelpBeanName() {
		return helpBeanName;
	}

	/** 
	 * 設置 Target VC IOC中Helper實例變量的名稱
	 * @param helpBeanName the helpBeanName to set
	 */
	public void setHelpBeanName(String helpBeanName) {
		this.helpBeanName = helpBeanName;
	}

	/** 
	 * 獲得 遷移目標VC的子節點IFM映射關係信息
	 * @return the lisSubMappingInfo
	 * @see jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransitionMappingInfo#lisSubMappingInfo
	 */
	public List<ParmBeanServiceTransitionSubMappingInfo> getLisSubMappingInfo() {
		// This returns the live list rather than a copy, so adding to it changes this object.
		return lisSubMappingInfo;
	}

	/** 
	 * 設置 遷移目標VC的子節點IFM映射關係信息
	 * @param lisSubMappingInfo the lisSubMappingInfo to set
	 */
	public void setLisSubMappingInfo(List<ParmBeanServiceTransitionSubMappingInfo> lisSubMappingInfo) {
		// The list is stored as given; passing null brings back a null getter result, which the
		// constructor otherwise avoids.
		this.lisSubMappingInfo = lisSubMappingInfo;
	}

	/** 
	 * 獲得 遷移目標VC的實例ID
	 * @return the forwardVcComponentId
	 * @see jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransitionMappingInfo#forwardVcComponentId
	 */
	public String getForwardVcComponentId() {
		return forwardVcComponentId;
	}

	/** 
	 * 設置 遷移目標VC的實例ID
	 * @param forwardVcComponentId the forwardVcComponentId to set
	 */
	public void setForwardVcComponentId(String forwardVcComponentId) {
		this.forwardVcComponentId = forwardVcComponentId;
	}
	
	/** 
	 * 獲得 遷移目標JSP的路徑
	 * @return the jspPagePath
	 * @see jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransitionMappingInfo#jspPagePath
	 */
	public String getJspPagePath() {
		return jspPagePath;
	}

	/** 
	 * 設置 遷移目標JSP的路徑
	 * @param jspPagePath the jspPagePath to set
	 */
	public void setJspPagePath(String jspPagePath) {
		this.jspPagePath = jspPagePath;
	}

	/** 
	 * 獲取 遷移目標VC中是否包含submit表單。<br>
	 * true indicator: 當前遷移目標VC中含有submit表單，服務方法中需要生成submit方法的註解
	 * @return the isTargetVcHasSubmitForm
	 * @see jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransitionMappingInfo#isTargetVcHasSubmitForm
	 */
	public boolean isTargetVcHasSubmitForm() {
		// When true, an annotation for the submit method has to be generated in the service
		// method.
		return isTargetVcHasSubmitForm;
	}

	/** 
	 * 設置 遷移目標VC中是否包含submit表單<br>
	 * true indicator: 當前遷移目標VC中含有submit表單，服務方法中需要生成submit方法的註解
	 * @param isTargetVcHasSubmitForm the isTargetVcHasSubmitForm to set
	 */
	public void setTargetVcHasSubmitForm(boolean isTargetVcHasSubmitForm) {
		this.isTargetVcHasSubmitForm = isTargetVcHasSubmitForm;
	}


/** 
 * Getter method for viewModelXSDType
 *
 * @return the viewModelXSDType
 */
	public String getViewModelXSDType() {
		// Stays null until set, because the constructor does not initialise it.
		return viewModelXSDType;
	}


/** 
 * Setter method for viewModelXSDType.
 *
 * @param viewModelXSDType the viewModelXSDType to set
 */
	public void setViewModelXSDType(String viewModelXSDType) {
		this.viewModelXSDType = viewModelXSDType;
	}


/** 
 * Getter method for viewModelProducerId
 *
 * @return the viewModelProducerId
 */
	public String getViewModelProducerId() {
		// Stays null until set; it names the producer that the input ViewModel type belongs to.
		return viewModelProducerId;
	}


/** 
 * Setter method for viewModelProducerId.
 *
 * @param viewModelProducerId the viewModelProducerId to set
 */
	public void setViewModelProducerId(String viewModelProducerId) {
		this.viewModelProducerId = viewModelProducerId;
	}


/** 
 * Getter method for inputViewModelPath
 *
 * @return the inputViewModelPath
 */
	public String getInputViewModelPath() {
		// Stays null until set; it is the XPath of the actual input ViewModel object of the target
		// instance.
		return inputViewModelPath;
	}


/** 
 * Setter method for inputViewModelPath.
 *
 * @param inputViewModelPath the inputViewModelPath to set
 */
	public void setInputViewModelPath(String inputViewModelPath) {
		this.inputViewModelPath = inputViewModelPath;
	}
	
	
}
