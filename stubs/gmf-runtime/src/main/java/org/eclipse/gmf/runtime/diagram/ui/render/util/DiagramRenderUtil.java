// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.render.util;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import org.eclipse.gmf.runtime.diagram.ui.render.editparts.RenderedDiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.EditPartService;
import org.eclipse.gmf.runtime.notation.Diagram;

/** Draws a diagram into an image: GEF builds its figures off screen and paints them. */
public class DiagramRenderUtil {

	public static Image renderToSWTImage(Diagram diagram) {
		Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
		Shell shell = new Shell(display);
		try {
			ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
			viewer.createControl(shell);
			RenderedDiagramRootEditPart root = new RenderedDiagramRootEditPart();
			viewer.setRootEditPart(root);
			viewer.setEditPartFactory(EditPartService.getInstance());
			viewer.setContents(diagram);
			IFigure printable = ((LayerManager) root).getLayer(LayerConstants.PRINTABLE_LAYERS);
			printable.validate();
			for (Object child : ((GraphicalEditPart) viewer.getContents()).getFigure().getChildren()) {
				((IFigure) child).validate();
			}
			Rectangle r = printable.getBounds().getCopy();
			Rectangle used = null;
			for (Object child : ((GraphicalEditPart) viewer.getContents()).getFigure().getChildren()) {
				Rectangle b = ((IFigure) child).getBounds();
				used = used == null ? b.getCopy() : used.union(b);
			}
			if (used != null) r = used.expand(10, 10);
			Image image = new Image(display, Math.max(1, r.width), Math.max(1, r.height));
			GC gc = new GC(image);
			SWTGraphics g = new SWTGraphics(gc);
			g.translate(-r.x, -r.y);
			printable.paint(g);
			g.dispose();
			gc.dispose();
			viewer.setContents(null);
			return image;
		} finally {
			shell.dispose();
		}
	}
}
