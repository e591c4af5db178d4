/*
 * Renders the approval stamps of one workflow matter as an HTML table and returns it as the tag's
 * output. getTagData first picks a data source. Without systemMatterId it loads the master stamp
 * frames for flowId as of applyBaseDate, with no stamps. With systemMatterId it resolves the
 * matter status and loads frames plus non-cancelled stamps from the active, completed or archived
 * store. setTableInfo then walks the frames in rows of maxColumns, writing a node-name row and a
 * stamp row for each. The frame and stamp arrays, sizes and locale are shared fields, so loading
 * must run before rendering; any failure logs a warning and yields an empty string.
 */
package jp.co.eldeto.system.workflow.taglib;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.application.general.UserMatterStatus;
import jp.co.eldeto.foundation.workflow.application.general.condition.OperatorType;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterStatusModel;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.code.MatterStatus;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.ActvMatterStampList;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.ArcMatterStampList;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.CplMatterStampList;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.StampParamaterManager;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.condition.StampListSearchCondition;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampDataModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampFrameNodeModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampParamModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.column.StampDataType;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 *スタンプ一覧タグ
 *
 *属性:
 *systemMatterId
 *matterStatus
 *flowId
 *applyBaseDate
 *archiveMonth
 *maxColumns
 *sortDesc
 *disableNodeName
 *stampOnly
 */

public class WorkflowStampList extends AbstractStampTagHandler  {

	protected static Logger logger = Logger.getLogger(WorkflowStampList.class);

	/**
	 * シリアルバージョンID
	 */
	private static final long serialVersionUID = -1106612767004104403L;

	/**
	 * Set at the start of every getTagData call and passed to the parameter managers and the
	 * status lookup.
	 */
	private String localeId = null;
	/* 申請案件状態 */
	private String matterStatus = null;
	/* フローID */
	private String flowId = null;
	/* 未申請案件の基準日 */
	private String applyBaseDate = null;
	/* アーカイブ案件の書庫の月単位 */
	private String archiveMonth = null;
	/* 最大表示カラム*/
	private String maxColumns = null;
	/* 降順ソートフラグ*/
	private boolean sortDesc = false;
	/* ノード名非表示フラグ*/
	private boolean disableNodeName = false;
	/* stampOnlyフラグ*/
	private boolean stampOnly = false;

	/**
	 * Filled by exactly one of the set*Data loaders and read by setTableInfo; both must be
	 * non-null before rendering starts.
	 */
	private transient StampFrameNodeModel[] stampFrameModels = null;
	private transient StampDataModel[] stampDataModels = null;
	
	/**
	 * Blank-frame sizes assigned in setTableInfo, 74px when the parameter is empty; the cell
	 * writers read them, so they only hold real values once setTableInfo has begun.
	 */
	private String widthSize = "";
	private String heightSize = "";

	/**
	 * タグのプロパティmatterStatusを情報セットします
	 * 
	 * @param matterStatus プロパティ matterStatus
	 */
	public void setMatterStatus(String matterStatus) {
		this.matterStatus = matterStatus;
	}

	/**
	 * タグのプロパティflowIdを情報セットします
	 * 
	 * @param flowId プロパティ flowId
	 */
	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	/**
	 * タグのプロパティapplyBaseDateを情報セットします
	 * 
	 * @param applyBaseDate プロパティ applyBaseDate
	 */
	public void setApplyBaseDate(String applyBaseDate) {
		this.applyBaseDate = applyBaseDate;
	}

	/**
	 * タグのプロパティarchiveMonthを情報セットします
	 * 
	 * @param archiveMonth プロパティ archiveMonth
	 */
	public void setArchiveMonth(String archiveMonth) {
		this.archiveMonth = archiveMonth;
	}

	/**
	 * タグのプロパティmaxColumnsを情報セットします
	 * 
	 * @param maxColumns プロパティ maxColumns
	 */
	public void setMaxColumns(String maxColumns) {
		this.maxColumns = maxColumns;
	}
	
	/**
	 * タグのプロパティsortDescを情報セットします
	 * 
	 * @param sortDesc プロパティ sortDesc
	 */
	public void setSortDesc(String sortDesc) {
		// A blank value keeps the current value (false by default); parseBoolean is true only for
		// "true" in any case, so "yes" or "1" gives false.
		if(!ImartTag4WorkflowUtil.isBlank(sortDesc)) {
			this.sortDesc = Boolean.parseBoolean(sortDesc);
		}
	}

