package jp.co.eldeto.foundation.ackwkf;

import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.scenario.core.VirtualSession4Script;
import jp.co.eldeto.system.common.Converter;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * 承認ワークフロー申請者側クラスです。
 *
 * <p>
 *
 * 申請者側でコンポーネント【承認申請ワークフロー】を利用する際に使用するクラスです。<br>
 * インスタンスについてはAckManageFactoryのgetAckApplicantメソッドを参照して下さい。<br>
 * <br>
 * &nbsp;&nbsp;AckApplicant定数<CODE><pre>
 *
 * var ACK_USR_CD = 'user1' ;
 * var CONNECT_ID = 'CONNECT' ;
 * var factory = AckManageFactory.getFactory() ;
 * var applicant = factory.getAckApplicant( ACK_USR_CD, CONNECT_ID ) ;
 *
 *【第一引数　着信時ユーザCD】:AckApplicantのコンストラクタに指定した承認申請者USERCD
 *【第二引数　着信時接続ID】:AckApplicantのコンストラクタに指定した接続ID
 * </pre></CODE><br>
 */
public class AckApplicant extends WorkFlow {

    /** デバッグフラグ */
    private static final boolean DEBUG = false ;

    /** 個人化処理で使用する JavaScript アプレケーション名 */
    private static final String jsName = "AckApplicant" ;

    /**
     * Both stay null when the constructor returns early because entry() failed; every method below
     * then builds its session from those nulls.
     */
    private String user_cd = null ;
    private String connectID = null ;

    /**
     * コンストラクタ。
     *
     * @param user_cd 承認申請者USERCD
     * @param connectID 接続ID
     */
    public AckApplicant( String user_cd, String connectID ) {
        // 仮想ユーザ作成・ログイン
        VirtualSession4Script vs4s = new VirtualSession4Script( user_cd, connectID ) ;
        // The outer try exists so that exit() runs on every path out of the constructor, including
        // the early return after a failed entry().
        try {
            try {
                // entry() must come before makeScope, so the personalized scope is loaded while
                // logged in as this applicant.
                vs4s.entry() ;
            } catch ( Exception e ) {
                Log.sysErr( "AckApplicant constructor: Exception!" ) ;
                Log.sysErr( e ) ;
                // The object is still created on this path, but makeScope was never called and
                // user_cd and connectID stay null, so later calls run without a loaded scope.
                return ;
            }

            // The script application receives the same user code and connect ID that the session
            // was built from, in that order.
            Object[] args = new Object[2] ;
            args[0] = user_cd ;
            args[1] = connectID ;

            // シナリオデータの個人化スコープを JavaScript にロード
            makeScope( jsName, args ) ;

            // 個人化されたオブジェクトではない、必要なものを保存
            this.user_cd = user_cd ;
            // The fields are assigned only after makeScope returns, so a failure inside makeScope
            // leaves them null.
            this.connectID = connectID ;
        } finally {
            // The virtual session is closed as soon as construction ends; each public method opens
            // its own session with the stored user code and connect ID.
            vs4s.exit() ;
        }
    }

    /**
     * アイテムの承認申請開始。
     *
     * 申請対象となるアイテムオブジェクトと付加情報Mapを指定してアイテムの承認を開始します。<br>
     * 正常に処理された場合はアイテムの一意のＩＤが戻り値となります。<br>
     *
     * <br><br>
     *  承認ルートロック機能<br>
     *   jp/co/eldeto/config/module/ackwkf/im_ack.propertiesの policy.flow.normal.lock.route プロパティが<br>
     *   falseの場合 アイテム登録画面のルート選択時に通常申請の承認ルートをロック。<br>
     *   trueの場合 アイテム登録時に通常申請の承認ルートが変更されていないかチェック。<br>
     *   いずれも変更された場合は例外を発行し処理を中断。<br>
     *  <br>
     *
     * <pre>
     *
     * item には、アクセス可能な JavaScript 上のスコープ名を指定
     * 例）os,addrbook など
     * comment には、申請時のコメントを記述
     * proc には、以下の AckNextFunc のフラグを指定
     *
     * 【proceedingアーギュメントについて】
     * IM_ACK_ONE ： 一段のみのワークフローを処理する。
     * （AckNextFuncのmakeOneAckNextメソッド参照）
     * IM_ACK_MULTI ：多段のワークフローを処理する。
     * （AckNextFuncのmakeMultipleAckNextメソッド参照）
     * IM_ACK_FINISH ：承認終了する。
     * （AckNextFuncのmakeAckNextメソッド参照）
     * comment_list の中には、コメントを入れ子配列構造で指定。
     * escalation は、権限委譲先のユーザ CD いない場合は null を指定
     *
     * ↓以下は、オプショナルな引数 ( item ,コメント , 承認を処理させる宛先のオブジェクト
     * ( AckNextFunc で生成する
     * culator は、配信日時を指定 省略した場合は即時配信
     * second は true を指定した場合は、
     *    申請者自身の2次承認とする
     * second が未指定 または false が指定された場合は、
     * 申請者自身の２次承認が不要であればその承認を自動で済ませる
     *
     * 戻り値が null の場合は処理失敗
     * </pre>
     *
     *  引数 ackItem に不正な値を設定した場合は、正常に登録できない場合があります。<br>
     *  また、以下の例外もスローされないので<br>
     *  アイテムの主キーについて、想定外の値が設定されていないかチェックして下さい。<br>
     *  <ul>
     *  <li>jp.co.eldeto.system.common.IMException
     *  <li>jp.co.eldeto.system.javascript.JavaScriptException
     *  <li>jp.co.eldeto.system.scenario.TransactionException
     *  <li>jp.co.eldeto.system.scenario.MeaningException
     *  <li>java.lang.Exception
     *  </ul>
     *
     * @param ackItem 申請するアイテムオブジェクト
     * @param prop 付加情報として任意のプロパティを記述(連絡先等)
     * @param ack 申請フロー構築部の戻り値 nullの場合は承認ルート未決定状態で申請を行う。
     * @param nego ネゴシエートオブジェクト
     * @return 申請フローの検索キー（承認ワークフローで一意になる値）
     */
    public Number apply( AckItem ackItem,
                         String prop,
                         Map ack,
                         Map nego ) {

        // 仮想ユーザ作成・ログイン
        VirtualSession4Script vs4s = new VirtualSession4Script( user_cd, connectID ) ;
        // Each call logs in a new virtual session and logs it out in the finally block, so no
        // login state is carried between calls.
        try {
            try {
                vs4s.entry() ;
            } catch ( Exception e ) {
                // A failed login is not logged here and looks the same to the caller as a script
                // failure: both return null.
                return null ;
            }

            Object[] args = new Object[4] ;
            // ackItem is dereferenced without a check, so a null item throws NullPointerException;
            // the finally block still runs exit().
            args[0] = ackItem.getScope() ;
            args[1] = prop ;
            if ( ack != null ) {
                // The route map is wrapped as a script object; null is passed through as is and
                // means no route has been decided yet.
                args[2] = new ValueObject( ack ) ;
            } else {
                args[2] = null ;
            }
            if ( nego != null ){
                // The negotiation map is converted to a script object, and null is passed through
                // unchanged.
                args[3] = Converter.MapToObject( nego ) ;
            } else {
                args[3] = null ;
            }

            // Context.enter() is paired with Context.exit() in the inner finally, so the script
            // context is released even if the call throws.
            Context cx = Context.enter();
            Object result = null ;
            try {
                // A JavaScriptException is logged and swallowed, leaving result null, so the
                // caller gets null and never an exception.
                result = scope.call(cx, "apply", args) ;
            } catch ( JavaScriptException j ) {
                Log.sysErr( "AckApplicant apply: Exception!" ) ;
                Log.sysErr( j ) ;
            } finally {
                Context.exit();
            }

            // Any non-numeric result, including the null left by a caught exception, becomes null;
            // a numeric result is returned as the item key.
            if ( !( result instanceof Number ) ) {
                return null ;
            }
            return (Number)result ;
        } finally {
            vs4s.exit() ;
        }
    }

