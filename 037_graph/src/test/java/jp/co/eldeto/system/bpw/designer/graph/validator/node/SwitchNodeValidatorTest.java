package jp.co.eldeto.system.bpw.designer.graph.validator.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.command.DefaultCommandStack;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;

import org.junit.Test;

public class SwitchNodeValidatorTest {

	/** A condition without a sort number is reported as an error of the switch. */
	@Test
	public void conditionWithoutSortNoIsAnError() {
		BPWDesignerInfoModel model = new BPWDesignerInfoModel();
		ProcessBasicModel basicInfo = new ProcessBasicModel();
		basicInfo.setLocale("en");
		model.setBasicInfo(basicInfo);
		BPWContext context = new BPWContext(model);
		context.setCommandStack(new DefaultCommandStack());
		NodeModel start = node(context, model, "start");
		NodeModel sw = node(context, model, "switch");
		context.add(context.newFlowModel(), start, sw);
		context.add(context.newFlowModel(), sw, node(context, model, "work"));
		context.add(context.newFlowModel(), sw, node(context, model, "work"));
		sw.getConditionInfo().getConditions()[0].setSortNo(null);

		try {
			new SwitchNodeValidator().validate(sw, context);
			fail();
		} catch (RouteCheckException e) {
			assertEquals("ERR0103", e.getErrorCode());
		}
	}

	private static NodeModel node(BPWContext context, BPWDesignerInfoModel model, String type) {
		NodeModel node = context.newNodeModel(type);
		node.getBasicInfo().setNodeName(type);
		NodeModel[] nodes = Arrays.copyOf(model.getNodes(), model.getNodes().length + 1);
		nodes[nodes.length - 1] = node;
		model.setNodes(nodes);
		return node;
	}
}
