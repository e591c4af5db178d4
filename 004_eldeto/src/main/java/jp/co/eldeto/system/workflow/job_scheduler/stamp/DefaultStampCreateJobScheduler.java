/*
 * Creates default stamp configurations for users who do not have one yet, run as a scheduled job.
 * execute asks getStampConfigModels for the models to insert; that method takes from
 * getTargetUserList the enabled users with no stamp of an enabled type, and builds two models per
 * user through makeDefault1 and makeDefault2. Those two take each line's text and type from the
 * overridable getStampStr and getDefault*Type methods. Each model is saved in its own transaction,
 * so one failure does not undo the others, and the success count decides whether the job reports
 * an error, a warning or success.
 */
package jp.co.eldeto.system.workflow.job_scheduler.stamp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.job_scheduler.Job;
import jp.co.eldeto.foundation.job_scheduler.JobResult;
import jp.co.eldeto.foundation.master.common.search.AppCmnSearchCondition;
import jp.co.eldeto.foundation.master.user.UserManager;
import jp.co.eldeto.foundation.master.user.model.UserListNode;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.workflow.application.general.condition.OperatorType;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.StampConfig;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.StampConfigList;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.StampParamaterManager;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.condition.StampListSearchCondition;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampConfigModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampParamModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampParamModel.StampTypeModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.column.StampConfigType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.transaction.WorkflowTransactionManager;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 申請書印の定型印を作成するJobScheduler
 *
 */
public class DefaultStampCreateJobScheduler implements Job {

	/** 全角スペース	 */
	private static final String SPACE_ZENKAKU = "　";
	/** 半角スペース	 */
	private static final String SPACE_HANKAKU = " ";

	private static Logger logger = Logger.getLogger(DefaultStampCreateJobScheduler.class);

	/**
	 * {@inheritDoc}
	 */
	@Override
	public JobResult execute() {

		AccountContext accountContext = Contexts.get(AccountContext.class);
		String loginGroupId = accountContext.getLoginGroupId();
	
		Locale locale = null;
		String userId = null;

		// 実行ユーザのロケールとユーザIDを取得する
		List<StampConfigModel> stampStrList;
		// Locale and user id are needed by both the user search and the stamp settings lookup; if
		// either cannot be read, the job ends with an error result before anything is created.
		try {
			locale = WorkflowUtil.getLocale();
			userId = WorkflowUtil.getUserId();
			stampStrList = null;
		} catch (WorkflowException e1) {
			logger.info(WorkflowUtil.getMessage("IMW.STAMP.INF.0001"), e1);
			return JobResult.error(WorkflowUtil.getMessage("IMW.STAMP.INF.0001"));
		}

		// 作成すべきStampConfigModelのリストを取得する
		try {
			// A failure while building the list also ends the job with an error before any
			// transaction is opened, so no stamp is written.
			stampStrList = getStampConfigModels(userId, locale, loginGroupId);
		} catch (WorkflowException e) {
			logger.info(WorkflowUtil.getMessage("IMW.STAMP.INF.0002"), e);
			return JobResult.error(WorkflowUtil.getMessage("IMW.STAMP.INF.0002"));
		}

		WorkflowTransactionManager tr = null;
		StampConfig stamp = new StampConfig();
		int okCnt = 0;

		long startTime = System.currentTimeMillis();
		for (StampConfigModel data : stampStrList) {
			try {
				// A fresh transaction per model, committed right after createStampConfig, keeps
				// earlier stamps saved when a later one fails; the rollback below discards only
				// the failing model.
				tr = new WorkflowTransactionManager();
				tr.begin();
				// 作成
				stamp.createStampConfig(data);
				tr.commit();
				okCnt ++;
			} catch (EngineException e) {
				// Both exception types get the same handling: log, then roll back; a failed
				// rollback is only logged, so the loop still moves on to the next model.
				logger.info(WorkflowUtil.getMessage("IMW.STAMP.INF.0003"), e);
				try {
					if (tr != null) {
						tr.rollback();
					}
				} catch (EngineException e2) {
					logger.info(e2.getMessage(), e);
				}
			} catch (WorkflowException e) {
				logger.info(WorkflowUtil.getMessage("IMW.STAMP.INF.0003"), e);
				try {
					if (tr != null) {
						tr.rollback();
					}
				} catch (EngineException e2) {
					logger.info(e2.getMessage(), e);
				}
			}
		}
		// Outcome rules, e.g. 6 models: 0 saved gives an error result, 6 saved gives success, and
		// 4 saved gives a warning reporting 4 saved, 2 failed, 6 total. An empty list counts as
		// all saved and gives success with 0 of 0.
		int totalCnt = stampStrList.size();
		if (totalCnt != 0 && okCnt == 0 ) {
			logger.info(WorkflowUtil.getMessage("IMW.STAMP.INF.0004"));
			return JobResult.error(WorkflowUtil.getMessage("IMW.STAMP.INF.0004"));
		} else if (totalCnt == okCnt) {
			// Elapsed milliseconds since startTime are recomputed for each message, so the logged
			// and the returned figures can differ slightly.
			logger.info(WorkflowUtil.getMessage(
					"IMW.STAMP.INF.0005", String.valueOf(okCnt), String.valueOf(totalCnt), String.valueOf(System.currentTimeMillis() - startTime)));
		} else {
			logger.info(WorkflowUtil.getMessage(
					"IMW.STAMP.INF.0006", String.valueOf(okCnt), String.valueOf(totalCnt - okCnt),
							String.valueOf(totalCnt), String.valueOf(System.currentTimeMillis() - startTime)));
		}
		
		if (totalCnt != okCnt) {
			return JobResult.waring(WorkflowUtil.getMessage(
					"IMW.STAMP.INF.0006", String.valueOf(okCnt), String.valueOf(totalCnt - okCnt),
					String.valueOf(totalCnt), String.valueOf(System.currentTimeMillis() - startTime)));
		}
		return JobResult.success(WorkflowUtil.getMessage(
				"IMW.STAMP.INF.0005", String.valueOf(okCnt), String.valueOf(totalCnt), String.valueOf(System.currentTimeMillis() - startTime)));
	}

