/*
 * Per-element test deciding whether a viewer action is visible.
 */
package jp.co.eldeto.app.producer.process.ws.custom.menu;

/**
 * Viewer用ActionValidatorインターフェイス<br>
 *
 */
public interface IViewerActionValidator {
	public boolean isVisible(Object element);
}
