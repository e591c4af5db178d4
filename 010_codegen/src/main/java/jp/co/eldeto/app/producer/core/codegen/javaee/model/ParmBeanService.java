/*
 * Extends the shared parameter bean with what is needed to generate a service: its package path,
 * three sub-beans for the controller, transition and result settings, menu and submit-target
 * details, and import lists for event and event-result classes. The constructor creates the three
 * sub-beans and both import lists and sets the package path to an empty string, while the
 * output-model list is created where it is declared. The index map, the inherited fields and most
 * strings stay null until set. Getters return the stored references, so filling a list through a
 * getter changes this bean.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;

public class ParmBeanService extends ParmBean {

	private String servicePackagePath = null;

	/**
	 * False until setExistStEndElement is called; nothing here computes it from the other fields.
	 */
	private boolean isExistStEndElement = false;

	/** サービスCTR設定 */
	private ParmBeanServiceController serviceControllerParm = null;

	/** サービス　遷移制御 */
	private ParmBeanServiceTransition serviceTransitionParm = null;

	/** サービス 結果 */
	private ParmBeanServiceResult serviceResultParm = null;

	/** SubmitRequestの出力Model */
	private List<ModelInterfaceInfo> outputModelsOfSubmitRequest = new ArrayList<ModelInterfaceInfo>();

	/** メニューの遷移先のコンテンツタイプ */
	private String contentType = null;

	/** メニューの遷移先のパス */
	private String contentPath = null;

	/** サブミットタグの組み込み先のFORM名 */
	private String submitFormName = null;

	/** サブミットタグの組み込み先のComponent/SE申請ComponentID */
	private String submitComonentId = null;

	/** ターゲットのprd components */
	private String submitProducerId = null;

	/** メニューからの遷移にパラメータがあるか */
	private boolean isMenuHasParms = false;

	/**
	 * Starts null and, unlike servicePackagePath, gets no empty default from the constructor.
	 */
	private String partOfServicePackagePath = null;

	/**
	 * This list and the next start empty in the constructor, so entries can be added through their
	 * getters without a null check.
	 */
	private List<String> listImportEventClassPath = null;

	private List<String> listImportEventResultClassPath = null;

	/**
	 * Calls super() first so the inherited fields start null, then fills in the sub-beans; the
	 * submit and menu strings and the map are left null.
	 */
	public ParmBeanService() {
		super();

		serviceControllerParm = new ParmBeanServiceController();

		serviceTransitionParm = new ParmBeanServiceTransition();

		serviceResultParm = new ParmBeanServiceResult();

		// Gives the package path a non-null default, so string operations on it need no null check
		// until a setter passes null.
		servicePackagePath = "";

		listImportEventClassPath = new ArrayList<String>();

		listImportEventResultClassPath = new ArrayList<String>();
	}

	/**
	 * Declared after the constructor, but its null initializer still runs before the constructor
	 * body; no code here creates a map, so callers must supply one through setMapCtrIdx.
	 */
	private Map<String, String> mapCtrIdx = null;

	/**
	 * @return listImportEventClassPath
	 */
	public List<String> getListImportEventClassPath() {
		return listImportEventClassPath;
	}

	/**
	 * @param listImportEventClassPath セットする listImportEventClassPath
	 */
	public void setListImportEventClassPath(
			List<String> listImportEventClassPath) {
		this.listImportEventClassPath = listImportEventClassPath;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentPath() {
		return contentPath;
	}

	public void setContentPath(String contentPath) {
		this.contentPath = contentPath;
	}

	public String getSubmitFormName() {
		return submitFormName;
	}

	public void setSubmitFormName(String submitFormName) {
		this.submitFormName = submitFormName;
	}

	public String getSubmitComonentId() {
		return submitComonentId;
	}

	public void setSubmitComonentId(String submitComonentId) {
		this.submitComonentId = submitComonentId;
	}

	public String getServicePackagePath() {
		return servicePackagePath;
	}

	/**
	 * Accepts null, which would replace the default set in the constructor.
	 */
	public void setServicePackagePath(String servicePackagePath) {
		this.servicePackagePath = servicePackagePath;
	}

	public ParmBeanServiceController getServiceControllerParm() {
		return serviceControllerParm;
	}

	public void setServiceControllerParm(
			ParmBeanServiceController serviceControllerParm) {
		this.serviceControllerParm = serviceControllerParm;
	}

	public ParmBeanServiceTransition getServiceTransitionParm() {
		return serviceTransitionParm;
	}

	public void setServiceTransitionParm(
			ParmBeanServiceTransition serviceTransitionParm) {
		this.serviceTransitionParm = serviceTransitionParm;
	}

	public ParmBeanServiceResult getServiceResultParm() {
		return serviceResultParm;
	}

	public void setServiceResultParm(ParmBeanServiceResult serviceResultParm) {
		this.serviceResultParm = serviceResultParm;
	}

	/**
	 * @return isExistStEndElement
	 */
	public boolean isExistStEndElement() {
		return isExistStEndElement;
	}

	/**
	 * @param isExistStEndElement セットする isExistStEndElement
	 */
	public void setExistStEndElement(boolean isExistStEndElement) {
		this.isExistStEndElement = isExistStEndElement;
	}

	/**
	 * @return submitProducerId
	 */
	public String getSubmitProducerId() {
		return submitProducerId;
	}

	/**
	 * @param submitProducerId セットする submitProducerId
	 */
	public void setSubmitProducerId(String submitProducerId) {
		this.submitProducerId = submitProducerId;
	}

    public String getPartOfServicePackagePath() {
        return partOfServicePackagePath;
    }

    public void setPartOfServicePackagePath(String partOfServicePackagePath) {
        this.partOfServicePackagePath = partOfServicePackagePath;
    }

	/**
	 * @return listImportEventResultClassPath
	 */
	public List<String> getListImportEventResultClassPath() {
		return listImportEventResultClassPath;
	}

	/**
	 * @param listImportEventResultClassPath セットする listImportEventResultClassPath
	 */
	public void setListImportEventResultClassPath(
			List<String> listImportEventResultClassPath) {
		this.listImportEventResultClassPath = listImportEventResultClassPath;
	}

	/**
	 * @return mapCtrIdx
	 */
	public Map<String, String> getMapCtrIdx() {
		return mapCtrIdx;
	}

	/**
	 * @param mapCtrIdx セットする mapCtrIdx
	 */
	public void setMapCtrIdx(Map<String, String> mapCtrIdx) {
		this.mapCtrIdx = mapCtrIdx;
	}

	/**
	 * @return outputModelsOfSubmitRequest
	 */
	public List<ModelInterfaceInfo> getOutputModelsOfSubmitRequest() {
		return outputModelsOfSubmitRequest;
	}

	/**
	 * @param outputModelsOfSubmitRequest セットする outputModelsOfSubmitRequest
	 */
	public void setOutputModelsOfSubmitRequest(
			List<ModelInterfaceInfo> outputModelsOfSubmitRequest) {
		// Replaces the list created at declaration; the old list is dropped rather than merged.
		this.outputModelsOfSubmitRequest = outputModelsOfSubmitRequest;
	}

	/**
	 * @return isMenuHasParms
	 */
	public boolean isMenuHasParms() {
		return isMenuHasParms;
	}

	/**
	 * @param isMenuHasParms セットする isMenuHasParms
	 */
	public void setMenuHasParms(boolean isMenuHasParms) {
		this.isMenuHasParms = isMenuHasParms;
	}
}
