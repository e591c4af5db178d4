/*
 * Keeps one lazily created shared instance that holds at most one edge edit part as the active
 * arrow. setRelationEditPart works as claim and release: a claim succeeds only while nothing is
 * held, and a release (null) succeeds only when excitingRelation equals the held part.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.util;

import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.DirectedEdgeEditPart;

/**
 * 矢印の活性/非活性化のチェック用<br>
 * 
 */
public class DirectedEdgeUtil {

	/** シングルトンインスタンス */
	private static DirectedEdgeUtil relationSign = null;

	/**
	 *  対象となる矢印EditPart<br>
	 *  ダイアグラム上、一つだけの矢印情報を保持する。
	 */
	private DirectedEdgeEditPart relationEditPart = null;

	/**
	 * シングルトンインスタンスメソッド<br>
	 * 
	 * @return インスタンス
	 */
	public static synchronized DirectedEdgeUtil getRelationSign() {
		// Being synchronized means concurrent first calls still create only one instance.
		if (relationSign == null) {
			relationSign = new DirectedEdgeUtil();
		}
		return relationSign;
	}
	
	/**
	 * <矢印操作オブジェクト>ゲッター
	 * 
	 * @return <矢印操作オブジェクト>
	 */
	public DirectedEdgeEditPart getRelationEditPart() {
		return relationEditPart;
	}

	/**
	 * <矢印操作オブジェクト>セッター
	 * 
	 * @param newRelation 新しく設定する矢印EditPart
	 * @param excitingRelation 現在活性化されている矢印EditPart
	 * @return 設定できた場合true
	 */
	public boolean setRelationEditPart(DirectedEdgeEditPart newRelation, DirectedEdgeEditPart excitingRelation) {
		// 保持中の矢印と一致する場合は解除できる
		if (null == newRelation && excitingRelation.equals(relationEditPart)) {
			// Releases the hold by setting it back to null.
			relationEditPart = newRelation;
			return true;
		}
		// Any claim while one is held fails, including a second claim of the same part.
		if (null != relationEditPart) { // 既に保持している場合は設定できない
			return false;
		}
		// 他の場合、矢印編集パートを設定可
		relationEditPart = newRelation;
		return true;
	}

	/**
	 * <矢印操作オブジェクト>をクリアします。
	 */
	public void setRelationToNull() {
		// Clears the hold without checking which part held it.
		relationEditPart = null;
	}

}
