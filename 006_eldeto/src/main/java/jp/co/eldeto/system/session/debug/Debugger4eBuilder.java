package jp.co.eldeto.system.session.debug;

import java.util.EmptyStackException;
import java.util.Stack;

import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.debug.DebugFrame;
import jp.co.eldeto.system.javascript.debug.DebuggableScript;
import jp.co.eldeto.system.javascript.debug.Debugger;

/**
 * Per-thread stepping state: next function to stop in, operation code and call stack of function
 * names.
 */
class Debugger4eBuilder implements Debugger
{
    public DebugFrame getFrame(Context cx,
                               DebuggableScript fnOrScript)
    {
        return new DebugFrame4eBuilder(fnOrScript);
    }

    /**
     * Called when compilation is done for the given
     * script or function.
     * @param cx the current Context for this thread
     * @param fnOrScript the object representing the script or function
     *         being compiled
     * @param source the source of the script or function being compiled
     *         If the function being compiled came from a source loaded at
     *         runtime by eval, then this is the source of that eval script.
    */
    public void handleCompilationDone(Context cx,
                                      DebuggableScript fnOrScript,
                                      String source)
    {
        // nop
    }

    private static ThreadLocal threadLocal4NextStopFunctionName = new ThreadLocal();
    private static ThreadLocal threadLoacal4OperationCode       = new ThreadLocal();
    private static ThreadLocal threadLoacal4FunctionStack       = new ThreadLocal();

    // スレッドローカルに格納された関数名を取得する。
    static String getNextStopFunctionName()
    {
        if(threadLocal4NextStopFunctionName.get() == null)
        {
            return null;
        }
        else
        {
            return (String)threadLocal4NextStopFunctionName.get();
        }
    }

    // 次に停止する関数名をセットする。
    static void setNextStopFunctionName(String functionName)
    {
        threadLocal4NextStopFunctionName.set(functionName);
    }

    // スレッドローカルに格納された操作コードを取得する。
    static byte getOperationCode()
    {
        if(threadLoacal4OperationCode.get() == null)
        {
            // 16 is the default when nothing has been set on this thread; it is not one of the
            // step codes tested in onLineChange.
            return 16;
        }
        else
        {
            return ((Byte)threadLoacal4OperationCode.get()).byteValue();
        }
    }

    // 次の操作コードをセットする。
    static void setOperationCode(byte operationCode)
    {
        threadLoacal4OperationCode.set(new Byte(operationCode));
    }

    // STEP_OUTの指定があった場合に遷移先の名前を取得する。
    static String getCallerFunctionName()
    {
        try
        {
            // 現在の関数の外へ出るため一旦popする。
            String peekFunctionName = popFunctionStack();
            // 遷移先の関数名をpeekで取得する。
            String callerFunctionName = peekFunctionStack();
            // 一旦popした関数名を再度pushする。
            pushFunctionStack(peekFunctionName);

            return callerFunctionName;
        }
        catch(EmptyStackException e)
        {
            return null;
        }
    }

    // スレッドローカルに格納されたコールスタックを保持するStackオブジェクトを
    // pop（削除）する。
    static String popFunctionStack()
    {
        Stack functionStack = getFunctionStackPerThread();
        // Throws EmptyStackException when empty; only getCallerFunctionName catches it.
        String peekFunctionName = (String)functionStack.pop();
        threadLoacal4FunctionStack.set(functionStack);
        return peekFunctionName;
    }

    // スレッドローカルに格納されたコールスタックを保持するStackオブジェクトに
    // 関数名をpushする。
    static String pushFunctionStack(String functionName)
    {
        Stack functionStack = getFunctionStackPerThread();
        functionStack.push(functionName);
        threadLoacal4FunctionStack.set(functionStack);
         return functionName;
    }

    // スレッドローカルに格納されたコールスタックを保持するStackオブジェクトから
    // 要素を取得する。（スタックから削除はしない）
    static String peekFunctionStack()
    {
        try
        {
            return (String)getFunctionStackPerThread().peek();
        }
        catch (EmptyStackException e)
        {
            return null;
        }
    }

    // スレッドローカルに格納された関数名Stackを取得する。
    private static Stack getFunctionStackPerThread()
    {
        // Created lazily and kept per thread, so concurrent scripts do not share a call stack.
        Stack functionStack = (Stack)threadLoacal4FunctionStack.get();
        if(functionStack == null)
        {
            functionStack = new Stack();
            threadLoacal4FunctionStack.set(functionStack);
        }
        return functionStack;
    }
}
