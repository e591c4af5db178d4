// Stand-in for the GMF runtime (common UI services), written from the project's callers.
package org.eclipse.gmf.runtime.common.ui.services.action.contributionitem;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.viewers.ISelection;

/** Decides whether a declared popup menu contribution applies to a selection. */
public interface IPopupMenuContributionPolicy {
	boolean appliesTo(ISelection selection, IConfigurationElement configuration);
}
