/*
 * Extracts each ZIP archive named on the command line into the directory given by -o. It recreates
 * directory entries and creates missing parent folders for file entries. Option parsing is
 * inherited from CommandControler, and this class supplies the accepted options through
 * hasOptionArity and allowOption, backed by OPTION_ARITY. Every entry's target path is checked
 * against the canonical output directory before anything is written. The first exception stops the
 * whole run, and main prints its message.
 */
package jp.co.eldeto.bin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * ZIP 解凍ツール.
 * 
 * ZIPアーカイブを解凍します。
 */
public class ZipMelt extends CommandControler {
	private static final String FILE_SEPARATOR = String.valueOf(File.separatorChar);

	/**
	 * Parallel arrays: arityList[i] tells whether optionList[i] takes a value, so -o needs a path
	 * and -h takes none; both arrays must keep the same length.
	 */
	private static String[]  optionList = new String[]{"-o","-h"};
	private static boolean[] arityList  = new boolean[]{true,false};
	private static Map       OPTION_ARITY;

	static{
		// Built once at class load from the two arrays, so adding an option means extending both.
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
		// Every exception is only printed; only IllegalArgumentException from the constructor also
		// shows the help.
		try{
			// オプションの解析
			ZipMelt burner = new ZipMelt(args);

			if(burner.hasOption("-h")){
				viewHelp();
			}else{
				echo("output directory: " + burner.getOption("-o"));
				echo("------------------------------------------------------");

				// アーカイブ解凍
				burner.meltArchive();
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

	public ZipMelt(String args[]) throws IllegalArgumentException {
		super(args);
	}

	/**
	 * 引数の各Zipアーカイブファイルの解凍.
	 */
	private void meltArchive() throws FileNotFoundException, ZipException, IOException {
		Iterator cursor = getArguments();
		while(cursor.hasNext()){
			// Archives are extracted in argument order, and an exception in one stops all later
			// ones.
			meltZip(new ZipFile((String)cursor.next()));
		}
	}

	/**
	 * Zipアーカイブファイルの解凍.
	 */
	private void meltZip(ZipFile zf) throws FileNotFoundException, ZipException, IOException {
		// 全Entryループ
		Enumeration cursor = zf.entries();
		while(cursor.hasMoreElements()){
			ZipEntry entry = (ZipEntry)cursor.nextElement();
			String   name  = entry.getName();

			// 出力ファイル
			File     path = resolveEntryPath(getOption("-o"), name);

			if(entry.isDirectory()){
				// ディレクトリ作成
				path.mkdirs();
			}else{
				// 親ディレクトリ作成
				File parent = path.getParentFile();
				// Needed for archives whose file entries have no separate directory entry before
				// them.
				if(parent != null && !parent.isDirectory()){
					parent.mkdirs();
				}

				// ファイル解凍
				InputStream          is  = zf.getInputStream(entry);
				BufferedInputStream  bis = new BufferedInputStream(is,1024);
				FileOutputStream     fos = new FileOutputStream(path);
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				int data = -1;
				// Copies byte by byte; the buffers on both sides keep this from becoming one
				// system call per byte.
				while((data = bis.read()) != -1){
					bos.write(data);
				}

				bos.close();
				fos.close();
				bis.close();
				is.close();
			}
		}
	}

	/**
	 * 出力ディレクトリ配下のエントリ出力先の取得.
	 */
	private static File resolveEntryPath(String dir, String name) throws IOException {
		File   path     = new File(dir, name);
		// With no -o, dir is null; new File(null, name) then resolves name against the working
		// directory, and the base becomes "." to match.
		String basePath = new File(dir == null ? "." : dir).getCanonicalPath();
		String target   = path.getCanonicalPath();
		// The trailing separator keeps a sibling from passing the prefix test. For example, with
		// base /tmp/out, the entry ../out2/a resolves to /tmp/out2/a, which does not start with
		// /tmp/out/. Canonical paths also resolve any .. segments first.
		String prefix   = basePath.endsWith(File.separator) ? basePath : basePath.concat(File.separator);
		// The target may equal the base itself, as for an entry named ./.
		if(!target.equals(basePath) && !target.startsWith(prefix)){
			throw new ZipException(name + ": The entry is outside of the output directory.");
		}
		return path;
	}

	protected boolean hasOptionArity(String name){
		try{
			// Returns the flag stored in OPTION_ARITY: true for -o, false for -h.
			return ((Boolean)OPTION_ARITY.get(name)).booleanValue();
		}catch(ClassCastException cce){
			return false;
		}
	}

	protected boolean allowOption(String name){
		// Only -o and -h are accepted.
		return OPTION_ARITY.containsKey(name);
	}

	private static void viewHelp(){
		echo( "" );
		echo( "Usage: java jp.co.eldeto.bin.ZipMelt [[Option [value]]...] path..." );
		echo( "  Options:" );
		echo( "    -o <path>" );
		echo( "             output directory." );
		echo( "    -h       print this help message." );
		echo( "" );
		echo( "  path:" );
		echo( "    source file path or source directory." );
		echo( "" );
		echo( "Example:" );
		echo( "  > java -cp ./lib/imart.jar jp.co.eldeto.bin.ZipMelt -o c:\\temp\\backup c:\\temp\\backup.zip" );
	}
}