    /**
     * アイテムの承認申請開始。
     *
     * 申請対象となるアイテムオブジェクトと付加情報Mapを指定してアイテムの承認を開始します。<br>
     * 正常に処理された場合はアイテムの一意のＩＤが戻り値となります。<br>
     *   第5引数 isTransaction に true を指定した場合<br>
     *   すでにトランザクションが開始されている場合は、引数 isTransactionは無視されます。<br>
     *   既存トランザクションは、コミットもロールバックもされずに処理を終了します。<br>
     *   トランザクションの永続化をしない場合は、false を指定するか省略して下さい。<br>
     *   <br>
     *   【注意】true を指定した場合、トランザクションをコミットするまでは
     *    アイテムのロックされます。<br>
     *    そのため、ロールバックするまでは、アイテムの再申請はできません。<br>
     *    遅延業務は、永続化対象外で動作します。<br>
     *    ノンへッドモードなど処理を中断できない環境で、
     *    遅延業務から当メソッド処理を使用する場合は、
     *    アイテムのロック解除処理などを別途実装して下さい。<br>
     *
     * <br><br>
     *  承認ルートロック機能<br>
     *   jp/co/eldeto/config/module/ackwkf/im_ack.propertiesの policy.flow.normal.lock.route プロパティが<br>
     *   falseの場合 アイテム登録画面のルート選択時に通常申請の承認ルートをロック。<br>
     *   trueの場合 アイテム登録時に通常申請の承認ルートが変更されていないかチェック。<br>
     *   いずれも変更された場合は例外を発行し処理を中断。<br>
     *  <br>
     *
     * <pre>
     *
     * item には、アクセス可能な JavaScript 上のスコープ名を指定
     * 例）os,addrbook など
     * comment には、申請時のコメントを記述
     * proc には、以下の AckNextFunc のフラグを指定
     *
     * 【proceedingアーギュメントについて】
     * IM_ACK_ONE ： 一段のみのワークフローを処理する。
     * （AckNextFuncのmakeOneAckNextメソッド参照）
     * IM_ACK_MULTI ：多段のワークフローを処理する。
     * （AckNextFuncのmakeMultipleAckNextメソッド参照）
     * IM_ACK_FINISH ：承認終了する。
     * （AckNextFuncのmakeAckNextメソッド参照）
     * comment_list の中には、コメントを入れ子配列構造で指定。
     * escalation は、権限委譲先のユーザ CD いない場合は null を指定
     *
     * ↓以下は、オプショナルな引数 ( item ,コメント , 承認を処理させる宛先のオブジェクト
     * ( AckNextFunc で生成する
     * culator は、配信日時を指定 省略した場合は即時配信
     * second は true を指定した場合は、
     *    申請者自身の2次承認とする
     * second が未指定 または false が指定された場合は、
     * 申請者自身の２次承認が不要であればその承認を自動で済ませる
     *
     * 戻り値が null の場合は処理失敗
     * </pre>
     *
     *  引数 ackItem に不正な値を設定した場合は、正常に登録できない場合があります。<br>
     *  また、以下の例外もスローされないので<br>
     *  アイテムの主キーについて、想定外の値が設定されていないかチェックして下さい。<br>
     *  <ul>
     *  <li>jp.co.eldeto.system.common.IMException
     *  <li>jp.co.eldeto.system.javascript.JavaScriptException
     *  <li>jp.co.eldeto.system.scenario.TransactionException
     *  <li>jp.co.eldeto.system.scenario.MeaningException
     *  <li>java.lang.Exception
     *  </ul>
     *
     * @param ackItem 申請するアイテムオブジェクト
     * @param prop 付加情報として任意のプロパティを記述(連絡先等)
     * @param ack 申請フロー構築部の戻り値 nullの場合は承認ルート未決定状態で申請を行う。
     * @param nego ネゴシエートオブジェクト
     * @param isTransaction トランザクション永続化有無
     * @return 申請フローの検索キー（承認ワークフローで一意になる値）
     */
    public Number apply( AckItem ackItem,
                         String prop,
                         Map ack,
                         Map nego,
                         boolean isTransaction ) {

        // 仮想ユーザ作成・ログイン
        VirtualSession4Script vs4s = new VirtualSession4Script( user_cd, connectID ) ;
        // This is the same flow as the four-argument apply; the only difference is a fifth script
        // argument carrying the transaction flag.
        try {
            try {
                vs4s.entry() ;
            } catch ( Exception e ) {
                return null ;
            }

            Object[] args = new Object[5] ;
            args[0] = ackItem.getScope() ;
            args[1] = prop ;
            if ( ack != null ) {
                args[2] = new ValueObject( ack ) ;
            } else {
                args[2] = null ;
            }
            if ( nego != null ){
                args[3] = Converter.MapToObject( nego ) ;
            } else {
                args[3] = null ;
            }
            // The flag is boxed because the script call takes Object arguments; the fifth position
            // tells the script apply to use transaction mode.
            args[4] = new java.lang.Boolean(isTransaction) ;

            Context cx = Context.enter();
            Object result = null ;
            try {
                result = scope.call(cx, "apply", args) ;
            } catch ( JavaScriptException j ) {
                Log.sysErr( "AckApplicant apply: Exception!" ) ;
                Log.sysErr( j ) ;
            } finally {
                Context.exit();
            }

            if ( !( result instanceof Number ) ) {
                return null ;
            }
            return (Number)result ;
        } finally {
            vs4s.exit() ;
        }
    }

