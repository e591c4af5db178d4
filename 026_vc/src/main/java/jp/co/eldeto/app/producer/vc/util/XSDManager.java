/*
 * Generates XML Schema files for a view component's variable models in a workspace folder and
 * deletes schema files that a run no longer produces. Each public createXsdFile overload first
 * lists the folder's existing .xsd files as removal candidates. For each model with a data type,
 * it takes that file name off the list and writes the schema through
 * createXsdFileFromXSDResourceImpl. Names still on the list are deleted at the end, so that list
 * is the state one run shares. deleteAllFile separately clears .xsd files from a whole folder
 * tree.
 */
package jp.co.eldeto.app.producer.vc.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.ui.util.XSDEntityUtil;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.PlatformModelUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.eldeto.app.producer.vc.model.VariableDataBean;
import jp.co.eldeto.app.producer.vc.model.VariableModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Has only static members, and its one piece of shared state is the XSD factory used to build
 * every schema component, so calls need no instance and carry no state from one call to the next.
 */
public class XSDManager {
    // XSDファクトリ
    private static XSDFactory xsdFactory = XSDFactory.eINSTANCE;

    /**
     * 指定されたイベントモデルからXSDファイルを作成します.
     * @param viewComponent
     *
     * @param xsdParentFilepath
     *            作成先のフォルダ
     * @param xsdBean
     *            設定情報
     *
     */
    public static void createXsdFile(ViewComponent viewComponent, IFolder xsdParentFilepath, VariableModel xsdBean) {
        // XSDファイルリソースファクタリを作成
        XSDResourceFactoryImpl xsdResourceFactory = new XSDResourceFactoryImpl();

        // XSD保存先のディレクトリパス
        IFolder saveXsdFilePath = xsdParentFilepath;

        // 削除候補のxsdファイルを取得します。
        List<String> removeTargetList = getRemoveTargetList(saveXsdFilePath);

        // A root model without a data type gets no file of its own, but the loop below still
        // visits its bound models, so their schemas are written and kept.
        if(xsdBean.getVariableDataType() != null) { // イベントモデル直下に変数宣言系スクリプト変数を持つケース
            // 削除対象から外す
            setXsdFileRemoveTarget(xsdBean.getVariableDataType(), removeTargetList);

            // 保存先のパスを作成
            String xsdFileFullPath;
            // The file is named after the data type, so two models with the same data type write
            // to the same file and the later write wins.
            xsdFileFullPath = createXsdFilePath(xsdBean.getVariableDataType(), saveXsdFilePath);

            // XSDファイルリソースを作成
            XSDResourceImpl xsdResource = (XSDResourceImpl) xsdResourceFactory.createResource(URI.createFileURI(xsdFileFullPath));

            // XSDファイルを作成
            createXsdFileFromXSDResourceImpl(viewComponent, xsdResource, xsdBean, saveXsdFilePath);
        }

        // モデルデータを取得します。（子供がいるかをチェックするため）
        Map<String, VariableModel> newXsdResourceDataMap = xsdBean.getBindVariableData();
        // This walks only two levels below the root: the root's bound models and their bound
        // models. Models nested deeper are not visited from this method.
        Iterator<String> iterator = newXsdResourceDataMap.keySet().iterator();
        while(iterator.hasNext()) {
            String variableName = iterator.next();
            // The private overload returns the model even when it wrote no file, so the child loop
            // below still runs for a model that has no data type.
            VariableModel model = createXsdFile(viewComponent, xsdResourceFactory, newXsdResourceDataMap, variableName, removeTargetList, saveXsdFilePath);
            if(!model.getBindVariableData().isEmpty()) {
                // 当該イベントモデルに紐づくイベントモデルが存在する場合は子供のXSDファイルも作成する。
                Map<String, VariableModel> childXsdResourceDataMap = model.getBindVariableData();
                Iterator<String> childIterator = childXsdResourceDataMap.keySet().iterator();
                while(childIterator.hasNext()) {
                    String childVariableName = childIterator.next();
                    createXsdFile(viewComponent, xsdResourceFactory, childXsdResourceDataMap, childVariableName, removeTargetList, saveXsdFilePath);
                }
            }
        }

        // 消すべきファイルは消す
        deleteXsdFile(removeTargetList, saveXsdFilePath);
    }

