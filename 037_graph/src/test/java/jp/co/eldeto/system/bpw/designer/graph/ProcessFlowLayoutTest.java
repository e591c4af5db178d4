package jp.co.eldeto.system.bpw.designer.graph;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import jp.co.eldeto.system.bpw.designer.graph.command.DefaultCommandStack;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.CategoryDataModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessDefDataModel;

import org.junit.Test;

public class ProcessFlowLayoutTest {

	/** A flow that loops back to an earlier node is laid out once round, left to right. */
	@Test
	public void layoutEndsOnLoop() throws Throwable {
		final Throwable[] failure = new Throwable[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					BPWDesignerInfoModel model = new BPWDesignerInfoModel();
					ProcessBasicModel basicInfo = new ProcessBasicModel();
					basicInfo.setLocale("en");
					model.setBasicInfo(basicInfo);
					model.setCategories(new CategoryDataModel[0]);
					model.setProcesses(new ProcessDefDataModel[0]);
					BPWContext context = new BPWContext(model);
					context.setCommandStack(new DefaultCommandStack());
					NodeModel start = node(context, model, "start");
					NodeModel a = node(context, model, "work");
					NodeModel b = node(context, model, "work");
					context.add(context.newFlowModel(), start, a);
					context.add(context.newFlowModel(), a, b);
					context.add(context.newFlowModel(), b, a);

					new ProcessFlowLayout().layoutNode(model);

					assertTrue(start.getX() < a.getX());
					assertTrue(a.getX() < b.getX());
				} catch (Throwable e) {
					failure[0] = e;
				}
			}
		});
		if (failure[0] != null) {
			throw failure[0];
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
