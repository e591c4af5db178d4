// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import jp.co.eldeto.system.javascript.debug.DebugFrame;
import jp.co.eldeto.system.javascript.debug.DebuggableScript;

/**
 * Receives Rhino's debugger calls (in interpreted mode) and passes them to the Debugger attached
 * to the Context: compiled scripts, line steps and breakpoints, thrown exceptions. Keeps the
 * Context's frame stack.
 */
final class DebuggerAdapter implements org.mozilla.javascript.debug.Debugger {

    /** Breakpoint lines of each script. */
    private static final Map<org.mozilla.javascript.debug.DebuggableScript, Set<Integer>> BREAKPOINTS =
            Collections.synchronizedMap(new WeakHashMap<org.mozilla.javascript.debug.DebuggableScript, Set<Integer>>());

    private final Context cx;

    DebuggerAdapter(Context cx) {
        this.cx = cx;
    }

    public void handleCompilationDone(org.mozilla.javascript.Context rcx,
            org.mozilla.javascript.debug.DebuggableScript fnOrScript, String source) {
        if (cx.debugger != null) {
            cx.debugger.handleCompilationDone(cx, new ScriptView(fnOrScript), new StringBuffer(source == null ? "" : source));
        }
    }

    public org.mozilla.javascript.debug.DebugFrame getFrame(org.mozilla.javascript.Context rcx,
            org.mozilla.javascript.debug.DebuggableScript fnOrScript) {
        return cx.debugger == null ? null : new Frame(new ScriptView(fnOrScript));
    }

    /** One running script or function, as Rhino and the attached debugger see it. */
    private final class Frame implements org.mozilla.javascript.debug.DebugFrame, DebugFrame {
        private final ScriptView script;
        private org.mozilla.javascript.Scriptable activation;
        private int line = -1;

        Frame(ScriptView script) {
            this.script = script;
        }

        public void onEnter(org.mozilla.javascript.Context rcx, org.mozilla.javascript.Scriptable activation,
                org.mozilla.javascript.Scriptable thisObj, Object[] args) {
            this.activation = activation;
            cx.frameStack.addElement(this);
        }

        public void onLineChange(org.mozilla.javascript.Context rcx, int lineNumber) {
            line = lineNumber;
            if (cx.debugger != null && (cx.inLineStepMode || script.hasBreakpoint(lineNumber))) {
                cx.debugger.handleBreakpointHit(cx);
            }
        }

        public void onExceptionThrown(org.mozilla.javascript.Context rcx, Throwable ex) {
            if (cx.debugger != null) {
                Object thrown = ex instanceof org.mozilla.javascript.JavaScriptException
                        ? Bridge.toJp(((org.mozilla.javascript.JavaScriptException) ex).getValue()) : ex;
                cx.debugger.handleExceptionThrown(cx, thrown);
            }
        }

        public void onExit(org.mozilla.javascript.Context rcx, boolean byThrow, Object resultOrException) {
            cx.frameStack.removeElement(this);
        }

        public void onDebuggerStatement(org.mozilla.javascript.Context rcx) {
            if (cx.debugger != null) {
                cx.debugger.handleBreakpointHit(cx);
            }
        }

        public Scriptable getVariableObject() {
            return Bridge.toJpScriptable(activation);
        }

        public String getSourceName() {
            return script.getSourceName();
        }

        public int getLineNumber() {
            return line;
        }

        public DebuggableScript getScript() {
            return script;
        }
    }

    /** A compiled script or function, with its breakpoints. */
    private static final class ScriptView implements DebuggableScript {
        private final org.mozilla.javascript.debug.DebuggableScript script;

        ScriptView(org.mozilla.javascript.debug.DebuggableScript script) {
            this.script = script;
        }

        public boolean isFunction() {
            return script.isFunction();
        }

        /** For a function, a function object that answers its name. */
        public Scriptable getScriptable() {
            // Each call makes a new function object that only answers the name, even for a script.
            // Rhino's debug interface, where it has getScriptable, gives the Function or Script
            // object itself.
            return new BaseFunction() {
                private static final long serialVersionUID = 1L;

                @Override
                public String getFunctionName() {
                    String name = script.getFunctionName();
                    return name == null ? "" : name;
                }
            };
        }

        public String getSourceName() {
            return script.getSourceName();
        }

        public int[] getLineNumbers() {
            return script.getLineNumbers();
        }

        boolean hasBreakpoint(int line) {
            Set<Integer> lines = BREAKPOINTS.get(script);
            return lines != null && lines.contains(Integer.valueOf(line));
        }

        public boolean placeBreakpoint(int line) {
            for (int l : script.getLineNumbers()) {
                if (l == line) {
                    synchronized (BREAKPOINTS) {
                        Set<Integer> lines = BREAKPOINTS.get(script);
                        if (lines == null) {
                            lines = Collections.synchronizedSet(new HashSet<Integer>());
                            BREAKPOINTS.put(script, lines);
                        }
                        lines.add(Integer.valueOf(line));
                    }
                    return true;
                }
            }
            return false;
        }

        public boolean removeBreakpoint(int line) {
            Set<Integer> lines = BREAKPOINTS.get(script);
            return lines != null && lines.remove(Integer.valueOf(line));
        }
    }
}
