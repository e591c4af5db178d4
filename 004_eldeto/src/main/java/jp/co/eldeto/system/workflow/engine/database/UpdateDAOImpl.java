package jp.co.eldeto.system.workflow.engine.database;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.transaction.WorkflowTransactionManager;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * ワークフローエンジン用<br>
 * Insert、Update、Delete系SQL呼び出し用クラス<br>
 * <br>
 * ※当Daoはモデルクラスの内容を元に動的にSQLを構築して発行します。<br>
 * 　SQLのカラム名は{@link WorkflowDAOBase#getColumnName(Field)}で取得した値を小文字にしたものとなります。<br>
 */
public class UpdateDAOImpl extends WorkflowDAOBase implements UpdateDAO{

	/**
	 * コンストラクタ
	 * @param loginGroupId	ログイングループ名
	 */
	public UpdateDAOImpl(final String loginGroupId) {
		super(loginGroupId);
	}

	/**
	 * コンストラクタ
	 * @param loginGroupId	ログイングループ名
	 * @param transaction トランザクションマネージャ
	 */
	public UpdateDAOImpl(final String loginGroupId, final WorkflowTransactionManager transaction){
		super(loginGroupId);
		manager = transaction;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int insert(final Object model) throws WorkflowDAOException {
		if(model == null)
			return 0;

		return insert(new Object[]{model});
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int insert(final Object[] models) throws WorkflowDAOException {
		if(models != null && models.length != 0){
			int returnCnt = 0;
			Connection conn = null;
			try{
				conn = super.getConnection();

				// All models share one connection and run in array order. An exception on one
				// model stops the rest, and rows already written are not undone here.
				for(Object model : models){
					final Map<String, Object> prepareStmtParams = createPrepareStatementInfo4Insert(model);
					// The result is the sum of the affected-row counts over all models.
					returnCnt += executeUpdate(conn, prepareStmtParams);
				}
			}finally{
				// In other modes the connection is left open here, so later calls can keep using
				// it; only server mode releases it after the batch.
				if(UnitModeUtil.getInstance().isServerMode()){
					super.closeConnection(conn);
				}
			}

			return returnCnt;
		}else{
			return 0;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int update(final Object model)throws WorkflowDAOException {
		if(model == null)
			return 0;

		return update(new Object[]{model});
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int update(final Object[] models)throws WorkflowDAOException {
		if(models != null && models.length != 0){
			int returnCnt = 0;
			Connection conn = null;
			try{
				conn = super.getConnection();

				for(Object model : models){
					final Map<String, Object> prepareStmtParams = createPrepareStatementInfo4Update(model);
					returnCnt += executeUpdate(conn, prepareStmtParams);
				}
			}finally{
				if(UnitModeUtil.getInstance().isServerMode()){
					super.closeConnection(conn);
				}
			}

			return returnCnt;
		}else{
			return 0;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int delete(final Object model)throws WorkflowDAOException {
		if(model == null)
			return 0;

		// A single-model delete uses every non-null mapped field as a condition, not only the
		// primary keys.
		return delete(new Object[]{model}, false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int delete(final Object[] models)throws WorkflowDAOException {
		if(models != null && models.length != 0)
			return delete(models, false);
		else
			return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int delete(final Object model, final boolean onlyPrimaryField)throws WorkflowDAOException {
		if(model == null)
			return 0;

		return delete(new Object[]{model}, onlyPrimaryField);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int delete(final Object[] models, final boolean onlyPrimaryField)throws WorkflowDAOException {
		if(models != null && models.length != 0){
			int returnCnt = 0;
			Connection conn = null;
			try{
				conn = super.getConnection();

				for(Object model : models){
					final Map<String, Object> prepareStmtParams = createPrepareStatementInfo4Delete(model, onlyPrimaryField);
					returnCnt += executeUpdate(conn, prepareStmtParams);
				}
			}finally{
				if(UnitModeUtil.getInstance().isServerMode()){
					super.closeConnection(conn);
				}
			}

			return returnCnt;
		}else{
			return 0;
		}
	}

	/**
	 * SQL発行メソッド
	 * @param conn	コネクション
	 * @param prepareStmtParams	PreparedStatementの引数情報<br>
	 * 							・Mapのキー「sql」の値に、発行するSQL<br>
	 * 							・Mapのキー「bindList」の値に、SQLの束縛変数に埋め込む値の情報<br>
	 * 							　{@link WorkflowDAOBase#bindingPreStatement(Collection, PreparedStatement)}へ渡す<br>
	 * @return	実行したSQLの実行結果
	 * @throws WorkflowDAOException SQL発行時に例外が発生した場合
	 */
	private int executeUpdate(final Connection conn, final Map<String, Object> prepareStmtParams)throws WorkflowDAOException{
		String sql = (String)prepareStmtParams.get("sql");

		@SuppressWarnings("unchecked")
		Collection<Object> bindList = (Collection<Object>)prepareStmtParams.get("bindList");

		//SQL発行準備
		PreparedStatement stmt = null;
		try{
			stmt = conn.prepareStatement(sql);
			//束縛変数にバインディング
			if(bindList != null)
				super.bindingPreStatement(bindList, stmt);

			//DB処理
			return stmt.executeUpdate();
		}catch(final SQLException se){
			// Any SQLException from prepare, bind or execute is wrapped in one error code.
			throw new WorkflowDAOException("IMW.SRV.ERR.0258", se);
		}finally{
			// The statement is closed on every path, but the connection is not closed here.
			super.closeStatement(stmt);
		}
	}
	/**
	 * Insert文のSQLを作成します。<br>
	 * <br>
	 * [作成されるSQLの形式]<br>
	 * INSERT文の形式は以下となります。<br>
	 * <br>
	 * insert into 【テーブル名】 (カラム1,カラム2,....create_user_code,create_date,update_user_code,update_date) values (?,?,....,?,?,?,?)<br>
	 * <br>
	 * 【補足】<br>
	 * ・【テーブル名】は<br>
	 *   ①モデルクラスの{@link WorkflowDAOClass}アノテーションをチェックし、<br>
	 *     {@link WorkflowDAOClass#tableName()}にテーブル名が明示的に設定されている場合は、その値となります。<br>
	 *   ②{@link WorkflowDAOClass#tableName()}にテーブル名が設定されていない場合、モデルクラスの「tableName」<br>
	 *     という名称の変数が存在している場合はその値となります。この場合、値は{@link String}型である必要があります。<br>
	 *   ③上記以外は例外発行されここへ処理が来ません。<br>
	 * <br>
	 * @param model	登録を行う対象のモデル
	 * @return	PreparedStatementの引数情報<br>
	 * 			・Mapのキー「sql」の値に、発行するSQL<br>
	 * 			・Mapのキー「bindList」の値に、SQLの束縛変数に埋め込む値の情報<br>
	 * 　　　　 {@link WorkflowDAOBase#bindingPreStatement(Collection, PreparedStatement)}へ渡す<br>
	 * @throws WorkflowDAOException 内部例外、ユーザーログイン処理例外
	 */
	private Map<String, Object> createPrepareStatementInfo4Insert(final Object model)throws WorkflowDAOException{
		//INSERT文
		StringBuilder insert = new StringBuilder();
		insert.append("INSERT INTO ");

		//テーブル名設定
		insert.append(getTableName(model));

		insert.append(" ( ");

		//INSERT文（カラム＋値のリスト）作成
		List<Object> bindList = new ArrayList<Object>();

		//INSERT用SQL作成。スーパークラス存在の場合には、（再帰処理で）スーパークラスのフィールドも検索し、作成
		appendSQL4Insert(model, model.getClass(), insert, bindList);


		//共通カラムを付加
		insert.append("create_user_code,create_date,update_user_code,update_date) values (");

		//ユーザーコード取得
		String sessionuser = "";
		try {
			sessionuser = WorkflowUtil.getUserId();
		} catch (WorkflowException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0259");
		}

		//日付取得
		Date current = Calendar.getInstance().getTime();

		// The bind order must be create_user_code, create_date, update_user_code, update_date.
		// Both dates take the same instant.
		bindList.add(sessionuser);
		bindList.add(current);
		bindList.add(sessionuser);
		bindList.add(current);


		// There is one placeholder per bound value. For example, 2 model values plus 4 common
		// values gives "?," six times, and the trailing comma is then removed.
		for(int i=0; i < bindList.size(); i++) {
			insert.append("?,");
		}

		// The trailing space is stripped first, then the final comma.
		insert = cutLastComma(insert);
		insert.append(")");

		final Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("sql", insert.toString());
		resultMap.put("bindList", bindList);

		return resultMap;
	}

	/**
	 * Update文のSQLを作成します。<br>
	 * <br>
	 * [作成されるSQLの形式]<br>
	 * UPDATE文の形式は以下となります。<br>
	 * <br>
	 * update 【テーブル名】 set カラム1=?,カラム2=?,....,update_user_code=?,update_date=? where 主キー=? AND 主キー=? <br>
	 * <br>
	 * 【補足】<br>
	 * ・【テーブル名】は<br>
	 *   ①モデルクラスの{@link WorkflowDAOClass}アノテーションをチェックし、<br>
	 *     {@link WorkflowDAOClass#tableName()}にテーブル名が明示的に設定されている場合は、その値となります。<br>
	 *   ②{@link WorkflowDAOClass#tableName()}にテーブル名が設定されていない場合、モデルクラスの「tableName」<br>
	 *     という名称の変数が存在している場合はその値となります。この場合、値は{@link String}型である必要があります。<br>
	 *   ③上記以外は例外発行されここへ処理が来ません。<br>
	 * <br>
	 * @param model	更新を行う対象のモデル
	 * @return	PreparedStatementの引数情報<br>
	 * 			・Mapのキー「sql」の値に、発行するSQL<br>
	 * 			・Mapのキー「bindList」の値に、SQLの束縛変数に埋め込む値の情報<br>
	 * 　　　　 {@link WorkflowDAOBase#bindingPreStatement(Collection, PreparedStatement)}へ渡す<br>
	 * @throws WorkflowDAOException 内部例外、ユーザーログイン処理例外
	 */
	private Map<String, Object> createPrepareStatementInfo4Update(final Object model)throws WorkflowDAOException{

		//UPDATE文
		StringBuilder update = new StringBuilder();
		update.append("UPDATE ");

		//テーブル指定
		update.append(getTableName(model));

		//SET句
		update.append(" SET ");

		//WHERE句
		StringBuilder where = new StringBuilder();
		where.append(" WHERE ");

		//値をセットするListの作成
		List<Object> bindList = new ArrayList<Object>();
		//Where句にバインディングする値を格納する、Listの作成
		List<Object> whereList = new ArrayList<Object>();

		//update用SQL作成。スーパークラス存在の場合には、（再帰処理で）スーパークラスのフィールドも検索し、作成
		appendSQL4Update( model, model.getClass(), update, where, bindList, whereList);

		//共通カラムを付加
		update.append("update_user_code=?,update_date=?");

		//ユーザーコード取得
		String sessionuser = "";
		try {
			sessionuser = WorkflowUtil.getUserId();
		} catch (WorkflowException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0260");
		}

		//日付取得
		Date current = Calendar.getInstance().getTime();

		// The binding order is SET values, then the user and date, then the WHERE key values. This
		// matches the placeholder order in the SQL.
		bindList.add(sessionuser);
		bindList.add(current);

		//余分な「AND」を削除
		update.append(cutLastANDString(where));

		//WHERE句に対するバインディングデータを追加
		bindList.addAll(whereList);

		final Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("sql", update.toString());
		resultMap.put("bindList", bindList);

		return resultMap;
	}

	/**
	 * Delete文のSQLを作成します。<br>
	 * <br>
	 * [作成されるSQLの形式]<br>
	 * DELETE文の形式は以下となります。<br>
	 * <br>
	 * delete from 【テーブル名】 where 主キー=? AND 主キー=? <br>
	 * <br>
	 * 【補足】<br>
	 * ・【テーブル名】は<br>
	 *   ①モデルクラスの{@link WorkflowDAOClass}アノテーションをチェックし、<br>
	 *     {@link WorkflowDAOClass#tableName()}にテーブル名が明示的に設定されている場合は、その値となります。<br>
	 *   ②{@link WorkflowDAOClass#tableName()}にテーブル名が設定されていない場合、モデルクラスの「tableName」<br>
	 *     という名称の変数が存在している場合はその値となります。この場合、値は{@link String}型である必要があります。<br>
	 *   ③上記以外は例外発行されここへ処理が来ません。<br>
	 * <br>
	 * @param model	削除を行う対象のモデル
	 * @param onlyPrimaryField 主キーのフィールドのみを条件として削除するかどうか
	 * @return	PreparedStatementの引数情報<br>
	 * 			・Mapのキー「sql」の値に、発行するSQL<br>
	 * 			・Mapのキー「bindList」の値に、SQLの束縛変数に埋め込む値の情報<br>
	 * 　　　　　{@link WorkflowDAOBase#bindingPreStatement(Collection, PreparedStatement)}へ渡す<br>
	 * @throws WorkflowDAOException 内部例外
	 */
	private Map<String, Object> createPrepareStatementInfo4Delete(final Object model, final boolean onlyPrimaryField)throws WorkflowDAOException{

		//DELETE文
		StringBuilder delete = new StringBuilder();
		delete.append("DELETE FROM ");

		//テーブル指定
		delete.append(getTableName(model));

		//WHERE句
		delete.append(" WHERE ");

		//バインディングデータのList作成
		List<Object> bindList = new ArrayList<Object>();

		//delete用SQL作成。スーパークラス存在の場合には、（再帰処理で）スーパークラスのフィールドも検索し、作成
		appendSQL4Delete( model, model.getClass(), delete, bindList, onlyPrimaryField);

		//余分な「AND」を削除
		delete = cutLastANDString(delete);

		final Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("sql", delete.toString());
		resultMap.put("bindList", bindList);

		return resultMap;
	}

	/**
	 * Insert文のSQLのカラム部分を追記します。<br>
	 * スーパークラスが設定されている場合は、再帰処理で再度呼び出し<br>
	 * 各々のクラスのフィールドも検索し、SQLを追記します。<br>
	 * @param instance	モデルインスタンス
	 * @param clazz		POJOとなるモデルクラス
	 * @param insert	INSERT文のSQLへ追記を行う
	 * @param bindList  モデルインスタンスにて設定された各項目の値を、バインディングデータとして蓄積する
	 */
	private void appendSQL4Insert(final Object instance, final Class<? extends Object> clazz, final StringBuilder insert, final List<Object> bindList)throws WorkflowDAOException{

		//クラスチェック
		if(!super.checkWorkflowDaoMappingClass(clazz, MappingType.PARAMETER))
			return;

		//フィールド情報の取得
		for(Field field : clazz.getDeclaredFields()){
			//フィールドのチェック（INVALID_FIELD の場合は対象外）
			int result = super.checkField(field, MappingType.PARAMETER);

			// Null values in fields other than a primary key or a NOT NULL one are simply left out
			// of the column list.
			if(result == INVALID_FIELD)
				continue;
			else{
				Object value = null;
				//フィールドの値を取得
				try {
					field.setAccessible(true);
					value = field.get(instance);
				} catch (IllegalArgumentException e) {
					throw new WorkflowDAOException("IMW.SRV.ERR.0261", e);
				} catch (IllegalAccessException e) {
					throw new WorkflowDAOException("IMW.SRV.ERR.0261", e);
				}

				//値チェック（主キー、NotNull の場合は null を許さない）
				if(value == null && result == VALID_PRIMARY_FIELD)
					throw new WorkflowDAOException("IMW.SRV.ERR.0262", field.getName());
				else if(value == null && result == VALID_FIELD_REQUIRED)
					throw new WorkflowDAOException("IMW.SRV.ERR.0263", field.getName());
				else if(value != null){
					//カラム取得
					insert.append(getColumn(field));
					insert.append(",");

					//値を置き換えて追加
					bindList.add(modifyStrValue(field, value));
				}
			}
		}

		//スーパークラスが存在する場合は、再帰処理を行い、スーパークラスで設定されているフィールドに対しても処理を行う
		appendSQL4Insert(instance, clazz.getSuperclass(), insert, bindList);
	}

	/**
	 * Update文のSQLのカラム部分を追記します。<br>
	 * スーパークラスが設定されている場合は、再帰処理で再度呼び出し<br>
	 * 各々のクラスのフィールドも検索し、SQLを追記します。<br>
	 * @param instance	モデルインスタンス
	 * @param clazz		POJOとなるモデルクラス
	 * @param update	UPDATE文のSQLへ追記を行う
	 * @param where		UPDATE文のSQLのwhere句へ追記を行う
	 * @param bindList  モデルインスタンスにて設定された各項目の値を、バインディングデータとして蓄積する
	 * @param whereList	モデルインスタンスにて設定された各項目の値を、Where句にあるバインディングデータとして蓄積する
	 */
	private void appendSQL4Update(final Object instance, final Class<? extends Object> clazz, final StringBuilder update, final StringBuilder where, final List<Object> bindList, final List<Object> whereList) throws WorkflowDAOException{

		//クラスチェック
		if(!super.checkWorkflowDaoMappingClass(clazz, MappingType.PARAMETER))
			return;

		//フィールド情報の取得
		for(Field field : clazz.getDeclaredFields()){
			//フィールドのチェック（INVALID_FIELD の場合は対象外）
			int result = super.checkField(field, MappingType.PARAMETER);

			if(result == INVALID_FIELD)
				continue;
			else{
				//フィールドの値を取得
				Object value = null;
				try {
					field.setAccessible(true);
					value = field.get(instance);
				} catch (IllegalArgumentException e) {
					throw new WorkflowDAOException("IMW.SRV.ERR.0264", e);
				} catch (IllegalAccessException e) {
					throw new WorkflowDAOException("IMW.SRV.ERR.0264", e);
				}

				//主キー以外はSET句へ
				if((result == VALID_FIELD_REQUIRED || result == VALID_FIELD_NOT_REQUIRED) && value != null){
					//カラム取得
					update.append(getColumn(field));
					update.append("=?,");

					//値を置き換えて追加
					bindList.add(modifyStrValue(field, value));
				}

				//主キーはWHERE句へ
				if( (result == VALID_PRIMARY_FIELD) && (value != null)) {
					//カラム取得
					where.append(getColumn(field));
					where.append("=? AND ");

					//値を置き換えて追加
					whereList.add(modifyStrValue(field, value));
				}
			}
		}

		//スーパークラスが存在する場合は、再帰処理を行い、スーパークラスで設定されているフィールドに対しても処理を行う
		appendSQL4Update(instance, clazz.getSuperclass(), update, where, bindList, whereList);
	}

	/**
	 * delete文のSQLのカラム部分を追記します。<br>
	 * スーパークラスが設定されている場合は、再帰処理で再度呼び出し<br>
	 * 各々のクラスのフィールドも検索し、SQLを追記します。<br>
	 * 値が設定されている項目が、AND で連結されたWHERE句の条件となります。<br>
	 * 　例：DELETE FROM tableA WHERE keycode = ? AND keycode02 = ? AND keycode03 = ?<br>
	 * @param instance	モデルインスタンス
	 * @param clazz		POJOとなるモデルクラス
	 * @param delete	DELETE文のSQLへ追記を行う
	 * @param bindList  モデルインスタンスにて設定された各項目の値を、バインディングデータとして蓄積する
	 * @param onlyPrimaryField 主キーのフィールドのみを条件として削除するかどうか
	 */
	private void appendSQL4Delete(final Object instance, final Class<? extends Object> clazz, final StringBuilder delete, final List<Object> bindList, final boolean onlyPrimaryField) throws WorkflowDAOException{

		//クラスチェック
		if(!super.checkWorkflowDaoMappingClass(clazz, MappingType.PARAMETER))
			return;

		//フィールド情報の取得
		for(Field field : clazz.getDeclaredFields()){
			//フィールドのチェック（INVALID_FIELD の場合は対象外。onlyPrimaryField = true の場合は主キーのみ対象）
			int result = super.checkField(field, MappingType.PARAMETER);

			if(result == INVALID_FIELD)
				continue;
			else if (onlyPrimaryField && result != VALID_PRIMARY_FIELD)
				continue;
			else{
				//フィールドの値を取得
				Object value = null;
				try {
					field.setAccessible(true);
					value = field.get(instance);
				} catch (IllegalArgumentException e) {
					throw new WorkflowDAOException("IMW.SRV.ERR.0265", e);
				} catch (IllegalAccessException e) {
					throw new WorkflowDAOException("IMW.SRV.ERR.0265", e);
				}

				// Only non-null fields become conditions, joined with AND.
				if(value != null){
					//カラム取得
					delete.append(getColumn(field));
					delete.append("=? AND ");

					//値を置き換えて追加
					bindList.add(modifyStrValue(field, value));
				}
			}
		}

		//スーパークラスが存在する場合は、再帰処理を行い、スーパークラスで設定されているフィールドに対しても処理を行う
		appendSQL4Delete(instance, clazz.getSuperclass(), delete, bindList, onlyPrimaryField);
	}


	/**
	 * StringBuilderより強制的に該当のSQLを取り除きます。<br>
	 *  (ただし、文字列の最後のみに取り扱う)<br>
	 * @param sb 操作元文字列
	 * @return ","の削除を行った文字列
	 */
	private StringBuilder cutLastComma(final StringBuilder sb){
		return cutLastStr(cutLastStr(sb, " "), ",");
	}

	/**
	 * StringBuilderより強制的に該当のSQLを取り除きます。<br>
	 *  (ただし、文字列の最後のみに取り扱う)<br>
	 * @param sb 操作元文字列
	 * @return "AND"の削除を行った文字列
	 */
	private StringBuilder cutLastANDString(final StringBuilder sb){
		return cutLastStr(cutLastStr(sb, " "), "AND");
	}

	/**
	 * StringBuilderより強制的に該当のSQLを取り除きます。<br>
	 *  (ただし、文字列の最後のみに取り扱う)<br>
	 * @param sb 操作元文字列
	 * @return 文字列の削除を行った文字列
	 */
	private StringBuilder cutLastStr(final StringBuilder sb, final String target){
		// Text is removed only at the very end; since endsWith matched, lastIndexOf points at that
		// trailing occurrence.
		if(sb.toString().endsWith(target))
			return new StringBuilder(sb.toString().substring(0, sb.toString().lastIndexOf(target)));
		return sb;
	}

	/**
	 * WorkflowDAOFieldアノテーションより取得を行うテーブルのカラム名を取得します
	 * @param field	モデルクラスのフィールド
	 * @return 取得したカラム名を小文字にしたものを返却します。
	 * @throws WorkflowDAOException カラム名が取得できなかった場合
	 */
	private String getColumn(Field field) throws WorkflowDAOException{
		final String column = super.getColumnName(field);

		if(column == null || column.length() == 0)
			throw new WorkflowDAOException("IMW.SRV.ERR.0266", field.getName());

		// Column names are always lower-cased before they go into the SQL.
		return column.toLowerCase();
	}

	/**
	 *
	 * 設定値の変更・置き換えを行います。
	 * 現在は日時表記の置き換えを使用する
	 * @param field モデルクラスのフィールド
	 * @param value 変更する文字列データ
	 * @return 置き換え後の値
	 */
	private Object modifyStrValue(final Field field, final Object value){

		final FieldType type = super.getFieldType(field);
		if(type == null)
			return value;

		// 取得した値がStringであること
		if(!(value instanceof String))
			return value;


		Date date = null;
		//日付・タイムスタンプ型の文字列が取得された場合
		switch (type) {
		case DATE:
			date = WorkflowUtil.getDateFromStr((String)value);
			return new java.sql.Date(date.getTime());
		case TIMESTAMP:
			// TIMESTAMP expects minutes precision, for example "2000/01/02 03:04".
			// TIMESTAMP_WITH_SEC adds ":05" seconds.
			date = WorkflowUtil.getTimeFromStr((String)value, "yyyy/MM/dd HH:mm");
			return new Timestamp(date.getTime());
		case TIMESTAMP_WITH_SEC:
			date = WorkflowUtil.getTimeFromStr((String)value, "yyyy/MM/dd HH:mm:ss");
			return new Timestamp(date.getTime());
		case TIMESTAMP_WITH_MILLISEC: //タイムスタンプ型の文字列の場合
			date = WorkflowUtil.getTimeFromStr((String)value);
			return new Timestamp(date.getTime());
		default:
			break;
		}
		return value;
	}


	/**
	 * SQLのテーブル名を取得します。<br>
	 * <br>
	 * ①モデルクラスの{@link WorkflowDAOClass}アノテーションをチェックし、<br>
	 *   {@link WorkflowDAOClass#tableName()}にテーブル名が明示的に設定されている場合は、その値となります。<br>
	 * ②{@link WorkflowDAOClass#tableName()}にテーブル名が設定されていない場合、モデルクラスの「tableName」<br>
	 *   という名称の変数が存在している場合はその値となります。この場合、値は{@link String}型である必要があります。<br>
	 * ③上記以外は例外を発行します。<br>
	 *
	 * @param object	テーブル名を検出したいモデル
	 * @return テーブル名
	 * @throws WorkflowDAOException テーブル名が取得できなかった際に発行
	 */
	private String getTableName(final Object object)throws WorkflowDAOException{
		//アノテーション情報取得（WorkflowDAOClass）
		final Annotation[] annotations = object.getClass().getAnnotations();
		for(Annotation annotation : annotations){
			// The tableName field fallback is used only when the WorkflowDAOClass annotation is
			// present but its tableName is empty. Without the annotation, an exception is thrown.
			if(annotation instanceof WorkflowDAOClass){
				String tableName = ((WorkflowDAOClass)annotation).tableName();
				if(tableName != null && !tableName.isEmpty())
					return tableName;
				else{
					//SQLのテーブルを指している変数名tableNameを取得する
					tableName = getOptionTableName(object);
					if(tableName != null && !tableName.isEmpty())
						return tableName;
				}
			}
		}

		throw new WorkflowDAOException("IMW.SRV.ERR.0267");
	}

	/**
	 * アノテーション以外のSQLのテーブル名を取得します。
	 * 通常はmodelクラスのフィールド「tableName」を指す。
	 * @param object	テーブル名を検出したいモデル
	 * @return テーブル名
	 */
	private String getOptionTableName(final Object object){
		try{
			// getDeclaredField looks only in the model's own class, not its superclasses.
			final Field field = object.getClass().getDeclaredField("tableName");

			field.setAccessible(true);
			final String tableName = (String)field.get(object);
			if(tableName == null || tableName.isEmpty())
				return null;

			return tableName;
		}catch(IllegalArgumentException e){
			//値取得が不可能
		}catch(SecurityException se){
			//値取得が不可能
		}catch(final IllegalAccessException ie){
			//値取得が不可能
		}catch(final NoSuchFieldException ne){
			//フィールドが存在しない
		}

		// Any failure to read the field yields null, and the caller then throws.
		return null;
	}
}
