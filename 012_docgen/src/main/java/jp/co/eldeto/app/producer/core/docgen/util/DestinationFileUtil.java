package jp.co.eldeto.app.producer.core.docgen.util;

import java.io.File;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.melmelor.app.producer.db.dm.Entity;

import org.eclipse.core.resources.IFile;

/**
 * <p>
 * ドキュメントファイル名を生成するUtilクラス
 * </p>
 */
public class DestinationFileUtil {

  /** 区切り文字 */
  private static final String SPLITTER = "-";

  /** コンストラクタ */
  private DestinationFileUtil() {
  }

  /**
   * <p>
   * 画面遷移ファイルの名前を取得する
   * </p>
   * 
   * @param aScreenTransition
   *          画面遷移ファイル
   * @param aDestination
   *          出力フォルダー
   * @param aOutputFormat
   *          出力ファイルフォーマット
   * @return 画面遷移ファイル名
   */
  public static File generateScreenTransitionFile(
      final ScreenTransitionComponent aScreenTransition,
      final String aDestination, final String aOutputFormat) {
    // Name form is 画面遷移図-ID-name.ext, for example 画面遷移図-ST01-注文.xls for ID ST01, name 注文 and
    // format xls.
    final String lBase = "画面遷移図" + SPLITTER + aScreenTransition.getId()
        + SPLITTER + aScreenTransition.getName();
    final String lPath = concat(aDestination,
        appendExtension(lBase, aOutputFormat));
    return new File(lPath);
  }

  /**
   * <p>
   * 画面一覧ファイルの名前を取得する
   * </p>
   * 
   * @param aDestination
   *          出力フォルダー
   * @param aOutputFormat
   *          フォーマットファイル形式
   * @return 画面一覧ファイル名
   */
  public static File generateScreenListFile(final String aDestination,
      final String aOutputFormat) {
    final String lBase = "画面一覧";
    final String lPath = concat(aDestination,
        appendExtension("画面一覧", aOutputFormat));
    return new File(lPath);
  }

  /**
   * <p>
   * 画面定義書ファイルの名前を取得する
   * </p>
   * 
   * @param aView
   *          画面定義ファイル
   * @param aDestination
   *          出力先フォルダー
   * @param aOutputFormat
   *          書式ファイル形式
   * @return 画面定義書ファイル名
   */
  public static File generateScreenDefineFile(final ViewComponent aView,
      final String aDestination, final String aOutputFormat) {
    final String lBase = "画面定義" + SPLITTER + aView.getId() + SPLITTER
        + aView.getName();
    final String lPath = concat(aDestination,
        appendExtension(lBase, aOutputFormat));
    return new File(lPath);
  }

  /**
   * <p>
   * CRUD図ファイルの名前を取得する
   * </p>
   * 
   * @param aDestination
   *          出力フォルダー
   * @param aOutputFormat
   *          出力ファイルフォーマット
   * @return CRUD図ファイル名
   */
  public static File generateCRUDDefinitionFile(final String aDestination,
      final String aOutputFormat) {

    // Here the extension is added after joining the folder, which gives the same result as the
    // other order since the name has no separator.
    final String lPath = appendExtension(concat(aDestination, "CRUD図"),
        aOutputFormat);
    return new File(lPath);
  }

  /**
   * <p>
   * 処理一覧(BIZ)ファイルの名前を取得する
   * </p>
   * 
   * @param aDestination
   *          出力フォルダー
   * @param aOutputFormat
   *          フォーマットファイル形式
   * @return 処理一覧（BIZ)ファイル名
   */
  public static File generateApProcessListFile(final String aDestination,
      final String aOutputFormat) {
    final String lBase = "処理一覧";
    final String lPath = concat(aDestination,
        appendExtension("処理一覧", aOutputFormat));
    return new File(lPath);
  }

