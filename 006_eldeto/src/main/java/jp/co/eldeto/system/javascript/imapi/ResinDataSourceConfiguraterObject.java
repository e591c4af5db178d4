/*
 * Exposes a data-source configurater to scripts as a `ResinDataSourceConfigurater` object whose
 * methods bind, rebind, unbind, list, read and connection-test data-source definitions. Script
 * objects come in through `toDataSourceInfo` and `toDriverInfo`, which build Java info beans, and
 * results go back out through `toDataSourceInfoObject` and `toDriverInfoObject`, which build
 * `ValueObject`s with the same keys. Each script method wraps its configurater call in a
 * `ResultInfo`, turning exceptions into error results after logging them. The configurater is set
 * only through the private constructor that `jsConstructor` calls, and every method then uses it.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.database.JDBCDriverInfo;
import jp.co.eldeto.foundation.database.ResinDataSourceConfigurater;
import jp.co.eldeto.foundation.database.ResinDataSourceInfo;
import jp.co.eldeto.foundation.database.exception.DataSourceConfigSystemException;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.model.ResultInfo;

/**
 * Instances made by the public no-argument constructor keep `config` null; only instances made
 * through `jsConstructor` hold a configurater.
 */
public class ResinDataSourceConfiguraterObject extends ScriptableObject {
	/** 造成器オブジェクトラベル */
	private static final String JNDI_NAME = "jndiName";
	/**
	 * `DRIVER_NAME` is the key of the nested driver object inside a data-source object. The
	 * `DRIVER_*` keys that follow are read and written inside that nested object, not at the top
	 * level.
	 */
	private static final String DRIVER_NAME = "driver";
	private static final String DRIVER_TYPE = "type";
	private static final String DRIVER_URL = "url";
	private static final String DRIVER_USER = "user";
	private static final String DRIVER_PASSWORD = "password";
	private static final String DRIVER_PROPERTY = "property";
	private static final String MAX_CONNECTIONS = "maxConnections";
	private static final String MAX_CREATE_CONNECTIONS = "maxCreateConnections";
	private static final String MAX_CLOSE_STATEMENTS = "maxCloseStatements";
	private static final String PREPARED_STATEMENT_CACHE_SIZE = "preparedStatementCacheSize";
	private static final String MAX_IDLE_TIME = "maxIdleTime";
	private static final String MAX_POOL_TIME = "maxPoolTime";
	private static final String MAX_ACTIVE_TIME = "maxActiveTime";
	private static final String CONNECTION_WAIT_TIME = "connectionWaitTime";
	private static final String MAX_OVERFLOW_CONNECTIONS = "maxOverflowConnections";
	private static final String TRANSACTION_TIMEOUT = "transactionTimeout";
	private static final String SPY = "spy";
	private static final String PING = "ping";
	private static final String PING_INTERVAL = "pingInterval";
	private static final String PING_TABLE = "pingTable";
	private static final String PING_QUERY = "pingQuery";

	/** 造成器 */
	private ResinDataSourceConfigurater config = null;

	/** ロガー */
	private static final Logger logger = Logger.getLogger();

	/** {@inheritDoc} */
	@Override
	public String getClassName() {
		// This is the name scripts see, which differs from the Java class name.
		return "ResinDataSourceConfigurater";
	}

	/**
	 * コンストラクタ
	 */
	public ResinDataSourceConfiguraterObject() {
	}

	/**
	 * コンストラクタ
	 */
	private ResinDataSourceConfiguraterObject(ResinDataSourceConfigurater config) {
		this.config = config;
	}

	/**
	 * コンストラクタ
	 *
	 * @param cx コンテキスト
	 * @param args コンストラクタに渡された引数
	 * @param ctorObj コンストラクタ関数
	 * @param inNewExpr new式の結果として起動された場合は、true 関数として起動された場合はfalse
	 * @return ResinDataSourceConfiguraterオブジェクト
	 */
	public static Object jsConstructor(
			Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// Called as a plain function rather than with `new`, it yields null and creates no object.
		if (!inNewExpr) {
			return null;
		}

		// Each `new` in script gets its own fresh configurater.
		return new ResinDataSourceConfiguraterObject(new ResinDataSourceConfigurater());
	}

	/**
	 * jndiを登録します。
	 *
	 * @param object 登録するjndiの情報
	 * @return 処理結果
	 */
	public Scriptable jsFunction_bind(Scriptable object) {
		Scriptable result = null;
		try {
			// Conversion happens inside the `try`, so problems raised while reading the script
			// object are also turned into result objects.
			config.bind(toDataSourceInfo(object));
			result = ResultInfo.createSuccessInfo();

		} catch (IllegalArgumentException e) {
			logger.error(e.getMessage(), e);
			// `IllegalArgumentException` is reported as an argument error. Any other exception
			// falls through to the processing-error branch, so the script always gets a result
			// object rather than a Java exception.
			result = ResultInfo.createArgsErrInfo(e);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			result = ResultInfo.createProcErrInfo(e);
		}

		return result;
	}

