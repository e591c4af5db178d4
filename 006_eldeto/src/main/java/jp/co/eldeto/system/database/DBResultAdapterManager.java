/*
 * Maps java.sql.Types codes to DBResultAdapter instances set up in
 * conf/database-adapter-config.xml, with DBResultObjectAdapter as the fallback. Every constructor
 * call runs the synchronized initialize. initialize loads the file only while no default exists
 * and fills static state shared by all instances. Each database-adapter element names a type by
 * its Types constant name and an adapter class. That class is created by reflection, given its XML
 * node through init and stored under the type code. getAdapter only reads this state, and loading
 * failures surface as AccessSecurityConfigException.
 */
package jp.co.eldeto.system.database;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.database.DBResultAdapter;
import jp.co.eldeto.foundation.database.DBResultObjectAdapter;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.service.provider.platform.AdministrationFile;

/**
 * DBResultAdapter を管理するクラス
 * 指定タイプのDBResultAdapterを戻します
 *
 */

public class DBResultAdapterManager {
	/** データベースアダプター定義ファイル。 */
	private static final String CONFIG_FILE = "conf/database-adapter-config.xml";

	/** <database-adapter>. */
	private static final String ID_DATABASE_ADAPTER = "database-adapter";

	/** <type>. */
	private static final String ID_TYPE = "type";

	/** <adapter-class>. */
	private static final String ID_ADAPTER_CLASS = "adapter-class";

	/** アダプタのマップ */
	private static Map<Integer, DBResultAdapter> dbResultAdapters = new HashMap<Integer, DBResultAdapter>();

	/** デフォルトのアダプタ。 */
	private static DBResultAdapter defaultProvider = null;

	/**
	 * コンストラクタ
	 */
	public DBResultAdapterManager() {

		//クラス初期化処理をする
		initialize();
	}

