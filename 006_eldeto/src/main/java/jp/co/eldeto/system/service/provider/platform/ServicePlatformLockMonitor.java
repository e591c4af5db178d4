/*
 * Singleton lock monitor whose capacity comes from the configured server thread count (default 1).
 * It also records a NumberRecord for each entry in a bounded list sized by the keep-alive setting
 * (default 2000).
 */
package jp.co.eldeto.system.service.provider.platform;

import java.util.Collection;

import jp.co.eldeto.foundation.utility.LockMonitor;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.service.provider.NumberRecord;

/**
 * ServicePlatformLockMonitorは処理ロックの監視モニタです。<br>
 * キューに登録された処理数を管理します。
 * 
 */
public class ServicePlatformLockMonitor extends LockMonitor{
	
	private static ServicePlatformLockMonitor _instance = new ServicePlatformLockMonitor();
	
	public static ServicePlatformLockMonitor instance(){
		return _instance;
	}
	
	/**
	 * 直近のロック実行記録。
	 */
	private LimitedNumberList recordCollection;
	
	/**
	 * コンストラクタ。
	 */
	private ServicePlatformLockMonitor(){
		super(Registry.instance().intValue("intra-mart/platform/network/server/threads", 1));
		
		recordCollection = new LimitedNumberList(Registry.instance().intValue("intra-mart/platform/network/inspection/status/keep-alive", 2000));
	}
	
	/**
	 * 処理ロック状態に遷移します。
	 */
	public void entry()
	{
		// The count is recorded before super.entry() as total() + 1, so the record includes this
		// entry; for example it stores 3 when two are already counted.
		recordCollection.add(new NumberRecord(total() + 1));
		
		super.entry();
	}
	
	/**
	 * 直近の処理実行記録を取得します。
	 * @return 処理実行の記録
	 */
	public Collection currentNumberRecordCollection()
	{
		return recordCollection.currentCollection();
	}
}