	/**
	 * jndiの再登録を行います。
	 *
	 * @param object 登録するjndiの情報
	 * @return 処理結果
	 */
	public Scriptable jsFunction_rebind(Scriptable object) {
		Scriptable result = null;
		try {
			// Takes input in the same shape as `bind` and uses the same conversion.
			config.rebind(toDataSourceInfo(object));
			result = ResultInfo.createSuccessInfo();

		} catch (IllegalArgumentException e) {
			logger.error(e.getMessage(), e);
			result = ResultInfo.createArgsErrInfo(e);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			result = ResultInfo.createProcErrInfo(e);
		}

		return result;
	}

	/**
	 * jndiをアンバインドします。
	 *
	 * @param jndiName jndi名
	 * @return 処理結果
	 */
	public Scriptable jsFunction_unbind(String jndiName) {
		Scriptable result = null;
		try {
			// The name goes to the configurater as given, with no conversion or check here.
			config.unbind(jndiName);
			result = ResultInfo.createSuccessInfo();

		} catch (IllegalArgumentException e) {
			logger.error(e.getMessage(), e);
			result = ResultInfo.createArgsErrInfo(e);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			result = ResultInfo.createProcErrInfo(e);
		}

		return result;
	}

	/**
	 * 設定済みのjndiリストを取得します。
	 *
	 * @return 処理結果
	 */
	public Scriptable jsFunction_getResinDataSourceInfos() {
		Scriptable result = null;
		try {
			// Jndiの取得
			ResinDataSourceInfo[] infos = config.getResinDataSourceInfos();
			// The array matches the count returned. An info that converts to null stays as a null
			// element.
			Object[] objects = new Object[infos.length];

			for (int i = 0; i < infos.length; i++) {
				objects[i] = toDataSourceInfoObject(infos[i]);
			}

			// The converted list is wrapped as a script array inside the success result.
			result = ResultInfo.createSuccessInfo(RuntimeObject.newArrayInstance(objects));

		} catch (DataSourceConfigSystemException e) {
			// Only `DataSourceConfigSystemException` is turned into an error result here. Other
			// exceptions from this method reach the caller.
			logger.error(e.getMessage(), e);
			result = ResultInfo.createProcErrInfo(e);
		}

		return result;
	}

	/**
	 * jndiの設定情報を取得します。
	 *
	 * @param jndiName jndi名
	 * @return 処理結果
	 */
	public Scriptable jsFunction_getResinDataSourceInfo(String jndiName) {
		Scriptable result = null;
		try {
			// Jndi情報を取得
			ResinDataSourceInfo info = config.getResinDataSourceInfo(jndiName);
			// A null info converts to null, so the result is still a success, carrying a null
			// payload.
			result = ResultInfo.createSuccessInfo(toDataSourceInfoObject(info));

		} catch (IllegalArgumentException e) {
			logger.error(e.getMessage(), e);
			result = ResultInfo.createArgsErrInfo(e);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			result = ResultInfo.createProcErrInfo(e);
		}

		return result;
	}

	/**
	 * 設定されたjndiの接続確認を行います。
	 *
	 * @param object 確認するjndi情報
	 * @return 処理結果
	 */
	public Scriptable jsFunction_connectionConfirm(Scriptable object) {
		Scriptable result = null;
		try {
			// The data-source description is built exactly as for `bind` before it is checked.
			config.connectionConfirm(toDataSourceInfo(object));
			result = ResultInfo.createSuccessInfo();

		} catch (IllegalArgumentException e) {
			logger.error(e.getMessage(), e);
			result = ResultInfo.createArgsErrInfo(e);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			result = ResultInfo.createProcErrInfo(e);
		}

		return result;
	}

