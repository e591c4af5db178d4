/*
 * Extends java.io.File with recursive directory listing and whole-file reading. lists() walks the
 * tree depth-first and collects the paths of regular files only. entries() adds every direct
 * child, file or directory, followed by the files found under each child directory. Both return an
 * empty Vector when list() yields null, as for a non-directory. The readString overloads decode
 * the bytes from getByteArray, which reads the file with one read call into an array sized from
 * length().
 */
package jp.co.eldeto.system.common;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
* FileObjectクラスはsuperのFileを拡張したクラスです。
* フォルダ内のファイルを一括取得したり、fileのbyte型を直接取れたり、と簡易にFileクラスが使えるような拡張を行いました。
*/
public class FileObject extends java.io.File {

	/**
	* 指定されたファイル名を利用してFileObjectを生成するコンストラクタです。
	*
	* @param sFName ファイル名
	*/
	public FileObject(String sFName){
		super(sFName);
	}

	/**
	* 指定された親ディレクトリパスとファイル名を結合してサブディレクトリのFileObjectを生成するコンストラクタです。
	*
	* @param sPName 親ディレクトリのパス
	* @param sFName ファイル名
	*/
	public FileObject(String sPName,String sFName){
		super(sPName,sFName);
	}

	/**
	* 指定されたディレクトリFileObject上とファイル名を結合してサブディレクトリのFileObjectを生成するコンストラクタです。
	*
	* @param oParent 親ディレクトリのFileObject
	* @param sFName ファイル名
	*/
	public FileObject(File oParent, String sFName) {
		super(oParent, sFName);
	}

	/**
	* 現在のディレクトリ以下のすべての「ファイル」のパスを再帰的に配列化して取得します。
	* 本メソッドはディレクトリをスキップしてファイルまでのパスを配列化します。
	* ルートFileObjectがディレクトリでなければ空のリストを返却します。
	*
	* @return Vectorパスリスト,ファイルのみの取得なのでディレクトリは含まない
	*/
	public Vector lists() {
		Vector buf = new Vector();
		String[] members = this.list();
		if( members == null ) return buf;
		for( int idx = 0; idx < members.length ; idx++ ) {
			// Child paths are built from this object's path, so the returned paths are relative or
			// absolute just as the root was given.
			FileObject child = new FileObject(this,members[idx]);
			if( child.isDirectory() ) {
				buf.addAll(child.lists());
			} else if ( child.isFile() ) {
				// Entries that are neither a directory nor a regular file, such as special files,
				// are skipped.
				buf.add(child.getPath());
			}
		}
		return buf;
	}

	/**
	* 現在のディレクトリ直下のすべての「エントリー」(ファイルとディレクトリ)のパスと、
	* サブディレクトリ以下のすべての「ファイル」のパスを取得します。
	* ルートFileObjectがディレクトリでなければ空のリストを返却します。
	*
	* @return Vectorパスのリスト,エントリーを含む
	*/
	public Vector entries() {
		Vector buf = new Vector();
		String[] members = this.list();
		if( members == null ) return buf;
		for( int idx = 0; idx < members.length ; idx++ ) {
			FileObject child = new FileObject(this,members[idx]);
			buf.add(child.getPath());
			if( child.isDirectory() ) {
				buf.addAll(child.lists());
			}
		}
		return buf;
	}

	/**
	* このファイルの内容をデフォルトの文字エンコードの文字列形式で取得します。
	*
	* @return String ファイルからの文字列
	*/
	public String readString()throws FileNotFoundException, IOException {
		// Decodes with the platform default charset, so the same file can give different text on
		// different machines.
		return new String(this.getByteArray());
	}

	/**
	* このファイルの内容を利用者の指定した文字エンコードの文字列形式で取得します。
	*
	* @return String ファイルからの文字列
	*/
	public String readString(String sEnc)throws FileNotFoundException, IOException, UnsupportedEncodingException {
		return new String(this.getByteArray(),sEnc);
	}

	/**
	* このファイルの内容を読み取りバイト配列を返却します。
	*
	* @return byte ファイルを読み込んだバイト配列
	*/
	public byte[] getByteArray() throws FileNotFoundException, IOException {
		byte[] aBuf = null;
		int iFSize = (int)this.length();
		// For a missing file length() is 0, but this constructor throws FileNotFoundException
		// before any buffer is made.
		java.io.FileInputStream oFIn = new java.io.FileInputStream(this);
		try {
			aBuf = new byte[iFSize];
			oFIn.read(aBuf);
		}finally {
			// Closing in finally releases the file handle even when read throws.
			oFIn.close();
		}
		return aBuf;
	}

}
