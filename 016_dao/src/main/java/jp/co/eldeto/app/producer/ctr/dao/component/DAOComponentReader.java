/*
 * Supplies the settings a generic component reader needs to load DAO components: the DaoPackage
 * EMF package for the model, "dao" as both file extension and folder id, ordered interfaces, and
 * DAOComponentEditor's class name as the editor to open.
 */
package jp.co.eldeto.app.producer.ctr.dao.component;

import jp.co.eldeto.app.producer.core.component.AbstractComponentReader;
import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.ctr.dao.editors.DAOComponentEditor;

import org.eclipse.emf.ecore.EPackage;

/**
 * DAOコンポーネントのデータを、保存されているファイルから読み込むクラス。
 */
public class DAOComponentReader extends AbstractComponentReader {

	/** {@inheritDoc} */
	@Override
	public EPackage getEPackage() {
		return DaoPackage.eINSTANCE;
	}

	/** {@inheritDoc} */
	@Override
	public String getComponentFileExtension() {
		return "dao";
	}

	/** {@inheritDoc} */
	@Override
	public String getComponentFolderId() {
		return "dao";
	}

	/** {@inheritDoc} */
	@Override
	public boolean isOrderedInterface() {
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public String getEditorClassName() {
		return DAOComponentEditor.class.getName();
	}

}