	/**
	 * {@link ResinDataSourceInfo}をJSOBJECTに変換します。
	 *
	 * @param info 変換するJNDI情報
	 * @return 変換したJSOBJECT
	 */
	private Scriptable toDataSourceInfoObject(ResinDataSourceInfo info) {
		// Null in gives null out; callers pass this straight into the result.
		if (info == null) {
			return null;
		}

		ValueObject object = new ValueObject();

		// jndiName
		object.defineProperty(JNDI_NAME, info.getJndiName()
				, ScriptableObject.EMPTY);

		// driver
		object.defineProperty(DRIVER_NAME, toDriverInfoObject(info.getDriverInfo()),
				ScriptableObject.EMPTY);

		// maxConnections
		object.defineProperty(MAX_CONNECTIONS, info.getMaxConnections()
				, ScriptableObject.EMPTY);

		// maxCreateConnections
		object.defineProperty(MAX_CREATE_CONNECTIONS, info.getMaxCreateConnections()
				, ScriptableObject.EMPTY);

		// maxCloseStatements
		object.defineProperty(MAX_CLOSE_STATEMENTS, info.getMaxCloseStatements()
				, ScriptableObject.EMPTY);

		// preparedStatementCacheSize
		object.defineProperty(PREPARED_STATEMENT_CACHE_SIZE
				, info.getPreparedStatementCacheSize(), ScriptableObject.EMPTY);

		// maxIdleTime
		object.defineProperty(MAX_IDLE_TIME, info.getMaxIdleTime()
				, ScriptableObject.EMPTY);

		// maxPoolTime
		object.defineProperty(MAX_POOL_TIME, info.getMaxPoolTime()
				, ScriptableObject.EMPTY);

		// maxActiveTime
		object.defineProperty(MAX_ACTIVE_TIME, info.getMaxActiveTime()
				, ScriptableObject.EMPTY);

		// connectionWaitTime
		object.defineProperty(CONNECTION_WAIT_TIME, info.getConnectionWaitTime()
				, ScriptableObject.EMPTY);

		// maxOverflowConnections
		object.defineProperty(MAX_OVERFLOW_CONNECTIONS, info.getMaxOverflowConnections()
				, ScriptableObject.EMPTY);

		// transactionTimeout
		object.defineProperty(TRANSACTION_TIMEOUT, info.getTransactionTimeout()
				, ScriptableObject.EMPTY);

		// spy
		object.defineProperty(SPY, info.isSpy()
				, ScriptableObject.EMPTY);

		// ping
		object.defineProperty(PING, info.isPing()
				, ScriptableObject.EMPTY);

		// pingInterval
		object.defineProperty(PING_INTERVAL, info.getPingInterval()
				, ScriptableObject.EMPTY);

		// pingTable
		object.defineProperty(PING_TABLE, info.getPingTable()
				, ScriptableObject.EMPTY);

		// pingQuery
		object.defineProperty(PING_QUERY, info.getPingQuery()
				, ScriptableObject.EMPTY);

		// isUpdate
		object.defineProperty("isUpdate", info.isUpdate()
				, ScriptableObject.READONLY);

		// The returned object carries every key that `toDataSourceInfo` reads, plus `isUpdate`,
		// which is read-only. Because `toDataSourceInfo` ignores `isUpdate`, an object fetched
		// from here can be edited and passed back to `bind` or `rebind`.
		return object;
	}

	/**
	 * {@link JDBCDriverInfo}をJSOBJECTに変換します。
	 *
	 * @param info 変換するJDBCドライバ情報
	 * @return 変換したJSOBJECT
	 */
	private Scriptable toDriverInfoObject(JDBCDriverInfo info) {
		if (info == null) {
			return null;
		}

		ValueObject object = new ValueObject();

		// type
		object.defineProperty(DRIVER_TYPE, info.getType()
				, ScriptableObject.EMPTY);

		// url
		object.defineProperty(DRIVER_URL, info.getUrl()
				, ScriptableObject.EMPTY);

		// user
		object.defineProperty(DRIVER_USER, info.getUser()
				, ScriptableObject.EMPTY);

		// password
		object.defineProperty(DRIVER_PASSWORD, info.getPassword()
				, ScriptableObject.EMPTY);

		// property
		if (info.getProperty() != null) {
			// Each driver property is also copied as a top-level key next to `type`, `url` and so
			// on. The casts need both key and value to be `String`s.
			for (Map.Entry<Object, Object> entry : info.getProperty().entrySet()) {
				object.defineProperty((String)entry.getKey(), (String)entry.getValue(),
						ScriptableObject.EMPTY);
			}
		}
		// Stays null when the driver has no properties, so scripts then see `property` as null.
		ValueObject property = null;

		if (info.getProperty() != null) {
			property = new ValueObject();
			for (Map.Entry<Object, Object> entry : info.getProperty().entrySet()) {
				// The nested copy under `property` is the shape that `toDriverInfo` reads back.
				property.defineProperty((String)entry.getKey(), (String)entry.getValue(),
						ScriptableObject.EMPTY);
			}
		}

		object.defineProperty(DRIVER_PROPERTY, property, ScriptableObject.EMPTY);

		return object;
	}

