/*
 * Validation rules for components with the "sop" extension, typed to SoapService. Each validate
 * method walks the service's elements or edges and reports problems through createComponentMarker.
 * It passes along a reference to the enclosing "ws" component, which getWsRefComponent builds from
 * the service ID. The checks cover elements whose referenced component is missing or unset, edges
 * without a "wsm" mapping file, and elements whose connection counts do not fit their role.
 * Messages are Japanese MessageFormat patterns in which {0} is the service name and {1} the
 * element name.
 */
package jp.co.eldeto.app.producer.process.soap.custom.validator;

import java.text.MessageFormat;

import jp.co.eldeto.app.producer.core.component.validator.AbstractComponentValidator;
import jp.co.eldeto.app.producer.core.component.validator.IMComponentValidate;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.core.util.IFMUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.common.util.EList;

public class SOPComponentValidator extends AbstractComponentValidator {
    /**
     * Message patterns for, in order: too many outgoing connections, no outgoing connection, too
     * few outgoing connections, and no incoming connection.
     */
    private static String moreOutConnection = "{0}内の{1}からのコネクション数が多すぎます。 ";
	private static String noOutConnection = "{0}内の{1}からのコネクションがありません。";
	private static String lessOutConnection = "{0}内の{1}からのコネクション数が不足しています。 ";
	private static String noInConnection = "{0}内の{1}へのコネクションがありません。";

	@Override
	public String getComponentFileExtension() {
		// 拡張子登録 
		return "sop";
	}

	@Override
	public Class<? extends Component> getValidateMethodParameterType() {
		// バリデートタイプ 
		return SoapService.class;
	}

	/**
	 * 【共通】コンポーネントIDの形式チェック
	 * 
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true)
	public void validateCommon_ComponentIDFormat(Component component){
		// このクラスでは何も行わない
	}

	/**
	 * 【共通】参照コンポーネントが存在するか確認する 
	 * 
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateCommon_RefComponentExists(Component component){
		final String VALIDATE_ITEM_ID = "Common_RefComponentExists";
		
		// The cast relies on validation being typed to SoapService; a null element list skips the
		// check entirely.
		EList<AbstractElement> elements  = ((SoapService)component).getElements();

		if(elements == null){
			return;
		}
		
		RefComponent wsRefComponent = getWsRefComponent(((SoapService)component));
				
		for (AbstractElement element : elements) {
			// Only CtrElements that have a reference set are checked here; unset references are
			// reported by validateReferedComponent.
			if (element instanceof CtrElement && element.getComponent()!=null){
				if (!element.getComponent().exist()){
					createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("{0}内の {1} が参照しているコンポーネントが見つかりません。{2} ", ((SoapService)component).getService(),getElementName(element), element.getComponent() ), wsRefComponent);					
				}
			}
		}		
	}	

	/**
	 * 要素にコンポーネントの参照が設定されていることを確認する。 
	 * 
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateReferedComponent(SoapService component){
		final String VALIDATE_ITEM_ID = "ReferedComponent";
		
		EList<AbstractElement> elements  = component.getElements();

		if(elements == null){
			return;
		}
		
		RefComponent wsRefComponent = getWsRefComponent((component));
				
		for (AbstractElement element : elements) {
			if (element instanceof CtrElement){
				if (element.getComponent()==null) {
					createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("{0}内の {1} はコンポーネントの参照設定が行われていません。 ", component.getService(),getElementName(element) ), wsRefComponent);					
				}
			}
		}		
	}

	/**
	 * 変換対応表が存在しないエラー  
	 * 
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateWsmFileNotExist(SoapService component){
		final String VALIDATE_ITEM_ID = "WsmFileNotExist";
		
		EList<DirectedEdge> edges  = component.getEdges();

		RefComponent wsRefComponent = getWsRefComponent(component);
		
		// The mapping file is looked up per edge by component ID, producer ID and the edge's index
		// parsed as an integer. Each edge index must therefore be a decimal string, such as those
		// setIDX4Edge writes.
		for (DirectedEdge edge : edges) {
			// 関連ファイルの取得 
			IFile ifmFile = IFMUtil
					.getCreateIFMFile(component.getId(),
							component.getProducerId(),
							Integer.valueOf(edge.getIdx()),
							"wsm");
			if (!ifmFile.exists()){ 
				String sourceName = "";  
				// Falls back to the EClass name when an endpoint has no name, so the message still
				// identifies it; the same rule is used for both ends and in
				// validateConnectionNumbers.
				if ((edge.getEdgeSource().getName() == null) || edge.getEdgeSource().getName().length() == 0) {
					sourceName = edge.getEdgeSource().eClass().getName();
				} else {
					sourceName = edge.getEdgeSource().getName();
				}
				
				String targetName = "";
				if ((edge.getEdgeTarget().getName() == null) || edge.getEdgeTarget().getName().length() == 0){
					targetName = edge.getEdgeTarget().eClass().getName();					
				} else {
					targetName = edge.getEdgeTarget().getName();
				}

				createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("{0}内の {1} - {2} 間のマッピング設定が行われていません。  ", component.getService(), sourceName, targetName), wsRefComponent);					
			}
		}
	}
	
	/**
	 * validateConnectionNumbers treats the count from getSources as the element's outgoing
	 * connections and the count from getTargets below as its incoming ones.
	 */
	private int getElementSourceEdgeNum(AbstractElement element){
		EList<DirectedEdge> sourceEdges = element.getSources();
		return sourceEdges.size();		
	}
	
