/*
 * Keeps the product registry (system license, add-on packages and their license keys) and answers
 * queries and registrations through command codes. Client-side methods wrap a command in a
 * CarrierPigeon, pass it to execute, and cache the permission, product and install-source results
 * for the life of the object. The overridden action handler answers the same codes against a
 * static Product loaded by getRegistry from a gzip-serialized save file in the home directory. On
 * first load, initializeProduct either imports keys from licenses/etc and syncs the .iar packages
 * in the licenses folder, or registers development keys, depending on the license.conditional
 * property. Each registration or deletion saves through serializeProductToSaveFile, which first
 * re-runs the package sync.
 */
package jp.co.eldeto.foundation.service.client.information.core;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import jp.co.eldeto.bin.server.core.ProductProperties;
import jp.co.eldeto.common.aid.jdk.java.io.BASE64EncodeOutputStream;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.common.FileObject;
import jp.co.eldeto.system.common.communication.CarrierPigeon;
import jp.co.eldeto.system.secure.AppendProduct;
import jp.co.eldeto.system.secure.AppendProductProperties;
import jp.co.eldeto.system.secure.ContainerPack;
import jp.co.eldeto.system.secure.License;
import jp.co.eldeto.system.secure.Product;
import jp.co.eldeto.system.secure.Product.Edition;
import jp.co.eldeto.system.secure.ProductHandler;
import jp.co.eldeto.system.secure.SystemInstallSourceProvider;
import jp.co.eldeto.system.secure.license.LicenseKeyInfo;
import jp.co.eldeto.system.secure.license.SystemPermissionChecker;
import jp.co.eldeto.system.secure.license.exception.IllegalLicenseKeyException;
import jp.co.eldeto.system.secure.license.exception.IllegalLicenseKeyRegistrationException;
import jp.co.eldeto.system.secure.license.exception.LicenseException;
import jp.co.eldeto.system.secure.license.exception.NotInstalledProductException;
import jp.co.eldeto.system.secure.license.exception.SameLicenseKeyAlreadyRegisteredException;
import jp.co.eldeto.system.secure.license.exception.SameSerialNumberAlreadyRegisteredException;
import jp.co.eldeto.system.secure.license.util.LicenseUtil;
import jp.co.eldeto.system.service.provider.platform.AdministrationConnector;

/**
 * 製品登録情報へのアクセスクラス
 */
public final class ProductData extends AdministrationConnector implements Serializable {

	//**** 変数 ****//
	/** ロガークラス */
	private static Logger logger = Logger.getLogger();


	//**** シングルトン ****//

	private static ProductData _instance;

	/**
	 * ProductDataオブジェクトを取得します。
	 * @return ProductDataクラスのオブジェクト
	 */
	public synchronized static ProductData instance(){

		// The method is synchronized, so concurrent first calls still create a single shared
		// instance.
		if(_instance == null) {
			_instance = new ProductData();
		}

		return _instance;
	}


	//**** 送信コマンド ****//

	/** 登録情報格納オブジェクトの取得 */
	private static final int CMD_GET_PRODUCT = 0x0101;	//0x0101(257) -> void

	/** ライセンスキーの登録(基本ライセンス) */
	private static final int CMD_REGIST_SYSTEM_LICENSE_KEY = 0x0111;	//0x0111(273) -> String licenseKey

	/** ライセンスキーの登録(機能追加パッケージ) */
	private static final int CMD_REGIST_APPEND_PRODUCT_LICENSE_KEY = 0x0112;	//0x0112(274) -> Map(package, license)

	/** 製品情報保存ファイル名 */
	private static final String SAVE_FILE = "products.dat";

	/** 機能追加パッケージの拡張子 */
	private static final String EXT_FUNCTION_CONTAINER_ARCHIVE = ".iar";

	/** システム使用許諾契約判定 */
	private static final int CMD_IS_PERMISSION = 0x0120;	//0x0120(288) -> void


	//**** Public Method ****//

	/**
	 * Serverと通信する際のCache情報を初期化します。
	 */
	public void initializeCache(){
		// These calls go through _instance, so instance() must have run first. They fill the three
		// caches in turn. An IOException becomes an IllegalStateException with the original as
		// cause, so startup stops instead of continuing with empty caches.
		try {
			_instance.isPermitted();
			_instance.getProduct();
			_instance.getSystemInstallSourceProperties();
		} catch(IOException e) {
			Report.error.write("Failed in the initialization of ProductData. :" + e.getMessage(), e);
			IllegalStateException ise = new IllegalStateException();
			ise.initCause(e);
			throw ise;
		}
	}

	/**
	 * システムで使用許諾契約に同意している場合にtrueを返します。
	 * @return システムで使用許諾契約に同意しているかどうかの判定
	 * @throws IOException 通信異常が発生した場合
	 */
	public boolean isPermitted() throws IOException {
		// Double-checked lazy load: the first server answer is kept for the life of this object,
		// and later permission changes are not seen. action replies to CMD_IS_PERMISSION with a
		// Boolean, so the cast holds for that reply.
		if(cachedPermitted == null){
			synchronized(lockObject){
				if(cachedPermitted == null){
					CarrierPigeon arg = new CarrierPigeon( CMD_IS_PERMISSION);
					cachedPermitted = (Boolean)execute(arg);
				}
			}
		}
		// Auto-unboxing of the cached Boolean.
		return cachedPermitted;
	}

	/**
	 * System Permitted Cache
	 */
	private Boolean cachedPermitted = null;

	/**
	 * 製品情報を取得します。
	 * @throws IOException 通信異常が発生した場合
	 */
	public Product getProduct() throws IOException {
		// Loaded once and then reused. Registrations made later through the register methods do
		// not replace this cached object.
		if(cachedProduct == null){
			synchronized(lockObject){
				if(cachedProduct == null){
					CarrierPigeon arg = new CarrierPigeon( CMD_GET_PRODUCT);
					cachedProduct = (Product)execute(arg);
				}
			}
		}
		return cachedProduct;
	}

	/**
	 * Product Cache
	 */
	private Product cachedProduct = null;

	/**
	 * 機能追加パッケージ(iar)のパスリストを取得します。
	 * @return 機能追加パッケージのパスリスト
	 */
	public List getFunctionContainerArchivePathLists() throws IOException {
		Product product = getProduct();
		// The keys of the add-on map are the archive paths stored by
		// refreshAppendProductInfomation, which are absolute paths.
		Set functionContainerArchivePathSet = product.getAppendProductMap().keySet();
		Iterator cursor = functionContainerArchivePathSet.iterator();
		// A Vector is built so that the legacy entries() method can cast the result to Vector.
		List list = new Vector();
		while(cursor.hasNext()){
			list.add(cursor.next());
		}
		return list;
	}

