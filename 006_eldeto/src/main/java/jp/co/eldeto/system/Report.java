package jp.co.eldeto.system;

import jp.co.eldeto.system.log.SystemErrorLogReporter;
import jp.co.eldeto.system.log.SystemErrorLogReporterSubstance;
import jp.co.eldeto.system.log.SystemLogReporter;
import jp.co.eldeto.system.log.SystemLogReporterSubstance;

/**
 * 標準ログの報告インターフェースです。
 * <p>
 * このクラスでは システムログ および システムエラーログの 応報経路を統合し 外部のアクセスを たやすくするために利用することもできます。
 */
public class Report {
    /**
     * システムのエラーログの報告です。
     */
    public static SystemErrorLogReporter error =
        SystemErrorLogReporterSubstance.instance();

    /**
     * システムログの報告です。
     */
    public static SystemLogReporter system =
        new SystemLogReporterSubstance();

    /**
     * No instances; callers use only the two static reporter fields.
     */
    /** the network log: like {@link #system}, records go to the logger of the calling class */
    public static SystemLogReporter network =
        new SystemLogReporterSubstance();

    /** the file of a configured log path: as it is when absolute, else under the home directory */
    public static java.io.File path2File(String path) {
        java.io.File file = new java.io.File(path);
        return file.isAbsolute() ? file
            : new java.io.File(jp.co.eldeto.foundation.service.provider.HomeDirectory.instance(), path);
    }

    /** configuration key of the memory log (settings "KEY/output/enable", "KEY/time") */
    public static final String LOG_MEMORY = "intra-mart/log/memory";

    /** configuration key of the security log */
    public static final String LOG_SECURITY = "intra-mart/log/security";

    /**
     * A reporter for the log of the configuration key. Like {@link #system}, it writes each record
     * to the logger named after the calling class (the configuration is not read per key).
     */
    public static SystemLogReporter createReporter(String configurationKey) {
        return new SystemLogReporterSubstance();
    }

    private Report() {
    }
}
