/*
 * Wraps a number for script arithmetic, but the class declares no fields. The factory, every
 * arithmetic method and toString return null, and get returns 0, so no arithmetic result can be
 * chained or read back.
 */
package jp.co.eldeto.system.javascript.imapi.procedure;

/** 
 * 実数を生成する関数クラス
 *
 *
 */
public class Procedure4RealNumber {
	
	/**
	 * 実数オブジェクトを取得する
	 */
	public static Object RealNumber(int nTarget
	) {
		return null;
	}

	/**
	 * 加算メソッド
	 */
	public Object getAdd(int nTarget) {
		return null;
	}

	/**
	 * 除算メソッド
	 */
	public Object getDiv(int nTarget) {
		return null;
	}

	/**
	 * 乗算メソッド
	 */
	public Object getMlt(int nTarget) {
		return null;
	}

	/**
	 * 減算メソッド
	 */
	public Object getSub(int nTarget) {
		return null;
	}
	
	/**
	 * JavaScript上で文字列形式への型変換時に実行されるメソッド。
	 */
	@Override
	public String toString() {
		return null;
	}

	/**
	 * 内部プロパティの値を取得する
	 */
	public int get() {
		return 0;
	}
}
