/*
 * Dispatches one four-argument callback to one of five behaviours, chosen by an integer kind. Each
 * branch casts the captured object and the four untyped parameters to what it needs. Kind 0 binds
 * stored arguments and builds a SQLite cursor. Kind 1 snaps a zoom state to one of two levels, and
 * kind 2 draws a page cover image. Kind 3 emits a selectable row with an icon and a label, and any
 * other kind resolves and caches a Typeface.
 */
package app.ui.lambdas

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import android.util.Log
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.lazy.grid.E_2
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.l5_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.graphics.P_2
import androidx.compose.ui.text.font.B_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.U_2
import androidx.compose.ui.text.font.p_2
import androidx.compose.ui.Modifier
import app.callbacks.ComposeSlotHelper
import app.compat3.MultiHolder
import app.geometry.GesturePoint
import app.input.Logger2
import app.ui.content.ItemContent
import app.ui.content.NoArgAction
import app.ui.content.TwoArgAction
import app.ui.image.ImageComposables
import app.ui.layout.Arrangements
import app.ui.layout.MeasurePolicies
import app.ui.modifier.ClickModifiers
import app.ui.painter.PainterResources
import app.ui.shape.CornerShapes
import co.quanotro.hifly.ColorResources
import co.quanotro.hifly.DrawableRes
import co.quanotro.hifly.ui.agent.SwitchCallback
import co.quanotro.hifly.ui.assets.bean.Item
import co.quanotro.hifly.ui.work.WorkComposables
import co.quanotro.hifly.ui.work.api.CoverTemplate
import app.input.TextMeasurementTask

/**
 * The value of kind picks the branch at each call, and captured must already be of the type that
 * branch casts it to. A mismatch throws ClassCastException on the first cast, not at construction.
 */
