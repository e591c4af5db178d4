/*
 * Base class for data access objects that read JDBC rows into model objects driven by WorkflowDAO
 * annotations, and that bind Java values to prepared statements. Each instance fixes a login group
 * ID when built, either from the argument or from the current AccountContext. Connections and the
 * database type come from the unit-test database in unit-test mode and from the tenant database
 * otherwise. createResultObject builds one object per row, walks the class and its superclasses
 * while they declare RESULT mapping, and sets each annotated field after converting numbers, dates
 * and XML streams. Three per-instance maps keyed by Field remember annotation lookups, so repeated
 * rows reuse the first answer for each field.
 */
package jp.co.eldeto.system.workflow.engine.database;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.database.DbTypes;
import jp.co.eldeto.foundation.database.TenantDatabase;
import jp.co.eldeto.foundation.workflow.application.general.condition.MatterPropertyKey;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterPropertyModel;
import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.engine.database.dialect.DialectFactory;
import jp.co.eldeto.system.workflow.engine.database.transaction.WorkflowLocalTransactionImpl;
import jp.co.eldeto.system.workflow.engine.database.transaction.WorkflowTransactionManager;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;
import jp.co.eldeto.system.workflow.unit.database.UnitDatabaseManager;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * <p>タイトル: WorkflowDAOBase</p>
 * <p>説明: ＤＡＯのベースクラス</p>
 *
 */
public class WorkflowDAOBase {
	/**
	 * PrepareStatementコントローラー [バインド変数リスト] キー名定数
	 */
	protected static final String PREPARESTMT_BIND_LIST_KEY = "bindList";

	/**
	 * PrepareStatementコントローラー [SQL文字列] キー名定数
	 */
	protected static final String PREPARESTMT_SQL_KEY = "sql";

	/**
	 * 無効なメンバ変数
	 */
	protected static final int INVALID_FIELD = -1;

	/**
	 * 必須である有効なメンバ変数
	 */
	protected static final int VALID_FIELD_REQUIRED = 1;

	/**
	 * 必須でない有効なメンバ変数
	 */
	protected static final int VALID_FIELD_NOT_REQUIRED = 2;

	/**
	 * 必須である有効なプライマリキーメンバ変数
	 */
	protected static final int VALID_PRIMARY_FIELD = 3;

	/** 「 」スペース */
	protected static final String SPACE = " ";

	/** 「?」クエスチョン */
	protected static final String QUESTION = "?";

	/** 「,」カンマ */
	protected static final String COMMA = ",";

	/** 「(」左カッコ */
	protected static final String LEFT_PARENTHESIS = "(";

	/** 「)」右カッコ */
	protected static final String RIGHT_PARENTHESIS = ")";

	/**「'」ｼﾝｸﾞﾙｸｫｰﾃｰｼｮﾝ */
	protected static final String SINGLE_QUOTE = "'";

	/**ロガー	 */
	private static Logger logger = Logger.getLogger(WorkflowDAOBase.class);

	/** クエリプロパティＳＱＬのプレフィックス */
	private static final String SQL_PREFIX = "query";

	/** トランザクションマネージャーのプロパティ */
	public WorkflowTransactionManager manager;

	/** ログイングループＩＤ(データアクセス用) */
	protected String loginGroupId;

	/**
	 * A null argument means the group ID is taken from the AccountContext in the current Contexts,
	 * the same as the no-argument constructor.
	 */
	public WorkflowDAOBase(String loginGroupId){
		if(loginGroupId == null){
			//グループＩＤ設定なし
			AccountContext accountContext = Contexts.get(AccountContext.class);
			this.loginGroupId = accountContext.getLoginGroupId();
		}else{
			//グループＩＤ設定あり
			this.loginGroupId = loginGroupId;
		}

	}

	/**
	* コンストラクタ
	*
	*/
	public WorkflowDAOBase() {
		//ログイングループＩＤの設定
		AccountContext context = Contexts.get(AccountContext.class);
		loginGroupId = context.getLoginGroupId();
	}

