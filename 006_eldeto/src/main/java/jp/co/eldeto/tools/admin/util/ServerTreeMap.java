/*
 * A sorted map from keys to Swing tree nodes for servers. getServer returns a value only when its
 * runtime class is exactly DefaultMutableTreeNode. The three key-set methods walk every key in
 * sorted order, cast each value to a tree node, read its user object as DataForTreeNode, and
 * filter on the stand-alone and BPM flags. Each call returns a new TreeSet built from the current
 * entries.
 */
package jp.co.eldeto.tools.admin.util;

import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * サーバーのツリーノードを保持するTreeMapクラスです。
 */
public class ServerTreeMap extends TreeMap
{

	/**
	 * コンストラクタ
	 */
	public ServerTreeMap()
	{
		super();
	}
    
    /**
     * キーから値を取得します。
     * 
     * @param key key
     * @return DefaultMutableTreeNode
     */
    public DefaultMutableTreeNode getServer(String key)
    {
        Object value = this.get(key);
        if(value == null) return null;
        // The check compares exact class names, not instanceof, so a subclass of
        // DefaultMutableTreeNode stored here is returned as null.
        String className = value.getClass().getName();
        if(className.equals("javax.swing.tree.DefaultMutableTreeNode") == false) {
        	return null;
        }
        return (DefaultMutableTreeNode)value;
    }
    
    public Object putServer(Object key, DefaultMutableTreeNode server)
    {
        return this.put(key, server);
    }

	public boolean isEmpty()
	{
		return super.isEmpty();
	}

	public int hashCode()
	{
		return super.hashCode();
	}

	public boolean equals(Object obj)
	{
		return super.equals(obj);
	}

    /**
     * スタンドアローンのサーバのkeyのみを TreeSet として返します。
     * 
     * @return スタンドアローンのサーバのkeyのみを TreeSet
     */
    public TreeSet getStandAloneServerKeySet()
    {
    	// The TreeSet orders keys by their natural ordering, so keys must be mutually Comparable,
    	// as they already are inside this TreeMap.
    	TreeSet retSet = new TreeSet();
        Iterator entries = super.keySet().iterator();
        while(entries.hasNext()) {
            Object key = entries.next();
            // Every value is assumed to be a tree node whose user object is a DataForTreeNode. A
            // different value type throws ClassCastException, and a null user object throws
            // NullPointerException on the next call.
            DefaultMutableTreeNode server = (DefaultMutableTreeNode)super.get(key);
            DataForTreeNode treeServer = (DataForTreeNode)server.getUserObject();
            if(treeServer.isStandAlone() == true) {
            	retSet.add(key);
            }
        }
        return retSet;
    }

    /**
     * ROUNDROBINのサーバのkeyのみを TreeSet として返します。
     * 
     * @return ROUNDROBINのサーバのkeyのみを TreeSet
     */
    public TreeSet getRoundRobinServerKeySet()
    {
    	TreeSet retSet = new TreeSet();
        Iterator entries = super.keySet().iterator();
        while(entries.hasNext()) {
            Object key = entries.next();
            DefaultMutableTreeNode server = (DefaultMutableTreeNode)super.get(key);
            DataForTreeNode treeServer = (DataForTreeNode)server.getUserObject();
            // A key is kept only when both flags are false. So no key in this set appears in the
            // stand-alone set or in the BPM set, while a node flagged both stand-alone and BPM
            // appears in both of those sets.
            if((treeServer.isStandAlone() == false) && 
               (treeServer.isBPMServer() == false)) {
            	retSet.add(key);
            }
        }
        return retSet;
    }

    /**
     * Business Processing Management Server のkeyのみを TreeSet として返します。
     * 
     * @return Business Processing Management Server のkeyのみを TreeSet
     */
    public TreeSet getBPMServerKeySet()
    {
        TreeSet retSet = new TreeSet();
        Iterator entries = super.keySet().iterator();
        while(entries.hasNext()) {
            Object key = entries.next();
            DefaultMutableTreeNode server = (DefaultMutableTreeNode)super.get(key);
            DataForTreeNode treeServer = (DataForTreeNode)server.getUserObject();
            if(treeServer.isBPMServer() == true) {
                retSet.add(key);
            }
        }
        return retSet;
    }
}
