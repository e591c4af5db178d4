/*
 * Keeps one shared RelationEditPart in the lazily created instance returned by getRelationSign.
 * setRelationEditPart stores a part only while none is held and otherwise returns false. Passing
 * null together with the held part releases it, and setRelationToNull clears it with no checks.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.util;

import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;

/**
 * 関連設定用のシングルトンオブジェクト
 *
 */
public class RelationSign {
	
	private static RelationSign relationSign = null;
	
	/**
	 * シングルトンオブジェクトを取得
	 * @return シングルトンオブジェクト
	 */
	public synchronized static RelationSign getRelationSign() {
		
		if ( relationSign == null ) {
			relationSign = new RelationSign();
		}
		
		return relationSign;
	}
	
	private RelationEditPart relationEditPart = null;
	
	/**
	 * 関連設定対象の関連を取得
	 * @return 関連
	 */
	public RelationEditPart getRelationEditPart() {
		return relationEditPart;
	}
	
	/**
	 * 関連設定元の関連（＝呼び出し元）を設定します。
	 * @param newRelation 設定したい関連
	 * @param excitingRelation 設定済みの関連
	 * @return true：成功
	 */
	public boolean setRelationEditPart(RelationEditPart newRelation, RelationEditPart excitingRelation) {
		
		if ( null == newRelation ) {
			// A null request naming a part that is not held falls through: with nothing held it
			// returns true, and with another part held it returns false.
			if ( excitingRelation.equals(relationEditPart) ) {
				// 設定済みの関連と一致する場合は解除する
				this.relationEditPart = newRelation;
				return true;
			}
		}
		
		// 既に設定済みの場合は失敗
		if (null != this.relationEditPart) {
			return false;
		}
		
		this.relationEditPart = newRelation;
		
		return true;
	}

	public void setRelationToNull() {
		relationEditPart = null;
	}
}
