/*
 * Draws a subrelationship as a GMF polyline connection with no arrowheads and a text label near
 * its target end. The constructor takes the notation view, reads its Subrelationship element and
 * builds a decoration figure. It then calls setLinkStyle, which fills that figure with the child
 * sub-entity's key column name. setLinkStyle is public and can be called again to refresh the
 * label.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui;

import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.Subrelationship;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ConnectionUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.NamedItemUtil;

import org.eclipse.draw2d.ConnectionEndpointLocator;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.notation.View;

public class SubrelationshipFigure extends PolylineConnectionEx {

    private Label mLabel = new Label("");
    private Object mModel = null;
    private Subrelationship mSubrelationship = null;
    private ConnectionEndpointLocator mTargetConnectionEndpointLocator = null;
    private Figure mTargetEntityDecorations = null;

    /**
     * The model must be a GMF notation View whose element is a Subrelationship; otherwise the
     * casts throw ClassCastException.
     */
    public SubrelationshipFigure(Object model) {
        super();
        mModel = model;
        mSubrelationship = (Subrelationship) ((View) mModel).getElement();
        createContents();
        setLinkStyle();
    }

    private void createContents() {
        ConnectionUtil.setRectLineRouting(mModel);

        mTargetEntityDecorations = new Figure();
        // Passing true anchors the locator at the target end, and a u-distance of 10 places the
        // decoration 10 pixels back along the line from that end.
        mTargetConnectionEndpointLocator = new ConnectionEndpointLocator(this, true);
        mTargetConnectionEndpointLocator.setUDistance(10);
        add(mTargetEntityDecorations, mTargetConnectionEndpointLocator);
    }

    public void setLinkStyle() {

        // The label stays empty unless the child is a SubEntity with a non-null sub key column.
        String label = "";
        Entity child = mSubrelationship.getChild();
        if (child instanceof SubEntity) {
            Column keyColumn = ((SubEntity) child).getSubKeyColumn();
            if (keyColumn != null) {
                label = NamedItemUtil.getDisplayName(keyColumn);
            }
        }

        // Children are cleared first so repeated calls replace the label instead of adding another
        // copy.
        mTargetEntityDecorations.removeAll();
        FlowLayout targetLayout = new FlowLayout(true);
        targetLayout.setMinorSpacing(0);
        mTargetEntityDecorations.setLayoutManager(targetLayout);
        mLabel.setText(label);
        mTargetEntityDecorations.add(mLabel);

        setLineStyle(Graphics.LINE_SOLID);
        setSourceDecoration(null);
        setTargetDecoration(null);
    }
}
