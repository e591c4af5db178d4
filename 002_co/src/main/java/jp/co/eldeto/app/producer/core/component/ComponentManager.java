/*
 * Static facade that resolves, lists, caches and saves component models, keyed by producer ID,
 * file extension and component ID. Each extension is served by an IComponentReader that
 * loadComponentReaders registers from an extension point, so that method must run before any
 * lookup. getComponent looks first at an open component editor's model, then at a cached model
 * that is newer than its file, and otherwise reads the file through the reader and caches the
 * result. Saving goes through an open editor when there is one, and otherwise writes the model to
 * a fresh EMF resource and refreshes the workspace file.
 */
package jp.co.eldeto.app.producer.core.component;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.component.cache.ComponentCacheManager;
import jp.co.eldeto.app.producer.core.component.cache.ComponentReferenceCacheManager;
import jp.co.eldeto.app.producer.core.component.editors.IComponentEditor;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerCoreRuntimeException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.RefEObjectFile;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.EditorUtil;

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
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.ui.IEditorPart;

/**
 * Holds no instance state: everything shared lives in static fields, so every caller in the
 * plug-in sees the same reader registry and date format.
 */
public class ComponentManager {

    /**
     * ComponentReader を保持する Map
     */
    private static Map<String , IComponentReader> componentReaderMap = null;

    /**
     * Shared pattern behind getCurrentTime, giving year/month/day followed by 24-hour time with
     * seconds; saveComponentToFile uses it for the lastUpdate stamp.
     */
    private static final DateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    /**
     * 指定したファイルに対応する Component を返します。
     * <br>
     * もし、Dirty となっている Editor を開いていた場合、Editor が保持してる Model.Component を返します。（通常、新しいはず...）
     * <br>
     * 保存された Component を取得したい場合は、 {@link ComponentManager#getComponentFromFile(IFile)}を利用してください。
     * @param aComponentFile conponemt を取得するファイル
     * @return 指定したファイルを利用した際の component（或いは、エディター上のもの)
     * @see #getComponentFile(RefComponent)
     * @see #getComponentFromFile(IFile)
     */
    public static Component getComponent(IFile aComponentFile) {

        // The producer ID comes from the file's project, not from the file itself.
        String producerId    = ApplicationProducerProjectManager.getProducerId(aComponentFile.getProject());
        String extentionName = aComponentFile.getFileExtension();
        // The ID is computed by the reader registered for this file's extension, so an
        // unregistered extension throws ApplicationProducerCoreRuntimeException here.
        String componentId   = getComponentId(aComponentFile);

        // Delegates to the three-key overload, so the editor-first, then cache, then file order
        // applies.
        return getComponent(producerId , extentionName , componentId);
    }

    /**
     * 指定したファイルに対応する Component を Dirty Editor 上から取得して返します。
     * <br>
     * Dirty Editor がない場合は、null を返します。
     * @param aComponentFile conponemt を取得するファイル
     * @return 指定したファイルの Editor が保持している component
     * @see #getComponentFile(RefComponent)
     */
    public static Component getComponentFromEditor(IFile aComponentFile) {

        IEditorPart editor = EditorUtil.getEditor(aComponentFile);
        // Only component editors qualify; any other editor on the file, or no editor at all, gives
        // null.
        if(editor != null && editor instanceof IComponentEditor) {

            Component component = ((IComponentEditor)editor).getComponent();
            if(component == null) return null;

            // The keys are recomputed from the file rather than read from the model, and stamped
            // so the editor's model carries the same identity as the file.
            RefComponent refComponent = getRefComponent(aComponentFile);
            stampKeys(component , refComponent.getProducerId() , refComponent.getFileExtension() , refComponent.getId());

            return component;
        } else {
            return null;
        }
    }

    /**
     * 指定したファイルから読み込んだ component を返します
     * @param aComponentFile conponemt を取得するファイル
     * @return 指定したファイルを読み込んだ際の component
     * @see #getComponentFile(RefComponent)
     */
    public static Component getComponentFromFile(IFile aComponentFile) {

        // Skips both the editor and the cache check: the file is always read through the reader
        // and the result replaces the cache entry.
        RefComponent refComponent = getRefComponent(aComponentFile);
        return loadComponentWriteToCache(refComponent.getProducerId() , refComponent.getFileExtension() , refComponent.getId());
    }


