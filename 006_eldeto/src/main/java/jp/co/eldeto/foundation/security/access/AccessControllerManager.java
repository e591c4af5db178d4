/*
 * Manages access controller records for one login group. Every write goes to a shared, configured
 * set of accessors, and every read is served by the first of them. A synchronized static
 * initialization builds the accessors, reader decorators, query listeners and post listeners from
 * the access configuration. It runs once until clearInstance lets the next constructor rebuild
 * them, and it moves INonTransaction accessors to the end. Controller writes call query listeners,
 * then every accessor, then post listeners; relation writes touch only the accessors. Writes
 * record a change through a lazily created UpdateManager that isUpdate later queries, and log
 * their outcome to MasterLog. Whole-controller reads pass the reader's result through every
 * decorator in configured order.
 */
package jp.co.eldeto.foundation.security.access;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.security.DepartmentInfo;
import jp.co.eldeto.foundation.security.INonTransaction;
import jp.co.eldeto.foundation.security.PostInfo;
import jp.co.eldeto.foundation.security.PublicGroupInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.IllegalArgumentException;
import jp.co.eldeto.foundation.security.exception.NotSupportMethodException;
import jp.co.eldeto.foundation.security.permission.PermissionManager;
import jp.co.eldeto.foundation.update.UpdateManager;
import jp.co.eldeto.system.log.masterlog.MasterLog;
import jp.co.eldeto.system.security.AccessInfo;
import jp.co.eldeto.system.security.AccessSecurityHandlerBuilder;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.security.BackupGroupInfo;
import jp.co.eldeto.system.security.ClassInfo;

/**
 * AccessControllerマネージャ.
 * <p>
 * データストアに保持される、AccessControllerマネージャを提供する。
 * これを利用して、AccessControllerの操作を行う。<br>
 * </p>
 * <h4>仕様</h4>
 * <p>
 * <b>AccessControllerManager仕様</b><br>
 * 以下のような振る舞いを行う。<br>
 * <ol>
 *   <li> アクセス制御情報を格納したデータストアからアクセス制御情報を読込みする。</li>
 *   <li> アクセス制御情報である、AccessControllerに対して以下の操作をする機能を提供する。
 *      <ol>
 *        <li> AccessControllerの取得</li>
 *        <li> AccessControllerの登録</li>
 *        <li> AccessControllerの更新</li>
 *        <li> AccessControllerの削除</li>
 *        <li> AccessControllerのIDの一覧取得</li>
 *        <li> Roleの一覧取得</li>
 *        <li> Departmentの一覧取得</li>
 *        <li> Postの一覧取得</li>
 *        <li> PublicGroupの一覧取得</li>
 *        <li> AccessControllerへのRoleの追加</li>
 *        <li> AccessControllerへのDepartmentの追加</li>
 *        <li> AccessControllerへのPostの追加</li>
 *        <li> AccessControllerへのPublicGroupの追加</li>
 *        <li> AccessControllerに登録されたRoleの削除</li>
 *        <li> AccessControllerに登録されたDepartmentの削除</li>
 *        <li> AccessControllerに登録されたPostの削除</li>
 *        <li> AccessControllerに登録されたPublicGroupの削除</li>
 *        <li> ユーザIDと日付による当該ユーザがアクセス可能なAccessControllerIDの取得</li>
 *      </ol>
 *   </li>
 *   <li> AccessControllerに対して操作を行った際に、QueryListenerが設定されている場合、イベントの呼び出しを行う。</li>
 *   <li> AccessControllerに対して操作を行った際に、PostListenerが設定されている場合、イベントの呼び出しを行う。</li>
 *   <li> AccessControllerに対して操作を行った際に、Updateテーブルを更新をする。</li>
 *   <li> AccessControllerを参照する際に、設定された復合化クラスを利用して、復合化した結果を返す。</li>
 *   <li> 初期化処理は、Accessor・Decorator・Listenerの生成を兼ねており、AccessControllerManagerインスタンスが
 *      複数の場合でも、初期化は一回となる。</li>
 * </ol>
 * </p>
 * <p>
 *   <dl>
 *       <dt>復合化</dt>
 *       <dd>設定された復合化クラスの設定順に従って、AccessControllerの復合化が行われる。設定は、<br>
 *       AccessControllerReaderDecoratorによるインターフェイスクラスによる設定が可能となる。</dd>
 *   </dl>
 * </p>
 *
 */
public final class AccessControllerManager {

  /** 各アクセサクラス配列. */
  private static AccessControllerAccessor[] accessor = null;

  /** AccessControllerEventListener.PostWriter. */
  private static AccessControllerPostWriterListener[] postListener = null;

  /** AccessControllerEventListener.QueryWriter. */
  private static AccessControllerQueryWriterListener[] queryListener = null;

  /** 参照クラス. */
  private static AccessControllerAccessor reader = null;

  /** リーダー用Decorator配列. */
  private static AccessControllerReaderDecorator[] readerDecorator = null;

  /** UPDATE_KEY. */
  private static final String UPDATE_KEY = "im_controller";

  /** 初期化済みフラグ. */
  private static boolean initialized = false;

  /**
   * アクセサ配列を破棄し、次回のインスタンス生成時に再初期化させる.
   */
  public static synchronized void clearInstance() {
    // Only the flag is reset. The accessors, reader, decorators and listeners keep their old
    // instances, which the managers already created go on using, until the next constructor runs
    // initialize() and replaces them.
    initialized = false;
  }

  /**
   * 指定したクラス名をもつインスタンスを新規に生成する.
   *
   * @param strClassName 生成したいクラスのクラス名
   * @return 新規に生成したインスタンス
   * @throws AccessSecurityConfigException アクセス制御のコンフィグファイルが読み込めないなど、アクセス制御の設定に問題があった時に発生する例外
   */
  private static Object getNewInstance(String strClassName) {
    // Creates the instance through the class's public no-argument constructor. The three
    // reflective failures are reported with the class name in the message. Any other throwable,
    // such as an error from a static initializer or constructor, becomes a generic system error.
    // The result is untyped, so each caller casts it and turns a ClassCastException into a
    // configuration error that names the expected interface.
    try {
      return Class.forName(strClassName).newInstance();
    } catch (ClassNotFoundException e) {
      // 例外
      throw new AccessSecurityConfigException(
          AccessSecurityMessageBundle.getMessage(
          "access.security.config.class.initialize.error",
          strClassName), e);
    } catch (InstantiationException e) {
      // 例外
      throw new AccessSecurityConfigException(
          AccessSecurityMessageBundle.getMessage(
          "access.security.config.class.initialize.error",
          strClassName), e);
    } catch (IllegalAccessException e) {
      // 例外
      throw new AccessSecurityConfigException(
          AccessSecurityMessageBundle.getMessage(
          "access.security.config.class.initialize.error",
          strClassName), e);
    } catch (Throwable e) {
      // 例外
      throw new AccessSecurityConfigException(
          AccessSecurityMessageBundle.getMessage(
          "system.error"), e);
    }
  }

