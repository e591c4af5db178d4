/*
 * Turns XSD files dropped on a data-model diagram into one compound command that creates an entity
 * for each complex type in each schema, with a column for each distinct element whose domain is
 * found by physical name. getDropObjectsCommand checks the host, each file and each name, and
 * returns a message command at the first failure, so a drop either creates every entity or none.
 * addEntityCreateCommand adds each entity's create and column commands from the domains collected
 * for it. understandsRequest and canDrop decide which requests reach the drop logic at all.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.policies;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DataTypePropUtil;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity.EntityReverseCreateCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.EntityCommandMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ColumnUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.DiagramUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;
import jp.co.melmelor.app.producer.db.dm.impl.dmFactoryImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.util.XSDResourceImpl;

/************************************
 //| 概要 : XSDファイルのドロップした時のコマンド生成
 //| 
 //****************
 **/
public class DropXSDFileToDiagramEditPolicy extends DragDropEditPolicy {

	/**
	 * Message texts are read once when the class loads; this one gets the entity name in {1} and
	 * the name of the file that already holds it in {2}.
	 */
	private static String lblEntityNameRepeatMessage = ResourceMessages.getString("EntityDialogLabel_ENTITY_NAME_REPEAT_MESSAGE" ); 
	private static String lblTitle = ResourceMessages.getString("DropDomainError_Title");
	/**
	 * Both domain messages take a single {0}, the element name or the domain's logical name.
	 */
	private static String lblNoDomain = ResourceMessages.getString("DropDomainError_NoDomain");
	private static String lblNotUseInSql = ResourceMessages.getString("DropDomainError_NotUseInSql");

	/**
	 * {0} is filled with the dropped file's name without its extension.
	 */
	private static String lblInvalidProject = ResourceMessages.getString("DropEntityError_InvalidProject");
	private static String lblCommonXSD = ResourceMessages.getString("DropEntityError_CommonXSD");
	
	
	/** コマンド生成 */
	protected Command getDropObjectsCommand(DropObjectsRequest request) {
		
		TransactionalEditingDomain domain = null;
		DataModelDiagram diagram = null;
		String[] tableList = null;
		
		if(this.getHost() instanceof DataModelDiagramEditPart){
			DataModelDiagramEditPart editPart = (DataModelDiagramEditPart)this.getHost();
			domain = editPart.getEditingDomain();
			diagram = editPart.getDataModelDiagram();
			// Existing table names are converted to the same XSD form used later for each new
			// entity name, so that duplicate check compares names in the same form.
			tableList = DiagramUtil.getTableNameList(diagram);
			for(int i = 0;i < tableList.length;i++){
				String xsdTable = StringUtil.convertToXSDName(tableList[i], true);
				tableList[i] = xsdTable;
			}
			
			// Without an editing domain no command can run, so the drop is refused.
			if(domain == null)
				return UnexecutableCommand.INSTANCE;
		}
		else
			return UnexecutableCommand.INSTANCE;
		
		// The active project's producer id selects the data-type settings used to build columns
		// and the domain set searched by physical name.
		final String producerId = ApplicationProducerProjectManager.getProducerId(PluginUtil.getActiveProject());
		final DataTypePropUtil propUtil = DataTypePropUtil.getInstance(producerId);
		final DomainUtil domainUtil = DomainUtil.getInstance(producerId);

		final EntityCommandMaker cmdMaker = new EntityCommandMaker(domain);
		// リクエストからObject
   	 	List<?> list = request.getObjects();
		if(list == null || list.size() == 0 )
			return UnexecutableCommand.INSTANCE;
		
		// Entityのリスト作成
		CompoundCommand command = new CompoundCommand();
		
		Entity entityNew = null;
		String entityName = null;
		String msg = null;
		// Holds the domains of the complex type being built; it is handed to
		// addEntityCreateCommand and cleared before the next type starts.
		List<IDomain> selectDomains = new ArrayList<IDomain>();
		
		for(Object obj:list){
			if(obj instanceof IFile){
				XSDResourceImpl xsdRes = XSDUtil.parseXSDModel((IFile)obj);
				// Only the first root content of the parsed resource is used as the schema.
				XSDSchema xsdSchema = (XSDSchema)xsdRes.getContents().get(0);
				
				// 共通XSDファイルが存在する時のエラーの処理
				if (XSDUtil.isCommonXSDFile(producerId, (IFile)obj))
				{
					 // Returning here discards any entities already queued from earlier files, so
					 // the drop is all or nothing.
					 return cmdMaker.makeMsgCommand(lblTitle, lblCommonXSD);
				}
				
				// プロジェクトアダプタのチェック
				if (!XSDUtil.canDropEntity(producerId, (IFile)obj))
				{
					// ファイルの拡張子を除いたファイル名を特定
					String name = ((IFile)obj).getName();
					name = FileUtil. removeFileExt(name );
					
					msg = StringUtil.replaceAll(lblInvalidProject, "{0}", name);
					return cmdMaker.makeMsgCommand(lblTitle, msg);
				}
				
				for(XSDSchemaContent content:xsdSchema.getContents()){
					if(content instanceof XSDComplexTypeDefinition){
						XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)content;
						
						//ﾃｰﾌﾞﾙ名
						entityName = StringUtil.convertToColumnName(complexType.getName());
						
						//名称が重複している場合、ｴﾗｰメッセージ表示
						IFile file = ApplicationProducerProjectManager.getDMFileByName(PluginUtil.getActiveProject(), entityName);
						// A data-model file already registered under this name in the active
						// project is reported first; only when none exists are the open diagram's
						// names and table names checked.
						if(file != null)
						{
							msg = StringUtil.replaceAll(lblEntityNameRepeatMessage, "{1}", entityName);
							msg = StringUtil.replaceAll(msg, "{2}", file.getName());
						}
						else
						{
							String[] nameList = ModelUtil.getDiagramNameList(diagram, false);
							if(StringListUtil.findRepeat(entityName, nameList)){
								msg = StringUtil.replaceAll(lblEntityNameRepeatMessage, "{1}", entityName);
								file = PluginUtil.getEditFile();
								msg = StringUtil.replaceAll(msg, "{2}", file.getName());
							}								
							
							String xsdName = StringUtil.convertToXSDName(entityName, true);
							// If both diagram checks match, this one overwrites the message, which
							// names the edited file either way.
							if(StringListUtil.indexOf(tableList, xsdName)>=0){
								msg = StringUtil.replaceAll(lblEntityNameRepeatMessage, "{1}", entityName);
								file = PluginUtil.getEditFile();
								msg = StringUtil.replaceAll(msg, "{2}", file.getName());
							}								
						}
						
						// msg is only set by these checks or right before a return, so non-null
						// here means this type's name clashes.
						if(msg != null){
							return cmdMaker.makeMsgCommand(lblTitle, msg);
						}
						
						//属性のリスト
						List<XSDElementDeclaration> elements = XSDUtil.getAllElements(complexType, false);
						if (elements == null)
							return UnexecutableCommand.INSTANCE;
						
						// The entity of the previous complex type is added to the command before
						// entityNew is replaced, and selectDomains is cleared so that each entity
						// gets only the domains of its own type.
						if(entityNew != null){
							addEntityCreateCommand(command, domain, diagram, cmdMaker, propUtil, entityNew, selectDomains);
							selectDomains.clear();
						}
						// Example: for types A then B, reaching B queues A with its domains and
						// clears the list, then builds B, which is queued after the loop.
						entityNew = dmFactoryImpl.init().createEntity();
						entityNew.setName(entityName);
						entityNew.setAlias(complexType.getAliasName());
						
						List<String> xsdNameList = new ArrayList<String>();
						for(XSDElementDeclaration xsdElement:elements){
							String xsdName = xsdElement.getName();
							// Repeated element names are skipped, so two elements named "code"
							// give one domain and one column.
							if(xsdNameList.contains(xsdName))
								continue;
							xsdNameList.add(xsdName);
							IDomain dmn = domainUtil.getDomainByPhysicalName(xsdElement.getName()); 
							if(dmn == null){
								msg = lblNoDomain.replace("{0}", xsdElement.getName()); 
								return cmdMaker.makeMsgCommand(lblTitle, msg);
							}
							
							if(!(dmn.isUseInSqlFlg())){
								msg = lblNotUseInSql.replace("{0}", dmn.getLogicalName()); 
								return cmdMaker.makeMsgCommand(lblTitle, msg);							
							}
								
							
							// Domains are kept in element order, which becomes the column order.
							selectDomains.add(dmn);
						}
					}
				}
			}
		}
		
