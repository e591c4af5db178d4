/*
 * Hooks a debugger into the script engine and talks to the shared BuilderAgent. When a context is
 * created, the engine gets its own listener instance, which holds all breakpoint and stepping
 * state. On each line hit, the listener loads the break lines for that source from the agent once,
 * places them on the script, and caches them in confTable and modeTable. A hit on a cached line
 * that the agent still confirms goes to interrupted. There the global and local scopes are sent to
 * the agent as XML, and the command it returns can abort the run or set up stepping through
 * lineDebug and threadState. Thrown exceptions are reported to the agent with their source and
 * line.
 */
package jp.co.eldeto.system.session.debug;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.bin.server.core.PlatformController;
import jp.co.eldeto.system.debug.BuilderAgent;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.BaseFunction;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.ContextListener;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.NativeDate;
import jp.co.eldeto.system.javascript.NativeJavaObject;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.javascript.debug.DebugFrame;
import jp.co.eldeto.system.javascript.debug.DebuggableEngine;
import jp.co.eldeto.system.javascript.debug.DebuggableScript;
import jp.co.eldeto.system.javascript.debug.Debugger;
import jp.co.eldeto.system.javascript.tools.ToolErrorReporter;

/**
 * デバッグコンテキストリスナー<br>
 */
public class DebugContextListener implements Debugger,ContextListener {

    /**
     * Read once when the class loads; when false the agent is never consulted, so no break lines
     * are placed, no scope data is sent and no exceptions are reported.
     */
    private static boolean enableDebug = !PlatformController.isPlugin();

    /**
     * Static, so every listener instance shares it, including the per-engine instances created in
     * contextCreated.
     */
    private static BuilderAgent bAgent = new BuilderAgent();

    /**
     * Source name to a set of Integer break lines from the agent; a line is dropped from the set
     * once the agent no longer reports it.
     */
    private Hashtable confTable = new Hashtable();
    /**
     * Script name to Boolean: true when breakpoints were placed from a non-empty set, false when
     * the set was empty, absent when not yet loaded.
     */
    private Hashtable modeTable = new Hashtable();
    /**
     * Thread to the frame depth at which stepping may stop again; no entry means stop at the next
     * line that reaches interrupted.
     */
    private Hashtable threadState = new Hashtable();
    /**
     * While true, every line hit goes to interrupted whether or not it is a break line.
     */
    private boolean lineDebug = false;

    /**
     * Script name and frame depth where the current trace began; null means no trace is active.
     */
    private String debugParentName = null;
    private int debugParentFrameCount = 0;


    /**
     * コンテキストの生成イベント
     * @param cx コンテキスト
    */
    public void contextCreated(Context cx) {
        // Only an engine with no debugger gets a new listener, so the state fields belong to that
        // engine's instance; the break request brings the next line into handleBreakpointHit.
        DebuggableEngine engine = cx.getDebuggableEngine();
        if (engine.getDebugger() == null){
            engine.setDebugger(new DebugContextListener());
            engine.setBreakNextLine(true);
        }

        cx.setGeneratingDebug(false);
        // Level -1 selects interpreted execution in Rhino, which the debugger's frames depend on.
        cx.setOptimizationLevel(-1);
        cx.setErrorReporter(new ToolErrorReporter(true));

        //言語バージョン1.5を設定
        cx.setLanguageVersion(150);
    }


    /**
     * コンテキストの選択イベント
     * @param cx コンテキスト
    */
    public void contextEntered(Context cx){
    }


    /**
     * コンテキストの解除イベント
     * @param cx コンテキスト
    */
    public void contextExited(Context cx){
    }


    /**
     * スクリプトの解放イベント
     * @param cx コンテキスト
    */
    public void contextReleased(Context cx){

    }

    public void handleCompilationDone(Context cx, DebuggableScript fnOrScript, StringBuffer source){
    }


