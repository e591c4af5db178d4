/*
 * Helpers for view components. A fixed table translates three interface types to display labels
 * and back. The XSD complex types of an event's interface model are flattened into input or output
 * item details. A format pattern is checked against the data category of an item's domain.
 * createItemDetails hands the loaded XSD resource to getItemDetails, which visits every complex
 * type. getInputItemDetails then recurses through nested complex elements, building dotted
 * physical names, and passes each simple or repeated element to createNewInputItemDetail. The
 * label table is filled once in a static initializer and only read afterwards.
 */
package jp.co.eldeto.app.producer.core.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelNotFoundException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.FormatType;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.vc.AbstractItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.core.runtime.Assert;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

public class ViewComponentUtil {

	/** ラベル  */
	private final static Map<InterfaceType, String> interfaceTypeLables = new HashMap<InterfaceType, String>();
	/**
	 * These strings serve both as map values and as the text that getInterfaceTypeFromLabel
	 * matches against.
	 */
	public static String EVENT_TYPE_HTTP_GET = "HTTP (GET)";
	public static String EVENT_TYPE_HTTP_POST = "HTTP (POST)";
	public static String EVENT_TYPE_HTTP_XML = "XML HTTP";
	static {
		interfaceTypeLables.put(InterfaceType.TYPE_HTTP_REQUEST_GET, EVENT_TYPE_HTTP_GET);
		interfaceTypeLables.put(InterfaceType.TYPE_HTTP_REQUEST_POST, EVENT_TYPE_HTTP_POST);
		interfaceTypeLables.put(InterfaceType.TYPE_XML_HTTP_REQUEST, EVENT_TYPE_HTTP_XML);
	}
	
	/**
	 *インターフェース種別 のラベル値を取得する
	 * @param interfaceType インターフェース種別
	 * @return ラベル値
	 */
	public static String getInterfaceTypeLabel(InterfaceType interfaceType) {
		// Returns null for any type outside the three mapped ones.
		return interfaceTypeLables.get(interfaceType);
	}
	
	/**
	 * インターフェースタイプをラベル値から取得する。<br>
	 * @param typeLabel インターフェースタイプのラベル値
	 * @return InterfaceType インターフェースタイプ
	 */
	public static InterfaceType getInterfaceTypeFromLabel(String typeLabel) {
		// A linear scan of the map. The three labels are distinct, so at most one key can match
		// whatever the HashMap order.
		for (InterfaceType aKey : interfaceTypeLables.keySet()) {
			String aTypeLabel = interfaceTypeLables.get(aKey);
			if (aTypeLabel.equals(typeLabel)) {
				return aKey;
			}
		}
		// An unknown or null label falls back to POST rather than null; for example, "HTTP (PUT)"
		// yields TYPE_HTTP_REQUEST_POST.
		return InterfaceType.TYPE_HTTP_REQUEST_POST;
	}
	
	/**
	 * インターフェースのXSDから、入力項目を生成する<br>
	 * 自動生成で利用されるため、XSD情報の更新はしない
	 * @param eventInterface イベント(ボタンなど)
	 * @param vcProducerId ViewComponent Producer ID
	 * @return 入力項目リスト
	 */
    @SuppressWarnings("restriction")
	public static synchronized List<AbstractItemDetail> createItemDetails(Interface eventInterface, String vcProducerId, boolean isInputItem) {
    	
    	// A null interface fails with Eclipse's AssertionFailedException, while a missing model
    	// only yields an empty list. The method is synchronized on the class, so concurrent
    	// callers build their lists one at a time.
    	Assert.isNotNull(eventInterface);
    	
    	if (eventInterface.getModel() == null || eventInterface.getModel().getModel() == null) {
    		return new ArrayList<AbstractItemDetail>();
    	}
    	
    	XSDResourceImpl xsdResource = null;
    	List<AbstractItemDetail> lists = new ArrayList<AbstractItemDetail> ();
    	try {
	    	// Assumes the interface's model is an XSDModel. If its XSD cannot be found, the empty
	    	// list is returned instead of an error.
	    	xsdResource = ((XSDModel) eventInterface.getModel().getModel()).getXSDResourceImpl();
    	} catch (InterfaceModelNotFoundException ignore) {
    		return lists;
    	}
    	lists = getItemDetails(xsdResource, vcProducerId, isInputItem);
    	 
    	if (lists == null) {
    		return new ArrayList<AbstractItemDetail>();
    	}
    	
		return lists;
    }
    
