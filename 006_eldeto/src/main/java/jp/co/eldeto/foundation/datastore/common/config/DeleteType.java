package jp.co.eldeto.foundation.datastore.common.config;

import java.io.Serializable;

/* 
 * 削除のタイプ
 * 
 */
public class DeleteType implements Serializable {

	/**
	 * 削除のタイプがカスケードのタイプ定数
	 */
	public static final DeleteType  CASCADE   = new DeleteType();

	/**
	 * 削除のタイプがnullのタイプ定数
	 */
	public static final DeleteType  NULL      = new DeleteType();

	/**
	 * 削除のタイプが例外のタイプ定数
	 */
	public static final DeleteType  EXCEPTION = new DeleteType();

	/**
	 * プライベートコンストラクタ
	 */
	private DeleteType() {
	}
}
