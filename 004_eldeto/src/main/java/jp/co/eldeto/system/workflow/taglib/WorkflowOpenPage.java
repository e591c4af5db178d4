/*
 * Renders, as a JSP body tag, the opening and closing of an HTML form that posts workflow request
 * data to the proc_frame page, with an optional serial-processing header and previous/next forms
 * placed before it. The container calls the attribute setters, then doStartTag, which stores the
 * login user's group and user code, builds the markup through getStartTagData and writes it,
 * leaving the form open so the tag body lands inside it. getStartTagData reads serial parameters
 * from the URL-encoded JSON in imwCallOriginalParams, adds hidden fields from the instance fields
 * through createdHiddenParameter, and asks getMatterStatus for the matter status. doEndTag then
 * writes the matching closing form tag from getEndTagData.
 */
package jp.co.eldeto.system.workflow.taglib;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.secure_token.SecureToken;
import jp.co.eldeto.foundation.secure_token.SecureTokenException;
import jp.co.eldeto.foundation.secure_token.SecureTokenManager;
import jp.co.eldeto.foundation.security.cryption.CryptionUtil;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.workflow.application.general.UserMatterStatus;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterStatusModel;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.code.MatterStatus;
import jp.co.eldeto.foundation.workflow.code.PageType;
import jp.co.eldeto.foundation.workflow.code.SerialProcessType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.ParseException;

/**
 * 申請ページ表示を行う際に使用されるform要素を生成する。<br>
 * 連続処理パラメータが指定されている場合は、前へ/次へ用のform要素も生成する。
 */
public class WorkflowOpenPage extends BodyTagSupport {

	/******************************************************
	 * 以下、プロパティ パラメータの設定
	 ******************************************************/
	
	/** name属性 */
	public static final String NAME                       = "name";
	/** method属性 */
	public static final String METHOD                     = "method";
	/** method属性のデフォルト値 */
	public static final String METHOD_DEFAULT             = "POST";
	/** target属性 */
	public static final String TARGET                     = "target";
	/** targetのデフォルト値 */
	public static final String TARGET_DEFAULT             = "_top";
	
	/** ページ種別値Hidden設定キー */
	public static final String IMW_PAGE_TYPE = "imwPageType";
	/** 代理人コード情報Hidden設定キー */
	public static final String IMW_AUTH_USER_CODE = "imwAuthUserCode";
	/** SMID情報Hidden設定キー */
	public static final String IMW_SYSTEM_MATTER_ID = "imwSystemMatterId";
	/** ユーザデータID情報Hidden設定キー */
	public static final String IMW_USER_DATA_ID = "imwUserDataId";
	/** ノード定義ID情報Hidden設定キー */
	public static final String IMW_NODE_ID = "imwNodeId";
	/** 申請基準日時情報Hidden設定キー */
	public static final String IMW_APPLY_BASE_DATE = "imwApplyBaseDate";
	/** フローID情報Hidden設定キー */
	public static final String IMW_FLOW_ID = "imwFlowId";
	/** 連続処理パラメータHidden設定キー */
	public static final String IMW_SERIAL_PROC_PARAMS = "imwSerialProcParams";
	/** 呼び出し元独自パラメータHidden設定キー */
	public static final String IMW_CALL_ORIGINAL_PARAMS = "imwCallOriginalParams";
	/* 指定スクリプトパス画面Hidden設定キー */
	public static final String IMW_NEXT_SCRIPT_PATH = "imwNextScriptPath";
	/* 指定アプリケーションID画面Hidden設定キー */
	public static final String IMW_NEXT_APPLICATION_ID = "imwNextApplicationId";
	/* 指定サービスID画面Hidden設定キー */
	public static final String IMW_NEXT_SERVICE_ID = "imwNextServiceId";
	/* 指定ページ画面Hidden設定キー */
	public static final String IMW_NEXT_PAGE_PATH = "imwNextPagePath";
	/** 指定オフセット画面Hidden設定キー */
	public static final String IMW_ADD_INDEX_FLAG = "imwAddIndexFlag";
	/** 指定オフセット画面Hidden設定キー */
	public static final String IMW_MINUS_INDEX_FLAG = "imwMinusIndexFlag";
	
	/** マイメニュー関連 キー パラメータ */
	public static final String MYMENU_KEY = "imui-mymenu-key";
	/** マイメニュー関連 URL パラメータ */
	public static final String MYMENU_URL = "imui-mymenu-url";

