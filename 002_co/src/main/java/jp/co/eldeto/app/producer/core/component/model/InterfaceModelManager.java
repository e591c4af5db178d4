/*
 * Static registry and facade for IInterfaceModelReader implementations contributed through the
 * extension point "jp.co.eldeto.app.producer.core.InterfaceModelReader", keyed by the file
 * extension each reader reports. loadInterfaceModelReaders must run before any lookup: the map is
 * null until then, so hasInterfaceModelReader and getInterfaceModelReader would throw
 * NullPointerException. Most public methods take an extension directly or from a RefModel, Model,
 * IFile or RefEObjectFile, resolve the reader and delegate to it. Primitive type IDs are answered
 * by ApplicationProducerDatatypeManager without a reader. The class also derives Java class names
 * for models and checks XSDModelCacheManager timestamps against XSD files.
 */
package jp.co.eldeto.app.producer.core.component.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerCoreRuntimeException;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.RefEObjectFile;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * <p>
 * 拡張ポイント <code>jp.co.eldeto.app.producer.core.InterfaceModelReader</code> に紐づく
 * {@link IInterfaceModelReader}の情報を管理するマネージャクラスです。各読み込みクラスもここから取得されます。
 * </p>
 *
 */
public class InterfaceModelManager
{

  /**
   * Stripped from platform model class names, e.g. "java.lang.String" becomes "String".
   */
  private static final String JAVA_LANG_PACAKGE_PREFIX_NAME = "java.lang.";

  /**
   * {@link IInterfaceModelReader} マップ（キー：拡張子）
   */
  private static Map<String, IInterfaceModelReader> interfaceModelReaderMap = null;




  /**
   * 指定されたプロダクトＩＤ＋モデルファイルモデルＩＤのモデル情報を取得する。
   * モデルＩＤがプリミティブ型と判断できる場合、
   * 対応するプラットフォームモデルを返す。
   * @param producerId 外部モデルに対応するプロダクトＩＤ
   * @param modelFileExtension 外部モデルに対応するモデルファイル拡張子
   * @param modelId モデルＩＤ
   * @return {@link Model}
   */
  public static Model getModel(
      String producerId,
      String modelFileExtension,
      String modelId){

    /* プリミティブ型判定 */
    if(ApplicationProducerDatatypeManager.isPrimitiveTypeByPlatformModelId(modelId)) {

      // The primitive check comes first, so the extension is not consulted and need not have a
      // registered reader.
      return ApplicationProducerDatatypeManager.getPrimitivePlatformModel(modelId);
    }

    final IInterfaceModelReader imr = getInterfaceModelReader(modelFileExtension);

    // For a non-primitive ID, an extension without a reader raises
    // ApplicationProducerCoreRuntimeException from getInterfaceModelReader.
    return imr.getModel(producerId, modelId);
  }

  /**
   * 指定された参照モデル{@link RefModel}に該当するモデルを取得する。
   * @param refModel 参照モデル
   * @return {@link Model}
   */
  public static Model getModel(final RefModel refModel){
    // Same primitive short-circuit as the three-argument overload, using the RefModel's fields.
    return getModel(
        refModel.getProducerId(),
        refModel.getFileExtension(),
        refModel.getId());
  }

  /**
   * 参照モデル情報からモデルファイルが存在するかを判断する。
   * なお、プリミティブ型のモデルは存在するものとして取り扱う。
   * @param refModel 参照モデル
   * @return モデルファイルが存在する場合は true
   */
  public static boolean exist(RefModel refModel)
  {
    /* プリミティブ型判定 */
    if(ApplicationProducerDatatypeManager.isPrimitiveTypeByPlatformModelId(refModel.getId())) {

      // A primitive counts as existing without any file lookup.
      return true;
    }

    // Otherwise the reader resolves the workspace file, and existence is checked on that handle.
    return getInterfaceModelReader(refModel.getFileExtension())
      .getModelFile(refModel.getProducerId(), refModel.getId())
      .exists();
  }

  /**
   * プロダクトＩＤ＋モデルファイルＩＤから<code>RefModel</code>インスタンスを生成する。
   * @param producerId 外部モデルに対応するプロダクトＩＤ
   * @param modelFileExtension 外部モデルに対応するモデルファイル拡張子
   * @param modelId モデルＩＤ
   * @return RefModel
   */
  public static RefModel createRefModel(
      String producerId,
      String modelFileExtension,
      String modelId){

    // A new RefModel carrying only these three values.
    RefModel refModel = ModelFactory.eINSTANCE.createRefModel();

    refModel.setProducerId(producerId);
    refModel.setFileExtension(modelFileExtension);
    refModel.setId(modelId);

    return refModel;
  }

