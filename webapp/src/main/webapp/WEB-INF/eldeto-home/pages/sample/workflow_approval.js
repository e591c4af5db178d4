// The page sample/workflow_approval, in a session of the login group: a matter applied by one user and approved by
// another, the users of its nodes given by the workflow engine's node-user plugins (004's plugin.xml) from the master
// data. With the data store's script objects the company C1 (its own department set) with the department D1 and the
// users user1 and user2 in it, with the account objects the role "approver" held by user2; with the workflow script
// API the flow "approval" (contents, route start - apply - approve - end: the apply node names the department
// "C1^C1^D1", the approve node the role "approver", each plugin's target, which the apply-flow search compares, its name
// and parameter); then user1 finds the flow among those he may apply, applies the matter request.name, user2 finds it among
// the matters he is to process and approves it, and the matter is completed. The view names the matter (its system
// matter id) and the steps done; a failed step is a script error. The master data and the flow that a database already
// holds (from an earlier matter) are used; what is missing of them is written in a
// transaction of the page (DatabaseManager.beginTransaction; the data store's and the workflow administration's
// managers join it), rolled back if the step fails; the engine's apply and approve each run in a transaction of the
// engine's own (begun, committed, rolled back on failure by the action), which can't be begun inside the page's.
var matter;
var steps = [];