    /** 指定したファイルに対応する {@link RefComponent} を生成して返します。 */
    public static RefComponent getRefComponent(IFile aComponentFile) {

        // Same key derivation as getComponent(IFile), but only builds a reference and loads
        // nothing.
        String producerId    = ApplicationProducerProjectManager.getProducerId(aComponentFile.getProject());
        String fileExtension = aComponentFile.getFileExtension();
        String componentId   = getComponentId(aComponentFile);

        return createRefComponent(producerId , fileExtension , componentId);
    }
    /** 指定したファイルに対応する {@link RefComponent} を生成して返します。 */
    public static RefComponent getRefComponent(RefEObjectFile aRefFile) {
        // Returns null rather than throwing when no reader is registered for the extension.
        if(!isComponentFile(aRefFile)) return null;
        return createRefComponent(aRefFile.getProducerId() , aRefFile.getFileExtension() , aRefFile.getId());
    }

    /**
     * 要求された {@link Component} の参照モデルを生成して返します
     * @param producerId 部品のProducerID
     * @param fileExtension 部品の拡張子
     * @param componentId ｺﾝﾎﾟｰﾈﾝﾄID
     */
    public static RefComponent createRefComponent(
            String producerId ,
            String fileExtension ,
            String componentId) {

        // Values are stored as given, without validation, so null keys pass through into the
        // reference.
        RefComponent refComponent = ModelFactory.eINSTANCE.createRefComponent();

        refComponent.setProducerId(producerId);
        refComponent.setFileExtension(fileExtension);
        refComponent.setId(componentId);

        return refComponent;
    }

    /**
     * 要求された Component を返します。
     * <br>
     * Dirty Editor が開いていれば、そこから取得...
     * <br>
     * Cache が存在する場合、Cache からデータを返します。
     * <br>
     * Cache が存在しない場合、新たに Cache を作成して返します。
     * <br>
     * @param producerId 部品のProducerID
     * @param fileExtension 部品の拡張子
     * @param componentId 部品のID
     */
    public static Component getComponent(
            String producerId ,
            String fileExtension ,
            String componentId) {

        { // Dirty Editor から取得..

            // An editor holding unsaved changes takes priority over both cache and file, so
            // callers see in-progress edits. The three keys are stamped on the editor's model so
            // it matches the requested reference. An editor still being made has no model yet
            // (the FC editor loads its model through here): then the cache or file is read.
            IFile componentFile = getComponentFile(producerId , fileExtension , componentId);

            IEditorPart editor = EditorUtil.getEditor(componentFile);
            if(editor != null && editor instanceof IComponentEditor
                    && ((IComponentEditor)editor).getComponent() != null) {

                Component component = ((IComponentEditor)editor).getComponent();
                stampKeys(component , producerId , fileExtension , componentId);

                return component;
            }
        }

        // キャッシュチェック
        if(verifyCacheFile(producerId , fileExtension , componentId)) {
            // The cache is consulted only when verifyCacheFile finds the cached stamp newer than
            // the file; a null hit still falls through to a reload.
            Component cachedComponent = ComponentCacheManager.getCachedComponent(producerId , fileExtension , componentId);
            if(cachedComponent != null) return cachedComponent;
        }
        // 存在しない場合、Cacheにセットしてから取得
        return loadComponentWriteToCache(producerId , fileExtension , componentId);
    }


    /**
     * Stamps the three keys on an editor's model, each only when it differs: every set notifies the
     * editor's adapters, which touch the editor's widgets (builders call from non-UI threads).
     */
    private static void stampKeys(Component component , String producerId , String fileExtension , String componentId) {
        // Objects.equals tolerates null on either side: a model whose ID is null, requested as
        // "pkg.Comp", gets exactly one setId call, while matching keys cause no set and no
        // notification.
        if(!Objects.equals(component.getProducerId() , producerId)) component.setProducerId(producerId);
        if(!Objects.equals(component.getFileExtension() , fileExtension)) component.setFileExtension(fileExtension);
        if(!Objects.equals(component.getId() , componentId)) component.setId(componentId);
    }

