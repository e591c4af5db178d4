/*
 * Looks up facts about one matter, its last process ID or its apply base date, for active,
 * completed or archived matters. Each method queries through a new SelectDao4Engine bound to the
 * group. Each one turns a null result into an EngineException with a message key, so callers such
 * as the EngineFilePathUtil result-path builders never receive null.
 */
package jp.co.eldeto.system.workflow.engine.tool;

import java.util.Date;

import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;

/**
 * 物件に関連したユーティリティクラス<br>
 * -エンジン用<br>
 *
 */
public class EngineMatterUtil {

	/**
	 * 稼動中の物件の最後のプロセスIDを取得する。<br>
	 *
	 * @return プロセスID
	 */
	public static String getLastProcessID4ActiveMatter(String groupId, String systemMatterId) throws EngineException{

		// Both active-matter lookups share one message key for a missing result.
		SelectDao4Engine selectDao = new SelectDao4Engine(groupId);
		String result = selectDao.getLastProcessID4ActiveMatter(systemMatterId);
		if(result == null){
			throw new EngineException("IMW.SRV.ERR.0639");
		}
		return result;
	}

	/**
	 * 稼動中の物件の申請基準日を取得する。<br>
	 *
	 * @return 申請基準日
	 */
	public static Date getApplyBaseDate4ActiveMatter(String groupId, String systemMatterId) throws EngineException{

		SelectDao4Engine selectDao = new SelectDao4Engine(groupId);
		Date result = selectDao.getApplyBaseDate4ActiveMatter(systemMatterId);
		if(result == null){
			throw new EngineException("IMW.SRV.ERR.0639");
		}
		return result;
	}

	/**
	 * 完了した物件の最後のプロセスIDを取得する。<br>
	 *
	 * @param systemMatterId システム物件番号
	 * @return 最後のプロセスID
	 * @throws EngineException 情報が取得できない場合エンジンランタイム例外
	 */
	public static String getLastProcessID4CompletedMatter(String groupId, String systemMatterId) throws EngineException{

		// Completed matters use a different message key from active ones, so the failing lookup
		// can be told apart.
		SelectDao4Engine selectDao = new SelectDao4Engine(groupId);
		String result = selectDao.getLastProcessID4CompletedMatter(systemMatterId);
		if(result == null){
			throw new EngineException("IMW.SRV.ERR.0640");
		}
		return result;
	}

	/**
	 * アーカイブ済みの物件の最後のプロセスIDを取得する。<br>
	 *
	 * @param systemMatterId システム物件番号
	 * @return 最後のプロセスID
	 * @throws EngineException 情報が取得できない場合エンジンランタイム例外
	 */
	public static String getLastProcessID4ArchiveMatter(String groupId,
													String systemMatterId,
													String archiveMonth) throws EngineException{

		// archiveMonth is passed straight to the query.
		SelectDao4Engine selectDao = new SelectDao4Engine(groupId);
		String result = selectDao.getLastProcessID4ArchiveMatter(systemMatterId, archiveMonth);
		if(result == null){
			throw new EngineException("IMW.SRV.ERR.0661");
		}
		return result;
	}

	/**
	 * 完了した物件の申請基準日を取得する。<br>
	 *
	 * @param systemMatterId システム物件番号
	 * @return 申請基準日
	 * @throws EngineException 情報が取得できない場合エンジンランタイム例外
	 */
	public static Date getApplyBaseDate4CompletedMatter(String groupId, String systemMatterId) throws EngineException{

		// Shares its message key with the archive lookup, not with
		// getLastProcessID4CompletedMatter.
		SelectDao4Engine selectDao = new SelectDao4Engine(groupId);
		Date result = selectDao.getApplyBaseDate4CompletedMatter(systemMatterId);
		if(result == null){
			throw new EngineException("IMW.SRV.ERR.0661");
		}
		return result;
	}
}
