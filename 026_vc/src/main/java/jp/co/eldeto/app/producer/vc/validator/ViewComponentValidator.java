/*
 * Validates view components and reports each problem found as a marker on the component, through
 * checks annotated with IMComponentValidate that run when a component is added or changed. The
 * checks cover event-processing references for the template content type, whether a content file
 * is set and exists, content-type-specific validation of that file, and the formats of item
 * details tied to the component's inputs and outputs. Each check reads only the component passed
 * in and does not depend on the others. Problems go to createComponentMarker under a per-check
 * item id, and the annotation supplies the default severity.
 */
package jp.co.eldeto.app.producer.vc.validator;

import java.io.FileNotFoundException;
import java.text.MessageFormat;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.validator.AbstractComponentValidator;
import jp.co.eldeto.app.producer.core.component.validator.IMComponentValidate;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.vc.AbstractItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.InputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.OutputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.core.util.ViewComponentUtil;
import jp.co.eldeto.app.producer.vc.component.IViewContentValidator;
import jp.co.eldeto.app.producer.vc.component.ViewComponentManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.common.util.EList;

/**
 * 画面コンポーネントのバリデーションを行う
 */
public class ViewComponentValidator extends AbstractComponentValidator {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getComponentFileExtension() {
		return "vc";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<? extends Component> getValidateMethodParameterType() {
		// The check methods below that take a ViewComponent parameter match this type.
		return ViewComponent.class;
	}

