/*
 * Root container whose getNodeSet walks its children depth first. It adds each node to a new
 * HashSet and descends into the children of every TreeBranch it meets.
 */
package jp.co.eldeto.foundation.page;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class TreeRoot extends AbstractTreeNodeContainer implements TreeNodeProvider {

	public TreeRoot() {
		super();
	}

	public TreeRoot( Comparator comparator) {
		super( comparator);
	}

	public Set getNodeSet(){
		Set nodeSet= new HashSet();

		// このルート自身は含めず、配下のノードをすべて収集する
		getNodeSet( nodeSet, getChildNodes());

		return nodeSet;
	}

	/**
	 * A node that is reached more than once is stored once, because the set ignores duplicates.
	 */
	private void getNodeSet( Set nodeSet, Collection childNodes){
		Iterator ite = childNodes.iterator();
		while( ite.hasNext()){
			Object node = ite.next();
			nodeSet.add( node);
			if( node instanceof TreeBranch){
				TreeBranch branch = (TreeBranch)node;
				getNodeSet( nodeSet, branch.getChildNodes());
			}
		}
	}
}
