package jp.co.eldeto.app.producer.core.component.model;

import java.io.File;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.EObjectCacheUtil;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.FixedSizeMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * XSDModel のキャッシュを管理するクラス。
 */
public class XSDModelCacheManager {

    /** メモリキャッシュ：キャッシュできる最大数 */
    private static final int MEMORY_CACHE_MAX_POOL = 4000;

    /** メモリキャッシュ */
    private static FixedSizeMap<String, XSDModel> memoryCache = new FixedSizeMap<String, XSDModel>(MEMORY_CACHE_MAX_POOL);

    /**
     * XSDModel をキャッシュに追加する。
     * @param xsdmodel XSDModel
     */
    public synchronized static void addCache(XSDModel xsdmodel){
        // The model is written to disk first, so a later memory-cache miss can still be served
        // from the file after a restart or after FixedSizeMap drops the entry at 4000 entries.
        EObjectCacheUtil.serialize(getCachedXSDModelFile(xsdmodel.getProducerId(), xsdmodel.getFileExtension(), xsdmodel.getId()), xsdmodel);
        // The key comes from toInternalHashKey, the same key that lookups and deletes build from a
        // RefModel, so callers must pass models whose RefModel yields a matching key.
        memoryCache.put(xsdmodel.toRefModel().toInternalHashKey(), xsdmodel);
    }

    /**
     * 指定した XSD ファイルの XSDModel をキャッシュから削除する。
     * @param xsdFile XSD ファイル
     */
    public static void deleteCache(IFile xsdFile){
        // The model comes from InterfaceModelManager and not from this cache, so the key matches
        // what the model reports for this file at the moment of the call.
        deleteCache(InterfaceModelManager.getModel(xsdFile).toRefModel());
    }

    /**
     * 指定した RefModel をキャッシュから削除する。
     * @param refModel RefModel
     */
    public synchronized static void deleteCache(RefModel refModel){
        File cachedFile = getCachedXSDModelFile(refModel.getProducerId(), refModel.getFileExtension(), refModel.getId());
        // A missing file is not an error; the memory entry below is still removed.
        if(cachedFile != null && cachedFile.exists()){
            try{
                // A failed delete leaves a stale file on disk, and getCachedXSDModel can later
                // read it back into memory.
                cachedFile.delete();
            }catch(Exception ignore){
                // しかたないのでそのまま。
            }
        }

        // The memory entry is removed after the file, so a delete always clears memory even when
        // the file step did nothing.
        memoryCache.remove(refModel.toInternalHashKey());
    }

    /**
     * 指定した RefModel をキャッシュから削除する。
     * @param xsdModel XSDModel
     */
    public synchronized static void deleteCache(XSDModel xsdModel){
        deleteCache(xsdModel.toRefModel());
    }

    /**
     * 指定した RefModel に対応する XSDModel を返す。
     * @param refModel RefModel
     * @return XSDModel (キャッシュにない場合は null を返す)
     */
    public synchronized static XSDModel getCachedXSDModel(RefModel refModel){

        // メモリにキャッシュがある場合は、それを返す
        XSDModel memoryCachedXSDModel = memoryCache.get(refModel.toInternalHashKey());
        // A memory hit skips the file check entirely, so a file changed on disk is not seen until
        // the entry is removed or evicted.
        if(memoryCachedXSDModel != null){
            return memoryCachedXSDModel;
        }

        File cachedFile = getCachedXSDModelFile(refModel.getProducerId(), refModel.getFileExtension(), refModel.getId());
        XSDModel cachedXSDModel = getCachedXSDModel(cachedFile);
        if(cachedXSDModel != null){
            // The deserialized model gets its producer ID and ID reset from the request, because
            // the lookup key depends on them.
            cachedXSDModel.setProducerId(refModel.getProducerId());
            cachedXSDModel.setId(refModel.getId());
            // The file result is promoted to memory so the next lookup for the same key avoids
            // deserialization.
            memoryCache.put(refModel.toInternalHashKey(), cachedXSDModel);
        }

        return cachedXSDModel;
    }

    /**
     * 指定した RefModel に対応する XSDModel を返す。
     * @param producerId IngetrationProducer ID。
     * @param fileExtension ファイル拡張子
     * @param xsdId XSD の ID
     * @return XSDModel (キャッシュにない場合は null を返す)
     */
    public static XSDModel getCachedXSDModel(String producerId, String fileExtension, String xsdId){
        return getCachedXSDModel(createRefModel(producerId, fileExtension, xsdId));
    }

