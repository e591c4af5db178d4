/*
 * Manages workflow route definitions kept in three database tables (routes, route details per
 * version and locale, and plugins per route version) plus one XML layout file per route version in
 * public storage. Read methods query SelectDao4RouteData and can enrich each detail with its
 * plugins and its parsed XML, while write methods go through UpdateDAOImpl. The "Family" methods
 * cascade to child rows and XML files and stage file changes between beginFileControl and
 * flushFileControl or abortFileControl: writes go to ".tmp" copies, and at flush the originals are
 * backed up as ".org", overwritten, and queued deletions run. A nested call sees isFileControl
 * already set and leaves begin, flush and abort to the outermost caller. The "WithAdjust" methods
 * also realign the date ranges of all versions of a route and locale, insert system-disabled
 * filler versions and hand cooperation data to FlowDataManager.
 */
package jp.co.eldeto.foundation.workflow.administrator;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.Env;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatterException;
import jp.co.eldeto.foundation.service.client.file.PublicStorage;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteCommentFileModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteFileModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteNodeDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteNodeFileModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RoutePluginDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteSwimlaneFileModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.RouteType;
import jp.co.eldeto.foundation.workflow.code.VersionStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowRuntimeException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.api.database.SelectDao4RouteData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.common.TargetType;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileIOException;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileManager;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlFileCacher;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.output.DOMOutputter;
import org.xml.sax.SAXException;

/**
 * ルートデータ、ルート詳細データ、ルートプラグインデータおよびルートXMLファイルを管理します。
 */
public class RouteDataManager extends AbstractBase {
    /**
     * Used both to join storage path segments and to turn the relative paths stored on detail rows
     * into absolute storage paths by prefixing them.
     */
    private static final String FILE_SEPARATOR = "/";
    /**
     * Serves twice: as the XML element name under the document root that holds the route, and as
     * the directory and file name for usual (non-template) routes.
     */
    private static final String XML_USUALLY_PREFIX = "route";
    /**
     * Directory and file name for template routes; template paths carry no version directory, so
     * every version of a template resolves to the same file.
     */
    private static final String XML_TEMPLATE_PREFIX = "route_template";
    private static final String ROUTE_FILE_EXTENSION = ".xml";
    /**
     * Encoding handed to writeOutXmlFile for every route XML written by this class.
     */
    private static final String ROUTE_FILE_ENCODING = "UTF-16";
    /**
     * Staged copy of a route file; every write lands here first and is copied over the real file
     * only at flush, and getRouteNodeData reads it in preference to the real file.
     */
    private static final String TEMPORARY_UPDATE_SUFFIX = ".tmp";
    /**
     * Backup copy made of an existing file at flush before it is overwritten, so it can be copied
     * back if a later copy fails.
     */
    private static final String TEMPORARY_BACKUP_SUFFIX = ".org";
    /**
     * Root of every route file path; e.g. a usual route becomes
     * im_workflow/data/<loginGroupId>/<master-file-dir>/route/<routeId>/<versionId>/route.xml.
     */
    private static final String ROUTE_XML_ROOT = "im_workflow" + FILE_SEPARATOR + "data";
    /**
     * True between beginFileControl and endFileControl; each public write method copies it to tell
     * whether it started the file control itself and so must flush or abort it.
     */
    private boolean isFileControl = false;
    /**
     * Maps an absolute target path to its ".tmp" staging path; its keys are the files
     * flushFileControl backs up, overwrites and evicts from the XML cache.
     */
    private HashMap<String, String> hashFileUpdate = null;
    /**
     * Absolute paths whose files are removed at flush; key and value are the same string, and a
     * later create or update of the same path removes the entry again.
     */
    private HashMap<String, String> hashFileDelete = null;
    /**
     * Directories of every file removed through deleteFile, each ending in a separator;
     * deleteDirectory tries to prune them and their empty parents.
     */
    private HashMap<String, String> hashDirDelete = null;
    
    // ルートバージョンID自動編集モード
    private enum ROUTE_VERSION_ADJUST_MODE {
        /**
         * Picks the FlowDataManager cooperation call at the end of adjustRouteDetailData; the date
         * realignment itself runs the same way for all three modes.
         */
        Create,     // 作成時
        Update,     // 更新時
        Delete;     // 削除時
    };

    /**
     * コンストラクタ。
     */
    public RouteDataManager(){
        // Passes null as the login group id, which then reaches every DAO constructor and, through
        // StringBuilder.append, every storage path built in this class.
        this(null);
    }
    
    /**
     * コンストラクタ。
     * ログイングループIDを指定します。
     * @param loginGroupId ログイングループID
     */
    public RouteDataManager(String loginGroupId){
        // The login group id given here is read back as the inherited loginGroupId field, which
        // scopes each DAO and forms one directory level of every route file path.
        super(loginGroupId, null);
    }
    
    //======================================================================
    // ルートデータ操作
    //======================================================================
    