	private int getElementTargetEdgeNum(AbstractElement element){
		EList<DirectedEdge> targetEdges = element.getTargets();
		return targetEdges.size();		
	}
	
	/**
	 * Checks each element against its role. A StartElement needs at least one outgoing connection
	 * and an EndElement at least one incoming one. A CtrElement whose referenced component exists
	 * needs exactly as many outgoing connections as that component has outputs, plus at least one
	 * incoming connection. CtrElements without an existing reference are skipped, since the
	 * reference checks above cover them.
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateConnectionNumbers(SoapService component){
		final String VALIDATE_ITEM_ID = "ConnectionNumbers";
		
		EList<AbstractElement> elements  = component.getElements();

		RefComponent wsRefComponent = getWsRefComponent(component);
		
		for (AbstractElement element : elements) {
			String elementName = "";  
			if ((element.getName() == null) || element.getName().length() == 0) {
				elementName = element.eClass().getName();
			} else {
				elementName = element.getName();
			}
			int sourceEdgeNum = getElementSourceEdgeNum(element);
			int targetEdgeNum = getElementTargetEdgeNum(element);
			
			// StartElementのチェック 
			if (element instanceof StartElement){
				if (sourceEdgeNum==0){
					createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format(noOutConnection, component.getService(),elementName ), wsRefComponent);
				}				
			} else if (element instanceof EndElement){
				if (targetEdgeNum==0){
					createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format(noInConnection, component.getService(),elementName ),  wsRefComponent);
				}				
			} else if (element instanceof CtrElement && element.getComponent()!=null && element.getComponent().exist()){
				// 参照先コンポーネントの出力数と接続数を比較する
				Component ctrComponent = element.getComponent().getComponent();
				EList<Interface> outputs = ctrComponent.getOutputs();

				// With two outputs, three outgoing edges report too many, one reports too few, and
				// zero reports none, so a missing connection gets its own message rather than the
				// shortfall one.
				if (sourceEdgeNum > outputs.size()){
					createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format(moreOutConnection, component.getService(), elementName), wsRefComponent);					
				} else if (sourceEdgeNum < outputs.size()){
					if (sourceEdgeNum==0){
						createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format(noOutConnection, component.getService(), elementName), wsRefComponent);
					} else {
						createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format(lessOutConnection, component.getService(), elementName), wsRefComponent);
					}
				}
				
				// Checked separately from the output count, so one element can receive two
				// markers.
				if (targetEdgeNum==0){
					createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format(noInConnection, component.getService(),elementName ),  wsRefComponent);
				}		
			}
		}
	}
	
	/**
	 * Derives the enclosing ws component from the service ID by dropping everything from the last
	 * dot: "a.b.c" gives ID "a.b" with extension "ws" and the same producer ID. A null or empty
	 * ID, or one without a dot, gives null, which the callers pass straight to
	 * createComponentMarker.
	 */
	private RefComponent getWsRefComponent(SoapService soap){
		String id = soap.getId();
		
		if (id==null || id.length() == 0){
			return null;
		}
		
		int index = id.lastIndexOf(".");
		
		String wsId = null;
		
		if (index == -1) {
			return null;
		}
		
		wsId = id.substring(0, index);
		
		RefComponent refComponent = ModelFactory.eINSTANCE.createRefComponent();
		refComponent.setFileExtension("ws");
		refComponent.setId(wsId);
		refComponent.setProducerId(soap.getProducerId());
		
		return refComponent;
	}
	
}
