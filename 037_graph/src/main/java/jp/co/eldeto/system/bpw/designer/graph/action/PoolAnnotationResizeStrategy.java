/*
 * Clamps a suggested resize to the widget's minimum size. When the left or top edge is the one
 * being dragged, the rectangle is also shifted so that the opposite edge stays where the
 * suggestion put it. Width and height are clamped independently, and any size at or above the
 * minimum passes through unchanged.
 */
package jp.co.eldeto.system.bpw.designer.graph.action;

import java.awt.Rectangle;

import org.netbeans.api.visual.action.ResizeProvider;
import org.netbeans.api.visual.action.ResizeStrategy;
import org.netbeans.api.visual.widget.Widget;

/**
 * プールとアノテーションのリサイズ戦略です。<br>
 * 最小サイズより小さくならないようにします。
 */
public class PoolAnnotationResizeStrategy implements ResizeStrategy {
    
    /** コンストラクタ。 */
    public PoolAnnotationResizeStrategy() {
    }
    
    @Override
    public Rectangle boundsSuggested(Widget widget, Rectangle original, Rectangle suggested, ResizeProvider.ControlPoint control) {
        // Works on a copy so the suggested rectangle passed in is not modified.
        Rectangle     rect     = new Rectangle(suggested);
        
        // サイズ変更は最小サイズ以下にさせないが、左や上から縮める場合は反対側の辺を固定するため位置も考慮する。
        if (suggested.width < widget.getMinimumSize().width) {
            // Any other control point keeps x unchanged, so the widened rectangle grows to the
            // right.
            switch (control) {
                case CENTER_LEFT:
                case TOP_LEFT:
                case BOTTOM_LEFT: {
                    // 左から幅を縮める場合は位置を調整する。
                    rect.x -= (widget.getMinimumSize().width - suggested.width);
                    break;
                }
            }
            rect.width = widget.getMinimumSize().width;
        }
        // The same rule applies vertically: for top control points y moves up by the shortfall,
        // and for any other control point only the height grows.
        if (suggested.height < widget.getMinimumSize().height) {
            switch (control) {
                case TOP_CENTER:
                case TOP_LEFT:
                case TOP_RIGHT: {
                    // 上から高さを縮める場合は位置を調整する。
                    rect.y -= (widget.getMinimumSize().height - suggested.height);
                    break;
                }
            }
            rect.height = widget.getMinimumSize().height;
        }
        
        return rect;
    }
    
}
