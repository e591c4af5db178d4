package jp.co.eldeto.system.appcomn.javascript.imapi;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.appcomn.AppcomnException;
import jp.co.eldeto.foundation.appcomn.Category;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * 分類とデータの関連付けを行うための分類マスタ追加、更新、削除を行う。<br>
 * 分類マスタ登録後、データ登録画面を開き、データと分類紐づけのカスタムプロパティ等を設定する必要がある。<br>
 * <br>
 * ＜スクリプト作成環境＞<br>
 * Category category;<br>
 * category = new Category(group);<br>
 *
 */
public class CategoryObject extends ScriptableObject implements Serializable{

    /**
     * 処理結果 : 正常終了
     */
	private static Integer SUCCESS = new Integer(0);

    /**
     * 処理結果 : 異常終了
     */
	private static Integer PROC_FAILURE = new Integer(-1);

	/**
	 * 分類マスタに対するCRUDオペレーションを提供するオブジェクト
	 */
	private Category category = null;

	/**
	 * Categoryオブジェクトのインスタンスを生成する。
	 *
	 */
    public CategoryObject(){

    }

	/**
	 * 引数にCategoryオブジェクトのインスタンスを生成する。<br>
	 *
     * @param category Categoryオブジェクト
	 */
    public CategoryObject(Category category){
    	// Every jsFunction_ method works through this Category, so the no-argument constructor
    	// leaves an object with none set.
    	this.category = category;
    }

	/**
	 * スクリプト上のクラス名を返却する。<br>
	 * 
	 * @return クラス名
	 */
	public String getClassName(){
		return "Category";
	}

    /**
     * Categoryオブジェクトを構築する。<br>
     * 
     * new ステートメントで構築されない場合、第4引数（inNewExpr）にfalseが設定されるので、<br>
     * その場合は null を返すようにする。<br>
     * <br>
     * ＜スクリプト例＞<br>
     * Category category = new Category("iap");<br>
     *
     * @param cx Context
     * @param args スクリプトからのコンストラクタに与えた引数の配列
     * @param ctorObj this とダイナミックスコープの両方に使用可能な Function オブジェクト
     * @param inNewExpr new ステートメントで呼び出された場合は true, このコンストラクタ関数が標準の関数呼び出しとして呼び出された場合は false を渡す。
     * @return Categoryオブジェクト
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr){
    	// When called as a plain function instead of with new, the script receives null.
    	if(!inNewExpr){
    		return null;
    	}

    	// Exactly one string argument, the group, is accepted. Any other count or type returns
    	// null rather than an object.
    	if(args.length == 1 && args[0] instanceof String){
    		String group = (String)args[0];
    		Category category = new Category(group);
    		return new CategoryObject(category);
    	}
    	return null;
    }

    /**
     * 分類マスタ詳細を登録する。<br>
     * 処理に成功した場合は、プロパティに以下の内容を設定したオブジェクトを返す。<br>
     * <br>
     * error  : 常にfalseを設定する。<br>
     * code   : 0を設定する。<br>
     * message: nullを設定する。<br>
     * <br>
     * 処理に失敗した場合には、プロパティに以下の内容を設定したオブジェクトを返す。<br>
     * <br>
     * error   : 常にtrueを設定する。<br>
     * code    : -1 を設定する。<br>
     * message : エラーメッセージを設定する。<br>
     * <br>
     * ＜スクリプト例＞<br>
     * 分類コード "100" で 名前 "ware-category-100" の分類マスタ詳細を登録する。<br>
     * category.addCategoryDetail({<br>
     *     category_cd       : "100", // 分類コード<br>
     *     category_name     : "ware-category-100", // 分類名<br>
     *     category_name_kana: "wareカテゴリ100", // 分類名カナ<br>
     *     disp_order        : 1 // 表示順<br>
     * });<br>
     * 
     * @param args 分類マスタ詳細データ連想配列
     * @return ValueObject
     */
	public Scriptable jsFunction_addCategoryDetail(Object args){
		try {
			// The argument must be a script object. toMap copies its own properties into a map
			// before the call.
			category.addCategoryDetail(toMap((Scriptable)args));
			return executeSuccessAction();
		} catch (AppcomnException e) {
			// Failures become a result object with error true and code -1 instead of reaching the
			// script as an exception.
			return executeErrorAction(e);
		}
	}

