/*
 * Static helpers for document generation that load model components from workspace files and
 * collect the views and controllers a component reaches. The load methods get a component through
 * ComponentManager, or parse a data model diagram with EMF. They turn a result of the wrong type
 * into a DocumentGeneratorException that names the file path. The find methods walk RefComponent
 * links, skip null entries and gather results in TreeMaps, so each returned collection is ordered
 * by key and holds one component per key. The screen-transition variant builds on the per-view
 * variant, which goes from a view to its referenced events and then to their controller elements.
 * COMPONENT_COMPARATOR and strCompare order components by id, with null ids first.
 */
package jp.co.eldeto.app.producer.core.docgen.util;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.docgen.DocumentGeneratorException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponentDocument;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * コンポーネント関連のUtilクラス
 */
public class ComponentUtil {

  /**
   * <p>
   * DMファイル取得
   * </p>
   * 
   * @param aPathName
   *          ファイルパス
   * @return DM
   */
  public static DataModelDiagram loadDataModelDiagram(final String aPathName) {
    // パスからURIを作成
    final URI lUri = URI.createPlatformResourceURI(aPathName, true);
    // リソースセットの作成
    final ResourceSet lResourceSet = new ResourceSetImpl();
    // デフォルトスキーマの追加
    lResourceSet.getPackageRegistry().put(
        "jp.co.melmelor.app.producer.db",
        dmPackage.eINSTANCE);
    // リソースの作成
    final Resource lResource = lResourceSet.createResource(lUri);
    // Loading with null options uses no extra load settings; an IOException means the file could
    // not be read or parsed as a data model, and it is rethrown as a DocumentGeneratorException
    // carrying the path and the cause.
    try {
      lResource.load(null);
    } catch (final IOException e) {
      throw new DocumentGeneratorException("" + "[" + aPathName
          + "]のファイル形式が不正です。", e);
    }
    // Only the first root object is examined; any further roots in the resource are ignored.
    final EObject lObject = lResource.getContents().get(0);
    // A root of another type is rejected with the same message as a read failure, so the caller
    // cannot tell the two cases apart by text.
    if (!(lObject instanceof DataModelDiagram)) { throw new DocumentGeneratorException(
        "" + "[" + aPathName + "]のファイル形式が不正です。"); }
    return (DataModelDiagram) lObject;
  }

  /**
   * <p>
   * 画面遷移ファイル取得
   * </p>
   * 
   * @param aFile
   *          画面遷移ファイル
   * @return 画面遷移ファイル
   */
  public static ScreenTransitionComponent loadScreenTransition(
      final IFile aFile) {
    // ComponentManager resolves the file to its model component; a null result also fails the
    // instanceof test below and so raises the exception.
    final Component lComponnet = ComponentManager.getComponent(aFile);
    if (!(lComponnet instanceof ScreenTransitionComponent)) { throw new DocumentGeneratorException(
        "" + "[" + aFile.getFullPath().toString() + "]は画面遷移コンポーネントファイルではありません。"); }
    return (ScreenTransitionComponent) lComponnet;
  }

  /**
   * <p>
   * コントローラーファイル取得
   * </p>
   * 
   * @param aFile
   *          ctrファイル
   * @return ファイル本体
   */
  public static BizProcessControllerComponent loadController(final IFile aFile) {
    final Component lComponnet = ComponentManager.getComponent(aFile);
    if (!(lComponnet instanceof BizProcessControllerComponent)) { throw new DocumentGeneratorException(
        "" + "[" + aFile.getFullPath().toString()
            + "]はコントローラーコンポーネントファイルではありません。"); }
    return (BizProcessControllerComponent) lComponnet;
  }

