package jp.co.eldeto.app.producer.mapping.gef.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * マッピング設定機能のノードモデルの抽象クラス.
 */
public abstract class MappingNodeModel extends MappingModel {

	/**
	 * serial id.
	 */
	private static final long serialVersionUID = -4526781051925738344L;
	
	/**
	 * modelの名前.
	 */
	private String name;
	
	/**
	 * modelの位置.
	 */
	private Point location;	
	
	/**
	 * modelのサイズ.
	 */
	private Dimension size;
		
	/**
	 * modelのコネクションマッピング要素の一覧.
	 */
	private List<MConnectionModel> outputs = new ArrayList<MConnectionModel>();

	/**
	 * コンストラクタ.
	 * @param name 名
	 * @param location 位置
	 * @param size 大きさ
	 */
	public MappingNodeModel(final String name, final Point location, final Dimension size) {
		super();
		this.name = name;
		this.location = location;
		this.size = size;
	}
	
	/**
	 * 名称を取得.
	 * @return 名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 名称を設定.
	 * @param newName 名称
	 */
	public void setName(final String newName) {
		name = newName;
	}
	
	/**
	 * 座標を得る.
	 * @return 座標
	 */
	public Point getLocation(){
		return location;
	}
	
	/**
	 * 座標を設定.
	 * @param newPoint 座標
	 */
	public void setLocation(final Point newPoint){
		// A point with equal coordinates is ignored, so no event fires. The field and the argument
		// must not be null.
		if ((location.x == newPoint.x) && (location.y == newPoint.y)) {
			return;
		}
		location = newPoint;
		this.firePropertyChangeListener("location", null, newPoint);
	}
	
	/**
	 * 大きさを得る.
	 * @return 大きさ
	 */
	public Dimension getSize() {
		return size;
	}
	
	/**
	 * コネクション要素の一覧を得る.
	 * @return コネクション要素の一覧
	 */
	public List<MConnectionModel> getOutputs() {
		return this.outputs;
	}
	
	/**
	 * コネクションを登録.
	 * @param conn コネクション
	 */
	public void addOutput(final MConnectionModel conn) {
		// One node has at most one output per target node; a second connection to the same target
		// is dropped without an event.
		for (MConnectionModel output : outputs) {
			if (output.getTargetNode() == conn.getTargetNode()) {
				return;
			}
		}
		this.outputs.add(conn);
		this.firePropertyChangeListener("outputs", null, conn);
	}
	
	/**
	 * コネクション登録解除.
	 * @param conn コネクション
	 */
	public void removeOutput(final MConnectionModel conn) {
		// The outputs event fires even if the connection was not in the list.
		this.outputs.remove(conn);
		this.firePropertyChangeListener("outputs", conn, null);
	}
}
