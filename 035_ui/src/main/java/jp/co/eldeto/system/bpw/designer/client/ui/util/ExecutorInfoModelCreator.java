/*
 * Turns search selections into ExecutorInfoModel entries and merges them into, or removes them
 * from, an existing array. createExecutorInfo dispatches on each selection's provider class to a
 * builder for that kind. The builder sets the target code, kind code, display kind, company code
 * and a message-prefixed display name, and setSubTo adds sub fields from an optional role or post
 * sub-model. append and remove compare entries through isExists, which matches on target and kind
 * codes plus the sub codes. append also drops the originals when either side holds kind code 3, 4,
 * 5 or 8.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.util;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.model.ExecutorInfoModel;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchSelection;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchWizardProvider;
import jp.co.eldeto.system.rcp.search.client.ui.model.DepartmentModel;
import jp.co.eldeto.system.rcp.search.client.ui.model.PostModel;
import jp.co.eldeto.system.rcp.search.client.ui.model.PublicGroupModel;
import jp.co.eldeto.system.rcp.search.client.ui.model.RoleModel;
import jp.co.eldeto.system.rcp.search.client.ui.model.UserModel;
import jp.co.eldeto.system.rcp.search.client.ui.providers.DepartmentSearchWizardProvider;
import jp.co.eldeto.system.rcp.search.client.ui.providers.DrafterSearchWizardProvider;
import jp.co.eldeto.system.rcp.search.client.ui.providers.PreGroupSearchWizardProvider;
import jp.co.eldeto.system.rcp.search.client.ui.providers.PreUpGroupSearchWizardProvider;
import jp.co.eldeto.system.rcp.search.client.ui.providers.PublicGroupSearchWizardProvider;
import jp.co.eldeto.system.rcp.search.client.ui.providers.RoleSearchWizardProvider;
import jp.co.eldeto.system.rcp.search.client.ui.providers.RunSelectSearchWizardProvider;
import jp.co.eldeto.system.rcp.search.client.ui.providers.UserSearchWizardProvider;

/**
 * SearchSelectionの内容と既存の内容とをマージする作業支援オブジェクトを提供
 *
 */
public class ExecutorInfoModelCreator {
	/**
	 * Returns null for null input; otherwise it returns a new list in input order. The provider
	 * class must equal one of the eight listed classes exactly, so a subclass matches none of
	 * them. An unmatched selection is skipped silently, which can make the result shorter than the
	 * input.
	 */
	public static List<ExecutorInfoModel> createExecutorInfo(List<ISearchSelection> ss) {
		if (ss != null) {
			List<ExecutorInfoModel> result = new ArrayList<ExecutorInfoModel>();

			for (ISearchSelection searchSelection : ss) {
				Class<? extends ISearchWizardProvider> type = searchSelection.getProviderType();
				if (type.equals(RunSelectSearchWizardProvider.class)) {
					ExecutorInfoModel model = createExecutorInfoByRunSelect();
					result.add(model);
				} else if (type.equals(DrafterSearchWizardProvider.class)) {
					ExecutorInfoModel model = createExecutorInfoByDrafter();
					result.add(model);
				} else if (type.equals(UserSearchWizardProvider.class)) {
					ExecutorInfoModel model = createExecutorInfoByUser(searchSelection);
					result.add(model);
				} else if (type.equals(RoleSearchWizardProvider.class)) {
					ExecutorInfoModel model = createExecutorInfoByRole(searchSelection);
					result.add(model);
				} else if (type.equals(DepartmentSearchWizardProvider.class)) {
					ExecutorInfoModel model = createExecutorInfoByDepartment(searchSelection);
					result.add(model);
				} else if (type.equals(PublicGroupSearchWizardProvider.class)) {
					ExecutorInfoModel model = createExecutorInfoByPublicGroup(searchSelection);
					result.add(model);
				} else if (type.equals(PreGroupSearchWizardProvider.class)) {
					ExecutorInfoModel model = createExecutorInfoByPreGroup(searchSelection);
					result.add(model);
				} else if (type.equals(PreUpGroupSearchWizardProvider.class)) {
					ExecutorInfoModel model = createExecutorInfoByPreUpGroup(searchSelection);
					result.add(model);
				}
			}
			return result;
		} else {
			return null;
		}
	}

