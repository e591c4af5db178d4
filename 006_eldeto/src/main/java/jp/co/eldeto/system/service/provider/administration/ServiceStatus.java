/*
 * Holds, for one service ID, the profiles of the platforms that publish it, in a synchronized
 * TreeSet ordered by the profiles' own ordering. A profile equal to one already held replaces it
 * only when its registration time is strictly later. The service counts as alive while at least
 * one profile remains.
 */
package jp.co.eldeto.system.service.provider.administration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.TreeSet;

import jp.co.eldeto.bin.server.core.ServiceProfileProperties;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.service.provider.PlatformProfile;

/**
 * 共有サービス定義情報クラス。
 * ここでいう共有サービスとは、サービスプラットフォーム上で起動されるサービスのことを指します。
 * プロファイル情報を複数記憶することで、サービスのオーバーライドを実現します
 * @see PlatformProfile
 */
public class ServiceStatus extends ServiceProfileProperties implements Serializable {

	/**
	 * プロファイルリスト<br>
	 * 各サービスプラットフォームからのサービスリストを保持します。<br>
	 * オーバライドを行うため、コレクションを用いて実装しています。<br>
	 * ただし、同一のサービスプラットフォームのIDの場合は、プロファイル時間が新しいもののみとなります。
	 */
	private Collection profileList = Collections.synchronizedCollection(new TreeSet());

	/**
	 * サービス定義情報クラスを出力します。
	 * 
	 * @param key サービス定義情報のIDとして設定される文字列
	 */
	public ServiceStatus( String key ) {
		super( key );
	}

	/**
	 * サービスを定義させます。
	 * <p>登録したいサービスプラットフォームのプロファイルが重複定義かを確認し、
	 * 重複定義でないものからリストに追加します。
	 * @param profile サービス公開を定義するサービスプラットフォームのプロファイル
	 * @return 追加成功か否か
	 */
	public synchronized boolean defineProfile(PlatformProfile profile) {
		if (profile != null) {
			PlatformProfile sameIdPlatformProfile = null;
			// A linear scan with equals finds the stored instance for this platform so that its
			// registration time can be compared.
			for (Iterator it = profileList.iterator(); it.hasNext();) {
				PlatformProfile target = (PlatformProfile) it.next();
				if (target.equals(profile)) {
					sameIdPlatformProfile = target;
					break;
				}
			}
			if (sameIdPlatformProfile != null) {
				// Equal times are refused here (stored 200, new 200 returns false), unlike the
				// manager's profile map, which accepts equal times.
				if (sameIdPlatformProfile.systemRegistedTime() >= profile.systemRegistedTime()) {
					return false;
				}
				// The old entry is removed before the add, so the set keeps one profile per
				// platform.
				profileList.remove(sameIdPlatformProfile);
			}
			// add returns false when the set already holds an element it treats as equal; nothing
			// is logged then and the method returns false.
			if (profileList.add(profile)) {
				Report.system.write("Regist service["+getName()+"]: "+profile.getLocalhost().getHostAddress()+"/"+profile.getIdentityName());
				return true;
			}
		}
		return false;
	}

	/**
	 * 現在のプロファイルを取得します。
	 * @return 現在のプロファイルリスト
	 */
	public synchronized Collection getProfile() {
		// A copy taken under the lock, so callers can iterate it freely.
		return new ArrayList(this.profileList);
	}

	/**
	 * 現在のサービスが存在するか否かを取得します。
	 * <p>登録されているサービスプラットフォームのプロファイルが存在するかどうかを返します。
	 * リストが空の場合は存在しないことになります。
	 * @return 現在のサービスが存在するか否か
	 */
	public boolean isAlive() {
		// Not synchronized; it relies on the synchronized collection for a consistent isEmpty.
		return (!profileList.isEmpty());
	}

	/**
	 * 登録されたプロファイルを削除します。
	 * @param profile 登録されたサービスプラットフォームのプロファイル
	 * @see #defineProfile(PlatformProfile)
	 */
	public synchronized void removeProfile(PlatformProfile profile) {
		if (profile != null) {
			if (profileList.remove(profile)) {
				Report.system.write("Remove service["+getName()+"]: "+profile.getLocalhost().getHostAddress()+"/"+profile.getIdentityName());
			}
		}
	}
}
