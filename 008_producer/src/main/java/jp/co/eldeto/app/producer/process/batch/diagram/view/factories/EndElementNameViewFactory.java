/*
 * Node view factory for an end element name that replaces the inherited style creation, leaving
 * its views without style objects.
 */
package jp.co.eldeto.app.producer.process.batch.diagram.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

public class EndElementNameViewFactory extends BasicNodeViewFactory {
	
	/**
	 * スタイルの生成時にスタイルを生成しないようにします。
	 */
	protected List createStyles(View view) {
		// Each call builds a fresh empty list rather than the inherited styles.
		List styles = new ArrayList();
		return styles;
	}	
	
}
