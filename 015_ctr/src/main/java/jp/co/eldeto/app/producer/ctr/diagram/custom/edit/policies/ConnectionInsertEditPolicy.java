/*
 * Shows the insertion marker on a relation connection and records the connection in the shared
 * RelationSign singleton as the insertion target. Three inputs drive it: a palette listener sets
 * creating when the active node tool may be created on this connection; a mouse motion listener on
 * the connection figure offers the connection on entry while creating and withdraws it on exit;
 * and getCommand treats "excite_connection" requests sent during a drag as hit tests against a
 * 20-pixel square at the connection's center, while any other request clears the target. activate
 * registers these listeners and deactivate removes them.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies;

import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRContorUtil;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.RelationSign;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlControlCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlControlCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrPaletteFactory;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.palette.PaletteListener;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * マウスオーバーした時に挿入ポイントマークを表示するポリシー
 */
public class ConnectionInsertEditPolicy extends GraphicalEditPolicy implements MouseMotionListener {
	private final static String RelationEditPart = null;

	/**
	 * Set on mouse entry while creating and on every mouse move, and reset to null when the
	 * pointer leaves the figure.
	 */
	private Point mouseLocation;

	/**
	 * コネクションへの挿入受付中の場合はtrue
	 */
	private boolean exciting = false;

	/**
	 * Written only by the palette listener: true while the active tool is a NodeToolEntry that
	 * CTRContorUtil allows on this connection.
	 */
	private boolean creating;
	
	private boolean moving;
	private boolean drag;
	
	private PaletteListener paletteListener = new PaletteListener() {
		// Recomputes creating on each tool switch and shows the host's label only while that tool
		// may be created here; any other kind of tool clears it.
		public void activeToolChanged(PaletteViewer palette, ToolEntry tool) {
			if(tool instanceof App_producer_ctrPaletteFactory.NodeToolEntry)
				creating = canCreatedByPalette((App_producer_ctrPaletteFactory.NodeToolEntry) tool);
			else
				creating = false;
			((RelationEditPart) getHost()).setLabelVisible(creating);
		}
	};

	/**
	 * @return trueは折れ線コネクションに活動可能なelementの上にいる場合のみ
	 */
	private boolean available() {
		return isInPart(DiagramEditPart.class) || (isInPart(CTRCompartmentEditPart.class) && !isInPart(ControlControlCompartment2EditPart.class) && !isInPart(ControlControlCompartmentEditPart.class));
	}

	private boolean isInPart(Class clazz) {
		RelationEditPart host = (RelationEditPart) getHost();
		EditPart source = host.getSource();
		EditPart target = host.getTarget();

		if(null == source || null == target)
			return false;
		
		return clazz.isInstance(source.getParent()) || clazz.isInstance(target.getParent());
	}
	/**
	 * パレット情報から、作成可能か判断する
	 * @param tool 選択されたパレット情報
	 * @return 作成可能の場合はtrue
	 */
	private boolean canCreatedByPalette(App_producer_ctrPaletteFactory.NodeToolEntry tool) {
		String label = tool.getLabel();
		RelationEditPart connectionEditPart = (RelationEditPart) getHost();
		return CTRContorUtil.canCreated(connectionEditPart, label);
	}
	
    private IPerspectiveListener perspectiveListener = new IPerspectiveListener() {
        public void perspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
        	handlePerspectiveActivated(page, perspective);
        }

