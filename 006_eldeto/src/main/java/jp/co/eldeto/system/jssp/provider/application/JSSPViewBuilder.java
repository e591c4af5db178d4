package jp.co.eldeto.system.jssp.provider.application;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.bin.server.core.ProductProperties;
import jp.co.eldeto.common.aid.jdk.java.io.file.Directory;
import jp.co.eldeto.common.aid.jdk.java.lang.ExtendedClassLoader;
import jp.co.eldeto.foundation.service.client.information.core.ProductData;
import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.jssp.LocaleHandler;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.jssp.provider.SourceManager;
import jp.co.eldeto.system.jssp.script.view.Composition;
import jp.co.eldeto.system.jssp.script.view.PresentationPageCompiler;
import jp.co.eldeto.system.jssp.source.SourceFile;
import jp.co.eldeto.system.jssp.source.property.SourceProperties;
import jp.co.eldeto.system.secure.AppendProduct;
import jp.co.eldeto.system.secure.AppendProductExpiredException;
import jp.co.eldeto.system.secure.Product;

/**
 * JSSP Presentation Page Buider.<br>
 */
public class JSSPViewBuilder {
	
	/** Builder Map */
	private static Map builderMap = new HashMap();
	
	/**
	 * Returns the builder for the current locale.
	 * 
	 * @return JSSPViewBuilder.
	 * @throws IOException
	 */
	public static JSSPViewBuilder getBuilder() throws IOException {
		LocaleHandlerManager manager = LocaleHandlerManager.getManager();
		LocaleHandler handler = manager.getLocaleHandler();
		return getBuilder(handler.getLocale());
	}
	
	/**
	 * Returns the builder for the given Locale.
	 * 
	 * @param locale
	 * @return JSSPViewBuilder.
	 * @throws IOException
	 */
	public static JSSPViewBuilder getBuilder(Locale locale) throws IOException {
		// Builders are cached per Locale in a HashMap guarded by its own lock, so a builder
		// is created once per locale and then reused for every later call.
		synchronized (builderMap) {
			JSSPViewBuilder builder = (JSSPViewBuilder)builderMap.get(locale);
			if (builder == null) {
				builder = new JSSPViewBuilder(locale);
				builderMap.put(locale, builder);
			}
			return builder;
		}
	}
	
	/**
	 * Locale.
	 */
	private Locale locale = null;

	/**
	 * ClassPath.
	 */
	private Directory classPath = null;
	
	/**
	 * DynamicClassLoader.
	 */
	private ClassLoader dynamicClassLoader = null;
	
	/** Forbidden Path-Name Collection */
	private Collection forbiddenPathNames = new HashSet();
	
	/**
	 * Constructer.
	 * 
	 * @param locale
	 */
	private JSSPViewBuilder(Locale locale) throws IOException {
		// Constructing a builder empties this locale's output directory, so compiled pages left
		// from an earlier run are dropped and rebuilt from source.
		this.locale = locale;
		
		// 作業ディレクトリをクリア(コンパイル前に一度初期化)
		this.classPath = new Directory(getWorkDirectory(), locale.toString());
		if (classPath.exists()) {
			classPath.deleteChilds();
		} else if (!classPath.mkdirs()) {
			// ディレクトリが生成できなければエラー
			throw new IOException("Directory create error: " + classPath.getAbsolutePath());
		}
		
		// 動的クラスローダーを構築
		ExtendedClassLoader classLoader = new ExtendedClassLoader(getClass().getClassLoader());
		// The class loader searches the output directory, which is how findComposition picks up
		// pages that writeObject has serialized there.
		classLoader.addClassPath(this.classPath);
		this.dynamicClassLoader = classLoader;
		
		// 期限切れプロダクトのアクセス禁止パスリストを作成
		ProductData agent = ProductData.instance();
		Product product = agent.getProduct();
		// Forbidden prefixes are gathered once here; an add-on product that expires after this
		// builder exists has no effect until a new builder is made.
		for (Iterator cursor=product.getAppendProductMap().values().iterator(); cursor.hasNext(); ) {
			AppendProduct ap = (AppendProduct)cursor.next();
			if (ap.isExpired()) {
				// Null means the expired product declares no filter paths; duplicates collapse
				// because the collection is a HashSet.
				String[] pathNames = ap.getProperties("license/runtime/jssp/filter"); // アクセス禁止パスを追加
				if (pathNames != null) {
					for (int idx=0; idx<pathNames.length; idx++) {
						forbiddenPathNames.add(pathNames[idx]);
					}
				}
			}
		}
	}
	
	/**
	 * ロケールを取得します。
	 * 
	 * @return ロケール。
	 */
	public Locale getLocale() {
		return this.locale;
	}
	
	/**
	 * Object保存先ディレクトリ.
	 * 
	 * @return ディレクトリ
	 */
	public File getOutputDirectory() {
		return this.classPath;
	}
	
