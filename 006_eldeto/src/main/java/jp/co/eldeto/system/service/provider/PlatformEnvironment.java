/*
 * Snapshots the running platform's environment when constructed and later writes it as files under
 * a given directory. The constructor copies the JVM system properties, FoundationProperties and
 * the Registry into its own property objects, and captures the OS environment text as bytes. It
 * keeps references to the product and identification singletons, and fills configurationMap with
 * the raw bytes of configuration files keyed by file name. store then writes report.txt, each
 * property set, os.txt and one file per configurationMap entry, creating parent directories
 * through path2File. Read failures are stored as stack-trace bytes in place of the content, so a
 * snapshot is produced even when some reads fail.
 */
package jp.co.eldeto.system.service.provider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import jp.co.eldeto.bin.server.core.FoundationProperties;
import jp.co.eldeto.bin.server.core.IdentificationProperties;
import jp.co.eldeto.bin.server.core.MainClassDirectory;
import jp.co.eldeto.bin.server.core.ProductProperties;
import jp.co.eldeto.bin.server.core.ServiceProfileSet;
import jp.co.eldeto.bin.server.core.SettingFile;
import jp.co.eldeto.system.jssp.utility.XMLProperties;
import jp.co.eldeto.foundation.utility.file.ExtendedDirectory;
import jp.co.eldeto.foundation.utility.file.ExtendedFile;
import jp.co.eldeto.common.aid.jdk.java.util.ExtendedProperties;
import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;

/**
 * プラットフォームの実行環境を収集し、指定されたディレクトリへ出力します。
 * 出力される情報は以下の通りです。
 * <ul>
 * 	<li>レポート(プラットフォームID、ディレクトリ、ホスト情報、起動時間)</li>
 * 	<li>オペレーティングシステムの環境</li>
 * 	<li>Java-VM のシステムプロパティ</li>
 * 	<li>プラットフォームプロパティ</li>
 * 	<li>基盤プロパティ</li>
 * 	<li>識別プロパティ</li>
 * 	<li>プロダクトプロパティ</li>
 * 	<li>設定ファイル</li>
 * </ul>
 */
public class PlatformEnvironment implements java.io.Serializable{
	
//-----------------------------------------------------------------------------
// instance area
//-----------------------------------------------------------------------------
	private static byte[] getPrintStackTrace(Throwable t){
		// Renders the stack trace into memory so it can stand in for file content wherever a read
		// fails; the flush pushes buffered PrintStream output into the byte array before it is
		// taken.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(out);
		t.printStackTrace(ps);
		ps.flush();
		// Closing a ByteArrayOutputStream has no effect, so the catch only reports, and the bytes
		// are returned either way.
		try{ out.close(); }catch(IOException ioe){
			Report.error.write("Exception output error: " + ioe.toString(), ioe);
		}
		return out.toByteArray();
	}
	
	/**
	 * Text written by Registry.writeEnvironment4OperatingSystem, or the stack trace if that call
	 * failed.
	 */
	private byte[] osEnvironment;
	private Properties vmProperties;
	private Properties foundationProperties;
	private Properties productProperties;
	private Properties identificationProperties;
	/**
	 * Copy of the Registry entries, written out as configuration/system.properties.
	 */
	private Properties configurationProperties;
	/**
	 * Maps a bare file name to file bytes or trace bytes, and store writes each key as a path
	 * directly under the target directory; two files with the same name in different directories
	 * leave only the one put last.
	 */
	private Map configurationMap;
	private SystemPropertiesManager systemPropertiesManager;
	
	private String homeDirectoryPath;		//ホーム
	private String mainClassDirectoryPath;	//起動ディレクトリ
	
	/**
	 * JVM, foundation and Registry values are copied here, so store writes them as they were at
	 * construction; the product and identification objects are held by reference and written as
	 * they are when store runs.
	 */
	public PlatformEnvironment(){
		vmProperties = new ExtendedProperties();
		foundationProperties = new ExtendedProperties();
		productProperties = ProductProperties.instance();
		identificationProperties = IdentificationProperties.instance();
		configurationProperties = new ExtendedProperties();
		configurationMap = new HashMap();
		systemPropertiesManager = SystemPropertiesManager.instance();
		
		homeDirectoryPath = HomeDirectory.instance().getAbsolutePath();
		mainClassDirectoryPath = MainClassDirectory.instance().getAbsolutePath();
		
		FoundationProperties config = FoundationProperties.instance();
		
		try{
			// The OS environment is buffered in memory; on IOException the trace bytes go into
			// os.txt instead.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Registry.writeEnvironment4OperatingSystem(out);
			out.close();
			osEnvironment = out.toByteArray();
		}catch(java.io.IOException ioe){
			osEnvironment = getPrintStackTrace(ioe);
		}
		vmProperties.putAll(System.getProperties());
		foundationProperties.putAll(config);
		configurationProperties.putAll(Registry.instance());
		
		// Runs last because it only adds entries to configurationMap, which must already exist.
		initConfigurationMap();
	}
	

