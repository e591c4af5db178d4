/*
 * Runs product-specific initializers for each bundled append product. For every append product and
 * every service profile, it reads class names from the product's properties. It loads and
 * instantiates each class and calls initialize with that product. A failing initializer is only
 * reported, while an IOException ends the service with IllegalStateException.
 */
package jp.co.eldeto.system.service;

import java.io.IOException;
import java.util.Iterator;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.bin.server.core.ServiceProfileSet;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.information.core.ProductData;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.log.ReportRecord;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.secure.AppendProduct;
import jp.co.eldeto.system.secure.AppendProductInitializer;
import jp.co.eldeto.system.secure.Product;

/**
 * <p>バンドル製品の固有初期化処理ロードサービス.</p>
 * 
 */
public class AppendProductInitializeService extends AbstractServiceProvider {
    
    
	public AppendProductInitializeService()
	{
		super();
	}


	public void fire(ServiceProfile profile) {
		try {
			ServiceProfileSet serviceSet = ServiceProfileSet.instance();
			ProductData agent = ProductData.instance();
            Product product = agent.getProduct();
            
			for(Iterator iterator = product.getAppendProductMap().values().iterator(); iterator.hasNext(); ){
				AppendProduct ap = (AppendProduct)iterator.next();

				for(Iterator services = serviceSet.iterator();services.hasNext();){
					ServiceProfile serviceProfile = (ServiceProfile)services.next();
					// The key embeds the service's identity code, so each service lists its own
					// initializers for each product: for code ABC the key is
					// initializer/product/ABC/class-name.
					String[] classNames = ap.getProperties("initializer/product/"+serviceProfile.getIdentityCode()+"/class-name");
					if (classNames != null) {
						for (int idx = 0; idx < classNames.length; idx++) {
							String className = classNames[idx];
							try {
								// The class is loaded through this class's loader and created with
								// its no-arg constructor. A class that does not implement
								// AppendProductInitializer fails the cast and lands in the catch
								// below.
								Class clazz = this.getClass().getClassLoader().loadClass(className);
								AppendProductInitializer apInitializer = (AppendProductInitializer)clazz.newInstance();
								apInitializer.initialize(ap);
								Report.system.writeDetail(new ReportRecord("Append-Product initialize complete["+ap.getName()+"]: " + className));
							} catch(Exception e) {
								Report.error.write("Append-Product initialize error["+ap.getName()+"]: " + e.getMessage(),e);
							}
						}
					}
				}
			}
		} catch(IOException ioe) {
			// サービスステータスの通知時の伝播しないエラーをログに出力.
			Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
			// The network-log entry is written only when error logging is enabled there, but the
			// exception below is thrown either way.
			boolean enabledFlg = networkLogger.isErrorEnabled();
			if (enabledFlg) {
				networkLogger.error("Service-status regist error: " + ioe.getMessage(), ioe);
			}
			throw new IllegalStateException("Server-Manager connect error: " + ioe.getMessage());
		}
	}

}
