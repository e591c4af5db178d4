/*
 * Workbench action delegate that stores a sample Component through ComponentCacheManager, looks it
 * up again and shows in a dialog whether the returned object equals the original.
 */
package jp.co.eldeto.app.producer.core.component.cache;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.ModelFactory;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class ComponentCacheManagerTestAction implements
		IWorkbenchWindowActionDelegate {

	private IWorkbenchWindow window;
	public void dispose() {

	}

	public void init(IWorkbenchWindow window) {
		// Kept only to supply the shell for the dialog in run.
		this.window = window;
	}

	public void run(IAction action) {

		Component aComponent = ModelFactory.eINSTANCE.createComponent();
		aComponent.setProducerId("sampleProject");
		aComponent.setFileExtension("cp");
		aComponent.setId("aaa.bbb.cc");
		ComponentCacheManager.addCache(aComponent);
		// addCache has just put the component into the memory map under the same key, so this
		// lookup is normally served from memory, not from the file.
		Component cachedComponent = ComponentCacheManager.getCachedComponent(aComponent);
		cachedComponent.equals(aComponent);
		MessageDialog.openInformation(window.getShell(), "比較", "Same ? : " + cachedComponent.equals(aComponent));

	}

	public void selectionChanged(IAction action, ISelection selection) {

	}

}
