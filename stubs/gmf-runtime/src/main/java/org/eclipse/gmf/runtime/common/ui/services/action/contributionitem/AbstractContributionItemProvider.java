// Stand-in for the GMF runtime (common UI services), written from the project's callers.
package org.eclipse.gmf.runtime.common.ui.services.action.contributionitem;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionGroup;

import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.gmf.runtime.common.ui.util.WorkbenchPartDescriptor;

/**
 * A provider of popup menu actions. It is declared with a {@code class} attribute under
 * {@value #EXTENSION_POINT}; each child {@code popupContribution} (attribute {@code class}: the
 * part class it is for, optional child {@code policy} with a {@code class} implementing
 * {@link IPopupMenuContributionPolicy}) lists {@code popupAction} elements ({@code id},
 * {@code path}) and {@code popupMenu} elements ({@code id}, {@code path}) that go into the
 * context menu of a matching part.
 */
public abstract class AbstractContributionItemProvider extends AbstractProvider {

	public static final String EXTENSION_POINT = "org.eclipse.gmf.runtime.common.ui.services.action.contributionItemProviders";

	private final Map<IWorkbenchPart, ActionRegistry> registries = new HashMap<IWorkbenchPart, ActionRegistry>();

	public boolean provides(IOperation operation) {
		return true;
	}

	/** Adds the declared actions and menus that apply to the part's selection to a context menu. */
	public void contributeToPopupMenu(IMenuManager menu, IWorkbenchPart part) {
		IConfigurationElement config = getConfiguration();
		if (config == null) return;
		IWorkbenchPartDescriptor descriptor = new WorkbenchPartDescriptor(part.getSite().getId(), part.getClass(),
				part.getSite().getPage());
		ISelection selection = part.getSite().getSelectionProvider() == null ? StructuredSelection.EMPTY
				: part.getSite().getSelectionProvider().getSelection();
		for (IConfigurationElement contribution : config.getChildren("popupContribution")) {
			if (!appliesTo(contribution, part, selection)) continue;
			for (IConfigurationElement item : contribution.getChildren()) {
				String id = item.getAttribute("id");
				String path = item.getAttribute("path");
				if ("popupAction".equals(item.getName())) {
					IAction action = getActionFromRegistry(id, descriptor, registry(part));
					if (action != null) add(menu, path, new org.eclipse.jface.action.ActionContributionItem(action));
				} else if ("popupMenu".equals(item.getName())) {
					IMenuManager sub = createMenuManager(id, descriptor);
					if (sub != null) add(menu, path, sub);
				} else if ("popupCustom".equals(item.getName())) {
					IContributionItem custom = createCustomContributionItem(id, descriptor);
					if (custom != null) add(menu, path, custom);
				}
			}
		}
	}

	private ActionRegistry registry(IWorkbenchPart part) {
		ActionRegistry r = registries.get(part);
		if (r == null) {
			r = new ActionRegistry();
			registries.put(part, r);
		}
		return r;
	}

	private boolean appliesTo(IConfigurationElement contribution, IWorkbenchPart part, ISelection selection) {
		String partClass = contribution.getAttribute("class");
		if (partClass != null && !isOfClass(part.getClass(), partClass)) return false;
		for (IConfigurationElement policy : contribution.getChildren("policy")) {
			try {
				IPopupMenuContributionPolicy p = (IPopupMenuContributionPolicy) policy.createExecutableExtension("class");
				if (!p.appliesTo(selection, contribution)) return false;
			} catch (CoreException e) {
				return false;
			}
		}
		return true;
	}

	private static boolean isOfClass(Class<?> c, String name) {
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			if (k.getName().equals(name)) return true;
			for (Class<?> i : k.getInterfaces()) {
				if (i.getName().equals(name)) return true;
			}
		}
		return false;
	}

	private static void add(IMenuManager menu, String path, IContributionItem item) {
		String group = path == null ? null : path.substring(path.lastIndexOf('/') + 1);
		if (group != null && group.length() > 0 && menu.find(group) != null) {
			menu.appendToGroup(group, item);
		} else {
			menu.add(item);
		}
	}

	/** The action for an id; none unless a subclass makes one. */
	protected IAction createAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
		return null;
	}

	protected IAction getActionFromRegistry(String actionId, IWorkbenchPartDescriptor partDescriptor,
			ActionRegistry registry) {
		IAction action = registry.getAction(actionId);
		if (action == null) {
			action = createAction(actionId, partDescriptor);
			if (action != null) registry.registerAction(actionId, action);
		}
		return action;
	}

	protected IMenuManager createMenuManager(String menuId, IWorkbenchPartDescriptor partDescriptor) {
		return new MenuManager(menuId, menuId);
	}

	protected IContributionItem createCustomContributionItem(String customId, IWorkbenchPartDescriptor partDescriptor) {
		return null;
	}

	protected ActionGroup createActionGroup(String groupId, IWorkbenchPartDescriptor partDescriptor) {
		return null;
	}

	protected IStructuredSelection getStructuredSelection(IWorkbenchPartDescriptor partDescriptor) {
		IWorkbenchPart part = partDescriptor.getPartPage() == null ? null : partDescriptor.getPartPage().getActivePart();
		if (part != null && part.getSite().getSelectionProvider() != null) {
			ISelection s = part.getSite().getSelectionProvider().getSelection();
			if (s instanceof IStructuredSelection) return (IStructuredSelection) s;
		}
		return StructuredSelection.EMPTY;
	}

	protected Object getSelectedObject(IWorkbenchPartDescriptor partDescriptor) {
		IStructuredSelection s = getStructuredSelection(partDescriptor);
		return s.size() == 1 ? s.getFirstElement() : null;
	}
}
