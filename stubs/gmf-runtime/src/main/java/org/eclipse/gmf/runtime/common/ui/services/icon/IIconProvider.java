// Stand-in for the GMF runtime (common UI services), written from the project's callers.
package org.eclipse.gmf.runtime.common.ui.services.icon;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.graphics.Image;

import org.eclipse.gmf.runtime.common.core.service.IProvider;

/** Gives the icon for a hint. */
public interface IIconProvider extends IProvider {
	Image getIcon(IAdaptable hint, int flags);
}
