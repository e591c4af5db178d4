/*
 * Shows a graph node as an icon, a name label and any number of smaller option labels, with a
 * connect-point image placed on the icon that is visible only while the node is hovered. The
 * border reflects the state: blue rounded borders for selected or hovered, an empty border
 * otherwise, or rounded borders tinted from a custom colour once setBorderColor(Color) has
 * supplied one. On each state change the node also asks the scene for its paired node and mirrors
 * hover onto it; the processing flag stops the pair's own notification from coming back into this
 * node. ConnectPointLayout puts the connect point at the icon's right edge, vertically centred.
 */
package jp.co.eldeto.system.bpw.designer.graph.widget;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.util.Images;

import org.netbeans.api.visual.border.Border;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.laf.LookFeel;
import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.widget.ImageWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Widget;

/**
 * ノードを示すWidget。
 *
 */
public class BPWNodeWidget extends Widget {

    /**
     * Hover state used only to paint the paired node as hovered without changing that node's real
     * state.
     */
    private static final ObjectState HOVERED_STATE = ObjectState.createNormal().deriveObjectHovered(true);
    private static final Color COLOR_SELECTED = new Color(0x447BCD);
    private static final Color COLOR_HOVERED = COLOR_SELECTED.brighter();
    private static final int MARGIN = 3;
    private static final int ARC = 10;

    /**
     * The empty border uses the same 3-pixel insets as the rounded ones, so a state change does
     * not change the node's size.
     */
    private static final Border BORDER_NORMAL = BorderFactory.createEmptyBorder(MARGIN, MARGIN);
    private static final Border BORDER_HOVERED = BorderFactory.createRoundedBorder(ARC, ARC, MARGIN, MARGIN, COLOR_HOVERED, COLOR_HOVERED.darker());
    private static final Border BORDER_SELECTED = BorderFactory.createRoundedBorder(ARC, ARC, MARGIN, MARGIN, COLOR_SELECTED, COLOR_SELECTED.darker());

    private static final Image CONNECT_POINT_IMAGE = Images.getToolImage("connectpoint");

    private final BPWGraphScene scene;
    private final ImageWidget imageWidget;		// ノードアイコン用。
    private final LabelWidget labelWidget;
    private final List<LabelWidget> optionalLabelWidgets;
    private final ImageWidget connectPointWidget;		// 矢印接続用ッドジェット。
    private Color borderColor;

    public BPWNodeWidget(BPWGraphScene scene) {
        super(scene);

        this.scene = scene;

        LookFeel lookFeel = getScene().getLookFeel();

        imageWidget = new ImageWidget(scene);
        // 要素を間に挟むように弾行コネクタ配置。
        setLayout(new NodeFlowLayout(imageWidget, -lookFeel.getMargin() + 1));
        // ConnectPointLayout moves each child of the icon to the icon's right edge, centred
        // vertically.
        imageWidget.setLayout(new ConnectPointLayout());
        this.addChild(imageWidget);

        labelWidget = new CustomLabelWidget(scene);
        labelWidget.setFont(scene.getDefaultFont());
        this.addChild(labelWidget);
        
        optionalLabelWidgets = new ArrayList<>();

        // 矢印の接続ポイント。引き込まれないように下の階層に配置。
        connectPointWidget = new ImageWidget(scene);
        connectPointWidget.setToolTipText(scene.getContext().getMessage("Command.addFlow"));
        connectPointWidget.setImage(CONNECT_POINT_IMAGE);
        connectPointWidget.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        imageWidget.addChild(connectPointWidget);

        // setState triggers notifyStateChanged, which sets the first border and hides the connect
        // point.
        setState(ObjectState.createNormal());
    }

    @Override
    public void notifyStateChanged(ObjectState previousState, ObjectState state) {

        LookFeel lookFeel = getScene().getLookFeel();
        setBorderColor(state);
        setForeground(lookFeel.getForeground(state));

        if (state.isHovered()) {
            connectPointWidget.setVisible(true);
        } else {
            connectPointWidget.setVisible(false);
        }

        // While this flag is set, the paired node's own notification can reach back into this node
        // but goes no further, so the two nodes cannot recurse into each other.
        if (!processing) {
            synchronized (this) {
                processing = true;

                // フローの対になるノードが取得できれば、その表示状態も変更する。
                // （再帰的に呼び出されないように、事前にフラグチェックを行う）
                BPWNodeWidget pairNodeWidget = scene.findPairNodeWidget(this);
                if (pairNodeWidget != null) {
                    // Hover is mirrored only onto a pair that is not selected, so a selected pair
                    // keeps its selected look.
                    if (state.isHovered() && !pairNodeWidget.getState().isSelected()) {
                        // フローやアノテーションのボーダー色と開始・終了イベントのボーダー色とを合わせる。
                        pairNodeWidget.setBorderColor(HOVERED_STATE);

                        pairNodeWidget.setForeground(lookFeel.getForeground(HOVERED_STATE));
                        // TODO: アイコンサイズも変更する。

                    } else {
                        // 元に戻す。
                        pairNodeWidget.setState(pairNodeWidget.getState());
                    }
                }
                processing = false;
            }
        }
    }

