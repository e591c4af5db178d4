/*
 * Node view factory for a start element name that overrides style creation, so the views it builds
 * receive no style objects.
 */
package jp.co.eldeto.app.producer.process.batch.diagram.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

public class StartElementNameViewFactory extends BasicNodeViewFactory {
	
	/**
	 * スタイルの生成時にスタイルを生成しないようにします。
	 */
	protected List createStyles(View view) {
		// An empty list is made on every call, so no styles are returned.
		List styles = new ArrayList();
		return styles;
	}	
	
}
