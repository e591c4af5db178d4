package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.validation;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * バリデート結果クラス。
 */
public class ValidationResult {
    private ResourceBundle mResourceBundle;
    /**
     * Starts empty rather than null, so hasMessages and getValidationMessages work before anything
     * is added, unless a caller later passes null to setValidationMessageList.
     */
    private List<ValidationMessage> mValidationMessageList = new ArrayList<>();

    /**
     * コンストラクタ。
     */
    public ValidationResult() {
        super();
    }

    /**
     * コンストラクタ。
     * <p>
     *
     * @param resourceBundle to use for messages lookup, can be null
     */
    public ValidationResult(ResourceBundle resourceBundle) {
        super();
        mResourceBundle = resourceBundle;
    }

    /**
     * 内部向けバリデートメッセージ追加メソッド。
     * @param type ValidationMessage.PROBLEM_WARNING etc...
     * @param messageKey message key to use for message lookup, never null.
     * @param messageArguments message context arguments, may be null.
     * @param locationKey location key to use for message lookup, can be null.
     * @param locationArguments location context arguments, may be null.
     * @param source value to set for the source.
     */
    private void add(int type, String messageKey, Object[] messageArguments, String locationKey,
            Object[] locationArguments, Object source) {
        // Only the message key is required; the location key and both argument arrays may be null.
        if (messageKey == null) {
            throw new NullPointerException("Cannot add a null message");
        }

        // The key is also the fallback, so with no bundle or no entry the raw key itself becomes
        // the message text.
        String localizedMessage = lookup(messageKey, messageKey);
        // A message read from the bundle is not null, and without a bundle it falls back to the
        // non-null key, so only the arguments decide whether formatting runs. Because
        // MessageFormat is used, a single quote in the text must be doubled, for example "can''t
        // {0}" with argument "drop" gives "can't drop".
        if (messageArguments != null && localizedMessage != null) {
            localizedMessage = MessageFormat.format(localizedMessage, messageArguments);
        }

        // A null location key makes lookup return null, so the location stays null and the
        // formatting below is skipped.
        String localizedLocation = lookup(locationKey, locationKey);
        // Formatting is skipped when there are arguments but no location text, which is the
        // null-key case.
        if (locationArguments != null && localizedLocation != null) {
            localizedLocation = MessageFormat.format(localizedLocation, locationArguments);
        }

        add(new ValidationMessage(type, localizedMessage, localizedLocation, source));
    }

    /**
     * 外部公開向けバリデートメッセージ追加メソッド。
     * @param message バリデートメッセージ
     */
    public void add(ValidationMessage message) {
        // Adds straight to whatever list is current, including one handed in through
        // setValidationMessageList; no check for null messages or duplicates.
        getValidationMessageList().add(message);
    }

    /**
     * エラーメッセージ追加メソッド。
     * @param messageKey message key to use for message lookup, never null.
     * @param messageArguments message context arguments, may be null.
     * @param locationKey location key to use for message lookup, can be null.
     * @param locationArguments location context arguments, may be null.
     * @param source value to set for the source.
     */
    public void addError(String messageKey, Object[] messageArguments, String locationKey,
            Object[] locationArguments, Object source) {
        add(ValidationMessage.PROBLEM_ERROR, messageKey, messageArguments, locationKey,
                locationArguments, source);
    }

    /**
     * エラーメッセージ追加メソッド。
     * @param messageKey message key to use for message lookup, never null.
     * @param locationKey location key to use for message lookup, can be null.
     * @param source value to set for the source.
     */
    public void addError(String messageKey, String locationKey, Object source) {
        add(ValidationMessage.PROBLEM_ERROR, messageKey, null, locationKey, null, source);
    }

    /**
     * 情報メッセージ追加メソッド。
     * @param messageKey message key to use for message lookup, never null.
     * @param messageArguments message context arguments, may be null.
     * @param locationKey location key to use for message lookup, can be null.
     * @param locationArguments location context arguments, may be null.
     * @param source value to set for the source.
     */
    public void addInfo(String messageKey, Object[] messageArguments, String locationKey,
            Object[] locationArguments, Object source) {
        add(ValidationMessage.PROBLEM_INFO, messageKey, messageArguments, locationKey,
                locationArguments, source);
    }

    /**
     * 情報メッセージ追加メソッド。
     * @param messageKey message key to use for message lookup, never null.
     * @param locationKey location key to use for message lookup, can be null.
     * @param source value to set for the source.
     */
    public void addInfo(String messageKey, String locationKey, Object source) {
        add(ValidationMessage.PROBLEM_INFO, messageKey, null, locationKey, null, source);
    }

    /**
     * 優先度高メッセージ追加メソッド。
     * @param messageKey message key to use for message lookup, never null.
     * @param messageArguments message context arguments, may be null.
     * @param locationKey location key to use for message lookup, can be null.
     * @param locationArguments location context arguments, may be null.
     * @param source value to set for the source.
     */
    public void addPriorityHigh(String messageKey, Object[] messageArguments, String locationKey,
            Object[] locationArguments, Object source) {
        add(ValidationMessage.PRIORITY_HIGH, messageKey, messageArguments, locationKey,
                locationArguments, source);
    }

