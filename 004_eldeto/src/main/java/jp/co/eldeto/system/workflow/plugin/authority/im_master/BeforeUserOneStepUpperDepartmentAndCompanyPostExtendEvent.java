package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.model.TargetUserModel;
import jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowMatterParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.listener.model.ITargetData;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.CompanyPostExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.UpperDepartmentExtendLogic;

/**
 * 対象者取得イベント：パラメータ指定会社内役職に対して前ユーザが所属する部署より所定の階層分上位に存在する部署に所属する指定階層分上位の職位者を対象とした対象者を取得するクラス<br>
 * このイベントは、入力パラメータとして、１つ前の部署の階層をいくつ上位まで遡れるかを指定、
 * その指定された上位の部署が所有する、指定会社内役職の職位者を対象とします。
 * <br>
 *
 */
public class BeforeUserOneStepUpperDepartmentAndCompanyPostExtendEvent extends ExtendEventBase {

	/**
	 * The upper department logic runs first, then the company post logic, matching the two parts
	 * on either side of the pipe.
	 */
	public BeforeUserOneStepUpperDepartmentAndCompanyPostExtendEvent(){
		super.addExecuteList(new UpperDepartmentExtendLogic());
		super.addExecuteList(new CompanyPostExtendLogic());
	}

	/**
	 * 指定したパラメータを条件として、対象者を取得する<br>
	 *
	 * <BR>○概要<BR>
	 * 指定したパラメータの条件で対象者を取得する。<BR>
	 *
	 * <BR>○実装条件<BR>
	 * パラメータのフォーマットは 以下のとおり<br>
	 * 　　前の処理対象者からの上位所属までの階層[｜]会社内役職IDが指定可能。
	 *
	 * <BR>○処理詳細<BR>
	 * <OL>
	 *   <LI>パラメータを【　前の処理対象者からの上位所属までの階層[｜]会社内役職ID　】で対象者を取得する</LI>
	 *   <LI>上記対象者を返却する</LI>
	 * </OL>
	 *
	 * @param workflowParam ワークフロープラグインパラメータ
	 * @param matterParam 案件情報パラメータ
	 * @return ユーザ情報モデルのリスト
	 * @exception WorkflowException ワークフロー例外
	 */
	public List<UserDataModel> execute(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam)
	throws WorkflowException
	{
		// パラメータの修正を行う
		modifyParam(workflowParam, matterParam);

		// By this point the parameter has been replaced with "code^false|post"; repeated calls on
		// one object would split that rewritten value.
		return super.execute(workflowParam, matterParam);
	}