    /**
     * 条件を指定してルートデータリストを取得します。
     * @param routeDataSearchConditionInfo ルートデータ検索条件情報
     * @return ルートモデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public RouteDataModel[] getRouteDataList(RouteDataSearchConditionInfo routeDataSearchConditionInfo) throws WorkflowException{
        // パラメータ不正をチェック
        if(routeDataSearchConditionInfo == null){
            // ERR.2200 is the code this class uses for every argument check; null is returned only
            // if the dispatcher hands control back instead of throwing.
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return null;
        }
        // A fresh DAO is created on every call and bound to the login group, so no connection or
        // query state is kept between calls.
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        try{
            // The null second argument means no access-right filter, which is how this differs
            // from getRouteDataListWithAccessAuth.
            return dao.getRouteDataList(routeDataSearchConditionInfo, null); 
        }
        catch(WorkflowDAOException ex){
            // Every read method in this class maps a DAO failure to ERR.2248 with the cause
            // attached.
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
    }
    
    /**
     * 条件を指定してルートデータリストを取得します。
     * @param ainfo ルートデータ検索条件情報
     * @param tm アクセス権のフィルタリング
     * @return ルートモデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public RouteDataModel[] getRouteDataListWithAccessAuth(RouteDataSearchConditionInfo ainfo, TargetModel... tm) throws WorkflowException{
        // An empty target list is rejected rather than read as "no filter", so callers wanting
        // unfiltered results must use the plain method.
        if(ainfo == null || tm == null || tm.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return null;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        try{
            return dao.getRouteDataList(ainfo, tm); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
    }
    
    /**
     * 条件を指定してルートデータリストを取得します。
     * @param ainfo ルートデータ検索条件情報
     * @param tm アクセス権（ロールのみ）のフィルタリング
     * @return ルートモデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public RouteDataModel[] getRouteDataListWithAccessRole(RouteDataSearchConditionInfo ainfo, String... tm) throws WorkflowException{
        if(ainfo == null || tm == null || tm.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return null;
        }
        
        // Each role code is wrapped as a ROLE-type TargetModel so the access-auth query can be
        // reused; e.g. roles ("r1","r2") become two targets with codes r1 and r2.
        ArrayList<TargetModel> works = new ArrayList<TargetModel>();
        for(int i = 0; i < tm.length; i++){
            TargetModel tmodel = new TargetModel();
            tmodel.setTargetType(TargetType.ROLE.toString());
            tmodel.setTargetCode(tm[i]);
            works.add(tmodel);
        }
        TargetModel[] pararms = new TargetModel[works.size()];
        pararms = works.toArray(pararms);

        // Delegation repeats the null and empty checks on the built array, which here is never
        // empty because tm was already checked.
        return getRouteDataListWithAccessAuth(ainfo, pararms);
    }
    
    /**
     * ルートIDを指定してルートデータリストを取得します。<br>
     * @param routeId ルートID
     * @return ルートモデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public RouteDataModel[] getRouteData(String routeId) throws WorkflowException{
        // An empty string is rejected the same way as null, so the DAO is never queried with a
        // blank key.
        if(routeId == null || routeId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return null;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        try{
            // Returns every row for the route, one per locale, as an array.
            return dao.getRouteData(routeId); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
    }
    
    /**
     * ルートID、ロケールIDを指定してルートデータを取得します。<br>
     * @param routeId ルートID
     * @param localeId ロケールID
     * @return ルートモデル
     * @throws WorkflowException ワークフローシステム例外
     */
    public RouteDataModel getRouteDataWithLocale(String routeId, String localeId) throws WorkflowException{
        if(routeId == null || routeId.isEmpty() || localeId == null || localeId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return null;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        RouteDataModel[] models;
        try{
            models = dao.getRouteDataWithLocale(routeId, localeId); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
        // Only the first row is returned; an empty result gives null, the same value as a failed
        // query, so callers cannot tell the two apart.
        return models.length == 0 ? null : models[0];
    }
    
    /**
     * ルート子要素（ルート詳細）を含めてルートデータ取得します。<br>
     * @param routeId ルートID
     * @return ルートモデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public RouteDataModel[] getRouteDataFamily(String routeId) throws WorkflowException{
        // Each returned row gets its details, plugins and parsed XML through setRouteDataChild,
        // which queries by that row's own route and locale.
        RouteDataModel[] models = getRouteData(routeId);
        if(models != null) {
            for(RouteDataModel tempData : models){ setRouteDataChild(tempData); }
        }
        return models;
    }
    
    /**
     * ルート子要素（ルート詳細）を含めてルートデータ取得します。<br>
     * @param routeId ルートID
     * @param localeId ロケールID
     * @return ルートモデル
     * @throws WorkflowException ワークフローシステム例外
     */
    public RouteDataModel getRouteDataFamilyWithLocale(String routeId, String localeId) throws WorkflowException{
        RouteDataModel model = getRouteDataWithLocale(routeId, localeId);
        // A missing row short-circuits here so setRouteDataChild is not run on null.
        if(model == null){ return null; }
        setRouteDataChild(model);
        return model;
    }
    
    /**
     * 条件を指定してルートデータの件数を取得します。
     * @param ainfo ルートデータ検索条件情報
     * @return ルートリストの件数
     * @throws WorkflowException ワークフローシステム例外
     */
    public int getRouteDataListCount(RouteDataSearchConditionInfo ainfo) throws WorkflowException{
        if(ainfo == null){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return 0;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        try{
            // Null filter again means the count is taken over all routes matching the condition
            // without access restriction.
            return dao.getRouteDataListCount(ainfo, null); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return 0;
        }
    }
    
    /**
     * 条件を指定してルートデータの件数を取得します。（アクセス権フィルタ付き版）<br>
     * @param ainfo ルートデータ検索条件情報
     * @param tm アクセス権のフィルタリング
     * @return ルートリストの件数
     * @throws WorkflowException ワークフローシステム例外
     */
    public int getRouteDataListCountWithAccessAuth(RouteDataSearchConditionInfo ainfo, TargetModel... tm) throws WorkflowException{
        if(ainfo == null || tm == null || tm.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return 0;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        try{
            // Same access-right filter as getRouteDataListWithAccessAuth so counts and pages stay
            // consistent.
            return dao.getRouteDataListCount(ainfo, tm); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return 0;
        }
    }
    
    /**
     * 条件を指定してルートデータの件数を取得します。（アクセス権フィルタ付き版）<br>
     * @param ainfo ルートデータ検索条件情報
     * @param tm アクセス権（ロールのみ）のフィルタリング
     * @return ルートリストの件数
     * @throws WorkflowException ワークフローシステム例外
     */
    public int getRouteDataListCountWithAccessRole(RouteDataSearchConditionInfo ainfo, String... tm) throws WorkflowException{
        if(ainfo == null || tm == null || tm.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return 0;
        }
        
        ArrayList<TargetModel> works = new ArrayList<TargetModel>();
        for(int i = 0; i < tm.length; i++){
            TargetModel tmodel = new TargetModel();
            tmodel.setTargetType(TargetType.ROLE.toString());
            tmodel.setTargetCode(tm[i]);
            works.add(tmodel);
        }
        TargetModel[] pararms = new TargetModel[works.size()];
        pararms = works.toArray(pararms);
        
        
        // Role codes are converted exactly as in getRouteDataListWithAccessRole before delegating.
        return getRouteDataListCountWithAccessAuth(ainfo, pararms);
    }
    
    /**
     * 指定したルートIDのレコード数を取得します。<br>
     * @param routeId ルートID
     * @return レコード数
     * @throws WorkflowException ワークフローシステム例外
     */
    public int getRouteDataCount(String routeId) throws WorkflowException{
        if(routeId == null || routeId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return 0;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        try{
            // Counts rows for the route across all locales.
            return dao.getRouteDataCount(routeId); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return 0;
        }
    }
    
    /**
     * ルートID、ロケールIDを指定してルートデータの件数を取得します。<br>
     * @param routeId ルートID
     * @param localeId ロケールID
     * @return レコード数
     * @throws WorkflowException ワークフローシステム例外
     */
    public int getRouteDataCountWithLocale(String routeId, String localeId) throws WorkflowException{
        if(routeId == null || routeId.isEmpty() || localeId == null || localeId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return 0;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        try{
            // Counts rows for one route and locale, so the result is normally 0 or 1.
            return dao.getRouteDataCountWithLocale(routeId, localeId); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return 0;
        }
    }
    
    /**
     * ルートデータを登録します。<br>
     * @param routeData ルートモデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public void createRouteData(RouteDataModel... routeData) throws WorkflowException{
        // Empty arrays are refused so the count check below never compares against zero.
        if(routeData == null || routeData.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
        try{
            // The insert count must equal the number of models; a partial insert is reported as
            // ERR.2245 without a cause, the same code used for DAO exceptions.
            int ret = dao.insert(routeData);
            if(ret != routeData.length){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2245") );
                return;
            }
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2245", ex) );
            return;
        }
    }
    
    /**
     * ルートデータを更新します。<br>
     * （ルート詳細以下の子要素は更新の対象外となります。）
     * @param routeData ルートモデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public void updateRouteData(RouteDataModel... routeData) throws WorkflowException{
        if(routeData == null || routeData.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
        try{
            int ret = dao.update(routeData);
            // Any count of at least one is accepted, so updating three models where only one row
            // matched is not reported; only zero updated rows is an error.
            if(ret < 1){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2246") );
                return;
            }
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2246", ex) );
            return;
        }
    }
    
    /**
     * ルートデータを削除します。<br>
     * @param routeData ルートモデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public void deleteRouteData(RouteDataModel... routeData) throws WorkflowException{
        if(routeData == null || routeData.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
        try{
            // The delete count is not checked, so deleting rows that do not exist passes silently;
            // the boolean argument is passed through to the DAO unchanged.
            dao.delete(routeData, true);
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2247", ex) );
            return;
        }
    }
    
    /**
     * ルートデータを配下の子要素を含めて登録します。
     * @param routeDataList ルートデータリスト
     * @throws WorkflowException ワークフローシステム例外
     */
    public void createRouteDataFamily(RouteDataModel... routeDataList) throws WorkflowException{
        // Applies to the array itself; null elements inside it fail on the key check below.
        if(routeDataList == null || routeDataList.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        // キー情報のチェック
        for(RouteDataModel model: routeDataList){
            String routeId = model.getRouteId();
            if(routeId == null || routeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
            String localeId = model.getLocaleId();
            if(localeId == null || localeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
        }
        
        // ファイル操作の開始
        boolean isGlobalFileControl = isFileControl;
        if(!isGlobalFileControl){
            beginFileControl();
        }
        // Route rows go in first, then each route's details with their plugins and XML files via
        // createRouteDataChild.
        try{
            // ルートデータの登録
            createRouteData(routeDataList);

            // 子要素を登録
            for(RouteDataModel tempData : routeDataList){ createRouteDataChild(tempData); }
        }
        catch(WorkflowException ex){
            // Only staged files are discarded here; database rows already inserted by this call
            // are not removed by this method.
            if(!isGlobalFileControl){ abortFileControl(); }
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2245", ex) );
            return;
        }
        // ファイル操作の終了
        if(!isGlobalFileControl){
            // Reached only when no exception escaped; copies staged XML files into place and runs
            // queued deletions.
            flushFileControl();
        }
    }
    
    /**
     * ルートデータを配下の子要素を含めて更新します。
     * @param routeDataList ルートデータリスト
     * @throws WorkflowException ワークフローシステム例外
     */
    public void updateRouteDataFamily(RouteDataModel... routeDataList) throws WorkflowException{
        if(routeDataList == null || routeDataList.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        // キー情報のチェック
        for(RouteDataModel model: routeDataList){
            String routeId = model.getRouteId();
            if(routeId == null || routeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
            String localeId = model.getLocaleId();
            if(localeId == null || localeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
        }
        
        // ファイル操作の開始
        boolean isGlobalFileControl = isFileControl;
        if(!isGlobalFileControl){
            beginFileControl();
        }
        // One DAO instance serves both the snapshot before the update and the reference counts
        // after it.
        SelectDao4RouteData selectDao = new SelectDao4RouteData(loginGroupId);
        try{
            // 配下のルート詳細をハッシュに格納（削除用）
            HashMap<String, RouteDetailDataModel> hashDetail = new HashMap<String, RouteDetailDataModel>();
            for(RouteDataModel model: routeDataList){
                String routeId = model.getRouteId();
                // Details are read for every locale of the route, not just the model's locale,
                // because a version's XML file is shared by all its locale rows.
                RouteDetailDataModel[] tempDataList = selectDao.getRouteDetailData(routeId);
                for(RouteDetailDataModel tempData : tempDataList){
                    String tempRouteId = tempData.getRouteId();
                    String tempRouteVersionId = tempData.getRouteVersionId();
                    String tempKey = tempRouteId + "\n" + tempRouteVersionId;
                    hashDetail.put(tempKey, tempData);
                }
            }
            
            // ルートデータ更新
            updateRouteData(routeDataList);

            // 配下のルート詳細を削除
            for(RouteDataModel tempData : routeDataList){ deleteRouteDataChild(tempData, false); }

            // 参照件数が０になったルートXMLファイルを削除
            ArrayList<RouteDetailDataModel> listTemp = new ArrayList<RouteDetailDataModel>();
            // A version's file is queued for deletion only when no detail row in any locale still
            // references its route and version id, since locale rows share one file.
            for(RouteDetailDataModel model : hashDetail.values()){
                String routeId = model.getRouteId();
                String routeVersionId = model.getRouteVersionId();
                int count = selectDao.getRouteDetailDataCount(routeId, routeVersionId);
                if(count == 0){ listTemp.add(model); }
            }
            RouteDetailDataModel[] modelTemp = new RouteDetailDataModel[listTemp.size()];
            modelTemp = listTemp.toArray(modelTemp);
            // deleteRouteFile only queues deletions and drops staged writes; the files are removed
            // at flush.
            deleteRouteFile(modelTemp);

            // 子要素を登録
            for(RouteDataModel tempData : routeDataList){ createRouteDataChild(tempData); }
        }
        catch(WorkflowException ex){
            if(!isGlobalFileControl){ abortFileControl(); }
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2246", ex) );
            return;
        }
        // ファイル操作の終了
        if(!isGlobalFileControl){
            flushFileControl();
        }
    }
    
    /**
     * ルートデータを配下の子要素を含めて削除します。
     * @param routeDataList ルートデータリスト
     * @throws WorkflowException ワークフローシステム例外
     */
    public void deleteRouteDataFamily(RouteDataModel... routeDataList) throws WorkflowException{
        if(routeDataList == null || routeDataList.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        // ファイル操作の開始
        boolean isGlobalFileControl = isFileControl;
        if(!isGlobalFileControl){
            beginFileControl();
        }
        SelectDao4RouteData selectDao = new SelectDao4RouteData(loginGroupId);
        try{
            // 配下のルート詳細をハッシュに格納（削除用）
            HashMap<String, RouteDetailDataModel> hashDetail = new HashMap<String, RouteDetailDataModel>();
            for(RouteDataModel model: routeDataList){
                String routeId = model.getRouteId();
                String localeId = model.getLocaleId();
                // Unlike the update path, the snapshot is limited to the model's locale, so
                // versions of other locales are only considered through the reference count below.
                RouteDetailDataModel[] tempDataList = selectDao.getRouteDetailDataWithLocale(routeId, localeId);
                for(RouteDetailDataModel tempData : tempDataList){
                    String tempRouteId = tempData.getRouteId();
                    String tempRouteVersionId = tempData.getRouteVersionId();
                    String tempKey = tempRouteId + "\n" + tempRouteVersionId;
                    hashDetail.put(tempKey, tempData);
                }
            }
            
            // ルートデータ削除
            deleteRouteData(routeDataList);

            // 配下のルート詳細を削除
            for(RouteDataModel tempData : routeDataList){ deleteRouteDataChild(tempData, true); }

            // 参照件数が０になったルートXMLファイルを削除
            ArrayList<RouteDetailDataModel> listTemp = new ArrayList<RouteDetailDataModel>();
            for(RouteDetailDataModel model : hashDetail.values()){
                String routeId = model.getRouteId();
                String routeVersionId = model.getRouteVersionId();
                // A count of zero after the deletion means no remaining locale uses this version,
                // so its XML file is no longer needed.
                int count = selectDao.getRouteDetailDataCount(routeId, routeVersionId);
                if(count == 0){ listTemp.add(model); }
            }
            RouteDetailDataModel[] modelTemp = new RouteDetailDataModel[listTemp.size()];
            modelTemp = listTemp.toArray(modelTemp);
            deleteRouteFile(modelTemp);
        }
        catch(WorkflowException ex){
            if(!isGlobalFileControl){ abortFileControl(); }
            // Failures here are reported with the update code ERR.2246, not the delete code used
            // by deleteRouteData.
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2246", ex) );
            return;
        }
        // ファイル操作の終了
        if(!isGlobalFileControl){
            flushFileControl();
        }
    }
    
    /**
     * ルートデータを登録し、配下のルート詳細をルートバージョンの自動調整を行いながら登録します。
     * @param routeDataList ルートデータリスト（ルートバージョンID自動編集対応）
     * @throws WorkflowException ワークフローシステム例外
     */
    public void createRouteDataWithAdjust(RouteDataModel... routeDataList) throws WorkflowException{
        // This method starts no file control of its own; file handling happens inside the called
        // detail methods.
        if(routeDataList == null || routeDataList.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        // キー情報のチェック
        for(RouteDataModel model: routeDataList){
            String routeId = model.getRouteId();
            if(routeId == null || routeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
            String localeId = model.getLocaleId();
            if(localeId == null || localeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
        }
        
        // ルートデータの登録
        createRouteData(routeDataList);
        
        // バージョン情報が設定されているデータは配下を含めて作成し、それ以外はハッシュに格納
        ArrayList<RouteDetailDataModel> listTarget = new ArrayList<RouteDetailDataModel>();
        // Routes arriving without details are collected under route+"\n"+locale, so the same route
        // and locale given twice yields one system-version check.
        HashMap<String, RouteDataModel> hashDetail = new HashMap<String, RouteDataModel>();
        for(RouteDataModel tempData : routeDataList){
            String tempRouteId = tempData.getRouteId();
            String tempLocaleId = tempData.getLocaleId();
            String tempRouteType = tempData.getRouteType();
            
            // キーをセット
            tempData.setRouteId(tempRouteId);
            tempData.setLocaleId(tempLocaleId);
            tempData.setRouteType(tempRouteType);
            
            RouteDetailDataModel[] models = tempData.getDetails();
            if(models == null || models.length  == 0){
                String tempKey = tempRouteId + "\n" + tempLocaleId;
                hashDetail.put(tempKey, tempData);
                continue;
            }
            // Details of all routes are flattened into one batch so the date adjustment runs once
            // over everything the caller supplied.
            for(RouteDetailDataModel model: models){
                listTarget.add(model);
            }
        }
        
        // 自動採番を行いながらルート詳細を登録
        RouteDetailDataModel[] listCreate = new RouteDetailDataModel[listTarget.size()];
        listCreate = listTarget.toArray(listCreate);
        // Skipped when empty because createRouteDetailDataWithAdjust treats an empty array as an
        // argument error.
        if (listCreate.length > 0){
            createRouteDetailDataWithAdjust(listCreate);
        }

        // 発行されたバージョンが一つも無いデータにシステム版を登録する。
        RouteDataModel[] listEdit = new RouteDataModel[hashDetail.size()];
        listEdit = hashDetail.values().toArray(listEdit);
        try{
            // A system-disabled version is added only for routes that still have no detail rows
            // for their locale in the database.
            createRouteDetailDataSystemDisabled(listEdit);
        }
        catch(IOException ex){
            // The IOException declared by createRouteDetailDataSystemDisabled is mapped to the
            // insert code ERR.2245.
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2245", ex) );
        }
    }
    
    /**
     * ルートデータを更新し、配下のルート詳細をルートバージョンの自動調整を行いながら更新します。
     * @param routeDataList ルートデータリスト（ルートバージョンID自動編集対応）
     * @throws WorkflowException ワークフローシステム例外
     */
    public void updateRouteDataWithAdjust(RouteDataModel... routeDataList) throws WorkflowException{
        if(routeDataList == null || routeDataList.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        // キー情報のチェック
        for(RouteDataModel model: routeDataList){
            String routeId = model.getRouteId();
            if(routeId == null || routeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
            String localeId = model.getLocaleId();
            if(localeId == null || localeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
        }
        
        // ルートデータの更新
        updateRouteData(routeDataList);
        
        // バージョン情報が設定されているデータは配下を含めて更新し、それ以外はハッシュに格納
        ArrayList<RouteDetailDataModel> listTarget = new ArrayList<RouteDetailDataModel>();
        HashMap<String, RouteDataModel> hashDetail = new HashMap<String, RouteDataModel>();
        for(RouteDataModel tempData : routeDataList){
            String tempRouteId = tempData.getRouteId();
            String tempLocaleId = tempData.getLocaleId();
            String tempRouteType = tempData.getRouteType();
            
            // キーをセット
            tempData.setRouteId(tempRouteId);
            tempData.setLocaleId(tempLocaleId);
            tempData.setRouteType(tempRouteType);
            
            RouteDetailDataModel[] models = tempData.getDetails();
            if(models == null || models.length  == 0){
                String tempKey = tempRouteId + "\n" + tempLocaleId;
                hashDetail.put(tempKey, tempData);
                continue;
            }
            for(RouteDetailDataModel model: models){
                listTarget.add(model);
            }
        }
        
        // 自動採番を行いながらルート詳細を更新
        RouteDetailDataModel[] listCreate = new RouteDetailDataModel[listTarget.size()];
        listCreate = listTarget.toArray(listCreate);
        if (listCreate.length > 0){
            // Details go through updateRouteDetailDataWithAdjust, which requires dates and a
            // version status on every model.
            updateRouteDetailDataWithAdjust(listCreate);
        }

        // 発行されたバージョンが一つも無いデータにシステム版を登録する。
        RouteDataModel[] listEdit = new RouteDataModel[hashDetail.size()];
        listEdit = hashDetail.values().toArray(listEdit);
        try{
            // Covers routes whose models carry no details; existing versions in the database
            // suppress the system version.
            createRouteDetailDataSystemDisabled(listEdit);
        }
        catch(IOException ex){
            // Mapped to the update code ERR.2246 here, unlike the create variant.
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2246", ex) );
        }
    }
    
    //======================================================================
    // ルート詳細データ操作
    //======================================================================
    
    /**
     * ルートID、検索条件を指定してルート詳細データリストを取得します。
     * @param routeId ルートID
     * @param rsearchCondition ルートデータ検索条件情報
     * @return ルート詳細モデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public RouteDetailDataModel[] getRouteDetailDataList(String routeId, RouteDataSearchConditionInfo rsearchCondition) throws WorkflowException{
        // routeId is not validated here and is passed to the DAO as given, so null or empty is
        // left to the DAO's own handling.
        if(rsearchCondition == null){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return null;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        try{
            // Null filter means the detail list is not restricted by access rights.
            return dao.getRouteDetailDataList(routeId, rsearchCondition, null); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
    }
    
    /**
     * ルートID、検索条件を指定してルート詳細データリストを取得します。<br>
     * （アクセス権フィルタ付き版）
     * @param routeId ルートID
     * @param ainfo ルートデータ検索条件情報
     * @param tm アクセス権のフィルタリング
     * @return ルート詳細モデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public RouteDetailDataModel[] getRouteDetailDataListWithAccessAuth(String routeId, RouteDataSearchConditionInfo ainfo, TargetModel... tm) throws WorkflowException{
        if(ainfo == null || tm == null || tm.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return null;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        try{
            // routeId reaches the DAO unchecked, as in the unfiltered variant.
            return dao.getRouteDetailDataList(routeId, ainfo, tm); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
    }
    
    /**
     * ルートID、検索条件を指定してルート詳細データリストを取得します。<br>
     * （アクセス権フィルタ付き版）
     * @param routeId ルートID
     * @param ainfo ルートデータ検索条件情報
     * @param tm アクセス権（ロールのみ）のフィルタリング
     * @return ルート詳細モデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public RouteDetailDataModel[] getRouteDetailDataListWithAccessRole(String routeId, RouteDataSearchConditionInfo ainfo, String... tm) throws WorkflowException{
        if(ainfo == null || tm == null || tm.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return null;
        }
        
        // Role codes become ROLE-type targets exactly as in the route-level role methods.
        ArrayList<TargetModel> works = new ArrayList<TargetModel>();
        for(int i = 0; i < tm.length; i++){
            TargetModel tmodel = new TargetModel();
            tmodel.setTargetType(TargetType.ROLE.toString());
            tmodel.setTargetCode(tm[i]);
            works.add(tmodel);
        }
        TargetModel[] pararms = new TargetModel[works.size()];
        pararms = works.toArray(pararms);


        return getRouteDetailDataListWithAccessAuth(routeId, ainfo, pararms);
    }
    
    /**
     * ルートID、ロケールIDを指定してルート詳細リストを取得します。
     * @param routeId ルートID
     * @param localeId ロケールID
     * @return ルート詳細モデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public RouteDetailDataModel[] getRouteDetailDataListWithLocale(String routeId, String localeId) throws WorkflowException{
        if(routeId == null || routeId.isEmpty() || localeId == null || localeId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return null;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        try{
            // Returns the details of one route and locale; the files are not read here.
            return dao.getRouteDetailDataListWithLocale(routeId, localeId); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
    }
    
    /**
     * ルートID、ロケールIDを指定してルート詳細リストを取得します。<br>
     * プラグイン要素も含みます。
     * @param routeId ルートID
     * @param localeId ロケールID
     * @return ルート詳細モデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public RouteDetailDataModel[] getRouteDetailDataListFamilyWithLocale(String routeId, String localeId) throws WorkflowException{
        RouteDetailDataModel[] models = getRouteDetailDataListWithLocale(routeId, localeId);
        // Each detail gets its plugins and, through setRouteDetailDataChild, its parsed XML file,
        // so this costs one plugin query and one file read per version.
        for(RouteDetailDataModel model: models){ setRouteDetailDataChild(model); }
        return models;
    }

    /**
     * ルートID、ロケールID、版状態を指定してルート詳細リストを取得します。
     * @param routeId ルートID
     * @param localeId ロケールID
     * @param versionStatuss 版状態
     * @return ルート詳細モデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public RouteDetailDataModel[] getRouteDetailDataListWithLocaleAndVersionStatuses(String routeId, String localeId, String... versionStatuss) throws WorkflowException{
        if(routeId == null || routeId.isEmpty() || localeId == null || localeId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return null;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        try{
            // The version statuses are passed straight to the DAO; an empty varargs array is
            // handed over as an empty array.
            return dao.getRouteDetailDataListWithLocale(routeId, localeId, versionStatuss); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
    }

    /**
     * ルートID、ロケールID、版状態を指定してルート詳細リストを取得します。<br>
     * プラグイン要素も含みます。
     * @param routeId ルートID
     * @param localeId ロケールID
     * @param versionStatuss 版状態
     * @return ルート詳細モデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public RouteDetailDataModel[] getRouteDetailDataListFamilyWithLocaleAndVersionStatuses(String routeId, String localeId, String... versionStatuss) throws WorkflowException{
        RouteDetailDataModel[] models = getRouteDetailDataListWithLocaleAndVersionStatuses(routeId, localeId, versionStatuss);
        // A null result from the argument check or a failed query is returned as null without
        // enrichment.
        if(models != null){
            for(RouteDetailDataModel model: models){ setRouteDetailDataChild(model); }
        }
        return models;
    }

    /**
     * ルートID、ルートバージョンIDを指定してルート詳細データを取得します。<br>
     * @param routeId ルートID
     * @param routeVersionId ルートバージョンID
     * @return ルート詳細モデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public RouteDetailDataModel[] getRouteDetailData(String routeId, String routeVersionId) throws WorkflowException{
        if(routeId == null || routeId.isEmpty() || routeVersionId == null || routeVersionId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return null;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        try{
            // データベースからデータ取得
            RouteDetailDataModel[] models = dao.getRouteDetailData(routeId, routeVersionId);
            // ルートXML情報をモデルに設定
            for(RouteDetailDataModel model: models){
                // ルートXMLファイルからルート情報を取得
                RouteFileModel models1 = getRouteXmlFileData(model);
                model.setRouteXmlFile(models1);
            }
            
            return models; 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
    }
    
    /**
     * ルートID、ルートバージョンID、ロケールIDを指定してルート詳細データを取得します。<br>
     * @param routeId ルートID
     * @param routeVersionId ルートバージョンID
     * @param localeId ロケールID
     * @return ルート詳細モデル
     * @throws WorkflowException ワークフローシステム例外
     */
    public RouteDetailDataModel getRouteDetailDataWithLocale(String routeId, String routeVersionId, String localeId) throws WorkflowException{
        if( routeId == null || routeId.isEmpty() ||
            routeVersionId == null || routeVersionId.isEmpty() ||
            localeId == null || localeId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return null;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        RouteDetailDataModel[] models;
        try{
            models = dao.getRouteDetailDataWithLocale(routeId, routeVersionId, localeId); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
        
        
        // No matching row gives null before any file is read.
        if(models.length == 0){ return null; }
        // ルートXML情報をモデルに設定
        RouteDetailDataModel model = models[0];
        // ルートXMLファイルからルート情報を取得
        RouteFileModel models1 = getRouteXmlFileData(model);
        // The file is parsed with this row's locale, so node names, comments and lane names come
        // out in that locale.
        model.setRouteXmlFile(models1);
        return model;
    }
    
    /**
     * ルートID、ルートバージョンIDを指定してルート詳細データを取得します。<br>
     * ルート詳細以下の子要素も含みます。
     * @param routeId ルートID
     * @param routeVersionId ルートバージョンID
     * @return ルート詳細モデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public RouteDetailDataModel[] getRouteDetailDataFamily(String routeId, String routeVersionId) throws WorkflowException{
        RouteDetailDataModel[] models = getRouteDetailData(routeId, routeVersionId);
        // Plugins are added only when the base query succeeded; XML is already attached, so
        // setRouteDetailDataChild does not re-read the file.
        if(models != null){
            for(RouteDetailDataModel model: models){ setRouteDetailDataChild(model); }
        }
        return models;
    }
    
    /**
     * データベースより、ルート詳細情報を取得します。<br>
     * ルート詳細以下の子要素も含みます。
     * @param routeId ルートID
     * @param routeVersionId ルートバージョンID
     * @param localeId ロケールID
     * @return ルート詳細モデル
     * @throws WorkflowException ワークフローシステム例外
     */
    public RouteDetailDataModel getRouteDetailDataFamilyWithLocale(String routeId, String routeVersionId, String localeId) throws WorkflowException{
        RouteDetailDataModel model = getRouteDetailDataWithLocale(routeId, routeVersionId, localeId);
        // Same null short-circuit as the route-level family read.
        if(model == null){ return null; }
        setRouteDetailDataChild(model);
        return model;
    }

    /**
     * ルートID、検索条件を指定してルート詳細データの件数を取得します。<br>
     * @param routeId ルートID
     * @param ainfo ルートデータ検索条件情報
     * @return ルート詳細リストの件数
     * @throws WorkflowException ワークフローシステム例外
     */
    public int getRouteDetailDataListCount(String routeId, RouteDataSearchConditionInfo ainfo) throws WorkflowException{
        if(ainfo == null){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return 0;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        int ret;
        try{
            // Null filter means the count is not restricted by access rights.
            ret = dao.getRouteDetailDataListCount(routeId, ainfo, null); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return 0;
        }
        return ret;
    }

    /**
     * ルートID、検索条件を指定してルート詳細データの件数を取得します。（アクセス権フィルタ付き版）<br>
     * @param routeId ルートID
     * @param ainfo ルートデータ検索条件情報
     * @param tm アクセス権のフィルタリング
     * @return ルート詳細リストの件数
     * @throws WorkflowException ワークフローシステム例外
     */
    public int getRouteDetailDataListCountWithAccessAuth(String routeId, RouteDataSearchConditionInfo ainfo, TargetModel... tm) throws WorkflowException{
        if(ainfo == null || tm == null || tm.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return 0;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        try{
            // Uses the same access filter as getRouteDetailDataListWithAccessAuth so counts match
            // the listed rows.
            return dao.getRouteDetailDataListCount(routeId, ainfo, tm);
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return 0;
        }
    }


    /**
     * ルートID、検索条件を指定してルート詳細データの件数を取得します。（アクセス権フィルタ付き版）<br>
     * @param routeId ルートID
     * @param ainfo ルートデータ検索条件情報
     * @param tm アクセス権（ロールのみ）のフィルタリング
     * @return ルート詳細リストの件数
     * @throws WorkflowException ワークフローシステム例外
     */
    public int getRouteDetailDataListCountWithAccessRole(String routeId, RouteDataSearchConditionInfo ainfo, String... tm) throws WorkflowException{
        if(ainfo == null || tm == null || tm.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return 0;
        }
        
        ArrayList<TargetModel> works = new ArrayList<TargetModel>();
        for(int i = 0; i < tm.length; i++){
            TargetModel tmodel = new TargetModel();
            tmodel.setTargetType(TargetType.ROLE.toString());
            tmodel.setTargetCode(tm[i]);
            works.add(tmodel);
        }
        TargetModel[] pararms = new TargetModel[works.size()];
        pararms = works.toArray(pararms);


        // Role codes are wrapped as ROLE targets before delegating.
        return getRouteDetailDataListCountWithAccessAuth(routeId, ainfo, pararms);
    }
    
    /**
     * ルートIDとロケールIDを指定して、対象のルート詳細リストの件数を取得します。<br>
     * @param routeId ルートID
     * @param  localeId ロケールID
     * @return ルート詳細リストの件数
     * @throws WorkflowException ワークフローシステム例外
     */
    public int getRouteDetailDataListCountWithLocale(String routeId, String localeId) throws WorkflowException{
        if(routeId == null || routeId.isEmpty() || localeId == null || localeId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return 0;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        try{
            // createRouteDetailDataSystemDisabled relies on this count to tell whether a route and
            // locale has any version at all.
            return dao.getRouteDetailDataCountWithLocale(routeId, localeId); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return 0;
        }
    }
    
    /**
     * ルートID、ルートバージョンIDを指定して、対象のルート詳細レコード数を取得します。<br>
     * @param routeId ルートID
     * @param routeVersionId ルートバージョンID
     * @return レコード数
     * @throws WorkflowException ワークフローシステム例外
     */
    public int getRouteDetailDataCount(String routeId, String routeVersionId) throws WorkflowException{
        if(routeId == null || routeId.isEmpty() || routeVersionId == null || routeVersionId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return 0;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        int ret;
        try{
            // The count spans all locales; the family methods use a zero here to decide that a
            // version's file and plugins are no longer referenced.
            ret = dao.getRouteDetailDataCount(routeId, routeVersionId); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return 0;
        }
        return ret;
    }
    
    /**
     * ルートID、ルートバージョンID、ロケールIDを指定して、対象のルート詳細レコード数を取得します。<br>
     * @param routeId ルートID
     * @param routeVersionId ルートバージョンID
     * @param localeId ロケールID
     * @return ルート詳細単位のレコード数
     * @throws WorkflowException ワークフローシステム例外
     */
    public int getRouteDetailDataCountWithLocale(String routeId, String routeVersionId, String localeId) throws WorkflowException{
        if( routeId == null || routeId.isEmpty() ||
            routeVersionId == null || routeVersionId.isEmpty() ||
            localeId == null || localeId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return 0;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        int ret;
        try{
            // Counts rows of one route, version and locale, so the result is normally 0 or 1.
            ret = dao.getRouteDetailDataCountWithLocale(routeId, routeVersionId, localeId); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return 0;
        }
        return ret;
    }

    /**
     * ルート詳細データを登録します。<br>
     * 配下の子要素およびXMLデータは登録の対象外とします。
     * @param routeDetailData ルート詳細モデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public void createRouteDetailData(RouteDetailDataModel... routeDetailData) throws WorkflowException{
        if(routeDetailData == null || routeDetailData.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
        try{
            int ret = dao.insert(routeDetailData);
            // The insert count must match the array length, otherwise ERR.2245 is reported without
            // a cause.
            if(ret != routeDetailData.length){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2245") );
                return;
            }
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2245", ex) );
            return;
        }
    }
    
    /**
     * ルート詳細データを更新します。<br>
     * （配下の子要素およびXMLデータは更新の対象外とします。）
     * @param routeDetailData ルート詳細モデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public void updateRouteDetailData(RouteDetailDataModel... routeDetailData) throws WorkflowException{
        if(routeDetailData == null || routeDetailData.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
        try{
            int ret = dao.update(routeDetailData);
            // Only zero updated rows is an error; fewer rows than models passes.
            if(ret < 1){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2246") );
                return;
            }
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2246", ex) );
            return;
        }
    }
    
    /**
     * ルート詳細データを削除します。<br>
     * 配下の子要素は削除の対象外とします。
     * @param routeDetailData ルート詳細モデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public void deleteRouteDetailData(RouteDetailDataModel... routeDetailData) throws WorkflowException{
        if(routeDetailData == null || routeDetailData.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
        try{
            // The delete count is not checked, so absent rows are not reported.
            dao.delete(routeDetailData, true);
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2247", ex) );
            return;
        }
    }
    
    /**
     * ルート詳細データを配下の子要素およびルートXMLファイルを含めて登録します。
     * @param rsModel ルート詳細データモデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public void createRouteDetailDataFamily(RouteDetailDataModel... rsModel) throws WorkflowException{
        // Applies to the array only; each element's keys are checked below.
        if(rsModel == null || rsModel.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        // キー情報のチェック
        for(RouteDetailDataModel model: rsModel){
            String routeId = model.getRouteId();
            if(routeId == null || routeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
            String routeVersionId = model.getRouteVersionId();
            if(routeVersionId == null || routeVersionId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
            String localeId = model.getLocaleId();
            if(localeId == null || localeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
        }
        
        // ファイル操作の開始
        boolean isGlobalFileControl = isFileControl;
        if(!isGlobalFileControl){
            beginFileControl();
        }
        try{
            // パスが設定されていないファイルにパスを設定
            for(RouteDetailDataModel model: rsModel){
                String status = model.getVersionStatus();
                String path = model.getRouteFilePath();
                RouteFileModel xml =  model.getRouteXmlFile();
                if(status == null || status.isEmpty() || VersionStatus.versionStatus_SystemDisabled.toString().equals(status)){
                    model.setRouteXmlFile(null);
                }
                else{
                    if(xml != null && (path == null || path.isEmpty())){
                        // The path depends on the route's type read from the database, so the
                        // route row must already exist; e.g. a usual route R1 version V1 gets
                        // im_workflow/data/<group>/<master>/route/R1/V1/route.xml.
                        path = createStandardRouteFilePath(model);
                        model.setRouteFilePath(path);
                    }
                }
            }
            
            // ルート詳細データの登録
            createRouteDetailData(rsModel);

            // 子要素を登録
            for(RouteDetailDataModel model : rsModel){ createRouteDetailDataChild(model); }
            
            // XMLファイルを作成
            createRouteFile(rsModel);

        }
        catch(WorkflowException ex){
            if(!isGlobalFileControl){ abortFileControl(); }
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2245", ex) );
            return;
        }
        // ファイル操作の終了
        if(!isGlobalFileControl){
            flushFileControl();
        }
    }
    
    /**
     * ルート詳細データを配下の子要素およびルートXMLファイルを含めて更新します。
     * @param routeDetailDataList ルート詳細データリスト
     * @throws WorkflowException ワークフローシステム例外
     */
    public void updateRouteDetailDataFamily(RouteDetailDataModel... routeDetailDataList) throws WorkflowException{
        if(routeDetailDataList == null || routeDetailDataList.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        // キー情報のチェック
        for(RouteDetailDataModel model: routeDetailDataList){
            String routeId = model.getRouteId();
            if(routeId == null || routeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
            String routeVersionId = model.getRouteVersionId();
            if(routeVersionId == null || routeVersionId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
            String localeId = model.getLocaleId();
            if(localeId == null || localeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
        }
        
        // ファイル操作の開始
        boolean isGlobalFileControl = isFileControl;
        if(!isGlobalFileControl){
            beginFileControl();
        }
        SelectDao4RouteData selectDao = new SelectDao4RouteData(loginGroupId);
        try{
            // 版状態が未設定またはシステム版のデータはXML情報をnullにする
            for(RouteDetailDataModel model: routeDetailDataList){
                String status = model.getVersionStatus();
                if(status == null || status.isEmpty() || VersionStatus.versionStatus_SystemDisabled.toString().equals(status)){
                    model.setRouteXmlFile(null);
                }
            }
            
            // 削除用データをハッシュに格納
            HashMap<String, RouteDetailDataModel> hashDelete = new HashMap<String, RouteDetailDataModel>();
            for(RouteDetailDataModel model: routeDetailDataList){
                String routeId = model.getRouteId();
                String routeVersionId = model.getRouteVersionId();
                String filePath = model.getRouteFilePath();
                RouteFileModel xmlFile = model.getRouteXmlFile();
                
                // 値の設定がしてない場合は元データを取得
                if(xmlFile == null || filePath == null || filePath.isEmpty()){
                    RouteDetailDataModel[] oldModels = selectDao.getRouteDetailData(routeId, routeVersionId);
                    for(RouteDetailDataModel oldModel: oldModels){
                        // 重複を除いて格納
                        String key = oldModel.getRouteId() + "\n" + oldModel.getRouteVersionId();
                        hashDelete.put(key, oldModel);
                    }
                }
            }
            
            // データの更新
            updateRouteDetailData(routeDetailDataList);

            // 子要素を削除
            for(RouteDetailDataModel model : routeDetailDataList){ deleteRouteDetailDataChild(model, false); }

            // 子要素を登録
            for(RouteDetailDataModel model : routeDetailDataList){ createRouteDetailDataChild(model); }

            // 元データのファイル情報をファイル削除リストに登録
            RouteDetailDataModel[] deleteModels = new RouteDetailDataModel[hashDelete.size()];
            deleteModels = hashDelete.values().toArray(deleteModels);
            // Queued deletions of the old files are cancelled again if the same path is rewritten
            // by updateRouteFile below.
            deleteRouteFile(deleteModels);
            
            // 更新用データをハッシュに格納
            HashMap<String, RouteDetailDataModel> hashUpdate = new HashMap<String, RouteDetailDataModel>();
            for(RouteDetailDataModel model: routeDetailDataList){
                String routeId = model.getRouteId();
                String routeVersionId = model.getRouteVersionId();
                String filePath = model.getRouteFilePath();
                RouteFileModel xmlFile = model.getRouteXmlFile();
                
                // 値の設定がしてない場合は対象外
                if(xmlFile == null || filePath == null || filePath.isEmpty()){ continue; }

                // キー情報が不足している場合は元データを取得
                String localeId = model.getLocaleId();
                if( routeId == null || routeId.isEmpty() ||
                    routeVersionId == null || routeVersionId.isEmpty() ||
                    localeId == null || localeId.isEmpty()){
                    RouteDetailDataModel[] oldModels = selectDao.getRouteDetailData(routeId, routeVersionId);
                    for(RouteDetailDataModel oldModel: oldModels){
                        // 重複を除いて格納
                        String key = oldModel.getRouteId() + "\n" + oldModel.getRouteVersionId();
                        hashUpdate.put(key, oldModel);
                    }
                    continue;
                }

                // 重複を除いて格納
                String key = routeId + "\n" + routeVersionId;
                // Keyed by route and version so several locale rows of one version write the file
                // once; the last model in the array wins.
                hashUpdate.put(key, model);
            }
            RouteDetailDataModel[] updateModels = new RouteDetailDataModel[hashUpdate.size()];
            updateModels = hashUpdate.values().toArray(updateModels);
            // updateRouteFile needs the real file or its staged copy to exist and writes the new
            // content to the staged copy.
            updateRouteFile(updateModels);
        }
        catch(WorkflowException ex){
            if(!isGlobalFileControl){ abortFileControl(); }
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2246", ex) );
            return;
        }
        // ファイル操作の終了
        if(!isGlobalFileControl){
            flushFileControl();
        }
    }

    /**
     * ルート詳細データを削除し、参照されなくなった子要素およびルートXMLファイルを削除します。
     * @param rsModel ルート詳細データリスト
     * @throws WorkflowException ワークフローシステム例外
     */
    public void deleteRouteDetailDataFamily(RouteDetailDataModel... rsModel) throws WorkflowException{
        if(rsModel == null || rsModel.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        // ファイル操作の開始
        boolean isGlobalFileControl = isFileControl;
        if(!isGlobalFileControl){
            beginFileControl();
        }
        SelectDao4RouteData selectDao = new SelectDao4RouteData(loginGroupId);
        try{
            // 削除用データをハッシュに格納
            HashMap<String, RouteDetailDataModel> hashDelete = new HashMap<String, RouteDetailDataModel>();
            for(RouteDetailDataModel model: rsModel){
                String routeId = model.getRouteId();
                String routeVersionId = model.getRouteVersionId();
                String localeId = model.getLocaleId();
                // The rows are read before deletion so their route, version and path survive for
                // the reference count and file removal.
                RouteDetailDataModel[] oldModels = selectDao.getRouteDetailDataWithLocale(routeId, routeVersionId, localeId);
                for(RouteDetailDataModel oldModel: oldModels){
                    // 重複を除いて格納
                    String key = oldModel.getRouteId() + "\n" + oldModel.getRouteVersionId();
                    hashDelete.put(key, oldModel);
                }
            }
            
            // データの削除
            deleteRouteDetailData(rsModel);

            // 参照件数が０になったデータの子要素を削除し、ファイル削除リストに登録
            ArrayList<RouteDetailDataModel> listTemp = new ArrayList<RouteDetailDataModel>();
            for(RouteDetailDataModel model : hashDelete.values()){
                String routeId = model.getRouteId();
                String routeVersionId = model.getRouteVersionId();
                // Plugins and the XML file belong to the version and are shared by all locales, so
                // they are removed only when the last locale row is gone.
                int count = selectDao.getRouteDetailDataCount(routeId, routeVersionId);
                if(count == 0){
                    listTemp.add(model);
                    deleteRouteDetailDataChild(model, true);
                }
            }
            RouteDetailDataModel[] deleteModels = new RouteDetailDataModel[listTemp.size()];
            deleteModels = listTemp.toArray(deleteModels);
            deleteRouteFile(deleteModels);
        }
        catch(WorkflowException ex){
            if(!isGlobalFileControl){ abortFileControl(); }
            // Reported with the delete code ERR.2247 after staged files are discarded.
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2247", ex) );
            return;
        }
        
        // ファイル操作の終了
        if(!isGlobalFileControl){
            flushFileControl();
        }
    }

    /**
     * ルートバージョンの自動調整を行いながらルート詳細データを登録します。
     * @param routeDetailDataList ルート詳細データリスト（ルートバージョンID自動編集対応）
     * @throws WorkflowException ワークフローシステム例外
     */
    public void createRouteDetailDataWithAdjust(RouteDetailDataModel... routeDetailDataList) throws WorkflowException{
        // Besides the keys, dates and a version status are required because the adjustment
        // computes with them.
        if(routeDetailDataList == null || routeDetailDataList.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        // キー情報、開始日、終了日、版状態のチェック
        for(RouteDetailDataModel model: routeDetailDataList){
            String routeId = model.getRouteId();
            if(routeId == null || routeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
            String routeVersionId = model.getRouteVersionId();
            if(routeVersionId == null || routeVersionId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
            String localeId = model.getLocaleId();
            if(localeId == null || localeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
            // Dates are strings in yyyy/MM/dd form; compareToDate below compares them as text.
            String startDate = model.getStartDate();
            if (startDate == null || startDate.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
            String limitDate = model.getLimitDate();
            if(limitDate == null || limitDate.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
            String status = model.getVersionStatus();
            if(status == null || status.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
        }
        
        // 常識的な範囲での開始日と終了日のチェックを行う。
        for(RouteDetailDataModel model: routeDetailDataList){
            String startDate = model.getStartDate();
            String limitDate = model.getLimitDate();
            // Every model reaching this loop has both dates set, having passed the checks above.
            if(startDate == null || limitDate == null){ continue; }

            // 開始日、終了日の前後関係チェック
            int ret = compareToDate(startDate, limitDate);
            if(ret > 0){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
        }
        
        // ファイル操作の開始
        boolean isGlobalFileControl = isFileControl;
        if(!isGlobalFileControl){
            beginFileControl();
        }
        try{
            // ルート詳細を登録
            createRouteDetailDataFamily(routeDetailDataList);

            // ルートバージョンIDの自動振り分け機能の呼び出し
            adjustRouteDetailData(routeDetailDataList, ROUTE_VERSION_ADJUST_MODE.Create);
        }
        catch(WorkflowException ex){
            if(!isGlobalFileControl){ abortFileControl(); }
            // A WorkflowException is rethrown unchanged after the abort, while the other three
            // exception types are wrapped as ERR.2245.
            throw ex;
        }
        catch(ParseException ex){
            if(!isGlobalFileControl){ abortFileControl(); }
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2245", ex) );
            return;
        }
        catch(IOException ex){
            if(!isGlobalFileControl){ abortFileControl(); }
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2245", ex) );
            return;
        }
        catch(DateTimeFormatterException ex){
            if(!isGlobalFileControl){ abortFileControl(); }
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2245", ex) );
            return;
        }
        // ファイル操作の終了
        if(!isGlobalFileControl){
            flushFileControl();
        }
    }
    
    /**
     * ルートバージョンの自動調整を行いながらルート詳細データを更新します。
     * @param rsModel ルート詳細データモデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public void updateRouteDetailDataWithAdjust(RouteDetailDataModel... rsModel) throws WorkflowException{
        // Same checks as the create variant; a model must carry its existing version id.
        if(rsModel == null || rsModel.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        // キー情報、開始日、終了日、版状態のチェック
        for(RouteDetailDataModel model: rsModel){
            String routeId = model.getRouteId();
            if(routeId == null || routeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
            String routeVersionId = model.getRouteVersionId();
            if(routeVersionId == null || routeVersionId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
            String localeId = model.getLocaleId();
            if(localeId == null || localeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
            String startDate = model.getStartDate();
            if (startDate == null || startDate.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
            String limitDate = model.getLimitDate();
            if(limitDate == null || limitDate.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
            String status = model.getVersionStatus();
            if(status == null || status.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
        }
        
        // 常識的な範囲での開始日と終了日のチェックを行う。
        for(RouteDetailDataModel model: rsModel){
            String startDate = model.getStartDate();
            String limitDate = model.getLimitDate();
            if(startDate == null || limitDate == null){ continue; }

            // 開始日、終了日の前後関係チェック
            int ret = compareToDate(startDate, limitDate);
            if(ret > 0){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
        }
        
        // ファイル操作の開始
        boolean isGlobalFileControl = isFileControl;
        if(!isGlobalFileControl){
            beginFileControl();
        }
        try{
            // ルート詳細を更新
            updateRouteDetailDataFamily(rsModel);

            // ルートバージョンIDの自動振り分け機能の呼び出し
            adjustRouteDetailData(rsModel, ROUTE_VERSION_ADJUST_MODE.Update);
        }
        catch(WorkflowException ex){
            if(!isGlobalFileControl){ abortFileControl(); }
            // Rethrown unchanged; date parse and IO failures become ERR.2246.
            throw ex;
        }
        catch(ParseException ex){
            if(!isGlobalFileControl){ abortFileControl(); }
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2246", ex) );
            return;
        }
        catch(IOException ex){
            if(!isGlobalFileControl){ abortFileControl(); }
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2246", ex) );
            return;
        }
        catch(DateTimeFormatterException ex){
            if(!isGlobalFileControl){ abortFileControl(); }
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2246", ex) );
            return;
        }
        // ファイル操作の終了
        if(!isGlobalFileControl){
            flushFileControl();
        }
    }

    /**
     * ルートバージョンIDの自動振り分け機能付き削除処理。
     * ※ルートデータテーブルにレコードが無い場合はエラーになります。
     * @param rsModel ルート詳細データリスト（ルートバージョンID自動編集対応）
     * @throws WorkflowException ワークフローシステム例外
     */
    public void deleteRouteDetailDataWithAdjust(RouteDetailDataModel... rsModel) throws WorkflowException{
        // Dates and status are not needed for deletion; only route and version ids are checked.
        if(rsModel == null || rsModel.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        // キー情報のチェック
        for(RouteDetailDataModel model: rsModel){
            String routeId = model.getRouteId();
            if(routeId == null || routeId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
            String routeVersionId = model.getRouteVersionId();
            if(routeVersionId == null || routeVersionId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
        }

        // 登録データの存在チェック
        for(RouteDetailDataModel model: rsModel){
            // ルートテーブル、ルート詳細テーブルを毎回チェックする。
            String routeId = model.getRouteId();
            // Both tables are queried per model even when several models share a route, and a
            // missing route or version is thrown directly instead of going through the dispatcher.
            int count = getRouteDataCount(routeId);
            if(count == 0){
                throw new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2247");
            }

            String routeVersionId = model.getRouteVersionId();
            count = getRouteDetailDataCount(routeId, routeVersionId);
            if(count == 0){
                throw new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2247");
            }
        }
        
        // ファイル操作の開始
        boolean isGlobalFileControl = isFileControl;
        if(!isGlobalFileControl){
            beginFileControl();
        }
        try{
            // ルート詳細を削除
            deleteRouteDetailDataFamily(rsModel);

            // ルートバージョンIDの自動振り分け機能の呼び出し
            adjustRouteDetailData(rsModel, ROUTE_VERSION_ADJUST_MODE.Delete);
        }
        catch(WorkflowException ex){
            if(!isGlobalFileControl){ abortFileControl(); }
            // Rethrown unchanged after discarding staged files; other failures become ERR.2247.
            throw ex;
        }
        catch(ParseException ex){
            if(!isGlobalFileControl){ abortFileControl(); }
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2247", ex) );
            return;
        }
        catch(IOException ex){
            if(!isGlobalFileControl){ abortFileControl(); }
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2247", ex) );
            return;
        }
        catch(DateTimeFormatterException ex){
            if(!isGlobalFileControl){ abortFileControl(); }
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2247", ex) );
            return;
        }
        // ファイル操作の終了
        if(!isGlobalFileControl){
            flushFileControl();
        }
    }
    
    //======================================================================
    // ルートプラグイン操作
    //======================================================================
    
    /**
     * ルートID、ルートバージョンIDを指定して、対象のもつプラグイン要素のリストを取得します。<br>
     * @param routeId ルートID
     * @param routeVersionId ルートバージョンID
     * @return ルートプラグインモデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public RoutePluginDataModel[] getRoutePluginData(String routeId, String routeVersionId) throws WorkflowException{
        if(routeId == null || routeId.isEmpty() || routeVersionId == null || routeVersionId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return null;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        try{
            // Returns all plugins of the version across all nodes.
            return dao.getRoutePluginData(routeId, routeVersionId); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
    }
    
    /**
     * ルートID、ルートバージョンID、ノードIDを指定してルートプラグインリストを取得します。<br>
     * @param routeId ルートID
     * @param routeVersionId ルートバージョンID
     * @param nodeId ノードID
     * @return 対象のルートプラグインモデルリスト
     * @throws WorkflowException ワークフローシステム例外
     */
    public RoutePluginDataModel[] getRoutePluginDataWithNode(String routeId, String routeVersionId, String nodeId) throws WorkflowException{
        if(routeId == null || routeId.isEmpty() || routeVersionId == null || routeVersionId.isEmpty() || nodeId == null || nodeId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return null;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        try{
            // Narrows to the plugins of a single node of the version.
            return dao.getRoutePluginDataWithNode(routeId, routeVersionId, nodeId); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
    }

    /**
     * ルートID、ルートバージョンIDを指定して、対象のルートプラグインの件数を取得します。<br>
     * @param routeId ルートID
     * @param routeVersionId ルートバージョンID
     * @return レコード数
     * @throws WorkflowException ワークフローシステム例外
     */
    public int getRoutePluginDataCount(String routeId, String routeVersionId) throws WorkflowException{
        if(routeId == null || routeId.isEmpty() || routeVersionId == null || routeVersionId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return 0;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        int ret = 0;
        try{
            // The count is initialised to 0, so a dispatcher that returns still yields 0 here.
            ret = dao.getRoutePluginDataCount(routeId, routeVersionId); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return 0;
        }
        return ret;
    }
    
    /**
     * ルートID、ルートバージョンID、ノードIDを指定して、対象のルートプラグインの件数を取得します。<br>
     * @param routeId ルートID
     * @param routeVersionId ルートバージョンID
     * @param nodeId ノードID
     * @return レコード数
     * @throws WorkflowException ワークフローシステム例外
     */
    public int getRoutePluginDataCountWithNode(String routeId, String routeVersionId, String nodeId) throws WorkflowException{
        if(routeId == null || routeId.isEmpty() || routeVersionId == null || routeVersionId.isEmpty() || nodeId == null || nodeId.isEmpty()){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return 0;
        }
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        int ret = 0;
        try{
            ret = dao.getRoutePluginDataCountWithNode(routeId, routeVersionId, nodeId); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return 0;
        }
        return ret;
    }
    
    /**
     * ルートプラグインを登録します。<br>
     * @param routePlugList ルートプラグインモデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public void createRoutePluginData(RoutePluginDataModel... routePlugList) throws WorkflowException{
        if(routePlugList == null || routePlugList.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
        try{
            // The insert count must equal the number of plugins.
            int ret = dao.insert(routePlugList);
            if(ret != routePlugList.length){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2245") );
                return;
            }
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2245", ex) );
            return;
        }
    }

    /**
     * ルートプラグインを更新します。<br>
     * @param routePlugList ルートプラグインモデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public void updateRoutePluginData(RoutePluginDataModel... routePlugList) throws WorkflowException{
        if(routePlugList == null || routePlugList.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
        try{
            int ret = dao.update(routePlugList);
            // Only zero updated rows is an error.
            if(ret < 1){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2246") );
                return;
            }
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2246", ex) );
            return;
        }
    }

    /**
     * ルートプラグインを削除します。<br>
     * @param routePlugList ルートプラグインモデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public void deleteRoutePluginData(RoutePluginDataModel... routePlugList) throws WorkflowException{
        if(routePlugList == null || routePlugList.length == 0){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return;
        }
        UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
        try{
            // The DAO receives the models as given, including ones that set only some key fields,
            // as deleteRouteDetailDataChild does.
            dao.delete(routePlugList, true);
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2247", ex) );
            return;
        }
    }
    
    /**
     * コメント，レーンなどを含まないルートノードを取得します。<br>
     * ノードは開始ノードから遷移順に並べて返します。
     * @param rdModel ルート詳細データモデル
     * @return ルートノードモデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    public RouteNodeDataModel[] getRouteNodeData(RouteDetailDataModel rdModel) throws WorkflowException{
        // Unlike the other readers, null is returned both for bad input and for a version with no
        // path, while a file without a route element gives an empty array.
        if(rdModel == null){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
            return null;
        }
        try{
            // XMLファイルのパスを取得
            String filePath = rdModel.getRouteFilePath();
            if(filePath == null || filePath.isEmpty()){ return null; }

            // XmlNodeの生成
            WorkflowFileManager manager = new WorkflowFileManager();
            DOMOutputter outputter = new DOMOutputter();
            // ファイルパスをマスタ領域の絶対パスに編集
            filePath = FILE_SEPARATOR + filePath;

            // 更新がある場合はテンポラリファイルを対象とする
            String path = filePath + TEMPORARY_UPDATE_SUFFIX;
            // A staged ".tmp" copy is read when present, so an open file control sees its own
            // pending changes.
            if(isExistsFile(path, true)){
                filePath = path;
            }
            
            // ファイルからDocumentインスタンス生成
            Document document = manager.readXmlFile(filePath);
            // DOMInfoを生成
            DOMInfo domInfo = DOMBuilder.newInstance(outputter.output(document));
            // XmlNodeを生成
            XmlNode rootNode = new XmlNode(domInfo.getRootNode());
            
            String routeId = rdModel.getRouteId();
            String routeVersionId = rdModel.getRouteVersionId();
            String localeId = rdModel.getLocaleId();
            
            // Maps the type text written in the XML to the NodeType code; a type missing from
            // setNodeTypeKey maps to null.
            HashMap<String, String> hashNodeType = new HashMap<String, String>();
            setNodeTypeKey(hashNodeType);
            HashMap<String, RouteNodeDataModel> hashNode = new HashMap<String, RouteNodeDataModel>();
            ArrayList<RouteNodeDataModel> listTemp = new ArrayList<RouteNodeDataModel>();
            // Only the first route element is read; a file without one gives an empty result, not
            // null.
            XmlNode[] baseNode = rootNode.select(XML_USUALLY_PREFIX);
            if(baseNode.length == 0){ return new RouteNodeDataModel[0]; }

            // 対象ルートの情報を格納する。
            String startTypeFormula = NodeType.nodeTyp_Start.toString();
            String startTemplateTypeFormula = NodeType.nodeTyp_Template_Start.toString();
            XmlNode[] nodeLists = baseNode[0].select("node");
            // A node missing its classify, type or attribute element is skipped entirely, so it is
            // never placed in hashNode and links to it are ignored.
            for(XmlNode nodeList : nodeLists){
                RouteNodeDataModel dModel = new RouteNodeDataModel();
                dModel.setRouteId(routeId);
                dModel.setRouteVersionId(routeVersionId);
                dModel.setLocaleId(localeId);
                String nodeId = nodeList.getString("id", "");
                dModel.setNodeId(nodeId);
                
                XmlNode[] classify = nodeList.select("classify");
                if(classify.length == 0){ continue; }
                // ノード種別
                XmlNode[] nodeType = classify[0].select("type");
                if(nodeType.length == 0){ continue; }
                String tempKey = nodeType[0].getValue("");
                tempKey = hashNodeType.get(tempKey);
                dModel.setNodeType(tempKey);
                
                // トレースID
                XmlNode[] attrib = nodeList.select("attribute");
                if(attrib.length == 0){ continue; }
                XmlNode[] nodeTraceIds = attrib[0].select("traceId");
                if(nodeTraceIds.length > 0){
                    String str = nodeTraceIds[0].getValue("");
                    dModel.setTraceId(str);
                }
                else{
                    dModel.setTraceId("");
                }
                
                // 名称
                dModel.setNodeName("");
                // Every name with no locale or with this locale overwrites the previous one, so
                // the last matching name in document order wins.
                XmlNode[] nodeName = nodeList.select("name");
                for(XmlNode name : nodeName){
                    // 各ロケール用対応
                    String locale = name.getString("locale");
                    if(locale == null || locale.isEmpty() || localeId.equals(locale)){
                        String str = name.getValue("");
                        dModel.setNodeName(str);
                    }
                }
                
                // ルートテンプレートID
                XmlNode[] nodeRouteTemplateId = nodeList.select("routeTemplateId");
                if(nodeRouteTemplateId.length > 0){
                    String str = nodeRouteTemplateId[0].getValue("");
                    dModel.setRouteTemplateId(str);
                }
                
                // 遷移元ノード
                // ------
                // 遷移先ノード
                ArrayList<String> listPreviousNodeId = new ArrayList<String>();
                ArrayList<String> listNextNodeId = new ArrayList<String>();
                XmlNode[] nodeRoutes = nodeList.select("route");
                for(XmlNode nodeRoute : nodeRoutes){
                    XmlNode[] nodeRoutePrevus = nodeRoute.select("previous");
                    for(XmlNode nodeRoutePrevu : nodeRoutePrevus){
                        XmlNode[] nodeIds = nodeRoutePrevu.select("nodeId");
                        for(XmlNode nodeIdTemp : nodeIds){
                            String str = nodeIdTemp.getValue("");
                            listPreviousNodeId.add(str);
                        }
                    }
                    XmlNode[] nodeRouteNexts = nodeRoute.select("next");
                    for(XmlNode nodeRouteNext : nodeRouteNexts){
                        XmlNode[] nodeIds = nodeRouteNext.select("nodeId");
                        for(XmlNode nodeIdTemp : nodeIds){
                            String str = nodeIdTemp.getValue("");
                            listNextNodeId.add(str);
                        }
                    }
                }
                
                String[] sTemp = new String[listPreviousNodeId.size()];
                sTemp = listPreviousNodeId.toArray(sTemp);
                dModel.setPreviousNodeIds(sTemp);
                
                sTemp = new String[listNextNodeId.size()];
                sTemp = listNextNodeId.toArray(sTemp);
                dModel.setNextNodeIds(sTemp);
                
                // 遷移元の無いノード、または開始ノードは探索の起点とする。
                if(listPreviousNodeId.size() == 0 || startTypeFormula.equals(tempKey) || startTemplateTypeFormula.equals(tempKey)){
                    // 開始ノードを保持するリスト
                    listTemp.add(dModel);
                }
                // 全てのノードはモデルインスタンスとしてハッシュに格納しておく。
                hashNode.put(nodeId, dModel);
            }
            
            // 確定したノードを遷移順に格納するリスト
            ArrayList<RouteNodeDataModel> listCheck = new ArrayList<RouteNodeDataModel>();
            // 遷移元が複数あるノードの、未確定の遷移元の残数
            HashMap<String, Integer> hashEndMergeNodeId = new HashMap<String, Integer>();
            
            // Confirm-type nodes are the ones placed right after the node that reaches them,
            // instead of at the end of the result.
            String endTypeFormula = NodeType.nodeTyp_Confirm.toString();
            // listTemp works as the queue of nodes ready to emit; each pass takes the head,
            // appends it to the result and removes it from hashNode so it is never emitted twice.
            while(listTemp.size() > 0){
                // 確定ノードを取得
                RouteNodeDataModel dModel = listTemp.remove(0);
                listCheck.add(dModel);
                hashNode.remove(dModel.getNodeId());

                // 確定ノードの次ノードを探索対象に設定する。
                String[] nextNodeId = dModel.getNextNodeIds();
                // A node whose next ids were never set has nothing further to queue.
                if(nextNodeId == null){ continue; }
                // 探索対象は先頭から順に追加する。
                int addIndex1 = 0;
                // 確認ノードは現在確定しているノードの次にセットする。
                int checkLength = listCheck.size();
                // Confirm leaves are inserted from here on, i.e. immediately after the nodes
                // confirmed so far, keeping their relative order.
                int addIndex2 = checkLength;
                for(String str : nextNodeId){
                    // Successors already emitted, skipped during parsing or missing from the file
                    // are not in hashNode and are ignored.
                    RouteNodeDataModel dModel2 = hashNode.get(str);
                    if(dModel2 == null){
                        // 処理済み、または存在しないノードは対象外
                        continue;
                    }
                    String[] nextNodeList = dModel2.getNextNodeIds();
                    String[] previousNodeList = dModel2.getPreviousNodeIds();
                    int nextCount = nextNodeList == null ? 0 : nextNodeList.length;
                    int previousCount = previousNodeList == null ? 0 : previousNodeList.length;
                    // 遷移先の存在しないノードはその場で確定する。
                    if(nextCount == 0){
                        // A leaf is emitted at once: e.g. with result [S, A] and A leading to
                        // confirm leaf C and end leaf E, C goes in at index 2 and E at the tail.
                        if(endTypeFormula.equals(dModel2.getNodeType())){
                            listCheck.add(addIndex2++, dModel2);
                        }
                        else{
                            listCheck.add(dModel2);
                        }
                        hashNode.remove(dModel2.getNodeId());
                    }
                    else{
                        // 遷移元が一つ以下であれば探索対象に追加する。
                        if(previousCount <= 1){
                            // Successors go to the front of the queue in their listed order, so
                            // next ids [B, C] are processed B then C before older queued nodes,
                            // giving depth-first order.
                            listTemp.add(addIndex1++, dModel2);
                        }
                        else if(hashEndMergeNodeId.containsKey(str)){
                            // 既に遷移元ノードのどれかが確定している場合は、
                            // 現状のカウンタより１減算。
                            // ０になる場合は他の遷移元ノードが全て確定しているという判定。
                            int dispose = hashEndMergeNodeId.get(str) - 1;
                            // Merge nodes wait for all predecessors; e.g. with three previous ids
                            // the first arrival stores 2, the second stores 1, and the third
                            // reaches 0 and queues the node.
                            if(dispose == 0){
                                listTemp.add(addIndex1++, dModel2);
                                hashEndMergeNodeId.remove(str);
                            }
                            else{
                                // カウンター減算
                                hashEndMergeNodeId.put(str, dispose);
                            }
                        }
                        else{
                            // カウンターは遷移元の数より１減算。
                            int dispose = previousCount - 1;
                            // First arrival at a merge node stores its predecessor count minus
                            // one, the arrivals still needed.
                            hashEndMergeNodeId.put(str, dispose);
                        }
                    }
                }
            }
            
            // Only emitted nodes are returned; nodes left waiting at a merge that was never fully
            // reached are dropped.
            RouteNodeDataModel[] dModels = new RouteNodeDataModel[listCheck.size()];
            dModels = listCheck.toArray(dModels);
            return dModels;
        }
        catch(WorkflowFileIOException ex){
            // Storage, XML parse, IO and runtime failures all become the read code ERR.2248.
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
        catch(JDOMException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
        catch(IOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
        catch(WorkflowRuntimeException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
    }
    
    /**
     * ルートXMLファイルを解析し、RouteFileModelを取得します。<br>
     * @param rdModel ルート詳細モデル
     * @return ルート詳細
     * @throws WorkflowException ワークフローシステム例外
     */
    private RouteFileModel getRouteXmlFileData(RouteDetailDataModel rdModel) throws WorkflowException{
        try{
            String routeVersion = rdModel.getVersionStatus();
            String filePath = rdModel.getRouteFilePath();
            // System-disabled versions and versions without status or path have no file, so null
            // is returned without any storage access.
            if(routeVersion == null || routeVersion.isEmpty() || VersionStatus.versionStatus_SystemDisabled.toString().equals(routeVersion) || filePath == null || filePath.isEmpty()){ return null; }

            // XmlNodeの生成
            WorkflowFileManager manager = new WorkflowFileManager();
            DOMOutputter outputter = new DOMOutputter();
            // ファイルパスをマスタ領域の絶対パスに編集
            filePath = FILE_SEPARATOR + filePath;
            
            // ファイルからDocumentインスタンス生成
            Document document = manager.readXmlFile(filePath);
            // DOMInfoを生成
            DOMInfo domInfo = DOMBuilder.newInstance(outputter.output(document));
            // XmlNodeを生成
            XmlNode rootNode = new XmlNode(domInfo.getRootNode());
            
            // The ids from the database row override those read from the file, since template
            // files store an empty version attribute.
            RouteFileModel rtModel = getRouteXmlFileDataWithXmlNode(rootNode, rdModel.getLocaleId());
            rtModel.setRouteId(rdModel.getRouteId());
            rtModel.setRouteVersionId(rdModel.getRouteVersionId());

            // ルートテンプレートノードは、最新のルートテンプレート名を取得する。
            RouteNodeFileModel[] nodes = rtModel.getNodes();
            if(nodes != null){
                for(RouteNodeFileModel nodeFile: nodes){
                    // Only template nodes are enriched; their type text is compared through
                    // NodeType.valueOf with the template constant.
                    if(!NodeType.valueOf(nodeFile.getNodeType()).equals(NodeType.nodeTyp_Template)){ continue; }
                    
                    // XMLファイルではなくデータベースからルートテンプレート名を取得する。
                    String routeTemplateId = nodeFile.getRouteTemplateId();
                    if(routeTemplateId != null && !routeTemplateId.isEmpty()){
                        // IDからルートテンプレート名を取得する。
                        SelectDao4RouteData dao4Checker = new SelectDao4RouteData(loginGroupId);
                        // The template's current name is looked up in the same locale; if that
                        // template no longer exists the node's template id is cleared.
                        RouteDataModel[] models = dao4Checker.getRouteDataWithLocale(routeTemplateId, rdModel.getLocaleId());
                        // 取得できなければ、ルートテンプレートIDをクリアする。
                        if(models.length >= 1){
                            nodeFile.setRouteTemplateName(models[0].getRouteName());
                        }
                        else{
                            nodeFile.setRouteTemplateId(null);
                        }
                    }
                }
            }
            return rtModel;
        }
        catch(WorkflowFileIOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
        catch(JDOMException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
        catch(IOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
        catch(WorkflowRuntimeException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
    }
    
    /**
     * XMLノードを解析し、RouteFileModelを取得します。<br>
     * @param rootNode XMLノード
     * @param localeId ロケールID
     * @return ルート詳細
     * @throws WorkflowException ワークフローシステム例外
     */
    private RouteFileModel getRouteXmlFileDataWithXmlNode(XmlNode rootNode, String localeId) throws WorkflowException{
        // Parses the layout with no database access; getRouteXmlFileData adds ids and template
        // names afterwards.
        RouteFileModel routeFileModel = new RouteFileModel();
        ArrayList<RouteNodeFileModel> listNode = new ArrayList<RouteNodeFileModel>();
        ArrayList<RouteCommentFileModel> listComment = new ArrayList<RouteCommentFileModel>();
        ArrayList<RouteSwimlaneFileModel> listSwimlane = new ArrayList<RouteSwimlaneFileModel>();

        // ルートタイプ判定用の開始ノード種別
        String startTypeFormula = NodeType.nodeTyp_Start.toString();
        String startTemplateTypeFormula = NodeType.nodeTyp_Template_Start.toString();

        // ルートタイプの設定の為の情報。
        String routeTypeUsuallyFormula = RouteType.routeTyp_Usually.toString();
        String routeTypeTemplateFormula = RouteType.routeTyp_Tmp.toString();
        
        HashMap<String, String> hashNodeType = new HashMap<String, String>();
        setNodeTypeKey(hashNodeType);
        
        XmlNode[] baseNode = rootNode.select(XML_USUALLY_PREFIX);
        // With no route element the model is returned with its node, comment and lane arrays never
        // set.
        if(baseNode.length == 0){ return routeFileModel; }
        // IDとバージョンを格納する。
        routeFileModel.setRouteId(baseNode[0].getString("id", ""));
        routeFileModel.setRouteVersionId(baseNode[0].getString("version", ""));
        
        // ノード用領域
        XmlNode[] nodes = baseNode[0].select("node");
        for(XmlNode node : nodes){
            RouteNodeFileModel nodeModel = new RouteNodeFileModel();
            // ノードID
            String nodeId = node.getString("id", "");
            nodeModel.setNodeId(nodeId);
            
            // ノード分類
            XmlNode[] nodeClassify = node.select("classify");
            // A node lacking classify, position or attribute is dropped from the result even
            // though some of its fields were already filled.
            if(nodeClassify.length == 0){ continue; }
            // バリエーション
            XmlNode[] nodeVarietys = nodeClassify[0].select("variety");
            if(nodeVarietys.length > 0){
                String str = nodeVarietys[0].getValue("");
                nodeModel.setNodeVariety(str);
            }
            // タイプ
            XmlNode[] nodeTypes = nodeClassify[0].select("type");
            if(nodeTypes.length > 0){
                String str = nodeTypes[0].getValue("");
                nodeModel.setNodeType(str);
                
                // ノード種別コードに変換してルートタイプを判定
                str = hashNodeType.get(str);
                if(startTypeFormula.equals(str)){
                    routeFileModel.setRouteType(routeTypeUsuallyFormula);
                }
                else if(startTemplateTypeFormula.equals(str)){
                    routeFileModel.setRouteType(routeTypeTemplateFormula);
                }
            }
            
            // ノード位置
            XmlNode[] nodePositions = node.select("position");
            if(nodePositions.length == 0){ continue; }
            // X座標
            XmlNode[] nodeXs = nodePositions[0].select("x");
            if(nodeXs.length > 0){
                String str = nodeXs[0].getValue("0");
                // getValue("0") supplies 0 for empty text, while non-numeric text raises
                // NumberFormatException from Integer.parseInt.
                nodeModel.setX(Integer.parseInt(str));
            }
            // Y座標
            XmlNode[] nodeYs = nodePositions[0].select("y");
            if(nodeYs.length > 0){
                String str = nodeYs[0].getValue("0");
                nodeModel.setY(Integer.parseInt(str));
            }
            
            // トレースID、始点フラグ、終点フラグ
            XmlNode[] nodeAttributes = node.select("attribute");
            if(nodeAttributes.length == 0){ continue; }
            // 始点フラグ
            XmlNode[] nodeStartFlags = nodeAttributes[0].select("startNode");
            if(nodeStartFlags.length > 0){
                String str = nodeStartFlags[0].getValue("");
                nodeModel.setStartNodeFlag(str);
            }
            // 終点フラグ
            XmlNode[] nodeEndFlags = nodeAttributes[0].select("endNode");
            if(nodeEndFlags.length > 0){
                String str = nodeEndFlags[0].getValue("");
                nodeModel.setEndNodeFlag(str);
            }
            // トレースID
            XmlNode[] nodeTraceIds = nodeAttributes[0].select("traceId");
            if(nodeTraceIds.length > 0){
                String str = nodeTraceIds[0].getValue("");
                nodeModel.setTraceId(str);
            }
            
            // 名称
            nodeModel.setNodeName("");
            XmlNode[] nodeNames = node.select("name");
            for(XmlNode nodeName : nodeNames){
                // 各ロケール用対応
                String locale = nodeName.getString("locale");
                // As for node names, the last name matching the locale or having no locale wins.
                if(locale == null || locale.isEmpty() || localeId.equals(locale)){
                    String str = nodeName.getValue("");
                    nodeModel.setNodeName(str);
                }
            }
            
            // ルートテンプレートID
            XmlNode[] nodeRouteTemplateIds = node.select("routeTemplateId");
            if(nodeRouteTemplateIds.length > 0){
                String str = nodeRouteTemplateIds[0].getValue("");
                nodeModel.setRouteTemplateId(str);
            }
            
            // 遷移元ノード
            // ------
            // 遷移先ノード
            ArrayList<String> listPrevus = new ArrayList<String>();
            ArrayList<String> listNexts = new ArrayList<String>();
            XmlNode[] nodeRoutes = node.select("route");
            for(XmlNode nodeRoute : nodeRoutes){
                XmlNode[] nodeRoutePrevus = nodeRoute.select("previous");
                for(XmlNode nodeRoutePrevu : nodeRoutePrevus){
                    XmlNode[] nodeIds = nodeRoutePrevu.select("nodeId");
                    for(XmlNode nodeIdTemp : nodeIds){
                        String str = nodeIdTemp.getValue("");
                        listPrevus.add(str);
                    }
                }
                XmlNode[] nodeRouteNexts = nodeRoute.select("next");
                for(XmlNode nodeRouteNext : nodeRouteNexts){
                    XmlNode[] nodeIds = nodeRouteNext.select("nodeId");
                    for(XmlNode nodeIdTemp : nodeIds){
                        String str = nodeIdTemp.getValue("");
                        listNexts.add(str);
                    }
                }
            }
            String[] sTemp = new String[listPrevus.size()];
            sTemp = listPrevus.toArray(sTemp);
            nodeModel.setPreviousNodeIds(sTemp);
            
            sTemp = new String[listNexts.size()];
            sTemp = listNexts.toArray(sTemp);
            nodeModel.setNextNodeIds(sTemp);
            
            // A node is kept only after all its optional parts were read.
            listNode.add(nodeModel);
        }
        
        // コメント用領域
        XmlNode[] nodeComments = baseNode[0].select("comment");
        // Comments are free boxes on the canvas; each keeps its size, localized note and the ids
        // of nodes it refers to.
        for(XmlNode nodeComment : nodeComments){
            RouteCommentFileModel commentModel = new RouteCommentFileModel();
            // X座標
            XmlNode[] nodeXs = nodeComment.select("x");
            if(nodeXs.length > 0){
                String str = nodeXs[0].getValue("0");
                commentModel.setX(Integer.parseInt(str));
            }
            // Y座標
            XmlNode[] nodeYs = nodeComment.select("y");
            if(nodeYs.length > 0){
                String str = nodeYs[0].getValue("0");
                commentModel.setY(Integer.parseInt(str));
            }
            // 幅
            XmlNode[] nodeWidths = nodeComment.select("width");
            if(nodeWidths.length > 0){
                String str = nodeWidths[0].getValue("0");
                commentModel.setWidth(Integer.parseInt(str));
            }
            // 高さ
            XmlNode[] nodeHeights = nodeComment.select("height");
            if(nodeHeights.length > 0){
                String str = nodeHeights[0].getValue("0");
                commentModel.setHeight(Integer.parseInt(str));
            }
            // 文言
            commentModel.setNote("");
            XmlNode[] nodeNames = nodeComment.select("note");
            for(XmlNode nodeName : nodeNames){
                // 各ロケール用対応
                String locale = nodeName.getString("locale");
                if(locale == null || locale.isEmpty() || localeId.equals(locale)){
                    String str = nodeName.getValue("");
                    commentModel.setNote(str);
                }
            }
            
            // ノードID
            ArrayList<String> listNodeId = new ArrayList<String>();
            // Node ids are kept as plain strings; they are not checked against the parsed nodes.
            XmlNode[] nodeNodeIds = nodeComment.select("nodeId");
            for(XmlNode nodeNodeId : nodeNodeIds){
                String str = nodeNodeId.getValue("");
                listNodeId.add(str);
            }
            String[] sTemp = new String[listNodeId.size()];
            sTemp = listNodeId.toArray(sTemp);
            commentModel.setNodeIds(sTemp);
            
            listComment.add(commentModel);
        }
        
        // レーン用領域
        XmlNode[] nodeSwimlanes = baseNode[0].select("swimlane");
        // Swimlanes carry only geometry and a localized name.
        for(XmlNode nodeSwimlane : nodeSwimlanes){
            RouteSwimlaneFileModel swimlaneModel = new RouteSwimlaneFileModel();
            // X座標
            XmlNode[] nodeXs = nodeSwimlane.select("x");
            if(nodeXs.length > 0){
                String str = nodeXs[0].getValue("0");
                swimlaneModel.setX(Integer.parseInt(str));
            }
            // Y座標
            XmlNode[] nodeYs = nodeSwimlane.select("y");
            if(nodeYs.length > 0){
                String str = nodeYs[0].getValue("0");
                swimlaneModel.setY(Integer.parseInt(str));
            }
            // 幅
            XmlNode[] nodeWidths = nodeSwimlane.select("width");
            if(nodeWidths.length > 0){
                String str = nodeWidths[0].getValue("0");
                swimlaneModel.setWidth(Integer.parseInt(str));
            }
            // 高さ
            XmlNode[] nodeHeights = nodeSwimlane.select("height");
            if(nodeHeights.length > 0){
                String str = nodeHeights[0].getValue("0");
                swimlaneModel.setHeight(Integer.parseInt(str));
            }
            // 文言
            swimlaneModel.setName("");
            XmlNode[] nodeNames = nodeSwimlane.select("name");
            for(XmlNode nodeName : nodeNames){
                // 各ロケール用対応
                String locale = nodeName.getString("locale");
                if(locale == null || locale.isEmpty() || localeId.equals(locale)){
                    String str = nodeName.getValue("");
                    swimlaneModel.setName(str);
                }
            }
            listSwimlane.add(swimlaneModel);
        }
        // プロパティに格納
        RouteNodeFileModel[] nTemp = new RouteNodeFileModel[listNode.size()];
        nTemp = listNode.toArray(nTemp);
        routeFileModel.setNodes(nTemp);
        
        RouteCommentFileModel[] cTemp = new RouteCommentFileModel[listComment.size()];
        cTemp = listComment.toArray(cTemp);
        routeFileModel.setComments(cTemp);
        
        RouteSwimlaneFileModel[] slTemp = new RouteSwimlaneFileModel[listSwimlane.size()];
        slTemp = listSwimlane.toArray(slTemp);
        routeFileModel.setSwimlanes(slTemp);
        
        return routeFileModel;
    }
    
    /**
     * XmlNodeを取得します。<br>
     * @param rdModel ルート詳細モデル
     * @return XMLノード
     * @throws WorkflowException ワークフローシステム例外
     */
    private XmlNode getRouteXmlNode(RouteDetailDataModel rdModel) throws WorkflowException{
        // Callers pass only models whose XML is set, because the route file model is dereferenced
        // below without a null check.
        RouteFileModel model = rdModel.getRouteXmlFile();
        String routeId = rdModel.getRouteId();
        String routeVersionId = rdModel.getRouteVersionId();
        String type = model.getRouteType();
        String templateType = RouteType.routeTyp_Tmp.toString();
        
        // ベースXmlNodeを生成
        XmlNode xmlRoute;
        DOMInfo domInfo = null;
        try{
            // A fresh document rooted at "workflow" is built; the route element is added under it
            // so the reader's select of "route" from the root finds it.
            domInfo = DOMBuilder.newDocument("workflow");
        }
        catch(Exception ex) {
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.CLI.WRN.3258", ex) );
            return null;
        }
        XmlNode xmlWorkflow = new XmlNode(domInfo.getRootNode());
        XmlNode xmlTemp = xmlWorkflow.addNode(XML_USUALLY_PREFIX);
        xmlTemp.addAttr("id", routeId);
        // Templates store an empty version attribute because one template file serves all its
        // versions.
        xmlTemp.addAttr("version", templateType.equals(type) ? "" : routeVersionId);
        xmlRoute = xmlTemp;

        // ノード
        RouteNodeFileModel[] nodeFileModels = model.getNodes();
        if(nodeFileModels != null){
            for(RouteNodeFileModel modelX: nodeFileModels){
                xmlTemp = xmlRoute.addNode("node");
                XmlNode xmlTempChild;
                String str;
                String str2;
                
                // ID
                str = modelX.getNodeId();
                str2 = modelX.getNodeName();
                xmlTemp.addAttr("id", str);
                // Only the single name of the model's locale is written, without a locale
                // attribute, so a reader matches it for any locale.
                xmlTemp.addNode("name").setValue(str2);
                
                // ノード種別
                xmlTempChild = xmlTemp.addNode("classify");
                str = modelX.getNodeVariety();
                str2 = modelX.getNodeType();
                xmlTempChild.addNode("variety").setValue(str);
                xmlTempChild.addNode("type").setValue(str2);
                
                // ルートテンプレートID
                str = modelX.getRouteTemplateId();
                // A template id is written only when set, so clearing it on read also drops it on
                // the next write.
                if(str != null && !str.isEmpty()){
                    xmlTempChild = xmlTemp.addNode("routeTemplateId");
                    xmlTempChild.setValue(str);
                }
                
                // ルート（遷移元/遷移先）
                String[] prevuNodes = modelX.getPreviousNodeIds();
                String[] nextNodes = modelX.getNextNodeIds();
                int countPrevu = prevuNodes == null ? 0 : prevuNodes.length;
                int countNext = nextNodes == null ? 0 : nextNodes.length;
                // The route element is omitted for a node with neither previous nor next ids.
                if(countPrevu + countNext > 0){
                    xmlTempChild = xmlTemp.addNode("route");
                    if(countPrevu > 0){
                        XmlNode xmlTempChildChild = xmlTempChild.addNode("previous");
                        for(String temp : prevuNodes){
                            xmlTempChildChild.addNode("nodeId").setValue(temp);
                        }
                    }
                    if(countNext > 0){
                        XmlNode xmlTempChildChild = xmlTempChild.addNode("next");
                        for(String temp : nextNodes){
                            xmlTempChildChild.addNode("nodeId").setValue(temp);
                        }
                    }
                }
                
                // アトリビュート
                xmlTempChild = xmlTemp.addNode("attribute");
                // startNode, endNode and traceId elements are always written, even when the model
                // values are null.
                String str3;
                str = modelX.getStartNodeFlag();
                str2 = modelX.getEndNodeFlag();
                str3 = modelX.getTraceId();
                xmlTempChild.addNode("startNode").setValue(str);
                xmlTempChild.addNode("endNode").setValue(str2);
                xmlTempChild.addNode("traceId").setValue(str3);
                
                // ポジション
                xmlTempChild = xmlTemp.addNode("position");
                // Coordinates are written as decimal text and parsed back with Integer.parseInt by
                // the reader.
                str = String.valueOf(modelX.getX());
                str2 = String.valueOf(modelX.getY());
                xmlTempChild.addNode("x").setValue(str);
                xmlTempChild.addNode("y").setValue(str2);
            }
        }
        
        // コメント
        RouteCommentFileModel[] commentFileModels = model.getComments();
        if(commentFileModels != null){
            for(RouteCommentFileModel modelX: commentFileModels){
                xmlTemp = xmlRoute.addNode("comment");
                String str;
                // テキスト
                str = modelX.getNote();
                // ポジション
                String strX = String.valueOf(modelX.getX());
                String strY = String.valueOf(modelX.getY());
                // サイズ
                String strWidth = String.valueOf(modelX.getWidth());
                String strHeight = String.valueOf(modelX.getHeight());

                // An empty note is omitted, and the reader then falls back to an empty string.
                if(str != null && !str.isEmpty()){
                    xmlTemp.addNode("note").setValue(str);
                }
                xmlTemp.addNode("x").setValue(strX);
                xmlTemp.addNode("y").setValue(strY);
                xmlTemp.addNode("width").setValue(strWidth);
                xmlTemp.addNode("height").setValue(strHeight);
                // ノードID
                String[] nodeIds = modelX.getNodeIds();
                if(nodeIds != null){
                    for(String tempChild: nodeIds){
                        // Referenced node ids are copied as given.
                        xmlTemp.addNode("nodeId").setValue(tempChild);
                    }
                }
            }
        }
        
        // スイムレーン
        RouteSwimlaneFileModel[] swimlaneFileModels = model.getSwimlanes();
        if(swimlaneFileModels != null){
            for(RouteSwimlaneFileModel modelX: swimlaneFileModels){
                xmlTemp = xmlRoute.addNode("swimlane");
                String str;
                // 名前
                str = modelX.getName();
                // ポジション
                String strX = String.valueOf(modelX.getX());
                String strY = String.valueOf(modelX.getY());
                // サイズ
                String strWidth = String.valueOf(modelX.getWidth());
                String strHeight = String.valueOf(modelX.getHeight());
                // As with comments, an empty lane name is not written.
                if(str != null && !str.isEmpty()){
                    xmlTemp.addNode("name").setValue(str);
                }
                xmlTemp.addNode("x").setValue(strX);
                xmlTemp.addNode("y").setValue(strY);
                xmlTemp.addNode("width").setValue(strWidth);
                xmlTemp.addNode("height").setValue(strHeight);
            }
        }
        // The returned node is the document root; writeXmlFile reaches the whole document through
        // its owner document.
        return xmlWorkflow;
    }

    /**
     * 削除用にプラグイン情報を取得します。<br>
     * @param routeId ルートID
     * @param routeVersionId ルートバージョンID
     * @return ルートプラグインモデル配列
     * @throws WorkflowException ワークフローシステム例外
     */
    private RoutePluginDataModel[] getRoutePluginDataForDelete(String routeId, String routeVersionId) throws WorkflowException{
        // No argument check is made here, so null or empty keys go straight to the DAO.
        SelectDao4RouteData dao = new SelectDao4RouteData(loginGroupId);
        try{
            return dao.getRoutePluginData(routeId, routeVersionId); 
        }
        catch(WorkflowDAOException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", ex) );
            return null;
        }
    }
    
    /**
     * ルートデータ配下の必要となる子要素を設定します。
     * @param routeData ルートデータ
     * @throws WorkflowException ワークフローシステム例外
     */
    private void setRouteDataChild(RouteDataModel routeData) throws WorkflowException{
        // The detail list is read for the route's own locale and each detail is enriched with
        // plugins and XML.
        if(routeData == null){ return; }
        String routeId = routeData.getRouteId();
        String localeId = routeData.getLocaleId();
        // ルート詳細を取得
        RouteDetailDataModel[] routeDetailData = getRouteDetailDataListFamilyWithLocale(routeId, localeId);
        // データ設定
        routeData.setDetails(routeDetailData);
    }
    
    /**
     * ルートデータ配下の必要となる子要素を登録します。
     * @param routeData ルートデータ
     * @throws WorkflowException ワークフローシステム例外
     */
    private void createRouteDataChild(RouteDataModel routeData) throws WorkflowException{
        // Details are inserted only when the model carries some; a route without details gets none
        // here.
        String routeId = routeData.getRouteId();
        String localeId = routeData.getLocaleId();
        String type = routeData.getRouteType();
        routeData.setRouteId(routeId);
        routeData.setLocaleId(localeId);
        routeData.setRouteType(type);
        // ルート詳細を挿入
        RouteDetailDataModel[] routeDetailData = routeData.getDetails();
        // createRouteDetailDataFamily validates each detail's keys and assigns file paths before
        // inserting.
        if(routeDetailData != null && routeDetailData.length > 0){
            createRouteDetailDataFamily(routeDetailData);
        }
    }

    /**
     * ルートデータ配下の必要となる子要素を削除します。
     * @param routeData ルートデータ
     * @param isRemove 子要素が存在しない場合も削除を行うか
     * @return 対象の子要素をすべて削除できるか否か
     * @throws WorkflowException ワークフローシステム例外
     */
    private boolean deleteRouteDataChild(RouteDataModel routeData, boolean isRemove) throws WorkflowException{
        // The returned flag is true on every path that returns normally.
        String routeId = routeData.getRouteId();
        String localeId = routeData.getLocaleId();
        String type = routeData.getRouteType();
        routeData.setRouteId(routeId);
        routeData.setLocaleId(localeId);
        routeData.setRouteType(type);
        // ルート詳細を削除
        if(isRemove || routeData.getDetails() != null){
            // The delete model carries only the route id and locale, leaving the version unset,
            // and is used both to remove plugins and to remove the detail rows.
            RouteDetailDataModel deleteModel = new RouteDetailDataModel();
            deleteModel.setRouteId(routeId);
            deleteModel.setLocaleId(localeId);
            boolean delete = deleteRouteDetailDataChild(deleteModel, true);
            // deleteRouteDetailDataChild returns true on every normal path, so the detail rows are
            // deleted whenever this branch is taken.
            if(delete){ deleteRouteDetailData(deleteModel); }
        }
        return true;
    }
    
    /**
     * ルート詳細データ配下のプラグインおよびルートXML情報を設定します。
     * @param rdata ルート詳細モデル
     * @throws WorkflowException ワークフローシステム例外
     */
    private void setRouteDetailDataChild(RouteDetailDataModel rdata) throws WorkflowException{
        // Plugins are loaded by route and version, so all locales of a version share one plugin
        // list.
        if(rdata == null){ return; }
        String routeId = rdata.getRouteId();
        String routeVersionId = rdata.getRouteVersionId();
        
        // プラグイン情報を取得
        RoutePluginDataModel[] plugins = getRoutePluginData(routeId, routeVersionId);
        // 取得データをデータモデルに設定
        rdata.setPlugins(plugins);
        
        // ルートXML情報を設定
        RouteFileModel xmlFile = rdata.getRouteXmlFile();

        // 未取得の場合はXMLファイルから取得
        if(xmlFile == null){
            // The file is read only when no XML is attached yet, so callers that already parsed it
            // avoid a second read.
            xmlFile = getRouteXmlFileData(rdata);
            rdata.setRouteXmlFile(xmlFile);
        }

        if(xmlFile != null){

            // ノードごとのプラグイン情報を設定する。
            HashMap<String, ArrayList<RoutePluginDataModel>> hashTemp = new HashMap<String, ArrayList<RoutePluginDataModel>>();
            // Both maps are keyed by node id; each node starts with an empty plugin list.
            HashMap<String, RouteNodeFileModel> hashNodeTemp = new HashMap<String, RouteNodeFileModel>();
            RouteNodeFileModel[] models = xmlFile.getNodes();
            if(models != null){
                for(RouteNodeFileModel model: models){
                    String key = model.getNodeId();
                    ArrayList<RoutePluginDataModel> temp = new ArrayList<RoutePluginDataModel>();
                    hashTemp.put(key, temp);
                    hashNodeTemp.put(key, model);
                }
            }
            
            // Plugins whose node id matches no parsed node are left out of the node lists but
            // remain in the detail's plugin array.
            if(plugins != null){
                for(RoutePluginDataModel model: plugins){
                    String key = model.getNodeId();
                    if(hashTemp.containsKey(key)){
                        ArrayList<RoutePluginDataModel> temp = hashTemp.get(key);
                        temp.add(model);
                    }
                }
            }
            // Every parsed node ends with a plugin array, empty when no plugin references it.
            for(RouteNodeFileModel model: hashNodeTemp.values()){
                String key = model.getNodeId();
                ArrayList<RoutePluginDataModel> temp = hashTemp.get(key);
                if(temp == null){
                    // プラグイン情報が無い場合は空配列を設定する。
                    model.setPlugins(new RoutePluginDataModel[0]);
                    continue;
                }
                RoutePluginDataModel[] models1 = new RoutePluginDataModel[temp.size()];
                models1 = temp.toArray(models1);
                model.setPlugins(models1);
            }
        }
    }
    
    /**
     * ルート詳細データ配下の子要素を登録します。
     * @param rdata ルート詳細モデル
     * @throws WorkflowException ワークフローシステム例外
     */
    private void createRouteDetailDataChild(RouteDetailDataModel rdata) throws WorkflowException{
        String routeId = rdata.getRouteId();
        String routeVersionId = rdata.getRouteVersionId();
        String localeId = rdata.getLocaleId();
        // The existing plugin count decides below whether the model's plugins are inserted.
        int count = getRoutePluginDataCount(routeId, routeVersionId);
        
        // キーを設定
        rdata.setRouteId(routeId);
        rdata.setRouteVersionId(routeVersionId);
        rdata.setLocaleId(localeId);
        
        // ルートプラグインが無い場合登録する。
        if(count <= 0){
            // Plugins are inserted only when the version has none yet, so rows for further locales
            // of the same version do not duplicate them.
            RoutePluginDataModel[] models = rdata.getPlugins();
            if(models != null && models.length > 0){
                createRoutePluginData(models);
            }
        }
    }

    /**
     * ルート詳細データ配下の子要素を削除します。<br>
     * @param rdata ルート詳細モデル
     * @param isRemove 子要素が存在しない場合も削除を行うか
     * @return 対象の子要素をすべて削除できるか否か
     * @throws WorkflowException ワークフローシステム例外
     */
    private boolean deleteRouteDetailDataChild(RouteDetailDataModel rdata, boolean isRemove) throws WorkflowException{
        String routeId = rdata.getRouteId();
        String routeVersionId = rdata.getRouteVersionId();
        
        // キーを設定
        rdata.setRouteId(routeId);
        rdata.setRouteVersionId(routeVersionId);
        
        // プラグインを削除
        if(isRemove || rdata.getPlugins() != null){
            // When both keys are empty, plugins are fetched with those empty keys and only those
            // whose version has no detail rows left are removed; otherwise removal goes by the
            // keys present.
            if((routeId == null || routeId.isEmpty()) && (routeVersionId == null || routeVersionId.isEmpty())){
                // プラグイン情報を取得
                RoutePluginDataModel[] plugins = getRoutePluginDataForDelete(routeId, routeVersionId);
                // 対象データを整理
                for (RoutePluginDataModel model : plugins){
                    String modelRouteId = model.getRouteId();
                    String modelRouteVersionId = model.getRouteVersionId();
                    // A plugin is kept while any detail row of its route and version remains.
                    int totalcnt = getRouteDetailDataCount(modelRouteId, modelRouteVersionId);
                    if (totalcnt == 0){
                        // 参照されていないプラグインを削除
                        deleteRoutePluginData(model);
                    }
                }
            }
            else{
                // キー情報が部分的にでもあれば、そのデータを削除。
                RoutePluginDataModel deleteModel = new RoutePluginDataModel();
                deleteModel.setRouteId(routeId);
                deleteModel.setRouteVersionId(routeVersionId);
                // A partial key, such as the route id alone from deleteRouteDataChild, is passed
                // to the DAO as the deletion key.
                deleteRoutePluginData(deleteModel);
            }
        }
        return true;
    }

    //======================================================================
    // routeバージョンIDの自動編集機能
    //======================================================================
    
    /**
     * ルートバージョンIDの自動振り分け機能。<br>
     * @param routeDetailDataList ルート詳細データリスト（自動編集機能対応）
     * @param adjustMode 種別
     * @throws WorkflowException ワークフローシステム例外
     * @throws ParseException パースエラー
     * @throws IOException 入出力エラー
     * @throws DateTimeFormatterException 日時フォーマットエラー
     */
    private void adjustRouteDetailData(RouteDetailDataModel[] routeDetailDataList, ROUTE_VERSION_ADJUST_MODE adjustMode) throws WorkflowException, ParseException, IOException, DateTimeFormatterException{
        // Generates fresh version ids for filler versions that have none.
        Identifier aIdentifire = new Identifier();
        Calendar cal = Calendar.getInstance();
        DateTimeFormatter f = DateTimeFormatter.withPattern("yyyy/MM/dd");
        
        // システムが持っている版開始日と終了日を取得する。
        Date sd = Env.getSystemDate().getTime();
        // Both dates start from the system date and are then overwritten in place with the
        // configured version-start-date and version-end-date.
        Date ld = Env.getSystemDate().getTime();
        getConfigSystemDate(sd, ld);
        String systemStartDate = f.format(sd);
        String systemLimitDate = f.format(ld);
        
        // 指定データをルートID、ルートバージョンID、ロケールIDのキーでハッシュに格納
        HashMap<String, RouteDetailDataModel> hashStaticModel = new HashMap<String, RouteDetailDataModel>();
        // Marks the caller's own models by route, version and locale; the date rules prefer to
        // move the other versions, not these.
        for(RouteDetailDataModel model: routeDetailDataList){
            String routeId = model.getRouteId();
            String routeVersionId = model.getRouteVersionId();
            String localeId = model.getLocaleId();
            String key = routeId + "\n" + routeVersionId + "\n" + localeId;
            hashStaticModel.put(key, model);
        }
        
        // 対象データをルートID、ロケールIDのキーでハッシュに格納
        HashMap<String, RouteDetailDataModel> hashDynamicModel = new HashMap<String, RouteDetailDataModel>();
        // One entry per route and locale, so each group is adjusted once however many of its
        // versions were passed.
        for(RouteDetailDataModel model: routeDetailDataList){
            String routeId = model.getRouteId();
            String localeId = model.getLocaleId();
            String key = routeId + "\n" + localeId;
            hashDynamicModel.put(key, model);
        }
        
        // ルートID、ロケールID毎に日付を調整
        HashMap<RouteDetailDataModel, String> hashTarget = new HashMap<RouteDetailDataModel, String>();
        for(RouteDetailDataModel model: hashDynamicModel.values()){
            String routeId = model.getRouteId();
            String localeId = model.getLocaleId();
            // Reloads the group from the database, which already holds the caller's insert, update
            // or delete, and realigns that full list.
            RouteDetailDataModel[] modelsArray = getRouteDetailDataListWithLocale(routeId, localeId);
            adjustRouteDetailDataDate(cal, f, hashTarget, routeId, localeId, modelsArray, hashStaticModel, systemStartDate, systemLimitDate, adjustMode);
        }
        
        // 調整対象データを種別に応じて振り分けする。
        HashMap<String, String> hashTempVersionId = new HashMap<String, String>();
        ArrayList<RouteDetailDataModel> listCreate = new ArrayList<RouteDetailDataModel>();
        ArrayList<RouteDetailDataModel> listUpdate = new ArrayList<RouteDetailDataModel>();
        ArrayList<RouteDetailDataModel> listDelete = new ArrayList<RouteDetailDataModel>();
        // hashTarget holds each model the adjustment touched: "CREATE" for new filler versions and
        // "" for existing rows whose dates changed.
        for(Map.Entry<RouteDetailDataModel, String> entry: hashTarget.entrySet()){
            RouteDetailDataModel model = entry.getKey();
            String startDate = model.getStartDate();
            String limitDate = model.getLimitDate();
            
            // 期間が不正になったデータは削除対象にする。
            int ret = compareToDate(startDate, limitDate);
            // A model left with start after limit, or still open-ended with limit "9999/99/99", is
            // removed; a new filler in that state is simply not inserted.
            if(ret > 0 || "9999/99/99".equals(limitDate)){
                if("CREATE".equals(entry.getValue())){
                    // システム版として追加したデータであれば登録しない。
                    continue;
                }
                listDelete.add(model);
                continue;
            }
            String routeId = model.getRouteId();
            // ルートバージョンは新規時に発行する。
            String routeVersionId = model.getRouteVersionId();
            // Fillers of one route with the same start date share a version id, so locales of one
            // route get matching versions.
            String tempKey = routeId + "\n" + startDate;
            // Only fillers lack a version id; existing rows keep theirs and register it so a
            // filler with the same start reuses it.
            if(routeVersionId == null){
                String uuid;
                if(hashTempVersionId.containsKey(tempKey)){
                    // 同じ開始日のデータは発行済みのバージョンIDを共有する。
                    uuid = hashTempVersionId.get(tempKey);
                    model.setRouteVersionId(uuid);
                }
                else{
                    uuid = aIdentifire.get();
                    model.setRouteVersionId(uuid);
                    hashTempVersionId.put(tempKey, uuid);
                }
            }
            else{
                // 設定済みのバージョンIDも共有できるようハッシュに格納。
                if(!hashTempVersionId.containsKey(tempKey)){
                    hashTempVersionId.put(tempKey, routeVersionId);
                }
            }

            // 登録・更新を振り分けする。
            if("CREATE".equals(entry.getValue())){
                listCreate.add(model);
            }
            else{
                listUpdate.add(model);
            }
        }
        
        // New fillers are inserted before existing rows are updated.
        if(listCreate.size() > 0){
            RouteDetailDataModel[] models = new RouteDetailDataModel[listCreate.size()];
            models = listCreate.toArray(models);
            createRouteDetailData(models);
        }
        if(listUpdate.size() > 0){
            RouteDetailDataModel[] models = new RouteDetailDataModel[listUpdate.size()];
            models = listUpdate.toArray(models);
            updateRouteDetailData(models);
        }
        
        // 連携データの処理
        FlowDataManager manager = new FlowDataManager();
        
        // 削除対象
        if(listDelete.size() > 0){
            // Removed versions lose their rows, plugins and files through
            // deleteRouteDetailDataFamily and then their cooperation data.
            RouteDetailDataModel[] models = new RouteDetailDataModel[listDelete.size()];
            models = listDelete.toArray(models);
            deleteRouteDetailDataFamily(models);
            manager.deleteCooperationDataWithRoute(models);
        }
        
        // 種別によってcreate、update、deleteを振り分ける
        if(ROUTE_VERSION_ADJUST_MODE.Create.equals(adjustMode)){
            // The given models, not just the adjusted ones, are handed to FlowDataManager
            // according to the mode.
            manager.createCooperationDataWithRoute(routeDetailDataList);
        }
        else if(ROUTE_VERSION_ADJUST_MODE.Update.equals(adjustMode)){
            manager.updateCooperationDataWithRoute(routeDetailDataList);
        }
        else if(ROUTE_VERSION_ADJUST_MODE.Delete.equals(adjustMode)){
            manager.deleteCooperationDataWithRoute(routeDetailDataList);
        }
    }
    
    /**
     * 登録データの版の日付を調整する。<br>
     * @param cal カレンダー
     * @param f 日時フォーマッタ
     * @param hashTarget 対象先ハッシュ
     * @param routeId ルートID
     * @param localeId ロケールID
     * @param rdModel 登録データ
     * @param hashStaticModel 静的比較先
     * @param systemStartDate システム版に設定するデフォルトの開始日
     * @param systemLimitDate システム版に設定するデフォルトの終了日
     * @param adjustMode 種別
     * @throws WorkflowException ワークフローシステム例外
     * @throws ParseException パースエラー
     * @throws DateTimeFormatterException 日時フォーマットエラー
     */
    private void adjustRouteDetailDataDate(Calendar cal, DateTimeFormatter f, HashMap<RouteDetailDataModel, String> hashTarget, String routeId, String localeId, RouteDetailDataModel[] rdModel, HashMap<String, RouteDetailDataModel> hashStaticModel, String systemStartDate, String systemLimitDate, ROUTE_VERSION_ADJUST_MODE adjustMode) throws WorkflowException, ParseException, DateTimeFormatterException{
        
        // Works on the database order of the group's versions; the last element is taken as the
        // latest version.
        String systemDisabled = VersionStatus.versionStatus_SystemDisabled.toString();
        // Copies the array into a list because filler versions get inserted during the walk.
        ArrayList<RouteDetailDataModel> listTemp = new ArrayList<RouteDetailDataModel>();

        // 対象リストにデータを保存
        for(RouteDetailDataModel model: rdModel){
            listTemp.add(model);
        }
        
        // 最終レコードの情報から次期開始日を取得
        String dateLimitTemp = "9999/99/99";
        int count1 = listTemp.size();
        RouteDetailDataModel model = count1 == 0 ? null : listTemp.get(count1 - 1);
        if(model != null){
            // The next free start is the day after the latest version's limit; e.g. a limit of
            // 2024/03/31 gives 2024/04/01.
            cal.setTime(f.parse(model.getLimitDate()).getDate());
            cal.add(Calendar.DATE, 1);
            dateLimitTemp = f.format(cal.getTime());
        }

        // 最終レコードの後ろにシステム版を追加
        model = new RouteDetailDataModel();
        // An open-ended system-disabled version is appended after the latest one so the walk can
        // close any tail gap; it has no version id yet.
        model.setRouteId(routeId);
        model.setLocaleId(localeId);
        model.setVersionStatus(systemDisabled);
        model.setStartDate(dateLimitTemp);
        model.setLimitDate("9999/99/99");
        listTemp.add(model);
        // Marked for insertion; adjustRouteDetailData inserts it only if its limit is later
        // clamped to a real date.
        hashTarget.put(model, "CREATE");

        // Each version is compared with the day after its predecessor's limit, or with the
        // configured start date for the first one.
        for(int i = 0; i < listTemp.size(); i++){
            RouteDetailDataModel modelPrevu = i == 0 ? null : listTemp.get(i-1);
            RouteDetailDataModel model1 = listTemp.get(i);
            
            String dateStartPrevu = systemStartDate;
            if(modelPrevu != null){
                cal.setTime(f.parse(modelPrevu.getLimitDate()).getDate());
                cal.add(Calendar.DATE, 1);
                dateStartPrevu = f.format(cal.getTime());
            }
            String routeVersionId1 = model1.getRouteVersionId();
            String versionStatus = model1.getVersionStatus();

            // 指定データ以外のレコードかどうかを判定する。
            boolean addFlag = false;
            String routeVersionIdPrevu = null;
            String versionStatusPrevu = "";
            // Placeholder start for the first version, which has no predecessor.
            String dateStartPrevuUpdate = "0000/00/00";
            String key = routeId + "\n" + routeVersionId1 + "\n" + localeId;
            // addFlag is true when this version is not one the caller passed, so its dates may be
            // moved to fit.
            if(!hashStaticModel.containsKey(key)){
                addFlag = true;
            }
            boolean addFlagPrevu = false;
            if(modelPrevu != null){
                routeVersionIdPrevu = modelPrevu.getRouteVersionId();
                String key2 = modelPrevu.getRouteId() + "\n" + routeVersionIdPrevu + "\n" + modelPrevu.getLocaleId();
                if(!hashStaticModel.containsKey(key2)){
                    addFlagPrevu = true;
                }
                versionStatusPrevu = modelPrevu.getVersionStatus();
                dateStartPrevuUpdate = modelPrevu.getStartDate();
            }
            
            // 前レコードの終了翌日と自身の開始日が一致しない場合に調整する。
            //  flag > 0 : 自身の開始日を前レコードの終了翌日に合わせる。
            //  flag < 0 : 前レコードの終了日を自身の開始日の前日に合わせる。
            //  flag = 0 : 間にシステム版を挟み込む。
            String dateStartSelf = model1.getStartDate();
            // A positive result means this version starts before the expected day (overlap); a
            // negative one means a gap.
            int ret = compareToDate(dateStartPrevu, dateStartSelf);
            if(ret != 0){
                int flag = 0;
                // A system-disabled version always yields by moving its own start.
                if(systemDisabled.equals(versionStatus)){
                    flag = 1;
                }
                else if(systemDisabled.equals(versionStatusPrevu) && compareToDate(dateStartPrevuUpdate, dateStartSelf) <= 0){
                    flag = -1;
                }
                else if(ret > 0 && addFlag){
                    flag = 1;
                }
                else if(ret > 0 && addFlagPrevu){
                    flag = -1;
                }
                else if(systemDisabled.equals(versionStatusPrevu)){
                    flag = -1;
                }

                // 自身の開始日を調整
                if(flag > 0){
                    // e.g. predecessor limit 2024/03/31 and this start 2024/03/15 gives start
                    // 2024/04/01; a limit of 2024/03/20 then drops to 2024/03/31, before the
                    // start, which marks the version for removal.
                    model1.setStartDate(dateStartPrevu);
                    if(!hashTarget.containsKey(model1)){
                        hashTarget.put(model1, "");
                    }
                    
                    String dateLimitSelf = model1.getLimitDate();
                    // 終了日が開始日より前になった場合は開始日の前日にする。
                    int ret2 = compareToDate(dateLimitSelf, dateStartPrevu);
                    if(ret2 < 0){
                        cal.setTime(f.parse(dateStartPrevu).getDate());
                        cal.add(Calendar.DATE, -1);
                        dateLimitSelf = f.format(cal.getTime());
                        model1.setLimitDate(dateLimitSelf);
                    }
                }
                // 前レコードの終了日を調整
                else if(flag < 0){
                    // e.g. this start 2024/05/10 sets the predecessor's limit to 2024/05/09.
                    cal.setTime(f.parse(dateStartSelf).getDate());
                    cal.add(Calendar.DATE, -1);
                    String dateTemp = f.format(cal.getTime());
                    modelPrevu.setLimitDate(dateTemp);
                    if(!hashTarget.containsKey(modelPrevu)){
                        hashTarget.put(modelPrevu, "");
                    }
                }
                // システム版を間に挟み込む。
                else{
                    // e.g. expected 2024/04/01 and this start 2024/05/01 inserts a filler for
                    // 2024/04/01–2024/04/30; inserting at i and advancing i keeps this version
                    // next to its new predecessor without re-checking it.
                    if(ret < 0){
                        cal.setTime(f.parse(dateStartSelf).getDate());
                        cal.add(Calendar.DATE, -1);
                        String dateLimitSelf = f.format(cal.getTime());
                        model = new RouteDetailDataModel();
                        model.setRouteId(routeId);
                        model.setLocaleId(localeId);
                        model.setVersionStatus(systemDisabled);
                        model.setStartDate(dateStartPrevu);
                        model.setLimitDate(dateLimitSelf);
                        // 対象リストの現在地点に追加
                        listTemp.add(i++, model);
                        // 登録対象としてマーク
                        hashTarget.put(model, "CREATE");
                    }
                    else{
                        // An overlap between two of the caller's own versions cannot be resolved
                        // and is reported as an argument error, skipping the remaining steps.
                        WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                        return;
                    }
                }
            }
        }

        // システムの版終了日を超えるレコードを調整する。
        for(RouteDetailDataModel record: listTemp){

            // Clamps ranges to the configured end: a start past it becomes "9999/99/99", a limit
            // past it becomes the configured end date.
            String dateStartSelf = record.getStartDate();
            String dateLimitSelf = record.getLimitDate();

            // 開始日が版終了日を超える場合は開始日を最大値にする。
            int ret3 = compareToDate(dateStartSelf, systemLimitDate);
            if(ret3 > 0){
                record.setStartDate("9999/99/99");
                if(!hashTarget.containsKey(record)){
                    hashTarget.put(record, "");
                }
            }
            // 終了日が版終了日を超える場合は版終了日にする。
            else{
                ret3 = compareToDate(dateLimitSelf, systemLimitDate);
                // This is how the appended filler gets a real limit: "9999/99/99" compares above
                // any real end date, so it is clamped and later inserted if its start is valid.
                if(ret3 > 0){
                    record.setLimitDate(systemLimitDate);
                    if(!hashTarget.containsKey(record)){
                        hashTarget.put(record, "");
                    }
                }
            }
        }

        // 前レコードとの整合性チェック
        RouteDetailDataModel prevModel = null;
        // Merges adjacent system-disabled versions by swapping limits: e.g. 04/01–04/30 followed
        // by 05/01–05/31 becomes 04/01–05/31 and 05/01–04/30, and the second is then removed as
        // invalid.
        for(RouteDetailDataModel record: listTemp){
            String dateStartSelf = record.getStartDate();
            String dateLimitSelf = record.getLimitDate();

            // 期間が不正なレコードは対象外
            int ret3 = compareToDate(dateStartSelf, dateLimitSelf);
            // Invalid or still open-ended records are skipped, so the next record is compared with
            // the last valid one.
            if(ret3 > 0 || "9999/99/99".equals(dateLimitSelf)){
                continue;
            }
            if(prevModel != null){
                String systemStatusSelf = record.getVersionStatus();
                String systemStatusPrevu = prevModel.getVersionStatus();
                if(systemDisabled.equals(systemStatusSelf) && systemDisabled.equals(systemStatusPrevu)){
                    // システム版が連続する場合は終了日を入れ替える。
                    String limitPrevu = prevModel.getLimitDate();
                    prevModel.setLimitDate(dateLimitSelf);
                    if(!hashTarget.containsKey(prevModel)){
                        hashTarget.put(prevModel, "");
                    }
                    
                    record.setLimitDate(limitPrevu);
                    if(!hashTarget.containsKey(record)){
                        hashTarget.put(record, "");
                    }
                }
            }
            // 調整後の期間が正しい場合は前レコードとして保持する。
            dateStartSelf = record.getStartDate();
            dateLimitSelf = record.getLimitDate();
            ret3 = compareToDate(dateStartSelf, dateLimitSelf);
            // A record made invalid by the swap is not kept as predecessor, so a third system
            // version merges into the same one.
            if(ret3 <= 0){
                prevModel = record;
            }
        }
    }
    
    /**
     * ルート詳細データが一件も無いルートにデフォルトのシステム版を登録します。
     * @param routeModels ルートデータモデル配列
     * @throws WorkflowException ワークフローシステム例外
     * @throws IOException 入出力エラー
     */
    private void createRouteDetailDataSystemDisabled(RouteDataModel[] routeModels) throws WorkflowException, IOException{
        // Inserts one system-disabled version per route and locale with no version at all,
        // spanning the configured start and end dates.
        Identifier aIdentifire = new Identifier();
        
        DateTimeFormatter f = DateTimeFormatter.withPattern("yyyy/MM/dd");
        // システムが持っている版開始日と終了日を取得する。
        Date choiseStartDate = Env.getSystemDate().getTime();
        Date choiceLimitDate = Env.getSystemDate().getTime();
        // The configured dates overwrite the system dates in place; if the parameters cannot be
        // read the system dates remain.
        getConfigSystemDate(choiseStartDate, choiceLimitDate);
        String systemStartDate = f.format(choiseStartDate);
        String systemLimitDate = f.format(choiceLimitDate);

        String systemDisabled = VersionStatus.versionStatus_SystemDisabled.toString();
        // ルート詳細データが存在しないルートのシステム版をリストに格納
        ArrayList<RouteDetailDataModel> listBefore = new ArrayList<RouteDetailDataModel>();
        for(RouteDataModel routeModel: routeModels){
            // データベースにルート詳細データが存在するかを確認する。
            String routeId = routeModel.getRouteId();
            String localeId = routeModel.getLocaleId();
            
            // Only routes whose locale has no detail rows in the database get a system version.
            int count = getRouteDetailDataListCountWithLocale(routeId, localeId);
            if(count <= 0){
                RouteDetailDataModel dummyModel = new RouteDetailDataModel();
                dummyModel.setRouteId(routeId);
                dummyModel.setLocaleId(localeId);
                dummyModel.setVersionStatus(systemDisabled);
                dummyModel.setStartDate(systemStartDate);
                dummyModel.setLimitDate(systemLimitDate);
                listBefore.add(dummyModel);
            }
        }
        
        // ルートバージョンは新規時に発行する。
        HashMap<String, String> hashTempVersionId = new HashMap<String, String>();
        // All these models lack a version id; since every one starts on the same configured date,
        // all locales of one route share a single generated id.
        for(RouteDetailDataModel model: listBefore){
            String routeId = model.getRouteId();
            String routeVersionId = model.getRouteVersionId();
            String dateStart = model.getStartDate();
            String tempKey = routeId + "\n" + dateStart;
            String uuid;
            if(routeVersionId == null){
                if(hashTempVersionId.containsKey(tempKey)){
                    uuid = hashTempVersionId.get(tempKey);
                    model.setRouteVersionId(uuid);
                }
                else{
                    uuid = aIdentifire.get();
                    model.setRouteVersionId(uuid);
                    hashTempVersionId.put(tempKey, uuid);
                }
            }
            else{
                // 設定済みのバージョンIDも共有できるようハッシュに格納。
                if(!hashTempVersionId.containsKey(tempKey)){
                    hashTempVersionId.put(tempKey, routeVersionId);
                }
            }
        }
        
        // データ登録
        RouteDetailDataModel[] dummyModels = new RouteDetailDataModel[listBefore.size()];
        dummyModels = listBefore.toArray(dummyModels);
        // Rows only; no plugins or files are created for system versions.
        if(dummyModels.length > 0){
            createRouteDetailData(dummyModels);
        }
    }
    
    /**
     * システムの版開始日と版終了日を取得します。<br>
     * @param sd 版開始日の設定先
     * @param ld 版終了日の設定先
     * @throws WorkflowException ワークフローシステム例外
     */
    private void getConfigSystemDate(Date sd, Date ld) throws WorkflowException{
        // Results are written into the caller's Date objects through setTime, so the caller must
        // pass fresh instances it owns.
        try{
            WorkflowParameterManager manager = new WorkflowParameterManager();
            DateTimeFormatter f = DateTimeFormatter.withPattern("yyyy/MM/dd");
            String dateString;
            Date dateTemp;

            dateString = manager.getParameter("version-start-date");
            // Parameter values must follow yyyy/MM/dd; a parse failure is dispatched as ERR.2001
            // and leaves that date unchanged.
            dateTemp = f.parse(dateString).getDate();
            sd.setTime(dateTemp.getTime());
            
            dateString = manager.getParameter("version-end-date");
            dateTemp = f.parse(dateString).getDate();
            ld.setTime(dateTemp.getTime());
        }
        catch(WorkflowException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2000", ex) );
        }
        catch(DateTimeFormatterException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2001", ex) );
        }
    }
    
    /**
     * 文字列上での日付の比較を行います。<br>
     * @param dDate 基準となる日付
     * @param sDate 比較する日付
     * @return 負の数、0、正の数で基準となる日付との比較結果を示します。
     */
    private int compareToDate(String dDate, String sDate){
        // A null on either side compares as equal, so checks that test for a positive result let a
        // null date through.
        if(dDate == null || sDate == null){ return 0; }
        // Length decides first and equal lengths compare as text; with yyyy/MM/dd strings of
        // length 10 this matches calendar order, and "9999/99/99" sorts after any real date.
        if(dDate.length() < sDate.length()){
            return -1;
        }
        else if(dDate.length() > sDate.length()){
            return 1;
        }
        else{
            return dDate.compareTo(sDate);
        }
    }
    
    //======================================================================
    // Private処理
    //======================================================================
    /**
     *  ノードの種別ハッシュの設定を行います。
     * @param hash ノード種別マップ
     */
    private void setNodeTypeKey(HashMap<String, String> hash){

        // ノード種別に追加・削除・編集があった場合は更新が必要。
        hash.put("nodeTyp_Start", NodeType.nodeTyp_Start.toString());
        // Keys are the type names as written in route XML, values the NodeType codes; a type
        // absent from this map reads as null in both parsers.
        hash.put("nodeTyp_End", NodeType.nodeTyp_End.toString());
        hash.put("nodeTyp_Apply", NodeType.nodeTyp_Apply.toString());
        hash.put("nodeTyp_Approve", NodeType.nodeTyp_Approve.toString());
        hash.put("nodeTyp_Dynamic", NodeType.nodeTyp_Dynamic.toString());
        hash.put("nodeTyp_System", NodeType.nodeTyp_System.toString());
        hash.put("nodeTyp_Confirm", NodeType.nodeTyp_Confirm.toString());
        hash.put("nodeTyp_Sync_Start", NodeType.nodeTyp_Sync_Start.toString());
        hash.put("nodeTyp_Sync_End", NodeType.nodeTyp_Sync_End.toString());
        hash.put("nodeTyp_Branch_Start", NodeType.nodeTyp_Branch_Start.toString());
        hash.put("nodeTyp_Branch_End", NodeType.nodeTyp_Branch_End.toString());
        hash.put("nodeTyp_Horizontal", NodeType.nodeTyp_Horizontal.toString());
        hash.put("nodeTyp_Vertical", NodeType.nodeTyp_Vertical.toString());
        hash.put("nodeTyp_Template", NodeType.nodeTyp_Template.toString());
        hash.put("nodeTyp_Template_Start", NodeType.nodeTyp_Template_Start.toString());
        hash.put("nodeTyp_Template_End", NodeType.nodeTyp_Template_End.toString());
        hash.put("nodeTyp_Comment", NodeType.nodeTyp_Comment.toString());
        hash.put("nodeTyp_Swimlane", NodeType.nodeTyp_Swimlane.toString());
    }
    
    /**
     * ルートXMLファイルの格納パスを取得します。<br>
     * @param routeDetailData ルート詳細情報
     * @return ルートXMLファイルの格納パス
     * @throws WorkflowException ワークフローシステム例外
     */
    private String createStandardRouteFilePath(RouteDetailDataModel routeDetailData) throws WorkflowException{
        
        WorkflowParameterManager manager = new WorkflowParameterManager();
        // The master directory parameter becomes one segment of the path, between the login group
        // and the route-type directory.
        String masterFileDir = manager.getParameter("master-file-dir");

        SelectDao4RouteData selDao = new SelectDao4RouteData(loginGroupId);
        RouteDataModel[] routeDataModel;
        String routeType = "";

        try {
            // The route type is read from the first route row, so the route must have been
            // inserted before its details.
            routeDataModel = selDao.getRouteData(routeDetailData.getRouteId());
            if (routeDataModel.length < 1) {
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2245") );
                return null;
            }
            routeType = routeDataModel[0].getRouteType();
            
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2245", e) );
            return null;
        }
        
        
        StringBuilder filePathBuilder = new StringBuilder();
        // Usual routes get one file per version; templates get one file per route, shared by all
        // versions.
        if (RouteType.routeTyp_Usually.toString().equals(routeType)) {
            
            filePathBuilder.append(ROUTE_XML_ROOT)
                .append(FILE_SEPARATOR)
                .append(loginGroupId)
                .append(FILE_SEPARATOR)
                .append(masterFileDir)
                .append(FILE_SEPARATOR)
                .append(XML_USUALLY_PREFIX)
                .append(FILE_SEPARATOR)
                .append(routeDetailData.getRouteId())
                .append(FILE_SEPARATOR)
                .append(routeDetailData.getRouteVersionId())
                .append(FILE_SEPARATOR)
                .append(XML_USUALLY_PREFIX)
                .append(ROUTE_FILE_EXTENSION);
            
        } else if (RouteType.routeTyp_Tmp.toString().equals(routeType)) {
            
            filePathBuilder.append(ROUTE_XML_ROOT)
                .append(FILE_SEPARATOR)
                .append(loginGroupId)
                .append(FILE_SEPARATOR)
                .append(masterFileDir)
                .append(FILE_SEPARATOR)
                .append(XML_TEMPLATE_PREFIX)
                .append(FILE_SEPARATOR)
                .append(routeDetailData.getRouteId())
                .append(FILE_SEPARATOR)
                .append(XML_TEMPLATE_PREFIX)
                .append(ROUTE_FILE_EXTENSION);
        }
        
        // A route type that is neither usual nor template yields an empty path, which
        // createRouteFile and updateRouteFile treat as having no file.
        return filePathBuilder.toString();
    }
    
    /**
     * ファイルコントロールの開始を宣言します。
     */
    public void beginFileControl(){
        // Starts with fresh maps; calling it while a control is already open discards any changes
        // staged so far.
        isFileControl = true;
        hashFileUpdate = new HashMap<String, String>();
        hashFileDelete = new HashMap<String, String>();
        hashDirDelete = new HashMap<String, String>();
    }

    /**
     * ファイルコントロールの終了を宣言します。
     */
    private void endFileControl(){
        // Maps are recreated rather than nulled, so deleteFile can still register directories
        // after the control ends.
        isFileControl = false;
        hashFileUpdate = new HashMap<String, String>();
        hashFileDelete = new HashMap<String, String>();
        hashDirDelete = new HashMap<String, String>();
    }
    
    /**
     * ファイル操作の変更を反映します。
     * @exception WorkflowException システムエラー例外
     */
    public void flushFileControl() throws WorkflowException{
        // ファイル操作が開始されているかのチェック
        if(!isFileControl){
            // Flushing without an open control is reported as ERR.2275.
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2275") );
            return;
        }
        HashMap<String, String> hashBackup = new HashMap<String, String>();
        try{
            // バックアップを作成
            for(String org: hashFileUpdate.keySet()){
                // Only files that already exist are backed up; newly created paths have nothing to
                // restore.
                boolean result = isExistsFile(org, false);
                if(!result){ continue; }
                String backup = org + TEMPORARY_BACKUP_SUFFIX;
                copyFile(org, backup, true, "IMW.SRV.ERR.2275");
                hashBackup.put(org, backup);
            }
        }
        catch(WorkflowException ex){
            
            // 更新用Tempファイルを削除
            for(String update: hashFileUpdate.values()){
                // A failed backup leaves every original untouched, so only temps and backups made
                // so far are removed.
                deleteFile(update, false, "IMW.SRV.ERR.2276");
            }
            
            // バックアップファイルを削除
            for(String backup: hashBackup.values()){
                deleteFile(backup, false, "IMW.SRV.ERR.2276");
            }
            
            // テンポラリディレクトリの整理
            deleteDirectory();

            // ファイルコントロールの終了宣言
            endFileControl();
            // The control is closed before rethrowing so the caller's own abort does not run on
            // stale maps.
            throw ex;
        }
        try{
            // 更新用Tempファイルを反映
            for(String org: hashFileUpdate.keySet()){
                String update = hashFileUpdate.get(org);
                
                // Each staged copy overwrites its target, creating it if it is new.
                copyFile(update, org, true, "IMW.SRV.ERR.2275");

            }
        }
        catch(WorkflowException ex){
            // バックアップから復元
            for(Map.Entry<String, String> entry: hashBackup.entrySet()){
                // Originals are restored from their backups with errors ignored; files that had no
                // backup keep whatever was copied.
                copyFile(entry.getValue(), entry.getKey(), false, "IMW.SRV.ERR.2275");
            }

            // 更新用Tempファイルを削除
            for(String update: hashFileUpdate.values()){
                deleteFile(update, false, "IMW.SRV.ERR.2276");
            }
            
            // バックアップファイルを削除
            for(String backup: hashBackup.values()){
                deleteFile(backup, false, "IMW.SRV.ERR.2276");
            }

            // テンポラリディレクトリの整理
            deleteDirectory();

            // ファイルコントロールの終了宣言
            endFileControl();
            
            throw ex;
        }
        
        // 削除対象ファイルを削除
        for(String delete: hashFileDelete.values()){
            // Deletions run only after every copy succeeded, and their failures are ignored.
            deleteFile(delete, false, "IMW.SRV.ERR.2276");
        }

        // 更新用Tempファイルを削除
        for(String update: hashFileUpdate.values()){
            deleteFile(update, false, "IMW.SRV.ERR.2276");
        }
        
        // バックアップファイルを削除
        for(String backup: hashBackup.values()){
            deleteFile(backup, false, "IMW.SRV.ERR.2276");
        }
        
        // テンポラリディレクトリの整理
        deleteDirectory();

        // Cache eviction is skipped only when not-use-xml-file-cache is exactly "true"; an
        // unreadable parameter counts as using the cache.
        String noCache = "";
        try {
            WorkflowParameterManager pManager = new WorkflowParameterManager();
            noCache = pManager.getParameter("not-use-xml-file-cache");
        } catch (WorkflowException e) {
            // 取得できない場合はキャッシュを使用するものとして扱う
        }
        if (!"true".equals(noCache)) {
            for (String org: hashFileUpdate.keySet()) {
                // Only updated paths are evicted from the XML cache; deleted paths are not.
                WorkflowXmlFileCacher.remove(org);
            }
        }

        // ファイルコントロールの終了宣言
        endFileControl();
    }
    
    /**
     * ファイル操作の変更を破棄します。
     * @exception WorkflowException システムエラー例外
     */
    public void abortFileControl() throws WorkflowException{
        // ファイル操作が開始されているかのチェック
        if(!isFileControl){
            // Abort removes staged temps only; originals were never touched before flush, and
            // queued deletions are simply dropped.
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2275") );
            return;
        }

        // 更新用Tempファイルを削除
        for(String update: hashFileUpdate.values()){
            deleteFile(update, false, "IMW.SRV.ERR.2276");
        }
        
        // テンポラリディレクトリの整理
        deleteDirectory();
        
        // ファイルコントロールの終了宣言
        endFileControl();
    }
    
    /**
     * ファイル削除で空になったディレクトリを、マスタディレクトリに達するまで親方向へ削除します。
     * @throws WorkflowException システムエラー例外
     */
    private void deleteDirectory() throws WorkflowException{
        // マスタディレクトリ
        WorkflowParameterManager manager = new WorkflowParameterManager();
        // Pruning stops at <ROUTE_XML_ROOT>/<group>/<master>/, built with a leading separator like
        // the directories recorded by deleteFile.
        String masterDir = manager.getParameter("master-file-dir");
        StringBuilder str = new StringBuilder();
        str.append(FILE_SEPARATOR).append(ROUTE_XML_ROOT).append(FILE_SEPARATOR).append(loginGroupId).append(FILE_SEPARATOR).append(masterDir).append(FILE_SEPARATOR);
        masterDir = str.toString();
        String extension = ROUTE_FILE_EXTENSION;
        for(String deleteDir: hashDirDelete.values()){
            try{
                String directoryName = deleteDir;
                int index;
                // Climbs while the directory is not part of the master path; e.g.
                // /…/m/route/R1/V1/ goes to /…/m/route/R1/, then /…/m/route/, then /…/m/, where it
                // stops.
                while(masterDir.indexOf(directoryName) < 0){
                    PublicStorage dir = new PublicStorage(directoryName);
                    // 存在していて
                    // ディレクトリであって
                    if(dir.exists() && dir.isDirectory()){
                        // ディレクトリが一つも含まれないディレクトリで
                        if(dir.directories(false).isEmpty()){
                            // XMLファイルが一つもなければ、指定ディレクトリを削除
                            int ext = extension.length();
                            // A directory holding any file ending in ".xml" (case-insensitive) is
                            // left, and so are all its parents.
                            boolean flag = false;
                            Iterator<?> ite = dir.files(false).iterator();
                            while(ite.hasNext()){
                                String fileName = (String)ite.next();
                                index = fileName.toLowerCase().lastIndexOf(extension);
                                if(index == fileName.length() - ext){
                                    // 対象ファイルが存在しているので、処理をパス
                                    flag = true;
                                    break;
                                }
                            }
                            if(flag){
                                break;
                            }
                            // ファイルの削除
                            for(Iterator<?> ite1 = dir.files(false).iterator(); ite1.hasNext();){
                                String filePath = (String)ite1.next();
                                // Bare file names are resolved against the directory before
                                // removal.
                                if(filePath.indexOf(FILE_SEPARATOR) < 0){
                                    filePath = directoryName + filePath;
                                }
                                PublicStorage file = new PublicStorage(filePath);
                                if(file.exists() && file.isFile()){
                                    file.remove();
                                }
                            }
                            // ディレクトリの削除
                            if(!dir.files(false).isEmpty()){
                                // Stops climbing if any file could not be removed.
                                break;
                            }
                            dir.remove();
                        }
                        else{
                            break;
                        }
                    }
                    else{
                        break;
                    }
                    // Drops the last segment while keeping the trailing separator; searching from
                    // length minus 2 skips the current one, e.g. /a/b/c/ becomes /a/b/.
                    directoryName = directoryName.substring(0, directoryName.lastIndexOf(FILE_SEPARATOR, directoryName.length() - 2) + 1);
                }
            }
            catch(IOException ex){
            }
        }
    }
    
    /**
     * XMLファイルを作成します。<br>
     * @param rdData ルート詳細データモデル
     * @throws WorkflowException システムエラー例外
     */
    private void createRouteFile(RouteDetailDataModel... rdData) throws WorkflowException{
        // 対象領域チェック
        checkRouteFilePath(rdData);

        // ファイル操作の開始
        boolean isGlobalFileControl = isFileControl;
        
        // File control is shared as in the public methods, so a nested call only stages files.
        if(!isGlobalFileControl){
            beginFileControl();
        }

        try{
            for(RouteDetailDataModel model: rdData){
                // システム版の場合は作成しない。
                if(VersionStatus.versionStatus_SystemDisabled.toString().equals(model.getVersionStatus())){ continue; }
                // XMLなしも作成しない。
                if(model.getRouteXmlFile() == null){ continue; }
                
                // 同一パスのファイルが存在しないかチェック（存在する場合はエラーとする）
                boolean isExistFile = isExistsFile(model.getRouteFilePath(), true);
                // Creating over an existing real file is refused; the check takes the stored
                // relative path.
                if(isExistFile){
                    WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2275") );
                    return;
                }
                
                // 絶対パスに変換
                String filePath = FILE_SEPARATOR + model.getRouteFilePath();
                // A path already staged in this control is not rewritten, so the first content
                // staged for it is kept.
                if(!hashFileUpdate.containsKey(filePath)){
                    // ファイルの作成
                    XmlNode xmlNode = getRouteXmlNode(model);
                    String str = filePath + TEMPORARY_UPDATE_SUFFIX;
                    // Content is written to the ".tmp" path and reaches the real path only at
                    // flush.
                    createXmlFile(str, xmlNode);
                }
                // 削除対象になっている場合は取り消す。
                if(hashFileDelete.containsKey(filePath)){
                    // A path rewritten after being queued for deletion is kept instead.
                    hashFileDelete.remove(filePath);
                }

                // フラッシュの対象にする。
                hashFileUpdate.put(filePath, filePath + TEMPORARY_UPDATE_SUFFIX);
            }
        }
        catch(WorkflowException ex){
            if(!isGlobalFileControl){
                abortFileControl();
            }
            throw ex;
        }

        // ファイル操作の終了
        if(!isGlobalFileControl){
            flushFileControl();
        }
    }
    
    /**
     * XMLファイルを更新します。<br>
     * @param rdData ルート詳細データモデル
     * @throws WorkflowException システムエラー例外
     */
    private void updateRouteFile(RouteDetailDataModel... rdData) throws WorkflowException{
        // ファイル操作の開始
        boolean isGlobalFileControl = isFileControl;
        
        // Unlike createRouteFile, paths are not checked against the route areas here.
        if(!isGlobalFileControl){
            beginFileControl();
        }

        try{
            for(RouteDetailDataModel model: rdData){
                // システム版の場合は作成しない。
                if(VersionStatus.versionStatus_SystemDisabled.toString().equals(model.getVersionStatus())){ continue; }
                
                // パスが無いファイルの更新はしない。
                if(model.getRouteFilePath() == null || model.getRouteFilePath().isEmpty()){ continue; }
                // XMLなしも更新しない。
                if(model.getRouteXmlFile() == null){ continue; }

                // An existing staged copy counts as the file being present, so a path created
                // earlier in the same control can be updated.
                boolean isExistTemp = isExistsFile(model.getRouteFilePath() + TEMPORARY_UPDATE_SUFFIX, false);
                if(!isExistTemp){
                    // 更新対象のファイルが存在するかチェック（存在しない場合はエラーとする）
                    boolean isExistFile = isExistsFile(model.getRouteFilePath(), true);
                    // Updating a path with neither a real file nor a staged copy is an error.
                    if(!isExistFile){
                        WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2275") );
                        return;
                    }
                }
                
                // 絶対パスに変換
                String filePath = FILE_SEPARATOR + model.getRouteFilePath();
                // The staged copy is rewritten when one already exists or the path is not yet
                // staged, so the latest content replaces an earlier staged version.
                if(isExistTemp || !hashFileUpdate.containsKey(filePath)){
                    // ファイルの作成
                    XmlNode xmlNode = getRouteXmlNode(model);
                    String str = filePath + TEMPORARY_UPDATE_SUFFIX;
                    createXmlFile(str, xmlNode);
                }

                // 削除対象になっている場合は取り消す。
                if(hashFileDelete.containsKey(filePath)){
                    // A pending deletion is cancelled because the path now has new content.
                    hashFileDelete.remove(filePath);
                }

                // フラッシュの対象にする。
                hashFileUpdate.put(filePath, filePath + TEMPORARY_UPDATE_SUFFIX);
            }
        }
        catch(WorkflowException ex){
            if(!isGlobalFileControl){
                abortFileControl();
            }
            throw ex;
        }

        // ファイル操作の終了
        if(!isGlobalFileControl){
            flushFileControl();
        }
    }

    /**
     * XMLファイルを削除します。<br>
     * @param rdData ルート詳細データモデル
     * @throws WorkflowException システムエラー例外
     */
    private void deleteRouteFile(RouteDetailDataModel... rdData) throws WorkflowException{
        // ファイル操作の開始
        boolean isGlobalFileControl = isFileControl;
        
        if(!isGlobalFileControl){
            beginFileControl();
        }

        // No try block surrounds this loop, so a storage error leaves the control open for the
        // caller.
        for(RouteDetailDataModel model: rdData){
            // パスが無いファイルの削除はしない。
            if(model.getRouteFilePath() == null || model.getRouteFilePath().isEmpty()){ continue; }
            
            // 絶対パス
            String filePath = FILE_SEPARATOR + model.getRouteFilePath();
            // テンポラリにデータが作成されていれば、対象のテンポラリファイルを削除
            if(hashFileUpdate.containsKey(filePath)){
                // テンポラリファイル
                String tempFile = hashFileUpdate.get(filePath);
                boolean isExistFile = isExistsFile(tempFile, false);
                if(isExistFile){
                    // A staged write for the same path is dropped first so the flush does not
                    // re-create the file.
                    deleteFile(tempFile, false, "IMW.SRV.ERR.2276");
                }
                
                // 処理対象から除外
                hashFileUpdate.remove(filePath);
            }
            // 次回フラッシュの対象にする。
            hashFileDelete.put(filePath, filePath);
        }

        // ファイル操作の終了
        if(!isGlobalFileControl){
            // With no outer control the deletion runs immediately through flush.
            flushFileControl();
        }
    }
    
    /**
     * 指定したファイルが存在するかどうかを調べる。
     * @param filePath ファイルパス(絶対パスは不可)
     * @param isDispatchException 確認に失敗した場合に例外を通知するか
     * @return ファイルが存在する(TRUE)/しない(FALSE)
     * @throws WorkflowException システムエラー例外
     */
    private boolean isExistsFile(String filePath, boolean isDispatchException) throws WorkflowException{
        boolean result = false;
        // The given path must be relative; it is prefixed with the separator to address the
        // storage root.
        PublicStorage storageFile = new PublicStorage(FILE_SEPARATOR + filePath);
        try{
            result = storageFile.exists();
        }
        catch(IOException ex){
            if(isDispatchException){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2274", ex) );
                // With dispatching off, a storage error is read as "file absent".
                return false;
            }
        }
        return result;
    }
    
    /**
     * 指定したファイルの内容をコピーします。
     * @param orgFilePath コピー元
     * @param destFilePath コピー先
     * @param isDispatchException コピーに失敗した場合に例外を通知するか
     * @param errMsgId コピーに失敗した場合のエラーメッセージID
     * @throws WorkflowException システムエラー例外
     */
    private void copyFile(String orgFilePath, String destFilePath, boolean isDispatchException, String errMsgId) throws WorkflowException{
        try{
            WorkflowFileManager manager = new WorkflowFileManager();
            // Both paths are used as given, absolute, as recorded in hashFileUpdate and the backup
            // map.
            manager.copyFile(orgFilePath, destFilePath);
        }
        catch(IOException ex){
            if(isDispatchException){
                // With dispatching off, copy failures are silent, which the restore path after a
                // failed flush relies on.
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, errMsgId, ex) );
                return;
            }
        }
        catch(WorkflowFileIOException ex){
            if(isDispatchException){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, errMsgId, ex) );
                return;
            }
        }
        catch(WorkflowRuntimeException ex){
            if(isDispatchException){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, errMsgId, ex) );
                return;
            }
        }
    }
    
    /**
     * 指定した場所（フルパス）にXMLファイルを作成します。
     * @param filePath ファイルのフルパス
     * @param root ファイル化するルートノード（XMLNode）
     * @throws WorkflowException システムエラー例外
     */
    private void createXmlFile(String filePath, XmlNode root) throws WorkflowException{
        int index = filePath.lastIndexOf(FILE_SEPARATOR);
        if(index < 0){
            // A path without separators is written with an empty directory.
            writeXmlFile(root, "", filePath);
        }
        else{
            // e.g. "/a/b/route.xml.tmp" splits into directory "/a/b" and name "route.xml.tmp".
            String filePathTemp = filePath.substring(0, index);
            String nameTemp = filePath.substring(index + 1);
            writeXmlFile(root, filePathTemp, nameTemp);
        }
    }
    
    /**
     * 指定したフルパスのファイルを削除します。
     * @param filePath ファイルのフルパス
     * @param isDispatchException 削除に失敗した場合に例外を通知するか
     * @param errMsgId 削除に失敗した場合のエラーメッセージID
     * @throws WorkflowException システムエラー例外
     */
    private void deleteFile(String filePath, boolean isDispatchException, String errMsgId) throws WorkflowException{
        try{
            PublicStorage file = new PublicStorage(filePath);
            if(file.exists() && file.isFile()){
                // A missing file is not an error; only files that exist and are regular files are
                // removed.
                file.remove();
            }
            
            // 削除したファイルのディレクトリを整理対象に登録する。
            String dirName = filePath.substring(0, filePath.lastIndexOf(FILE_SEPARATOR) + 1);
            // The directory is registered even when no file was removed, e.g. "/x/y/route.xml"
            // registers "/x/y/"; this needs the directory map set up by beginFileControl.
            hashDirDelete.put(dirName, dirName);
        }
        catch(IOException ex){
            if(isDispatchException){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, errMsgId, ex) );
                return;
            }
        }
    }
    
    /**
     * 指定した場所・名称でXMLファイルを作成します。
     * @param root ファイル化するルートノード
     * @param filePath ディレクトリパス
     * @param fileName ファイル名
     * @throws WorkflowException システムエラー例外
     */
    private void writeXmlFile(XmlNode root, String filePath, String fileName) throws WorkflowException{
        
        try{
            WorkflowFileManager manager = new WorkflowFileManager();
            // The XmlNode tree is W3C DOM, so it is rebuilt as a JDOM document from its owner
            // document, writing the whole tree.
            org.jdom.input.DOMBuilder builder = new org.jdom.input.DOMBuilder();
            Document document = builder.build(root.getNode().getOwnerDocument());
            // Written in UTF-16; read back by readXmlFile in the parsers.
            manager.writeOutXmlFile(document, filePath, fileName, ROUTE_FILE_ENCODING);
        }
        catch(WorkflowFileIOException e1){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2275", e1) );
            return;
        }
        catch(IOException e2){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2275", e2) );
            return;
        }
        catch(WorkflowRuntimeException ex){
            WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2275", ex) );
            return;
        }
    }
    
    /**
     * RouteDetailDataModelのパスがルート用またはルートテンプレート用の領域内かをチェックする。
     * @param rdModel ルート詳細情報
     * @throws WorkflowException システムエラー例外
     */
    private void checkRouteFilePath(RouteDetailDataModel... rdModel) throws WorkflowException{
        WorkflowParameterManager manager = new WorkflowParameterManager();
        String masterDir = manager.getParameter("master-file-dir");
        StringBuilder str = new StringBuilder();
        // Prefixes are relative, matching the stored paths, and end in a separator so only paths
        // inside the directory match.
        str.append(ROUTE_XML_ROOT).append(FILE_SEPARATOR).append(loginGroupId).append(FILE_SEPARATOR).append(masterDir).append(FILE_SEPARATOR)
            .append(XML_USUALLY_PREFIX).append(FILE_SEPARATOR);
        String filterRoute = str.toString();
        
        str = new StringBuilder();
        str.append(ROUTE_XML_ROOT).append(FILE_SEPARATOR).append(loginGroupId).append(FILE_SEPARATOR).append(masterDir).append(FILE_SEPARATOR)
            .append(XML_TEMPLATE_PREFIX).append(FILE_SEPARATOR);
        String filterRouteTmp = str.toString();
        
        for(RouteDetailDataModel model: rdModel){
            String filePath = model.getRouteFilePath();
            // パスなし、システム版、XMLなしの場合は確認しない。
            if(filePath == null || filePath.isEmpty()){ continue; }
            if(VersionStatus.versionStatus_SystemDisabled.toString().equals(model.getVersionStatus())){ continue; }
            if(model.getRouteXmlFile() == null){ continue; }
            
            // A path must start with either prefix; e.g.
            // im_workflow/data/g/m/route/R1/V1/route.xml passes, while one under another group's
            // directory does not.
            if(filePath.indexOf(filterRoute) != 0 && filePath.indexOf(filterRouteTmp) != 0){
                WorkflowExceptionDispatcher.dispatchException( new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200") );
                return;
            }
        }
    }
}
