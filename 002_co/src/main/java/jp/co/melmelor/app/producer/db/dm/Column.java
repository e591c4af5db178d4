/*
 * Model interface for one column of an Entity, extending NamedItem with key flags, size, default,
 * null and auto-increment settings, and string ids for its type and domain item.
 */
package jp.co.melmelor.app.producer.db.dm;

import java.util.List;

public interface Column extends NamedItem {
	public boolean isIsFkColumn();

	public void setIsFkColumn(boolean value);

	public Entity getParentEntity();

	public void setParentEntity(Entity value);

	public boolean isIsPkColumn();

	public void setIsPkColumn(boolean value);

	/**
	 * Foreign-key targets are held as a list of entity id strings, not as Entity references.
	 */
	public List<String> getFkEntityIdList();

	public void setFkEntityIdList(List<String> value);

	/**
	 * Length is a String, not a number.
	 */
	public String getLength();

	public void setLength(String value);

	public String getDefaultVal();

	public void setDefaultVal(String value);

	public boolean isNotNull();

	public void setNotNull(boolean value);

	public boolean isAutoIncrement();

	public void setAutoIncrement(boolean value);

	public boolean isIsFromOut();

	public void setIsFromOut(boolean value);

	/**
	 * The type is named by an id string rather than a ColumnDataType value.
	 */
	public String getTypeId();

	public void setTypeId(String value);

	public String getDomainItemId();

	public void setDomainItemId(String value);

}
