/*
 * Compiles JavaScript source files into class files through JavaScriptCompiler, driven by options
 * for optimization level, debug info, source and output directories, source charset and error
 * tolerance. main configures one compiler and one js2class instance, prints the settings, then
 * calls compile on the arguments. A file argument is compiled as given; a directory is searched
 * recursively, and only names ending in .js are compiled. Paths are resolved against the source
 * directory, and each relative path also decides the class name and its place under the output
 * directory. The static ignoreError flag, set once by main, turns most failures into messages on
 * standard error so the run continues.
 */
package jp.co.eldeto.bin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.common.platform.vm.CommandLineArgument;
import jp.co.eldeto.system.javascript.EvaluatorException;
import jp.co.eldeto.system.jssp.script.javascript.ClassNameHelper;
import jp.co.eldeto.system.jssp.script.javascript.JavaScriptCompiler;

/**
 * JavaScriptファイルコンパイラ.
 * 
 */
public class js2class {
	private static final String FILE_SEPARATOR = String.valueOf(File.separatorChar);

	// コマンドライン引数解析
	public static void main(String[] args){
		try{
			// オプション解析
			CommandLineArgument cla = new CommandLineArgument(args);

			if(cla.hasOption("-h")){
				viewHelp();
			}else{
				// JavaScriptコンパイラ
				JavaScriptCompiler jsCompiler = new JavaScriptCompiler();

				// 最適化
				if(cla.hasOption("-opt")){
					try{
						// コンパイルオプション設定
						int optimizationLevel = Integer.parseInt(cla.getOption("-opt"));
						jsCompiler.setOptimizationLevel(optimizationLevel);
					}catch(Exception e){
						throw new IllegalArgumentException("-opt: " + e.toString());
					}
				}

				// DEBUG設定
				if(cla.hasOption("-debug")){
					jsCompiler.setGeneratingDebug(true);
				}

				// コンパイラ
				js2class compiler = new js2class();

				// ソースファイルのディレクトリ設定
				if(cla.hasOption("-d")){
					String path = cla.getOption("-d");
					compiler.setSourceDirectory(new File(path));
				}

				// クラスファイルの出力ディレクトリ設定
				if(cla.hasOption("-o")){
					String path = cla.getOption("-o");
					compiler.setOutputDirectory(new File(path));
				}

				// ソースファイルの文字コード
				if(cla.hasOption("-charset")){
					String enc;
					try{
						// If getOption throws IllegalArgumentException, the platform default
						// file.encoding is used instead.
						enc = cla.getOption("-charset");
					}catch(IllegalArgumentException e){
						enc = System.getProperty("file.encoding");
					}
					compiler.setCharacterEncoding(enc);
				}

				// エラー無視
				ignoreError = cla.hasOption("-ignoreError");

				// 表示
				echo("  source directory: " + compiler.getSourceDirectory().getAbsolutePath());
				echo("  output directory: " + compiler.getOutputDirectory().getAbsolutePath());
				echo("     file encoding: " + compiler.getCharacterEncoding());
				echo("optimization level: " + String.valueOf(jsCompiler.getOptimizationLevel()));
				echo("        debug mode: " + String.valueOf(jsCompiler.isGeneratingDebug()));
				echo("------------------------------------------------------");

				// Checked only after the settings are printed, so they appear even when no path is
				// given.
				if(!cla.hasArguments()){
					throw new IllegalArgumentException("The file or the directory is not specified.");
				}

				// コンパイル
				compiler.compile(jsCompiler,cla.getArguments());
			}
		}catch(Exception e){
			// Any failure prints the stack trace and the help; no exit status is set.
			e.printStackTrace();
			viewHelp();
		}
	}

	/**
	 * Static so the static getChildNodes can read it; main sets it before compile runs.
	 */
	private static boolean ignoreError = false;

	private File sourceDirectory = null;
	private File outputDirectory = null;
	private String characterEncoding = System.getProperty("file.encoding");

	/**
	 * Both directories default to the working directory, so without -d and -o class files are
	 * written under the source tree.
	 */
	private js2class(){
		String path = System.getProperty("user.dir");
		setSourceDirectory(new File(path));
		setOutputDirectory(getSourceDirectory());
	}

	// ソースの文字コード
	public void setCharacterEncoding(String enc){
		characterEncoding = enc;
	}

	public String getCharacterEncoding(){
		return characterEncoding;
	}

	// 探索ルートディレクトリ
	public void setSourceDirectory(File dir){
		// A null argument is ignored and the previous directory is kept.
		if(dir!=null){
			sourceDirectory = dir;
		}
	}

	public File getSourceDirectory(){
		return sourceDirectory;
	}

	// 出力先ディレクトリ
	public void setOutputDirectory(File dir){
		if(dir!=null){
			outputDirectory = dir;
		}
	}

	public File getOutputDirectory(){
		return outputDirectory;
	}