    /**
     * ブレイクポイントのイベント
     * @param cx コンテキスト
    */
    public void handleBreakpointHit(Context cx){

        //デバッグ対象の情報を取得
        DebuggableEngine engine = cx.getDebuggableEngine();
        // With no frames there is nothing to inspect, so any stepping is cancelled.
        int frameCount = engine.getFrameCount();
        if (frameCount == 0){
            this.lineDebug = false;
            return;
        }

        DebugFrame frame = engine.getFrame(0);
        DebuggableScript dScript = frame.getScript();
        String sourceName = frame.getSourceName();
        // Functions get their own key, e.g. source "a.js" and function "f" give "a.js$f", so
        // breakpoints are placed on each function's script object separately.
        String scriptName = dScript.isFunction()? sourceName.concat("$").concat(((BaseFunction)dScript.getScriptable()).getFunctionName()): sourceName;
        int lineNumber = frame.getLineNumber();
        if (lineNumber <= 0){
            return;
        }

        //ブレイクポイントの初期設定
        Boolean flg = (Boolean)this.modeTable.get(scriptName);
        // Loads only once per script name; if the agent returns null, nothing is cached and the
        // next hit asks again.
        if (flg == null && enableDebug){
            Collection breakPoints = (Collection)this.confTable.get(sourceName);
            if (breakPoints == null){

                //ブレイクポイントの行番号を取得
                int[] lineNumbers = bAgent.getBreakLines(sourceName);
                if (lineNumbers != null){
                    breakPoints = new HashSet();
                    for (int idx = 0; idx < lineNumbers.length; idx++){
                        breakPoints.add(Integer.valueOf(lineNumbers[idx]));
                    }
                    if (lineNumbers.length > 0){System.out.println("Break Lines: " + sourceName + breakPoints.toString());}
                    this.confTable.put(sourceName, breakPoints);
                }
            }

            //ブレイクポイントの追加
            if (breakPoints != null){
                Iterator cursor = breakPoints.iterator();
                while (cursor.hasNext()){
                    dScript.placeBreakpoint(((Integer)cursor.next()).intValue());
                }
                // An empty set caches false, so this script never starts a trace from break lines.
                flg = Boolean.valueOf( ! breakPoints.isEmpty());
                this.modeTable.put(scriptName, flg);
            }
        }

        //デバッグモードの設定
        if (this.debugParentName != null) {
            //既にモードが設定されているケース
            if (this.debugParentFrameCount >= frameCount){
                // Example: a trace began at depth 3 in "a.js$f". A later hit at depth 3 in
                // "a.js$f" or at depth 4 keeps it, while a hit at depth 2, or at depth 3 in
                // another script, ends it.
                if (this.debugParentFrameCount != frameCount
                    || ! scriptName.equals(this.debugParentName)){
                    this.debugParentName = null;
                    this.debugParentFrameCount = 0;
                }
            }
        }

        //デバッグモードに突入
        if (this.debugParentName == null){
            // With no trace active, stepping is cancelled; a new trace starts here only if this
            // script has break lines.
            this.lineDebug = false;
            if (flg != null && flg.booleanValue()){
                this.debugParentName = scriptName;
                this.debugParentFrameCount = frameCount;
                System.out.println("Trace start: [" + String.valueOf(frameCount) + "]" + scriptName);
            }
        }

        //ブレイクポイントチェック
        if (this.lineDebug){
            // While stepping, every line is passed on and interrupted decides by frame depth
            // whether to stop.
            interrupted(cx, sourceName, scriptName);

        } else if (flg != null && enableDebug
            && flg.booleanValue()
            && ((Collection)this.confTable.get(sourceName)).contains(Integer.valueOf(lineNumber))){

            //チェック時間短縮イメージ
            if (bAgent.isBreakPoint(sourceName, lineNumber)){
                interrupted(cx, sourceName, scriptName);
            } else {
                System.out.println("Clear Break: " + sourceName + "[" + String.valueOf(lineNumber) + "]");
                dScript.removeBreakpoint(lineNumber);
                Collection breakPoints = (Collection)this.confTable.get(sourceName);
                if (breakPoints != null){
                    breakPoints.remove(Integer.valueOf(lineNumber));
                }
            }
        }
    }

