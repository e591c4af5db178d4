package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider;

import org.eclipse.gef.EditPart;

/**
 * 
 * 画面遷移図のアクションフィルタ <br>
 */
public interface IActionFilter {
	/**
	 * 
	 * アクションを表示できるかどうかを判定する<br>
	 * 
	 * 
	 * @param source 対象のEditPart
	 * @return 表示できる場合、true。そうでない場合false。
	 */
	public boolean canView(EditPart source);
}
