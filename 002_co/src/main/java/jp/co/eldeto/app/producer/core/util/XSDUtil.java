package jp.co.eldeto.app.producer.core.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.DefaultValueType;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.core.util.impl.VcRequestInfo;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDElementDeclarationImpl;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.eclipse.xsd.util.XSDSchemaLocationResolver;
import org.eclipse.xsd.util.XSDSchemaLocator;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Every member is static except getXsdPath and getXsdImportsPath. The shared state (resource set,
 * cache, primitive list and annotation ids) is filled once by the static initializer. Methods that
 * touch the cache or the resource set directly synchronize on the class.
 */
public class XSDUtil {
    /** NumberFormat のデフォルトインスタンス */
    private static final NumberFormat DEFAULT_NUMBER_FORMAT = NumberFormat.getNumberInstance();

    /** XSD名前空間 */
    private static final String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
    /** protocol 識別子 */
    private static final String ANY_URI_PREFIX = "http://";
    /** intra-mart component の identifier */
    private static final String IM_EB_COMPONENT_LIBRARY_KEY = "jp.co.eldeto.product.eb.model";
    /**
     * easy-builder 共通のXSDモデルファイルがある場所
     * IProject.getFolder() でそのまま取得可能なフルパス。
     */
    private static final String COMMON_XSD_FILE_FOLDER_PATH = ".settings/intra-mart/XSDModel/"+IM_EB_COMPONENT_LIBRARY_KEY.replace('.','/');

    /**
     * 基本型として扱う PlatformModel の一覧です。
     */
    public static List<PlatformModel> primitiveType;

    // cache only objects.
    private static FixedSizeMap<String, XSDSchemaInstanceInfo> xsdSchemaInstance;

    /**
     * Holds every resource loaded through this class, including imported schemas. Entries stay
     * here after parseXSDModel returns and are trimmed only by reduceXSDResourceImplCache.
     */
    private static ResourceSet resourceSet = new ResourceSetImpl();

    // XSDリソースサイズ上限
    private final static int CACHE_SIZE = 1000;

    /**
     * IMアノテーションの情報を持つアノテーションIDの一覧です。
     */
    private static List<String> imAnnotationIds = new ArrayList<String>();

    static {
        // Loaded once when the class is initialised. Both isPrimitiveType overloads,
        // getSimpleTypeDefinitionByTypeName and isSubEntityElement match type names against the
        // ids in this list, ignoring case.
        primitiveType = ApplicationProducerDatatypeManager.getPrimitivePlatformModelList();

        // インポート、インクルードの実装の登録
        resourceSet.getAdapterFactories().add(new XsdAdapterFactory());

        // キャッシュは固定サイズのマップで持つ
        xsdSchemaInstance = new FixedSizeMap<String, XSDSchemaInstanceInfo>(CACHE_SIZE);

        // IMアノテーションの情報を保持しているアノテーションID
        imAnnotationIds.add("name");
        imAnnotationIds.add("description");
        // setXSDInfo reads this id from an annotation's appinfo element and the other two ids from
        // its documentation element.
        imAnnotationIds.add("extendsClassName");
    }

    /**
     * XSDSchemaInstanceが未使用がになった時、パフォーマンス確保する為に、キャッシュから除去する。
     * @param id
     */
    public synchronized static void removeSchemaInstanceFromCache(String id) {
        // Only the map entry is dropped. The resource stays loaded in resourceSet, and because no
        // entry refers to it any more, the next reduceXSDResourceImplCache run that passes the
        // size threshold will unload it.
        if (xsdSchemaInstance.get(id) != null) {
            xsdSchemaInstance.remove(id);
        }
    }

    /**
     * 既にロードされた ResourceSet にあるますXSDリソース群のキャッシング数を
     * CACHE_SIZE まで下げる。
     * XSDSchemaInstance キャッシュの key に一緒のものは、unload しない。
     */
    public synchronized static void reduceXSDResourceImplCache() throws CoreException {

        // This is the live contents list of the resource set, so removing an element from it
        // removes that resource from the set.
        EList<Resource> loadedResourceList = resourceSet.getResources();
        List<Resource> unloadedResourceList = new ArrayList<Resource>();

        // Nothing happens until the set holds more than 1000 resources. Above that, every resource
        // not held by a cache entry is unloaded and removed, so the count left afterwards is the
        // number of resources still referenced from the cache.
        if (loadedResourceList.size() <= CACHE_SIZE) {
            return;
        }

        // The start time and the starting size are used only in the log line written after the
        // trim.
        long startTime  = System.currentTimeMillis();
        int  preCacheSize = loadedResourceList.size();

        try{
            for(Resource aResource : loadedResourceList){
                // 削除しようとしているXSDリソースが XSDSchemaInstance キャッシュに
                // 登録されているかどうかを判定する。
                // 該当XSDリソースが有る場合は unload しない。
                boolean hasMyCache = false;
                // Matching is by object identity against each cache value, so one full scan of the
                // cache is done for every resource in the set.
                for(XSDSchemaInstanceInfo aXSDSchemaInstanceInfo : xsdSchemaInstance.values()){
                    if(aResource == aXSDSchemaInstanceInfo.getXsdResourceImpl()){
                        hasMyCache = true;
                        break;
                    }
                }

                // 該当XSDリソースが XSDSchemaInstance に存在しない場合は
                // キャッシュ削除用のリストに登録する。
                if(hasMyCache == false){
                    // Resources already unloaded, for example by createXSDFileToXSDModel's finally
                    // block, skip the unload but are still queued for removal.
                    if(aResource.isLoaded()){
                        aResource.unload();
                        // unload 後に resource から XSDSchema に直接アクセスすると、xsdSchema がnull
                        // となるので注意が必要
                    }
                    // Removal is deferred to the second loop so the list being iterated is not
                    // modified while the loop is still walking it.
                    unloadedResourceList.add(aResource);
                }
            }

            for(Resource aUnloadedResource:unloadedResourceList){
                loadedResourceList.remove(aUnloadedResource);
            }
            // The figure after the arrow is the constant CACHE_SIZE, and the time shown is the
            // elapsed milliseconds formatted with the default-locale number format.
            LogUtil.logInfo("jp.co.eldeto.app.producer.core", new StringBuilder()
            .append("ロード済みのXSDキャッシュファイルを削除 (")
            .append(preCacheSize)
            .append(" -> ")
            .append(CACHE_SIZE)
            .append(") [")
            .append(DEFAULT_NUMBER_FORMAT.format(System.currentTimeMillis() - startTime))
            .append("ms]").toString());

        }catch(Exception e){
            // Any exception is logged and swallowed. Resources unloaded before the failure stay
            // unloaded, and if the failure comes before the removal loop they also stay in the
            // set.
            LogUtil.logError("jp.co.eldeto.app.producer.core", "ロード済みのXSDキャッシュファイルを削除中にエラー発生..", e);
        }
    }
    /**
     * XSDファイルのロード・リロード
     *
     * XSDファイルのロードでは XSDResourceImpl がかなりリソースを消費
     * し時間もかかるので、ファイル更新時間が変わっていない時は
     * キャッシュのリソースを取得します。
     *
     * 同一 dir にあるimport / include する他のXSDのスキーマが変わっている
     * 可能性を考慮に入れなければいけないのでその部分をリロードします。
     */
    public synchronized static XSDResourceImpl parseXSDModel( final IFile file){
        // The method is synchronized on the class. It can be re-entered on the same thread,
        // because resolving imports during a load calls back into parseXSDModel through
        // SchemaLocator.
        XSDResourceImpl resource = null;
        String xsdFilepath;
        long newTime;

        // The cache key is the portable full workspace path, for example "/proj/xsd/a/B.xsd". The
        // timestamp is the file's local modification stamp, compared below for exact equality.
        xsdFilepath = file.getFullPath().toPortableString();
        newTime = file.getLocalTimeStamp();
        XSDSchemaInstanceInfo xsdResourceInfoObject = xsdSchemaInstance.get(xsdFilepath);

        // There are three cases. With no entry, the file is loaded and cached. With an entry whose
        // timestamp differs, or whose resource was unloaded, it is reloaded and the entry
        // replaced. Otherwise the cached resource is reused after its imports are reset.
        if( xsdResourceInfoObject == null ){
            // キャッシュに無いので、リソースをフルロード
            resource = reloadXSDResource(xsdFilepath);

            xsdSchemaInstance.put(xsdFilepath, new XSDSchemaInstanceInfo(newTime, resource));
        } else {
            // キャッシュに有るので、キャッシュからリソースを取得
            resource = xsdResourceInfoObject.getXsdResourceImpl();
            long oldTime = xsdResourceInfoObject.getLocalTimeStamp();

            // The isLoaded test catches resources unloaded elsewhere, such as by
            // reduceXSDResourceImplCache, unload() or createXSDFileToXSDModel. Without it, a
            // cached entry with an unchanged timestamp would hand back an empty resource.
            if( !(oldTime == newTime) || resource.isLoaded() == false ){
                // 自身のキャッシュデータが古いので、再ロード
                resource = reloadXSDResource(xsdFilepath);

                xsdSchemaInstance.put(xsdFilepath, new XSDSchemaInstanceInfo(newTime, resource));
            } else {
                // 自身のキャッシュが最新の場合は、XSD内の依存関係のあるIM拡張の
                // XSDだけをチェック
                IFolder xsdStoredFolder = InterfaceModelManager.getModelFolder(file.getProject(), "xsd");
                reloadImportedXSDs(resource, xsdStoredFolder);
            }
        }

        return resource;
    }

    /**
     * 指定したXSDファイルを再ロードし、キャッシュを更新します。
     */
    public synchronized static void updateXSDResourceCache( final IFile xsdFile){
        String xsdFilepath;
        long newTime;

        // Unlike parseXSDModel, the timestamp is not compared here: the file is always reloaded
        // and the cache entry overwritten.
        xsdFilepath = xsdFile.getFullPath().toPortableString();
        newTime = xsdFile.getLocalTimeStamp();

        // Any import is resolved again through SchemaLocator while this resource loads, which can
        // also refresh the cache entries of imported files.
        XSDResourceImpl resource = reloadXSDResource(xsdFilepath);
        xsdSchemaInstance.put(xsdFilepath, new XSDSchemaInstanceInfo(newTime, resource));
    }

