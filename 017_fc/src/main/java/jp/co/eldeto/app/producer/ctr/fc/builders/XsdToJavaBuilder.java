/*
 * Keeps generated Java model classes in step with the XSD model files of an application-producer
 * project, as an Eclipse builder. A full build loads every XSD model and generates a class for
 * each one that no exclusion pattern covers. It then deletes any .java file in the generated
 * source folder that was not regenerated, and finally removes empty folders. An incremental build
 * walks the resource delta. It refreshes the model and reference caches for added or changed XSD
 * files, deletes the class and cache entries for removed ones, and handles moves by recreating the
 * XSD at its new path. Classes are regenerated only after the whole delta has been visited, so
 * every cache entry is current before any class is built.
 */
package jp.co.eldeto.app.producer.ctr.fc.builders;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.builders.AbstractApplicationProducerBuilder;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.model.IInterfaceModelReader;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.component.model.XSDModelCacheManager;
import jp.co.eldeto.app.producer.core.component.model.XSDmodelReferenceCacheManager;
import jp.co.eldeto.app.producer.core.component.ui.parts.IEntityViewer;
import jp.co.eldeto.app.producer.core.component.ui.util.XSDEntityUtil;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerCoreRuntimeException;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.EditorUtil;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.ctr.fc.codegen.JavaModelClassInfo;
import jp.co.eldeto.app.producer.ctr.fc.codegen.XsdToJavaModelClassGen;
import jp.co.eldeto.app.producer.ctr.fc.utility.JDTUtil;
import jp.co.eldeto.app.producer.ctr.fc.utility.JavaModelUtil;
import jp.co.eldeto.app.producer.ctr.fc.utility.ResourceUtil;
import jp.co.eldeto.app.producer.ctr.fc.utility.XSDNameUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * XSDファイルからモデルクラス作成するビルダー
 *
 */
public class XsdToJavaBuilder extends AbstractApplicationProducerBuilder {

    /**
     * Empties both the XSD model cache for this project and the reference cache keyed by its
     * producer id, reporting the whole job as one 20-unit step.
     */
    @Override
    protected void clean(IProject project, IProgressMonitor monitor)
            throws CoreException {

        monitor.beginTask(getTaskPrefixName(project) + "XSDモデル関連のキャッシュを削除しています..",20);
        try {

            //XSDモデルのキャッシュを全削除
            XSDModelCacheManager.clear(project);
            //参照関係のキャッシュを全削除
            XSDmodelReferenceCacheManager.clear(ApplicationProducerProjectManager.getProducerId(project));
            monitor.worked(20);

        }finally{
            // Runs even if clearing a cache throws, so the monitor is always closed.
            monitor.done();
        }
    }

    @Override
    protected String getBuilderClassName() {
        return XsdToJavaBuilder.class.getSimpleName();
    }

    @Override
    protected String getBelongingPluginId() {
        // Plugin id of this builder; the same literal is used below as the plugin id in error
        // statuses.
        return "jp.co.eldeto.app.producer.ctr.fc";
    }

