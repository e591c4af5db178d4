/*
 * Model interface for a named data type, with limits on length and scale, a default length string
 * and a model type string.
 */
package jp.co.melmelor.app.producer.db.dm;

public interface DataType extends NamedItem {
	public InputLimitType getLengthLimit();

	public void setLengthLimit(InputLimitType value);

	public InputLimitType getScaleLimit();

	public void setScaleLimit(InputLimitType value);

	public String getLengthDefault();

	public void setLengthDefault(String value);

	public String getModelType();

	public void setModelType(String value);

}
