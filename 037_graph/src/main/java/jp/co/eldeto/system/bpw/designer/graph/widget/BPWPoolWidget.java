/*
 * Draws a pool or lane as a horizontal row: a name label rotated 90 degrees on a light background,
 * a vertical separator, and then the content area. Its border is made of two parts: a one-pixel
 * inner line and a 5-pixel outer band that turns into a resize border only while the widget is
 * selected. The colours come from a fixed blue and the look-and-feel, or from a custom colour set
 * through setBorderColor. Hit testing claims only the frame and the label strip, so clicks in the
 * interior reach child widgets. Cursor lookup is handed to ResizeSupport, and getOriginalCursorAt
 * still exposes the inherited cursor.
 */
package jp.co.eldeto.system.bpw.designer.graph.widget;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;

import org.netbeans.api.visual.action.ResizeControlPointResolver;
import org.netbeans.api.visual.border.Border;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.laf.LookFeel;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.SeparatorWidget;
import org.netbeans.api.visual.widget.Widget;

/**
 * プールまたはレーンを表すWidget。
 *
 */
@SuppressWarnings({"serial"})
public class BPWPoolWidget extends Widget implements Resizable {

    // 枠線の太さ。
    public static final int BORDER_WIDTH = 5;

    private static final Color BORDER_COLOR = new Color(0x0044AA);
    private static final Color NAME_BACKGROUND_COLOR = new Color(0xF8F8FA);
    
    // The pool can never be sized below 256 by 96 pixels.
    public static final Dimension MINUMUM_SIZE = new Dimension(256, 96);

    private final LabelWidget labelWidget;
    private final SeparatorWidget separatorWidget;
    private Color borderColor;

    // Resize helper that keeps a reference to this widget; it supplies the cursor and takes the
    // control-point resolver.
    private final ResizeSupport resizeSupport = new ResizeSupport(this);

    public BPWPoolWidget(BPWGraphScene scene) {

        super(scene);

        this.setCheckClipping(true);
        this.setOpaque(false);

        setMinimumSize(MINUMUM_SIZE);

        // JUSTIFY with no gap sets the label and the separator side by side across the pool's
        // height.
        setLayout(LayoutFactory.createHorizontalFlowLayout(LayoutFactory.SerialAlignment.JUSTIFY, 0));

        // ラベル。
        labelWidget = new CustomLabelWidget(scene);
        labelWidget.setOrientation(LabelWidget.Orientation.ROTATE_90);
        labelWidget.setVerticalAlignment(LabelWidget.VerticalAlignment.CENTER);
        labelWidget.setOpaque(true);
        labelWidget.setBackground(NAME_BACKGROUND_COLOR);
        addChild(labelWidget);

        // セパレータ。
        separatorWidget = new SeparatorWidget(scene, SeparatorWidget.Orientation.VERTICAL);
        addChild(separatorWidget);

        labelWidget.setLabel("");

        setState(ObjectState.createNormal());
    }

    @Override
    public void notifyStateChanged(ObjectState previousState, ObjectState state) {

        setBorderColor(state);
    }

    // True only when none of the focus, hover, highlight, aim or selection flags is set; any
    // single one of them counts as not normal.
    private boolean isNormal(ObjectState state) {
        return !state.isFocused()
                && !state.isHighlighted()
                && !state.isHovered()
                && !state.isObjectFocused()
                && !state.isObjectHovered()
                && !state.isSelected()
                && !state.isWidgetAimed()
                && !state.isWidgetFocused()
                && !state.isWidgetHovered();
    }

    @Override
    public boolean isHitAt(Point point) {
		// Hits only the outer ring; for example, bounds 400x200 at (0,0) with a 20-pixel label
		// give leftWidth 27 and an interior of x 27, y 6, width 367, height 188, so points inside
		// it return false.
		if (super.isHitAt(point)) {
			// 中央部分のマウス・ヒットを除外。
			// 枠等の一部以外について、子コンポーネントに譲る。
			Rectangle r = getBounds();
			final int leftWidth = labelWidget.getBounds().width + BORDER_WIDTH + 2;
			r.x += leftWidth;
			r.y += BORDER_WIDTH + 1;
			r.width -= leftWidth + BORDER_WIDTH + 1;
			r.height -= ((BORDER_WIDTH + 1) * 2);

			return !r.contains(point);
		} else {
			return false;
		}
    }

    public LabelWidget getLabelWidget() {
        return labelWidget;
    }

    // A null name shows as an empty label.
    public void setName(String poolName) {
        String label;
        if (poolName == null) {
            label = "";
        } else {
            label = poolName;
        }
        labelWidget.setLabel(label);
    }

    public void setBorderColor(Color color) {
        borderColor = color;
        setBorderColor(getState());
    }

    // The outer 5-pixel band stays as an empty border when not selected, so the widget size is the
    // same in every state; the separator always takes the inner line colour.
    private void setBorderColor(ObjectState state) {

        LookFeel lookFeel = getScene().getLookFeel();

        Border border;
        if (borderColor == null) {
            Color insideBorderColor;
            if (isNormal(state)) {
                insideBorderColor = BORDER_COLOR;
            } else {
                // Outside the plain state the look-and-feel supplies the line colour for that
                // state.
                insideBorderColor = lookFeel.getLineColor(state);
            }
            Border inside = BorderFactory.createLineBorder(1, insideBorderColor);
            separatorWidget.setForeground(insideBorderColor);
            Border outside;
            if (state.isSelected()) {
                outside = BorderFactory.createResizeBorder(BORDER_WIDTH, lookFeel.getLineColor(state), false);
            } else {
                outside = BorderFactory.createEmptyBorder(BORDER_WIDTH);
            }
            border = BorderFactory.createCompositeBorder(outside, inside);
        } else {
            Color insideBorderColor;
            if (isNormal(state)) {
                insideBorderColor = borderColor;
            } else {
                // Any non-plain state lightens the custom colour, and the selected resize band
                // uses the lightened colour too.
                insideBorderColor = diluted(borderColor);
            }
            Border inside = BorderFactory.createLineBorder(1, insideBorderColor);
            separatorWidget.setForeground(insideBorderColor);
            Border outside;
            if (state.isSelected()) {
                outside = BorderFactory.createResizeBorder(BORDER_WIDTH, diluted(borderColor), false);
            } else {
                outside = BorderFactory.createEmptyBorder(BORDER_WIDTH);
            }
            border = BorderFactory.createCompositeBorder(outside, inside);
        }
        setBorder(border);
    }

    // Same lightening as the node widget: each channel is raised to at least 100, then 40 is
    // added, capped at 255, so (200, 20, 20) becomes (240, 140, 140).
    private Color diluted(Color color) {
        int r = Math.max(100 , color.getRed());
        int g = Math.max(100 , color.getGreen());
        int b = Math.max(100 , color.getBlue());
        r += 40;
        g += 40;
        b += 40;
        return new Color(Math.min(r, 255), Math.min(g, 255), Math.min(b, 255));
    }

    public void setResizeControlPointResolver(ResizeControlPointResolver resolverImpl) {
        resizeSupport.setResizeControlPointResolver(resolverImpl);
    }
    
    // The cursor comes entirely from ResizeSupport; getOriginalCursorAt gives it a way to reach
    // the inherited cursor.
    @Override
    protected Cursor getCursorAt(Point localLocation) {
        return resizeSupport.getCursorAt(localLocation);
    }

    public Cursor getOriginalCursorAt(Point localLocation) {
        return super.getCursorAt(localLocation);
    }

}
