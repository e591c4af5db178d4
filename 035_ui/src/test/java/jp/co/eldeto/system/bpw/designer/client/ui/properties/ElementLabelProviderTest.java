package jp.co.eldeto.system.bpw.designer.client.ui.properties;

import static org.junit.Assert.assertEquals;

import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

public class ElementLabelProviderTest {

	private static NodeModel node(String type) {
		NodeModel node = new NodeModel();
		node.setNodeType(type);
		return node;
	}

	@Test
	public void titleNamesTheSelectedNodeType() {
		ElementLabelProvider provider = new ElementLabelProvider();
		assertEquals("Work", provider.getText(new StructuredSelection(node("work"))));
		assertEquals("Route select", provider.getText(new StructuredSelection(node("route_select"))));

		NodeModel draftRoute = node("work");
		// Target kind "7" turns the title of a work node into "Route work".
		draftRoute.getTargetInfo().setTargetKindFlg("7");
		assertEquals("Route work", provider.getText(new StructuredSelection(draftRoute)));

		// A multi-selection is titled by its count, not by node type.
		assertEquals("2 items selected",
				provider.getText(new StructuredSelection(new Object[] { node("start"), node("end") })));
	}
}
