/*
 * Reacts to a refactoring of a domain's data type by updating the DAO component stored in the
 * listened ".dao" file and then saving it. notifyDomainChanged first filters out the file and the
 * component, then takes one of two branches. One branch rewrites model data type IDs on matching
 * inputs, on inputs that match the domain's attributes and, for READ, on the first output or its
 * dto XSD properties. The other branch sets the DM_COLUMN_DEF_CHANGED state. Both branches save
 * through the open editor when there is one, and otherwise write the component file directly.
 */
package jp.co.eldeto.app.producer.ctr.dao.listener.ddf;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.IComponentUpdateExecuter;
import jp.co.eldeto.app.producer.core.component.ddf.IDomainChangeListener;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.component.ui.util.XSDEntityUtil;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.RefEObjectFile;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponentState;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.EditorUtil;
import jp.co.eldeto.app.producer.ctr.dao.util.InputOutputUtil;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

/**
 * リファクタ後のドメインデータ型変更時の
 * daoによる影響処理を提供します。
 *
 */
public class DaoComponentDomainChangeListener implements IDomainChangeListener {

	/**
	 * Returns without doing anything unless the listened file exists with the "dao" extension, its
	 * component is loaded and its state is at least NOT_COMPLETE_EDIT_INTERFACE. Odd modes retype
	 * matching inputs and outputs; even modes of 8 or more only mark the state as changed.
	 */
	@Override
	public void notifyDomainChanged(
			int refactoringMode, IDomain changediDomain, RefEObjectFile refEObjectFile) throws CoreException {
		/*
		 * 　引数のドメイン項目変更モードの値に応じて、以下のように処理する。
		 *
		 *  ドメイン項目変更モードが奇数の時、以下の対応を行う。
		 *	・引数のドメインの物理名と同じ物理名の入力がある場合、そのデータタイプIDをドメインのデータ型に変更する。
		 *	　ドメインの項目についても、物理名が一致する入力のデータタイプIDを変更する。
		 *	・READの場合、出力がプリミティブ型で物理名が一致すれば、そのデータタイプIDを変更する。
		 *	　出力がdtoのXSDの場合、物理名が一致するdto項目のデータタイプIDを変更し、XSDを永続化する。
		 *	・エディタでオープンされているか否かに応じてファイルを保存する。
		 *
		 * ドメイン項目変更モードが偶数の時、以下の対応を行う。
		 * 　・モードが8未満の場合は何もしない。
		 * 　・それ以外の場合、状態属性をDM定義変更にし、エディタでオープンされているか否かに応じてファイルを保存する。
		 */
		if(refEObjectFile == null) {
			// 監視しているリソースがなければ終了
			return;
		}

		if(!"dao".equals(refEObjectFile.getFileExtension())) {
			// 拡張子が"dao"ではない場合終了
			return;
		}

		RefComponent refComponent = ComponentManager.getRefComponent(refEObjectFile);

		if(!refComponent.exist()) {
			// 存在しない場合も終了
			return;
		}

		DAOComponent component = (DAOComponent)refComponent.getComponent();
		if(component == null) {
			// 何故かnullの場合も終了
			return;
		}

		// Components whose state is below NOT_COMPLETE_EDIT_INTERFACE are left untouched, so no
		// type change or state change is written for them.
		if(component.getState().getValue() < DAOComponentState.NOT_COMPLETE_EDIT_INTERFACE_VALUE) {
			// 状態値が NOT_COMPLETE_EDIT_INTERFACE 未満の場合は処理しない
			return;
		}

		// Java's % keeps the sign of the dividend, so a negative odd mode such as -3 gives -1,
		// skips this branch and returns through the "< 8" branch.
		if (refactoringMode%2==1) {
			// 以下は、入力、出力のデータタイプIDをドメインのデータ型に変更する処理

			// 入力の変更を行う。
			if(component.getInputs() != null && component.getInputs().size() > 0) {
				// ドメインの物理名と一致する入力を取得する。
				Interface itf = InputOutputUtil.getInputInterface(component, changediDomain.getPhysicalName());
				// Attribute inputs are retyped only inside this block, so they change only when
				// the domain's own physical name also matches an input.
				if(itf != null) {
					// 一致するドメインがあった時の変更処理を行う。
					itf.getModel().setId(changediDomain.getModelDataType());

					// Domainの場合は項目についても処理する
					if (changediDomain instanceof Domain) {
						// Every matching attribute input gets the domain's model data type, not a
						// type of the attribute's own.
						List<Attribute> attrs =((Domain) changediDomain).getAttributes();
						for (Attribute attr : attrs) {
							Interface attrItf = InputOutputUtil.getInputInterface(component, attr.getPhysicalName());
							if(attrItf != null) {
								// 一致するドメインがあった時の変更処理を行う。
								attrItf.getModel().setId(changediDomain.getModelDataType());
							}
						}
					}
				}
			}

			// 出力の変更を行う。
			if (CrudType.READ.equals(component.getCrudType())) {
				if(component.getOutputs() != null && component.getOutputs().size() > 0) {
					// Only the first output decides the output handling, and the other outputs are
					// never inspected.
					Interface itf = component.getOutputs().get(0);
					// 先頭の出力の種別に応じて場合分け。
					if (InterfaceType.TYPE_PRIMITIVE.equals(itf.getType())) {
						if (itf.getVariableName() != null) {
							if (itf.getVariableName().equals(changediDomain.getPhysicalName())) {
								// 一致するドメインがあった時の変更処理を行う。
								itf.getModel().setId(changediDomain.getModelDataType());
							}
						}
					} else if (InterfaceType.TYPE_XSD.equals(itf.getType())) {
						// Only XSD models whose id starts with "dto." are edited. Other XSD ids
						// leave the outputs unchanged.
						if (itf.getModel().getId().startsWith("dto.")) {
							//xsdIDからデータ取得
							XSDModel model = (XSDModel)InterfaceModelManager.getModel(
									component.getProducerId(), "xsd", itf.getModel().getId());
							//XSDインターフェースからdto項目データ取得
							List<Interface> properties = model.getProperties();
							// The properties are changed in place on the model returned by
							// InterfaceModelManager, and the same list is then written out. The
							// XSD file is recreated even when no property name matched.
							for (Interface property : properties) {
								//dto項目の物理名とドメインの物理名比較
								if (property.getVariableName().equals(changediDomain.getPhysicalName())) {
									//機械定義のデータタイプIDを変更する。
									property.getModel().setId(changediDomain.getModelDataType());
								}
							}
							//XSDの永続化
							XSDEntityUtil.createXsdFile(
									ApplicationProducerProjectManager.getProjectByProducerId(component.getProducerId()),
									itf.getModel().getId(), properties, null, null, null);
						}
					}
				}
			}

			// 対象資源ファイルの永続化を行う。
			IFile componentFile = ComponentManager.getComponentFile(component);
			// Whether the file is open in an editor picks the save path. An open editor saves
			// through EditorUtil so the editor's copy of the component is the one persisted, and a
			// closed file goes straight to ComponentManager.
			boolean isOpenEditor = EditorUtil.isOpenEditor(componentFile);
			if (isOpenEditor) {
				// Both callbacks are empty, so saving through the editor runs no extra update work
				// on behalf of this listener.
				IComponentUpdateExecuter viewComponentUpdater= new IComponentUpdateExecuter() {
					@Override
					public void update(Component component) {
						// update処理を行わない
					}
					@Override
					public void afterUpdate(Component component) {
						// afterUpdate処理は行わない
					}
				};
				EditorUtil.saveComponentOfOpenedInEditor(componentFile, component, viewComponentUpdater);
			} else {
				ComponentManager.saveComponentToFile(component);
			}

		}  else if(refactoringMode<8) {
			// これ以外は関係しないので、何もせず、終了
			return ;
		} else {
			// 状態属性の変更 対象資源ファイルの永続化を行う。
			//状態属性をドメイン項目変更に変更する。
			component.setState(DAOComponentState.DM_COLUMN_DEF_CHANGED);
			// Same save choice as the odd-mode branch, applied after the state change so the new
			// state is what gets persisted.
			IFile componentFile = ComponentManager.getComponentFile(component);
			boolean isOpenEditor = EditorUtil.isOpenEditor(componentFile);
			if (isOpenEditor) {
				IComponentUpdateExecuter viewComponentUpdater= new IComponentUpdateExecuter() {
					@Override
					public void update(Component component) {
						// update処理を行わない
					}
					@Override
					public void afterUpdate(Component component) {
						// afterUpdate処理は行わない
					}
				};
				EditorUtil.saveComponentOfOpenedInEditor(componentFile, component, viewComponentUpdater);
			} else {
				ComponentManager.saveComponentToFile(component);
			}
		}
	}
}
