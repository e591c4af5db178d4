package jp.co.eldeto.system.datastore.common.accessor;

import java.io.Serializable;

/**
 * アクセッサの状態（新規・更新）を表すクラス。
 * <p>
 * 定義済みのインスタンス NEW, UPDATE のみが存在します。<br>
 * </p>
 * <br>
 */
public class AccessorState implements Serializable {
	
	
	/**
	 * 新規作成を表す状態です。<br>
	 * <br>
	 */
	public final static AccessorState NEW = new AccessorState();

	/**
	 * 更新を表す状態です。<br>
	 * <br>
	 */
	public final static AccessorState UPDATE = new AccessorState();

	/**
	 * privateのコンストラクタ。
	 */
	private AccessorState() { }
	
}
