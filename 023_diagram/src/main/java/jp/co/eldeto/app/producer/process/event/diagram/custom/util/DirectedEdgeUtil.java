/*
 * Keeps one process-wide instance that records at most one DirectedEdgeEditPart, so callers can
 * claim the slot and release it only by passing the part that holds it.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.util;

import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.DirectedEdgeEditPart;

/**
 * 追加された線に対して、バックグラウンド線を選択できないようにするユーティルクラス
 */
public class DirectedEdgeUtil
{
    private static DirectedEdgeUtil relationSign = null;

    private DirectedEdgeEditPart relationEditPart = null;

    /**
     * @return DirectedEdgeUtil
     */
    public static synchronized DirectedEdgeUtil getRelationSign()
    {
        // The synchronized accessor ensures the lazy creation yields a single instance even when
        // the first calls run concurrently.
        if (relationSign == null)
        {
            relationSign = new DirectedEdgeUtil();
        }

        return relationSign;
    }

    /**
     * @return DirectedEdgeEditPart
     */
    public DirectedEdgeEditPart getRelationEditPart()
    {
        return relationEditPart;
    }

    /**
     * 新しいEditPartを設定する。既に設定されている場合は設定しない
     * 
     * @param newRelation
     *            新しいEditPart
     * @param excitingRelation
     *            現在のEditPart
     * @return boolean 設定できた場合true
     */
    public boolean setRelationEditPart(DirectedEdgeEditPart newRelation, DirectedEdgeEditPart excitingRelation)
    {
        // Example: holding A, set(B, A) returns false; set(null, A) clears the slot and returns
        // true; afterwards set(B, A) claims B and returns true.
        if (null == newRelation && excitingRelation.equals(relationEditPart))
        {
            this.relationEditPart = newRelation;
            return true;
        }

        if (null != relationEditPart)
        {
            return false;
        }

        relationEditPart = newRelation;
        return true;
    }

    /**
     * Clears the slot without the ownership check that setRelationEditPart applies.
     */
    public void setRelationToNull()
    {
        this.relationEditPart = null;
    }
}