	/** ワークフローOpenPageワークフローのフォーム名 */
	protected static final String openFormName            = "_workflowOpenPageForm";
	/** ワークフローOpenPageページからの申請ページ表示用ページ定数 */
	protected static final String openPageForm            = "im_workflow/common/proc/proc_frame" ;
	/** 連続処理 システムタイトルを表す captionId */
	protected static final String captionIdSerialTitle = "IMW.CAP.1028";
	/** 連続処理 処理対象を表す captionId */
	protected static final String captionIdSerialTarget = "IMW.CAP.1045";
	/** 一時保存確認表示区分 */
	protected static final String temporaryPreservation = "temporary-save";
	/** 連続処理前の利用ページ */
	protected static final String IMW_SWITCH_CONTENT_PRE_SERIAL_PROC_PAGE = "im_workflow/common/switch/switch_content_pre_serial_proc" ;
	/** 連続処理前の利用ページ */
	protected static final String IMW_SWITCH_CONTENT_PRE_SERIAL_CONFIRM_PAGE = "im_workflow/common/switch/switch_content_pre_serial_confirm" ;
	/** フロー直接申請画面への遷移アドレス */
	protected static final String IMW_SWITCH_APPLY_PAGE = "im_workflow/user/apply/apply_direct" ;
	
	/** シリアルVersion */
	private static final long serialVersionUID = 7680570995543016486L;

	/** formタグの名前付け用 */
	protected String name;
	/** 申請画面表示時のmethod属性値 */
	protected String method;
	/** 申請画面表示時のtarget属性値 */
	protected String target;
	
	/** 申請者グループID */
	protected String imwGroupId;
	/** 申請者ユーザコード */
	protected String imwUserCode;
	/** 代理人コード */
	protected String imwAuthUserCode;
	/** システム申請ID */
	protected String imwSystemMatterId;
	/** ユーザ管理ID */
	protected String imwUserDataId;
	/** ノード定義ID */
	protected String imwNodeId;
	/** 申請基準日時 */
	protected String imwApplyBaseDate;
	/** フローID */
	protected String imwFlowId;
	/** 連続処理パラメータ */
	protected String imwSerialProcParams;
	/** 呼び出し元独自パラメータ */
	protected String imwCallOriginalParams;
	/** 利用回避ページへのURL */
	protected String imwNextScriptPath;
	/** 利用回避テンプレートアプリID */
	protected String imwNextApplicationId;
	/** 利用回避テンプレートサービスID */
	protected String imwNextServiceId;
	/** 利用回避テンプレートページID */
	protected String imwNextPagePath;

	
	//---------------------------------------------------------
	/**
	 * コンストラクタ<br>
	 */
	//---------------------------------------------------------
	public WorkflowOpenPage() {
		// Resets every attribute to its starting state: method and target get POST and _top so a
		// tag with no attributes still renders a usable form, while name and all fourteen workflow
		// values start as null.
		super() ;
		
		// パラメータ初期化
		setName( null ) ;
		setMethod( METHOD_DEFAULT ) ;
		setTarget( TARGET_DEFAULT ) ;
		
		// 内部変数の初期化
		setImwGroupId( null ) ;							//申請者グループID
		setImwUserCode( null ) ;						//申請者ユーザコード
		setImwUserDataId( null ) ;						//ユーザデータID
		setImwSystemMatterId( null ) ;					//システム申請ID
		setImwNodeId( null ) ;							//ノード定義ID
		setImwAuthUserCode( null ) ;					//代理人コード
		setImwFlowId( null ) ;							//フローID
		setImwApplyBaseDate( null ) ;					//申請基準日時
		setImwCallOriginalParams( null ) ;				//呼び出し元独自パラメータ
		setImwSerialProcParams( null ) ;				//連続処理パラメータ
		setImwNextScriptPath( null ) ;					//利用回避ページへのURL
		setImwNextApplicationId( null ) ;				//利用回避テンプレートアプリID
		setImwNextServiceId( null ) ;					//利用回避テンプレートサービスID
		setImwNextPagePath( null ) ;					//利用回避テンプレートページID
	}
	
