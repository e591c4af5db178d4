package jp.co.eldeto.foundation.utility;

/**
 * このクラスは、エラーイベント自体を抽象化します。
 * ErrorEventListener インスタンスは、現在のエラー状態をユーザーに報告するときにこのオブジェクトを使用します。
 */
public class ErrorEvent {
    //エラーまたは例外
    private Throwable ERROR_OR_EXCEPTION;
    //問題があるオブジェクト (null の可能性あり)
    private Object    PROBLEM_OBJECT;
    //エラーのメッセージ。
    private String    MESSAGE;

    /**
     * 受け取ったエラーについての情報を含む ErrorEvent オブジェクトを生成し、初期化します。
     */
    public ErrorEvent( Throwable t, Object obj ) {
        ERROR_OR_EXCEPTION = t;
        PROBLEM_OBJECT     = obj;
    }

    /**
     * 受け取ったエラーについての情報を含む ErrorEvent オブジェクトを生成し、初期化します。
     */
    public ErrorEvent( Throwable t, String msg, Object obj ) {
        // The message is set after delegating, so it overrides the exception's message in
        // getMessage.
        this( t, obj );
        MESSAGE = msg;
    }

    /**
     * エラーを引き起こした原因のオブジェクトへの参照を取得します。
     * @return Object このイベントのエラーを引き起こしたオブジェクトへの参照、または null
     */
    public Object getObject(){
        return PROBLEM_OBJECT;
    }

    /**
     * エラーメッセージを返します。メッセージが設定されていない場合は、エラーのメッセージを返します。
     * @return String エラーメッセージ、または null
     */
    public String getMessage(){
        // A message set through the constructor always takes priority.
        if ( MESSAGE != null ) return MESSAGE;
        // If no message was given, the throwable must be non-null, or a NullPointerException is
        // thrown here.
        return getException().getMessage();
    }
    /**
     * エラーを引き起こした原因の Exception を保持する変数へのアクセスをサポートします。
     * @return Throwable エラーを引き起こした原因の例外、またはnull
     */
    public Throwable getException() {
        return ERROR_OR_EXCEPTION;
    }
}
