/*
 * Stands for one item of the target tree in the mapping editor. It keeps the SWT TreeItem, whose
 * data MConnectionModel.validate reads as an IFMDataModel, and the connections that arrive at it,
 * at most one per source node. It has a fixed 1×1 size and fires "input" and "location" events.
 */
package jp.co.eldeto.app.producer.mapping.gef.model;

import java.util.ArrayList;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.widgets.TreeItem;

/**
 * マッピング設定機能のマッピング先のtreeItemのモデルクラス.
 */
public class RightTreeItemNodeModel extends MappingModel {
	
	/**
	 * serial id.
	 */
	private static final long serialVersionUID = 7428894275973957598L;
		
	/**
	 * modelの位置.
	 */
	private Point location;
	
	/**
	 * Its getData() must be an IFMDataModel for MConnectionModel.validate to work.
	 */
	private TreeItem treeItem;
	
	/**
	 * modelのサイズ.
	 */
	private Dimension size = new Dimension(1, 1);
	
	/**
	 * modelのコネクションマッピング要素の一覧.
	 */
	private ArrayList<MConnectionModel> inputs = new ArrayList<MConnectionModel>();
	
	/**
	 * コンストラクタ .
	 * @param location 位置
	 * @param treeItem マッピング先のtreeItem
	 */	
	public RightTreeItemNodeModel(final Point location,TreeItem treeItem) {
		super();
		this.location = location;		
		this.treeItem = treeItem;
	}
	
	public Dimension getSize() {
		return this.size;
	}
	
	/**
	 * マッピング先項目 座標を得る.
	 * @return 座標
	 */
	public Point getLocation() {
		return location;
	}
	
	/**
	 * マッピング先項目 座標を設定.
	 * @param newlocation 座標
	 */
	public void setLocation(final Point newlocation) {
		// The first location is stored without firing an event. After that, an event fires only
		// when x or y changes, and a null argument throws NullPointerException.
		if (this.location == null) {
			this.location = newlocation;
			return;
		}
		if (this.location.x == newlocation.x && this.location.y == newlocation.y) {
			return;
		}
		this.location = newlocation;
		this.firePropertyChangeListener("location", null, newlocation);
	}
	
	/**
	 * コネクション要素の一覧を得る.
	 * @return コネクション要素の一覧
	 */
	public ArrayList<MConnectionModel> getInputs() {
		return this.inputs;
	}
	
	/**
	 * コネクションを登録.
	 * @param conn コネクション
	 */
	public void addInput(final MConnectionModel conn) {
		// Sources are compared by identity, so a second connection from the same source node is
		// ignored and no event fires.
		for (MConnectionModel input : inputs) {
			if (input.getSourceNode() == conn.getSourceNode()) {
				return;
			}
		}
		this.inputs.add(conn);
		this.firePropertyChangeListener("input", null, conn);
	}
	
	/**
	 * コネクション削除.
	 * @param conn コネクション.
	 */
	public void removeInput(final MConnectionModel conn) {
		// The "input" event fires even when the connection was not in the list.
		this.inputs.remove(conn);
		this.firePropertyChangeListener("input", conn, null);
	}

	public TreeItem getTreeItem() {
		return treeItem;
	}

	public void setTreeItem(TreeItem treeItem) {
		this.treeItem = treeItem;
	}
}