  /**
   * <p>
   * 画面定義ファイル取得
   * </p>
   * 
   * @param aFile
   *          vcファイル
   * @return ファイル本体
   */
  public static ViewComponent loadView(final IFile aFile) {
    // Unlike the other loaders, a non-view result is reported as a malformed file rather than as a
    // file of the wrong component kind.
    final Component lComponnet = ComponentManager.getComponent(aFile);
    if (!(lComponnet instanceof ViewComponent)) { throw new DocumentGeneratorException(
        "" + "[" + aFile.getFullPath().toString() + "]のファイル形式が不正です。"); }
    return (ViewComponent) lComponnet;

  }

  /**
   * <p>
   * ドメイン定義ファイル取得
   * </p>
   * 
   * @param aFile
   *          プロジェクト内のファイル
   * @return ドメイン情報
   */
  public static Map<String, List<IDomain>> loadDomain(final IFile aFile) {
    // Only the owning project is passed to the manager, so the result is the domain definitions of
    // the whole project, grouped into lists under string keys, whichever file of that project is
    // given.
    final Map<String, List<IDomain>> lDomainList = DomainDefComponentManager
        .getElementsGrpByPrj(aFile.getProject());
    return lDomainList;
  }

  /**
   * <p>
   * バッチファイル読み込み
   * </p>
   * 
   * @param aFile
   *          バッチファイル
   * @return バッチ情報
   */
  public static BatchComponent loadBatch(final IFile aFile) {
    final Component lComponent = ComponentManager
        .getComponent(aFile);
    if (!(lComponent instanceof BatchComponent)) { throw new DocumentGeneratorException(
        "" + "[" + aFile.getFullPath().toString()
            + "]はバッチコンポーネントファイルではありません。"); }
    return (BatchComponent) lComponent;
  }

  /**
   * <p>
   * WEBサービス情報読み込み
   * </p>
   * 
   * @param aFile
   *          WEBサービスファイル
   * @return WEBサービス情報
   */
  public static WebserviceComponent loadWebServiceFile(final IFile aFile) {
    final Component lComponent = ComponentManager
        .getComponent(aFile);
    if (!(lComponent instanceof WebserviceComponent)) { throw new DocumentGeneratorException(
        "" + "[" + aFile.getFullPath().toString()
            + "]はWSコンポーネントファイルではありません。"); }
    return (WebserviceComponent) lComponent;
  }

  /**
   * <p>
   * SOAPサービス情報読み込み
   * </p>
   * 
   * @param aFile
   *          SOAPサービスファイル
   * @return SOAPサービス情報
   */
  public static SoapService loadSOAPServiceFile(final IFile aFile) {
    final Component lComponent = ComponentManager
        .getComponent(aFile);
    if (!(lComponent instanceof SoapService)) { throw new DocumentGeneratorException(
        "" + "[" + aFile.getFullPath().toString()
            + "]はSOAPコンポーネントファイルではありません。"); }
    return (SoapService) lComponent;
  }

  /**
   * <p>
   * SQLファイル取得
   * </p>
   * 
   * @param aFile
   *          DAOファイル
   * @return ファイル本体
   */
  public static DAOComponent loadDaoFile(final IFile aFile) {
    final Component lDaoComponent = ComponentManager
        .getComponent(aFile);
    if (!(lDaoComponent instanceof DAOComponent)) { throw new DocumentGeneratorException(
        "" + "[" + aFile.getFullPath().toString()
            + "]はDAOコンポーネントファイルではありません。"); }
    return (DAOComponent) lDaoComponent;
  }

  /**
   * <p>
   * EVENTの情報
   * </p>
   * 
   * @param aFile
   *          イベントファイル
   * @return イベントファイルの情報
   */
  public static EventComponent loadEventFile(final IFile aFile) {
    final Component lEventComponent = ComponentManager
        .getComponent(aFile);
    if (!(lEventComponent instanceof EventComponent)) { throw new DocumentGeneratorException(
        "" + "[" + aFile.getFullPath().toString()
            + "]はイベントコンポーネントファイルではありません。"); }
    return (EventComponent) lEventComponent;
  }

