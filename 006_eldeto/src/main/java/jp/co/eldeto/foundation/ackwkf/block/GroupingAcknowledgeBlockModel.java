package jp.co.eldeto.foundation.ackwkf.block;

import java.util.Iterator;

/**
 * グループブロックインタフェース
 * 
 * @see AcknowledgeBlockModel
 * @see RouteModel#createGroupingAcknowledgeBlock(String, String, String, CandidateType)
 * @see RouteModel#createGroupingAcknowledgeBlock(String, String, String, CandidateType, String, String)
 * @see jp.co.eldeto.foundation.ackwkf.WorkFlow
 */
	public interface GroupingAcknowledgeBlockModel extends AcknowledgeBlockModel {
		/**
		 * グループコードを返す
		 * @return グループコード
		 */
		public String getGroupingCode();
		
		/**
		 * グループ名称を返す
		 * @return グループ名称
		 */
		public String getGroupingName();
		

		/**
		 * このモデルを所持するルートの組織パスを取得する
		 */
		public String getOrgnPath();
		
		/**
		 * 稟議ブロック申請者および候補者タイプを取得する
		 * @return 稟議ブロック申請者および候補者タイプ
		 */
		public CandidateType getCandidateType();
		
		/**
		 * 候補者ユーザを返す
		 * @return 稟議ブロック候補者ユーザモデルのイテレータ
		 */
		public Iterator getCandidateUsers();
		/**
		 * Adds one candidate user. getCandidateUsers returns the users added this way as AckUser
		 * items.
		 */
		public void setCandidateUser(AckUser candidate_user);
	}
