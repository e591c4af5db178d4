/*
 * Java-side helpers that build script values (arrays, objects, Date objects) and look up symbols
 * in the shared function scope. Each creation goes through one Context held by a static
 * SoftReference, which getContext recreates after the garbage collector clears it.
 * FoundationScope4FunctionContainer.instance() serves as the scope, except in newObject when a
 * constructor's own parent scope is found. All helpers are static, and an instance only supplies
 * the script class name Runtime.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.NotAFunctionException;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.session.FoundationScope4FunctionContainer;

/**
 * <H2>Runtime</H2>
 *
 * 関数から、JavaScriptの実行モジュールを利用するためのクラスです.<br>
 **/
public class RuntimeObject extends ScriptableObject implements Serializable
{
	/**
	 * One Context is shared by all callers and held softly, so memory pressure may drop it until
	 * getContext makes a new one.
	 */
	private static	Reference	contextReference = new SoftReference(new Context());

	/**
	 * Tries the thread's context class loader first and falls back to the loader of RuntimeObject
	 * when that one cannot find the name.
	 */
	private synchronized static Class loadClass(String name) throws ClassNotFoundException
    {
		try
		{
            return Thread.currentThread().getContextClassLoader().loadClass(name);
		}
		catch(ClassNotFoundException cnfe)
		{
            return RuntimeObject.class.getClassLoader().loadClass(name);
		}
    }

	private static Context getContext()
	{
		// The reference is read once into a local, so the returned Context cannot be cleared
		// between the null check and the return; when it is already cleared, a new Context
		// replaces the reference.
		Context context = (Context)contextReference.get();
		if (context == null)
		{
			context = new Context();
			contextReference = new SoftReference(context);
		}
		return context;
	}

    public					RuntimeObject()
    {
    }

	public String getClassName()
	{
		return "Runtime";
	}

	/**
	 * FunctionContext詳細情報を取得します.
	 *
	 * @return FunctionContext情報
	 */
	public static ScriptableObject scope()
	{
		return FoundationScope4FunctionContainer.instance();
	}

	/**
	 * 指定のfunctionを取得します.
	 *
	 * @param symbol String functionの指定
	 * @return function情報
	 */
	public static Object get(String symbol)
	{
		return FoundationScope4FunctionContainer.instance().get(symbol, null);
	}

	/**
	 * NativeArrayを生成します.<br>
	 *
	 * @return 新たに生成されたインスタンス
	 */
    public static NativeArray newArrayInstance()
    {
		// Delegates with a length of 0, giving an empty array.
		return newArrayInstance(0);
    }

	/**
	 * NativeArrayを生成します.<br>
	 *
	 * @param max 配列の最大サイズ
	 * @return 新たに生成されたインスタンス
	 */
	public static NativeArray newArrayInstance(int max)
	{
		// max is passed to newArray as the array length, and the shared function scope becomes the
		// array's scope.
		return (NativeArray) getContext().newArray(FoundationScope4FunctionContainer.instance(), max);
	}

	/**
	 * NativeArrayを生成します.<br>
	 *
	 * @param list 初期値を保持したオブジェクトの配列
	 * @return 新たに生成されたインスタンス
	 */
	public static NativeArray newArrayInstance(Object[] list)
	{
		// A null or empty list gives the same empty array as newArrayInstance(). Otherwise the
		// elements are first copied into a fresh Object[], so later writes to the caller's slots
		// do not reach the array handed to newArray.
		if( list != null && list.length > 0 )
		{
			Object[] obj = new Object[list.length];
			System.arraycopy(list, 0, obj, 0, list.length);
			return (NativeArray) getContext().newArray(FoundationScope4FunctionContainer.instance(), obj);
		}
		else
		{
			return newArrayInstance();
		}
	}

	/**
	 * JavaScriptのオブジェクトを生成します.
	 * 
	 *  sample:
	 * <pre>
	 *		var name = "aaa";
	 *		var age = 20;
	 *		var javaTest = Runtime.newObject("Object",[]);
	 *		javaTest.name = name;
	 *		javaTest.age = age;
	 *		System.out.println(javaTest.toString() + '\n' + javaTest.name);	// [object Object] + '\n' + aaa
	 * </pre>
	 *
	 * @param constructorName コンストラクタ名
	 * @param args 初期値を保持したオブジェクトの配列
	 * @return 新たに生成されたインスタンス
	 */
	public static Scriptable newObject(String constructorName, Object[] args)
		throws PropertyException, NotAFunctionException, JavaScriptException
	{
		// If the constructor name resolves to a Scriptable in the shared scope, the object is
		// created in that function's parent scope; otherwise the shared scope is used.
		Object cFunc = get(constructorName);
		if ( cFunc != null && cFunc instanceof Scriptable )
		{
			return getContext().newObject(((Scriptable)cFunc).getParentScope(), constructorName, args);
		}
		else
		{
			return getContext().newObject(FoundationScope4FunctionContainer.instance(), constructorName, args);
		}
	}

	/**
	 * JavaScriptのDateオブジェクトを生成します.
	 *
	 *  sample:
	 * <pre>
	 *		var date = Runtime.newDate();
	 *		System.out.println(date.toString());
	 * </pre>
	 *
	 * @return 新たに生成されたインスタンス
	 */
	public static Scriptable newDate()
		throws PropertyException, NotAFunctionException, JavaScriptException
	{
		// Null args asks for a Date built without constructor arguments.
		return getContext().newObject(FoundationScope4FunctionContainer.instance(), "Date", null);
	}

	/**
	 * JavaScriptのDateオブジェクトを生成します.
	 *
	 *  sample:
	 * <pre>
	 *		var date = Runtime.newDate(1164088993208);
	 *		System.out.println(date.toString());
	 * </pre>
	 *
	 * @param utcMillis ミリ秒ベースの時刻
	 * @return 新たに生成されたインスタンス
	 */
	public static Scriptable newDate(long utcMillis)
		throws PropertyException, NotAFunctionException, JavaScriptException
	{
		// The time is boxed as a Long and passed as the only constructor argument, for example
		// 1164088993208 as in the sample above.
		Object[] args = {new Long(utcMillis)};
		return getContext().newObject(FoundationScope4FunctionContainer.instance(), "Date", args);
	}
}
