/*
 * Implements many small lambdas as one function object, picking which one runs by the caseIndex
 * fixed at construction. Each case casts its argument to the type it expects, so a wrong argument
 * type throws ClassCastException. Cases include segment copiers that clear one field, key
 * selectors that return an id or a composed string, navigation option builders, logging, and
 * callbacks that only cast and return Unit. Navigation cases 6, 13, 21 and 26 build a second
 * dispatcher for their popUpTo block, using cases 7, 14, 22 and 25.
 */
package co.quanotro.hifly.ui.agent

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.viewbinding.ViewBinding
import co.quanotro.hifly.ui.agent.bean.ProjectAvatarStyle
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.bean.TtsVoiceItem
import co.quanotro.hifly.ui.assets.bean.DigitalHumanListResponse
import co.quanotro.hifly.ui.assets.bean.LivePortraitInfo
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.bean.toHexByte
import co.quanotro.hifly.ui.home.bean.HomeContent
import co.quanotro.hifly.ui.livev2.bean.LiveV2DecorationStyle
import co.quanotro.hifly.ui.livev2.bean.LiveV2Material
import co.quanotro.hifly.ui.livev2.bean.LiveV2Segment
import co.quanotro.hifly.ui.livev2.bean.LiveV2VoiceGroup
import co.quanotro.hifly.ui.user.bean.AiWatermarkSwitch
import co.quanotro.hifly.ui.user.bean.CreditsLogItem
import co.quanotro.hifly.ui.user.bean.CreditsLogs
import co.quanotro.hifly.ui.user.bean.PermanentCreditsPackages
import logging.Logs

/**
 * Needed because dispatchers are cast to receiver function types such as PopUpToBuilder.() ->
 * Unit.
 */
@Suppress("UNCHECKED_CAST")
class AgentLambdaDispatcher(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Any caseIndex outside 0 to 28 falls to the else branch, which expects
     * PermanentCreditsPackages.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val it = p1 as TtsVoiceItem
            // Falls back from tts_voice_id to id and then to 0, so an item with both null yields
            // 0.
            it.tts_voice_id ?: it.id ?: 0
        }
        1 -> {
            val it = p1 as ProjectSegment
            // A segment without an avatar is returned as is; otherwise whole_body is forced to
            // false, a fresh style is made if none exists, and avatar_style_id is cleared.
            it.avatar?.let { a -> it.copy(avatar = a.copy(avatar_style = a.avatar_style?.copy(whole_body = false) ?: ProjectAvatarStyle(whole_body = false), avatar_style_id = null)) } ?: it
        }
        2 -> {
            val it = p1 as ProjectSegment
            // Same effect as case 4.
            it.copy(avatar = null)
        }
        3 -> {
            val it = p1 as ProjectSegment
            it.copy(motionCode = null)
        }
        4 -> {
            val it = p1 as ProjectSegment
            it.copy(avatar = null)
        }
        5 -> {
            val it = p1 as ProjectSegment
            it.copy(language = null)
        }
        6 -> {
            val scope = p1 as NavOptionsBuilder
            // Pops back to "main" but keeps it (case 7), and launchSingleTop stops a duplicate
            // copy from stacking on top.
            scope.popUpTo("main", AgentLambdaDispatcher(7) as PopUpToBuilder.() -> Unit)
            scope.launchSingleTop = true
            Unit
        }
        7 -> {
            val opts = p1 as PopUpToBuilder
            opts.inclusive = false
            Unit
        }
        // Cases 8 to 10 only check the argument type.
        8 -> { val it = p1 as Voices; Unit }
        9 -> { val it = p1 as LivePortraitInfo; Unit }
        10 -> { val it = p1 as DigitalHumanListResponse; Unit }
        // Converts a single byte through toHexByte.
        11 -> toHexByte(p1 as Byte)
        12 -> {
            val home = p1 as HomeContent
            // Logs scenes and shortcuts on separate lines under the HomePage tag.
            Logs.tag("HomePage").log("home scenes=%s", null, home.scenes)
            Logs.tag("HomePage").log("home shortcuts=%s", null, home.shortcuts)
            Unit
        }
        13 -> {
            val scope = p1 as NavOptionsBuilder
            // Same pattern as case 6, but the pop target is "home", which case 14 keeps.
            scope.popUpTo("home", AgentLambdaDispatcher(14) as PopUpToBuilder.() -> Unit)
            scope.launchSingleTop = true
            Unit
        }
        14 -> {
            val opts = p1 as PopUpToBuilder
            opts.inclusive = false
            Unit
        }
        15 -> {
            // Inclusive, so the popUpTo target itself is also removed.
            val opts = p1 as PopUpToBuilder
            opts.inclusive = true
            Unit
        }
        16 -> {
            // Including isPublic keeps keys distinct for equal ids, e.g. group-true-5 versus
            // group-false-5.
            val it = p1 as LiveV2VoiceGroup
            "group-${it.isPublic}-${it.id}"
        }
        17 -> {
            val it = p1 as LiveV2Segment
            it.id
        }
        18 -> {
            val it = p1 as LiveV2Material
            it.id
        }
        19 -> {
            val it = p1 as LiveV2DecorationStyle
            it.id
        }
        20 -> {
            val it = p1 as LiveV2Segment
            it.originalText
        }
        21 -> {
            val scope = p1 as NavOptionsBuilder
            // Removes LoginPage as well (case 22); unlike the other navigation cases,
            // launchSingleTop is not set.
            scope.popUpTo("LoginPage", AgentLambdaDispatcher(22) as PopUpToBuilder.() -> Unit)
            Unit
        }
        22 -> {
            val opts = p1 as PopUpToBuilder
            opts.inclusive = true
            Unit
        }
        23 -> { val it = p1 as ViewBinding; Unit }
        24 -> {
            // Two entries with equal time, description and delta produce the same key.
            val it = p1 as CreditsLogItem
            "${it.create_time}_${it.description}_${it.credits_delta}"
        }
        25 -> {
            val opts = p1 as PopUpToBuilder
            opts.inclusive = false
            Unit
        }
        26 -> {
            val scope = p1 as NavOptionsBuilder
            // Pairs with case 25 and behaves like case 6.
            scope.popUpTo("main", AgentLambdaDispatcher(25) as PopUpToBuilder.() -> Unit)
            scope.launchSingleTop = true
            Unit
        }
        27 -> { val it = p1 as AiWatermarkSwitch; Unit }
        28 -> { val it = p1 as CreditsLogs; Unit }
        else -> { val it = p1 as PermanentCreditsPackages; Unit }
    }
}
