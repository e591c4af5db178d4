/*
 * Model interface for a whole diagram and its root container, holding lists of relationships,
 * entities, references, views and data types, plus database name, type, id, state and document
 * metadata.
 */
package jp.co.melmelor.app.producer.db.dm;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DataModelDiagram extends EObject {
	/**
	 * Many-valued parts such as this one declare no setter, so callers work on the returned EList
	 * itself.
	 */
	public EList<BaseRelationship> getRelationshipList();

	public EList<Entity> getEntityList();

	public String getDbName();

	public void setDbName(String value);

	public DatabaseType getDbType();

	public void setDbType(DatabaseType value);

	public String getAuthor();

	public void setAuthor(String value);

	public String getVersion();

	public void setVersion(String value);

	public String getDescription();

	public void setDescription(String value);

	public EList<Reference> getReferenceList();

	public EList<View> getViewList();

	public DBEditType getEditType();

	public void setEditType(DBEditType value);

	public EList<DataType> getDataTypeList();

	public String getDbID();

	public void setDbID(String value);

	/**
	 * The state is a bare int whose values are not defined here.
	 */
	public int getDbState();

	public void setDbState(int value);

}