  /**
   * <p>
   * 処理定義書(BIZ)ファイルの名前を取得する
   * </p>
   * 
   * @param aCtr
   *          コントローラコンポーネント
   * @param aDestination
   *          出力フォルダー
   * @param aOutputFormat
   *          出力ファイルフォーマット
   * @return 処理定義書（BIZ)ファイル名
   */
  public static File generateApProcessDefinitionFile(
      final BizProcessControllerComponent aCtr, final String aDestination,
      final String aOutputFormat) {
    final String lBase = "処理定義書" + SPLITTER + aCtr.getId() + SPLITTER
        + aCtr.getName();
    final String lPath = concat(aDestination,
        appendExtension(lBase, aOutputFormat));
    return new File(lPath);
  }

  /**
   * <p>
   * 画面処理定義書ファイルの名前を取得する
   * </p>
   * 
   * @param aView
   *          画面コンポーネント
   * @param aEvent
   *          イベント詳細
   * @param aDestination
   *          出力フォルダー
   * @param aOutputFormat
   *          出力ファイルフォーマット
   * @return 画面処理定義書ファイル名
   */
  public static File generateScreenProcessDefinitionFile(
      final ViewComponent aView, final EventDetail aEvent,
      final String aDestination, final String aOutputFormat) {
    // The event ID may contain slashes, which would create subfolders, so they are replaced; for
    // example a/b becomes a_b.
    final String lBase = "画面処理定義書" + SPLITTER + aView.getId() + SPLITTER
        + replaceSlash(aEvent.getEventId());
    final String lPath = concat(aDestination,
        appendExtension(lBase, aOutputFormat));
    return new File(lPath);
  }

  /**
   * <p>
   * 画面処理定義書ファイル(メニュー)の名前を取得する
   * </p>
   * 
   * @param aSt
   *          画面遷移コンポーネント
   * @param aMenu
   *          メニューエレメント
   * @param aCount
   *          カウント番号
   * @param aDestination
   *          出力フォルダー
   * @param aOutputFormat
   *          出力ファイルフォーマット
   * @return 画面処理定義書ファイル名
   */
  public static File generateScreenProcessDefinitionFileMenu(
      final ScreenTransitionComponent aSt, final MenuElement aMenu,
      final int aCount, final String aDestination, final String aOutputFormat) {

    // Menu part: name-menuId- when both exist, menuId- with no name, name- with no menuId, and
    // メニュー- when neither is set.
    String lMenu = "メニュー" + SPLITTER;
    // A menu ID is checked only for null, so an empty ID still yields a bare separator.
    if (aMenu.getMenuId() != null) {
      if (aMenu.getName() != null && !"".equals(aMenu.getName())) {
        lMenu = aMenu.getName() + SPLITTER + aMenu.getMenuId() + SPLITTER;
      } else {
        lMenu = aMenu.getMenuId() + SPLITTER;
      }
    } else {
      if (aMenu.getName() != null && !"".equals(aMenu.getName())) {
        lMenu = aMenu.getName() + SPLITTER;
      }
    }

    // The trailing count keeps names of several menus in one transition apart, for example
    // 画面処理定義書-ST01-メニュー-3.
    final String lBase = "画面処理定義書" + SPLITTER + aSt.getId() + SPLITTER
        + lMenu + aCount;
    final String lPath = concat(aDestination,
        appendExtension(lBase, aOutputFormat));
    return new File(lPath);
  }

