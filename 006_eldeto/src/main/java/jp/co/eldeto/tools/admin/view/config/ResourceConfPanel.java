/*
 * A NodePanel subclass that declares no members of its own.
 */
package jp.co.eldeto.tools.admin.view.config;

public class ResourceConfPanel extends NodePanel {
}