	//---------------------------------------------------------
	/**
	 * nameパラメータのセッター
	 * <p>
	 * formタグのname名を変更する場合に使用するセッター
	 * 
	 * @param name
	 */
	//---------------------------------------------------------
	public void setName( String name ) {
		this.name = name;
	}
	//---------------------------------------------------------
	/**
	 * methodパラメータのセッター
	 * <p>
	 * 申請画面を表示する際のformタグのmethodパラメータを設定する場合に使用する。
	 * 
	 * @param method
	 */
	//---------------------------------------------------------
	public void setMethod( String method ) {
		this.method = method;
	}
	//---------------------------------------------------------
	/**
	 * targetパラメータのセッター
	 * <p>
	 * 申請画面を表示する際のformタグのtargetパラメータを設定する場合に使用する。
	 * 
	 * @param target
	 */
	//---------------------------------------------------------
	public void setTarget( String target ) {
		this.target = target;
	}
	//---------------------------------------------------------
	/**
	 * 内部変数の設定<br>
	 * 申請者グループIDの設定
	 * @param groupId
	 */
	//---------------------------------------------------------
	public void setImwGroupId( String groupId ) {
		this.imwGroupId = groupId;
	}
	
	//---------------------------------------------------------
	/**
	 * 内部変数の設定<br>
	 * 申請者ユーザコードの設定
	 * @param userCode
	 */
	//---------------------------------------------------------
	public void setImwUserCode( String userCode ) {
		this.imwUserCode = userCode;
	}
	
	//---------------------------------------------------------
	/**
	 * 内部変数の設定<br>
	 * 代理人ユーザコードの設定
	 * @param authUserCode
	 */
	//---------------------------------------------------------
	public void setImwAuthUserCode( String authUserCode ) {
		this.imwAuthUserCode = authUserCode;
	}
	
	//---------------------------------------------------------
	/**
	 * 内部変数の設定<br>
	 * システム申請IDの設定
	 * @param systemMatterId
	 */
	//---------------------------------------------------------
	public void setImwSystemMatterId( String systemMatterId ) {
		this.imwSystemMatterId = systemMatterId;
	}
	
	//---------------------------------------------------------
	/**
	 * 内部変数の設定<br>
	 * ユーザデータIDの設定
	 * @param userDataId
	 */
	//---------------------------------------------------------
	public void setImwUserDataId( String userDataId ) {
		this.imwUserDataId = userDataId;
	}
	
	//---------------------------------------------------------
	/**
	 * 内部変数の設定<br>
	 * ノード定義IDの設定
	 * @param nodeId
	 */
	//---------------------------------------------------------
	public void setImwNodeId( String nodeId ) {
		this.imwNodeId = nodeId;
	}
	
	//---------------------------------------------------------
	/**
	 * 内部変数の設定<br>
	 * 申請基準日時の設定
	 * @param applyBaseDate
	 */
	//---------------------------------------------------------
	public void setImwApplyBaseDate( String applyBaseDate ) {
		this.imwApplyBaseDate = applyBaseDate;
	}
	
	//---------------------------------------------------------
	/**
	 * 内部変数の設定<br>
	 * フローIDの設定
	 * @param flowId
	 */
	//---------------------------------------------------------
	public void setImwFlowId( String flowId ) {
		this.imwFlowId = flowId;
	}
	
	//---------------------------------------------------------
	/**
	 * 内部変数の設定<br>
	 * 連続処理パラメータの設定
	 * 
	 * @param serialProcParams
	 */
	//---------------------------------------------------------
	public void setImwSerialProcParams( String serialProcParams ) {
		this.imwSerialProcParams = serialProcParams;
	}
	
	//---------------------------------------------------------
	/**
	 * 内部変数の設定<br>
	 * 呼び出し元独自パラメータの設定<br>
	 * URLエンコードされたJSON文字列を指定する。
	 * キー"imwSerialProcParams"に連続処理パラメータ
	 * (imwSerialIndex, imwSerialTargetInfo, imwSerialProcType)を含めることができる。
	 * 
	 * @param callOriginalParams
	 */
	//---------------------------------------------------------
	public void setImwCallOriginalParams( String callOriginalParams ) {
		// The value is stored as given; URL decoding and JSON parsing happen only in
		// getStartTagData, so a malformed value shows up at render time through the exception
		// dispatcher, not here.
		this.imwCallOriginalParams = callOriginalParams;
	}
	
	/**
	 * 内部変数の設定<br>
	 * 連続処理利用回避時の遷移先ページへのURLの設定
	 * 
	 * @param nextScriptPath
	 */
	public void setImwNextScriptPath( String nextScriptPath ) {
		this.imwNextScriptPath = nextScriptPath;
	}
	