	/**
	 * 機能追加パッケージ情報のリストを取得します。
	 * @return 機能追加パッケージ情報リスト
	 */
	public List getAppendProductLists() throws IOException {
		Product product = getProduct();
		Collection appendProductCollection = product.getAppendProductMap().values();
		Iterator cursor = appendProductCollection.iterator();
		// Also a Vector, which elements() depends on when it casts the result.
		List list = new Vector();
		while(cursor.hasNext()){
			list.add(cursor.next());
		}
		return list;
	}

	/**
	 * 機能追加パッケージ(iar)のパスを指定して機能追加パッケージを取得します。
	 * @param functionContainerArchivePath 機能追加パッケージのパス
	 * @return 指定した機能追加パッケージのパスに一致する機能追加パッケージ、一致しない場合はnull
	 */
	public AppendProduct getAppendProduct(String functionContainerArchivePath) throws IOException {
		Product product = getProduct();
		// This is an exact string match on the stored path and returns null when no package is
		// registered under it.
		return (AppendProduct)product.getAppendProductMap().get(functionContainerArchivePath);
	}

	/**
	 * システム全体のライセンスキーの登録をします。
	 * @param licenseKey ライセンスキー
	 * @return 登録の成功可否
	 * @throws IOException 通信異常が発生した場合
	 */
	public boolean registSystemLicenseKey( String licenseKey) throws IOException {
		// action answers TRUE on success and FALSE when a LicenseException or IOException is
		// raised, so failures come back as false rather than as exceptions.
		CarrierPigeon arg = new CarrierPigeon( CMD_REGIST_SYSTEM_LICENSE_KEY, licenseKey);
		return ((Boolean)execute(arg)).booleanValue();
	}

	/**
	 * 指定の機能追加パッケージのライセンスキーの登録をします。
	 * @param functionContainerArchivePath 機能追加パッケージのフルパス
	 * @param licenseKey ライセンスキー
	 * @return 登録の成功可否
	 * @throws IOException 通信異常が発生した場合
	 */
	public boolean registAppendProductLicenseKey( String functionContainerArchivePath, String licenseKey)
			throws IOException {
		// The keys "package" and "license" must match the ones action reads back for this command.
		Hashtable datas = new Hashtable();
		datas.put("package", functionContainerArchivePath);
		datas.put("license", licenseKey);
		CarrierPigeon arg = new CarrierPigeon( CMD_REGIST_APPEND_PRODUCT_LICENSE_KEY, datas);
		return ((Boolean)execute(arg)).booleanValue();
	}


	//**** Supper-Class Methods ****//

	/**
	 * Serverにより提供される
	 *  処理を実行します。
	 * @see jp.co.eldeto.system.service.provider.platform.AdministrationConnector#action(java.lang.Object)
	 */
	@Override
	public Object action(Object argV){
		// The first command of any kind triggers loading of the registry, including its file reads
		// and license imports.
		Product product = getRegistry();

		CarrierPigeon param = (CarrierPigeon)argV;
		int command = param.getCommand();

		if(command == CMD_GET_PRODUCT) {
			// The live static registry object is returned, not a copy made here.
			return product;
		}

		else if(command == CMD_IS_PERMISSION) {
			// An expired product answers false without instantiating the permission checker.
			if (product.isExpired()){
				return Boolean.FALSE;
			} else {
				return new Boolean( this.checkPermission() );
			}
		}

		else if(command == CMD_REGIST_SYSTEM_LICENSE_KEY) {
			// Both failure kinds are reported and turned into FALSE, so the caller only sees a
			// boolean.
			String licenseKey = (String)param.getValue();
			try {
				registLicenseKey4System(licenseKey);
				return Boolean.TRUE;
			} catch (LicenseException e) {
				Report.error.write("System license-key registration failed. :" + e.getMessage(), e);
				return Boolean.FALSE;
			} catch (IOException e) {
				Report.error.write("Registry Write Error:" + e.getMessage(), e);
				return Boolean.FALSE;
			}
		}

		else if(command == CMD_REGIST_APPEND_PRODUCT_LICENSE_KEY) {
			// The map built by registAppendProductLicenseKey supplies the path and the key under
			// these two names.
			Map argMap = (Map)param.getValue();
			String functionContainerArchivePath = (String)argMap.get("package");
			String licenseKey = (String)argMap.get("license");
			try {
				registLicenseKey4AppendProduct(functionContainerArchivePath, licenseKey);
				return Boolean.TRUE;
			} catch (LicenseException e) {
				Report.error.write("Appended product license-key registration failed. :" + e.getMessage(), e);
				return Boolean.FALSE;
			} catch (IOException e) {
				Report.error.write("Registry Write Error:" + e.getMessage(), e);
				return Boolean.FALSE;
			}
		}

		// Unknown command codes yield null.
		return null;
	}

	/**
	 * システムの使用が許諾されているかを判定します。
	 * @return 使用許諾／不許諾の判定
	 */
	@SuppressWarnings("deprecation")
	public boolean checkPermission(){
		try {
			// The checker class name comes from ProductHandler, and a new checker is created by
			// reflection with a no-arg constructor on every call.
			String className = ProductHandler.getInstance().getSystemPermissionCheckerClass();
			SystemPermissionChecker checker = (SystemPermissionChecker)Class.forName( className).newInstance();
			if (checker.checkPermission()) {
				return true;
			}
			return false;
		} catch (ClassNotFoundException e) {
			// If the checker class cannot be found, the system counts as permitted.
			return true;
		} catch (Exception e) {
			String msg = "The system permission check was disregarded. : "
								+e.getClass().getName() + " -> " + e.getMessage();
			logger.debug( msg, e);
			// Any other failure, such as a failed instantiation or a wrong type, is only logged at
			// debug level, and the result is again true.
			return true;
		}
	}


	// システムインストールソースのプロパティ
	private AppendProductProperties systemInsrallSourceProperties = null;

	// 実行用のsynchronized Object
	private transient Object lockObject = new Object();

	//**** 製品情報保存ファイル関連のメソッド ****//

	/**
	 * 製品登録情報を保持するオブジェクト
	 */
	private static Product product = null;


