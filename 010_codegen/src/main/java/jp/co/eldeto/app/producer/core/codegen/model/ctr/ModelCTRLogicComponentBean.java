package jp.co.eldeto.app.producer.core.codegen.model.ctr;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;

/**
 * @description ＣＴＲロジックモデル
 */
public class ModelCTRLogicComponentBean extends ModelCTRComponentBean {
	/**
	 * ロジックコンテナ―名称
	 */
	private String name = "";
	/**
	 * ロジックコンテナ―条件
	 */
	private String condition = "";
	/**
	 * ロジックコンテナ―パラメータ
	 */
	private String parameter = "";
	/**
	 * ロジックコンテナ―ソート順
	 */	
	private int sort = 0;
	/**
	 * ロジックコンテナ―内部コンポネット
	 */	
	private List<ModelCTRComponentBean> componentBeanList = null;
	/**
	 * ＣＴＲテンプレートIｎｔｅｒｆａｃｅのＯｕｔｐｕｔ
	 */
	private ModelInterfaceInfo outputInterface = null;
	/**
	 * Ｓｃｒｉｐｔ上の条件
	 */
	private String scriptCondition = "";
	/**
	 * Expression入力Interface
	 */
	private ModelInterfaceInfo inputInterface = null;
	/**
	 * Expression入力式
	 */	
	private String inuputExpression = "";
	
	/**
	 * Declare利用ロジックの中間変数
	 */
	
	private List<ModelInterfaceInfo> lisDeclareInterfaceInfo = null;
	
	/**
	 *　コンストラクタ
	 */
	public ModelCTRLogicComponentBean() {
		// Both lists start empty here, so a new bean never returns null for them. Only a setter
		// called with null changes that.
		this.lisDeclareInterfaceInfo = new ArrayList<ModelInterfaceInfo>();
		this.componentBeanList = new ArrayList<ModelCTRComponentBean>();
	}

	/**
	 * @return the scriptCondition
	 */
	public String getScriptCondition() {
		return scriptCondition;
	}

	/**
	 * @param scriptCondition the scriptCondition to set
	 */
	public void setScriptCondition(String scriptCondition) {
		this.scriptCondition = scriptCondition;
	}

	/**
	 * @return the sort
	 */
	public int getSort() {
		// Defaults to 0, and the setter takes any int, including a negative one.
		return sort;
	}

	/**
	 * @param sort the sort to set
	 */
	public void setSort(int sort) {
		this.sort = sort;
	}

	
	public String getParameter() {
		return parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the condition
	 */
	public String getCondition() {
		return condition;
	}

	/**
	 * @param condition the condition to set
	 */
	public void setCondition(String condition) {
		this.condition = condition;
	}

	/**
	 * @return the componentBeanList
	 */
	public List<ModelCTRComponentBean> getComponentBeanList() {
		// Returns the live list, so components added by a caller become part of this bean.
		return componentBeanList;
	}

	/**
	 * @param componentBeanList the componentBeanList to set
	 */
	public void setComponentBeanList(List<ModelCTRComponentBean> componentBeanList) {
		// Replaces the list created in the constructor. Passing null brings back null returns from
		// the getter.
		this.componentBeanList = componentBeanList;
	}

	/**
	 * @return the inuputExpression
	 */
	public String getInuputExpression() {
		return inuputExpression;
	}

	/**
	 * @param inuputExpression the inuputExpression to set
	 */
	public void setInuputExpression(String inuputExpression) {
		this.inuputExpression = inuputExpression;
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
	 * @return the inputInterface
	 */
	public ModelInterfaceInfo getInputInterface() {
		return inputInterface;
	}

	/**
	 * @param inputInterface the inputInterface to set
	 */
	public void setInputInterface(ModelInterfaceInfo inputInterface) {
		this.inputInterface = inputInterface;
	}

	/**
	 * @return the lisDeclareInterfaceInfo
	 */
	public List<ModelInterfaceInfo> getLisDeclareInterfaceInfo() {
		return lisDeclareInterfaceInfo;
	}

	/**
	 * @param lisDeclareInterfaceInfo the lisDeclareInterfaceInfo to set
	 */
	public void setLisDeclareInterfaceInfo(
			List<ModelInterfaceInfo> lisDeclareInterfaceInfo) {
		// Passing null here undoes the empty list created in the constructor.
		this.lisDeclareInterfaceInfo = lisDeclareInterfaceInfo;
	}
}
