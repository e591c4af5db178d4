package jp.co.eldeto.system.service;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;

import jp.co.eldeto.bin.server.core.IdentificationProperties;
import jp.co.eldeto.bin.server.core.PlatformController;
import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.bin.server.core.ServiceProfileSet;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.log.ReportRecord;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.secure.BaseModule;
import jp.co.eldeto.system.service.provider.platform.ServiceProfileSetRegister;

/**
 * サービス配給情報クラス
 * サービスの生成・開始を管理するクラスです。
 */
public class ServiceStartManager implements Runnable {
	/**
	 * Static, so a run on a second instance also returns early.
	 */
	private static boolean notInitialize = true;
	
	/** <Constructor> */
	public ServiceStartManager() {}
	
	/** サービスの生成・開始 */
	public synchronized void run() {
		//未初期化か？
		if (notInitialize) {  //はい
			//Copyright表記出力
			Report.system.write(IdentificationProperties.instance().getProperty("product.package.copyright"));
			
			//起動メッセージ出力
			Report.system.write("Starting " + BaseModule.BRAND_NAME + BaseModule.PACKAGE_VERSION + " on " +(new Date()).toString());
			
			//初期化済みへ
			notInitialize = false;
			
		} else {  //いいえ
			//プログラム上起動済みを表す
			Report.system.writeDetail(new ReportRecord("Service-Distributor is already initialization ending."));
			return;
		}
		
		try {
			//ClassLoader取得
			ClassLoader classLoader = getClass().getClassLoader();
			
			//クライアントサービス起動
			ServiceProfileSet profile = ServiceProfileSet.instance();
			Iterator cursor = profile.iterator();
			
			while (cursor.hasNext()) {
				ServiceProfile sp = (ServiceProfile)cursor.next();
				
				//起動
				sp.start(classLoader);
				
				//クライアントサービスか？
				if (sp.isOpenService()) {  //はい
					//対外サービスボードレジスト
					ServiceProfileSetRegister register = new ServiceProfileSetRegister();
					// A registration failure for an open service is only written to the network
					// log, if error logging is enabled there, and the loop goes on to start the
					// remaining services.
					try {
						register.regist();
						
					} catch (IOException ioe) {
						Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
						boolean enabledFlg = networkLogger.isErrorEnabled();
						if (enabledFlg) {
							String message = "Service-status regist error: " + ioe.getMessage();
							networkLogger.error(message, ioe);
						}
					}
				}
			}
			
			//システムコントローラーでない場合、サービスステータスを登録
			if (!ServiceProfileSet.instance().isSystemController()) {
				// Unlike the per-service registration above, a failure here reaches the outer
				// catch and aborts the whole start.
				ServiceProfileSetRegister register = new ServiceProfileSetRegister();
				//対外サービスボードレジスト
				register.regist();
			}
			
			//メッセージ出力: サービス初期化完了
			Report.system.write("Service-Distributor completed initialization of service.");
			
			//起動したサービスごとにサービス提供開始メッセージを出力
			if (PlatformController.getCommandLineArgument() != null) {
				// With a command-line argument present, one message is printed for each of the
				// three roles this node hosts; otherwise a single controller message appears if
				// any service exists.
				ServiceProfileSet profiles = ServiceProfileSet.instance();
				if (profiles.hasService("server.service.administration.client.platform")) {
					Report.system.write("Service-Platform started offer of service.");
				}
				if (profiles.hasService("server.service.administration.client.agent")) {
					Report.system.write("Platform-controller started offer of service.");
				}
				if (profiles.hasService("server.service.administration")) {
					Report.system.write("Server-Manager started offer of service.");
				}
			} else if (!ServiceProfileSet.instance().isEmpty()) {
				Report.system.write("Platform-controller started offer of service.");
			}
			
		} catch (Throwable t) {
			//メッセージ出力: サービス実行エラー
			Report.error.write("Service execute error: " + t.getMessage(), t);
			// Wraps the original error as the cause so callers keep its stack trace.
			throw new RuntimeException(t.getMessage(), t);
		}
	}
	
}
