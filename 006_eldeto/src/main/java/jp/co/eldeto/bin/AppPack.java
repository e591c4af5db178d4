/*
 * Packs an application into a zip archive built from its compiled classes, JavaScript sources and
 * an install descriptor, driven by command-line options. The CommandControler constructor parses
 * the arguments and calls back into allowOption and hasOptionArity, which read the static
 * OPTION_ARITY table, so both depend only on static state that is ready before any instance
 * exists. getOption falls back to DEFAULT_VALUE when an option is absent. makeArchive then
 * collects the files and writes them, and every entry's content first passes through encodeStream.
 */
package jp.co.eldeto.bin;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import jp.co.eldeto.foundation.utility.io.HexOutputStream;
import jp.co.eldeto.foundation.utility.io.XOROutputStream;

/**
 * アプリケーションをアーカイブファイルにまとめるコマンド
 */
public class AppPack extends CommandControler {
	private static final String EOF = String.valueOf((char)0x1a);
	private static final String FILE_SEPARATOR = String.valueOf(File.separatorChar);
	/**
	 * Parallel to arityList: index i of arityList tells whether optionList[i] consumes the next
	 * argument as its value; only -h takes none.
	 */
	private static String[] optionList  = {"-o", "-info", "-sourcepath", "-classpath","-charset", "-h"};
	private static boolean[] arityList  = {true, true, true, true, true, false};
	private static Map OPTION_ARITY = new HashMap();
	private static Map DEFAULT_VALUE = new HashMap();

	static {
		// Fills the table that the superclass constructor consults while it parses the arguments.
		for (int i = 0; i < optionList.length; i++) {
			if (arityList[i]) OPTION_ARITY.put(optionList[i], Boolean.TRUE);
			else			  OPTION_ARITY.put(optionList[i], Boolean.FALSE);
		}

		// Defaults are resolved once, at class load, from the JVM's working directory.
		String currentDir = System.getProperty("user.dir");
		DEFAULT_VALUE.put("-o", currentDir);
		DEFAULT_VALUE.put("-info", "install.xml");
		DEFAULT_VALUE.put("-sourcepath", currentDir);
		DEFAULT_VALUE.put("-classpath", currentDir);
		// With no -charset, input text is decoded with the platform's default encoding.
		DEFAULT_VALUE.put("-charset", System.getProperty("file.encoding"));
	}

	private static void viewHelp() {
		echo("");
		echo("Usage: java jp.co.eldeto.bin.AppPack [[Option [value]]...]");
		echo("  Options:");
		echo("    -o <path>");
		echo("             output file path.");
		echo("    -sourcepath <path>");
		echo("             set directory of source file.");
		echo("    -classpath <path>");
		echo("             set directory of classes.");
		echo("    -info <filename>");
		echo("             set install.xml file");
		echo("    -charset <charset>");
		echo("             charset code of an input file.");
		echo("    -h       print this help message.");
		echo("");
		echo("Example:");
		echo("  > java -cp ./lib/imart.jar jp.co.eldeto.bin.AppPack -o myapp.zip "
									   								  + "-sourcepath c:\\temp\\my_app\\pages "
									   								  + "-classpath c:\\temp\\my_app\\lib "
									   								  + "-info install.xml");
	}

	/**
	 * Caught exceptions are echoed with a stack trace, and the process still exits with status 0
	 * afterwards, just as it does on success.
	 */
	public static void main(String[] args) {
		try {
			AppPack compiler = new AppPack(args);

			// -h takes precedence: help is shown and no archive is built, whatever other options
			// are given.
			if (compiler.hasOption("-h")) {
				viewHelp();
			} else {
				echo("     source path: " + compiler.getOption("-sourcepath"));
				echo("      class path: " + compiler.getOption("-classpath"));
				echo("     output file: " + compiler.getOption("-o"));
				echo("   file encoding: " + compiler.getOption("-charset"));
				echo("    install.xml: " + compiler.getOption("-info"));
				echo("------------------------------------------------------");

				compiler.makeArchive();
			}
		} catch(IllegalArgumentException iae) {
			echo(iae.getMessage());
			iae.printStackTrace();
			viewHelp();
		} catch(FileNotFoundException fnfe) {
			echo(fnfe.getMessage());
			fnfe.printStackTrace();
		} catch(UnsupportedEncodingException uee) {
			echo(uee.getMessage());
			uee.printStackTrace();
		} catch(IOException ioe) {
			echo(ioe.getMessage());
			ioe.printStackTrace();
		} catch(NoSuchAlgorithmException nsae) {
			echo(nsae.getMessage());
			nsae.printStackTrace();
		} catch(Exception e) {
			echo(e.getMessage());
			e.printStackTrace();
		}

		System.exit(0);
	}