	/**
	 * Compositionを取得する.<br>
	 * 
	 * @param name シンボル名
	 * @return Composition。
	 * @throws JavaScriptException JavaScriptクラス生成初期化失敗。
	 * @throws FileNotFoundException 指定したName続く、ソースファイルがない。
	 * @throws IllegalAccessException ソースファイルアクセスエラー。
	 * @throws InstantiationException ソースファイルに対し、
	 *                                コンパイル済みのクラスがない。
	 * @throws IOException I/O例外。
	 * @throws ClassNotFoundException クラス読み込み例外。
	 * @throws AppendProductExpiredException アクセス禁止パスへのアクセス指定された場合
	 */
	public Composition getComposition(String name)
		throws JavaScriptException, FileNotFoundException, InstantiationException, IllegalAccessException, IOException, ClassNotFoundException, AppendProductExpiredException {
		String path = name + ".html";
		return findComposition(path);
	}

	/**
	 * Compositionを取得する.<br>
	 * 
	 * @param path シンボルパス
	 * @return Composition
	 * @throws InstantiationException ソースファイルに対し、
	 *                                コンパイル済みのクラスがない。
	 * @throws IllegalAccessException ソースファイルアクセスエラー。
	 * @throws FileNotFoundException 指定したName続く、ソースファイルがない。
	 * @throws IOException I/O エラー。
	 * @throws ClassNotFoundException クラス読み込み例外。
	 * @throws AppendProductExpiredException アクセス禁止パスへのアクセス指定された場合
	 */
	public Composition findComposition(String path)
		throws InstantiationException, IllegalAccessException, FileNotFoundException, IOException, ClassNotFoundException, AppendProductExpiredException {
		// クラスローダーからオブジェクトを取得
		InputStream inputStream = this.dynamicClassLoader.getResourceAsStream(path);
		// A serialized page in the output directory takes priority over the source, and the
		// forbidden-path check below only guards source compilation.
		if (inputStream != null) {
			ObjectInputStream in = new ObjectInputStream(inputStream);
			try {
				return (Composition)in.readObject();
			} finally {
				in.close();
			}
			
		} else {
			Iterator it;
			
			// アクセス禁止パスを確認する
			it = this.forbiddenPathNames.iterator();
			while (it.hasNext()) {
				String forbiddenPath = (String) it.next();
				// Matching is a plain string prefix, so a forbidden entry "a/b" also blocks
				// "a/bc.html".
				if (path.startsWith(forbiddenPath)) {
					// 禁止パスで始まっている → アクセス禁止エラー
					throw new AppendProductExpiredException("Access forbidden <" + path + ">");
				}
			}
			
			// ソースマネージャからソースを取得
			SourceManager sourceManager = JSSPSourceManager.getSourceManager(getLocale());
			SourceFile sourceFile = sourceManager.getSource(path);
			
			if (sourceFile != null) {
				// JSSPを構文解析
				PresentationPageCompiler compiler = new PresentationPageCompiler();
				Composition composition = compiler.compile(sourceFile.getReader());
				
				// ソースプロパティの設定に応じて、コンパイル済みPPを作業フォルダに保存
				SourceProperties properties = sourceFile.getSourceProperties();
				// A page is written only if the source properties allow it; when they throw
				// UnsupportedOperationException, the registry flag decides instead.
				try {
					if (properties.enableViewCompile()) {
						writeObject(path, composition);
					}
				} catch (UnsupportedOperationException uoe) {
					// ソースプロパティで判定できない場合はregistryの設定に従う
					Registry registry = Registry.instance();
					if (registry.isTrue("intra-mart/platform/service/application/jssp/compile/enable")) {
						writeObject(path, composition);
					}
				}
				
				// The freshly compiled composition is returned whether or not it was saved, so a
				// save that is switched off only costs a recompile on the next request.
				return composition;
			} else {
				// ソースファイルが検索対象に存在しない
				throw new FileNotFoundException(path);
			}
		}
	}
	
	/**
	 * クラスローダー用の外部フォルダに、コンパイル済みのPPをシリアライズ保存する.<br>
	 * 
	 * @param path パス
	 * @param value 保存対象
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private void writeObject(String path, Object value)
		throws FileNotFoundException, IOException {
		ProductProperties pProperties = ProductProperties.instance();
		// This product property is a second switch: with it off, nothing is written even when the
		// source or registry setting asks for a compile.
		if (pProperties.isTrue("model.page.pp.compile")) {
			// The path is resolved under the output directory, so "a/b.html" is stored at
			// "<work>/<locale>/a/b.html", where the class loader looks it up again.
			File file = new File(getOutputDirectory(), path);
			File dir = file.getParentFile();
			if (!dir.isDirectory())
				dir.mkdirs();
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			ObjectOutputStream out = new ObjectOutputStream(fileOutputStream);
			try {
				out.writeObject(value);
			} finally {
				out.close();
			}
		}
	}
	

	/**
	 * PPフォルダを取得する.<br>
	 * 
	 * @return ディレクトリ。
	 */
	private File getWorkDirectory() {
		// 出力先ディレクトリを取得
		String key = "intra-mart/platform/service/application/jssp/compile/output/view";
		Registry registry = Registry.instance();
		String path = registry.getProperty(key);
		if (path != null) {
			// 出力先ディレクトリを構築
			File file = new File(path);
			// A relative setting such as "work/view" is resolved against the home directory, not
			// the process working directory.
			if (!file.isAbsolute()) {
				// 相対パスの場合はホームディレクトリを付加
				file = new File(HomeDirectory.instance(), path);
			}
			return file;
		} else {
			// The output directory setting is required; without it no builder can be constructed.
			throw new IllegalStateException("Configuration is not found: key=" + key);
		}
	}
}