  /**
   * 初期化部.
   * <p>
   * アクセス対象となる、Accessor配列の作成と、それに使用するクラスの生成を行う。
   * 既に初期化済みの場合は何もしない。
   * </p>
   *
   * @throws AccessSecurityConfigException アクセス制御の設定に問題があった時に発生する例外
   */
  private static synchronized void initialize() {

    /* 以下の対応を行う。
     * 1.Accessor配列の作成。
     * ・Accessorのコンフィグ取得
     * ・Accessorクラスのインスタンス生成
     * ・reader=Accessor配列の先頭とする。
     * 2.初期化処理
     * 3.Decorator・Listener作成。
     * ・コンフィグ取得
     * ・インスタンス生成
     * ・配列にセット
     * ・初期化処理
     */
    if (AccessControllerManager.initialized) {
      // Returning early makes every constructor after the first skip the rebuild. Because the
      // method is synchronized, concurrent first constructions still build the arrays only once.
      return;
    }
    // classInfo is reused for each of the four configuration lists in turn. An exception thrown
    // from any step below leaves all static fields as they were, because they are assigned only at
    // the end.
    ClassInfo[] classInfo = null;
    // Read outside the try, so a failure while obtaining the configuration propagates directly;
    // the initialized flag is still unset in that case and the next constructor tries again.
    AccessInfo accessInfo
        = AccessSecurityHandlerBuilder.getInstance().getAccessConfig().getController();
    try {
      classInfo = accessInfo.getAccessor();
      // All accessors are created in configured order before any reordering or init call. A class
      // that cannot be loaded or cast is therefore reported before any accessor is initialized.
      AccessControllerAccessor[] newAccessor = new AccessControllerAccessor[classInfo.length];
      for (int i = 0; i < classInfo.length; i++) {
        try {
          newAccessor[i]
              = (AccessControllerAccessor) getNewInstance(
                 classInfo[i].getClassName());
        } catch (ClassCastException e) {
          // 例外
          throw new AccessSecurityConfigException(
              AccessSecurityMessageBundle.getMessage(
              "access.security.config.cast.error",
              classInfo[i].getClassName(), AccessControllerAccessor.class.toString()),
              e);
        }
      }

      // INonTransactionがある場合は、配列の最後に配置する。
      ArrayList non = new ArrayList();
      // non and nonInfo collect INonTransaction accessors and their class information side by
      // side, so index k of both lists refers to the same configured entry.
      ArrayList nonInfo = new ArrayList();
      // A shallow copy of the class information array, reordered in step with newAccessor while
      // classInfo keeps the configured order the loop reads from.
      ClassInfo[] orderedInfo = classInfo.clone();
      // counter is the next slot for a transactional accessor. After the loop it equals the number
      // of such accessors, which is also the first slot for the INonTransaction ones.
      int counter = 0;
      for (int i = 0; i < newAccessor.length; i++) {
        // Compacting inside newAccessor itself works because counter never exceeds i, so a slot is
        // overwritten only after the accessor in it has been read.
        if (newAccessor[i] instanceof INonTransaction) {
          non.add(newAccessor[i]);
          nonInfo.add(classInfo[i]);
        } else {
          // Non-INonTransaction accessors are compacted to the front in their configured order, so
          // that on writes every transactional accessor runs before those in the last slots. For
          // example, with the configuration [A, N, B], where N is INonTransaction, the array
          // becomes [A, B, N].
          newAccessor[counter] = newAccessor[i];
          orderedInfo[counter] = classInfo[i];
          counter++;
        }
      }
      // The last slots receive the INonTransaction accessors, in configured order. Without any,
      // the compaction has already rewritten every slot in place.
      for (int i = 0; i < non.size(); i++, counter++) {
        // The casts are needed because the lists are raw ArrayLists. With the configuration [A, N,
        // B], counter is 2 after compaction, so N is written into slot 2.
        newAccessor[counter] = (AccessControllerAccessor) non.get(i);
        orderedInfo[counter] = (ClassInfo) nonInfo.get(i);
      }
      // 初期化処理
      for (int i = 0; i < newAccessor.length; i++) {
        // Parameters are taken from the class information reordered together with the instances,
        // so each accessor receives its own configured parameters.
        newAccessor[i].init(orderedInfo[i].getParams());
      }

      // Decorator初期化
      classInfo = accessInfo.getReaderDecorator();
      // Decorators keep their configured order. getController and getControllers apply them from
      // index 0 upward, each one receiving the previous decorator's output.
      AccessControllerReaderDecorator[] newReaderDecorator
          = new AccessControllerReaderDecorator[classInfo.length];
      for (int i = 0; i < classInfo.length; i++) {
        try {
          newReaderDecorator[i]
              = (AccessControllerReaderDecorator) getNewInstance(
                 classInfo[i].getClassName());
          // Each decorator is initialized right after it is created, before the next one is
          // loaded. A cast failure on a later entry discards the local array with the earlier ones
          // already initialized.
          newReaderDecorator[i].init(classInfo[i].getParams());
        } catch (ClassCastException e) {
          // 例外
          throw new AccessSecurityConfigException(
              AccessSecurityMessageBundle.getMessage(
              "access.security.config.cast.error",
              classInfo[i].getClassName(), AccessControllerReaderDecorator.class.toString()),
              e);
        }
      }

      // Query初期化
      classInfo = accessInfo.getQueryWriterListener();
      // Query listeners are called before the accessors on add, update and delete of a controller.
      // An empty configuration yields an empty array, and those loops then do nothing.
      AccessControllerQueryWriterListener[] newQueryListener
          = new AccessControllerQueryWriterListener[classInfo.length];
      for (int i = 0; i < newQueryListener.length; i++) {
        try {
          newQueryListener[i]
              = (AccessControllerQueryWriterListener) getNewInstance(
                  classInfo[i].getClassName());
          newQueryListener[i].init(classInfo[i].getParams());
        } catch (ClassCastException e) {
          // 例外
          throw new AccessSecurityConfigException(
              AccessSecurityMessageBundle.getMessage(
              "access.security.config.cast.error",
              classInfo[i].getClassName(), AccessControllerQueryWriterListener.class.toString()),
              e);
        }
      }
      // Post初期化
      classInfo = accessInfo.getPostWriterListener();
      // Post listeners are called after every accessor has finished the same operation, and only
      // if no accessor or query listener threw.
      AccessControllerPostWriterListener[] newPostListener
          = new AccessControllerPostWriterListener[classInfo.length];
      for (int i = 0; i < classInfo.length; i++) {
        try {
          newPostListener[i]
              = (AccessControllerPostWriterListener) getNewInstance(
              classInfo[i].getClassName());
          newPostListener[i].init(classInfo[i].getParams());
        } catch (ClassCastException e) {
          // 例外
          throw new AccessSecurityConfigException(
              AccessSecurityMessageBundle.getMessage(
              "access.security.config.cast.error",
              classInfo[i].getClassName(), AccessControllerPostWriterListener.class.toString()),
              e);
        }
      }
      // The new arrays replace the old ones only once every instance is created and initialized,
      // so the managers already created never see a null array or an empty slot.
      // readerクラスを取得
      AccessControllerManager.reader = newAccessor[0];
      AccessControllerManager.accessor = newAccessor;
      AccessControllerManager.readerDecorator = newReaderDecorator;
      AccessControllerManager.queryListener = newQueryListener;
      AccessControllerManager.postListener = newPostListener;
      // Set last, after all five fields are assigned, so a later early return always finds a
      // complete set of arrays.
      AccessControllerManager.initialized = true;
    } catch (AccessSecurityConfigException ex) {
      // The flag stays unset on a configuration error, as on any other exception, so the next
      // constructor call retries the whole initialization; the arrays in use are left as they were.
      AccessControllerManager.initialized = false;
      // Rethrown unchanged, so the constructor's caller sees the configuration error itself.
      throw ex;
    }
  }

  /** 対象のグループ. */
  private String groupId = StringUtil.EMPTY_STRING;

  /** 更新管理クラス. */
  private UpdateManager updateManager = null;

