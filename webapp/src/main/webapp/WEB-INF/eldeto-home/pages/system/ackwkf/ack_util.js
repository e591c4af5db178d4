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

// The acknowledge flags, codes and lock names, which 006's AckConst reads from Constant (AckCategory's delCategory
// sets the category code of the kinds and routes of a deleted category to IM_ACK_CD_NOTHING).
Constant.IM_ACK_FLG_ON = "1";
Constant.IM_ACK_FLG_OFF = "0";
Constant.IM_ACK_CD_FIRST_BLK = "first";
Constant.IM_ACK_CD_NOTHING = "nothing";
Constant.IM_ACK_LOCK_ACK = "IM_ACK_LOCK_ACK";
Constant.IM_ACK_LOCK_ROUTE = "IM_ACK_LOCK_ROUTE";