	/**
	* getConnection
	* コネクションを取得
	* @throws WorkflowDAOException
	* @return Connection
	*/
	protected Connection getConnection() throws WorkflowDAOException {
		// Every failure, including a wrong transaction type, is logged and rethrown as one
		// WorkflowDAOException.
		try {
			if (UnitModeUtil.getInstance().isUTMode()) {
				if(manager != null){
					// With a transaction manager set in unit-test mode, the connection belongs to
					// its transaction; the cast needs a WorkflowLocalTransactionImpl, and any
					// other type falls into the catch below.
					return ((WorkflowLocalTransactionImpl)manager.getTransaction()).getUnitDatabaseConnection();
				}else{
					return UnitDatabaseManager.getInstance().getConnection();
				}
			}
			return new TenantDatabase().getConnection();
		} catch (Exception e) {
			logger.error(WorkflowUtil.getMessage("IMW.LOG.ERR.1303")); //DBへの接続に失敗しました。
			throw new WorkflowDAOException("IMW.SRV.ERR.0268",e); //DBへの接続に失敗しました。
		}
	}

	/**
	 * getDbType
	 *
	 * データベースタイプを取得
	 *
	 * @throws WorkflowDAOException
	 * @return DbTypes
	 */
	protected DbTypes getDbType() throws WorkflowDAOException {
		try {
			// Outside server mode the type is read from the product name in the unit-test
			// connection's metadata, lower-cased before matching.
			if (UnitModeUtil.getInstance().isServerMode()) {
				return new TenantDatabase().getDatabaseType();
			}
			String productName = UnitDatabaseManager.getInstance().getConnection().getMetaData().getDatabaseProductName();
			return DbTypes.matchDbType(productName.toLowerCase());
		} catch (Exception e) {
			logger.error(WorkflowUtil.getMessage("IMW.LOG.ERR.1304")); //DBへの接続に失敗しました。
			throw new WorkflowDAOException("IMW.SRV.ERR.0269",e); //DBへの接続に失敗しました。
		}
	}

