/*
 * Builds an eight-column result set that describes either the inputs or the outputs of a SOAP
 * service operation, with one row per item. The constructor walks each interface on the chosen
 * side and dispatches on its type. A void or primitive interface adds one row. An XSD interface
 * adds a row for its first complex type, then recursively one row per child element. Rows collect
 * in a shared list, and a shared indent counter, raised and lowered around each recursion level,
 * prefixes nested names with dashes. getString then reads the item at the current row.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.core.runtime.Path;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

class WebServiceDefineIOResultSet extends AbstractResultSet {

	private static final String BLANK_STRING = "-";
	private static final String LIST_MARK_STRING = "*";

	/**
	 * The order of this list is the index order getString uses, 1 through 8;
	 * WebServiceDefineInputsQuery and WebServiceDefineOutputsQuery also use it for their metadata.
	 */
	public static final List<Column> COLUMNS = Arrays.asList(
		new Column("論理項目名", Types.CHAR),
		new Column("物理項目名", Types.CHAR),
		new Column("論理データ型", Types.CHAR),
		new Column("物理データ型", Types.CHAR),
		new Column("必須", Types.CHAR),
		new Column("デフォルト", Types.CHAR),
		new Column("ドメイン名", Types.CHAR),
		new Column("備考", Types.CHAR)
	);

	private static class InterfaceTableItem {
		String locigalItemName;
		String pysicalItemName;
		String locigalDataType;
		String pysicalDataType;
		String require;
		String defaultValue;
		String domainName;
		String remark;
		InterfaceTableItem(
				final String locicalItemName,
				final String pysicalItemName,
				final String locicalDataType,
				final String pysicalDataType,
				final String require,
				final String defaultValue,
				final String domainName,
				final String remark){
			this.locigalItemName = locicalItemName;
			this.pysicalItemName = pysicalItemName;
			this.locigalDataType = locicalDataType;
			this.pysicalDataType = pysicalDataType;
			this.require = require;
			this.defaultValue = defaultValue;
			this.domainName = domainName;
			this.remark = remark;
		}
	}

	/**
	 * Rows in insertion order; the constructor sets the row count to this list's size, and
	 * getString indexes it by the current row.
	 */
	private List<InterfaceTableItem> interfaceList = new ArrayList<InterfaceTableItem>();

	/**
	 * Current XSD nesting depth; loadXSDComplexType raises it on entry and lowers it on exit, so
	 * it returns to zero after each top-level XSD interface.
	 */
	private int indent = 0;
	
	WebServiceDefineIOResultSet(){
		super(COLUMNS);
	}
	
	/**
	 * True selects the inputs and false the outputs; the Boolean is unboxed, so null throws
	 * NullPointerException.
	 */
	WebServiceDefineIOResultSet(SoapService component, Boolean interfaceType) throws OdaException{
		super(COLUMNS);

		if(interfaceType){
			for(Interface i : component.getInputs()) switchType(i, component.getProducerId());
		}else if(!interfaceType){
			for(Interface i : component.getOutputs()) switchType(i, component.getProducerId());
		}
		setMaxRows(interfaceList.size());
	}

	private void switchType(Interface i, String producerId){
		// An interface type other than the three handled here adds no row.
		switch(i.getType()){
			case TYPE_VOID:
				addVoidInterface();
				break;
			case TYPE_PRIMITIVE:
				loadPrimitive(i, producerId);
				break;
			case TYPE_XSD:
				loadXsd(i);
				break;
			default:
				break;
		}
	}

	private void loadPrimitive(Interface i, String producerId){

		// A missing model, or one that is not a PlatformModel, yields the placeholder row instead
		// of a typed one.
		if(!i.getModel().exist()){ addInterface(); return; }

		Model model = i.getModel().getModel();

		if(!(model instanceof PlatformModel)){ addInterface(); return; }

		// The model id is passed as the XSD datatype name, which supplies both the physical
		// datatype and, through its category, the logical label.
		addInterface(i.getVariableName(), producerId, i.getModel().getId(), i.isIsList());

	}
	
	
	private void loadXsd(Interface i){
		if(!i.getModel().exist()){ addInterface(); return; }

		Model model = i.getModel().getModel();

		if(!(model instanceof XSDModel)){ addInterface(); return; }

		XSDModel xsdModel = (XSDModel)model;
					
		XSDResourceImpl xsdResource = xsdModel.getXSDResourceImpl();
		// Only the schema's first complex type is described; it becomes the header row at indent
		// zero, named after the type because no declaration is passed.
		XSDComplexTypeDefinition typeDefinition = XSDUtil.getFirstComplexType(xsdResource.getSchema());

		addInterface(typeDefinition, null, xsdModel.getProducerId(), xsdModel.getId(), i.isIsList());
		loadXSDComplexType(typeDefinition, model.getProducerId());

	}
	
	/**
	 * Adds a row per child element and recurses into complex children, so their elements appear
	 * one dash deeper. A simple child uses its type name as the physical datatype. A complex child
	 * becomes an entity row: its producer id comes from the project holding the child's schema
	 * file, and its model id comes from its target namespace.
	 */
	private void loadXSDComplexType(XSDComplexTypeDefinition typeDefinition, String producerId){
		indent++;
		
		List<XSDElementDeclaration> declarations = XSDUtil.getChildElementDeclarations(typeDefinition);
		
		// After the first child, a simple child with the same name as the enclosing type ends the
		// loop for all remaining children once more than one row exists; indent is still lowered
		// after the loop.
		for(int i = 0; i < declarations.size(); i++){
			XSDTypeDefinition childTypeDefinition = declarations.get(i).getTypeDefinition();
			
			//XSD内のシンプルタイプを読み込む。
			if(childTypeDefinition instanceof XSDSimpleTypeDefinition){

				//Listの最初以外でxsdと同じ名前がある場合は処理を行わない
				if(i > 0 && typeDefinition.getName().equals(declarations.get(i).getName()) && interfaceList.size() > 1 ) break;
				
				addInterface(declarations.get(i).getName(), producerId, declarations.get(i).getTypeDefinition().getName(), false);
			}
			
			//XSDの中にComplexTypeがあるかどうか。
			if(childTypeDefinition instanceof XSDComplexTypeDefinition){
				String schemaLocation = childTypeDefinition.getSchema().getSchemaLocation();
				// The schema location is resolved as a file in the current producer's project, and
				// that file's project supplies the producer id used at deeper levels.
				String xsdProducerId = ApplicationProducerProjectManager.getProducerId(ApplicationProducerProjectManager.getProjectByProducerId(producerId).getFile(new Path(schemaLocation)).getProject());
				String id = XSDUtil.getXSDIdFromURINamespace(childTypeDefinition.getTargetNamespace());

				// Because a declaration is passed, addInterface takes the name and schema from the
				// element, not from the parent definition.
				addInterface(typeDefinition, declarations.get(i), xsdProducerId, id, false);
				loadXSDComplexType((XSDComplexTypeDefinition)childTypeDefinition, xsdProducerId);
			}
			
		}
		
		indent--;
		
	}
	
	private void addVoidInterface(){
		// The physical name column holds the name of the void class, "void".
		interfaceList.add(new InterfaceTableItem("", void.class.getName(), "", "", "", "", "", ""));
	}


	/**
	 * Builds an entity row whose logical name and remark come from the schema's information map
	 * and whose physical datatype is "producerId.modelId". With a declaration, the name is
	 * prefixed and list-marked once from the element's multiplicity, then prefixed again using
	 * list. For example, at indent 1, a multiple element "addr" with list false becomes "- addr*"
	 * and then "- - addr*".
	 */
	private void addInterface(
			final XSDComplexTypeDefinition definition,
			final XSDElementDeclaration declaration,
			final String producerId,
			final String modelId,
			final Boolean list){

		XSDSchema schema = null;
		String physicalName = null;
		if(declaration != null) {
			schema = declaration.getTypeDefinition().getSchema();
			physicalName = declaration.getName();
			boolean isList = XSDUtil.isMultiElement(declaration);
			physicalName = addSpace(physicalName, isList);
		}else{
			physicalName = definition.getName();
			schema = definition.getSchema();
		}
		Map<String,String> xsdInfo = XSDUtil.getXSDInformation(schema);
		String logicalName = ResultSetUtil.checkString(xsdInfo.get("name"));
		String remark = ResultSetUtil.checkString(xsdInfo.get("description"));
		StringBuilder sbr = new StringBuilder();
		sbr.append(ResultSetUtil.checkString(producerId));
		sbr.append(".");
		sbr.append(ResultSetUtil.checkString(modelId));
		interfaceList.add(new InterfaceTableItem(
				logicalName,
				addSpace(physicalName, list), 
				"エンティティ", 
				sbr.toString(),
				"-",
				"",
				"",
				remark
				));
	}
	
	private void addInterface(final String pysicalItemName, final String producerId, final String dataType, final Boolean isList){
		// The domain model found by physical name and producer supplies the logical name, domain
		// name and remark; the datatype's category supplies the logical datatype label.
		DomainModel domainModel = ResultSetUtil.getIDomain(pysicalItemName, producerId);
		XSDDatatypeCategory category = ApplicationProducerDatatypeManager.getXSDDatatypeCategoryByXSDDatatype(dataType);
		interfaceList.add(new InterfaceTableItem(
				domainModel.getLogicalName(),
				addSpace(pysicalItemName, isList), 
				category.getDefaultLabel(),
				dataType,
				"",
				"",
				domainModel.getDomainName(),
				domainModel.getRemark()
				));
		
	}

	/**
	 * Prefixes one dash per indent level plus a space, and appends the list mark for lists; e.g.
	 * indent 2, "id", list true gives "-- id*", while indent 0 gives " id".
	 */
	private String addSpace(String name, Boolean isList){
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < indent; i++){
			sb.append("");
			sb.append("-");
		}
		sb.append(' ');
		sb.append(name);
		if(isList){
			sb.append(LIST_MARK_STRING);
		}
		return sb.toString();
	}
	
	/**
	 * Placeholder row for an interface whose model is missing or of an unexpected kind.
	 */
	private void addInterface(){
		interfaceList.add(new InterfaceTableItem("<インターフェースが見つかりません>", "", "", "", "", "", "", ""));
	}

	@Override
	public String getString(final int index) throws OdaException {

		final InterfaceTableItem item = interfaceList.get(getRow());

		// Indexes 1 to 8 follow COLUMNS order; any other index throws
		// UnsupportedOperationException.
		switch(index){
			case 1: return item.locigalItemName;
			case 2: return item.pysicalItemName;
			case 3: return item.locigalDataType;
			case 4: return item.pysicalDataType;
			case 5: return item.require;
			case 6: return item.defaultValue;
			case 7: return item.domainName;
			case 8: return item.remark;
		}

		throw new UnsupportedOperationException();
	}
}
