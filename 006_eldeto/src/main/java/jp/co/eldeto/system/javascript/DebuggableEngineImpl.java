/*
 * Exposes a Context's debugging state through the DebuggableEngine interface. It keeps no state of
 * its own and reads and writes the context's line-step flag, debugger and frame stack directly.
 */
package jp.co.eldeto.system.javascript;

import java.io.Serializable;

import jp.co.eldeto.system.javascript.debug.DebugFrame;
import jp.co.eldeto.system.javascript.debug.DebuggableEngine;
import jp.co.eldeto.system.javascript.debug.Debugger;

public class DebuggableEngineImpl implements DebuggableEngine, Serializable
{
    private Context cx;

    public DebuggableEngineImpl(Context cx)
    {
        this.cx = cx;
    }

    /**
     *  行ステップモードを設定するメソッドです。
     * @param  isLineStep 行ステップモードにする場合は true
     */
    public void setBreakNextLine(boolean isLineStep){
        cx.inLineStepMode = isLineStep;
    }

    public boolean getBreakNextLine(){
        return cx.inLineStepMode;
    }

    public void setDebugger(Debugger debugger){
        cx.debugger = debugger;
    }

    public Debugger getDebugger() {
        return cx.debugger;
    }

    public int getFrameCount(){
        return cx.frameStack == null ? 0 : cx.frameStack.size();
    }

    public DebugFrame getFrame(int frameNumber){
        // Frames are counted from the top. With three frames, frameNumber 0 returns element 2 and
        // frameNumber 2 returns element 0. Unlike getFrameCount, this does not handle a null
        // stack.
        return (DebugFrame)cx.frameStack.elementAt(cx.frameStack.size() - frameNumber - 1);
    }

}
