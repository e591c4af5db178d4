/*
 * Base model interface for named elements, giving name, remarks, description, UID and alias
 * strings to every type that extends it.
 */
package jp.co.melmelor.app.producer.db.dm;

import org.eclipse.emf.ecore.EObject;

public interface NamedItem extends EObject {
	public String getName();

	public void setName(String value);

	public String getRemarks();

	public void setRemarks(String value);

	public String getDescription();

	public void setDescription(String value);

	public String getUID();

	public void setUID(String value);

	public String getAlias();

	public void setAlias(String value);

}
