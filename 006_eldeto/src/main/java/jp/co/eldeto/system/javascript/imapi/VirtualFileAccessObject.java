package jp.co.eldeto.system.javascript.imapi;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;

import jp.co.eldeto.foundation.service.client.file.NetworkFile;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * 
 * <H1>jp.co.eldeto.system.javascript.imapi.VirtualFileAccessObject</H1>
 * <p>
 * <B>■概  要</B><BR>
 * 仮想ファイルクラスです。
 * <p>
 *
 */
public class VirtualFileAccessObject extends ScriptableObject implements Serializable {
	
	/**
	 * Both fields stay null when the no-arg constructor is used, and then every file method would
	 * hit a null remoteFile.
	 */
	private String path;
	private NetworkFile remoteFile;
	
	/**
	 * 
	 * @param pathname パス名
	 * NetworkFile を内部で保持します。
	 *
	 */
	public VirtualFileAccessObject( String pathname ) {
		
		path = pathname;
		remoteFile = new NetworkFile( pathname );
	}

	/**
	 * <p>内部用。</p>
	 *
	 */
	public VirtualFileAccessObject() {
		
	}

	/**
	 * <p>クラス名を返します。</p>
	 * @see jp.co.eldeto.system.javascript.ScriptableObject#getClassName()
	 */
	@Override
	public String getClassName() {
		return "VirtualFile";
	}

	/**
	 * FirstScript用コンストラクタ。
	 * 
	 * @param cx Context
	 * @param args 引数集合
	 * @param ctorObj Function
	 * @param inNewExpr コンストラクタになるかの判定フラグ
	 * @return Object
	 * 
	 */
	public static Object jsConstructor(
			Context cx, 
			Object[] args, 
			Function ctorObj,
			boolean inNewExpr) 
	{
		if (inNewExpr) {
			// Only the first argument is used and is turned into a string; with no arguments an
			// empty path is used.
			if( args.length != 0 ){
				// コンストラクタでパス名を指定した場合
				return new VirtualFileAccessObject( ScriptRuntime.toString( args[0] ) );
			}
			else{
				// 引数が指定されなかった場合
				return new VirtualFileAccessObject( "" );
			}
		}
		// call の場合
		else {
			return null;
		}
	}
	
	/**
	 * <p>パスを取得します。</p>
	 * @return パス (String)
	 */
	public String jsFunction_path() {
		return path;
	}
	
	/**
	 * <p>ファイルが存在するかを判定します。</p>
	 * @return true : ファイルあり / false : ファイルなし
	 */
	public boolean jsFunction_exist() {
		try {
			return remoteFile.exists();
		}
		catch( IOException ioe ) {
			// For every query method, an I/O error gives a neutral value (false, 0, null or an
			// empty array) and is never thrown to the script.
			return false;
		}
	}
	
	/**
	 * <p>ファイルがディレクトリかどうかを判定します。</p>
	 * @return true : ディレクトリ / false : ディレクトリでない
	 */
	public boolean jsFunction_isDirectory() {
		try {
			return remoteFile.isDirectory();
		}
		catch( IOException ioe ) {
			return false;
		}
	}
	
	/**
	 * <p>ファイルがファイルかどうかを判定します。</p>
	 * @return true : ファイル / false : ファイルではない
	 */
	public boolean jsFunction_isFile() {
		try {
			return remoteFile.isFile();
		}
		catch( IOException ioe ) {
			return false;
		}
	}
	
	/**
	 * <p>最終更新日付を取得します。</p>
	 * @return 最終更新日付(double)
	 */
	public double jsFunction_lastModified() {
		try {
			// Converted to double because script numbers are doubles; 0 also means an error.
			return (double)remoteFile.lastModified();
		}
		catch( IOException ioe ) {
			return 0;
		}
	}
	
	/**
	 * <p>ファイルサイズを取得します。</p>
	 * @return ファイルサイズ(double)
	 */
	public double jsFunction_size() {
		try {
			return (double)remoteFile.length();
		}
		catch( IOException ioe ) {
			return 0;
		}
	}
	
	/**
	 * <p>ファイルを削除します。</p>
	 * @return true : 削除の成功 / false : 削除の失敗
	 */
	public boolean jsFunction_remove() {
		try {
			return remoteFile.remove();
		}
		catch( IOException ioe ) {
			return false;
		}
	}
	
