/*
 * Imports admin-menu base data on first start. It runs only when no first-level menu ids exist and
 * the basic-data/enabled property is "true". Each configured menu file is expanded into
 * locale-specific variants, and every variant that exists as a network file is imported under
 * "standard". All failures are swallowed, so initialization never throws.
 */
package jp.co.eldeto.system.secure;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.security.LocaleInfo;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.menu.AdminMenuManager;
import jp.co.eldeto.foundation.service.client.file.NetworkFile;
import jp.co.eldeto.foundation.service.client.information.core.ProductData;

/**
 * 製品情報の初期化クラス
 */
public class ProductInitializerImpl implements ProductInitializer {
	/** 基礎データインポート有効無効フラグ(値：true) */
	private static final String BASIC_DATA_ENABLED = "basic-data/enabled";
	/** 管理者メニューファイル */
	private static final String ADMIN_MENU_FILE = "basic-data/admin-menu-file";

	/**
	 * 管理者メニューファイルから基礎データをインポートする。
	 * 但し、管理者メニューが一件以上存在する場合には、処理を行わない。
	 */
	public void doInitialize(){
		try{
			// データが存在しない場合
			if( AdminMenuManager.getInstance().getFirstMenuIds().length == 0){
				try{
					ProductData productData = ProductData.instance();
					// trueの場合
					if(Boolean.valueOf(productData.getProperty(BASIC_DATA_ENABLED))){
						String[] importFiles =
							productData.getProperties(ADMIN_MENU_FILE);
						// インポートファイルを取得
						importFiles = getInitialFiles(importFiles);
						// One try wraps the whole loop, so an exception on one file skips all the
						// files after it.
						try{
							for(int i = 0; i < importFiles.length; i++){
								if(importFiles[i] == null) continue;
								NetworkFile adminMenuFile = new NetworkFile(importFiles[i]);
								//管理者メニューファイルが存在すれば基礎データ登録
								if(adminMenuFile.exists()){
									// Only files that exist are loaded, so locale variants that
									// were never provided are passed over quietly.
									AdminMenuManager.getInstance().importData(
										"standard",
										new ByteArrayInputStream(adminMenuFile.load())
									);
								}
							}
						}catch(Exception e2){}
					}
				}catch(Exception e){}
			}
		}catch(Exception e){}
	}

	/**
	 * スタータブル言語毎に、デフォルトロケールのファイル名を分割して設定する。
	 *
	 * 【例】
	 * baseFile=dummy.xml
	 * startableList={ja,en_US}
	 * defaultLocale=ja
	 * ----------------------------------
	 * result={dummy.xml,dummy_ja.xml,dummy_en_US.xml}
	 * @param baseFiles
	 * @return
	 */
	private String[] getInitialFiles(String[] baseFiles){
		// スタータブル言語を取得(但し、サービス管理の障害は無視)
		LocaleInfo[] locales;
		try{
			// If the locale query is refused, the list is empty and only the base file names are
			// returned.
			locales = SystemManager.getInstance().getLocales(SystemManager.getInstance().getDefaultLocale());
		}catch(AccessSecurityException e){ locales = new LocaleInfo[0]; }

		List results = new ArrayList();
		for(int i = 0; i < baseFiles.length; i++){
			results.add(baseFiles[i]);
			// names[0] is the part before the first dot, and the extension is kept only when there
			// are exactly two parts. With locales ja and en_US, "menu.xml" gives menu.xml,
			// menu_ja.xml and menu_en_US.xml, but "a.b.xml" gives a_ja without an extension.
			String[] names = baseFiles[i].split("\\.");
			for(int j = 0; j < locales.length; j++){
					StringBuffer fileName = new StringBuffer(names[0]);
						fileName.append("_").append(locales[j].getLocale().toString());
					if(names.length == 2){
						fileName.append(".").append(names[1]);
					}
					results.add(fileName.toString());
			}
		}
		return (String[])results.toArray(new String[results.size()]);
	}
}
