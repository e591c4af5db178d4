package jp.co.melmelor.app.producer.db.dm;

import org.eclipse.emf.ecore.EObject;

/**
 * Model interface pairing a View with an Entity it refers to.
 */
public interface Reference extends EObject {
	public View getView();

	public void setView(View value);

	public Entity getReferenceEntity();

	public void setReferenceEntity(Entity value);

}
