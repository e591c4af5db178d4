package jp.co.eldeto.system.security;

import java.util.List;

/**
 * アクセスコントロールセキュリティ設定「access-config」についての実行系情報を取り扱うインターフェース。<br>
 * 
 *
 * @see jp.co.eldeto.system.security.AccessExecuterImpl
 * @see jp.co.eldeto.system.security.Accessor
 * @see jp.co.eldeto.system.security.ReaderDecoratorVisitor
 * @see jp.co.eldeto.system.security.WriterListenerVisitor
 */
public interface AccessExecuter<A,D,PL,QL> {

	/**
	 * アクセス可能判定リストを返します。
	 * 
	 * @return List<A> アクセス可能判定リスト
	 */
	public List<A> getAccessWriters();

	/**
	 * リソースに付加されたフィルタを返します。
	 * 
	 * @return A リソースに付加されたフィルタ
	 */
	public A getAccessReader();

	/**
	 * リソースにアクセスした際、デコレータリストを返します。
	 * 
	 * @return List<D> デコレータリスト
	 */
	public List<D> getDecorators();

	/**
	 * リソースを変更する際、変更後に実行されるイベントリスナーリストを返します。
	 * 
	 * @return List<PL> イベントリスナーリスト
	 */
	public List<PL> getPostWriterListeners();

	/**
	 * リソースを変更する際、変更前に実行されるイベントリスナーリストを返します。
	 * 
	 * @return List<QL> イベントリスナーリスト
	 */
	public List<QL> getQuerytWriterListeners();

}