	/**
	 * タグのプロパティdisableNodeNameを情報セットします
	 * 
	 * @param disableNodeName プロパティ disableNodeName
	 */
	public void setDisableNodeName(String disableNodeName) {
		if(!ImartTag4WorkflowUtil.isBlank(disableNodeName)) {
			this.disableNodeName = Boolean.parseBoolean(disableNodeName);
		}
	}

	/**
	 * タグのプロパティstampOnlyを情報セットします
	 * 
	 * @param stampOnly プロパティ stampOnly
	 */
	public void setStampOnly(String stampOnly) {
		if(!ImartTag4WorkflowUtil.isBlank(stampOnly)) {
			this.stampOnly = Boolean.parseBoolean(stampOnly);
		}
	}

	/**
	 * スタンプ設定のテーブルタグを情報セットします
	 * 
	 */
	@Override
	protected void setTableHeader(){
		// Opens the table on a new line; the matching close comes from setTableFooter.
		tagData.append(ImartTag4WorkflowUtil.LINE_SEPARATOR);
		setTagData("<table cellpadding=\"5\" style=\"border-collapse:collapse;cellpadding:30px;border:0px;\">",2);
	}

	@Override
	public String getTagData(HttpServletRequest request, HttpServletResponse response) throws WorkflowException{

		localeId = WorkflowUtil.getLocale().toString();
		// A fresh builder on each call stops output from an earlier render of the same tag
		// instance from being repeated.
		tagData = new StringBuilder();

		// With neither a matter id nor a flow id there is nothing to look up, so the tag renders
		// nothing.
		if(ImartTag4WorkflowUtil.isBlank(systemMatterId)&&ImartTag4WorkflowUtil.isBlank(flowId)){
			logger.warn(WorkflowUtil.getMessage("IMW.STAMP.SRV.WRN.2001","",""));
			return "";
		}

		if(ImartTag4WorkflowUtil.isBlank(systemMatterId)){
			if(ImartTag4WorkflowUtil.isBlank(flowId)||ImartTag4WorkflowUtil.isBlank(applyBaseDate)){
				logger.warn(WorkflowUtil.getMessage("IMW.STAMP.SRV.WRN.2002",flowId,applyBaseDate));
				return "";
			}else{
				try{
					// The parsed date only checks the yyyy/MM/dd format; the original string is
					// what gets passed to the frame lookup.
					Date baseDate = WorkflowUtil.getTimeFromStr(applyBaseDate,"yyyy/MM/dd");
					if(baseDate == null){
						logger.warn(WorkflowUtil.getMessage("IMW.STAMP.SRV.WRN.2002",flowId,applyBaseDate));
						return "";
					}
					setUnApplyData();
				}catch(Throwable th){
					logger.warn(WorkflowUtil.getMessage("IMW.STAMP.SRV.WRN.2002",flowId,applyBaseDate),th);
					return "";
				}
			}
		}else{
			// setAppliedMatterData logs its own warning before returning false.
			if(!setAppliedMatterData()){
				return "";
			}
		}

		// Header, body and footer must be written in this order because each appends to the same
		// tagData buffer.
		setTableHeader();

		setTableInfo();

		setTableFooter();

		return tagData.toString();
	}

	/**
	 * Unapplied flows have no stamps yet, so the empty array makes every frame render as a blank
	 * cell, or as nothing when stampOnly is set.
	 */
	private void setUnApplyData() throws WorkflowException{
		ActvMatterStampList matter = new ActvMatterStampList();

		stampFrameModels = matter.getStampMasterFrameList(flowId,applyBaseDate,sortDesc);
		
		stampDataModels = new StampDataModel[0];
	}
	
	/**
	 * Active matters read transaction frames; the condition keeps only stamps whose CANCEL_FLAG
	 * equals the Disable value.
	 */
	private void setActvMatterData() throws WorkflowException{
		ActvMatterStampList matter = new ActvMatterStampList();

		stampFrameModels = matter.getStampTransactionFrameList(systemMatterId,sortDesc);

		//Stamp情報取得
		StampListSearchCondition<StampDataType> cond = new StampListSearchCondition<StampDataType>();
		cond.addCondition(StampDataType.CANCEL_FLAG, FlagStatus.Disable.toString(), OperatorType.EQ);
		stampDataModels = matter.getStampList(systemMatterId, cond);
	}
	
