/*
 * Checks, for every entry that FileObject.lists returns for a directory, whether its bytes survive
 * a round trip unchanged: from the input charset to Unicode, then to the output charset and back.
 * The default input charset comes from the server-charset property, falling back to file.encoding.
 * The default output charset comes from the application's charset handler. Command-line options
 * can override both, along with the directory, the size limit and the reporting modes. Each file
 * is reported as NOCHECK when too large, WARNING when the round trip changes it, or CAUTION when
 * reading or converting throws, and any of these clears the shared flag that picks the closing
 * message.
 */
package jp.co.eldeto.bin;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Vector;

import jp.co.eldeto.common.aid.jdk.util.charset.CharacterSetManager;
import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.foundation.service.provider.Platform;
import jp.co.eldeto.system.common.FileObject;
import jp.co.eldeto.system.jssp.provider.application.CharsetHandlerManager;

/**
 * 文字コード検証.
 * 
 * ディレクトリ配下のファイルを文字セット変換して比較し、
 * 可逆性が無いファイルを出力する.
 * 
 */
public final class UTFcheck {
	public static void main(String args[]){

		//オプション用変数
		String dir = HomeDirectory.instance().getAbsolutePath();
		// Long.MAX_VALUE means no size limit; only -m lowers it.
		long max = Long.MAX_VALUE;
		boolean trace_flag   = false;
		boolean view_flag    = false;
		boolean output_flag  = false;
		// Suffix appended to a file's path when -o saves its round-tripped bytes; an -o argument
		// with text after it replaces the suffix, so -o.bad gives name.bad.
		String  file_type    = ".out";

		///////////////////////////////////////////////////
		//環境依存文字セットは、server-charsetから取得
		///////////////////////////////////////////////////
		String inset         = Platform.getEnvironment().getProperty( "intra-mart/server-charset" , System.getProperty( "file.encoding" ) );

		///////////////////////////////////////////////////
		// 出力文字セットはアプリケーションの文字セットから取得
		///////////////////////////////////////////////////
		CharsetHandlerManager chm = CharsetHandlerManager.getManager();
		// The handler's encoding name is converted to a JDK charset name because it is later
		// passed to the String constructor and to getBytes.
		String outset        = CharacterSetManager.toJDKName(chm.getCharsetHandler().getCharacterEncoding());
		
		//メイン変数
		FileObject fo  = null;
		String fname   = null;

		//コマンドライン引数解析
		for(int i=0; i<args.length; i++){
			// Option values are glued to their letter, so substring(2) takes everything after it,
			// and matching by prefix means any argument starting with -f, -t, -d, -o or -m is
			// taken as that option.
			if(args[i].startsWith("-f")){
				inset = args[i].substring(2);
			}else if(args[i].startsWith("-t")){
				outset = args[i].substring(2);
			}else if(args[i].startsWith("-d")){
				dir = args[i].substring(2);
			}else if(args[i].startsWith("-o")){
				output_flag = true;
				if(args[i].length() > 2) file_type = args[i].substring(2);
			}else if(args[i].startsWith("-m")){
				try{
					// A non-numeric or empty -m value falls back to no limit instead of stopping
					// the run.
					max = Long.valueOf(args[i].substring(2)).longValue();
				}catch(Exception e){
					max = Long.MAX_VALUE;
				}
			}else if(args[i].equals("-v")){
				trace_flag = true;
			}else if(args[i].equals("-p")){
				view_flag = true;
			}else{
				// Any other argument, including -h, prints the help and exits with status 1 before
				// any file is read.
				viewHelp();
				System.exit(1);
			}
		}

		//ファイル処理
		fo = new FileObject(dir);

		//処理方法表示
		System.out.println( "       input charset: " + inset );
		System.out.println( "      output charset: " + outset );
		System.out.println( "      encode pattern: " + inset + " -> Unicode ->" + outset );

		//サイズ
		System.out.println( "target file max size: " + String.valueOf(max) + "[byte]" );

		//ディレクトリ
		System.out.println( "    target directory: " + fo.getAbsolutePath() );
		System.out.println( "*******************************************************************************\n" );

		//入力確認
		if(!fo.isDirectory()){
			// A missing path or a plain file ends the run with help and status 1, after the
			// settings have already been printed.
			viewHelp();
			System.exit(1);
		}

		//処理
		Vector ls = fo.lists();
		Enumeration enumeration      = ls.elements();
		boolean      flag                 = true;

		while(enumeration.hasMoreElements()){
			fname = (String)enumeration.nextElement();

			try{

				// Each listed element is taken as a path name and opened as its own FileObject.
				FileObject target    = new FileObject(fname);

				//サイズオーバー
				if(target.length() > max){
					System.out.println( "NOCHECK: " + "<size over>" + fname + "(" + String.valueOf(target.length()) + "[bytes])" );
					flag = false;
					continue;
				}

				//文字コード変換
				byte[] strm      = target.getByteArray();
				// The round trip decodes with inset, encodes to outset, decodes that with outset
				// and re-encodes with inset; characters outset cannot hold are replaced when
				// encoding, so the result differs. The comparison below decodes both arrays as
				// ISO-8859-1, which maps each byte to exactly one char, so string equality means
				// the byte arrays are identical.
				byte[] after     = new String(new String(strm, inset).getBytes(outset), outset).getBytes(inset);

				//検証
				if(new String(strm, "8859_1").equals(new String(after, "8859_1"))){
					if(trace_flag){
						System.out.print( "NOMALITY: " );
						System.out.println(fname);
					}
				}else{
					flag = false;
					System.out.print( "WARNING: " );
					System.out.println(fname);
					if(output_flag){
						// The round-tripped bytes, not the original, are written beside the file,
						// e.g. a.txt becomes a.txt.out; a failed write is only printed by
						// saveFile.
						saveFile(fname.concat(file_type), after);
					}
					if(view_flag){
						// Shows the damaged text decoded with the input charset, so replaced
						// characters are visible.
						System.out.println(new String(after, inset));
					}
				}

			}catch(Exception e){
				// Any exception, such as an unknown charset name or a read failure, is reported
				// for this file only, and the loop continues.
				System.out.print( "CAUTION: " + e.getMessage() + ": " );
				System.out.println(fname);
				flag = false;
			}
		}
		// Congratulations! is printed only when no file was skipped, changed or failed; an empty
		// directory also gets it.
		if(flag){
			System.out.println( "Congratulations!" );
		}else{
			System.out.println( "\nCompleted!" );
		}
		// The exit status is 0 whether or not warnings were printed.
		System.exit(0);
	}

	//ヘルプ表示
	public static void viewHelp(){
		System.out.println( "java jp.co.eldeto.bin.UTFcheck [-Option...]" );
		System.out.println( "  Options:");
		System.out.println( "    -v: trace mode.");
		System.out.println( "    -p: view error source.");
		System.out.println( "    -o: output error source.(make a new file name to \"%error_path%.out\")");
		System.out.println( "    -d: check target directory.(-dDirectory_name)");
		System.out.println( "    -f: input charset.(-fcharset)");
		System.out.println( "    -t: output charset.(-tcharset)");
		System.out.println( "    -m: max size of target file for check.(-msize)");
		System.out.println( "    -h: veiw help.");
	}

	/**
	 * Overwrites target_file with the given bytes; errors are printed with an ERROR: prefix and
	 * not rethrown, so the check goes on.
	 */
	private static void saveFile(String target_file, byte byteStream[]) {
		try {
			File root                = new File(target_file);
			FileOutputStream fileout = new FileOutputStream(root);
			fileout.write(byteStream);
			fileout.flush();
			fileout.close();
		}catch (Exception ex) {
			System.out.print( "ERROR: " + ex.getMessage() + ": " );
			System.out.println(target_file);
		}
	}
}
