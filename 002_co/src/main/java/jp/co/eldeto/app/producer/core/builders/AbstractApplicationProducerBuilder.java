/*
 * Template builder that runs only for projects the project manager recognizes as application
 * producer projects. The build method picks a full or incremental pass and supplies a
 * NullProgressMonitor when none is given. It turns failures into CoreException, except for one
 * product exception, which it only records. The finally block always times the pass through
 * outputCost. Subclasses supply the actual full, incremental and clean work, plus the plugin ID
 * and class name used in log messages.
 */
package jp.co.eldeto.app.producer.core.builders;

import java.text.NumberFormat;
import java.util.Map;

import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.LogUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;

/**
 * アプリコンポーザ プロジェクト に対するビルダー です。
 */
public abstract class AbstractApplicationProducerBuilder extends IncrementalProjectBuilder {

	/** コスト出力用フォーマッタ. */
	private static final NumberFormat DEFAULT_NUMBER_FORMAT = NumberFormat.getNumberInstance();

	/**
	 * リソースのビルドを実行します
	 * @param kind ビルド種類
	 * @param args 拡張用引数
	 * @param monitor IProgress モニター
	 * @return 常に null を返します。
	 * @throws CoreException Projectのビルド時に異常が発生した場合にビルダーによってスローされる例外
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {
		//アプリコンポーザ プロジェクトの場合にのみ処理を行う
		if(ApplicationProducerProjectManager.isApplicationProducerProject(getProject())){
			//コスト計算
			long start = System.currentTimeMillis();
			//パラメーター用に計算
			boolean FullBuild = (kind == FULL_BUILD);
			// Records the failure for outputCost. It stays null on success and on cancellation, so
			// both of those are logged at info level.
			Throwable e = null;
			boolean isCanceled = false;
			try{
				// Subclasses always receive a non-null monitor; the missing monitor is only logged
				// as a warning.
				if(monitor == null){
					monitor = new NullProgressMonitor();
					LogUtil.logWarning(Activator_PLUGIN_ID, "monitor is null at '" + getBuilderClassName() + "' build.");
				}
				// Only FULL_BUILD runs fullBuild. Every other kind passed here gets the project
				// delta and an incremental pass.
				switch(kind){
					case FULL_BUILD:
						fullBuild(getProject(), monitor);
						break;
					default:
						incrementalBuild(getDelta(getProject()), monitor);
				}
			} catch(OperationCanceledException ex) {
				// Cancellation is rethrown as an INFO-level CoreException, while the cost line
				// still shows Canceled!!.
				isCanceled = true;
				IStatus status = new Status(IStatus.INFO, getBelongingPluginId(), getBuilderClassName() + " ビルドがキャンセルされました..", ex);
				throw new CoreException(status);
			} catch(ApplicationProducerProductUnexpectedException ex){
					// This exception is recorded but not rethrown, so build returns normally and
					// only outputCost logs it as an error.
					e = ex;
			} catch(CoreException ex){
				// The error is recorded for the cost log, then the original CoreException is
				// rethrown unchanged.
				e = ex;
				throw ex;
			} catch(Exception ex){
				// Any other exception is wrapped in an ERROR-level CoreException that carries the
				// original as its cause.
				e = ex;
				IStatus status = new Status(IStatus.ERROR, getBelongingPluginId(), getBuilderClassName() + " ビルド中にエラー発生...", ex);
				throw new CoreException(status);
			} finally{
				//コスト計算
				long cost = System.currentTimeMillis() - start;
				// Runs on every path, including rethrows. For example, a start of 1000 and an end
				// of 1250 log a cost of 250ms.
				outputCost(getProject(), cost, FullBuild, isCanceled, e);
			}
		}

		// Returning null asks the platform to track no other projects' deltas for this builder.
		return null;
	}

	/** モニター未指定時の警告を出力するプラグインID */
	private static final String Activator_PLUGIN_ID = "jp.co.eldeto.app.producer.core"; //$NON-NLS-1$

	/**
	 * Final, so subclasses clean only through the two-argument clean. Any failure, cancellation
	 * included, calls forgetLastBuiltState so the next build starts from scratch; only
	 * non-cancellation errors are logged.
	 */
	@Override
	protected final void clean(IProgressMonitor monitor) throws CoreException {
		//アプリコンポーザ プロジェクトの場合にのみ処理を行う
		if(ApplicationProducerProjectManager.isApplicationProducerProject(getProject())){
			try{
				clean(getProject(), monitor);
			}catch(OperationCanceledException ignore){
				super.forgetLastBuiltState();
			}catch(CoreException e){
				super.forgetLastBuiltState();
				LogUtil.log(e);
			}catch(Exception e){
				super.forgetLastBuiltState();
				LogUtil.logError(getBelongingPluginId(), e);
			}
		}
	}

	/**
	 * コストを出力します.
	 * @param project ビルド対象
	 * @param cost ビルドコスト
	 * @param isFullBuild フルビルド時
	 * @param isCanceled 途中でキャンセルされた時
	 * @param e ビルド中に発生した例外。無い場合は null
	 */
	protected void outputCost(IProject project, long cost, boolean isFullBuild, boolean isCanceled, Throwable e){
		// For example, project demo, builder X, cost 1234 and a full build give "[demo] X
		// (1,234ms) * FullBuild" in a locale that groups digits with commas.
		String message = "["+ project.getName()+"] " + getBuilderClassName() + " ("+DEFAULT_NUMBER_FORMAT.format(cost)+"ms)" + (isFullBuild ? " * FullBuild" : "") + (isCanceled ? " Canceled!!" : "");
		if(e == null){
			LogUtil.logInfo(getBelongingPluginId(), message);
		} else {
			// Any recorded exception logs the same line as an error with " Error!!" appended and
			// the exception attached.
			LogUtil.logError(getBelongingPluginId(), message + " Error!!", e);
		}
	}

	/**
	 * インクリメンタル ビルドを行います.
	 *
	 * @param delta delta
	 * @param monitor IProgress モニター
	 * @throws CoreException ビルドに失敗した場合
	 */
	protected abstract void incrementalBuild(IResourceDelta delta, IProgressMonitor monitor) throws CoreException;

	/**
	 * フルビルドを行います.
	 *
	 * @param project 対象となるプロジェクト
	 * @param monitor IProgress モニター
	 * @throws CoreException ビルドに失敗した場合
	 */
	protected abstract void fullBuild(IProject project, IProgressMonitor monitor) throws CoreException;

	/**
	 * クリーン
	 * @param project
	 * @param monitor
	 * @throws CoreException
	 */
	protected abstract void clean(IProject project, IProgressMonitor monitor) throws CoreException;

	/**
	 * このビルダーが所属するプラグインIDを返します.
	 *
	 * @return プラグインID
	 */
	protected abstract String getBelongingPluginId();

	/**
	 * ログなどで表示するの自身のクラス名を返します.
	 *
	 * @return　クラス名。
	 */
	protected abstract String getBuilderClassName();

	/**
	 * ビルダーが呼び出しを開始する時、暗黙的に行う
	 * タスク接頭辞を返します
	 *
	 * @param project 対象プロジェクト
	 * @return タスク接頭辞
	 */
	protected String getTaskPrefixName(IProject project){
		// For project demo this returns "[demo] " with a trailing space, ready to be put before a
		// task name.
		return "[" + project.getName() + "] ";
	}
}
