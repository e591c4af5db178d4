/*
 * Wraps a Content, a script identified by its path, as a Content script object. Scripts create one
 * with new Content(path). They can then run it, check it for an error, read its path or fetch one
 * of its functions, all through the held Content. The static executeFunction works without a
 * wrapper: it builds a Content for a path and calls a named function in it with the remaining
 * arguments.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.FileNotFoundException;
import java.io.Serializable;

import jp.co.eldeto.system.display.Content;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * JavaScript ランタイム
 * <p>
 * Content(パス) を生成するコンストラクタです。
 * </p>
 */
public class ContentObject extends ScriptableObject implements Serializable{

    /**
     * Set only by the path constructor; the no-argument constructor leaves it null.
     */
    private Content prg;

    public ContentObject(){super();}

    public ContentObject(String sSrcName){
        prg = new Content(sSrcName);
    }

    public String getClassName(){
        return "Content";
    }

    /**
     * コンストラクタ
     * @param cx        コンテキスト
     * @param args      引数
     * @param ctorObj   コンストラクタに関する情報
     * @param inNewExpr new式かないか
     */
    public static Object jsConstructor(Context cx, Object[] args,Function ctorObj, boolean inNewExpr){
        // Called without new, the constructor yields null instead of an object. With new but no
        // arguments, the path is whatever ScriptRuntime.toString makes of null.
        if (inNewExpr){
            if (args.length > 0){
                return new ContentObject(ScriptRuntime.toString(args[0]));
            }else{
                return new ContentObject(ScriptRuntime.toString( null ));
            }
        }else{
            return null;
        }
    }

    /**
     * JavaScriptを実行します
     */
    public String jsFunction_execute(Object arg) throws JavaScriptException{
        // The single argument is wrapped in a one-element array for Content.execute.
        Object[] args = {arg};

        String ret;
        try {
            ret = prg.execute(Context.getCurrentContext(), args );

        } catch (FileNotFoundException e) {
            // A missing file yields null; other failures propagate to the script.
            ret = null;
        }

        return ret;
    }

    /**
     * エラーがないかチェックします
     */
    public boolean jsFunction_isError(){
        // Any exception from getComposition counts as an error, and the exception itself is
        // dropped.
        try{
            prg.getComposition();
        }catch(Exception e){
            return true;
        }

        return false;
    }

    /**
     * パスを返します
     */
    public String jsFunction_toString(){
        return prg.getSourceName();
    }


    /**
     * 関数インスタンスを返す
     * @param functionName 関数名
     * @return 関数。見つからない場合はnull
     */
    public Object jsFunction_getFunction( String functionName ){
        ScriptScope scope;
        try {
            scope = prg.getScope();
        } catch (Exception e) {
            // A failure in obtaining the scope reaches the script as a runtime error.
            throw Context.throwAsScriptRuntimeEx(e);
        }
        // Only a Function value is returned; NOT_FOUND or any other kind of property gives null.
        Object func = ScriptableObject.getProperty(scope, functionName);
        if (func != Scriptable.NOT_FOUND && func instanceof Function) {
            return func;
        }else{
            return null;
        }
    }


    /**
     * Javascriptから任意の関数を呼び出すメソッド
     * @param  cx       コンテキスト
     * @param  thisObj  スコープ
     * @param  args     引数リスト
     * @param  funObj   コンストラクタに関する情報
     * @return 関数の返り値
     */
      public static Object jsStaticFunction_executeFunction(Context cx, Scriptable thisObj, Object[] args, Function funObj){

        //引数チェック
        if (args.length < 2){
            // Fewer than two arguments (the path and the function name) is reported to the script
            // as a runtime error.
            IllegalArgumentException iae = new IllegalArgumentException("arguments should be 2 or more.");
            throw Context.throwAsScriptRuntimeEx( iae );
        }
        //スクリプトファイル名をStringに変換
        String path = ScriptRuntime.toString( args[0] );

        //関数名をStringに変換
        String functionName = ScriptRuntime.toString( args[1] );

        //可変長引数の作成
        Object[] copiedArgs = copyArgs( args, 2 );

        //実行
        Content page = new Content( path );

        // For executeFunction("lib/util", "sum", 1, 2), sum runs with the arguments [1, 2]. A new
        // Content is built on every call.
        return page.executeFunction( Context.getCurrentContext(), copiedArgs, functionName );
    }

    /**
     * 要素を指定したインデックス位置からコピーします。
     * コピーする要素がない場合は空配列を生成します。
     * @param args            コピー元の配列
     * @param copyIndexPosition 指定インデックス位置
     * @return コピーした配列
     */
    private static Object[] copyArgs(Object[] args,int copyIndexPosition){
        // Starts as an empty array, so an index at or past the end returns no elements. For four
        // args and index 2, cutCount is 2 and elements 2 and 3 are copied; for two args it is 0.
        Object[] result = new Object[0]; // コピー先配列
        int cutCount = args.length - copyIndexPosition; // コピーする要素数

        if(cutCount > 0){
            result = new Object[cutCount];
            System.arraycopy(args, copyIndexPosition, result, 0, cutCount);
        }

        return result;
    }
}