function init(request) {
	var session = AccessSecurityManager.getSessionInfo();
	var group = session.loginGroup, locale = session.locale, today = new Date();
	var from = new Date(2000, 0, 1), to = new Date(2100, 0, 1);

	step("master data", transaction(function () {
		function terms(name) {
			var names = {};
			names[locale] = {name: name};
			return [{startDate: from, endDate: to, locales: names}];
		}
		var companies = new CompanyManager(session.user, group), users = new UserManager(session.user, group);
		var accounts = new AccountInfoManager(), roles = new RoleInfoManager();
		if (found(companies.getDepartment("C1", "D1")) == null) {
			check(companies.addCompany({companyCode: "C1", terms: terms("Company")}));
			check(companies.addDepartment({companyCode: "C1", departmentCode: "D1", terms: terms("Sales")}));
		}
		["user1", "user2"].forEach(function (user) {
			if (found(users.getUser(user)) == null) {
				check(users.addUser({userCode: user, sortKey: 1, terms: terms(user)}));
				check(companies.setMember({userCode: user, companyCode: "C1", departmentCode: "D1",
						terms: [{startDate: from, endDate: to}]}));
			}
			if (!found(accounts.contains(user))) {
				check(accounts.addAccountInfo({userCd: user, password: user}));
			}
		});
		if (!found(roles.contains("approver"))) {
			check(roles.addRoleInfo({roleId: "approver", roleName: "approver"}));
			check(accounts.addAccountRoleInfo("user2", {roleId: "approver"}));
		}
	}));

	step("flow", transaction(function () {
		if (found(new FlowDataManager().getFlowData("approval")).length > 0) {
			return;
		}
		function node(id, type, variety, previous, next) {
			return {nodeId: id, nodeName: id, nodeType: type, nodeVariety: variety, startNodeFlag: String(id == "start"),
					endNodeFlag: String(id == "end"), previousNodeIds: previous ? [previous] : [], nextNodeIds: next ? [next] : []};
		}
		function users(id, nodeId, nodeType, point, plugin, parameter) {
			return {routePluginId: id, routeId: "approval", routeVersionId: "v1", nodeId: nodeId, nodeType: nodeType,
					extensionPointId: point, pluginId: point + "." + plugin, parameter: parameter, targetType: plugin, targetCode: parameter};
		}
		var version = {startDate: "2000/01/01", limitDate: "2999/12/31", versionStatus: "1", localeId: locale};
		check(new ContentsDataManager().createContentsDataFamily({contentsId: "approval", localeId: locale,
				contentsName: "approval", contentsType: "0", details: [merge(version, {contentsId: "approval", contentsVersionId: "v1"})]}));
		check(new RouteDataManager().createRouteDataFamily({routeId: "approval", localeId: locale, routeName: "approval",
				routeType: "0", details: [merge(version, {routeId: "approval", routeVersionId: "v1",
					routeXmlFile: {routeId: "approval", routeVersionId: "v1", routeType: "0", nodes: [
						node("start", "nodeTyp_Start", "system", null, "apply"), node("apply", "nodeTyp_Apply", "human", "start", "approve"),
						node("approve", "nodeTyp_Approve", "human", "apply", "end"), node("end", "nodeTyp_End", "system", "approve", null)]},
					plugins: [users("p1", "apply", "2", "jp.co.eldeto.workflow.plugin.authority.node.apply", "department", "C1^C1^D1"),
						users("p2", "approve", "3", "jp.co.eldeto.workflow.plugin.authority.node.approve", "role", "approver")]})]}));
		check(new FlowDataManager().createFlowDataFamily({flowId: "approval", localeId: locale, flowName: "approval",
				details: [merge(version, {flowId: "approval", flowVersionId: "v1", contentsId: "approval", routeId: "approval",
					lumpProcessFlag: "0", lumpConfirmFlag: "0", attachFileFlag: "0", confirmUserSetupFlag: "0",
					completeMatterConfirmFlag: "0", autoProcessFlag: "0", autoPressFlag: "0", asyncProcessFlag: "0"})]}));
	}));

	step("offered to user1", function () {
		var flows = new ApplyFlowList("user1", group, locale).getApplyFlowList("2020/01/01", {}, new ListSearchConditionNoMatterProperty());
		check(flows);
		if (flows.data.length != 1 || String(flows.data[0].flowId) != "approval") {
			throw new Error("not among the flows user1 may apply");
		}
	});

	step("apply by user1", function () {
		var applied = new ApplyManager(locale).apply({flowId: "approval", matterName: String(request.name),
				applyBaseDate: "2020/01/01", applyExecuteUserCode: "user1", applyAuthUserCode: "user1"}, {});
		check(applied);
		matter = applied.data.systemMatterId;
	});

	step("listed to user2", function () {
		var listed = new UnprocessActvMatterList("user2", group, locale).getProcessList({approveFlg: "1"},
				new ListSearchCondition());
		check(listed);
		var found = false;
		for (var i = 0; i < listed.data.length; i++) {
			found = found || String(listed.data[i].matterName) == String(request.name);
		}
		if (!found) {
			throw new Error("not among user2's matters to process");
		}
	});

	step("approve by user2", function () {
		check(new ProcessManager(locale, matter, "approve").approve({executeUserCode: "user2", authUserCode: "user2"}, {}));
	});

	step("completed", function () {
		var completed = new CplMatter(locale, matter).getMatter();
		check(completed);
		if (completed.data == null || String(completed.data.status) != "mattercomplete") {
			throw new Error("not completed: " + (completed.data && completed.data.status));
		}
	});
}

/** runs the step; its name joins the view's steps */
function step(name, body) {
	try {
		body();
	} catch (e) {
		throw new Error(name + ": " + e.message);
	}
	steps.push(name);
}

/** the body in a transaction of DatabaseManager: committed, or rolled back if the body fails */
function transaction(body) {
	return function () {
		check(DatabaseManager.beginTransaction());
		try {
			body();
		} catch (e) {
			DatabaseManager.rollback();
			throw e;
		}
		check(DatabaseManager.commit());
	};
}

/** the data of a script API result that did not fail (a matter's master data or flow is made once per database) */
function found(result) {
	check(result);
	return result.data;
}

/** a script API result that failed is an error */
function check(result) {
	if (result == null || result.error || result.resultFlag === false) {
		throw new Error(result == null ? "no result" : String(result.errorMessage || result.resultStatus && result.resultStatus.message));
	}
}

function merge(a, b) {
	var merged = {};
	for (var k in a) merged[k] = a[k];
	for (var k in b) merged[k] = b[k];
	return merged;
}

Imart.defineType("sampleMatter", function (oAttr, oInput) {
	return matter;
});

Imart.defineType("sampleSteps", function (oAttr, oInput) {
	return steps.join(", ");
});