    /**
     * XSDから入力項目を再帰的に取得する
     * @param resource リソース
     * @param vcProducerId ViewComponentProducerID
     * @return 入力項目リスト
     */
    private static List<AbstractItemDetail> getItemDetails(XSDResourceImpl resource, String vcProducerId, boolean isInputItem) {
    	List<AbstractItemDetail> newInputItemDetails = new ArrayList<AbstractItemDetail>();
    	
		List<XSDComplexTypeDefinition> xsdComplexTypeDefinitions = XSDUtil.getAllComplexTypeDefinitions(resource);
		for (XSDComplexTypeDefinition aXSDComplexTypeDefinition: xsdComplexTypeDefinitions) {
			// Each complex type starts with a null parent, so its direct elements get unprefixed
			// physical names.
			newInputItemDetails.addAll(getInputItemDetails(null, aXSDComplexTypeDefinition, vcProducerId, isInputItem));
		}
		return newInputItemDetails;
    }
    /**
     * XSDComplexTypeDefinitionから入力項目を再帰的に取得する
     * @param parentName 親要素名(内部的な物理名)
     * @param aXSDComplexTypeDefinition XSDComplexTypeDefinition
     * @return 入力項目リスト
     */
    @SuppressWarnings("restriction")
	private static List<AbstractItemDetail> getInputItemDetails(String parentName, XSDComplexTypeDefinition aXSDComplexTypeDefinition, 
    															String vcProducerId, boolean isInputItem) {
		List<AbstractItemDetail> newInputItemDetails = new ArrayList<AbstractItemDetail>();
		List<XSDElementDeclaration> xsdElementDeclarations = XSDUtil.getChildElementDeclarations(aXSDComplexTypeDefinition);
		
		for (XSDElementDeclaration aXSDElementDeclaration : xsdElementDeclarations) {
			XSDTypeDefinition xsdTypeDefinition = aXSDElementDeclaration.getType();
			// Example: for a complex element "order" whose type holds simple elements "id" and
			// "qty", this yields "order.id" and "order.qty". If "order" repeats, an item named
			// "order" is added before its children. Elements whose type is neither complex nor
			// simple are skipped.
			if (xsdTypeDefinition instanceof XSDComplexTypeDefinition) {
			
				// 複数要素の場合は項目を追加(リストとして表示するため）
				if (XSDUtil.isMultiElement(aXSDElementDeclaration)) {
					// A null parentName means top level and no prefix; otherwise the parent path
					// plus a dot is prepended.
					newInputItemDetails.add(createNewInputItemDetail((parentName == null ? "" : parentName + "."), aXSDElementDeclaration, 
																	 vcProducerId, isInputItem));
				}
				
				// 要素名を追加
				String name = aXSDElementDeclaration.getName();
				newInputItemDetails.addAll(
						getInputItemDetails(parentName == null ? name : (parentName + "." + name), 
											(XSDComplexTypeDefinition)xsdTypeDefinition, vcProducerId, isInputItem));
				
			} else if (xsdTypeDefinition instanceof XSDSimpleTypeDefinition) {
				newInputItemDetails.add(createNewInputItemDetail((parentName == null ? "" : parentName + "."), aXSDElementDeclaration, 
															     vcProducerId, isInputItem));
			}
		}

		return newInputItemDetails;
    }
    
    
    /**
     * 入力項目を生成する
     * @param parentName 親要素名(内部的な物理名)
     * @param aXSDElementDeclaration ElementDeclaration
     * @param vcProducerId ViewComponentProducerID
     * @param isInputItem True-入力（イベントの引数）Item　/　False-出力（コールバック）Item 
     * @return 入力項目
     */
    @SuppressWarnings("restriction")
	private static AbstractItemDetail createNewInputItemDetail(String parentName, XSDElementDeclaration aXSDElementDeclaration, 
															   String vcProducerId, boolean isInputItem) {
		
		String physicalName = aXSDElementDeclaration.getName();
		AbstractItemDetail aAbstractItemDetail = null;
		if (isInputItem) {
			aAbstractItemDetail = VcFactory.eINSTANCE.createInputItemDetail();
		} else {
			aAbstractItemDetail = VcFactory.eINSTANCE.createOutputItemDetail();
		}
		
		// parentName is either empty or already ends in a dot, so this gives names such as
		// "order.id".
		aAbstractItemDetail.setPhysicalName(parentName + physicalName);
		
		// リストフラグの設定
		if (aXSDElementDeclaration.eContainer() != null && aXSDElementDeclaration.eContainer() instanceof XSDParticle) {
			// Only an unbounded maxOccurs marks a list, so a maxOccurs of 3 gives false. An
			// element not held by a particle keeps whatever isList value the factory set.
			int maxOccur = ((XSDParticle)aXSDElementDeclaration.eContainer()).getMaxOccurs();
			if (maxOccur == XSDParticle.UNBOUNDED) {
				// リスト
				aAbstractItemDetail.setIsList(true);
			} else {
				// リスト以外
				aAbstractItemDetail.setIsList(false);
			}
		}
		
		XSDTypeDefinition xsdTypeDefinition = aXSDElementDeclaration.getType();
		if (xsdTypeDefinition instanceof XSDComplexTypeDefinition) {
			// 複数要素の場合は項目を追加(リストとして表示するため）
			if (XSDUtil.isMultiElement(aXSDElementDeclaration)) {
				// A complex element that does not repeat gets no data type here.
				aAbstractItemDetail.setDataType("List");
			}
		} else if (xsdTypeDefinition instanceof XSDSimpleTypeDefinition) {
			// The domain is looked up by the bare element name, not the dotted path, using the
			// ViewComponent producer ID. The data type is the simple type's name passed through
			// StringUtil.upperFirst.
			IDomain domainIF = DomainDefComponentManager.getElementByPhysicalName(vcProducerId, physicalName);
			aAbstractItemDetail.setDomainIF(domainIF);
			aAbstractItemDetail.setDataType(StringUtil.upperFirst(xsdTypeDefinition.getName()));
		}

		return aAbstractItemDetail;
    	
		
	}
    
