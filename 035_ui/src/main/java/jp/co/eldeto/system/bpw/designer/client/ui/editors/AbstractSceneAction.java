/*
 * Base for JFace actions that work on an EditableBPWGraphScene obtained from an adaptable. The
 * constructor resolves the scene and the optional action bars, then calls the initialize hook. run
 * hands the scene to the subclass's invoke on the Swing event thread and waits for it to finish.
 * setGlobalAction lets subclasses register handlers with the editor's action bars.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.editors;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import jp.co.eldeto.system.bpw.designer.client.ui.ExceptionHandler;
import jp.co.eldeto.system.bpw.designer.graph.EditableBPWGraphScene;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorSite;

/**
 * Gefの場合IActionBars経由でアクションの制御を行うので
 * {@link EditableBPWGraphScene}をIActionBarsに追加する必要がある。
 * @see IActionBars#setGlobalActionHandler
 */
abstract class AbstractSceneAction extends Action {
	private final EditableBPWGraphScene scene;
	protected final IActionBars actionBars;

	protected AbstractSceneAction(IAdaptable adaptable) {
		this(adaptable, null);
	}
	protected AbstractSceneAction(IAdaptable adapatable, IEditorSite site) {
		scene = adapatable.getAdapter(EditableBPWGraphScene.class);
		actionBars = site == null ? null : site.getActionBars();
		// Called from the superclass constructor, so an overriding initialize runs before any
		// subclass field initializers.
		initialize(scene);
	}

	protected void initialize(EditableBPWGraphScene scene) {
		// empty
	}

	@Override
	public void run() {
		if (SwingUtilities.isEventDispatchThread()) {
			invoke(scene);
		} else {
			try {
				// invokeAndWait blocks this thread until invoke completes; an exception thrown
				// inside arrives wrapped in InvocationTargetException.
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						invoke(scene);
					}});
			} catch (InterruptedException e) {
				// do nothing
			} catch (InvocationTargetException e) {
				ExceptionHandler.handle(Display.getCurrent().getActiveShell(), e);
			}
		}
	}

	protected abstract void invoke(EditableBPWGraphScene scene);

	protected final void setGlobalAction(String id, final IAction action) {
		if (actionBars != null) {
			actionBars.setGlobalActionHandler(id, action);
			// The action bar refresh is queued on the SWT UI thread instead of running
			// immediately.
			Display.getDefault().asyncExec(new Runnable() {
				@Override
				public void run() {
					actionBars.updateActionBars();
				}});
		}
	}
}
