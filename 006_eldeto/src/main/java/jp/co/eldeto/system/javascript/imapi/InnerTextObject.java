/*
 * Exposes a Composition to scripts as an object whose single function, execute, runs it in the
 * current script context and scope and returns the resulting text. Objects made with a composition
 * all share one prototype, built once by the no-arg constructor, which holds execute.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.jssp.script.view.Composition;

public class InnerTextObject extends ScriptableObject implements Serializable {

/**
 * プロトタイプ
 */
private final static ScriptableObject PROTOTYPE = new InnerTextObject();

private Composition inner;
  /**
   * コンストラクタ
   */
  public InnerTextObject() {
    String[] func = {
      "execute"
    };
    try {
      // DONTENUM keeps execute out of property enumeration; a registration failure is swallowed,
      // which leaves the prototype without the function.
      defineFunctionProperties(func,InnerTextObject.class,ScriptableObject.DONTENUM);
    } catch (Exception ex) {
    }
  }

  /**
   * コンストラクタ
   * @param inner コンポジション
   */
  public InnerTextObject(Composition inner) {
    this.inner = inner;
    this.setPrototype(PROTOTYPE);
  }

  /**
   * クラス名取得
   */
  public String getClassName() {
    return "Object";
  }

  /**
   * JavaScriptに対してコンポジッション実行
   * @throws JavaScriptException JavaScriptExceptionを投げる
   */
  public  String execute() throws JavaScriptException{
	  try {
		return inner.execute(jp.co.eldeto.system.javascript.Context.getCurrentContext(),ScriptScope.current());
	} catch (IOException ioe) {
	      JavaScriptException jse= new JavaScriptException("Presentation-Page runtime error.",ScriptScope.current().getKey(),0);
          jse.initCause(ioe);
		  throw jse;
	}

  }

}
