/*
 * Sends this platform's ServiceProfileSet through the inherited execute and applies the reply. On
 * the handling side, action stores the set under the sender's platform id and returns all service
 * statuses as bytes. regist restores those bytes into a ServiceStatusMap and starts a daemon
 * ServiceSetThread, which passes the map to ServerNetworkDistributor.defineServiceSet unless a
 * newer thread has been created since.
 */
package jp.co.eldeto.system.service.provider.platform;

import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.bin.server.core.ServiceProfileSet;
import jp.co.eldeto.foundation.utility.ExtendedThread;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.ShutdownController;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.system.service.provider.administration.ServiceStatusMap;

/**
 * サービスプロファイルのセットクラス。
 * 自プラットフォームのサービスプロファイルセットを登録し、
 * PlatformManagerMapが持つサービス状態を取得してServerNetworkDistributorへ反映します。
 * 
 */
public class ServiceProfileSetRegister extends AdministrationConnector implements Serializable
{
	private String platformId;
	
	public ServiceProfileSetRegister()
	{
		this.platformId = PlatformProfile.instance().getIdentityName();
	}
	
	public void regist() throws IOException
	{
		// Does nothing once shutdown has begun.
		if(!ShutdownController.isAlive()) return;
		
		Thread thread = null;
		
		try
		{
			ServiceStatusMap serviceStatusMap = PlatformManagerMap.restoreServiceStatus((byte[])execute(ServiceProfileSet.instance()));
			
			thread = new ServiceSetThread(serviceStatusMap);
	
			thread.start();
		}
		catch(ClassNotFoundException cnfe)
		{
			Report.error.write("Service status restore error: " + cnfe.getMessage(), cnfe);
			
			// A class missing during restore is reported and rethrown as an IOException, the only
			// exception regist declares.
			throw new IOException("ClassNotFoundException: " + cnfe.getMessage());
		}
	}
	
	public Object action(Object arg)
	{
		final ServiceProfileSet profileSet = (ServiceProfileSet)arg;
		
		final PlatformManagerMap managerMap = PlatformManagerMap.instance();
		
		managerMap.defineServiceStatus(platformId, profileSet);
		
		try
		{
			return managerMap.getServiceStatusAsByteArray();
		}
		catch(Exception e)
		{
			Report.error.write("Service status get error: " + e.getMessage(), e);
			
			throw new RuntimeException("Service status get error: " + e.getMessage());
		}
	}
	
	private static class ServiceSetThread extends ExtendedThread
	{
		private ServiceStatusMap serviceStatusMap;
		private static volatile long lastModified = 0;
		private long createTime = System.currentTimeMillis();
		
		public ServiceSetThread(final ServiceStatusMap serviceStatusMap)
		{
			setDaemon(true);
			
			this.serviceStatusMap = serviceStatusMap;
			
			// Each new thread stamps lastModified with its creation time, and fire skips a thread
			// whose stamp was overwritten. For example, threads created at 100 and 105 leave 105,
			// so only the second applies its map. Fires run one at a time under the class lock.
			lastModified = createTime;
		}
		
		public void fire()
		{
			synchronized(getClass())
			{
				// 最後に生成されたスレッドのみ反映する
				if(lastModified == this.createTime)
				{
					ServerNetworkDistributor.instance().defineServiceSet(serviceStatusMap);
				}
			}
		}
	}
}
