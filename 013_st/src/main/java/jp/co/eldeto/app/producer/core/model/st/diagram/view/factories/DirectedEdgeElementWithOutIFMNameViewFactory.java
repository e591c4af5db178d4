package jp.co.eldeto.app.producer.core.model.st.diagram.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractLabelViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Makes the name label view that DirectedEdgeElementWithOutIFMViewFactory creates under each new
 * edge view it makes, passing index -1.
 */
public class DirectedEdgeElementWithOutIFMNameViewFactory extends AbstractLabelViewFactory
{
    /**
     * Overrides the inherited styles with an empty, mutable list, so views created here for the
     * name label carry no style objects at all.
     */
    protected List createStyles(View view)
    {
        List styles = new ArrayList();
        return styles;
    }

}