class MultiLambda(
    val kind: Int,
    val captured: Any?
) : ItemContent {

    /**
     * Returns a SQLiteCursor for kind 0 and a Typeface for kinds other than 0 to 3. Kinds 1, 2 and
     * 3 fall through to the Unit at the end. The four parameters are untyped, so each branch reads
     * its own meaning into p1 to p4 by position.
     */
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        // Only 0, 1, 2 and 3 are matched exactly, and every other value, negatives included, takes
        // the else branch.
        when (kind) {
            0 -> {
                val hc = captured as E_2
                val db = p1 as SQLiteDatabase
                val driver = p2 as SQLiteCursorDriver
                val query = p3 as String?
                val hl = p4 as SQLiteQuery?
                hl!!
                val big1 = SqlBinder(hl)
                // Bind each recorded argument according to its type code
                for (j in 1 until (hc.b as androidx.room.driver.h_2).d.size) {
                    // Only the codes 1 to 5 bind anything, and any other code leaves that position
                    // unbound. The binding happens before the cursor is built so the query already
                    // holds its arguments when it runs.
                    when ((hc.b as androidx.room.driver.h_2).d[j]) {
                        1 -> big1.bindLong(j, (hc.b as androidx.room.driver.h_2).e[j])
                        2 -> big1.bindDouble((hc.b as androidx.room.driver.h_2).f[j], j)
                        // Codes 3 and 4 assert the stored string or blob is non-null and throw if
                        // it is missing.
                        3 -> big1.bindString(j, (hc.b as androidx.room.driver.h_2).g.get(j)!!)
                        4 -> big1.bindBlob(j, (hc.b as androidx.room.driver.h_2).h.get(j)!!)
                        5 -> big1.bindNull(j)
                    }
                }
                return SQLiteCursor(driver, query, hl)
            }
            1 -> {
                val zoomLevelState = captured as androidx.compose.runtime.q0_2<Float>
                val e: GesturePoint = p1 as GesturePoint
                val gestureZoom: GesturePoint = p2 as GesturePoint
                val currentZoom: Float = p3 as Float
                val centroid: Float = p4 as Float
                Log.d("SceneEditTimeline", "Timeline zoom gesture: zoom=$currentZoom")
                // A gesture zoom below 0.98 sets the level to 0.5 and one above 1.02 sets it to
                // 1.0. Values from 0.98 to 1.02 change nothing, so small jitter around 1 leaves
                // the level as it was. For example, 0.9 gives 0.5, 1.1 gives 1.0 and 1.0 keeps the
                // old value.
                if (currentZoom < 0.98f) {
                    zoomLevelState.setValue(0.5f)
                } else if (currentZoom > 1.02f) {
                    zoomLevelState.setValue(1.0f)
                }
            }
            2 -> {
                val templates = captured as List<*>
                val pagerScope = p1 as PagerScope
                val page: Int = p2 as Int
                val composer: Composer? = p3 as Composer?
                val changed: Int = p4 as Int
                // The template may come back null, and then coverUrl stays null and the image call
                // below receives null as its source.
                val template = kotlin.collections.r_2.i0(page, templates) as CoverTemplate?
                val coverUrl = if (template != null) WorkComposables.resolveCoverUrl(template) else null
                val fill: FillElement = androidx.compose.foundation.layout.c_2.b
                Modifier.then(fill)
                // The modifier is built from the fill element, clipped to a 4-unit rounded corner
                // and given a background colour.
                val modifier = androidx.compose.foundation.z_2.f(
                    androidx.compose.ui.draw.h_2.b(
                        androidx.compose.foundation.layout.c_2.e(fill, 1.0f),
                        CornerShapes.rounded(4f)
                    ),
                    G_2.c(4279900698L),
                    P_2.a
                )
                coil.compose.x_2.a(
                    coverUrl,
                    null,
                    modifier,
                    androidx.compose.ui.layout.m_2.b,
                    composer,
                    1572912
                )
            }
            3 -> {
                val onItemClicked = captured as TwoArgAction
                val index: Int = p1 as Int
                val item: Item = p2 as Item
                val composer: Composer? = p3 as Composer?
                val changed: Int = p4 as Int
                // Compose change flags for the index and item parameters
                var dirty: Int
                // When neither bit of mask 6 is set in changed, the composer is asked about index,
                // giving 4 if it reports true and 2 otherwise. Otherwise the caller's flags are
                // kept as they are.
                if ((changed and 6) == 0) {
                    dirty = (if ((composer as androidx.compose.runtime.x_2).d(index)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                // Item state comes from bits 0x30, and bit 0x40 decides whether h or f is asked.
                // For example, changed = 0 with both checks false gives dirty = 2 | 16 = 18.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (if ((changed and 0x40) == 0) (composer as androidx.compose.runtime.x_2).f(item)
                    else (composer as androidx.compose.runtime.x_2).h(item)) 32 else 16)
                }
                // The mask 0x93 keeps the index and item bits plus bits 0x80 and 1. Only the exact
                // pattern 146 makes skippable false. With dirty = 18 the masked value is 18, so
                // skippable is true.
                val skippable = (dirty and 0x93) != 146
                val forceFlag = dirty and 1
                val composerImpl = composer as androidx.compose.runtime.x_2
                // When T returns false the row is not emitted here and W is called instead.
                if (composerImpl.T(forceFlag, skippable)) {
                    val rowModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.g(Modifier, 28f),
                        4f,
                        6f
                    )
                    // Invalid is true when index bits equal 4, when item bits equal 32, when bit
                    // 0x40 is set and h(item) is true, or when f(onItemClicked) is true.
                    val invalid = ((dirty and 0xe) == 4) or
                        (((dirty and 0x70) == 32 || (dirty and 0x40) != 0 && composerImpl.h(item)) or
                            composerImpl.f(onItemClicked))
                    // Remembered click callback, recreated when its inputs change
                    var onClick = composerImpl.Q()
                    // The stored callback is reused unless the inputs were flagged or the slot
                    // still holds the r_2.b marker. In either of those cases a new SwitchCallback
                    // is made from the current item, action and index, and n0 stores it.
                    if (invalid || onClick === androidx.compose.runtime.r_2.b) {
                        onClick = SwitchCallback(item, onItemClicked, index, 3)
                        composerImpl.n0(onClick)
                    }
                    val clickableModifier = ClickModifiers.onClick(rowModifier, onClick as NoArgAction)
                    val arrangement = Arrangements.defaultHorizontal
                    val measurePolicy = MeasurePolicies.create(
                        arrangement,
                        androidx.compose.ui.c_2.k,
                        composerImpl,
                        0
                    )
                    val hashCode = composerImpl.T_3.hashCode()
                    val localMap: CompositionLocalMap = composerImpl.l()
                    val materialized = com.bumptech.glide.c_2.L(composerImpl, clickableModifier)
                    val constructor = androidx.compose.ui.node.r_2.b
                    // Emit the layout node and apply its properties
                    composerImpl.g0()
                    // When S is true a new node is created from the constructor. Otherwise q0 is
                    // called instead of creating one.
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.q0()
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composerImpl, measurePolicy)
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composerImpl, localMap)
                    val setKeyHash = androidx.compose.ui.node.r_2.i
                    // The key hash is applied when S is true or when Q returns a value other than
                    // the current hash.
                    if (composerImpl.S || composerImpl.Q() != hashCode) {
                        ComposeSlotHelper.applyKeyHash(hashCode, composerImpl, hashCode, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composerImpl, materialized)
                    // The icon is the select drawable when item.isSelected is true and the
                    // unselect drawable otherwise. The same row therefore flips its icon as
                    // selection changes.
                    ImageComposables.image(
                        PainterResources.load(
                            if (item.isSelected) DrawableRes.ic_select else DrawableRes.ic_unselect,
                            0,
                            composerImpl
                        ),
                        androidx.compose.foundation.layout.c_2.m(
                            androidx.compose.foundation.layout.a_2.p(Modifier, 0.0f, 0.0f, 8f, 0.0f, 11),
                            16f
                        ),
                        null,
                        null,
                        0.0f,
                        null,
                        composerImpl,
                        48,
                        60
                    )
                    // The label shows display_name with values 12 and 20 from Logger2.sp as its
                    // size and line height, weight 500, and the title_card colour.
                    val displayName = item.display_name
                    val fontSize = Logger2.sp(12)
                    val lineHeight = Logger2.sp(20)
                    val fontWeight = FontWeight(500)
                    l5_2.b(
                        displayName,
                        null,
                        com.bumptech.glide.d_2.B(ColorResources.title_card, composerImpl),
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        lineHeight,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerImpl,
                        199680,
                        6,
                        130002
                    )
                    // This closes the node that g0 and the create-or-q0 step opened above. Both
                    // must stay paired or the node tree is left unbalanced.
                    composerImpl.q(true)
                } else {
                    composerImpl.W()
                }
            }
            else -> {
                // This branch handles every kind other than 0 to 3. Null style or synthetics throw
                // at the non-null asserts below.
                val typefaceHolder = captured as TextMeasurementTask
                val easing: androidx.compose.ui.text.font.o_2? = p1 as androidx.compose.ui.text.font.o_2?
                val weight: FontWeight? = p2 as FontWeight?
                val style: androidx.compose.ui.text.font.z_2? = p3 as androidx.compose.ui.text.font.z_2?
                val synthetics: B_2? = p4 as B_2?
                val holder = typefaceHolder.fontResolver
                val easingStyle = style!!.a
                val emphasis = synthetics!!.a
                // The resolver is given the two nullable inputs together with fields read from
                // style and synthetics.
                val result = (holder as p_2).b(easing, weight, easingStyle, emphasis)
                // A result that is not a U_2 is wrapped in a new MultiHolder linked to the
                // previous typefaceChain and becomes its new head, so chained results accumulate
                // across calls. The holder's value must be a Typeface or the cast throws.
                return if (result !is U_2) {
                    val newHolder = MultiHolder(result, typefaceHolder.typefaceChain)
                    typefaceHolder.typefaceChain = newHolder
                    newHolder.value as Typeface
                } else {
                    // A U_2 result is not added to the chain and its field a is returned directly
                    // as the Typeface.
                    result.a as Typeface
                }
            }
        }
        // Kinds 1, 2 and 3 reach this line and hand back Unit as their result.
        return Unit
    }

}