    /**
     * 現在の状態から申請を再開する。
     *
     * 申請対象となるアイテムオブジェクトとプロパティ情報を指定してアイテムの承認を再開します。<br>
     * 現在の状態から次に進めたい状態に進むために作られています。<br>
     * 例えば、IM_ACK_FLOW_CHANGED状態では今のルートで承認を進めるか、新ルートにするか、<br>
     * 実行結果によって次の状態が変化します。<br>
     *
     * <pre>
     *
     * item には、アクセス可能な JavaScript 上のスコープ名を指定
     * 例） os,addrbook など
     * comment には、再申請時のコメントを記述
     * ack には、以下の AckNextFunc のフラグを指定
     *
     * 【proceedingアーギュメントについて】
     * IM_ACK_ONE ： 一段のみのワークフローを処理する。
     * （AckNextFuncのmakeOneAckNextメソッド参照）
     * IM_ACK_MULTI ：多段のワークフローを処理する。
     * （AckNextFuncのmakeMultipleAckNextメソッド参照）
     * IM_ACK_FINISH ：承認終了する。
     * （AckNextFuncのmakeAckNextメソッド参照）
     * comment_list の中には、コメントを入れ子配列構造で指定。
     * escalation は、権限委譲先のユーザ CD いない場合は null を指定
     * second は true を指定した場合は、申請者自身の2次承認とする。
     * second が未指定 または、false が指定された場合は、
     * 申請者自身の２次承認が不要であればその承認を自動で済ませる
     * 【*設定しないとエラーになります。】
     *
     * 戻り値が null の場合は処理失敗
     * </pre>
     *
     * @param ackItem 再申請するアイテムオブジェクト
     * @param prop 付加情報として任意のプロパティを記述(連絡先等)
     * @param nego ネゴシエートオブジェクト
     * @return 申請フローの検索キー（承認ワークフローで一意になる値）
     */
    public Number retry( AckItem ackItem,
                         String prop,
                         Map nego ) {

        // 仮想ユーザ作成・ログイン
        VirtualSession4Script vs4s = new VirtualSession4Script( user_cd, connectID ) ;
        try {
            try {
                vs4s.entry() ;
            } catch ( Exception e ) {
                return null ;
            }

            // retry passes no route map: the arguments are item scope, property string and
            // negotiation object, in that order.
            Object[] args = new Object[3] ;
            args[0] = ackItem.getScope() ;
            args[1] = prop ;
            if ( nego != null ) {
                args[2] = Converter.MapToObject( nego ) ;
            } else {
                args[2] = null ;
            }

            Context cx = Context.enter();
            Object result = null ;
            try {
                result = scope.call(cx, "retry", args) ;
            } catch ( JavaScriptException j ) {
                Log.sysErr( "AckApplicant retry: Exception!" ) ;
                Log.sysErr( j ) ;
            } finally {
                Context.exit();
            }

            if ( !( result instanceof Number ) ) {
                return null ;
            }
            return (Number)result ;
        } finally {
            vs4s.exit() ;
        }
    }

    /**
     * 現在の状態から申請を再開する。
     *
     * 申請対象となるアイテムオブジェクトとプロパティ情報を指定してアイテムの承認を再開します。<br>
     * 現在の状態から次に進めたい状態に進むために作られています。<br>
     * 例えば、IM_ACK_FLOW_CHANGED状態では今のルートで承認を進めるか、新ルートにするか、<br>
     * 実行結果によって次の状態が変化します。<br>
     *   第4引数 isTransaction に true を指定した場合<br>
     *   すでにトランザクションが開始されている場合は、引数 isTransactionは無視されます。<br>
     *   既存トランザクションは、コミットもロールバックもされずに処理を終了します。<br>
     *   トランザクションの永続化をしない場合は、false を指定するか省略して下さい。<br>
     *   <br>
     *   【注意】true を指定した場合、トランザクションをコミットするまでは
     *    アイテムのロックされます。<br>
     *    そのため、ロールバックするまでは、アイテムの再申請はできません。<br>
     *    遅延業務は、永続化対象外で動作します。<br>
     *    ノンへッドモードなど処理を中断できない環境で、
     *    遅延業務から当メソッド処理を使用する場合は、
     *    アイテムのロック解除処理などを別途実装して下さい。<br>
     *
     * <pre>
     *
     * item には、アクセス可能な JavaScript 上のスコープ名を指定
     * 例） os,addrbook など
     * comment には、再申請時のコメントを記述
     * ack には、以下の AckNextFunc のフラグを指定
     *
     * 【proceedingアーギュメントについて】
     * IM_ACK_ONE ： 一段のみのワークフローを処理する。
     * （AckNextFuncのmakeOneAckNextメソッド参照）
     * IM_ACK_MULTI ：多段のワークフローを処理する。
     * （AckNextFuncのmakeMultipleAckNextメソッド参照）
     * IM_ACK_FINISH ：承認終了する。
     * （AckNextFuncのmakeAckNextメソッド参照）
     * comment_list の中には、コメントを入れ子配列構造で指定。
     * escalation は、権限委譲先のユーザ CD いない場合は null を指定
     * second は true を指定した場合は、申請者自身の2次承認とする。
     * second が未指定 または、false が指定された場合は、
     * 申請者自身の２次承認が不要であればその承認を自動で済ませる
     * 【*設定しないとエラーになります。】
     *
     * 戻り値が null の場合は処理失敗
     * </pre>
     *
     * @param ackItem 再申請するアイテムオブジェクト
     * @param prop 付加情報として任意のプロパティを記述(連絡先等)
     * @param nego ネゴシエートオブジェクト
     * @return 申請フローの検索キー（承認ワークフローで一意になる値）
     * @param isTransaction トランザクション永続化有無
     */
    public Number retry( AckItem ackItem,
                         String prop,
                         Map nego,
                         boolean isTransaction ) {

        // 仮想ユーザ作成・ログイン
        VirtualSession4Script vs4s = new VirtualSession4Script( user_cd, connectID ) ;
        try {
            try {
                vs4s.entry() ;
            } catch ( Exception e ) {
                return null ;
            }

            // The transaction flag goes in the fourth position here, after the negotiation object.
            Object[] args = new Object[4] ;
            args[0] = ackItem.getScope() ;
            args[1] = prop ;
            if ( nego != null ) {
                args[2] = Converter.MapToObject( nego ) ;
            } else {
                args[2] = null ;
            }
            args[3] = new java.lang.Boolean(isTransaction) ;

            Context cx = Context.enter();
            Object result = null ;
            try {
                result = scope.call(cx, "retry", args) ;
            } catch ( JavaScriptException j ) {
                Log.sysErr( "AckApplicant retry: Exception!" ) ;
                Log.sysErr( j ) ;
            } finally {
                Context.exit();
            }

            if ( !( result instanceof Number ) ) {
                return null ;
            }
            return (Number)result ;
        } finally {
            vs4s.exit() ;
        }
    }

