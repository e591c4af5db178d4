package jp.co.eldeto.app.producer.core.model.st.diagram.custom.util;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StFactory;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;

import org.junit.Test;

/**
 * The ends reached from an element through view-to-view edges.
 */
public class UtilTest {

	private final StFactory st = StFactory.eINSTANCE;

	@Test
	public void viewsLinkingToEachOtherReachTheirEndOnce() {
		ViewElement view1 = st.createViewElement();
		ViewElement view2 = st.createViewElement();
		EndElement end = st.createEndElement();
		// view1 and view2 link to each other: the walk must end on this cycle and still list the
		// end only once.
		edge(view1, view2);
		edge(view2, view1);
		edge(view2, end);

		assertEquals(Collections.singletonList(end), Util.getTargetEndElement(view1));
	}

	private void edge(ScreenTransitionElement source, ScreenTransitionElement target) {
		// The view-to-view edge type is used even for the edge into the end.
		DirectedEdgeElement edge = st.createViewToViewDirectedEdgeElement();
		edge.setSource(source);
		edge.setTarget(target);
	}
}
