/*
 * Gathers the installation settings and derived system values into one Properties singleton, which
 * is built when the class loads. The constructor copies the setting properties, then init adds the
 * system keys, then a marker file is written if it is absent. After that, a static block writes a
 * full environment report, but only on the first run. The grade helpers read product properties
 * directly and do not use this map.
 */
package jp.co.eldeto.system;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import jp.co.eldeto.bin.server.core.FoundationProperties;
import jp.co.eldeto.bin.server.core.IdentificationProperties;
import jp.co.eldeto.bin.server.core.ProductProperties;
import jp.co.eldeto.bin.server.core.SettingProperties;
import jp.co.eldeto.common.aid.jdk.java.net.Localhost;
import jp.co.eldeto.common.aid.jdk.java.util.ExtendedProperties;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.provider.Environment;
import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.system.common.BufferedInputStreamThread;

/**
 * インストール時の設定構成情報です。
 */
public class Registry extends ExtendedProperties implements Environment {
    /**
     * The logger is declared before the instance, so it is already set when the constructor logs a
     * failure; if the two were swapped, those calls would see null.
     */
    private static Logger logger = Logger.getLogger();

    public static final String GRADE_LIGHT = "L";

    public static final String GRADE_STANDARD = "S";

    public static final String GRADE_ADVANCED = "A";

    /**
     * This is built during class initialisation, before the static block below runs, so the block
     * can already report from it.
     */
    private static Registry _instance = new Registry();

    private SettingProperties settingProperties;

    // 初回起動時に環境情報を出力する
    static {
        try {
            // The file is checked for existence, so the report is written once; on later starts it
            // is skipped. Any failure is only logged and does not stop class loading.
            File f = new File(HomeDirectory.instance(), FoundationProperties.instance().getProperty("product.file.report.environment.first"));
            if(!f.exists()) {
              f.getParentFile().mkdirs();
              FileOutputStream fos = new FileOutputStream(f);
              _instance.report(fos);
              fos.close();
            }
        } catch(Throwable t) {
            logger.error("The error occurred during the environment information output", t);
        }
    }

    public static Registry instance() {
        return _instance;
    }

    public static String gradeParameter(String key) {
        return ProductProperties.instance().getProperty(key);
    }

    /**
     * For "S" or "A", the configured symbol must match exactly. For "L", any configured value
     * other than "S" or "A" also counts; a configured "X", or no value at all, makes isGrade("L")
     * true.
     */
    public static boolean isGrade(String symbol) {
    	// L 以外はグレード設定値と一致するかで判定
    	if (!GRADE_LIGHT.equals(symbol)) {
	        return gradeParameter("symbol").equals(symbol);
	    } else {
	    	// 設定値が S・A 以外の場合も L と判定する
	    	String id = gradeParameter("symbol");
	    	// The comparison is written as constant.equals(id), so a missing symbol is not
	    	// dereferenced here.
	    	if (GRADE_LIGHT.equals(id) || (!GRADE_STANDARD.equals(id) && !GRADE_ADVANCED.equals(id))) {
	    		return true;
	    	}
	    }
	    return false;
    }

    public static int gradeLevel() {
        try {
            // Integer.parseInt throws NumberFormatException for null as well, so both a missing
            // level and a non-numeric level give 0.
            return Integer.parseInt(gradeParameter("level"));
        } catch(NumberFormatException nfe) {
            return 0;
        }
    }