    /**
     * 子供XSDファイルが現在のXSDファイル位置からどの程度親のディレクトリに存在しているかを特定します.
     * @param saveXsdFilePath
     * @return
     */
    private static String getSchemaLocationPosition(IFolder saveXsdFilePath) {
        // Builds the relative prefix from the save folder up to the project's shared schema
        // folder, which is then used in import locations.
        StringBuffer buffer = new StringBuffer();

        // XSDファイル保存パス
        String saveDirectory = saveXsdFilePath.getFullPath().toPortableString();

        // ディレクトリ階層パス取得
        if (saveDirectory != null && saveDirectory.trim().startsWith("/")) {
            // Splitting a path such as "/proj/a/b" gives "", "proj", "a", "b", four tokens, so the
            // count below is 2 and the prefix starts with "../../", which climbs from b to the
            // project root.
            String[] token = saveDirectory.split("/");

            // 一番上のディレクトリは含まないのでマイナス2する
            int cnt = token.length - 2;

            for (int i = 0; i < cnt; i++) {
                buffer.append("../");
            }
            // The shared schema folder path is appended after the climb, so the prefix ends in a
            // slash and a package path can be joined straight onto it.
            buffer.append(".settings/intra-mart/XSDModel/").toString();
        }
        // When the path does not start with a slash, the buffer is never written and an empty
        // prefix is returned.
        return buffer.toString();
    }

    /**
     * 削除対象のxsdファイルのリストを取得します。
     * @param saveXsdFilePath
     * @return
     */
    private static List<String> getRemoveTargetList(IFolder saveXsdFilePath) {
        // Only direct children of the folder are collected, and only their names, so files in
        // subfolders are never candidates for removal.
        List<String> removeTargetList = new ArrayList<String>();
        try {
            // リソースが存在するか
            // 子供リソースを取得します。
            if (saveXsdFilePath.exists()) {
                IResource[] resource = saveXsdFilePath.members();
                for (int index = 0; index < resource.length; index++) {
                    // ファイルかどうか判定
                    if (resource[index] instanceof IFile && "xsd".equalsIgnoreCase(resource[index].getFileExtension())) {
                        IFile file = (IFile)resource[index];
                        removeTargetList.add(file.getName());
                    }
                }
            }
        } catch (CoreException e) {
            // A listing failure is printed and whatever was collected so far is returned, so fewer
            // files may be deleted later.
            e.printStackTrace();
        }
        return removeTargetList;
    }

    /**
     * 指定されたXSDファイルを削除対象から外します。
     * @param xsdFileName
     * @param removeTargetList
     */
    private static void setXsdFileRemoveTarget(String xsdFileName, List<String> removeTargetList) {
        // The match is on the exact name plus ".xsd", and only one entry is removed, which is
        // enough because names within one folder are distinct.
        if (removeTargetList.contains(xsdFileName + "." + "xsd")) {
            removeTargetList.remove(xsdFileName + "." + "xsd");
        }
    }