    /**
     * フルビルド処理
     */
    @Override
    protected void fullBuild(final IProject project, IProgressMonitor monitor) throws CoreException{

        try{
            //XSDファイルを取得
            List<IFile> xsdFileList = InterfaceModelManager.getModelFileList(project, "xsd");
            final int xsdFileListSize = xsdFileList.size();

            // Total work is 10 for setup, one per XSD file, 5 for stale-file deletion and 5 for
            // empty-folder cleanup; with 3 XSD files the monitor expects 23 units.
            monitor.beginTask(
                    getTaskPrefixName(project) + "XSD から Java モデルクラスを生成..."
                    , 10 //前処理用
                        + xsdFileListSize //XSD→Javaモデル生成
                        + 5 //不要JAVAファイル削除用
                        + 5 //空フォルダ削除用
                    );

            //初期処理
            IContainer javaFolder = ResourceUtil.getXSDJavaFolder(project);
            // Workspace full paths of every .java file already under the generated source folder;
            // the generation loop below removes each path it rewrites, so only stale files remain.
            final List<String> javaOldFilesPath = new ArrayList<String>();
            javaFolder.accept(new IResourceVisitor(){
                public boolean visit(IResource resource) throws CoreException {
                    if(resource instanceof IFile){
                        IFile aFile = (IFile)resource;
                        if("java".equals(aFile.getFileExtension())){
                            javaOldFilesPath.add(aFile.getFullPath().toString());
                        }
                    }

                    // Returning true makes the visitor descend into every subfolder of the source
                    // folder.
                    return true;
                }
            });
            monitor.worked(10);

            //生成対象外のモデルパターンを取得
            List<String> notCreateJavaModelPatterns = ApplicationProducerProjectManager.getNotCreateJavaModelPatterns(project);

            //XSDモデルのキャッシュを生成する
            int count = 1;
            List<XSDModel> xsdModelList = new ArrayList<XSDModel>();
            // This one-unit sub-monitor is only used to show per-file progress text while models
            // are loaded; the per-file units are consumed in the generation loop.
            SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 1);
            // All models are loaded in a first pass before any class is generated, so generation
            // of one model can resolve the other models it refers to.
            for(IFile aXsdFile : xsdFileList){

                //キャンセルチェック
                if(monitor.isCanceled()) throw new OperationCanceledException();

                subMonitor.subTask(getTaskPrefixName(project) + "XSDモデルキャッシュビルド中... ("
                        + (count++)
                        + "/"
                        + xsdFileListSize
                        + ")"
                    );

                //モデル取得
                XSDModel xsdModel = (XSDModel)InterfaceModelManager.getModel(aXsdFile);
                xsdModelList.add(xsdModel);
            }

            //XSDモデルからJavaModelを作成
            count = 1;
            int totalCnt = xsdModelList.size();
            // Each iteration consumes one unit whether or not the model is generated, which keeps
            // the progress total equal to the file count.
            for(XSDModel xsdModel : xsdModelList){

                //キャンセルチェック
                if(monitor.isCanceled()) throw new OperationCanceledException();

                monitor.subTask(getTaskPrefixName(project) + "XSD から Java モデルクラスを生成中... ("
                        + (count++)
                        + "/"
                        + totalCnt
                        + ")"
                    );

                //java生成ファイル対象のXSDモデルファイルか判定
                if(this.isGenTargetXsdFile(xsdModel, notCreateJavaModelPatterns)){
                    try {
                        IFile javaFile = this.buildJava(xsdModel);

                        //既存Javaファイルリストから、生成したJavaファイルを除去する
                        //※残ったものは、削除されたJavaファイルのため、削除する
                        javaOldFilesPath.remove(javaFile.getFullPath().toString());
                    } catch (Exception e) {
                        // Any failure while generating a single class aborts the whole full build
                        // as a CoreException that names the source XSD file; the finally block
                        // still closes the monitor.
                        IFile cXSDFile = InterfaceModelManager.getModelFile(xsdModel);
                        IStatus status = new Status(
                                IStatus.ERROR
                                ,"jp.co.eldeto.app.producer.ctr.fc"
                                ,"XSDファイルからJavaモデルへの生成に失敗... : " + cXSDFile.toString()
                                ,e
                        );
                        throw new CoreException(status);
                    }
                }

                monitor.worked(1);
            }

            //残ったjavaファイルを削除
            for(String aJavaOldFilePath : javaOldFilesPath){
                //プロジェクトルート
                Path aBuildJavaOldFullPathByProjectRoot = new Path(aJavaOldFilePath);

                //プロジェクト親フォルダ
                IProject aProject = project.getParent().getFile(aBuildJavaOldFullPathByProjectRoot).getProject();

                IFile aOldJavaFile = aProject.getParent().getFile(aBuildJavaOldFullPathByProjectRoot);
                // Deletes with force true, so the deletion goes ahead even when the workspace copy
                // is out of sync with the file system; history is not kept.
                aOldJavaFile.delete(true,false,null);
            }

            monitor.worked(5);

            //Javaモデルコードを格納しているソースフォルダの空フォルダを削除
            FileUtil.cleanUnUsedFolder(javaFolder, monitor);
            monitor.worked(5);

        }finally{
            monitor.done();
        }
    }

    /**
     * 生成対象のXSDファイルか判定する
     * @param xsdModel XSDモデル
     * @param notCreateJavaModelPatterns 生成対象外のモデルパターンのリスト
     * @return 生成対象の場合true
     */
    private boolean isGenTargetXsdFile(XSDModel xsdModel,List<String> notCreateJavaModelPatterns){

        //XSDフォルダからの相対パスを取得
        StringBuilder currentPathFromXsdStoredFolder = new StringBuilder(xsdModel.getId().replaceAll("\\.", "/"));
        // Turns the dotted model id into a path relative to the XSD folder; for example, id
        // "a.b.Order" becomes "a/b/Order.xsd". The regex "\\." matches literal dots only.
        currentPathFromXsdStoredFolder.append(".").append("xsd");

        //生成対象外のモデルの場合は無視する
        for(String aPattern : notCreateJavaModelPatterns){
            // Matching is a plain prefix test, so the pattern "a/b/" excludes "a/b/Order.xsd" and
            // everything else under that folder; an empty pattern list excludes nothing.
            if(currentPathFromXsdStoredFolder.toString().startsWith(aPattern))  return false;
        }

        return true;
    }

    /**
     * インクリメンタルビルド処理
     */
    @Override
    protected void incrementalBuild(IResourceDelta delta, IProgressMonitor monitor) throws CoreException {
        try{
            //更新済みのXSDファイルリストから、JavaModelを更新する
            final List<XSDModel> xsdModels = new ArrayList<XSDModel>();

            // The number of delta nodes is not known in advance, so the task is unbounded and each
            // visited node reports one unit.
            monitor.beginTask("XSD から Java モデルクラスを生成...", IProgressMonitor.UNKNOWN);
            delta.accept(new IResourceDeltaVisitor() {
                public boolean visit(IResourceDelta delta) throws CoreException {

                    //xsdファイルか否かを判定
                    IFile xsdFile = XsdToJavaBuilder.this.getXsdFile(delta.getResource());
                    // Null means the resource is not an XSD file inside the project's XSD folder,
                    // or it is excluded from generation; such nodes are only counted.
                    if(xsdFile != null){

                        //移動された場合はリファクタリング処理を行う
                        if( (delta.getFlags() & IResourceDelta.MOVED_TO) != 0 ){
                            // The move flag is checked before the kind switch; a moved file
                            // arrives as a REMOVED delta at its old path, so it still gets the
                            // removal handling below after the refactoring.
                            XsdToJavaBuilder.this.refactoring(delta, xsdFile);
                        }

                        switch(delta.getKind()){
                            case IResourceDelta.ADDED:
                                //キャッシュを更新
                                xsdModels.add(XsdToJavaBuilder.this.updateXSDModelCache(xsdFile));
                                break;
                            case IResourceDelta.REMOVED:

                                //キャッシュを削除
                                //キャッシュ削除後に、間接的な参照関係を持つモデルが渡されてくる
                                List<RefModel> refedRefModels = XsdToJavaBuilder.this.cleanBuildJavaFile(xsdFile);

                                for(RefModel aRefModel : refedRefModels){
                                }

                                //イベント更新
                                XsdToJavaBuilder.this.synchronizedEntityViewer(xsdFile);
                                break;
                            case IResourceDelta.CHANGED:

                                //キャッシュを更新
                                xsdModels.add(XsdToJavaBuilder.this.updateXSDModelCache(xsdFile));
                                break;
                        }
                    }

                    monitor.worked(1);
                    return true;
                }
            });

            //JavaModelビルド ※ビルドに必要なモデルキャッシュ情報をすべて更新し終わった後に行う
            for(XSDModel xsdModel : xsdModels){
                //キャッシュ更新に失敗したモデルは対象外
                if(xsdModel == null) continue;
                // Unlike the full build, an exception here is not wrapped and propagates directly
                // as thrown.
                this.buildJava(xsdModel);
            }

        }finally{
            monitor.done();
        }
    }

    /**
     * XSD対応Javaファイルのリファクタリング処理を行う
     * @param delta リソース変更デルタ
     * @param oldXsdFile 移動元Xsdファイル
     */
    private void refactoring(IResourceDelta delta, IFile oldXsdFile){

        //エディタを開いている場合はリファクタ処理を行わない
        if (EditorUtil.isOpenEditor(oldXsdFile)) {
            // An XSD file that is still open in an editor is left as it is: no XSD is recreated,
            // and the viewer is not synchronized by this path.
            return;
        }

        //XSDファイル
        IPath reNamedXSDFilePath = delta.getMovedToPath();
        // The moved-to path is workspace-absolute, so it is resolved from the workspace root
        // through the project's parent.
        IFile newXSDFile = oldXsdFile.getProject().getParent().getFile(reNamedXSDFilePath);

        //新しいXsdが存在している場合は、リファクタリング対応
        if(newXSDFile.exists()){

        	// 複合化生成物再生成処理
        	XSDModel newXSDModel = (XSDModel) InterfaceModelManager.getModel(newXSDFile);

        	// Remains null when the model has no parent or when the parent reference no longer
        	// resolves, so createXsdFile then receives no inherited interface.
        	Interface parentInterface = null;
        	if(newXSDModel.getParent() != null) {

        		// 継承元情報定義
            	RefModel refModel = newXSDModel.getParent();
            	if(refModel.exist()) {
            		parentInterface = InterfaceCompositeUtil.createInterface(refModel.getModel());
            	}
        	}

        	// リファクタリングの場合はXSDEntityUtilのcreateXsdFileメソッドを呼ぶ
            XSDEntityUtil.createXsdFile(
            		newXSDFile.getProject(),
            		newXSDModel.getId(),
            		newXSDModel.getProperties(),
            		newXSDModel.getName(),
            		newXSDModel.getDescription(),
            		parentInterface);
        }

        // Runs whether or not the new XSD existed, so the viewer drops the old location in either
        // case.
        this.synchronizedEntityViewer(oldXsdFile);
    }

    /**
     * エンティティビューアと同期を取る
     */
    private void synchronizedEntityViewer(IFile oldXsdFile){
        // Scans every page of every workbench window, since the entity viewer may be open in more
        // than one place.
        IWorkbench workbench = PlatformUI.getWorkbench();
        IWorkbenchWindow [] windows = workbench.getWorkbenchWindows();
        for( IWorkbenchWindow workbenchWindow : windows ){
            IWorkbenchPage workbenchPage[] = workbenchWindow.getPages();
            for( IWorkbenchPage page : workbenchPage ){

                for(IViewReference part : page.getViewReferences() ){

                    //XsdEntityViewer か否かを判定
                    if("jp.co.eldeto.app.producer.xsd.views.XSDEntityViewer".equals(part.getId())){

                        //リフレッシュする
                        IEntityViewer viewer = (IEntityViewer)part.getView(false);
                        // Returns from the whole method, so no further windows or pages are
                        // examined once an uninstantiated viewer is found.
                        if(viewer == null)  return;

                        IResource resource = oldXsdFile.getParent();
                        // A file directly in the project's XSD model folder triggers a full
                        // refresh; for any other parent, including a project root, only that
                        // container is refreshed.
                        if(resource instanceof IFolder
                                && InterfaceModelManager
                                .getModelFolder(resource.getProject(), "xsd")
                                .equals(resource)){

                            viewer.refreshAll();
                        }else{
                            viewer.refresh(resource);
                        }
                    }
                }
            }
        }
    }

    /**
     * XSDモデルキャッシュを更新する
     * @param modelFile XSDファイル
     * @return XSDModel 失敗時null
     */
    private XSDModel updateXSDModelCache(IFile modelFile){

        try {
            // The reader is chosen by file extension; callers pass only files whose extension is
            // "xsd".
            IInterfaceModelReader interfaceModelReader = InterfaceModelManager.getInterfaceModelReader(modelFile.getFileExtension());
            XSDModel xsdModel = (XSDModel)interfaceModelReader.getModel(modelFile);

            //キャッシュを更新する
            XSDModelCacheManager.addCache(xsdModel);
            XSDmodelReferenceCacheManager.updateCacheByUpdatedXSDModell(xsdModel);

            return xsdModel;

        } catch (ApplicationProducerCoreRuntimeException e) {
            LogUtil.logError(
                    "jp.co.eldeto.app.producer.core.component"
                    , "バグです.."
                    , e);
        } catch (Exception e) {
            LogUtil.logError(
                    "jp.co.eldeto.app.producer.core.component"
                    , "キャッシュ更新中にエラーが発生しました。"
                    + modelFile.toString()
                    , e);
        }
        // Reached only through one of the catch branches; both of them log and then fall through
        // to this null, which signals a failure to the caller.
        return null;
    }

    /**
     * XSDファイルか否かを判定する
     * @param resource リソースデルタリソース
     * @return IFile XSDファイル　失敗時null
     */
    private IFile getXsdFile(IResource resource){

        // The file must pass three tests, in order: it has the "xsd" extension, it lies under the
        // project's XSD model folder, and no exclusion pattern matches its model.
        if (resource instanceof IFile
                && "xsd".equals(resource.getFileExtension())) {

            IFolder xsdStoredFolder = InterfaceModelManager.getModelFolder(resource.getProject(), "xsd");
            IFile aXsdFile = (IFile)resource;

            if(FileUtil.isMemberFileInFolder(xsdStoredFolder, aXsdFile)){

                //生成対象外のモデルパターンを取得
                List<String> notCreateJavaModelPatterns = ApplicationProducerProjectManager.getNotCreateJavaModelPatterns(resource.getProject());

                // The model is loaded only to get its id for the pattern test.
                XSDModel model = (XSDModel)InterfaceModelManager.getModel(aXsdFile);
                if(this.isGenTargetXsdFile(model,notCreateJavaModelPatterns)){
                    return aXsdFile;
                }
            }
        }

        return null;
    }

    /**
     * 削除のイベントハンドリングを行う
     * 対応Javaファイルを削除し、XSDファイル関連のキャッシュを削除する
     * @param xsdFile XSDファイル
     * @return List<RefModel> 間接的な参照関係を持つ参照モデル
     */
    private List<RefModel> cleanBuildJavaFile(IFile xsdFile) throws CoreException{

        try{

            // Package and class names are taken from the XSD file itself, so this still works
            // after the model cache entry for the file has gone.
            String packageName = XSDNameUtil.getPackageName(xsdFile);
            String javaClassName = XSDNameUtil.getJavaClassName(xsdFile);

            //Javaファイルを削除
            IResource javaFile = JDTUtil.getJavaFile(xsdFile.getProject(), packageName + "." + javaClassName + ".java");
            // Only a file resource is deleted; a null result or a non-file resource leaves nothing
            // to remove.
            if(javaFile != null && javaFile instanceof IFile){
                javaFile.delete(true, null);
            }

            //キャッシュ削除
            XSDModelCacheManager.deleteCache(xsdFile);
            // Returns the reference models that the reference cache reports after dropping the
            // removed model.
            return XSDmodelReferenceCacheManager.updateCacheByRemovedXSDModel(InterfaceModelManager.getRefModel(xsdFile));

        } catch (Exception e) {
            //削除中に例外が発生...
            LogUtil.logError(
                    "jp.co.eldeto.app.producer.ctr.fc"
                    , "キャッシュ削除中にエラーが発生しました。"
                    , e);
        }

        // Reached only after an exception has been logged; an empty list lets the caller carry on
        // without special handling.
        return new ArrayList<RefModel>();
    }


    /**
     * XSDモデルからJavaモデルを生成する
     * @param xsdModel XSDモデル
     * @return IFile XSDモデルに対応するJavaファイル
     */
    private IFile buildJava(XSDModel xsdModel)
            throws ApplicationProducerProductUnexpectedException, CoreException{

        String xsdId = xsdModel.getId();

        //アクセサ
        String producerId = xsdModel.getProducerId();
        IProject project = ApplicationProducerProjectManager.getProjectByProducerId(producerId);

        // The package comes from the model's full Java class name, while the simple class name is
        // taken from the last segment of the XSD id.
        String packageName = ModelUtil.getPackageName(InterfaceModelManager.getJavaModelClassName(xsdModel));
        String className = ModelUtil.getSimpleName(xsdId);

        //クラス情報を作成してJavaコード生成
        JavaModelClassInfo classInfo = new JavaModelClassInfo( className, packageName );
        classInfo.setProducerId( producerId );

        //コメント
        classInfo.setComments(JavaModelUtil.createCommonts(xsdModel.getName(), xsdModel.getDescription(), true));

        //-----------reflect
        if ( ! XSDEntityUtil.isNotEditByDirectory( xsdId ) ) {
        	// Input and output properties are copied into the domain definition, except for ids
        	// that isNotEditByDirectory reports as true.
        	DomainDefComponentManager.reflectXsdInputOutputsToDdf(
        			producerId, xsdId, xsdModel.getProperties());
        }

        //拡張先Entityがあるか
        if ( xsdModel.getParent() != null ) {
        	RefModel pModel = xsdModel.getParent();
			// A parent model takes precedence over any explicit extends class name in the model.
			String pFullClassPath = InterfaceModelManager.getJavaModelName(
					pModel);
        	String pClassName = ModelUtil.getSimpleName( pFullClassPath );

        	// 単純クラス名で描画可能な場合
        	if ( classInfo.isEnableImportClassName( pClassName ) ) {
        		// インポートに追加
        		classInfo.addImportClasses( pFullClassPath );
        		// インポート済みクラス名として保持
        		classInfo.addImportedClassNames( pClassName );
        		// extends句に単純クラス名を指定
        		classInfo.setExtensionClass( pClassName );
        	}
        	// 単純クラス名で描画不可の場合
        	else {
        		// extends句にフルクラス名を指定
        		classInfo.setExtensionClass( pFullClassPath );
        	}
        }
        // 親がいない場合
        else {
            // This applies only when there is no parent model; a null extends name leaves the
            // generated class with no extends clause.
            String pFullClassPath = xsdModel.getExtendsClassName();
            if ( pFullClassPath != null ) {
            	String pClassName = ModelUtil.getSimpleName( pFullClassPath );
            	// extends対象のクラス名が自身のクラス名と異なる場合のみインポートパスに追加
            	if ( !className.equals( pClassName ) ) {
					// インポートに追加
            		classInfo.addImportClasses( pFullClassPath );
            		// インポート済みクラス名として保持
            		classInfo.addImportedClassNames( pClassName );
            		// extends句に単純クラス名を指定
            		classInfo.setExtensionClass( pClassName );
            	}
            	// 自身のクラス名と同じ場合
            	else {
            		// An import of a same-named class would clash with the class being generated;
            		// for example, class Order extending com.x.Order is written as "extends
            		// com.x.Order".
            		classInfo.setExtensionClass( pFullClassPath );
            	}
            }
        }



        EList<Interface> properties = xsdModel.getProperties();
        // Only primitive and XSD-entity properties produce fields; properties of any other
        // interface type are left out of the class.
        for(Interface property : properties) {
            if(InterfaceType.TYPE_PRIMITIVE == property.getType()){
                //プロパティ追加
                JavaModelUtil.setPrimitiveTypeInfo(classInfo,property);
            }else if(InterfaceType.TYPE_XSD == property.getType()){
                //プロパティ追加
                JavaModelUtil.setEntityTypeInfo(classInfo,xsdId,property);
            }
        }

        XsdToJavaModelClassGen modelClazzGen = new XsdToJavaModelClassGen();
        // The complete source text is produced in memory first, and the workspace is written only
        // afterwards.
        String contents = modelClazzGen.generate(classInfo);

        // JavaFileSrcFolder
        IContainer javaFolder = ResourceUtil.getXSDJavaFolder(project);
        IJavaProject javaProject = JavaCore.create(project);

        // The returned file is what the full build uses to remove the class from its list of stale
        // files.
        return writeJavaProjectFile(contents, javaProject, javaFolder, packageName, className);

    }

    /**
     * JavaProjectにファイルを作成。
     *
     * @param contents ファイルのコンテンツ
     * @param javaProject IJavaProject
     * @param javaFolder Javaのソースフォルダ
     * @param packageName　package名
     * @param className Javaクラス名
     * @return IFile
     * @throws CoreException
     */
	private synchronized IFile writeJavaProjectFile( String contents,
                                        IJavaProject javaProject,
                                        IContainer javaFolder,
                                        String packageName,
                                        String className ) throws CoreException {

        // The method is synchronized, so on a single builder instance only one package creation
        // and compilation-unit write runs at a time.
        IPackageFragmentRoot root = JDTUtil.getPackageFragmentRoot(javaProject,javaFolder);
        IPackageFragment packageFragment = root.getPackageFragment(packageName);

        //パッケージフラグメント
        if(!packageFragment.exists()){
        	// The package fragment is created only when it is missing, and with force set to true.
        	packageFragment = root.createPackageFragment(packageName, true, new NullProgressMonitor());
        }

        //コンパイル単位作成
        ICompilationUnit compilationUnit = packageFragment.createCompilationUnit(className + ".java", contents, true, null);
        // The compilation unit is saved before the IFile is resolved, so the file holds the new
        // contents when it is refreshed.
        compilationUnit.save(null,true);

        //ファイル
        IFile javaFile = javaProject.getProject().getParent().getFile(compilationUnit.getPath());

        //リソースをリフレッシュ
        javaFile.refreshLocal(IResource.DEPTH_ZERO,new NullProgressMonitor());

        // The file is resolved from the workspace root using the compilation unit's workspace
        // path, and only that one resource is refreshed (depth zero) so the workspace sees the
        // change.
        return javaFile;
    }
}
