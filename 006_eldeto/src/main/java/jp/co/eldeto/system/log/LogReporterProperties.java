/*
 * Builds and caches one RecordFormatter per reporter key, each built from the message template
 * stored under that key plus the shared mapping and essence maps. The constructor leaves all three
 * construction maps null, so they must be filled before the first getMessageFormatter call, and
 * the synchronized lookup makes concurrent callers share one formatter per key.
 */
package jp.co.eldeto.system.log;

import java.util.HashMap;
import java.util.Map;

/**
 * ログを出力するための構成情報を集約して保持するクラスです。
 * 
 *
 */
public class LogReporterProperties{
	protected Map CONSTRUCTION_MESSAGE;
	protected Map CONSTRUCTION_MAPPING;
	protected Map CONSTRUCTION_ESSENCE;
	
	private Map<String, RecordFormatter> MESSAGE_FORMATTER_POOL =
		new HashMap<String, RecordFormatter>();
	
	/**
	 * 構成情報のキーを指定してインスタンスを構築します。
	 * <p>
	 * 現在は構成情報の読み込みは行いません。
	 * 
	 * @param configurationKey 構成情報のキー
	 */
	public LogReporterProperties(String configurationKey){
	}
	
	/**
	 * 指定されたキーから、レコードフォーマッタを取得します。
	 * <p>
	 * 一度生成したフォーマッタはキーごとに保持され、再利用されます。
	 * 
	 * @param key レポータのキー
	 * 
	 * @return レポータ用フォーマッタ
	 */
	protected synchronized RecordFormatter getMessageFormatter(String key) {
		RecordFormatter rf = MESSAGE_FORMATTER_POOL.get(key);
		
		if(rf == null) {
			rf = new RecordFormatter(
				(String)CONSTRUCTION_MESSAGE.get(key),
				CONSTRUCTION_MAPPING,
				CONSTRUCTION_ESSENCE
			);
			
			MESSAGE_FORMATTER_POOL.put(key, rf);
		}
		
		return rf;
	}
}
