// The page sample/workflow_contents: in a transaction of the container's transaction manager (DatabaseManager's
// beginTransaction, java:comp/UserTransaction) the workflow engine's script API object ContentsDataManager creates the
// contents "id" in the database of the session's login group, and the transaction ends as the parameter "end" says
// (commit, else rollback). Its view names the end; an error is a script error (answered 500).
var ended;

function init(request) {
	var begun = DatabaseManager.beginTransaction();
	if (begun.error) {
		throw new Error(begun.errorMessage);
	}
	var created = new ContentsDataManager().createContentsData(
			{contentsId: request.id, localeId: "ja", contentsName: request.id, contentsType: "0"});
	var end = request.end == "commit" ? DatabaseManager.commit() : DatabaseManager.rollback();
	if (!created.resultFlag || end.error) {
		throw new Error("created: " + created.resultFlag + ", ended: " + end.errorMessage);
	}
	ended = request.end == "commit" ? "committed" : "rolled back";
}

Imart.defineType("sampleEnded", function (oAttr, oInput) {
	return ended;
});
