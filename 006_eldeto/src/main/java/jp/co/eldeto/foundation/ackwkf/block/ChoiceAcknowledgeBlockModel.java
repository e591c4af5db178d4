package jp.co.eldeto.foundation.ackwkf.block;

/**
 * 選択ブロックインタフェース<br/>
 * 選択ブロックは、前の稟議ブロックで承認された全ユーザが次の稟議ブロックの候補者となる
 * 稟議ブロック
 * 
 * @see AcknowledgeBlockModel
 * @see RouteModel#createChoiceAcknowledgeBlock(boolean)
 * @see RouteModel#createChoiceAcknowledgeBlock(boolean, String, String)
 * @see jp.co.eldeto.foundation.ackwkf.WorkFlow
 */
	public interface ChoiceAcknowledgeBlockModel extends AcknowledgeBlockModel {
		/**
		 * 指定した候補者を抜き出すことが可能かを返します。
		 * @return true= 編集可 / false= 編集不可
		 */
		public boolean isEndable();
		
		/**
		 * 指定候補者の検索、抜き出し可能かを設定します。
		 * <p>true: 指定したメンバーの検索より抜き出し可能として設定します。</p>
		 * <p>false: 指定したメンバーの検索から抜き出し不可として設定します。</p>
		 * @param endable true= 編集可 / false= 編集不可
		 */		
		public void setEndable(boolean endable);
	}
