package jp.co.melmelor.app.producer.db.dm;

import org.eclipse.emf.ecore.EObject;

/**
 * Model interface for one source inside a View, with a reference type, subquery SQL, an alias and
 * an owning parent view.
 */
public interface ViewReference extends EObject {
	public ReferenceType getReferenceType();

	public void setReferenceType(ReferenceType value);

	public String getSubQuerySql();

	public void setSubQuerySql(String value);

	public String getRefAlias();

	public void setRefAlias(String value);

	/**
	 * The source entity is named by an id string, not an Entity reference.
	 */
	public String getEntityId();

	public void setEntityId(String value);

	public View getParentView();

	public void setParentView(View value);

}
