/*
 * Runs a named JSSP page by pairing a script scope with a view composition, each built lazily from
 * the source name and cached on the instance. execute calls the scope's optional init function,
 * renders the composition while that scope is installed through ScriptScope.entry, then calls the
 * optional close function. If the script is not found, it renders the view alone against a fresh
 * scope. executeFunction calls one named function in the same cached scope, and checked build
 * failures are rewrapped into JavaScript, file-not-found or IllegalStateException errors.
 */
package jp.co.eldeto.system.display;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.exception.JavaScriptRedirectException;
import jp.co.eldeto.system.jssp.provider.application.JSSPScriptBuilder;
import jp.co.eldeto.system.jssp.provider.application.JSSPViewBuilder;
import jp.co.eldeto.system.jssp.script.view.Composition;
import jp.co.eldeto.system.secure.AppendProductExpiredException;

/**
 * スクリプト実行情報を提供します。
 * これは、{@link ScriptScope}のエージェントとして動作します。
 * 
 */
public class Content implements Serializable {
    
    /** キー */
    private String key;
    
    /**
     * スクリプトスコープ
     * @see #getScope()
     */
    private ScriptScope scriptScope = null;
    
    /**
     * テンプレートインスタンス
     * @see #getComposition()
     */
    private Composition composition = null;
    
    /**
     * Contentオブジェクトを生成します。
     * @param name レキシカルな名称（JSSMファイルからの相対ファイルパスを想定）
     */
    public Content(String name) {
        // Only the name is set here; scope and composition stay null until first requested, so
        // constructing a Content never touches the builders.
        this.key = name;
    }

    /**
     * {@link Content}の関連情報を使用して、スクリプトと、テンプレートの実行を委任します。
     * スクリプトが見つからなかった場合は、テンプレートのみを実行します。
     * @param cx スクリプトが実行されるコンテキストオブジェクト
     * @param arg 引数
     * @return 実行結果
     * @throws JavaScriptException 実行処理中に発生した例外
     * @throws JavaScriptRedirectException 実行中リダイレクト例外
     * @throws FileNotFoundException 該当するリソースが存在しない場合
     * 
     */
    public String execute(Context cx, Object[] arg) throws JavaScriptException, JavaScriptRedirectException, FileNotFoundException {
        try {
            // This catch takes a FileNotFoundException from any step, including init, the view and
            // close, not only the script lookup, and then renders the view with a newly
            // constructed ScriptScope.
            try {
                // The first call builds and caches the scope, and later calls on this Content
                // receive the same scope object.
                ScriptScope scope = getScope();
                
                // init is optional and gets the same arguments later passed to close. If init
                // throws, close is not called, because the try whose finally calls close has not
                // been entered yet.
                if (ScriptableObject.hasProperty(scope, "init")){
                    scope.call(cx, "init", arg);
                }
                try {
                    return createView(cx, scope);
                }
                finally {
                    // close runs after the view whether it returned or threw, as long as init
                    // completed. An exception from close replaces the view's result or exception.
                    if (ScriptableObject.hasProperty(scope, "close")){
                        scope.call(cx, "close", arg);
                    }
                }
            }
            catch (FileNotFoundException fnfe) {
                //スクリプトが見つからなかったので、ビューのみ試行する。
                return createView(cx, new ScriptScope());
            }
        }
        catch (AppendProductExpiredException apee){
            // Wrapped so that it surfaces to the caller as a script error, with the original kept
            // as the cause.
            throw new JavaScriptException(apee);
        }
        catch (InstantiationException ie) {
            // Instantiation, access and I/O failures while building the scope or view each become
            // an unchecked IllegalStateException with the same message and the original as cause.
            IllegalStateException ise = new IllegalStateException("JSSP execute error.");
            ise.initCause(ie);
            throw ise;
        }
        catch (IllegalAccessException iae) {
            IllegalStateException ise = new IllegalStateException("JSSP execute error.");
            ise.initCause(iae);
            throw ise;
        }
        catch (IOException ioe) {
            // FileNotFoundException is a subclass of IOException, so one raised by the fallback
            // render in the inner catch also ends up here.
            IllegalStateException ise = new IllegalStateException("JSSP execute error.");
            ise.initCause(ioe);
            throw ise;
        }
        catch (ClassNotFoundException cnfe) {
            // A class that cannot be loaded is reported as FileNotFoundException, with the message
            // "Source not found: " followed by the constructor's name and the class error kept as
            // cause.
            FileNotFoundException fnfe = new FileNotFoundException("Source not found: " + getSourceName());
            fnfe.initCause(cnfe);
            throw fnfe;
        }
    }
    
    /**
     * Viewを実行します。
     * @param cx コンテキスト
     * @param scope スクリプトスコープ
     * @return JSSP文書の評価結果
     * @throws FileNotFoundException テンプレートが存在しない場合
     * @throws JavaScriptException JavaScriptの対処しない例外
     * @throws InstantiationException 設計上、発生しない例外
     * @throws IllegalAccessException 設計上、発生しない例外
     * @throws IOException テンプレートが存在しない場合
     * @throws ClassNotFoundException テンプレートが存在しない場合
     * @throws AppendProductExpiredException テンプレートが存在しない場合
     */
    private String createView(Context cx, ScriptScope scope) 
        throws FileNotFoundException, JavaScriptException, InstantiationException,
               IllegalAccessException, IOException, ClassNotFoundException, AppendProductExpiredException {
        // The composition is fetched before the scope swap, so a missing template fails without
        // changing the current scope.
        Composition view = getComposition();
        // entry installs this scope and returns the one it displaced. The finally block passes
        // that back, so the earlier scope is restored even when the template throws.
        ScriptScope before = ScriptScope.entry(scope);
        try {
            return view.execute(cx, scope);
        }
        finally {
            ScriptScope.entry(before);
        }
    }
    