	/**
	 * 製品登録情報を保持するオブジェクトを取得します。
	 * @return 製品登録情報を保持するオブジェクト
	 */
	public Product getRegistry() {
		// The registry is static and so shared by all instances. initializeProduct is synchronized
		// on this instance, and the null test here is not.
		if(product == null) {
			//製品登録情報オブジェクトの初期化
			initializeProduct();
		}
		return product;
	}

	/**
	 * 製品登録情報を保持するオブジェクトを初期化します。
	 */
	private synchronized void initializeProduct() {

		// This counts keys registered during this initialization and is printed only when it is
		// above zero.
		int registerdCounter = 0;

		//ファイルに保存されている製品情報を読み込む
		product = deSerializeProductFromSaveFile();

		//license.conditional が有効な場合、licenses/etc/以下のファイルからライセンスキーを登録する
		if(ProductProperties.instance().isTrue("license.conditional")){
			// Keys are registered one at a time, so if the third key throws, the first two stay
			// registered and saved. The return value is then lost, though, and registerdCounter
			// stays 0, so no count is printed.
			try {
				//ライセンスキーの登録(licenses/etc/<key-file>)
				registerdCounter = registLicenseKeyFromLicensesEtcFiles();
			} catch(LicenseException e) {
				Report.error.write("License-key registration failed : "+e.getClass().getName()+"\n"
				+"Please check files \" licenses/etc/* \"");
			} catch(IOException e) {
				Report.error.write("Registry Write Error:" + e.getMessage(), e );
			}

			//機能追加パッケージの追加情報取得処理(インストール or アンインストール)
			refreshAppendProductInfomation(product);

			//体験版ライセンスで登録された機能追加パッケージ・ライセンスの削除。
			if(product.getLicense().isTrialLicense()) {
				// Under a trial system license, every key of every add-on that is not a LOCALE
				// license is dropped.
				Collection col = product.getAppendProductMap().values();
				Iterator cursor = col.iterator();
				while(cursor.hasNext()) {
					AppendProduct appendProduct = (AppendProduct)cursor.next();
					List keyInfoList = appendProduct.getLicense().getLicenseKeyInfoList();
					Iterator innerIt = keyInfoList.iterator();
					while(innerIt.hasNext()) {
						LicenseKeyInfo keyInfo = (LicenseKeyInfo)innerIt.next();	//LicenseKeyInfo
						if(keyInfo.getLicenseKind() != License.LICENSE_KIND_LOCALE) {
							//LOCALEライセンス以外のライセンスキーを無効化
							innerIt.remove();
						}
					}
				}
			}

			//プロダクト保存
			try {
				// Saving also re-runs the package sync, and any failure is reported, not thrown.
				serializeProductToSaveFile(product);
			} catch(Exception e) {
				Report.error.write("Registry Write Error:" + e.getMessage(), e );
			}

		} else {
			//製品情報の初期化
			try {
				//システム開発用キーの登録
				registLicenseKey4System(product.getType() + "Minerva");
				// The product type followed by the fixed suffix takes the development-key branch
				// of registLicenseKey4System. With license.conditional off,
				// serializeProductToSaveFile writes nothing, so these keys live only in memory,
				// while the package sync inside it still runs.
				registerdCounter++;
				// A LicenseException on one package, for example under a trial system license,
				// ends the loop and skips the packages after it.
				Map appendProductMap = product.getAppendProductMap();
				Iterator mapEntryIt = appendProductMap.entrySet().iterator();
				while(mapEntryIt.hasNext()) {
					Entry entry = (Entry)mapEntryIt.next();	//<String -> AppendProduct>
					String functionContainerArchivePath = (String)entry.getKey();
					AppendProduct appendProduct = (AppendProduct)entry.getValue();
					// Free packages are skipped because registLicenseKey4AppendProduct rejects
					// keys for them.
					if(appendProduct.isFree()) {
						// フリーの場合はなにもしない
					} else {
						//機能追加パッケージ開発用キーの登録
						registLicenseKey4AppendProduct(functionContainerArchivePath, appendProduct.getType() + "Minerva");
						registerdCounter++;
					}
				}
			} catch(LicenseException e) {
				Report.error.write("License-key registration failed. :　" + e.getMessage(), e );
			} catch(IOException e) {
				Report.error.write("Registry Write Error:" + e.getMessage(), e );
			}
		}

		//ライセンスキーの登録件数をコンソールに表示
		if(registerdCounter > 0) {
			Report.system.write(registerdCounter + " license keys was registered from [licenses/etc/*].");
		}
	}

	/**
	 * 保存ファイルから製品登録情報を復元します。
	 * @return 製品登録情報
	 */
	private synchronized Product deSerializeProductFromSaveFile() {
		// The read chain File → GZIP → Buffered → Object must mirror the write chain in
		// serializeProductToSaveFile.
		Report.system.write("Reading Registry....");

		//保存ファイル
		File saveFile = HomeDirectory.instance().childFile(SAVE_FILE);

		//デシリアイズ処理
		try {
			// If there is no save file, the code falls through to a new, empty Product.
			if(saveFile.isFile()) {
				FileInputStream fis = new FileInputStream(saveFile);
				GZIPInputStream gzis = new GZIPInputStream(fis);
				BufferedInputStream bis = new BufferedInputStream(gzis);
				ObjectInputStream ois = new ObjectInputStream(bis);
				Product product = (Product)ois.readObject();
				ois.close();
				// A registry flagged as a violation is deleted, and an empty Product is returned
				// in its place.
				if(product.isViolation()) {
					Report.error.write("License-registry violation error.");
					saveFile.delete();
				} else {
					return product;
				}
			}
		} catch(Exception e) {
			Report.error.write("License-registry read error: " + e.getMessage(), e);
			// A corrupt or unreadable file is also deleted, so the registry restarts empty instead
			// of failing on every start.
			saveFile.delete();
		}

		return new Product();
	}