	/**
	 * StampConfigModelのリストを取得する
	 * @param executeUserId 実行者ID
	 * @param locale ロケール
	 * @param loginGroupId ログイン中のグループID
	 * @return StampConfigModelのリスト
	 * @throws WorkflowException WorkflowException
	 */
	protected List<StampConfigModel> getStampConfigModels(
			String executeUserId,
			Locale locale,
			String loginGroupId
			) throws WorkflowException {

		// 作成対象のユーザを取得
		UserListNode datas[] = getTargetUserList(executeUserId, locale, loginGroupId);
		List<StampConfigModel> rtnList = new ArrayList<StampConfigModel>();

		// A null user array gives an empty list, which execute reports as success with zero
		// stamps.
		if (datas == null) {
			return rtnList;
		}

		// Modelのリスト作成
		for (UserListNode node : datas) {
			// Each target user yields up to two models, the default stamp and the second stamp.
			// The null checks let an override of makeDefault1 or makeDefault2 return null to skip
			// one; with the shown implementations, three users give six models.
			StampConfigModel model1 = makeDefault1(node);
			if (model1 != null) {
				rtnList.add(model1);
			}
			StampConfigModel model2 = makeDefault2(node);
			if (model2 != null) {
				rtnList.add(model2);
			}
		}

		return rtnList;
	}

