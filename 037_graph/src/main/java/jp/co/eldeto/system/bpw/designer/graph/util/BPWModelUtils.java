/*
 * Rewrites the display names of a node's executor entries in place so that each shows a prefix
 * telling what kind of target it is. setupDisplayName looks up every prefix and the not-acquired
 * text once from the context. It then passes them to separate handlers for run targets and for
 * reference or auto-pass targets, which share setupSubDisplayName for the secondary role or post
 * name. Names that already start with a prefix, or equal the not-acquired text, are left alone, so
 * running it again over the same node does not stack prefixes.
 */
package jp.co.eldeto.system.bpw.designer.graph.util;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.model.ExecutorInfoModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * {@link BPWDesignerInfoModel BPWモデル}関連のユーティリティです。
 *
 */
public class BPWModelUtils {

	/** 業務ワークフローで使用される、表示名となるキー文字列とリソースキーのマップ */
	private static final Map<String, String> GENERAL_LABEL_KEY_MAP = new HashMap<String, String>();
	static {
		// 表示名のリソースキーマップの設定
		GENERAL_LABEL_KEY_MAP.put("4", "BPWModelUtils.pregroup");		// 前任者所属グループ
		GENERAL_LABEL_KEY_MAP.put("5", "BPWModelUtils.preupgroup");		// 前任者所属上位組織
		GENERAL_LABEL_KEY_MAP.put("3", "BPWModelUtils.runselect");		// 実行時選択
		GENERAL_LABEL_KEY_MAP.put("7", "BPWModelUtils.draftroot");		// 起票ルートグループ責任者
		GENERAL_LABEL_KEY_MAP.put("8", "BPWModelUtils.drafter");		// 起票ユーザ
	}

	/**
	 * Either info object may be null, and each array may also be null; the handlers skip both
	 * cases.
	 */
	public static void setupDisplayName(NodeModel model,BPWContext context) {
		String orgnPrefix = context.getMessage("BPWModelUtils.organization");
		String userPrefix = context.getMessage("BPWModelUtils.user");
		String postPrefix = context.getMessage("BPWModelUtils.position");
		String rolePrefix = context.getMessage("BPWModelUtils.role");
		String officialPrefix = context.getMessage("BPWModelUtils.official");

		// The not-acquired text replaces null display names and is itself never prefixed.
		String unacquisition = context.getMessage("BPWModelUtils.unacquisition");

		if (model.getTargetInfo() != null) {
			ExecutorInfoModel[] runTargets = model.getTargetInfo()
					.getTargetInfo();
			setupTargetDisplayName(runTargets, context, orgnPrefix, userPrefix,
					postPrefix, rolePrefix, officialPrefix, unacquisition);

			ExecutorInfoModel[] refTargets = model.getTargetInfo()
					.getReferenceInfo();
			setupReferenceOrAutoPassDisplayName(refTargets, context, orgnPrefix, userPrefix,
					postPrefix, rolePrefix, officialPrefix, unacquisition);
		}
		if (model.getAutoPassInfo() != null) {
			ExecutorInfoModel[] autoPassTargets = model.getAutoPassInfo().getAutoPassTarget();
			setupReferenceOrAutoPassDisplayName(autoPassTargets, context, orgnPrefix, userPrefix, postPrefix,
					rolePrefix, officialPrefix, unacquisition);
		}
	}

	private static void setupTargetDisplayName(ExecutorInfoModel[] runTargets,
			BPWContext context, String orgnPrefix, String userPrefix,
			String postPrefix, String rolePrefix, String officialPrefix,
			String unacquisition) {
		if (runTargets == null) {
			return;
		}
		for (ExecutorInfoModel runTarget : runTargets) {
			String kindCd = runTarget.getKindCd();
			String generalLabel = getGeneralLabelByKey(context, kindCd);
			String displayKind = runTarget.getDisplayKind();
			String subKindCd = runTarget.getSubKindCd();
			String subDisplayName = runTarget.getSubDisplayName();
			String displayName = runTarget.getDisplayName();
			// This holds for kinds in the label map, because getGeneralLabelByKey returns the key
			// unchanged for other kinds; a null kind falls to the second branch. Mapped kinds get
			// the general label as their display name, replacing the stored one.
			if (kindCd != null && !kindCd.equals(generalLabel)) {
				// 汎用ラベル
				runTarget.setDisplayName(generalLabel);
				// 役割もしくは兼務
				if (subKindCd != null && displayKind != null && subDisplayName != null) {
					if (!subDisplayName.startsWith(postPrefix) && !subDisplayName
							.startsWith(rolePrefix)) {
						if ("role".equals(subKindCd)) {
							runTarget.setSubDisplayName(rolePrefix
									+ subDisplayName);
						} else if ("post".equals(subKindCd)) {
							runTarget.setSubDisplayName(postPrefix
									+ subDisplayName);
						}
					}
				}
			} else if (displayKind != null) {
				// 汎用ラベルはないケース
				if (displayName != null) {
					if (!displayName.startsWith(orgnPrefix)
							&& !displayName.startsWith(userPrefix)
							&& !displayName.startsWith(rolePrefix)
							&& !displayName.startsWith(officialPrefix)
							&& !displayName.equals(unacquisition)) {
						// targetを社員で指定した場合は、kindCd=1になる。そのときに付ける、ユーザ プレフィックス
						if ("1".equals(kindCd)) {
							runTarget.setDisplayName(userPrefix + displayName);
						} else if ("2".equals(kindCd)) {
							if ("comp".equals(displayKind)) {
								runTarget
										.setDisplayName(orgnPrefix
												+ displayName);

							} else if ("role".equals(displayKind)) {
								runTarget.setDisplayName(rolePrefix
										+ displayName);

							} else if ("official".equals(displayKind)) {
								runTarget.setDisplayName(officialPrefix
										+ displayName);

							}
						}
					}
				} else { // displayNameがnullの場合は強制的に「未取得」をセットする
					runTarget.setDisplayName(unacquisition);
				}
				// 役割もしくは兼務のprefix付与処理
				setupSubDisplayName(runTarget, postPrefix, rolePrefix,
						unacquisition);
			}
		}
	}