	/**
	 * licenses/etc フォルダ経由で製品のライセンスキーを登録します。
	 * @return 登録件数
	 * @throws NotInstalledProductException 対象がインストールされていない場合、登録処理は行われません。
	 * @throws IllegalLicenseKeyException ライセンスキーに不正な値があった場合
	 * @throws IllegalLicenseKeyRegistrationException システムあるいは機能追加パッケージの登録不可能な
	 * @throws SameLicenseKeyAlreadyRegisteredException 同一ライセンスキーが既に登録されていた場合
	 * @throws SameSerialNumberAlreadyRegisteredException ライセンスキーにあるシリアル番号が既に登録だった場合
	 * @throws IOException 保存ファイルの書き込みに失敗した場合
	 */
	private int registLicenseKeyFromLicensesEtcFiles()
			throws NotInstalledProductException, IllegalLicenseKeyRegistrationException
					, SameLicenseKeyAlreadyRegisteredException, IllegalLicenseKeyException
							, SameSerialNumberAlreadyRegisteredException, IOException {

		// This counts every key that registerd without throwing, whether it went to the system or
		// to a package.
		int registedLicenseCounter = 0;

		//license.conditional が有効な場合のみ、licenses/etc/以下のファイルを読み込む
		if(ProductProperties.instance().isTrue("license.conditional")){

			List licenseKeyList = new ArrayList();		//取得されたライセンスキーの一時的格納
			List deleteFileList = new ArrayList();		//読み込まれた削除対象ファイルの一時的格納

			// A read failure returns 0 before any key is registered or any file is marked for
			// deletion.
			try {
				//～etc/*のライセンスファイルからライセンスキーの読み込み,削除対象ファイルの設定
				setLisenceKeyListAndDeleteFileListFromLicensesEtcFiles(licenseKeyList, deleteFileList);
			} catch(IOException e) {
				Report.error.write("License-data update error: "+e.getMessage(), e);
				return registedLicenseCounter;
			}

			//ライセンスキーの登録
			for(Iterator cursor4LicenseKey = licenseKeyList.iterator(); cursor4LicenseKey.hasNext();) {
				// registLicenseKey chooses between the system and a package by the key's prefix. A
				// throw here ends the method, so the files are not marked and are read again on
				// the next start.
				registLicenseKey((String)cursor4LicenseKey.next());
				registedLicenseCounter ++;
			}

			//削除対象ライセンスファイルの削除
			for(Iterator cursor = deleteFileList.iterator(); cursor.hasNext();) {
				File f = (File)cursor.next();
				// Files are removed only when the JVM exits normally, and every regular file that
				// was read is included, even one with no keys.
				f.deleteOnExit();
			}
		}

		return registedLicenseCounter;
	}

	/**
	 * /etc以下のファイルからライセンスキーを取得し、
	 * 削除対象をリストに追加します。(フォルダは処理対象外となります。)<br>
	 * <br>
	 * @param licenseKeyList
	 * @param deleteFileList
	 * @throws IOException ファイルの読み込みに失敗した場合
	 */
	private void setLisenceKeyListAndDeleteFileListFromLicensesEtcFiles(List licenseKeyList, List deleteFileList)
			throws IOException {

		// The directory is licenses/etc under the home directory, and subfolders are ignored
		// below.
		File registDir = HomeDirectory.instance().childDirectory("licenses/etc");

		//対象ファイルのリストの取得
		File[] fileList = registDir.listFiles();

		//ライセンスキーの取得
		if(fileList != null) {
			File targetFile = null;
			// File.listFiles gives no order guarantee, so the order of keys across files is not
			// fixed.
			for(int idx = 0; idx < fileList.length; idx ++ ){
				targetFile = fileList[idx];

				//フォルダは処理対象外
				if(targetFile.isFile()) {
					deleteFileList.add(targetFile);

					BufferedReader in = new BufferedReader( new FileReader(targetFile));
					String licenseKey = null;
					try {
						while((licenseKey = in.readLine()) != null) {
							licenseKey = licenseKey.trim();
							// Each line is trimmed first: "  KEY-1  " becomes "KEY-1", while blank
							// lines and lines starting with "#" after trimming are skipped.
							if(licenseKey.length() > 0 && !licenseKey.startsWith("#")) {
								licenseKeyList.add(licenseKey);
							}
						}
					} finally {
						// The reader is closed even when reading a line fails.
						in.close();
					}
				}
			}
		}
	}

