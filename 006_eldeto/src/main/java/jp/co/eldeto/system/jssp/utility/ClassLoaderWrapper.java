package jp.co.eldeto.system.jssp.utility;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;

/**
 * ClassLoaderを委譲するClassLoaderです。
 * 
 */
public class ClassLoaderWrapper extends ClassLoader
{
	private ClassLoader classLoader = null;

	/**
	 * ClassLoaderを元にClassLoaderWrapper オブジェクトを構築します。
	 * @param loader 委譲元ClassLoaderオブジェクト
	 */
	public ClassLoaderWrapper( ClassLoader loader )
	{
		// Uses the loader of this class as parent, so classes visible to it win over those of the
		// wrapped loader.
		this( loader, ClassLoaderWrapper.class.getClassLoader() );
	}

	/**
	 * ClassLoaderと親となるClassLoaderを元にClassLoaderWrapper オブジェクトを構築します。
	 * @param loader 委譲元ClassLoaderオブジェクト
	 * @param parent 親となるClassLoaderオブジェクト
	 */
	public ClassLoaderWrapper( ClassLoader loader, ClassLoader parent )
	{
		// The parent is asked first by the standard loadClass delegation; the wrapped loader is
		// only reached through findClass when the parent cannot resolve the name.
		super( parent );
		classLoader = loader;
	}

	/**
	 * 指定されたフルネームを持つクラスを読み込みます。
	 * @param name クラスのフルネーム
	 * @return 生成されたClassオブジェクト
	 * @throws ClassNotFoundException クラスが読み込めない場合
	 */
	protected Class findClass( String name ) throws ClassNotFoundException
	{
		// Delegates with loadClass rather than defining bytes, so the returned Class belongs to
		// the wrapped loader, not to this one.
		return classLoader.loadClass( name );
	}

	/**
	 * 指定された名前のリソースを読み込みます。
	 * @param name リソース名
	 * @return 生成されたURLオブジェクト
	 */
	protected URL findResource( String name )
	{
		// A null result from the wrapped loader means the resource is absent; getResource then
		// returns null after the parent also missed.
		return classLoader.getResource( name );
	}

	/**
	 * 指定された名前のリソースを読み込みます。
	 * @param name リソース名
	 * @return 生成されたEnumerationオブジェクト
	 * @throws IOException リソースを読み込めない場合
	 */
	protected Enumeration findResources( String name ) throws IOException
	{
		return classLoader.getResources( name );
	}
}