	public AppPack(String[] args) throws IllegalArgumentException {
		super(args);
	}

	/**
	 * アプリをアーカイブファイルにするメソッド
	 */
	private void makeArchive() throws NoSuchAlgorithmException, FileNotFoundException, ZipException, IOException {
		// The output file is created before any input is read, so a failure later in packing can
		// leave a partial archive behind.
		File zipFile = new File(getOption("-o"));
		FileOutputStream fos = new FileOutputStream(zipFile);
		ZipOutputStream zos = new ZipOutputStream(fos);

		try {
			{// クラスファイル
				// ClassPath配下の.classファイル全て圧縮
				String classPath = this.canonicalPath(getOption("-classpath"));
				// Paths come back relative to classPath with an empty prefix, for example "com" +
				// separator + "A.class".
				List classList = this.getChildNodes(new File(classPath), "", ".class");
				// With no class files, the classes.zip entry is left out entirely.
				if (!classList.isEmpty()) {
					ZipEntry entry = new ZipEntry("classes.zip");
					zos.putNextEntry(entry);
					// The inner ZipOutputStream writes a complete zip into the open classes.zip
					// entry. finish() is called rather than close(), because close() would also
					// close zos.
					ZipOutputStream classArchive = new ZipOutputStream(zos);

					Iterator cursor = classList.iterator();
					while (cursor.hasNext()) {
						String fName = (String)cursor.next();
						File classFile = new File(classPath, fName);
						byte[] classData = AppPack.encodeFile(classFile);

						// Names are passed through canonicalPath here, and addZipFile then turns
						// every backslash into '/'.
						addZipFile(classArchive, classData, canonicalPath(fName));
					}
					classArchive.finish();
					zos.closeEntry();
				}
			}
			{// ソースファイル
				String encoding = getOption("-charset");
				// ソースパス配下の.jsファイルを圧縮
				String sourcePath = this.canonicalPath(getOption("-sourcepath"));
				// Each match becomes an entry such as "src/pages/a.js" for a file pages/a.js under
				// sourcePath.
				List srcList = this.getChildNodes(new File(sourcePath), "", ".js");

				Iterator cursor = srcList.iterator();
				while (cursor.hasNext()) {
					String fName = (String)cursor.next();
					File srcFile = new File(sourcePath, fName);
					// Text is decoded with -charset and then serialized as a char[], so the stored
					// form no longer depends on the source encoding.
					String src = AppPack.readText(srcFile, encoding);
					byte[] srcData = AppPack.encodeText(src);

					addZipFile(zos, srcData, canonicalPath("src/" + fName));
				}
			}
			{// install.xml
				// -info is resolved against the working directory, not against the source path.
				File configurationFile = new File(getOption("-info"));
				String configurationText= AppPack.readText(configurationFile, getOption("-charset"));
				AppPack.addZipFile(zos, AppPack.encodeText(configurationText), "META-INF/install.xml");
			}
		} finally {
			// Closing zos writes the central directory and also closes fos underneath it.
			zos.close();
			fos.close();
		}
	}

	/**
	 * ファイルを指定エンコーディングで読み込むメソッド
	 *
	 * @param f 読み込むファイル
	 * @param encoding ファイルのエンコーディング
	 * @return ファイルの内容
	 * @throws IOException
	 * @throws UnsupportedEncodingException
	 */
	private static String readText(File f, String encoding) throws IOException, UnsupportedEncodingException {
		// 指定ファイルのロード
		FileInputStream fis = new FileInputStream(f);
		// The buffer is sized to the file's length in bytes, cast to int.
		int size = (int)f.length();
		byte[] stream = new byte[size];
		try {
			fis.read(stream);
		} finally {
			fis.close();
		}

		return new String(stream, encoding);
	}