	/**
	 * 機能追加パッケージの追加/削除をチェックし、システム上の製品情報を更新します。
	 * @param product システム上の製品情報
	 * @return 製品情報が更新された場合にtrue
	 */
	private synchronized boolean refreshAppendProductInfomation(Product product) {

		//設定フラグ
		boolean isUpdate = false;

		//システムの機能追加パッケージの状態と、licensesフォルダに存在する機能追加パッケージの状態を同期します。

		//機能情報削除パッケージのリストを取得し、それらを製品情報から削除する
		Map appendProductMap = product.getAppendProductMap();
		// The poor map keeps the records of uninstalled packages, licenses included, so a
		// reinstall restores them.
		Map poorAppendProductMap = product.getPoorAppendProductMap();
		Map tempAppendProductMap = new HashMap();
		// Every package key is saved before the sync so that it can be re-applied at the end,
		// after entries have been rebuilt.
		List registeredLicenseKeys = new ArrayList();

		//各機能追加パッケージの取得
		Collection values = appendProductMap.values();
		Iterator valuesIt = values.iterator();
		while(valuesIt.hasNext()) {
			AppendProduct ap = (AppendProduct)valuesIt.next();
			//機能追加パッケージのライセンスキーをバックアップする
			registeredLicenseKeys.addAll(ap.getLicense().getLicenseKeys());
		}

		//不要な機能追加パッケージの削除
		Iterator keySetIt = appendProductMap.keySet().iterator();
		// Missing paths are first collected in a temporary map, because removing from
		// appendProductMap while its keySet iterator runs would break that iterator.
		while(keySetIt.hasNext()) {
			String functionContainerArchivePath = (String)keySetIt.next();
			// A package counts as uninstalled when its archive path no longer exists on disk.
			if(!(new File(functionContainerArchivePath)).exists()) {
				AppendProduct uninstallProduct
						= (AppendProduct)appendProductMap.get(functionContainerArchivePath);
				tempAppendProductMap.put(functionContainerArchivePath, uninstallProduct);
				Report.system.write(uninstallProduct.getName() + " was un-installed.");
				isUpdate = true;
			}
		}

		//削除された機能追加パッケージを「抜け殻」の「機能パッケージリスト」へ移動する
		Iterator mapEntryIt = tempAppendProductMap.entrySet().iterator();
		while(mapEntryIt.hasNext()) {
			Entry entry = (Entry)mapEntryIt.next();
			appendProductMap.remove(entry.getKey());
			poorAppendProductMap.put(entry.getKey(), entry.getValue());
		}

		//licensesフォルダを取得する
		File licensesDir = new File(HomeDirectory.instance(), "licenses");
		// The folder is created when it is absent, so listFiles below runs on an existing
		// directory.
		if(!licensesDir.exists()) {
			licensesDir.mkdirs();
		}

		//licensesフォルダ内のファイルを走査する
		File files[] = licensesDir.listFiles();
		// Only regular files whose absolute path ends in ".iar" are processed.
		for(int i = 0; i< files.length; i++ ) {

			//ディレクトリの判別
			if(files[i].isDirectory()) {
				continue;
			}

			//機能追加パッケージ以外のファイルは対象外
			String path = files[i].getAbsolutePath();
			if(!path.endsWith(EXT_FUNCTION_CONTAINER_ARCHIVE)) {
				continue;
			}

			//ファイルをインストールする
			try {
				// The file's modification time is used as the install date of a newly found
				// package.
				long lastModified = new FileObject(path).lastModified();

				//機能追加パッケージの再インストール
				if(poorAppendProductMap.containsKey(path)) {
					AppendProduct reinstallAppendProduct
							= (AppendProduct)poorAppendProductMap.remove(path);
					appendProductMap.put(path, reinstallAppendProduct);
					Report.system.write(reinstallAppendProduct.getName() + " was re-installed.");
					isUpdate = true;
				}

				//コンテナアーカイブの読み込み
				ContainerPack pack = new ContainerPack(path);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				BASE64EncodeOutputStream b64os = new BASE64EncodeOutputStream(baos);
				GZIPOutputStream zos = new GZIPOutputStream(b64os);
				ObjectOutputStream out = new ObjectOutputStream(zos);
				out.writeObject(pack.getConfigData());
				// Closing first writes the gzip trailer through the Base64 stream, so the string
				// read next is complete.
				out.close();
				String strm = baos.toString();

				//処理判断
				if(appendProductMap.containsKey(path)) {
					AppendProduct appendProduct = (AppendProduct)appendProductMap.get(path);
					//違いが無い場合は処理しない
					if(appendProduct.isEquals(strm)) {
						continue;
					} else {
						lastModified = appendProduct.getInstallDate();
					}
				}

				//製品情報の作成
				AppendProduct ap = new AppendProduct(pack, path, lastModified, strm);
				appendProductMap.put(path, ap);
				logger.info("Appended Product : " + ap.getName());
				isUpdate = true;

			} catch(Exception e) {
				// A failure on one archive is reported, and the scan goes on with the remaining
				// files.
				Report.error.write("Install Error[" + path + "]: "+e.getMessage(), e);
			}
		}

		//バックアップしたライセンスキーを再登録する
		Iterator registeredLicenseKeysIt = registeredLicenseKeys.iterator();
		// Each saved key is registered again, and errors such as a duplicate key or a package that
		// is no longer installed are ignored. Each successful re-registration saves through
		// serializeProductToSaveFile, which runs this sync again.
		while(registeredLicenseKeysIt.hasNext()){
			String licenseKey = (String)registeredLicenseKeysIt.next();
			try {
				registLicenseKey(licenseKey);
			} catch(Exception e){
				//何もしない
			}
		}

		//最終的に変更したアプリケーションがあるかを設定
		return isUpdate;
	}

	/**
	 * 製品情報を保存ファイルへシリアライズします。
	 * @param product 製品情報
	 * @throws IOException 保存ファイルの書き込みに失敗した場合
	 */
	private synchronized void serializeProductToSaveFile(Product product) throws IOException {

		//プロダクトに機能追加パッケージの処理を更新
		refreshAppendProductInfomation(product);

		//license.conditional が有効な場合のみ保存する
		if(ProductProperties.instance().isTrue("license.conditional")){

			//保存ファイルの作成
			File saveFile = HomeDirectory.instance().childFile(SAVE_FILE);

			//製品情報を保存ファイルへ書き込み
			FileOutputStream fos = new FileOutputStream(saveFile);
			// This chain is the reverse of the read chain in deSerializeProductFromSaveFile. flush
			// and close finish the gzip stream so that the file can be read back.
			GZIPOutputStream gzos = new GZIPOutputStream(fos);
			BufferedOutputStream bos = new BufferedOutputStream(gzos);
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(product);
			oos.flush();
			oos.close();
		}
	}


	//**** ライセンス登録関連のメソッド ****//

	/**
	 * システム全体、あるいは機能追加パッケージのライセンスキーを登録します。
	 * @param licenseKey ライセンスキー
	 * @throws NotInstalledProductException 対象がインストールされていない場合、登録処理は行われません。
	 * @throws IllegalLicenseKeyException ライセンスキーに不正な値があった場合
	 * @throws IllegalLicenseKeyRegistrationException システムあるいは機能追加パッケージの登録不可能な
	 * @throws SameLicenseKeyAlreadyRegisteredException 同一ライセンスキーが既に登録されていた場合
	 * @throws SameSerialNumberAlreadyRegisteredException ライセンスキーにあるシリアル番号が既に登録だった場合
	 * @throws IOException 保存ファイルの書き込みに失敗した場合
	 */
	public void registLicenseKey(String licenseKey)
					throws NotInstalledProductException, IllegalLicenseKeyRegistrationException
						, SameLicenseKeyAlreadyRegisteredException, IllegalLicenseKeyException
							, SameSerialNumberAlreadyRegisteredException, IOException {

		// Loading the registry first ensures that the checks below see the current product.
		Product product = getRegistry();

        //*** システムライセンスキーの登録 ***//
		//ライセンスキーがシステムライセンスのものか判定する
        boolean isSystemLicense = isEnabledRegistSystemLicense(licenseKey);

        // System keys take precedence, so a key that fits the system type and also starts with a
        // package type is registered for the system.
        if(isSystemLicense) {
			//システムライセンスキーの登録
			registLicenseKey4System(licenseKey);
			return;
        }

		//*** 機能追加パッケージライセンスキーの登録 ***//
		Map appendProductMap = product.getAppendProductMap();
		Iterator cursor = appendProductMap.entrySet().iterator();
		while(cursor.hasNext()) {
			Entry entry = (Entry)cursor.next();
			String functionContainerArchivePath = (String)entry.getKey();
			AppendProduct appendProduct = (AppendProduct)entry.getValue();

			String productType = appendProduct.getType();

			// The first package whose type is a prefix of the key wins. When two types could
			// match, the map's iteration order decides.
			if(!licenseKey.startsWith(productType)) {
				continue;
			}

			//機能追加パッケージのライセンスキーの登録
			registLicenseKey4AppendProduct(functionContainerArchivePath, licenseKey);
			// Only one package receives the key.
			return;
		}

		//インストールされた機能追加パッケージのプロダクトタイプと一致しないのでエラーを投げる
		throw new NotInstalledProductException();
	}


