/*
 * Base for services started from a ServiceProfile. start reports readiness and blocks until every
 * prerequisite named by the profile is available. It then calls the subclass's fire and reports
 * completion, so subclasses supply only fire.
 */
package jp.co.eldeto.system.service;

import java.util.Iterator;
import java.util.Set;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.bin.server.core.ServiceProfileProperties;
import jp.co.eldeto.bin.server.core.ServiceProfileSet;
import jp.co.eldeto.bin.server.core.ServiceProvider;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;

abstract public class AbstractServiceProvider implements ServiceProvider {

	public AbstractServiceProvider()
	{
		super();
	}

	public void start(ServiceProfile profile)
	{
		// 起動開始を通知
		Report.system.write("Service ready: " + profile.getName());

		ServiceProfileSet profileSet = ServiceProfileSet.instance();

		// 先行して必要となるサービスの事前処理終了を待つ
		Set premiseSet = profile.getPremise();
		Iterator cursor = premiseSet.iterator();
		while( cursor.hasNext() )
		{
			// A prerequisite that is registered locally, active and not an open service needs no
			// wait. Any other prerequisite is polled through the network distributor.
			String serviceId = (String)cursor.next();

			// 先行サービスが既にアクティブな場合
			if (profileSet.hasService(serviceId))
			{
				ServiceProfile theProfile = profileSet.getService(serviceId);
				if (!theProfile.isOpenService() && theProfile.isActive())
					continue;
			}

			// サービスステータス管理システムの生成チェックを待つ
			boolean notNotified = true;
			ServerNetworkDistributor serverNetworkDistributor = ServerNetworkDistributor.instance();
			// Polls once a second with no time limit, so start blocks until the service reports
			// active. The waiting message is written only once for each prerequisite.
			while (!serverNetworkDistributor.isActive(serviceId)) {
				// 未起動のサーバーが存在する場合は起動待ちを通知
				if (notNotified)
				{
					notNotified = false;
					Report.system.write("Service waiting[" + profile.getName() + "]: Preparation waiting of " + new ServiceProfileProperties(serviceId).getName());
				}

				// 完了を待つ
				try {
					// An interrupt is ignored and polling continues.
					Thread.sleep(1000);
				} catch (InterruptedException ie) {
					// 無視する.
				}	// end try
			}
		}
		// 起動を開始
		Report.system.write("Service initialize: " + profile.getName());
		// Reached once every prerequisite has passed; an empty premise set reaches it at once.
		fire(profile);

		// 正常起動完了を通知
		Report.system.write("Service started: " + profile.getName());
	}

	abstract public void fire(ServiceProfile profile);

}