	/**
	 * The archive month selects which archive store ArcMatterStampList reads from; the stamp
	 * filter matches the other loaders.
	 */
	private void setArcMatterData(String archiveMonth) throws WorkflowException{
		ArcMatterStampList matter = new ArcMatterStampList(archiveMonth);

		stampFrameModels = matter.getStampResultFrameList(systemMatterId,sortDesc);
		
		//Stamp情報取得
		StampListSearchCondition<StampDataType> cond = new StampListSearchCondition<StampDataType>();
		cond.addCondition(StampDataType.CANCEL_FLAG, FlagStatus.Disable.toString(), OperatorType.EQ);
		stampDataModels = matter.getStampList(systemMatterId, cond);
	}
	
	/**
	 * Completed matters read result frames from the completed store with the same non-cancelled
	 * stamp filter.
	 */
	private void setCplMatterData() throws WorkflowException{
		CplMatterStampList matter = new CplMatterStampList();

		stampFrameModels = matter.getStampResultFrameList(systemMatterId,sortDesc);
		
		//Stamp情報取得
		StampListSearchCondition<StampDataType> cond = new StampListSearchCondition<StampDataType>();
		cond.addCondition(StampDataType.CANCEL_FLAG, FlagStatus.Disable.toString(), OperatorType.EQ);
		stampDataModels = matter.getStampList(systemMatterId, cond);
	}

	/**
	 * When node names are shown, the open name row is closed and a new row started, so stamps sit
	 * under their names. Otherwise the stamps go into the row opened in setTableInfo. A null entry
	 * marks a node without a stamp and becomes a bordered blank cell of the frame size.
	 */
	private void setStampDataLine(List<StampDataModel> stampDataList)throws WorkflowException{
		if(!disableNodeName){
			setTagData("</tr>",3);
			setTagData("<tr align=\"center\">",3);
		}
		for(StampDataModel stampData:stampDataList){
			if(stampData != null){
				setHeadCellData(getStampImage(stampData),"");
			}else{
				setBlankData("border:1px solid gray; width:" + widthSize + ";height:" + heightSize + ";");
			}
		}
	}
	
	/**
	 * Keyed by node id: if two stamps share a node, the later one in the array replaces the
	 * earlier, so each node shows at most one stamp.
	 */
	private Map<String,StampDataModel> convertStampDataMap(StampDataModel[] stampModels){
		Map<String,StampDataModel> stampMap = new HashMap<String,StampDataModel>();
		for(StampDataModel stampData:stampModels){
			stampMap.put(stampData.getNodeId(), stampData);
		}
		return stampMap;
	}

