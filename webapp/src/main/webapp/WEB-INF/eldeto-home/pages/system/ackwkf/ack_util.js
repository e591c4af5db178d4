// The script object AckUtil (conf/system-install.xml's api-script system/ackwkf/ack_util#AckUtil): 006's
// jp.co.eldeto.foundation.ackwkf.AckUtil makes it in its constructor (WorkFlow.makeScope, with the login group id). The
// registered acknowledge objects (AgentAcknowledge, AgentApplicant, AckCategory) use only AckUtil's own Java methods,
// none of its calls on this object, so it has no members.
function AckUtil(groupId) {
}

// The acknowledge types (an agent acknowledge's ack_type), which 006's AckTypes reads from the script object Constant.
Constant.IM_ACK_TYPE_ORGN = "orgn";
Constant.IM_ACK_TYPE_USER = "user";
Constant.IM_ACK_TYPE_CHOICE = "choice";
Constant.IM_ACK_TYPE_ACK = "ack";
Constant.IM_ACK_TYPE_UPPER = "upper";
Constant.IM_ACK_TYPE_EMPTY = "empty";
Constant.IM_ACK_TYPE_EVERY = "every";
Constant.IM_ACK_TYPE_POST = "post";
Constant.IM_ACK_TYPE_ROLE = "role";