	// コンパイル実行
	public void compile(JavaScriptCompiler compiler, String[] files) throws IllegalArgumentException,FileNotFoundException,UnsupportedEncodingException,IOException{
		// 出力ルートディレクトリ
		File outputParent = getOutputDirectory();
		if(!outputParent.isDirectory()){
			if(!outputParent.mkdirs()){
				throw new IOException(outputParent.getPath() + ": Creation of a directory went wrong.");
			}
		}

		// 各パスをループ
		for(int idx=0; idx<files.length;idx++){
			String pathName  = files[idx];
			File   inputPath = new File(getSourceDirectory(),pathName);

			if(inputPath.exists()){
				if(inputPath.isFile()){
					// ファイルのコンパイル
					try{
						// A file named directly is compiled whatever its extension, and the
						// relative pathName is passed so it decides the class name.
						compileFile(compiler,pathName,inputPath);
					}catch(UnsupportedEncodingException uee){
						if(!ignoreError){
							throw uee;
						}else{
							System.err.println(uee.getMessage());
						}
					}catch(IOException ioe){
						if(!ignoreError){
							throw ioe;
						}else{
							System.err.println(ioe.getMessage());
						}
					}
				}else if(inputPath.isDirectory()){
					// ディレクトリ配下のファイルをコンパイル
					String prefix = canonicalPath(pathName);
					// Ensures a trailing separator, e.g. the argument sample becomes sample\ on
					// Windows. Listed names then look like sample\x.js, relative to the source
					// directory just like a direct file argument.
					if(!prefix.endsWith(FILE_SEPARATOR)){
						prefix = prefix.concat(FILE_SEPARATOR);
					}

					// ディレクトリ配下のファイル一覧
					List list = getChildNodes(inputPath,prefix);

					// .jsファイルをひとつずつコンパイル
					Iterator iterator = list.iterator();
					while(iterator.hasNext()){
						String scriptPath = (String)iterator.next();
						if(scriptPath.endsWith(".js")){
							// Failures on files found by a directory walk are skipped with
							// "-ignoreError" as well.
							try{
								compileFile(compiler,scriptPath,new File(getSourceDirectory(),scriptPath));
							}catch(IOException | EvaluatorException e){
								if(!ignoreError){
									throw e;
								}else{
									System.err.println(e.getMessage());
								}
							}
						}
					}
				}else{
					// 無効なパス
					IOException ioe = new IOException("Invalid path: " + inputPath.getAbsolutePath());
					// The path exists but is neither a file nor a directory.
					if(!ignoreError){
						throw ioe;
					}else{
						System.err.println(ioe.getMessage());
					}
				}
			}else{
				FileNotFoundException fnfe = new FileNotFoundException(inputPath.getPath() + ": An appointed file or an appointed directory does not exist.");
				if(!ignoreError){
					throw fnfe;
				}else{
					// 無視
					System.err.println(fnfe.getMessage());
				}
			}
		}
	}

	/**
	 * パス文字の統一.
	 */
	private static String canonicalPath(String path){
		// Turns the other platform's separator into the local one, e.g. system/sub becomes
		// system\sub on Windows, so it matches prefixes built with FILE_SEPARATOR.
		if(File.separatorChar == '\\'){
			return path.replace('/',File.separatorChar);
		}else{
			return path.replace('\\',File.separatorChar);
		}
	}

	/**
	 * ディレクトリ配下のファイル一覧取得.
	 */
	private static List getChildNodes(File dir, String prefix) throws IOException {
		File[] nodes = dir.listFiles();
		// listFiles returns null when dir cannot be listed; with ignoreError, that branch
		// contributes an empty list instead of stopping the walk.
		if(nodes!=null){
			List list = new ArrayList();
			for(int idx = 0; idx < nodes.length; idx++){
				if(nodes[idx].isFile()){
					list.add(prefix.concat(nodes[idx].getName()));
				}else{
					// Subdirectories recurse with their name and a separator added to the prefix,
					// so every listed name stays relative to the source directory.
					list.addAll(getChildNodes(nodes[idx],prefix.concat(nodes[idx].getName()).concat(FILE_SEPARATOR)));
				}
			}
			return list;
		}else{
			IOException ioe = new IOException("Invalid directory path: " + dir.getAbsolutePath());
			if(ignoreError){
				System.err.println(ioe.getMessage());
				return new ArrayList();
			}else{
				throw ioe;
			}
		}
	}

	// JavaScriptファイル1つのコンパイル
	private void compileFile(JavaScriptCompiler compiler, String path, File src) throws UnsupportedEncodingException, IOException {
		FileInputStream fis = new FileInputStream(src);
		// An unknown charset name makes the InputStreamReader constructor throw
		// UnsupportedEncodingException, which compile handles by the ignoreError rule.
		Reader      in      = new InputStreamReader(fis,getCharacterEncoding());
		// The class name comes from the relative path, and toFilePath turns that name into the
		// class file's location under the output directory.
		String      className  = ClassNameHelper.toClassName(path);
		File        classFile  = new File(getOutputDirectory(),ClassNameHelper.toFilePath(className));

		echo("COMPILE: " + path + " -> " + classFile.getAbsolutePath());
		compiler.compile(in,path,className,classFile);
	}

	private static void viewHelp(){
		echo( "" );
		echo( "Usage: java jp.co.eldeto.bin.js2class [[Option [value]]...] path..." );
		echo( "  Options:" );
		echo( "    -o <path>" );
		echo( "             output place directory of a class file." );
		echo( "    -d <path>" );
		echo( "             set search path for function container." );
		echo( "    -charset <charset>" );
		echo( "             charset code of an input file." );
		echo( "    -opt <optimization level>" );
		echo( "             set optimization level[0-9]." );
		echo( "    -debug" );
		echo( "             debug information generate." );
		echo( "    -ignoreError" );
		echo( "             error is disregarded." );
		echo( "    -h       print this help message." );
		echo( "" );
		echo( "  path:" );
		echo( "    source file paths or source directories." );
		echo( "" );
		echo( "Example:" );
		echo( "  > java -cp ./lib/imart.jar jp.co.eldeto.bin.js2class -d c:\\imart\\pages -o c:\\temp\\my_app system sample" );
	}

	private static void echo(String msg){
		System.out.println(msg);
	}
}
