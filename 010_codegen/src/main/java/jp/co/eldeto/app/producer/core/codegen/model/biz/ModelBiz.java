package jp.co.eldeto.app.producer.core.codegen.model.biz;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.Model;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRDiagramProcess;

/**
 * Plain holder for a business component's generation data. Every reference field starts as null
 * and no setter checks its argument, so callers must handle null for any value that was never set.
 */
public class ModelBiz extends Model {
	/**
	 *  生成ＰＪＴＩＤ
	 */
	private String producerId = null;
	
	/**
	 *  ＣＴＲコンポーネントモデル
	 */
	private ModelCTRDiagramProcess diagramProcessModel = null;
	
	/** 
	 *  参照する業務コンポネントモデル
	 */
	private List<ModelBiz> lisRefBizComponent = null;
	
	/**
	 * Facｔｏｒｙクラスのパス
	 */
	private String factoryCalssPath = null;
	
	
	/**
	 * イベント受信のパス
	 */
	private String parentEventListenerPath = null;
	
	/**
	 *  事前処理（BeforeAdvice）のコンポーネント一覧
	 */
	private List<ModelCTRComponentBean> listBeforeAdvicesOperation = null;
	
	
	/**
	 * Returns the stored list itself, not a copy, so a caller that changes it changes this model's
	 * state.
	 */
	public List<ModelCTRComponentBean> getListBeforeAdvicesOperation() {
		return listBeforeAdvicesOperation;
	}

	/**
	 * Keeps the given list by reference. Passing null clears it.
	 */
	public void setListBeforeAdvicesOperation(
			List<ModelCTRComponentBean> listBeforeAdvicesOperation) {
		this.listBeforeAdvicesOperation = listBeforeAdvicesOperation;
	}

	/**
	 *  イベント名
	 */
	private String eventKey = null;
	
	
	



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
	 * @return the diagramProcessModel
	 */
	public ModelCTRDiagramProcess getDiagramProcessModel() {
		return diagramProcessModel;
	}

	/**
	 * @param diagramProcessModel the diagramProcessModel to set
	 */
	public void setDiagramProcessModel(ModelCTRDiagramProcess diagramProcessModel) {
		this.diagramProcessModel = diagramProcessModel;
	}

	/**
	 * @return the lisRefBizComponent
	 */
	public List<ModelBiz> getLisRefBizComponent() {
		// The returned list is the stored instance, so later edits by the caller show up here.
		return lisRefBizComponent;
	}

	/**
	 * @param lisRefBizComponent the lisRefBizComponent to set
	 */
	public void setLisRefBizComponent(List<ModelBiz> lisRefBizComponent) {
		this.lisRefBizComponent = lisRefBizComponent;
	}

	/**
	 * @return the eventKey
	 */
	public String getEventKey() {
		return eventKey;
	}

	/**
	 * @param eventKey the eventKey to set
	 */
	public void setEventKey(String eventKey) {
		this.eventKey = eventKey;
	}

	/**
	 * @return the factoryCalssPath
	 */
	public String getFactoryCalssPath() {
		return factoryCalssPath;
	}

	/**
	 * @param factoryCalssPath the factoryCalssPath to set
	 */
	public void setFactoryCalssPath(String factoryCalssPath) {
		this.factoryCalssPath = factoryCalssPath;
	}

	/**
	 * @return the parentEventListenerPath
	 */
	public String getParentEventListenerPath() {
		return parentEventListenerPath;
	}

	/**
	 * @param parentEventListenerPath the parentEventListenerPath to set
	 */
	public void setParentEventListenerPath(String parentEventListenerPath) {
		this.parentEventListenerPath = parentEventListenerPath;
	}
}