  /**
   * <p>
   * 画面遷移を構成するviewを取得する
   * </p>
   * 
   * @param aScreenTransition
   *          画面遷移定義
   * @return ViewComponentの一覧
   */
  public static Collection<ViewComponent> findIncludedViews(
      final ScreenTransitionComponent aScreenTransition) {

    // vcにアクセスするには、RefComponentを介して行う
    final List<RefComponent> lViewRefComponent = aScreenTransition
        .getViewRefComponents();

    // viewIDをキーとしてViewを格納する
    final Map<String, ViewComponent> lMap = new TreeMap<String, ViewComponent>();

    // Views are deduplicated by id and come back sorted by id; for example, references to V02,
    // V01, V02 give V01, V02, with the first V02 object kept.
    for (final RefComponent lRefComponent : lViewRefComponent) {
      // RefComponentはNullの可能性があるため、その場合は考慮しない
      if (lRefComponent == null) {
        continue;
      }
      // Each non-null entry is expected to resolve to a ViewComponent; the cast relies on that.
      final ViewComponent lComponent = (ViewComponent) lRefComponent
          .getComponent();
      final String lViewId = lComponent.getId();
      // 同じIDの場合、最初に追加されたもののみ保持する
      if (!lMap.containsKey(lViewId)) {
        lMap.put(lViewId, lComponent);
      }
    }

    // The map's values view iterates in ascending view id order.
    return lMap.values();
  }

  /**
   * <p>
   * コントローラから参照されているBIZ、CTRを再帰的に取得する
   * </p>
   * 
   * @param aController
   *          コントローラ
   * @return 再帰的に参照しているコントローラの一覧
   */
  public static Collection<BizProcessControllerComponent> findIncludedControllers(
      final BizProcessControllerComponent aController) {

    // Keyed by controller id, so the result is sorted by id and each controller appears once; the
    // starting controller is included only if it is reached again through its own references.
    final Map<String, BizProcessControllerComponent> lControllers = new TreeMap<String, BizProcessControllerComponent>();

    findInclidedControllersRecursive(aController.getRefComponents(),
        lControllers);

    return lControllers.values();

  }

  /**
   * <p>
   * 再帰的にControllerを取得する
   * </p>
   * 
   * @param aRefComponents
   *          ComponentのRef情報
   * @param aControllers
   *          コントローラーのコンポーネント
   */
  private static void findInclidedControllersRecursive(
      final EList<RefComponent> aRefComponents,
      final Map<String, BizProcessControllerComponent> aControllers) {

    for (final RefComponent lRefComponent : aRefComponents) {
      // RefComponentはNullの可能性があるため、その場合は考慮しない
      if (lRefComponent == null) {
        continue;
      }

      final String lExt = lRefComponent.getFileExtension();
      // Only references with the ctr or biz extension are followed; other kinds, and anything
      // reachable only through them, are not visited.
      if("ctr".equals(lExt) || "biz".equals(lExt)) {
        final Component lComponent = lRefComponent.getComponent();
        final String lId = lComponent.getId();
        // 同じIDの場合、最初に追加されたもののみ保持する
        if (!aControllers.containsKey(lId)) {
          // The id is recorded before recursing, and this is what stops cycles: if A refers to B
          // and B back to A, A is already in the map when reached again and is not descended into,
          // so recursion depth is bounded by the number of distinct ids.
          aControllers.put(lId,
              (BizProcessControllerComponent) lComponent);
          findInclidedControllersRecursive(
              lComponent.getRefComponents(),
              aControllers);
        }
      }

    }

  }