    /**
     * XSDファイルのリソースをアンロードし、再ロードします。
     */
    private static XSDResourceImpl reloadXSDResource(String xsdFilepath){
        Resource resource = null;
        // The boolean argument tells EMF to percent-encode characters in the workspace path that
        // are not valid in a URI.
        URI uri = URI.createPlatformResourceURI(xsdFilepath, true);
        resource = resourceSet.getResource(uri, true);

        // The resource's class comes from the factory registered for the URI, so a non-XSD file
        // produces some other resource type and is rejected with an unchecked exception.
        if( !(resource instanceof XSDResourceImpl) ){
            throw new ApplicationProducerProductUnexpectedException(
                    "このファイルはXSDではない..."+uri.toFileString());
        }

        // The getResource call above already loaded the resource, so this unload always runs. The
        // getResource call below then reads the current file from disk into the same resource
        // object.
        if(resource.isLoaded()){
            resource.unload();
        }

        // Loading on demand on the unloaded resource returns the same object, so any reference to
        // it held elsewhere sees the fresh contents.
        return (XSDResourceImpl)resourceSet.getResource(uri, true);
    }

    /**
     * 何かのXSDファイルが更新されているかもしれないので、
     * 関連するXSDファイルをリセットすることで、再ロードを促します。
     */
    private static void reloadImportedXSDs(XSDResourceImpl xsdResourceImpl, IFolder xsdFolder){
        // Only direct top-level imports of this schema are reset; the schemas they import are left
        // as they are.
        List<XSDImport> importFromSchema = getImportFromSchema(xsdResourceImpl.getSchema());

        for (XSDImport xsdImport : importFromSchema) {
            // 解決済みスキーマをリセットし、次回参照時に再解決させる
            xsdImport.setResolvedSchema(null);           // reset
        }
    }

    /**
     * Collects only the top-level XSDImport contents of a schema, in document order. A null schema
     * gives an empty list.
     */
    private static List<XSDImport> getImportFromSchema(XSDSchema xsdSchema) {
        List<XSDImport> imports = new ArrayList<XSDImport>();

        if (xsdSchema == null) {
            return imports;
        }

        List<XSDSchemaContent> schemaContents = xsdSchema.getContents();
        for (XSDSchemaContent schemaContent : schemaContents) {
            if (schemaContent instanceof XSDImport) {
                XSDImport xsdImport = (XSDImport) schemaContent;
                // The contains test compares with equals, which for these model objects means
                // identity, so each import object is listed once.
                if (!imports.contains(xsdImport)) {
                    imports.add(xsdImport);
                }
            }
        }

        return imports;
    }

