package jp.co.eldeto.app.producer.mapping.gef.I18N;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.Color;

/**
 * 色を設定
 *
 */
public class IFMColorManager {

    /**
     * 書式マップ色
     */
    public static Color formatMappingColor = ColorConstants.blue;

    /**
     * 選択マップ色(途中)
     */
    public static Color selectMappingColor = ColorConstants.green;

    /**
     * 選択マップ色(最後)
     */
    public static Color priSelectMappingColor = ColorConstants.red;

    /**
     * デフォルトマップ色
     */
    public static Color defaultColor = ColorConstants.black;

    /**
     * constant型処理の色
     */
    public static Color constantColor = ColorConstants.darkGreen;
}