    /**
     * アイテムが承認中であることを確認して、申請者に戻す。
     *
     * 申請時に申請者が選択した方法で戻します。<br>
     * ただし、リターンコードには常にIM_ACK_WITHDRAWN(アイテム引き戻し）が返ります。<br>
     *   申請対象の処理状態が承認中(IM_ACK_FLOW)の時にのみ使用可能。<br>
     *<br><br>
     *  承認ルートロック機能<br>
     *  jp/co/eldeto/config/module/ackwkf/im_ack.propertiesの policy.flow.normal.lock.route プロパティが<br>
     *  trueの場合に通常申請にて申請時に選択した承認ルートから変更されているか<br>
     *  いないかをチェックしなくなります。<br>
     *  よって承認中に、一時的に承認ルートを変更するアプリを実装することができます。<br>
     *  後で、申請時に選択した承認ルートに戻した場合に承認中に変更したルートに<br>
     *  まだ変更されていないか、不整合をアプリで実装する必要があります。<br>
     *<br>
     *
     * @param itemNo getCurrentAck戻り値のitemNo
     * @return 結果
     */
    public Number pullBack( String itemNo ) {

        // 仮想ユーザ作成・ログイン
        VirtualSession4Script vs4s = new VirtualSession4Script( user_cd, connectID ) ;
        try {
            try {
                vs4s.entry() ;
            } catch ( Exception e ) {
                return null ;
            }

            // pullBack identifies the item only by its number, and itemNo is passed through
            // without a check.
            Object[] args = new Object[1] ;
            args[0] = itemNo ;

            Context cx = Context.enter();
            Object result = null ;
            try {
                result = scope.call(cx, "pullBack", args) ;
            } catch ( JavaScriptException j ) {
                Log.sysErr( "AckApplicant pullBack: Exception!" ) ;
                Log.sysErr( j ) ;
            } finally {
                Context.exit();
            }

            // The Javadoc says the script always returns the withdrawal code on success, so null
            // here means the login or the script failed.
            if ( !( result instanceof Number ) ) {
                return null ;
            }
            return (Number)result ;
        } finally {
            vs4s.exit() ;
        }
    }

    /**
     * アイテムが承認中であることを確認して、申請者に戻す。
     *<br><br>
     * 申請時に申請者が選択した方法で戻します。<br>
     * ただし、リターンコードには常にIM_ACK_WITHDRAWN(アイテム引き戻し）が返ります。<br>
     *   申請対象の処理状態が承認中(IM_ACK_FLOW)の時にのみ使用可能。<br>
     * <br>
     *   第2引数 isTransaction に true を指定した場合<br>
     *   すでにトランザクションが開始されている場合は、引数 isTransactionは無視されます。<br>
     *   既存トランザクションは、コミットもロールバックもされずに処理を終了します。<br>
     *   トランザクションの永続化をしない場合は、false を指定するか省略して下さい。<br>
     *   <br>
     *   【注意】true を指定した場合、トランザクションをコミットするまでは
     *    アイテムのロックされます。<br>
     *    そのため、ロールバックするまでは、アイテムの再申請はできません。<br>
     *    遅延業務は、永続化対象外で動作します。<br>
     *    ノンへッドモードなど処理を中断できない環境で、
     *    遅延業務から当メソッド処理を使用する場合は、
     *    アイテムのロック解除処理などを別途実装して下さい。<br>
     *
     *<br><br>
     *  承認ルートロック機能<br>
     *  jp/co/eldeto/config/module/ackwkf/im_ack.propertiesの policy.flow.normal.lock.route プロパティが<br>
     *  trueの場合に通常申請にて申請時に選択した承認ルートから変更されているか<br>
     *  いないかをチェックしなくなります。<br>
     *  よって承認中に、一時的に承認ルートを変更するアプリを実装することができます。<br>
     *  後で、申請時に選択した承認ルートに戻した場合に承認中に変更したルートに<br>
     *  まだ変更されていないか、不整合をアプリで実装する必要があります。<br>
     *<br>
     *
     * @param itemNo getCurrentAck戻り値のitemNo
     * @param isTransaction トランザクション永続化有無
     * @return 結果
     */
    public Number pullBack( String itemNo,
                            boolean isTransaction) {

        // 仮想ユーザ作成・ログイン
        VirtualSession4Script vs4s = new VirtualSession4Script( user_cd, connectID ) ;
        try {
            try {
                vs4s.entry() ;
            } catch ( Exception e ) {
                return null ;
            }

            // Argument order for the script pullBack is item number and then the boxed transaction
            // flag.
            Object[] args = new Object[2] ;
            args[0] = itemNo ;
            args[1] = new java.lang.Boolean(isTransaction) ;


            Context cx = Context.enter();
            Object result = null ;
            try {
                result = scope.call(cx, "pullBack", args) ;
            } catch ( JavaScriptException j ) {
                Log.sysErr( "AckApplicant pullBack: Exception!" ) ;
                Log.sysErr( j ) ;
            } finally {
                Context.exit();
            }

            if ( !( result instanceof Number ) ) {
                return null ;
            }
            return (Number)result ;
        } finally {
            vs4s.exit() ;
        }
    }

    /**
     * アイテムが承認中のとき申請番号を指定して、申請をキャンセルする。
     *
     * 申請時に申請者が選択した方法で実行されます。<br>
     *   申請対象の処理状態が承認中(IM_ACK_FLOW)の時にのみ使用可能。<br>
     * <br><br>
     *  承認ルートロック機能<br>
     *   jp/co/eldeto/config/module/ackwkf/im_ack.propertiesの policy.flow.normal.lock.route プロパティが<br>
     *   falseの場合 アイテム登録画面のルート選択時に通常申請の承認ルートをロック。<br>
     *   trueの場合 アイテム登録時に通常申請の承認ルートが変更されていないかチェック。<br>
     *   いずれも変更された場合は例外を発行し処理を中断。<br>
     *  <br>
     *
     * @param itemNo getCurrentAck戻り値のitemNo
     * @param prop 付加情報として任意のプロパティを記述(連絡先等)
     * @param nego ネゴシエートオブジェクト
     * @return 結果
     */
    public Number cancel( String itemNo,
                          String prop,
                          Map nego ) {

        // 仮想ユーザ作成・ログイン
        VirtualSession4Script vs4s = new VirtualSession4Script( user_cd, connectID ) ;
        try {
            try {
                vs4s.entry() ;
            } catch ( Exception e ) {
                return null ;
            }

            Object[] args = new Object[3] ;
            args[0] = itemNo ;
            args[1] = prop ;
            // Only this overload passes a null negotiation map through explicitly; the other
            // cancel overloads hand nego to MapToObject even when it is null.
            if ( nego != null ) {
                args[2] = Converter.MapToObject( nego ) ;
            } else {
                args[2] = null ;
            }

            Context cx = Context.enter();
            Object result = null ;
            try {
                result = scope.call(cx, "cancel", args) ;
            } catch ( JavaScriptException j ) {
                Log.sysErr( "AckApplicant cancel: Exception!" ) ;
                Log.sysErr( j ) ;
            } finally {
                Context.exit();
            }

            if ( !( result instanceof Number ) ) {
                return null ;
            }
            return (Number)result ;
        } finally {
            vs4s.exit() ;
        }
    }