    /**
     * 例外スローイベント
     * @param cx コンテキスト
     * @param exception 例外情報
    */
    public void handleExceptionThrown(Context cx, Object exception) {

        //デバッグ対象の情報を取得
        DebuggableEngine engine = cx.getDebuggableEngine();
        DebugFrame frame = engine.getFrame(0);
        String sourceName = frame.getSourceName();
        int lineNumber = frame.getLineNumber();
        // A frame with no source name is labelled by its line: -1 gives "<eval>", any other line
        // "<stdin>".
        if (sourceName == null){
            if (lineNumber == -1){
                sourceName = "<eval>";
            } else {
                sourceName = "<stdin>";
            }
        }

        //exceptionがRhinoオリジナルの例外以外の場合
        if (exception instanceof NativeJavaObject){
            // Wrapped Java objects are unwrapped so their own class and message are reported.
            exception = ((NativeJavaObject)exception).unwrap();
        }

        //メッセージを表示
        if ( ! exception.getClass().getPackage().getName().startsWith("jp.co.eldeto.system.javascript.imapi.exception")){
            String msg = exception.toString();
            if (msg == null || msg.length() == 0){
                // An empty message falls back to the class name.
                msg = exception.getClass().toString();
            }
            msg = msg + " (" + sourceName + ", line " + lineNumber + ")";
            if (enableDebug){bAgent.handleExceptionThrown(sourceName, lineNumber, msg);}
        }
    }


    // Private Method
    private void interrupted(Context cx, String sourceName, String scriptName){

        //デバッグ対象の情報を取得
        DebuggableEngine engine = cx.getDebuggableEngine();
        Thread thread = Thread.currentThread();
        DebugFrame frame = engine.getFrame(0);
        int line = frame.getLineNumber();

        //ステップモードチェック
        Number state = (Number)this.threadState.get(thread);
        // Example: step over at depth 3 stores 3, so a hit at depth 4 returns without stopping,
        // while a hit at depth 3 or 2 clears the entry and stops; with no entry the value is -1
        // and it stops at once.
        int stopAtFrameDepth = state != null ? state.intValue(): -1;
        if (stopAtFrameDepth <= 0 || engine.getFrameCount() <= stopAtFrameDepth){
            this.threadState.remove(thread);
            this.lineDebug = false;
        } else {
            return;
        }

        //通知
        System.out.println("Break Point: " + sourceName + "[" + String.valueOf(line)+ "]");
        Map m = new Hashtable();
        Scriptable gScope = ScriptScope.current();
        // Hashtable does not accept null values, so the global scope is added only when present.
        if(gScope != null) m.put("global", gScope);
        m.put("local", frame.getVariableObject());
        int order = 0;
        // Without the agent, order stays 0, matches no case, and the script simply continues.
        if (enableDebug){order = bAgent.setScopeData(sourceName, line, toXML(m));}

        //コマンド選択
        switch(order){
        case 17:
            //デバッグ中断
            String msg = "Debugging processing was interrupted.";
            // Unchecked, so it passes out through the script engine and ends the run.
            throw new DebuggableBreakException(msg);

        case 20:
            //ステップアウト
            stopAtFrameDepth = engine.getFrameCount() - 1;
            if (stopAtFrameDepth > 0) {
                this.lineDebug = true;
                this.threadState.put(thread, Integer.valueOf(stopAtFrameDepth));
            }
            break;

        case 19:
            //ステップオーバー
            this.lineDebug = true;
            // Stores the current depth, so lines inside called functions (deeper frames) are
            // passed over.
            stopAtFrameDepth = engine.getFrameCount();
            this.threadState.put(thread, Integer.valueOf(stopAtFrameDepth));
            break;

        case 18:
            //ステップ実行
            this.lineDebug = true;
            break;

        }
    }


    /**
     * スコープを展開しXMLデータを生成する
     * @param args スコープデータ
     * @return String XMLデータ
     */
    public static String toXML( final Map args){

        StringBuffer buf = new StringBuffer();

        // The global scope lists only its own properties, while the local scope also lists its
        // prototype and one level of parent scope.
        if (args.containsKey("global")){
            buf.append("<global>");
            buf.append(objectToHTML((ScriptableObject)args.get("global"), false, false));
            buf.append("</global>");
        }
        if (args.containsKey("local")){
            buf.append("<local>");
            buf.append(objectToHTML((ScriptableObject)args.get("local"), true, true));
            buf.append("</local>");
        }
        return "<list>" + buf.toString() + "</list>";
    }

