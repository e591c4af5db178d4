/*
 * Compiles JavaScript read from a Reader into Script objects through the Context API, in three
 * ways. An in-memory compile uses the instance's optimization level and always turns debug info
 * on. An interpreter compile uses level -1 and the instance's debug flag. A class-file compile
 * writes to a given path, with a package taken from the class name. The setters hold per-instance
 * settings that later calls read; the constructor's defaults (level 0, debug on) mean no call
 * order is needed. Each compile enters a Context, applies settings and compiles under one static
 * lock shared by all instances, then exits the Context in a finally block.
 */
package jp.co.eldeto.system.jssp.script.javascript;

import java.io.File;
import java.io.IOException;
import java.io.Reader;

import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.ImporterTopLevel;
import jp.co.eldeto.system.javascript.Script;
import jp.co.eldeto.system.javascript.Scriptable;

/**
 * JavaScriptをコンパイルするためのラッパークラス。
 */
public final class JavaScriptCompiler {
    
    //-------------------------------------------------------------------------
    // Static Members.
    //-------------------------------------------------------------------------
    
    /** コンパイル処理で共通的に利用する同期モニタ。 */
    private static final Object SYNCHRONIZED_MONITOR = new Object();
    
    
    //-------------------------------------------------------------------------
    // Constructor.
    //-------------------------------------------------------------------------
    
    /**
     * コンストラクタ。
     */
    public JavaScriptCompiler() {
        // 最適化レベルを0で初期化する。
        this.optimizationLevel = 0;
        
        // デバッグ出力を「オン」で初期化する。
        this.generatingDebug = true;
    }
    
    
    
    //-------------------------------------------------------------------------
    // Private Members.
    //-------------------------------------------------------------------------
    
    /** 最適化レベル。 */
    private int optimizationLevel;
    
    /** デバッグ情報の埋め込みを行うか否か。 */
    private boolean generatingDebug;
    
    
    //-------------------------------------------------------------------------
    // Public Methods.
    //-------------------------------------------------------------------------
    
    /**
     * 最適化レベルを設定します。<br>
     * 設定する最適化レベルは、{@linkplain Context Context.setOptimizationLevel(int)}にて<br>
     * 設定される値を指します。<br>
     * 引数levelが-1～9の範囲外の場合、-1～9の範囲内に収まるよう自動的に変更されます。<br>
     * @param level 最適化レベル
     */
    public void setOptimizationLevel(final int level) {
        // Clamps into -1..9 rather than rejecting: 12 gives max(12,-1)=12 then min(12,9)=9, and -5
        // gives max(-5,-1)=-1 then -1.
        this.optimizationLevel = Math.min(Math.max(level, -1), 9);
    }
    
    
    /**
     * 現在設定されている最適化レベルを返却します。<br>
     * @return 最適化レベル
     */
    public int getOptimizationLevel() {
        return this.optimizationLevel;
    }
    
    
    /**
     * デバッグ情報の埋め込み有効状態を設定します。<br>
     * 引数にtrueが設定された場合、コンパイル結果に対しデバッグ情報を埋め込みます。<br>
     * falseが設定された場合、デバッグ情報を埋め込みません。<br>
     * ただし、コンパイル結果をファイル保存しないコンパイルでは、<br>
     * デバッグ情報は常に埋め込まれます。<br>
     * @param validity デバッグ情報の埋め込み有効状態
     */
    public void setGeneratingDebug(final boolean validity) {
        this.generatingDebug = validity;
    }
    
    
    /**
     * 現在のデバッグ情報の埋め込み有効状態を取得します。<br>
     * 
     * @return true:有効/false:無効
     */
    public boolean isGeneratingDebug() {
        return this.generatingDebug;
    }
    
    
    /**
     * JSスクリプトをコンパイルし、Scriptオブジェクトに変換します。<br>
     * コンパイル結果はキャッシュファイル化されません。<br>
     * @param in 入力コード
     * @param name スクリプト名
     * @return Scriptオブジェクト
     * @throws IOException 何らかの入出力例外が発生
     */
    public Script compile(Reader in,
            String name) throws IOException
    {
        
        // Declared outside the try so the value assigned under the lock can be returned after the
        // finally has exited the Context.
        Script result;
        // Every enter here is paired with the exit in the finally, so the Context is left even
        // when compileReader throws.
        final Context cx = Context.enter();
        try {
            // Locks on a static monitor, so configuring the Context and compiling happen as one
            // step and compiles from all instances of this class run one at a time.
            synchronized (SYNCHRONIZED_MONITOR) {
                
                // デバッグフラグを有効化する。(行番号保持)
                cx.setGeneratingDebug(true);
                
                // 最適化レベルを設定する。
                cx.setOptimizationLevel(this.getOptimizationLevel());
                
                // コンパイル結果ファイル名を初期化する。
                cx.setTargetClassFileName(null);
                
                // コンテキストスコープを作成する。
                Scriptable scope = new ImporterTopLevel(cx);
                
                // スクリプトをコンパイルする。(コンパイル結果は保存されない。)
                result = cx.compileReader(scope, in, name, 1, null);
                
            } // end synchronized (SYNCHRONIZED_MONITOR)
            
        } finally{
            Context.exit();
        }
        // 処理結果のスクリプトを返却する。
        return result;
    }
    
    
    /**
     * Compiles the script for the interpreter (optimization level -1): no class is made, the
     * script object is run later with exec.
     * @param in 入力コード
     * @param name スクリプト名
     * @return Scriptオブジェクト
     * @throws IOException 何らかの入出力例外が発生
     */
    public Script interpret(Reader in, String name) throws IOException {
        // Unlike the first compile, debug info here follows the instance flag instead of being
        // forced on.
        final Context cx = Context.enter();
        try {
            synchronized (SYNCHRONIZED_MONITOR) {
                cx.setGeneratingDebug(this.isGeneratingDebug());
                // The fixed level -1 overrides whatever setOptimizationLevel stored; that stored
                // value is not used by this method.
                cx.setOptimizationLevel(-1);
                cx.setTargetClassFileName(null);
                Scriptable scope = new ImporterTopLevel(cx);
                // Returning from inside the synchronized block still releases the lock and still
                // runs the finally below.
                return cx.compileReader(scope, in, name, 1, null);
            }
        } finally {
            // Runs on both the normal return and any exception from compileReader.
            Context.exit();
        }
    }

