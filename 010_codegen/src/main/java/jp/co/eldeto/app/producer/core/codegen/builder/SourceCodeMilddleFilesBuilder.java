/*
 * Eclipse project builder that writes one middle file per st, ctr or biz component under this
 * plugin's state location, in a folder per producer ID, by handing a ParmModelGenMiddleFile to
 * UtilCodeGen. A full build lists the st, ctr and biz files and regenerates each one. An
 * incremental build walks the resource delta, deletes the middle file of every component file in
 * it, and regenerates the file unless it was removed. Changes to IFM, view and function components
 * become regeneration of the st, ctr or biz components that reference them. Clean removes the
 * whole producer folder.
 */
package jp.co.eldeto.app.producer.core.codegen.builder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.builders.AbstractApplicationProducerBuilder;
import jp.co.eldeto.app.producer.core.codegen.Activator;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelGenMiddleFile;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadBIZ;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadCTR;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadST;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilCodeGen;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;

/**
 * 中間ファイル生成ビルダ
 *
 */
public class SourceCodeMilddleFilesBuilder extends AbstractApplicationProducerBuilder{

    /**
     * Shared by all update methods; it is only assigned in startupOnInitialize, so a build that
     * runs before that call fails on a null reference.
     */
    private UtilCodeGen codeGenUtil;
    
    @Override
    public void startupOnInitialize() {
        codeGenUtil = new UtilCodeGen();
    }

    /*
     * (非 Javadoc)
     * @see org.eclipse.core.resources.IncrementalProjectBuilder#clean(org.eclipse.core.runtime.IProgressMonitor)
     */
    @SuppressWarnings("nls")
    @Override
    protected void clean(IProject project, IProgressMonitor monitor)
            throws CoreException {
        // Deletes the producer's whole middle-file folder. Any exception, including a failure to
        // resolve the producer ID, is swallowed, so clean never reports an error. The monitor is
        // closed in finally either way.
        try{
            //対応するプロデューサID
            String producerId = ApplicationProducerProjectManager.getProducerId(project);
            //プロジェクト単位の中間ファイルルートフォルダ・パスの取得
            IPath path = getProjectUnitMiddleFileRootFolderPath(producerId);
            FileUtil.deleteDir(new File(path.toOSString()));
        }catch(Exception e){
            //削除に失敗しても無視する。
        }finally{
            monitor.done();
        }
    }
    
    /**
     * 本ビルダーの所属プラグインIDを取得する。
     * 
     * @return　本ビルダーの所属プラグインID
     */
    @Override
    protected String getBelongingPluginId() {
        // The same ID string is used as the plugin ID in the log and status calls below.
        return "jp.co.eldeto.app.producer.core.codegen"; //$NON-NLS-1$
    }

