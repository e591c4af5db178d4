// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.providers;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;

import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.AbstractContributionItemProvider;

/**
 * The context menu of a diagram: the editor's undo, redo and delete, then what the declared
 * contribution item providers contribute for the part.
 */
public class DiagramContextMenuProvider extends ContextMenuProvider {

	private final IWorkbenchPart part;

	public DiagramContextMenuProvider(IWorkbenchPart part, EditPartViewer viewer) {
		super(viewer);
		this.part = part;
	}

	protected IWorkbenchPart getWorkbenchPart() {
		return part;
	}

	public void buildContextMenu(IMenuManager menu) {
		GEFActionConstants.addStandardActionGroups(menu);
		ActionRegistry registry = (ActionRegistry) part.getAdapter(ActionRegistry.class);
		if (registry != null) {
			add(menu, GEFActionConstants.GROUP_UNDO, registry.getAction(ActionFactory.UNDO.getId()));
			add(menu, GEFActionConstants.GROUP_UNDO, registry.getAction(ActionFactory.REDO.getId()));
			add(menu, GEFActionConstants.GROUP_EDIT, registry.getAction(ActionFactory.DELETE.getId()));
		}
		// Every declared provider is created anew on each menu build and gets the whole menu; GMF
		// goes through its contribution item service instead.
		IExtensionRegistry ext = Platform.getExtensionRegistry();
		if (ext == null) return;
		for (IConfigurationElement e : ext.getConfigurationElementsFor(AbstractContributionItemProvider.EXTENSION_POINT)) {
			if (e.getAttribute("class") == null) continue;
			try {
				Object p = e.createExecutableExtension("class");
				if (p instanceof AbstractContributionItemProvider) {
					((AbstractContributionItemProvider) p).contributeToPopupMenu(menu, part);
				}
			} catch (CoreException ex) {
				Platform.getLog(DiagramContextMenuProvider.class).log(ex.getStatus());
			}
		}
	}

	private static void add(IMenuManager menu, String group, IAction action) {
		if (action != null) menu.appendToGroup(group, action);
	}
}