    /**
     * JSスクリプトをコンパイルし、Scriptオブジェクトに変換します。<br>
     * コンパイル結果はクラスファイル化されます。<br>
     * @param in 入力コード
     * @param scriptName スクリプト名
     * @param className クラス名(パッケージ付き)
     * @param targetFile コンパイル結果の保存ファイル
     * @return Scriptオブジェクト
     * @throws IOException 何らかの入出力例外が発生
     */
    public Script compile(Reader in,
            String scriptName,
            String className,
            File targetFile) throws IOException
    {
        
        final Context cx = Context.enter();
        Script result;
        try {
            synchronized (SYNCHRONIZED_MONITOR) {
                
                // デバッグフラグを設定する。
                cx.setGeneratingDebug(this.isGeneratingDebug());
                
                // 最適化レベルを設定する。
                cx.setOptimizationLevel(this.getOptimizationLevel());
                
                // コンパイル結果のパッケージ名を設定する。
                if (className.indexOf('.') > 0){
                    // The package is everything before the last dot: "a.b.Foo" has its first dot
                    // at 1 (>0) and its last at 3, giving "a.b".
                    cx.setTargetPackage(
                            className.substring(0, className.lastIndexOf('.')));
                } else {
                    // Covers names with no dot ("Foo", indexOf -1) and names starting with a dot
                    // (".Foo", indexOf 0); both get an empty package.
                    cx.setTargetPackage("");
                }
                
                // コンパイル結果ファイルを処理する。
                File parentDir = targetFile.getParentFile();
                // Missing parent directories are created before compiling so the class file can be
                // written; if mkdirs reports failure the compile stops with an IOException naming
                // the absolute path.
                if (!parentDir.isDirectory()) {
                    if (!parentDir.mkdirs()) {
                        throw new IOException("Directory create error: " + parentDir.getAbsolutePath());
                    }
                }
                // The path is passed as given, relative or absolute, not resolved against any base
                // directory.
                cx.setTargetClassFileName(targetFile.getPath());
                
                // コンテキストスコープを作成する。
                Context.setCachingEnabled(false);
                // Caching was switched off just before this try, and the finally switches it back
                // on whether or not compileReader throws.
                try{
                    Scriptable scope = new ImporterTopLevel(cx);
                    // スクリプトをコンパイルする。(コンパイル結果はファイル保存される。)
                    result = cx.compileReader(scope, in, scriptName, 1, null);
                    
                } finally{
                    Context.setCachingEnabled(true);
                }
                
            } // end synchronized (SYNCHRONIZED_MONITOR)
            
        } finally{
            Context.exit();
        }
        // 処理結果のスクリプトを返却する。
        return result;
    }
    
}
