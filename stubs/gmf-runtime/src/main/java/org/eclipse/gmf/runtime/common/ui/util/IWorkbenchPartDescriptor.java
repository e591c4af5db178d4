// Stand-in for the GMF runtime (common UI services), written from the project's callers.
package org.eclipse.gmf.runtime.common.ui.util;

import org.eclipse.ui.IWorkbenchPage;

/** Describes a workbench part by its id, class and page. */
public interface IWorkbenchPartDescriptor {
	String getPartId();
	@SuppressWarnings("rawtypes") Class getPartClass();
	IWorkbenchPage getPartPage();
}
