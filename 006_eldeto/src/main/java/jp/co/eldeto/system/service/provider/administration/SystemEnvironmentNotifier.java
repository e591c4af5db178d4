/*
 * Builds an on-disk environment report directory and packs it into an archive file after a quiet
 * period. The first update creates the singleton, whose constructor clears old service and license
 * output and then writes the identification and product properties, license summaries for the
 * product and each installed and uninstalled add-on, and the manager's own environment.
 * notifyViewer and notifyPlatform store an environment under a per-client or per-platform
 * subdirectory and then call update. update starts a daemon thread, or, if one is already waiting,
 * moves its deadline 30 seconds forward. When the wait ends, the thread writes the identifier map
 * and a service disposition listing and archives the whole directory. writeProductInfo can also be
 * called on its own and prints to standard output when given no file.
 */
package jp.co.eldeto.system.service.provider.administration;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import jp.co.eldeto.bin.server.core.FoundationProperties;
import jp.co.eldeto.bin.server.core.IdentificationProperties;
import jp.co.eldeto.bin.server.core.ProductProperties;
import jp.co.eldeto.bin.server.core.WorkDirectory;
import jp.co.eldeto.foundation.utility.file.ExtendedDirectory;
import jp.co.eldeto.foundation.utility.file.ExtendedFile;
import jp.co.eldeto.common.aid.jdk.java.net.Localhost;
import jp.co.eldeto.foundation.service.client.information.core.ProductData;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.secure.AppendProduct;
import jp.co.eldeto.system.secure.License;
import jp.co.eldeto.system.secure.Product;
import jp.co.eldeto.system.secure.ProductInfo;
import jp.co.eldeto.system.secure.license.LicenseKeyInfo;
import jp.co.eldeto.system.secure.license.LocaleLicenseKeyInfo;
import jp.co.eldeto.system.service.provider.PlatformEnvironment;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.SystemPropertiesManager;

/**
 * Runnable so the single instance can drive its own delayed archiving thread; all construction
 * goes through instance(), which is only reached from the synchronized update().
 */
public class SystemEnvironmentNotifier implements Runnable {
	/**
	 * Created lazily on the first update() and kept for the life of the class, so the
	 * constructor's report writing happens once.
	 */
	private static SystemEnvironmentNotifier _instance = null;
	
	/**
	 * Cached report root resolved on first use by getNotifyDirectory; every other path in this
	 * class is built beneath it.
	 */
	private static ExtendedDirectory parentDirectry;
	private static final String NOTIFY_DIR_for_LICENSE = "license";		
	private static final String _systemLicenseInfoFileName        = "system_license_info.txt";
	private static final String _installedAppendProductDirName    = "plugins";		
	private static final String _poorAppendProductDirName        = "plugins_uninstall";		

