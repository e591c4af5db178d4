// Stand-in for the GMF runtime (element types and edit requests), written from the project's callers.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

public interface IEditCommandRequest {
	TransactionalEditingDomain getEditingDomain();
	Object getEditHelperContext();
	@SuppressWarnings("rawtypes") List getElementsToEdit();
	Object getParameter(String name);
	void setParameter(String name, Object value);
	@SuppressWarnings("rawtypes") Map getParameters();
	@SuppressWarnings("rawtypes") void addParameters(Map parameters);
	String getLabel();
	void setLabel(String label);
}
