package jp.co.eldeto.system.javascript.imapi;

import java.util.List;

import jp.co.eldeto.foundation.service.client.information.ExternalDirectory;
import jp.co.eldeto.foundation.service.client.information.ExternalMemory;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * JS-Externalクラス
 */
public class ExternalObject extends ScriptableObject
	implements Cloneable, java.io.Serializable
{
	/** フォルダ */
	private final static String FOLDER = "melmelor/model/script/external";

	/** ファクトリー */
	private static ExternalDirectory FACTORY =
			ExternalDirectory.getInstance( FOLDER );

	/** 外部データ */
	private ExternalMemory EX_DATA = null;

	/**
	 * コンストラクタ
	 * @param name ファイル名(String)
	 */
	public ExternalObject( String name )
	{
		// The storage is shared through FACTORY, so objects opened with the same name use the same
		// entry in the external folder.
		this.EX_DATA = (ExternalMemory)FACTORY.getFile( name );
	}

	/**
	 * コンストラクタ
	 */
	public ExternalObject()
	{
		// EX_DATA stays null here, so every data method throws NullPointerException.
		super();
	}

	/**
	 * このクラスの名前を返します。
	 * @return "External"
	 */
	public String getClassName()
	{
		return "External";
	}

	/**
	 * このクラスのコンストラクタです。
	 * @param cx コンテキスト
	 * @param args 引数
	 * @param ctorObj コンストラクタ
	 * @param inNewExpr new演算子によって呼び出される場合はtrue
	 * @return オブジェクト
	 */
	public static Object jsConstructor
		( Context cx, Object[] args, Function ctorObj, boolean inNewExpr )
	{
		// Returns null without new, matching Drawer.
		if( !inNewExpr ){
			return null;
		}

		if( args.length > 0 ){
			return new ExternalObject(
					ScriptRuntime.toString( args[0] ) );
		}else{
			// With no argument the name comes from ScriptRuntime.toString(null).
			return new ExternalObject( ScriptRuntime.toString( null ) );
		}
	}

	/**
	 * (JS-Func)設定
	 * @param name プロパティ名
	 * @param value プロパティ値
	 * @return 前データ(JS-Map)
	 * @exception java.io.OptionalDataException
	 * @exception java.lang.ClassNotFoundException
	 * @exception java.io.IOException
	 */
	public Object jsFunction_set( Object name, Object value )
		throws java.io.OptionalDataException,
		java.lang.ClassNotFoundException,
		java.io.IOException
	{
		// 設定
		return this.EX_DATA.put( ScriptRuntime.toString( name ), value );
	}

	/**
	 * (JS-Func)取得
	 * @param name プロパティ名
	 * @return 値
	 * @exception java.lang.ClassNotFoundException
	 * @exception java.io.IOException
	 */
	public Object jsFunction_get( Object name )
		throws java.io.IOException,
		java.lang.ClassNotFoundException
	{
		// 取得
		return this.EX_DATA.get( ScriptRuntime.toString( name ) );
	}

	/**
	 * (JS-Func)削除
	 * @param name プロパティ名
	 * @return 前データ(JS-Map)
	 * @exception java.lang.ClassNotFoundException
	 * @exception java.io.IOException
	 */
	public Object jsFunction_remove( String name )
		throws java.lang.ClassNotFoundException,
		java.io.IOException
	{
		// 削除
		return this.EX_DATA.remove( ScriptRuntime.toString( name ) );
	}

	/**
	 * (JS-Func)破棄
	 * @return 削除データ数
	 * @exception java.io.IOException
	 * @exception java.lang.ClassNotFoundException
	 */
	public Object jsFunction_extinction()
		throws java.io.IOException,
		java.lang.ClassNotFoundException
	{
		// This destroys the whole named store through the factory, not just this object's view,
		// and returns the count wrapped for the script.
		return new ValueObject( FACTORY.destroy( this.EX_DATA.getName() ) );
	}

	/**
	 * (JS-Func)内容マップ
	 * @return 内容マップ(JS-Map)
	 * @exception java.lang.ClassNotFoundException
	 * @exception java.io.IOException
	 */
	public ScriptableObject jsFunction_elements()
		throws java.lang.ClassNotFoundException,
		java.io.IOException
	{
		return new ValueObject( this.EX_DATA.entryMap() );
	}

	/**
	 * (JS-Func)キーリスト
	 * @return キーの配列(JS-Array)
	 * @exception java.lang.ClassNotFoundException
	 * @exception java.io.IOException
	 */
	public Scriptable jsFunction_keys()
		throws java.lang.ClassNotFoundException,
		java.io.IOException
	{
		List keys = this.EX_DATA.keyList();

		// A null key list is passed through as null, not converted to an empty array.
		if( keys == null ){
			return null;
		}else{
			return RuntimeObject.newArrayInstance(
					keys.toArray() );
		}
	}

	/**
	 * (JS-Func)エントリ一覧
	 * @return エントリの配列(JS-Array)
	 * @exception java.lang.ClassNotFoundException
	 * @exception java.io.IOException
	 */
	public static Scriptable jsStaticFunction_entries
		( Context ctx, Scriptable thisObj, Object[] args, Function funObj )
			throws java.io.IOException,
			java.lang.ClassNotFoundException
	{
		// This is static and lists every entry under FOLDER, regardless of which object calls it.
		List entries = FACTORY.entries();

		return RuntimeObject.newArrayInstance(
				entries.toArray() );
	}
}
