/*
 * Maps one argument to a value chosen by caseId. Most branches read a single property of an
 * ApiType, a PostHog event or a survey enum, or turn a survey enum string back into its enum. Each
 * branch casts its argument first, so a mismatched type throws ClassCastException; case 2 is the
 * one exception. Several cases return the same thing, for example 3 and 11, 4 and 12, 7 and 15, 8
 * and 16, and 9 and 21. Any caseId beyond 28 runs the last branch.
 */
package app.dispatch

import android.content.Context
import com.posthog.PostHogEvent
import com.posthog.surveys.SurveyAppearancePosition
import com.posthog.surveys.SurveyAppearanceWidgetType
import com.posthog.surveys.SurveyMatchType
import api.sync.ApiType
import app.image.MediaHelper
import logging.LogEvent

/**
 * One instance serves as one mapping, for example an entry filter or a field selector; the
 * instance itself holds nothing but caseId.
 */
class MappingFunction(val caseId: Int) :
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (caseId) {


            // Used as the jar entry filter by ActionFunction case 0; an entry is kept only when
            // its path is accepted.
            0 -> {
                val param: ArchiveEntry =
                    p1 as ArchiveEntry

                MediaHelper.acceptsPath(
                    param.path
                )
            }

            1 -> {
                // Accepts every ArchiveEntry, but still throws for any other type.
                p1 as ArchiveEntry
                true
            }

            // Returns false for any input, null included, without checking its type.
            2 -> false

            3 -> {
                val param: ApiType =
                    p1 as ApiType
                param.name
            }

            4 -> {
                val param: ApiType =
                    p1 as ApiType
                param.description
            }

            5 -> {
                val param: ApiType =
                    p1 as ApiType
                param.category
            }

            6 -> {
                // Branches 6 and 20 check the type and then return a fixed label.
                p1 as PostHogEvent
                "snapshot"
            }

            7 -> {
                val param: PostHogEvent =
                    p1 as PostHogEvent
                param.isFatalExceptionEvent()
            }

            8 -> {
                val param: PostHogEvent =
                    p1 as PostHogEvent
                param.uuid
            }

            9 -> {
                val param: ApiType =
                    p1 as ApiType
                param.identifier
            }

            10 -> {
                val param: ApiType =
                    p1 as ApiType
                param.metadata.label
            }

            11 -> {
                val param: ApiType =
                    p1 as ApiType
                param.name
            }

            12 -> {
                val param: ApiType =
                    p1 as ApiType
                param.description
            }

            13 -> {
                val param: ApiType =
                    p1 as ApiType
                param.category
            }

            14 -> {
                val param: PostHogEvent =
                    p1 as PostHogEvent
                "Event " + param.event
            }

            15 -> {
                val param: PostHogEvent =
                    p1 as PostHogEvent
                param.isFatalExceptionEvent()
            }

            16 -> {
                val param: PostHogEvent =
                    p1 as PostHogEvent
                param.uuid
            }

            17 -> {
                val param: ApiType =
                    p1 as ApiType
                param.metadata.kind
            }

            18 -> {
                val param: ApiType =
                    p1 as ApiType
                param.metadata.detail
            }

            19 -> {
                val param: ApiType =
                    p1 as ApiType
                param.metadata.source
            }

            20 -> {
                p1 as LogEvent
                "log"
            }

            21 -> {
                val param: ApiType =
                    p1 as ApiType
                param.identifier
            }

            22 -> {
                // Branches 22 and 23 both map a Context to a density: 22 always gives 1.0 and 23
                // reads the display density.
                p1 as Context
                1.0f
            }

            23 -> {
                val param: Context =
                    p1 as Context
                param.resources.displayMetrics.density
            }

            24 -> {
                val param: SurveyAppearancePosition =
                    p1 as SurveyAppearancePosition
                // Branches 24 to 28 and the last branch come in pairs: each enum maps to its
                // string value, and fromValue maps a string back to the enum.
                param.value
            }

            25 -> {
                val param: String =
                    p1 as String
                SurveyAppearancePosition.Companion.fromValue(param)
            }

            26 -> {
                val param: SurveyAppearanceWidgetType =
                    p1 as SurveyAppearanceWidgetType
                param.value
            }

            27 -> {
                val param: String =
                    p1 as String
                SurveyAppearanceWidgetType.Companion.fromValue(
                    param
                )
            }

            28 -> {
                val param: SurveyMatchType =
                    p1 as SurveyMatchType
                param.value
            }

            else -> {
                val param: String =
                    p1 as String
                SurveyMatchType.Companion.fromValue(
                    param
                )
            }
        }
    }
}
