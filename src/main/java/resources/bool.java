/*
 * Holds one integer identifier, for the boolean resource abc_action_bar_embed_tabs.
 */
package resources;

public abstract class bool {
    public static int abc_action_bar_embed_tabs = 2131034112;
}