  /**
   * <p>
   * 画面処理定義書ファイル(リクエストエレメント)の名前を取得する
   * </p>
   * 
   * @param aSt
   *          画面遷移コンポーネント
   * @param aReq
   *          リクエストエレメント
   * @param aCount
   *          カウント番号
   * @param aDestination
   *          出力フォルダー
   * @param aOutputFormat
   *          出力ファイルフォーマット
   * @return 画面処理定義書ファイル名
   */
  public static File generateScreenProcessDefinitionFileRequestElement(
      final ScreenTransitionComponent aSt, final RequestElement aReq,
      final int aCount, final String aDestination, final String aOutputFormat) {
    // サービス- stands in for an empty request ID; the name part is left out entirely when empty.
    String lId = "サービス" + SPLITTER;
    String lName = "";
    if (aReq.getName() != null && !"".equals(aReq.getName())) {
      lName = aReq.getName() + SPLITTER;
    }
    if (aReq.getRequestId() != null && !"".equals(aReq.getRequestId())) {
      lId = aReq.getRequestId() + SPLITTER;
    }

    final String lBase = "画面処理定義書" + SPLITTER + aSt.getId() + SPLITTER
        + lName + lId + aCount;
    final String lPath = concat(aDestination,
        appendExtension(lBase, aOutputFormat));
    return new File(lPath);
  }

  /**
   * <p>
   * ドメイン定義書ファイルの名前を取得する
   * </p>
   * 
   * @param aDestination
   *          出力フォルダー
   * @param aProducerId
   *          プロデューサーID
   * @param aDomainCount
   *          ドメインカウント
   * @param aOutputFormat
   *          出力ファイルフォーマット
   * @return ドメイン定義書ファイル名
   */
  public static File generateDomianDefinitionFile(final String aDestination,
      final String aProducerId, final int aDomainCount,
      final String aOutputFormat) {
    final String lProjectName = ApplicationProducerProjectManager
        .getProjectNameByProducerId(aProducerId);
    // The count is padded to two digits so names sort in order, for example 7 gives
    // ドメイン定義書-07-project name.
    final String lBase = "ドメイン定義書" + SPLITTER
        + String.format("%02d", aDomainCount) + SPLITTER + lProjectName;
    final String lPath = concat(aDestination,
        appendExtension(lBase, aOutputFormat));
    return new File(lPath);
  }

  /**
   * <p>
   * バッチ一覧ファイルの名前を取得する
   * </p>
   * 
   * @param aDestination
   *          出力フォルダー
   * @param aOutputFormat
   *          出力ファイルフォーマット
   * @return バッチ一覧 ファイル名
   */
  public static File generateBatchListFile(final String aDestination,
      final String aOutputFormat) {
    final String lBase = "バッチ処理一覧";
    final String lPath = concat(aDestination,
        appendExtension("バッチ処理一覧", aOutputFormat));
    return new File(lPath);
  }

  /**
   * <p>
   * バッチ定義書ファイルの名前を取得する
   * </p>
   * 
   * @param aBs
   *          バッチコンポーネント
   * @param aDestination
   *          出力フォルダー
   * @param aOutputFormat
   *          出力ファイルフォーマット
   * @return バッチ定義ファイル名
   */
  public static File generateBatchDefinitionFile(final BatchComponent aBs,
      final String aDestination, final String aOutputFormat) {
    final String lBase = "バッチ処理定義書" + SPLITTER + aBs.getId() + SPLITTER
        + aBs.getName();
    final String lPath = concat(aDestination,
        appendExtension(lBase, aOutputFormat));
    return new File(lPath);
  }

  /**
   * <p>
   * WEBサービス一覧ファイルの名前を取得する
   * </p>
   * 
   * @param aDestination
   *          出力フォルダー
   * @param aOutputFormat
   *          出力ファイルフォーマット
   * @return WEBサービス一覧 ファイル名
   */
  public static File generateWebServiceListFile(final String aDestination,
      final String aOutputFormat) {
    final String lBase = "Webサービス処理一覧";
    final String lPath = concat(aDestination,
        appendExtension("Webサービス処理一覧", aOutputFormat));
    return new File(lPath);
  }

  /**
   * <p>
   * WEBサービス定義書ファイルの名前を取得する
   * </p>
   * 
   * @param aSoap
   *          SOAPサービス
   * @param aDestination
   *          出力フォルダー
   * @param aOutputFormat
   *          出力ファイルフォーマット
   * @return WEBサービス定義ファイル名
   */
  public static File generateWebServiceDefinitionFile(
      final SoapService aSoap, final String aDestination,
      final String aOutputFormat) {
    final String lBase = "Webサービス処理定義書" + SPLITTER + aSoap.getId()
        + SPLITTER + aSoap.getName();
    final String lPath = concat(aDestination,
        appendExtension(lBase, aOutputFormat));
    return new File(lPath);
  }

