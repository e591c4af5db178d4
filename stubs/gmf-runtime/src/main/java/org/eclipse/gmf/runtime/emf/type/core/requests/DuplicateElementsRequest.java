// Stand-in for the GMF runtime (element types and edit requests), written from the project's callers.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** Asks to copy elements; the copies are put in the map of duplicated elements. */
public class DuplicateElementsRequest extends AbstractEditCommandRequest {

	@SuppressWarnings("rawtypes")
	private final List elementsToBeDuplicated;
	@SuppressWarnings("rawtypes")
	private Map allDuplicatedElementsMap = new HashMap();

	@SuppressWarnings("rawtypes")
	public DuplicateElementsRequest(TransactionalEditingDomain domain, List elementsToBeDuplicated) {
		super(domain);
		this.elementsToBeDuplicated = elementsToBeDuplicated == null ? new ArrayList() : elementsToBeDuplicated;
	}

	@SuppressWarnings("rawtypes")
	public DuplicateElementsRequest(List elementsToBeDuplicated) {
		this(null, elementsToBeDuplicated);
	}

	@SuppressWarnings("rawtypes") public List getElementsToBeDuplicated() { return elementsToBeDuplicated; }
	@SuppressWarnings("rawtypes") public Map getAllDuplicatedElementsMap() { return allDuplicatedElementsMap; }
	@SuppressWarnings("rawtypes") public void setAllDuplicatedElementsMap(Map map) { this.allDuplicatedElementsMap = map; }
	public Object getEditHelperContext() { return elementsToBeDuplicated.isEmpty() ? null : elementsToBeDuplicated.get(0); }
}
