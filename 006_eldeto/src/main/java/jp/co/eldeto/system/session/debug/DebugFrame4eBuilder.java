/*
 * Tracks one script or function as it runs under the debugger, and pauses it at breakpoints or
 * step targets. The constructor loads that source's break lines from a shared BuilderAgent.
 * onEnter keeps the activation scope and pushes the function name onto Debugger4eBuilder's
 * per-thread stack, and onExit pops it. At each stop, an XML dump of global and local variables
 * goes to the agent, and its reply becomes the next per-thread operation code and next-stop
 * function name. The dump walks nested objects recursively, bounded by a per-thread depth counter
 * and a configurable maximum, and thrown exceptions outside one package are reported to the agent
 * with source and line.
 */
package jp.co.eldeto.system.session.debug;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.bin.server.core.PlatformController;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.debug.BuilderAgent;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.RhinoException;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.javascript.WrappedException;
import jp.co.eldeto.system.javascript.debug.DebugFrame;
import jp.co.eldeto.system.javascript.debug.DebuggableScript;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

class DebugFrame4eBuilder implements DebugFrame
{
    private final static Logger _logger = Logger.getLogger();

    /**
     * One agent is shared by every frame on every thread, so breakpoints and stop reports all go
     * through it.
     */
    private static BuilderAgent bAgent = new BuilderAgent();
    /**
     * Fixed once at class load. When false, onLineChange returns at once and exceptions are not
     * sent to the agent.
     */
    private static boolean enableDebug = !PlatformController.isPlugin();
    /**
     * Filled only in the constructor. A frame whose source had no break lines at construction
     * never stops, even while stepping, because onLineChange returns early on an empty list.
     */
    private List            breakLinesList = new ArrayList();
    private DebuggableScript fnOrScript;
    /**
     * Set by onEnter and read by onLineChange to dump the local variables of the current call.
     */
    private Scriptable     activation;

    /**
     * Default 25. A node is cut off when its depth is strictly greater, so depth 25 is still
     * dumped and depth 26 gets the warning text.
     */
    private static Integer VARIABLE_INFO_MAX_DEPTH = new Integer(25);

    /**
     * Holds an Integer per thread. It is unset until the first reset, so the increment relies on
     * toXML resetting it first.
     */
    private static ThreadLocal _variableCurrentDepth;

    static
    {
        // Overridable at startup with the system property
        // "jp.co.eldeto.system.session.debug.DebugFrame4eBuilder.VARIABLE_INFO_MAX_DEPTH".
        String temp = System.getProperty(DebugFrame4eBuilder.class.getName() + ".VARIABLE_INFO_MAX_DEPTH");
        if(null != temp)
        {
            try
            {
                VARIABLE_INFO_MAX_DEPTH = new Integer(temp);
            }
            catch(NumberFormatException nfe)
            {
                // A non-numeric value is logged and the previous maximum (25) stays.
                _logger.log(Logger.Level.WARN, nfe.getMessage(), nfe);
            }
        }
        _logger.log(Logger.Level.DEBUG, "VARIABLE_INFO_MAX_DEPTH: " + VARIABLE_INFO_MAX_DEPTH);

        _variableCurrentDepth = new ThreadLocal();
    }

    DebugFrame4eBuilder(DebuggableScript fnOrScript)
    {
        this.fnOrScript = fnOrScript;

        String sourceName = fnOrScript.getSourceName();

        int[] breakLines = bAgent.getBreakLines(sourceName);

        for(int i = 0; i < breakLines.length; i++)
        {
            breakLinesList.add(new Integer(breakLines[i]));
        }

        // The list is printed only for a top-level script, whose function name is null, not for
        // each function in it.
        if(breakLines.length > 0 && fnOrScript.getFunctionName() == null)
        {
            System.out.println("Break Lines: " + sourceName + breakLinesList.toString());
        }
    }

