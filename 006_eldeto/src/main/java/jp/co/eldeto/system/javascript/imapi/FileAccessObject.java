package jp.co.eldeto.system.javascript.imapi;

import java.io.File;
import java.io.Serializable;

import jp.co.eldeto.bin.server.core.WorkDirectory;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * サーバ上のファイルを扱うスクリプトのファイルクラスです。<br>
 * 相対パスはサーバの作業ディレクトリ({@link WorkDirectory})を基準に解決します。
 */
public class FileAccessObject extends ScriptableObject implements Serializable {

	private File file;

	/**
	 * @param pathname パス名(相対パスは作業ディレクトリ基準)
	 */
	public FileAccessObject( String pathname ) {
		File f = new File( pathname );
		// A relative path, the empty one included, resolves against the work directory. For
		// example, "a/b.txt" lands under it.
		this.file = f.isAbsolute() ? f : new File( WorkDirectory.instance(), pathname );
	}

	/**
	 * <p>内部用。</p>
	 */
	public FileAccessObject() {
	}

	@Override
	public String getClassName() {
		return "File";
	}

	/**
	 * スクリプト用コンストラクタ。
	 */
	public static Object jsConstructor( Context cx, Object[] args, Function ctorObj, boolean inNewExpr ) {
		// Called as a plain function without new, this gives null instead of a File.
		if ( !inNewExpr ) {
			return null;
		}
		// With no argument the path is empty and resolves like any other relative path.
		return new FileAccessObject( args.length != 0 ? ScriptRuntime.toString( args[0] ) : "" );
	}

	/**
	 * <p>パスを取得します。</p>
	 * @return 解決された絶対パス
	 */
	public String jsFunction_path() {
		return file.getAbsolutePath();
	}
}
