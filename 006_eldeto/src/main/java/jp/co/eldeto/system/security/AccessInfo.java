package jp.co.eldeto.system.security;

/**
 * アクセスコントロールセキュリティ設定「access-config」について個別に設定された情報を取り扱う。
 * アクセスコントロールセキュリティ設定「access-config」で設定された ID と同じ API を保持する。<br>
 *
 * @see jp.co.eldeto.system.security.AccessInfoImpl
 * @see jp.co.eldeto.system.security.Accessor
 * @see jp.co.eldeto.system.security.ReaderDecoratorVisitor
 * @see jp.co.eldeto.system.security.PostWriterListenerVisitor
 * @see jp.co.eldeto.system.security.QueryWriterListenerVisitor
 */
public interface AccessInfo {

	/**
	 * {@link jp.co.eldeto.system.security.ReaderDecoratorVisitor ReaderDecoratorVisitor}
	 * 実装クラスの情報を返します。
	 * 
	 * @return ClassInfo[] リソースアクセス時に実行される
	 * {@link jp.co.eldeto.system.security.ReaderDecoratorVisitor ReaderDecoratorVisitor}
	 * 実装クラス
	 */
	public ClassInfo[] getReaderDecorator();
	
	/**
	 * {@link jp.co.eldeto.system.security.Accessor Accessor} 実装クラスの情報を返します。
	 * 
	 * @return ClassInfo[] リソースアクセス判定に用いられる
	 * {@link jp.co.eldeto.system.security.Accessor Accessor} 実装クラス
	 */
	public ClassInfo[] getAccessor();
	
	/**
	 * {@link jp.co.eldeto.system.security.QueryWriterListenerVisitor QueryWriterListenerVisitor}
	 * 実装クラスの情報を返します。
	 * 
	 * @return ClassInfo[] リソースに変更を加える際、処理の前に実行される
	 * {@link jp.co.eldeto.system.security.QueryWriterListenerVisitor QueryWriterListenerVisitor}
	 * 実装クラス
	 */
	public ClassInfo[] getQueryWriterListener();
	
	/**
	 * {@link jp.co.eldeto.system.security.PostWriterListenerVisitor PostWriterListenerVisitor}
	 * 実装クラスの情報を返します。
	 * 
	 * @return ClassInfo[] リソースに変更を加える際、処理の後に実行される
	 * {@link jp.co.eldeto.system.security.PostWriterListenerVisitor PostWriterListenerVisitor}
	 * 実装クラス
	 */
	public ClassInfo[] getPostWriterListener();

}