	/**
	 * テーブル要素設定関連情報
	 * 
	 * @throws WorkflowException
	 */
	private void setTableInfo()throws WorkflowException{
		
		// Entries are removed as nodes are matched; with stampOnly set, an empty map is the signal
		// to stop early.
		Map<String,StampDataModel> stampDataMap = convertStampDataMap(stampDataModels);
		StampParamaterManager paramManager = new StampParamaterManager(localeId);
		StampParamModel param = paramManager.getParameter();

		widthSize = param.getBlankFrameWidth().isEmpty()?"74px":param.getBlankFrameWidth();
		heightSize = param.getBlankFrameHeight().isEmpty()?"74px":param.getBlankFrameHeight();
		
		// Defaults to 6; a non-numeric attribute is rethrown as WorkflowException. With 0 or a
		// negative value, every node reaches the limit on its first add, so each cell gets its own
		// row.
		int maxColumns = 6;
		if(this.maxColumns!=null&&!this.maxColumns.isEmpty()){
			try{
				maxColumns = Integer.parseInt(this.maxColumns);
			}catch(Throwable th){
				logger.warn(WorkflowUtil.getMessage("IMW.CLI.WRN.3630","maxColumns",this.maxColumns),th);
				throw new WorkflowException("IMW.CLI.WRN.3630",th,"maxColumns",this.maxColumns);
			}
		}

		// No frames means only the header and footer are written.
		if(stampFrameModels.length > 0){
			// Start, end, sync, branch and confirm nodes get no stamp frame; node types that
			// getEnum does not recognise are skipped as well.
			List<NodeType> nodeTypeList = new ArrayList<NodeType>(7);
			nodeTypeList.add(NodeType.nodeTyp_Start);
			nodeTypeList.add(NodeType.nodeTyp_End);
			nodeTypeList.add(NodeType.nodeTyp_Sync_Start);
			nodeTypeList.add(NodeType.nodeTyp_Sync_End);
			nodeTypeList.add(NodeType.nodeTyp_Branch_Start);
			nodeTypeList.add(NodeType.nodeTyp_Branch_End);
			nodeTypeList.add(NodeType.nodeTyp_Confirm);

			List<StampDataModel> stampDataList = new ArrayList<StampDataModel>();

			// firstLineFlag stays true until one full row has been flushed; newLineFlag opens a
			// row only when a node actually gets a cell, so skipped nodes never leave empty rows.
			boolean firstLineFlag = true;
			boolean newLineFlag = true;
			for(StampFrameNodeModel model:stampFrameModels){
				if(model != null){
					NodeType nodeType = NodeType.getEnum(model.getNodeType());
					if(nodeType == null||nodeTypeList.contains(nodeType)){
						continue;
					}

					if(newLineFlag){
						setTagData("<tr align=\"center\">",3);
						newLineFlag = false;
					}

					String nodeId = model.getNodeId();
					// A matched stamp is queued for the stamp row. An unmatched node adds a null
					// placeholder unless stampOnly is set, in which case it gets no column at all.
					if(stampDataMap.containsKey(nodeId)){
						if(!disableNodeName){setHeadCellData(ImartTag4WorkflowUtil.escapeHTML(model.getNodeName()),"list_title_bg_center"); }
						stampDataList.add(stampDataMap.get(nodeId));
						stampDataMap.remove(nodeId);
					}else{
						if(!stampOnly){
							if(!disableNodeName){setHeadCellData(ImartTag4WorkflowUtil.escapeHTML(model.getNodeName()),"list_title_bg_center"); }
							stampDataList.add(null);
						}
					}
					// Example with maxColumns 6: the sixth queued node flushes its stamp row,
					// closes it and resets the list, so the seventh node opens a new row.
					if(stampDataList.size()>=maxColumns){
						firstLineFlag = false;
						setStampDataLine(stampDataList);
						setTagData("</tr>",3);
						stampDataList = new ArrayList<StampDataModel>();
						newLineFlag = true;
					}

					//スタンプデータを全部表示したら終わり
					if(stampOnly&&stampDataMap.isEmpty()){
						break;
					}
				}
			}
			
			//最後の処理
			if(!stampDataList.isEmpty()){
				//ノード名を表示し、複数行の場合は最終行の空きを埋める
				if(!disableNodeName&&!firstLineFlag){
					int blankCount = stampDataList.size();
					for(;blankCount<maxColumns;blankCount++){
						setBlankData(null);
					}
				}
				setStampDataLine(stampDataList);
				
				//複数行の場合は最終行の空きを埋める
				if(!firstLineFlag){
					// Pads the stamp row the same way, using blank cells that keep the frame
					// height.
					int blankCount = stampDataList.size();
					for(;blankCount<maxColumns;blankCount++){
						setBlankData("height:" + heightSize + ";");
					}
				}
				setTagData("</tr>",3);
			}
		}
	}

