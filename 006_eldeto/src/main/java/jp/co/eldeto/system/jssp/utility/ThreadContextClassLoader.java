package jp.co.eldeto.system.jssp.utility;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;

public class ThreadContextClassLoader extends ClassLoader
{
	/**
	 * ThreadContextClassLoaderのオブジェクトを構築します。
	 */
	public ThreadContextClassLoader()
	{
		// The parent is consulted first, so the context loader only supplies classes the parent
		// cannot find.
		super( ThreadContextClassLoader.class.getClassLoader() );
	}

	/**
	 * 指定されたフルネームを持つクラスを読み込みます。
	 * @param name クラスのフルネーム
	 * @return 生成されたClassオブジェクト
	 * @throws ClassNotFoundException クラスが読み込めない場合
	 */
	protected Class findClass( String name ) throws ClassNotFoundException
	{
		return currentClassLoader().loadClass( name );
	}

	/**
	 * 指定された名前のリソースを読み込みます。
	 * @param name リソース名
	 * @return 生成されたURLオブジェクト
	 */
	protected URL findResource( String name )
	{
		return currentClassLoader().getResource( name );
	}

	/**
	 * 指定された名前のリソースを読み込みます。
	 * @param name リソース名
	 * @return 生成されたEnumerationオブジェクト
	 * @throws IOException リソースを読み込めない場合
	 */
	protected Enumeration findResources( String name ) throws IOException
	{
		return currentClassLoader().getResources( name );
	}

	/**
	 * ThreadContextのClassLoaderを取得します。設定されていない場合はシステムClassLoaderを返します。
	 */
	private ClassLoader currentClassLoader()
	{
		// Resolved on each call, so lookups follow whichever context loader the calling thread has
		// at that moment.
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		if( classLoader != null ) return classLoader;
		// Threads without a context loader fall back to the system class loader rather than
		// failing.
		return ClassLoader.getSystemClassLoader();
	}
}