	/**
	 * Any failure here is logged rather than thrown, so instance() still returns an object and
	 * update() can still schedule archiving.
	 */
	private SystemEnvironmentNotifier() {
		ExtendedDirectory dir = getNotifyDirectory();
		try {
			// The non-short-circuit & makes sure both directories are cleared even when the first
			// clearing fails; only files are deleted, so the directory tree itself stays in place.
			if (!(
				removeDirectory(getPlatformNotifyDirectory())
				&
				removeDirectory( dir.childDirectory(NOTIFY_DIR_for_LICENSE) )	
			)) {
				Report.error.write("Directory remove error: " + dir.getAbsolutePath());								
			}
		} catch (Throwable t) {
			Report.error.write("Class initialize error: " + t.toString(), t);
		}
		try{
			if (!dir.isDirectory()) {
				dir.mkdirs();
			}
			writeSystemProperties(dir);
			
			// License summaries go under license/, with add-ons split into plugins and
			// plugins_uninstall, one file per add-on named product_<type>.txt.
			ExtendedDirectory parentDir = dir.childDirectory(NOTIFY_DIR_for_LICENSE);
			ExtendedDirectory appendProductLicenseInfoDir = parentDir.childDirectory(_installedAppendProductDirName);				
			ExtendedDirectory poorAppendProductLicenseInfoDir = parentDir.childDirectory(_poorAppendProductDirName);				

			Product product = ProductData.instance().getRegistry();	

			
			ExtendedFile systemLicenseInfoFile = parentDir.childFile(_systemLicenseInfoFileName);
			// The main product summary is written before the add-ons, and any exception here or
			// later skips the remaining files and the manager environment.
			writeProductInfo(product, systemLicenseInfoFile, true);	

			
			Collection appendProductCol = product.getAppendProductMap().values();
			Iterator appendProductIterator = appendProductCol.iterator();
			while(appendProductIterator.hasNext()){
				AppendProduct appendProduct = (AppendProduct)appendProductIterator.next();
				ExtendedFile appendProductLicenseInfoFile = appendProductLicenseInfoDir.childFile("product_" + appendProduct.getType() + ".txt");	
				writeProductInfo(appendProduct, appendProductLicenseInfoFile, true);	
			}

			
			Collection poorAppendProductCol = product.getPoorAppendProductMap().values();
			Iterator poorAppendProductIterator = poorAppendProductCol.iterator();
			while(poorAppendProductIterator.hasNext()){
				AppendProduct poorAppendProduct = (AppendProduct)poorAppendProductIterator.next();
				ExtendedFile poorAppendProductLicenseInfoFile = poorAppendProductLicenseInfoDir.childFile("product_" + poorAppendProduct.getType() + ".txt");	
				writeProductInfo(poorAppendProduct, poorAppendProductLicenseInfoFile, true);	
			}
			
			// Written last so the manager's environment sits alongside the properties and license
			// files in the report directory before any archive is made.
			notifyManager(dir);	
		} catch (Throwable t) {
			Report.error.write("Manager environment report error: " + t.toString(), t);
		}
	}
	/**
	 * Not synchronized itself; the synchronized update() is its only caller, which keeps two
	 * threads from both constructing the singleton.
	 */
	private static SystemEnvironmentNotifier instance() {
		if (_instance == null) {
			_instance = new SystemEnvironmentNotifier();
		}
		return _instance;
	}
	/**
	 * Synchronized on the class so that creating the instance and checking or starting the worker
	 * thread cannot interleave between callers.
	 */
	public static synchronized void update() {
		instance().start();
	}
	
	/**
	 * The directory property defaults to synopsis; an absolute value is used as is, and a relative
	 * one is resolved under the work directory. The result is cached, so later property changes
	 * have no effect.
	 */
	private static ExtendedDirectory getNotifyDirectory() {
		if(parentDirectry == null) {
			FoundationProperties fp = FoundationProperties.instance();
			String path = fp.getProperty("product.file.report.environment.manager.directory", "synopsis");
			File f = new File(path);
			if(f.isAbsolute()) {
				parentDirectry = new ExtendedDirectory(f.getAbsolutePath(), 64);
			} else {
				parentDirectry = new ExtendedDirectory(WorkDirectory.instance(), path, 64);
			}
		}
		return parentDirectry;
	}
	
	/**
	 * Unlike the directory, the archive path is re-read from the properties on every call,
	 * defaulting to synopsis.zip resolved through toAbsoluteFile.
	 */
	private static ExtendedFile getNotifyFile() {
		FoundationProperties fp = FoundationProperties.instance();
		File path = fp.toAbsoluteFile(fp.getProperty("product.file.report.environment.manager.file", "synopsis.zip"));
		return new ExtendedFile(path.getAbsolutePath());
	}
	/**
	 * Walks the tree depth-first and deletes only regular files, returning false if any delete
	 * failed. A missing directory gives a null listing and counts as success.
	 */
	private static boolean removeDirectory(File dir){
		boolean isSuccess = true;
		File[] files = dir.listFiles();
		if (files != null) {
			for (int idx=0; idx<files.length; idx++) {
				if (files[idx].isDirectory()) {
					isSuccess &= removeDirectory(files[idx]);
				} else {
				    isSuccess &= files[idx].delete();
				}
			}
		}
		return isSuccess;
	}
	private static ExtendedDirectory getPlatformNotifyDirectory() {
		return getNotifyDirectory().childDirectory("system/services");
	}

