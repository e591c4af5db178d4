/*
 * Edit policy for a directed edge that reacts when the pointer enters or leaves the edge's figure
 * while a node creation tool is active in the palette. A palette listener tracks the active tool
 * in the creating flag and shows or hides the edge's label to match. Mouse entry then pins the
 * edge, records it as the relation target and switches its icon, and mouse exit undoes these
 * steps. activate registers the mouse, perspective and palette listeners, deactivate removes them,
 * and perspective events register the palette listener again.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.policies;

import jp.co.eldeto.app.producer.batch.diagram.custom.util.DirectedEdgeUtil;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.DirectedEdgeEditPart;
import jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processDiagramEditorPlugin;
import jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processPaletteFactory;

import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.palette.PaletteListener;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * 矢印編集用Policy。<br>
 * 
 * @category BUSINESS_LOGIC
 */
public class DirectedEdgeEditPolicy extends GraphicalEditPolicy implements
		MouseMotionListener {

	/** ノード作成ツールを選択中か */
	private boolean creating;
	/**
	 * Pointer position captured on entry while creating; it is cleared to null on exit.
	 */
	private Point mouseLocation;

	/**
	 * パレットリスナー
	 */
	private PaletteListener paletteListener = new PaletteListener() {

		@Override
		public void activeToolChanged(PaletteViewer palette, ToolEntry tool) {
			// Every NodeToolEntry makes creating true, because canCreated returns true for each
			// one; any other tool clears the flag.
			if (tool instanceof App_producer_processPaletteFactory.NodeToolEntry) {
				creating = canCreated((App_producer_processPaletteFactory.NodeToolEntry) tool);
			} else {
				creating = false;
			}

			// The label is shown only while a node tool is active, and is hidden again as soon as
			// another tool is picked.
			DirectedEdgeEditPart part = ((DirectedEdgeEditPart) getHost());
			part.setLabelVisible(creating);
		}

		private boolean canCreated(App_producer_processPaletteFactory.NodeToolEntry tool) {
				return true;
		}

	};

	@Override
	public void mouseDragged(MouseEvent me) {
		// pass
	}

	@Override
	public void mouseHover(MouseEvent me) {
		// pass
	}

	@Override
	public void mouseMoved(MouseEvent me) {
		// pass
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		// Outside creation mode, entry does nothing, but mouseExited below runs in either mode.
		if (!creating) {
			return;
		}
		setMouseLocation(me.getLocation());

		DirectedEdgeEditPart part = ((DirectedEdgeEditPart) getHost());
		part.fix(true);

		// 初期化
		DirectedEdgeUtil.getRelationSign().setRelationToNull();

		// 設定
		boolean set = DirectedEdgeUtil.getRelationSign().setRelationEditPart(part, part);
		// The relation sign is cleared first, so only this edge is registered. The canInsert icon
		// is shown only if setRelationEditPart accepted the edge; otherwise the icon stays as it
		// was.
		if (set) {
			part.setIcon(App_producer_processDiagramEditorPlugin.getInstance()
					.getBundledImage("icons/relation/canInsert.gif"));
		}
	}

	@Override
	public void mouseExited(MouseEvent me) {
		// Exit always resets the location, unpins the edge, withdraws it from the relation sign
		// and restores the insertPoint icon, whether or not creating was set.
		setMouseLocation(null);

		DirectedEdgeEditPart part = ((DirectedEdgeEditPart) getHost());
		part.fix(false);

		// 解除
		DirectedEdgeUtil.getRelationSign()
				.setRelationEditPart(null, part);

		part.setIcon(App_producer_processDiagramEditorPlugin.getInstance()
				.getBundledImage("icons/relation/insertPoint.gif"));
	}

	/**
	 * @return the mouseLocation
	 */
	protected Point getMouseLocation() {
		return mouseLocation;
	}

	/**
	 * @param mouseLocation the mouseLocation to set
	 */
	protected void setMouseLocation(Point mouseLocation) {
		this.mouseLocation = mouseLocation;
	}

	/**
	 * 選択中のパレットビュワーを返します<br>
	 * 
	 * @return 選択中のパレットビュワー
	 */
	private PaletteViewer getPaletteViewer() {
		// Follows the host's viewer to its edit domain. The palette viewer may be null, which is
		// why the add and remove helpers check for it.
		return getHost().getViewer().getEditDomain().getPaletteViewer();
	}

	/**
	 * リスナー
	 */
	private IPerspectiveListener perspectiveListener = new IPerspectiveListener() {

		public void perspectiveActivated(IWorkbenchPage page,
				IPerspectiveDescriptor perspective) {
			handlePerspectiveActivated(page, perspective);
		}

		public void perspectiveChanged(IWorkbenchPage page,
				IPerspectiveDescriptor perspective, String changeId) {
			handlePerspectiveChanged(page, perspective, changeId);
		}

	};

	/**
	 * ・パースペクティブがアクティブになったときにこのメソッドが呼び出されます<br>
	 * 
	 * @param page page
	 * @param perspective perspective
	 */
	private void handlePerspectiveActivated(IWorkbenchPage page,
			IPerspectiveDescriptor perspective) {
		addPaletteListener();
	}

	/**
	 * ・ビューが表示されたとき
	 * ・ビューが非表示になったときにメソッドが呼び出されます<br>
	 * 
	 * @param page page
	 * @param perspective perspective
	 * @param changeId changeId
	 */
	private void handlePerspectiveChanged(IWorkbenchPage page,
			IPerspectiveDescriptor perspective, String changeId) {
		// Only view show and view hide changes register the palette listener again; other change
		// ids are ignored.
		if (changeId.equals(IWorkbenchPage.CHANGE_VIEW_SHOW)
				|| changeId.equals(IWorkbenchPage.CHANGE_VIEW_HIDE)) {
			addPaletteListener();
		}
	}

	@Override
	public void activate() {
		super.activate();
		((IGraphicalEditPart) getHost()).getFigure()
				.addMouseMotionListener(this);
		PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.addPerspectiveListener(perspectiveListener);

		// Called again on perspective events; the listener is removed before each add, so it is
		// registered once.
		addPaletteListener();
	}

	@Override
	public void deactivate() {
		((IGraphicalEditPart) getHost()).getFigure().removeMouseMotionListener(
				this);
		PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.removePerspectiveListener(perspectiveListener);

		// Listeners are removed before the inherited deactivate runs, mirroring activate, which
		// adds them after the inherited activate.
		removePaletteListener();
		super.deactivate();
	}

	/**
	 * パレットへリスナーを追加します<br>
	 */
	private void addPaletteListener() {
		PaletteViewer paletteViewer = getPaletteViewer();
		if (null != paletteViewer) {
			paletteViewer.removePaletteListener(paletteListener);
			paletteViewer.addPaletteListener(paletteListener);
		}
	}

	/**
	 * 既存のパレットリスナーを削除します<br>
	 * 
	 * @category リスナー
	 */
	private void removePaletteListener() {
		PaletteViewer paletteViewer = getPaletteViewer();
		if (null != paletteViewer) {
			paletteViewer.removePaletteListener(paletteListener);
		}
	}

	@Override
	public Command getCommand(Request request) {
		return super.getCommand(request);
	}
}