  /**
   * コンストラクタ.
   * <p>
   * 初回のみ、Accessor・Decorator・Listenerの初期化を行う。
   * </p>
   *
   * @param logingroupId ログイングループ
   * @throws AccessSecurityException ログイングループが null または空文字の場合に発生する例外
   */
  public AccessControllerManager(final String logingroupId) throws AccessSecurityException {
    // 引数群チェック
    if (logingroupId == null
       || logingroupId.equals("")) {
      // The group is checked before initialize runs, so an invalid group never triggers loading of
      // the configured classes.
      throw new AccessSecurityException(
          AccessSecurityMessageBundle.getMessage(
          "access.security.illegal.group"));
    }
    // This group is the first argument of every accessor, listener and decorator call made by this
    // instance. It is also given to each UpdateManager and PermissionManager the instance creates.
    this.groupId = logingroupId;
    // Runs after the field is set. On the first call, or after clearInstance, it builds the shared
    // arrays every instance method reads; if the configuration is unusable it throws, and no
    // manager is returned.
    initialize();
  }

  /**
   * アクセス制御データが作成・変更・削除されたことを記録する.
   * <p>
   * 各アクセスコントローラの操作メソッドから呼び出される。
   * UpdateManagerを利用して、アクセス制御に対して更新があったことを記録する。
   * </p>
   *
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  private void modify() throws AccessSecurityException {
    // Any exception from creating the UpdateManager or from its modify call is wrapped, so callers
    // see only AccessSecurityException. Each write calls this last, after all accessors and
    // listeners, so a failure here makes the write log FAIL.
    try {
      // Created lazily once per manager instance and shared with isUpdate, so both use the same
      // UpdateManager bound to this group.
      if (this.updateManager == null) {
        this.updateManager = new UpdateManager(this.groupId);
      }
      // keyとグループで一意に
      this.updateManager.modify(AccessControllerManager.UPDATE_KEY);
    } catch (Exception ex) {
      throw new AccessSecurityException(ex);
    }
  }

  /**
   * AccessControllerを登録する.
   * <p>
   * QueryListenerを呼び出した後、各Accessorを利用してControllerの登録を行う。
   * 最後に、PostListenerを呼び出す。
   * </p>
   *
   * @param controller 登録したいアクセスコントローラ
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public void addController(final AccessController controller) throws AccessSecurityException {
    // resultKind starts as FAIL and becomes SUCCESS only after the last step. Any exception,
    // including a failed argument check, is therefore logged as FAIL by the finally block.
    MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
    String loggedControllerId = null;
    String loggedDisplayName = null;
    try {
      // Captured before the null check, and only when master logging is on, so the finally block
      // has them even if a later step throws. For a null controller both values stay null.
      if (MasterLog.isLogEnabled() && controller != null) {
        loggedControllerId = controller.getControllerId();
        loggedDisplayName = controller.getDisplayName();
      }
      // 引数群チェック
      if (controller == null) {
        // 例外
        throw new IllegalArgumentException(
            "controller", "addAccessController()");
      }
      // QueryListener
      for (int i = 0; i < AccessControllerManager.queryListener.length; i++) {
        // A query listener that throws stops the operation before any accessor is written, and
        // post listeners and the update record are skipped.
        AccessControllerManager.queryListener[i].queryCreate(this.groupId, controller);
      }
      // Accessor
      for (int i = 0; i < AccessControllerManager.accessor.length; i++) {
        // Accessors run in the reordered sequence, transactional ones first. An exception from one
        // stops the loop, leaving earlier accessors written and later ones untouched.
        accessor[i].insertAccessController(this.groupId, controller);
      }
      // PostListener
      for (int i = 0; i < AccessControllerManager.postListener.length; i++) {
        // Each post listener receives the same controller object that was passed to the query
        // listeners and accessors.
        AccessControllerManager.postListener[i].postCreate(this.groupId, controller);
      }
      // 更新を記録する
      this.modify();
      // Reached only after every accessor, every listener and the update record have completed.
      resultKind = MasterLog.ResultKind.SUCCESS;
    } finally {
      // Logged under operation code C. The id and display name are null when logging was off or
      // the controller was null.
      MasterLog.log(
          this.getClass().getName(),
          "C",
          "IM-MASTERLOG.AccessControllerManager.addController.1",
          resultKind,
          loggedControllerId,
          loggedDisplayName);
    }
  }

  /**
   * 部署をAccessControllerに登録する.
   * <p>
   * Listenerは呼び出さない。<br>
   * 各Accessorにより、DepartmentInfoとAccessControllerの関連情報を保持させる。
   * </p>
   *
   * @param controllerId accessControllerのID
   * @param departmentInfo 部署情報
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public void addControllerDepartment(
      String controllerId, DepartmentInfo departmentInfo) throws AccessSecurityException {
    // Same FAIL-until-success pattern as the other writes, so argument errors and accessor
    // failures are all logged as FAIL.
    MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
    String loggedCompanyCode = null;
    String loggedDepartmentCode = null;
    try {
      // The company and department codes are read before validation, and only when logging is
      // enabled, so the log entry can carry them even on failure.
      if (MasterLog.isLogEnabled() && departmentInfo != null) {
        loggedCompanyCode = departmentInfo.getCompanyCode();
        loggedDepartmentCode = departmentInfo.getDepartmentCode();
      }

      // 引数群チェック
      if (controllerId == null) {
        // 例外
        throw new IllegalArgumentException(
            "controllerId", "addControllerDepartment()");
      }
      // Both arguments are checked before any accessor is touched, so an invalid call writes
      // nothing. Only null is rejected; an empty controller id reaches the accessors unchanged.
      if (departmentInfo == null) {
        // 例外
        throw new IllegalArgumentException(
            "departmentInfo", "addControllerDepartment()");
      }
      // 処理
      for (int i = 0; i < AccessControllerManager.accessor.length; i++) {
        // No listener is called for relation changes. Each accessor stores the link for this
        // group, and modify then marks the controller data as changed.
        accessor[i].insertControllerDepartment(this.groupId, controllerId, departmentInfo);
      }
      this.modify();
      // Set only after modify, so a failed update record still logs FAIL even though every
      // accessor already stored the link.
      resultKind = MasterLog.ResultKind.SUCCESS;

    } finally {
      // Logged with the controller id and the department's company and department codes, which
      // stay null when logging was off.
      MasterLog.log(
          this.getClass().getName(),
          "C",
          "IM-MASTERLOG.AccessControllerManager.addControllerDepartment.1",
          resultKind,
          controllerId,
          loggedCompanyCode,
          loggedDepartmentCode);
    }
  }

  /**
   * 役職をAccessControllerに登録する.
   * <p>
   * Listenerは呼び出さない。<br>
   * 各Accessorにより、PostInfoとAccessControllerの関連情報を保持させる。
   * </p>
   *
   * @param controllerId accessControllerのID
   * @param postInfo ポスト情報
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public void addControllerPost(String controllerId, PostInfo postInfo) throws AccessSecurityException {
    // Starts as FAIL so that any exception thrown before the last step is logged as a failed post
    // addition.
    MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
    String loggedCompanyCode = null;
    String loggedPostCode = null;
    try {
      // The post codes are captured before the arguments are validated, so they appear in the log
      // even if the controller id is null.
      if (MasterLog.isLogEnabled() && postInfo != null) {
        loggedCompanyCode = postInfo.getCompanyCode();
        loggedPostCode = postInfo.getPostCode();
      }

      // 引数群チェック
      if (controllerId == null) {
        // 例外
        throw new IllegalArgumentException("controllerId", "addControllerPost()");
      }
      // Only null is rejected; the content of the PostInfo is left to the accessors.
      if (postInfo == null) {
        // 例外
        throw new IllegalArgumentException("postInfo", "addControllerPost()");
      }
      // 処理
      for (int i = 0; i < AccessControllerManager.accessor.length; i++) {
        // Every accessor receives the same PostInfo. An exception from one skips the remaining
        // accessors and the update record.
        accessor[i].insertControllerPost(this.groupId, controllerId, postInfo);
      }
      this.modify();
      resultKind = MasterLog.ResultKind.SUCCESS;

    } finally {
      // Logged under code C with the controller id and the post's company and post codes.
      MasterLog.log(
          this.getClass().getName(),
          "C",
          "IM-MASTERLOG.AccessControllerManager.addControllerPost.1",
          resultKind,
          controllerId,
          loggedCompanyCode,
          loggedPostCode);
    }
  }

  /**
   * 公開グループをAccessControllerに登録する.
   * <p>
   * Listenerは呼び出さない。<br>
   * 各Accessorにより、PublicGroupInfoとAccessControllerの関連情報を保持させる。
   * </p>
   *
   * @param controllerId accessControllerのID
   * @param publicGroupInfo 公開グループ情報
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public void addControllerPublicGroup(
      String controllerId, PublicGroupInfo publicGroupInfo) throws AccessSecurityException {
    // Starts as FAIL; becomes SUCCESS only once all accessors and the update record have
    // completed.
    MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
    String loggedGroupSetCode = null;
    String loggedGroupCode = null;
    try {
      // The group set and group codes are read only when logging is enabled, and before
      // validation.
      if (MasterLog.isLogEnabled() && publicGroupInfo != null) {
        loggedGroupSetCode = publicGroupInfo.getGroupSetCode();
        loggedGroupCode = publicGroupInfo.getGroupCode();
      }

      // 引数群チェック
      if (controllerId == null) {
        // 例外
        throw new IllegalArgumentException(
            "controllerId", "addControllerPublicGroup()");
      }
      // Checked before any accessor call, so a null public group writes nothing and logs FAIL.
      if (publicGroupInfo == null) {
        // 例外
        throw new IllegalArgumentException(
            "publicGroupInfo", "addControllerPublicGroup()");
      }
      // 処理
      for (int i = 0; i < AccessControllerManager.accessor.length; i++) {
        // Each accessor links the public group to the controller for this group; no listener is
        // notified.
        accessor[i].insertControllerPublicGroup(this.groupId, controllerId, publicGroupInfo);
      }
      this.modify();
      resultKind = MasterLog.ResultKind.SUCCESS;

    } finally {
      // Logged with the controller id, group set code and group code; the codes are null when
      // logging was off.
      MasterLog.log(
          this.getClass().getName(),
          "C",
          "IM-MASTERLOG.AccessControllerManager.addControllerPublicGroup.1",
          resultKind,
          controllerId,
          loggedGroupSetCode,
          loggedGroupCode);
    }
  }

  /**
   * アクセス制御にロールを登録する.
   * <p>
   * Listenerは呼び出さない。<br>
   * 各Accessorにより、RoleIdとAccessControllerの関連情報を保持させる。
   * </p>
   *
   * @param controllerId accessControllerのID
   * @param roleId ロールのID
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public void addControllerRole(String controllerId, String roleId) throws AccessSecurityException {
    // Unlike the other additions, nothing is captured in advance: the log uses the arguments
    // themselves.
    MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
    try {

      // 引数群チェック
      if (controllerId == null) {
        // 例外
        throw new IllegalArgumentException("controllerId", "addControllerRole()");
      }
      // Only null is rejected; an empty role id is passed on to the accessors unchanged.
      if (roleId == null) {
        // 例外
        throw new IllegalArgumentException("roleId", "addControllerRole()");
      }
      // 処理
      for (int i = 0; i < AccessControllerManager.accessor.length; i++) {
        // Each accessor links the role id to the controller in this group, in the reordered
        // accessor sequence.
        accessor[i].insertControllerRole(this.groupId, controllerId, roleId);
      }
      this.modify();
      resultKind = MasterLog.ResultKind.SUCCESS;

    } finally {
      // Logged under code C with the controller id and role id exactly as passed, including null.
      MasterLog.log(
          this.getClass().getName(),
          "C",
          "IM-MASTERLOG.AccessControllerManager.addControllerRole.1",
          resultKind,
          controllerId,
          roleId);
    }
  }

  /**
   * AccessControllerを削除する.
   * <p>
   * まず、ロール・部署・役職・公開グループの関連情報を削除する。<br>
   * 次に、QueryListenerを呼び出し、各AccessorでControllerを削除する。<br>
   * その後、PostListenerを呼び出す。<br>
   * </p>
   *
   * @param controllerId accessControllerのID
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public void deleteController(String controllerId) throws AccessSecurityException {
    // Starts as FAIL so that failures in the relation deletions, listeners or accessors are all
    // logged as a failed controller deletion.
    MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
    try {

      // 引数群チェック
      if (controllerId == null) {
        // 例外
        throw new IllegalArgumentException("controllerId", "deleteAccessController()");
      }
      // 関連情報の削除から行う
      try {
        // Relations are removed first through the public methods. Each of these four calls
        // therefore also records an update and writes its own log entry before the controller
        // itself is deleted. If one throws NotSupportMethodException, the remaining relation
        // deletions are skipped too and the controller deletion continues. Any other exception
        // ends the whole deletion.
        this.deleteControllerRoles(controllerId);
        this.deleteControllerDepartments(controllerId);
        this.deleteControllerPosts(controllerId);
        this.deleteControllerPublicGroups(controllerId);
      } catch (NotSupportMethodException e) {
        // 未サポートの場合は関連情報の削除を省略する
      }
      // QueryListener
      for (int i = 0; i < AccessControllerManager.queryListener.length; i++) {
        // Query listeners are notified only after the relation rows are gone.
        AccessControllerManager.queryListener[i].queryDelete(this.groupId, controllerId);
      }
      // Accessor
      for (int i = 0; i < AccessControllerManager.accessor.length; i++) {
        // The controller record is removed from every accessor in order, transactional accessors
        // first.
        accessor[i].deleteController(this.groupId, controllerId);
      }
      // PostListener
      for (int i = 0; i < AccessControllerManager.postListener.length; i++) {
        // Post listeners are called only after every accessor has deleted the controller.
        AccessControllerManager.postListener[i].postDelete(this.groupId, controllerId);
      }
      // 更新を記録
      this.modify();
      // Set after the final update record. The nested relation deletions have each already
      // recorded their own update.
      resultKind = MasterLog.ResultKind.SUCCESS;
    } finally {
      // Logged under code D with the controller id. The nested relation deletions above have
      // already written their own entries.
      MasterLog.log(
          this.getClass().getName(),
          "D",
          "IM-MASTERLOG.AccessControllerManager.deleteController.1",
          resultKind,
          controllerId);
    }
  }

  /**
   * AccessControllerに登録されているDepartmentを削除する.
   * <p>
   * Listenerは呼び出さない。<br>
   * 各Accessorにより、DepartmentInfoとAccessControllerの関連情報を削除する。
   * </p>
   *
   * @param controllerId accessControllerのID
   * @param departmentInfo 部署情報
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public void deleteControllerDepartment(
      String controllerId, DepartmentInfo departmentInfo) throws AccessSecurityException {
    // Starts as FAIL; only reaching the end of the try turns it into SUCCESS.
    MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
    String loggedCompanyCode = null;
    String loggedDepartmentCode = null;
    try {
      // The department codes are captured before validation, only while logging is enabled.
      if (MasterLog.isLogEnabled() && departmentInfo != null) {
        loggedCompanyCode = departmentInfo.getCompanyCode();
        loggedDepartmentCode = departmentInfo.getDepartmentCode();
      }

      // 引数群チェック
      if (controllerId == null) {
        // 例外
        throw new IllegalArgumentException("controllerId", "deleteControllerDepartment()");
      }
      // Both arguments are checked before any accessor is called, so an invalid call removes
      // nothing.
      if (departmentInfo == null) {
        // 例外
        throw new IllegalArgumentException("departmentInfo", "deleteControllerDepartment()");
      }
      // 処理
      for (int i = 0; i < AccessControllerManager.accessor.length; i++) {
        // Each accessor removes the link for this one department only; no listener is notified.
        accessor[i].deleteControllerDepartment(this.groupId, controllerId, departmentInfo);
      }
      this.modify();
      resultKind = MasterLog.ResultKind.SUCCESS;

    } finally {
      // Logged under code D with the controller id and the department's company and department
      // codes.
      MasterLog.log(
          this.getClass().getName(),
          "D",
          "IM-MASTERLOG.AccessControllerManager.deleteControllerDepartment.1",
          resultKind,
          controllerId,
          loggedCompanyCode,
          loggedDepartmentCode);
    }
  }

  /**
   * AccessControllerに登録されてるDepartmentInfoをすべて削除する.
   * <p>
   * Listenerは呼び出さない。<br>
   * 各Accessorにより、AccessControllerが持っているDepartmentInfoすべてを削除。<br>
   * </p>
   *
   * @param controllerId accessControllerのID
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public void deleteControllerDepartments(String controllerId) throws AccessSecurityException {
    // Starts as FAIL. When called from deleteController, this entry is logged separately from the
    // controller deletion's own entry.
    MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
    try {

      // 引数群チェック
      if (controllerId == null) {
        // 例外
        throw new IllegalArgumentException("controllerId", "deleteControllerDepartments()");
      }
      // 処理
      for (int i = 0; i < AccessControllerManager.accessor.length; i++) {
        // Removes every department link of the controller in each accessor; deleteController
        // relies on this before removing the controller record.
        accessor[i].deleteControllerDepartments(this.groupId, controllerId);
      }
      this.modify();
      resultKind = MasterLog.ResultKind.SUCCESS;
    } finally {
      // Logged under code D with the controller id only, since no single department is involved.
      MasterLog.log(
          this.getClass().getName(),
          "D",
          "IM-MASTERLOG.AccessControllerManager.deleteControllerDepartments.1",
          resultKind,
          controllerId);
    }
  }

  /**
   * 役職とAccessControllerの関連情報を削除.
   * <p>
   * Listenerは呼び出さない。<br>
   * 各Accessorにより、関連情報を削除する。
   * </p>
   *
   * @param controllerId accessControllerのID
   * @param postInfo ポストの情報
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public void deleteControllerPost(String controllerId, PostInfo postInfo) throws AccessSecurityException {
    // Starts as FAIL until every accessor and the update record have completed.
    MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
    String loggedCompanyCode = null;
    String loggedPostCode = null;
    try {
      // The post codes are captured before validation and only while logging is enabled.
      if (MasterLog.isLogEnabled() && postInfo != null) {
        loggedCompanyCode = postInfo.getCompanyCode();
        loggedPostCode = postInfo.getPostCode();
      }

      // 引数群チェック
      if (controllerId == null) {
        // 例外
        throw new IllegalArgumentException("controllerId", "deleteControllerPost()");
      }
      // Checked before any accessor call, so a null PostInfo removes nothing and logs FAIL.
      if (postInfo == null) {
        // 例外
        throw new IllegalArgumentException("postInfo", "deleteControllerPost()");
      }
      // 処理
      for (int i = 0; i < AccessControllerManager.accessor.length; i++) {
        // Each accessor removes only the link for this post; no listener is notified.
        accessor[i].deleteControllerPost(this.groupId, controllerId, postInfo);
      }
      this.modify();
      resultKind = MasterLog.ResultKind.SUCCESS;

    } finally {
      // Logged under code D with the controller id and the post's company and post codes.
      MasterLog.log(
          this.getClass().getName(),
          "D",
          "IM-MASTERLOG.AccessControllerManager.deleteControllerPost.1",
          resultKind,
          controllerId,
          loggedCompanyCode,
          loggedPostCode);
    }
  }

  /**
   * 指定したコントローラに関連する役職の関連情報を全て削除.
   * <p>
   * 各Accessorにより、関連情報を全て削除する。
   * </p>
   *
   * @param controllerId accessControllerのID
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public void deleteControllerPosts(String controllerId) throws AccessSecurityException {
    // Starts as FAIL; a NotSupportMethodException thrown by an accessor is logged as FAIL here and
    // then handled by deleteController.
    MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
    try {

      // 引数群チェック
      if (controllerId == null) {
        // 例外
        throw new IllegalArgumentException("controllerId", "deleteControllerPosts()");
      }
      // 処理
      for (int i = 0; i < AccessControllerManager.accessor.length; i++) {
        // Removes every post link of the controller in each accessor; an exception from one skips
        // the rest and the update record.
        accessor[i].deleteControllerPosts(this.groupId, controllerId);
      }
      this.modify();
      resultKind = MasterLog.ResultKind.SUCCESS;

    } finally {
      // Logged under code D with the controller id.
      MasterLog.log(
          this.getClass().getName(),
          "D",
          "IM-MASTERLOG.AccessControllerManager.deleteControllerPosts.1",
          resultKind,
          controllerId);
    }
  }

  /**
   * 公開グループとAccessControllerの指定関連情報を削除.
   * <p>
   * Listenerは呼び出さない。<br>
   * 各Accessorにより、関連情報を削除する。
   * </p>
   *
   * @param controllerId accessControllerのID
   * @param publicGroupInfo 公開グループ情報
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public void deleteControllerPublicGroup(
      String controllerId, PublicGroupInfo publicGroupInfo) throws AccessSecurityException {
    // Starts as FAIL so that argument errors and accessor failures are logged the same way.
    MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
    String loggedGroupSetCode = null;
    String loggedGroupCode = null;
    try {
      // The public group codes are captured before validation, only while logging is enabled.
      if (MasterLog.isLogEnabled() && publicGroupInfo != null) {
        loggedGroupSetCode = publicGroupInfo.getGroupSetCode();
        loggedGroupCode = publicGroupInfo.getGroupCode();
      }

      // 引数群チェック
      if (controllerId == null) {
        // 例外
        throw new IllegalArgumentException("controllerId", "deleteControllerPublicGroup()");
      }
      // Only null is rejected; the content of the PublicGroupInfo is left to the accessors.
      if (publicGroupInfo == null) {
        // 例外
        throw new IllegalArgumentException("publicGroupInfo", "deleteControllerPublicGroup()");
      }
      // 処理
      for (int i = 0; i < AccessControllerManager.accessor.length; i++) {
        // Each accessor removes only the link for this public group; no listener is notified.
        accessor[i].deleteControllerPublicGroup(this.groupId, controllerId, publicGroupInfo);
      }
      this.modify();
      resultKind = MasterLog.ResultKind.SUCCESS;

    } finally {
      // Logged under code D with the controller id, group set code and group code.
      MasterLog.log(
          this.getClass().getName(),
          "D",
          "IM-MASTERLOG.AccessControllerManager.deleteControllerPublicGroup.1",
          resultKind,
          controllerId,
          loggedGroupSetCode,
          loggedGroupCode);
    }
  }

  /**
   * AccessControllerに登録されてる公開グループInfoをすべて削除する.
   * <p>
   * Listenerは呼び出さない。<br>
   * 各Accessorにより、AccessControllerが持っているPublicGroupInfoすべてを削除。<br>
   * </p>
   *
   * @param controllerId accessControllerのID
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public void deleteControllerPublicGroups(String controllerId) throws AccessSecurityException {
    // Starts as FAIL; this is the last relation deletion that deleteController performs.
    MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
    try {

      // 引数群チェック
      if (controllerId == null) {
        // 例外
        throw new IllegalArgumentException("controllerId", "deleteControllerPublicGroups()");
      }
      // 処理
      for (int i = 0; i < AccessControllerManager.accessor.length; i++) {
        // Removes every public group link of the controller in each accessor, in the reordered
        // accessor sequence.
        accessor[i].deleteControllerPublicGroups(this.groupId, controllerId);
      }
      this.modify();
      resultKind = MasterLog.ResultKind.SUCCESS;

    } finally {
      // Logged under code D with the controller id only.
      MasterLog.log(
          this.getClass().getName(),
          "D",
          "IM-MASTERLOG.AccessControllerManager.deleteControllerPublicGroups.1",
          resultKind,
          controllerId);
    }
  }

  /**
   * AccessControllerの指定したロールと関連している項目を削除する.
   * <p>
   * Listenerは呼び出さない。<br>
   * 各Accessorにより、関連情報を削除する。
   * </p>
   *
   * @param controllerId accessControllerのID
   * @param roleId ロールのID
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public void deleteControllerRole(String controllerId, String roleId) throws AccessSecurityException {
    // Starts as FAIL until every accessor and the update record have completed.
    MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
    try {

      // 引数群チェック
      if (controllerId == null) {
        // 例外
        throw new IllegalArgumentException("controllerId", "deleteControllerRole()");
      }
      // Only null is rejected; an empty role id is passed on unchanged.
      if (roleId == null) {
        // 例外
        throw new IllegalArgumentException("roleId", "deleteControllerRole()");
      }
      // 処理
      for (int i = 0; i < AccessControllerManager.accessor.length; i++) {
        // Each accessor removes only the link between this role and the controller.
        accessor[i].deleteControllerRole(this.groupId, controllerId, roleId);
      }
      this.modify();
      resultKind = MasterLog.ResultKind.SUCCESS;

    } finally {
      // Logged under code D with the controller id and the role id as passed.
      MasterLog.log(
          this.getClass().getName(),
          "D",
          "IM-MASTERLOG.AccessControllerManager.deleteControllerRole.1",
          resultKind,
          controllerId,
          roleId);
    }
  }

  /**
   * AccessControllerに登録されているロール情報を全て削除する.
   * <p>
   * Listenerは呼び出さない。<br>
   * 各Accessorにより、このコントローラに設定されているRoleIdをすべて削除。
   * </p>
   *
   * @param controllerId accessControllerのID
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public void deleteControllerRoles(String controllerId) throws AccessSecurityException {
    // Starts as FAIL; this is the first relation deletion deleteController performs.
    MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
    try {

      // 引数群チェック
      if (controllerId == null) {
        // 例外
        throw new IllegalArgumentException("controllerId", "deleteControllerRoles()");
      }
      // 処理
      for (int i = 0; i < AccessControllerManager.accessor.length; i++) {
        // Removes every role link of the controller in each accessor; an exception from one stops
        // the loop.
        accessor[i].deleteControllerRoles(this.groupId, controllerId);
      }
      this.modify();
      resultKind = MasterLog.ResultKind.SUCCESS;

    } finally {
      // Logged under code D with the controller id.
      MasterLog.log(
          this.getClass().getName(),
          "D",
          "IM-MASTERLOG.AccessControllerManager.deleteControllerRoles.1",
          resultKind,
          controllerId);
    }
  }

  /**
   * アクセス制御情報をすべて削除.
   * <p>
   * 各AccessControllerに対して削除メソッドを行う。<br>
   * <ol>
   *   <li> 登録されているAccessControllerのIDの取得。</li>
   *   <li> 取得したAccessControllerに対して削除処理を行う。</li>
   * </ol>
   * </p>
   *
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public void deleteControllers() throws AccessSecurityException {
    // Starts as FAIL, so this bulk entry logs FAIL if any single deletion fails.
    MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
    try {
      // The id list is read from the reader once, before any deletion. Each id is then deleted in
      // full, with its relations, listeners, update record and log entry.
      String[] strid = getControllerIds();
      // Deletion stops at the first failure, leaving later controllers in place. An empty list
      // deletes nothing and logs SUCCESS.
      for (int i = 0; i < strid.length; i++) {
        deleteController(strid[i]);
      }
      resultKind = MasterLog.ResultKind.SUCCESS;
    } finally {
      // Logged under code D with no identifier. The individual deletions have written their own
      // entries.
      MasterLog.log(
          this.getClass().getName(),
          "D",
          "IM-MASTERLOG.AccessControllerManager.deleteControllers.1",
          resultKind);
    }
  }

  /**
   * このインスタンスからエクスポート処理を行う.
   * <p>
   * エクスポートクラスに対して、このインスタンスを渡し、エクスポート処理を委譲し、
   * エクスポートするカテゴリ、出力先を指定する。<br>
   * </p>
   *
   * @param category エクスポートする対象のカテゴリ
   * @param out アクセス制御情報を出力するOutputStream
   * @throws AccessSecurityException エクスポートに失敗したときに発生
   */
  public void exportData(final String category,
      final OutputStream out) throws AccessSecurityException {
    /*
     * 1.エクスポートクラスを用意する。
     *  a.エクスポートクラスの取得、設定。
     *  b.doExportにより、このインスタンスを渡す。
     */

    // 引数群チェック
    if (category == null) {
      // 例外
      throw new IllegalArgumentException("category", "exportData()");
    }
    // Both arguments are checked before the backup configuration is read. Unlike the write
    // methods, export writes no master log entry.
    if (out == null) {
      // 例外
      throw new IllegalArgumentException("outputStream", "exportData()");
    }

    // 実装クラスの取得と設定
    ClassInfo classInfo
        = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getBackupGroup(
            category).getControllerBackup().getExport();
    // A new exporter is created and initialized on every call from the category's export entry; it
    // is not kept with the static arrays.
    AccessControllerExporter acExporter = null;
    try {
      // The instance is cast to the exporter interface and initialized before use. It then
      // receives this manager, so it reads data through this instance's group.
      acExporter = (AccessControllerExporter)
          getNewInstance(classInfo.getClassName());
      acExporter.init(classInfo.getParams());
    } catch (ClassCastException e) {
      // 例外
      throw new AccessSecurityConfigException(
          AccessSecurityMessageBundle.getMessage(
          "access.security.config.cast.error",
          classInfo.getClassName(), AccessControllerExporter.class.toString()),
          e);
    }

    // 処理の委譲
    acExporter.doExport(this, out);
  }

