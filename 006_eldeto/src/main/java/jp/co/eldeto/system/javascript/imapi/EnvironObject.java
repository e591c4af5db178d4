package jp.co.eldeto.system.javascript.imapi;

import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * JS-Environクラス
 */
public class EnvironObject extends ScriptableObject
	implements java.io.Serializable
{
	/**
	 * コンストラクタ
	 */
	public EnvironObject()
	{
		super();
	}

	/**
	 * クラス名
	 * @return Environ
	 */
	public String getClassName()
	{
		return "Environ";
	}

	// Staticメソッド

	/**
	 * (JS-Func)取得
	 * @param key リソースキー(string)
	 * @param defo デフォルト値
	 * @return リソース値
	 */
	public static String jsStaticFunction_get( Object key, Object defo )
	{
		// リソース取得
		if( defo instanceof String ){
			// The default applies only when it is a String; otherwise a missing key yields null.
			return System.getProperty( ScriptRuntime.toString( key ), (String)defo );
		}else{
			return System.getProperty( ScriptRuntime.toString( key ) );
		}
	}

	/**
	 * (JS-Func)一覧取得
	 * @return プロパティマップ(JS-Mapのように扱う。インデックスアクセス可能)
	 * @see #jsStaticFunction_get
	 */
	public static Object jsStaticFunction_list()
	{
		// 静的な環境取得
		return new ValueObject( System.getProperties() );
	}
}
