/*
 * Model interface for a link between a parent Entity and a child Entity, carrying a
 * String-to-String map named for column ids.
 */
package jp.co.melmelor.app.producer.db.dm;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public interface BaseRelationship extends EObject {
	public Entity getChild();

	public void setChild(Entity value);

	public Entity getParent();

	public void setParent(Entity value);

	public Map<String, String> getColumnIdMap();

	public void setColumnIdMap(Map<String, String> value);

}