    public void onEnter(Context cx,
                        Scriptable activation,
                        Scriptable thisObj,
                        Object[] args)
    {
        // Kept so a later onLineChange on this frame can dump this call's local scope.
        this.activation = activation;
        // A script pushes null here. Each push is matched by the pop in onExit, which keeps the
        // stack aligned with the call chain that getCallerFunctionName reads.
        Debugger4eBuilder.pushFunctionStack(fnOrScript.getFunctionName());
    }

    public void onExit(Context cx, boolean byThrow,
                       Object resultOrException)
    {
        Debugger4eBuilder.popFunctionStack();
    }

    /**
     * Decides whether to stop on this line. On a stop it sends the variable dump to the agent and
     * applies the agent's reply as the per-thread step state for the following lines.
     */
    public void onLineChange(Context cx, int lineNumber)
    {
        if(!enableDebug)
        {
            return;
        }

        // ブレークポイントがない場合はブレークしない
        if(breakLinesList.isEmpty())
        {
            return;
        }

        String sourceName = fnOrScript.getSourceName();

        String functionName = fnOrScript.getFunctionName();

        // Per-thread code left by the previous stop. It reads as 16 when nothing has been set on
        // this thread yet.
        byte   operationCode = Debugger4eBuilder.getOperationCode();
        String nextStopFunctionName = Debugger4eBuilder.getNextStopFunctionName();

        // Stop at a breakpoint, or on any line for code 18, or for codes 19 and 20 only in the
        // function named as the next stop. A script with no function name gives null here, which
        // matches only a null next-stop name.
        if( bAgent.isBreakPoint(sourceName, lineNumber)                  ||
           (operationCode == 18)                                         ||
           (operationCode == 19 && (functionName == null ? nextStopFunctionName == null : functionName.equals(nextStopFunctionName)))||
           (operationCode == 20 && (functionName == null ? nextStopFunctionName == null : functionName.equals(nextStopFunctionName))))
        {
            // The dump is built only when stopping, since walking every scope on each line would
            // be costly.
            String variables = toXML(activation);
            if(_logger.isEnabled(Logger.Level.TRACE))
                _logger.log(Logger.Level.TRACE, "variables: " + variables);
            // The agent's reply is stored before the switch, so the cases below may overwrite it,
            // as the 19 and 20 cases do.
            byte nextOperationCode = bAgent.setScopeData(sourceName, lineNumber, variables);
            Debugger4eBuilder.setOperationCode(nextOperationCode);

            switch (nextOperationCode)
            {
                case 17:
                // Throwing unwinds the running script. onExceptionThrown then reports it with the
                // line carried by the exception.
                throw new DebuggableBreakException("Debugging processing was interrupted.", lineNumber);
                case 18:
                // 停止する関数名nullが指定された場合、無条件でストップすることとする。
                Debugger4eBuilder.setNextStopFunctionName(null);
                break;
                case 19:
                // Sorting puts the highest line of this function last, so the comparison below
                // detects its final line.
                int[] lineNumbers = fnOrScript.getLineNumbers();
                // ソートする。
                Arrays.sort(lineNumbers);
                // 現在の関数の最後の行に来ている場合は、次の行で無条件に停止する。
                if (lineNumber == lineNumbers[lineNumbers.length - 1])
                {
                    Debugger4eBuilder.setNextStopFunctionName(null);
                    // On the last line, stepping within the function would find no further line
                    // here, so the code becomes 18 and the next line anywhere stops.
                    Debugger4eBuilder.setOperationCode((byte)18);
                }
                else
                {
                    Debugger4eBuilder.setNextStopFunctionName(functionName);
                }
                break;
                case 20:
                // Read from the per-thread call stack: the entry just under the current function,
                // or null when nothing is beneath it.
                String callerFunctionName = Debugger4eBuilder.getCallerFunctionName();
                Debugger4eBuilder.setNextStopFunctionName(callerFunctionName);
                // Calleeからの戻り場所がない場合は、ストップせず終了とする。
                if(callerFunctionName == null)
                {
                    // With no caller to return to, code 21 matches none of the stop conditions
                    // above, so execution runs on without stopping at step targets.
                    Debugger4eBuilder.setOperationCode((byte)21);
                }
                break;
                case 21:
                // セットしたとしても無意味なので、停止方向は何でもよい。
                Debugger4eBuilder.setNextStopFunctionName(null);
                break;
            }
        }
    }