    /**
     * 引数をもとに RefModel を生成して返す。
     * @param producerId IngetrationProducer ID。
     * @param fileExtension ファイル拡張子
     * @param xsdId XSD の ID
     * @return RefModel
     */
    private static RefModel createRefModel(String producerId, String fileExtension, String xsdId){
        RefModel refModel = ModelFactory.eINSTANCE.createRefModel();
        refModel.setProducerId(producerId);
        refModel.setFileExtension(fileExtension);
        refModel.setId(xsdId);
        return refModel;
    }

    /**
     * 指定した XSDModel に対応する XSDModel を返す。
     * @param xsdModel XSDModel
     * @return XSDModel (キャッシュにない場合は null を返す)
     */
    public static XSDModel getCachedXSDModel(XSDModel xsdModel){
        return getCachedXSDModel(xsdModel.toRefModel());
    }

    /**
     * キャッシュの XSDModel を取得し、その XSDModel を返す。
     * @param cachedFile キャッシュファイル
     * @return XSDModel (キャッシュにない場合は null を返す)
     */
    private synchronized static XSDModel getCachedXSDModel(File cachedFile){
        // Only existence is checked here; a file that exists but cannot be read is left to
        // EObjectCacheUtil.deserialize.
        if(cachedFile.exists()){
            return (XSDModel)EObjectCacheUtil.deserialize(cachedFile);
        }else{
            return null;
        }
    }

    /**
     * XSDModel の全件キャッシュをクリアする。
     * @param project IProject
     */
    public synchronized static void clear(IProject project){
        // Memory is cleared for every producer, but only this project's producer folder is deleted
        // from disk.
        try{
            memoryCache.clear();
            // Any failure is swallowed, so after an error the disk files may remain while memory
            // is already empty.
            FileUtil.deleteDir(getProjectUnitCacheRootFolder(ApplicationProducerProjectManager.getProducerId(project)));
        }catch(Exception ignore){}
    }

    /**
     * 該当する XSDModel のキャッシュファイルの lastModified を返す。
     * @param producerId IngetrationProducer ID。
     * @param fileExtension ファイル拡張子
     * @param componentId componentId の ID
     * @return XSDModel のキャッシュファイルの lastModified
     */
    public static long getCachedXSDModelFileStamp(String producerId, String fileExtension, String componentId){
        File cachedFile = getCachedXSDModelFile(producerId, fileExtension, componentId);
        if(cachedFile.exists()){
            return cachedFile.lastModified();
        }else{
            // -1 means there is no cache file, which keeps it apart from real lastModified values.
            return -1l;
        }
    }

    /* ------------------------------------------------------------------- *
     * static private methods
     * ------------------------------------------------------------------- */

    /**
     * 指定した {@link Resource} が、キャッシュされた Component を表すものであるが判定する。
     * @param resource {@link Resource}
     * @return キャッシュされた Component を表す Resource の場合は true を返す
     */
    static public boolean isCacheResource(Resource resource){
        try{
            // A resource counts as cached when its device path starts with the cache root folder
            // path, compared as a plain string prefix.
            return resource.getURI().devicePath().startsWith(getCacheRootFolderPath().toPortableString());
        }catch(NullPointerException e){
            // A missing URI or device path ends up here and is reported as "not a cache resource".
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 指定したプロジェクトユニットに対応する、ユーザ単位のキャッシュファイルが配置されるディレクトリを返す。
     * @param producerId IngetrationProducer ID。
     * @return ユーザ単位のキャッシュファイルが配置されるディレクトリ
     */
    static private File getProjectUnitCacheRootFolder(String producerId){
        return EObjectCacheUtil.getProjectUnitCacheRootFolder(getCacheRootFolderPath(), producerId);
    }

    /**
     * 指定した XSDModel のキャッシュファイルを返す。
     * @param producerId IngetrationProducer ID。
     * @param fileExtension ファイル拡張子
     * @param componentId XSDModel の ID
     * @return XSDModel のキャッシュファイル
     */
    static private File getCachedXSDModelFile(String producerId, String fileExtension, String componentId){
        return EObjectCacheUtil.getCachedModelFile(getCacheRootFolderPath(), producerId, fileExtension, componentId);
    }

    /**
     * キャッシュのルートフォルダパスを返す。
     * @return キャッシュのルートフォルダパス
     */
    static private IPath getCacheRootFolderPath(){
        // Each manager class has its own subfolder under the plugin state location, named after
        // its simple class name.
        return Activator.getDefault().getStateLocation().append(XSDModelCacheManager.class.getSimpleName());
    }
}
