/*
 * Displays the tables referenced by a DAO component's CRUD description in a shared CRUD grid
 * composite. The grid is filled from the project found by the component's producer id, both at
 * construction and in refreshCRUDTable. setTableContents instead lets a caller supply the project
 * and table list directly, and getComposite exposes the grid to the owning editor.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.FCCRUDComposite;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.fc.Table;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * CRUDセクションのテーブルフォームパートです.<br>
 */
public class CRUDTableFormPart extends AbstractDAOFormPart {

	/** CRUDセクション用のコンポジット */
	private final FCCRUDComposite crudComposite;
	/** CRUDセクション用のコンポーネント */
	private DAOComponent component;

	/**
	 * コンストラクター.
	 *
	 * @param parent {@link Composite}
	 * @param toolKit {@link FormToolkit}
	 * @param compoment {@link DAOComponent}
	 */
	public CRUDTableFormPart(Composite parent, FormToolkit toolKit, DAOComponent compoment) {
		this.component = compoment;

		/* CRUDGrid設定*/
		crudComposite = new FCCRUDComposite(parent, false, toolKit);
		// Without a CRUD description the grid is left empty and no error is raised.
		if (compoment.getCurdDescription() != null) {
			crudComposite.setTableContent(
					ApplicationProducerProjectManager.getProjectByProducerId(compoment.getProducerId()),
					compoment.getCurdDescription().getTables());
		}

		Composite adjustComposite = toolKit.createComposite(crudComposite);
		adjustComposite.setLayout(new GridLayout(1, false));
		adjustComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Eight empty labels in a fill-both composite act as spacer rows inside the grid's area.
		for (int i = 0; i < 8; i++) {
			toolKit.createLabel(adjustComposite, "");
		}

	}

	/**
	 * テーブルを設定します.
	 *
	 * @param project　　プロジェクト{@link IProject}
	 * @param list テーブルリスト{@link List<Table>}
	 * @return なし
	 */
	public void setTableContents(IProject project, List<Table> list) {
		crudComposite.setTableContent(project, list);
	}

	/**
	 * CRUDテーブルを取得します.
	 *
	 * @return {@link FCCRUDComposite}
	 */
	public FCCRUDComposite getComposite() {
		return crudComposite;
	}

	/**
	 *　CRUDテーブルを初期化処理します.
	 *
	 * @return なし
	 */
	public void refreshCRUDTable() {
		// When the description is null this returns without clearing, so the grid keeps the tables
		// it showed before.
		if (component.getCurdDescription() != null) {
			crudComposite.setTableContent(
					ApplicationProducerProjectManager.getProjectByProducerId(component.getProducerId()),
					component.getCurdDescription().getTables());
		}
	}
}
