package jp.co.eldeto.foundation.ackwkf.block;

/**
 * 稟議ブロック申請者および候補者指定種類タイプ基底モデル
 * <p>申請者および候補者を選択タイプ別に指定する稟議ブロックは<br>
 * このクラスを継承し候補者を指定する</p>
 */
public abstract class CandidateType {}
