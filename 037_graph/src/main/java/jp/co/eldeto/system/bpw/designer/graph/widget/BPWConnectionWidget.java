/*
 * Draws a link between graph nodes, with one text label below its middle and one above, and swaps
 * its routing and line look through pluggable Style objects. changeStyle must run before
 * reconnectingStarted or reconnectingFinished, because both delegate to the stored style, which is
 * null until then. Selection and hover recolour only the line; both labels always follow the line
 * colour. While selected, control points are painted, and hovering one gives a resize cursor
 * picked by where that point lies relative to the widget centre. Hit testing also counts the
 * labels, so clicking a label picks the connection.
 */
package jp.co.eldeto.system.bpw.designer.graph.widget;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Stroke;

import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.router.OrthogonalSearchRouter;

import org.netbeans.api.visual.anchor.AnchorShape;
import org.netbeans.api.visual.anchor.PointShape;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.router.Router;
import org.netbeans.api.visual.router.RouterFactory;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.modules.visual.util.GeomUtil;

/**
 * ノード間の関連を示すWidget。
 *
 */
@SuppressWarnings({"serial"})
public class BPWConnectionWidget extends ConnectionWidget {

    private static final Color COLOR_NORMAL = Color.BLACK;
    private static final Color COLOR_SELECTED = new Color(0x447BCD);
    private static final Color COLOR_HOVERED = COLOR_SELECTED.brighter();
    
    // Built once per widget over the scene's main layer, so routes bend around the widgets found
    // there; only NODE_TO_NODE_STYLE installs it.
    private final Router orthogonalRouter;

    private final LabelWidget labelWidget;
    private final LabelWidget routeNameLabelWidget;

    private Style style;

    public BPWConnectionWidget(Scene scene) {
        super(scene);
        // The scene must be a BPWGraphScene; any other Scene makes this cast throw
        // ClassCastException.
        orthogonalRouter = new OrthogonalSearchRouter(
                new BPWWidgetsCollisionCollector(((BPWGraphScene)scene).getMainLayer()));

        labelWidget = new CustomLabelWidget(getScene(), "");
        addChild(labelWidget);
        // 0.5 anchors the label at the halfway point of the path; BOTTOM_CENTER here and
        // TOP_CENTER below put the two labels on opposite sides of the line.
        setConstraint(labelWidget, LayoutFactory.ConnectionWidgetLayoutAlignment.BOTTOM_CENTER, .5f);

        routeNameLabelWidget = new CustomLabelWidget(getScene(), "");
        addChild(routeNameLabelWidget);
        setConstraint(routeNameLabelWidget, LayoutFactory.ConnectionWidgetLayoutAlignment.TOP_CENTER, .5f);
    }

    @Override
    public void notifyStateChanged(ObjectState previousState, ObjectState state) {
        // Selection beats hover, and a custom line colour shows only in the plain state, so a red
        // line still turns blue while selected.
        Color foregroundColor;
        if (state.isSelected())
            foregroundColor = COLOR_SELECTED;
        else if (state.isHovered())
            foregroundColor = COLOR_HOVERED;
        else
            if (this.getLineColor() != null) {
                foregroundColor = this.getLineColor();
            } else {
                foregroundColor = COLOR_NORMAL;
            }
        setForeground(foregroundColor);
        // Control points are painted only while selected, which matches getCursorAt offering
        // resize cursors only in that state.
        setPaintControlPoints(state.isSelected());

        // Labels ignore selection and hover and keep the line colour, or black when none is set.
        Color labelColor;
        if (this.getLineColor() != null) {
            labelColor = this.getLineColor();
        } else {
            labelColor = COLOR_NORMAL;
        }
        labelWidget.setForeground(labelColor);
        routeNameLabelWidget.setForeground(labelColor);
    }

    public void setLabel(String text) {
        // Null and empty text both end as an empty label, so the label never receives null.
        if (text == null || text.length() == 0) {
            labelWidget.setLabel("");
        } else {
            labelWidget.setLabel(text);
        }
    }

    public void setRouteName(String text) {
        if (text == null || text.length() == 0) {
            routeNameLabelWidget.setLabel("");
        } else {
            routeNameLabelWidget.setLabel(text);
        }
    }

    public LabelWidget getLabelWidget() {
        return labelWidget;
    }

    // The style is applied before it is stored; a null style throws here and leaves the stored
    // style unchanged.
    public void changeStyle(Style style) {
        style.apply(this);
        this.style = style;
    }
    
    // Throws NullPointerException if changeStyle has never been called.
    public void reconnectingStarted(){
        style.reconnectiongStart(BPWConnectionWidget.this);
    }
    
    public void reconnectingFinished(){
        style.reconnectingFinished(BPWConnectionWidget.this);
    }

    public static interface Style {

        public void apply(BPWConnectionWidget widget);
        
        public void reconnectiongStart(BPWConnectionWidget widget);
        
