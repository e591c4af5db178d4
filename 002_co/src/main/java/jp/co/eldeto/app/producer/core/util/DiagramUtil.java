package jp.co.eldeto.app.producer.core.util;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.util.impl.SearchedReferComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Diagram operations such as ID generation, element lookup, event-key lookup and connection
 * styling.
 */
public interface DiagramUtil {

	public String getAutoGenerateID();
	
	/**
	 * 
	 * @param parent
	 * @param diagramNum
	 * @return
	 */
	public IFile getCreateIFMFile(Component parent, int diagramNum);
	
	/**
	 * <p>
	 * 画面:[プロデューサID]:[名前空間]:[画面名]を取得します。
	 * </p>
	 * @return
	 */
	public Element getElement(String producerId, String namespace, String fileName, String registedScreenId);

	/**
	 * 
	 * @param projects
	 * @param currentDiagram
	 * @param element
	 * @return
	 */
	public List<SearchedReferComponent> searchReferedComponent(List<IProject> projects, ScreenTransitionComponent currentDiagram, Element element);

	/**
	 * <p>
	 * 呼出コンポーネントダイアグラムと操作す場合事業者ダイアグラムの処理
	 * </p>
	 * @param selectValue
	 * @param ctrId
	 * @return
	 */
	public String getCtrEventKeyByCtrComponent(String selectValue, String ctrId);
	
	/**
	 * 
	 * @param ctrId
	 * @param ctrSelectValue
	 * @return
	 */
	public String getBizEventKeyByBizComponent(String ctrId, String ctrSelectValue);

	/**
	 * Resolves the model component behind a diagram edit-part object.
	 */
	public Component getDiagramComponent(EObject eObject);

	/**
	 * コネクションのデフォルトスタイルを設定する
	 * @param view
	 */
	public void setConnectionDefaultStyle(View view);

}