	/**
	 * スタンプ情報の設定
	 * 
	 * @return スタンプ画像と文字列のHTML
	 * @throws WorkflowException
	 */
	private String getStampImage(StampDataModel stampData) throws WorkflowException{

		// Looks up the stamp type's display settings; an unknown type gives an empty cell body.
		StampParamaterManager paramManager = new StampParamaterManager(localeId);
		StampParamModel.StampTypeModel typeModel = paramManager.getStampTypeModel(stampData.getStampType());
		if(typeModel == null){
			return "";
		}
		
		// 70px sizes and an empty image path are the fallbacks passed to getValue.
		String imageWidth = getValue(typeModel.getWidth(), "70px");
		String imageHeight = getValue(typeModel.getHeight(), "70px");
		String imgSrcSb = getValue(typeModel.getImagePath(), "");

		// The relative container lets the absolutely positioned text divs overlay the image.
		StringBuilder sb = new StringBuilder("<div style=\"position: relative; width: ");
		sb.append(imageWidth);
		sb.append(";\">");
		sb.append("<img src=\"");
		sb.append(imgSrcSb);
		sb.append("\" width=\""+imageWidth);
		sb.append("\" height=\""+imageHeight);
		sb.append("\"><br>");

		boolean varticalFlag  = false;
		// Vertical layout only when the configured flag parses as true.
		if(typeModel.getVerticalFlag()!= null && Boolean.parseBoolean(typeModel.getVerticalFlag())){
			varticalFlag = true;
		}
		
		// Up to three text overlays; each returns empty when its field type or string
		// configuration is missing.
		sb.append(getTargetFiledData(imageWidth,stampData.getStampStr1(),stampData.getStampStr1Type(),typeModel.getStampStr1(),varticalFlag));
		sb.append(getTargetFiledData(imageWidth,stampData.getStampStr2(),stampData.getStampStr2Type(),typeModel.getStampStr2(),varticalFlag));
		sb.append(getTargetFiledData(imageWidth,stampData.getStampStr3(),stampData.getStampStr3Type(),typeModel.getStampStr3(),varticalFlag));
		
		sb.append("</div>");

		return sb.toString();
	}

	private String getTargetFiledData(String imageWidth,String value,String filedType,StampParamModel.StampTypeModel.StampStringModel stringModel,boolean varticalFlag){
		if(filedType==null||filedType.isEmpty()||stringModel == null){
			return "";
		}

		// The first config whose id equals the field type supplies the maximum font size and
		// style. With no match both stay empty, and getSizeUnit receives 15px as its default.
		StampParamModel.StampTypeModel.StampStringModel.FieldTypeConfigModel[] typeConfigs = stringModel.getFieldTypeConfig();
		String maxFontSizeStr = "";
		String styleAtter  = "";
		for(StampParamModel.StampTypeModel.StampStringModel.FieldTypeConfigModel config:typeConfigs){
			if(filedType.equals(config.getId())){
				maxFontSizeStr = config.getMaxFontSize();
				styleAtter = config.getStyleAttr();
				break;
			}
		}
		
		String[] maxfontSizeUnit = getSizeUnit(maxFontSizeStr,new String[]{"15","px"});
		String fontUnit = "px";
		if(maxfontSizeUnit[1] != null&&!maxfontSizeUnit[1].isEmpty()){
			fontUnit = maxfontSizeUnit[1];
		}
		
		String printValue = "";
		if(value!=null){
			printValue = value;
		}
		double maxfontSize = Double.parseDouble(maxfontSizeUnit[0]);
		// The fitted size comes from the configured width, text and style, then is capped: a
		// computed 18 with a maximum of 15 becomes 15.
		double fontSize = cacluateFontSize(stringModel.getWidth(),printValue,styleAtter,varticalFlag);
		if(fontSize>maxfontSize){
			fontSize = maxfontSize;
		}
		
		// The text is escaped before createVarticalString, so markup added by the vertical layout
		// is not escaped.
		if(varticalFlag){
			printValue = createVarticalString(ImartTag4WorkflowUtil.escapeHTML(printValue),fontSize,fontUnit);
		}else{
			printValue = ImartTag4WorkflowUtil.escapeHTML(printValue);
		}
		
		StringBuilder sb = new StringBuilder("<div style=\"position: absolute; left: 0px; width: 100%; top:");
		// Vertical text uses the configured top as is; horizontal text is shifted by
		// positionAdjust based on how far the font shrank below the maximum.
		sb.append(varticalFlag?stringModel.getPosition():positionAdjust(stringModel.getPosition(),fontSize,maxfontSize));
		sb.append("; ");
		sb.append(styleAtter);
		sb.append("; font-size:");
		sb.append(String.valueOf(fontSize));
		sb.append(fontUnit);
		sb.append(";\">");
		sb.append(printValue);
		sb.append("</div>");
		
		return sb.toString();
		
	}
	