    /**
     * 関数を実行します。
     * @param cx スクリプトが実行されるコンテキストオブジェクト
     * @param arg 引数
     * @param func 関数名
     * @return 関数式実行の戻り値
     * @throws JavaScriptException 実行処理中に発生した例外
     * 
     */
    public Object executeFunction(Context cx, Object[] arg, String func) throws JavaScriptException {
        try {
            // Unlike execute, this does not check that the function exists and has no fallback
            // when the script is missing.
            return getScope().call(cx, func, arg);
        }
        catch (FileNotFoundException fnfe) {
            // Each checked failure, including a missing script, becomes a JavaScriptException
            // whose message names the source and whose cause is the original.
            JavaScriptException jse = new JavaScriptException( 
                "JavaScript execute error: " + getSourceName());
            jse.initCause(fnfe);
            throw jse;
        }
        catch (InstantiationException ie) {
            JavaScriptException jse = new JavaScriptException(
                "JavaScript execute error: " + getSourceName());
            jse.initCause(ie);
            throw jse;
        }
        catch (IllegalAccessException ie){
            JavaScriptException jse = new JavaScriptException(
                "JavaScript execute error: " + getSourceName());
            jse.initCause(ie);
            throw jse;
        }
        catch (IOException ie){
            JavaScriptException jse = new JavaScriptException(
                "JavaScript execute error: " + getSourceName());
            jse.initCause(ie);
            throw jse;
        }
        catch (ClassNotFoundException cnfe){
            JavaScriptException jse = new JavaScriptException(
                "JavaScript execute error: " + getSourceName());
            jse.initCause(cnfe);
            throw jse;
        }
        catch (AppendProductExpiredException e) {
            JavaScriptException jse = new JavaScriptException(
                "JavaScript execute error: " + getSourceName());
            jse.initCause(e);
            throw jse;
        }
    }

    /**
     * このインスンタンスが関連付けられたスクリプト名を返却します。
     * スクリプト名は、レキシカルパス名となります。
     * @return スクリプト名
     */
    public String getSourceName(){
        return key;
    }

    /**
     * スクリプトスコープを返却します。
     * @return スクリプトスコープ
     * @throws FileNotFoundException ＪＳＳＰの場合、JSEテーブルからのスクリプトを検索
     *                               するため、そのテーブルの読み込み時に発生します。
     * @throws JavaScriptException スクリプトが対応する JavaScript を実装するクラスファイル
     *                             の読み込みに失敗した場合。このの例外を受けた場合、スク
     *                             リプトの編集、再構築を行うべきです。
     * @throws InstantiationException ＪＳＳＰの場合、対応するクラスの実体化に失敗した場合
     *                                に発生します。
     * @throws IllegalAccessException ＪＳＳＰの場合、対応するクラスが持つコンストラクタを
     *                                実行できない場合に発生します。
     * @throws IOException IMART独自Javaスクリプトで意図的に発生する可能性があります。
     * @throws ClassNotFoundException スクリプトが対応するクラスファイルがコンテナから読み込
     *                                めなかった場合。これは、アプリケーション独自クラスが存在し
     *                                ない場合も発生します。
     * @throws AppendProductExpiredException IMART Javascriptや規定のアプリケーションが無効な場合。
     */
    public ScriptScope getScope() 
        throws FileNotFoundException, JavaScriptException, 
               InstantiationException, IllegalAccessException,
               IOException, ClassNotFoundException, AppendProductExpiredException {
        // The builder runs only while the field is null. If it throws, the field stays null and
        // the next call tries again.
        if (scriptScope == null) {
            JSSPScriptBuilder builder = JSSPScriptBuilder.getBuilder();
            scriptScope = builder.getScriptScope(getSourceName());
        }
        return scriptScope;
    }
    
    /**
     * Compositionを返却します。
     * @return ScriptScopeをルートに持つスクリプトの実体。
     * @throws FileNotFoundException ＪＳＳＰの場合、JSEテーブルからのスクリプトを検索するため、そのテーブルの読み込み時に発生します。
     * @throws JavaScriptException スクリプトが対応する JavaScript を実装するクラスファイルの読み込みに失敗した場合
     * @throws InstantiationException ＪＳＳＰの場合、対応するクラスの実体化に失敗した場合に発生します。
     * @throws IllegalAccessException ＪＳＳＰの場合、対応するクラスが持つコンストラクタを実行できない場合に発生します。
     * @throws IOException IMART独自Javaスクリプトで意図的に発生する可能性があります。
     * @throws ClassNotFoundException スクリプトが対応するクラスファイルがコンテナから読み込めなかった場合。
     *                                これは、アプリケーション独自クラスが存在しない場合も発生します。
     * @throws AppendProductExpiredException スクリプトが対応するクラスファイルがコンテナから独自認証情報で無効な場合。
     */
    public Composition getComposition() 
            throws FileNotFoundException, JavaScriptException, 
                   InstantiationException, IllegalAccessException,
                   IOException, ClassNotFoundException, AppendProductExpiredException {
        // Same lazy caching as getScope, using the view builder; a failed build leaves the field
        // null, so it is retried on the next call.
        if (composition == null) {
            JSSPViewBuilder builder = JSSPViewBuilder.getBuilder();
            composition = builder.getComposition(getSourceName());
        }
        return composition;
    }
}