  /**
   * 指定したControllerIdからControllerを取得する.
   * <p>
   * <ol>
   *   <li> readerから指定したControllerIdに対してAccessControllerを取得する。</li>
   *   <li> 取得したAccessControllerをDecoratorをつかって復合化する。</li>
   *   <li> Decoratorの分のループを行う。</li>
   * </ol>
   * </p>
   *
   * @param controllerId accessControllerのID
   * @return AccessController
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public AccessController getController(
      final String controllerId) throws AccessSecurityException {
    // 引数群チェック
    if (controllerId == null) {
      // 例外
      throw new IllegalArgumentException("controllerId", "getController()");
    }

    // 取得。
    AccessController controller = AccessControllerManager.reader.getController(this.groupId,
        controllerId);

    // 復合化
    for (int i = 0; i < AccessControllerManager.readerDecorator.length; i++) {
      // Each decorator receives the previous decorator's result, starting from the reader's value.
      // With decorators [D1, D2] the result is D2(D1(raw)). A null from the reader is passed to
      // the decorators as it is.
      controller = AccessControllerManager.readerDecorator[i].doDecoration(this.groupId, controller);
    }

    // 返却
    return controller;
  }

  /**
   * AccessControllerに登録されている部署をすべて取得する.
   * <p>
   * 引数には、AccessControllerIdを指定する。<br>
   * readerにより、AccessControllerIDに設定されたDepartmentInfoの内容をすべて取得する。
   * </p>
   *
   * @param controllerId accessControllerのID
   * @return 部署情報の配列
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public DepartmentInfo[] getControllerDepartments(String controllerId) throws AccessSecurityException {
    // 引数群チェック
    if (controllerId == null) {
      // 例外
      throw new IllegalArgumentException("controllerId", "getControllerDepartments()");
    }

    // Served by the reader alone; the departments are returned without passing through the
    // decorators.
    return AccessControllerManager.reader.getControllerDepartments(this.groupId, controllerId);
  }

  /**
   * 登録されているController一覧を取得する.
   * <p>
   * reader(先頭のAccessor)から、登録済みのControllerIdを取得する。
   * </p>
   *
   * @return コントローラID一覧
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public String[] getControllerIds() throws AccessSecurityException {
    // Needs no argument check, because the group comes from this instance. The ids come from the
    // reader only and are not decorated.
    return AccessControllerManager.reader.getControllerIds(this.groupId);
  }

  /**
   * 部署一覧から、登録されているController一覧を取得する.
   * <p>
   * readerから、指定された部署に登録済みのControllerIdを取得する。
   * </p>
   *
   * @param departments 対象の部署配列
   * @return コントローラID一覧
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public String[] getControllerIdsByDepartment(DepartmentInfo[] departments) throws AccessSecurityException {
    // The department array is passed on without a check, so null or empty input is handled by the
    // reader.
    return AccessControllerManager.reader.getControllerIdsByDepartment(this.groupId, departments);
  }

  /**
   * ポスト一覧から、登録されているController一覧を取得する.
   * <p>
   * readerから、指定された役職に登録済みのControllerIdを取得する。
   * </p>
   *
   * @param posts 対象の役職配列
   * @return コントローラID一覧
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public String[] getControllerIdsByPost(PostInfo[] posts) throws AccessSecurityException {
    // Like the other lookups by relation, this reads from the reader only, with the post array
    // passed unchecked.
    return AccessControllerManager.reader.getControllerIdsByPost(this.groupId, posts);
  }

  /**
   * 公開グループ一覧から、登録されているController一覧を取得する.
   * <p>
   * readerから、指定された公開グループに登録済みのControllerIdを取得する。
   * </p>
   *
   * @param groupSets 対象の公開グループ配列
   * @return コントローラID配列
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public String[] getControllerIdsByPublicGroup(PublicGroupInfo[] groupSets) throws AccessSecurityException {
    // The public group array is passed unchecked to the reader, which alone determines the result.
    return AccessControllerManager.reader.getControllerIdsByPublicGroup(this.groupId, groupSets);
  }

  /**
   * ロール一覧から、登録されているController一覧を取得する.
   * <p>
   * readerから、指定されたロールに登録済みのControllerIdを取得する。
   * </p>
   *
   * @param roleId 対象のロール配列
   * @return コントローラID一覧
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public String[] getControllerIdsByRole(String[] roleId) throws AccessSecurityException {
    // The role id array is passed unchecked; the reader alone determines which controllers match.
    return AccessControllerManager.reader.getControllerIdsByRole(this.groupId, roleId);
  }

  /**
   * Userの情報から、登録されているController一覧を取得する.
   * <p>
   * このメソッドは、ユーザーごとにアクセス可能なコントローラID配列の一覧を返す。
   * </p>
   *
   * @param userId ユーザID
   * @param date 指定日 この日付により無効、有効が決まる
   * @return コントローラID一覧
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public String[] getControllerIdsByUser(String userId,
      Date date) throws AccessSecurityException {
    // 引数群チェック
    if (userId == null) {
      // 例外
      throw new IllegalArgumentException("userId", "getControllerIdsByUser()");
    }
    // Both arguments are required, because they become the two arguments of the permission
    // selection below.
    if (date == null) {
      // 例外
      throw new IllegalArgumentException("date", "getControllerIdsByUser()");
    }

    // 文字列へ変換
    String strDate = DatabaseManager.getInstance().dateToString(date);
    // The date is first converted to a string by the DatabaseManager. It is then passed with the
    // user id to the access-controller selection of a PermissionManager bound to this group.
    PermissionManager permManager = new PermissionManager(this.groupId);
    String[] args = {userId, strDate};
    // The result comes from the permission selection, not from the reader, so accessor and
    // decorator configuration do not affect it.
    Collection conArray = permManager.doSelection("access-controller", args);

    // Sized to the collection, so toArray fills this array rather than allocating one; an empty
    // collection yields an empty array. An element that is not a String makes toArray throw
    // ArrayStoreException.
    String[] contIds = new String[conArray.size()];
    // 要素の取得
    contIds = (String[]) conArray.toArray(contIds);
    // 結果の返却
    return contIds;
  }

  /**
   * AccessControllerに登録されているポストをすべて取得する.
   * <p>
   * 引数には、AccessControllerIdを指定する。<br>
   * readerにより、AccessControllerIDに設定されたPostInfoの内容をすべて取得する。
   * </p>
   *
   * @param controllerId accessControllerのID
   * @return 役職情報の配列
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public PostInfo[] getControllerPosts(String controllerId) throws AccessSecurityException {
    // 引数群チェック
    if (controllerId == null) {
      // 例外
      throw new IllegalArgumentException("controllerId", "getControllerPosts()");
    }

    // Served by the reader alone; the posts are returned without passing through the decorators.
    return AccessControllerManager.reader.getControllerPosts(this.groupId, controllerId);
  }

  /**
   * AccessControllerに登録されている公開グループをすべて取得する.
   * <p>
   * 引数には、AccessControllerIdを指定する。<br>
   * readerにより、AccessControllerIDに設定されたPublicGroupInfoの内容をすべて取得する。
   * </p>
   *
   * @param controllerId accessControllerのID
   * @return 公開グループ情報の配列
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public PublicGroupInfo[] getControllerPublicGroups(
      final String controllerId) throws AccessSecurityException {
    // 引数群チェック
    if (controllerId == null) {
      // 例外
      throw new IllegalArgumentException("controllerId", "getControllerPublicGroups()");
    }

    // Served by the reader alone; the public groups are returned undecorated.
    return AccessControllerManager.reader.getControllerPublicGroups(this.groupId, controllerId);
  }

  /**
   * アクセス制御に設定されたロールIDを取得する.
   * <p>
   * 引数には、AccessControllerIdを指定する。<br>
   * readerのgetControllerRolesを呼んで、RoleIdをすべて取得する。
   * </p>
   *
   * @param controllerId accessControllerのID
   * @return ロール一覧
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public String[] getControllerRoles(String controllerId) throws AccessSecurityException {
    // 引数群チェック
    if (controllerId == null) {
      // 例外
      throw new IllegalArgumentException("controllerId", "getControllerRoles()");
    }

    // Served by the reader alone; the role ids are returned as the reader gives them.
    return AccessControllerManager.reader.getControllerRoles(this.groupId, controllerId);
  }

  /**
   * システムにある全てのアクセスコントローラを取得する.
   * <p>
   * <ul>
   *   <li> readerから登録されているコントローラを取得する。</li>
   *   <li> 各decoratorを利用して復合化を行う。</li>
   * </ul>
   * </p>
   *
   * @return 取得したAccessController一覧
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public AccessController[] getControllers() throws AccessSecurityException {
    // 処理
    AccessController[] controllers = AccessControllerManager.reader.getControllers(this.groupId);
    // 復合化
    for (int i = 0; i < AccessControllerManager.readerDecorator.length; i++) {
      // すべての結果に対して行う。
      for (int j = 0; j < controllers.length; j++) {
        // Decorators form the outer loop, so every controller passes through the first decorator
        // before any reaches the second. Results replace the array elements in place.
        controllers[j]
            = AccessControllerManager.readerDecorator[i].doDecoration(this.groupId, controllers[j]);
      }
    }
    // Returns the same array the reader produced, now holding the decorated controllers.
    return controllers;
  }

  /**
   * エクスポート可能なカテゴリリストを取得する.
   * <p>
   * エクスポートのカテゴリを取得する。
   * </p>
   *
   * @return カテゴリ配列
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public String[] getExportCategories() throws AccessSecurityException {
    // Holds the categories that qualify, in the order the backup configuration lists them.
    ArrayList results = new ArrayList();
    String[] categories = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getCategories();
    // The backup configuration is fetched again for each category rather than held in a local
    // variable.
    for (int i = 0; i < categories.length; i++) {
      BackupGroupInfo info = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getBackupGroup(
          categories[i]);
      // A category is listed only if its controller backup entry has an export class. Categories
      // without one are skipped.
      if (info.getControllerBackup().getExport() != null) {
        results.add(categories[i]);
      }
    }
    // The typed toArray turns the raw list into a String array; with no match it returns an empty
    // array.
    return (String[]) results.toArray(new String[results.size()]);
  }

  /**
   * インポート可能なカテゴリリストを取得する.
   * <p>
   * インポートのカテゴリを取得する。<br>
   * </p>
   *
   * @return カテゴリ配列
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public String[] getImportCategories() throws AccessSecurityException {
    // Holds the categories that qualify, in configured order.
    ArrayList results = new ArrayList();
    String[] categories = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getCategories();
    for (int i = 0; i < categories.length; i++) {
      BackupGroupInfo info = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getBackupGroup(
          categories[i]);
      // A category is listed only if its controller backup entry has an import class; it is
      // independent of the export check.
      if (info.getControllerBackup().getImport() != null) {
        results.add(categories[i]);
      }
    }
    // Returns an empty array when no category has an import class.
    return (String[]) results.toArray(new String[results.size()]);
  }

  /**
   * ログイングループIDを取得する.
   *
   * @return ログイングループID
   */
  public String getLoginGroupId() {
    // Returns the group given to the constructor, which is never null or empty because the
    // constructor rejects both.
    return this.groupId;
  }

