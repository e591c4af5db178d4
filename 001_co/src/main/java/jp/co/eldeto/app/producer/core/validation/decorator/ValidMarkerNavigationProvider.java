package jp.co.eldeto.app.producer.core.validation.decorator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * バリデーション結果をコンポーネントファイルのマーカーとして登録・削除するクラス。
 * マーカーには対象のダイアグラム要素(ビュー)のID・位置・メッセージ・重要度を設定します。
 */
public class ValidMarkerNavigationProvider {

	/** バリデーション結果のマーカータイプ */
	public static final String MARKER_TYPE = "jp.co.eldeto.app.producer.core.validation.diagnostic"; //$NON-NLS-1$

	/** マーカーに設定するダイアグラム要素(ビュー)IDの属性名 */
	public static final String ELEMENT_ID = "elementId"; //$NON-NLS-1$

	private ValidMarkerNavigationProvider() {
	}

	/**
	 * リソースに登録されたバリデーション結果のマーカーをすべて削除します。
	 */
	public static void deleteMarkers(IResource resource) {
		try {
			// DEPTH_ZERO removes only the resource's own markers, not those of its members; true
			// also removes markers of subtypes of MARKER_TYPE.
			resource.deleteMarkers(MARKER_TYPE, true, IResource.DEPTH_ZERO);
		} catch (CoreException e) {
			// 削除できないマーカーは残す
		}
	}

	/**
	 * バリデーション結果のマーカーを登録します。
	 *
	 * @param file 対象のコンポーネントファイル
	 * @param elementId ダイアグラム要素(ビュー)のID
	 * @param location 位置(表示用)
	 * @param message メッセージ
	 * @param statusSeverity 重要度({@link IStatus} の値)
	 * @return 登録したマーカー、登録できない場合は null
	 */
	public static IMarker addMarker(IFile file, String elementId, String location, String message, int statusSeverity) {
		try {
			IMarker marker = file.createMarker(MARKER_TYPE);
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.LOCATION, location);
			marker.setAttribute(ELEMENT_ID, elementId);
			// Maps the IStatus severity to a marker severity: WARNING gives a warning, ERROR and
			// CANCEL give an error, and OK, INFO or any other value gives info.
			int severity = IMarker.SEVERITY_INFO;
			if (statusSeverity == IStatus.WARNING) {
				severity = IMarker.SEVERITY_WARNING;
			} else if (statusSeverity == IStatus.ERROR || statusSeverity == IStatus.CANCEL) {
				severity = IMarker.SEVERITY_ERROR;
			}
			marker.setAttribute(IMarker.SEVERITY, severity);
			return marker;
		} catch (CoreException e) {
			// Callers must handle null when the marker cannot be created or set.
			return null;
		}
	}
}