	//**** システム全体のライセンスキー登録関連のメソッド ****//

	/**
	 * システム全体のライセンスキーを登録します。
	 * @param key ライセンスキー(マスターキー/開発用キーを含む)
	 * @throws NotInstalledProductException インストールされている製品の種類とライセンスキーが一致しない場合
	 * @throws IllegalLicenseKeyException ライセンスキーに不正な値があった場合
	 * @throws IllegalLicenseKeyRegistrationException ライセンスキーが登録不可能な場合
	 * @throws SameLicenseKeyAlreadyRegisteredException 同一ライセンスキーが既に登録されていた場合
	 * @throws SameSerialNumberAlreadyRegisteredException ライセンスキーにあるシリアル番号が既に登録だった場合
	 * @throws IOException 保存ファイルの書き込みに失敗した場合
	 */
	private void registLicenseKey4System(String key)
			throws NotInstalledProductException, IllegalLicenseKeyException, IllegalLicenseKeyRegistrationException
					, SameLicenseKeyAlreadyRegisteredException, SameSerialNumberAlreadyRegisteredException
							, IOException {

		// There are three branches: the type plus the fixed master suffix, the type plus the fixed
		// development suffix, or a key parsed by LicenseUtil.
		Product product = getRegistry();

		//マスターキーの登録
		if(key.equals(product.getType() + "MASTER_KEY_PLACEHOLDER")) {
			// Master and development keys are built from the product's own version instead of
			// being parsed.
			LicenseKeyInfo masterKeyInfo = LicenseUtil.createMasterLicenseKeyInfo(
					key, product.getType(), product.getMajorVersion(), product.getMinorVersion());
			product.getLicense().addLicenseKeyInfo(masterKeyInfo);
		}
		//開発用キーの登録
		else if(key.equals(product.getType() + "Minerva")) {
			LicenseKeyInfo developmentKeyInfo = LicenseUtil.createDevelopmentLicenseKeyInfo(key, product.getType()
					, product.getMajorVersion(), product.getMinorVersion());
			product.getLicense().addLicenseKeyInfo(developmentKeyInfo);
		}
		//ライセンスキーの登録
		else {
			//ライセンスキーの解析
			LicenseKeyInfo licenseKeyInfo = LicenseUtil.analyzeLicenseKey(key);

			//製品の種類のチェック
            boolean isSystemLicense = isEnabledRegistSystemLicense(key);
            // The type and edition test runs after parsing, so a malformed key fails in
            // analyzeLicenseKey first.
            if(!isSystemLicense){
	            throw new NotInstalledProductException();
            }

            //バージョンチェック
            if(product.getMajorVersion() != licenseKeyInfo.getMajorVersion()
            		|| product.getMinorVersion() != licenseKeyInfo.getMinorVersion()) {
            	// Major and minor versions must both match: a product at 3.1 rejects a key for 3.2
            	// and also one for 4.1.
            	throw new IllegalLicenseKeyException();
            }

			//ライセンスキーの登録
            product.getLicense().addLicenseKeyInfo(licenseKeyInfo);
		}

		//保存ファイルへのシリアライズ
		serializeProductToSaveFile(product);

		//成功メッセージの出力
		Report.system.write("System license registration succeeded. : " + product.getPackageVersion());
	}

	/**
	 * システムの種類からベースライセンスキーが登録可能かを判別します。
	 * <pre>
	 * システムの種類は２文字の文字列で表現され、
	 * 前半１文字が製品の種類を表し、後半１文字がエディションを示します。
	 *
	 * 製品の種類が一致し、かつエディションが一致する場合に登録可能です。
	 * エディションが異なる場合でも、起動しているエディションが Advanced または Enterprise で、
	 * ライセンスキーのエディションが「A」または「E」の場合は登録可能です。
	 * </pre>
	 * @param inputtedLicenseKey ライセンスキー
	 * @return 登録の可否
	 */
	private boolean isEnabledRegistSystemLicense(String inputtedLicenseKey) {

		//引数の信用確認
		if(inputtedLicenseKey == null) {
			// A null key cannot be registered as a system key.
			logger.trace("inputtedLicenseKey is null. <== This is illegal!");
			return false;
		}

		//文字列の長さを確認
		if(inputtedLicenseKey.length() < 2) {
			// The first two characters are needed below, so shorter keys are refused.
			logger.trace("inputtedLicenseKey's length is less than 2. <== This is illegal!");
			return false;
		}

		Product product = getRegistry();

		//---- 起動している製品の種類を示す文字列を設定 ----
		//製品の種類を取得 (2文字の文字列： Type + Edition)
		String installedProductType = product.getType();

		// Both the installed type and the key are read as two characters, product kind and
		// edition. The installed type must have at least two characters.
		String installedProductType_1st = installedProductType.substring(0, 1);
		String installedProductType_2nd = installedProductType.substring(1, 2);


		//---- 入力されたライセンスキーの種類を示す文字列を設定 ----
		String inputtedLicenseType = inputtedLicenseKey.substring(0, 2);
		//入力されたライセンスキーのタイプをTypeとEditionの２種類の文字に分割する
		String inputtedLicenseType_1st = inputtedLicenseType.substring(0, 1);
		String inputtedLicenseType_2nd = inputtedLicenseType.substring(1, 2);


		//---- 登録可能キーかの判定 ----
		//１文字目の判定(製品の種類)
		if(!installedProductType_1st.equals(inputtedLicenseType_1st)) {
			// Example: installed "QA" and key "RA..." differ in the first character, so the key is
			// rejected.
			return false;
		}

		//２文字目の判定(エディション)
		//エディションが一致する場合
		if(installedProductType_2nd.equals(inputtedLicenseType_2nd)) {
			// Example: installed "QA" and key "QA..." have the same edition, so the key is
			// accepted.
			return true;
		} else {
			//Advanced/Enterpriseエディションでは「A」「E」のキーの登録を許可する
			if((Edition.Advanced.equals(product.getEdition()) || Edition.Enterprise.equals(product.getEdition()))
					&& ("A".equals(inputtedLicenseType_2nd) || "E".equals(inputtedLicenseType_2nd))) {
				// Example: installed "QA" with edition Advanced accepts a key "QE...", but a key
				// "QS..." is refused.
				return true;
			}

			//それ以外のキーは登録を許可しない
			return false;
		}
	}

