package jp.co.eldeto.system.workflow.javascript.administrator.model;

/**
 * Declares no members, so it carries no state and exposes nothing to scripts.
 */
public class ContentsPagePathDataInfo
{
}
