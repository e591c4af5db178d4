package jp.co.eldeto.foundation.datastore.common.config;

/* 
 * 寿命のタイプ
 * 
 */
public class LifetimeType {

	/**
	 * 寿命のタイプがカスケードのタイプ定数
	 */
	public static final LifetimeType  CASCADE   = new LifetimeType();

	/**
	 * 寿命のタイプがnullのタイプ定数
	 */
	public static final LifetimeType  NULL      = new LifetimeType();

	/**
	 * 寿命のタイプが例外のタイプ定数
	 */
	public static final LifetimeType  EXCEPTION = new LifetimeType();

	/**
	 * プライベートコンストラクタ
	 */
	private LifetimeType() {
	}
}