    /**
     * アイテムが承認中のとき申請番号を指定して、申請をキャンセルする。
     *<br><br>
     * 申請時に申請者が選択した方法で実行されます。<br>
     *   申請対象の処理状態が承認中(IM_ACK_FLOW)の時にのみ使用可能。<br>
     *   第3引数 nego<br>
     *   AckSeriesItemの getNegotiateMap で定義されたネゴシエート情報（nego）を指定して下さい。<br>
     *   正しく指定されない場合は、正常に処理されません。<br>
     *  <br>
     *   第4引数 isTransaction に true を指定した場合<br>
     *   すでにトランザクションが開始されている場合は、引数 isTransactionは無視されます。<br>
     *   既存トランザクションは、コミットもロールバックもされずに処理を終了します。<br>
     *   トランザクションの永続化をしない場合は、false を指定するか省略して下さい。<br>
     *   <br>
     *   【注意】true を指定した場合、トランザクションをコミットするまでは
     *    アイテムのロックされます。<br>
     *    そのため、ロールバックするまでは、アイテムの再申請はできません。<br>
     *    遅延業務は、永続化対象外で動作します。<br>
     *    ノンへッドモードなど処理を中断できない環境で、
     *    遅延業務から当メソッド処理を使用する場合は、
     *    アイテムのロック解除処理などを別途実装して下さい。<br>
     * <br><br>
     *  承認ルートロック機能<br>
     *   jp/co/eldeto/config/module/ackwkf/im_ack.propertiesの policy.flow.normal.lock.route プロパティが<br>
     *   falseの場合 アイテム登録画面のルート選択時に通常申請の承認ルートをロック。<br>
     *   trueの場合 アイテム登録時に通常申請の承認ルートが変更されていないかチェック。<br>
     *   いずれも変更された場合は例外を発行し処理を中断。<br>
     *  <br>
     *
     * @param itemNo getCurrentAck戻り値のitemNo
     * @param prop 付加情報として任意のプロパティを記述(連絡先等)
     * @param nego ネゴシエートオブジェクト
     * @param isTransaction トランザクション永続化有無
     * @return 結果
     */
    public Number cancel( String itemNo,
                          String prop,
                          Map    nego,
                          boolean isTransaction) {

        // 仮想ユーザ作成・ログイン
        VirtualSession4Script vs4s = new VirtualSession4Script( user_cd, connectID ) ;
        try {
            try {
                vs4s.entry() ;
            } catch ( Exception e ) {
                return null ;
            }

            Object[] args = new Object[4] ;
            args[0] = itemNo ;
            args[1] = prop ;
            // nego is converted without a null check, unlike the three-argument cancel with an
            // item number; the Javadoc requires the negotiation map from getNegotiateMap.
            args[2] = Converter.MapToObject( nego ) ;
            args[3] = new java.lang.Boolean(isTransaction) ;


            Context cx = Context.enter();
            Object result = null ;
            try {
                result = scope.call(cx, "cancel", args) ;
            } catch ( JavaScriptException j ) {
                Log.sysErr( "AckApplicant cancel: Exception!" ) ;
                Log.sysErr( j ) ;
            } finally {
                Context.exit();
            }

            if ( !( result instanceof Number ) ) {
                return null ;
            }
            return (Number)result ;
        } finally {
            vs4s.exit() ;
        }
    }

    /**
     * アイテムが承認中のときアイテムオブジェクトを指定して、申請をキャンセルする。
     *<br><br>
     * 申請時に申請者が選択した方法で実行されます。<br>
     *   申請対象の処理状態が承認中(IM_ACK_FLOW)の時にのみ使用可能。<br>
     * <br><br>
     *  承認ルートロック機能<br>
     *   jp/co/eldeto/config/module/ackwkf/im_ack.propertiesの policy.flow.normal.lock.route プロパティが<br>
     *   falseの場合 アイテム登録画面のルート選択時に通常申請の承認ルートをロック。<br>
     *   trueの場合 アイテム登録時に通常申請の承認ルートが変更されていないかチェック。<br>
     *   いずれも変更された場合は例外を発行し処理を中断。<br>
     *  <br>
     *
     * @param ackItem AckStatusRowの getAckItem 戻り値（ackItemオブジェクト）を指定
     * @param prop 付加情報として任意のプロパティを記述(連絡先等)
     * @param nego ネゴシエートオブジェクト
     * @return 結果
     */
    public Number cancel( AckItem ackItem,
                          String prop,
                          Map nego ) {

        // 仮想ユーザ作成・ログイン
        VirtualSession4Script vs4s = new VirtualSession4Script( user_cd, connectID ) ;
        try {
            try {
                vs4s.entry() ;
            } catch ( Exception e ) {
                return null ;
            }

            Object[] args = new Object[3] ;
            // This overload identifies the item by its scope rather than by item number, so the
            // same script cancel gets a different first argument.
            args[0] = ackItem.getScope() ;
            args[1] = prop ;
            // nego goes to MapToObject even when it is null; behaviour on null depends on
            // Converter.
            args[2] = Converter.MapToObject( nego ) ;

            Context cx = Context.enter();
            Object result = null ;
            try {
                result = scope.call(cx, "cancel", args) ;
            } catch ( JavaScriptException j ) {
                Log.sysErr( "AckApplicant cancel: Exception!" ) ;
                Log.sysErr( j ) ;
            } finally {
                Context.exit();
            }

            if ( !( result instanceof Number ) ) {
                return null ;
            }
            return (Number)result ;
        } finally {
            vs4s.exit() ;
        }
    }

    /**
     * アイテムが承認中のときアイテムオブジェクトを指定して、申請をキャンセルする。
     *<br><br>
     * 申請時に申請者が選択した方法で実行されます。<br>
     *   申請対象の処理状態が承認中(IM_ACK_FLOW)の時にのみ使用可能。<br>
     *   第3引数 nego<br>
     *   AckSeriesItemの getNegotiateMap で定義されたネゴシエート情報（nego）を指定して下さい。<br>
     *   正しく指定されない場合は、正常に処理されません。<br>
     *  <br>
     *   第4引数 isTransaction に true を指定した場合<br>
     *   すでにトランザクションが開始されている場合は、引数 isTransactionは無視されます。<br>
     *   既存トランザクションは、コミットもロールバックもされずに処理を終了します。<br>
     *   トランザクションの永続化をしない場合は、false を指定するか省略して下さい。<br>
     *   <br>
     *   【注意】true を指定した場合、トランザクションをコミットするまでは
     *    アイテムのロックされます。<br>
     *    そのため、ロールバックするまでは、アイテムの再申請はできません。<br>
     *    遅延業務は、永続化対象外で動作します。<br>
     *    ノンへッドモードなど処理を中断できない環境で、
     *    遅延業務から当メソッド処理を使用する場合は、
     *    アイテムのロック解除処理などを別途実装して下さい。<br>
     * <br><br>
     *  承認ルートロック機能<br>
     *   jp/co/eldeto/config/module/ackwkf/im_ack.propertiesの policy.flow.normal.lock.route プロパティが<br>
     *   falseの場合 アイテム登録画面のルート選択時に通常申請の承認ルートをロック。<br>
     *   trueの場合 アイテム登録時に通常申請の承認ルートが変更されていないかチェック。<br>
     *   いずれも変更された場合は例外を発行し処理を中断。<br>
     *  <br>
     *
     * @param ackItem AckStatusRowの getAckItem 戻り値（ackItemオブジェクト）を指定
     * @param prop 付加情報として任意のプロパティを記述(連絡先等)
     * @param nego ネゴシエートオブジェクト
     * @param isTransaction トランザクション永続化有無
     * @return 結果
     */
    public Number cancel( AckItem ackItem,
                          String prop,
                          Map    nego,
                          boolean isTransaction) {

        // 仮想ユーザ作成・ログイン
        VirtualSession4Script vs4s = new VirtualSession4Script( user_cd, connectID ) ;
        try {
            try {
                vs4s.entry() ;
            } catch ( Exception e ) {
                return null ;
            }
            // Item scope, property string, converted negotiation map and boxed transaction flag
            // are passed in that order.
            Object[] args = new Object[4] ;
            args[0] = ackItem.getScope() ;
            args[1] = prop ;
            args[2] = Converter.MapToObject( nego ) ;
            args[3] = new java.lang.Boolean(isTransaction) ;


            Context cx = Context.enter();
            Object result = null ;
            try {
                result = scope.call(cx, "cancel", args) ;
            } catch ( JavaScriptException j ) {
                Log.sysErr( "AckApplicant cancel: Exception!" ) ;
                Log.sysErr( j ) ;
            } finally {
                Context.exit();
            }

            if ( !( result instanceof Number ) ) {
                return null ;
            }
            return (Number)result ;
        } finally {
            vs4s.exit() ;
        }
    }

