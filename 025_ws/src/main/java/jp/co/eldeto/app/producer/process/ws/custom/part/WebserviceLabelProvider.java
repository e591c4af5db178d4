/*
 * Supplies icon and text for rows of the referenced-service list. Each RefComponent gets an
 * operation icon that differs by whether its target exists. Its label comes from the target
 * service or, when the target is missing, from the reference id.
 */
package jp.co.eldeto.app.producer.process.ws.custom.part;

import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.ServiceArchitecture;
import jp.co.eldeto.app.producer.process.ws.diagram.part.App_producer_processDiagramEditorPlugin;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

/**
 * WebService図のエディタ用のラベルプロバイダーです。
 */
public class WebserviceLabelProvider implements ILabelProvider {

	/* (非 Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/* (非 Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
	}

	/* (非 Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Returning true tells viewers that any property change may alter a label, so they relabel
		// on every update.
		return true;
	}

	/* (非 Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}

	/* (非 Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		if (element instanceof RefComponent) {
			RefComponent ref = (RefComponent) element;
			if (ref.exist()) {
				return App_producer_processDiagramEditorPlugin.getImage("icons/obj16/operation.gif");
			} else {
				return App_producer_processDiagramEditorPlugin.getImage("icons/obj16/operation_error.gif");
			}
		}
		// Only RefComponent elements get an icon.
		return null;
	}

	/* (非 Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		if (element instanceof RefComponent) {
			RefComponent ref = (RefComponent) element;
			if (ref.exist()) {
				ServiceArchitecture s = (ServiceArchitecture) ref.getComponent();
				String alias = s.getName();
				String form = ""; //$NON-NLS-1$
				// A non-empty alias is shown with the service in brackets, so alias Order and
				// service create give Order (create); otherwise the service alone is shown.
				if (alias != null && alias.length() > 0) {
					form = alias + " (" + s.getService() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				} else {
					form = s.getService();
				}
				return form;
			} else {
				String id = ref.getId();
				if (id != null) {
					// Prefixing a dot ensures lastIndexOf finds one, so the text after the last
					// dot is returned: a.b.Svc becomes .a.b.Svc, index 4, giving Svc, while Svc
					// becomes .Svc, index 0, and is returned whole.
					int beginIndex = ("." + id).lastIndexOf("."); //$NON-NLS-1$ //$NON-NLS-2$
					return ("." + id).substring(beginIndex + 1); //$NON-NLS-1$
				}
			}
		}
		// Other element types and missing references with a null id end here with an empty label.
		return ""; //$NON-NLS-1$
	}
}