  /**
   * このオブジェクトからインポート処理を行う.
   * <p>
   * インポートクラスに対して、このインスタンスを渡し、インポート処理を委譲し、
   * インポートするカテゴリ、入力元を指定する。<br>
   * </p>
   *
   * @param category インポートする対象のカテゴリ
   * @param in アクセス制御情報を入力するInputStream
   * @throws AccessSecurityException インポートに失敗したときに発生
   */
  public void importData(final String category,
      final InputStream in) throws AccessSecurityException {
    // Starts as FAIL, so an argument error, a configuration error or an importer failure is logged
    // as FAIL.
    MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
    try {

      // 引数群チェック
      if (category == null) {
        // 例外
        throw new IllegalArgumentException("category", "importData()");
      }
      // Both arguments are checked inside the try, so unlike exportData, an invalid import call is
      // still logged.
      if (in == null) {
        // 例外
        throw new IllegalArgumentException("inputStream", "importData()");
      }

      // 実装クラスの取得と設定
      ClassInfo classInfo
          = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getBackupGroup(
              category).getControllerBackup().getImport();
      // A new importer is created and initialized on every call, with the parameters of the
      // category's import entry.
      AccessControllerImporter acImporter = null;
      try {
        // The importer receives this manager after init. Any writes it makes through the manager
        // go through these methods, each with its own listeners, update record and log entry.
        acImporter = (AccessControllerImporter)
            getNewInstance(classInfo.getClassName());
        acImporter.init(classInfo.getParams());
      } catch (ClassCastException e) {
        // 例外
        throw new AccessSecurityConfigException(
            AccessSecurityMessageBundle.getMessage(
            "access.security.config.cast.error",
            classInfo.getClassName(), AccessControllerImporter.class.toString()),
            e);
      }
      // 処理の委譲
      acImporter.doImport(in, this);
      // Reached only when doImport returns normally; this method records no update of its own.
      resultKind = MasterLog.ResultKind.SUCCESS;
    } finally {
      // Logged under code C with the category as given.
      MasterLog.log(
          this.getClass().getName(),
          "C",
          "IM-MASTERLOG.AccessControllerManager.importData.1",
          resultKind,
          category);
    }
  }

