package jp.co.eldeto.foundation.security.batch;

import java.io.Serializable;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.system.security.IdentifierManager;

/**
 * 収集スケジューリング情報単体
 */
public class Batch implements Serializable {
    /** プログラム言語：Java */
    public static final String LANG_JAVA        =  "JAVA";

    /** プログラム言語：JavaScript */
    public static final String LANG_JAVA_SCRIPT =  "JavaScript";

    /** バッチID */
    private String batchId = StringUtil.EMPTY_STRING;

    /** バッチ説明 */
    private String description = StringUtil.EMPTY_STRING;

    /** バッチ名称 */
    private String name = StringUtil.EMPTY_STRING;

    /** プログラム言語（LANG_JAVA、LANG_JAVA_SCRIPT） */
    private String programLanguage = LANG_JAVA_SCRIPT;

    /** プログラムパス */
    private String programPath = StringUtil.EMPTY_STRING;

    /** 起動年 */
    private int runYear = -1;

    /** 起動月 */
    private int runMonth = -1;

    /** 起動週 */
    private int runDayWeek = -1;

    /** 起動日 */
    private int runDay = -1;

    /** 起動時 (0-23) */
    private int runHour = -1;

    /** 起動分 (0-59) */
    private int runMinute = -1;

    /** 起動秒 (0-59) */
    private int runSecond = -1;

    /** 有効/無効 */
    private boolean validate = false;

    /**
     * 空のインスタンスを生成
     */
    public Batch() {
        // Each no-argument instance asks IdentifierManager for an ID, so two default-built batches
        // get whatever distinct IDs that manager issues, not an empty ID.
        this.setBatchId(IdentifierManager.getInstance().getIdentifier());
    }

    /**
     * Batch IDを指定してインスタンスを生成
     * @param batchId バッチID
     */
    public Batch(String batchId) {
        this.setBatchId(batchId);
    }

    /**
     * バッチIDを取得
     * @return バッチID
     */
    public String getBatchId() {
        return this.batchId;
    }

    /**
     * バッチ説明を取得
     * @return バッチ説明
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * バッチ名称を取得
     * @return バッチ名称
     */
    public String getName() {
        return this.name;
    }

    /**
     * プログラム言語を取得
     * @return プログラム言語
     */
    public String getProgramLanguage() {
        return this.programLanguage;
    }

    /**
     * プログラムパスを取得
     * @return プログラムパス
     */
    public String getProgramPath() {
        return this.programPath;
    }

    /**
     * 起動日を取得
     * @return 起動日
     */
    public int getRunDay() {
        return this.runDay;
    }

    /**
     * 起動週を取得
     * @return 起動週
     */
    public int getRunDayWeek() {
        return this.runDayWeek;
    }

    /**
     * 起動時を取得 (0-23)
     * @return 起動時
     */
    public int getRunHour() {
        return this.runHour;
    }

    /**
     * 起動分を取得 (0-59)
     * @return 起動分
     */
    public int getRunMinute() {
        return this.runMinute;
    }

    /**
     * 起動月を取得 (1-12):１月始まり
     * @return 起動月
     */
    public int getRunMonth() {
        return this.runMonth;
    }

    /**
     * 起動秒を取得 (0-59)
     * @return 起動秒
     */
    public int getRunSecond() {
        return this.runSecond;
    }

    /**
     * 起動年を取得。
     * @return 起動年
     */
    public int getRunYear() {
        return this.runYear;
    }

    /**
     * バッチ有効/無効を取得
     * @return 有効
     */
    public boolean isValidate() {
        return this.validate;
    }

    /**
     * バッチIDを設定
     * @param batchId バッチID
     */
    protected void setBatchId(String batchId) {
        // Subclasses and the constructors go through here, so batchId is never null and getBatchId
        // needs no null check.
        if (batchId == null) batchId = StringUtil.EMPTY_STRING;

        this.batchId = batchId;
    }

    /**
     * バッチ説明を設定
     * @param description 説明
     */
    public void setDescription(String description) {
        if (description == null) description = StringUtil.EMPTY_STRING;

        this.description = description;
    }

    /**
     * バッチ名称を設定
     * @param name 名称
     */
    public void setName(String name) {
        if (name == null) name = StringUtil.EMPTY_STRING;

        this.name = name;
    }

