/*
 * Creates the GMF notation view for an element name label and attaches no styles to it.
 */
package jp.co.eldeto.app.producer.process.ws.diagram.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Element名ラベルのViewFactory.
 */
public class CtrElementNameViewFactory extends BasicNodeViewFactory {

	@SuppressWarnings("rawtypes")
	@Override
	protected List createStyles(View view) {
		// A new list is made on each call, and the view argument is never read.
		final List styles = new ArrayList();
		// スタイルは追加せず、空のリストを返す
		return styles;
	}

}
