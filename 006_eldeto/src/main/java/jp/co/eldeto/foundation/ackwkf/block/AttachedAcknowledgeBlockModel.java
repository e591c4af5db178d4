package jp.co.eldeto.foundation.ackwkf.block;

/**
 * 窓口承認ブロックインタフェース
 * 
 * @see RouteModel#createAttachedAcknowledgeBlock(boolean, CandidateType)
 * @see RouteModel#createAttachedAcknowledgeBlock(boolean, CandidateType, String, String)
 * @see jp.co.eldeto.foundation.ackwkf.WorkFlow
 */
	public interface AttachedAcknowledgeBlockModel extends AcknowledgeBlockModel {
		/**
		 * Read-only view. Unlike UpperAcknowledgeBlockModel, the endable flag has no setter, so it
		 * is fixed when the block is created.
		 */
		public CandidateType getCandidateType();
		public boolean isEndable();
	}
