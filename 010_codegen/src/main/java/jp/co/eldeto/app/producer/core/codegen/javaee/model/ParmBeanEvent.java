/*
 * Extends the shared parameter bean with the settings for generating an event, grouping four
 * sub-beans for the event result, the event, the event listener and the Biz side. The constructor
 * creates each sub-bean and an empty component list, so their getters return non-null objects
 * until a setter replaces them with null. Getters hand out the stored references, so changes made
 * through them are seen by every holder of the bean. The CTR flag, true by default, also changes
 * what getPrefixName returns.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.biz.ModelBiz;

public class ParmBeanEvent extends ParmBean {

	private String eventPackagePath = null;

	private String ctrComponentId = null;

	private String producerId = null;

	private ParmBeanEventEventResult eventResultParm = null;

	private ParmBeanEventEvent eventParm = null;

	private ParmBeanEventEventListener eventListenerParm = null;

	private ParmBeanEventBiz bizParm = null;

	/** 遷移設定 0件の判断結果 */
	private boolean isAutoTransition = false;

	/** 参照業務コンポーネントリスト */
	private List<ModelBiz> lisRefBizComponent = null;

	/** true = CTRコンポーネント | false = BIZコンポーネント */
	private boolean isCtr = true;

	/** イベントリスナーなどのclass pathを一時的に保持 */
	private String eventKeyPrefix = null;

	/** 上のpath情報のコンポーネント以下のパス */
	private String partOfEventPackagePath = null;

	private String partOfBizPackagePath = null;

	/**
	 * Builds every sub-bean up front so code can fill them through the getters without null
	 * checks; the string fields stay null.
	 */
	public ParmBeanEvent() {
		super();

		eventResultParm = new ParmBeanEventEventResult();
		eventParm = new ParmBeanEventEvent();
		eventListenerParm = new ParmBeanEventEventListener();
		bizParm = new ParmBeanEventBiz();
		lisRefBizComponent = new ArrayList<ModelBiz>();
	}

	/**
	 * @return isCtr
	 */
	public boolean isCtr() {
		return isCtr;
	}

	/**
	 * @param isCtr セットする isCtr
	 */
	public void setCtr(boolean isCtr) {
		this.isCtr = isCtr;
	}

	public List<ModelBiz> getLisRefBizComponent() {
		return lisRefBizComponent;
	}

	/**
	 * Replaces the list created in the constructor; passing null makes later getLisRefBizComponent
	 * calls return null.
	 */
	public void setLisRefBizComponent(List<ModelBiz> lisRefBizComponent) {
		this.lisRefBizComponent = lisRefBizComponent;
	}

	public String getCtrComponentId() {
		return ctrComponentId;
	}

	public void setCtrComponentId(String ctrComponentId) {
		this.ctrComponentId = ctrComponentId;
	}

	public String getProducerId() {
		return producerId;
	}

	public void setProducerId(String producerId) {
		this.producerId = producerId;
	}

	public ParmBeanEventEventResult getEventResultParm() {
		return eventResultParm;
	}

	public void setEventResultParm(ParmBeanEventEventResult eventResultParm) {
		this.eventResultParm = eventResultParm;
	}

	public ParmBeanEventEvent getEventParm() {
		return eventParm;
	}

	public void setEventParm(ParmBeanEventEvent eventParm) {
		this.eventParm = eventParm;
	}

	public ParmBeanEventEventListener getEventListenerParm() {
		return eventListenerParm;
	}

	public void setEventListenerParm(
			ParmBeanEventEventListener eventListenerParm) {
		this.eventListenerParm = eventListenerParm;
	}

	public ParmBeanEventBiz getBizParm() {
		return bizParm;
	}

	public void setBizParm(ParmBeanEventBiz bizParm) {
		this.bizParm = bizParm;
	}

	public String getEventPackagePath() {
		return eventPackagePath;
	}

	public void setEventPackagePath(String eventPackagePath) {
		this.eventPackagePath = eventPackagePath;
	}

	public boolean isAutoTransition() {
		return isAutoTransition;
	}

	public void setAutoTransition(boolean isAutoTransition) {
		this.isAutoTransition = isAutoTransition;
	}

	public String getEventKeyPrefix() {
		return eventKeyPrefix;
	}

	public void setEventKeyPrefix(String eventKeyPrefix) {
		this.eventKeyPrefix = eventKeyPrefix;
	}

	public String getPartOfEventPackagePath() {
		return partOfEventPackagePath;
	}

	public void setPartOfEventPackagePath(String partOfEventPackagePath) {
		this.partOfEventPackagePath = partOfEventPackagePath;
	}

	public String getPartOfBizPackagePath() {
		return partOfBizPackagePath;
	}

	public void setPartOfBizPackagePath(String partOfBizPackagePath) {
		this.partOfBizPackagePath = partOfBizPackagePath;
	}

	/**
	 * Appends "_BIZ" only when the bean is set to a non-CTR component, so a prefix of "Order"
	 * reads "Order_BIZ" after setCtr(false) and "Order" otherwise. With no prefix set, the
	 * concatenation yields "null_BIZ" in the non-CTR case and null in the CTR case.
	 */
	@Override
	public String getPrefixName() {

		if(!isCtr)
		{
			return super.getPrefixName() + "_BIZ";
		}else
		{
			return super.getPrefixName();
		}
	}
}