    /** RefComponent からデータを取得して返します。 */
    public static Component getComponent(RefComponent refComponent) {
        // Unpacks the reference into the three-key overload, so the editor and cache rules apply
        // here too.
        return getComponent(refComponent.getProducerId() , refComponent.getFileExtension() , refComponent.getId());
    }

    /** **Component をコンポーネント取得しキャッシュに書き込みます。 */
    private static Component loadComponentWriteToCache(String producerId , String fileExtension , String componentId) {
        // If the reader throws, nothing is cached and the exception reaches the caller; on success
        // the loaded model goes to the cache so later getComponent calls can be served from it.
        Component component = getComponentReader(fileExtension).getComponent(producerId , componentId);
        ComponentCacheManager.addCache(component);
        return component;
    }

    /**
     * 指定した **Component のリスト(RefComponent)を指定したProjectd配下から取得します。
     * @param aProject **Component のリストを取得する Project
     * @param fileExtension **Component の拡張子
     */
    public static List<RefComponent> getComponentList(IProject aProject, final String fileExtension) {

        // The root folder comes from the reader, so an unregistered extension throws before any
        // traversal.
        IFolder componentStoredFolder = getComponentFolder(aProject, fileExtension);

        final List<RefComponent> componentList = new ArrayList<RefComponent>();
        try {
            // The visitor returns true for every resource, so the walk descends into all
            // subfolders; folders have no extension and never match the equals test.
            componentStoredFolder.accept(new IResourceVisitor(){
                @Override
                public boolean visit(IResource resource) throws CoreException {
                    if(resource instanceof IFile && fileExtension.equals(resource.getFileExtension())) {
                        componentList.add(getRefComponent((IFile)resource));
                    }
                    return true;
                }
            });
        } catch (CoreException e) {
            // A failed traversal, for example a folder that does not exist, is only logged, and
            // whatever was collected, possibly nothing, is returned.
            Activator.getDefault().getLog().log(e.getStatus());
        }
        return componentList;
    }

    /**
     * 指定した **Component のリスト(IFile)を指定したProjectd配下から取得します。
     * @param aProject **Component のリストを取得する Project
     * @param fileExtension **Component の拡張子
     */
    public static List<IFile> getComponentFileList(IProject aProject, final String fileExtension) {

        // Same traversal as getComponentList, but it returns the file handles and computes no
        // component IDs.
        IFolder componentStoredFolder = getComponentFolder(aProject, fileExtension);

        final List<IFile> componentList = new ArrayList<IFile>();
        try {
            componentStoredFolder.accept(new IResourceVisitor(){
                @Override
                public boolean visit(IResource resource) throws CoreException {
                    if(resource instanceof IFile && fileExtension.equals(resource.getFileExtension())) {
                        componentList.add((IFile)resource);
                    }
                    return true;
                }
            });
        } catch (CoreException e) {
            Activator.getDefault().getLog().log(e.getStatus());
        }
        return componentList;
    }

    /**
     * 指定したcomponentファイルが存在するか判定します
     * @param aComponent ｺﾝﾎﾟｰﾈﾝﾄ情報
     */
    public static boolean exist(RefComponent aComponent) {

        try {
            // The reader may return a handle to a file that does not exist, so exists() is still
            // needed; any exception, including a missing reader, counts as absent.
            IFile componentFile = getComponentReader(aComponent.getFileExtension()).getComponentFile(
                    aComponent.getProducerId() , aComponent.getId());
            return componentFile != null && componentFile.exists();
        } catch (Exception e) {
            return false;
        }
    }

    public static IComponentReader getComponentReader(String fileExtension) {

        // Requires loadComponentReaders to have run, because the map is null until then.
        IComponentReader componentReader = componentReaderMap.get(fileExtension);
        if(componentReader == null) {
            throw new ApplicationProducerCoreRuntimeException("Not Found the IComponentLoader of '" + fileExtension + "'. I think your argument is incorrect...  Please check your program!! Thanks!!");
        }
        return componentReader;
    }

