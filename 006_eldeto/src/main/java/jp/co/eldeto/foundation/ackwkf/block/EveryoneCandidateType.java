package jp.co.eldeto.foundation.ackwkf.block;

/**
 * 稟議ブロック申請者および候補者タイプ全員モデル<br/>
 * CandidateType を継承する
 */
public class EveryoneCandidateType extends CandidateType {};