	/**
	 * Component 上で参照しているイベント処理コンポーネントの存在をチェックする<br>
	 * テンプレートタイプ以外の場合はPassする
	 * @param aComponent
	 */
	@Override
	@IMComponentValidate(onAdded=true, onChanged=true, defaultSeverity=IMarker.SEVERITY_ERROR)
	public void validateCommon_RefComponentExists(Component aComponent) {

		// Other component types pass through, so this override adds no markers for them.
		if(aComponent instanceof ViewComponent){

			ViewComponent viewComponent = (ViewComponent) aComponent;

			//テンプレートタイプのみバリデートを行う
			if(!ViewContentType.TEMPLATE_HTML_WITH_MASKAT.equals(viewComponent.getContentType())){
				// Any content type other than TEMPLATE_HTML_WITH_MASKAT ends the check here, so
				// only template components are examined.
				return;
			}

			String VALIDATE_ITEM_ID = "Common_RefComponentExists";

			// Each event request interface with a missing or non-existing reference gives its own
			// marker, so three unset events yield three markers.
			for(Interface aInterface : viewComponent.getEventRequestInterfaces()){
				String eventId = aInterface.getVariableName();

				RefComponent aEventRefComponent = viewComponent.getEventRefComponent(eventId);
				// A null reference counts as not existing, so exist() is only called on a real
				// reference.
				boolean aExist = (aEventRefComponent == null ? false : aEventRefComponent.exist() );
				if(! aExist){
					// The event id replaces the {0} placeholder in the message.
					String aMessage = MessageFormat.format("Event\u51e6\u7406({0}) \u306e\u8a2d\u5b9a\u304c\u884c\u308f\u308c\u3066\u3044\u307e\u305b\u3093\u3002", eventId);
					createComponentMarker(aComponent,VALIDATE_ITEM_ID,aMessage);
				}
			}
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@IMComponentValidate(onAdded=true, onChanged=true, defaultSeverity=IMarker.SEVERITY_ERROR)
	public void validateCommon_RefComponentExistsWithoutOuterProjects(
			Component aComponent) {
		// 画面コンポーネントからの結合は外部プロジェクトを許容するため判定メソッドは無視する。
	}

	/**
	 * コンテンツファイルが選択されているかのチェックを行う
	 * @param component
	 */
	@IMComponentValidate(onAdded=true, onChanged=true, defaultSeverity=IMarker.SEVERITY_WARNING)
	public void validateContentFileSelected(ViewComponent component) {

		final String VALIDATE_ITEM_ID = "ContentFileSelected";

		String contentPath = component.getContentPath();
		// Null and empty paths both count as unselected, and this case is only a warning. The
		// existence check below skips such components, so one unset path never gets both markers.
		if (contentPath == null|| "".equals(contentPath)) {
			this.createComponentMarker(component
						  			 , VALIDATE_ITEM_ID
						  			 , "\u30b3\u30f3\u30c6\u30f3\u30c4\u30d5\u30a1\u30a4\u30eb\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093");
			return;
		}

	}

	/**
	 * コンテンツファイルが存在するかのチェックを行う
	 * @param component
	 */
	@IMComponentValidate(onAdded=true, onChanged=true, defaultSeverity=IMarker.SEVERITY_ERROR)
	public void validateContentFileExists(ViewComponent component) {

		final String VALIDATE_ITEM_ID = "ContentFileExists";

		String contentPath = component.getContentPath();
		// An unset path is left to validateContentFileSelected, so no error marker repeats that
		// warning.
		if (contentPath == null|| "".equals(contentPath)) {
			return;
		}

		// コンテンツファイル取得
		IFile contentFile = null;
		try {
			// A FileNotFoundException becomes a marker with the configured path appended, and
			// content validation is skipped because there is no file to pass on.
			contentFile = ViewComponentManager.getViewContentFile(component);
		} catch (FileNotFoundException fE) {
			this.createComponentMarker(component
						  			 , VALIDATE_ITEM_ID
						  			 , "\u6307\u5b9a\u3055\u308c\u305f\u30b3\u30f3\u30c6\u30f3\u30c4\u30d5\u30a1\u30a4\u30eb\u304c\u5b58\u5728\u3057\u306a\u3044... " + contentPath);
			return;
		}

		// Validation of the file's content is delegated to a validator chosen by content type.
		// When none is registered for that type, only the existence test applies.
		IViewContentValidator viewContentValidator =
				ViewComponentManager.getViewContentValidator( component.getContentType());
		if( viewContentValidator != null){

			List<String> resultMessages =
							viewContentValidator.validate(component, contentFile);
			// Each returned message becomes a separate marker under the same item id, and an empty
			// list adds none.
			for (String aResultMessages : resultMessages) {
				this.createComponentMarker(component
										 , VALIDATE_ITEM_ID
										 , aResultMessages);
			}
		}
	}

	/**
	 * 入出力項目の書式が正しいかどうかのバリデーションを行う。
	 * @param component
	 */
	@IMComponentValidate(onAdded=true, onChanged=true, defaultSeverity=IMarker.SEVERITY_ERROR)
	public void validateFormatsOfInputOutputItems(ViewComponent component) {
		final String VALIDATE_ITEM_ID = "FormatsOfInputOutputItems";

		// Each input is paired with the output item details of the event with the same variable
		// name and type, and each output with the input item details, so items in both directions
		// are checked.
		EList<Interface> inputs = component.getInputs();
		for(Interface input : inputs){
			EList<OutputItemDetail> responseItems =
					component.getOutputItemsOfEvent( input.getVariableName()
							                       , input.getType());
			for (OutputItemDetail outputItem : responseItems) {
				validateFormats(component
					             		        , outputItem
					                            , VALIDATE_ITEM_ID);
			}
		}
		EList<Interface> outputs = component.getOutputs();
		for(Interface output : outputs){
			EList<InputItemDetail> requestItems =
					component.getInputItemsOfEvent( output.getVariableName()
							                      , output.getType());
			for (InputItemDetail outputItem : requestItems) {
				validateFormats(component
				 				, outputItem
				 				, VALIDATE_ITEM_ID);
			}
		}
	}

	/**
	 * 入出力項目に対してバリエーションを行う。
	 * @param component
	 * @param item
	 * @param validateItemId
	 */
	private void validateFormats(Component component, AbstractItemDetail item, String validateItemId) {
		// A null or empty result means the item passed; any other string is used as the marker
		// message.
		String errMssg = ViewComponentUtil.isValidateFormat(component, item);
		if (errMssg != null && errMssg.length()>0) {
			this.createComponentMarker(component, validateItemId, errMssg);
		}
	}

}