    /**
     * 指定されたイベントモデルからXSDファイルを作成します.
     * @param viewComponent
     *
     * @param xsdParentFilepath
     *            作成先のフォルダ
     * @param xsdBean
     *            設定情報
     *
     */
    public static void createXsdFile(ViewComponent viewComponent, IFolder xsdParentFilepath, List<VariableModel> xsdBean) {
        // XSDファイルリソースファクタリを作成
        XSDResourceFactoryImpl xsdResourceFactory = new XSDResourceFactoryImpl();

        // XSD保存先のディレクトリパス
        IFolder saveXsdFilePath = xsdParentFilepath;

        // The removal list is built once before the loop and shared by every model and child, so a
        // file kept for any model is not deleted at the end.
        List<String> removeTargetList = getRemoveTargetList(saveXsdFilePath);
        // Each listed model gets a file, and only its direct bound models are visited below; this
        // overload goes one level deeper than the list itself.
        for (VariableModel model : xsdBean) {

            // 削除対象から外す
            setXsdFileRemoveTarget(model.getVariableDataType(), removeTargetList);

            // 保存先のファイルパス
            String xsdFileFullPath;
            xsdFileFullPath = createXsdFilePath(model.getVariableDataType(), saveXsdFilePath);

            // 同じパスのリソースをアンロード
            Resource xsdResourceImpl01 = xsdResourceFactory.createResource(URI.createFileURI(xsdFileFullPath));
            xsdResourceImpl01.unload();

            // XSDファイルリソースを作成
            XSDResourceImpl xsdResource = (XSDResourceImpl) xsdResourceFactory.createResource(URI.createFileURI(xsdFileFullPath));

            // XSDファイルを作成
            createXsdFileFromXSDResourceImpl(viewComponent, xsdResource, model, saveXsdFilePath);

            // Children are written through the private overload, which skips any child whose data
            // type is null but still returns it.
            if (!model.getBindVariableData().isEmpty()) {
                Map<String, VariableModel> childXsdResourceDataMap = model.getBindVariableData();
                Iterator<String> childIterator = childXsdResourceDataMap.keySet().iterator();

                while (childIterator.hasNext()) {
                    String childVarialbeName = childIterator.next();
                    createXsdFile(viewComponent, xsdResourceFactory, childXsdResourceDataMap, childVarialbeName, removeTargetList, saveXsdFilePath);
                }
            }
        }

        // 消すべきファイルは消す
        deleteXsdFile(removeTargetList, saveXsdFilePath);
    }

    /**
     * 指定された変数名からXSDファイルを作成します.
     *
     * @param viewComponent
     * @param xsdResourceFactory
     *            XSDリソースファクトリ
     * @param newXsdResourceDataMap
     *            XSD新規リソース情報
     * @param variableName
     *            変数名
     * @param removeTargetList
     *            削除対象ファイル
     * @param saveXsdFilePath
     *            保存ディレクトリパス
     *
     */
    private static VariableModel createXsdFile(ViewComponent viewComponent, XSDResourceFactoryImpl xsdResourceFactory, Map<String, VariableModel> newXsdResourceDataMap, String variableName, List<String> removeTargetList, IFolder saveXsdFilePath) {
        // The variable name is always a key taken from the same map by the callers, so the lookup
        // finds the entry the caller is iterating over.
        VariableModel model = newXsdResourceDataMap.get(variableName);

        // Returning early leaves the model's file name on the removal list, so a stale file for
        // such a model is deleted at the end of the run.
        if(model.getVariableDataType() == null) {// 自身に変数宣言系が存在しないケースは配下の変数宣言系スクリプト変数を優先する
            return model;
        }

        // 削除対象から外す
        setXsdFileRemoveTarget(model.getVariableDataType(), removeTargetList);

        // 保存先のパスを作成
        String xsdFilePath = createXsdFilePath(model.getVariableDataType(), saveXsdFilePath);

        // XSDファイルリソースを作成
        XSDResourceImpl subXsdResource = (XSDResourceImpl) xsdResourceFactory.createResource(URI.createFileURI(xsdFilePath));

        // XSDファイルを作成
        createXsdFileFromXSDResourceImpl(viewComponent, subXsdResource, model, saveXsdFilePath);

        // 保存先フォルダをリフレッシュ
        try {
            // Refreshes the folder tree so the workspace sees the file that was just written on
            // disk; a refresh failure is ignored and the returned model is still used.
            saveXsdFilePath.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
        } catch (CoreException ignore) {
        }
        return model;
    }

