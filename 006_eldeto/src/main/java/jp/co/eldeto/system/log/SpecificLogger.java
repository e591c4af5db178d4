package jp.co.eldeto.system.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.common.platform.log.MDC;

public class SpecificLogger extends Logger {

	private SpecificLoggerFactory.LogKind logKind;
	
	SpecificLogger(SpecificLoggerFactory.LogKind logKind,  Logger logger) {
		super(logger);
		this.logKind = logKind;
	}
	
	@Override
	public void log(Level level, String msg, Throwable t, Object... args) {
		
		doBeforeLogging(level, msg, t, args);
		
		super.log(level, msg, t, args);
	}
	
	/**
	 * The sequence number is placed in the MDC before delegating, so the layout can print it for
	 * this record.
	 */
	protected void doBeforeLogging(Level level, String msg, Throwable t, Object... args) {
		String sequenceNo = this.getSequenceNo().toString();
		
		MDC.put("log.report.sequence", sequenceNo);
	}
	
	/**
	 * ログのシーケンス番号を取得します。
	 * 専用のログ毎にシーケンス番号を採番します。
	 * @return ログのシーケンス番号
	 */
	private Integer getSequenceNo() {
		// The counter is kept per log kind and wraps after 65535 to 0. The lock is taken on the
		// map so that reading and updating the value happen together.
		Integer count;
		synchronized (SEQUENCE_NO_MAP) {
			count = SEQUENCE_NO_MAP.get(logKind);
			count = count + 1;
			count = count & 0xffff;
			SEQUENCE_NO_MAP.put(logKind, count);
		}
		return count;
	}
	
	/**
	 * Every LogKind is seeded with 0 so that the lookup in getSequenceNo never returns null.
	 */
	private static Map<SpecificLoggerFactory.LogKind, Integer> SEQUENCE_NO_MAP = new ConcurrentHashMap<>();
	static {
		SpecificLoggerFactory.LogKind[] kinds = SpecificLoggerFactory.LogKind.values();
		Integer integer;
		for(SpecificLoggerFactory.LogKind logKind: kinds) {
			integer = new Integer(0);
			SEQUENCE_NO_MAP.put(logKind, integer);
		}
	}
}