	/**
	 * 新しいインスタンスを返す。
	 * @param className  クラス名
	 * @return 新しいインスタンス
	 */
	private static Object getNewInstance(String className) {
		// Class.forName also runs the class's static initialiser, so a failure there arrives as an
		// Error and is caught by the Throwable branch below.
		try {
			return Class.forName(className).newInstance();
		} catch (ClassNotFoundException e) {
			throw new AccessSecurityConfigException(
				AccessSecurityMessageBundle.getMessage(
						"access.security.config.class.initialize.error", className), e);
		} catch (InstantiationException e) {
		throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage(
							"access.security.config.class.initialize.error", className), e);
		} catch (IllegalAccessException e) {
			throw new AccessSecurityConfigException(
				AccessSecurityMessageBundle.getMessage(
						"access.security.config.class.initialize.error", className), e);
		} catch (Throwable e) {
			// Catches anything else, including exceptions thrown by the adapter's constructor, and
			// reports a generic system error message instead of the class-specific one.
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage("system.error"), e);
		}
	}

	/**
	 * 初期化処理をする
	 */@SuppressWarnings("unchecked")
	private static synchronized void initialize() {

		//初期化済み？
		if (defaultProvider != null) return;

		//タイプ名マップ(getBigDecimalはAPIによってはエラーとなるようなので対応する値は無し)
		Map<String, Integer> typeMap = new HashMap<String, Integer>();
		// Keys are the names expected in each type element. A name missing from this table yields
		// null, and that element is skipped without any error.
		typeMap.put("ARRAY", Integer.valueOf(java.sql.Types.ARRAY));//2003
		typeMap.put("BIGINT", Integer.valueOf(java.sql.Types.BIGINT));//-5
		typeMap.put("BINARY", Integer.valueOf(java.sql.Types.BINARY));//-2
		typeMap.put("BIT", Integer.valueOf(java.sql.Types.BIT));//-7
		typeMap.put("BLOB", Integer.valueOf(java.sql.Types.BLOB));//2004
		typeMap.put("BOOLEAN", Integer.valueOf(java.sql.Types.BOOLEAN));//16
		typeMap.put("CHAR", Integer.valueOf(java.sql.Types.CHAR));//1
		typeMap.put("CLOB", Integer.valueOf(java.sql.Types.CLOB));//2005
		typeMap.put("DATALINK", Integer.valueOf(java.sql.Types.DATALINK));//70
		typeMap.put("DATE", Integer.valueOf(java.sql.Types.DATE));//91
		typeMap.put("DECIMAL", Integer.valueOf(java.sql.Types.DECIMAL));//3
		typeMap.put("DISTINCT", Integer.valueOf(java.sql.Types.DISTINCT));//2001
		typeMap.put("DOUBLE", Integer.valueOf(java.sql.Types.DOUBLE));//8
		typeMap.put("FLOAT", Integer.valueOf(java.sql.Types.FLOAT));//6
		typeMap.put("INTEGER", Integer.valueOf(java.sql.Types.INTEGER));//4
		typeMap.put("JAVA_OBJECT", Integer.valueOf(java.sql.Types.JAVA_OBJECT));//2000
		typeMap.put("LONGVARBINARY", Integer.valueOf(java.sql.Types.LONGVARBINARY));//-4
		typeMap.put("LONGVARCHAR", Integer.valueOf(java.sql.Types.LONGVARCHAR));//-1
		typeMap.put("NULL", Integer.valueOf(java.sql.Types.NULL));//0
		typeMap.put("NUMERIC", Integer.valueOf(java.sql.Types.NUMERIC));//2
		typeMap.put("OTHER", Integer.valueOf(java.sql.Types.OTHER));//1111
		typeMap.put("REAL", Integer.valueOf(java.sql.Types.REAL));//7
		typeMap.put("REF", Integer.valueOf(java.sql.Types.REF));//2006
		typeMap.put("SMALLINT", Integer.valueOf(java.sql.Types.SMALLINT));//5
		typeMap.put("STRUCT", Integer.valueOf(java.sql.Types.STRUCT));//2002
		typeMap.put("TIME", Integer.valueOf(java.sql.Types.TIME));//92
		typeMap.put("TIMESTAMP", Integer.valueOf(java.sql.Types.TIMESTAMP));//93
		typeMap.put("TINYINT", Integer.valueOf(java.sql.Types.TINYINT));//-6
		typeMap.put("VARBINARY", Integer.valueOf(java.sql.Types.VARBINARY));//-3
		typeMap.put("VARCHAR", Integer.valueOf(java.sql.Types.VARCHAR));//12

		//XMLの読み込み
		InputStream in = null;
		try {
			// If the file cannot be opened, the IOException is written to the error report. The
			// thrown exception carries only the message, not the IOException as its cause.
			AdministrationFile file = new AdministrationFile(CONFIG_FILE);
			in = file.getInputStream();

		} catch (IOException e) {
			//エラー
			Report.error.write(AccessSecurityMessageBundle.getMessage("access.security.file.not.found",
					CONFIG_FILE), e);
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage("access.security.file.not.found",
							CONFIG_FILE));
		}

		// defaultProvider is assigned before parsing starts, and its non-null value is what later
		// initialize calls test to return early.
		try {


			//デフォルトクラスの生成
			defaultProvider = new DBResultObjectAdapter();
			//XMLのルートノード
			XmlNode rootNode = new XmlNode(DOMBuilder.newInstance(in).getRootNode());

			//データベースアダプターノード配列
			XmlNode[] adapterNodes = rootNode.select(ID_DATABASE_ADAPTER);
			// Example: an element with type VARCHAR maps to the code for Types.VARCHAR, so its
			// adapter is stored under that code. A later element with the same type replaces it,
			// since put overwrites.
			for (XmlNode adapterNode : adapterNodes) {
				//データベースタイプ
				Integer type = typeMap.get(adapterNode.getString(ID_TYPE));

				//アダプタクラス
				String className = adapterNode.getString(ID_ADAPTER_CLASS);

				//データベースタイプ取得
				if (type != null) {

					//アダプタの生成
					try {
						DBResultAdapter instance = (DBResultAdapter) getNewInstance(className);
						// init runs before the adapter is registered, so an adapter whose init
						// throws is never put in the map.
						instance.init(adapterNode.getNode());
						dbResultAdapters.put(type, instance);
					} catch (Exception e) {
						throw new AccessSecurityConfigException(
								AccessSecurityMessageBundle.getMessage(
										"access.security.config.class.initialize.error", className), e);
					}
				}
			}


		} catch (AccessSecurityConfigException e) {
			// Rethrown unchanged so the class-specific message from the loop is not replaced by
			// the generic parse error below.
			throw e;
		} catch (Exception e) {
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage("access.security.config.parse.error"), e);
		}
	}

	/**
	 * 指定したデータ型に対応するアダプターを戻す
	 * 対応するアダプターが無い場合はデフォルトのアダプターを戻す
	 * @param type データ型(java.sql.Types の値)
	 * @return type に対応したAdapterを戻します
	 */
	public DBResultAdapter getAdapter(int type) {
		// Example: if no element named DECIMAL, getAdapter(Types.DECIMAL) finds nothing here and
		// falls back to the default.
		DBResultAdapter result = dbResultAdapters.get(
				Integer.valueOf(type));
		if (result == null) {
			// An instance exists only after initialize returned normally, and initialize either
			// finds the default already set or assigns it. So this fallback is never null.
			result = defaultProvider;
		}
		return result;
	}
}
