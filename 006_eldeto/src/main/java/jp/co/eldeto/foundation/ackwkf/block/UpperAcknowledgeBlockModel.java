package jp.co.eldeto.foundation.ackwkf.block;

/**
 * サイン登録窓口承認ブロックインタフェース
 * 
 * @see RouteModel#createUpperAcknowledgeBlock(boolean, CandidateType)
 * @see RouteModel#createUpperAcknowledgeBlock(boolean, CandidateType, String, String)
 * @see jp.co.eldeto.foundation.ackwkf.WorkFlow
 */
public interface UpperAcknowledgeBlockModel extends AcknowledgeBlockModel {
	/**
	 * The candidate type is fixed at creation, but the endable flag can be changed afterwards.
	 */
	public CandidateType getCandidateType();
	public boolean isEndable();
	public void setEndable(boolean endable);
}
