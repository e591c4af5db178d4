/*
 * Holds one sub-message: an ID, its format arguments and a display flag;
 * WorkflowExceptionDispatcher reads the ID and arguments when logging sub-messages.
 */
package jp.co.eldeto.system.workflow.exception;

public class MessageInfo {

	private boolean displayFlag;
	private String messageId;
	private String[] messageArgs;

	public MessageInfo(boolean displayFlag, String messageId, String... messageArgs) {
		this.displayFlag = displayFlag;
		this.messageId = messageId;
		// The varargs array is stored as given; a call with no arguments stores an empty array,
		// not null.
		setmessageArgs(messageArgs);
	}

	public boolean isDisplayFlag() {
		return displayFlag;
	}

	public void setDisplayFlag(boolean displayFlag) {
		this.displayFlag = displayFlag;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String[] getmessageArgs() {
		return messageArgs;
	}

	public void setmessageArgs(String... messageArgs) {
		this.messageArgs = messageArgs;
	}

}
