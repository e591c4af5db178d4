/*
 * Draws a constant node with the shared MappingNodeFigure rendering but in
 * IFMColorManager.constantColor, so constants are drawn in their own color.
 */
package jp.co.eldeto.app.producer.mapping.gef.figure;

import jp.co.eldeto.app.producer.mapping.gef.I18N.IFMColorManager;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**固定値表示ビュー処理
 *
 */
public class ConstantFigure extends MappingNodeFigure {
    public ConstantFigure(Point point,Dimension size, String name){
        super(point,size,name,IFMColorManager.constantColor);
    }

}
