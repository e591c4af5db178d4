/*
 * Exposes a BatchManager to scripts as a "BatchManager" object: a script constructs it with a
 * single string, and each jsFunction_ method forwards to the wrapped manager. Batches cross the
 * boundary as plain script objects whose property names are the constants below. toBatch reads
 * such an object into a Batch for add and update, and toBatchObject builds one from a Batch for
 * the getters. Most methods catch any exception, report it to Report.error and return a fallback
 * value rather than throwing to the script.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import jp.co.eldeto.foundation.security.batch.Batch;
import jp.co.eldeto.foundation.security.batch.BatchManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

public class BatchManagerObject extends ScriptableObject {
	/** Batch Id */
	private static final String BATCH_ID = "id";

	/** Batch Name */
	private static final String BATCH_NAME = "name";

	/** Batch Description*/
	private static final String BATCH_NOTE = "description";

	/** Program Language */
	private static final String PROGRAM_LANGUAGE = "programLanguage";

	/** Program Path */
	private static final String PROGRAM_PATH = "programPath";

	private static final String RUN_YEAR = "runYear";
	private static final String RUN_MONTH = "runMonth";
	private static final String RUN_DAY = "runDay";
	private static final String RUN_DAY_WEEK = "runDayWeek";
	private static final String RUN_HOUR = "runHour";
	private static final String RUN_MINUTE = "runMinute";
	private static final String RUN_SECOND = "runSecond";

	/** Validate */
	private static final String VALIDATE = "validate";

	/** JAVA Constant */
	public static final String LANG_JAVA = "JAVA";

	/** JavaScript Constant */
	public static final String LANG_JAVA_SCRIPT = "JavaScript";

	/**
	 * Defines LANG_JAVA and LANG_JAVA_SCRIPT on the constructor function with attribute value 5,
	 * so scripts can read them from the constructor; names and values are paired by index, so both
	 * arrays must keep the same length and order.
	 */
	public static void finishInit(Scriptable scope,FunctionObject ctor,Scriptable proto){
		int attr = 5;

		String[] names  = {"LANG_JAVA", "LANG_JAVA_SCRIPT"};
		Object[] values = {LANG_JAVA, LANG_JAVA_SCRIPT};

		for(int i=0; i<names.length; i++){
			ctor.defineProperty(names[i],values[i],attr);
		}
	}

	/**
	 * Batch Manager Constructor
	 * @param cx
	 * @param args
	 * @param ctorObj
	 * @param inNewExpr
	 * @return BatchManagerObject
	 */
	public static Object jsConstructor(Context cx,Object[] args,Function ctorObj,boolean inNewExpr){

		//new演算子でコンストラクタが呼ばれた場合のみ処理する
		if (!inNewExpr) return null;

		// Any argument shape other than exactly one string yields null, and so does any exception
		// thrown while the BatchManager is built from that string, so a failed construction never
		// throws to the script.
		try {
			//引数１つの場合のみ
			if (!(args.length == 1 && args[0] instanceof String)) return null;

			//コンストラクタ
			return new BatchManagerObject(new BatchManager((String)args[0]));

		} catch(Exception e){
			return null;
		}
	}


	/**
	 * Wrapped manager used by every jsFunction_ method; it stays null after the no-argument
	 * constructor, and most of those methods then fail inside their try blocks and return their
	 * fallback.
	 */
	private BatchManager batchManager = null;

	/**
	 * コンストラクタ
	 * @param o BatchManager
	 */
	BatchManagerObject(BatchManager o){

		//内部情報
		this.batchManager = o;
	}

	/**
	 * コンストラクタ
	 */
	public BatchManagerObject(){
	}

	/**
	 * Copies each named property into a new Batch keyed by the id property; schedule fields are
	 * read through JsUtil.toInt with -1 as its second argument, and validate through
	 * JsUtil.toBoolean. A null object gives a null Batch, which is passed on unchanged to addBatch
	 * or updateBatch.
	 */
	private Batch toBatch(Scriptable object) {
		if(object != null) {
			Batch batch = new Batch(JsUtil.toString(object.get(BATCH_ID, null)));
			batch.setName(JsUtil.toString(object.get(BATCH_NAME, null)));
			batch.setDescription(JsUtil.toString(object.get(BATCH_NOTE, null)));
			batch.setProgramLanguage(JsUtil.toString(object.get(PROGRAM_LANGUAGE, null)));
			batch.setProgramPath(JsUtil.toString(object.get(PROGRAM_PATH, null)));
			batch.setRunYear(JsUtil.toInt(object.get(RUN_YEAR, null), -1));
			batch.setRunMonth(JsUtil.toInt(object.get(RUN_MONTH, null), -1));
			batch.setRunDay(JsUtil.toInt(object.get(RUN_DAY, null), -1));
			batch.setRunDayWeek(JsUtil.toInt(object.get(RUN_DAY_WEEK, null), -1));
			batch.setRunHour(JsUtil.toInt(object.get(RUN_HOUR, null), -1));
			batch.setRunMinute(JsUtil.toInt(object.get(RUN_MINUTE, null), -1));
			batch.setRunSecond(JsUtil.toInt(object.get(RUN_SECOND, null), -1));
			batch.setValidate(JsUtil.toBoolean(object.get(VALIDATE, null)));

			return batch;

		} else {
			return null;
		}
	}

	/**
	 * Inverse of toBatch: builds a ValueObject with the same property names, boxing the int
	 * schedule fields and the validate flag so they can be stored as property values; a null Batch
	 * gives null.
	 */
	private Scriptable toBatchObject(Batch batch) {
		if (batch != null) {
			ValueObject result = new ValueObject();
			result.defineProperty(BATCH_ID, batch.getBatchId(), ScriptableObject.EMPTY);
			result.defineProperty(BATCH_NAME, batch.getName(), ScriptableObject.EMPTY);
			result.defineProperty(BATCH_NOTE, batch.getDescription(), ScriptableObject.EMPTY);
			result.defineProperty(PROGRAM_LANGUAGE, batch.getProgramLanguage(), ScriptableObject.EMPTY);
			result.defineProperty(PROGRAM_PATH, batch.getProgramPath(), ScriptableObject.EMPTY);
			result.defineProperty(RUN_YEAR, new Integer(batch.getRunYear()), ScriptableObject.EMPTY);
			result.defineProperty(RUN_MONTH, new Integer(batch.getRunMonth()), ScriptableObject.EMPTY);
			result.defineProperty(RUN_DAY, new Integer(batch.getRunDay()), ScriptableObject.EMPTY);
			result.defineProperty(RUN_DAY_WEEK, new Integer(batch.getRunDayWeek()), ScriptableObject.EMPTY);
			result.defineProperty(RUN_HOUR, new Integer(batch.getRunHour()), ScriptableObject.EMPTY);
			result.defineProperty(RUN_MINUTE, new Integer(batch.getRunMinute()), ScriptableObject.EMPTY);
			result.defineProperty(RUN_SECOND, new Integer(batch.getRunSecond()), ScriptableObject.EMPTY);
			result.defineProperty(VALIDATE, new Boolean(batch.isValidate()), ScriptableObject.EMPTY);

			return result;

		} else {
			return null;
		}
	}


	/*********************************************************************
	 * プロパティアクセス
	 *********************************************************************/
	/**
	 * 型の名前を取得する。
	 * 文字列「BatchManager」を返却する。
	 * @return String
	 */
	 @Override
     public String getClassName(){
		return "BatchManager";
	}

	/**
	 * Returns true only when addBatch completes without an exception; any failure is reported and
	 * turned into false.
	 */
	public boolean jsFunction_addBatch(Scriptable batch){

		try {
			 batchManager.addBatch(toBatch(batch));
			return true;

		} catch (Exception e){
			Report.error.write( e.getMessage(), e);
		}
		return false;
	}

	public boolean jsFunction_deleteBatch(Object batchId){

		try {
			 batchManager.deleteBatch(JsUtil.toString(batchId));
			return true;

		} catch (Exception e){
			Report.error.write( e.getMessage(), e);
		}
		return false;
	}

	public boolean jsFunction_deleteBatches(){

		try {
			 batchManager.deleteBatches();
			return true;

		} catch (Exception e){
			Report.error.write( e.getMessage(), e);
		}
		return false;
	}

	/**
	 * Exports the category into an in-memory stream and decodes it as ISO-8859-1, which maps every
	 * byte to exactly one char, so importData can recover the same bytes by encoding with that
	 * charset; on failure null is returned.
	 */
	public String jsFunction_exportData(Object category){

		String outputString = null;
		try {
			ByteArrayOutputStream outputStream =new ByteArrayOutputStream();
			batchManager.exportData(JsUtil.toString(category), outputStream);
			outputString = outputStream.toString("8859_1");

		} catch (Exception e){
			Report.error.write( e.getMessage(), e);
		}
		return outputString;
	}

	public Scriptable jsFunction_getBatch(Object batchId){

		try {
			return toBatchObject(batchManager.getBatch(JsUtil.toString(batchId)));

		} catch (Exception e){
			Report.error.write( e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Converts each Batch to a script object in the manager's order and wraps them in a script
	 * array; an empty result gives an empty array, while an exception gives null.
	 */
	public Scriptable jsFunction_getBatches(){

		try {
			Batch[] batch = batchManager.getBatches();
			Object[] batchArray = new Object[batch.length];
			for(int i = 0;i < batchArray.length; i++){
				batchArray[i] = toBatchObject(batch[i]);
			}
			return RuntimeObject.newArrayInstance(batchArray);

		} catch (Exception e){
			Report.error.write( e.getMessage(), e);
		}
		return null;
	}



	public Scriptable jsFunction_getBatchesByIds(Object batchIds){

		try {

			// Anything that is not a script array, including null, gives an empty array rather
			// than null.
			if ((batchIds == null) || !(batchIds instanceof NativeArray)) {
				return RuntimeObject.newArrayInstance();
			}

			NativeArray batches = (NativeArray)batchIds;

			ArrayList list = new ArrayList();
			for (int i = 0; i < batches.getLength(); i++) {

				// Elements whose string form is null are skipped, so the id list handed to the
				// manager can be shorter than the script array.
				String batchId = JsUtil.toString(batches.get(i, null));
				if (batchId != null) {
					 list.add(batchId);
				}
			}

			Batch[] batch = batchManager.getBatchesByIds((String[])list.toArray(new String[list.size()]));
			Scriptable batchObjectArray[] = new Scriptable[batch.length];
			for(int i = 0;i < batch.length; i++){
				batchObjectArray[i] = toBatchObject(batch[i]);
			}
			return RuntimeObject.newArrayInstance(batchObjectArray);

		} catch (Exception e){
			Report.error.write( e.getMessage(), e);
		}
		return null;
	}


	public Scriptable jsFunction_getBatchIds(){

		try {
			return RuntimeObject.newArrayInstance(batchManager.getBatchIds());

		} catch (Exception e){
			Report.error.write( e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Only AccessSecurityException is caught here, so other exceptions reach the script; after a
	 * caught exception an empty array is returned rather than null.
	 */
	public Scriptable jsFunction_getExportCategories(){

		try {
			return RuntimeObject.newArrayInstance(batchManager.getExportCategories());

		} catch (AccessSecurityException e){
			Report.error.write( e.getMessage(), e);
		}
		return RuntimeObject.newArrayInstance();
	}

	public Scriptable jsFunction_getImportCategories(){

		try {
			return RuntimeObject.newArrayInstance(batchManager.getImportCategories());

		} catch (AccessSecurityException e){
			Report.error.write( e.getMessage(), e);
		}
		return RuntimeObject.newArrayInstance();
	}

	/**
	 * Encodes the script string back to bytes with ISO-8859-1, matching the decoding in
	 * jsFunction_exportData, so a string obtained from exportData feeds its original bytes back to
	 * importData.
	 */
	public boolean jsFunction_importData(Object category,Object inputString){

		try {
	        ByteArrayInputStream inputStream = new ByteArrayInputStream(JsUtil.toString(inputString).getBytes("8859_1"));
	        batchManager.importData(JsUtil.toString(category), inputStream);
			return true;

		} catch (Exception e){
			Report.error.write( e.getMessage(), e);
		}
		return false;
	}

	public boolean jsFunction_updateBatch(Scriptable batch){

		try {
			batchManager.updateBatch(toBatch(batch));
			return true;

		} catch (Exception e){
			Report.error.write( e.getMessage(), e);
		}
		return false;
	}

	/**
	 * Returns the manager's answer for the converted date; if anything throws, the result is true
	 * rather than false.
	 */
	public boolean jsFunction_isUpdate(Object date){

		try {
			return batchManager.isUpdate(JsUtil.toDate(date));

		} catch (Exception e){
			Report.error.write( e.getMessage(), e);
		}
		return true;
	}
}