	//----------------------------------

	private void initConfigurationMap(){
		
		FoundationProperties config = FoundationProperties.instance();		
	
		// The main setting file is added first, resolved to an absolute path and keyed by its
		// name; a read error stores trace bytes under that name.
		String settingFilePath = SettingFile.instance().getAbsolutePath();
		ExtendedFile settingFile = createExtendedFile(settingFilePath);
		configurationMap.put(settingFile.getName(), readConfigurationFile(settingFile));
		
		ServiceProfileSet profileSet = ServiceProfileSet.instance();
		// HTTP server configuration files are collected only when the application service is
		// configured and the product property server.http is true.
		if(profileSet.hasService("server.service.application") && ProductProperties.instance().isTrue("server.http")){
			java.io.File file = config.toAbsoluteFile(config.getProperty("server.java.httpd.configuration.path"));
		
			try{
				java.io.FileInputStream in = new java.io.FileInputStream(file);
				try{
					XMLProperties xmlProperties = new XMLProperties(in);
					
					// Each path listed under httpd/configuration/file/model/path is resolved
					// (relative ones against the foundation base) and read; a per-file read error
					// becomes trace bytes in readConfigurationFile.
					for(Iterator iterator = xmlProperties.getProperties("httpd/configuration/file/model/path").iterator(); iterator.hasNext();){
						String path = (String)iterator.next();
						ExtendedFile extendedFile = createExtendedFile(path);
						
						configurationMap.put(extendedFile.getName(), readConfigurationFile(extendedFile));
					}
				}finally{
					in.close();
				}
			}catch(Exception e){
				// If opening or parsing the XML fails, the trace is stored under the XML file's
				// own name, and entries already added from it stay in the map.
				configurationMap.put(file.getName(), getPrintStackTrace(e));
			}
		}
		
		// Comma-separated extension list; the default xml,properties becomes xml|properties so it
		// can serve as a regex alternation in putFiles.
		String extention = config.getProperty("product.file.report.configuration.file.extention", "xml,properties");
		extention = extention.replace(',','|');
		
		File settingDir = SettingFile.instance().getParentFile();
		// Adds every matching file in the setting file's directory; if the setting file's own
		// extension matches, its entry is read again and replaced.
		putFiles(settingDir,extention);
		
		//ログ設定ファイルのディレクトリ下のファイルも追加する
		String logSettingFilePath = config.getProperty("product.file.log.platform.configuration.path", "conf/log/im_logger.xml");
		// Only the directory of the log configuration path is used, and every matching file in it
		// is added.
		File logSettingDir = config.toAbsoluteFile(logSettingFilePath).getParentFile();
		putFiles(logSettingDir,extention);
 	}

	// 指定したディレクトリ下のファイル(拡張子がextにマッチするもの)をmapに追加する。
	private void putFiles(File targetDir,String ext){
 		// listFiles returns null when the path is not a listable directory, and then nothing is
 		// added.
 		File[] targetLogSettingFiles = targetDir.listFiles();

 		if(targetLogSettingFiles == null) {
 			return;
 		}
		for(int idx = 0; idx < targetLogSettingFiles.length; idx++){
			// The whole name must be ASCII text, a dot and one listed extension; with
			// xml|properties, a.xml matches but a.xml.bak does not, since matches needs the full
			// name to fit, and directories are excluded by isFile.
			if(targetLogSettingFiles[idx].getName().matches("\\b\\p{ASCII}*\\." + "(" + ext + ")" + "\\b")
			&& targetLogSettingFiles[idx].isFile()){
				ExtendedFile extTargetFile = new ExtendedFile(targetLogSettingFiles[idx].getAbsolutePath());
				try{
					// Any Exception is caught here, so one unreadable file yields trace bytes and
					// the loop goes on with the next file.
					configurationMap.put(extTargetFile.getName(), extTargetFile.getBytes());
				}catch (Exception e){
					configurationMap.put(extTargetFile.getName(), getPrintStackTrace(e));
				}
			}
		}
	}
	
	private ExtendedFile createExtendedFile(String path){
		ExtendedFile ef = new ExtendedFile(path);
		// Absolute paths are used as given; relative ones are resolved by
		// FoundationProperties.toAbsoluteFile.
		if(ef.isAbsolute()){
			return ef;
		}else{
			FoundationProperties fp = FoundationProperties.instance();
			File absoluteFile = fp.toAbsoluteFile(path);
			return new ExtendedFile(absoluteFile.getAbsolutePath());
		}
	}
    
