/*
 * Sends log output to standard error through StdErr. A ReportRecord contributes its message and
 * other objects their toString, and string writes are synchronized per instance.
 */
package jp.co.eldeto.system.log;

import jp.co.eldeto.common.aid.jdk.java.lang.StdErr;
import jp.co.eldeto.foundation.utility.report.AbstractMessageReporter;

/**
 * 「system.err」に出力する機能を持ちます。
 * <p>
 * StdErr の実体クラス。
 * 
 */
public class StandardErrorOutputLogReporter extends AbstractMessageReporter{
	public synchronized void report(String message){
		StdErr.write(message);
	}
	
	public void report(Object data){
		if(data instanceof ReportRecord){
			report(((ReportRecord)data).getMessage());
		}
		else{
			report(data.toString());
		}
	}
}