	/**
	 * Builds a fixed entry with an empty target code and kind "3" from no selection data. Because
	 * 3 is a list-clearing kind, appending this entry discards the existing entries.
	 */
	private static ExecutorInfoModel createExecutorInfoByRunSelect() {
		ExecutorInfoModel model = new ExecutorInfoModel();
		model.setTargetCd(""); //$NON-NLS-1$
		model.setDisplayName(Messages.getString("ExecutorInfoModelCreator.message1")); //$NON-NLS-1$
		model.setKindCd("3"); //$NON-NLS-1$
		model.setDisplayKind(" "); //$NON-NLS-1$
		model.setCompanyCd(" "); //$NON-NLS-1$
		return model;
	}

	/**
	 * Builds a fixed entry with kind "8", another list-clearing kind. Unlike the other fixed
	 * builders, it never sets a company code, so that field keeps the new model's default.
	 */
	private static ExecutorInfoModel createExecutorInfoByDrafter() {
		ExecutorInfoModel model = new ExecutorInfoModel();
		model.setTargetCd(""); //$NON-NLS-1$
		model.setDisplayName(Messages.getString("ExecutorInfoModelCreator.message2")); //$NON-NLS-1$
		model.setKindCd("8"); //$NON-NLS-1$
		model.setDisplayKind(" "); //$NON-NLS-1$
		return model;
	}

	/**
	 * Builds a kind "2" entry targeting the role id, with a blank company code. The display name
	 * falls back to the id when the role's display name is null or empty: for a display name ""
	 * and id "R01", the result is the message3 text followed by "R01".
	 */
	private static ExecutorInfoModel createExecutorInfoByRole(ISearchSelection searchSelection) {
		RoleModel roleModel = (RoleModel)searchSelection.getMainModel();
		ExecutorInfoModel model = new ExecutorInfoModel();
		model.setTargetCd(roleModel.getRoleId());
		model.setKindCd("2"); //$NON-NLS-1$
		model.setCompanyCd(" "); //$NON-NLS-1$
		model.setDisplayKind("role"); //$NON-NLS-1$
		String displayName;
		if (roleModel.getDisplayName() != null &&
				roleModel.getDisplayName().length() > 0) {
			displayName = roleModel.getDisplayName();
		}else{
			displayName = roleModel.getRoleId();
		}
		model.setDisplayName(Messages.getString("ExecutorInfoModelCreator.message3") + displayName); //$NON-NLS-1$
		return model;
	}

	/**
	 * Builds a kind "2" entry targeting the department code, taking the company code from the
	 * department. When the name is missing, the fallback joins the codes with a bar: company "C1"
	 * and department "D10" give "C1|D10" after the message4 text.
	 */
	private static ExecutorInfoModel createExecutorInfoByDepartment(ISearchSelection searchSelection) {
		DepartmentModel departmentModel = (DepartmentModel)searchSelection.getMainModel();
		ExecutorInfoModel model = new ExecutorInfoModel();
		model.setTargetCd(departmentModel.getDepartmentCd());
		model.setKindCd("2"); //$NON-NLS-1$
		model.setCompanyCd(departmentModel.getCompanyCd());
		model.setDisplayKind("comp"); //$NON-NLS-1$
		String displayName;
		if (departmentModel.getDepartmentName() != null &&
				departmentModel.getDepartmentName().length() > 0) {
			displayName = departmentModel.getDepartmentName();
		}else{
			displayName = departmentModel.getCompanyCd() + "|" + departmentModel.getDepartmentCd(); //$NON-NLS-1$
		}
		model.setDisplayName(Messages.getString("ExecutorInfoModelCreator.message4") + displayName); //$NON-NLS-1$
		// Only a RoleModel or PostModel sub-model adds sub fields; any other sub-model is ignored.
		if (searchSelection.hasSubModel()) {
			Object subModel = searchSelection.getSubModel();

			if (subModel instanceof RoleModel) {
				RoleModel roleModel = (RoleModel)subModel;
				setSubTo(model, roleModel);

			}else if (subModel instanceof PostModel) {
				PostModel postModel = (PostModel)subModel;
				setSubTo(model, postModel);

			}
		}
		return model;
	}

