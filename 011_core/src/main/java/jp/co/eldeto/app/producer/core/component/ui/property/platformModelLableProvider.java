/*
 * Provides cell text for a platform model table: column 1 shows the ID, column 2 the name and
 * column 3 the Java class name in parentheses, while column 0 and any other index give empty text.
 */
package jp.co.eldeto.app.producer.core.component.ui.property;

import jp.co.eldeto.app.producer.core.compoent.I18N.Messages;
import jp.co.eldeto.app.producer.core.model.PlatformModel;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

class platformModelLableProvider implements ITableLabelProvider
{
	public Image getColumnImage(Object element, int columnIndex){return null;}
	public String getColumnText(Object element, int col){
		PlatformModel model = (PlatformModel)element;
		//０列目はCheck

		if(col == 1)//id
		{
			return model.getId();
		}
		else if(col == 2)//名前
		{
			return model.getName();
		}
		else if( col == 3 ){//設定
			// An empty class name is replaced by the not-defined message, so "" is shown as "(
			// Java : " + that message + " )".
			String javaClassName = model.getJavaClassName().equals("") ? Messages.PlatformTableList_Platform_NameNot_Defined : model.getJavaClassName();
			String scriptName = model.getScriptObjectName().equals("") ? Messages.PlatformTableList_Platform_NameNot_Defined : model.getScriptObjectName();

			return "( Java : " + javaClassName + " )";
		}
		return "";
	}
	public void addListener(ILabelProviderListener listener){}
	public void dispose() {}
	public boolean isLabelProperty(Object element, String property){return false;}
	public void removeListener(ILabelProviderListener listener){}
}