	/**
	 * 機能追加パッケージのライセンスキー登録します。
	 * @param functionContainerArchivePath 機能追加パッケージのフルパス
	 * @param licenseKey ライセンスキー
	 * @throws NotInstalledProductException インストールされている機能追加パッケージのプロダクトタイプとライセンスキーが一致しない場合
	 * @throws IllegalLicenseKeyException ライセンスキーに不正な値があった場合
	 * @throws IllegalLicenseKeyRegistrationException 機能追加パッケージが無料機能追加パッケージ、またはシステムが体験版ライセンスで登録不可能な場合
	 * @throws SameLicenseKeyAlreadyRegisteredException 同一ライセンスキーが既に登録されていた場合
	 * @throws SameSerialNumberAlreadyRegisteredException ライセンスキーにあるシリアル番号が既に登録だった場合
	 * @throws IOException 保存ファイルの書き込みに失敗した場合
	 */
	private void registLicenseKey4AppendProduct(String functionContainerArchivePath, String licenseKey)
			throws NotInstalledProductException, IllegalLicenseKeyRegistrationException
					, SameLicenseKeyAlreadyRegisteredException, IllegalLicenseKeyException
							, SameSerialNumberAlreadyRegisteredException, IOException {

		Product product = getRegistry();

		//機能追加パッケージの取得
		AppendProduct appendProduct = (AppendProduct)product.getAppendProductMap()
				.get(functionContainerArchivePath);

		//マッチするプロダクトが見つからない場合
		if(appendProduct == null){
			// The checks run in order: package not installed, then free package, then trial system
			// license.
			throw new NotInstalledProductException();
		}
		//無料の機能追加パッケージの場合
		else if(appendProduct.isFree()){
			throw new IllegalLicenseKeyRegistrationException("Free license product cannot register the license key.");
		}
		//体験版ライセンスの場合
		else if(product.getLicense().isTrialLicense()){
			throw new IllegalLicenseKeyRegistrationException("The system license is a trial license.");
		}

		//マスターキーの登録
		if(licenseKey.equals(appendProduct.getType() + "MASTER_KEY_PLACEHOLDER")) {
			//マスターキーの作成
			LicenseKeyInfo masterKeyInfo = LicenseUtil.createMasterLicenseKeyInfo(
					licenseKey, appendProduct.getType(), appendProduct.getMajorVersion(), appendProduct.getMinorVersion());

			//マスターキーの登録
			License appendProductLicense = appendProduct.getLicense();
			appendProductLicense.addLicenseKeyInfo(masterKeyInfo);

		}
		//開発用キーの登録
		else if(licenseKey.equals(appendProduct.getType() + "Minerva")) {
			LicenseKeyInfo developmentKeyInfo = LicenseUtil.createDevelopmentLicenseKeyInfo(
					licenseKey, appendProduct.getType(), appendProduct.getMajorVersion(), appendProduct.getMinorVersion());

			//開発用キーの登録
			License appendProductLicense = appendProduct.getLicense();
			appendProductLicense.addLicenseKeyInfo(developmentKeyInfo);

		}
		//ライセンスキーの登録
		else{
			//ライセンスキーの解析
			LicenseKeyInfo licenseKeyInfo = LicenseUtil.analyzeLicenseKey(licenseKey);

            //プロダクトタイプのチェック
			if(!appendProduct.getType().equals(licenseKeyInfo.getApplicationType())){
	            // The parsed type must equal the package type exactly, which is stricter than the
	            // prefix test in registLicenseKey.
	            throw new NotInstalledProductException();
            }

			//バージョンのチェック
            if(appendProduct.getMajorVersion() != licenseKeyInfo.getMajorVersion()
            		|| appendProduct.getMinorVersion() != licenseKeyInfo.getMinorVersion()) {
            	// As for the system, the major and minor versions must both equal the package's
            	// own.
            	throw new IllegalLicenseKeyException();
            }

			//ライセンスキーの登録
            License appendProductLicense = appendProduct.getLicense();
            appendProductLicense.addLicenseKeyInfo(licenseKeyInfo);
		}

		//保存ファイルへのシリアライズ
		serializeProductToSaveFile(product);

		//成功メッセージの出力
		Report.system.write("Appended product license registration succeeded. : " + appendProduct.getName());
	}

	/**
	 * システム上に登録されているライセンスキーを削除します。
	 * @param licenseKey ライセンスキー
	 * @return 削除<br>
	 * 		システムライセンスか機能追加パッケージライセンスに関係なく、保持のライセンスキーと一致する場合は削除し、true<br>
	 * <br>
	 * 		一致するものがない場合はfalseが返却されます。<br>
	 * @throws IOException 保存ファイルの書き込み時に例外発生の場合
	 */
	public boolean deleteLicenseKey(String licenseKey) throws IOException {

		// System keys are searched before package keys, and only the first match is removed.
		Product product = getRegistry();

		//システム全体のライセンスキーの処理
		License systemLicense = product.getLicense();
		Iterator systemKeyInfoIt = systemLicense.getLicenseKeyInfoList().iterator();
		while(systemKeyInfoIt.hasNext()){
			LicenseKeyInfo keyInfo4System = (LicenseKeyInfo)systemKeyInfoIt.next();

			//システムライセンスの登録情報から一致するライセンスキーを削除
			if (licenseKey.equals(keyInfo4System.getLicenseKey())) {
				// After the removal, the remaining system license is checked for trial status.
				systemKeyInfoIt.remove();

				//体験版ライセンス
				if (systemLicense.isTrialLicense()) {
					//機能追加パッケージ・ライセンスのLOCALEライセンス以外の削除
					Collection col = product.getAppendProductMap().values();
					Iterator cursor = col.iterator();
					while(cursor.hasNext()){
						AppendProduct appendProduct = (AppendProduct)cursor.next();
						List appendProductKeyInfoList = appendProduct.getLicense().getLicenseKeyInfoList();
						Iterator appendProductKeyInfoIt = appendProductKeyInfoList.iterator();
						while(appendProductKeyInfoIt.hasNext()){
							LicenseKeyInfo keyInfo4AppendProduct = (LicenseKeyInfo)appendProductKeyInfoIt.next();	//LicenseKeyInfo
							// If the system license is now a trial, every non-LOCALE package key
							// is dropped, the same rule initializeProduct applies.
							if(keyInfo4AppendProduct.getLicenseKind() != License.LICENSE_KIND_LOCALE){
								//LOCALEライセンス以外のライセンスキーを無効化
								appendProductKeyInfoIt.remove();
							}
						}
					}
				}

				//プロダクト保存
				serializeProductToSaveFile(product);

				// The save has already run at this point, and it also re-ran the package sync.
				return true;
			}
		}

		Map appendProductMap = product.getAppendProductMap();
		Iterator appendProductIt = appendProductMap.values().iterator();

		//機能追加パッケージのライセンスキーの処理
		while(appendProductIt.hasNext()){
			AppendProduct appendProduct = (AppendProduct)appendProductIt.next();
			License appendProductLicense = appendProduct.getLicense();
			Iterator apKeyInfoIt = appendProductLicense.getLicenseKeyInfoList().iterator();
			while(apKeyInfoIt.hasNext()){
				LicenseKeyInfo keyInfo = (LicenseKeyInfo)apKeyInfoIt.next();

				//機能追加パッケージライセンスの登録情報から一致するライセンスキーを削除
				if (licenseKey.equals(keyInfo.getLicenseKey())) {
					// At most one package key is removed per call.
					apKeyInfoIt.remove();

					//プロダクト保存
					serializeProductToSaveFile(product);

					return true;
				}
			}
		}

		//削除対象なし。
		return false;
	}

