/*
 * Clipping container that holds one fixed viewport child, and inside it the single view given to
 * setView. Its client area is the size of the view's current bounds, so the widget grows and
 * shrinks with its content. setView must be given a non-null widget before the library asks for
 * the client area, because calculateSize reads view directly.
 */
package jp.co.eldeto.system.workflow.engine.image.graph.widget;

import java.awt.Dimension;
import java.awt.Rectangle;

import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * 独自スクロールを処理する
 */
public class CustomScrollWidget extends Widget {

    /**
     * 縦バーのサイズ
     * @mainsrc
     */
    public static final int BAR_VERTICAL_SIZE = 16;

    /**
     * 横バーのサイズ
     * @mainsrc
     */
    public static final int BAR_HORIZONTAL_SIZE = 16;
    private final Widget viewport;
    private Widget view;

    /**
     * コンストラクタ
     * @param scene シーン
     */
    public CustomScrollWidget(Scene scene) {
        super(scene);
        // Clipping on both this widget and the viewport cuts off any content that spills past
        // their bounds.
        setCheckClipping(true);
        viewport = new Widget(scene);
        viewport.setCheckClipping(true);
        addChild(viewport);
    }

    /**
     * ビューを設定する
     * @param view
     */
    public final void setView(Widget view) {

       // The earlier view is not removed from the viewport, so each call adds another child.
       this.view = view;

        if (this.view != null) {
            viewport.addChild(this.view);
        }

    }

    /**
     * ビューエリアを計算する
     * @return
     */
    @Override
    protected Rectangle calculateClientArea() {
        // Building the rectangle from a Dimension puts its origin at (0, 0), with the view's width
        // and height.
        return new Rectangle(calculateSize());
    }

    /**
     * サイズを計算する
     * @return
     */
    private Dimension calculateSize() {

        return view.getBounds().getSize();

    }
}
