package jp.co.eldeto.foundation.ackwkf.block;

import java.util.Iterator;

/**
 * 承認ブロック基底インタフェース<br/>
 * 申請ブロックおよび稟議ブロックのインタフェースはこのインタフェースを継承する
 * 
 * @see RouteModel#createUserAcknowledgeBlock(String, String, String, String)
 * @see RouteModel#createGroupingAcknowledgeBlock(String, String, String, CandidateType)
 * @see RouteModel#createChoiceAcknowledgeBlock(boolean)
 * @see jp.co.eldeto.foundation.ackwkf.WorkFlow
 */
	public interface RouteBlockModel {
		/**
		 * 発行済みの稟議ルート情報コードを返す
		 * @return 稟議ルート情報コード
		 */
		public String getRouteCode();
		
		/**
		 * 発行済みの稟議ルート履歴コードを返す
		 * @return 稟議ルート履歴コード
		 */
		public String getRouteHistoryCode();
		
		/**
		 * 一意な稟議ブロックコードを返す<br/>
		 * 新しく生成された稟議ブロックモデルは一時稟議ルート情報コードのみ付け
		 * 稟議ルートを実際に発行した際に稟議ブロック情報コードが付けられる
		 * @return 稟議ブロックコード
		 */
		public String getBlockCode();
		
		/**
		 * この稟議（申請）ブロックに設定される次稟議ブロックを返す
		 * @return 次に実行する稟議ブロックモデルのイテレータ
		 */
		public Iterator getNextBlocks();
		
		/**
		 * 次稟議ブロックを設定する<br/>
		 * このメソッドを呼んだブロックで承認されると、次実行稟議ブロックとしてテーブルに登録される
		 * @param nextBlock 設定する次稟議ブロック
		 */
		public void addNextBlock(AcknowledgeBlockModel nextBlock);
		
		/**
		 * 設定された次稟議ブロックを削除する<br/>
		 * このメソッドを呼んだブロックで承認されると、次実行稟議ブロックリストから削除される
		 * @param nextBlock 設定された次稟議ブロック
		 */
		public void removeNextBlock(AcknowledgeBlockModel nextBlock);

		/**
		 * このモデルの稟議承認後に呼び出す稟議プログラムタイプを取得する
		 * @return 稟議プログラムタイプ　ロジックに紐づけられたタイプ
		 */
		public String getAfterProgram();
	}