	/**
	 * The company code field holds the public group set code here, not a company code. The display
	 * name falls back to the group code when the name is null or empty.
	 */
	private static ExecutorInfoModel createExecutorInfoByPublicGroup(ISearchSelection searchSelection) {
		PublicGroupModel publicGroupModel = (PublicGroupModel)searchSelection.getMainModel();
		ExecutorInfoModel model = new ExecutorInfoModel();
		model.setTargetCd(publicGroupModel.getPublicGroupCd());
		model.setKindCd("2"); //$NON-NLS-1$
		model.setCompanyCd(publicGroupModel.getPublicGroupSetCd());
		model.setDisplayKind("official"); //$NON-NLS-1$
		String displayName;
		if (publicGroupModel.getPublicGroupName() != null &&
				publicGroupModel.getPublicGroupName().length() > 0) {
			displayName = publicGroupModel.getPublicGroupName();
		}else{
			displayName = publicGroupModel.getPublicGroupCd();
		}
		model.setDisplayName(Messages.getString("ExecutorInfoModelCreator.message5") + displayName); //$NON-NLS-1$
		if (searchSelection.hasSubModel()) {
			Object subModel = searchSelection.getSubModel();

			if (subModel instanceof RoleModel) {
				RoleModel roleModel = (RoleModel)subModel;
				setSubTo(model, roleModel);

			}else if (subModel instanceof PostModel) {
				PostModel postModel = (PostModel)subModel;
				setSubTo(model, postModel);

			}
		}
		return model;
	}

	/**
	 * Sets sub kind "post" and the post code. When the post name is null or empty, the sub display
	 * name falls back to company code, a bar, then post code, for example "C1|P5".
	 */
	private static void setSubTo(ExecutorInfoModel model, PostModel postModel) {
		model.setSubCd(postModel.getPostCd());
		model.setSubKindCd("post"); //$NON-NLS-1$
		String subDisplayName;
		if (postModel.getPostName() != null &&
				postModel.getPostName().length() > 0) {
			subDisplayName = postModel.getPostName();
		}else{
			subDisplayName = postModel.getCompanyCd() + "|" + postModel.getPostCd(); //$NON-NLS-1$
		}
		model.setSubDisplayName(Messages.getString("ExecutorInfoModelCreator.6") + subDisplayName); //$NON-NLS-1$
	}

	/**
	 * Sets sub kind "role" and the role id, with the role's display name falling back to its id
	 * when that name is null or empty.
	 */
	private static void setSubTo(ExecutorInfoModel model, RoleModel roleModel) {
		model.setSubCd(roleModel.getRoleId());
		model.setSubKindCd("role"); //$NON-NLS-1$
		String subDisplayName;
		if (roleModel.getDisplayName() != null &&
				roleModel.getDisplayName().length() > 0) {
			subDisplayName = roleModel.getDisplayName();
		}else{
			subDisplayName = roleModel.getRoleId();
		}
		model.setSubDisplayName(Messages.getString("ExecutorInfoModelCreator.message7") + subDisplayName); //$NON-NLS-1$
	}

