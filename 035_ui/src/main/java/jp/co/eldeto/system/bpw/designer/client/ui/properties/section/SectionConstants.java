package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

/**
 * プロパティセクション定数クラス<br/>
 *
 * セクションで使用する定数を定義する<br/>
 * <p>
 */
/* package */ class SectionConstants {

    /** true */
    public static final String TRUE = "1";

    /** false */
    public static final String FALSE = "0";

}
