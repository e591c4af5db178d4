/*
 * Adds to the container contract a set of all nodes below it.
 */
package jp.co.eldeto.foundation.page;

import java.util.Set;

public interface TreeNodeProvider extends TreeNodeContainer {
	/**
	 * 配下のノードの集合を返します。
	 * 
	 */
	public Set getNodeSet();
}
