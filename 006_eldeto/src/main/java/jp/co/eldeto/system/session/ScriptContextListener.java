/*
 * Configures each newly created script Context with one shared ToolErrorReporter and language
 * version 1.6. The entered, exited and released callbacks do nothing.
 */
package jp.co.eldeto.system.session;

import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.ContextListener;
import jp.co.eldeto.system.javascript.tools.ToolErrorReporter;

/**
 * JavaScriptContextのイベントを受け取るためのリスナー.
 * 生成された各Contextにエラーレポーターと言語バージョンを設定する.
 */
public class ScriptContextListener implements ContextListener{
	private ToolErrorReporter reporter;
	
	public ScriptContextListener(){
		this(false);
	}
	
	public ScriptContextListener(boolean showWarnings){
		// The reporter built here is shared by every Context this listener sees. The no-argument
		// constructor passes false for showWarnings.
		reporter = new ToolErrorReporter(showWarnings);
	}

	/**
	 * コンテキストが生成されたとき直ぐに参照する.
	 */
	public void contextCreated(Context cx){
		//エラーレポートの変更
		cx.setErrorReporter(reporter);
		cx.setLanguageVersion(Context.VERSION_1_6);
	}

	/**
	 * コンテキストに入ったときに参照する.
	 */
	public void contextEntered(Context cx){

	}

	/**
	 * コンテキストを脱出した直後に参照する.
	 */
	public void contextExited(Context cx){

	}

	/**
	 * コンテキストが開放される.
	 */
	public void contextReleased(Context cx){

	}

}
