/*
 * Draws a database view as a node with a name header above a dashed-border, vertically scrolling
 * list of its column aliases. structureChanged rebuilds the list and is called at construction and
 * whenever the font height seen in paint changes. It pads the list to at least three rows. When
 * the notation node has a stored height, it sizes the trailing blank line so the list fills that
 * height.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui;

import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.util.FigureUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.NamedItemUtil;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;

public class ViewFigure extends RectangleFigure {
    private NormalColumnLabel viewNameFigure = new NormalColumnLabel();

    private CompartmentFigure refColumnsFigure = new CompartmentFigure(false, 3);

    private ScrollPane scrollPane = new ScrollPane();

    private RoundRectangleShadowBorder border = new RoundRectangleShadowBorder();

    protected View view;

    protected Node node;

    private static final int SPACE_LABEL = 3;

    /**
     * Applied only to column labels created by later calls to structureChanged, since setting it
     * does not rebuild the list.
     */
    private Color fontColor = null;

    /**
     * Row height used by getEmptyHeight; paint updates it to the current font height plus
     * SPACE_LABEL.
     */
    private int labelHeight = 15;

    private final int BASE_HEIGHT = 10;

    /**
     * Set as a side effect of getInitHeight: true when the node's Bounds carry an explicit height,
     * false when the height is -1.
     */
    private boolean sizeChanged = false;

    private boolean myUseLocalCoordinates = false;


    public ViewFigure(View view, Node node) {
        this.view = view;
        this.node = node;
        createContents();
    }

    public void setFontColor(Color color) {
        this.fontColor = color;
    }

    public void setBackColor(Color color) {
        scrollPane.setBackgroundColor(color);
    }

    private void createContents() {

        viewNameFigure.setLabelAlignment(PositionConstants.LEFT);

        BorderLayout borderLayout = new BorderLayout();
        Figure headfigure = new Figure();
        headfigure.setBackgroundColor(ColorConstants.white);
        headfigure.setOpaque(true);
        headfigure.setLayoutManager(borderLayout);
        // The empty left and bottom rectangles act as spacers, indenting the name by BASE_HEIGHT
        // pixels and leaving 2 pixels below it.
        borderLayout.layout(headfigure);

        RectangleFigure emptyLeft = new RectangleFigure();
        emptyLeft.setOutline(false);
        emptyLeft.setPreferredSize(BASE_HEIGHT, 1);

        RectangleFigure emptyBottom = new RectangleFigure();
        emptyBottom.setOutline(false);
        emptyBottom.setPreferredSize(1, 2);

        headfigure.add(emptyLeft);
        headfigure.add(viewNameFigure);
        headfigure.add(emptyBottom);

        borderLayout.setConstraint(emptyLeft, BorderLayout.LEFT);
        borderLayout.setConstraint(viewNameFigure, BorderLayout.CENTER);
        borderLayout.setConstraint(emptyBottom, BorderLayout.BOTTOM);

        add(headfigure);


        scrollPane.setHorizontalScrollBarVisibility(ScrollPane.NEVER);

        scrollPane.setContents(refColumnsFigure);

        ToolbarLayout layout = new ToolbarLayout();
        Figure bodyFigure = new Figure();
        bodyFigure.setLayoutManager(layout);
        layout.layout(bodyFigure);


        // Fills the column list before the scroll pane is added to the body; fontColor is still
        // null here, so these first labels keep the default colour.
        structureChanged();

        bodyFigure.add(scrollPane);
        bodyFigure.setOpaque(true);
        bodyFigure.setBackgroundColor(ColorConstants.white);

        scrollPane.setOpaque(true);

        border.setShouldDrawDropShadow(false);
        border.setLineStyle(SWT.LINE_DASH);

        bodyFigure.setBorder(border);

        add(bodyFigure);

        setOutline(false);
        setBackgroundColor(ColorConstants.white);
        setOpaque(false);

        BorderLayout bdLayout = new BorderLayout();
        bdLayout.layout(this);
        setLayoutManager(bdLayout);

        bdLayout.setConstraint(headfigure, BorderLayout.TOP);
        bdLayout.setConstraint(bodyFigure, BorderLayout.CENTER);
    }

    /**
     * The rebuild runs in a fixed order: a blank line of height 1, one label per view column
     * alias, blank labels up to three rows, then a trailing blank line of computed height.
     */
    public void structureChanged() {
        if (getLayoutManager() != null)
            getLayoutManager().invalidate();

        boolean isLogical = ModelUtil.isLogicalEditType(view);



        FigureUtil.removeAllChildren(refColumnsFigure);

        refColumnsFigure.getLayoutManager().invalidate();

        String columnname;
        int columnCnt = 0;

        FigureUtil.addEmptyLine(refColumnsFigure, 1);

        for (ViewColumn column : view.getViewColumnList()) {
            columnname = column.getAlias();


            NormalColumnLabel lbl = new NormalColumnLabel(columnname);

            if (fontColor != null) {
                lbl.setForegroundColor(fontColor);
            }

            refColumnsFigure.add(lbl);

            columnCnt++;

        }

        // pad with empty rows so at least three lines are shown
        int size = view.getViewColumnList().size();
        if (size < 3) {
            for (int i = 0; i < (3 - size); i++) {
                refColumnsFigure.add(new Label(""));
                columnCnt++;
            }
        }



        // columnCnt counts alias labels plus padding labels, but not the leading blank line; for
        // one column it is 1 + 2 = 3.
        int height = getEmptyHeight(columnCnt);


        FigureUtil.addEmptyLine(refColumnsFigure, height);


        if (view != null) {
            border.setShouldDrawDropShadow(false);

            String displayName = NamedItemUtil.getDisplayName(view, isLogical);
            viewNameFigure.setText(displayName);

        }


        viewNameFigure.invalidate();

        refColumnsFigure.invalidate();

    }

    /**
     * For a stored height of 120, 3 rows and labelHeight 15, heightUsed is 10 + (3 + 1) * 15 = 70
     * and the result is 120 - 70 + 4 = 54. With no stored height the result is 0, which is raised
     * to the minimum of 1.
     */
    private int getEmptyHeight(int columnCnt) {




        int height = 0;
        // getInitHeight must run before sizeChanged is read, because it is what sets that flag.
        int heightTotal = getInitHeight();

        if (0 < heightTotal) {

            if (sizeChanged) {
                int heightUsed = BASE_HEIGHT + (columnCnt + 1) * labelHeight;
                height = heightTotal - heightUsed + 4;
            }

        }
        if (height < 1) {
            height = 1;
        }

        return height;
    }

    /**
     * Returns the height stored in the node's Bounds constraint. If that height is -1 or the
     * constraint is not a Bounds, it falls back to this figure's current bounds height; for a
     * non-Bounds constraint, sizeChanged keeps its previous value.
     */
    public int getInitHeight() {
        LayoutConstraint constraint = node.getLayoutConstraint();
        if (constraint instanceof Bounds) {
            int heightTotal = ((Bounds) (constraint)).getHeight();



            if (heightTotal != -1) {
                sizeChanged = true;

                return heightTotal;

            } else {
                sizeChanged = false;
            }

        }


        return getBounds().height;
    }

    @Override
    public void paint(Graphics graphics) {

        // When the font height differs from the cached row height, this paint is skipped and the
        // list is rebuilt and repainted with the new row height.
        int heightNew = graphics.getFontMetrics().getHeight() + SPACE_LABEL;

        if (heightNew != labelHeight) {
            labelHeight = heightNew;

            structureChanged();
            repaint();

            return;
        }
        super.paint(graphics);
    }

    @Override
    protected boolean useLocalCoordinates() {
        return myUseLocalCoordinates;
    }

    protected void setUseLocalCoordinates(boolean useLocalCoordinates) {
        myUseLocalCoordinates = useLocalCoordinates;
    }

}