    /**
     * 優先度高メッセージ追加メソッド。
     * @param messageKey message key to use for message lookup, never null.
     * @param locationKey location key to use for message lookup, can be null.
     * @param source value to set for the source.
     */
    public void addPriorityHigh(String messageKey, String locationKey, Object source) {
        add(ValidationMessage.PRIORITY_HIGH, messageKey, null, locationKey, null, source);
    }

    /**
     * 優先度低メッセージ追加メソッド。
     * @param messageKey message key to use for message lookup, never null.
     * @param messageArguments message context arguments, may be null.
     * @param locationKey location key to use for message lookup, can be null.
     * @param locationArguments location context arguments, may be null.
     * @param source value to set for the source.
     */
    public void addPriorityLow(String messageKey, Object[] messageArguments, String locationKey,
            Object[] locationArguments, Object source) {
        add(ValidationMessage.PRIORITY_LOW, messageKey, messageArguments, locationKey,
                locationArguments, source);
    }

    /**
     * 優先度低メッセージ追加メソッド。
     * @param messageKey message key to use for message lookup, never null.
     * @param locationKey location key to use for message lookup, can be null.
     * @param source value to set for the source.
     */
    public void addPriorityLow(String messageKey, String locationKey, Object source) {
        add(ValidationMessage.PRIORITY_LOW, messageKey, null, locationKey, null, source);
    }

    /**
     * 優先度通常メッセージ追加メソッド。
     * @param messageKey message key to use for message lookup, never null.
     * @param messageArguments message context arguments, may be null.
     * @param locationKey location key to use for message lookup, can be null.
     * @param locationArguments location context arguments, may be null.
     * @param source value to set for the source.
     */
    public void addPriorityNormal(String messageKey, Object[] messageArguments, String locationKey,
            Object[] locationArguments, Object source) {
        add(ValidationMessage.PRIORITY_NORMAL, messageKey, messageArguments, locationKey,
                locationArguments, source);
    }

    /**
     * 優先度通常メッセージ追加メソッド。
     * @param messageKey message key to use for message lookup, never null.
     * @param locationKey location key to use for message lookup, can be null.
     * @param source value to set for the source.
     */
    public void addPriorityNormal(String messageKey, String locationKey, Object source) {
        add(ValidationMessage.PRIORITY_NORMAL, messageKey, null, locationKey, null, source);
    }

    /**
     * 警告メッセージ追加メソッド。
     * @param messageKey message key to use for message lookup, never null.
     * @param messageArguments message context arguments, may be null.
     * @param locationKey location key to use for message lookup, can be null.
     * @param locationArguments location context arguments, may be null.
     * @param source value to set for the source.
     */
    public void addWarning(String messageKey, Object[] messageArguments, String locationKey,
            Object[] locationArguments, Object source) {
        add(ValidationMessage.PROBLEM_WARNING, messageKey, messageArguments, locationKey,
                locationArguments, source);
    }

    /**
     * 警告メッセージ追加メソッド。
     * @param messageKey message key to use for message lookup, never null.
     * @param locationKey location key to use for message lookup, can be null.
     * @param source value to set for the source.
     */
    public void addWarning(String messageKey, String locationKey, Object source) {
        add(ValidationMessage.PROBLEM_WARNING, messageKey, null, locationKey, null, source);
    }

    /**
     * リソースバンドル取得メソッド。
     * @return リソースバンドル
     */
    public ResourceBundle getResourceBundle() {
        return mResourceBundle;
    }

    /**
     * バリデーションメッセージリスト取得メソッド。
     * @return バリデーションメッセージリスト
     */
    protected List<ValidationMessage> getValidationMessageList() {
        return mValidationMessageList;
    }

    /**
     * バリデーションメッセージリスト取得メソッド。
     * @return バリデーションメッセージリスト配列
     */
    public ValidationMessage[] getValidationMessages() {
        // Sized from the same list it copies, so the array matches the list exactly; it holds the
        // same message objects, so changing a message changes the result too.
        return mValidationMessageList.toArray(
                new ValidationMessage[mValidationMessageList.size()]);
    }

    /**
     * メッセージ有無判定メソッド。
     * @return true:メッセージあり
     */
    public boolean hasMessages() {
        // Counts every type, so a result holding only info or task messages still reports true
        // here.
        return !getValidationMessageList().isEmpty();
    }

    /**
     * リソースバンドルルックアップメソッド。
     * @param key       キー
     * @param alternate 代替文字列
     * @return リソースバンドル文字列
     */
    protected String lookup(String key, String alternate) {
        // Checking for null first keeps ResourceBundle.getString from receiving a null key, which
        // it rejects with a NullPointerException.
        if (key == null) {
            return alternate;
        }
        if (getResourceBundle() == null) {
            return alternate;
        }
        try {
            return getResourceBundle().getString(key);
        } catch (MissingResourceException ex) {
            return alternate;
        }
    }

    /**
     * リソースバンドルセットメソッド。
     * @param resourceBundle リソースバンドル
     */
    public void setResourceBundle(ResourceBundle resourceBundle) {
        mResourceBundle = resourceBundle;
    }

    /**
     * バリデーションメッセージリストセットメソッド。
     * @param validationMessageList バリデーションメッセージリスト
     */
    public void setValidationMessageList(List<ValidationMessage> validationMessageList) {
        // The list is used as given, not copied, so later changes by the caller show up here;
        // passing null makes add and hasMessages throw.
        mValidationMessageList = validationMessageList;
    }
}
