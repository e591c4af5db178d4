package jp.co.eldeto.foundation.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A container sorted by node name keeps distinct nodes of the same name and finds each of them again.
 */
public class NodeNameComparatorTest {

	@Test
	public void everyNodeOfTheSameNameCanBeFoundAndRemoved() {
		TreeRoot root = new TreeRoot(new NodeNameComparator());
		// All three leaves share the name "menu" and differ otherwise.
		TreeLeaf[] leaves = { new TreeLeaf("menu", "a", null), new TreeLeaf("menu", "b", null),
				new TreeLeaf("menu", "c", null) };
		for (int i = 0; i < leaves.length; i++) {
			root.addChildNode(leaves[i]);
		}
		// All three are kept, although the comparator sees the same name.
		assertEquals(3, root.size());
		for (int i = 0; i < leaves.length; i++) {
			assertTrue("leaf " + i, root.hasChildNode(leaves[i]));
			// Each leaf is found and removed by itself, not just the first one of that name.
			assertTrue("leaf " + i, root.removeChildNode(leaves[i]));
		}
		assertTrue(root.isEmpty());
	}
}
