package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.sql.Date;

import jp.co.eldeto.system.database.DatabaseLog;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * ストアドプロシージャ結果用のラッパークラスです。<br>
 * この処理結果データにはストアドプロシージャのパラメータが含まれます。<br>
 *
 * <pre>
 * 実行結果
 * error            : (boolean)  true ならば処理が行なえなかったことを意味します。
 * majorErrorCode   : (Integer)  メジャーコード値(DBのエラーコード値)
 * minorErrorCode   : (Integer)  マイナーコード値(常に0)
 * majorErrorMessage: (String)   メジャーコードメッセージ
 * minorErrorMessage: (String)   マイナーコードメッセージ(SQLState)
 * funcName         : (String)   呼び出したストアドプロシージャ名
 * errorMessage     : (String)   エラーメッセージ
 * countRow         : (Integer)  処理した行数（update行数）
 * data             : (Array)    処理したデータ
 *
 * パラメータ確認用メソッド
 * getString(int パラメータの順番)          : Stringとしてパラメータを返す
 * getNumber(int パラメータの順番)          : Numberとしてパラメータを返す
 * getDate(int パラメータの順番)            : Dateオブジェクトとしてパラメータを返す
 * getResult(String 型名)                   : ファンクション戻り値を返す(型名："String" "Number" "Date")
 * isSuccess()                              : 結果が成功ならば true 失敗ならば false を返す
 *
 * ストアドファンクションの場合は戻り値が配列の[0]に格納されます。
 * </pre>
 */
public class DataForStoredProc extends ScriptableObject implements Serializable {
  //ストアドファンクションか否か
  protected volatile boolean isFunction = false;
  protected volatile boolean error = false;
  /**
   * For a function, results[0] holds the return value and parameter n sits at index n; for a
   * procedure, parameter n sits at index n-1.
   */
  protected volatile Object[] results = new Object[0];
  //SCRIPTオブジェクトのprototype(ScriptableObjectを継承させてるため)
  private static final DataForStoredProc PROTOTYPE = new DataForStoredProc();

  public DataForStoredProc() {
    String[] funcs = {
    "getString",
    "getNumber",
    "getDate",
    "getResult",
    "isSuccess",
    };
    try{
      defineFunctionProperties(funcs, DataForStoredProc.class,0);
    }
    catch(PropertyException e){
      DatabaseLog.logMessage(e);
    }
  }

  public DataForStoredProc(DatabaseResult result, boolean isFunction){
    this.error = result.isError();
    this.isFunction = isFunction;
    // All result properties are set once here; isSuccess reads the error field copied above rather
    // than this property.
    defineProperty("error",new Boolean(result.isError()),0);
    defineProperty("majorErrorCode",new Integer(result.getErrorCode()),0);
    defineProperty("majorErrorMessage",result.getErrorMessage(),0);
    defineProperty("minorErrorCode",new Integer(0),0);
    defineProperty("minorErrorMessage",result.getSqlState(),0);
    defineProperty("errorMessage",result.getErrorMessage(),0);
    defineProperty("funcName",result.getSql(),0);
    defineProperty("countRow",new Integer(result.getCountRow()),0);
    defineProperty("data",RuntimeObject.newArrayInstance(result.getData()),0);
    this.results = result.getParams();
    setPrototype(PROTOTYPE);
  }

  /**
   * クラス名を返す
   * @return クラス名（String）
   */
  public String getClassName() {
    return "DataForStoredProc";
  }

  /**
   * 何もしない
   */
  public void close() {}

  /**
   * ストアドﾌﾟﾛｼｰｼﾞｬのSQL実行結果の成否を返す
   * @return SQL結果の成否（boolean） true 成功／false エラー発生
   */
  public boolean isSuccess(){
    return !this.error;
  }

  /**
   * ストアドプロシージャパラメータ（OUT／IN OUT）の値をStringオブジェクトとして指定順番から返す
   * @param order 1から始まるパラメータの順番
   * @return ストアドプロシージャパラメータＯＵＴ／ＩＮＯＵＴの値(String)
   */
  public Object getString(Object order) {
    // Orders that are missing or can't be converted become 0 and return null, as order is 1-based.
    int index = JsUtil.toInt(order, 0);
    if(index <= 0) return null;

    //ストアドファンクションの場合は戻り値がresults[0]になる
    if(!isFunction)  index--;
    return get(index, "String");
  }

  /**
   * ストアドプロシージャパラメータ（OUT／IN OUT）の値をNumberオブジェクトとして指定順番から返す
   * @param order 1から始まるパラメータの順番
   * @return ストアドプロシージャパラメータＯＵＴ／ＩＮＯＵＴの値(Number)
   */
  public Object getNumber(Object order){
    int index = JsUtil.toInt(order, 0);
    if(index <= 0) return null;

    //ストアドファンクションの場合は戻り値がresults[0]になる
    if(!isFunction) index--;
    return get(index, "Number");
  }

  /**
   * ストアドプロシージャパラメータ（OUT／IN OUT）の値をDateオブジェクトとして指定順番から返す
   * @param order 1から始まるパラメータの順番
   * @return ストアドプロシージャパラメータＯＵＴ／ＩＮＯＵＴの値(Date)
   */
  public Object getDate(Object order){
    int index = JsUtil.toInt(order, 0);
    if(index <= 0) return null;

    //ストアドファンクションの場合は戻り値がresults[0]になる
    if(!isFunction) index--;
    return get(index, "Date");
  }

  /**
   * ストアドファンクションの戻り値を指定型で返す
   * @param type DateまたはNumberまたはString
   * @return ストアドプロシージャファンクションの戻り値(Date or Number or String)
   */
  public Object getResult(Object type){
    // A procedure has no return value, so getResult returns null when isFunction is false.
    if(!isFunction) return null;
    String temp = JsUtil.toString(type,null);
    if(temp == null) return null;
    return get(0,temp);
  }

  /**
   * プロシージャーの値を指定型で返す
   * @param index 0開始ストアドプロシージャパラメータの順番
   * @param type 指定型文字（String） "String","Number","Date"
   * @return プロシージャの値(指定型)
   */
  private Object get(int index, String type) {
    try{
      // Indexes outside results return null instead of throwing, so asking for more parameters
      // than exist is allowed.
      if( 0>index || index>=results.length) return null;
      if(results[index] == null) return null;
      if(type.equals("String")){
        return results[index].toString();
      }else if(type.equals("Number")){
        if(results[index] instanceof Number){
          // Numbers that can't be converted give NaN; a non-numeric string fails in the Double
          // constructor and ends in the catch, returning null.
          return new Double(JsUtil.toDouble(results[index],Double.NaN));
        } else {
          return new Double(results[index].toString());
        }
      }else if(type.equals("Date")){
        // Only java.sql.Date values are converted; other date or time types give null.
        if(results[index] instanceof Date)
          return RuntimeObject.newDate(((Date)results[index]).getTime());
        else
          return null;
      } else {
        return null;
      }
    }
    catch(Exception e){
      DatabaseLog.logMessage(e);
      return null;
    }
  }
}//class
