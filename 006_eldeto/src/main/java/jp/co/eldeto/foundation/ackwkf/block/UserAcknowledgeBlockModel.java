package jp.co.eldeto.foundation.ackwkf.block;

	/**
	 * 個人ブロックインタフェース
	 * 
	 * @see AcknowledgeBlockModel
	 * @see RouteModel#createUserAcknowledgeBlock(String, String, String, String)
	 * @see RouteModel#createUserAcknowledgeBlock(String, String, String, String, String, String)
	 * @see jp.co.eldeto.foundation.ackwkf.WorkFlow
	 */
	public interface UserAcknowledgeBlockModel extends AcknowledgeBlockModel {
		/**
		 * 稟議ユーザコードを返す
		 * @return 稟議ユーザコード
		 */
		public String getUserCode();
		
		/**
		 * グループ名称を返す
		 * @return グループ名称
		 */
		public String getGroupingName();
		
		/**
		 * 稟議ユーザの所属する組織パスを返す
		 * @return 稟議ユーザの所属する組織パス
		 */
		public String getOrgnPath();
		
		/**
		 * 稟議ユーザの役職名を返す
		 * @return 稟議ユーザの役職名
		 */
		public String getPostName();
	}
