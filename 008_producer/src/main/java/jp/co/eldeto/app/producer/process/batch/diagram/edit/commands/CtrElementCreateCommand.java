/*
 * Creates a model element inside a batch component on the diagram. The container is resolved from
 * the request, with a notation View unwrapped to its semantic element. Any CtrElement produced
 * gets a new id, a placeholder name and an index within that container. The container field is set
 * by getElementToEdit and read by doDefaultElementCreation, so it holds a value only once
 * getElementToEdit has run.
 */
package jp.co.eldeto.app.producer.process.batch.diagram.edit.commands;

import jp.co.eldeto.app.producer.batch.diagram.custom.util.BatchUtil;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

public class CtrElementCreateCommand extends CreateElementCommand {
	/**
	 * Semantic container cached by getElementToEdit; doDefaultElementCreation casts it to
	 * BatchComponent when indexing a new CtrElement.
	 */
	private EObject container;

	/**
	 * @param req the request object describing the element to create
	 */
	public CtrElementCreateCommand(CreateElementRequest req) {
		super(req);
	}

	/**
	 * Returns the semantic container of the request (the element of a View container).
	 */
	@Override
	protected EObject getElementToEdit() {
		container = ((CreateElementRequest) getRequest()).getContainer();
		// The request may carry the diagram View rather than the model object, so getElement()
		// swaps in the underlying semantic element.
		if (container instanceof View) {
			container = ((View)container).getElement();
		}
		return container;
	}
	/**
	 * {@inheritDoc return ProcessPackage.eINSTANCE.getAbstractComponent()}
	 */
	@Override
	protected EClass getEClassToEdit() {
		return ProcessPackage.eINSTANCE.getAbstractComponent();
	}

	@Override
	protected EObject doDefaultElementCreation() {
		EObject doDefaultElementCreation = super.doDefaultElementCreation();
		// Only CtrElement results are initialized here; any other type created through this
		// command is returned untouched.
		if (doDefaultElementCreation instanceof CtrElement) {
			CtrElement element = (CtrElement) doDefaultElementCreation;
			element.setId(BatchUtil.createBSElementID());
			element.setName("<未設定>");
			// Casts the cached container to BatchComponent, so the element is indexed within the
			// component that received it.
			BatchUtil.setIDX((BatchComponent) container, element);
			return element;
		} else {
			return doDefaultElementCreation;
		}
	}
}
