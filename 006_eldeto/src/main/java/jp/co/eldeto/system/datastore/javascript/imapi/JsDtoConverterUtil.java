/*
 * Shared helpers for moving values between script objects and Java DTOs, and for building the
 * result objects that the imapi wrappers return. getTerm, getLocale and the valid* methods read
 * and check script values; on failure they throw JsDtoConvertException carrying a localized
 * message looked up under KEY. putTerm and dateToScriptable write Term dates back as script Date
 * objects. The report* methods build a ValueObject with error, code and message, plus data in the
 * variants that take it, and the error variants also log through Report.error. code is 0 on
 * success, -1 for processing errors and -2 for type errors.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.datastore.common.MessageUtil;
import jp.co.eldeto.system.datastore.common.structure.TermUtil;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.NotAFunctionException;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * JavaスクリプトのDTOとJavaのDTOの変換で利用するユーティリティクラス
 */
public class JsDtoConverterUtil {

	/**
	 * 開始日付プロパティの定数
	 */
	public static final String START_DATE = "startDate";
	/**
	 * 終了日付プロパティの定数
	 */
	public static final String END_DATE = "endDate";
	/**
	 * ロケール(単数
	 */
	public static final String LOCALE = "locale";
	/**
	 * ロケール(複数
	 */
	public static final String LOCALES = "locales";
	/**
	 *  Termクラスの配列を持つ期間オブジェクトのプロパティ名文字列定数
	 * */
	public static final String TERMS = "terms";

	/**
	 * メッセージ定義ファイルのキー
	 */
	public static final String KEY = "jp.co.eldeto.system.datastore.javascript.imapi.i18n";

	/**
	 * 処理の成否を表す数値:成功
	 */
	private static Integer SUCCESS = new Integer(0);
	/**
	 * 処理の成否を表す数値:処理失敗
	 */
	private static Integer PROC_FAILURE = new Integer(-1);
	/**
	 * 処理の成否を表す数値:型チェック失敗
	 */
	private static Integer CAST_FAILURE = new Integer(-2);
	
	
	/**
	 * Javaスクリプトから<br>
	 * {@link Scriptable}型でDataStore関連のクラスを作成する際は、スクリプトオブジェクトから<br>
	 * {@link Term}クラスを取得する必要がある。<br>
	 * JavaスクリプトからJavaスクリプト内の期間オブジェクト(startDate、endDate)を<br>
	 * {@link Term}クラスに変換するラッパーメソッド。<br>
	 * <br>
	 * 引数のobjectTの下でstartDate、endDateという名前で設定されている期間を取得し{@link Term}クラスとして扱う<br>
	 * 期間を設定していない場合は、エラーとなる
	 * 
	 * @param objectT {@link Term}クラスのインスタンスの作成情報を含むjsスクリプトオブジェクト
	 * @return 生成された {@link Term}クラスのインスタンス
	 * @throws JsDtoConvertException スクリプトオブジェクトが不明である場合に発行
	 */
	static Term getTerm(Scriptable objectT) throws JsDtoConvertException{
		Term term = null;
		String message;

		// Both properties are read with a null start object. If JsUtil.toDate yields null for
		// either value, the checks below throw.
		Object startDateObject = objectT.get(START_DATE, null);
		Object endDateObject   = objectT.get(END_DATE, null);

		Date startDate = JsUtil.toDate(startDateObject);
		Date endDate = JsUtil.toDate(endDateObject);

		// Start is checked before end, so when both dates are missing the message names startDate.
		if(startDate == null){
			//開始日付が不明な場合
			message = MessageUtil.getMessage(
					KEY, "invalid.property.value", new String[]{START_DATE, "Date"});
			throw new JsDtoConvertException(message);
		}//if
		if(endDate == null){
			//終了日付が不明な場合
			message = MessageUtil.getMessage(
					KEY, "invalid.property.value", new String[]{END_DATE, "Date"});
			throw new JsDtoConvertException(message);
		}//if

		// Reached only with two non-null dates, from which TermUtil builds the Term.
		term = TermUtil.getTerm(startDate, endDate);

		return term;
	}

	/**
	 * Javaの{@link Term}クラスの期間を<br>
	 * JavaスクリプトObjectの期間オブジェクト(startDate、endDate)オブジェクトに変換する。<br>
	 * <br>
	 * Javaスクリプトから{@link Term}クラスのインスタンスを作成する際に<br>
	 * {@link Scriptable}型でDataStore関連のクラスを作成する際に<br>
	 * {@link Term}クラスを作成する必要がある
	 * 
	 * @param objectT {@link Term}クラスの設定を含むオブジェクト
	 * @throws JsDtoConvertException {@link Date}を{@link Scriptable}型に変換できない場合に発行
	 */
	static void putTerm(Scriptable objectT, Term term) throws JsDtoConvertException{

		// term must be non-null. startDate is written before endDate is converted, so if the
		// second conversion throws, objectT is left holding only the new startDate.
		objectT.put(START_DATE, objectT, dateToScriptable(term.getActivationDate()));
		objectT.put(END_DATE, objectT, dateToScriptable(term.getExpirationDate()));

	}

