package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.validation;

/**
 * バリデートメッセージクラス。
 */
public class ValidationMessage {
    /**
     * All six codes share the one type field, so a message is either a problem (1 to 3) or a task
     * (4 to 6), never both; new codes must not reuse these values.
     */
    public static final int PROBLEM_INFO = 1;
    public static final int PROBLEM_WARNING = 2;
    public static final int PROBLEM_ERROR = 3;
    public static final int PRIORITY_LOW = 4;
    public static final int PRIORITY_NORMAL = 5;
    public static final int PRIORITY_HIGH = 6;
    /**
     * Starts at -1, which matches no code, so a message built with the no-argument constructor
     * answers false to every isXxx check, including isProblemMessage and isTaskMessage.
     */
    private int mType = -1;
    private String mLocalizedMessage;
    private String mLocalizedLocation;
    private Object mSource;

    /**
     * コンストラクタ。
     */
    protected ValidationMessage() {
        super();
    }

    /**
     * コンストラクタ。
     * <p/>
     *
     * @param type              ValidationMessage.PROBLEM_WARNING etc...
     * @param localizedMessage  A localized message that can be displayed, never null.
     * @param localizedLocation A localized location, can be null.
     * @param source            The source object that caused this problem (optional), can be null.
     */
    protected ValidationMessage(int type, String localizedMessage, String localizedLocation,
            Object source) {
        // The type is stored as given and not checked, so a value outside 1 to 6 gives a message
        // that is neither a problem nor a task message.
        mType = type;
        mLocalizedMessage = localizedMessage;
        mLocalizedLocation = localizedLocation;
        mSource = source;
    }

    /**
     * バリデーション対象位置文言取得メソッド。
     * @return バリデーション対象位置文言
     */
    public String getLocalizedLocation() {
        return mLocalizedLocation;
    }

    /**
     * バリデーションメッセージ文言取得メソッド。
     * @return バリデーションメッセージ文言
     */
    public String getLocalizedMessage() {
        return mLocalizedMessage;
    }

    /**
     * バリデーション対象オブジェクト取得メソッド。
     * @return バリデーション対象オブジェクト
     */
    public Object getSource() {
        return mSource;
    }

    /**
     * バリデーションメッセージ種別取得メソッド。
     * @return バリデーションメッセージ種別
     */
    public int getType() {
        return mType;
    }

    /**
     * エラーメッセージ判定メソッド。
     * @return true:エラー
     */
    public boolean isError() {
        return getType() == ValidationMessage.PROBLEM_ERROR;
    }

    /**
     * 情報メッセージ判定メソッド。
     * @return true:情報
     */
    public boolean isInfo() {
        return getType() == ValidationMessage.PROBLEM_INFO;
    }

    /**
     * 優先度高メッセージ判定メソッド。
     * @return true:優先度高
     */
    public boolean isPriorityHigh() {
        return getType() == ValidationMessage.PRIORITY_HIGH;
    }

    /**
     * 優先度低メッセージ判定メソッド。
     * @return true:優先度低
     */
    public boolean isPriorityLow() {
        return getType() == ValidationMessage.PRIORITY_LOW;
    }

    /**
     * 優先度通常メッセージ判定メソッド。
     * @return true:優先度通常
     */
    public boolean isPriorityNormal() {
        return getType() == ValidationMessage.PRIORITY_NORMAL;
    }

    /**
     * 問題ありメッセージ判定メソッド。
     * @return true:情報、警告、エラー
     */
    public boolean isProblemMessage() {
        // Covers types 1 to 3 only; it and isTaskMessage never both hold for the same message.
        return isInfo() || isWarning() || isError();
    }

    /**
     * タスクメッセージ判定メソッド。
     * @return true:優先度高、低、通常
     */
    public boolean isTaskMessage() {
        // Covers types 4 to 6 only, the priority codes kept apart from the problem codes.
        return isPriorityHigh() || isPriorityLow() || isPriorityNormal();
    }

    /**
     * 警告メッセージ判定メソッド。
     * @return true:警告
     */
    public boolean isWarning() {
        return getType() == ValidationMessage.PROBLEM_WARNING;
    }
}
