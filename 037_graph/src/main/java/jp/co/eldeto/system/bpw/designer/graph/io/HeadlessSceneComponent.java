package jp.co.eldeto.system.bpw.designer.graph.io;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;

import org.netbeans.api.visual.widget.Scene;

/**
 * A component that stands for the scene's view when the scene is drawn to an image without a
 * window: its preferred size is the size of the validated scene at the scene's zoom (the scene
 * paints itself shifted so that its top-left corner is at the origin).
 */
class HeadlessSceneComponent extends JComponent {

	private static final long serialVersionUID = 1L;

	private final Scene scene;

	HeadlessSceneComponent(Scene scene) {
		this.scene = scene;
	}

	@Override
	public Dimension getPreferredSize() {
		Rectangle bounds = scene.getBounds();
		// The bounds are null until the scene has been validated; the preferred bounds are used
		// instead.
		if (bounds == null) {
			bounds = scene.getPreferredBounds();
		}
		double zoom = scene.getZoomFactor();
		// Rounds up so the last partly covered pixel is not cut off. For example, 101 px at zoom
		// 1.5 gives 151.5, so the width is 152.
		return new Dimension((int) Math.ceil(bounds.width * zoom),
				(int) Math.ceil(bounds.height * zoom));
	}
}