	/**
	 * {@link Date}型を{@link Scriptable}型の日付オブジェクトに変換する。
	 * 
	 * @param date 変換する日付オブジェクト
	 * @return 生成された {@link Scriptable}型の日付オブジェクト
	 * @throws JsDtoConvertException {@link Date}を{@link Scriptable}型に変換できない場合に発行
	 */
	static Scriptable dateToScriptable(Date date) throws JsDtoConvertException{
		Scriptable scriptable = null;

		// The Date is passed as epoch milliseconds, so date must be non-null: the
		// NullPointerException from getTime is not among the wrapped exceptions. Each of the three
		// script exceptions is rethrown as JsDtoConvertException, so callers handle a single type.
		try {
			// Javaスクリプトでnewを実行するメソッドで新しく日付を作る
			scriptable = RuntimeObject.newDate(date.getTime());
		} catch (PropertyException e) {
			throw new JsDtoConvertException(e);
		} catch (NotAFunctionException e) {
			throw new JsDtoConvertException(e);
		} catch (JavaScriptException e) {
			throw new JsDtoConvertException(e);
		}

		return scriptable;
	}
	
	/**
	 * ロケール文字列をロケールに変換します
	 * @param localeString
	 * @return localeString からロケールに変換します
	 */
	static Locale getLocale(String localeString) throws JsDtoConvertException{
		// A null string and a string that LocaleUtil cannot convert produce the same
		// invalid.property.value message naming locale.
		if(localeString == null){
			String message = MessageUtil.getMessage(
					KEY, "invalid.property.value", new String[]{LOCALE, "String"});
			throw new JsDtoConvertException(message);
		}
		Locale locale = LocaleUtil.toLocale(localeString);
		if(locale == null){
			String message = MessageUtil.getMessage(
					KEY, "invalid.property.value", new String[]{LOCALE, "String"});
			throw new JsDtoConvertException(message);
		}
		return locale;
	}

	/**
	 * 変換処理時の検証を行います (必須チェック）
	 * @param name プロパティ名
	 * @param type データ型(String, Number, Date, Boolean..)
	 * @param propaty スクリプトオブジェクトから取得した変換前のプロパティ値
	 * @throws JsDtoConvertException propatyが {@link Undefined}の場合に発行
	 */
	static void validParameter(String name, String type, Object propaty) throws JsDtoConvertException{
		//オブジェクトを設定していない場合
		if(propaty instanceof Undefined){
			// Only an Undefined value is rejected; a Java null passes this check.
			String[] params = {name, type};
			String message = MessageUtil.getMessage(
				KEY, "invalid.property.value", params);
			throw new JsDtoConvertException(message);
		}//if
	}
	
	

	/**
	 * String 型の型チェックを行います。
	 * @param value String型でない場合発行
	 */
	static void validStringType(String propertyName, Object value) throws JsDtoConvertException{
		// null returns without error. Any other value that is not a String throws.
		if(value == null){
			//null や undefiend チェックは行わない
			return;
		}

		if(!(value instanceof String)){
			//文字列以外が設定された場合
			String message = MessageUtil.getMessage(
				KEY, "invalid.property.value.type", new String[]{propertyName, "String"});
			throw new JsDtoConvertException(message);
		}//if
	}

	/**
	 * Number 型の型チェックを行います。
	 * @param value Number型でない場合発行
	 */
	static void validNumberType(String propertyName, Object value) throws JsDtoConvertException{
		if(value == null){
			//null や undefiend チェックは行わない
			return;
		}

		if(!(value instanceof Number)){
			//数値以外が設定された場合
			String message = MessageUtil.getMessage(
				KEY, "invalid.property.value.type", new String[]{propertyName, "Number"});
			throw new JsDtoConvertException(message);
		}//if

		// Every Number passes the first test, but a Double NaN is then rejected with the same
		// message. For example, Integer 3 and Double 2.5 pass, while Double.NaN throws. Infinities
		// are not checked.
		if(value instanceof Double){
			Double doubleValue = (Double) value;
			if(doubleValue.isNaN()){
				String message = MessageUtil.getMessage(
					KEY, "invalid.property.value.type", new String[]{propertyName, "Number"});
				throw new JsDtoConvertException(message);
			}
		}
	}

	/**
	 * Date 型の型チェックを行います。
	 * @param value Date型でない場合発行
	 */
	static void validDateType(String propertyName, Object value) throws JsDtoConvertException{
		if(value == null){
			//null や undefiend チェックは行わない
			return;
		}

		// Whether the value counts as a date is decided by JsUtil.isDate.
		if(!JsUtil.isDate(value)){
			//日付以外が設定された場合
			String message = MessageUtil.getMessage(
				KEY, "invalid.property.value.type", new String[]{propertyName, "Date"});
			throw new JsDtoConvertException(message);
		}//if
	}