    /**
     * プログラム言語を設定
     * @param programLanguage プログラム言語
     */
    public void setProgramLanguage(String programLanguage) {
        // Only the exact strings "JAVA" and "JavaScript" are kept; null or anything else,
        // including "java" or "Java", silently becomes LANG_JAVA_SCRIPT.
        if (programLanguage == null) {
            programLanguage = LANG_JAVA_SCRIPT;
        } else if (!LANG_JAVA_SCRIPT.equals(programLanguage) && !LANG_JAVA.equals(programLanguage)) {
            programLanguage = LANG_JAVA_SCRIPT;
        }

        this.programLanguage = programLanguage;
    }

    /**
     * プログラムパスを設定
     * @param programPath プログラムパス
     */
    public void setProgramPath(String programPath) {
        if (programPath == null) programPath = StringUtil.EMPTY_STRING;

        this.programPath = programPath;
    }

    /**
     * 起動日を設定。<br>
     * 有効範囲外の場合、「-1」（指定しない状態）を設定。
     * @param runDay 1 ~ 31
     */
    public void setRunDay(int runDay) {
        // Any value outside 1 to 31 stores -1, meaning not specified, rather than throwing. The
        // day is not checked against the month, so 31 is kept even with runMonth set to 2.
        if (1 <= runDay && runDay <= 31) {
            this.runDay = runDay;
        } else {
            this.runDay = -1;
        }
    }

    /**
     * 起動週を設定。<br>
     * 有効範囲外の場合、「-1」（指定しない状態）を設定。
     * @param runDayWeek 0 ~ 6(日曜:0, 月曜:1, 火曜:2, 水曜:3, 木曜:4, 金曜:5, 土曜:6)
     */
    public void setRunDayWeek(int runDayWeek) {
        // Sunday is 0 and Saturday is 6; 7 does not wrap to Sunday but becomes -1.
        if (0 <= runDayWeek && runDayWeek <= 6) {
            this.runDayWeek = runDayWeek;
        } else {
            this.runDayWeek = -1;
        }
    }

    /**
     * 起動時を設定。<br>
     * 有効範囲外の場合、「-1」（指定しない状態）を設定。
     * @param runHour 時 (0-23)
     */
    public void setRunHour(int runHour) {
        // 24 is out of range and becomes -1, not midnight.
        if (0 <= runHour && runHour <= 23) {
            this.runHour = runHour;
        } else {
            this.runHour = -1;
        }
    }

    /**
     * 起動分を設定。<br>
     * 有効範囲外の場合、「-1」（指定しない状態）を設定。
     * @param runMinute 分 (0-59)
     */
    public void setRunMinute(int runMinute) {
        // Out-of-range values such as 60 become -1; they are not carried into the hour.
        if (0 <= runMinute && runMinute <= 59) {
            this.runMinute = runMinute;
        } else {
            this.runMinute = -1;
        }
    }

    /**
     * 起動月を設定。<br>
     * 有効範囲外の場合、「-1」（指定しない状態）を設定。
     * @param runMonth 1 ~ 12: (１月:1, ２月:2, ３月:3, ４月:4, ５月:5, ６月:6, ７月:7, ８月:8, ９月:9, １０月:10, １１月:11, １２月:12)
     */
    public void setRunMonth(int runMonth) {
        // Months start at 1, so 0, a zero-based January, is out of range and becomes -1.
        if (1 <= runMonth && runMonth <= 12) {
            this.runMonth = runMonth;
        } else {
            this.runMonth = -1;
        }
    }

    /**
     * 起動秒を設定。<br>
     * 有効範囲外の場合、「-1」（指定しない状態）を設定。
     * @param runSecond 秒 (0-59)
     */
    public void setRunSecond(int runSecond) {
        // 60 is rejected, so a leap second cannot be stored and becomes -1.
        if (0 <= runSecond && runSecond <= 59) {
            this.runSecond = runSecond;
        } else {
            this.runSecond = -1;
        }
    }

    /**
     * 起動年を設定。<br>
     * 有効範囲外の場合、「-1」（指定しない状態）を設定。
     * @param runYear 年
     */
    public void setRunYear(int runYear) {
        // Only negative values are rejected, so 0 and any positive year are stored as given; there
        // is no upper bound.
        if (0 <= runYear) {
            this.runYear = runYear;
        } else {
            this.runYear = -1;
        }
    }

    /**
     * 有効設定
     * @param validFlg 有効
     */
    public void setValidate(boolean validFlg) {
        this.validate = validFlg;
    }
}
