/*
 * JFace Action that also carries the IViewerSelectionProvider properties as plain mutable fields,
 * each with a getter and a setter. Code that builds a viewer menu can set the target model class,
 * viewer, validator and flags here. In this class the values are only stored and returned.
 */
package jp.co.eldeto.app.producer.process.ws.custom.menu;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.Viewer;

/**
 * Viewer用 Action<br>
 *
 * @see {@link IViewerSelectionProvider}
 */
public class ViewerAction extends Action implements IViewerSelectionProvider {


	/**
	 * Defaults are no target class, no viewer and no validator (null), not selection-dependent,
	 * visible, and not forced. The fields are package-private, so same-package code can assign
	 * them without the setters.
	 */
	Class targetClass = null;
	boolean selection = false;
	boolean visible = true;
	Viewer viewer = null;
	boolean force;

	IViewerActionValidator validator = null;

	public ViewerAction(String text) {
		super(text);
	}

	public ViewerAction() {
		super();
	}

	public ViewerAction(String text, ImageDescriptor image) {
		super(text, image);
	}

	public ViewerAction(String text, int style) {
		super(text, style);
	}

	public ViewerAction(String id, String text, ImageDescriptor image) {
		super(text, image);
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

	public boolean isForce() {
		return force;
	}

	public void setForce(boolean force) {
		this.force = force;
	}

	public IViewerActionValidator getValidator() {
		return validator;
	}

	public void setValidator(IViewerActionValidator validator) {
		this.validator = validator;
	}

}
