/*
 * Opens a function container zip archive and decodes its entries. Each entry is read through a
 * chain of hex decoding, an XOR stream, gunzip and a deserializer restricted to a single char
 * array. The configuration entry is decoded this way once, parsed into AppendProductProperties and
 * cached, and all property accessors go through that cached object. restoreSource decodes every
 * entry under "src/" and writes it as a text file under a target directory.
 */
package jp.co.eldeto.system.secure;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OptionalDataException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import jp.co.eldeto.common.aid.jdk.java.io.HexInputStream;
import jp.co.eldeto.common.aid.jdk.java.io.XORInputStream;
import jp.co.eldeto.system.Report;

/**
 * ファンクションコンテナクラス
 * <p>
 *  ファンクションコンテナのアーカイブを取り扱います。
 */
public final class ContainerPack extends ZipFile 
implements BaseModule {

	/** インストールファイル  */
	private static String CONFIG_NAME = "META-INF/install.xml";

	// 追加製品プロパティ
	private AppendProductProperties config;
	// ファンクションコンテナのアーカイブのパス
	private String archivePath;
	
	/**
	 * コンストラクタ
	 * <p>
	 * ファンクションコンテナのアーカイブを取り扱います。
	 * @param name ファンクションコンテナ パス
	 */
	public ContainerPack(String name)
	throws ZipException, IOException {
		// ZipFile opens the archive here and throws ZipException or IOException if it cannot be
		// opened as a zip.
		super(name);
		
		this.archivePath = name;
	}

	/** ファンクションコンテナのパッケージ名を返します 
	 * <p>
	 * ファンクションコンテナのパッケージ名を返します。
	 * @return パッケージ名
	 */
	public String getPackageName()
	throws ZipException, IOException, IllegalStateException {
		return this.getProperty("name");
	}

	/** ファンクションコンテナの種別を返します 
	 * <p>
	 * ファンクションコンテナの種別を返します。
	 * @return ライセンス種別
	 */
	public String getType()
	throws ZipException, IOException, IllegalStateException {
		return this.getProperty("type");
	}

	/** 指定したID値と、ファンクションコンテナの種別が一致している場合に真を返します
	 * <p>
	 * 指定したID値と、ファンクションコンテナの種別が一致している場合に真を返します。
	 * @return 一致=true 不一致=false
	 */
	public boolean compareType(String typeID)
	throws ZipException, IOException {
		// If the configuration cannot be read, getType returns null and this line throws
		// NullPointerException; compareVersion behaves the same way.
		return this.getType().equals(typeID);
	}

	/** バージョン情報を返します
	 * <p>
	 * バージョン情報を返します。
	 * @return バージョン文字列
	 */
	public String getVersion()
	throws ZipException, IOException, IllegalStateException {
		return this.getProperty("version");
	}

	/** 指定したVer値と、ファンクションコンテナのバージョンが一致しているときに真を返します
	 * <p>
	 * 指定したVer値と、ファンクションコンテナのバージョンが一致しているときに真を返します。
	 * <p>
	 * @return 一致=true 不一致=false
	 */
	public boolean compareVersion(String verID)
	throws ZipException, IOException {
		return this.getVersion().equals(verID);
	}


	/** フリーライセンスかどうかを返します。 
	 * フリーである場合trueを返します。
	 */
	public boolean isFree() {
		return isTrue("free");
	}
	
	/** 設定ファイルのXML文字配列を返します
	 * <p>
	 * 設定ファイルのXML文字配列を返します。
	 * @return 設定ファイル文字列
	 */
	public char[] getConfigData() 
	throws IOException, ClassNotFoundException {
	
		// アーカイブから設定ファイルのエントリを取得します
		ZipEntry entry = getEntry(CONFIG_NAME);
	
		// エントリが取得できているときのみ設定ファイルの取り扱いを行います
		if (entry != null) {
			// The streams wrap one another, so each reads the output of the previous one. The
			// order must be hex, then XOR, then GZIP, then object deserialization; any other order
			// feeds a decoder the wrong bytes.
			InputStream is = this.getInputStream(entry);
			
			// ファンクションコンテナの設定ファイルを文字列オブジェクトとして
			// 取得します
			BufferedInputStream bis = new BufferedInputStream(
				is,
				1024);
														
			// 16進数ストリームによる変換
			HexInputStream his		= new HexInputStream(bis);
														
			// XORストリームによる変換
			XORInputStream xoros	= new XORInputStream(his, 222);
		
			// GZIPストリームによる変換
			GZIPInputStream gzipin	= new GZIPInputStream(xoros);
		
			// シリアライズ解除
			ObjectInputStream in	= newCharArrayInputStream(gzipin);
	
			// オブジェクトを取得します。
			try {
				// Closing the outermost stream also closes every wrapped stream down to the zip
				// entry.
				return (char[])in.readObject();
				
			} finally {
				in.close();
			}	
		} else {
			// A missing configuration entry is reported as ClassNotFoundException, not
			// FileNotFoundException.
			throw new ClassNotFoundException(CONFIG_NAME + " is not faound.");
		}
	}
	
	/** 設定ファイルから、プロパティを生成し返します
	 * <p>
	 * 設定ファイルから、プロパティを生成し返します。
	 * @return プロパティ
	 */
	public AppendProductProperties getConfig() {
	
		// Every failure, including the Throwable catch-all, is logged with the archive path and
		// leads to null. The cache is set only on success, so the next call tries to read again.
		try {

			if (this.config == null) {
				this.config = new AppendProductProperties(getConfigData());
			}
			
			return this.config;
			
		} catch (ZipException ze) {
			Report.error.write("Configuration read error[" + this.archivePath + "]: "+ze.getMessage(),ze);
		
		} catch (IOException ioe) {
			Report.error.write("Configuration read error[" + this.archivePath + "]: "+ioe.getMessage(),ioe);
		
		} catch (IllegalStateException ise) {
			Report.error.write("Configuration read error[" + this.archivePath + "]: "+ise.getMessage(),ise);
		
		} catch (Throwable t) {
			Report.error.write("Configuration read error[" + this.archivePath + "]: "+t.getMessage(),t);
			this.config = null;
		
		}
		
		return null;
	}
	
	
	/** プロパティを返します 
	 * @param name プロパティ名
	 */
	private String getProperty(String name) {
		// Returns null, not an exception, when the configuration is unavailable; callers must
		// handle null.
		AppendProductProperties appendProductProperties = getConfig();
		if (appendProductProperties != null) {
			return appendProductProperties.getProperty(name);
		}
		return null;
	}
    
    
	/** プロパティが "true" かを判定します
	 * @param name プロパティ名
	 */
	private boolean isTrue(String name) {
		AppendProductProperties appendProductProperties = getConfig();
		if (appendProductProperties != null) {
			// When no configuration can be read, isFree reports false.
			return appendProductProperties.isTrue(name);
		}
		return false;
	}


	/**
	 * 重複しているキーの配列を返します。
	 * @param key キー名
	 * @return キーの配列
	 */
	public String[] getProperties(String key) {
		AppendProductProperties appendProductProperties = getConfig();
		if (appendProductProperties != null) {
			return appendProductProperties.getProperties(key);
		}
		return null;
	}	
	
	
	/**
	 * ファンクションコンテナからソースを取得します
	 * <p>
	 * ファンクションコンテナからソースを取得します。
	 * @param fileName ソース名
	 */
	public char[] getSource(String fileName) 
	throws FileNotFoundException, IOException, ClassNotFoundException {

		// The name must match the zip entry path exactly; a missing entry gives
		// FileNotFoundException.
		ZipEntry entry = getEntry(fileName);

		//ファイルが存在している場合にはソースを生成します
		if (entry != null) {
			return getSource(entry);
		} else {
			throw new FileNotFoundException(fileName + "is not faound.");
		}
	}
	
	
	/**
	 * ファンクションコンテナからソースを取得します
	 * <p>
	 * ファンクションコンテナからソースを取得します。
	 * @param entry エントリ
	 */
	public char[] getSource(ZipEntry entry) 
	throws IOException, OptionalDataException, ClassNotFoundException {

		// Uses the same decoding chain as getConfigData, so every source entry must be encoded the
		// same way as the configuration.
		InputStream is = this.getInputStream(entry);
		
		// ファンクションコンテナのソースを文字列オブジェクトとして
		// 取得します
		BufferedInputStream bis = new BufferedInputStream(
			is,
			1024);
													
		// 16進数ストリームによる変換
		HexInputStream his		= new HexInputStream(bis);
													
		// XORストリームによる変換
		XORInputStream xoris	= new XORInputStream(his, 222);
		
		// GZIPストリームによる変換
		GZIPInputStream in		= new GZIPInputStream(xoris);
		
		// シリアライズ解除
		ObjectInputStream ois	= newCharArrayInputStream(in);

		// オブジェクトを取得します。
		return (char[])ois.readObject();
	}

	/**
	 * 文字配列のみを復元するオブジェクト入力ストリームを生成します。
	 * @param in 入力ストリーム
	 * @return オブジェクト入力ストリーム
	 */
	private static ObjectInputStream newCharArrayInputStream(InputStream in)
	throws IOException {
		// resolveClass accepts only the class name of char[]; any other class or any proxy class
		// raises InvalidClassException before it is loaded. This way readObject can only return a
		// char array.
		return new ObjectInputStream(in) {
			protected Class<?> resolveClass(ObjectStreamClass desc)
			throws IOException, ClassNotFoundException {
				if (!char[].class.getName().equals(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "Unexpected class");
				}
				return super.resolveClass(desc);
			}

			protected Class<?> resolveProxyClass(String[] interfaces)
			throws IOException, ClassNotFoundException {
				throw new InvalidClassException("Unexpected proxy class");
			}
		};
	}

	/**
	 * ファンクションコンテナからソースを書き戻します。
	 * <p>
	 * ファンクションコンテナからソースを書き戻します。
	 * 
	 * @param output 書き戻す先のディレクトリ
	 * @param enctype ソースのエンコーディング
	 * @param log 書き戻したファイルのパスを出力するストリーム (null 可)
	 */
	public void restoreSource(File output, String enctype, PrintStream log) 
	throws
		FileNotFoundException,
		UnsupportedEncodingException,
		IOException,
		ClassNotFoundException {

		// Only entries whose names start with "src/" are written; all other entries are skipped.
		for (Enumeration cursor = this.entries();cursor.hasMoreElements();) {
			ZipEntry entry = (ZipEntry)cursor.nextElement();
			String name = entry.getName();

			if (name.startsWith("src/")) {
				// Drops the four characters "src/", so "src/a/B.java" is written to
				// output/a/B.java.
				File path = new File(output, name.substring(4));
				String base = output.getCanonicalPath();
				String target = path.getCanonicalPath();
				// Both paths are canonical, so "src/../x" resolves outside the output directory
				// and is rejected. The separator is appended so that a sibling such as "/out2"
				// does not pass as being inside "/out". The exception stops the loop, and files
				// already written stay on disk.
				if (!target.equals(base) && !target.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
					throw new IOException("Invalid entry name: " + name);
				}
				
				if (entry.isDirectory()) {
					// ディレクトリと判断された場合、ディレクトリ作成を行います。
					path.mkdirs();
					continue;
				}
				
				// Entries can appear without their directory entries, so the parent directory is
				// created when it is missing.
				File parent = path.getParentFile();
				
				if (!parent.isDirectory()) {
					// 親ディレクトリが存在しない場合に、ディレクトリ作成を行います。
					parent.mkdirs();
				}
				
				char[] src = getSource(entry);

				FileOutputStream fos = new FileOutputStream(path);
				// Converts the decoded characters to bytes in the given encoding; an unknown
				// encoding name throws UnsupportedEncodingException.
				fos.write(new String(src).getBytes(enctype));
				fos.close();
				
				if (log != null) {
					log.println(path.getAbsolutePath());
				}
			}
		}
	}
}
