/*
 * Adds input-only settings to the shared item detail: initial digits, a required flag and nullable
 * min/max bounds.
 */
package jp.co.eldeto.app.producer.core.model.vc;

public interface InputItemDetail extends AbstractItemDetail {
	Integer getInitialDigit();
	void setInitialDigit(Integer value);

	boolean isRequired();
	void setRequired(boolean value);

	Integer getMin();
	void setMin(Integer value);

	Integer getMax();
	void setMax(Integer value);
}
