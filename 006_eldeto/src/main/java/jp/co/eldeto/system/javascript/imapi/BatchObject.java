/*
 * Offers a script object of class "Batch" bound to one login group: the constructor takes the
 * group id, and the instance methods list, read, write and delete that group's batches through a
 * BatchManager. Batches are returned as script objects whose schedule fields are numbers, with NaN
 * standing for the -1 a Batch uses for an unset field, plus a formatted establish string and a
 * language:program url. The read methods run ModeChecker.checkOldMode only when the jump-up module
 * is not installed, while extinction, remove and set always run it. The three writing methods
 * commit or roll back only when DatabaseManager reports a transaction state.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.security.batch.Batch;
import jp.co.eldeto.foundation.security.batch.BatchManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.group.LoginGroupManager;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.common.ModeChecker;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

public class BatchObject extends ScriptableObject implements Serializable{
	private static final String GROUP = "group";

	private static final String BATCH_ID = "key";

	private static final String BATCH_NAME = "name";

	private static final String ESTABLISH = "establish";

	private static final String RUN_YEAR = "year";
	private static final String RUN_MONTH = "month";
	private static final String RUN_DAY = "date";
	private static final String RUN_DAY_WEEK = "day";
	private static final String RUN_HOUR = "hour";
	private static final String RUN_MINUTE = "minute";
	private static final String RUN_SECOND = "second";

	private static final String PROGRAM_PATH = "program";

	private static final String VALIDATE = "validity";

	private static final String PROGRAM_LANGUAGE = "language";

	private static final String URL = "url";


	//コンストラクタ
	public static Object jsConstructor(Context cx,Object[] args,Function ctorObj,boolean inNewExpr){

		//new演算子を付与した場合のみ有効
		if(inNewExpr){
			//引数個数のチェック
			if(args.length > 0) {
				// Only the first argument is used, converted with ScriptRuntime.toString; a call
				// without new or without arguments yields null.
				return new BatchObject(ScriptRuntime.toString(args[0]));
			}
		}
		return null;
	}

    //静的関数
	public static Scriptable jsStaticFunction_entries(Context cx, Scriptable thisObj, Object[] args, Function funObj)
    {
		//ジャンプアップモードチェック
		if(!ModeChecker.isInstalledJumpUpModule()){
			ModeChecker.checkOldMode();
		}

		// Lists all login group ids rather than this group's batches, since this static function
		// uses no manager; on any exception an empty array is returned.
		try {
			LoginGroupManager loginGroupManager = LoginGroupManager.getInstance();
			String[] groupIds = loginGroupManager.getLoginGroupIds();

			return RuntimeObject.newArrayInstance(groupIds);

		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return RuntimeObject.newArrayInstance();
    }


	/**
	 * Set by the group constructor; stays null if BatchManager creation throws
	 * AccessSecurityException or the no-argument constructor is used, and the instance methods
	 * then fail inside their try blocks and return their fallbacks.
	 */
	private BatchManager manager = null;

	/**
	 * コンストラクタ
	 */
	public BatchObject(){
	}

	/**
	 * An AccessSecurityException is only reported, so the object is still created, with a null
	 * manager.
	 */
	public BatchObject(String group){
		try {
			manager = new BatchManager(group);

		} catch (AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
		}
	}


	//------------------------------------------------------------------
	// private method
	//------------------------------------------------------------------
	private Scriptable toBatchObject(Batch batch){
		// Reads the group id from the manager, so manager must be set; the url property joins
		// language and program path with a colon, and string concatenation turns a null part into
		// the text null.
		if (batch != null) {
			ValueObject result = new ValueObject();
			result.defineProperty(GROUP, manager.getLoginGroupId(), ScriptableObject.EMPTY);
			result.defineProperty(BATCH_ID, batch.getBatchId(), ScriptableObject.EMPTY);
			result.defineProperty(BATCH_NAME, batch.getName(), ScriptableObject.EMPTY);
			result.defineProperty(ESTABLISH, getEstablishExpression(batch), ScriptableObject.EMPTY);
			result.defineProperty(RUN_YEAR, toDouble(batch.getRunYear()), ScriptableObject.EMPTY);
			result.defineProperty(RUN_MONTH, toDouble(batch.getRunMonth()), ScriptableObject.EMPTY);
			result.defineProperty(RUN_DAY, toDouble(batch.getRunDay()), ScriptableObject.EMPTY);
			result.defineProperty(RUN_DAY_WEEK, toDouble(batch.getRunDayWeek()), ScriptableObject.EMPTY);
			result.defineProperty(RUN_HOUR, toDouble(batch.getRunHour()), ScriptableObject.EMPTY);
			result.defineProperty(RUN_MINUTE, toDouble(batch.getRunMinute()), ScriptableObject.EMPTY);
			result.defineProperty(RUN_SECOND, toDouble(batch.getRunSecond()), ScriptableObject.EMPTY);
			result.defineProperty(PROGRAM_PATH, batch.getProgramPath(), ScriptableObject.EMPTY);
			result.defineProperty(VALIDATE, new Boolean(batch.isValidate()), ScriptableObject.EMPTY);
			result.defineProperty(PROGRAM_LANGUAGE, batch.getProgramLanguage(), ScriptableObject.EMPTY);
			result.defineProperty(URL, batch.getProgramLanguage() + ":" + batch.getProgramPath(), ScriptableObject.EMPTY);
			return result;

		} else {
			return null;
		}
	}

	private String getEstablishExpression(Batch batch){
		DecimalFormat yser_format = new DecimalFormat("0000");
		DecimalFormat other_format = new DecimalFormat("00");

		StringBuffer buf = new StringBuffer();

		// 年度
		if(batch.getRunYear() == -1){
			buf.append("****/");
		} else {
			buf.append(yser_format.format(batch.getRunYear())).append('/');
		}

		// 月
		if(batch.getRunMonth() == -1){
			buf.append("**/");
		} else {
			buf.append(other_format.format(batch.getRunMonth())).append('/');
		}

		// 日（週）
		if(batch.getRunDay() == -1){
			if(0 <= batch.getRunDayWeek() && batch.getRunDayWeek() <= 6){
				buf.append('*').append(batch.getRunDayWeek()).append('|');
			} else {
				buf.append("**|");
			}
		} else {
			buf.append(other_format.format(batch.getRunDay())).append('|');
		}

		// 時間
		if(batch.getRunHour() == -1){
			buf.append("**:");
		} else {
			buf.append(other_format.format(batch.getRunHour())).append(':');
		}

		// 分
		if(batch.getRunMinute() == -1){
			buf.append("**:");
		} else {
			buf.append(other_format.format(batch.getRunMinute())).append(':');
		}

		// 秒
		if(batch.getRunSecond() == -1){
			buf.append("**");
		} else {
			buf.append(other_format.format(batch.getRunSecond()));
		}

		return buf.toString();

	}

	/**
	 * Maps the -1 unset marker to NaN so scripts see a non-number; any other value, for example 0,
	 * becomes 0.0.
	 */
	private Double toDouble(int value){
		if(value != -1){
			return new Double(value);
		} else {
			return new Double(Double.NaN);
		}
	}

	private int toInt(double value) {
		if(Double.isNaN(value)){
			return -1;
		} else {
			return (int) value;
		}
	}





	/*********************************************************************
	 * プロパティアクセス
	 *********************************************************************/
	/** 型の名前を返却する。 */
	 @Override
     public String getClassName(){
		return "Batch";
	}

	public ScriptableObject jsFunction_elements(){

		//ジャンプアップモードチェック
		if(!ModeChecker.isInstalledJumpUpModule()){
			ModeChecker.checkOldMode();
		}

		// Results are keyed by batch id; the object is returned even after an exception, holding
		// whatever batches were defined before it.
		ScriptableObject result = new ValueObject();
		try {
			Batch[] batches = manager.getBatches();
			for (int i = 0; i < batches.length; ++i) {
				result.defineProperty(batches[i].getBatchId(), toBatchObject(batches[i]), ScriptableObject.EMPTY);
			}

		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return result;
	}

	public Object jsFunction_extinction() {
		//ジャンプアップモードチェック
		ModeChecker.checkOldMode();

		boolean isTransaction = false;

		try {
			// Snapshots every batch as a script object before deleting, so the returned array
			// shows what was removed; if anything throws, an empty array is returned instead.
			ArrayList list = new ArrayList();
			Batch[] batches = manager.getBatches();
			for (int i = 0; i < batches.length; ++i) {
                list.add(toBatchObject(batches[i]));
			}

			// beginTransaction is called, and the flag set, only when isTransaction reports true;
			// commit and rollback below follow that flag alone.
			if (DatabaseManager.getInstance().isTransaction()) {
				DatabaseManager.getInstance().beginTransaction();
				isTransaction = true;
			}
			manager.deleteBatches();
			if (isTransaction) {
				DatabaseManager.getInstance().commit();
			}

			return RuntimeObject.newArrayInstance(list.toArray());

		} catch (Exception e) {
			//ロールバック
			if (isTransaction) {
				try {
					DatabaseManager.getInstance().rollback();
				} catch (Exception ignore) {
					// ROLLBACK処理で発生した例外は無視する(異常系)
				}
			}

			Report.error.write(e.getMessage(), e);
		}

		return RuntimeObject.newArrayInstance();
	}

	public Object jsFunction_get(Object key){

		//ジャンプアップモードチェック
		if(!ModeChecker.isInstalledJumpUpModule()){
			ModeChecker.checkOldMode();
		}

		try {
			// A batch the manager does not return passes through toBatchObject as null; an
			// exception also gives null.
			Batch batch = manager.getBatch(JsUtil.toString(key));
			return toBatchObject(batch);

		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return null;
	}

	public Scriptable jsFunction_keys(){

		//ジャンプアップモードチェック
		if(!ModeChecker.isInstalledJumpUpModule()){
			ModeChecker.checkOldMode();
		}

		try {
			String[] batchIds = manager.getBatchIds();

			return RuntimeObject.newArrayInstance(batchIds);

		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return RuntimeObject.newArrayInstance();
	}





	public Object jsFunction_remove(Object key) {
		//ジャンプアップモードチェック
		ModeChecker.checkOldMode();

		boolean isTransaction = false;

		try {
			String keyStr = JsUtil.toString(key);
			// The batch is read before deletion so its script form can still be returned after it
			// is gone.
			Batch delete = manager.getBatch(keyStr);

			if (DatabaseManager.getInstance().isTransaction()) {
				DatabaseManager.getInstance().beginTransaction();
				isTransaction = true;
			}
			manager.deleteBatch(keyStr);
			if (isTransaction) {
				DatabaseManager.getInstance().commit();
			}

			return toBatchObject(delete);

		} catch (Exception e) {
			//ロールバック
			if (isTransaction) {
				try {
					DatabaseManager.getInstance().rollback();
				} catch (Exception ignore) {
					// ROLLBACK処理で発生した例外は無視する(異常系)
				}
			}

			Report.error.write(e.getMessage(), e);
		}
		return null;
	}

	public Object jsFunction_set(Object key, Object name, double year, double month, double date, double day, double hour, double minute, double second, Object program, boolean validity, Object language){
		//ジャンプアップモードチェック
		ModeChecker.checkOldMode();

		boolean isTransaction = false;

		try {
			// Name, program and language are cast straight to String, so a non-string argument
			// throws ClassCastException, which is reported and gives null.
			Batch batch = new Batch(JsUtil.toString(key));
			batch.setName((String)name);

			batch.setRunYear(toInt(year));
			batch.setRunMonth(toInt(month));
			batch.setRunDay(toInt(date));
			batch.setRunDayWeek(toInt(day));
			batch.setRunHour(toInt(hour));
			batch.setRunMinute(toInt(minute));
			batch.setRunSecond(toInt(second));

			batch.setProgramPath((String)program);
			batch.setValidate(validity);
			batch.setProgramLanguage((String) language);


			if (DatabaseManager.getInstance().isTransaction()) {
				DatabaseManager.getInstance().beginTransaction();
				isTransaction = true;
			}

			// すでに登録済みの場合
			Object obj = jsFunction_get(key);
			// jsFunction_get, which also reruns the mode check, returns null both for an unknown
			// key and after a lookup exception, and either case leads to addBatch; otherwise the
			// stored batch is replaced through updateBatch.
			if(obj == null){
				manager.addBatch(batch);
			} else {
				manager.updateBatch(batch);
			}

			if (isTransaction) {
				DatabaseManager.getInstance().commit();
			}
			// Returns the script form of the Batch just built from the arguments, not one read
			// back from the manager.
			return toBatchObject(batch);

		} catch (Exception e) {
			//ロールバック
			if (isTransaction) {
				try {
					DatabaseManager.getInstance().rollback();
				} catch (Exception ignore) {
					// ROLLBACK処理で発生した例外は無視する(異常系)
				}
			}

			Report.error.write(e.getMessage(), e);
		}
		return null;
	}
}