		// Reached when no dropped object was an IFile with a complex type, for example a drop of
		// only non-file objects.
		if(entityNew == null)
			return UnexecutableCommand.INSTANCE; 
		
		// The last entity is never queued inside the loop, since only a following complex type
		// triggers that.
		addEntityCreateCommand(command, domain, diagram, cmdMaker, propUtil, entityNew, selectDomains);
		return command;
	}

	
	/** Adds the creation of one entity and its columns to the compound command. */
	private void addEntityCreateCommand(CompoundCommand command, TransactionalEditingDomain domain, DataModelDiagram diagram,
			EntityCommandMaker cmdMaker, DataTypePropUtil propUtil, Entity entity, List<IDomain> domains){
		List<Column> newColumnList = new ArrayList<Column>();
		for(IDomain dmn : domains){
			// Columns are created up front from the list, so the caller may clear it right after
			// this method returns.
			newColumnList.add(ColumnUtil.createColumnByDomain(propUtil, entity, dmn));
		}
		EntityReverseCreateCommand cmd = new EntityReverseCreateCommand(domain, "EntityCreate",null);
		cmd.setEntity(entity);
		cmd.setContainer(diagram);
		// The create command goes in before the column command, so when the compound runs in order
		// the columns are added to an entity that already exists.
		command.add(new ICommandProxy(cmd));
		Command cmdColumnUpdate = cmdMaker.makeEntityColumnListAddCommand(entity, newColumnList);
		// A null column command is skipped and the entity is created without it.
		if(cmdColumnUpdate != null){
			command.add(cmdColumnUpdate);
		}
	}

	// 理解の可否
	public boolean understandsRequest(Request req) {
		String type = (String) req.getType();
		
		// Only drop requests are understood; every other type returns false.
		if ("drop_objects".equals(type)){
			return canDrop(req);
		}
		return false;
	}
	
    /**
     * ドラッグ可のタイプかの判定
     * @param req Request
     * @return true / false
     */
    private boolean canDrop(Request req){
    	if (req == null){
    		return false;
    	}
    	
    	
    	if (req instanceof DropObjectsRequest){
    		// ドメインを除く
    		List<?> dmnList = ((DropObjectsRequest)req).getObjects();
    		
    		// A single domain anywhere in the list rejects the whole drop; an empty list or one
    		// without domains passes, leaving file checks to getDropObjectsCommand.
    		for (Object obj : dmnList){
    			if (obj instanceof IDomain){
    				return false;
    			}
    		}
    		return true;
    	}else{
    		return false;
    	}
    }
}
