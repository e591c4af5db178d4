// Stand-in for the GMF runtime (element types and edit requests), written from the project's callers.
package org.eclipse.gmf.runtime.emf.type.core;

import java.net.URL;

import org.eclipse.emf.ecore.EClass;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * An element type as registered with {@link ElementTypeRegistry}: its id, name, model class
 * and semantic hint. Its edit command is the command an edit policy put into the request under
 * {@link #EDIT_POLICY_COMMAND}, taken out of the request as the generated edit helpers do (a tool asks
 * its one request again on each move), else the plain command for a destroy or a set; an element is
 * created only by an edit policy's command (as the diagram editors' generated edit helpers do).
 */
public class ElementType implements IHintedType {

	public static final String EDIT_POLICY_COMMAND = "edit policy command";

	private final String id;
	private final String displayName;
	private final EClass eClass;
	private final String semanticHint;
	private final URL iconURL;

	public ElementType(String id, String displayName, EClass eClass, String semanticHint, URL iconURL) {
		this.id = id;
		this.displayName = displayName;
		this.eClass = eClass;
		this.semanticHint = semanticHint;
		this.iconURL = iconURL;
	}

	public String getId() { return id; }
	public String getDisplayName() { return displayName; }
	public EClass getEClass() { return eClass; }
	public String getSemanticHint() { return semanticHint; }
	public URL getIconURL() { return iconURL; }

	public ICommand getEditCommand(IEditCommandRequest request) {
		Object fromPolicy = request.getParameter(EDIT_POLICY_COMMAND);
		request.setParameter(EDIT_POLICY_COMMAND, null);
		if (fromPolicy instanceof ICommand) {
			return (ICommand) fromPolicy;
		}
		if (request instanceof DestroyElementRequest) {
			return new DestroyElementCommand((DestroyElementRequest) request);
		}
		if (request instanceof SetRequest) {
			return new SetValueCommand((SetRequest) request);
		}
		return null;
	}

	public boolean canEdit(IEditCommandRequest request) {
		ICommand c = getEditCommand(request);
		return c != null && c.canExecute();
	}

	@SuppressWarnings("rawtypes")
	public Object getAdapter(Class adapter) {
		return adapter.isInstance(this) ? this : null;
	}

	public String toString() {
		return id;
	}
}
