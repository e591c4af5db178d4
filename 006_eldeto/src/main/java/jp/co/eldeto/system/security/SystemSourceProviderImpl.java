/*
 * Opens the security module's configuration resources as streams. These are the root system.xml
 * under conf/ and properties files under conf/i18n/ or conf/design/, whose names are built from a
 * prefix or color design ID plus an optional locale suffix. Every method builds a relative path,
 * hands it to AdministrationFile and returns its input stream. On IOException it logs a
 * file-not-found message through Report.error and returns null, so callers must check for null and
 * close any stream they receive.
 */
package jp.co.eldeto.system.security;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.security.SystemSourceProvider;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.log.ReportRecord;
import jp.co.eldeto.system.service.provider.platform.AdministrationFile;

/**
 * セキュリティモジュール用の system.xml 設定ファイルを提供するためのクラスです。
 */
public class SystemSourceProviderImpl implements SystemSourceProvider {
    //----------------------------------------------------------------------
    // 定数群
    //----------------------------------------------------------------------
    /** ルートフォルダ */
    private static final String ROOT_FOLDER               = "conf/";
    /** 言語フォルダ */
    private static final String I18N_FOLDER              = ROOT_FOLDER + "i18n/";
    /** カラーデザインフォルダ */
    private static final String COLOR_DESIGN_FOLDER       = ROOT_FOLDER + "design/";
    /** ルートシステム設定ファイル */
    private static final String SYSTEM_FILE               = ROOT_FOLDER + "system.xml";
    /** ロケールセパレータ */
    private static final String LOCALE_SEPARATER          = "_";
    /** 拡張子 (プロパティファイル) */
    private static final String PROPERTY_EXT              = ".properties";

    /** ロケールプロパティ */
    private static final String LOCALE_PRIFIX             = "locale";
    /** クライアントプロパティ */
    private static final String CLIENT_PRIFIX             = "client";
    /** カラープロパティ */
    private static final String COLOR_PRIFIX              = "color";

    //----------------------------------------------------------------------
    // method群
    //----------------------------------------------------------------------
    /**
     * クライアントタイプごとのプロパティ群保持のための Properties を取得するための InputStream で取得します。
     *
     * @param locale ロケール
     * @return クライアントタイプごとのプロパティ群保持のための Properties を取得するための InputStream オブジェクト
     */
    @Override
    public InputStream getPropertyStreamAsClientType(Locale locale) {
        // The name is built as folder + prefix + optional locale suffix + .properties; for
        // Locale.JAPAN this gives conf/i18n/client_ja_JP.properties.
        StringBuffer fileName = new StringBuffer();
        //ロケール別ファイル生成
        fileName.append(I18N_FOLDER);    //ディレクトリ
        fileName.append(CLIENT_PRIFIX);  //プレフィックス
        // A null locale appends StringUtil.EMPTY_STRING in place of the separator and locale.
        // Locale.toString() supplies the suffix, so a language-only locale such as Locale.JAPANESE
        // yields _ja.
        fileName.append(locale != null ? LOCALE_SEPARATER + locale.toString() : StringUtil.EMPTY_STRING); //ロケール
        fileName.append(PROPERTY_EXT);   //拡張子
        AdministrationFile adminFile = new AdministrationFile(fileName.toString());
        try {
            return adminFile.getInputStream();
        } catch (IOException e) {
            // The failure is logged with the full built name and the exception detail, then null
            // is returned in place of a stream.
            Report.error.writeDetail(new ReportRecord(AccessSecurityMessageBundle.getMessage("access.security.file.not.found", fileName.toString())), e);
            return null;
        }
    }

