package jp.co.eldeto.app.producer.core.codegen.model.ctr;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.Model;
import jp.co.eldeto.app.producer.core.codegen.model.biz.ModelBiz;

/**
 * Same fields as ModelBiz plus the isCTR flag. The two classes are unrelated apart from Model, so
 * a field added to one must be added to the other by hand.
 */
public class ModelCTR extends Model {
	/**
	 *  生成ＰＪＴＩＤ
	 */
	private String producerId = null;
	
	/**
	 *  ＣＴＲコンポーネントモデル
	 */
	private ModelCTRDiagramProcess diagramProcessModel = null;

	/**
	 * 参照する業務コンポネントモデル
	 */
	private List<ModelBiz> lisRefBizComponent = null;
	
	
	/**
	 *  イベント名
	 */
	private String eventKey = null;
	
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
	 * CTROrBiz
	 */
	private boolean isCTR = true;
	
	/**
	 * Defaults to true until setCTR(false) is called.
	 */
	public boolean isCTR() {
		return isCTR;
	}

	public void setCTR(boolean isCTR) {
		this.isCTR = isCTR;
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
		// Returns the stored list by reference, and null until a list has been set.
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

	/**
	 * @return the listBeforeAdvicesOperation
	 */
	public List<ModelCTRComponentBean> getListBeforeAdvicesOperation() {
		// Returns the stored list by reference, and null until a list has been set.
		return listBeforeAdvicesOperation;
	}

	/**
	 * @param listBeforeAdvicesOperation the listBeforeAdvicesOperation to set
	 */
	public void setListBeforeAdvicesOperation(
			List<ModelCTRComponentBean> listBeforeAdvicesOperation) {
		this.listBeforeAdvicesOperation = listBeforeAdvicesOperation;
	}
}