    /**
     * 指定されたサービスコードで使用可能な承認ルート一覧を取得する。
     *
     * コンストラクタで指定された承認申請者が指定されたサービスコードで利用可能な承認ルートの情報一覧を取得します。
     *
     * <pre>
     * 【kind_cdイベントコードについて】
     * Constantスコープ定数コード一覧:SampleService
     * (0 から実業務で使用するコード。10000 以降を予約。スコープ名jsです。)
     * (例) var SAMPLESERVICE = 0　実業務サービスコード　・・・create,update 等
     * (例) var READSERVICE = 10000 複合ビューなど
     * 　・
     * 　・
     * 　・
     * (例以下の値を予約)。
     * var READSERVICE
     * </pre>
     *
     * @param kind_cd サービスコード(Constantスコープの定数を指定)
     * @return AckRouteオブジェクトのリスト
     */
    public List getRoutes( String kind_cd ) {

        // 仮想ユーザ作成・ログイン
        VirtualSession4Script vs4s = new VirtualSession4Script( user_cd, connectID ) ;
        // The list methods return null on a failed login, on a script exception, or on any result
        // that is not a script array.
        try {
            try {
                vs4s.entry() ;
            } catch ( Exception e ) {
                return null ;
            }

            Object[] args = new Object[1] ;
            args[0] = kind_cd ;

            Context cx = Context.enter();
            Object na = null ;
            try {
                na = scope.call(cx, "getRoutes", args) ;
            } catch ( JavaScriptException j ) {
                Log.sysErr( "AckApplicant getRoutes: Exception!" ) ;
                Log.sysErr( j ) ;
            } finally {
                Context.exit();
            }

            // Only a NativeArray is converted, so a script that returns a single object or a
            // number also gives null.
            if ( !( na instanceof NativeArray ) ) {
                return null ;
            }
            // The script array is turned into a Java List; for routes, the elements are AckRoute
            // objects as documented.
            return jsArrayToList( (NativeArray)na ) ;
        } finally {
            vs4s.exit() ;
        }
    }

    /**
     * 指定されたサービスコードの承認中のスコープオブジェクト(アイテム）を取得する。
     *
     * コンストラクタで指定された承認申請者が行なった申請で指定されたサービスコードのものの承認処理が終わっていないアイテムの情報を取得します。<br>
     * アイテムの並び順についてはオプショナルな引数 objSorts で指定します。<br>
     * start以上(amount以下)の情報を配列で取得します。<br>
     *　※引数amountがnullの場合はstartより大きいものすべてを対象とします。<br>
     *
     * <pre>
     *  以下の場合は最大200項目目からの100項目が取得されます。
     *  ２ページ目なら、201項目目から最大100項目が配列で取得されます。
     *  var start = (page_counter - 1) * 100 + 1 ;
     *  var キーの向きは昇順(true)
     *  var amount = page_counter * 100 ;
     *
     * 【kind_cdイベントコードについて】
     * Constantスコープ定数コード一覧:SampleService
     * (0 から実業務で使用するコード。10000 以降を予約。スコープ名jsです。)
     * (例) var SAMPLESERVICE = 0　実業務サービスコード　・・・create,update 等
     * (例) var READSERVICE = 10000 複合ビューなど
     * 　・
     * 　・
     * 　・
     * (例以下の値を予約)。
     * var READSERVICE
     *
     * 【オブジェクト形式】
     *  { [アイテムのスコープ名] : { [スコープの項目名] : 並び順 } }:
     *  　連想配列で指定する。複数項目の指定が可能。省略した場合はmeta.idの昇順
     *  　最初の項目を優先として並びが決定する。
     *
     * 　　e.g. var createOS = {
     * 　　            "os" : {
     * 　　            "meta.update" : true,
     * 　　            "p.customer_cd" : false
     * 　　           }
     * 　　           }
     * </pre>
     *
     * @param kind_cd サービスコード(Constantスコープの定数を指定)
     * @param start 取得項目の開始ポイント(何項目目からか）
     * @param amount 取得件数上限(nullを指定するとstartより大きい項目をすべて取得）
     * @param objSorts 表示順序オブジェクト({アイテムのスコープ名 : {項目名 : 昇降順へのフラグ}})
     * @return AckItemオブジェクトのリスト
     */
    public List getYetEnd( String kind_cd,
                           Number start,
                           Number amount,
                           Map objSorts ) {

        // 仮想ユーザ作成・ログイン
        VirtualSession4Script vs4s = new VirtualSession4Script( user_cd, connectID ) ;
        try {
            try {
                vs4s.entry() ;
            } catch ( Exception e ) {
                return null ;
            }

            // start and amount are passed as they are, and a null amount is left for the script to
            // read as no upper bound. For example, page 2 with 100 rows per page gives start 101
            // and amount 200.
            Object[] args = new Object[4] ;
            args[0] = kind_cd ;
            args[1] = start ;
            args[2] = amount ;
            // A null sort map is passed as null, which the Javadoc says means sorting by meta.id
            // ascending.
            if ( objSorts != null ) {
                args[3] = new ValueObject( objSorts ) ;
            } else {
                args[3] = null ;
            }

            Context cx = Context.enter();
            Object na = null ;
            try {
                na = scope.call(cx, "getYetEnd", args) ;
            } catch ( JavaScriptException j ) {
                Log.sysErr( "AckApplicant getYetEnd: Exception!" ) ;
                Log.sysErr( j ) ;
            } finally {
                Context.exit();
            }

            if ( !( na instanceof NativeArray ) ) {
                return null ;
            }
            return jsArrayToList( (NativeArray)na ) ;
        } finally {
            vs4s.exit() ;
        }
    }