    /**
     * ロケールプロパティを取得するための InputStream で取得します。
     *
     * @param locale ロケール
     * @return ロケールプロパティを取得するための InputStream オブジェクト
     */
    @Override
    public InputStream getPropertyStreamAsLocale(Locale locale) {
        // Same naming as getPropertyStreamAsClientType but with the locale prefix, for example
        // conf/i18n/locale_ja_JP.properties for Locale.JAPAN.
        StringBuffer fileName = new StringBuffer();
        //ロケール別ファイル生成
        fileName.append(I18N_FOLDER);   //ディレクトリ
        fileName.append(LOCALE_PRIFIX); //プレフィックス
        fileName.append(locale != null ? LOCALE_SEPARATER + locale.toString() : StringUtil.EMPTY_STRING); //ロケール
        fileName.append(PROPERTY_EXT);  //拡張子

        AdministrationFile adminFile = new AdministrationFile(fileName.toString());
        try {
            return adminFile.getInputStream();
        } catch (IOException e) {
            Report.error.writeDetail(new ReportRecord(AccessSecurityMessageBundle.getMessage("access.security.file.not.found", fileName.toString())), e);
            return null;
        }
    }

    /**
     * システムの設定ファイルを取得するための InputStream を取得します。
     *
     * @return システムの設定ファイルを取得するための InputStream オブジェクト
     */
    @Override
    public InputStream getStream() {
        // The system file path is fixed, so unlike the other methods no locale variant is built.
        AdministrationFile adminFile = new AdministrationFile(SYSTEM_FILE);
        try {
            return adminFile.getInputStream();
        } catch (IOException e) {
            // Logged through Report.error.write with the message and exception rather than as a
            // ReportRecord detail, and the caller still gets null.
            Report.error.write(AccessSecurityMessageBundle.getMessage("access.security.file.not.found", SYSTEM_FILE), e);
            return null;
        }
    }

    /**
     * クライアントタイプごとの カラーデザイン情報保持のための Properties を取得するための InputStream で取得します。
     *
     * @param colorId カラーデザインID
     * @param locale ロケール
     * @return クライアントタイプごとの カラーデザイン保持のための Properties を取得するための InputStream オブジェクト
     */
    @Override
    public InputStream getPropertyStreamAsColorProperty(String colorId, Locale locale) {
        StringBuffer fileName = new StringBuffer();
        //ロケール別ファイル生成
        fileName.append(COLOR_DESIGN_FOLDER);    //ディレクトリ
        // The color design ID is appended as given with no separator, so colorId "blue" and
        // Locale.JAPAN give conf/design/blue_ja_JP.properties; StringBuffer appends a null colorId
        // as the text null.
        fileName.append(colorId);                //カラーデザインID
        fileName.append(locale != null ? LOCALE_SEPARATER + locale.toString() : StringUtil.EMPTY_STRING); //ロケール
        fileName.append(PROPERTY_EXT);           //拡張子

        AdministrationFile adminFile = new AdministrationFile(fileName.toString());
        try {
            return adminFile.getInputStream();
        } catch (IOException e) {
            // As in the other methods, the log names the exact file that failed and the method
            // returns null.
            Report.error.writeDetail(new ReportRecord(AccessSecurityMessageBundle.getMessage("access.security.file.not.found", fileName.toString())), e);
            return null;
        }
    }

    /**
     * クライアントタイプごとのカラー保持のための Properties を取得するための InputStream で取得します。
     *
     * @param locale ロケール
     * @return クライアントタイプごとの カラー保持のための Properties を取得するための InputStream オブジェクト
     */
    @Override
    public InputStream getPropertyStreamAsColor(Locale locale) {
        StringBuffer fileName = new StringBuffer();
        //ロケール別ファイル生成
        fileName.append(I18N_FOLDER);    //ディレクトリ
        // Unlike the color design files, the color prefix files live under the i18n folder, for
        // example conf/i18n/color_ja_JP.properties for Locale.JAPAN.
        fileName.append(COLOR_PRIFIX);   //プレフィックス
        fileName.append(locale != null ? LOCALE_SEPARATER + locale.toString() : StringUtil.EMPTY_STRING); //ロケール
        fileName.append(PROPERTY_EXT);   //拡張子

        AdministrationFile adminFile = new AdministrationFile(fileName.toString());
        try {
            return adminFile.getInputStream();
        } catch (IOException e) {
            Report.error.writeDetail(new ReportRecord(AccessSecurityMessageBundle.getMessage("access.security.file.not.found", fileName.toString())), e);
            return null;
        }
    }
}
