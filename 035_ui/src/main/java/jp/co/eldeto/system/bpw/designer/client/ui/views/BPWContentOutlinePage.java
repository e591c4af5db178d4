/*
 * Shows the graph scene's satellite view as an Eclipse content outline page by putting a Swing
 * panel inside an SWT composite through the SWT_AWT bridge. createControl is the only place the
 * control is set, so it must run before getControl or dispose. dispose releases the composite and
 * clears the stored selection. setSelection and getSelection only store and return a value, and
 * the listener methods keep no state.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.views;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.JPanel;

import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class BPWContentOutlinePage implements IContentOutlinePage {

	private final BPWGraphScene scene;
	private Control             control;
	private ISelection			selection;

	public BPWContentOutlinePage(final BPWGraphScene scene) {
		this.scene = scene;
	}

	/* (非 Javadoc)
	 * @see org.eclipse.ui.part.IPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControl(final Composite parent) {
		// SWT.EMBEDDED is required for SWT_AWT.new_Frame to host an AWT frame inside this
		// composite.
		final Composite composite = new Composite (parent, SWT.EMBEDDED);
		final Frame frame = SWT_AWT.new_Frame(composite);
		final JPanel panel = new JPanel(new BorderLayout());
		final JComponent satelliteView = this.scene.createSatelliteView();
		// BorderLayout.CENTER makes the satellite view fill the panel, and the panel fill the
		// frame, as the outline area is resized.
		panel.add(satelliteView, BorderLayout.CENTER);
		frame.add(panel, BorderLayout.CENTER);
		// The workbench receives the SWT composite, not the AWT frame, so layout and disposal go
		// through it.
		this.control = composite;
	}

	/* (非 Javadoc)
	 * @see org.eclipse.ui.part.IPage#getControl()
	 */
	@Override
	public Control getControl() {
		return this.control;
	}

	/* (非 Javadoc)
	 * @see org.eclipse.ui.part.IPage#setFocus()
	 */
	@Override
	public void setFocus() {
	}

	/* (非 Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#addSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
	 */
	@Override
	public void addSelectionChangedListener(
			final ISelectionChangedListener listener) {
	}

	/* (非 Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#getSelection()
	 */
	@Override
	public ISelection getSelection() {
		return this.selection;
	}

	/* (非 Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#removeSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
	 */
	@Override
	public void removeSelectionChangedListener(
			final ISelectionChangedListener listener) {
	}

	/* (非 Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#setSelection(org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void setSelection(final ISelection selection) {
		this.selection = selection;
	}

	/* (非 Javadoc)
	 * @see org.eclipse.ui.part.IPage#dispose()
	 */
	@Override
	public void dispose() {
		// After the composite is disposed, the fields are nulled so the page no longer refers to
		// the widget or the last selection.
		this.control.dispose();
		this.control = null;
		this.selection = null;
	}

	/* (非 Javadoc)
	 * @see org.eclipse.ui.part.IPage#setActionBars(org.eclipse.ui.IActionBars)
	 */
	@Override
	public void setActionBars(final IActionBars actionBars) {
	}
}