	/**
	 * Returns the file content, or the stack trace bytes on IOException, so the caller always has
	 * bytes to store.
	 */
	private byte[] readConfigurationFile(ExtendedFile file){
		try{
			return file.getBytes();
		}catch(IOException ioe){
			return getPrintStackTrace(ioe);
		}
	}

	//----------------------------------
	
    /**
     * プラットフォームのプロファイルマネージャを取得します。
     * 
     * @return プラットフォームのプロファイルマネージャ
     */
    public SystemPropertiesManager getSystemPropertiesManager(){
        return systemPropertiesManager;
    }


	/**
	 * プラットフォームの実行環境を指定されたディレクトリに書き込みます。
	 * @param dir 書き込み先のディレクトリ
	 */
	public void store(ExtendedDirectory dir){

        // All outputs run in one try in a fixed order; the first Throwable is reported and every
        // later output is skipped.
        try{
			FoundationProperties fp = FoundationProperties.instance();
			
			//------------------------------------
            // レポートの出力
            //------------------------------------
            reportEnvironment(dir);
		
			//------------------------------------
			// プラットフォームプロパティの出力
			//------------------------------------
		    configurationProperties.store(new FileOutputStream(path2File(dir, "configuration/system.properties").getAbsolutePath()), "# System configuration(" + fp.getProperty("server.service.configuration.path") + ")");

			//------------------------------------
			// OS 環境の出力
			//------------------------------------
			writeFile(dir, "environment/os.txt", osEnvironment);

			//------------------------------------
			// JavaVM のプロパティの出力
			//------------------------------------
		    vmProperties.store(new FileOutputStream(path2File(dir, "environment/java.properties").getAbsolutePath()), "# Java-VM system properties");

			//------------------------------------
			// プラットフォーム基盤サービスプロパティの出力
			//------------------------------------
		    foundationProperties.store(new FileOutputStream(path2File(dir, "configuration/foundation.properties").getAbsolutePath()), "# System foundation properties");
			
			//------------------------------------
			// プラットフォーム識別プロパティの出力
			//------------------------------------
		    identificationProperties.store(new FileOutputStream(path2File(dir, "configuration/identification.properties").getAbsolutePath()), "# System identification properties");
		
			//------------------------------------
			// プロダクトプロパティの出力
			//------------------------------------
		    productProperties.store(new FileOutputStream(path2File(dir, "configuration/product.properties").getAbsolutePath()), "# Product configuration properties");

            //------------------------------------
            // サービス設定ファイルの出力
            //------------------------------------
            for(Iterator iterator = configurationMap.entrySet().iterator(); iterator.hasNext();){
            	// Each key is used as a relative path under dir, so configuration files land at
            	// the top of the target directory under their bare names.
            	Map.Entry entry = (Map.Entry)iterator.next();
            	
				String path = (String)entry.getKey();
				byte[] b = (byte[])entry.getValue();
				
				writeFile(dir, path, b);
            }
        }catch(Throwable t){
			Report.error.write("Platform environment report error: " + t.toString(), t);
	    }
	}

	/**
	 * The stream is closed in finally even if write throws; the exception then propagates to
	 * store.
	 */
	private void writeFile(ExtendedDirectory dir, String path, byte[] b) throws IOException{
		OutputStream out = new FileOutputStream(path2File(dir, path).getAbsolutePath());
		try{
			out.write(b);
		}finally{
			out.close();
		}
	}
	
	/**
	 * Creates missing parent directories so nested names such as environment/os.txt can be opened;
	 * if they cannot be made, opening the stream later throws.
	 */
	private File path2File(ExtendedDirectory dir, String path){
		File f = dir.childFile(path);
		if(! f.getParentFile().isDirectory()){
			f.getParentFile().mkdirs();
		}
		return f;
	}
	
    //------------------------------------
    // 内部メソッド
    //------------------------------------
    private void reportEnvironment(ExtendedDirectory dir) throws FileNotFoundException{
        // Identity, host and times come from the PlatformProfile held by the manager; the two
        // times are epoch milliseconds formatted with Date.toString.
        PlatformProfile platformProfile = systemPropertiesManager.getPlatformProfile();
        
		PrintStream out = new PrintStream(new FileOutputStream(path2File(dir, "report.txt")));

		out.println("Platform-ID=" + platformProfile.getIdentityName());
		out.println("");
		out.println("Classpath of Main=" + mainClassDirectoryPath);
		out.println("Home directory=" + homeDirectoryPath);
		out.println("");
		out.println("Host name=" + platformProfile.getLocalhost().getHostName());
		out.println("Host address=" + platformProfile.getLocalhost().getHostAddress());
		out.println("");
		out.println("Server start time=" + new Date(platformProfile.serviceStartTime()).toString());
		out.println("System regist time=" + new Date(platformProfile.systemRegistedTime()).toString());
		
		out.close();
    }
}