    /**
     * 指定したファイルから Component のIDを取得します。
     * @param componentFile Component ファイル
     */
    public static String getComponentId(IFile componentFile) {
        // How the ID is derived from the path depends entirely on the reader for this extension.
        return getComponentReader(componentFile.getFileExtension()).getComponentId(componentFile);
    }


    /**
      * 要求された RefComponent が保持する IFile を返します。
      * @param component 参照モデル
      */
     public static IFile getComponentFile(RefComponent component) {
         return getComponentFile(component.getProducerId() , component.getFileExtension() , component.getId());
     }
     /**
      * 要求された Component が保持する IFile を返します。
      * @param component モデル
      */
     public static IFile getComponentFile(Component component) {
         return getComponentFile(component.getProducerId() , component.getFileExtension() , component.getId());
     }
     /**
      * 要求された部品の IFile を返します。
      * @param producerId 部品を提供している IProducer の ID
      * @param fileExtension 部品の拡張子
      * @param componentId 部品のID
      */
     public static IFile getComponentFile(String producerId , String fileExtension , String componentId) {
         // Every getComponentFile overload ends here; the handle returned need not point to an
         // existing file.
         return getComponentReader(fileExtension).getComponentFile(producerId, componentId);
     }

    /**
     * 指定したコンポーネントから参照している部品を取得します。
     * @param component 対象のコンポーネント
     * @return 参照されているコンポーネントを取得します。
     */
    public static List<RefComponent> getRefedComponents(Component component) {

        // A null result from the reference cache is treated as an error and thrown, while an empty
        // list is returned normally.
        List<RefComponent> refedComponents = ComponentReferenceCacheManager.getReferencedComponents(component.toRefComponent());
        if(refedComponents == null) {
            throw new ApplicationProducerCoreRuntimeException("なぜだぁー！？");
        }
        return refedComponents;
    }

