/*
 * Sends log output to standard output through StdOut. A ReportRecord contributes its message and
 * other objects their toString, and string writes are synchronized per instance.
 */
package jp.co.eldeto.system.log;

import jp.co.eldeto.common.aid.jdk.java.lang.StdOut;
import jp.co.eldeto.foundation.utility.report.AbstractMessageReporter;

/**
 * 「system.out」に出力する機能を持ちます。
 * <p>
 * StdOut の実体クラス。
 * 
 * 
 */
public class StandardOutputLogReporter extends AbstractMessageReporter{
	public void report(Object data){
		if(data instanceof ReportRecord){
			report(((ReportRecord)data).getMessage());
		}
		else{
			report(data.toString());
		}
	}
	
	public synchronized void report(String message){
		StdOut.write(message);
	}
}