    /**
     * Passing null brings back the default blue borders; the border is rebuilt at once for the
     * current state.
     */
    public void setBorderColor(Color color) {
        borderColor = color;
        setBorderColor(getState());
    }

    private void setBorderColor(ObjectState state) {

        Border border;
        if (borderColor == null) {
            if (state.isSelected()) {
                border = BORDER_SELECTED;
            } else if (state.isHovered()) {
                border = BORDER_HOVERED;
            } else {
                border = BORDER_NORMAL;
            }
        } else {
            Color fill;
            // With a custom colour the fill lightens on hover and darkens again on selection,
            // while the outline always stays the custom colour.
            if (state.isSelected()) {
                // 薄くして暗く。
                fill = diluted(borderColor).darker();
            } else if (state.isHovered()) {
                // 薄く。
                fill = diluted(borderColor);
            } else {
                // The plain state passes no fill colour to the rounded border.
                fill = null;
            }
            border = BorderFactory.createRoundedBorder(ARC, ARC, MARGIN, MARGIN, fill, borderColor);
        }
        setBorder(border);
    }

    /**
     * Raises each channel to at least 100, adds 40 and caps the result at 255; for example (0, 68,
     * 170) becomes (140, 140, 210), and pure black becomes the grey (140, 140, 140).
     */
    private Color diluted(Color color) {
        int r = Math.max(100 , color.getRed());
        int g = Math.max(100 , color.getGreen());
        int b = Math.max(100 , color.getBlue());
        r += 40;
        g += 40;
        b += 40;
        return new Color(Math.min(r, 255), Math.min(g, 255), Math.min(b, 255));
    }

    // 対のノードの状態変更中であることを表すフラグ。
    private boolean processing = false;

    public void setImage(Image image) {
        imageWidget.setImage(image);
    }

    public void setLabel(String label) {
        labelWidget.setLabel(label);
    }
    
    /**
     * Replaces all option labels: the old ones are removed first, so an empty list leaves none,
     * and each new label uses the scene's default font in plain style, two points smaller.
     */
    public void setOptionLabel(List<String> optionLabels) {
        for (Widget optionLabelWidget : optionalLabelWidgets) {
            this.removeChild(optionLabelWidget);
        }
        optionalLabelWidgets.clear();
        for (String optionLabel : optionLabels) {
            LabelWidget optionLabelWidget = new CustomLabelWidget(scene);
            final Font defaultFont = scene.getDefaultFont();
            final Font font = defaultFont.deriveFont(Font.PLAIN, defaultFont.getSize() - 2);
            optionLabelWidget.setFont(font);
            optionLabelWidget.setLabel(optionLabel);
            this.addChild(optionLabelWidget);
            optionalLabelWidgets.add(optionLabelWidget);
        }
    }

    public ImageWidget getImageWidget() {
        return imageWidget;
    }

    public LabelWidget getLabelWidget() {
        return labelWidget;
    }
    
    /**
     * Returns the internal list itself; the collision collector reads it to add each option label
     * as an obstacle.
     */
    public List<LabelWidget> getOptionalLabelWidgets() {
        return optionalLabelWidgets;
    }

    @Override
    public void paintChildren() {
        super.paintChildren();

        Rectangle r = labelWidget.getBounds();
        String label = labelWidget.getLabel();
        // With no name, the label keeps a minimum width equal to the icon's, so the label area
        // stays as wide as the icon.
        if (label == null || label.length() == 0) {
            labelWidget.setMinimumSize(new Dimension(imageWidget.getBounds().width, r.height));
        } else {
            labelWidget.setMinimumSize(new Dimension(0, r.height));
        }
    }

    public ImageWidget getConnectPointWidget() {
        return connectPointWidget;
    }

}
