/*
 * Remembers a value across composition and saved-state restore, keyed by a base-36 string of the
 * composer's T_3 value. On the first composition it restores the value from the registry through a
 * saver, or calls init, and stores a RegistryEntry in a composer slot. Later compositions reuse
 * the entry's value while the inputs still match. After each call, a DispatchLambda in case 0 is
 * passed to c_2.j to bring the entry up to date with the latest saver, registry, key, value and
 * inputs.
 */
package app.saveable

import androidx.compose.runtime.c_2
import androidx.compose.runtime.r_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.x_2
import holders.HolderInitLambda
import lambdas.DispatchLambda2
import restore.RestoreLambda
import savers.LambdaSaver

/** Saver used when the caller passes none. */
@JvmField
val stateSaver: LambdaSaver = LambdaSaver(8, DispatchLambda2(3, 0), RestoreLambda(18))

/**
 * Builds the error text that names the value the registry could not store.
 */
fun cannotSaveMessage(value: Any?): String {
    return "$value cannot be saved using the current SaveableStateRegistry. The default " +
        "implementation only supports types which can be stored inside the Bundle. Please consider " +
        "implementing a custom Saver for this class and pass it to rememberSaveable()."
}

/**
 * The save function is wrapped in SaverLambda case 0, and restore is used as given.
 */
fun createSaver(
    save: (Any?, Any?) -> Any?,
    restore: (Any?) -> Any?
): LambdaSaver = LambdaSaver(8, SaverLambda(0, save), restore)

fun rememberSaveableWith(
    inputs: Array<Any?>,
    saver: ValueSaver<Any?, Any>?,
    init: () -> Any?,
    composer: s_2,
    changed: Int
): Any? {
    // The inputs are copied, so later changes to the caller's array do not affect the comparison
    // with the stored entry. The changed bits are shifted: for example, 384 becomes 0x180 or
    // 0xC00, which is 0xD80.
    return rememberSaveableInternal(
        inputs = inputs.copyOf(),
        saver = saver,
        init = init,
        composer = composer,
        changed = 0x180 or ((changed shl 3) and 0x1c00),
        defaultMask = 0
    )
}

fun rememberSaveableInternal(
    inputs: Array<Any?>,
    saver: ValueSaver<Any?, Any>?,
    init: () -> Any?,
    composer: s_2,
    changed: Int,
    defaultMask: Int
): Any? {
    // Bit 2 of the mask means the caller left the saver at its default
    val actualSaver = (if ((defaultMask and 2) != 0) stateSaver else saver) as ValueSaver<Any?, Any>
    val composer2 = composer as x_2
    val currentKey = composer2.T_3.toString(36)

    val registry = composer2.j(LocalStateRegistry) as StateRegistry?

    var ref = composer2.Q()
    if (ref == r_2.b) {
        // A missing registry, no stored value, or a restore that returns null all fall back to
        // init.
        val savedValue = registry?.takeRestored(currentKey)
        val saverReturned: Any?
        if (savedValue != null) {
            saverReturned = actualSaver.restore(savedValue)
        } else {
            saverReturned = null
        }
        val result = saverReturned ?: init.invoke()

        val created = RegistryEntry(actualSaver, registry, currentKey, result, inputs)
        composer2.n0(created)
        ref = created
    }

    val entry = ref as RegistryEntry
    var value: Any? = null
    // The stored value is reused only while the inputs match element by element. If they differ,
    // or the stored value is null, init runs again on this composition.
    if (inputs.contentEquals(entry.inputs)) {
        value = entry.value
    }
    if (value == null) {
        value = init.invoke()
    }

    // With changed 0xD80 from rememberSaveableWith, (changed and 0x70) is 0, and xor 0x30 gives
    // 48, so h decides whether the saver changed. The test (changed and 0x30) == 32 is false.
    val invalid = composer2.h(entry) or
        (((changed and 0x70) xor 0x30) > 32 && composer2.h(actualSaver) || (changed and 0x30) == 32) or
        composer2.h(registry) or
        composer2.f(currentKey) or
        composer2.h(value) or
        composer2.h(inputs)

    var update = composer2.Q()
    // The case-0 callback is rebuilt and stored when anything compared above changed, or when the
    // slot yields r_2.b.
    if (invalid || update == r_2.b) {
        update = DispatchLambda(entry, actualSaver, registry, currentKey, value, inputs, 0)
        composer2.n0(update)
    }
    c_2.j(update as () -> Unit, composer2)
    return value
}

/**
 * Passes stateSaver directly and shifts changed by 6 instead of 3.
 */
fun rememberSaveable2(inputs: Array<Any?>, init: () -> Any?, composer: s_2, changed: Int): Any? {
    return rememberSaveableInternal(
        inputs = inputs.copyOf(),
        saver = stateSaver,
        init = init,
        composer = composer,
        changed = ((changed shl 6) and 0x1c00) or 0x180,
        defaultMask = 0
    )
}

/**
 * The holder's init lambda is cached in a composer slot the same way as the entry. parentRegistry
 * is refreshed from LocalStateRegistry on every call, after the holder is remembered.
 */
fun rememberSaveableHolder(composer: s_2): StateHolder {
    val ctx = composer as x_2
    ctx.c0(1967008021)

    val inputs = emptyArray<Any?>()
    var initLambda = ctx.Q()
    if (initLambda == r_2.b) {
        initLambda = HolderInitLambda(4)
        ctx.n0(initLambda)
    }

    val holder = rememberSaveableWith(
        inputs,
        StateHolder.saver,
        initLambda as () -> Any?,
        ctx,
        384
    ) as StateHolder

    holder.parentRegistry = ctx.j(LocalStateRegistry) as StateRegistry?
    ctx.q(false)
    return holder
}