	/**
	 * 内部変数の設定<br>
	 * 利用回避時のアプリケーションIDの設定
	 * 
	 * @param nextApplicationId
	 */
	public void setImwNextApplicationId( String nextApplicationId ) {
		this.imwNextApplicationId = nextApplicationId;
	}
	
	/**
	 * Stores the service ID that createdHiddenParameter writes unchanged into the imwNextServiceId
	 * hidden field.
	 */
	public void setImwNextServiceId( String nextServiceId ) {
		this.imwNextServiceId = nextServiceId;
	}
	
	/**
	 * Stores the page path that createdHiddenParameter writes unchanged into the imwNextPagePath
	 * hidden field.
	 */
	public void setImwNextPagePath( String nextPagePath ) {
		this.imwNextPagePath = nextPagePath;
	}
	
	//---------------------------------------------------------
	/**
	 * 開始タグ生成<br> 
	 * 申請画面を生成するform要素の生成を行う。<br>
	 */
	//---------------------------------------------------------
	public int doStartTag() throws JspException 
	{
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest() ;
		HttpServletResponse response = (HttpServletResponse)pageContext.getResponse() ;
		
		try {
			// ユーザ情報取得
			AccountContext accountContext = Contexts.get( AccountContext.class ) ;
			
			// 内部変数に保持する。
			setImwGroupId( accountContext.getLoginGroupId() ) ;							//ログイン者のグループコードをセットする
			// The group code and user code are taken from the login context on every render, so
			// they overwrite any values set earlier through their setters.
			setImwUserCode( accountContext.getUserCd() ) ;								//ログイン者のユーザコードをセットする
			
			// 開始タグ情報の生成
			String tagData = getStartTagData( request, response ) ;			
			
			// 出力処理
			JspWriter out = pageContext.getOut();
			out.print( tagData );
			
			// EVAL_BODY_INCLUDE writes the tag body straight into the page after the open form
			// tag, so body content becomes part of the form until doEndTag closes it.
			return EVAL_BODY_INCLUDE ;
		}
		catch ( IOException e ) {
			// 生成時に不正が発生した場合は中断
			throw new JspException( e.getMessage() , e ) ;
		}
		catch( WorkflowException e ) {
			// 生成時に不正が発生した場合は中断
			throw new JspException( e.getMessage() , e ) ;
		}
		catch ( SecureTokenException e ) {
			// The secure token for the my-menu parameters is created in createdHiddenParameter; a
			// failure there aborts the page as a JspException, the same as an output or workflow
			// failure.
			throw new JspException( e.getMessage() , e ) ;
		}
	}
	
	
	//---------------------------------------------------------
	/**
	 * 呼び出し元情報などの場合のフォームパラメータ設定<br>
	 */
	//---------------------------------------------------------
	protected String createdHiddenParameter( HttpServletRequest request ) throws SecureTokenException
	{
		// formに格納されるValueを設定する
		StringBuilder hiddenTags = new StringBuilder() ;
		// Hidden fields are written in a fixed order from the field values as they stand at call
		// time; imwPageType is always emitted with an empty value here.
		hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( "imwOpenPageFormName", name, true ) ) ;
		hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( "imwOpenPageFormTarget", target, true ) ) ;
		hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( IMW_PAGE_TYPE, "", true ) ) ;
		hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( IMW_AUTH_USER_CODE, imwAuthUserCode, false ) ) ;
		hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( IMW_SYSTEM_MATTER_ID, imwSystemMatterId, false ) ) ;		
		hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( IMW_USER_DATA_ID, imwUserDataId, false ) ) ;
		hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( IMW_NODE_ID, imwNodeId, true ) ) ;
		hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( IMW_APPLY_BASE_DATE, imwApplyBaseDate, false ) ) ;
		hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( IMW_FLOW_ID, imwFlowId, false ) ) ;
		hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( IMW_CALL_ORIGINAL_PARAMS, imwCallOriginalParams, false ) ) ;
		hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( IMW_SERIAL_PROC_PARAMS, imwSerialProcParams, false ) ) ;
		hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( IMW_NEXT_SCRIPT_PATH, imwNextScriptPath, false ) ) ;
		hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( IMW_NEXT_APPLICATION_ID, imwNextApplicationId, false ) ) ;
		hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( IMW_NEXT_SERVICE_ID, imwNextServiceId, false ) ) ;
		hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( IMW_NEXT_PAGE_PATH, imwNextPagePath, false ) ) ;
		
		// SMIDが存在しない場合、マイメニュー用のパラメータを設定する
		if ( null == imwSystemMatterId || imwSystemMatterId.isEmpty() ) {
			// 直接申請画面のURLを暗号化する
			String url = CryptionUtil.encrypt( MYMENU_URL,"im_workflow/user/apply/apply_direct/" + imwFlowId ) ;
			
			// URLを含むセキュアトークンを発行する
			SecureTokenManager secureToken = new SecureTokenManager( request ) ;
			// Reached only when imwSystemMatterId is null or empty: the direct apply path with
			// imwFlowId appended is encrypted under the MYMENU_URL key, and the token is issued
			// with a parameter map holding that encrypted URL as a one-element list under the same
			// key.
			Map<String, List<String>> parameter = new HashMap<String, List<String>>();
			List<String> list = new ArrayList<String>();
			list.add( url );
			parameter.put( MYMENU_URL, list );
			SecureToken token = secureToken.createToken( false, parameter ) ;
			
			// トークンとURLをhiddenに設定する
			hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( MYMENU_KEY, token.getString(), false ) ) ;
			// Both the token string and the same encrypted URL go into the form, so the receiving
			// page gets the URL together with the token that was issued for it.
			hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( MYMENU_URL, url, false ) ) ;
		}
				
		return hiddenTags.toString() ;
	}

	//---------------------------------------------------------
	/**
	 * 終了タグ生成<br>
	 * 申請画面を生成するform要素の生成を行う。<br>
	 */
	//---------------------------------------------------------
	public int doEndTag() throws JspException 
	{
		HttpServletResponse response = (HttpServletResponse)pageContext.getResponse() ;
		
		try {
			// 終了タグ情報の生成
			String tagData = getEndTagData( response ) ;
			
			// 出力処理
			JspWriter out = pageContext.getOut();
			out.print( tagData );
			
			// EVAL_PAGE lets the rest of the JSP continue rendering after the closing form tag.
			return EVAL_PAGE;
		}
		catch ( IOException e ) {
			// 生成時に不正が発生した場合は中断
			throw new JspException( e.getMessage() , e ) ;
		}
		catch( WorkflowException e ) {
			// 生成時に不正が発生した場合は中断
			throw new JspException( e.getMessage() , e ) ;
		}
	}
	
	/**
	 * 連続処理の前へ/次へ用formのhidden要素を生成する。<br>
	 * @param isAddIndexFlag	連続処理情報のインデックスを+1するか
	 * @param isMinusIndexFlag	連続処理情報のインデックスを-1するか
	 */
	protected String createdHiddenParameter4Serial( boolean isAddIndexFlag, boolean isMinusIndexFlag ) {
		
		// Each previous/next form carries the caller's original parameters unchanged plus one
		// direction flag; getStartTagData passes (false, true) for the previous form and (true,
		// false) for the next form, so exactly one flag is set per form.
		StringBuilder hiddenTags = new StringBuilder() ;
		
		//--- 呼び出し元カスタム定義情報の引き継ぎ
		hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( IMW_CALL_ORIGINAL_PARAMS, imwCallOriginalParams, true ) ) ;
		
		//--- 次へ/前へ 押下後の限定処理用カスタム定義情報の引き継ぎ
		if ( isAddIndexFlag == true ) {
			hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( IMW_ADD_INDEX_FLAG, FlagStatus.Enable.toString(), true ) ) ;
		}
		if ( isMinusIndexFlag == true ) {
			hiddenTags.append( ImartTag4WorkflowUtil.createHiddenTag( IMW_MINUS_INDEX_FLAG, FlagStatus.Enable.toString(), true ) ) ;
		}
		
		return hiddenTags.toString() ;
	}
	
	//---------------------------------------------------------
	/**
	 * 開始タグに記載するデータ生成
	 */
	//---------------------------------------------------------
	public String getStartTagData( HttpServletRequest request, HttpServletResponse response ) throws WorkflowException, SecureTokenException
	{
		//--- 連続処理情報の確認
		SerialProcessType serialProcessType = null ;
		// currentPath is resolved once and reused for the action URL of the previous, next and
		// main forms.
		String currentPath = ImartTag4WorkflowUtil.getCurrentPath() ;
		// These stay empty or null unless usable serial parameters are found, in which case the
		// result is only the main form start tag.
		String displayTag4Serial = "" ;
		StringBuilder formTag4Serial = new StringBuilder() ;
		JSONObject serialProcParams = null ;
		// Serial handling starts only when the original params are present, non-empty and not the
		// literal text undefined; otherwise serialProcParams and serialProcessType stay null, and
		// getMatterStatus receives null.
		if ( imwCallOriginalParams != null && !imwCallOriginalParams.isEmpty() && !imwCallOriginalParams.equals( "undefined" ) ) {
			
			String imwCallOriginalParamsDecoded = null ;
			try {
				// The value arrives URL-encoded, so it is decoded with the system default encoding
				// before JSON parsing; a decoding or parsing failure is passed to the dispatcher
				// and null is returned without building any form.
				imwCallOriginalParamsDecoded = URLDecoder.decode( imwCallOriginalParams, ImartTag4WorkflowUtil.getSystemDefaultEncode() ); // URLデコードを行う。
			} catch ( UnsupportedEncodingException uee ) {
				WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR,"IMW.SRV.ERR.2769",uee ) ) ;
				return null ;
			}
			
			JSONObject jsonObj = null ;
			try {
				// The top level must be a JSON object; a JSON array or scalar at the top level
				// fails this cast with ClassCastException instead of taking the ParseException
				// path.
				jsonObj = (JSONObject) JSONValue.parseWithException( imwCallOriginalParamsDecoded );
			} catch ( ParseException e ) {
				WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR,"IMW.SRV.ERR.2769",e ) ) ;
				return null ;
			}
			
			if ( jsonObj != null ) {
				// Only the nested imwSerialProcParams object is used; if that key is absent,
				// serialProcParams stays null and all serial output is skipped.
				serialProcParams = (JSONObject)jsonObj.get( "imwSerialProcParams" ) ;
			}
		}
		if ( serialProcParams != null ) {
			// The nested object must hold imwSerialIndex as a whole number, which json-simple
			// parses as Long, imwSerialTargetInfo as an array and imwSerialProcType as a string; a
			// missing index or array throws NullPointerException here or at size(), and a decimal
			// index fails the Long cast.
			Long imwSerialIndexLong = (Long)serialProcParams.get( "imwSerialIndex" ) ;
			int imwSerialIndex = imwSerialIndexLong.intValue() ;
			JSONArray imwSerialTargetInfo = (JSONArray)serialProcParams.get( "imwSerialTargetInfo" ) ;
			// maxSize is the number of serial targets, and imwSerialIndex is read as the
			// zero-based position of the current target among them.
			int maxSize = imwSerialTargetInfo.size() ;
			
			String imwSerialPageType = (String)serialProcParams.get( "imwSerialProcType" ) ;
			// The serial block below runs only when getEnum yields a value; the same value later
			// decides the matter status in getMatterStatus.
			serialProcessType = SerialProcessType.getEnum( imwSerialPageType ) ;
			
			// 連続処理利用ページ用処理
			if ( 0 <= maxSize && serialProcessType != null ) {
				
				// 連続処理時に行うヘッダ部分等の表示。
				try {
					// The header shows the current position from imwSerialIndex and maxSize under
					// the two caption IDs; an access failure is dispatched and null returned.
					displayTag4Serial = ImartTag4WorkflowUtil.getDisplayTag4Serial( imwSerialIndex, maxSize, captionIdSerialTitle, captionIdSerialTarget ) ;
				} catch ( AccessSecurityException ase ) {
					WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR,"IMW.SRV.ERR.2770",ase ) ) ;
					return null ;
				}
				
				// 連続処理タイプに応じて前へ/次へ用formの送信先ページを決める。
				String switchSerialFormPage = "" ;
				// Plain serial processing posts to the pre-serial-proc switch page, and the two
				// confirm types for active and completed matters post to the pre-serial-confirm
				// page; any other type leaves the action page empty.
				if ( serialProcessType.equals( SerialProcessType.serialProcType_SerialProc ) ) {
					switchSerialFormPage = IMW_SWITCH_CONTENT_PRE_SERIAL_PROC_PAGE ;
				}
				else if( serialProcessType.equals( SerialProcessType.serialProcType_SerialCnfmActvMtr ) 
					  || serialProcessType.equals( SerialProcessType.serialProcType_SerialCnfmCplMtr )
				) {
					switchSerialFormPage = IMW_SWITCH_CONTENT_PRE_SERIAL_CONFIRM_PAGE ;
				}
				
				// A previous form is built only when a target comes before the current one. With 3
				// targets, index 0 gives next only, index 1 gives both, and index 2 gives previous
				// only; with 1 target, index 0 gives neither.
				if ( 0 < imwSerialIndex ) 
				{
					formTag4Serial.append( "<form " ) ;
					formTag4Serial.append( "id=\"_WorkflowSerialProcLinkPreviousForm\" " ) ;
					formTag4Serial.append( "method=\"" + blankToDefaultValue( method, METHOD_DEFAULT ) + "\" " ) ;
					formTag4Serial.append( "target=\"" + blankToDefaultValue( target, TARGET_DEFAULT ) + "\" " ) ;
					formTag4Serial.append( "onsubmit=\"return false;\" " ) ;			// form自身からの送信を抑止する
					formTag4Serial.append( "action=\"" + ImartTag4WorkflowUtil.getScriptPageUrl( response, switchSerialFormPage, currentPath  ) + "\">" ) ;
					formTag4Serial.append( ImartTag4WorkflowUtil.LINE_SEPARATOR ) ;
					// The minus flag marks this form as the step back to the preceding target; the
					// add flag is left off.
					formTag4Serial.append( createdHiddenParameter4Serial( false, true ) ) ;	// hidden要素の設定
					formTag4Serial.append( "</form>" ) ;
					formTag4Serial.append( ImartTag4WorkflowUtil.LINE_SEPARATOR ) ;
				}
				
				// A next form is built only while the index is below the last position, maxSize -
				// 1.
				if ( imwSerialIndex < maxSize - 1 ) 
				{
					formTag4Serial.append( "<form " ) ;
					formTag4Serial.append( "id=\"_WorkflowSerialProcLinkNextForm\" " ) ;
					formTag4Serial.append( "method=\"" + blankToDefaultValue( method, METHOD_DEFAULT ) + "\" " ) ;
					formTag4Serial.append( "target=\"" + blankToDefaultValue( target, TARGET_DEFAULT ) + "\" " ) ;
					formTag4Serial.append( "onsubmit=\"return false;\" " ) ;
					formTag4Serial.append( "action=\"" + ImartTag4WorkflowUtil.getScriptPageUrl( response, switchSerialFormPage, currentPath  )  + "\">" ) ;
					formTag4Serial.append( ImartTag4WorkflowUtil.LINE_SEPARATOR ) ;
					formTag4Serial.append( createdHiddenParameter4Serial( true, false ) ) ;	// hidden要素の設定
					formTag4Serial.append( "</form>" ) ;
					formTag4Serial.append( ImartTag4WorkflowUtil.LINE_SEPARATOR ) ;
				}
			}
		}
		
		
		
		// The main form uses name for both its name and id attributes and posts to the proc_frame
		// page; method and target fall back to POST and _top when blank, just as in the serial
		// forms.
		StringBuilder formTag = new StringBuilder();
		formTag.append( "<form " ) ;
		formTag.append( "name=\"" + name + "\" " ) ;
		formTag.append( "id=\"" + name + "\" " ) ;
		formTag.append( "method=\"" + blankToDefaultValue( method, METHOD_DEFAULT ) + "\" " ) ;
		formTag.append( "target=\"" + blankToDefaultValue( target, TARGET_DEFAULT ) + "\" " ) ;
		// Returning false from onsubmit blocks a plain submit of the main form, as with the serial
		// forms.
		formTag.append( "onsubmit=\"return false;\" " ) ;
		formTag.append( "action=\"" + ImartTag4WorkflowUtil.getScriptPageUrl( response, openPageForm, currentPath ) + "\">" ) ;
		formTag.append( ImartTag4WorkflowUtil.LINE_SEPARATOR ) ;
		formTag.append( createdHiddenParameter( request ) ) ;	// hidden要素の設定
		
		// 必要なインスタンスの作成
		WorkflowParameterManager paramManager ;
		try {
			// WorkflowParameterManager supplies the temporary-save setting; a failure while
			// creating it is dispatched and null returned, after the form text built so far has
			// been discarded.
			paramManager = new WorkflowParameterManager() ;
		} catch( WorkflowException e ) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR,"IMW.SRV.ERR.2771",e ) ) ;
			return null ;
		}
		
		// 一時保存が無効な場合のメッセージ設定
		Boolean temporaryPreservationFlg = paramManager.getBooleanParameter( temporaryPreservation ) ;
		// A missing temporary-save setting counts as false, so the invalid-save message and its
		// title are written whenever the setting is not explicitly true.
		if ( temporaryPreservationFlg == null || temporaryPreservationFlg.booleanValue() == false ) {
			// 設定なし or false（デフォルト値）メッセージ変更
			formTag.append( ImartTag4WorkflowUtil.createHiddenTag( "imwInvalidTemporarySaveMessage", WorkflowUtil.getMessage( "IMW.CLI.INF.3531" ), false ) ) ;
			formTag.append( ImartTag4WorkflowUtil.createHiddenTag( "imwInvalidTemporarySaveMessageTitle", WorkflowUtil.getMessage( "IMW.CAP.0139" ), false ) ) ;
		}
		
		// The temp-save page type value and the matter status are always written; imwMatterStatus
		// comes from getMatterStatus and depends on the serial type found above.
		formTag.append( ImartTag4WorkflowUtil.createHiddenTag( "imwPageTypeTempSave", PageType.pageTyp_TempSave.toString(), false ) ) ;
		formTag.append( ImartTag4WorkflowUtil.createHiddenTag( "imwMatterStatus", getMatterStatus( serialProcessType ), false ) ) ;
		
		
		formTag.append( ImartTag4WorkflowUtil.LINE_SEPARATOR ) ;
		formTag.append( ImartTag4WorkflowUtil.LINE_SEPARATOR ) ;
		
		// Output order is serial header, previous/next forms, then the open main form, so the
		// serial forms stand before the main form rather than inside it. No closing tag is written
		// here; getEndTagData supplies it in doEndTag.
		return displayTag4Serial + formTag4Serial.toString() + formTag.toString() ;
	}
	
	//---------------------------------------------------------
	/**
	 * 終了タグに記載するデータ生成<br>
	 */
	//---------------------------------------------------------
	public String getEndTagData( HttpServletResponse response ) throws WorkflowException
	{
		StringBuilder eTag = new StringBuilder() ;
		
		eTag.append( ImartTag4WorkflowUtil.LINE_SEPARATOR ) ;
		eTag.append( ImartTag4WorkflowUtil.LINE_SEPARATOR ) ;
		// Closes the main form that getStartTagData left open, after two line separators that
		// follow the tag body.
		eTag.append( "</form>" ) ;
		
		return eTag.toString();
	}
	
	@Override
	public void release() {
		// Only delegates to the superclass; the attribute fields keep their values here, and only
		// the setters and the constructor assign them.
		super.release();
	}
	
	/**
	 * Returns null when no system matter ID is set. With an ID, the two serial confirm types map
	 * directly to Active or Complete without a lookup; any other type, including null, looks up
	 * the matter's status code by its ID.
	 */
	protected String getMatterStatus( SerialProcessType serialProcessType ) throws WorkflowException {
		String matterStatus = null ;

		if ( imwSystemMatterId != null && !"".equals( imwSystemMatterId ) ) {
			// imwSystemMatterId指定時はmatterStatusを取得する。
			if ( SerialProcessType.serialProcType_SerialCnfmActvMtr.equals( serialProcessType ) ) {
				// 連続処理利用
				matterStatus = MatterStatus.matSts_Active.toString() ;
			}
			else if ( SerialProcessType.serialProcType_SerialCnfmCplMtr.equals( serialProcessType ) )		{
				// 連続処理利用
				matterStatus = MatterStatus.matSts_Complete.toString() ;
			}

			if ( matterStatus == null ) {
				try {
					String localeId = WorkflowUtil.getLocale().toString();
					// The lookup uses the string form of the current locale and the fixed second
					// argument "1"; a null model or a WorkflowException is dispatched and null
					// returned.
					UserMatterStatus	manager = new UserMatterStatus( localeId, "1" );
					UserMatterStatusModel mtrStatusModel = manager.getMatterStatus( imwSystemMatterId );
					
					if ( mtrStatusModel != null ) {
						matterStatus = mtrStatusModel.getMatterStatusCode();
					} else {
						WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR,"IMW.SRV.ERR.2776" ) ) ;
						return null ;
					}
				} catch ( WorkflowException we ) {
					WorkflowExceptionDispatcher.dispatchException( new WorkflowApiException( LevelType.ERROR,"IMW.SRV.ERR.2776",we ) ) ;
					return null ;
				}
			}
			
			return matterStatus;
		} else {
				
			// 通常はnull
			return matterStatus;
		}
	}
	
	// 値がnullまたは空の場合はデフォルト値を返す
	private String blankToDefaultValue( String val, String defaultVal ) {
		// Example: a method of null or "" gives POST, while a single space is not blank by this
		// test and is returned unchanged.
		if (val == null || "".equals( val ) ) {
			return defaultVal ;
		}

		return val ;
	}
	
}