    /**
     * 環境情報を出力します。
     */
    public void report(OutputStream out) throws IOException {
    	// Text goes through this buffered writer, while store and the environment dump write
    	// straight to the same stream. Each direct write is therefore preceded by a flush to keep
    	// the sections in order. The stream is never closed here; the caller owns it.
    	OutputStreamWriter	osw = new OutputStreamWriter(out);
    	BufferedWriter	bw = new BufferedWriter(osw);

        try {
            bw.write("product.brand=");
            bw.write(IdentificationProperties.instance().getProperty("product.brand.name"));
            bw.newLine();

            bw.write("product.package=");
            bw.write(ProductProperties.instance().getProperty("name.package"));
            bw.newLine();

            bw.write("product.edition=");
            bw.write(ProductProperties.instance().getProperty("name.edtiion"));
            bw.newLine();

            bw.write("product.runtime.version=");
            bw.write(IdentificationProperties.instance().getProperty("product.package.version"));
            bw.newLine();
            bw.newLine();       // 空白行

            // システム関連
            bw.write("system.install=");
            // This is the modification time of the configured server jar. A missing file gives
            // lastModified 0, which prints as the epoch date.
            bw.write(new Date(new File(
                HomeDirectory.instance(),
                FoundationProperties.instance().getProperty("server.java.server.jar.path")).lastModified()).toString());
            bw.newLine();

            bw.write("system.maiden.voyage=");
            // This is the marker file the constructor writes only when it is absent, so its time
            // is normally the first start.
            bw.write(new Date(new File(
                HomeDirectory.instance(),
                FoundationProperties.instance().getProperty("product.file.report.environment.system")).lastModified()).toString());
            bw.newLine();
            bw.newLine();       // 空白行

            bw.flush();
            store(out, "# Server Configuration(Rule properties)");
            bw.newLine();
            bw.newLine();       // 空白行

            bw.flush();
            // The JVM properties are copied into a fresh ExtendedProperties, so they print in the
            // same store format as this registry.
            Properties systemProperties = new ExtendedProperties();
            systemProperties.putAll(System.getProperties());
            systemProperties.store(out, "# Java-VM System properties");
            bw.newLine();
            bw.newLine();       // 空白行

            bw.flush();
            FoundationProperties.instance().store(out, "# Foundation Configure(Foundation-properties)");
            bw.newLine();
            bw.newLine();       // 空白行
            bw.write("#Environment values for Operating System");
            bw.newLine();

            bw.flush();
            // OS環境変数の設定内容を追加
            writeEnvironment4OperatingSystem(out);

        } finally {
            bw.flush();
        }
    }

    /**
    *  OSの環境変数の値を取得し書き込む
    */

    public static void writeEnvironment4OperatingSystem(OutputStream out) {
        try {
            // The command is chosen by the file separator: a backslash runs the Windows shell's
            // set, and a slash runs printenv. Any other separator writes nothing.
            if (File.separatorChar == '\\') {
                // Win
                writeEnvironment4OperatingSystem("cmd /C set", out);
            }
            if (File.separatorChar =='/') {
                // Unix系
                try {
                    writeEnvironment4OperatingSystem("printenv", out);
                }
                catch (IOException ioe) {
                    // If printenv cannot be executed, env is tried. An IOException from env
                    // reaches the outer catch.
                    writeEnvironment4OperatingSystem("env", out);
                }
            }
        } catch (IOException ioe) {
            // The failure's stack trace is written into the report stream itself instead of being
            // thrown.
            PrintStream ps = new PrintStream(out);
            ioe.printStackTrace(ps);
            ps.flush();
        }
    }

    private static void writeEnvironment4OperatingSystem(String cmd, OutputStream out) throws IOException {
        Process ps = Runtime.getRuntime().exec(cmd);

        // Output and error are handed to two threads started before waitFor. Their bytes are taken
        // only after both threads are joined, so the two streams are read while the process runs.
        BufferedInputStreamThread is = new BufferedInputStreamThread(ps.getInputStream());
        BufferedInputStreamThread es = new BufferedInputStreamThread(ps.getErrorStream());

        try {
            is.start();
            es.start();
            // An interrupt is swallowed and the wait retried, so the method returns only after the
            // process has ended and both threads have finished.
            for( ; ; ) { try { ps.waitFor(); break; } catch(InterruptedException ie) { /* Nothing */ } }
            for( ; ; ) { try {  is.join(); break; } catch(InterruptedException ie) { /* Nothing */ } }
            for( ; ; ) { try {  es.join(); break; } catch(InterruptedException ie) { /* Nothing */ } }

            // The output comes first, then a platform line separator, then the error text. The
            // separator is encoded with the default charset.
            out.write(is.toByteArray());
            out.write(System.getProperty("line.separator").getBytes());
            out.write(es.toByteArray());
        } finally {
            try {
                if(is != null) is.close();
            } finally {
                if(es != null) es.close();
            }
        }
    }