	/**
	 * Unlike run targets, no general label is used here, and kind "2" always takes the
	 * organization prefix whatever the display kind.
	 */
	private static void setupReferenceOrAutoPassDisplayName(
			ExecutorInfoModel[] executors, BPWContext context,
			String orgnPrefix, String userPrefix, String postPrefix,
			String rolePrefix, String officialPrefix, String unacquisition) {
		if (executors == null) {
			return;
		}

		for (ExecutorInfoModel executor : executors) {
			String kindCd = executor.getKindCd();
			String displayName = executor.getDisplayName();
			if (displayName != null) {
				if (!displayName.startsWith(orgnPrefix)
						&& !displayName.startsWith(userPrefix)
						&& !displayName.startsWith(rolePrefix)
						&& !displayName.startsWith(officialPrefix)
						&& !displayName.equals(unacquisition)) {

					if ("1".equals(kindCd)) {
						executor.setDisplayName(userPrefix + displayName);
					} else if ("2".equals(kindCd)) {
						executor.setDisplayName(orgnPrefix + displayName);

					}
				}
			} else { // displayNameがnullの場合は強制的に「未取得」をセットする
				executor.setDisplayName(unacquisition);
			}
			// 役割もしくは兼務のprefix付与処理
			setupSubDisplayName(executor, postPrefix, rolePrefix, unacquisition);
		}
	}

	// 役割もしくは兼務の表示名にプレフィックスを付与する。表示名がnullの場合は「未取得」をセットする
	private static void setupSubDisplayName(ExecutorInfoModel runTarget,
			String postPrefix, String rolePrefix, String unacquisition) {
		// Kind "role" gets the role prefix, "post" gets the post prefix, and any other kind keeps
		// its name. A null sub kind leaves the entry untouched even when the sub name is null.
		String subKindCd = runTarget.getSubKindCd();
		String subDisplayName = runTarget.getSubDisplayName();
		if (subKindCd != null && subDisplayName != null
				&& !subDisplayName.equals(unacquisition)
				&& (!subDisplayName.startsWith(postPrefix)
						&& !subDisplayName.startsWith(rolePrefix))) {
			// 役割もしくは兼務
			if (subKindCd != null) {
				if ("role".equals(subKindCd)) {
					runTarget.setSubDisplayName(rolePrefix
							+ subDisplayName);
				}
				if ("post".equals(subKindCd)) {
					runTarget.setSubDisplayName(postPrefix
							+ subDisplayName);
				}
			}
		} else if (subKindCd != null && subDisplayName == null) {
			runTarget.setSubDisplayName(unacquisition);
		}
	}

	/**
	 * BPWで設定された内部情報の「グループ指定の種類（組織IDなど）」ごとのリソースキーを指定して表示名に変換した文字列を返します。<br>
	 * リソースが存在しないキーを指定した場合（組織ID、役職IDなど）は、特別な変換は行いません。<br>
	 * （変換しない文字列が表示名となります）
	 * 
	 * @param context BPWContext
	 * @param key グループ指定の種類のキー（組織ID、役職IDなど）
	 * @return 表示名
	 */
	public static String getGeneralLabelByKey(BPWContext context, String key) {
		String generalLabel;
		// Map内にキーが存在すれば、リソースキーから文字列を取得。無ければ固有名詞（IDなど）をそのまま使用します。
		if (GENERAL_LABEL_KEY_MAP.containsKey(key)) {
			String generalLabelKey = GENERAL_LABEL_KEY_MAP.get(key);
			// Example: key "3" resolves the message for "BPWModelUtils.runselect"; an unmapped key
			// such as an ID is returned as given.
			generalLabel = context.getMessage(generalLabelKey);
		} else {
			generalLabel = key;
		}
		return generalLabel;
	}
}