    /**
     * Prototype and parent scopes are expanded recursively; nested objects expand their prototype
     * only, and cyclic graphs are not guarded against.
     */
    private static String objectToHTML(final Scriptable target, final boolean isPrototype, final boolean isParnet){
        // Dates are written as their escaped string form instead of their properties.
        if (target instanceof NativeDate){
            return toBrowse(ScriptRuntime.toString(target));
        }

        //初期化
        StringBuffer buf = new StringBuffer();
        Scriptable prototypeScope;
        Object item;
        Scriptable parnetScope;

        //プロトタイプを追加
        if (isPrototype){
            prototypeScope = target.getPrototype();
            if (prototypeScope != null){
                buf.append(toNode("prototype", getVariableType(prototypeScope),
                    objectToHTML(prototypeScope, false, false)));
            }
        }

        //親スコープを追加
        if (isParnet){
            parnetScope = target.getParentScope();
            if (parnetScope != null){
                // The parent scope expands its prototype but not its own parent, so only one level
                // of the scope chain is shown.
                buf.append(toNode("_parent_", getVariableType(parnetScope),
                    objectToHTML(parnetScope, true, false)));
            }
        }

        //パラメータを展開
        Object[] params = target.getIds();
        for (int idx = 0; idx < params.length; idx++){
            // Ids are either property names or integer indexes such as array elements.
            if (params[idx] instanceof String){
                item = target.get((String)params[idx], null);
            } else {
                item = target.get(((Number)params[idx]).intValue(), null);
            }

            //値の種類ごとに出力
            if (item == Scriptable.NOT_FOUND){
                //見つからない値は出力しない
            } else if (item == null || item instanceof Undefined || item instanceof Function){
                // null, undefined and functions appear only with their name and type, with no
                // body.
                buf.append(toNode(params[idx], getVariableType(item), null));
            } else if (item instanceof ScriptableObject){
                buf.append(toNode(params[idx], getVariableType(item),
                    objectToHTML((Scriptable)item, true, false)));
            } else {
                // Primitives and Java values are written as escaped text.
                buf.append(toNode(params[idx], getVariableType(item), toBrowse(ScriptRuntime.toString(item))));
            }
        }
        return buf.toString();
    }


    /**
     * With null or empty data the element closes itself, e.g. toNode("f", "Function", null) gives
     * <item type="Function" name="f"/>; the type is written unescaped and comes from
     * getVariableType's fixed words.
     */
    private static StringBuffer toNode(final Object name, final String type, final String data){
        StringBuffer buf = new StringBuffer("<item type=\"");
        buf.append(type);
        buf.append("\" name=\"");
        buf.append(toBrowse(String.valueOf(name)));
        if (data != null && data.length() > 0){
            buf.append("\">");
            buf.append(data);
            buf.append("</item>");
        } else {
            buf.append("\"/>");
        }
        return buf;
    }

    /**
     * The specific script types are tested before the general ScriptableObject case, which gives
     * "Object"; any other non-null value is reported as "JAVA".
     */
    private static String getVariableType(final Object target){
        if (target == null){
            return "null";
        }
        if (target instanceof Undefined){
            return "Undefined";
        } else if (target instanceof String){
            return "String";
        } else if (target instanceof Number){
            return "Number";
        } else if (target instanceof Boolean){
            return "Boolean";
        } else if (target instanceof NativeDate){
            return "Date";
        } else if (target instanceof NativeArray){
            return "Array";
        } else if (target instanceof Function){
            return "Function";
        } else if (target instanceof ScriptableObject){
            return "Object";
        } else {
            return "JAVA";
        }
    }

    /**
     * Markup characters become hex references, and '?', control characters below 32 and 127 all
     * become "&#x3F;"; e.g. a<b becomes a&#x3C;b and a tab becomes &#x3F;.
     */
    private static String toBrowse(final String target){
        Reader in = new StringReader(target);
        StringBuffer buf = new StringBuffer();

        try {
            char chr;
            while ((chr = (char)in.read()) != (char)-1){
                if (chr == '<'){
                    buf.append("&#x3C;");
                } else if (chr == '>'){
                    buf.append("&#x3E;");
                } else if (chr == '&'){
                    buf.append("&#x26;");
                } else if (chr == '"'){
                    buf.append("&#x22;");
                } else if (chr == '\''){
                    buf.append("&#x27;");
                } else if (chr == '?'){
                    buf.append("&#x3F;");
                } else if ((chr < 32 || chr == 127)){
                    buf.append("&#x3F;");
                } else {
                    buf.append(chr);
                }
            }
        } catch (IOException ioe){
        }
        return buf.toString();
    }

}
