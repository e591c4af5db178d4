/*
 * Keeps a reverse index of XSD references: for each producer ID, a map from an XSD model's
 * internal hash key to the set of RefModels whose XSD models reference it. All producers share one
 * static map that is loaded lazily from a single serialized file on first access and rewritten in
 * full after each update, removal or clear. Every public method is synchronized on the class, so
 * the lazy load and the file writes happen under one lock.
 */
package jp.co.eldeto.app.producer.core.component.model;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.util.ObjectCacheUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;

/**
 * XSDModel が持つ参照関係を管理するクラス。
 */
public class XSDmodelReferenceCacheManager {

    /** メモリキャッシュ */
    private static Map<String, Map<String, Set<RefModel>>> memoryCache;

    /* ------------------------------------------------------------------- *
     * static public method
     * ------------------------------------------------------------------- */

    /**
     * 指定した XSDModel を参照している RefModel の一覧を返す。
     * @param xsdModel XSDModel
     * @return 参照している RefModel の一覧
     */
    public synchronized static List<RefModel> getReferencedXSDModels(XSDModel xsdModel){
        RefModel refModel = xsdModel.toRefModel();
        Set<RefModel> referencedComponents = getProjectUnitCache(refModel.getProducerId()).get(refModel.toInternalHashKey());
        if(referencedComponents == null){
            // With no entry yet, the index is built for this model by resolving it through its
            // RefModel; the returned list holds only referencers already registered, often none.
            return updateCacheByUpdatedXSDModell((XSDModel)refModel.getModel());
        }
        return toListFromSet(referencedComponents);
    }

    /**
     * キャッシュを更新する。
     * @param updatedXSDModel 更新があった XSDModel
     * @return 参照されている RefModel のSet
     */
    public synchronized static List<RefModel> updateCacheByUpdatedXSDModell(XSDModel updatedXSDModel){

        RefModel updatedRefModel = updatedXSDModel.toRefModel();

        // 参照先 XSDModel の、参照元 XSDModel の一覧を取得
        Map<String, Set<RefModel>> projectUnitCache = getProjectUnitCache(updatedRefModel.getProducerId());
        Set<RefModel> referencedRefModels = projectUnitCache.get(updatedRefModel.toInternalHashKey());
        if(referencedRefModels == null){
            // Sets compare RefModels by internal hash key, so two distinct objects with the same
            // key count as one element, and removal below matches by key as well.
            referencedRefModels = new TreeSet<RefModel>(new RefXSDModelComparator());
            projectUnitCache.put(updatedRefModel.toInternalHashKey(), referencedRefModels);
        }
        // 以前の参照先から更新された XSDModel を除去
        for(Map<String, Set<RefModel>> aProjectUnitCache : memoryCache.values()){
            for(Set<RefModel> aRefModelSet : aProjectUnitCache.values()){
                aRefModelSet.remove(updatedRefModel);
            }
        }
        EList<RefModel> referencingRefModels = updatedXSDModel.getRefXSDModels();
        for(RefModel aReferencingRefModel : referencingRefModels){
            // A referenced model can belong to another producer, so its set is looked up in that
            // producer's map.
            projectUnitCache = getProjectUnitCache(aReferencingRefModel.getProducerId());

            // 参照元ModelがまだキャッシュにないときはSetを追加
            Set<RefModel> aReferencedRefModels = projectUnitCache.get(aReferencingRefModel.toInternalHashKey());
            if(aReferencedRefModels == null){
                aReferencedRefModels = new TreeSet<RefModel>(new RefXSDModelComparator());
                projectUnitCache.put(aReferencingRefModel.toInternalHashKey(), aReferencedRefModels);
            }

            // 参照先 XSDModel をキャッシュに登録
            aReferencedRefModels.add(updatedRefModel);
        }
        // The file is rewritten only after all sets are changed, so it always holds a complete
        // state.
        updateCacheFile();
        return toListFromSet(referencedRefModels);
    }

