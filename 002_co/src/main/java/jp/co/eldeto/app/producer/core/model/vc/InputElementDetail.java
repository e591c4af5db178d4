/*
 * Describes one input element as an EMF object, which HTMLElement holds as its detail. It covers
 * naming, data type, digit counts, format, required flag, tab order, min/max bounds, display
 * timing and remark, each as a getter/setter pair.
 */
package jp.co.eldeto.app.producer.core.model.vc;

import org.eclipse.emf.ecore.EObject;

public interface InputElementDetail extends EObject {
	String getGroupName();
	void setGroupName(String value);

	String getLogicalName();
	void setLogicalName(String value);

	String getPhysicalName();
	void setPhysicalName(String value);

	String getControllerName();
	void setControllerName(String value);

	String getDataType();
	void setDataType(String value);

	/**
	 * Numeric settings here are primitive int, so unlike InputItemDetail's Integer fields they can
	 * never be null to mark an unset value.
	 */
	int getDigit();
	void setDigit(int value);

	int getInitialDigit();
	void setInitialDigit(int value);

	String getFormat();
	void setFormat(String value);

	boolean isRequired();
	void setRequired(boolean value);

	int getTabTransitionOrder();
	void setTabTransitionOrder(int value);

	int getMin();
	void setMin(int value);

	int getMax();
	void setMax(int value);

	String getDisplayTiming();
	void setDisplayTiming(String value);

	String getRemark();
	void setRemark(String value);
}