  /**
   * インターフェースモデルファイルの情報を RefModelに変換し返す
   * @param refEObjectFile モデルファイル情報（RefEObject参照）
   * @return RefModel インターフェースモデルファイルではない場合は<code>null</code>を返却する
   */
  public static RefModel getRefModel(RefEObjectFile refEObjectFile){

    // A null or unsupported file yields null instead of an exception.
    if(!isInterfaceModelFile(refEObjectFile)) {
      return null;
    }

    return createRefModel(
        refEObjectFile.getProducerId(),
        refEObjectFile.getFileExtension(),
        refEObjectFile.getId());
  }

  /**
   * 指定されたモデルファイルに該当するモデルを取得する。
   * @param modelFile モデルファイル
   * @return {@link Model}
   */
  public static Model getModel(final IFile modelFile){
    // Two reader calls: the model ID is first derived from the file through getModelId, then the
    // model is read by producer ID (taken from the file's project) and that ID.
    return getInterfaceModelReader(modelFile.getFileExtension())
      .getModel(
          ApplicationProducerProjectManager.getProducerId(modelFile.getProject()),
          getModelId(modelFile));
  }

  /**
   * 指定されたモデルファイルに該当するモデルＩＤを取得する。
   * @param modelFile モデルファイル
   * @return モデルＩＤ
   */
  public static String getModelId(final IFile modelFile){
    // Throws ApplicationProducerCoreRuntimeException for an extension without a reader.
    return getInterfaceModelReader(modelFile.getFileExtension()).getModelId(modelFile);
  }

  /**
   * 指定したアプリケーションプロジェクトに該当するモデルファイル情報を取得する。
   * @param producerId プロダクト
   * @param modelFileExtension モデルファイル拡張子
   * @param modelId モデルＩＤ
   * @return モデルファイル
   */
  public static IFile getModelFile(
      String producerId,
      String modelFileExtension,
      String modelId){

    return getInterfaceModelReader(modelFileExtension).getModelFile(producerId, modelId);
  }

  /**
   * {@link RefModel}に対応するモデルファイルを取得する。<br/>
   * {@link #getModelFile(String, String, String)}のラップメソッド
   * @param refModel 参照モデル
   * @return モデルファイル
   */
  public static IFile getModelFile(final RefModel refModel){

    return getModelFile(refModel.getProducerId(),refModel.getFileExtension(),refModel.getId());
  }

  /**
   * {@link Model}に対応するモデルファイルを取得する。<br/>
   * {@link #getModelFile(String, String, String)}のラップメソッド
   * @param model モデル情報
   * @return モデルファイル
   */
  public static IFile getModelFile(final Model model){

    return getModelFile(model.getProducerId(),model.getFileExtension(),model.getId());
  }

  /**
   * 指定した拡張子のモデルファイルのIFileリストを取得する。<br/>
   * モデルファイル格納フォルダ配下の全ファイルを対象とする。<br/>
   * （サブディレクトリも含む）
   * @return モデルファイルのリスト
   */
  public static List<IFile> getModelFileList(IProject project, String fileExtension){

    // The folder is the one registered under the reader's folder ID.
    IFolder modelStoredFolder = getModelFolder(project, fileExtension);

    final List<IFile> modelFileList = new ArrayList<IFile>();

    try{
      // Returning true walks the whole subtree. The extension match is exact and case-sensitive,
      // so "XSD" does not match "xsd".
      modelStoredFolder.accept(new IResourceVisitor() {

        @Override
        public boolean visit(IResource resource) throws CoreException {

          if(
              (resource instanceof IFile) &&
              fileExtension.equals(resource.getFileExtension())){
            modelFileList.add((IFile)resource);
          }
          return true;
        }
      });
    }
    catch(CoreException e){
      // The failure is only logged to the plug-in log; files collected before it are still
      // returned.
      Activator.getDefault().getLog().log(e.getStatus()); /* ログ出力のみする */
    }

    return modelFileList;
  }

  /**
   * {@link IInterfaceModelReader} より、モデルファイルが格納される
   * フォルダを取得する。
   * @param fileExtension 取得元とするインターフェースモデルファイル拡張子
   * @return フォルダ
   */
  public static IFolder getModelFolder(IProject project, String fileExtension){

    // The reader supplies a folder ID, which the project info object resolves to a directory.
    final String folderId = getInterfaceModelReader(fileExtension).getModelFolderId();

    return (IFolder)getApplicationProducerProjectInfo(project)
      .getApplicaitonProjectDirectoryByID(folderId);
  }

