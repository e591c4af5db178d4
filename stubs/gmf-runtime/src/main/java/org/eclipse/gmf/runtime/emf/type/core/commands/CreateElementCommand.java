// Stand-in for the GMF runtime (element edit commands), written from the project's callers.
package org.eclipse.gmf.runtime.emf.type.core.commands;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/** Creates an element of the request's type in the request's container feature. */
public class CreateElementCommand extends EditElementCommand {

	private EObject newElement;

	public CreateElementCommand(CreateElementRequest request) {
		super(request.getLabel(), request.getContainer(), request);
	}

	protected CreateElementRequest getCreateRequest() {
		return (CreateElementRequest) getRequest();
	}

	protected IElementType getElementType() {
		return getCreateRequest().getElementType();
	}

	protected EClass getEClassToEdit() {
		EObject container = getElementToEdit();
		return container == null ? null : container.eClass();
	}

	protected EReference getContainmentFeature() {
		return getCreateRequest().getContainmentFeature();
	}

	protected void setContainmentFeature(EReference containmentFeature) {
		getCreateRequest().setContainmentFeature(containmentFeature);
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		newElement = doDefaultElementCreation();
		getCreateRequest().setNewElement(newElement);
		return CommandResult.newOKCommandResult(newElement);
	}

	@SuppressWarnings("unchecked")
	protected EObject doDefaultElementCreation() {
		EClass eClass = getElementType() == null ? null : getElementType().getEClass();
		EReference feature = getContainmentFeature();
		if (eClass == null && feature != null) {
			eClass = feature.getEReferenceType();
		}
		if (eClass == null) {
			return null;
		}
		EObject element = eClass.getEPackage().getEFactoryInstance().create(eClass);
		EObject container = getElementToEdit();
		if (container != null && feature != null) {
			if (feature.isMany()) {
				((List<EObject>) container.eGet(feature)).add(element);
			} else {
				container.eSet(feature, element);
			}
		}
		return element;
	}

	public EObject getNewElement() {
		return newElement;
	}

	public boolean canExecute() {
		return getElementToEdit() != null;
	}
}
