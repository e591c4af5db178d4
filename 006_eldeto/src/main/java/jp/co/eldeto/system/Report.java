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
    private Report() {
    }
}
