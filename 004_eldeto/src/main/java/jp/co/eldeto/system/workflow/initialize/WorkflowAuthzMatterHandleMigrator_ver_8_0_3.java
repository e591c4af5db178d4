/*
 * Moves an existing matter-handle service resource under a parent resource group and grants a
 * permit policy on its resource group, as one import step. doImport runs both steps inside one
 * SessionTemplate callback, the resource update first and the policy second. It turns an
 * InvalidResourceUriException into an AccessSecurityException with the same message. Each step
 * looks up what it needs through the authz manager factories and returns without changes as soon
 * as a lookup comes back null. So running it where the resource, group, subject group or resource
 * type is absent changes nothing.
 */
package jp.co.eldeto.system.workflow.initialize;

import jp.co.eldeto.foundation.authz.model.I18nValue;
import jp.co.eldeto.foundation.authz.model.actions.Action;
import jp.co.eldeto.foundation.authz.model.policies.Effect;
import jp.co.eldeto.foundation.authz.model.resources.InvalidResourceUriException;
import jp.co.eldeto.foundation.authz.model.resources.Resource;
import jp.co.eldeto.foundation.authz.model.resources.ResourceGroup;
import jp.co.eldeto.foundation.authz.model.resources.ResourceType;
import jp.co.eldeto.foundation.authz.model.subjects.SubjectGroup;
import jp.co.eldeto.foundation.authz.services.admin.PolicyManager;
import jp.co.eldeto.foundation.authz.services.admin.PolicyManagerFactory;
import jp.co.eldeto.foundation.authz.services.admin.ResourceManager;
import jp.co.eldeto.foundation.authz.services.admin.ResourceManagerFactory;
import jp.co.eldeto.foundation.authz.services.admin.SubjectManager;
import jp.co.eldeto.foundation.authz.services.admin.SubjectManagerFactory;
import jp.co.eldeto.foundation.authz.services.admin.impl.ResourceTypeRegistry;
import jp.co.eldeto.foundation.authz.util.expression.Expression;
import jp.co.eldeto.foundation.authz.util.expression.Parser;
import jp.co.eldeto.foundation.security.ExtendsImport;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.mirage.ext.session.SessionCallbackWithoutResult;
import jp.co.eldeto.mirage.ext.session.SessionTemplate;
import jp.co.eldeto.mirage.session.Session;

/**
 * Ver8.0.3初期化処理
 */
public class WorkflowAuthzMatterHandleMigrator_ver_8_0_3 implements ExtendsImport {

	private static final String GROUP_ID = "im-workflow-http-services-reference-matter_handle";
	private static final String URI = "service://im_workflow/reference/matter_handle";
	private static final String PARENT_GROUP_ID = "im-workflow-http-services-man_ope_usr";
	private static final String RESOURCE_TYPE = "service";
	private static final String ACTION = "execute";
	private static final String SUBJECT_EXPRESSION = "S(b_m_role:im_workflow_user)";
	private static final String EFFECT = "PERMIT";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void doImport(String groupId) throws AccessSecurityException {
		// Both steps run within the single callback passed to SessionTemplate.execute, the
		// resource update before the policy.
		SessionTemplate.execute(new SessionCallbackWithoutResult<AccessSecurityException>() {
			@Override
			public void doExecute(Session session) throws AccessSecurityException {
				try {
					updateMatterHandleResource();
					addMatterHandlePolicy();
				} catch (InvalidResourceUriException e) {
					// Only the URI error from the resource step is wrapped here; any runtime
					// exception passes through unchanged.
					throw new AccessSecurityException(e.getMessage(), e);
				}
			}
		});
	}

	/**
	 * MatterHandle用のポリシーの登録を行う。
	 */
	private void addMatterHandlePolicy() {
		ResourceManager resourceManager = ResourceManagerFactory.getInstance().getResourceManager();

		ResourceGroup resourceGroup = resourceManager.getResourceGroup(GROUP_ID);
		// Without the resource group there is nothing to attach the policy to, so the step ends
		// quietly.
		if (resourceGroup == null) {
			return;
		}

		// SubjectGroup を取得
		// * Expression パーサ
		// * SubjectManager を取得
		// * SubjectGroup を取得 (1)
		Expression expression = Parser.parse(SUBJECT_EXPRESSION);
		SubjectManager subjectManager = SubjectManagerFactory.getInstance().getSubjectManager();
		// The subject group is found by parsing SUBJECT_EXPRESSION; if no group matches that
		// expression, no policy is written.
		SubjectGroup subjectGroup = subjectManager.getSubjectGroupByExpression(expression);
		if (subjectGroup == null) {
			return;
		}

		// 上記の Resource に対応する ResourceType を取得
		ResourceType<?> resourceType = ResourceTypeRegistry.getResourceType(RESOURCE_TYPE);
		// If the "service" resource type is not registered, no action can be parsed from it, so
		// the step stops here.
		if (resourceType == null) {
			return;
		}

		// Action
		Action action = resourceType.parseAction(ACTION);

		// Effect
		Effect effect = Effect.parse(EFFECT);

		// PolicyManagerを取得し、Policyを登録する
		PolicyManager manager = PolicyManagerFactory.getInstance().getPolicyManager();
		// The policy links the resource group, the execute action of the service resource type,
		// the subject group and the PERMIT effect.
		manager.setPolicy(resourceGroup, action, subjectGroup, effect);
	}

	/**
	 * 既存の権限管理情報を利用しているMatterHandleResourceの所有するResourceGroupIdをResourceGroupに更新（ResourceGroupはImport時に作成されている想定）
	 * @throws InvalidResourceUriException
	 */
	private void updateMatterHandleResource() throws InvalidResourceUriException {
		ResourceManager manager = ResourceManagerFactory.getInstance().getResourceManager();
		Resource resource = manager.getResourceByUri(URI);
		// If the URI is not registered as a resource, there is nothing to update.
		if (resource == null) {
			return;
		}
		ResourceGroup group = manager.getResourceAsGroup(resource);
		// Only a resource whose group id already equals GROUP_ID goes on to be re-registered; a
		// resource under any other group is left as it is.
		if (!GROUP_ID.equals(group.getResourceGroupId())) {
			return;
		}
		ResourceGroup parent = manager.getResourceGroup(PARENT_GROUP_ID);
		if (parent == null) {
			// Without the parent group, the resource is not re-registered.
			return;
		}
		I18nValue<String> displayName = new I18nValue<String>();
		I18nValue<String> description = new I18nValue<String>();
		// Re-registers the same URI under GROUP_ID with the parent group, passing empty display
		// name and description values.
		manager.registerAsResource(URI, displayName, description, GROUP_ID, parent);
	}
}