    public void onExceptionThrown(Context cx, Throwable ex)
    {
        // Java exceptions thrown from script arrive wrapped, so the inner one is examined for its
        // package and kind.
        Throwable t = ex;
        if(t instanceof WrappedException)
        {
            t = ((WrappedException)t).getWrappedException();
        }

        // Exceptions from classes in the jp.co.eldeto.system.javascript.imapi.exception package
        // and its subpackages are not reported at all.
        if(!t.getClass().getPackage().getName().
           startsWith("jp.co.eldeto.system.javascript.imapi.exception"))
        {
            String sourceName = fnOrScript.getSourceName();
            // -1 stays for exceptions that carry no line number of their own.
            int lineNumber = -1;
            String msg = null;
            if(t instanceof RhinoException)
            {
                lineNumber = ((RhinoException)t).lineNumber();
                msg = t.toString();
            }
            else if(t instanceof DebuggableBreakException)
            {
                lineNumber = ((DebuggableBreakException)t).getLineNumber();
                msg = t.toString();
                // エラーが起きたファイル名と行番号を追加する
                msg += " (" + sourceName + ", line " + lineNumber + ")";
            }
            else
            {
                // toString()の文字列がnullか空文字の場合は"例外のクラス名"とし、
                // エラーが起きたファイル名を追加する
                msg = t.toString();
                // Falls back to the class text, for example "class
                // java.lang.IllegalStateException", so the message is never empty.
                if(null == msg || 0 == msg.length())
                {
                    msg = t.getClass().toString();
                }
                msg += " (" + sourceName + ")";
            }
            if(enableDebug)
                bAgent.handleExceptionThrown(sourceName, lineNumber, msg);
        }
    }

    /**
     * Builds "<list><global>…</global><local>…</local></list>". The global part is present only
     * when a ScriptScope is current.
     */
    private static String toXML(Scriptable activation)
    {
        try
        {
            Map args = new Hashtable();
            ScriptScope gScope = ScriptScope.current();
            if(gScope != null)
            {
                args.put("global", gScope);
            }
            args.put("local", activation);


            StringBuffer buf = new StringBuffer();
            if(args.containsKey("global"))
            {
                _logger.log(Logger.Level.TRACE, "================ global ================");
                // The depth counter restarts at 0 for each section, so global and local each get
                // the full depth allowance.
                _REsetVariableCurrentDepth();
                buf.append("<global>");
                // Global variables are listed without their prototype or parent scope. The local
                // activation below includes both.
                buf.append(objectToHTML((ScriptableObject)args.get("global"), false, false));
                buf.append("</global>");
            }

            if(args.containsKey("local"))
            {
                _logger.log(Logger.Level.TRACE, "---------------- local ----------------");
                _REsetVariableCurrentDepth();
                buf.append("<local>");
                buf.append(objectToHTML((ScriptableObject)args.get("local"), true, true));
                buf.append("</local>");
            }

            return "<list>" + buf.toString() + "</list>";
        }
        finally
        {
            // Resets the counter even when the walk throws, since an exception skips the decrement
            // in getNodeStringBuffer.
            _REsetVariableCurrentDepth();
        }
    }

