/*
 * Creates a model element through GMF's CreateElementCommand and then gives it a sequence number
 * from the diagram's counter. Edge and screen-transition elements take the diagram's current
 * largest index as their idx, and the counter then rises by one. Other element types leave both
 * idx and counter untouched.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.command;

import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class CreateElementWithIndexCommand extends CreateElementCommand {

	public CreateElementWithIndexCommand(CreateElementRequest request) {
		super(request);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// The parent command must run first so that getNewElement returns the created element to
		// be numbered.
		CommandResult doExecuteWithResult = super.doExecuteWithResult(monitor, info);
		updateIndex((Element)getNewElement(), (ScreenTransitionComponent)getElementToEdit());
		return doExecuteWithResult;
	}

	protected void updateIndex(Element element, ScreenTransitionComponent diagram) {
		if(element instanceof DirectedEdgeElement){
			((DirectedEdgeElement)element).setIdx(diagram.getLargestIDX());
		}else if(element instanceof ScreenTransitionElement){
			((ScreenTransitionElement)element).setIdx(diagram.getLargestIDX());
		}else {
			if(!(element instanceof ScreenTransitionElement)){
				return;
			}
			((ScreenTransitionElement)element).setIdx(diagram.getLargestIDX());
		}
		// Example: with largest index 7 the new element gets idx 7 and the counter becomes 8,
		// ready for the next element.
		diagram.setLargestIDX(diagram.getLargestIDX() + 1);
	}
}
