// Stand-in for the GMF runtime (common UI services), written from the project's callers.
package org.eclipse.gmf.runtime.common.ui.util;

import org.eclipse.ui.IWorkbenchPage;

/** The descriptor of a workbench part. */
public class WorkbenchPartDescriptor implements IWorkbenchPartDescriptor {

	private final String partId;
	@SuppressWarnings("rawtypes")
	private final Class partClass;
	private final IWorkbenchPage partPage;

	@SuppressWarnings("rawtypes")
	public WorkbenchPartDescriptor(String partId, Class partClass, IWorkbenchPage partPage) {
		this.partId = partId;
		this.partClass = partClass;
		this.partPage = partPage;
	}

	public String getPartId() { return partId; }
	@SuppressWarnings("rawtypes") public Class getPartClass() { return partClass; }
	public IWorkbenchPage getPartPage() { return partPage; }
}