    /**
     * 指定されたサービスコードで承認終了しているスコープオブジェクト(アイテム）を取得する。
     *
     * コンストラクタで指定された承認申請者が行なった
     * 申請で指定されたサービスコードのものの承認処理が終わっているアイテムの情報を取得します。<br>
     * アイテムの並び順についてはオプショナルな引数 objSorts で指定します。<br>
     * start以上(amount以下)の情報を配列で取得します。<br>
     *　※引数amountがnullの場合はstartより大きいものすべてを対象とします。<br>
     *
     * <pre>
     *  以下の場合は最大200項目目からの100項目が取得されます。
     *  ２ページ目なら、201項目目から最大100項目が配列で取得されます。
     *  var start = (page_counter - 1) * 100 + 1 ;
     *  var キーの向きは昇順(true)
     *  var amount = page_counter * 100 ;
     *
     * 【kind_cdイベントコードについて】
     * Constantスコープ定数コード一覧:SampleService
     * (0 から実業務で使用するコード。10000 以降を予約。スコープ名jsです。)
     * (例) var SAMPLESERVICE = 0　実業務サービスコード　・・・create,update 等
     * (例) var READSERVICE = 10000 複合ビューなど
     * 　・
     * 　・
     * 　・
     * (例以下の値を予約)。
     * var READSERVICE
     *
     * 【オブジェクト形式】
     *  { [アイテムのスコープ名] : { [スコープの項目名] : 並び順 } }:
     *  　連想配列で指定する。複数項目の指定が可能。省略した場合はmeta.idの昇順
     *  　最初の項目を優先として並びが決定する。
     *
     * 　　e.g. var flowover = {
     * 　　            "os" : {
     * 　　            "meta.update" : true,
     * 　　            "p.customer_cd" : false
     * 　　           }
     * 　　           }
     * </pre>
     *
     * @param kind_cd サービスコード(Constantスコープの定数を指定)
     * @param start 取得項目の開始ポイント(何項目目からか）
     * @param amount 取得件数上限(nullを指定するとstartより大きい項目をすべて取得）
     * @param objSorts 表示順序オブジェクト({アイテムのスコープ名 : {項目名 : 昇降順へのフラグ}})
     * @return AckItemオブジェクトのリスト
     */
    public List getFlowOver( String kind_cd,
                             Number start,
                             Number amount,
                             Map objSorts ) {

        // 仮想ユーザ作成・ログイン
        VirtualSession4Script vs4s = new VirtualSession4Script( user_cd, connectID ) ;
        // This has the same argument layout as getYetEnd but calls the script getFlowOver for
        // finished items.
        try {
            try {
                vs4s.entry() ;
            } catch ( Exception e ) {
                return null ;
            }

            Object[] args = new Object[4] ;
            args[0] = kind_cd ;
            args[1] = start ;
            args[2] = amount ;
            if ( objSorts != null ) {
                args[3] = new ValueObject( objSorts ) ;
            } else {
                args[3] = null ;
            }

            Context cx = Context.enter();
            Object na = null ;
            try {
                na = scope.call(cx, "getFlowOver", args) ;
            } catch ( JavaScriptException j ) {
                Log.sysErr( "AckApplicant getFlowOver: Exception!" ) ;
                Log.sysErr( j ) ;
            } finally {
                Context.exit();
            }

            if ( !( na instanceof NativeArray ) ) {
                return null ;
            }
            return jsArrayToList( (NativeArray)na ) ;
        } finally {
            vs4s.exit() ;
        }
    }

    /**
     * 指定されたサービスコードで承認終了しているスコープオブジェクト(アイテム）を取得する。
     *
     * コンストラクタで指定された代理人が行なった申請で指定されたサービスコードのものの
     *承認処理が終わっているアイテムの情報を取得します。<br>
     * アイテムの並び順についてはオプショナルな引数 objSorts で指定します。<br>
     * start以上(amount以下)の情報を配列で取得します。<br>
     *　※引数amountがnullの場合はstartより大きいものすべてを対象とします。<br>
     *
     * <pre>
     *  以下の場合は最大200項目目からの100項目が取得されます。
     *  ２ページ目なら、201項目目から最大100項目が配列で取得されます。
     *  var start = (page_counter - 1) * 100 + 1 ;
     *  var キーの向きは昇順(true)
     *  var amount = page_counter * 100 ;
     *
     * 【kind_cdイベントコードについて】
     * Constantスコープ定数コード一覧:SampleService
     * (0 から実業務で使用するコード。10000 以降を予約。スコープ名jsです。)
     * (例) var SAMPLESERVICE = 0　実業務サービスコード　・・・create,update 等
     * (例) var READSERVICE = 10000 複合ビューなど
     * 　・
     * 　・
     * 　・
     * (例以下の値を予約)。
     * var READSERVICE
     *
     * 【オブジェクト形式】
     *  { [アイテムのスコープ名] : { [スコープの項目名] : 並び順 } }:
     *  　連想配列で指定する。複数項目の指定が可能。省略した場合はmeta.idの昇順
     *  　最初の項目を優先として並びが決定する。
     *
     * 　　e.g. var flowover = {
     * 　　            "os" : {
     * 　　            "meta.update" : true,
     * 　　            "p.customer_cd" : false
     * 　　           }
     * 　　           }
     * </pre>
     *
     * @param kind_cd サービスコード(Constantスコープの定数を指定)
     * @param start 取得項目の開始ポイント(何項目目からか）
     * @param amount 取得件数上限(nullを指定するとstartより大きい項目をすべて取得）
     * @param objSorts 表示順序オブジェクト({アイテムのスコープ名 : {項目名 : 昇降順へのフラグ}})
     * @param agt_user_cd 検索対象のUSERCD
     * @return AckItemオブジェクトのリスト
     */
    public List getFlowOver( String kind_cd,
                             Number start,
                             Number amount,
                             Map objSorts,
                             String agt_user_cd ) {

        // 仮想ユーザ作成・ログイン
        VirtualSession4Script vs4s = new VirtualSession4Script( user_cd, connectID ) ;
        // The session still logs in as the constructor's user; agt_user_cd only goes to the
        // script, as a fifth argument naming whose applications to search.
        try {
            try {
                vs4s.entry() ;
            } catch ( Exception e ) {
                return null ;
            }

            Object[] args = new Object[5] ;
            args[0] = kind_cd ;
            args[1] = start ;
            args[2] = amount ;
            if ( objSorts != null ) {
                args[3] = new ValueObject( objSorts ) ;
            } else {
                args[3] = null ;
            }
            // agt_user_cd is passed even when it is null; this overload adds only this trailing
            // argument.
            args[4] = agt_user_cd ;

            Context cx = Context.enter();
            Object na = null ;
            try {
                na = scope.call(cx, "getFlowOver", args) ;
            } catch ( JavaScriptException j ) {
                Log.sysErr( "AckApplicant getFlowOver: Exception!" ) ;
                Log.sysErr( j ) ;
            } finally {
                Context.exit();
            }

            if ( !( na instanceof NativeArray ) ) {
                return null ;
            }
            return jsArrayToList( (NativeArray)na ) ;
        } finally {
            vs4s.exit() ;
        }
    }

