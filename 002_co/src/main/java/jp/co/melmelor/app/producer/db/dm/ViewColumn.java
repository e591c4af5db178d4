/*
 * Model interface for a named view column tied to the ViewReference it draws from.
 */
package jp.co.melmelor.app.producer.db.dm;

public interface ViewColumn extends NamedItem {
	public ViewReference getViewReference();

	public void setViewReference(ViewReference value);

}