	/**
	 * The subdirectory name is the host's address bytes written as lowercase hex, two digits per
	 * byte.
	 */
	public static void notifyViewer(PlatformEnvironment platformEnvironment) {
		try {
			SystemPropertiesManager systemPropertiesManager = platformEnvironment.getSystemPropertiesManager();
			PlatformProfile platformProfile = systemPropertiesManager.getPlatformProfile();
			byte[] ipAddress = platformProfile.getLocalhost().getAddress();
			StringBuffer address = new StringBuffer();
			for (int idx=0; idx<ipAddress.length; idx++) {
				// The cast sign-extends negative bytes, so both nibbles are masked with 0xf; for
				// example a byte of -64 gives 'c' then '0'.
				address.append(Character.forDigit(((int)ipAddress[idx] >> 4) & 0xf, 16));
				address.append(Character.forDigit((int)ipAddress[idx] & 0xf, 16));
			}
			String dirName = "client_" + new String(address);
			ExtendedDirectory dir = getNotifyDirectory().childDirectory("system/view").childDirectory(dirName);
			platformEnvironment.store(dir);
		} finally {
			update();
		}
	}
	/**
	 * Each platform gets its own platform_<identifier> directory under system/services, which the
	 * constructor clears on start.
	 */
	public static void notifyPlatform(PlatformEnvironment platformEnvironment) {
		try {
			SystemPropertiesManager systemPropertiesManager = platformEnvironment.getSystemPropertiesManager();
			PlatformProfile platformProfile = systemPropertiesManager.getPlatformProfile();
			String dirName = "platform_" + new ProcessIdentifier(platformProfile.getIdentityName()).toString();
			ExtendedDirectory dir = getPlatformNotifyDirectory().childDirectory(dirName);
			platformEnvironment.store(dir);
		} finally {
			update();
		}
	}
	/**
	 * Stores a freshly built PlatformEnvironment under system/manager, creating the directory
	 * first if needed.
	 */
	private static void notifyManager(ExtendedDirectory dir) {
		ExtendedDirectory parentDir = dir.childDirectory("system/manager");
		if (!parentDir.isDirectory()) {
			parentDir.mkdirs();
		}			
		PlatformEnvironment platformEnvironment = new PlatformEnvironment();
		platformEnvironment.store(parentDir);
	}			