  /**
   * 指定したモデルファイルが本クラスがサポートするファイル
   * かどうか判定する。
   * @param modelFile モデルファイル
   * @return サポートする場合は true なければ false
   */
  public static boolean isInterfaceModelFile(final IFile modelFile){

    // Null is answered without touching the reader map.
    if(modelFile == null){
      return false;
    }
    return hasInterfaceModelReader(modelFile.getFileExtension());
  }

  /**
   * 指定したモデルファイルが本クラスがサポートするファイル
   * かどうか判定する。
   * @param refEObjectFile モデルファイル（RefEObject）
   * @return サポートする場合は true なければ false
   */
  public static boolean isInterfaceModelFile(final RefEObjectFile refEObjectFile){

    if(refEObjectFile == null){
      return false;
    }

    return hasInterfaceModelReader(refEObjectFile.getFileExtension());
  }

  /**
   * 指定した拡張子のモデルファイルを読み込める{@link IInterfaceModelReader}があるか判定する
   * @param fileExtension モデルファイル拡張子
   * @return 存在する場合は true
   */
  public static boolean hasInterfaceModelReader(String fileExtension){
    // Depends on loadInterfaceModelReaders having created the map.
    return interfaceModelReaderMap.containsKey(fileExtension);
  }

  /**
   * 本クラスを初期化する。<br/>
   * {@link IInterfaceModelReader}の情報を取得する。<br/>
   * 既に初期化済みである場合は何もせずに呼び出しから返却する。
   */
  public static synchronized void loadInterfaceModelReaders()
  {
    // Later calls return at once; synchronized so concurrent first calls build the map only once.
    if(interfaceModelReaderMap != null)
    {
      return;
    }

    interfaceModelReaderMap = new HashMap<String, IInterfaceModelReader>();

    IExtensionRegistry registry = Platform.getExtensionRegistry();
    final IExtensionPoint point = registry
      .getExtensionPoint("jp.co.eldeto.app.producer.core.InterfaceModelReader");

    // Without the extension point the map stays empty but non-null, so later lookups raise
    // ApplicationProducerCoreRuntimeException.
    if (point == null)
    {
      return;
    }

    final IExtension[] extensions = point.getExtensions();
    for (IExtension extension : extensions)
    {
      final IConfigurationElement[] cfgElements = extension.getConfigurationElements();

      for (IConfigurationElement cfgElement : cfgElements)
      {
        // Only configuration elements named "interfaceModelReader" are considered.
        if ("interfaceModelReader".equals(cfgElement.getName()))
        {
          try
          {
            // Instantiates the "class" attribute; objects that are not IInterfaceModelReader are
            // ignored.
            final Object object = cfgElement.createExecutableExtension("class");
            if (object instanceof IInterfaceModelReader)
            {
              final IInterfaceModelReader reader = (IInterfaceModelReader) object;
              /* キャッシュの更新 */
              interfaceModelReaderMap.put(reader.getModelFileExtension(), reader);
            }
          }
          catch (CoreException e)
          {
            // A contribution that fails to load is printed and skipped; the others still register.
            // Two readers reporting the same extension leave the later one in the map.
            e.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * モデルのJavaクラス名を取得する。
   * Javaのソース上で使用するモデルのクラス名を指す。
   * <ul>
   * <li>{@link PlatformModel} ……プラットフォームモデル</li>
   * <li>{@link XSDModel} ……XSDモデル</li>
   * </ul>
   * それ以外のモデルは非サポートのため、例外が発生する。
   * @param refModel 参照モデル
   * @return Javaクラス名
   * @throws InterfaceModelNotFoundException 対応するモデルのクラス名が取得できないモデルである場合
   */
  public static String getJavaModelName(final RefModel refModel)
  throws InterfaceModelNotFoundException
  {
    // The model comes from the RefModel itself, not through a reader.
    final Model aModel = refModel.getModel();

    if(aModel instanceof PlatformModel)
    {
      String  javaModelName =
        ((PlatformModel)aModel).getJavaClassName();

      /*
       * java.langのパッケージを使用している場合は
       * パッケージ名を除く。
       */
      if(javaModelName.startsWith(JAVA_LANG_PACAKGE_PREFIX_NAME))
      {
        // E.g. "java.lang.Integer" becomes "Integer"; other packages keep their full name.
        javaModelName = javaModelName.substring(JAVA_LANG_PACAKGE_PREFIX_NAME.length());
      }
      return javaModelName;
    }
    else if(aModel instanceof XSDModel)
    {
      // XSD models map to producer ID plus model ID.
      return getJavaModelClassName((XSDModel)aModel);
    }

    // Any other model type, including a null model, ends here.
    throw new InterfaceModelNotFoundException(refModel);
  }

  /**
   * XSDModelのクラス名は、パッケージ名（プロダクトＩＤ）＋クラス名（モデルＩＤ）で構成される。
   * @param xsdModel XSDModel
   * @return クラス名
   */
  public static String getJavaModelClassName(XSDModel xsdModel)
  {
    // E.g. producer ID "app" and model ID "Order" give "app.Order".
    return xsdModel.getProducerId() + "." + xsdModel.getId();
  }

  /**
   * 指定されたインターフェースモデルファイルの情報をもとに
   * {@link XSDModelCacheManager} に保持されているキャッシュ情報
   * が最新かを確認する。<br/>
   * モデルが見つからない場合は最新ではないものとして、
   * キャッシュを削除する。
   * @param producerId プロダクトＩＤ
   * @param modelFileExtension モデルファイル拡張子
   * @param modelId モデルＩＤ
   * @return キャッシュ情報が最新の場合は true なければ false
   */
  public static boolean verifyXSDModelCacheFile(
      String producerId,
      String modelFileExtension,
      String modelId)
  {
    try{

      // An unknown extension raises ApplicationProducerCoreRuntimeException, which is not caught
      // below.
      final IFile xsdFile = getModelFile(producerId, modelFileExtension, modelId);

      // verifyCacheFile turns any error into false without deleting the cache.
      return verifyCacheFile(xsdFile, producerId, modelFileExtension, modelId);
    }
    catch(InterfaceModelNotFoundException ignore){

      // A throwaway XSDModel carries the three identifying values so XSDModelCacheManager can
      // locate and delete the matching cache.
      final XSDModel xsdModel = ModelFactory.eINSTANCE.createXSDModel();
      xsdModel.setProducerId(producerId);
      xsdModel.setFileExtension(modelFileExtension);
      xsdModel.setId(modelId);

      XSDModelCacheManager.deleteCache(xsdModel);

      return false;
    }
  }

  /**
   * キャッシュファイルの内容が最新か判定する。
   * {@link XSDModelCacheManager} でキャッシュされたタイムスタンプが
   * XSDファイルのタイムスタンプより新しい場合は最新であると判断する。
   * @param xsdFile XSDファイル
   * @return 最新の場合は true なければ false
   */
  private static boolean verifyCacheFile(IFile xsdFile, String producerId, String modelFileExtension, String modelId){

    try{
      /* キャッシュされた日時情報を取得 */
      long cachedFileStamp =
        XSDModelCacheManager.getCachedXSDModelFileStamp(producerId, modelFileExtension, modelId);

      /* XSDファイルのタイムスタンプを取得 */
      long xsdFileStamp = xsdFile.getLocalTimeStamp();

      // Strictly newer counts as current: an XSD stamp of 1000 with a cached stamp of 1000 gives
      // false, and with 1001 gives true.
      return xsdFileStamp < cachedFileStamp;
    }
    catch(Exception ignore){
      // Any failure, such as a missing cached stamp, is treated as stale.
      return false;
    }
  }

  /**
   * 指定したインターフェースモデルファイルに該当する {@link RefModel} を取得する。
   * @param modelFile インターフェースモデルファイル
   * @return {@link RefModel} を返却する
   */
  public static RefModel getRefModel(IFile modelFile)
  {
    // The producer ID comes from the file's project; the model ID from the reader's getModelId.
    return createRefModel(
        ApplicationProducerProjectManager.getProducerId(modelFile.getProject()),
        modelFile.getFileExtension(),
        getModelId(modelFile));
  }

  /**
   * 指定したモデルファイル拡張子のモデルファイルを読み込めるReaderを取得する。
   * @param modelFileExtension モデルファイル拡張子
   * @return {@link IInterfaceModelReader}
   * @throws ApplicationProducerCoreRuntimeException 指定した拡張子の {@link IInterfaceModelReader}が見つからない場合
   */
  public static IInterfaceModelReader getInterfaceModelReader(final String modelFileExtension){

    // The key is the exact extension string the reader reported when loaded.
    final IInterfaceModelReader imr = interfaceModelReaderMap.get(modelFileExtension);

    if(imr == null){
      // A missing reader is an unchecked exception, so callers needing a soft check should use
      // hasInterfaceModelReader first.
      throw new ApplicationProducerCoreRuntimeException(
          "Not Found the " +
          IInterfaceModelReader.class.getSimpleName() +
          " of '" + modelFileExtension + "'. I think your argument is incorrect... " +
                  " Please check your program!! Thanks!!");
    }

    return imr;
  }

  /**
   * プロジェクト情報を取得する。
   * @param project APプロジェクト
   * @return プロジェクト情報
   */
  private static IApplicationProducerProjectInfo getApplicationProducerProjectInfo(IProject project){

    // A new info object is built on each call; nothing is cached per project.
    return new ApplicationProducerProjectInfoImpl(project);
  }
}
