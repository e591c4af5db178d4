package jp.co.eldeto.system.workflow.engine.image.graph.io;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;

import org.netbeans.api.visual.widget.Scene;

/**
 * Stands for a scene where there is no screen: its preferred size covers everything the
 * (validated) scene holds, measured from the origin.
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
        if (bounds == null) {
            bounds = scene.getPreferredBounds();
        }
        // With neither actual nor preferred bounds, the size stays 0 by 0.
        Dimension size = new Dimension(0, 0);
        if (bounds != null) {
            // Size runs from the origin to the far edge, so space left of or above 0 is dropped.
            // Bounds at x -10 with width 50 give width 40, and a scene lying wholly left of 0
            // gives width 0.
            size.setSize(Math.max(0, bounds.x + bounds.width), Math.max(0, bounds.y + bounds.height));
        }
        return size;
    }
}