	/**
	 * JSOBJECTを{@link ResinDataSourceInfo}に変換します。
	 *
	 * @param object jndiJSOBJECT
	 * @return 変換したjndi情報
	 */
	private ResinDataSourceInfo toDataSourceInfo(Scriptable object) {
		// A null script object becomes a null info, which is then handed to the configurater.
		if (object == null) {
			return null;
		}

		ResinDataSourceInfo info = new ResinDataSourceInfo();

		// jndiName
		info.setJndiName(JsUtil.toString(object.get(JNDI_NAME, object)));

		// driver
		Object jdbcDriver = object.get(DRIVER_NAME, object);
		// The driver is read only when it is a `NativeObject`. Any other value leaves the driver
		// info unset.
		if (jdbcDriver instanceof NativeObject) {
			info.setDriverInfo(toDriverInfo((NativeObject) jdbcDriver));
		}

		// maxConnections
		int maxConns = JsUtil.toInt(object.get(MAX_CONNECTIONS, object), -1);
		// -1 is the fallback given to `toInt`, and only values of 0 or more are stored. For
		// example, 20 is set, while -5 or a missing key leaves the bean's own value. The same rule
		// applies to the other integer fields below.
		if (maxConns > -1) {
			info.setMaxConnections(maxConns);
		}

		// maxCreateConnections
		int maxCreateConns = JsUtil.toInt(object.get(MAX_CREATE_CONNECTIONS, object), -1);
		if (maxCreateConns > -1) {
			info.setMaxCreateConnections(maxCreateConns);
		}

		// maxCloseStatements
		int maxCloseStamts = JsUtil.toInt(object.get(MAX_CLOSE_STATEMENTS, object), -1);
		if (maxCloseStamts > -1) {
			info.setMaxCloseStatements(maxCloseStamts);
		}

		// preparedStatementCacheSize
		int preStampCacheSize =
				JsUtil.toInt(object.get(PREPARED_STATEMENT_CACHE_SIZE, object), -1);
		if (preStampCacheSize > -1) {
			info.setPreparedStatementCacheSize(preStampCacheSize);
		}

		// maxIdleTime
		info.setMaxIdleTime(JsUtil.toString(object.get(MAX_IDLE_TIME, object)));

		// maxPoolTime
		info.setMaxPoolTime(JsUtil.toString(object.get(MAX_POOL_TIME, object)));

		// maxActiveTime
		info.setMaxActiveTime(JsUtil.toString(object.get(MAX_ACTIVE_TIME, object)));

		// connectionWaitTime
		info.setConnectionWaitTime(
				JsUtil.toString(object.get(CONNECTION_WAIT_TIME, object)));

		// maxOverFlowConnections
		int maxOverFlowConns =
				JsUtil.toInt(object.get(MAX_OVERFLOW_CONNECTIONS, object), -1);
		// Uses the same 0-or-more rule as the connection counts above.
		if (maxOverFlowConns > -1) {
			info.setMaxOverflowConnections(maxOverFlowConns);
		}

		// transactionTimeout
		info.setTransactionTimeout(
				JsUtil.toString(object.get(TRANSACTION_TIMEOUT, object)));

		// spy
		info.setSpy(JsUtil.toBoolean(object.get(SPY, object)));

		// ping
		boolean ping = JsUtil.toBoolean(object.get(PING, object));
		// The flag is stored either way.
		info.setPing(ping);

		// The ping interval, table and query are read only when `ping` is true. With `ping` false,
		// any values the script gave for them are dropped.
		if (ping) {
			// pingInterval
			info.setPingInterval(
					JsUtil.toString(object.get(PING_INTERVAL, object)));

			// pingTable
			info.setPingTable(
					JsUtil.toString(object.get(PING_TABLE, object)));

			// pingQuery
			info.setPingQuery(
					 JsUtil.toString(object.get(PING_QUERY, object)));
		}

		return info;
	}

	/**
	 * JSOBJECTを{@link JDBCDriverInfo}に変換します。
	 *
	 * @param object jdbcDriverJSOBJECT
	 * @return 変換したJDBCドライバ情報
	 */
	private JDBCDriverInfo toDriverInfo(Scriptable object) {
		if (object == null) {
			return null;
		}

		JDBCDriverInfo info = new JDBCDriverInfo();

		// type
		info.setType(JsUtil.toString(object.get(DRIVER_TYPE, object)));

		// url
		info.setUrl(JsUtil.toString(object.get(DRIVER_URL, object)));

		// user
		info.setUser(JsUtil.toString(object.get(DRIVER_USER, object)));

		// password
		info.setPassword(JsUtil.toString(object.get(DRIVER_PASSWORD, object)));

		// property
		Object property = object.get(DRIVER_PROPERTY, object);

		if (property instanceof NativeObject) {
			NativeObject prop = (NativeObject) property;

			// Ids can include non-string ones, such as numeric indexes. Those are skipped below.
			Object[] ids = prop.getIds();

			for (Object id : ids) {
				if (id instanceof String) {
					// Empty-string keys are ignored rather than stored as driver properties.
					if (((String)id).isEmpty()) {
						continue;
					}

					String key = (String) id;
					// Each value is converted to a string before being stored, whatever its script
					// type.
					info.setProperty(key, JsUtil.toString(prop.get(key, prop)));
				}
			}
		}

		return info;
	}
}