    /** **Component をロードし、Extension-pointに定義しているロードクラスを取得します。 */
    public static synchronized void loadComponentReaders() {
        // Runs once: a second call returns at once, and synchronized keeps concurrent first calls
        // from building two maps.
        if(componentReaderMap != null) return;
        componentReaderMap = new HashMap<String, IComponentReader>();

        IExtensionRegistry extensionReg = Platform.getExtensionRegistry();
        IExtensionPoint ePoint = extensionReg.getExtensionPoint("jp.co.eldeto.app.producer.core.ComponentReader");
        // The map is created before this check, so without the extension point the registry stays
        // empty and every lookup throws.
        if(ePoint == null) return;
        IExtension[] extensions = ePoint.getExtensions();
        for (IExtension eParser : extensions) {
            IConfigurationElement[] cfgElements = eParser.getConfigurationElements();
            for (IConfigurationElement cfgElement : cfgElements) {
                String elementName = cfgElement.getName();
                // Only "componentReader" elements are read; other element names under the same
                // extension are ignored.
                if("componentReader".equals(elementName)) {
                    try {
                        Object createExecutableExtension = cfgElement.createExecutableExtension("class");
                        // A class that does not implement IComponentReader is dropped silently.
                        if(createExecutableExtension instanceof IComponentReader) {
                            IComponentReader reader = (IComponentReader)createExecutableExtension;
                            // Keyed by the extension the reader reports, so a second reader for
                            // the same extension replaces the first.
                            componentReaderMap.put(reader.getComponentFileExtension(), reader);
                        }
                    } catch (CoreException e) {
                        // A reader that cannot be instantiated is skipped after printing the
                        // trace, and the other readers still register.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 指定したファイルのタイムスタンプと比較して、 有効なキャッシュかを判断します。
     * @param producerId producerId
     * @param fileExtension fileExtension
     * @param componentId componentId
     */
    private static boolean verifyCacheFile(String producerId , String fileExtension , String componentId) {

        try {
            // Resolves the file and compares its stamp with the cache; the catch clauses decide
            // what a missing component means for the cache.
            IFile aComponentFile = getComponentFile(producerId , fileExtension , componentId);
            return verifyCacheFile(aComponentFile , producerId , fileExtension , componentId);
         } catch(ComponentNotFoundException e) {
            // When the component's file is not found, a throwaway model carrying only the three
            // keys identifies the cache entry to delete, so a removed component is never served
            // from the cache.
            Component component = ModelFactory.eINSTANCE.createComponent();
            component.setProducerId(producerId);
            component.setFileExtension(fileExtension);
            component.setId(componentId);
            ComponentCacheManager.deleteCache(component);
             return false;
         } catch (Exception e) {
             // Any other failure also reports the cache as invalid, which makes the caller reload
             // from the file.
             e.printStackTrace();
             return false;
         }
    }
    /**
     * 指定したファイルのタイムスタンプと比較して、 有効なキャッシュかを判断します。
     * @param aComponentFile 対象のファイル
     */
    private static boolean verifyCacheFile(IFile aComponentFile , String producerId , String fileExtension , String componentId) {

        try {
             // Valid only when the file's stamp is strictly older than the cached one: file 1000
             // against cached 1000 gives false and forces a reload. Any exception here also counts
             // as stale.
             long cachedFileStamp    = ComponentCacheManager.getCachedComponentFileStamp(producerId , fileExtension , componentId);
             long componentFileStamp = aComponentFile.getLocalTimeStamp();

             return componentFileStamp < cachedFileStamp;
         } catch (Exception e) {
             return false;
         }
    }

    /**
     * 要求された IFile が、登録されている Component ファイルかを判断します。
     * @param componentIFile 対象のＩＦｉｌｅ
     */
    public static boolean isComponentFile(IFile componentIFile) {
        // A null file or a file without an extension is rejected before the registry is consulted.
        if(componentIFile == null) return false;
        if(componentIFile.getFileExtension() == null) return false;
        return hasComponentReader(componentIFile.getFileExtension());
    }

    /**
     * 要求された IResource が、登録されている Component ファイルかを判断します。
     * @param aResource 対象のＩＦｉｌｅ
     */
    public static boolean isComponentFile(IResource aResource) {
        // Folders and projects are never component files.
        if(aResource instanceof IFile) return isComponentFile((IFile)aResource);
        return false;
    }
    /**
     * 要求された RefEObjectFile が、登録されている Component ファイルかを判断します。
     * @param refEObjectFile 対象の RefEObjectFile
     */
    public static boolean isComponentFile(RefEObjectFile refEObjectFile) {
        if(refEObjectFile == null) return false;
        // Decided by extension alone; it does not check that the referenced file exists.
        return hasComponentReader(refEObjectFile.getFileExtension());
    }

    /**
     * 要求された ComponentReader が登録されているかを判断します。
     * @param aFileExtension コンポーネントファイルの拡張子
     * @see #isComponentFile(IFile)
     */
    public static boolean hasComponentReader(String aFileExtension) {
        // Like getComponentReader, this needs the registry loaded first.
        return ComponentManager.componentReaderMap.containsKey(aFileExtension);
    }

    /**
     * Componentのデフォルトフォーマットで現在時刻を提供します
     */
    public static String getCurrentTime() {
        // Formats the current time with the shared default pattern.
        return DEFAULT_DATE_FORMAT.format(new Date());
    }

    /**
     * Editor が開いていれば、Editor 経由で保存します。
     * Component を保存します。
     * @param componentFile Componentファイル
     * @param component Componentモデル
     */
    public static void saveComponent(IFile componentFile , Component component) {

        // Validation is on by default.
        saveComponent(componentFile, component, true);
    }
    /**
     * 確認のあり／なしを指定します。
     */
    public static void saveComponent(IFile componentFile , Component component , boolean isValidation) {

        // With an open editor, the editor's own content is saved and the component argument is not
        // written; the validation flag is passed on only in this branch.
        if(EditorUtil.isOpenEditor(componentFile)) {
            EditorUtil.saveDirtyFile(componentFile, isValidation);
        } else {
            ComponentManager.saveComponentToFile(componentFile, component);
        }
    }
    /**
     * Component を対応するファイルに保存します。
     * @param component Componentモデル
     */
    public static void saveComponentToFile(Component component) {

        // The target file is resolved from the model's own three keys, so they must be set before
        // calling.
        ComponentManager.saveComponentToFile(ComponentManager.getComponentFile(component) , component);
    }

    /**
     * Editor が開いていない前提で、ファイルに保存します。
     * @param componentFile Componentファイル
     * @param apComponent Componentモデル
     */
    public static void saveComponentToFile(IFile componentFile , Component apComponent) {

        // The model's lastUpdate is changed before writing, so it stays changed even if the save
        // then fails.
        try {
            // 更新日を現在時刻に...

            apComponent.setLastUpdate(ComponentManager.getCurrentTime());

            // リソースを新規作成...
            Resource newResource = apComponent.eResource();

            // A model with no resource, or one held in a cache resource, is placed in a new
            // resource for this file so the cache's copy is not written over; in EMF, adding it to
            // the new contents detaches it from its old resource.
            if(newResource == null || ComponentCacheManager.isCacheResource(newResource)) {
                newResource = createNewComponentResource(componentFile);
                newResource.getContents().add(apComponent);
            }

            // The XML is written as UTF-8 and includes schema locations.
            Map<Object, Object> options = new HashMap<Object, Object>();
            options.put(XMLResource.OPTION_ENCODING, "UTF-8");
            options.put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);

            newResource.save(options);
            // Refreshes only this file so the workspace picks up the new timestamp, which
            // verifyCacheFile later compares against the cache.
            componentFile.refreshLocal(IResource.DEPTH_ZERO, null);
        } catch (IOException e) {
            // Both IO and workspace failures are rethrown unchecked to the caller.
            throw new ApplicationProducerCoreRuntimeException(e);
        } catch(CoreException ce) {
            throw new ApplicationProducerCoreRuntimeException(ce);
        }
    }

    /**
     * Component ID から、Component の SimpleName を取得します。
     * @param componentId Component ID (like "jp.co.eldeto.ApplicationFramework.ServerLogic.MyComponent")
     */
    public static String getComponentSimpleName(String componentId) {

        // Takes the text after the last dot: "a.b.MyComponent" gives "MyComponent", "Plain" gives
        // "Plain", and a trailing dot gives "".
        int lastIndexOfDot = componentId.lastIndexOf(".");

        if(lastIndexOfDot < 0) return componentId;
        else return componentId.substring(lastIndexOfDot + 1);
    }
    /**
     * Component ID から、Component のパッケージ名を取得します。
     * @param componentId Component ID (like "jp.co.eldeto.ApplicationFramework.ServerLogic.MyComponent")
     */
    public static String getComponentPackageName(String componentId) {

        // Takes the text before the last dot: "a.b.MyComponent" gives "a.b", and an ID with no dot
        // gives "".
        int lastIndexOfDot = componentId.lastIndexOf(".");

        if(lastIndexOfDot < 0) return "";
        else return componentId.substring(0 , lastIndexOfDot);
    }
    /**
     * ComponentFolder から、Componentのパッケージ名を取得します。
     * @param componentStoredFolder ComponentFolder
     * @param aFileExtension Component の拡張子
     */
    public static String getComponentPackageName(IFolder componentStoredFolder , String aFileExtension) {
        // The package name depends on how this extension's reader lays out its folders.
        return getComponentReader(aFileExtension).getComponentPackageName(componentStoredFolder);
    }

    public static boolean isOpenEditor(RefComponent aRefComponent) {
        // The reference is resolved to its file first, so an unregistered extension throws instead
        // of returning false.
        return EditorUtil.isOpenEditor(getComponentFile(aRefComponent));
    }

    /**
     * ProjectからComponentオブジェクトを保持したルートFolderを取得します。
     * <p>
     * <br><tt>fileExtension が null or 未登録 のとき ApplicationProducerCoreRuntimeException を発行</tt>
     * @param aProject {@link Component} を保持しているFolderを取得したい {@link IProject}
     * @param fileExtension {@link Component} の {@link IResource#getFileExtension()}
     */
    public static IFolder getComponentFolder(IProject aProject , String fileExtension) {
        // The null-or-unregistered rule in the doc comment comes from getComponentReader's check.
        return getComponentReader(fileExtension).getComponentRootFolder(aProject);
    }

    /**
     * Componentを利用したエディタークラスのクラス名を返します。
     * @param fileExtension Componentの拡張子
     */
    public static String getEditorClassName(String fileExtension) {
        // The editor class name comes from the extension's reader.
        return getComponentReader(fileExtension).getEditorClassName();
    }

    /**
     * デフォルト概要モデル
     */
    public static Description createDefaultDescription() {
        // Each call builds a new, unattached Description, so callers can add it to a model without
        // sharing it.
        Description defaultDescription = ModelFactory.eINSTANCE.createDescription();
        defaultDescription.setSection("概要");
        defaultDescription.setContents("<コンポーネントの概要を設定してください..>");
        return defaultDescription;
    }

    /**
     * refFile を容易に特定するためのキーを生成して返します。
     */
    public static String createRefEObjectFileInternalHashKey(RefEObjectFile refFile) {
        // The key has the form extension/id@producer: extension "ext", ID "pkg.Comp" and producer
        // "prodA" give "ext/pkg.Comp@prodA".
        StringBuilder builder = new StringBuilder();

        builder.append(refFile.getFileExtension());
        builder.append("/");
        builder.append(refFile.getId());
        builder.append("@");
        builder.append(refFile.getProducerId());
        return builder.toString();
    }
    /**
     * createHashKey に 生成された key を refFile に変換します。
     * @param hashKey キー
     */
    public static RefEObjectFile parseRefEObjectFileInternalHashKey(String hashKey) {

        // Splits at the first '/' and the first '@'; "ext/pkg.Comp@prodA" gives slash 3 and
        // at-mark 12, so "ext", "pkg.Comp" and "prodA". Round-tripping works only when the
        // extension has no '/' and neither the extension nor the ID contains '@'.
        RefEObjectFile aRefEObjectFile = ModelFactory.eINSTANCE.createRefEObjectFile();
        try {
            int slashSeparatorIndex  = hashKey.indexOf('/');
            int atmarkSeparatorIndex = hashKey.indexOf('@');

            aRefEObjectFile.setFileExtension(hashKey.substring(0 , slashSeparatorIndex));
            aRefEObjectFile.setId(hashKey.substring(slashSeparatorIndex + 1 , atmarkSeparatorIndex));
            aRefEObjectFile.setProducerId(hashKey.substring(atmarkSeparatorIndex + 1));
        } catch (Exception e) {
            // A missing separator, or an '@' before the first '/', makes substring throw, and that
            // is rethrown as this unchecked error.
            throw new ApplicationProducerCoreRuntimeException("引数で指定された internalHashKey ('" + hashKey + "') が不正です。 このAPIを利用している呼び出し側で対応してください！！");
        }
        return aRefEObjectFile;
    }


    /**
     * Component ファイル専用のリソースを新しく生成して返します。
     * @param componentFile 新しいモデルを管理するファイル
     */
    private static Resource createNewComponentResource(IFile componentFile) {

        // モデルのURIを生成.
        URI newFileURI = URI.createPlatformResourceURI(componentFile.getFullPath().toString() , true);

        // Each new file gets its own ResourceSet, registering the base model package and the
        // reader's EPackage so both namespaces resolve while saving.
        ResourceSet resSet = new ResourceSetImpl();

        resSet.getPackageRegistry().put(ModelPackage.eINSTANCE.getNsURI(), ModelPackage.eINSTANCE);
        EPackage ePackage = getComponentReader(componentFile.getFileExtension()).getEPackage();
        resSet.getPackageRegistry().put(ePackage.getNsURI(), ePackage);

        return resSet.createResource(newFileURI);
    }
}
