package jp.co.eldeto.system.workflow.engine.plugin;

/**
 * WorkflowJavaScriptPluginResult.
 */
public class WorkflowJavaScriptPluginResult {

    /**
     * Starts false, so a result whose flag is never set reads as false; message and data stay null
     * until set.
     */
    private boolean resultFlag;

    private String message;

    private Object data;

    public boolean isResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(boolean resultFlag) {
        this.resultFlag = resultFlag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
