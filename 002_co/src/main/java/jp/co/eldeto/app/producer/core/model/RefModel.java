package jp.co.eldeto.app.producer.core.model;

/**
 * モデル参照を表すオブジェクトのインタフェースです。
 * 
 */
public interface RefModel extends RefEObjectFile {

	/*
	 * プロパティ
	 */
	/**
	 * 参照されているモデルを取得する。
	 * @return モデル
	 */
	public Model getModel();

	/**
	 * 参照されているモデルが存在するかの確認。
	 * 
	 * @return モデルが存在する場合はtrue
	 */
	public boolean exist();

}