    public static void report(File f) {
        try {
            // The stream is closed only after a normal return. Every failure, including an Error,
            // is logged and not rethrown.
            FileOutputStream fos = new FileOutputStream(f);
            instance().report(fos);
            fos.close();
        } catch(Throwable t) {
            logger.error("The error occurred during the environment information output", t);
        }
    }

    private Registry() {
        try {
            settingProperties = new SettingProperties();
            // Every setting entry is cast to String. A non-String key or value throws, and the
            // catch logs it, leaving only the entries copied so far; init still runs afterwards.
            for(Iterator cursor = settingProperties.entrySet().iterator(); cursor.hasNext(); ) {
                Map.Entry entry = (Map.Entry)cursor.next();
                setProperty((String)entry.getKey(), (String)entry.getValue());
            }
        } catch(Throwable t) {
            logger.error("Create error[Configuration-Table]: " + t.getMessage(), t);
        }
        init();

        try {
            File f = new File(HomeDirectory.instance(), FoundationProperties.instance().getProperty("product.file.report.environment.system"));
            // The marker is written only when no regular file exists. It holds the creation time
            // as a string, that time in milliseconds, and the file's absolute path, as serialised
            // objects.
            if(!f.isFile()) {
                f.getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(f);

                ObjectOutputStream oos = new ObjectOutputStream(fos);
                Date now = new Date();
                oos.writeObject(now.toString());
                oos.writeLong(now.getTime());
                oos.writeObject(f.getAbsolutePath());
                oos.close();
            }
        } catch(Exception e) {
            logger.error("The error occurred during the basic information setup", e);
        }
    }

    private synchronized void init() {
        String defaultEncoding = System.getProperty("file.encoding");
        // If the server-charset setting is absent, it defaults to the JVM file.encoding, and the
        // system charset key then copies whichever value is in effect.
        if(!containsKey("intra-mart/server-charset"))
            setProperty("intra-mart/server-charset", defaultEncoding);

        // システム環境保存
        try {
            setProperty("system/server-charset", getProperty("intra-mart/server-charset"));
            setProperty("system/root", HomeDirectory.instance().getAbsolutePath());
            Localhost localhost = Localhost.instance();
            setProperty("system/local/host/address", localhost.getHostAddress());
            // Both host keys hold the same host name, so either key gives the same value.
            setProperty("system/local/host", localhost.getHostName());
            setProperty("system/local/host/name", localhost.getHostName());

            FoundationProperties fp = FoundationProperties.instance();
            // A missing or blank configured root falls back to the home directory. A non-empty one
            // is resolved through the foundation properties, so relative and absolute paths both
            // end up absolute.
            String fileParent = getProperty("intra-mart/platform/service/storage/file-root", "").trim();
            if(fileParent.length() > 0) {
                setProperty("system/file-root", fp.toAbsoluteFile(fileParent).getAbsolutePath());
            } else {
                setProperty("system/file-root", HomeDirectory.instance().getAbsolutePath());
            }

            // The treasure root follows the same rule as the file root: blank means the home
            // directory, otherwise the resolved path.
            String treasureParent = getProperty("intra-mart/platform/service/permanent/treasure-root", "").trim();
            if(treasureParent.length() > 0) {
                setProperty("system/treasure-root", fp.toAbsoluteFile(treasureParent).getAbsolutePath());
            } else {
                setProperty("system/treasure-root", HomeDirectory.instance().getAbsolutePath());
            }
        } catch(Throwable t) {
            // A failure part-way through is only logged, so the keys set before it stay and the
            // later ones are left unset.
            logger.error("Construction of system basic information went wrong.", t);
        }
    }

    /**
     * 構成情報のオリジナル
     */
    public SettingProperties getSettingProperties() {
        // This is null if building the setting properties threw in the constructor.
        return settingProperties;
    }
}