	/**
	 * Text is inserted unescaped: callers escape node names, while stamp markup from getStampImage
	 * must stay raw. An empty text gets the frame width and height so the cell keeps its size;
	 * non-empty text is top-aligned.
	 */
	private void setHeadCellData(String textValue,String clazz){
		StringBuffer sb = new StringBuffer("<td");

		if(clazz != null && !clazz.isEmpty()){
			sb.append(" class=\""+clazz+"\"");
		}
		sb.append(" style=\"border:1px solid gray;");

		if(textValue != null && !textValue.isEmpty()){
			sb.append(" vertical-align:top;");			
		}else{
			sb.append(" width:" + widthSize + "; height:" + heightSize + ";");			
		}
		sb.append("\" nowrap >");

		sb.append(textValue + "</td>");		

		setTagData(sb.toString(),4);
	}

	/**
	 * Writes a non-breaking space so the cell still renders; the style is added only when it is
	 * given.
	 */
	private void setBlankData(String styleAttribute){
		if(styleAttribute != null && !styleAttribute.isEmpty()){
			setTagData("<td style=\""+styleAttribute+"\" nowrap >&nbsp;</td>",4);
		}
		else{
			setTagData("<td nowrap >&nbsp;</td>",4);
		}
	}

	/**
	 * 案件状態に応じてスタンプ枠とスタンプ情報を取得します
	 * 
	 * @return 取得できた場合true
	 */
	private boolean setAppliedMatterData(){
		// statusModel stays null when matterStatus comes from the attribute; the archive branch
		// depends on this.
		UserMatterStatusModel statusModel = null;
		if(ImartTag4WorkflowUtil.isBlank(matterStatus)){
			UserMatterStatus userMatterStatus = new UserMatterStatus(localeId, "2");

			try {
				statusModel = userMatterStatus.getMatterStatus(systemMatterId);
			} catch (WorkflowException e) {
				logger.warn(WorkflowUtil.getMessage("IMW.STAMP.SRV.WRN.2006",systemMatterId));
				return false;
			}
			if(statusModel == null){
				logger.warn(WorkflowUtil.getMessage("IMW.STAMP.SRV.WRN.2006",systemMatterId));
				return false;
			}
			// The looked-up code is stored in the matterStatus field, so it remains set on this
			// tag instance after the call.
			matterStatus = statusModel.getMatterStatusCode();
		}

		// Codes that MatterStatus does not recognise are rejected with a warning.
		MatterStatus status = MatterStatus.getEnum(matterStatus);
		if(status == null){
			logger.warn(WorkflowUtil.getMessage("IMW.STAMP.SRV.WRN.2001",systemMatterId,matterStatus));
			return false;
		}

		// Each branch catches Throwable, so a failed load turns into a warning and empty output.
		switch(status){
		case matSts_Active:
			try{
				setActvMatterData();
				return true;
			}catch(Throwable th){
				logger.warn(WorkflowUtil.getMessage("IMW.STAMP.SRV.WRN.2003",systemMatterId,matterStatus),th);
				return false;
			}
		case matSts_Complete:
			try{
				setCplMatterData();
				return true;
			}catch(Throwable th){
				logger.warn(WorkflowUtil.getMessage("IMW.STAMP.SRV.WRN.2004",systemMatterId,matterStatus),th);
				return false;
			}
		case matSts_Archived:
			try{
				String archiveMonth =null;
				// The archiveMonth attribute takes priority. Without it, the month must come from
				// the status lookup, which fails when the status was supplied as an attribute.
				if(ImartTag4WorkflowUtil.isBlank(this.archiveMonth)){
					if(statusModel == null || ImartTag4WorkflowUtil.isBlank(statusModel.getArchiveMonth())){
						logger.warn(WorkflowUtil.getMessage("IMW.STAMP.SRV.WRN.2005",systemMatterId,matterStatus,this.archiveMonth));
						return false;	
					}
					archiveMonth = statusModel.getArchiveMonth();
				}else{
					archiveMonth = this.archiveMonth;
				}
				setArcMatterData(archiveMonth);
				return true;
			}catch(Throwable th){
				logger.warn(WorkflowUtil.getMessage("IMW.STAMP.SRV.WRN.2005",systemMatterId,matterStatus,this.archiveMonth),th);
				return false;
			}
		// Statuses other than active, complete and archived have no stamp store here.
		default:
			logger.warn(WorkflowUtil.getMessage("IMW.STAMP.SRV.WRN.2001",systemMatterId,matterStatus));
			return false;
		}
	}
}