    /**
     * 指定した型名が使用できる基本型かどうかを判定します。
     * @param typeName
     * @return nullの場合を除き、指定された型名が使用できる基本型の場合はtrue、そうでなければfalseを返却します。
     */
    public static boolean isPrimitiveType(String typeName) {
        // A null name matches nothing, because equalsIgnoreCase(null) returns false.
        for (PlatformModel type : primitiveType) {
            if (type.getId().equalsIgnoreCase(typeName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 指定した型名が使用できる基本型の場合、基本型定義を生成して返却します。
     * @param typeName
     * @return　指定された型名が使用できる基本型の場合、基本型定義を、そうでなければnullを返却します。
     */
    public static XSDSimpleTypeDefinition getSimpleTypeDefinitionByTypeName(String typeName) {
        // The returned type is new, detached from any schema and has no target namespace.
        for (PlatformModel type : primitiveType) {
            if (type.getId().equalsIgnoreCase(typeName)) {
                XSDSimpleTypeDefinition simpleType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
                // The name takes the platform id's own spelling rather than the argument's, so the
                // argument's case does not carry over.
                simpleType.setName(type.getId());
                return simpleType;
            }
        }
        return null;
    }

    public static XSDResourceImpl createBlankXSDFile(IFile file){
        // Uses toString of the full path, while the cache methods use toPortableString.
        return createBlankXSDFile(file.getFullPath().toString());
    }

    /**
     * Builds an in-memory schema for the path and writes nothing to disk; the caller has to save
     * the returned resource.
     */
    public static XSDResourceImpl createBlankXSDFile(String xsdFilepath){
        final String aXMLSchemaForSchemaNamespacePrefixName = "xsd";
        Resource resource;
        URI uri = URI.createPlatformResourceURI(xsdFilepath, true);

        // The false argument only looks the URI up without loading it. An existing resource is
        // unloaded but not removed from the set.
        resource = resourceSet.getResource(uri, false);
        if( resource != null ){
            resource.unload();
        }

        // createResource adds the new resource to resourceSet, so it shares the set with every
        // other loaded schema.
        resource = resourceSet.createResource(uri);

        XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();
        // Registers "xsd" as the prefix for the XML Schema namespace, so components created later
        // are written as xsd:element, xsd:complexType and so on.
        xsdSchema.setSchemaForSchemaQNamePrefix(aXMLSchemaForSchemaNamespacePrefixName);

        Map<String, String> qNamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
        qNamePrefixToNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), SCHEMA_NAMESPACE);

        // updateElement builds or refreshes the schema's DOM, so the xmlns:xsd declaration is
        // present when the resource is serialized.
        xsdSchema.updateElement();

        resource.getContents().add(xsdSchema);

        // The cast holds because the URI's extension selects the XSD resource factory; another
        // extension would fail with ClassCastException.
        return (XSDResourceImpl) resource;
    }

    /**
     * XSDスキーマで使用されるリソースを取得します。使用する基本型定義が存在しない場合、
     * typeNameをIDに持つ空の基本型定義を生成し、リソースとして保持します。
     *
     * @param subResource
     * @param isError
     * @param name
     * @param typeName
     * @return
     */
    public static XSDSchemaContent getOrCreateXSDContent(XSDResourceImpl subResource, boolean isError, String name, String typeName) {
        // The declaration returned is not added to any schema, and isError is a local copy, so the
        // caller's flag is not changed.
        XSDSchemaContent content = null;
        if(subResource != null) {
            XSDComplexTypeDefinition typeDefinition = getComplexTypeDefinitionByTypeName(typeName, subResource);
            // With a sub-resource holding a complex type named typeName, the result is an element
            // of that type. Otherwise the sub-resource is unloaded and the error branch below
            // runs.
            if(typeDefinition == null || !typeDefinition.getName().equals(typeName)) {
                subResource.unload();
            } else {
                content = createRootElement(name, typeDefinition);
                return content;
            }
            // Forces the attribute branch, so a sub-resource without the type never falls through
            // to the element branches.
            isError = true;
        }

        // With isError set, the result is an attribute typed by a new simple type named typeName.
        // Otherwise a primitive name such as "string" gives an element of a new simple type, and
        // any other name gives an element of a new, empty complex type.
        if(isError) {
            XSDSimpleTypeDefinition typeDefinition = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
            typeDefinition.setName(typeName);
            content = createRootAttribute(name, typeDefinition);
        } else {
            XSDSimpleTypeDefinition typeDefinition = null;
            typeDefinition = getSimpleTypeDefinitionByTypeName(typeName);

            if(typeDefinition!=null) {
                content = createRootElement(name, typeDefinition);
            } else {
                XSDComplexTypeDefinition complexType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
                complexType.setName(typeName);
                content = createRootElement(name, complexType);
            }
        }
        return content;
    }

    /**
     * XSDのルート要素を生成します。
     *
     * @param name
     * @param type
     * @return
     */
    private static XSDElementDeclaration createRootElement(String name, XSDTypeDefinition type) {
        // The element is detached; the caller decides where it is contained.
        XSDElementDeclaration elementDeclaration = XSDFactory.eINSTANCE.createXSDElementDeclaration();
        elementDeclaration.setName(name);
        elementDeclaration.setTypeDefinition(type);
        return elementDeclaration;
    }

    /**
     * XSDのルート属性を生成します。
     *
     * @param name
     * @param type
     * @return
     */
    public static XSDAttributeDeclaration createRootAttribute(String name, XSDSimpleTypeDefinition type) {
        // The attribute is detached, like the elements from createRootElement, and is public so
        // callers can build attribute roots directly.
        XSDAttributeDeclaration attributeDeclaration = XSDFactory.eINSTANCE.createXSDAttributeDeclaration();
        attributeDeclaration.setName(name);
        attributeDeclaration.setTypeDefinition(type);
        return attributeDeclaration;
    }

    /**
     * リソースが保持しているすべての複合型定義を取得します。
     *
     * @param resource
     * @return
     */
    public static List<XSDComplexTypeDefinition> getAllComplexTypeDefinitions(XSDResourceImpl resource) {
        // Only top-level complex types, in schema order. Anonymous types nested inside element
        // declarations are not returned.
        List<XSDComplexTypeDefinition> allTypeDefinitions = new ArrayList<XSDComplexTypeDefinition>();
        List<XSDSchemaContent> list = resource.getSchema().getContents();

        for (XSDSchemaContent content : list) {
            if ( content instanceof XSDComplexTypeDefinition) {
                allTypeDefinitions.add( (XSDComplexTypeDefinition) content);
            }
        }
        return allTypeDefinitions;
    }

    /**
     * 指定した型名のIDを持つ複合型定義をリソースが持っているか判定し、該当する複合型定義を取得します。
     *
     * @param typeName
     * @param resource
     * @return
     */
    public static XSDComplexTypeDefinition getComplexTypeDefinitionByTypeName(String typeName, XSDResourceImpl resource) {
        // The match is case-sensitive and the first match in schema order wins.
        List<XSDComplexTypeDefinition> complexTypes = getAllComplexTypeDefinitions(resource);
        for (XSDComplexTypeDefinition type : complexTypes) {
            if (type.getName().equals(typeName)) {
                return type;
            }
        }
        return null;
    }

    /**
     * 新規の複合型定義を生成します。
     *
     * @param name　新規に生成される複合型のID
     * @param resource　生成複合型を追加するリソース
     * @return　生成された複合型定義を追加されたリソースに変更を適用した複合型定義
     */
    public static XSDComplexTypeDefinition createComplexTypeDefinition(String name, XSDResourceImpl resource) {
        // The loop walks the separate list returned by getAllComplexTypeDefinitions, so removing
        // from the schema's contents does not disturb it. Every existing top-level type with this
        // name is removed, not only the first.
        List<XSDComplexTypeDefinition> allComplexTypeDefinitions = getAllComplexTypeDefinitions(resource);
        for (XSDComplexTypeDefinition existType: allComplexTypeDefinitions) {
            if(existType.getName().equals(name)) {
                resource.getSchema().getContents().remove(existType);
            }
        }

        // The new type is appended at the end of the schema contents.
        XSDComplexTypeDefinition complexType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
        complexType.setName(name);
        resource.getSchema().getContents().add(complexType);

        // The content is a particle holding an empty sequence. getElementGroup and
        // addElementToComplexType depend on exactly this shape.
        XSDParticle groupParticle = XSDFactory.eINSTANCE.createXSDParticle();

        XSDModelGroup sequence = XSDFactory.eINSTANCE.createXSDModelGroup();
        sequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
        groupParticle.setContent(sequence);
        complexType.setContent(groupParticle);

        return complexType;
    }

    /**
     * 新規の基本型定義を生成します。
     * @param typeName　新規に生成される基本型のID
     * @return　生成された基本型定義
     */
    public static XSDSimpleTypeDefinition createSimpleTypeDefinitionByTypeName(String typeName) {
        XSDSimpleTypeDefinition simpleType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
        simpleType.setName(typeName);
        return simpleType;
    }

    /**
     * xsd スキーマのルートのタイプを接得します。
     * @param resource
     * @return
     */
    public static String getXSDTypeName(XSDResourceImpl resource) {
        // Returns the alias name of the first top-level complex type. With no complex type the
        // result stays the empty string it started as.
        String type="";
        List<XSDSchemaContent> list= resource.getSchema().getContents();
        for (XSDSchemaContent contnet : list) {
            if(contnet instanceof XSDComplexTypeDefinition) {
                type = ((XSDComplexTypeDefinition)contnet).getAliasName();
                break;
            }
        }
        return type;
    }

    /**
     * プロジェクト群と共通XSDフォルダから、XSDModel一覧を取得します。
     * @param projects
     * @param ownerProject
     * @return
     */
    public static List<XSDModel> getXSDModels(List<IProject> projects, IProject ownerProject) {
        // Projects are searched in list order through their folder with id "xsd-model"; a project
        // whose entry is missing or not a folder adds nothing. The owner project's common folder
        // is added last, and only the owner's.
        List<XSDModel> data = new ArrayList<XSDModel>();
        for (IProject project : projects) {

            ApplicationProducerProjectInfoImpl impl = new ApplicationProducerProjectInfoImpl(project);
            IResource resource = impl.getApplicaitonProjectDirectoryByID("xsd-model");
            // getApplicaitonProjectDirectoryByID is called as named; its result is used only when
            // it is an IFolder.
            if(resource instanceof IFolder) {
                data.addAll(getXSDModels((IFolder) resource));
            }
        }
        // The common folder path includes the component key turned into path segments, below the
        // project's .settings folder.
        IFolder folder = ownerProject.getFolder(COMMON_XSD_FILE_FOLDER_PATH);
        if(folder.exists()) {
            data.addAll(getXSDModels(folder));
        }
        return data;
    }

    private static List<XSDModel> getXSDModels(IFolder folder) {
        final List<XSDModel> data = new ArrayList<XSDModel>();
        try {
            // The visitor walks the folder and all of its subfolders. Only files whose extension
            // is exactly "xsd" are considered, so "XSD" in upper case is skipped.
            folder.accept(new IResourceVisitor() {
                public boolean visit(IResource resource) throws CoreException {
                    if (resource instanceof IFile &&
                            "xsd".equals(((IFile)resource).getFileExtension())) {
                        Model model = InterfaceModelManager.getModel((IFile) resource);
                        if(model instanceof XSDModel) {
                            data.add((XSDModel) model);
                        }
                    }
                    // Returning true makes accept descend into each subfolder.
                    return Boolean.TRUE;
                }
            });
        } catch (CoreException e) {
            // On failure the error is logged and the models collected before it are still
            // returned.
            Activator.getDefault().getLog().log(e.getStatus());
        }
        return data;
    }
    /**
     * 指定したオブジェクトが配列の型かを判定します。
     * @param object
     * @return　指定したオブジェクトが配列の型である場合true、そうでなければfalse
     */
    public static boolean isArrayType(Object object) {

        // In the XSD model a maxOccurs of -1 means unbounded. Only features whose container is a
        // particle, that is element declarations inside a model group, can qualify.
        if(object instanceof XSDFeature) {
            EObject parent = ((XSDFeature) object).eContainer();
            // Attribute declarations sit inside attribute uses rather than particles, so they
            // always give false here.
            if((parent instanceof XSDParticle) &&
                    ((XSDParticle)parent).getMaxOccurs() == -1) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPrimitiveType(Object object) {
        // Compares the alias name of the feature's type with the primitive ids, ignoring case. A
        // null alias name leaves typeName empty; objects that are not features give false.
        String typeName = "";
        if(object instanceof XSDFeature) {
            if(((XSDFeature)object).getType().getAliasName() != null) {
                typeName = ((XSDFeature)object).getType().getAliasName();
            }
            for(PlatformModel type : primitiveType) {
                if(type.getId().equalsIgnoreCase(typeName)){
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isNillalbe(Object object) {
        if(object instanceof XSDFeature) {
            // Reads the raw DOM attribute instead of the model property, so only a nillable
            // attribute written in the document counts.
            NamedNodeMap nodeMap = ((XSDFeature)object).getElement().getAttributes();
            if(nodeMap!=null) {
                Node nillableNode = nodeMap.getNamedItem("nillable"); // $NON-NLS-1$
                if(nillableNode!=null) {
                    // Boolean.parseBoolean is true only for the text "true" in any case; any other
                    // value, such as "1", gives false.
                    return Boolean.parseBoolean(nillableNode.getNodeValue());
                }
            }
        }
        return false;
    }

    /**
     * The set holds the ids of every schema reachable through imports, direct or transitive, but
     * not the id of the schema itself.
     */
    public static Set<String> getImportedXSDIds(XSDSchema xsdSchema) {
        Set<String> xsdIds = new HashSet<String>();
        getImportedXSDIds(xsdSchema, xsdIds);

        return xsdIds;
    }

    /**
     * Walks imports depth-first. Each id is derived from the import's namespace through
     * getXSDIdFromURINamespace.
     */
    private static void getImportedXSDIds(XSDSchema xsdSchema, Set<String> xsdIds) {
        if (xsdSchema == null) {
            return;
        }

        List<XSDSchemaContent> schemaContents = xsdSchema.getContents();
        for (XSDSchemaContent schemaContent : schemaContents) {
            if (schemaContent instanceof XSDImport) {
                XSDImport xsdImport = (XSDImport)schemaContent;
                String xsdId = getXSDIdFromURINamespace(xsdImport.getNamespace());
                // The set doubles as the visited marker, so cyclic imports such as A importing B
                // importing A stop after one visit to each id.
                if (!xsdIds.contains(xsdId)) {
                    xsdIds.add(xsdId);

                    // An import that could not be resolved has a null schema here; its id is still
                    // recorded and the recursion stops at that import.
                    XSDSchema importXsdSchema = xsdImport.getResolvedSchema();
                    getImportedXSDIds(importXsdSchema, xsdIds);
                }
            }
        }
    }

    /**
     * Registered on resourceSet in the static initializer. The XSD library asks the set's adapter
     * factories for an XSDSchemaLocator when it resolves an import.
     */
    public static class XsdAdapterFactory extends AdapterFactoryImpl{
        class SchemaLocator extends AdapterImpl implements XSDSchemaLocator{
            /**
             * Passes the importing schema's own location along with the requested namespace and
             * raw location to getImportedXSDResourceImpl.
             */
            public XSDSchema locateSchema(XSDSchema schema, String namespaceURI, String rawSchemaLocationURI, String resolvedSchemaLocation){
                XSDResourceImpl resource = getImportedXSDResourceImpl(schema.getSchemaLocation(), namespaceURI, rawSchemaLocationURI, resolvedSchemaLocation);
                if(resource != null){
                    XSDSchema resolvedXsdSchema = resource.getSchema();
                    if(resolvedXsdSchema != null){
                        // The located schema is the cached instance, so overwriting its target
                        // namespace with the requested one changes it for every holder of that
                        // resource.
                        resolvedXsdSchema.setTargetNamespace(namespaceURI);
                        return resolvedXsdSchema;
                    }
                }

                // Returning null means this locator found no file for the import.
                return null;
            }

            public boolean isAdatperForType(Object type){
                return type == XSDSchemaLocator.class;
            }
        }

        /**
         * One stateless locator instance serves every schema in the set.
         */
        protected SchemaLocator schemaLocator = new SchemaLocator();

        /**
         * Both types are accepted, but adaptNew returns an adapter only for XSDSchemaLocator and
         * null for XSDSchemaLocationResolver.
         */
        public boolean isFactoryForType(Object type){
            return type == XSDSchemaLocationResolver.class || type == XSDSchemaLocator.class;
        }

        /**
         * The same shared locator is returned for every target.
         */
        public Adapter adaptNew(Notifier target, Object type){
            if(type == XSDSchemaLocator.class){
                return schemaLocator;
            }
            else{
                return null;
            }
        }
    }

    /**
     * <p><b>ResolvedSchema に設定するためのXSDImportResourceを検索します。</b></p>
     *
     * <p>
     * resource が存在しない場合は null を戻します。
     * </p>
     *
     * @param schemaLocation
     * @param namespaceURI
     * @param rawSchemaLocationURI
     * @param resolvedSchemaLocation
     * @return
     */
    private static XSDResourceImpl getImportedXSDResourceImpl(String schemaLocation, String namespaceURI, String rawSchemaLocationURI, String resolvedSchemaLocation){
        // The location is percent-decoded as UTF-8, for example "%20" becoming a space, before it
        // is used as a workspace path.
        try {
            schemaLocation = URLDecoder.decode(schemaLocation, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new ApplicationProducerProductUnexpectedException("URLのデコードの失敗...", e);
        }
        // The importing schema's file must exist in the workspace; otherwise the method returns
        // null.
        IFile file= ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(schemaLocation));

        if(file != null && file.exists()){
            IFile referenceFile = null;

            // Turns a dotted namespace into a relative file path, for example "a.b.C" into
            // "a/b/C.xsd".
            IPath path = new Path(namespaceURI.replaceAll("\\.", "/") + "." + "xsd");

            // Namespaces starting with the common component key are looked up under the common
            // root folder. All other namespaces are looked up in the project's "xsd" model folder.
            if(hasCommonXsdFilePrefix(namespaceURI)){
                IFolder folder = file.getProject().getFolder(".settings/intra-mart/XSDModel/");
                referenceFile = folder.getFile(path);
            } else {
                IFolder xsdFolder = InterfaceModelManager.getModelFolder(file.getProject(), "xsd");
                referenceFile = xsdFolder.getFile(path);
            }

            // As a fallback, the import's raw schemaLocation is resolved relative to the folder of
            // the importing file.
            if(referenceFile == null || !referenceFile.exists()){
                referenceFile = file.getParent().getFile(new Path(rawSchemaLocationURI));
            }

            if(referenceFile != null && referenceFile.exists()){
                // Loading goes through the cache, so an imported file is parsed only when it is
                // new or changed, or when its resource was unloaded.
                return parseXSDModel(referenceFile);
            }
        }
        return null;
    }

    public static List<VcRequestInfo> getXsdDefinitions(XSDModel model) {
        // Uses the resource already held by the model; this method does not load or reload
        // anything.
        XSDResourceImpl resource = model.getXSDResourceImpl();
        List<VcRequestInfo> formElements = new ArrayList<VcRequestInfo>();
        // Every top-level complex type contributes entries, in schema order. Only element
        // declarations directly inside the content group are read, and each one's name, type name
        // and unbounded flag go into a VcRequestInfo.
        List<XSDSchemaContent> list= resource.getSchema().getContents();
        for (XSDSchemaContent content : list) {
            if(content instanceof XSDComplexTypeDefinition) {
                XSDParticleContent partical = ((XSDComplexTypeDefinition)content).getComplexType().getContent();
                // A type whose content is a group reference reads the elements of the referenced group.
                if(partical instanceof XSDModelGroupDefinition) {
                    partical = ((XSDModelGroupDefinition)partical).getResolvedModelGroupDefinition().getModelGroup();
                }
                // The cast expects the content to be a model group such as a sequence.
                XSDModelGroup subElementsGroup = (XSDModelGroup)partical;
                for(XSDParticle xsdParticle:subElementsGroup.getContents()) {
                    // As in isArrayType, a maxOccurs of -1 marks an unbounded, list-valued
                    // element.
                    boolean isArray = xsdParticle.getMaxOccurs() == -1;
                    XSDParticleContent particle = xsdParticle.getContent();
                    // Wildcards and nested groups inside the sequence are not element declarations
                    // and are skipped.
                    if(particle instanceof XSDElementDeclarationImpl) {
                        String name = ((XSDElementDeclarationImpl) particle).getName();
                        String type = ((XSDElementDeclarationImpl) particle).getType().getName();

                        VcRequestInfo info = new VcRequestInfo(name, type, isArray);
                        formElements.add(info);
                    }
                }
            }
        }
        return formElements;
    }

    public static String getXsdType(XSDModel model) {
        // The type name is the simple name ModelUtil derives from the model id.
        return ModelUtil.getSimpleName(model.getId());
    }

    /**
     * Common ids are used as they are. Any other id is prefixed with the producer id, so producer
     * "p.q" and id "a.B" give "p.q.a.B".
     */
    public String getXsdPath(XSDModel model) {
        String xsdPath = "";

        // The test looks at the model id, not at the namespace.
        if(hasCommonXsdFilePrefix(model.getId())) {
            xsdPath = model.getId();
        }
        else {
            xsdPath = model.getProducerId()+"."+model.getId();
        }
        return xsdPath;
    }

    public List<String> getXsdImportsPath(XSDModel model) {
        return model.getImportedXSDIds();
    }

    /**
     * The cache value: the file timestamp seen when the resource was loaded, paired with that
     * resource. parseXSDModel compares the timestamp with the file's current one to decide whether
     * to reload.
     */
    public static class XSDSchemaInstanceInfo{
        private long localTimeStamp;
        private XSDResourceImpl xsdResourceImpl;
        public XSDSchemaInstanceInfo(long localTimeStamp, XSDResourceImpl xsdImpl){
            this.localTimeStamp = localTimeStamp;
            this.xsdResourceImpl = xsdImpl;
        }
        public long getLocalTimeStamp() {
            return localTimeStamp;
        }
        public void setLocalTimeStamp(long localTimeStamp) {
            this.localTimeStamp = localTimeStamp;
        }
        public XSDResourceImpl getXsdResourceImpl() {
            return xsdResourceImpl;
        }
        public void setXsdResourceImpl(XSDResourceImpl xsdImpl) {
            this.xsdResourceImpl = xsdImpl;
        }
    }

    public static XSDComplexTypeDefinition getFirstComplexType(XSDSchema xsdSchema) {

        // Only top-level contents are searched, in document order. With no complex type the result
        // is null, which createXSDFileToXSDModel checks.
        for (XSDSchemaContent content : xsdSchema.getContents()) {

            if (content instanceof XSDComplexTypeDefinition) {
                // 複合型定義を見つけた場合、ここで終了する
                return (XSDComplexTypeDefinition) content;
            }
        }

        return null;
    }

    public static List<XSDElementDeclaration> getChildElementDeclarations(XSDComplexTypeDefinition complexTypeDefinition) {
        // 子要素の配列を取得
        XSDModelGroup subElementsGroup = getElementGroup(complexTypeDefinition);
        // The list is always new, so callers may change it freely. It is empty when the type has
        // no model group, for example with simple content or a group reference.
        ArrayList<XSDElementDeclaration> subElements  =  new ArrayList<XSDElementDeclaration>();

        if (subElementsGroup == null) {
            return subElements;
        }

        // Only particles that directly hold element declarations count; nested groups and
        // wildcards are skipped.
        for (XSDParticle particle : subElementsGroup.getContents()) {
            if (particle.getContent() instanceof XSDElementDeclaration) {
                subElements.add((XSDElementDeclaration) particle.getContent());
            }
        }
        return subElements;
    }

    /**
     * Gives the same answer as isArrayType but takes an element declaration directly. For example
     * maxOccurs="unbounded" gives true, while maxOccurs="5" gives false.
     */
    public static boolean isMultiElement( XSDElementDeclaration element) {
        XSDElementDeclaration xsdElement = element;

        // 配列指定があるかないか、判定
        if (xsdElement.eContainer() instanceof XSDParticle) {
            // A top-level element is contained by the schema rather than a particle, so it is
            // never multi-valued here.
            return ((XSDParticle)xsdElement.eContainer()).getMaxOccurs() == -1;
        }

        return false;
    }

    /**
     * 型定義の名前空間が、所属するスキーマの targetNamespace と一致するかを判定します。
     *
     * @param typeDefinition
     * @return
     */
    public static boolean existType(XSDTypeDefinition typeDefinition){
        // Null input, or a type with no target namespace or no schema, gives false. A type whose
        // namespace differs from its schema's, such as an imported or built-in xsd:string, also
        // gives false.
        if(typeDefinition != null ){
            if(typeDefinition.getTargetNamespace()==null || typeDefinition.getSchema()==null){
                return false;
            } else {
                return typeDefinition.getTargetNamespace().equals(typeDefinition.getSchema().getTargetNamespace());
            }
        } else {
            return false;
        }
    }

    /**
     * Returns the prefix bound to nameSpace, registering one when none exists. An import is added
     * only when no top-level import for the same namespace exists.
     */
    public static String addImport(XSDSchema xsdSchema, String prefix, String nameSpace, String location){
        // The prefix is set up before the import check, so even an existing import gets a prefix
        // for its namespace.
        String nameSpacePrefix = addNameSpacePrefix(xsdSchema, prefix, nameSpace);

        for(XSDSchemaContent content : xsdSchema.getContents()){
            if(content instanceof XSDImport){
                // The namespace comparison is exact string equality.
                if(nameSpace.equals(((XSDImport)content).getNamespace())){
                    return nameSpacePrefix;
                }
            }
        }
        XSDImport eImport = XSDFactory.eINSTANCE.createXSDImport();
        eImport.setNamespace(nameSpace);
        eImport.setSchemaLocation(location);
        // Inserting at index 0 keeps the import ahead of the other components, since XML Schema
        // requires imports before any definitions.
        xsdSchema.getContents().add(0, eImport);

        return nameSpacePrefix;
    }

    public static String addNameSpacePrefix(XSDSchema xsdSchema, String prefix, String nameSpace){
        // An existing binding for the namespace is reused first, whatever its prefix.
        for(Map.Entry<String, String> entry:xsdSchema.getQNamePrefixToNamespaceMap().entrySet()){
            if(entry.getValue().equals(nameSpace)){
                return entry.getKey();
            }
        }
        String newPrefix = null;
        // Tries prefix1, prefix2, and so on until one is free. For example with "im" and im1
        // already taken, the result is "im2". The loop ends because the map is finite.
        for(int i = 1; ;i++){
            newPrefix = prefix + i;
            if(!xsdSchema.getQNamePrefixToNamespaceMap().containsKey(newPrefix)){
                break;
            }
        }
        xsdSchema.getQNamePrefixToNamespaceMap().put(newPrefix,nameSpace);
        // Refreshes the DOM so the new xmlns declaration is written when the schema is saved.
        xsdSchema.updateElement();

        return newPrefix;
    }

    public static XSDElementDeclaration addElementToComplexType(XSDComplexTypeDefinition elementComplexTypeDefinition, String name, XSDTypeDefinition type, boolean isMult, boolean nillable) {
        // The type must already have particle content holding a model group, as
        // createComplexTypeDefinition builds it; with no group, the add below fails on null.
        XSDModelGroup group = getElementGroup(elementComplexTypeDefinition);
        XSDParticle elementParticle = XSDFactory.eINSTANCE.createXSDParticle();
        XSDElementDeclaration elementDeclaration = XSDFactory.eINSTANCE.createXSDElementDeclaration();

        // The particle is added to the group before the declaration gets its name and type, so it
        // already sits inside the type's content when those are set.
        elementParticle.setContent(elementDeclaration);
        group.getContents().add(elementParticle);

        elementDeclaration.setName(name);
        // The nillable attribute is set only when true, so a false value leaves it absent rather
        // than writing nillable="false".
        if(nillable){
            elementDeclaration.setNillable(nillable);
        }
        elementDeclaration.setTypeDefinition(type);
        if(isMult) {
            // A maxOccurs of -1 is written as maxOccurs="unbounded"; otherwise the particle keeps
            // its default of one.
            elementParticle.setMaxOccurs(-1);
        }
        return elementDeclaration;
    }

    public static XSDModelGroup getElementGroup(XSDComplexTypeDefinition complexTypeDefinition) {
        // Returns the model group only when the content is a particle that holds a group directly.
        // Simple content, empty content and group references give null.
        XSDComplexTypeContent complexTypeContent = complexTypeDefinition.getContent();
        if(complexTypeContent instanceof XSDParticle){
            XSDParticle xsdParticle = (XSDParticle)complexTypeContent;
            if(xsdParticle.getContent() instanceof XSDModelGroup) {
                return (XSDModelGroup) ((XSDParticle)complexTypeContent).getContent();
            }
        }
        return null;
    }


    /**
     * xsdのインポート時に二つのXSDからの相対パスを計算するのに使用
     *
     * @param base
     * @param target
     * @return
     */
    public static String getRelativePath(IPath base, IPath target){
        // The base is a file, so its last segment is dropped to work from its folder. For example
        // base "/p/xsd/a/A.xsd" and target "/p/xsd/b/B.xsd" give "../b/B.xsd".
        base = base.removeLastSegments(1);
        // Scans for the first segment where the two paths differ. In the example, "p" and "xsd"
        // match and the third segments "b" and "a" differ, so i is 2.
        for(int i = 0; (i < base.segmentCount()) && (i < target.segmentCount()); i++){
            if(!target.segment(i).equals(base.segment(i))) {
                StringBuffer result = new StringBuffer("");
                // From the point of difference, one "../" is added for each remaining base folder
                // segment, followed by the rest of the target.
                target = target.removeFirstSegments(i);
                for (int j = i; j < base.segmentCount(); j++) {
                    result.append("../");
                }
                result.append(target.toString());
                return result.toString();
            }
        }

        // With no difference found, the target lies under the base folder. For example base
        // "/p/xsd/A.xsd" and target "/p/xsd/sub/B.xsd" give "sub/B.xsd".
        return target.removeFirstSegments(base.segmentCount()).toString();
    }

    /**
     * 指定した namespace が共通XSDのプレフィックスで始まるかどうかを判定します。
     * @param namespace
     * @return
     */
    public static boolean hasCommonXsdFilePrefix(String namespace) {
        // A null namespace gives false, and leading whitespace is trimmed. This is a plain string
        // prefix test on the component key.
        return namespace != null && namespace.trim().startsWith(IM_EB_COMPONENT_LIBRARY_KEY);
    }
    /**
     * xsdの namespace が規定されている場合に、そのxsdファイルのパスを取得します。
     * @param model
     * @return
     */
    public static IFile getCommonXsdFile(RefModel model) {
        // Resolves the model's project from its producer id. The file is looked up below the
        // common root folder, with the id's dots turned into folders, for example id "a.b.C"
        // becoming "a/b/C.xsd"; whether the file exists is not checked.
        IProject project = ApplicationProducerProjectManager.getProjectByProducerId(model.getProducerId());
        // common プロジェクト
        IFolder folder = project.getFolder(".settings/intra-mart/XSDModel/");

        return folder.getFile(model.getId().replaceAll("\\.", "/")  + "." + "xsd");
    }

    /**
     * 指定したXSDモデルが編集不可かどうかを判定します。
     * @param producerId
     * @param xsdModelId
     * @return
     */
    public static boolean isNotEditXSD(String producerId, String xsdModelId) {
        // 共通XSDは編集不可
        if(hasCommonXsdFilePrefix(xsdModelId)){
            // The checks run in order: common ids, then ids starting with "vc.", then the
            // project's comma-separated patterns.
            return Boolean.TRUE;
        }

        // vc リクエストのXSDは編集不可
        if(xsdModelId.startsWith("vc.")){
            return Boolean.TRUE;
        }

        IProject project = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
        String notCreateJavaModelPattern = PluginUtil.getProperty(project, "notCreateJavaModelPattern");
        // An empty property means no patterns, so only the two fixed rules apply.
        if("".equals(notCreateJavaModelPattern)){
            return Boolean.FALSE;
        }

        // Patterns are separated by the three-character sequence ",@,", not by a plain comma.
        String[] items = notCreateJavaModelPattern.split(",@,");
        for (String pattern : items) {
            // A pattern written as a path such as "a/b/C.xsd" becomes "a.b.C" before the test.
            String replacePattern = pattern.replace("/", ".");
            if(pattern.endsWith(".xsd")){
                replacePattern = replacePattern.substring(0, replacePattern.length() - 4);
            }
            // This is a prefix test, so the pattern "a.b" also covers "a.b.C" and "a.bc".
            if(xsdModelId.startsWith(replacePattern)) return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public static boolean isSimpleNameForWrapperType(Interface data) {
        // A data item without a model gives false; otherwise the model id is tested as a bare type
        // name.
        RefModel model = data.getModel();
        if(model!=null){
            return isWrapperType(model.getId(), Boolean.FALSE);
        }
        return Boolean.FALSE;
    }

    public static boolean isWrapperType(String typeName, boolean isXSDElementDeclarationType) {
        // With the flag false, bare names such as "dateTime" are matched; with it true, names with
        // the "xsd:" prefix such as "xsd:dateTime" are matched instead. Case is ignored, so
        // "DATETIME" also matches.
        if(!isXSDElementDeclarationType) {
            if("string".equalsIgnoreCase(typeName)
                    || "integer".equalsIgnoreCase(typeName)
                    || "decimal".equalsIgnoreCase(typeName)
                    || "dateTime".equalsIgnoreCase(typeName)
                    || "hexBinary".equalsIgnoreCase(typeName)
                    || "timestamp".equalsIgnoreCase(typeName)) {
                return Boolean.TRUE;
            }
        }
        else if("xsd:string".equalsIgnoreCase(typeName)
                || "xsd:integer".equalsIgnoreCase(typeName)
                || "xsd:decimal".equalsIgnoreCase(typeName)
                || "xsd:dateTime".equalsIgnoreCase(typeName)
                || "xsd:hexBinary".equalsIgnoreCase(typeName)
                || "xsd:timestamp".equalsIgnoreCase(typeName)) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
    /**
     * リソースをアンロードします。
     *
     * @param resource
     */
    public static void unload(XSDResourceImpl resource){
        // After this isLoaded is false, so the next parseXSDModel call for the file reloads it
        // instead of using the cached contents.
        resource.unload();
    }

    /**
     * baseTypeDefinition が EntityModel の extends 関係の逆方向グラフはつながって
     * いるとみなされるかどうかを判定する。
     *
     * - 複合型であること
     * - XMLSchema の名前空間の型でないこと
     *
     * @param baseTypeDefinition
     * @return
     */
    public static boolean needUseBaseTypeDefinition(XSDTypeDefinition baseTypeDefinition){
        // Only complex types defined outside the XML Schema namespace count as a user base type. A
        // complex type with no explicit base has xsd:anyType as its base, which lives in that
        // namespace, so base-chain walks stop there.
        if(baseTypeDefinition == null){
            return false;
        }

        // Simple types, such as the base of a simple-content type, end the chain.
        if(!(baseTypeDefinition instanceof XSDComplexTypeDefinition)) {
            return false;
        }

        // A complex type with a null target namespace is not an XML Schema type.
        if(SCHEMA_NAMESPACE.equals(baseTypeDefinition.getTargetNamespace())) {
            return false;
        }

        return true;
    }
    /**
     * 子XSDがtargetなXSDの子孫であるか
     * - 内部では、ツリーの親側を再帰的に参照し、target と一致するかどうかを判定している。
     * @param child
     * @param parent
     * @return
     */
    public static boolean isParentXsdType(XSDTypeDefinition child, XSDTypeDefinition parent){
        // Walks up the base-type chain. For example, with C extending B and B extending A,
        // isParentXsdType(C, A) tests C, then B, then A, and returns true. A null argument gives
        // false.
        if(child != null && parent != null){
            // Model objects compare by identity here, so the same type loaded into two different
            // resources does not match.
            if(child.equals(parent)){
                return true;
            }
            // The walk stops at the first base that is not a user complex type, such as
            // xsd:anyType, so it always ends.
            if(needUseBaseTypeDefinition(child.getBaseType())){
                return isParentXsdType(child.getBaseType(), parent);
            } else {
                return false;
            }
        }
        return false;
    }
    /**
     * baseTypeDefinition が一つ以上の基底クラスを持つかどうかを判定し、XSD上にある
     * そのベースクラスの要素の一覧を戻します。<br>
     * - 一つも基底定義が無い場合は、null を戻します。
     */
    public static List<XSDElementDeclaration> getBaseTypeElements(XSDTypeDefinition baseTypeDefinition){
        // Despite the name, this returns the direct child elements of the given type itself when
        // it is a user complex type, and null otherwise.
        if(needUseBaseTypeDefinition(baseTypeDefinition)){
            return XSDUtil.getChildElementDeclarations((XSDComplexTypeDefinition)baseTypeDefinition);
        }

        return null;
    }
    /**
     * baseXSDTypeDefinition から extends をしている場合は、全ての再帰的な
     * extend関係の要素(親クラスの子要素＋自分自身)の xsdElementDeclaration の一覧を取得します。<br>
     * 一つも extends 関係の認められない場合は、empty の配列を戻します。
     */
    public static List<XSDElementDeclaration> getAllElements(XSDTypeDefinition xsdTypeDefinition, boolean needSubEntity){
        // The result is never null: when no user complex type is involved it is simply empty.
        List<XSDElementDeclaration> allElements = new ArrayList<XSDElementDeclaration>();

        // Gets the type's own elements first, so the list runs from the most derived type up. With
        // C(c1) extending B(b1), the result is [c1, b1].
        List<XSDElementDeclaration> selfElements = XSDUtil.getBaseTypeElements(xsdTypeDefinition);

        if(selfElements != null){
            // With needSubEntity false, only elements with a primitive simple type are kept; see
            // isSubEntityElement.
            if(needSubEntity){
                allElements.addAll(selfElements);
            }
            else{
                for (XSDElementDeclaration element : selfElements) {
                    if(!isSubEntityElement(element)) {
                        allElements.add(element);
                    }
                }
            }
        }

        // Recurses into the base type. That call returns an empty list once the base is no longer
        // a user complex type, which ends the recursion.
        if(XSDUtil.needUseBaseTypeDefinition(xsdTypeDefinition)){
            XSDTypeDefinition parentElement = ((XSDComplexTypeDefinition)xsdTypeDefinition).getBaseTypeDefinition();
            List<XSDElementDeclaration> parentElements = getAllElements(parentElement, needSubEntity);
            if (parentElements != null) {
                allElements.addAll(parentElements);
            }
        }

        return allElements;
    }
    /**
     * 関連するEntityの列であるかどうかを判定する<br/>
     * @param element
     * @return
     */
    public static boolean isSubEntityElement(XSDElementDeclaration element) {
        // An element counts as primitive only when its type is simple and that type's alias name
        // is a primitive id. Every other element, including one with a non-primitive simple type,
        // counts as a sub entity.
        XSDTypeDefinition type = element.getTypeDefinition();
        if( type instanceof XSDSimpleTypeDefinition &&  XSDUtil.isPrimitiveType(element)) {
            return false;
        }
        return true;
    }

    public static void convertXsdSchema(IFile xsdFile) {
        boolean isSave = Boolean.FALSE;

        // The producer id is reversed once here and reused for every namespace that belongs to
        // this project.
        String producerId = ApplicationProducerProjectManager.getProducerId(xsdFile.getProject());
        String reversedProducerId = getReverseProducerId(producerId);

        // 変更したリソースをセーブするため
        XSDResourceImpl xsdResource = parseXSDModel(xsdFile);
        // The schema comes from the cached resource, so these edits also change the instance other
        // callers get from parseXSDModel.
        XSDSchema xsdSchema =  xsdResource.getSchema();
        String targetNamespace = xsdSchema.getTargetNamespace();
        if(targetNamespace == null || "".equals(targetNamespace)){
            // targetNamespace が無い場合は作成する！！
            String xsdId = InterfaceModelManager.getModelId(xsdFile);
            String namespace = ANY_URI_PREFIX + reversedProducerId + "/" + xsdId
                    .replaceAll("\\.", "/");

            // The root element is named after the file name without extension. It is created
            // before the target namespace is set, using the new namespace passed in directly.
            createXSDRootElement(xsdSchema, namespace, xsdFile.getFullPath().removeFileExtension().lastSegment());
            xsdSchema.setTargetNamespace(namespace);
            isSave = Boolean.TRUE;
        }
        else{
            String namespace = getNamespaceTypeOfURI(reversedProducerId, targetNamespace);

            // The target namespace is replaced, and a save flagged, only when it was not yet in
            // URI form.
            if(!targetNamespace.startsWith(ANY_URI_PREFIX)){
                xsdSchema.setTargetNamespace(namespace);
                isSave = Boolean.TRUE;
            }
            createXSDRootElement(xsdSchema, namespace, xsdFile.getFullPath().removeFileExtension().lastSegment());
        }

        // reference
        Map<String, XSDImport> importedMap = new HashMap<String, XSDImport>();
        // Indexes the top-level imports by namespace; when two imports share a namespace, the
        // later one wins.
        for(XSDSchemaContent content : xsdSchema.getContents()){
            if(content instanceof XSDImport){
                XSDImport refXSD = (XSDImport)content;
                importedMap.put(refXSD.getNamespace(), refXSD);
            }
        }

        // Looks through the schema element's namespace declarations for those whose attribute name
        // starts with "xmlns:im".
        NamedNodeMap  schemaNameNodeMap = xsdSchema.getElement().getAttributes();
        for (int index = 0; index < schemaNameNodeMap.getLength(); index++) {
            Node nameNode = schemaNameNodeMap.item(index);
            if(nameNode.getNodeName().trim().startsWith("xmlns:im")){
                String namespace = nameNode.getNodeValue();
                // Only declarations whose value is also the namespace of an import are converted.
                if(importedMap.containsKey(namespace)){
                    // 参照XSDに存在するかを判定
                    XSDImport refXSD = importedMap.get(namespace);

                    // The imported file is resolved from the import's schemaLocation, relative to
                    // the folder of the schema being converted.
                    IFile refXSDFile = xsdFile.getParent().getFile(new Path(refXSD.getSchemaLocation()));
                    String refProducerID = ApplicationProducerProjectManager.getProducerId(refXSDFile.getProject());
                    // A file in the same producer is converted with this project's reversed id; a
                    // file in any other producer uses that producer's reversed id.
                    if(producerId.equals(refProducerID)){
                        // import namespace を更新
                        refXSD.setNamespace(getNamespaceTypeOfURI(reversedProducerId, nameNode.getNodeValue()));

                        // 自分が管理しているnamespace
                        convertTargetNamespaceORNamespace(nameNode, reversedProducerId);
                    }
                    else{
                        // 参照先プロジェクトのプロデューサID
                        String refProjectByProducerId = getReverseProducerId(refProducerID);

                        // import namespace を更新
                        refXSD.setNamespace(getNamespaceTypeOfURI(refProjectByProducerId, nameNode.getNodeValue()));

                        // Both the import's namespace and the xmlns declaration are rewritten with
                        // the same reversed id, so they keep matching.
                        convertTargetNamespaceORNamespace(nameNode, refProjectByProducerId);
                    }
                    isSave = Boolean.TRUE;
                }
            }
        }

        // Nothing is written when no change was flagged.
        if(!isSave)
            return ;

        Map<String, Object> params = new HashMap<String, Object>();
        // The file is written in UTF-8.
        params.put(XSDResourceImpl.XSD_ENCODING, "UTF-8");
        try {
            xsdResource.save(params);
            // Refreshes the workspace so it notices the file written directly through EMF.
            xsdFile.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CoreException e) {
            Activator.getDefault().getLog().log(e.getStatus());
        }
    }

    private static void convertTargetNamespaceORNamespace(Node targetNode, String reversedProducerId) {

        if(!targetNode.getNodeValue().trim().startsWith(ANY_URI_PREFIX)){
            targetNode.setNodeValue(ANY_URI_PREFIX + reversedProducerId + "/" + targetNode.getNodeValue()
                    .replaceAll("\\.", "/"));
        }
    }

    public static String getNamespaceTypeOfURI(String reversedProducerId, String namespace) {
        // Values already in URI form are returned unchanged. A null namespace goes on to the line
        // below and throws NullPointerException at replaceAll.
        if(namespace != null && namespace.trim().startsWith(ANY_URI_PREFIX)) return namespace;

        return ANY_URI_PREFIX + reversedProducerId + "/" + namespace.replaceAll("\\.", "/");
    }

    /**
     * Reverses the dot-separated segments. For example "a.b.c" becomes "c.b.a", and a single
     * segment such as "a" comes back unchanged.
     */
    public static String getReverseProducerId(String producerId) {
        String reverseProducerId = "";
        String[] reverseStr = producerId.split("\\.");
        List<String> dummyList = new ArrayList<String>();

        // Each segment is inserted at the front. Every segment except the first gets a trailing
        // dot, and since the first segment ends up last, no trailing dot remains: "a", then "b.a",
        // then "c.b.a".
        for(int index = 0; index < reverseStr.length; index++){
            dummyList.add(0, index == 0 ? reverseStr[index] : reverseStr[index]+".");
        }

        for (String str : dummyList) {
            reverseProducerId += str;
        }
        return reverseProducerId;
    }

    public static String getXSDIdFromURINamespace(String namespace) {

        if(namespace != null && namespace.startsWith(ANY_URI_PREFIX)){

            namespace = namespace.substring(ANY_URI_PREFIX.length());
            int beginIndex = namespace.indexOf("/") + 1;
            namespace = namespace.substring(beginIndex);
            namespace = namespace.replaceAll("\\/", ".");
        }

        return namespace;
    }

    /**
     * @param schema xsdファイルを表す <code>XSDSchema</code>
     * @return xsdファイルに定義されているIMアノテーションの情報
     */
    public static Map<String, String> getXSDInformation(XSDSchema schema) {
        // Later annotations with the same id overwrite earlier ones.
        Map<String, String> infoMap = new HashMap<String, String>();

        EList<XSDAnnotation> annotations = schema.getAnnotations();
        for (XSDAnnotation annotation : annotations) {
            // Annotations whose owning schema is a different schema object are skipped.
            if(annotation.getSchema() == schema) {
                // 自分のXSDのアノテーションについて設定する。
                setXSDInfo(infoMap,annotation);
            }
        }

        return infoMap;
    }

    /**
     * @param map 設定された情報が格納される <code>Map</code>
     * @param annotation 取得対象のXSDアノテーション
     */
    private static void setXSDInfo(Map<String, String> map , XSDAnnotation annotation) {
        Element annotaitonElement = annotation.getElement();
        // DOM getAttribute is used to read the id directly from the annotation element.
        String idValue = annotaitonElement.getAttribute("id");
        if(idValue == null) {
            // id 値を非設定のアノテーションはインポート対象外とする。
            return;
        }
        // Ids outside the three registered ones are ignored.
        if(imAnnotationIds.contains(idValue)) {
            // アノテーションIDが名前またはコメントだった場合は取得対象とする。
            // extendsClassName に関しては設定要素が違うのでここで場合分いをして取得する。
            if("extendsClassName".equals(idValue)) {
                // The trimmed text of the first child of each appinfo element is stored; when
                // there are several, the last one wins.
                EList<Element> applicationInformations = annotation.getApplicationInformation();
                for (Element element : applicationInformations) {
                    if(element.getFirstChild()!=null) {
                        map.put(idValue, element.getFirstChild().getNodeValue().trim());
                    }
                }
            }
            else {
                // The same reading is done on documentation elements for "name" and "description".
                EList<Element> userInformations = annotation.getUserInformation();
                for (Element element : userInformations) {
                    if(element.getFirstChild()!=null) {
                        map.put(idValue, element.getFirstChild().getNodeValue().trim());
                    }
                }
            }
        }
    }

    /**
     * @param producerId entityがドロップされたプロデューサID
     * @param xsdFile xsdがドロップされたファイルパス
     * @return boolean ファイルがドロップ可能or不可能をboolean値で返す.
     */
    public static boolean canDropEntity(String producerId, IFile xsdFile) {

        // Returns true only when both arguments are non-null, the file's project has the same
        // producer id, and the file is not under the common folder.
        if(producerId!=null && xsdFile!=null) {
            String targetProducerId = ApplicationProducerProjectManager.getProducerId(xsdFile.getProject());
            if(producerId.equals(targetProducerId)) {
                if(isCommonXSDFile(producerId, xsdFile)) {
                    // ドロップファイルパスが共通XSDの場合の場合 -> Falce
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            }
            else {
                // ドロップファイルパスが、参照プロジェクトのXSDファイル Or 不正なプロジェクトのXSDファイル　-> False
                return Boolean.FALSE;
            }
        }
        else {
            return Boolean.FALSE;
        }
    }

    /**
     * @param producerId xsdがドロップされたプロデューサID
     * @param xsdFile xsdがドロップされたファイル
     * @return boolean このファイルパスが共通名前空間に属する場合はtrue.
     */
    public static boolean isCommonXSDFile(String producerId, IFile xsdFile) {
        // The producer id is only tested for null; the result depends only on the file's location.
        if(producerId!=null && xsdFile!=null) {

            // CommonXSDが存在するフォルダ上に設置されているかをフォルダパスで判定する.
            String xsdfilePath = xsdFile.getFullPath().toString();

            IFolder commonXSDFolder = xsdFile.getProject().getFolder(".settings/intra-mart/XSDModel/");
            if(commonXSDFolder!=null) {
                // A plain string prefix test on full paths. For example
                // "/p/.settings/…/XSDModel/a/B.xsd" starts with the folder path
                // "/p/.settings/…/XSDModel".
                String commonXSDFolderPath = commonXSDFolder.getFullPath().toString();
                if(xsdfilePath.startsWith(commonXSDFolderPath)) {
                   return Boolean.TRUE;
                }
            }
            return Boolean.FALSE;
        }
        else {
            return Boolean.FALSE;
        }

    }

    /**
     * @param schema アノテーションを生成するxsdファイルのschema
     * @param id 生成するアノテーションのid値
     * @param text  追加したいテキスト
     * @param isUserInfo これがtrueだとuserInfo false だとappInfoが生成される.
     */
    public static void createAnnotaition(XSDSchema schema,String id ,String text,boolean isUserInfo){
        // Does nothing unless the schema is non-null and id and text are both non-null and
        // non-empty. setXSDInfo reads what this writes, which is the annotation's id attribute
        // together with the child text.
        if(schema != null && id != null && !"".equals(id) && text != null && !"".equals(text) ){
            // The annotation is appended at the end of the schema contents.
            XSDAnnotation xsdAnnotation = XSDFactory.eINSTANCE.createXSDAnnotation();
            schema.getContents().add(xsdAnnotation);
            Element element = null;
            if(isUserInfo){
                // With isUserInfo true a documentation element is created, otherwise an appinfo
                // element. A null source means no source attribute is written.
                element = xsdAnnotation.createUserInformation(null);
            }
            else{
                element = xsdAnnotation.createApplicationInformation(null);
            }
            // The text node is created from the element's own document, as DOM requires, before it
            // is appended.
            element.appendChild(element.getOwnerDocument().createTextNode(text));
            xsdAnnotation.getElement().setAttribute("id", id);
            xsdAnnotation.getElement().appendChild(element);
        }
    }

    /**
     * XSDに要素を追加するメソッドです。これのみを実行すると Sequence 要素を持たない
     * Schemaが生成されます。注意してください。
     *
     * @param schema 生成対象の<code>schema</code>
     * @param namespace 追加したい要素の<code>targetNamespace</code>
     * @param rootElementName 追加したい<code>要素名</code>
     */
    public static void createXSDRootElement(XSDSchema schema,String namespace , String rootElementName){
        // Does nothing when any argument is null, or when a top-level element with the same alias
        // name already exists, so repeated calls add at most one root element.
        if(schema != null && namespace != null && rootElementName != null){

            EList<XSDSchemaContent> contents = schema.getContents();
            // Only top-level element declarations are compared, case-sensitively, against
            // rootElementName.
            for (XSDSchemaContent content : contents) {
                if(content instanceof XSDElementDeclaration){
                    XSDElementDeclaration element = (XSDElementDeclaration)content;
                    if(element.getAliasName().equals(rootElementName)){
                        // 同名の上位要素が既にある場合は何もしない。
                        return ;
                    }
                }
            }
            // The sequence and its particle are built but only the element is added to the schema;
            // the sequence itself is not attached to the schema anywhere.
            XSDModelGroup xsdModelTypeSequence = XSDFactory.eINSTANCE.createXSDModelGroup();
            xsdModelTypeSequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

            XSDParticle xsdModelTypeParticle =  XSDFactory.eINSTANCE.createXSDParticle();
            xsdModelTypeParticle.setContent(xsdModelTypeSequence);

            XSDElementDeclaration complexTypeElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();
            complexTypeElement.setName(rootElementName);
            // The type is the complex type named rootElementName in the given namespace. For
            // example file "Foo.xsd" gives element "Foo" of type {namespace}Foo, resolved by the
            // XSD library even when no such type is defined yet.
            complexTypeElement.setTypeDefinition(schema.resolveComplexTypeDefinition(namespace, rootElementName));

            XSDParticle elementParticle = XSDFactory.eINSTANCE.createXSDParticle();
            elementParticle.setContent(complexTypeElement);
            xsdModelTypeSequence.getContents().add(elementParticle);

            // Appended at the end of the schema contents.
            schema.getContents().add(complexTypeElement);
        }
    }

    /**
     * XSDファイルから XSDModel を生成します。
     * @param xsdFile
     * @return
     */
    public static XSDModel createXSDFileToXSDModel(IFile xsdFile) {
        // The producer id comes from the file's project, not from the schema's namespace.
        String producerId = ApplicationProducerProjectManager.getProducerId(xsdFile.getProject());
        // Goes through the cache. The finally block below unloads the resource, so the next
        // parseXSDModel call for this file loads it again.
        XSDResourceImpl xsdResource = parseXSDModel(xsdFile);

        try{
            XSDSchema schema = xsdResource.getSchema();
            if(null==schema) {
                throw new ApplicationProducerProductUnexpectedException("このファイルには schema 情報がありません..");
            }

            Map<String, String> xsdInfo = XSDUtil.getXSDInformation(schema);
            XSDModel xsdModel = ModelFactory.eINSTANCE.createXSDModel();
            xsdModel.setProducerId(producerId);
            // The id comes from the file's position below the common folder or the xsd-model
            // folder; see getXsdId.
            xsdModel.setId(XSDUtil.getXsdId(xsdFile));
            xsdModel.setFileExtension("xsd");
            // xsdに詳細情報があればそれを追加する。
            if(xsdInfo.containsKey("name")) {
                xsdModel.setName(xsdInfo.get("name"));
            }
            if(xsdInfo.containsKey("description")) {
                xsdModel.setDescription(xsdInfo.get("description"));
            }

            // loads parent entity
            XSDComplexTypeDefinition complexType = XSDUtil.getFirstComplexType(schema);

            // With no complex type, getFirstComplexType returns null and no parent is taken from it.
            if(complexType != null && XSDUtil.needUseBaseTypeDefinition(complexType.getBaseType())) {
                // 親クラスの名前空間
                XSDTypeDefinition parentXsdTypeDefinition = complexType.getBaseType();
                String namespace = parentXsdTypeDefinition.getTargetNamespace();
                XSDModel parentXsdModel = ModelFactory.eINSTANCE.createXSDModel();
                parentXsdModel.setFileExtension("xsd");
                // The parent is kept only as a reference model, and the extendsClassName
                // annotation is read only when no user base type exists.
                parentXsdModel.setProducerId(XSDUtil.getProducerIdFromTargetNamespace(namespace));
                parentXsdModel.setId(XSDUtil.getXSDIdFromURINamespace(namespace));
                xsdModel.setParent(parentXsdModel.toRefModel());
            }
            else if(xsdInfo.containsKey("extendsClassName")) {
                // アノテーションで指定された親クラス名を設定する。
                String extendsClassName = xsdInfo.get("extendsClassName");
                xsdModel.setExtendsClassName(extendsClassName);
            }

            // resolve interface
            List<Interface> interfaces = complexType != null ? createInterfaces(xsdModel, complexType) : new ArrayList<Interface>();
            // The properties follow the order of the first complex type's direct child elements.
            xsdModel.getProperties().addAll(interfaces);

            return xsdModel;
        }
        finally{
            // The resource is unloaded even when the method throws, including for a missing
            // schema.
            xsdResource.unload();
        }

    }

    /**
     * Derives a dotted model id from the file's path below the common folder or below the
     * project's xsd-model folder, and returns null when neither folder is available.
     */
    public static String getXsdId(IFile xsdFile){
        IProject project = xsdFile.getProject();

        // Removing the extension first makes "/p/…/a/b/C.xsd" become "/p/…/a/b/C".
        IPath xsdFilePath = xsdFile.getFullPath().removeFileExtension();
        IContainer commonXsdFolder = project.getFolder(".settings/intra-mart/XSDModel/");

        // The test is a string prefix test on the full path. For example a file under the common
        // folder at "a/b/C.xsd" gets id "a.b.C".
        if(commonXsdFolder != null && xsdFilePath.toString().startsWith(commonXsdFolder.getFullPath().toString())){
            xsdFilePath = xsdFilePath.removeFirstSegments(commonXsdFolder.getFullPath().segmentCount());
            return xsdFilePath.toPortableString().replaceAll("\\/", ".");
        }

        // Otherwise as many leading segments as the xsd-model folder has are removed, so
        // "/p/xsd/a/C" with folder "/p/xsd" gives "a.C".
        IContainer xsdFolder = ApplicationProducerProjectManager.getApplicaitonProjectFolderByID(project, "xsd-model");
        if(xsdFolder != null){

            IPath xsdFolderPath = xsdFolder.getFullPath();
            xsdFilePath = xsdFilePath.removeFirstSegments(xsdFolderPath.segmentCount());

            return xsdFilePath.toPortableString().replaceAll("\\/", ".");
        }

        return null;
    }
    /**
     * @param ownerXSDModel
     * @param complexType
     */
    private static List<Interface> createInterfaces(XSDModel ownerXSDModel, XSDComplexTypeDefinition complexType) {
        // Builds one Interface for each direct child element of the complex type, in order.
        // Elements with a simple type become primitive interfaces; all others become XSD reference
        // interfaces.
        List<Interface> interfaces = new ArrayList<Interface>();
        List<XSDElementDeclaration> childElementDeclarations = getChildElementDeclarations(complexType);
        for (XSDElementDeclaration xsdElementDeclaration : childElementDeclarations) {
            // get type
            XSDTypeDefinition xsdTypeDefinition = xsdElementDeclaration.getType();
            // The list flag comes from an unbounded maxOccurs on the element's particle.
            boolean isList = isMultiElement(xsdElementDeclaration);
            if(xsdTypeDefinition instanceof XSDSimpleTypeDefinition){
                // primitiev type
                String typeName = xsdElementDeclaration.getType().getName();

                // The type name "Timestamp" is lowered to "timestamp" so it matches the platform
                // id; other names are used as they are.
                boolean isTimestamp = Timestamp.class.getSimpleName().equals( typeName );
                if(isTimestamp)
                    // xsdの型名とjavaの型名の基準を合わせる
                    typeName = StringUtil.lowerFirst(typeName);

                // An element whose simple type has no platform model is skipped and gets no
                // interface.
                PlatformModel pModel = ApplicationProducerDatatypeManager.getPrimitivePlatformModel(typeName);

                // Wrapper names such as "string" or "integer" are always nillable. Other types are
                // nillable when the element is a list, and otherwise take the declared nillable
                // value.
                if(pModel != null){

                    Interface newInterface = ModelFactory.eINSTANCE.createInterface();
                    newInterface.setModel(pModel.toRefModel());
                    newInterface.setType(InterfaceType.TYPE_PRIMITIVE);
                    newInterface.setIsList(isList);
                    newInterface.setVariableName(xsdElementDeclaration.getName());
                    if(XSDUtil.isWrapperType(typeName, Boolean.FALSE)) {
                        newInterface.setNillable(Boolean.TRUE);
                    }
                    else {
                        // For example an unbounded element of a non-wrapper primitive type becomes
                        // nillable even when it does not declare nillable="true".
                        newInterface.setNillable(isList?Boolean.TRUE:xsdElementDeclaration.isNillable());
                    }

                    setDefaultValue(xsdElementDeclaration, newInterface);

                    interfaces.add(newInterface);
                }
            }
            else {
                // xsd type
                String targetNamespace = xsdTypeDefinition.getTargetNamespace();
                XSDModel xsdModel = ModelFactory.eINSTANCE.createXSDModel();
                xsdModel.setFileExtension("xsd");
                String cProducerId = getProducerIdFromTargetNamespace(targetNamespace);
                // The decoded producer is checked against the owner's project before use, and the
                // check may replace it or throw.
                cProducerId = verifyProducerId(ownerXSDModel, cProducerId, xsdElementDeclaration);
                xsdModel.setProducerId(cProducerId);
                xsdModel.setId(getXSDIdFromURINamespace(targetNamespace));

                Interface newInterface = ModelFactory.eINSTANCE.createInterface();

                newInterface.setModel(xsdModel.toRefModel());
                newInterface.setType(InterfaceType.TYPE_XSD);
                newInterface.setIsList(isList);
                newInterface.setVariableName(xsdElementDeclaration.getName());
                interfaces.add(newInterface);
            }
        }
        return interfaces;
    }

    /**
     * Accepts the producer decoded from a namespace when it matches the owner's producer or
     * belongs to a project the owner references. Otherwise it tries to recover a producer from the
     * schema's file location, and throws when none is found.
     */
    private static String verifyProducerId(XSDModel ownerXSDModel,
                                                                     String currentProducerId,
                                                                     XSDElementDeclaration xsdElementDeclaration) {

        // The cheapest case comes first: a namespace from the owner's own producer needs no
        // lookup.
        if(ownerXSDModel.getProducerId().equals(currentProducerId)) return currentProducerId;

        IProject oProject = ApplicationProducerProjectManager.getProjectByProducerId(ownerXSDModel.getProducerId());

        // 親参照が設定されているかをチェック
        List<IProject> referencedProjects = ProjectUtil.getReferencedProjects(oProject);
        try {
            // The lookup is expected to throw for an unknown producer; that exception leads to the
            // file-based fallback below.
            IProject cProject = ApplicationProducerProjectManager.getProjectByProducerId(currentProducerId);
            if(referencedProjects.contains(cProject))
                return currentProducerId;
        } catch (ApplicationProducerProductUnexpectedException e) {
            // The fallback resolves the element's schema location against the owner project's
            // parent, the workspace root, and if that file exists, returns its project's producer
            // id.
            XSDSchema xsdSchema = xsdElementDeclaration.getSchema();
            String schemaLocation = xsdSchema.getSchemaLocation();

            // A project that is known but not referenced does not reach this branch, so it ends in
            // the exception below.
            IFile cXSDFile = oProject.getParent().getFile(new Path(schemaLocation));
            if(cXSDFile.exists()){
                return ApplicationProducerProjectManager.getProducerId(cXSDFile.getProject());
            }
        }
        // 見つからない
        throw new ApplicationProducerProductUnexpectedException(oProject.getName()
                +" プロジェクトの以下のXSDファイルが不正です。\n "
                +InterfaceModelManager.getModelFile(ownerXSDModel).getName()
                );
    }

    /**
     * @param xsdElementDeclaration
     * @param newInterface
     */
    private static void setDefaultValue(XSDElementDeclaration xsdElementDeclaration, Interface newInterface) {
        // Reads the literal attribute "im:default" from the element's DOM. Without that attribute
        // the interface keeps its default value and type.
        final Element element = xsdElementDeclaration.getElement();
        // The raw attribute text is stored as the default value in every branch.
        if(element.hasAttribute("im:default")) {
            String defaultValue = element.getAttribute("im:default");
            newInterface.setDefaultValue(defaultValue);
            // For elements DefaultUtil treats as dates, "$CURRENT_DATE" gets its type here. The
            // chain below can still replace it, because the DefaultUtil checks come first.
            if(DefaultUtil.isDateType(xsdElementDeclaration.getName())) {
                if ("$CURRENT_DATE".equals(defaultValue)) {
                    newInterface.setDefaultValueType(DefaultValueType.TYPE_CUSTOMIZE_CURRENT_DATE_VALUE);
                }
            }

            // Exactly one type is set by this chain. For example "$CUSTOM:true" gives
            // TYPE_CUSTOMIZE_TRUE_VALUE, while any unrecognised text such as "abc" gives
            // TYPE_CUSTOMIZE_VALUE.
            if(DefaultUtil.isNullDeclare(defaultValue)) {
                newInterface.setDefaultValueType(DefaultValueType.TYPE_CUSTOMIZE_NULL_VALUE);
            }
            else if(DefaultUtil.isDeclareNotAnyThing(defaultValue)) {
                newInterface.setDefaultValueType(DefaultValueType.TYPE_NOTHING_VALUE);
            }
            else if("$CUSTOM:true".equals(defaultValue)) {
                newInterface.setDefaultValueType(DefaultValueType.TYPE_CUSTOMIZE_TRUE_VALUE);
            }
            else if("$CUSTOM:false".equals(defaultValue)) {
                newInterface.setDefaultValueType(DefaultValueType.TYPE_CUSTOMIZE_FALSE_VALUE);
            }
            else if("$CURRENT_DATE".equals(defaultValue)) {
                newInterface.setDefaultValueType(DefaultValueType.TYPE_CUSTOMIZE_CURRENT_DATE_VALUE);
            }
            else {
                // The value is set again in the custom branch, so it holds the same raw attribute
                // text.
                newInterface.setDefaultValueType(DefaultValueType.TYPE_CUSTOMIZE_VALUE);
                newInterface.setDefaultValue(defaultValue);
            }
        }
    }

    /**
     * get ID from targetNamespace
     * @param targetNamespace
     * @return
     */
    public static String getProducerIdFromTargetNamespace(String targetNamespace) {

        String cProducerId = targetNamespace.substring(ANY_URI_PREFIX.length());
        // Keeps the host part before the first slash. For example "c.b.a/x/Y" gives "c.b.a", so
        // the replace on the next line has no slash left to change.
        cProducerId = cProducerId.split("\\/")[0];
        cProducerId = cProducerId.replaceAll("\\/", ".");

        // Reversing the host part gives back the producer id, so "c.b.a" becomes "a.b.c", the
        // inverse of the form convertXsdSchema writes.
        return getReverseProducerId(cProducerId);
    }
}