	/**
	 * Each stream is closed in its own finally block so the first file is not left open if writing
	 * the second fails.
	 */
	private static void writeSystemProperties(ExtendedDirectory dir) throws FileNotFoundException, IOException {
		OutputStream out = new FileOutputStream(dir.childFile("identification.properties"));
		try {
			IdentificationProperties.instance().store(out, "# identification.properties in Server-Manager");
		} finally {
			out.close();
		}
		out = new FileOutputStream(dir.childFile("product.properties"));
		try {
			ProductProperties.instance().getMyProperties().store(out, "# product.properties in Server-Manager");
		} finally {
			out.close();
		}
	}
	/**
	 * Wall-clock deadline, in milliseconds, that the worker thread waits for; start() moves it
	 * forward while a thread is waiting.
	 */
	private long targetTime = 0;
	/**
	 * Volatile so that run()'s reset to null is seen by the next start(), which then launches a
	 * new thread instead of only moving the deadline.
	 */
	private volatile Thread systemEnvironmentNotifierThread = null;
	/**
	 * Debounces bursts of updates: the first call starts a daemon thread, and later calls during
	 * the wait push the deadline to 30000 ms from now.
	 */
	private void start() {
		if (systemEnvironmentNotifierThread == null) {
			systemEnvironmentNotifierThread = new Thread(this);
			systemEnvironmentNotifierThread.setDaemon(true);
			systemEnvironmentNotifierThread.start();
		} else {
			targetTime = System.currentTimeMillis() + 30000;
		}
	}
	public void run() {
		try {
			// The deadline is set again here, so a thread gets a full 30 seconds even if start()
			// moved targetTime before the thread ran.
			targetTime = System.currentTimeMillis() + 30000;
			while (targetTime > System.currentTimeMillis()) {
				try {
					// If the deadline passes between the loop check and this subtraction, sleep
					// gets a negative value and throws IllegalArgumentException, which ends the
					// wait.
					Thread.sleep(targetTime - System.currentTimeMillis());
				} catch (InterruptedException ie) {
					// An interrupt does not cancel the wait; the loop rechecks the deadline and
					// sleeps again.
					Thread.yield();
				} catch (IllegalArgumentException iae) {
					break;
				}
			}
			// Cleared before writing, so an update arriving during the write starts a new thread;
			// synchronized(this) keeps that thread from writing at the same time as this one.
			systemEnvironmentNotifierThread = null;
			synchronized (this) {
				ExtendedDirectory dir = getNotifyDirectory();
				File propertiesFilePath = dir.childFile("platformIdentifier.properties");
				try {
					OutputStream out = new FileOutputStream(propertiesFilePath.getAbsolutePath());
					try {
						// Stores the platform-to-system identifier map kept by ProcessIdentifier
						// next to the per-platform directories.
						ProcessIdentifier.getProcessIdentifierMap().store(out, "# Platform-ID to System-ID");
					} finally {
						out.close();
					}
				} catch (IOException ioe) {
					Report.error.write("File write error: " + propertiesFilePath.getAbsolutePath(), ioe);
				}
				File dispositionFilePath = dir.childFile("disposition.txt");
				try {
					PrintStream out = new PrintStream(new FileOutputStream(dispositionFilePath.getAbsolutePath()));
					try {
						// Writes one block per service: a header with its flags and platform
						// count, then one line per platform with its registration time and
						// addresses.
						Collection serviceStatusCollection = PlatformManagerMap.instance().getServiceStatus().values();
						for (Iterator serviceStatusIterator = serviceStatusCollection.iterator();serviceStatusIterator.hasNext();) {
							ServiceStatus status = (ServiceStatus)serviceStatusIterator.next();
							Collection platforms = status.getProfile();
							out.println("******** " + status.getName() + " ********");
							out.println("Service-ID: " + status.getIdentityCode());
							out.println("System-service: " + status.isSystemService());
							out.println("Multiple: " + status.isMultiple());
							out.println("Enable: " + status.isAlive());
							out.println("Validity platforms: " + platforms.size());
							out.println("========================================");
							for (Iterator profileIterator = platforms.iterator();profileIterator.hasNext();) {
								PlatformProfile profile = (PlatformProfile)profileIterator.next();
								Localhost localhost = profile.getLocalhost();
								out.println(profile.getIdentityName() + " -> Regist=" + new Date(profile.systemRegistedTime()).toString() + ", Address=" + profile.getServerAddress() + "(" + localhost.getHostAddress() + "/" + localhost.getHostName() + ")");
							}
							out.println("");
						}
					} finally {
						out.close();
					}
				} catch (IOException ioe) {
					Report.error.write("File write error: " + dispositionFilePath.getAbsolutePath(), ioe);
				}
				File f = getNotifyFile();
				Report.system.write("System environment report: " + f.getAbsolutePath());
				// Archiving runs even if either file write above failed, because those failures
				// are only logged.
				dir.archive(f);
			}
		} catch (Throwable t) {
			Report.error.write("Thread runtime error: " + t.toString(), t);
		}
	}

