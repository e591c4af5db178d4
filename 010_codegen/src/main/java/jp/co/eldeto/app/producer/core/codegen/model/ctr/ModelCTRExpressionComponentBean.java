/*
 * Holds the name, the expression text and a Java step string for one expression component of the
 * CTR model, as plain get/set pairs with no checks.
 */
package jp.co.eldeto.app.producer.core.codegen.model.ctr;

/**
 * @description ＣＴＲロジックモデル
 */
public class ModelCTRExpressionComponentBean extends ModelCTRComponentBean {

	/**
	 * ロジック「 BeanShellロジックEX」の名称
	 */
	private String logicName = null;
	/**
	 * ロジック式
	 */
	private String expression = null;
	
	/**
	 * Like the other two fields, this starts null and stays null until its setter is called.
	 */
	private String javaStep = null;
	
	
	public String getLogicName() {
		return logicName;
	}

	public void setLogicName(String logicName) {
		this.logicName = logicName;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}
	
	public String getJavaStep() {
		return javaStep;
	}

	public void setJavaStep(String javaStep) {
		this.javaStep = javaStep;
	}
}