	/**
	 * テキストを任意の形式に暗号化し、その暗号化されたバイトカ配列を返す
	 * @param src 暗号化対象のテキスト
	 * @return 暗号化されたバイトカ配列
	 * @throws ZipException
	 * @throws IOException
	 */
	private static byte[] encodeText(String src) throws ZipException, IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		// Stores a Java-serialized char[], so a reader must deserialize the array and not read raw
		// text.
		oos.writeObject(src.toCharArray());
		oos.close();
		return encodeStream(new ByteArrayInputStream(baos.toByteArray()));
	}

	/**
	 * ファイルを任意の形式に暗号化し、その暗号化されたバイトカ配列を返す
	 * @param f 暗号化対象のファイル
	 * @return 暗号化されたバイトカ配列
	 */
	private static byte[] encodeFile(File f) throws ZipException, IOException {
		FileInputStream fis = new FileInputStream(f);
		return encodeStream(fis);
	}

	/**
	 * InputStreamを任意の形式に暗号化し、その暗号化されたバイトカ配列を返す
	 * @param in 暗号化対象のInputStream
	 * @return 暗号化されたバイトカ配列
	 */
	private static byte[] encodeStream(InputStream in) throws ZipException, IOException {
		BufferedInputStream bis = new BufferedInputStream(in, 1024);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		HexOutputStream hos = new HexOutputStream(baos);
		// Bytes flow through the chain in order: gzip compression first, then XOROutputStream with
		// 222, then HexOutputStream, and finally into baos.
		XOROutputStream xoros = new XOROutputStream(hos, 222);
		GZIPOutputStream out = new GZIPOutputStream(xoros);

		try {
			byte[] stream = new byte[1024];
			int size = 0;
			// Copies in chunks of up to 1024 bytes until the input reports end of stream.
			while ((size = bis.read(stream, 0, 1024)) != -1) {
				out.write(stream, 0, size);
			}
		} finally {
			bis.close();
			// Closing out writes the gzip trailer and flushes the chain; only after that is baos
			// complete for toByteArray.
			out.close();
		}
		return baos.toByteArray();
	}

	/**
	 * 指定ZipOutputStreamにバイトカ配列で定義されたデータを名前を付けて追加するメソッド
	 * @param zos 追加先のZipOutputStream
	 * @param b 追加するデータ
	 * @param name エントリ名
	 */
	private static void addZipFile(ZipOutputStream zos, byte[] b, String name) throws FileNotFoundException, ZipException, IOException {
		// Zip entry names use '/' as the separator, whatever the host platform.
		ZipEntry entry = new ZipEntry(name.replace('\\', '/'));
		zos.putNextEntry(entry);
		try {
			zos.write(b);
		} finally {
			// closeEntry runs even when the write fails.
			zos.closeEntry();
		}
	}

	/**
	 * 実行環境に準じたパスに変換するメソッド
	 * @param path 変換対象のパス
	 * @return 実行環境に準じたパス
	 */
	private static String canonicalPath(String path) {
		// On Windows, forward slashes become backslashes; elsewhere, backslashes become '/'. For
		// example, "src/" + "a\\b.js" gives "src\\a\\b.js" on Windows and "src/a/b.js" on other
		// systems.
		if (File.separatorChar == '\\') {
			return path.replace('/', File.separatorChar);
		} else {
			return path.replace('\\', File.separatorChar);
		}
	}

	/**
	 * ディレクトリ配下を再帰的に探索し、指定の語で終わるファイル名を取得するメソッド
	 * @param dir 探索するディレクトリ
	 * @param prefix 先頭に何をつけるか
	 * @param endWordFilter ファイル名の末尾の条件
	 * @return 条件に合うファイルの相対パス
	 */
	private static List getChildNodes(File dir, String prefix, String endWordFilter) {
		// Recurses into every subdirectory whatever its name, appending the directory name and the
		// platform separator to the prefix. For example, lib/X.class yields "lib" + separator +
		// "X.class".
		List list = new ArrayList();

		File[] nodes = dir.listFiles();
		for (int idx = 0; idx < nodes.length; idx++) {
			if (nodes[idx].isFile()) {
				if (nodes[idx].getName().endsWith(endWordFilter)) list.add(prefix.concat(nodes[idx].getName()));
			} else {
				list.addAll(getChildNodes(nodes[idx]
											   , prefix.concat(nodes[idx].getName())
											   	 				 .concat(FILE_SEPARATOR)
											   , endWordFilter));
			}
		}

		return list;
	}

	protected boolean hasOptionArity(String name) {
		try {
			// Reached from the constructor only after allowOption has accepted the name, and every
			// value in the table is a Boolean.
			return ((Boolean)OPTION_ARITY.get(name)).booleanValue();
		} catch(ClassCastException cce) {
			return false;
		}
	}
	protected boolean allowOption(String name) {
		// Any name not in optionList makes the superclass constructor throw.
		return OPTION_ARITY.containsKey(name);

	}

	public String getOption(String name) throws IllegalArgumentException {
		// A defined option returns its first value and an absent one its default, so names in
		// DEFAULT_VALUE never throw. -h has no default, which is why main tests it with hasOption.
		if (DEFAULT_VALUE.containsKey(name)) return super.getOption(name, (String)DEFAULT_VALUE.get(name));

		return super.getOption(name);
	}
}