	/**
	* checkWorkflowDaoMappingClass
	* WorkflowDAOClassに指定されたマッピングタイプの存在チェック
	*
	* @param Class<? extends Object> target マッピングチェック元クラス
	* @param MappingType checkType　チェックするマッピングタイプ
	* @return 存在する場合はtrue
	*/
	protected boolean checkWorkflowDaoMappingClass(final Class<? extends Object> target, final MappingType checkType) {
		//WorkflowDAOClassのマッピングタイプ指定チェック
		Annotation[] annotations = target.getAnnotations();
		// Returns true as soon as any WorkflowDAOClass annotation on the class lists the given
		// type; a class with no such annotation gives false.
		for (Annotation annotation : annotations) {
			if (annotation instanceof WorkflowDAOClass) {
				for (MappingType type : ((WorkflowDAOClass)annotation).mapping()) {
					if (type.equals(checkType)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**メンバ変数チェックメモ */
	private final Map <Field, Integer> mCheckField = new HashMap <Field, Integer>();

	/**
	* メンバ変数削除可能/必須チェック
	* @param 処理対象のメンバ変数
	* @param チェックするマッピングタイプ
	* @return INVALID_FIELD：削除可能、VALID_FIELD_REQUIRED：削除不可能＆必須、VALID_FIELD_NOT_REQUIRED：削除不可能＆非必須、
	*         VALID_PRIMARY_FIELD：削除不可能＆必須(プライマリキー)
	* @throws WorkflowDAOException
	*/
	protected int checkField(Field field, final MappingType type) throws WorkflowDAOException {
		try{
			// The cache is keyed by the field alone, so once a field is checked, later calls with
			// a different mapping type get the same stored answer.
			if (mCheckField.containsKey(field)) {
				return mCheckField.get(field);
			}
			Annotation[] annotations = field.getAnnotations();
			// Annotations are read in the order getAnnotations returns them, and the first one
			// that lists the type decides the result.
			for(Annotation annotation : annotations){
				if(annotation instanceof WorkflowDAOField){
					WorkflowDAOField daoAnno = (WorkflowDAOField)annotation;
					for(MappingType mapping : daoAnno.mapping()){
						if(type.equals(mapping) ){
							if(daoAnno.required()){
								//マッピングを持ち、必須のメンバ変数
								mCheckField.put(field, VALID_FIELD_REQUIRED);
								return VALID_FIELD_REQUIRED;
							}
							//マッピングを持ち、非必須のメンバ変数
							mCheckField.put(field, VALID_FIELD_NOT_REQUIRED);
							return VALID_FIELD_NOT_REQUIRED;
						}
					}
				}
				if(annotation instanceof WorkflowDAOPrimaryField){
					WorkflowDAOPrimaryField daoAnno = (WorkflowDAOPrimaryField)annotation;
					for(MappingType mapping : daoAnno.mapping()){
						if(type.equals(mapping) ){
							//プライマリキーのメンバ変数
							mCheckField.put(field, VALID_PRIMARY_FIELD);
							return VALID_PRIMARY_FIELD;
						}
					}
				}
			}
		}catch(SecurityException e){
			//メンバ変数の情報取得に失敗
			throw new WorkflowDAOException("IMW.SRV.ERR.0270", e, field.getName());
		}

		// A field with no annotation listing this type is remembered as INVALID_FIELD so it is
		// skipped on every later row.
		mCheckField.put(field, INVALID_FIELD);
		return INVALID_FIELD;
	}

	/**
	* createResultObject
	* 　SQLの結果から指定されたオブジェクトを生成
	* @param resultSet ResultSet
	* @param clazz クラス
	* @return クラスタイプの配列
	* @throws SQLException SQLException
	* @throws WorkflowDAOException WorkflowDAOException
	*/
	protected <E> E[] createResultObject(ResultSet resultSet , Class<E> clazz) throws SQLException, WorkflowDAOException {
		// Checks required fields and fills no user property arrays.
		return mappingResultObject(resultSet, clazz, null, true);
	}

	protected <E> E[] createResultObject(ResultSet resultSet , Class<E> clazz, boolean checkRequired) throws SQLException, WorkflowDAOException {
		return mappingResultObject(resultSet, clazz, null, checkRequired );
	}

	protected <E> E[] createResultObject(ResultSet resultSet , Class<E> clazz, List<MatterPropertyKey> matterPropertyKey
			              ,                          boolean checkRequired) throws SQLException, WorkflowDAOException {
		return mappingResultObject(resultSet, clazz, matterPropertyKey, checkRequired );
	}

	/**
	* mappingResultObject
	*
	* @param resultSet リザルトセット
	* @param clazz クラス
	* @return クラスタイプの配列
	* @throws SQLException SQLException
	* @throws WorkflowDAOException WorkflowDAOException
	*/
	private <E> E[] mappingResultObject(ResultSet resultSet , Class<E> clazz, List<MatterPropertyKey> matterPropertyKey, boolean checkRequired) throws SQLException, WorkflowDAOException {
		// Rows are read from the current cursor position to the end; the caller still owns the
		// ResultSet and must close it.
		List <E> list = new ArrayList <E>();
        try{
        	//結果の行数分ループ
    		while(resultSet.next()){
    			E newInstance = null;
    			// The class needs a no-argument constructor; making it accessible lets private
    			// constructors work too.
    			Constructor<E> con = clazz.getDeclaredConstructor();
    			// コンストラクタへのアクセス権限を設定
    			con.setAccessible(true);
				newInstance = con.newInstance();
    			// Mapping starts from the runtime class of the new object, which is clazz itself
    			// here.
    			doResultFieldMapping(resultSet, newInstance, newInstance.getClass(), checkRequired);
    			doMatterPropertyMapping(resultSet, matterPropertyKey,
						newInstance);
    			list.add(newInstance);
    		}
		} catch (NoSuchMethodException e) {
			//結果の配列が作成できない
			throw new WorkflowDAOException("IMW.SRV.ERR.0271", e);
		} catch (InvocationTargetException e) {
			//結果の配列が作成できない
			throw new WorkflowDAOException("IMW.SRV.ERR.0271", e);
		} catch (InstantiationException e) {
			//結果の配列が作成できない
			throw new WorkflowDAOException("IMW.SRV.ERR.0271", e);
		} catch (IllegalAccessException e) {
			//結果の配列が作成できない
			throw new WorkflowDAOException("IMW.SRV.ERR.0271", e);
		}

		// An array of the exact element type sized to the list is filled in place, so no rows
		// gives a zero-length array, never null.
		E[] retArray = (E[])Array.newInstance(clazz , list.size());
		try{
			retArray = list.toArray(retArray);
		}catch(ArrayStoreException e){
			//結果の配列の型と結果が一致しない
			throw new WorkflowDAOException("IMW.SRV.ERR.0272", e);
		}
		return retArray;
	}

	/**
	* doMatterPropertyMapping
	*
	* @param resultSet
	* @param matterPropertyKey
	* @param newInstance
	* @throws SQLException
	* @throws IllegalAccessException
	* @throws WorkflowDAOException
	*/
	private <E> void doMatterPropertyMapping(ResultSet resultSet,List<MatterPropertyKey> matterPropertyKey, E newInstance)
			throws SQLException, IllegalAccessException, WorkflowDAOException {
		// Nothing is done when no property keys are given.
		if (matterPropertyKey != null && matterPropertyKey.size() != 0) {
			//リフレクションで、newInstanceのメンバ変数を取得
			Class<? extends Object> clazz = newInstance.getClass();
			Field[] fields = clazz.getDeclaredFields();

			//メンバ変数をループ
			for (Field field : fields) {
				// Only fields declared as exactly UserMatterPropertyModel[] on the object's own
				// class are filled, each with one model per key in key order.
				if(UserMatterPropertyModel[].class.equals(field.getType())) {	//ユーザ属性用プロパティに検索結果をマッピング
					field.setAccessible(true);
					List<UserMatterPropertyModel> propertyModelList = new ArrayList<UserMatterPropertyModel>();
					//ユーザ属性用プロパティモデルに検索結果をセットする。
					UserMatterPropertyModel model = null;
					for(MatterPropertyKey key:matterPropertyKey){
						model = new UserMatterPropertyModel();
						//ユーザ属性用プロパティテーブルのユーザデータＩＤを取得
						model.setUserDataId(resultSet.getString(model.getUserDataIdColumnName()));
						model.setMatterPropertyKey(key.getPropKey());
						//ユーザ属性用プロパティテーブルのプロパティ値を取得
						model.setMatterPropertyValue(resultSet.getString(key.getPropKey()));
						propertyModelList.add(model);
					}

					// The array replaces whatever the field held before, and is empty only if the
					// key list were empty, which the guard above rules out.
					field.set(newInstance, propertyModelList.toArray(new UserMatterPropertyModel[0]));
				}
			}
		}
	}

	/**
	* convertLimitSql
	* StartとLengthに基づき、SQLの結果を制限します。
	* @param sql 検索用SQL
	* @param start 取得開始位置
	* @param length 取得件数
	* @throws WorkflowDAOException WorkflowDAOException
	*/
	protected String convertLimitSql(final String sql, int start, int length)
				throws WorkflowDAOException {

		// Zero for both start and length means no paging, so the SQL is returned unchanged; any
		// other pair, such as start 0 and length 10, is rewritten by the dialect for the current
		// database type.
		if (start == 0 && length == 0) {
			return sql;
		}
		return DialectFactory.getDialect(getDbType()).convertLimitSql(sql, start, length);
	}


	/**
	* doResultFieldMapping
	* @param resultSet リザルトセット
	* @param instance 作成すべきインスタンス
	* @param clazz クラス
	* @throws WorkflowDAOException WorkflowDAOException
	*/
	private <E> void doResultFieldMapping(ResultSet resultSet, Object instance,
									Class<E> clazz, boolean checkRequired) throws WorkflowDAOException {
		//マッピングスキップチェック
		if(!checkWorkflowDaoMappingClass(clazz, MappingType.RESULT)){
			//RESULTマッピング指定ではない場合は処理スキップ
			return;
		}

		//メンバ変数のマッピング処理
		doMapping(resultSet, instance, clazz, checkRequired);
		//スーパークラスのマッピング処理を実行(再帰処理)
		doResultFieldMapping(resultSet, instance, clazz.getSuperclass(),checkRequired);
		// Recursion ends at the first class in the chain without RESULT mapping; java.lang.Object
		// has none, so the walk always stops there.
		return;
	}

	private <E> void doMapping(ResultSet resultSet, Object instance,
			Class<E> clazz, boolean checkRequired) throws WorkflowDAOException {
		// Only fields declared on this class are read here; inherited fields are handled by the
		// recursive call for the superclass.
		Field[] fields = clazz.getDeclaredFields();

		//メンバ変数をループ
		for (Field field : fields) {
			// The mapping result tells whether a missing or null value must raise an error below.
			int checkField = checkField(field, MappingType.RESULT);
			if(checkField != INVALID_FIELD){
				Object value = null;
				try {
					// The field name is tried first as the column label; date fields are read as
					// Timestamp and Document fields as a binary stream.
					if(isDataType(field)){
						//TIMESTAMPにメンバ変数から値を取得
						value = resultSet.getTimestamp(field.getName());
					}else if(isXMLType(field)){
						//STREAMにメンバ変数から値を取得
						value = resultSet.getBinaryStream(field.getName());
					}else{
						value = resultSet.getObject(field.getName());
					}
				}catch(SQLException e1) {
					// When the field name is not a usable column, the column name from the field's
					// annotation is tried with the same read method.
					try {
						if(isDataType(field)){
							//TIMESTAMPにカラム名から値を取得
							value = resultSet.getTimestamp(this.getColumnName(field));
						}else if(isXMLType(field)){
							value = resultSet.getBinaryStream(this.getColumnName(field));
						}else{
							value = resultSet.getObject(this.getColumnName(field));
						}
					}catch(SQLException e2) {
						// A missing column is fatal only for required or primary fields while
						// checkRequired is set; otherwise value stays null and the field is left
						// untouched.
						if(checkRequired && (checkField == VALID_FIELD_REQUIRED ||
								checkField == VALID_PRIMARY_FIELD)){
							//必須項目の値を取得できない
							throw new WorkflowDAOException("IMW.SRV.ERR.0273", e2, field.getName());
						}
						if (logger.isDebugEnabled()) {
							logger.debug(WorkflowUtil.getMessage("IMW.LOG.INF.1034",field.getName())); //取得できない項目は処理を飛ばす
						}
					}
				}

				// A null value is never assigned, so the field keeps whatever the constructor gave
				// it.
				if (value == null) {
					//DB取得値がnull
					if(checkRequired && (checkField == VALID_FIELD_REQUIRED ||
							checkField == VALID_PRIMARY_FIELD)){
						//必須項目なのにnullだったので例外スロー
						throw new WorkflowDAOException("IMW.SRV.ERR.0274", field.getName());
					}
				} else {
					// Numeric columns often come back as BigDecimal; this narrows them to the
					// type of the field or keeps them for a BigDecimal field, so a field of
					// any other declared type throws here.
					if (value instanceof BigDecimal) {
						// For example 12.7 read into an int field becomes 12, because intValue
						// drops the fraction.
						value = bigDecimalWrapping(value, field);
					}
					// A Timestamp going into a String field is formatted with time, a
					// java.sql.Date with date only, unless the field's type annotation picks a
					// format.
					if (value instanceof java.sql.Timestamp && "class java.lang.String".equals(field.getGenericType().toString())){
						//型変換処理
						value = dateTypeCasting(field, (java.sql.Timestamp)value,true);
					}else if (value instanceof java.sql.Date && "class java.lang.String".equals(field.getGenericType().toString())){
						//下位互換のための処理
						value = dateTypeCasting(field, (java.sql.Date)value,false);
					}else if (value instanceof InputStream && "class org.jdom.Document".equals(field.getGenericType().toString())){
						//JDOMDocumentの処理
						InputStream is = (InputStream)value;
						// The XML is parsed from the column stream and the stream is closed in
						// finally whether parsing works or not.
						SAXBuilder sb = new SAXBuilder();
						try{
							Document doc = sb.build(is);
							value=doc;
						}catch(JDOMException e){
							//XMLのParseに失敗
							throw new WorkflowDAOException(e);
						} catch (IOException e) {
							throw new WorkflowDAOException(e);
						}finally{
							try{
								is.close();
							}catch(IOException e){
								throw new WorkflowDAOException(e);
							}
						}
					}
					// Access is forced so private fields can be set.
					try {
						field.setAccessible(true);
						field.set(instance, value);
					} catch (IllegalArgumentException e) {
						// The value's class name goes into the error message next to the field's
						// declared type to show the mismatch.
						String className = "";
						if(value != null){
							className = value.getClass().getName();
						}
						//フィールドの型と値の型が一致しない
						throw new WorkflowDAOException("IMW.SRV.ERR.0275", e,
								field.getName(), className, field.getGenericType().toString());
					} catch (IllegalAccessException e) {
						//フィールドへのアクセスに失敗
						throw new WorkflowDAOException("IMW.SRV.ERR.0276", e,
								field.getName());
					}
				}
			}//if(checkField != INVALID_FIELD)
		}//for(Field field : fields)
	}

	/**
	* XMLTypeかを判定
	* @param field メンバ変数
	* @return
	*/
	private boolean isXMLType(Field field){

		// Matches the declared type name exactly, so only fields typed as org.jdom.Document are
		// read as XML streams.
		if("org.jdom.Document".equals(field.getType().getName())){
			return true;
		}
		return false;
	}

	/**
	* 日付型かを判定
	* @param field メンバ変数
	* @return
	*/
	private boolean isDataType(Field field){

		// A field counts as a date when typed exactly as java.util.Date or annotated with one of
		// the date kinds, so a String field annotated TIMESTAMP is read with getTimestamp and then
		// formatted.
		if("java.util.Date".equals(field.getType().getName())){
			return true;
		}
		if (this.checkDateTypeAnno(field)) {
			return true;
		}
		return false;
	}

	/**
	 * 日付形式の型変換処理
	 *
	 * @param field
	 * @param date
	 * @param appendTimeFlag : trueの場合：yyyy/MM/dd HH:mm が補完される。false：yyyy/MM/ddが補完される。
	 *
	 */
	private String dateTypeCasting(Field field,Date date,boolean appendTimeFlag){

		// The annotation wins over the flag; for example TIMESTAMP_WITH_SEC gives yyyy/MM/dd
		// HH:mm:ss even for a java.sql.Date value.
		FieldType fieldType = this.getFieldType(field);
		if (fieldType != null) {
			switch (fieldType) {
			case DATE:
				return WorkflowUtil.getCurrentTimeStr(date,"yyyy/MM/dd");
			case TIMESTAMP:
				return WorkflowUtil.getCurrentTimeStr(date,"yyyy/MM/dd HH:mm");
			case TIMESTAMP_WITH_SEC:
				return WorkflowUtil.getCurrentTimeStr(date,"yyyy/MM/dd HH:mm:ss");
			case TIMESTAMP_WITH_MILLISEC:
				return WorkflowUtil.getCurrentTimeStr(date);
			default:
				break;
			}
		}

		//下位互換のための日時形式出力処理
		if(appendTimeFlag){
			// Without a date annotation, Timestamps keep hours and minutes and java.sql.Date
			// values keep only the date.
			return WorkflowUtil.getCurrentTimeStr(date,"yyyy/MM/dd HH:mm");
		}
		return WorkflowUtil.getCurrentTimeStr(date,"yyyy/MM/dd");

	}

	/**メンバ変数カラム名メモ */
	private final Map<Field, String> mGetColumnName = new HashMap<Field, String>();
	/**
	 * オブジェクトのアノテーションからカラム名を設定。
	 *
	 * @param field フィールド
	 */
	protected String getColumnName(Field field){
		// Misses are cached as an empty string, so fields without a column annotation are not
		// looked up again.
		if (mGetColumnName.containsKey(field)) {
			return mGetColumnName.get(field);
		}
		Annotation[] annotations = field.getAnnotations();
		if (annotations == null) {
			mGetColumnName.put(field, "");
			return "";
		}
		//アノテーションをループ
		for(Annotation annotation : annotations){
			// WorkflowDAOField and WorkflowDAOPrimaryField both supply a column name; whichever
			// comes first in the annotation order is used.
			if(annotation instanceof WorkflowDAOField){
				mGetColumnName.put(field, ((WorkflowDAOField)annotation).columnName());
				return ((WorkflowDAOField)annotation).columnName();
			}

			if(annotation instanceof WorkflowDAOPrimaryField){
				mGetColumnName.put(field, ((WorkflowDAOPrimaryField)annotation).columnName());
				return ((WorkflowDAOPrimaryField)annotation).columnName();
			}
		}
		mGetColumnName.put(field, "");
		return "";
	}

	/**メンバ変数日付タイプメモ */
	private final Map<Field, FieldType> mGetFieldType = new HashMap<Field, FieldType>();
	/**
	 * オブジェクトのアノテーションから日付タイプを返す。
	 *
	 * @param field フィールド
	 */
	protected FieldType getFieldType(Field field){

		// containsKey is used instead of a null check because null is stored for fields without a
		// type annotation.
		if (mGetFieldType.containsKey(field)) {
			return mGetFieldType.get(field);
		}
		Annotation[] annotations = field.getAnnotations();
		if (annotations == null) {
			mGetFieldType.put(field, null);
			return null;
		}
		//アノテーションをループ
		for (Annotation annotation : annotations) {
			if (annotation instanceof WorkflowDAOFieldType) {
				mGetFieldType.put(field, ((WorkflowDAOFieldType) annotation).fieldType());
				return ((WorkflowDAOFieldType) annotation).fieldType();
			}
		}
		mGetFieldType.put(field, null);
		return null;

	}

	/**
	 * 日付データのアノテーションチェック
	 *
	 * @param field
	 * @return
	 */

	private boolean checkDateTypeAnno(Field field) {
		// Only the four date kinds count; any other FieldType value, or none, gives false.
		FieldType type = this.getFieldType(field);
		if (type == null) {
			return false;
		}
		switch(type){
		case DATE:
		case TIMESTAMP:
		case TIMESTAMP_WITH_SEC:
		case TIMESTAMP_WITH_MILLISEC:
			return true;
		default:
			break;
		}

		return false;
	}

	/**
	 * フィールド型にあった変数をバインドする
	 *
	 * @param bindList バインド変数の格納リスト
	 * @param stmt　PreparedStatement
	 *
	 * @throws SQLException sqlの例外
	 */
	protected void bindingPreStatement(Collection<Object> bindList, PreparedStatement stmt)
			throws SQLException {

		Object bindObj = null;
		// Starts at zero and is pre-incremented, so the first bound value goes to JDBC parameter 1
		// and values bind in iteration order.
		int index = 0;

		Iterator<Object> it = bindList.iterator();

		while(it.hasNext()){
			bindObj = it.next();
			// java.sql.Date and Timestamp are subclasses of java.util.Date, so they must be tested
			// before the plain Date branch or they would be bound as a new Timestamp.
			if(bindObj instanceof java.sql.Date){
				//TIMESTAMP用(yyyy/MM/dd)
				stmt.setDate(++index, (java.sql.Date)bindObj);
			}else if(bindObj instanceof java.sql.Timestamp){
				//TIMESTAMP用(yyyy/MM/dd hh:mm:ss)
				stmt.setTimestamp(++index, (java.sql.Timestamp)bindObj);
			}else if (bindObj instanceof Date) {
				//TIMESTAMP用(yyyy/MM/dd hh:mm:ss.*)
				java.sql.Timestamp ts = new java.sql.Timestamp(((Date)bindObj).getTime());
				// A plain java.util.Date keeps its milliseconds by going through a Timestamp built
				// from getTime.
				stmt.setTimestamp(++index, ts);
			} else if (bindObj instanceof Integer) {
				//NUMBER用
				stmt.setInt(++index, ((Integer)bindObj).intValue());
			} else if (bindObj instanceof Long) {
					//NUMBER用
				stmt.setLong(++index, ((Long)bindObj).longValue());
			} else if (bindObj instanceof Float) {
					//NUMBER用
				stmt.setFloat(++index, ((Float)bindObj).floatValue());
			} else if (bindObj instanceof Double) {
					//NUMBER用
				stmt.setDouble(++index, ((Double)bindObj).doubleValue());
			} else if (bindObj instanceof String) {
					//VARCHAR用
				stmt.setString(++index, (String)bindObj);
			} else if (bindObj instanceof BigDecimal) {
				//NUMBER用
				stmt.setBigDecimal(++index, (BigDecimal)bindObj);
			} else if (bindObj instanceof org.jdom.Document) {
				//BLOB用(InputStream)
				InputStream is = null;
				ByteArrayOutputStream bos = null;
				try{
					// The document is written to memory as XML bytes, and available on the byte
					// stream gives the full byte count as the length.
					org.jdom.Document doc = (org.jdom.Document)bindObj;
					bos = new ByteArrayOutputStream();
					XMLOutputter output = new XMLOutputter();
					output.output(doc, bos);
					is = new ByteArrayInputStream(bos.toByteArray());
					stmt.setBinaryStream(++index, is, is.available());

				} catch (IOException e) {
					throw new SQLException(e);
				} finally {
					try {
						if(is != null){
							is.close();
						}
						if(bos != null){
							bos.close();
						}
					} catch (IOException e) {
						throw new SQLException(e);
					}
				}
			} else {
				// null and any type not listed above are passed to setObject for the driver to
				// handle.
				stmt.setObject(++index, bindObj);
			}
		}
	}

	/**
	* BigDecimalラッピング処理
	*
	* @param value BigDecimal
	* @param field 設定すべきfield
	* @return ラッピングされたオブジェクト
	* @throws WorkflowDAOException フィールドの型が数値型と合わない場合
	*/
	private Object bigDecimalWrapping(Object value, Field field) throws WorkflowDAOException{

			// Matching uses the string form of the declared type, so only primitive double and
			// float are matched, while int and long also accept their wrapper classes.
			String fieldType = field.getGenericType().toString();
			if("int".equals(fieldType) || "class java.lang.Integer".equals(fieldType)){
				return ((BigDecimal)value).intValue();
			}else if("class java.math.BigDecimal".equals(fieldType)){
				return value;
			}else if("double".equals(fieldType)){
				return ((BigDecimal)value).doubleValue();
			}else  if("float".equals(fieldType)){
				return ((BigDecimal)value).floatValue();
			}else{
				if("long".equals(fieldType) || "class java.lang.Long".equals(fieldType)){
					return ((BigDecimal)value).longValue();
				}
			}
		// Reached for any other field type, such as String or Double, with the type and field name
		// in the message.
		throw new WorkflowDAOException("IMW.SRV.ERR.0277",
				field.getGenericType().toString(), field.getName()); //型が合わない場合
	}


	/**
	* getSQLString
	* SQL番号からSQL文を取得
	* @param sqlId SQL番号
	* @throws WorkflowDAOException WorkflowDAOException
	*/
	protected String getSQLString(final String sqlId) throws WorkflowDAOException {
		// Looks up the statement by database type, the query prefix and the ID; a null or empty
		// result is an error.
		String sql = SQLPropertyManager.getInstance().getSql(getDbType(),SQL_PREFIX,sqlId);
		if(sql == null || sql.length() == 0){
				//SQLを取得できない
				throw new WorkflowDAOException("IMW.SRV.ERR.0278", sqlId);
		}
		return sql;
	}


	/**
	* closeResultSet
	* ResultSetをクローズ
	* @param resultSet ResultSet
	* @throws WorkflowDAOException WorkflowDAOException
	*/
	protected void closeResultSet(ResultSet resultSet) throws WorkflowDAOException {
		// A null result set is ignored, and a failure to close is rethrown as a
		// WorkflowDAOException.
		if (resultSet != null) {
			try {
				resultSet.close();
			} catch (SQLException e) {
				//リソースを解放できない
				throw new WorkflowDAOException("IMW.SRV.ERR.0279", e);
			}
		}
	}
	/**
	* closeStatement
	* Statementをクローズ
	* @param stmt Statement
	* @throws WorkflowDAOException WorkflowDAOException
	*/
	protected void closeStatement(Statement stmt) throws WorkflowDAOException {
		// A null statement is ignored, and a failure to close is rethrown as a
		// WorkflowDAOException.
		if (stmt != null) {
			try {
				stmt.close();
			} catch (SQLException e) {
				//リソースを解放できない
				throw new WorkflowDAOException("IMW.SRV.ERR.0280", e);
			}
		}
	}

	/**
	* closeConnection
	* Connectionをｸﾛｰｽﾞ
	* @param conn Connection
	* @throws WorkflowDAOException WorkflowDAOException
	*/
	protected void closeConnection(Connection conn) throws WorkflowDAOException {
		// A null connection is ignored, and a failure to close is rethrown as a
		// WorkflowDAOException.
		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException e) {
				//リソースを解放できない
				throw new WorkflowDAOException("IMW.SRV.ERR.0281", e);
			}
		}
	}

	/**
	* getEscapedValue
	* 文字エスケープ処理
	* @param value String
	* @return String
	* @throws WorkflowDAOException WorkflowDAOException
	*/
	protected String getEscapedValue(String value)throws WorkflowDAOException {
		List<String> escapeList = DialectFactory.getDialect(getDbType()).getStrEscapeList();
		StringBuilder sb = null;
		// Each entry is put in front of a # in list order, and later entries act on text already
		// changed by earlier ones; replaceAll reads each entry as a regular expression, so for an
		// entry % the value 50% becomes 50#%.
		for(String escapeValue: escapeList){
			sb = new StringBuilder();
			sb.append("#");
			sb.append(escapeValue);
			value = value.replaceAll(escapeValue, sb.toString());
		}
		return value;
	}

}