    /**
     * 不要なXSDファイルを削除します。
     * @param removeTargetList
     * @param saveXsdFilePath
     */
    private static void deleteXsdFile(List<String> removeTargetList, IFolder saveXsdFilePath) {
        // 削除対象がない場合は何もしない
        if (removeTargetList == null || removeTargetList.size() == 0) {
            // A null or empty list means every existing schema was reused or none existed, so
            // nothing is touched.
            return;
        } else {
            for (String removeTarget : removeTargetList) {
                // Names are resolved relative to the save folder, which matches how
                // getRemoveTargetList collected them as plain file names.
                IFile removeFile = saveXsdFilePath.getFile(removeTarget);
                if (removeFile != null && removeFile.exists()) {
                    try {
                        // The delete is not forced, and a failure on one file is printed while the
                        // loop goes on with the rest.
                        removeFile.delete(Boolean.FALSE, new NullProgressMonitor());
                    } catch (CoreException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * 指定されたフォルダからXSDファイルを全て削除します。.
     * @param xsdParentFilepath
     *            作成先のフォルダ
     *
     */
    public static void deleteAllFile(IFolder xsdParentFilepath) {
        try {
            if (xsdParentFilepath.exists()) {
                // The visitor returns true for every resource, so the walk goes into every
                // subfolder and deletes .xsd files at any depth.
                xsdParentFilepath.accept(new IResourceVisitor() {
                    public boolean visit(final IResource resource) throws CoreException {
                        // Unlike getRemoveTargetList, this extension check is case sensitive, so a
                        // file ending in ".XSD" is left in place.
                        if (resource instanceof IFile && "xsd".equals(resource.getFileExtension())) {
                            resource.delete(Boolean.FALSE, new NullProgressMonitor());
                        }
                        return true;
                    }
                });
            }
        } catch (CoreException e) {
            // An exception thrown while visiting ends the walk, so files not yet reached stay on
            // disk.
            e.printStackTrace();
        }

    }

    /**
    * XSDリソースファイルを保存します.
    *
    * @param resource
    *            XSDリソースファイル
    *
    */
    private static void saveXSDFile(XSDResourceImpl resource) {
        // 保存オプションを定義
        Map<String, Object> params = new HashMap<String, Object>();
        // The encoding option makes the XSD resource write the schema as UTF-8.
        params.put(XSDResourceImpl.XSD_ENCODING, "UTF-8");

        // XSDファイルを出力
        try {
            resource.save(params);
        } catch (IOException e) {
            // A failed save is logged with the file's path rather than thrown, so callers continue
            // as though the file had been written.
            IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.vc", "保存に失敗..." + resource.getURI().toFileString(), e);
            LogUtil.log(status);
        } finally {
            // The resource is unloaded whether or not the save worked, so its schema contents must
            // not be used after this call.
            resource.unload();
        }
    }

    /**
     * 指定されたXSDファイルリソースからXSDファイルを作成します.
     *
     * @param xsdResource
     *            XSDリソースファイル
     * @param model
     *            バインド変数が持つイベントモデル情報
     * @param saveXsdFilePath
     *            作成先ディレクトリパス
     */
    private static void createXsdFileFromXSDResourceImpl(ViewComponent viewComponent, XSDResourceImpl xsdResource, VariableModel model, IFolder saveXsdFilePath) {
        // Both checks fail fast, before anything is written to disk.
        if (xsdResource == null || model == null) {
            // 作成に必要な情報が渡されなかった場合
            throw new IllegalArgumentException("xsdResource | model is null.");
        }

        // XSDファイルを作成
        XSDSchema xsdSchema = xsdFactory.createXSDSchema();
        // The "xsd" prefix set here is the key that the namespace map below binds to the XML
        // Schema namespace, so built-in types are written with that prefix.
        xsdSchema.setSchemaForSchemaQNamePrefix("xsd");

        // プロデューサーID取得
        String producerId = ApplicationProducerProjectManager.getProducerId(saveXsdFilePath.getProject());

        // 名前空間を取得
        String targetString = model.getTargetNamespace();
        // The simple name becomes both the last segment of the target namespace and the name
        // passed to the root element helper.
        String name = ModelUtil.getSimpleName(targetString);

        // URI取得
        String targetNamespace = XSDUtil.getNamespaceTypeOfURI(XSDUtil.getReverseProducerId(producerId), ModelUtil.toPackageName(ModelUtil.getPackageName(targetString)));

        // Appending the simple name after a slash gives each model's schema its own namespace,
        // even when two models share a package.
        targetNamespace += "/" + name;

        // 名前空間を設定
        xsdSchema.setTargetNamespace(targetNamespace);
        // The root element is created with the same namespace and name that were just set on the
        // schema, keeping the two consistent.
        XSDUtil.createXSDRootElement(xsdSchema, targetNamespace, name);

        // 名前空間を設定
        Map<String, String> qNamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
        qNamePrefixToNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");

        // XSDファイルの先頭にインポート文を作成
        // 子供イベントモデルの形だけを持っているバインドモデルもここへ来るので、
        // importノードの作成時ひとつ前の階層への移動の処理が必要
        List<VariableDataBean> bindVariableList = model.getBindVariables();
        // Each bound variable's type needs an import so its complex type can be referenced from
        // the elements built in the second loop below.
        for (int index = 0; index < bindVariableList.size(); index++) {
            VariableDataBean includeBean = bindVariableList.get(index);
            String nameSpace = includeBean.getVariableDataType();

            // パッケージ込みのFQDNのFQDN取得
            String simpleName = ModelUtil.getSimpleName(nameSpace);

            // 形式を変えます
            nameSpace = ModelUtil.toPackageName(ModelUtil.getPackageName(nameSpace)) + "." + simpleName;

            String schemaLocation = null;
            if (nameSpace != null && nameSpace.length() > 0) {
                // XSDファイルの配置場所を変数ディレクトリからのファイル位置にする
                if(XSDUtil.hasCommonXsdFilePrefix(nameSpace)) {
                    // For a type with the shared prefix, the location is the climb prefix plus the
                    // dotted name turned into folders. From save folder "/proj/a/b" and "x.y.Z"
                    // this gives "../../" plus the shared folder path plus "x/y/Z".
                    schemaLocation = getSchemaLocationPosition(saveXsdFilePath) + nameSpace.replaceAll("\\.", "/");
                } else {
                    // Any other type is expected beside this schema in the same folder, so only
                    // its simple name is used as the location.
                    schemaLocation = simpleName;
                }
            }
            schemaLocation += "." + "xsd";

            // URI取得
            nameSpace = XSDUtil.getNamespaceTypeOfURI(XSDUtil.getReverseProducerId(producerId), nameSpace);
            XSDUtil.addImport(xsdSchema, XSDEntityUtil.IM_PREFIX, nameSpace, schemaLocation);
        }
        // 複合タイプを作成
        XSDComplexTypeDefinition xsdComplexTypeDefinition = xsdFactory.createXSDComplexTypeDefinition();
        // The complex type is named from the model's data type, the same value used for the file
        // name.
        xsdComplexTypeDefinition.setName(ConvertUtil.toUpperCastForFirstIndex(model.getVariableDataType()));

        // 拡張クラスを記録します。
        if (model.isMKControllerObject()) {
            // An annotation records the extended controller class only for models that report this
            // flag; other schemas get no annotation.
            XSDUtil.createAnnotaition(xsdSchema, "extendsClassName", "jp.co.eldeto.extension.maskat.service.controller.MKControllerObject", Boolean.FALSE);
        }

        // モデルグループシーケンスを作成
        XSDModelGroup xsdModelTypeSequence = xsdFactory.createXSDModelGroup();
        // A sequence keeps element order, so bound variables come first in the type, then internal
        // variables, in list order.
        xsdModelTypeSequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

        // パーティクルを作成
        XSDParticle xsdModelTypeParticle = xsdFactory.createXSDParticle();

        // パーティクルのコンテントにモデルグループシーケンスを設定
        xsdModelTypeParticle.setContent(xsdModelTypeSequence);

        for (VariableDataBean variableDataBean : model.getBindVariables()) {
            // エレメントを宣言
            XSDElementDeclaration complexTypeElement = xsdFactory.createXSDElementDeclaration();

            // エレメントに名前を設定
            complexTypeElement.setName(variableDataBean.getVariableName());

            // エレメントタイプ取得
            String namespace = variableDataBean.getVariableDataType();

            // パッケージ込みのFQDNのFQDN取得
            String simpleName = ModelUtil.getSimpleName(namespace);

            // 形式を変えます
            namespace = ModelUtil.toPackageName(ModelUtil.getPackageName(namespace)) + "." + simpleName;

            // 外部リソースを用いて定義型を設定
            String userDefineType = null;

            // A dotted data type is referenced by its simple name, and an undotted one is used as
            // it is, both within the producer-based namespace.
            if(variableDataBean.getVariableDataType().indexOf(".") != -1) {
                userDefineType = simpleName;
            } else {
                userDefineType = variableDataBean.getVariableDataType();
            }

            complexTypeElement.setTypeDefinition(
                    xsdSchema.resolveComplexTypeDefinition(
                            XSDUtil.getNamespaceTypeOfURI(XSDUtil.getReverseProducerId(producerId), namespace),
                            userDefineType
                            ));
            // パーティクルを作成
            XSDParticle elementParticle = xsdFactory.createXSDParticle();

            // パーティクルのコンテントにエレメントを設定
            elementParticle.setContent(complexTypeElement);

            // In the XSD library, -1 is the unbounded value for maxOccurs, so a list variable may
            // repeat without limit.
            if (variableDataBean.isUnbounded()) {
                // 小要素の出現回数を設定するオプションあり
                elementParticle.setMaxOccurs(-1);// UNBOUNDEDにする。
            }
            // モデルグループシーケンスにパーティクルを追加
            xsdModelTypeSequence.getContents().add(elementParticle);
        }

        // タイムスタンプ型の要素を作成済みか
        boolean hasTimestamp = Boolean.FALSE;
        // Holds the type made for the first timestamp element so that later timestamp elements can
        // point to the same definition.
        XSDSimpleTypeDefinition timestampType = null;

        // データディクショナリに反映するVC_ID-出力の紐付きと、その変数IDのリスト
        List<String> variables4DataDictionaryToReflect = new ArrayList<String>();

        // Internal variables become typed elements, and each of their names is also collected for
        // the domain definition update after saving.
        for (VariableDataBean localVariable : model.getInternalVariables()) {
            // エレメントを宣言
            XSDElementDeclaration complexTypeElement = xsdFactory.createXSDElementDeclaration();

            // エレメントに名前を設定
            String propertyName = localVariable.getVariableName();
            complexTypeElement.setName(propertyName);

            String type = localVariable.getVariableDataType();
            // A domain definition with the same physical name as the variable overrides the
            // variable's own data type.
            IDomain domain = DomainDefComponentManager.getElementByPhysicalName(producerId, propertyName);
            if (domain != null) {
                type = domain.getModelDataType();
            }
            // データディクショナリに出力変数の紐付きであることを反映
            variables4DataDictionaryToReflect.add(propertyName);

            // 外部リソースを用いて定義型を設定
            if (PlatformModelUtil.getPrimitiveType(type) == null) {
                // A type that is not a platform primitive is lowercased before lookup, so when
                // "Decimal" is not a primitive it is resolved as the built-in name "decimal".
                type = type.toLowerCase();
            }

            // Only the first timestamp element adds the import of the shared timestamp schema.
            // Later timestamp elements reuse the type definition created for the first one.
            if (!hasTimestamp && XSDEntityUtil.TIMESTAMP_XSD_NAME.equalsIgnoreCase(type)) {
                // タイムスタンプ用のケース
                hasTimestamp = Boolean.TRUE;
                IProject project = saveXsdFilePath.getProject();
                // The relative import path for the timestamp schema is computed from this schema's
                // location under the project's "xsd-model" folder, derived from the target name
                // with dots as folders.
                IFolder xsdModelFolder = ApplicationProducerProjectManager.getApplicaitonProjectFolderByID(project, "xsd-model");

                String targetNamespacePath = targetString.replaceAll("\\.", "/");
                IFile owerFile = xsdModelFolder.getFile(targetNamespacePath + "." + "xsd");

                timestampType = createElement4Timestamp(xsdSchema, saveXsdFilePath.getProject(), owerFile, type);
                complexTypeElement.setTypeDefinition(timestampType);
            } else if (XSDEntityUtil.TIMESTAMP_XSD_NAME.equalsIgnoreCase(type)) {
                // Later timestamp elements reuse the stored type, so the import is added only once
                // per schema.
                complexTypeElement.setTypeDefinition(timestampType);
            } else {
                // Every other type is looked up among the built-in XML Schema simple types.
                complexTypeElement.setTypeDefinition(
                        xsdSchema.getSchemaForSchema().resolveSimpleTypeDefinition(type));
            }

            // Nullを許可するように設定
            complexTypeElement.setNillable(Boolean.TRUE);

            // パーティクルを作成
            XSDParticle elementParticle = xsdFactory.createXSDParticle();

            // パーティクルのコンテントにエレメントを設定
            elementParticle.setContent(complexTypeElement);

            if (localVariable.isUnbounded()) {
                // 小要素の出現回数を設定するオプションあり
                elementParticle.setMaxOccurs(-1);// UNBOUNDEDにする。
            }

            // モデルグループシーケンスにパーティクルを追加
            xsdModelTypeSequence.getContents().add(elementParticle);
        }

        // 複合タイプにパーティクルを設定
        xsdComplexTypeDefinition.setContent(xsdModelTypeParticle);

        // XSDスキーマに複合タイプを追加
        xsdSchema.getContents().add(xsdComplexTypeDefinition);

        // XSDファイルリソースに含まれる定義を追加
        xsdResource.getContents().add(xsdSchema);

        // XSDファイルを保存
        saveXSDFile(xsdResource);

        // Runs only after the file is saved; a failure is logged and not thrown, so the schema on
        // disk stays even when the domain update fails.
        try {
            // Input / Outputへの変数の紐付き情報 をDDFにリフレクト
            DomainDefComponentManager.reflectVcInputOutputsToDdf(viewComponent, variables4DataDictionaryToReflect);
        } catch (CoreException coreEx) {
            // ログ出力
            LogUtil.logError("jp.co.eldeto.app.producer.vc", coreEx);
        }
    }

    /**
     * Adds an import of the shared timestamp schema to the given schema and returns a simple type
     * that points into that schema's namespace. The namespace comes from the timestamp file's path
     * below the shared folder with its extension removed, so a file at "/proj/F/a/b/T.xsd" under
     * shared folder "/proj/F" yields "a/b/T" before URI conversion.
     */
    private static XSDSimpleTypeDefinition createElement4Timestamp(XSDSchema xsdSchema, IProject project, IFile cFile, final String type) {
        // The shared folder is resolved inside the given project, so each project uses its own
        // copy of the timestamp schema.
        final IFolder commonXsdFolder = project.getFolder(".settings/intra-mart/XSDModel/");

        // タイムスタンプ用信要素用XSDドメインファイル取得
        final IFile extensionTimestampFile = XSDEntityUtil.getTimestampFile(commonXsdFolder);

        // ディレクトリをつぶして名前空間を作成
        String namespace = extensionTimestampFile.getFullPath().removeFileExtension().toString();
        namespace = namespace.replace(commonXsdFolder.getFullPath().toString() + "/", "");

        // 名前空間をURI形式に変換
        namespace = XSDUtil.getNamespaceTypeOfURI(XSDUtil.getReverseProducerId(ApplicationProducerProjectManager.getProducerId(project)), namespace);

        // The import location is the relative path from cFile to the timestamp file, so it depends
        // on cFile's folder depth.
        XSDUtil.addImport(xsdSchema, XSDEntityUtil.IM_PREFIX, namespace, XSDUtil.getRelativePath(cFile.getFullPath(), extensionTimestampFile.getFullPath()));

        // 外部リソースを用いて定義型を設定
        return XSDEntityUtil.createXSDSimpleTypeDefinition(type, namespace);
    }

    /**
     * XSDファイルのフルパスを作成します.
     *
     * @param xsdFileName
     *            作成したいXSDファイル名
     * @param saveXsdFilePath
     *            作成先フォルダパス
     *
     */
    private static String createXsdFilePath(String xsdFileName, IFolder saveXsdFilePath) {
        // 保存先のパスを作成
        String xsdDirectoryPath = saveXsdFilePath.getLocation().toPortableString();

        // Adding a missing trailing slash ensures that the file name is joined as a child entry
        // and not glued onto the last folder name.
        if (!xsdDirectoryPath.endsWith("/")) {
            xsdDirectoryPath += "/";
        }
        // For folder location "/p/x" and name "Foo", this gives "/p/x/Foo.xsd". It is a file
        // system path, and it is passed on as a file URI.
        return xsdDirectoryPath + xsdFileName + "." + "xsd";
    }
}
