/*
 * Separator form of ViewerAction for the IViewerSelectionProvider contract. It stores the target
 * class, selection flag, visibility, viewer and validator with the same defaults (null, false,
 * true, null, null).
 */
package jp.co.eldeto.app.producer.process.ws.custom.menu;

import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.Viewer;

/**
 * Viewer用 Separator<br>
 *
 * @see {@link IViewerSelectionProvider}
 */
public class ViewerSeparator extends Separator implements IViewerSelectionProvider {


	/**
	 * The fields are package-private, so same-package code can assign them directly as well as
	 * through the setters.
	 */
	Class targetClass = null;
	boolean selection = false;
	boolean visible = true;
	Viewer viewer = null;

	IViewerActionValidator validator = null;

	public ViewerSeparator(String text) {
		super(text);
	}
	public ViewerSeparator() {
		super();
	}

	public boolean isSelection() {
		return selection;
	}

	public void setSelection(boolean selection) {
		this.selection = selection;
	}

	public Viewer getViewer() {
		return viewer;
	}

	public void setViewer(Viewer viewer) {
		this.viewer = viewer;
	}

	public Class getTargetClass() {
		return targetClass;
	}

	public void setTargetClass(Class targetClass) {
		this.targetClass = targetClass;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * There is no force field or setter here, so a separator is never forced.
	 */
	public boolean isForce() {
		return false;
	}

	public IViewerActionValidator getValidator() {
		return validator;
	}

	public void setValidator(IViewerActionValidator validator) {
		this.validator = validator;
	}

}
