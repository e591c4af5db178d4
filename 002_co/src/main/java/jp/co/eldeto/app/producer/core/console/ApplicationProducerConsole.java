/*
 * Eclipse message console with a fixed title and icon; each instance creates one output stream,
 * and print and println send text through it.
 */
package jp.co.eldeto.app.producer.core.console;

import jp.co.eldeto.app.producer.core.Activator;

import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

/**
 * Console用のクラス
 */
public class ApplicationProducerConsole extends MessageConsole {

	private IConsoleManager consoleManager = ConsolePlugin.getDefault().getConsoleManager();
	/**
	 * Field initializers run after the super constructor, so the stream exists before any print
	 * call.
	 */
	private MessageConsoleStream stream = newMessageStream();


	public ApplicationProducerConsole() {
		super("Application Producer Console", Activator.getImageDescriptor("icons/console.gif"));
	}




	/**
	 * Consoleストリームの取得
	 * @return consoleストリーム
	 */
	public MessageConsoleStream getMessageConsoleStream(){
		return this.stream;
	}


	/**
	 * メッセージ出力
	 * @param message ：メッセージ
	 */
	public void print(String message){
		getMessageConsoleStream().print(message);
	}


	/**
	 * メッセージ出力
	 * @param message ：メッセージ
	 */
	public void println(String message){
		getMessageConsoleStream().println(message);
	}
}
