/*
 * A resizable note widget for the graph scene. It splits its text into one label per line, shows
 * them in a scroll area and frames them with a border that reflects selection and hover. A
 * connect-point image is centred on it to start a flow. An overlay layout stacks three children: a
 * base layer holding the TextAreaWidget, the scroll widget whose view is the text area's label
 * column, and an absolute-layout layer for the connect point. Sizing happens during painting: once
 * the backing node model has a positive size, bounds are copied into preferred bounds. The scene
 * is revalidated only when they differ. Cursor choice is delegated to ResizeSupport.
 */
package jp.co.eldeto.system.bpw.designer.graph.widget;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.util.Images;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.netbeans.api.visual.action.ResizeControlPointResolver;
import org.netbeans.api.visual.border.Border;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.laf.LookFeel;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.widget.ImageWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

public class BPWAnnotationWidget extends Widget implements Resizable {
    private static final int BORDER_WIDTH = 5;
    public static final Dimension MINIMUM_SIZE = new Dimension(64, 32);
    private static final Color BORDER_COLOR = new Color(0xdaa520);
    private static final Color BACKGROUND_COLOR = new Color(0xffeea0);
    private static final Image CONNECT_POINT_IMAGE = Images.getToolImage("connectpoint");

    private final TextAreaWidget textAreaWidget;
    private final CustomScrollWidget scrollWidget;
    private final ImageWidget connectPointWidget;

    /**
     * getCursorAt is routed here, and getOriginalCursorAt still exposes the plain Widget cursor
     * that the override hides.
     */
    private final ResizeSupport resizeSupport = new ResizeSupport(this);

    public BPWAnnotationWidget(final BPWGraphScene scene) {
        super(scene);
        this.setLayout(LayoutFactory.createOverlayLayout());
        this.setCheckClipping(true);
        this.setMinimumSize(MINIMUM_SIZE);

        Widget textAreaBaseWidget = new Widget(scene);
        textAreaBaseWidget.setLayout(LayoutFactory.createVerticalFlowLayout(
                LayoutFactory.SerialAlignment.LEFT_TOP, 0));
        this.addChild(textAreaBaseWidget);

        textAreaWidget = new TextAreaWidget(scene);
        textAreaBaseWidget.addChild(textAreaWidget);

        scrollWidget = new CustomScrollWidget(scene);
        scrollWidget.setCheckClipping(true);
        scrollWidget.setOpaque(true);
        scrollWidget.setBackground(BACKGROUND_COLOR);
        this.addChild(scrollWidget);

        // The scroll widget views the inner label column, not the TextAreaWidget itself, so the
        // labels are laid out and clipped inside the scroll area.
        scrollWidget.setView(textAreaWidget.getTextArea());

        Widget absoluteWidget = new Widget(scene);
        absoluteWidget.setLayout(LayoutFactory.createAbsoluteLayout());
        this.addChild(absoluteWidget);

        connectPointWidget = new ImageWidget(scene);
        connectPointWidget.setToolTipText(scene.getContext().getMessage("Command.addFlow"));
        connectPointWidget.setImage(CONNECT_POINT_IMAGE);
        connectPointWidget.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        absoluteWidget.addChild(connectPointWidget);

        // An empty string splits into one empty row, so the widget starts with a single blank
        // label.
        this.setText("");

        // Widget.setState calls notifyStateChanged, which installs the first border and hides the
        // connect point.
        this.setState(ObjectState.createNormal());
    }

    public void setText(String text) {
        this.textAreaWidget.setText(text);
    }

    @Override
    public void notifyStateChanged(ObjectState previousState, ObjectState state) {
        LookFeel lookFeel = this.getScene().getLookFeel();

        Color insideBorderColor;
        // Normal means none of the nine state flags is set; any one of them switches the inner
        // line to the look-and-feel colour.
        if (this.isNormal(state)) {
            insideBorderColor = BORDER_COLOR;
        } else {
            insideBorderColor = lookFeel.getLineColor(state);
        }
        Border inside = BorderFactory.createLineBorder(1, insideBorderColor);

        Border outside;
        // Both branches use the same BORDER_WIDTH, so selecting the widget adds resize handles
        // without shifting its content.
        if (state.isSelected()) {
            outside = BorderFactory.createResizeBorder(BORDER_WIDTH,
                    lookFeel.getLineColor(state), false);
        } else {
            outside = BorderFactory.createEmptyBorder(BORDER_WIDTH);
        }

        Border border = BorderFactory.createCompositeBorder(outside, inside);
        this.setBorder(border);

        // The connect point is shown only while the widget is hovered.
        if (state.isHovered()) {
            this.connectPointWidget.setVisible(true);
        } else {
            this.connectPointWidget.setVisible(false);
        }
    }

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