        public void reconnectingFinished(BPWConnectionWidget widget);
    }

    // Orthogonal routing with a filled arrowhead at the target; while an end is being dragged it
    // switches to a straight direct route, and when the drag ends it reapplies the full look.
    public static final Style NODE_TO_NODE_STYLE = new Style() {

        // Solid one-pixel line with square caps and round joins.
        private final Stroke STROKE = new BasicStroke(1.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND, 1.0f);

        @Override
        public void apply(BPWConnectionWidget widget) {
            widget.setRouter(widget.orthogonalRouter);
            widget.setStroke(STROKE);
            widget.setSourceAnchorShape(AnchorShape.NONE);
            widget.setTargetAnchorShape(AnchorShape.TRIANGLE_FILLED);
            widget.setEndPointShape(PointShape.SQUARE_FILLED_SMALL);
        }
        
        @Override
        public void reconnectiongStart(BPWConnectionWidget widget) {
            widget.setRouter(RouterFactory.createDirectRouter());
            widget.setStroke(STROKE);
            widget.setTargetAnchorShape(AnchorShape.NONE);
            widget.setTargetAnchorShape(AnchorShape.TRIANGLE_FILLED);
            widget.setEndPointShape(PointShape.SQUARE_FILLED_SMALL);
        }
        
        @Override
        public void reconnectingFinished(BPWConnectionWidget widget) {
            apply(widget);
        }
    };

    // Dashed one-pixel line: 5 pixels drawn, then 5 skipped.
    public static final Stroke ANNOTATION_TO_NODE_STROKE = new BasicStroke(1.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND, 1.0f, new float[]{5.0f, 5.0f}, 0.0f);
    // Straight line with no arrowheads; both reconnect hooks do nothing, so the look stays the
    // same while an end is dragged.
    public static final Style ANNOTATION_TO_NODE_STYLE = new Style() {

        @Override
        public void apply(BPWConnectionWidget widget) {
            widget.setRouter(RouterFactory.createDirectRouter());
            widget.setStroke(ANNOTATION_TO_NODE_STROKE);
            widget.setTargetAnchorShape(AnchorShape.NONE);
            widget.setSourceAnchorShape(AnchorShape.NONE);
            widget.setEndPointShape(PointShape.SQUARE_FILLED_SMALL);
        }
        
        @Override
        public void reconnectiongStart(BPWConnectionWidget widget) {
        }

        @Override
        public void reconnectingFinished(BPWConnectionWidget widget) {
        }
    };
    
    // ----------------------------------------------------------------------------------------------------------------
    // マウスカーソルの変更。
    
    private static final int CURSOR_ARRAY[][] = { { Cursor.NW_RESIZE_CURSOR, Cursor.N_RESIZE_CURSOR, Cursor.NE_RESIZE_CURSOR }, { Cursor.W_RESIZE_CURSOR, Cursor.DEFAULT_CURSOR, Cursor.E_RESIZE_CURSOR }, { Cursor.SW_RESIZE_CURSOR, Cursor.S_RESIZE_CURSOR, Cursor.SE_RESIZE_CURSOR } };

    // Picks a resize cursor from where the hit control point lies relative to the widget centre;
    // for example, a point left of and above the centre gives x=0, y=0 and so NW_RESIZE, while a
    // point exactly at the centre gives DEFAULT_CURSOR.
    @Override
    protected Cursor getCursorAt (Point localLocation)
    {
        if (! getState ().isSelected ())
            return super.getCursorAt (localLocation);

        int controlPointIndex = getControlPointHitAt (localLocation);
        if (controlPointIndex < 0)
            return super.getCursorAt (localLocation);

        Point center = GeomUtil.center (getBounds ());
        Point controlPointLocation = getControlPoint (controlPointIndex);

        int x, y;
        if (controlPointLocation.x < center.x)
            x = 0;
        else if (controlPointLocation.x == center.x)
            x = 1;
        else
            x = 2;
        if (controlPointLocation.y < center.y)
            y = 0;
        else if (controlPointLocation.y == center.y)
            y = 1;
        else
            y = 2;

        // The table is indexed row first, so y picks the row and x picks the column.
        return Cursor.getPredefinedCursor (CURSOR_ARRAY[y][x]);
    }
    
    @Override
    public boolean isHitAt(Point localLocation) {
        if (super.isHitAt(localLocation)) {
            return true;
        }
        // Labels whose bounds have zero width are skipped, so an unsized label cannot take clicks.
        for (LabelWidget widget : new LabelWidget[] {labelWidget, routeNameLabelWidget}) {
            if (widget.getBounds().width > 0) {
                // The point is copied and then shifted by the label's location, which turns
                // connection-local coordinates into label-local ones without changing the caller's
                // point.
                Point p = new Point(localLocation);
                p.translate(-widget.getLocation().x, -widget.getLocation().y);
                if (widget.isHitAt(p)) {
                    return true;
                }
            }
        }
        return false;
    }
}
