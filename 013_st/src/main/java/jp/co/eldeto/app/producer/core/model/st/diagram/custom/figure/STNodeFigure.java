package jp.co.eldeto.app.producer.core.model.st.diagram.custom.figure;

import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorPlugin;

import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;

/**
 * @generated
 */
public class STNodeFigure extends RectangleFigure {

    /**
     * @generated
     */
    public final static String DEFAULT_LABEL = "";

    /**
     * @generated
     */
    private WrapLabel fFigureViewElementNameFigure;

    /**
     * @generated NOT
     */
    public STNodeFigure( String iconPath ){
        this.iconPath = iconPath;
        FlowLayout layoutThis = new FlowLayout();
        layoutThis.setStretchMinorAxis(true);
        layoutThis.setMinorAlignment(2);
        layoutThis.setMajorAlignment(2);
        layoutThis.setHorizontal(false);
        this.setLayoutManager(layoutThis);
        this.createContents();
    }

    /**
     * @generated
     */
    private void createContents(){
        fFigureViewElementNameFigure = new WrapLabel();
        fFigureViewElementNameFigure.setText(DEFAULT_LABEL);

        this.add(fFigureViewElementNameFigure);

    }

    /**
     * @generated NOT
     */
    private boolean myUseLocalCoordinates = false;

    /**
     * 使用するアイコンパス.
     */
    private String iconPath;

    /**
     * @param iconPath 使用するアイコンパスを設定します。
     */
    public void setIconPath( String iconPath ){
        this.iconPath = iconPath;
    }

    /**
     * @generated
     */
    protected boolean useLocalCoordinates(){
        return myUseLocalCoordinates;
    }

    /**
     * @generated
     */
    protected void setUseLocalCoordinates( boolean useLocalCoordinates ){
        myUseLocalCoordinates = useLocalCoordinates;
    }

    /**
     * @generated
     */
    public WrapLabel getFigureElementNameFigure(){
        return fFigureViewElementNameFigure;
    }

    /**
     * @generated NOT
     */
    public void paintFigure( Graphics graphics ){
        Rectangle area = getClientArea();
        graphics.drawImage( App_producer_stDiagramEditorPlugin.getInstance().getBundledImage(iconPath), area.x + 15, area.y );

    }

}
