/*
 * Lists the output formats the wizard offers, each pairing a format code with its radio-button
 * label; ITEMS and values() share declaration order, so a radio index maps straight back to a
 * format code.
 */
package jp.co.eldeto.app.producer.core.docgen.wizards;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 設計書出力フォーマット管理enum
 * 
 */
public enum ReportFormat {
    /** Microsoft Word */
    DOC("doc", "Microsoft Word (*.doc)"),

    /** Portable Document Format */
    PDF("pdf", "PDF (*.pdf)"),

    /** HyperText Markup Language */
    HTML("html", "HTML (*.html)");

    /** 表示項目リスト */
    private static final String[] ITEMS;
    static {
        List<String> items = new ArrayList<String>();
        // values() returns the constants in declaration order, so ITEMS[i] is the label of
        // values()[i].
        for (ReportFormat reportFormat : ReportFormat.values()) {
            items.add(reportFormat.item);
        }
        ITEMS = items.toArray(new String[items.size()]);
    }

    /** 出力フォーマット形式 */
    private String outputFormat;

    /** ラジオボタンの表示テキスト */
    private String item;

    /**
     * コンストラクタ
     * 
     * @param format
     *            出力フォーマット形式
     * @param item
     *            ラジオボタンの表示テキスト
     */
    private ReportFormat(String format, String item) {
        this.outputFormat = format;
        this.item = item;
    }

    /**
     * 引数indexによりラジオボタンリストの何番目のラジオボタンが選択されているかを判別し、対応する出力フォーマットをreturnします。
     * 
     * @param index
     *            ラジオボタンリストでのラジオボタン選択番号
     * @return 出力フォーマットタイプ。範囲外の場合は空文字
     */
    public static String getOutputFormat(int index) {

        try {
            // Any out-of-range index, negative ones included, raises
            // ArrayIndexOutOfBoundsException, which is caught here as IndexOutOfBoundsException
            // and yields an empty string; for example, index 2 gives "html" and index 3 gives "".
            return ReportFormat.values()[index].outputFormat;
        } catch (IndexOutOfBoundsException e) {
            return "";
        }

    }

    /**
     * ラジオボタンの表示項目リスト取得
     * 
     * @return 表示項目リスト
     */
    public static String[] getItems() {
        return ITEMS;
    }

}