    /**
     * Returns the concatenated item nodes for the target's own ids, optionally preceded by a
     * "prototype" node and a "_parent_" node. Date objects are rendered as their escaped string
     * value.
     */
    private static String objectToHTML(Scriptable target, boolean isPrototype, boolean isParnet)
    {
        if(JsUtil.isDate(target))
        {
            return toBrowse(ScriptRuntime.toString(target));
        }

        StringBuffer buf = new StringBuffer();
        // 指定された場合のみPrototypeを出力する。
        if(isPrototype)
        {
            Scriptable prototypeScope = target.getPrototype();
            if(prototypeScope != null)
            {
                // The prototype node itself expands with neither its prototype nor its parent.
                StringBuffer nodeBuffer = getNodeStringBuffer("prototype", prototypeScope, false, false);
                buf.append(nodeBuffer);
            }
        }

        // 指定された場合のみ親スコープを出力する。
        if(isParnet)
        {
            Scriptable parnetScope = target.getParentScope();
            if(parnetScope != null)
            {
                // The parent scope node shows its prototype but not its own parent, which stops
                // the scope chain after one level.
                StringBuffer nodeBuffer = getNodeStringBuffer("_parent_", parnetScope, true, false);
                buf.append(nodeBuffer);
            }
        }

        // Ids are Strings for named properties and Numbers for indexed ones, as with array
        // elements.
        Object[] params = target.getIds();
        for (int idx = 0; idx < params.length; idx++)
        {
            Object item = null;
            if(params[idx] instanceof String)
            {
                item = target.get(((String)params[idx]), null);
            }
            else
            {
                item = target.get(((Number)params[idx]).intValue(), null);
            }
            // Ids that report no value are skipped rather than shown as empty nodes.
            if(item != Scriptable.NOT_FOUND)
            {
                StringBuffer nodeBuffer = getNodeStringBuffer(params[idx], item, true, true);
                buf.append(nodeBuffer);
            }
        }
        return buf.toString();
    }

    /**
     * Renders one variable as an item node, recursing into objects through objectToHTML. Every
     * call raises the per-thread depth by one and lowers it before returning, so the depth equals
     * the nesting of the node being built.
     */
    private static StringBuffer getNodeStringBuffer(Object nodeName, Object item, boolean isPrototype, boolean isParnet)
    {
        // 最大ネスト数を超えるかどうかチェックを行うため、デプスを進める。
        int currentDepth = _INCrementVariableCurrentDepth();

        if(_logger.isEnabled(Logger.Level.TRACE))
        {
            StringBuffer indentBuffer = new StringBuffer();
            for(int idx = 0; idx < currentDepth; idx++)
            {
                indentBuffer.append("\t");
            }
            _logger.log(Logger.Level.TRACE, indentBuffer + "currentDepth: " + currentDepth + ", nodeName: " + nodeName);
        }

        Object name = nodeName;
        String type = getVariableType(item);
        String data = null;
        // 一定数以上の入れ子になっている場合、これ以上の取得を止める
        if(VARIABLE_INFO_MAX_DEPTH.intValue() < currentDepth)
        {
            data = "[WARNING] Cannot retrieve the nested variable. the max depth is " + VARIABLE_INFO_MAX_DEPTH.intValue() + ".";
        }
        else if(item == null || item instanceof Undefined || item instanceof Function)
        {
            data = null;
        }
        else if(item instanceof Scriptable)
        {
            // 親スコープが関数の場合は親スコープを出力しない
            Scriptable scriptable = (Scriptable)item;
            // A scope whose parent is a function or a "Call" activation is not followed to its
            // parent.
            if(isFunction(scriptable.getParentScope()))
            {
                data = objectToHTML((Scriptable)item, isPrototype, false);
            }
            else
            {
                data = objectToHTML((Scriptable)item, isPrototype, isParnet);
            }
        }
        else
        {
            data = toBrowse(ScriptRuntime.toString(item));
        }

        // Balances the increment above. If the recursion throws, this is skipped and toXML's
        // finally resets the counter instead.
        _DECrementVariableCurrentDepth();

        return toNode(name, type, data);
    }

    /**
     * True for Function objects, and for objects whose class name is "Call", which is tested on
     * activation scopes here. False for null.
     */
    private static boolean isFunction(Scriptable item)
    {
        if(item == null)
        {
            return false;
        }

        if (item instanceof Function)
        {
            return true;
        }

        String className = item.getClassName();

        if("Call".equals(className))
        {
            return true;
        }

        return false;
    }