    public void paintWidget() {
        // Centres the connect point in the client area; for a 100x40 area and a 16x16 image the
        // location is (42, 12).
        this.connectPointWidget.setPreferredLocation(new Point(
                    (this.getClientArea().width
                        - this.connectPointWidget.getPreferredBounds().width) / 2,
                    (this.getClientArea().height
                        - this.connectPointWidget.getPreferredBounds().height) / 2));

        this.textAreaWidget.setPreferredSize(new Dimension(
                    this.getClientArea().width, this.getClientArea().height));

        BPWGraphScene scene = (BPWGraphScene) this.getScene();

        NodeModel nodeModel = (NodeModel) scene.findObject(this);
        // A missing model or a zero width or height means the node has no size yet, so the scroll
        // bounds are left alone.
        if (nodeModel != null && nodeModel.getWidth() > 0 && nodeModel.getHeight() > 0) {
            // Revalidating only when the bounds changed stops each paint from forcing another
            // layout pass.
            if (! this.scrollWidget.getPreferredBounds().equals(this.scrollWidget.getBounds())) {
                this.scrollWidget.setPreferredBounds(this.scrollWidget.getBounds());
                this.getScene().validate();
            }
        }
    }

    public ImageWidget getConnectPointWidget() {
        return connectPointWidget;
    }

    @Override
    public void setResizeControlPointResolver(ResizeControlPointResolver resolver) {
        this.resizeSupport.setResizeControlPointResolver(resolver);
    }

    @Override
    protected Cursor getCursorAt(Point localLocation) {
        return this.resizeSupport.getCursorAt(localLocation);
    }

    public Cursor getOriginalCursorAt(Point localLocation) {
        return super.getCursorAt(localLocation);
    }

    public TextAreaWidget getTextAreaWidget() {
        return textAreaWidget;
    }

    /**
     * Holds the text and builds one CustomLabelWidget per line in a vertical column that is never
     * added as its own child. The column is shown through the scroll widget.
     */
    public class TextAreaWidget extends Widget {
        private String text;
        private final Widget textArea;

        public TextAreaWidget(Scene scene) {
            super(scene);
            this.textArea = new Widget(scene);
            this.textArea.setLayout(LayoutFactory.createVerticalFlowLayout(
                        LayoutFactory.SerialAlignment.JUSTIFY, 0));
        }

        /**
         * Always removes the old labels first, so null leaves an empty column and getText returns
         * null.
         */
        public void setText(String text) {
            this.text = text;
            this.textArea.removeChildren();

            if (text == null) {
                return;
            }

            // "a\nb" gives two labels; trailing empty lines are dropped by split, and "\r" stays
            // in a row's label.
            for (String row: text.split("\\n")) {
                LabelWidget labelWidget = new CustomLabelWidget(this.getScene());
                labelWidget.setLabel(row);
                this.textArea.addChild(labelWidget);
            }

            this.getScene().validate();
        }

        public String getText() {
            return text;
        }

        public Widget getTextArea() {
            return textArea;
        }

        @Override
        public void paintWidget() {
            BPWGraphScene scene = (BPWGraphScene) this.getScene();

            NodeModel nodeModel = (NodeModel) scene.findObject(this);
            if (nodeModel != null && nodeModel.getWidth() > 0 && nodeModel.getHeight() > 0) {
                Rectangle r = this.getBounds();
                Rectangle textAreaRectangle = this.textArea.getBounds();

                // Finds the annotation through the node model that owns this widget, not through
                // the parent chain.
                BPWAnnotationWidget annotation = (BPWAnnotationWidget)
                    scene.findWidget(nodeModel);
                Rectangle annotationRectangle = annotation.getBounds();

                // If the annotation is wider than the text column, its full height is used;
                // otherwise 26 is taken off for a scroll bar and a gap. For an annotation of
                // 120x80 and text 150 wide and 50 high, height becomes 54 and width stays 120.
                if (annotationRectangle.width > textAreaRectangle.width) {
                    r.height = annotationRectangle.height;
                } else {
                    // scroll bar:16, delimiter:10
                    int sh = 16;
                    int dh = 10;
                    r.height = annotationRectangle.height - dh - sh;
                }
                if (annotationRectangle.height > textAreaRectangle.height) {
                    r.width = annotationRectangle.width;
                } else {
                    int sw = 16; // scroll bar:16, delimiter:10
                    int dw = 10;
                    r.width = annotationRectangle.width - dw - sw;
                }

                // Preferred bounds are updated and the scene revalidated only on a change, which
                // avoids repeated layout on every paint.
                if (! this.getPreferredBounds().equals(r)) {
                    this.setPreferredBounds(r);
                    this.getScene().validate();
                }
            }
        }
    }
}