    /**
     * フォーマットパターンの設定とデータ形式が一致しているかチェックする
     * @param component Component
     * @param item Item
     * @return エラーメッセージ(不一致時のみ）
     */
    public static String isValidateFormat(Component component, AbstractItemDetail item) {
    	
    	boolean invalidFormat = false;
    	String errMsg = null;
    	// Returns null when the item has no format, when it has no domain, or when the category
    	// fits. Only date and number format types are checked; any other type never produces a
    	// message.
    	if (item.getFormat() != null) {
			FormatPattern formatPattern = ApplicationProducerProjectManager.getFormatPattern(component.getProducerId(), item.getFormat());
			IDomain domainIf = item.getDomainIF();
			if (domainIf != null) {
    		
				// Date formats need the category DateTime, and number formats accept Number or
				// Decimal. A number format on a String domain therefore produces a message naming
				// the item, the pattern and the category.
				if (formatPattern.getFormatType() == FormatType.TYPE_DATE_FORMAT) {
					if (!"DateTime".equals(domainIf.getDataCategory())) {
						invalidFormat = true;
					}
				}
				if (formatPattern.getFormatType() == FormatType.TYPE_NUMBER_FORMAT) {
					if (!"Number".equals(domainIf.getDataCategory()) && !"Decimal".equals(domainIf.getDataCategory())) {
						invalidFormat = true;
					}
				}
				if (invalidFormat) {
					errMsg = "項目[" + item.getLogicalName() + "]の指定されたフォーマット[" 
																					+ formatPattern.getPattern() 
																					+ "]" 
																					+ "がデータ形式[" + domainIf.getDataCategory() + "]と異なります。";
				}
			}
    	}
    	
		return errMsg;
    }
    
}
