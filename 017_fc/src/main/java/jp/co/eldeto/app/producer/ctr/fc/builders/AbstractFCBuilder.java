/*
 * Validates .fc files with the validators passed to the constructor and records each validated
 * component in an FCMap. fullBuild deletes this builder's markers, clears the project's FCMap
 * entries, and then walks every resource. incrementalBuild walks a change delta: it handles .fc
 * files itself and hands every other resource to checkSubTargetFile, where subclasses revalidate
 * FC files tied to other files. Both passes share one path-keyed map, so validateFC handles a
 * given FC file at most once per pass.
 */
package jp.co.eldeto.app.producer.ctr.fc.builders;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.ctr.fc.FunctionEditorPlugin;
import jp.co.eldeto.app.producer.ctr.fc.builders.store.FCMap;
import jp.co.eldeto.app.producer.ctr.fc.builders.validation.IFCValidatable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * FC用のビルダー。
 *
 */
@Deprecated
public abstract class AbstractFCBuilder extends AbstractBuilder {

	/** バインド文字列 */
	public static final String BIND_NAME = "functionComponentObjectName";

	/**
	 * Validators run against every FC file in array order; with an empty array, files are still
	 * loaded and stored in the FCMap.
	 */
	private final IFCValidatable[] varidatables;

	/**
	 * コンストラクタ。
	 * @param validatable 実行時に利用したいバリデーターを指定します。
	 */
	public AbstractFCBuilder(IFCValidatable... validatable){
		this.varidatables = validatable;
	}

	/**
	 * サブファイルのチェックを行います。
	 * @param delta 変更されたファイル
	 * @param checkedFcFiles 既に出力されたFCファイル。(二重出力を防ぐため)
	 * @param monitor モニタ
	 * @return 子リソースも走査する場合、true
	 */
	protected abstract boolean checkSubTargetFile(IResourceDelta delta, Map<String, IFile> checkedFcFiles, IProgressMonitor monitor);
	
	/**
	 * 使用したいマーカーのIDを指定します。
	 * @return マーカーID
	 */
	protected abstract String getMarkerId();

	/**
	 * FCのデータベースクラスを取得します。<br/>
	 * デフォルトではFCMapクラスを使用しますが、<br/>
	 * 必要があればオーバーライドし別クラスを使用してください。<br/>
	 *
	 * @return FCMap
	 */
	public FCMap getFCMap(){
		// Every FC lookup and update here and in the subclasses goes through this method, so an
		// override redirects removeFC, clear, putFC and the subclasses' file lookups together.
		return FCMap.getInstance();
	}


	@Override
	protected void clean(IProject project, IProgressMonitor monitor)  throws CoreException {
		// 特に何もしない。
	}

	@Override
	protected void incrementalBuild(final IResourceDelta delta, final IProgressMonitor monitor) throws CoreException {
		try {
			if(delta == null){
				return;
			}
			// Shared by every visit in this pass, so an FC file reached both directly and through
			// a related file is validated only once.
			final Map<String, IFile> checkedFcFiles = new HashMap<String, IFile>();
			delta.accept(new IResourceDeltaVisitor() {
				int progress = 1;
				@Override
				public boolean visit(IResourceDelta delta) throws CoreException {
					monitor.worked(this.progress++);

					if(isFCFile(delta.getResource())){
						return deltaToFcFile(delta, (IFile) delta.getResource(), checkedFcFiles);
					}else{
						// The subclass's return value decides whether the children of a non-FC
						// resource, such as a folder, are visited.
						return checkSubTargetFile(delta, checkedFcFiles, monitor);
					}
				}

			});
		}finally{
			monitor.done();
		}
	}

	/**
	 * カレントのdeltaがfcファイルの場合、検証を行う
	 *
	 * @param delta deltaファイル
	 * @param file fcファイル
	 * @param checkedFcFiles 既にチェックしたFCファイル。 FCファイルは2回チェックしない。
	 * @return 検証終了。 常にTrue
	 */
	private boolean deltaToFcFile(IResourceDelta delta, IFile file, Map<String, IFile> checkedFcFiles) {
		switch (delta.getKind()) {
			case IResourceDelta.ADDED: {
				validateFC(file, checkedFcFiles);
				break;
			}
			// A removed file is only dropped from the FCMap; it is not loaded or validated.
			case IResourceDelta.REMOVED: {
				getFCMap().removeFC(file);
				break;
			}
			case IResourceDelta.CHANGED: {
				validateFC(file, checkedFcFiles);
				break;
			}
			default:
				System.out.println("Unknown delta type");
		}
		return true;
	}

	@Override
	protected void fullBuild(final IProject project, final IProgressMonitor monitor) throws CoreException {
		try {
			// マーカー全削除
			project.deleteMarkers(getMarkerId(), false, IResource.DEPTH_INFINITE);
			final Map<String, IFile> checkedFcFiles = new HashMap<String, IFile>();

			// The project's entries are cleared before the walk, so an FC file deleted since the
			// last pass leaves nothing behind; only files found below are put back.
			getFCMap().clear(project);
			project.accept(new IResourceVisitor() {
				public boolean visit(IResource resource) throws CoreException {
					// Returning false skips only this resource's children, so after a cancel,
					// files already validated stay in the FCMap.
					if (monitor.isCanceled()){
						return false;
					}
					if(isFCFile(resource)){
						validateFC((IFile) resource, checkedFcFiles);
					}
					return true;
				}
			});
		} finally {
			monitor.done();
		}
	}

	/**
	 * 指定したFCの検証を行う。
	 *
	 * @param fcFile 対象の関数コンポーネントファイル
	 * @param checkedFcMap 既にチェックしたFCファイル。 FCファイルは2回チェックしない。
	 */
	protected void validateFC(IFile fcFile, Map<String, IFile> checkedFcMap){
		try{
			// The key is the portable full path, e.g. "/proj/a.fc". It is recorded before
			// validation, so a file whose loading fails is not retried in the same pass.
			if(checkedFcMap.get(fcFile.getFullPath().toPortableString()) == null){
				checkedFcMap.put(fcFile.getFullPath().toPortableString(), fcFile);
				deleteMarker(fcFile);
				FunctionComponent functionComponent = (FunctionComponent)ComponentManager.getComponent(fcFile);

				for(IFCValidatable i : this.varidatables){
					i.validate(functionComponent, fcFile);
				}

				getFCMap().putFC(functionComponent, fcFile);
			}
		}catch (CoreException e) {
			// Any CoreException in the block is logged, not rethrown, and putFC is skipped for
			// that file; the walk goes on.
			FunctionEditorPlugin.logException(e);
		}
	}

	/**
	 * 現在のビルダーで使用しているマーカーを削除する
	 *
	 * @param file 削除したいファイル。
	 * @throws CoreException 削除失敗
	 */
	protected void deleteMarker(IFile file) throws CoreException{
		file.deleteMarkers(getMarkerId(), false, IResource.DEPTH_ZERO);
	}


	/**
	 * 指定されたファイルがFCファイルか否かを判断する。<br/>
	 * 本メソッドでは拡張が「fc」の場合、FCと判断する。
	 * @param file 判定したいファイル
	 * @return FCの場合、true
	 */
	private boolean isFCFile(IResource file){
		// The test is case-sensitive: "a.fc" matches, but "a.FC" and a folder named "x.fc" do not.
		return ((file instanceof IFile) && "fc".equals(file.getFileExtension()));
	}
}
