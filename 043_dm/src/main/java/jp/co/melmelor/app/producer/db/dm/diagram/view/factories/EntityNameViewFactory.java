/*
 * Overrides createStyles to return a new empty list, so this factory attaches no style objects to
 * the entity-name node view.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

public class EntityNameViewFactory extends BasicNodeViewFactory {
    
	protected List createStyles(View view) {
        List styles = new ArrayList();
        return styles;
    }    
}
