package jp.co.eldeto.foundation.ackwkf.block;

	/**
	 * 申請ロジック<br/>
	 * 申請ブロックをモデリングするためのインタフェース<br/>
	 * 
	 * @see RouteBlockModel
	 * @see RouteModel#getApplyBlock()
	 * @see jp.co.eldeto.foundation.ackwkf.WorkFlow
	 */
	public interface ApplyBlockModel extends RouteBlockModel {
		
		/**
		 * 承認プログラムタイプを設定した稟議ブロックに設定する
		 * @param afterProgram 承認プログラムタイプ
		 */
		public void setAfterProgram(String afterProgram);
	}
