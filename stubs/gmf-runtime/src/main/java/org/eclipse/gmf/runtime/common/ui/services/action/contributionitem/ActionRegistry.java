// Stand-in for the GMF runtime (common UI services), written from the project's callers.
package org.eclipse.gmf.runtime.common.ui.services.action.contributionitem;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.IAction;

/** Keeps the actions a contribution item provider made, by id, for one part. */
public class ActionRegistry {

	private final Map<String, IAction> actions = new HashMap<String, IAction>();

	public IAction getAction(String id) {
		return actions.get(id);
	}

	public void registerAction(String id, IAction action) {
		actions.put(id, action);
	}

	public boolean hasAction(String id) {
		return actions.containsKey(id);
	}
}
