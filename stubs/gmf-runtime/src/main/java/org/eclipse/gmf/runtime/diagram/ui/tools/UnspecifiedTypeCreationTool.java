// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.swt.widgets.Display;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A palette tool that creates a shape of the first of its element types that the target can create
 * (a tool may list a type for a compartment and one for the diagram), then selects the new shape
 * and asks it for direct edit. Its request is made anew when the target changes, as GMF's creation
 * tool does, so the element's container is the one of the target it is made in.
 */
public class UnspecifiedTypeCreationTool extends CreationTool {

	@SuppressWarnings("rawtypes")
	private final List elementTypes;

	/** The request of the command the tool took last. */
	private Request chosen;

	@SuppressWarnings("rawtypes")
	public UnspecifiedTypeCreationTool(List elementTypes) {
		this.elementTypes = elementTypes;
	}

	@SuppressWarnings("rawtypes")
	public List getElementTypes() {
		return elementTypes;
	}

	protected Request createTargetRequest() {
		return request(0);
	}

	private CreateRequest request(int type) {
		Object hint = getCurrentViewer() == null ? null : getCurrentViewer().getProperty(PreferencesHint.class.getName());
		return CreateViewRequestFactory.getCreateShapeRequest((IElementType) elementTypes.get(type),
				hint instanceof PreferencesHint ? (PreferencesHint) hint : PreferencesHint.USE_DEFAULTS);
	}

	/**
	 * A new target drops the target request: its create request holds the container the last target
	 * filled in, which the new target keeps (it fills in none where one is given).
	 */
	protected void setTargetEditPart(EditPart editpart) {
		if (editpart != getTargetEditPart()) {
			setTargetRequest(null);
		}
		super.setTargetEditPart(editpart);
	}

	/**
	 * The target's command for the first element type it can create: the target request's (the
	 * first type's), else a request of the next type at the same place.
	 */
	protected Command getCommand() {
		// GMF's own tool sends one CreateUnspecifiedTypeRequest that holds all its types; here
		// each type gets its own request, tried in list order.
		chosen = getTargetRequest();
		Command command = super.getCommand();
		for (int i = 1; i < elementTypes.size() && getTargetEditPart() != null
				&& (command == null || !command.canExecute()); i++) {
			CreateRequest other = request(i);
			other.setLocation(getCreateRequest().getLocation());
			other.setSize(getCreateRequest().getSize());
			other.setExtendedData(getCreateRequest().getExtendedData());
			Command c = getTargetEditPart().getCommand(other);
			if (c != null && c.canExecute()) {
				chosen = other;
				command = c;
			}
		}
		return command;
	}

	@SuppressWarnings("rawtypes")
	protected void performCreation(int button) {
		final EditPartViewer viewer = getCurrentViewer();
		final List created = chosen instanceof CreateViewRequest
				? ((CreateViewRequest) chosen).getViewDescriptors() : null;
		super.performCreation(button);
		if (viewer == null || created == null || created.isEmpty()) return;
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
				Object part = viewer.getEditPartRegistry().get(((IAdaptable) created.get(0)).getAdapter(View.class));
				if (part instanceof EditPart && ((EditPart) part).isActive()) {
					viewer.select((EditPart) part);
					((EditPart) part).performRequest(new Request(RequestConstants.REQ_DIRECT_EDIT));
				}
			}
		});
	}
}