	/**
	 * イベントが保持しているパラメータに対して、
	 * 前の処理対象者の所属コード＋所属階層取得なし[｜]会社内役職IDのパラメータを設定する。<br>
	 * <div style="border: 1px solid #FF0000; margin: 5px; padding: 5px;" >
	 * ＜ポイント＞<br>
	 * <b>ダイナミック経路設定画面で指定するパラメータに、動的に生成できるパラメータを挿入し、新たなパラメータと組み合わせ、各ロジック・グループに渡すパラメータを作成します。</b>
	 * </div><br>
	 * <BR>○概要<br>
	 * １つ前の対処者の所属コード＋所属階層取得なしと会社内役職IDのパラメータを設定する。<BR>
	 *
	 * <BR>○実装条件<br>
	 * なし
	 *
	 * <BR>○存在しないパラメータの場合<br>
	 * IDに紐づいたパラメータが存在しない場合、エラーとする。
	 *
	 * <BR>○処理詳細<br>
	 * <OL>
	 * <LI>引数で渡されたパラメータを分割</LI>
	 * <LI>処理結果が分割数<>2 の場合、例外処理を行う</LI>
	 * <LI>１つ前の対処者の所属コードを取得し、直前処理の対象者＋所属階層取得なしのパラメータを設定する。</LI>
	 * <LI>会社内役職IDを追記する。</LI>
	 * <LI>上記パラメータをbasic I/Fに設定する</LI>
	 * </OL>
	 * @param workflowParam ワークフロープラグインパラメータ
	 * @param matterParam 案件情報パラメータ
	 * @exception WorkflowException ワークフロー例外
	 */
	private void modifyParam(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam)
	throws WorkflowException
	{
		// 入力値のチェック
		if( (workflowParam == null) ||
			(matterParam == null) ){
			// Null for either object blocks the previous-handler lookup, so it is reported here as
			// an error.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowPluginException(
							LevelType.ERROR,
							"IMW.PLG.ERR.9052"
							));
			// If the dispatcher returns, nothing is built and the original parameter remains.
			return;
		}

		//パラメータを２つに分割 （｜が文字列に入り込むことへの配慮）
		String parameter = workflowParam.getParameter();
		// Backslash-escaped because split takes a regex; for example "3|POST01" gives ["3",
		// "POST01"].
		String[] params = parameter.split("\\|");
		// Only a single separator with a non-empty second part passes, since split drops trailing
		// empty strings.
		if(params.length != 2){
			// Reports a parameter that is not in two-part form; if the dispatcher returns
			// normally, the parameter stays unmodified.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowPluginException(
							LevelType.ERROR,
							"IMW.PLG.ERR.9052"
							));
			// Guards the params[1] read below.
			return;
		}
		//直前の対象者の所属コードを取得
		String departmentCode = super.getBeforeUserDepartmentParam(
				workflowParam.getLoginGroupId(), workflowParam.getLocaleId(),
				matterParam.getSystemMatterId(), matterParam.getNodeId());
		//直前処理の対象者＋所属階層取得なし
		departmentCode = departmentCode + "^" + "false";

		//経由したい会社内役職はそのまま
		workflowParam.setParameter(departmentCode + "|" + params[1]);
	}

	/**
	 * 国ごとに表示ラベルを切り替えるメソッド<br>
	 * <br>
	 * <b>【概要】</b><br>
	 * 国ごとに表示ラベルを切り替えるためのメソッド。<br>
	 * 多言語対応でない場合にこのメソッドをオーバーライドする必要はない。<br>
	 * <br>
	 * <b>【処理詳細】</b><br>
	 * <ol>
	 * 	<li>アプリケーションから送られてきていた多言語情報を、イベントに登録されたメッセージIDを元に各言語ごとに表示ラベルを設定する。</li>
	 * </ol><br>
	 * @param workflowParam ワークフロー共通パラメータ
	 * @return Map<String, String> ロケールIDをキー、表示ラベルを値とするマップ
	 * @exception WorkflowException 表示名の取得に失敗した場合にスロー
	 */
	public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {
		// 親クラスのメソッドで表示名を取得
		Map<String, String> localeMap = super.getDisplayName(workflowParam);
		// Fetched once for all entries of the map.
		MessageManager manager   = MessageManager.getInstance();        // メッセージマネージャー
		// Holds the locale of the entry currently being updated.
		Locale local     = null;                  // ロケール
		// Failures while converting a locale or looking up the message are wrapped as a
		// WorkflowPluginException below.
		try {
			// 表示名の先頭にラベルを追加する
			Iterator<Map.Entry<String, String>> ite = localeMap.entrySet().iterator();
			// Entries are updated via setValue, so the iteration stays valid.
			while(ite.hasNext()){
				Map.Entry<String, String> entry = ite.next();
				local = LocaleUtil.toLocale(entry.getKey());
				// Prefixes this event's own label key onto the name returned by the base class.
				entry.setValue(manager.getMessage(local, "IMW.CAP.PLG.0056") + entry.getValue() );
			}
		}
		catch(Exception e){
			// Callers only ever see a WorkflowPluginException for any failure in the loop.
			throw new WorkflowPluginException(e);
		}

		return localeMap;
	}

	/**
	 * 指定したパラメータを条件として、対象者を取得する<br>
	 *
	 * <BR>○概要<BR>
	 * 指定したパラメータの条件で対象者を取得する。<BR>
	 *
	 * <BR>○実装条件<BR>
	 * なし
	 *
	 * <BR>○処理詳細<BR>
	 * <OL>
	 *   <LI>パラメータを【　前の処理対象者からの上位所属までの階層｜会社内役職ID　】で対象者を取得する</LI>
	 *   <LI>上記対象者を返却する</LI>
	 * </OL>
	 *
	 * @param workflowParam  ワークフロープラグインパラメータ
	 * @param matterParam 案件情報パラメータ
	 * @param sort ソート条件
	 * @return Map<String, TargetUserModel[]> 対象者情報ユーザモデル
	 * @exception WorkflowException ワークフロー例外
	 */
	public Map<String, TargetUserModel[]> getTargetUserList(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam,
			WorkflowSortCondition[] sort
	)
	throws WorkflowException {
		// パラメータの修正を行う
		modifyParam(workflowParam, matterParam);

		return super.getTargetUserList(workflowParam, matterParam, sort);
	}

	/**
	 * 指定したパラメータを条件として、対象者を取得する<br>
	 *
	 * <BR>○概要<BR>
	 * 指定したパラメータの条件で対象者を取得する。<BR>
	 *
	 * <BR>○実装条件<BR>
	 * なし
	 *
	 * <BR>○処理詳細<BR>
	 * <OL>
	 *   <LI>パラメータを【　前の処理対象者からの上位所属までの階層｜会社内役職ID　】で対象者を取得する</LI>
	 *   <LI>上記対象者を返却する</LI>
	 * </OL>
	 *
	 * @param workflowParam  ワークフロープラグインパラメータ
	 * @param matterParam 案件情報パラメータ
	 * @param sort ソート条件
	 * @return Map<String, ITargetData[]> 選択情報
	 * @exception WorkflowException ワークフロー例外
	 */
	public Map<String, ITargetData[]> getUserInfoList(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam,
			WorkflowSortCondition[] sort
	)
	throws WorkflowException {
		// パラメータの修正を行う
		modifyParam(workflowParam, matterParam);

		return super.getUserInfoList(workflowParam, matterParam, sort);
	}

	/**
	 * 担当したユーザが配属していた組織を取得する<br>
	 * 経路を作成する際に利用する<br>
	 *
	 * <BR>○概要<BR>
	 * 経路作成に必要となる組織情報を取得する<BR>
	 *
	 * <BR>○実装条件<BR>
	 * なし
	 *
	 * <BR>○処理詳細<BR>
	 * <OL>
	 *   <LI>パラメータを【　前の処理対象者からの上位所属までの階層｜会社内役職ID　】で対象者を取得する</LI>
	 *   <LI>上記対象者を返却する</LI>
	 * </OL>
	 *
	 * @param workflowParam  ワークフロープラグインパラメータ
	 * @param matterParam 案件情報パラメータ
	 * @return Map<String,Map<String,UserDataModel>>ユーザモデルリスト
	 * @exception WorkflowException ワークフロー例外
	 */
	public Map<String, Map<String, UserDataModel>> getTargetUserOrgzList(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam
	)
	throws WorkflowException {
		// パラメータの修正を行う
		modifyParam(workflowParam, matterParam);

		return super.getTargetUserOrgzList(workflowParam, matterParam);
	}
}
