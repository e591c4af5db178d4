/*
 * Chains two resize strategies. The inherited minimum-size clamp runs first, its result is passed
 * as the suggestion to the wrapped strategy, and the wrapped strategy's answer is returned
 * unchanged.
 */
package jp.co.eldeto.system.bpw.designer.graph.action;

import java.awt.Rectangle;

import org.netbeans.api.visual.action.ResizeProvider;
import org.netbeans.api.visual.action.ResizeStrategy;
import org.netbeans.api.visual.widget.Widget;

/**
 * プールのリサイズ戦略をデコレーションするクラスです。
 */
public class PoolResizeStrategyDecorator extends PoolAnnotationResizeStrategy {
    
    /**
     * Strategy applied after the clamp; no clamp is reapplied to the rectangle it returns.
     */
    private ResizeStrategy   resizeStrategy;
    
    /** コンストラクタ。 */
    public PoolResizeStrategyDecorator(ResizeStrategy resizeStrategy) {
        this.resizeStrategy = resizeStrategy;
    }
    
    @Override
    public Rectangle boundsSuggested(Widget widget, Rectangle original, Rectangle suggested, ResizeProvider.ControlPoint controlPoint) {
        Rectangle bounds = super.boundsSuggested(widget, original, suggested, controlPoint);
        return this.resizeStrategy.boundsSuggested(widget, original, bounds, controlPoint);
    }
    
}
