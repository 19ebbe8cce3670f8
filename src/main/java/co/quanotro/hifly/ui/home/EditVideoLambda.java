/*
 * Navigation callback whose behaviour is fixed by kind. Kind 0 opens the edit-video page for the
 * stored $receipt, and any other kind hands $receipt and the NavController to
 * WorkPageKt.navigateToMainTab.
 */
package co.quanotro.hifly.ui.home;

import co.quanotro.hifly.ui.agent.AgentLambdaDispatcher;
import co.quanotro.hifly.ui.work.WorkPageKt;

import core.Unit;

import functions.NoArgAction;

import navigation.NavController;

import app.textsearch.StringUtils2;

public final class EditVideoLambda implements NoArgAction {
    public final int kind;
    public final String $receipt;
    public final NavController $onCreate;

    public EditVideoLambda(String string, NavController navController, int n) {
        this.kind = n;
        this.$receipt = string;
        this.$onCreate = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                WorkPageKt.navigateToMainTab(this.$receipt, this.$onCreate);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        String string;
        String string2 = this.$receipt;
        // A null or blank $receipt skips navigation entirely, so no route ending in an empty
        // segment is ever built. For "abc" the route is "EditVideoPage/abc", and the value is not
        // encoded.
        if (string2 == null || StringUtils2.isBlank(string2)) {
            string = null;
        } else {
            string = this.$receipt;
        }
        if (string != null) {
            String string4 = "EditVideoPage/".concat(string);
            NavController navController = this.$onCreate;
            // The second argument to navigate is an AgentLambdaDispatcher of kind 13, so what it
            // adds to this navigation is decided in that class.
            AgentLambdaDispatcher agentLambdaDispatcher = new AgentLambdaDispatcher(13);
            navController.navigate(string4, agentLambdaDispatcher);
        }
        return Unit.INSTANCE;
    }
}
