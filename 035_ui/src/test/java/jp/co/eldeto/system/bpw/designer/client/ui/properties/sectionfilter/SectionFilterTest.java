package jp.co.eldeto.system.bpw.designer.client.ui.properties.sectionfilter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.junit.Test;

public class SectionFilterTest {

	private static NodeModel node(String type) {
		NodeModel node = new NodeModel();
		node.setNodeType(type);
		return node;
	}

	@Test
	public void nodeFiltersSelectTheirOwnNodeTypeOnly() {
		assertTrue(new WorkSectionFilter().select(node("work")));
		// draft_route_work counts as a work node for the work section.
		assertTrue(new WorkSectionFilter().select(node("draft_route_work")));
		assertFalse(new WorkSectionFilter().select(node("auto")));
		assertTrue(new SynchronizeSectionFilter().select(node("flow")));
		// 'flow' is selected but 'flow_terminate' is not, so matching is not by prefix.
		assertFalse(new SynchronizeSectionFilter().select(node("flow_terminate")));
		assertTrue(new RouteSelectTaskSectionFilter().select(node("route_select")));
		// A node filter refuses a model that is not a node.
		assertFalse(new StartSectionFilter().select(new FlowModel()));
	}

	@Test
	public void designerAndFlowFiltersSelectByModelClass() {
		assertTrue(new DesignerSectionFilter().select(new BPWDesignerInfoModel()));
		assertFalse(new DesignerSectionFilter().select(node("start")));
		assertTrue(new FlowSectionFilter().select(new FlowModel()));
		// A node of type 'flow' is not a FlowModel; this filter goes by class, not by type.
		assertFalse(new FlowSectionFilter().select(node("flow")));
	}
}
