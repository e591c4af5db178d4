/*
 * Maps each service ID to a ServiceStatus holding the platforms that publish that service.
 * Defining creates the entry on demand, and removing drops a platform's profile and then the whole
 * entry once no profile remains. While the emergency rebooter switch is on, each removal also
 * records a timestamped snapshot of the removed profile in a class-wide history bucket keyed by
 * service ID. Defining the service again discards its history.
 */
package jp.co.eldeto.system.service.provider.administration;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

import jp.co.eldeto.foundation.utility.FixedSizeMap;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.information.core.EmergencyServicePlatformRebooter;
import jp.co.eldeto.system.service.provider.PlatformProfile;

/**
 * 共有サービス定義情報保持リスト。
 * <p>このクラスは共有サービス定義コレクションを保持する<code>Hashtable</code>クラスのラッパーです。
 * 
 * @see ServiceStatus
 * @see PlatformManagerMap
 * @see java.util.Hashtable
 */
public class ServiceStatusMap
extends Hashtable
implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * trace ログレベル
	 */
	private static final Logger.Level TRACE = Logger.Level.TRACE;

	/**
	 * ＜ロガー＞
	 */
	private static final Logger _logger = Logger.getLogger( ServiceStatusMap.class.getName());

	/**
	 * サービスステータスマップから指定のサービスプラットフォームのサービスを設定します。
	 * @param serviceId サービス定義を行う根幹のID
	 * @param profile サービス公開を行うプラットフォーム情報
	 * @return 定義の成功状態
	 */
	public synchronized boolean defineServiceStatus(String serviceId, PlatformProfile profile) {
		// The first definition of a service creates its ServiceStatus before the profile is added.
		ServiceStatus status = (ServiceStatus)this.get(serviceId);
		if (status == null) {
			_logger.log( TRACE, "["+serviceId+"] #defineServiceStatus()-10 => ServiceStatus is null");
			status = new ServiceStatus(serviceId);
			this.put(serviceId,status);
		} else {
			_logger.log( TRACE, "["+serviceId+"] #defineServiceStatus()-20  => ServiceStatus IS NOT null");
		}
		boolean _result = status.defineProfile(profile);
		_logger.log( TRACE, "["+serviceId+"] #defineServiceStatus()-30 => result: "+_result);
		_logger.log( TRACE, "["+serviceId+"] #defineServiceStatus()-40 => <PlatformProfile>profile: "+profile);

		// History is cleared even when defineProfile returned false.
		deleteRemovedServiceStatusHistoryMap(serviceId);
		return _result;
	}

	/**
	 * サービスがサービスプラットフォームから削除されたことを伝達します。
	 * <p>存在しないサービスプラットフォームを伝達した場合、何も影響を及ぼしません。
	 * @param serviceId サービス定義を行う根幹のID
	 * @param profile サービス消去を行うプラットフォーム情報
	 * @see #defineServiceStatus
	 * @see ServiceStatus
	 */
	public synchronized void removeServiceStatus(String serviceId, PlatformProfile profile) {
		ServiceStatus status = (ServiceStatus)this.get(serviceId);
		if (status != null) {
			// The history entry is written before the profile is removed, even if this profile
			// turns out not to be registered.
			saveRemoveServieStatusHistory( serviceId, profile, status);

			_logger.log( TRACE, "["+serviceId+"] #removeServiceStatus()-10 => <PlatformProfile>profile: "+profile);
			status.removeProfile(profile);
			// Once the last profile has gone, the service ID is removed from the map.
			if (!status.isAlive()) {
				_logger.log( TRACE, "["+serviceId+"] #removeServiceStatus()-20 => ServiceStatus.isAlive() eq false");
				this.remove(serviceId);
			} else {
				_logger.log( TRACE, "["+serviceId+"] #removeServiceStatus()-30 => ServiceStatus.isAlive() eq true");
			}
		}
	}

	/**
	 * Static, so it is shared by every ServiceStatusMap instance; writes below lock the bucket
	 * itself.
	 */
	private static Map<String, Map<Date, ServiceStatus>> removedServiceStatusHistoriesBucket = new HashMap<String, Map<Date, ServiceStatus>>();

	public synchronized Map<Date, ServiceStatus> getRemovedServiceStatusHistoryMap( String serviceId) {
		// Null when no history has been recorded for the ID.
		Map<Date, ServiceStatus> _item = removedServiceStatusHistoriesBucket.get( serviceId);
		return _item;
	}

	public synchronized Map<Date, ServiceStatus> deleteRemovedServiceStatusHistoryMap( String serviceId) {
		Map<Date, ServiceStatus> _item = removedServiceStatusHistoriesBucket.remove( serviceId);
		return _item;
	}

	private void saveRemoveServieStatusHistory( String serviceId, PlatformProfile profile, ServiceStatus status) {
		// 緊急起動スイッチがOFFの場合、履歴の収集を行わない
		if( ! (EmergencyServicePlatformRebooter.IS_ENABLE_EMERGENCY_SP_REBOOTER) ) {
			_logger.log( TRACE, "["+serviceId+"] #saveRemoveServieStatusHistory()-10 => IS_ENABLE_EMERGENCY_SP_REBOOTER: "+EmergencyServicePlatformRebooter.IS_ENABLE_EMERGENCY_SP_REBOOTER);
			return;
		}
		// The instance lock does not cover other instances, so the shared bucket is locked
		// directly.
		synchronized( removedServiceStatusHistoriesBucket ){
			try{
				Map<Date, ServiceStatus> _item = removedServiceStatusHistoriesBucket.get( serviceId);
				if( _item == null){
					// The size comes from a resource bundle named after this class; a missing
					// bundle or key throws, and a non-numeric value falls back to 3.
					String _string4size = ResourceBundle.getBundle( this.getClass().getName()
									).getString( "removedServiceStatusHistoriesBucket.item.size"
									);
					int _size;
					try{
						_size = Integer.parseInt( _string4size);
					} catch( NumberFormatException _nfe){
						_size = 3;
					}
					_logger.log( TRACE, "["+serviceId+"] #saveRemoveServieStatusHistory()-20 => string4size: "+_string4size);
					_logger.log( TRACE, "["+serviceId+"] #saveRemoveServieStatusHistory()-30 => size: "+_size);
					// The TreeMap keeps entries in Date order, oldest first.
					_item = new TreeMap<Date, ServiceStatus>( new FixedSizeMap( _size));
				}

				// The history holds a clone, so later changes to the live profile do not alter it;
				// a CloneNotSupportedException is rethrown as IllegalStateException with the cause
				// attached.
				PlatformProfile _clone = (PlatformProfile) profile.clone();
				ServiceStatus _historyServcieStatus = new ServiceStatus( serviceId);
				_historyServcieStatus.defineProfile( _clone);
				// Keys are timestamps, so two removals within the same millisecond overwrite each
				// other.
				_item.put( new Date(), _historyServcieStatus);

				_logger.log( TRACE, "["+serviceId+"] #saveRemoveServieStatusHistory()-40 => "+profile);
				_logger.log( TRACE, "["+serviceId+"] #saveRemoveServieStatusHistory()-50 => "+_historyServcieStatus);
				// The put is needed for a newly created history map and is harmless for an
				// existing one.
				removedServiceStatusHistoriesBucket.put( serviceId, _item);
			} catch(CloneNotSupportedException _cnse){
				IllegalStateException _ise = new IllegalStateException();
				_ise.initCause( _cnse);
				throw _ise;
			}
		}
	}
}