	/**
	 * Lays out one product's license summary. The first key in each list gets a label, and later
	 * keys are indented to line up under it. A null file sends the output to standard output,
	 * which is flushed but not closed.
	 */
	public static void writeProductInfo(ProductInfo productInfo, File outputFile, boolean writeAppendProductDetailFlg) throws IOException{
		Calendar cal = Calendar.getInstance();

		BufferedWriter buffer = null;
		if(outputFile == null){
			OutputStream out = System.out;
			OutputStreamWriter writer = new OutputStreamWriter(out);
			buffer = new BufferedWriter(writer);
		}else{
			buffer = createFileWriter(outputFile);
		}
		
		String separatorString;
		// The separator character tells the main product (#) apart from an add-on (*) in the
		// combined output.
		if(productInfo instanceof Product){
			separatorString = "######################################################################";
		}else{
			separatorString = "**********************************************************************";
		}

		License license = productInfo.getLicense();
		cal.setTimeInMillis(productInfo.getInstallDate());
		String installDateString = cal.getTime().toString();
		cal.setTimeInMillis(productInfo.getExpiredDate());
		String expiredDateString = cal.getTime().toString();
		cal.setTimeInMillis(license.getDeadLineDate());
		String deadLineDateString = cal.getTime().toString();

		// The per-product license kind picks a suffix for the name line; a free product overrides
		// whatever kind was chosen, and only an expired trial sets the alert.
		String licenseKindName = "";
		String expiredAlert = "";
		if(productInfo.getLicense().getLicenseKindPerProduct()==License.LICENSE_KIND_ORDINARY){
			licenseKindName = "";
		}else if(productInfo.getLicense().getLicenseKindPerProduct()==License.LICENSE_KIND_TRIAL){
			licenseKindName = " (Trial License)";
			if(productInfo.isExpired()) expiredAlert = " (Trial License expired !)";
		}else if(productInfo.getLicense().getLicenseKindPerProduct()==License.LICENSE_KIND_TIME_LIMIT){
			licenseKindName = " (Time Limit License)";
		}else if(productInfo.getLicense().getLicenseKindPerProduct()==License.LICENSE_KIND_MASTER){
			licenseKindName = " (Master License)";
		}else if(productInfo.getLicense().getLicenseKindPerProduct()==License.LICENSE_KIND_DEVELOPMENT){
			licenseKindName = " (Development License)";
		}else{
			licenseKindName = " (Unknown License Kind.....)";
		}
		if(productInfo.isFree()) licenseKindName = " (Free License)";
		
		List ordinaryKeyList    = new ArrayList();
		List localeKeyList      = new ArrayList();
		List targetLocaleList   = new ArrayList();
		List licenseKeyList = license.getLicenseKeyInfoList();
		for(Iterator it = licenseKeyList.iterator(); it.hasNext(); ){
			LicenseKeyInfo keyInfo = (LicenseKeyInfo)it.next();
			
			// Locale keys are kept apart along with their target locales, and time-limit keys
			// under a trial license are marked as expired.
			if(keyInfo.getLicenseKind() == License.LICENSE_KIND_LOCALE){
				localeKeyList.add(keyInfo.getLicenseKey());
				targetLocaleList.add(((LocaleLicenseKeyInfo)keyInfo).getTargetLocale());
			}else if(keyInfo.getLicenseKind() == License.LICENSE_KIND_TIME_LIMIT 
			      && productInfo.getLicense().getLicenseKindPerProduct()==License.LICENSE_KIND_TRIAL){
				ordinaryKeyList.add(keyInfo.getLicenseKey() + " (Time-Limit license expired !)");
			}else{
				ordinaryKeyList.add(keyInfo.getLicenseKey());
			}
		}
		try{
			writeWithNewLine(buffer, separatorString);
			writeWithNewLine(buffer, productInfo.getName() + licenseKindName );
			writeWithNewLine(buffer, "      Product Type ID        : " + productInfo.getType());
			boolean firstFlag = true;
			for(Iterator it = ordinaryKeyList.iterator(); it.hasNext(); ){
				String key = (String)it.next();
				if(firstFlag){
					writeWithNewLine(buffer, "      Product License Key    : " + key);
				}else{
					writeWithNewLine(buffer, "                               " + key);
				}
				firstFlag = false;
			}
			writeWithNewLine(buffer, "");
			writeWithNewLine(buffer, "      Version                : " + productInfo.getVersion());
			writeWithNewLine(buffer, "      Package Version        : " + productInfo.getPackageVersion());
			writeWithNewLine(buffer, "      Install Date           : " + installDateString);
			// Dates and limits are printed only for non-free products; the expiry line appears
			// only for trial licenses and the deadline line only for time-limit ones.
			if(!productInfo.isFree()){
				if(productInfo.getLicense().getLicenseKindPerProduct()==License.LICENSE_KIND_TRIAL){
					writeWithNewLine(buffer, "      Expired Date           : " + expiredDateString + expiredAlert);
				}
				if(productInfo.getLicense().getLicenseKindPerProduct()==License.LICENSE_KIND_TIME_LIMIT){
					writeWithNewLine(buffer, "      DeadLine Date          : " + deadLineDateString);
				}
				// The same two license counts are printed with different labels, process and user
				// counts for the main product and service and role counts for add-ons.
				if(productInfo instanceof Product){
					writeWithNewLine(buffer, "      Max AppRuntime Process : " + getNumberFormat().format(license.getMaxProcess()));
					writeWithNewLine(buffer, "      Max User Account       : " + getNumberFormat().format(license.getMaxUser()));
				}else{
					writeWithNewLine(buffer, "      Max Service Process    : " + getNumberFormat().format(license.getMaxProcess()));
					writeWithNewLine(buffer, "      Max Application Role   : " + getNumberFormat().format(license.getMaxUser()));
				}
			}
			firstFlag = true;
			// Locales are listed before locale keys, and both lists are filled in the same order,
			// so the nth locale belongs to the nth key.
			for(Iterator it = targetLocaleList.iterator(); it.hasNext(); ){
				Locale locale = (Locale)it.next();
				if(firstFlag){
					writeWithNewLine(buffer, "");
					writeWithNewLine(buffer, "      Target Locale          : " + locale.toString());
				}else{
					writeWithNewLine(buffer, "                               " + locale.toString());
				}
				firstFlag = false;
			}
			firstFlag = true;
			for(Iterator it = localeKeyList.iterator(); it.hasNext(); ){
				String key = (String)it.next();
				if(firstFlag){
					writeWithNewLine(buffer, "      Locale License Key     : " + key);
				}else{
					writeWithNewLine(buffer, "                               " + key);
				}
				firstFlag = false;
			}
			writeWithNewLine(buffer, separatorString);

			
			// Add-on detail is added only on request; properties are sorted through a TreeSet so
			// the file's order does not depend on the key set's iteration order.
			if(writeAppendProductDetailFlg && productInfo instanceof AppendProduct){
				AppendProduct appendProduct = (AppendProduct)productInfo;
				writeWithNewLine(buffer, "======================================================================");
				writeWithNewLine(buffer, "Function Container Archive File Path : " + appendProduct.getPath());
		        for (String key : new TreeSet<String>(appendProduct.getPropertyKeySet())) {
		        	List propertiyValues = Arrays.asList(appendProduct.getProperties(key));
					writeWithNewLine(buffer, key + "=" + propertiyValues.toString());		        	
		        }
				writeWithNewLine(buffer, "======================================================================");
			}
		}finally{
			buffer.flush();
			
			// Closing only file writers leaves System.out open for other users.
			if(outputFile != null) buffer.close();
		}
	}
	/**
	 * Uses the default locale's number format but renders infinity as Unlimited, so an infinite
	 * maximum prints as that word.
	 */
	private static NumberFormat getNumberFormat() {
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setInfinity("Unlimited");
		NumberFormat nf = NumberFormat.getInstance();
		if (nf instanceof DecimalFormat) {
			((DecimalFormat) nf).setDecimalFormatSymbols(dfs);
		}
		return nf;
	}
	/**
	 * Creates missing parent directories first, and encodes the file with the server charset taken
	 * from the registry.
	 */
	private static BufferedWriter createFileWriter(File f) throws FileNotFoundException, UnsupportedEncodingException{
		if(!f.getParentFile().isDirectory()){
			f.getParentFile().mkdirs();
		} 		
		FileOutputStream fos = new FileOutputStream(f.getAbsolutePath());
		OutputStreamWriter osw = new OutputStreamWriter(fos, Registry.instance().getProperty("intra-mart/server-charset"));
		return new BufferedWriter(osw);
	}
	private static void writeWithNewLine(BufferedWriter out, String str) throws IOException {
		out.write(str);
		out.newLine();
	}
}
