/*
 * Minimal execute and undo contract for steps that SubCommands groups and replays.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

interface SubCommand {
    public void execute();
    public void undo();
}