	/**
	 * Builds a kind "1" entry targeting the user code, with blank display kind and company code.
	 * The name falls back to the user code when the user name is null or empty.
	 */
	private static ExecutorInfoModel createExecutorInfoByUser(ISearchSelection searchSelection) {
		UserModel userModel = (UserModel)searchSelection.getMainModel();
		ExecutorInfoModel model = new ExecutorInfoModel();
		model.setKindCd("1"); //$NON-NLS-1$
		model.setTargetCd(userModel.getUserCd());
		String displayName;
		if (userModel.getUserName() != null &&
				userModel.getUserName().length() > 0) {
			displayName = userModel.getUserName();
		}else{
			displayName = userModel.getUserCd();
		}
		model.setDisplayName(Messages.getString("ExecutorInfoModelCreator.message8") + displayName); //$NON-NLS-1$
		model.setDisplayKind(" "); //$NON-NLS-1$
		model.setCompanyCd(" "); //$NON-NLS-1$
		return model;
	}

	/**
	 * Builds a kind "4" entry with an empty target code. The display kind ends as "comp", because
	 * the second call replaces the blank. Kind 4 is list-clearing, so appending this entry drops
	 * the originals.
	 */
	private static ExecutorInfoModel createExecutorInfoByPreGroup(ISearchSelection searchSelection) {
		ExecutorInfoModel model = new ExecutorInfoModel();
		model.setTargetCd(""); //$NON-NLS-1$
		model.setDisplayName(Messages.getString("ExecutorInfoModelCreator.message9")); //$NON-NLS-1$
		model.setKindCd("4"); //$NON-NLS-1$
		model.setDisplayKind(" "); //$NON-NLS-1$
		model.setDisplayKind("comp"); //$NON-NLS-1$
		model.setCompanyCd(" ");  //$NON-NLS-1$
		if (searchSelection.hasSubModel()) {
			Object subModel = searchSelection.getSubModel();

			if (subModel instanceof RoleModel) {
				RoleModel roleModel = (RoleModel)subModel;
				setSubTo(model, roleModel);

			}else if (subModel instanceof PostModel) {
				PostModel postModel = (PostModel)subModel;
				// With a post sub-model, the blank company code is replaced by the post's company
				// code; a role sub-model leaves it blank.
				model.setCompanyCd(postModel.getCompanyCd());
				setSubTo(model, postModel);

			}
		}
		return model;
	}

	/**
	 * Builds a kind "5" entry, which is list-clearing, with an empty target code and display kind
	 * "comp". The company code is set only when the sub-model is a post.
	 */
	private static ExecutorInfoModel createExecutorInfoByPreUpGroup(ISearchSelection searchSelection) {
		ExecutorInfoModel model = new ExecutorInfoModel();
		model.setTargetCd(""); //$NON-NLS-1$
		model.setDisplayName(Messages.getString("ExecutorInfoModelCreator.message10")); //$NON-NLS-1$
		model.setKindCd("5"); //$NON-NLS-1$
		model.setDisplayKind(" "); //$NON-NLS-1$
		model.setDisplayKind("comp"); //$NON-NLS-1$
		if (searchSelection.hasSubModel()) {
			Object subModel = searchSelection.getSubModel();

			if (subModel instanceof RoleModel) {
				RoleModel roleModel = (RoleModel)subModel;
				setSubTo(model, roleModel);

			}else if (subModel instanceof PostModel) {
				PostModel postModel = (PostModel)subModel;
				model.setCompanyCd(postModel.getCompanyCd());
				setSubTo(model, postModel);

			}
		}
		return model;
	}

	/**
	 * Always returns a new list, never null. If either side holds a kind 3, 4, 5 or 8 entry, only
	 * the appends survive: originals [user kind 1] plus appends [drafter kind 8] give [drafter].
	 * Each entry's kind code must be non-null.
	 */
	public static List<ExecutorInfoModel> append(ExecutorInfoModel[] originals, List<ExecutorInfoModel> appends) {

		List<ExecutorInfoModel> result =  new ArrayList<ExecutorInfoModel>();

		// いずれかに一覧をクリアする種別が含まれる場合、既存の内容は引き継がない
		if (!isListClears(appends) && !isListClears(originals)) {
			// Originals are copied as they are, with no de-duplication among themselves.
			if (originals != null) {
				for (ExecutorInfoModel executorInfoModel : originals) {
					result.add(executorInfoModel);
				}
			}
		}

		if (appends != null) {
			for (ExecutorInfoModel executorInfoModel : appends) {
				// The check runs against the growing result, so duplicates within the appends are
				// also dropped, and the first one wins.
				if (!isExists(result, executorInfoModel))
					result.add(executorInfoModel);
			}
		}
		return result;
	}

