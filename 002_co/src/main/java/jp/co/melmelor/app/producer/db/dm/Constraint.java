/*
 * Model interface for a named constraint holding an expression string and a delay flag.
 */
package jp.co.melmelor.app.producer.db.dm;

import org.eclipse.emf.ecore.EObject;

public interface Constraint extends EObject {
	public String getConstraintName();

	public void setConstraintName(String value);

	public String getExpression();

	public void setExpression(String value);

	public boolean isDelay();

	public void setDelay(boolean value);

}