	/**
	 * 指定したパラメータのキーで登録されたプロパティを取得します。
	 * @param key プロパティのキーになる値。
	 * @return プロパティの値。
	 */
	public String[] getProperties(String key){
		// Both property getters go through the lazily loaded install-source properties.
		return getSystemInstallSourceProperties().getProperties(key);
	}

	/**
	 * 指定したパラメータのキーで登録されたプロパティを取得します。
	 * @param key プロパティのキーになる値。
	 * @return プロパティの値。
	 */
	public String getProperty(String key) {
		return getSystemInstallSourceProperties().getProperty(key);
	}

	/**
	 *	システムインストールソースのプロパティを取得します。
	 * @return システムインストールソースのプロパティ
	 */
	public AppendProductProperties getSystemInstallSourceProperties(){
		// Loaded once with double-checked locking. A failed load leaves empty properties that are
		// never retried.
		if(systemInsrallSourceProperties == null){
			synchronized(lockObject){
				if(systemInsrallSourceProperties == null){
					initializeSystemInstallSourceProperties();
				}
			}
		}
		return systemInsrallSourceProperties;
	}

	/**
	 * システムインストールソースのプロパティを初期化します。
	 */
	@SuppressWarnings("deprecation")
	private synchronized void initializeSystemInstallSourceProperties(){

		try {
			// The provider class name comes from ProductHandler, and the provider is created by
			// reflection on each initialization.
			String className = ProductHandler.getInstance().getSystemInstallProviderClass();
			SystemInstallSourceProvider provider = (SystemInstallSourceProvider)Class.forName(className).newInstance();
			InputStream in = provider.getInputStream();
			CharArrayWriter out = new CharArrayWriter();
			int b;
			// Each byte is cast straight to a char, so only single-byte characters come through
			// unchanged.
			while((b=in.read()) != -1){
				out.write((char)b);
			}
			systemInsrallSourceProperties = new AppendProductProperties(out.toCharArray());
		} catch (Exception e) {
			// Any failure, including a missing provider class, yields empty properties instead of
			// an exception.
			systemInsrallSourceProperties = new AppendProductProperties();
		}
	}


	//**** Withdrawed Method (for Compatible) ****//

	/**
	 * システムが使用許諾されていないかを取得します。<br>
	 * isPermitted() の反転値を返します。<br>
	 * @return 使用許諾されていない場合にtrue
	 * @exception IOException 通信異常が発生した場合
	 */
	public boolean isPermission() throws IOException {
		// This is the inverse of isPermitted: it returns true when the system is not permitted.
		return !isPermitted();
	}

	/**
	 * システムに登録された製品情報を取得します。
	 * getProduct() と同じ結果を返します。
	 * @return 製品情報
	 * @exception IOException 通信異常が発生した場合
	 */
	public Product get() throws IOException {
		return getProduct();
	}

	/**
	 * 登録済機能追加パッケージ(iar)のパスリストを取得します。
	 * <br>
	 * @return 機能追加パッケージのパスリスト
	 * @exception IOException 通信異常が発生した場合
	 */
	@SuppressWarnings("unchecked")
	public Vector entries() throws IOException {
		// The cast succeeds because getFunctionContainerArchivePathLists builds a Vector.
		return (Vector)getFunctionContainerArchivePathLists();
	}

	/**
	 * 登録済機能追加パッケージからプロダクト情報を取得します。
	 * getAppendProductLists() と同じ結果を返します。
	 * @return 追加パッケージの製品情報
	 * @exception IOException 通信異常が発生した場合
	 */
	@SuppressWarnings("unchecked")
	public Vector elements() throws IOException {
		// The cast succeeds because getAppendProductLists builds a Vector.
		return (Vector)getAppendProductLists();
	}

	/**
	 * システム上の機能追加パッケージ(iar)のパスを指定して機能追加パッケージを取得します。
	 * @param functionContainerArchivePath 取得したいパッケージのパス
	 * @return 指定した機能追加パッケージのパスに一致する機能追加パッケージ、一致しない場合はnull
	 * @exception IOException 通信異常が発生した場合
	 */
	public AppendProduct get(String functionContainerArchivePath) throws IOException {
		// Like getAppendProduct, this returns null for an unknown path.
		return getAppendProduct(functionContainerArchivePath);
	}

	/**
	 * システム全体のライセンスキーの登録をします。
	 * @param licenseKey ライセンスキー
	 * @return 登録の成功可否
	 * @exception IOException 通信異常が発生した場合
	 */
	public boolean registLicense(String licenseKey) throws IOException {
		// The result comes from action's TRUE or FALSE answer.
		return registSystemLicenseKey(licenseKey);
	}

	/**
	 * 指定の機能追加パッケージのライセンスキーの登録をします。
	 * @param functionContainerArchivePath 機能追加パッケージのフルパス
	 * @param licenseKey ライセンスキー
	 * @return 登録の成功可否
	 * @exception IOException 通信異常が発生した場合
	 */
	public boolean appendLicense( String functionContainerArchivePath, String licenseKey) throws IOException {
		// The result comes from the server's answer to the add-on registration command.
		return registAppendProductLicenseKey( functionContainerArchivePath, licenseKey);
	}

	/**
	 * アプリケーションインストールソースプロパティを取得します。
	 * @return アプリケーションインストールソースプロパティ
	 */
	public AppendProductProperties getAppendProductProperties(){
		// Returns the same cached object as getSystemInstallSourceProperties.
		return getSystemInstallSourceProperties();
	}
}
