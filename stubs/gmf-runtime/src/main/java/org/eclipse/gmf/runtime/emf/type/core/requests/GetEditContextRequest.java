// Stand-in for the GMF runtime (element types and edit requests), written from the project's callers.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** Asks which element gives the edit context for another request. */
public class GetEditContextRequest extends AbstractEditCommandRequest {

	private final IEditCommandRequest editCommandRequest;
	private Object editContext;

	public GetEditContextRequest(TransactionalEditingDomain domain, IEditCommandRequest editCommandRequest, Object editContext) {
		super(domain);
		this.editCommandRequest = editCommandRequest;
		this.editContext = editContext;
	}

	public IEditCommandRequest getEditCommandRequest() { return editCommandRequest; }
	public Object getEditContext() { return editContext; }
	public void setEditContext(Object editContext) { this.editContext = editContext; }
	public Object getEditHelperContext() { return editContext; }
}
