// Stand-in for the GMF runtime (element types and edit requests), written from the project's callers.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** Keeps the editing domain, the label and the parameters of an edit request. */
public abstract class AbstractEditCommandRequest implements IEditCommandRequest {

	private TransactionalEditingDomain editingDomain;
	private String label = "";
	private final Map<String, Object> parameters = new HashMap<String, Object>();

	protected AbstractEditCommandRequest(TransactionalEditingDomain editingDomain) {
		this.editingDomain = editingDomain;
	}

	public TransactionalEditingDomain getEditingDomain() { return editingDomain; }
	public void setEditingDomain(TransactionalEditingDomain editingDomain) { this.editingDomain = editingDomain; }
	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
	public Object getParameter(String name) { return parameters.get(name); }
	public void setParameter(String name, Object value) { parameters.put(name, value); }
	@SuppressWarnings("rawtypes") public Map getParameters() { return parameters; }

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void addParameters(Map newParameters) {
		parameters.putAll(newParameters);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List getElementsToEdit() {
		List l = new ArrayList();
		Object c = getEditHelperContext();
		if (c != null) l.add(c);
		return l;
	}
}