    /**
     * For example, name "a", type "Number" and data "1" give <item type="Number"
     * name="a">1</item>. Empty or null data gives <item type="Number" name="a"/>. Data is inserted
     * as given, so callers must already have escaped it.
     */
    private static StringBuffer toNode(Object name, String type, String data)
    {
        StringBuffer buf = new StringBuffer("<item type=\"");
        buf.append(type);
        buf.append("\" name=\"");
        buf.append(toBrowse(String.valueOf(name)));
        if(data != null && data.length() > 0)
        {
            buf.append("\">");
            buf.append(data);
            return buf.append("</item>");
        }
        else
        {
            return buf.append("\"/>");
        }
    }

    /**
     * Order matters: the Date, Array and Function checks come before ScriptableObject, which would
     * otherwise report those objects as "Object". Any non-script value falls through to "JAVA".
     */
    private static String getVariableType(Object target)
    {
        if(target == null)
        {
            return "null";
        }
        else if(target instanceof Undefined)
        {
            return "Undefined";
        }
        else if(target instanceof String)
        {
            return "String";
        }
        else if(target instanceof Number)
        {
            return "Number";
        }
        else if(target instanceof Boolean)
        {
            return "Boolean";
        }
        else if(JsUtil.isDate(target))
        {
            return "Date";
        }
        else if(target instanceof NativeArray)
        {
            return "Array";
        }
        else if(target instanceof Function)
        {
            return "Function";
        }
        else if(target instanceof ScriptableObject)
        {
            return "Object";
        }
        else
        {
            return "JAVA";
        }
    }

    /**
     * Escapes text for the XML dump as hex character references. For example, a<b becomes
     * a&#x3C;b, and control characters and DEL are written as &#x3F;, the same as '?'.
     */
    private static String toBrowse(String target)
    {
        Reader in = new StringReader(target);
        StringBuffer buf = new StringBuffer();
        try
        {
            char chr;
            while((chr = (char)in.read()) != (char)-1)
            {
                if (chr == '<')
                {
                    buf.append("&#x3C;");
                }
                else if(chr == '>')
                {
                    buf.append("&#x3E;");
                }
                else if(chr == '&')
                {
                    buf.append("&#x26;");
                }
                else if(chr == '"')
                {
                    buf.append("&#x22;");
                }
                else if(chr == '\'')
                {
                    buf.append("&#x27;");
                }
                else if(chr == '?')
                {
                    buf.append("&#x3F;");
                }
                else if(chr < '\u0020' || chr == '\u007F')
                {
                    buf.append("&#x3F;");
                }
                else
                {
                    buf.append(chr);
                }
            }
        }
        catch (IOException ioe)
        {
            // Do Nothing!!
        }
        return buf.toString();
    }
    /**
     * 変数取得の最大ネスト数を上書きするメソッド
     * @param depth 変数取得の最大ネスト数
     */
    public static void setVariableMaxDepth(int depth)
    {
        // Changes the cut-off for every thread at once, with effect from the next dump.
        VARIABLE_INFO_MAX_DEPTH = new Integer(depth);
    }


    /**
     * 現在のスレッドのカレント変数デプスをインクリメントします。
     * @return currentDepth インクリメントした値
     */
    private static int _INCrementVariableCurrentDepth()
    {
        // Requires an earlier reset on this thread, because the counter holds null until its first
        // set.
        Integer depth = (Integer)_variableCurrentDepth.get();
        int incremented = depth.intValue() + 1;
        _variableCurrentDepth.set(new Integer(incremented));
        return incremented;
    }

    /**
     * 現在のスレッドのカレント変数デプスをデクリメントします。
     * @return currentDepth デクリメントした値
     */
    private static int _DECrementVariableCurrentDepth()
    {
        Integer depth = (Integer)_variableCurrentDepth.get();
        int decremented = depth.intValue() - 1;
        _variableCurrentDepth.set(new Integer(decremented));
        return decremented;
    }

    /**
     * 現在のスレッドの変数デプスを0にリセットします。
     */
    private static void _REsetVariableCurrentDepth()
    {
        _variableCurrentDepth.set(new Integer(0));
    }
}