  /**
   * AccessControllerを更新する.
   * <p>
   * QueryListenerを呼び出した後、各Accessorで更新処理を行い、
   * 最後にPostListenerを呼び出す。<br>
   * </p>
   *
   * @param controller 更新するAccessController
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public void updateController(AccessController controller) throws AccessSecurityException {
    // Starts as FAIL until the listeners, accessors and update record have all completed.
    MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
    String loggedControllerId = null;
    String loggedDisplayName = null;
    try {
      // The id and display name are captured before the null check, only while logging is enabled.
      if (MasterLog.isLogEnabled() && controller != null) {
        loggedControllerId = controller.getControllerId();
        loggedDisplayName = controller.getDisplayName();
      }
      // 引数群チェック
      if (controller == null) {
        // 例外
        throw new IllegalArgumentException("controller", "updateAccessController()");
      }

      // QueryListener
      for (int i = 0; i < AccessControllerManager.queryListener.length; i++) {
        // A query listener that throws stops the update before any accessor is changed.
        AccessControllerManager.queryListener[i].queryUpdate(this.groupId, controller);
      }
      // Accessor
      for (int i = 0; i < AccessControllerManager.accessor.length; i++) {
        // Accessors update in the reordered sequence, transactional ones first; an exception stops
        // the loop.
        accessor[i].updateController(this.groupId, controller);
      }
      // PostListener
      for (int i = 0; i < AccessControllerManager.postListener.length; i++) {
        // Post listeners receive the same controller object after every accessor has updated it.
        AccessControllerManager.postListener[i].postUpdate(this.groupId, controller);
      }
      // 更新を記録
      this.modify();
      // Set only after modify, so a failed update record still makes this call log FAIL.
      resultKind = MasterLog.ResultKind.SUCCESS;
    } finally {
      // Logged under code U with the controller id and display name captured above.
      MasterLog.log(
          this.getClass().getName(),
          "U",
          "IM-MASTERLOG.AccessControllerManager.updateController.1",
          resultKind,
          loggedControllerId,
          loggedDisplayName);
    }
  }

  /**
   * 更新されたかどうかを判断する.
   * <p>
   * アクセス制御に関するデータが更新されたかをチェックする。<br>
   * UpdateManagerにより、処理される。
   * </p>
   *
   * @param limit 時刻
   * @return boolean アクセス制御の更新があった場合は、true、更新がない場合は、false
   * @throws AccessSecurityException アクセス制御に関する例外
   */
  public boolean isUpdate(Date limit) throws AccessSecurityException {
    // Any exception from creating the UpdateManager or from the check is wrapped as an
    // AccessSecurityException.
    try {
      // Shares the lazily created UpdateManager with modify, so this instance reuses one
      // UpdateManager for both writes and checks.
      if (this.updateManager == null) {
        this.updateManager = new UpdateManager(this.groupId);
      }
      // keyとグループで一意に
      return this.updateManager.isUpDate(AccessControllerManager.UPDATE_KEY, limit);
    } catch (Exception ex) {
      // The cause is kept inside the wrapper, so callers can still inspect the underlying failure.
      throw new AccessSecurityException(ex);
    }
  }

}