        public void perspectiveChanged(IWorkbenchPage page, IPerspectiveDescriptor perspective, String changeId) {
        	 handlePerspectiveChanged(page, perspective, changeId);
        }
    };

    private void handlePerspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
        updateState(page);
    }
    
    private void handlePerspectiveChanged(IWorkbenchPage page, IPerspectiveDescriptor perspective, String changeId) {
        // Only view show and hide changes re-register the palette listener; other change ids are
        // ignored.
        if (changeId.equals(IWorkbenchPage.CHANGE_VIEW_SHOW) || changeId.equals(IWorkbenchPage.CHANGE_VIEW_HIDE)) {
            updateState(page);
        }
    }

    /**
     * Re-registers the palette listener on the edit domain's current palette viewer.
     */
    private void updateState(IWorkbenchPage page) {
    	addPaletteListener();
	}

	public Command getCommand(Request request) {
		RelationEditPart host = (RelationEditPart) getHost();
		
		// Every request recomputes exciting, so a later request of another type ends the excited
		// state.
		exciting = "excite_connection".equals(request.getType());
		
		// The label stays visible while a drag is hit-testing or a palette tool can create here.
		host.setLabelVisible(exciting || creating);
		if(!exciting)	{
			// 挿入対象をクリア
			RelationSign.getRelationSign().setRelationToNull();
			// Requests of any other type, such as "un_excite_connection", yield no command.
			return null;
		}
		
		if(exciting) {
			// Excite requests must be MoveOnDiagramRequest instances, or this cast fails.
			MoveOnDiagramRequest req = (MoveOnDiagramRequest)request;
			Rectangle bounds = ((RelationEditPart) getHost()).getFigure().getBounds();
			Point location = req.getLocation();
			// The center of the figure's bounds is translated in place to absolute coordinates
			// before it is compared with the request location.
			Point center = bounds.getCenter();
			((RelationEditPart) getHost()).getFigure().translateToAbsolute(center);
			// Example: center (100, 50) gives the square x from 90 up to 110 and y from 40 up to
			// 60, so location (105, 55) hits and (115, 55) misses.
			Rectangle insertRectangle = getInsertRectangle(center);
			boolean flag = false;
			if(insertRectangle.contains(location)) {
				// RelationSign decides whether to accept the offer; the insert-point icon is set
				// only when it reports true, otherwise the icon is left unchanged.
				flag = RelationSign.getRelationSign().setRelationEditPart((RelationEditPart) getHost(),(RelationEditPart) getHost());
				if(flag)
					host.setIcon(CTRLayoutUtil.getInsertPointImage());
			} else {
				// A miss withdraws this connection and restores the can-insert icon.
				RelationSign.getRelationSign().setRelationEditPart(null,(RelationEditPart) getHost());
				host.setIcon(CTRLayoutUtil.getCanInsertImage());
			}
		}
		
		return super.getCommand(request);
	}

	/**
	 * 挿入ボタンの大きさ（値はサイズ）
	 * @param center
	 * @return
	 */
	private Rectangle getInsertRectangle(Point center) {
		// A 20 by 20 square centered on center, reaching 10 pixels each way.
		return new Rectangle(center.x - 10, center.y - 10, 20, 20);
	}
	
	/**
	 * 挿入処理を行うか判断
	 * @return true 必要時にtrue
	 */
	private boolean isNeedAction(IGraphicalEditPart node) {
		RelationEditPart host = (RelationEditPart) getHost();
		EditPart nodeParent = node.getParent();
		if(null == host.getSource() || null == host.getTarget())
			return false;
		
		EditPart sourceParent = host.getSource().getParent();
		EditPart targetParent = host.getTarget().getParent();
		
		if(moving) {
			return  nodeParent.equals(sourceParent) && nodeParent.equals(targetParent) && sourceParent.equals(targetParent);
		} else {
			if(drag){
				return (!nodeParent.equals(sourceParent) || !nodeParent.equals(targetParent)) &&  sourceParent.equals(targetParent);
			}
		}
		
		return false;
	}

	public void activate() {
		super.activate();
		
		IGraphicalEditPart host = (IGraphicalEditPart) getHost();
		IFigure figure = host.getFigure();
		// Mouse motion events on the connection figure drive the marker while a palette tool is
		// active.
		figure.addMouseMotionListener(this);
		
		// Listening to perspective changes lets the palette listener be re-registered when views
		// are shown or hidden.
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().addPerspectiveListener(perspectiveListener);
		
		addPaletteListener();
	}

	private void addPaletteListener() {
		PaletteViewer paletteViewer = getPaletteViewer();
		if(null != paletteViewer) {
			// Removing before adding keeps a single registration however often this runs; with no
			// palette viewer nothing is registered.
			paletteViewer.removePaletteListener(paletteListener);
			paletteViewer.addPaletteListener(paletteListener);
		}
	}

	private PaletteViewer getPaletteViewer() {
		return getHost().getViewer().getEditDomain().getPaletteViewer();
	}
	/**
	 * Undoes activate: the mouse, perspective and palette listeners are removed before the
	 * superclass deactivates.
	 */
	public void deactivate() {
		IGraphicalEditPart host = (IGraphicalEditPart) getHost();
		IFigure figure = host.getFigure();
		figure.removeMouseMotionListener(this);
		
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().removePerspectiveListener(perspectiveListener);

		removePaletteListener();
		super.deactivate();
	}

	private void removePaletteListener() {
		PaletteViewer paletteViewer = getPaletteViewer();

		if(null != paletteViewer)
			paletteViewer.removePaletteListener(paletteListener);
	}

	public void mouseDragged(MouseEvent me) {
	}

	public void mouseEntered(MouseEvent me) {
		// Entry only marks the connection while a creating palette tool is active.
		if(!creating)
			return;
		setMouseLocation(me.getLocation());
		RelationEditPart host = (RelationEditPart) getHost();
		host.fix(true);
		// The current target is cleared before this connection is offered, and fix(true) is set on
		// the host while the pointer stays over it.
		RelationSign.getRelationSign().setRelationToNull();
		boolean flag = RelationSign.getRelationSign().setRelationEditPart(host,host);
		if(flag)
			host.setIcon(CTRLayoutUtil.getInsertPointImage());
	}

	public void mouseExited(MouseEvent me) {
		// Exit always withdraws this connection and resets the icon and fix state, whether or not
		// creating is set.
		setMouseLocation(null);
		RelationEditPart host = (RelationEditPart) getHost();
		host.fix(false);
		RelationSign.getRelationSign().setRelationEditPart(null,host);
		host.setIcon(CTRLayoutUtil.getCanInsertImage());
	}

	public void mouseHover(MouseEvent me) {
	}

	public void mouseMoved(MouseEvent me) {
		setMouseLocation(me.getLocation());
	}

	/**
	 * @return Returns the mouseLocation.
	 */
	protected Point getMouseLocation() {
		return mouseLocation;
	}
	/**
	 * @param mouseLocation The mouseLocation to set.
	 */
	protected void setMouseLocation(Point mouseLocation) {
		this.mouseLocation = mouseLocation;
	}
	public boolean understandsRequest(Request req) {
		return super.understandsRequest(req);
	}
}
