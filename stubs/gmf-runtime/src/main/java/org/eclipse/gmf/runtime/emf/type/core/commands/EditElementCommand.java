// Stand-in for the GMF runtime (element edit commands), written from the project's callers.
package org.eclipse.gmf.runtime.emf.type.core.commands;

import org.eclipse.emf.ecore.EObject;

import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/** A transactional command that edits one element for an edit request. */
public abstract class EditElementCommand extends AbstractTransactionalCommand {

	private EObject elementToEdit;
	private final IEditCommandRequest request;

	protected EditElementCommand(String label, EObject elementToEdit, IEditCommandRequest request) {
		// Affected files are null here; GMF derives them from the edited element.
		super(request.getEditingDomain(), label, null);
		this.elementToEdit = elementToEdit;
		this.request = request;
	}

	protected EObject getElementToEdit() { return elementToEdit; }
	protected void setElementToEdit(EObject element) { this.elementToEdit = element; }
	public IEditCommandRequest getRequest() { return request; }

	public boolean canExecute() {
		return elementToEdit != null && super.canExecute();
	}
}