	/**
	 * <p>このディレクトリ内にあるファイル・ディレクトリのリストを取得します。</p>
	 * @return Array配列 ファイル ・ ディレクトリのリスト
	 */
	public Object jsFunction_lists() {
		try {
			Collection list = remoteFile.lists();
			return RuntimeObject.newArrayInstance( list.toArray() );
		}
		catch( IOException ioe ) {
			// Unlike files() and directories(), an error here gives an empty array, not null.
			return RuntimeObject.newArrayInstance();
		}
	}
	
	/**
	 * <p>このディレクトリ内にあるファイルのリストを取得します。</p>
	 * @return Array配列 ファイルのリスト
	 */
	public Object jsFunction_files() {
		try {
			Collection list = remoteFile.files();
			// A null list from NetworkFile is passed on to the script as null.
			if( list == null ){
				return null;
			}
			else{
				return RuntimeObject.newArrayInstance( list.toArray() );
			}
		}
		catch( IOException ioe ) {
			return null;
		}
	}
	
	/**
	 * <p>このディレクトリ内にあるディレクトリのリストを取得します。</p>
	 * @return Array配列 ディレクトリのリスト
	 */
	public Object jsFunction_directories() {
		try {
			Collection list = remoteFile.directories();
			if( list == null ){
				return null;
			}
			else{
				return RuntimeObject.newArrayInstance( list.toArray() );
			}
		}
		catch( IOException ioe ) {
			return null;
		}
	}
	
	/**
	 * <p>親を含むすべての指定されたディレクトリを作成します。</p>
	 * @return true : 作成の成功 / false : 作成の失敗
	 */
	public boolean jsFunction_makeDirectories() {
		try {
			return remoteFile.makeDirectories();
		}
		catch( IOException ioe ) {
			return false;
		}
	}
	
	/**
	 * <p>サーバー上の別のファイルまたはディレクトリにこのファイルまたはディレクトリを移動します。</p>
	 * @param newFile 移動先のパス名
	 * @return true : 移動の成功 / false : 移動の失敗
	 */
	public boolean jsFunction_move( String newFile ) {
		try {
			return remoteFile.move( newFile );
		}
		catch( IOException ioe ) {
			return false;
		}
	}
	
	/**
	 * <p>ファイルを文字列として読み出します。</p>
	 * @return 文字列データ / 失敗時は null
	 */
	public String jsFunction_read() {
		try {
			return remoteFile.read();
		}
		catch( IOException ioe ) {
			return null;
		}
	}
	
	/**
	 * <p>ファイルに文字列を書き出します。</p>
	 * @param strm 文字列データ
	 * @return true : 書き出しに成功 / false : 書き出しに失敗
	 */
	public boolean jsFunction_write( String strm ) {
		try {
			return remoteFile.write( strm );
		}
		catch( IOException ioe ) {
			return false;
		}
	}
	
	/**
	 * <p>ファイルに文字列を追記します。</p>
	 * @param strm 文字列データ
	 * @return true : 追記に成功 / false : 追記に失敗
	 */
	public boolean jsFunction_append( String strm ) {
		
		try {
			return remoteFile.append( strm );
		}
		catch( IOException ioe ) {
			return false;
		}
	}
	
	/**
	 * <p>ファイルをバイナリデータを読み出します。</p>
	 * @return String 文字列データ
	 */
	public String jsFunction_load() {

		try {
			byte[] bytes = remoteFile.load();
			// Each byte becomes one char through ISO-8859-1, so binary data survives as a string;
			// save() reverses this.
			return new String( bytes , "8859_1");
		}
		catch( Exception e ) {
			return null;
		}
	}
	
	/**
	 * <p>ファイルをバイナリデータに書き出します。</p>
	 * @param strm 文字列データ
	 * @return true : 書き出しに成功 / false : 書き出しに失敗
	 */
	public boolean jsFunction_save( String strm ) {

		try {
			// Only chars up to U+00FF keep their value; others are replaced when the bytes are
			// produced with ISO-8859-1.
			byte[] bytes = strm.getBytes("8859_1");
			return remoteFile.save( bytes );
		}
		catch( Exception e ) {
			return false;
		}
	}
}
