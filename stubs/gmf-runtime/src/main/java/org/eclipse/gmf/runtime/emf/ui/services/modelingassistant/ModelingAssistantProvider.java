// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.emf.ui.services.modelingassistant;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/** Tells which element and relationship types the popup bar and connection handles offer. */
public class ModelingAssistantProvider extends AbstractProvider {

	public boolean provides(IOperation operation) {
		return true;
	}

	@SuppressWarnings("rawtypes") public List getTypesForPopupBar(IAdaptable host) { return Collections.EMPTY_LIST; }
	@SuppressWarnings("rawtypes") public List getRelTypesOnSource(IAdaptable source) { return Collections.EMPTY_LIST; }
	@SuppressWarnings("rawtypes") public List getRelTypesOnTarget(IAdaptable target) { return Collections.EMPTY_LIST; }
	@SuppressWarnings("rawtypes") public List getRelTypesOnSourceAndTarget(IAdaptable source, IAdaptable target) { return Collections.EMPTY_LIST; }
	@SuppressWarnings("rawtypes") public List getTypesForSource(IAdaptable target, IElementType relationshipType) { return Collections.EMPTY_LIST; }
	@SuppressWarnings("rawtypes") public List getTypesForTarget(IAdaptable source, IElementType relationshipType) { return Collections.EMPTY_LIST; }
	public EObject selectExistingElementForSource(IAdaptable target, IElementType relationshipType) { return null; }
	public EObject selectExistingElementForTarget(IAdaptable source, IElementType relationshipType) { return null; }
}