  /**
   * <p>
   * 画面遷移から参照されているBIZ、CTRを取得する
   * </p>
   * 
   * @param aScreenTransition
   *          画面遷移情報
   * @return コントローラの一覧
   */
  public static Collection<BizProcessControllerComponent> findIncludedControllers(
      final ScreenTransitionComponent aScreenTransition) {

    // viewから取る
    // vcにアクセスするには、RefComponentを介して行う
    final List<RefComponent> lViewRefComponent = aScreenTransition
        .getViewRefComponents();

    // コントローラIDをキーとしてコントローラを格納する
    final Map<String, BizProcessControllerComponent> lMap = new TreeMap<String, BizProcessControllerComponent>();

    // Controllers are gathered view by view through the per-view overload and merged by id, with
    // the first one found kept; unlike the controller overload, this does not follow references
    // from one controller to another.
    for (final RefComponent lRefComponent : lViewRefComponent) {
      // RefComponentはNullの可能性があるため、その場合は考慮しない
      if (lRefComponent == null) {
        continue;
      }
      final ViewComponent lComponent = (ViewComponent) lRefComponent
          .getComponent();

      // The per-view result is keyed by internal hash key; merging into lMap re-keys it by
      // controller id, so controllers from different views that share an id collapse into one.
      for (final BizProcessControllerComponent lController : findIncludedControllers(lComponent)) {
        final String lId = lController.getId();
        // 同じIDの場合、最初に追加されたもののみ保持する
        if (!lMap.containsKey(lId)) {
          lMap.put(lId, lController);
        }
      }
    }

    return lMap.values();
  }

  /**
   * <p>
   * 画面から参照されているコントローラーコンポーネントを取得する
   * </p>
   * 
   * @param aView 画面コンポーネント
   * @return コントローラーの一覧
   */
  public static Collection<BizProcessControllerComponent> findIncludedControllers(
      final ViewComponent aView) {
    // A view without an input item document yields an empty list before any references are
    // examined, even if it refers to events.
    final ViewComponentDocument lInputItemDocument = aView
        .getInputItemDocument();
    if (lInputItemDocument == null) {
      return Collections.emptyList();
    }
    // キーの順に取得できる
    final Map<String, BizProcessControllerComponent> lMap = new TreeMap<String, BizProcessControllerComponent>();

    // 画面にrefされているevtを検索。中のctrを取得する
    for (final RefComponent lRef : aView.getRefComponents()) {
      if (lRef == null || !"evt".equals(lRef.getFileExtension())) {
        continue;
      }
      // A reference whose target does not exist is skipped rather than resolved, so a dangling
      // event reference contributes nothing.
      if (!lRef.exist()) {
        continue;
      }

      final EventComponent lEvent = (EventComponent) lRef.getComponent();
      // Inside each event, only CtrElement entries lead to controllers; other element kinds are
      // ignored.
      for (final AbstractElement lElement : lEvent.getElements()) {
        // CTRのみ採用
        if (lElement instanceof CtrElement) {
          final RefComponent lCTRRef = lElement.getComponent();
          if (lCTRRef != null && lCTRRef.exist()) {
            // The key is the reference's internal hash key, not the component id, and put replaces
            // any earlier entry, so the last reference with a given key wins.
            lMap.put(
                lCTRRef.toInternalHashKey(),
                (BizProcessControllerComponent) lCTRRef.getComponent());
          }
        }
      }
    }
    return lMap.values();
  }

  /** 任意のコンポーネントの比較 */
  public static final Comparator<? super Component> COMPONENT_COMPARATOR = new Comparator<Component>() {
    // Ordering uses ids alone through strCompare, so components with equal ids compare as equal
    // and a null id sorts first.
    public int compare(final Component aO1, final Component aO2) {
      return strCompare(aO1.getId(), aO2.getId());
    }
  };

  /**
   * <p>
   * 文字列の比較
   * </p>
   * 
   * @param aO1
   *          文字列1
   * @param aO2
   *          文字列2
   * @return 比較結果
   */
  public static int strCompare(final String aO1, final String aO2) {
    // Two nulls are equal and a null sorts before any string, so (null, "A") gives -1 and ("A",
    // null) gives 1; otherwise String.compareTo's lexicographic order applies.
    if (aO1 == null && aO2 == null) {
      return 0;
    }
    if (aO1 == null) {
      return -1;
    }
    if (aO2 == null) {
      return 1;
    }
    return aO1.compareTo(aO2);
  }

}
