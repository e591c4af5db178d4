/*
 * Node view factory for a name element that overrides the inherited style creation, so its views
 * get no style objects.
 */
package jp.co.eldeto.app.producer.process.batch.diagram.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

public class CtrElementNameViewFactory extends BasicNodeViewFactory {
	
	/**
	 * スタイルの生成時にスタイルを生成しないようにします。
	 */
	protected List createStyles(View view) {
		// A new empty list is returned on each call, and nothing is ever added to it.
		List styles = new ArrayList();
		return styles;
	}	
	
}
