/*
 * Checks DAOComponent models and records problems as component markers. The "dao" file extension
 * and the DAOComponent parameter type tie this validator to DAO components. Each public check
 * method takes one DAOComponent, carries the IMComponentValidate annotation, and calls
 * createComponentMarker with its own item id and a formatted Japanese message. The checks are
 * independent of each other: component state, interface data types against the data dictionary,
 * data source selection and id format.
 */
package jp.co.eldeto.app.producer.ctr.dao.component;

import java.text.MessageFormat;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.component.validator.AbstractComponentValidator;
import jp.co.eldeto.app.producer.core.component.validator.IMComponentValidate;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.ddf.IDomain;

/**
 * DAOコンポーネントに対する標準的なバリデータを実装したクラス。
 *
 */
public class DAOComponentValidator extends AbstractComponentValidator {

	/** {@inheritDoc} */
	@Override
	public String getComponentFileExtension() {
		return "dao";
	}

	/** {@inheritDoc} */
	@Override
	public Class<? extends Component> getValidateMethodParameterType(){
		// Matches the parameter type of every annotated check method in this class.
		return DAOComponent.class;
	}

	/**
	 * DAOComponentの状態に対するマーカーを付けます。
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity=2, onAdded=true, onChanged=true)
	public void validateDaoComponentState(DAOComponent component){
		String VALIDATE_ITEM_ID = "DaoComponentState";

		// Only the five states below produce a marker; any other state falls to the empty default
		// and is left unmarked.
		switch (component.getState()){
		case NOT_SELECT_CRUD:
			createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("DAO({0})は、SQLタイプの設定が行われていません。", component.getId()));
			break;
		case EMPTY_SQL:
			createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("DAO({0})は、SQLの入力が行われていません。", component.getId()));
			break;
		case NOT_COMPLETE_EDIT_SQL:
			createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("DAO({0})は、SQLの編集が完了していません。", component.getId()));
			break;
		case NOT_COMPLETE_EDIT_INTERFACE:
			createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("DAO({0})は、インターフェースの設定が完了していません。", component.getId()));
			break;
		case DM_COLUMN_DEF_CHANGED:
			createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("データ定義の変更が発生したため、DAO({0})の設定を再チェックしてください。", component.getId()));
			break;
		default:
		}
	}

	/**
	 * DAOComponentのインターフェース定義に対するマーカーを付けます。
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity=2, onAdded=true, onChanged=true)
	public void validateDaoInterface(DAOComponent component){
		String VALIDATE_ITEM_ID = "DaoInterface";
		String producerId = component.getProducerId();

		/* Inputの定義とデータディクショナリ定義の比較　*/
		for(Interface itf : component.getInputs()){
			// Each input is looked up in the data dictionary by its variable name as physical
			// name. A missing entry, or a model data type that differs from the interface model
			// id, gives a marker: input userId of model string passes only when the dictionary
			// holds userId with type string.
			IDomain domain = DomainDefComponentManager.getElementByPhysicalName(producerId, itf.getVariableName());
			if( domain == null || !domain.getModelDataType().equals(itf.getModel().getId()) ){
				/* データ型がデータディクショナリに定義されているデータ型と異なっています。 */
				createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("Input({0})のデータ型がデータディクショナリに定義されているデータ型と異なっています。", itf.getVariableName() ) );
			}
		}

		/* Outputの定義とデータディクショナリ定義の比較　*/
		if(component.getOutputs() != null && component.getOutputs().size() > 0){
			// Only the first output is checked, and only when the component's CRUD type is READ; a
			// null or empty output list skips the output check.
			Interface output = component.getOutputs().get(0);
			if(CrudType.READ.equals(component.getCrudType())){
				// 処理種別がREADの場合、Outputの戻り値を定義している
				if(InterfaceType.TYPE_PRIMITIVE.equals(output.getType())){
					// プリミティブデータ型を返す場合
					IDomain oDomain = DomainDefComponentManager.getElementByPhysicalName(producerId, output.getVariableName());
					if( oDomain == null || !oDomain.getModelDataType().equals(output.getModel().getId()) ){
						createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("Output({0})のデータ型がデータディクショナリに定義されているデータ型と異なっています。", output.getVariableName() ) );
					}
				} else if(InterfaceType.TYPE_XSD.equals(output.getType())) {
					// An XSD output is checked only when its model id starts with "dto."; each of
					// its properties is then compared with the dictionary like a primitive output,
					// and other XSD models are not checked.
					if(output.getModel().getId().startsWith("dto.")){
						// DTOを返す場合
						XSDModel model = (XSDModel)InterfaceModelManager.getModel(producerId, "xsd", output.getModel().getId());
						for(Interface property : model.getProperties()){
							IDomain oDomain = DomainDefComponentManager.getElementByPhysicalName(producerId, property.getVariableName());
							if( oDomain == null || !oDomain.getModelDataType().equals(property.getModel().getId()) ){
								createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("Output({0})のデータ型がデータディクショナリに定義されているデータ型と異なっています。", property.getVariableName() ) );
							}
						}
					}
				}
			}
		}
	}

	/**
	 * DAOComponentの出力データソースの選択に対するマーカーを付けます。
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity=2, onAdded=true, onChanged=true)
	public void validateDataSource(DAOComponent component){
		String VALIDATE_ITEM_ID = "DataSource";
		// A marker is raised only when neither the login group DB nor the system DB implementation
		// is selected; either one is enough.
		if( !component.isGenLoginGroupDBDAOImpl() && !component.isGenSystemDBDAOImpl() ){
			/* データソースが選択されていません。 */
			createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("DAO({0})は出力するデータソースが選択されていません。", component.getId()) );
		}
	}

	/**
	 * DAOComponentのIDに対するマーカーを付けます。
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity=2, onAdded=true, onChanged=true)
	public void validateDaoId(DAOComponent component){
		String VALIDATE_ITEM_ID = "DaoId";

		// The id must contain a dot after at least one character: "user.find" gives 4 and passes,
		// while "find" gives -1 and ".find" gives 0, and both of those get a marker.
		if( component.getId().indexOf(".") < 1) {
			/* IDが不正です。 */
			createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("DAO({0})はIDが不正です。", component.getId()) );
		}
	}

}
