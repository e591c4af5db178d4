// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.emf.commands.core.commands;

import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * Copies elements (with their contents) into the same container feature as the originals;
 * each original is mapped to its copy in the given map.
 */
public class DuplicateEObjectsCommand extends AbstractTransactionalCommand {

	@SuppressWarnings("rawtypes")
	private final List objectsToBeDuplicated;
	@SuppressWarnings("rawtypes")
	private final Map allDuplicatedObjectsMap;

	@SuppressWarnings("rawtypes")
	public DuplicateEObjectsCommand(TransactionalEditingDomain editingDomain, String label, List objectsToBeDuplicated,
			Map allDuplicatedObjectsMap) {
		super(editingDomain, label, null);
		this.objectsToBeDuplicated = objectsToBeDuplicated;
		this.allDuplicatedObjectsMap = allDuplicatedObjectsMap;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		EcoreUtil.Copier copier = new EcoreUtil.Copier();
		copier.copyAll(objectsToBeDuplicated);
		copier.copyReferences();
		for (Object o : objectsToBeDuplicated) {
			EObject original = (EObject) o;
			EObject copy = copier.get(original);
			EObject container = original.eContainer();
			EStructuralFeature feature = original.eContainingFeature();
			if (container != null && feature != null) {
				if (feature.isMany()) {
					((List) container.eGet(feature)).add(copy);
				} else {
					container.eSet(feature, copy);
				}
			}
		}
		allDuplicatedObjectsMap.putAll(copier);
		return CommandResult.newOKCommandResult(allDuplicatedObjectsMap);
	}
}