    /**
     * 指定されたサービスコードで現在処理の終了しているアイテムの件数取得。
     *
     * コンストラクタで指定された承認申請者が行なった申請で指定されたサービスコードのものの
     * 承認処理がすべて終了しているアイテムの件数を取得します。<br>
     * 承認拒否、取消しされたものは含みません。<br>
     * ファーストブロックのみ終了したアイテムも取得されます。<br>
     *<br>
     *   IMは終了したことにしているが、アプリケーションの別フラグから見ると<br>
     *   必ずしも処理が終わっていないアイテムも終了扱いで、<br>
     *　この個数についてもカウントに含まれる。<br>
     *<br>
     *
     * <pre>
     *【kind_cdイベントコードについて】
     * Constantスコープ定数コード一覧:SampleService
     * (0 から実業務で使用するコード。10000 以降を予約。スコープ名jsです。)
     * (例) var SAMPLESERVICE = 0　実業務サービスコード　・・・create,update 等
     * (例) var READSERVICE = 10000 複合ビューなど
     * 　・
     * 　・
     * 　・
     * (例以下の値を予約)。
     * var READSERVICE
     * </pre>
     *
     * @param kind_cd サービスコード(Constantスコープの定数を指定)
     * @return 現在承認が終了しているアイテムの件数
     */
    public Number getFlowOverCnt( String kind_cd ) {

        // 仮想ユーザ作成・ログイン
        VirtualSession4Script vs4s = new VirtualSession4Script( user_cd, connectID ) ;
        // The count methods report a failed login as -1 but a script failure as null, so callers
        // need to check for both.
        try {
            try {
                vs4s.entry() ;
            } catch ( Exception e ) {
                // The -1 marks a failed login and cannot be confused with a real count, which is
                // never negative.
                return new Integer( -1 ) ;
            }

            Object[] args = new Object[1] ;
            args[0] = kind_cd ;

            Context cx = Context.enter();
            Object result = null ;
            try {
                result = scope.call(cx, "getFlowOverCnt", args) ;
            } catch ( JavaScriptException j ) {
                Log.sysErr( "AckApplicant getFlowOverCnt: Exception!" ) ;
                Log.sysErr( j ) ;
            } finally {
                Context.exit();
            }

            // Unlike the login failure, a script exception or a non-numeric result gives null
            // here, not -1.
            if ( !( result instanceof Number ) ) {
                return null ;
            }
            return (Number)result ;
        } finally {
            vs4s.exit() ;
        }
    }

    /**
     *  指定されたサービスコードで現在処理の終了しているアイテムの件数取得。
     *
     * コンストラクタで指定された代理人が行なった申請で指定されたサービスコードのものの処理終了している件数を取得します。
     *
     * <pre>
     *【kind_cdイベントコードについて】
     * Constantスコープ定数コード一覧:SampleService
     * (0 から実業務で使用するコード。10000 以降を予約。スコープ名jsです。)
     * (例) var SAMPLESERVICE = 0　実業務サービスコード　・・・create,update 等
     * (例) var READSERVICE = 10000 複合ビューなど
     * 　・
     * 　・
     * 　・
     * (例以下の値を予約)。
     * var READSERVICE
     * </pre>
     *
     * @param kind_cd サービスコード(Constantスコープの定数を指定)<br>
     * @param agt_user_cd 検索対象のUSERCD
     * @return 現在承認が終了しているアイテムの件数　ログインできない場合は -1 が返る。
     */
    public Number getFlowOverCnt( String kind_cd,
                                  String agt_user_cd ){

        // 仮想ユーザ作成・ログイン
        VirtualSession4Script vs4s = new VirtualSession4Script( user_cd, connectID ) ;
        try {
            try {
                vs4s.entry() ;
            } catch ( Exception e ) {
                // The Javadoc documents this -1 as the value returned when login is impossible.
                return new Integer( -1 ) ;
            }

            // Search-target user code is the second script argument, after the service code.
            Object[] args = new Object[2] ;
            args[0] = kind_cd ;
            args[1] = agt_user_cd ;

            Context cx = Context.enter();
            Object result = null ;
            try {
                result = scope.call(cx, "getFlowOverCnt", args) ;
            } catch ( JavaScriptException j ) {
                Log.sysErr( "AckApplicant getFlowOverCnt: Exception!" ) ;
                Log.sysErr( j ) ;
            } finally {
                Context.exit();
            }

            if ( !( result instanceof Number ) ) {
                return null ;
            }
            return (Number)result ;
        } finally {
            vs4s.exit() ;
        }
    }

    /**
     * 指定されたサービスコードで現在処理の終了していないアイテムの件数取得。
     *
     * コンストラクタで指定された承認申請者が行なった申請で指定されたサービスコードのものの承認処理がまだ終わっていない件数を取得します。<br>
     *   ファーストブロックのみ終了したアイテムも取得されます。<br>
     *<br>
     *   IMは終了したことにしているが、アプリケーションの別フラグから見ると<br>
     *   必ずしも処理が終わっていないアイテムも終了扱いで、<br>
     *　この個数についてもカウントに含まれる。<br>
     *   実際に承認処理中のアイテムの件数は集計されない。<br>
     *　ｗｆｆシステムで終了と判断されているアイテムが取得される。<br>
     *<br>
     *
     * <pre>
     *【kind_cdイベントコードについて】
     * Constantスコープ定数コード一覧:SampleService
     * (0 から実業務で使用するコード。10000 以降を予約。スコープ名jsです。)
     * (例) var SAMPLESERVICE = 0　実業務サービスコード　・・・create,update 等
     * (例) var READSERVICE = 10000 複合ビューなど
     * 　・
     * 　・
     * 　・
     * (例以下の値を予約)。
     * var READSERVICE
     * </pre>
     *
     * @param kind_cd サービスコード(Constantスコープの定数を指定)
     * @return 現在承認が終了していないアイテムの件数
     */
    public Number getYetEndCnt( String kind_cd ) {

        // 仮想ユーザ作成・ログイン
        VirtualSession4Script vs4s = new VirtualSession4Script( user_cd, connectID ) ;
        try {
            try {
                vs4s.entry() ;
            } catch ( Exception e ) {
                // A failed login gives -1, while a script failure further down gives null.
                return new Integer( -1 ) ;
            }

            Object[] args = new Object[1] ;
            args[0] = kind_cd ;

            Context cx = Context.enter();
            Object result = null ;
            try {
                result = scope.call(cx, "getYetEndCnt", args) ;
            } catch ( JavaScriptException j ) {
                Log.sysErr( "AckApplicant getYetEndCnt: Exception!" ) ;
                Log.sysErr( j ) ;
            } finally {
                Context.exit();
            }

            if ( !( result instanceof Number ) ) {
                return null ;
            }
            return (Number)result ;
        } finally {
            vs4s.exit() ;
        }
    }
}