	/**
	 * Keeps the originals that have no match in the removes, in their original order. Returns null
	 * instead of an empty list, including when the originals are null or every entry is removed.
	 * The removes must be non-null whenever any original has both a target code and a kind code.
	 */
	public static List<ExecutorInfoModel> remove(ExecutorInfoModel[] originals, List<ExecutorInfoModel> removes) {

		List<ExecutorInfoModel> result =  new ArrayList<ExecutorInfoModel>();
		if (originals != null) {
			for (ExecutorInfoModel original : originals) {
				if (!isExists(removes, original)) {
					result.add(original);
				}
			}
		}
		if (result.size() == 0) {
			return null;
		}
		return result;
	}

	/**
	 * An entry with a null target or kind code is never found, so append always adds it and remove
	 * always keeps it. A match needs equal target and kind codes, then either all four sub fields
	 * null on both entries, or equal, non-null sub code and sub kind on both.
	 */
	private static boolean isExists(List<ExecutorInfoModel> list, ExecutorInfoModel value) {
		String targetCode = value.getTargetCd();
		String kindCode = value.getKindCd();
		if (targetCode == null || kindCode == null)	return false;

		String subTargetCode = value.getSubCd();
		String subKindCode = value.getSubKindCd();
		for (ExecutorInfoModel cmp : list) {
			String cmpTargetCode = cmp.getTargetCd();
			String cmpKindCode = cmp.getKindCd();
			String cmpSubTargetCode = cmp.getSubCd();
			String cmpSubKindCode = cmp.getSubKindCd();

			if (cmpTargetCode != null && cmpKindCode != null &&
					cmpTargetCode.equals(targetCode) && cmpKindCode.equals(kindCode)) {

				// A bare entry never matches one that has sub fields: role "R01" without a sub
				// does not match role "R01" with post "P1".
				if (cmpSubTargetCode == null && subTargetCode == null &&
						cmpSubKindCode == null && subKindCode == null) {
					return true;
				}

				// When a sub code is set on one side but its sub kind is null, neither rule
				// matches, so such entries are treated as distinct.
				if (subTargetCode != null && cmpSubTargetCode != null &&
						subTargetCode.equals(cmpSubTargetCode) &&
						subKindCode != null && cmpSubKindCode != null &&
						subKindCode.equals(cmpSubKindCode)) {
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * Returns true at the first entry that has a clearing kind; a null or empty list gives false.
	 */
	private static boolean isListClears(List<ExecutorInfoModel> list) {
		if (list != null) {
        	for (ExecutorInfoModel executorInfoModel : list) {
				if (isListClear(executorInfoModel)) {
					return true;
				}
			}
        	return false;
        }
        return false;
	}

	/**
	 * Works the same way for arrays: true at the first entry with a clearing kind, false for a
	 * null or empty array.
	 */
	private static boolean isListClears(ExecutorInfoModel[] list) {
		if (list != null) {
        	for (ExecutorInfoModel executorInfoModel : list) {
        		if (isListClear(executorInfoModel)) {
					return true;
				}
			}
        	return false;
        }
        return false;
	}

	// 種別コードが3,4,5,8のものは一覧をクリアする対象として扱う
	private static boolean isListClear(ExecutorInfoModel executorInfoModel) {
		// The comparison is exact string equality on a non-null kind code, so a value such as " 3"
		// does not count as clearing.
		if (
				!executorInfoModel.getKindCd().equals("3") && //$NON-NLS-1$
				!executorInfoModel.getKindCd().equals("4") && //$NON-NLS-1$
				!executorInfoModel.getKindCd().equals("5") && //$NON-NLS-1$
				!executorInfoModel.getKindCd().equals("8") //$NON-NLS-1$
		) {
			return false;
		}
		return true;
	}
}