    /**
     * 本ビルダーのクラス名を取得する。
     * 
     * @return　本ビルダーのクラス名
     */
    @Override
    protected String getBuilderClassName() {
        return SourceCodeMilddleFilesBuilder.class.getSimpleName();
    }

    
    /**
     * 全ビルドを実行する。
     * 
     * @param project ビルド対象のプロジェクト
     * @param monitor 処理状況を監視するモニタ
     * @exception CoreException 全ビルド中に予期せぬ例外が発生した場合
     */
    @Override
    protected void fullBuild(final IProject project, final IProgressMonitor monitor) throws CoreException {

        // Prefix put in front of the task label and every subtask label.
        String taskPrefixName = getTaskPrefixName(project);
        
        try{
            //対象コンポーネントファイルをリストアップする
            List<IFile> targetComponentFiles = getTargetComponentFiles(project);

            //モニタ - 全体の大まかな処理褐色の設定
            int targetFileCount = targetComponentFiles.size();
            // Total work is one unit per file plus 10 for the cache release at the end; with 5
            // files the bar runs to 15.
            monitor.beginTask(taskPrefixName+"中間ファイル生成中... ", targetFileCount + 10); //$NON-NLS-1$

            //サブタスク名シーケンス番号。
            int count = 1;
            for(IFile aTargetComponentFile : targetComponentFiles){
                // Cancellation is checked before each file; the exception leaves the loop and
                // skips the cache release, while finally still closes the monitor.
                if(monitor.isCanceled()) throw new OperationCanceledException();
                Component component = ComponentManager.getComponent(aTargetComponentFile);
                // count++ yields the old value, so with 5 files the labels run from (1/5) to
                // (5/5), with the upper-cased extension in front and the component ID after.
                monitor.subTask(taskPrefixName + component.getFileExtension().toUpperCase() + " 中間ファイル生成中... (" + (count++) + "/" + targetFileCount + ") " + component.getId()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                // An error in one component is logged and the loop moves on, so one bad file does
                // not stop the others.
                try{
                    //コンポーネント単位でコード生成を実行する。
                    updateMiddleFile(component);
                }catch(Exception e){
                    LogUtil.logError("jp.co.eldeto.app.producer.core.codegen", "コンポーネントファイル"+component.toRefComponent().toString()+" 中間ファイル生成中にエラー発生...", e); //$NON-NLS-1$
                }
                // Advances one unit whether generation succeeded or failed.
                monitor.worked(1);
            }

            //メモリ解放。
            XSDUtil.reduceXSDResourceImplCache();
            // Uses up the 10 extra units reserved in beginTask.
            monitor.worked(10);
            
        }finally{
            monitor.done();
        }
    }

    
    /**
     *　ビルダー対象の全コンポーネントファイルを一覧で取得する。
     *
     */
    private List<IFile> getTargetComponentFiles(IProject project) throws CoreException{

        // Files are gathered in st, ctr, biz order, which is the order fullBuild generates them
        // in. IFM, function and view files are not listed; in updateMiddleFile they only trigger
        // regeneration of st, ctr or biz components, which this list already covers.
        List<IFile> targetComponentFiles = new ArrayList<IFile>();
        targetComponentFiles.addAll(ComponentManager.getComponentFileList(project,"st")); //$NON-NLS-1$

        targetComponentFiles.addAll(ComponentManager.getComponentFileList(project,"ctr")); //$NON-NLS-1$

        targetComponentFiles.addAll(ComponentManager.getComponentFileList(project,"biz")); //$NON-NLS-1$
        return targetComponentFiles;
    }
    
    
    /**
     * 差分ビルドを実行する。
     * 
     * @param delta 差分情報
     * @param monitor 処理状況を監視するモニタ
     * @exception CoreException 差分ビルド中に予期せぬ例外が発生した場合
     */
    @Override
    protected void incrementalBuild(final IResourceDelta delta, final IProgressMonitor monitor)
            throws CoreException {
        // The amount of work in a delta is not known up front, so the monitor runs as UNKNOWN and
        // each component file visited adds one unit.
        monitor.beginTask("中間ファイル生成中...", IProgressMonitor.UNKNOWN);//$NON-NLS-1$
        try{
            // A null delta ends the build early; the finally block still closes the monitor.
            if(delta == null) return;
            delta.accept(new IResourceDeltaVisitor(){
                /**
                 * 対象リソースを判定し次の訪問対象にするか否かを返す。
                 * 
                 * <p>コンポーネントファイルの場合は次の訪問先に加え、中間ファイル個別生成処理をする。その際生成に
                 * ついては対象のコンポーネントファイルに関連するコンポーネントだけを対処とする。</p>
                 * 
                 * @param delta 判定対象の差分情報
                 * @return　同じ階層か、下でも次の訪問先にする場合は <code>true</code>
                 */
                @Override
                public boolean visit(IResourceDelta delta) throws CoreException {
                    IResource resource = delta.getResource();
                    // Only component files are handled; the visitor returns true for every
                    // resource, so folders are descended into and the whole delta is walked.
                    if(ComponentManager.isComponentFile(resource)){
                        // The old middle file is deleted first for every delta kind. A REMOVED
                        // file therefore just loses its middle file, while ADDED or CHANGED files
                        // are rebuilt from scratch. deleteMiddleFile ignores extensions other than
                        // st, ctr and biz.
                        IFile componentFile = (IFile)resource;
                        //削除対象の中間ファイルを削除する。
                        deleteMiddleFile(ComponentManager.getRefComponent(componentFile));
                        //コンポーネントファイルを変換し中間ファイルの生成対象とする。
                        switch(delta.getKind()){
                            case IResourceDelta.ADDED:
                            case IResourceDelta.CHANGED:
                                updateMiddleFile(ComponentManager.getComponent(componentFile));
                                break;
                        }
                        monitor.worked(1);
                    }
                    return true;
                }
            });
            
            //メモリ解放。
            XSDUtil.reduceXSDResourceImplCache();
        }catch(ApplicationProducerProductUnexpectedException e){
            // Only this exception type is caught and logged as a warning; a CoreException thrown
            // from updateMiddleFile propagates out of the build.
            LogUtil.logWarning("jp.co.eldeto.app.producer.core.codegen", "中間ファイル生成に失敗...", e); //$NON-NLS-1$ //$NON-NLS-2$
        }finally{
            monitor.done();
        }
    }

    
    /**
     * Dispatches on component type. st, ctr and biz components get their own middle file. IFM and
     * view components regenerate each existing st component that references them, and function
     * components do the same for each existing ctr or biz component. A
     * BizProcessControllerComponent with any other extension, or any other component type,
     * produces nothing.
     */
    @SuppressWarnings("nls")
    private void updateMiddleFile(Component component) throws CoreException {
        try{
            
            if(component instanceof ScreenTransitionComponent){
                updateSTMiddleFile((ScreenTransitionComponent)component);
                return;
            }

            if(component instanceof BizProcessControllerComponent){
                String extension = component.getFileExtension();
                if("ctr".equals(extension)){
                    updateCTRMiddleFile((BizProcessControllerComponent)component);
                }else if("biz".equals(extension)){
                    updateBIZMiddleFile((BizProcessControllerComponent)component);
                }
                return;
            }

            if(component instanceof InterfaceMappingComponent){
                List<RefComponent> listRefedComponent = ComponentManager.getRefedComponents(component);
                for(RefComponent aRefedComponent : listRefedComponent){
                    // References that are not st, or whose component does not exist, are skipped;
                    // the cast relies on an st reference yielding a ScreenTransitionComponent.
                    if(!"st".equals(aRefedComponent.getFileExtension())) continue;
                    if(aRefedComponent.exist()){
                        updateSTMiddleFile((ScreenTransitionComponent)aRefedComponent.getComponent());
                    }
                }
                return;
            }

            if(component instanceof FunctionComponent){
                List<RefComponent> listRefedComponent = ComponentManager.getRefedComponents(component);
                for(RefComponent aRefedComponent : listRefedComponent){
                    String extension = aRefedComponent.getFileExtension();
                    if("ctr".equals(extension)){
                        if(aRefedComponent.exist()){
                            updateCTRMiddleFile((BizProcessControllerComponent)aRefedComponent.getComponent());
                        }
                    }else if("biz".equals(extension)){
                        if(aRefedComponent.exist()){
                            updateBIZMiddleFile((BizProcessControllerComponent)aRefedComponent.getComponent());
                        }
                    }
                }
                return;
            }

            if(component instanceof ViewComponent){
                List<RefComponent> listRefedComponent = ComponentManager.getRefedComponents(component);
                for(RefComponent aRefedComponent : listRefedComponent){
                    if(!"st".equals(aRefedComponent.getFileExtension())) continue;
                    if(aRefedComponent.exist()){
                        updateSTMiddleFile((ScreenTransitionComponent)aRefedComponent.getComponent());
                    }
                }
                return;
            }
            
        } catch(ApplicationProducerProductUnexpectedException e){
            // This exception passes through unchanged; every other exception is wrapped in a
            // CoreException with ERROR status and this plugin's ID, keeping its message and cause.
            throw e;
        } catch(Exception e) {
            IStatus status = new Status(IStatus.ERROR,"jp.co.eldeto.app.producer.core.codegen",e.getMessage(),e);
            throw new CoreException(status);
        }
    }


    /**
     * The ST load model is built by createParmModelLoadCTR with the producer ID, component and
     * component ID, then placed in a fresh ParmModelGenMiddleFile.
     */
    private void updateSTMiddleFile(ScreenTransitionComponent component) throws CoreException{

        ParmModelGenMiddleFile middleModel = new ParmModelGenMiddleFile();
        ParmModelLoadST stModel = createParmModelLoadCTR(component);
        
        middleModel.setPModelLoadST(stModel);
        codeGenUtil.genMiddleFile(middleModel);
    }
    
    
    private void updateCTRMiddleFile(BizProcessControllerComponent component) throws CoreException{
        
        // Each call builds a new ParmModelGenMiddleFile that carries only the CTR load model, so
        // genMiddleFile sees one component at a time.
        ParmModelGenMiddleFile middleModel = new ParmModelGenMiddleFile();
        ParmModelLoadCTR ctrModel = new ParmModelLoadCTR();
        
        ctrModel.setCtrComponent(component);
        ctrModel.setCtrComponentId(component.getId());
        ctrModel.setProducerId(component.getProducerId());
        
        middleModel.setPModelLoadCTR(ctrModel);
        codeGenUtil.genMiddleFile(middleModel);
    }
    
    
    private void updateBIZMiddleFile(BizProcessControllerComponent component) throws CoreException{
        
        // Same pattern as updateCTRMiddleFile, but the component goes into the BIZ slot of the
        // middle-file model.
        ParmModelGenMiddleFile middleModel = new ParmModelGenMiddleFile();
        ParmModelLoadBIZ bizModel = new ParmModelLoadBIZ();
        
        bizModel.setBizComponent(component);
        bizModel.setBizComponentId(component.getId());
        bizModel.setProducerId(component.getProducerId());
        
        middleModel.setPModelLoadBiz(bizModel);
        codeGenUtil.genMiddleFile(middleModel);
    }
    
    
    
    /**
     * 対象STCモジュールコード生成用モデルを作成する。
     * 
     * @param component 生成対象のコンポーネント
     * @return 対象STCモジュールコード生成用モデル
     */
    private ParmModelLoadST createParmModelLoadCTR(ScreenTransitionComponent component) {
        
        ParmModelLoadST stModel = new ParmModelLoadST();
        
        stModel.setProducerId(component.getProducerId());
        stModel.setStComponent(component);
        stModel.setStId(component.getId());
        
        return stModel;
    }


    private void deleteMiddleFile(RefComponent component){
        
        try{
            // The path is chosen from the reference's extension; for anything other than st, ctr
            // or biz the method returns without touching the disk.
            String middleFilePath = ""; //$NON-NLS-1$
            if("st".equals(component.getFileExtension())){ //$NON-NLS-1$
                middleFilePath = getMiddleFilePath(component.getProducerId(), component.getId(), "st"); //$NON-NLS-1$
            }else if("ctr".equals(component.getFileExtension())){ //$NON-NLS-1$
                middleFilePath = getMiddleFilePath(component.getProducerId(), component.getId(), "ctr"); //$NON-NLS-1$
            }else if("biz".equals(component.getFileExtension())){ //$NON-NLS-1$
                middleFilePath = getMiddleFilePath(component.getProducerId(), component.getId(), "biz"); //$NON-NLS-1$
            }else{
                return;
            }

            File file = new File(middleFilePath);
            // A missing file is not an error, and the boolean returned by delete() is not checked.
            if(file.exists()) file.delete();
        }catch(Exception e){
            // Failures, such as a null component ID reaching getMiddleFilePath, are logged as
            // warnings and not rethrown, so the delta visitor keeps going.
            @SuppressWarnings("nls")
            String message = "次のコンポーネントの中間ファイルの削除に失敗... " + component.toString();
            LogUtil.logWarning("jp.co.eldeto.app.producer.core.codegen", message, e); //$NON-NLS-1$
        }
    }


    /**
     * Builds root/producer folder/type/package path/name.middlefile from a dotted ID. For ID
     * a.b.Foo and type ctr, fileName is Foo and relativePath a.b. becomes a/b/, giving
     * .../ctr/a/b/Foo.middlefile. An ID without a dot gives .../ctr/Foo.middlefile.
     */
    @SuppressWarnings("nls")
    private String getMiddleFilePath(String producerId, String componentId, String fileType) {
        
        String middleFilePath = "";
        String fileName = null;
        if(componentId.indexOf('.') != -1){
            // The part after the last dot is the file name; everything before it is the package
            // prefix.
            fileName = componentId.substring(componentId.lastIndexOf('.') + 1);
        }else{
            fileName = componentId;
        }

        //ファイルパスの作成。
        String relativePath = componentId.substring(0, componentId.lastIndexOf(fileName));
        // lastIndexOf finds fileName at the end of the ID, so the prefix keeps its trailing dot,
        // which becomes a trailing slash here; replaceAll takes a regex, hence the escaped dot.
        relativePath = relativePath.replaceAll("\\.", "/");

        // The IPath is joined through its string form, then the slash-separated segments are
        // appended.
        middleFilePath = getProjectUnitMiddleFileRootFolderPath(producerId) + "/" + fileType + "/" + relativePath + fileName + ".middlefile";
        
        return middleFilePath;
    }


    /**
     * プロジェクト単位の中間ファイルルートフォルダ・パスを取得する。
     * 
     * @param producerId プロデューサID
     * @return プロジェクト単位の中間ファイルルートフォルダ・パス
     */
    private IPath getProjectUnitMiddleFileRootFolderPath(String producerId){
        
        // clean and getMiddleFilePath both go through this method, so the folder clean removes is
        // the one whose files deleteMiddleFile targets; UtilCodeGen maps the producer ID to a
        // folder name.
        String producerIdForFolder = UtilCodeGen.changeProducerIdToFolderName(producerId);
        // The root is the plugin's state location plus a middlefile folder, with one subfolder per
        // producer.
        IPath middleFileRootPath = Activator.getDefault().getStateLocation().append("middlefile"); //$NON-NLS-1$
        return middleFileRootPath.append(producerIdForFolder);
    }

}
