// Stand-in for the GMF runtime (element types and edit requests), written from the project's callers.
package org.eclipse.gmf.runtime.emf.type.core;

import java.net.URL;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public interface IElementType extends IAdaptable {
	String getId();
	String getDisplayName();
	EClass getEClass();
	URL getIconURL();
	ICommand getEditCommand(IEditCommandRequest request);
	boolean canEdit(IEditCommandRequest request);
}
