package jp.co.eldeto.app.producer.core.model;

/**
 * コンポーネント参照を表すオブジェクトのインタフェースです。
 * 
 */
public interface RefComponent extends RefEObjectFile {
	
	/*
	 * プロパティ
	 */
	/**
	 * 参照されているコンポーネントを取得する。
	 * @return コンポーネント
	 */
	public Component getComponent();
	
	/**
	 * 参照されているコンポーネントが存在するかの確認。
	 * @return コンポーネントが存在する場合はtrue
	 */
	public boolean exist();

}