  /**
   * <p>
   * SQL定義一覧ファイルの名前を取得する
   * </p>
   * 
   * @param aDestination
   *          出力フォルダー
   * @param aOutputFormat
   *          出力ファイルフォーマット
   * @return SQL定義一覧 ファイル名
   */
  public static File generateSqlListFile(final String aDestination,
      final String aOutputFormat) {
    final String lBase = "SQL定義一覧";
    final String lPath = concat(aDestination,
        appendExtension("SQL定義一覧", aOutputFormat));
    return new File(lPath);
  }

  /**
   * <p>
   * SQL定義書ファイルの名前を取得する
   * </p>
   * 
   * @param aDao
   *          DAOコンポーネント
   * @param aDestination
   *          出力フォルダー
   * @param aOutputFormat
   *          出力ファイルフォーマット
   * @return SQL定義書ファイル名
   */
  public static File generateSqlDefinitionFile(final DAOComponent aDao,
      final String aDestination, final String aOutputFormat) {
    final String lBase = "SQL定義書" + SPLITTER + aDao.getId() + SPLITTER
        + aDao.getName();
    final String lPath = concat(aDestination,
        appendExtension(lBase, aOutputFormat));
    return new File(lPath);
  }

  /**
   * <p>
   * 論理ER図ファイルの名前を取得する
   * </p>
   * 
   * <p>
   * すでにファイルが存在した場合は名前に重複番号をつける
   * </p>
   * 
   * @param aFile
   *          IFile
   * @param aDestination
   *          出力フォルダー
   * @param aOutputFormat
   *          出力ファイルフォーマット
   * @return 論理ER図 ファイル名
   */
  public static File generateLogicalERDFile(final IFile aFile,
      final String aDestination, final String aOutputFormat) {
    String lBase = "論理ER図" + SPLITTER + getNameBase(aFile);
    String lPath = concat(aDestination,
        appendExtension(lBase, aOutputFormat));
    File lDestinationFile = new File(lPath);

    int lCount = 1;
    // Appends -1, -2 and so on until a free name is found, for example 論理ER図-sample.xls, then
    // 論理ER図-sample-1.xls. The check runs when the name is built, so a file created later under
    // that name is not seen.
    while (lDestinationFile.exists()) {
      lPath = concat(aDestination,
          appendExtension(lBase + SPLITTER + lCount, aOutputFormat));
      lDestinationFile = new File(lPath);
      lCount++;
    }
    return lDestinationFile;
  }

  /**
   * <p>
   * 物理ER図ファイルの名前を取得する
   * </p>
   * 
   * <p>
   * すでにファイルが存在した場合は名前に重複番号をつける
   * </p>
   * 
   * @param aFile
   *          IFile
   * @param aDestination
   *          出力フォルダー
   * @param aOutputFormat
   *          出力ファイルフォーマット
   * @return 物理ER図 ファイル名
   */
  public static File generatePhysicalERDFile(final IFile aFile,
      final String aDestination, final String aOutputFormat) {
    String lBase = "物理ER図" + SPLITTER + getNameBase(aFile);
    String lPath = concat(aDestination,
        appendExtension(lBase, aOutputFormat));
    File lDestinationFile = new File(lPath);

    int lCount = 1;
    // Uses the same numbering as the logical diagram, starting at -1.
    while (lDestinationFile.exists()) {
      lPath = concat(aDestination,
          appendExtension(lBase + SPLITTER + lCount, aOutputFormat));
      lDestinationFile = new File(lPath);
      lCount++;
    }
    return lDestinationFile;
  }