	/**
	 * スタンプ作成対象のユーザー一覧を取得する
	 * @param executeUserId　実行者ID
	 * @param locale　ロケール
	 * @param loginGroupId　ログイン中のグループID
	 * @return 定型印作成対象のUserListNodeの配列
	 * @throws WorkflowException　WorkflowException
	 */
	protected UserListNode[] getTargetUserList(String executeUserId, Locale locale, String loginGroupId)
		throws WorkflowException{

		UserListNode datas[] = null;
		try {
			// An empty search condition returns every user, as of the current time.
			UserManager manager = new UserManager(executeUserId, locale);
			// 抽出条件はなし
			AppCmnSearchCondition condition = new AppCmnSearchCondition();
			Date date = WorkflowUtil.getCurrentTime();
			datas = manager.searchUser(condition, date, locale);
		} catch (BizApiException e) {
			logger.info(WorkflowUtil.getMessage("IMW.STAMP.INF.0007"), e);
		}

		// Null here covers both a search that returned null and one that threw BizApiException, so
		// a failed search ends the job with zero stamps rather than with an error.
		if (datas == null) {
			return null;
		}

		// These are the ids of stamp types not disabled in the stamp settings; a user who already
		// owns a stamp of any of them is skipped below.
		List<String> validList = getStampValidIdLists(locale, loginGroupId);
		List<UserListNode> rtnList = new ArrayList<UserListNode>();

		// 取得したユーザそれぞれに対して、定型印をすでに登録済みか確認する
		for (UserListNode node :datas) {
			// 無効ユーザは作成しない
			if (node.isDisable()) {
				continue;
			}

			// ユーザ作成済み定型印マスタ
			StampConfigList config = new StampConfigList(node.getUserCd());

			// 条件としてスタンプタイプを指定する
			StampListSearchCondition<StampConfigType> cond = new StampListSearchCondition<StampConfigType>();

			// OR条件となるようにオプションを設定
			cond.setAndCombination(false);

			// Each enabled type adds an equality condition on the stamp type; with AND combination
			// switched off they are ORed, so the count covers stamps of any enabled type.
			for (String valid : validList) {
				cond.addCondition(StampConfigType.STAMP_TYPE,valid , OperatorType.EQ);
			}

			// If the count lookup fails, count stays 0 and the user is treated as having no stamp,
			// so stamps are still created for them.
			int count = 0;
			try {
				count = config.getStampListCount(cond);
			} catch (WorkflowException e) {
				logger.info(WorkflowUtil.getMessage("IMW.STAMP.INF.0010"), e);
			}
			if (count > 0) {
				logger.debug(WorkflowUtil.getMessage("IMW.STAMP.INF.0008", node.getUserCd()));
			} else {
				logger.debug(WorkflowUtil.getMessage("IMW.STAMP.INF.0009", node.getUserCd()));
				rtnList.add(node);
			}
		}

		return rtnList.toArray(new UserListNode[0]);
	}

	/**
	 * 定型印設定から、スタンプ配布対象のスタンプIDリストを取得する
	 * @param  locale ロケール
	 * @param  loginGroupId グループID
	 * @return リスト
	 * @throws WorkflowException WorkflowException
	 */
	private List<String> getStampValidIdLists(Locale locale, String loginGroupId)throws WorkflowException {
		List<String> validList = new ArrayList<String>();
		// 定型印設定の読み込み
		StampParamaterManager parameter = new StampParamaterManager(locale.toString());
		StampParamModel params = parameter.getParameter();
		StampTypeModel typeModels[] = params.getStampType();

		// Settings with no stamp types give an empty list.
		if (typeModels == null) {
			return validList;
		}

		for (StampTypeModel m : typeModels) {
			// Only the exact string true disables a type; null, false or TRUE keep it in the list,
			// because equals is called on the literal and is case sensitive.
			if (!"true".equals(m.getDisableConfig())) {
				validList.add(m.getId());
			}
		}
		return validList;
	}

	/**
	 * 定型印データを作成する（デフォルト）
	 * @param node ノード
	 * @return StampConfigModel
	 */
	protected StampConfigModel makeDefault1(UserListNode node) {
		// The default stamp has flag Enable and three lines: the first part of the name, the date
		// pattern, and the rest of the name. Its stamp type comes from getDefaultStamp1Type.
		StampConfigModel model = new StampConfigModel();
		// スタンプID発行
		model.setStampId(Identifier.make());
		// ユーザ
		model.setUserCode(node.getUserCd());
		// フラグ
		model.setDefaultFlag(FlagStatus.Enable.toString());
		// スタンプ名
		model.setStampName(node.getDisplayName());
		// 定型1
		model.setStampStr1(getStampStr1(node));
		// 定型1の種類
		model.setStampStr1Type(getStampStr1Type(node));
		// 定型2
		model.setStampStr2(getStampStr2(node));
		// 定型2の種類
		model.setStampStr2Type(getStampStr2Type(node));
		// 定型3
		model.setStampStr3(getStampStr3(node));
		// 定型3の種類
		model.setStampStr3Type(getStampStr3Type(node));
		// 種類
		model.setStampType(getDefaultStamp1Type());

		return model;
	}

