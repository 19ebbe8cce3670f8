/*
 * Acts as a no-argument function whose branch is chosen only by the kind fixed at construction; it
 * holds no other state. Kinds 0 to 4 and 18 to 20 return Unit, 17 returns null, 27 always throws,
 * and any unlisted kind returns 1.0f. The rest are evaluated anew on each call, among them a
 * size-capped disk cache and API clients made through ServiceCreator.
 */
package co.quanotro.hifly.view

import android.os.StatFs
import co.quanotro.hifly.ui.work.api.WorkRepository
import common.MmkvStore
import common.ServiceCreator
import pay.PayApi
import pay.PayDefaultApi
import user.UserApi
import java.util.ServiceConfigurationError

class ServiceProvider(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Unit
        1 -> Unit
        2 -> Unit
        3 -> Unit
        4 -> Unit
        5 -> androidx.compose.runtime.c_2.w(0)
        6 -> (ba.q_2.dispatcher as Z9.d_2).e
        7 -> coil3.disk.l_2.a.value
        8 -> coil3.util.i_2.a.value
            .sortedWith(A1.h_2(18))
            .map { Pair(it.a(), it.type()) }
        9 -> coil3.util.i_2.b.value
            .sortedWith(A1.h_2(19))
            .map { it.a() }
        10 -> coil3.compose.d_2.Default
        11 -> coil3.compose.r_2.Default
        12 -> {
            val fileSystem: za.o_2 = za.o_2.SYSTEM
            val cleanupContext: E9.n_2 = E9.n_2
            val directory: za.C_2 = za.o_2.SYSTEM_TEMPORARY_DIRECTORY.e("coil3_disk_cache")
            coil3.disk.k_2(
                try {
                    // The mkdir() result is ignored, so an existing directory passes; if the
                    // directory still does not exist, StatFs throws and the catch applies.
                    val path = directory.toFile().apply { mkdir() }.absolutePath
                    // Example: a 64 GiB volume gives about 1.37 GB, cut to 262144000 bytes; a 200
                    // MiB volume gives 4 MiB, raised to 10485760.
                    val statFs = StatFs(path)
                    // 2% of the volume, kept between 10 MB and 250 MB
                    (statFs.blockCountLong * statFs.blockSizeLong * 0.02)
                        .toLong()
                        .coerceIn(10485760L, 262144000L)
                } catch (e: Exception) {
                    // Any failure here, not only a missing directory, yields the 10485760-byte
                    // floor instead of failing the call.
                    10485760L
                },
                directory,
                fileSystem,
                cleanupContext
            )
        }
        13 -> coil3.network.f_2.DEFAULT
        14 -> {
            // Failures while constructing the listed objects are rethrown as
            // ServiceConfigurationError carrying the original cause; list order is kept.
            val iterator = try {
                listOf(J3.b_2(), coil3.network.okhttp.internal.c_2()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            coil3.util.f_2.d(iterator.asSequence().toList())
        }
        15 -> {
            // Same wrapping as kind 14, for three objects, with their order kept through toList.
            val iterator = try {
                listOf(x3.b_2(), J3.d_2(), F3.b_2()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            coil3.util.f_2.d(iterator.asSequence().toList())
        }
        // If the lookup still yields null despite the fallback string, !! throws
        // NullPointerException before ServiceCreator runs.
        16 -> ServiceCreator.create(UserApi::class.java, MmkvStore.mmkv.h("data_user_Url_and_port", "https://user-api.example/")!!)
        17 -> null
        18 -> Unit
        19 -> Unit
        20 -> Unit
        21 -> ServiceCreator.create(PayApi::class.java, MmkvStore.mmkv.h("data_pay_Url_and_port", "https://pay-api.example/")!!)
        // Unlike kinds 16 and 21, the second argument to ServiceCreator.create is null here.
        22 -> ServiceCreator.create(PayDefaultApi::class.java, null)
        23 -> WorkRepository.provideService()
        24 -> q0.G_2()
        25 -> androidx.lifecycle.h0_2()
        26 -> {
            val builder = androidx.compose.foundation.text.f0_2(19, 0.toByte())
            val initializer = p2.m_2(8)
            builder.e(r2.d_2::class, initializer)
            builder.f()
        }
        27 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
        28 -> {
            y0.i_2(
                androidx.compose.ui.graphics.G_2.c(0xFF6200EEL),
                androidx.compose.ui.graphics.G_2.c(0xFF3700B3L),
                androidx.compose.ui.graphics.G_2.c(0xFF03DAC6L),
                androidx.compose.ui.graphics.G_2.c(0xFF018786L),
                androidx.compose.ui.graphics.D_2.d,
                androidx.compose.ui.graphics.D_2.d,
                androidx.compose.ui.graphics.G_2.c(0xFFB00020L),
                androidx.compose.ui.graphics.D_2.d,
                androidx.compose.ui.graphics.D_2.b,
                androidx.compose.ui.graphics.D_2.b,
                androidx.compose.ui.graphics.D_2.b,
                androidx.compose.ui.graphics.D_2.d
            )
        }
        else -> 1.0f
    }
}
