/*
 * Builds one ZIP file at the -o path from the files and directories named as arguments, creating
 * the output's parent directory first. A file argument becomes an entry named by its bare file
 * name. A directory argument is walked recursively, and each file becomes an entry relative to
 * that directory, so the directory's own name is not stored. Entry names always use forward
 * slashes. The accepted options are -o with a value and -h, declared through OPTION_ARITY, and any
 * exception ends the run with its message printed by main.
 */
package jp.co.eldeto.bin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

/**
 * ZIP 圧縮ツール.
 * 
 * ZIPアーカイブを生成します。
 */
public class ZipPack extends CommandControler {
	private static final String FILE_SEPARATOR = String.valueOf(File.separatorChar);

	/**
	 * Parallel arrays: arityList[i] tells whether optionList[i] takes a value; both must keep the
	 * same length.
	 */
	private static String[]  optionList = new String[]{"-o","-h"};
	private static boolean[] arityList  = new boolean[]{true,false};
	private static Map       OPTION_ARITY;

	static{
		OPTION_ARITY = new HashMap();
		for(int i=0; i<optionList.length; i++){
			if(arityList[i]){
				OPTION_ARITY.put(optionList[i],Boolean.TRUE);
			}else{
				OPTION_ARITY.put(optionList[i],Boolean.FALSE);
			}
		}
	}

	public static void main(String[] args){
		try{
			// オプションの解析
			ZipPack packman = new ZipPack(args);

			if(packman.hasOption("-h")){
				viewHelp();
			}else{
				echo("output file: " + packman.getOption("-o"));
				echo("------------------------------------------------------");

				// アーカイブ生成
				packman.makeArchive();
			}
		}catch(IllegalArgumentException iae){
			echo(iae.getMessage());
			viewHelp();
		}catch(FileNotFoundException fnfe){
			echo(fnfe.getMessage());
		}catch(UnsupportedEncodingException uee){
			echo(uee.getMessage());
		}catch(IOException ioe){
			echo(ioe.getMessage());
		}catch(Exception e){
			echo(e.getMessage());
		}
	}

	public ZipPack(String args[]) throws IllegalArgumentException {
		super(args);
	}

	/**
	 * Zipアーカイブファイルの生成.
	 */
	private void makeArchive() throws FileNotFoundException, ZipException, IOException {
		// 出力ファイル
		File output = new File(getOption("-o"));

		// 親ディレクトリ作成
		if(output.getParentFile() != null && !output.getParentFile().isDirectory()){
			// mkdirs returning false means the directory could not be made, so the run stops
			// before the output is opened.
			if(!output.getParentFile().mkdirs()){
				throw new IOException(output.getParentFile().getAbsolutePath() + ": Creation of a directory went wrong.");
			}
		}

		// The output is created or truncated here, before any argument is checked for existence.
		FileOutputStream     fos = new FileOutputStream(output);
		BufferedOutputStream bos = new BufferedOutputStream(fos);
		ZipOutputStream      zos = new ZipOutputStream(bos);

		// 各引数ループ
		Iterator cursor = getArguments();
		while(cursor.hasNext()){
			String   pathName  = (String)cursor.next();
			File     inputPath = new File(pathName);

			// 存在チェック
			if(!inputPath.exists()){
				// A single missing path aborts the whole archive.
				throw new FileNotFoundException(inputPath.getPath() + ": An appointed file or an appointed directory does not exist.");
			}

			if(inputPath.isFile()){
				// ファイル追加
				addZipFile(zos,inputPath,inputPath.getName());
			}else{
				// ディレクトリ配下のファイル一覧
				List view = getChildNodes(inputPath,"");

				// ひとつずつ追加
				Iterator iterator = view.iterator();
				while(iterator.hasNext()){
					String inputFile = (String)iterator.next();
					// inputFile is relative to inputPath, e.g. a file pages\sub\x.html gives
					// sub\x.html, stored as sub/x.html.
					addZipFile(zos,new File(inputPath,inputFile),inputFile);
				}
			}
		}

		// Closing the ZipOutputStream writes the archive's central directory; without it the file
		// is not a readable ZIP.
		zos.close();
		bos.close();
	}

	/**
	 * Zipファイルへの追加.
	 */
	private static void addZipFile(ZipOutputStream zos, File f, String name) throws FileNotFoundException, ZipException, IOException {
		FileInputStream     fis = new FileInputStream(f);
		BufferedInputStream bis = new BufferedInputStream(fis);
		// Backslashes from Windows relative paths become forward slashes, the separator ZIP entry
		// names use.
		ZipEntry            ze  = new ZipEntry(name.replace('\\','/'));

		// The entry is opened before reading, and the finally block closes it even if reading the
		// file fails.
		zos.putNextEntry(ze);

		try{
			int data = -1;
			while((data = bis.read()) != -1){
				zos.write(data);
			}
		}finally{
			zos.closeEntry();
			bis.close();
			fis.close();
		}
	}

	/**
	 * パス文字の統一.
	 */
	private static String canonicalPath(String path){
		// Replaces the other platform's separator with the local one, e.g. a/b becomes a\b on
		// Windows.
		if(File.separatorChar == '\\'){
			return path.replace('/',File.separatorChar);
		}else{
			return path.replace('\\',File.separatorChar);
		}
	}

	/**
	 * ディレクトリ配下のファイル一覧取得.
	 */
	private static List getChildNodes(File dir, String prefix){
		List list = new ArrayList();

		File[] nodes = dir.listFiles();
		for(int idx = 0; idx < nodes.length; idx++){
			if(nodes[idx].isFile()){
				list.add(prefix.concat(nodes[idx].getName()));
			}else{
				// Anything that is not a file is walked with its name plus a separator as the new
				// prefix; empty directories add nothing, so they get no entry.
				list.addAll(getChildNodes(nodes[idx],prefix.concat(nodes[idx].getName()).concat(FILE_SEPARATOR)));
			}
		}
		return list;
	}

	protected boolean hasOptionArity(String name){
		try{
			return ((Boolean)OPTION_ARITY.get(name)).booleanValue();
		}catch(ClassCastException cce){
			return false;
		}
	}

	protected boolean allowOption(String name){
		return OPTION_ARITY.containsKey(name);
	}

	private static void viewHelp(){
		echo( "" );
		echo( "Usage: java jp.co.eldeto.bin.ZipPack [[Option [value]]...] path..." );
		echo( "  Options:" );
		echo( "    -o <path>" );
		echo( "             output zip file path." );
		echo( "    -h       print this help message." );
		echo( "" );
		echo( "  path:" );
		echo( "    source file path or source directory." );
		echo( "" );
		echo( "Example:" );
		echo( "  > java -cp ./lib/imart.jar jp.co.eldeto.bin.ZipPack -o c:\\temp\\backup.zip c:\\imart\\pages c:\\imart\\treasure" );
	}
}