	/**
	 * 定型印データを作成する（デフォルト２）
	 * @param node ノード
	 * @return StampConfigModel
	 */
	protected StampConfigModel makeDefault2(UserListNode node) {
		StampConfigModel model = new StampConfigModel();
		// スタンプID発行
		model.setStampId(Identifier.make());
		// ユーザ
		model.setUserCode(node.getUserCd());
		// フラグ
		model.setDefaultFlag(FlagStatus.Disable.toString());
		// スタンプ名
		model.setStampName(node.getDisplayName());
		// 定型1
		model.setStampStr1(getStampStr1(node));
		// 定型1の種類
		model.setStampStr1Type(getStampStr1Type(node));
		// 種類
		model.setStampType(getDefaultStamp2Type());
		return model;
	}

	/**
	 * 定型印データの種類を取得する（デフォルト）
	 * @return デフォルトの印
	 */
	protected String getDefaultStamp1Type() {
		// Stamp type stored on the model from makeDefault1; getDefaultStamp2Type gives the one for
		// makeDefault2.
		return "1";
	}

	/**
	 * 定型印データの種類を取得する（デフォルト２）
	 * @return デフォルトの印
	 */
	protected String getDefaultStamp2Type() {
		return "2";
	}

	/**
	 * 定型印データを取得する（1行目）
	 * @param node ノード
	 * @return 定型印データ
	 */
	protected String getStampStr1(UserListNode node) {

		// A missing or empty display name gives a single half-width space instead of an empty
		// line.
		if (node == null || node.getDisplayName() == null || node.getDisplayName().isEmpty()) {
			return SPACE_HANKAKU;
		}

		String tmp = trim(node.getDisplayName().toString());

		// The half-width space is checked first, so Ann Lee gives Ann, and a name holding both
		// kinds of space is cut at the half-width one. Trimming first keeps the first piece from
		// being empty, but a name made only of spaces trims to an empty string and is returned as
		// it is.
		if ( tmp.contains(SPACE_HANKAKU) ){
			return tmp.split(SPACE_HANKAKU)[0];
		} else if ( tmp.contains(SPACE_ZENKAKU) ){
			return tmp.split(SPACE_ZENKAKU)[0];
		}

		return tmp;
	}

	/**
	 * 定型印データの種類を取得する（1行目）
	 * @param node ノード
	 * @return 定型印データの種類
	 */
	protected String getStampStr1Type(UserListNode node) {
		return "0";
	}

	/**
	 * 定型印データを取得する（2行目）
	 * @param node ノード
	 * @return 定型印データ
	 */
	protected String getStampStr2(UserListNode node) {
		// The same fixed pattern text, yy/M/d, for every user, stored with type 1.
		return "yy/M/d";
	}

	/**
	 * 定型印データの種類を取得する（2行目）
	 * @param node ノード
	 * @return 定型印データの種類
	 */
	protected String getStampStr2Type(UserListNode node) {
		return "1";
	}

	/**
	 * 定型印データを取得する（3行目）
	 * @param node ノード
	 * @return 定型印データ
	 */
	protected String getStampStr3(UserListNode node) {

		if (node == null || node.getDisplayName() == null || node.getDisplayName().isEmpty()) {
			return SPACE_HANKAKU;
		}

		String tmp = trim(node.getDisplayName().toString());

		if ( tmp.contains(SPACE_HANKAKU) ){
			// Limit 2 keeps everything after the first space: Ann Lee Smith gives Lee Smith, and
			// Ann followed by two spaces and Lee gives Lee with one leading space. A single-word
			// name falls through to a half-width space.
			return tmp.split(SPACE_HANKAKU,2)[1];
		} else if ( tmp.contains(SPACE_ZENKAKU) ){
			return tmp.split(SPACE_ZENKAKU,2)[1];
		}

	return SPACE_HANKAKU;
	}

	/**
	 * 定型印データの種類を取得する（3行目）
	 * @param node ノード
	 * @return 定型印データの種類
	 */
	protected String getStampStr3Type(UserListNode node) {
		return "0";
	}

	/**
	 * 文字列の左右の余白を削除する（全角スペースも含む）
	 * @param str str
	 * @return 余白を削除された文字列
	 */
	private String trim(String str) {
	    // String.trim and \s do not treat the full-width space U+3000 as whitespace, so it is
	    // listed explicitly in both patterns, which strip leading and trailing runs.
	    return str.replaceAll("^[\\s　]*", "").replaceAll("[\\s　]*$","");
	}
}
