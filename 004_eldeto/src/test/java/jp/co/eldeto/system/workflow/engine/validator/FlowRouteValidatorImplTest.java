package jp.co.eldeto.system.workflow.engine.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;

/**
 * The route check of a flow: a node's links must be listed back by every node they name.
 */
public class FlowRouteValidatorImplTest {

	/** of several previous (next) nodes, the first lists the node back and a later one does not: the flow is refused */
	@Test
	public void aLaterLinkNotListedBackIsReported() throws Exception {
		Flow flow = new Flow();
		// end lists a and b as previous. a lists end back and b lists nothing, so only the second
		// link is broken: a check that stopped at the first link would accept this flow.
		Node end = node(flow, "end", new String[] { "a", "b" }, null);
		end.setEndNode(true);
		flow.setNode(new Node[] { end, node(flow, "a", null, new String[] { "end" }), node(flow, "b", null, new String[0]) });
		assertRefused(flow, "IMW.SRV.ERR.0653");

		flow = new Flow();
		// This is the same case for next links: start names a and b, and only a lists start back.
		Node start = node(flow, "start", null, new String[] { "a", "b" });
		start.setStartNode(true);
		flow.setNode(new Node[] { start, node(flow, "a", new String[] { "start" }, null), node(flow, "b", new String[0], null) });
		assertRefused(flow, "IMW.SRV.ERR.0656");
	}

	private static Node node(Flow flow, String id, String[] previous, String[] next) {
		// Nodes are made by the flow they are later set on.
		Node node = flow.createBlankNode();
		node.setId(id);
		node.setPreviousNodeId(previous);
		node.setNextNodeId(next);
		return node;
	}

	private static void assertRefused(Flow flow, String messageId) {
		try {
			new FlowRouteValidatorImpl(flow).validate();
			fail("accepted");
		} catch (EngineException e) {
			assertEquals(messageId, e.getMessageId());
		}
	}
}