	/**
	 * オブジェクト型の型チェックを行います。
	 * @param value オブジェクトでない場合(nullを含む)発行
	 */
	static void validObjectType(String propertyName, Object value) throws JsDtoConvertException{
		// Unlike the other valid*Type checks, null fails here, because null is not an instance of
		// Scriptable.
		if(!(value instanceof Scriptable)){
			//オブジェクト以外が設定された場合
			String message = MessageUtil.getMessage(
				KEY, "invalid.property.value.type", new String[]{propertyName, "Object"});
			throw new JsDtoConvertException(message);
		}//if
	}

	/**
	 * 標準的な結果返却オブジェクト(エラーがある場合)
	 * @param e java例外クラス
	 * @return スクリプトオブジェクトにエラー内容の情報を含むオブジェクト
	 */
	public static ValueObject reportProcError(Exception e){
		// The failure is logged before the result is built, so every processing error reported
		// here also reaches the error log.
		Report.error.write(e.getMessage(), e);

		ValueObject ret = new ValueObject();
		ret.put("error", ret, Boolean.TRUE);
		ret.put("code", ret, PROC_FAILURE);
		// message is the exception's own message, which can be null for an exception created
		// without one.
		ret.put("message", ret, e.getMessage());
		return ret;
	}

	/**
	 * 標準的な結果返却オブジェクト(エラーがある場合)
	 * @param e java例外クラス
	 * @param data スクリプトオブジェクトに含めるデータ
	 * @return スクリプトオブジェクトにエラー内容の情報、引数のオブジェクトを含むオブジェクト
	 */
	public static ValueObject reportProcError(Exception e, Scriptable data){
		Report.error.write(e.getMessage(), e);

		ValueObject ret = new ValueObject();
		ret.put("error", ret, Boolean.TRUE);
		ret.put("code", ret, PROC_FAILURE);
		ret.put("message", ret, e.getMessage());
		// data is put even when it is null, so the property is always present on this variant's
		// result.
		ret.put("data", ret, data);
		return ret;
	}

	/**
	 * 標準的な結果返却オブジェクト(型が違う場合)
	 * @param e java例外クラス
	 * @return スクリプトオブジェクトにエラー内容の情報を含むオブジェクト
	 */
	public static ValueObject reportCastError(Exception e){
		Report.error.write(e.getMessage(), e);

		ValueObject ret = new ValueObject();
		ret.put("error", ret, Boolean.TRUE);
		// Same shape as reportProcError, but with code -2 from CAST_FAILURE.
		ret.put("code", ret, CAST_FAILURE);
		ret.put("message", ret, e.getMessage());
		return ret;
	}

	/**
	 * 標準的な結果返却オブジェクト(型が違う場合)
	 * @param e java例外クラス
	 * @param data スクリプトオブジェクトに含めるデータ
	 * @return スクリプトオブジェクトにエラー内容の情報、引数のオブジェクトを含むオブジェクト
	 */
	public static ValueObject reportCastError(Exception e, Scriptable data){
		Report.error.write(e.getMessage(), e);

		ValueObject ret = new ValueObject();
		ret.put("error", ret, Boolean.TRUE);
		ret.put("code", ret, CAST_FAILURE);
		ret.put("message", ret, e.getMessage());
		// The wrappers pass null here, so their type-error results carry data null.
		ret.put("data", ret, data);
		return ret;
	}

	/**
	 * 標準的な結果返却オブジェクト(戻り値なし)
	 * @return スクリプトオブジェクト
	 */
	public static ValueObject reportSuccess(){
		ValueObject ret = new ValueObject();
		ret.put("error", ret, Boolean.FALSE);
		ret.put("code", ret, SUCCESS);
		// message is put explicitly as null so that success results expose the same message
		// property as error results.
		ret.put("message", ret, null);
		return ret;
	}

	/**
	 * 標準的な結果返却オブジェクト(boolean)
	 * @return スクリプトオブジェクト
	 */
	public static ValueObject reportSuccess(boolean flag){
		// Boolean.valueOf gives a Boolean, so this call goes to reportSuccess(Object) with the
		// flag as data.
		return reportSuccess(Boolean.valueOf(flag));
	}

	/**
	 * 標準的な結果返却オブジェクト
	 * @return スクリプトオブジェクト
	 */
	public static ValueObject reportSuccess(Object data){
		ValueObject ret = new ValueObject();
		ret.put("error", ret, Boolean.FALSE);
		ret.put("code", ret, SUCCESS);
		ret.put("message", ret, null);
		// Whatever object is given, including null or a String, is put as data.
		ret.put("data", ret, data);
		return ret;
	}

}//class