    /**
     * 指定した RefModel の参照情報をキャッシュから削除する。
     * @param removedRefModel 削除した RefModel
     * @return 参照されている RefModel のSet
     */
    public synchronized static List<RefModel> updateCacheByRemovedXSDModel(RefModel removedRefModel){

        // Only the entry keyed by the removed model is dropped; remove returns null when there was
        // none, which toListFromSet turns into an empty list.
        Set<RefModel> referencedXSDModels = getProjectUnitCache(removedRefModel.getProducerId()).remove(removedRefModel.toInternalHashKey());
        updateCacheFile();

        return toListFromSet(referencedXSDModels);
    }

    /* ------------------------------------------------------------------- *
     * static private methods
     * ------------------------------------------------------------------- */

    private static List<RefModel> toListFromSet(Set<RefModel> referencedRefModels){

        if(referencedRefModels == null){
            return new ArrayList<RefModel>();
        }

        // The result is a fixed-size snapshot in key order, so callers cannot add or remove
        // elements, unlike the empty ArrayList above.
        return Arrays.asList(referencedRefModels.toArray(new RefModel[referencedRefModels.size()]));
    }



    /**
     * キャッシュデータを取得する。
     * @return キャッシュデータ
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Set<RefModel>> getProjectUnitCache(String producerId){
        // Any load failure, such as a missing file or content that is not a Map, is printed and
        // ignored, leaving an empty map.
        if(memoryCache == null){
            try{
                memoryCache = (Map<String, Map<String, Set<RefModel>>>) ObjectCacheUtil.deserialize(getCacheFile());
            }catch(ClassCastException ignore){
                ignore.printStackTrace();
                // なにもしない
            }catch(Exception ignore){
                ignore.printStackTrace();
                // なにもしない
            }
            if(memoryCache == null){
                memoryCache = new HashMap<String, Map<String, Set<RefModel>>>();
            }
        }

        // A missing producer gets an empty map stored at once, so callers never see null; it
        // reaches the file only on the next write.
        Map<String, Set<RefModel>> projectUnitCache = memoryCache.get(producerId);
        if(projectUnitCache == null){
            projectUnitCache = new HashMap<String, Set<RefModel>>();
            memoryCache.put(producerId, projectUnitCache);
        }
        return projectUnitCache;
    }

    /**
     * 更新されたキャッシュをファイルに書き戻す。
     */
    private static void updateCacheFile(){
        // The whole map, all producers included, is written each time.
        ObjectCacheUtil.serialize(getCacheFile(), memoryCache);
    }

    /**
     * 指定したイントグレーションのプロジェクト単位のキャッシュをクリアする。
     * @param producerId IngetrationProducer ID。
     */
    public synchronized static void clear(String producerId){
        try{
            // The producer's map is emptied but its key stays.
            getProjectUnitCache(producerId).clear();
            updateCacheFile();
        }catch(Exception ignore){}
    }

    private static File getCacheFile(){
        return getCacheFile(getCacheRootFolderPath());
    }


    /* ------------------------------------------------------------------- *
     * static private methods
     * ------------------------------------------------------------------- */

    /**
     * キャッシュのルートフォルダパスを返す。
     * @return キャッシュのルートフォルダパス
     */
    private static IPath getCacheRootFolderPath(){
        return Activator.getDefault().getStateLocation().append(XSDmodelReferenceCacheManager.class.getSimpleName());
    }

    /**
     * Builds <state location>/XSDmodelReferenceCacheManager/cache and creates the parent folders
     * on every call, so serialize always has a directory to write into.
     */
    private static File getCacheFile(IPath cacheRootFolderPath){
        StringBuffer cacheFileName = new StringBuffer();
        cacheFileName.append(cacheRootFolderPath);
        cacheFileName.append("/");
        cacheFileName.append("cache");
        File cacheFile = new File(cacheFileName.toString());
        if(!cacheFile.getParentFile().exists()){
            cacheFile.getParentFile().mkdirs();
        }
        return cacheFile;
    }

    /**
     * XSDModel の Comparator
     */
    private static class RefXSDModelComparator implements Comparator<RefModel>, Serializable{


        /** serial Version UID. */
        private static final long serialVersionUID = 1L;

        public int compare(RefModel o1, RefModel o2) {
            // Ordering uses String.compareTo on the keys; equal keys make two RefModels the same
            // set element.
            return o1.toInternalHashKey().compareTo(o2.toInternalHashKey());
        }
    }
}
