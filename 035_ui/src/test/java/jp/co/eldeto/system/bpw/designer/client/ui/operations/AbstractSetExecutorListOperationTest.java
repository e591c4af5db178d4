package jp.co.eldeto.system.bpw.designer.client.ui.operations;

import static org.junit.Assert.assertArrayEquals;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.model.AutoPassInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.ExecutorInfoModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.junit.Test;

public class AbstractSetExecutorListOperationTest {

	@Test
	public void redoAppliesTheListAsItWasWhenTheOperationWasMade() throws Exception {
		NodeModel node = new NodeModel();
		node.setAutoPassInfo(new AutoPassInfoOptionModel());
		ExecutorInfoModel first = new ExecutorInfoModel();
		ExecutorInfoModel second = new ExecutorInfoModel();
		// the section keeps one list and refills it for each edit
		List<ExecutorInfoModel> items = new ArrayList<ExecutorInfoModel>();
		items.add(first);
		// The operation must keep the list as it stood when made; adding second afterwards must
		// not reach redo.
		SetAutoPassTargetInfoOperation add = new SetAutoPassTargetInfoOperation("set", node, items, null);
		add.execute(null, null);
		items.add(second);
		add.undo(null, null);
		add.redo(null, null);
		// Only first is expected, because the later add to the shared list is not applied.
		assertArrayEquals(new ExecutorInfoModel[] { first }, node.getAutoPassInfo().getAutoPassTarget());
	}
}