  /**
   * <p>
   * エンティティ一覧ファイルの名前を取得する
   * </p>
   * 
   * @param aDestination
   *          出力フォルダー
   * @param aOutputFormat
   *          出力ファイルフォーマット
   * @return エンティティ一覧ファイル名
   */
  public static File generateEntityListFile(final String aDestination,
      final String aOutputFormat) {
    final String lPath = appendExtension(
        concat(aDestination, "エンティティ一覧"), aOutputFormat);
    return new File(lPath);
  }

  /**
   * <p>
   * エンティティ定義書ファイルの名前を取得する
   * </p>
   * 
   * <p>
   * すでにファイルが存在した場合は名前に重複番号をつける
   * </p>
   * 
   * @param aFile
   *          IFile
   * @param aEntity
   *          エンティティ
   * @param aDestination
   *          出力フォルダー
   * @param aOutputFormat
   *          出力ファイルフォーマット
   * @return エンティティ定義書 ファイル名
   */
  public static File generateEntityDefinitionFile(final IFile aFile,
      final Entity aEntity, final String aDestination,
      final String aOutputFormat) {
    final String lBase = "エンティティ定義書" + SPLITTER + getNameBase(aFile)
        + SPLITTER + aEntity.getName();
    String lPath = concat(aDestination,
        appendExtension(lBase, aOutputFormat));
    File lDestinationFile = new File(lPath);

    int lCount = 1;
    // The count goes after the entity name, for example エンティティ定義書-sample-顧客-1.xls.
    while (lDestinationFile.exists()) {
      lPath = concat(aDestination,
          appendExtension(lBase + SPLITTER + lCount, aOutputFormat));
      lDestinationFile = new File(lPath);
      lCount++;
    }
    return lDestinationFile;
  }

  /**
   * <p>
   * 2つのPath文字を連結する
   * </p>
   * 
   * @param aPath1
   *          連結元
   * @param aPath2
   *          連結先
   * @return 連結された文字
   */
  private static String concat(final String aPath1, final String aPath2) {
    final StringBuilder lResult = new StringBuilder();
    lResult.append(aPath1);

    final String lSeparator = File.separator;
    // A separator is added only when the folder does not already end with one, avoiding a doubled
    // separator.
    if (!aPath1.endsWith(lSeparator)) {
      lResult.append(lSeparator);
    }
    lResult.append(aPath2);
    return lResult.toString();
  }

  /**
   * <p>
   * ファイル名(拡張子なし)と拡張子を連結する
   * </p>
   * 
   * @param aName
   *          ファイル名
   * @param aExtension
   *          ファイル拡張子
   * @return 連結された文字
   */
  private static String appendExtension(final String aName,
      final String aExtension) {
    // No check for an existing dot: a format given as .xls would give name..xls.
    return aName + '.' + aExtension;
  }

  /**
   * 拡張子のないファイル名を取得する
   * 
   * @param aFile
   *          IFile
   * @return 拡張子のないファイル名
   */
  private static String getNameBase(final IFile aFile) {
    final String lExt = aFile.getFileExtension();
    // Files with no extension, or an empty one, keep their full name.
    if (lExt == null || lExt.length() <= 0) {
      return aFile.getName();
    }
    // 拡張子のない名称を取得
    final String lFileName = aFile.getName();
    // Removes the extension and its dot, for example model.dm gives model, since 8 - 2 - 1 = 5
    // characters are kept.
    return lFileName.substring(0, lFileName.length() - lExt.length() - 1);
  }

  /**
   * <p>
   * 処理パスIDにスラッシュがある場合置き換える
   * ファイル名として利用できないため
   * </p>
   * 
   * @param aEventId
   *          処理パスID
   * @return 置き換えた処理パスID
   */
  private static String replaceSlash(final String aEventId) {
    String lEventId = aEventId;
    // replaceAll takes a regular expression, but a slash has no special meaning in one, so this
    // replaces each literal slash.
    lEventId = lEventId.replaceAll("/", "_");
    return lEventId;
  }

}