    /**
     * 分類マスタ詳細を更新する。<br>
     * 処理に成功した場合は、プロパティに以下の内容を設定したオブジェクトを返す。<br>
     * <br>
     * error  : 常にfalseを設定する。<br>
     * code   : 0を設定する。<br>
     * message: nullを設定する。<br>
     * <br>
     * 処理に失敗した場合には、プロパティに以下の内容を設定したオブジェクトを返す。<br>
     * <br>
     * error   : 常にtrueを設定する。<br>
     * code    : -1 を設定する。<br>
     * message : エラーメッセージを設定する。<br>
     * <br>
     * ＜スクリプト例＞<br>
     * 分類コード "200" で 名前 "ware-category-200" の分類マスタ詳細に更新する。<br>
     * category.updateCategoryDetail({<br>
     *     category_cd       : "200", // 分類コード<br>
     *     category_name     : "ware-category-200", // 分類名<br>
     *     category_name_kana: "wareカテゴリ200", // 分類名カナ<br>
     *     disp_order        : 2 // 表示順<br>
     * });<br>
     * 
     * @param args 分類マスタ詳細データ連想配列
     * @return ValueObject
     */
	public Scriptable jsFunction_updateCategoryDetail(Object args){
		try {
			category.updateCategoryDetail(toMap((Scriptable)args));
			return executeSuccessAction();
		} catch (AppcomnException e) {
			return executeErrorAction(e);
		}
	}

    /**
     * 分類マスタ詳細を削除する。<br>
     * 処理に成功した場合は、プロパティに以下の内容を設定したオブジェクトを返す。<br>
     * <br>
     * error  : 常にfalseを設定する。<br>
     * code   : 0を設定する。<br>
     * message: nullを設定する。<br>
     * <br>
     * 処理に失敗した場合には、プロパティに以下の内容を設定したオブジェクトを返す。<br>
     * <br>
     * error   : 常にtrueを設定する。<br>
     * code    : -1 を設定する。<br>
     * message : エラーメッセージを設定する。<br>
     * <br>
     * ＜スクリプト例＞<br>
     * 分類区分コード "10"、分類コード "300" の分類マスタ詳細を削除する。<br>
     * category.deleteCategoryDetail("10", "300");<br>
     * 
     * @param categoryClassCode 削除する分類マスタ詳細の分類区分コード
     * @param categoryCode 削除する分類マスタ詳細のコード
     * @return ValueObject
     */
	public Scriptable jsFunction_deleteCategoryDetail(Object categoryClassCode , Object categoryCode){
		try {
			// Both codes must be strings. The class code is checked first, so its message is the
			// one returned when both are wrong.
			validate(categoryClassCode, "not.found.category_cls_cd");
			validate(categoryCode, "not.found.category_cd");
			category.deleteCategoryDetail(JsUtil.toString(categoryClassCode), JsUtil.toString(categoryCode));
			return executeSuccessAction();
		} catch (AppcomnException e) {
			return executeErrorAction(e);
		} catch (GroupingObjectException e) {
			return executeErrorAction(e);
		}
	}

	/**
	 * 渡された引数の文字列チェックを行う。<br>
	 * 
	 * @param value 渡された引数
	 * @param key message.propertiesに設定されたキー
	 * @throws GroupingObjectException 引数が文字列でない場合
	 */
    private void validate(Object value, String key) throws GroupingObjectException{
    	// Anything that is not a String, including null and undefined, fails with the message
    	// looked up by key.
    	if(!(value instanceof String)){
    		String message = GroupingObjectMessageUtil.getMessage(key);
			throw new GroupingObjectException(message);
    	}
    }

	/**
	 * Scriptableオブジェクトを連想配列型のMapオブジェクトに変換する。<br>
	 * 
	 * @param args Scriptableオブジェクト
	 * @return Mapオブジェクト
	 */
	private Map toMap(Scriptable args) {
		// Each id is cast to String, so an object with numeric ids, such as an array, raises
		// ClassCastException here.
		Object[] ids = args.getIds();
		Map map = new HashMap();
		for(int i = 0; i < ids.length; i++){
			String id = (String)ids[i];
			// Values are stored exactly as the script engine returns them, with no type
			// conversion.
			map.put(id, args.get(id, null));
		}

		return map;
	}

	/**
	 * 異常終了時のアクションを実行する。<br>
	 * 
	 * @param e 発生した例外
	 * @return ValueObject
	 */
	private ValueObject executeErrorAction(Throwable e){
		// The exception is logged with its stack trace, while the script sees only its message.
		Report.error.write(e.getMessage(), e);

		ValueObject ret = new ValueObject();
		ret.put("error", ret, Boolean.TRUE);
		ret.put("code", ret, PROC_FAILURE);
		ret.put("message", ret, e.getMessage());
		return ret;
	}

	/**
	 * 正常終了時のアクションを実行する。<br>
	 * 
	 * @return ValueObject
	 */
	private ValueObject executeSuccessAction(){
		ValueObject ret = new ValueObject();
		ret.put("error", ret, Boolean.FALSE);
		ret.put("code", ret, SUCCESS);
		// message is set to null explicitly so that every result carries all three properties.
		ret.put("message", ret, null);
		return ret;
	}
}
