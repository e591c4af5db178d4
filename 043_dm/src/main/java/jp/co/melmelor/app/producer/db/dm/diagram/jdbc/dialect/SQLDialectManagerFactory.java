package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

/**
 * 各データベース固有のSQL構文を扱うマネージャを生成するファクトリ
 */
public class SQLDialectManagerFactory {
	/**
	 * コンストラクタ
	 * @param isExtendable 処理の拡張性
	 */
	public SQLDialectManagerFactory(boolean isExtendable) {
		// The flag is fixed at construction.
		extendable = isExtendable;
	}

	/**
	 * 作成処理
	 * @return 各DB固有の処理を取得するマネージャ
	 */
	public ISQLDialectManager getSQLDialectManager() {
		
		//拡張性を持つ場合
		if(extendable) {
			// Each call builds a new manager, so callers never share one.
			return new ExtendableDialectManager();
			
		//拡張できない場合
		}else {
			return new DialectManager();
		}
	}
	
	private boolean extendable;
}
